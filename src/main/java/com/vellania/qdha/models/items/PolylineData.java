package com.vellania.qdha.models.items;

import com.google.android.gms.maps.model.Polyline;
import com.google.maps.model.DirectionsLeg;

/**
 * A route drawn on the map together with the leg it shows.
 */
public class PolylineData {

    private final Polyline polyline;
    private final DirectionsLeg leg;

    public PolylineData(Polyline polyline, DirectionsLeg leg) {
        this.polyline = polyline;
        this.leg = leg;
    }

    public Polyline getPolyline() {
        return polyline;
    }

    public DirectionsLeg getLeg() {
        return leg;
    }
}
