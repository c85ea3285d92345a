// Stand-in for Google Maps Android's PolylineOptions: what GoogleMap.addPolyline draws.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private float width = 10;

    public PolylineOptions() {
    }

    @NonNull
    public PolylineOptions add(@NonNull LatLng point) {
        points.add(point);
        return this;
    }

    @NonNull
    public PolylineOptions addAll(@NonNull Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    @NonNull
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    @NonNull
    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    @NonNull
    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
