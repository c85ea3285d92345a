// Stand-in for the Mapbox Maps SDK's Style: the loaded style of a map.
package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;

public class Style {
    Style() {
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(@NonNull Style style);
    }
}
