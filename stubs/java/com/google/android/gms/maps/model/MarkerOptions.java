// Stand-in for Google Maps Android's MarkerOptions: what GoogleMap.addMarker places.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MarkerOptions {
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1f;

    public MarkerOptions() {
    }

    @NonNull
    public MarkerOptions position(@NonNull LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = latLng;
        return this;
    }

    @NonNull
    public MarkerOptions title(@Nullable String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public MarkerOptions snippet(@Nullable String snippet) {
        this.snippet = snippet;
        return this;
    }

    @NonNull
    public MarkerOptions icon(@Nullable BitmapDescriptor iconDescriptor) {
        icon = iconDescriptor;
        return this;
    }

    @NonNull
    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSnippet() {
        return snippet;
    }

    @Nullable
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
