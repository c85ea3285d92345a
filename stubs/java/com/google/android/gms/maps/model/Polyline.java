// Stand-in for Google Maps Android's Polyline: a line drawn on a GoogleMap by addPolyline.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final String id;
    private final Runnable onChange;
    private final Runnable onRemove;
    private final List<LatLng> points;
    private int color;
    /**
     * Fixed once the line is made; the public Polyline also has setWidth to change it later, which
     * this stub lacks.
     */
    private final float width;
    private float zIndex;
    private boolean clickable;

    /** Made by GoogleMap.addPolyline; onChange redraws the map, onRemove takes the line off it. */
    public Polyline(@NonNull String id, @NonNull PolylineOptions options, @NonNull Runnable onChange,
                    @NonNull Runnable onRemove) {
        this.id = id;
        this.onChange = onChange;
        this.onRemove = onRemove;
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        onChange.run();
    }

    public float getWidth() {
        return width;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        onChange.run();
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void remove() {
        onRemove.run();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Polyline && ((Polyline) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
