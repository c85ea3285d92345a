// Stand-in for Google Maps Android's CameraUpdate: a camera change made by CameraUpdateFactory and
// applied by GoogleMap.moveCamera/animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        /** The camera after the change, for a map of widthPx x heightPx at the given density. */
        CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
