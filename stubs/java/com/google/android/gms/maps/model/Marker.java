// Stand-in for Google Maps Android's Marker: a point placed on a GoogleMap by addMarker.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Marker {
    private final String id;
    private final Runnable onChange;
    private final Runnable onRemove;
    private LatLng position;
    private final String title;
    private final String snippet;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker; onChange redraws the map, onRemove takes the marker off it. */
    public Marker(@NonNull String id, @NonNull MarkerOptions options, @NonNull Runnable onChange,
                  @NonNull Runnable onRemove) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("Position must be specified.");
        }
        this.id = id;
        this.onChange = onChange;
        this.onRemove = onRemove;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public LatLng getPosition() {
        return position;
    }

    public void setPosition(@NonNull LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = latLng;
        onChange.run();
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        // Nothing in this stub clears the flag again, so isInfoWindowShown stays true; in Google
        // Maps it turns false after hideInfoWindow or when another marker's info window opens.
        infoWindowShown = true;
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        onRemove.run();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && ((Marker) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
