// Stand-in for Google Maps Android's Polygon. The app only names the type (in
// GoogleMap.OnPolygonClickListener) and never adds one, so nothing makes instances.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

public final class Polygon {
    private final String id;

    private Polygon(String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }
}
