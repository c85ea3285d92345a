/*
 * Gson shape of a Directions answer: a text status and the "routes" array parsed into RouteItem
 * entries. Without a "routes" key getRouteItems returns null, not an empty list.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;
import com.vellania.qdha.models.items.RouteItem;

import java.util.ArrayList;

/**
 * A Directions answer; status is "OK" when routes were found.
 */
public class GetDirectionsResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("routes")
    private ArrayList<RouteItem> routeItems;

    public String getStatus() {
        return status;
    }

    public ArrayList<RouteItem> getRouteItems() {
        return routeItems;
    }
}
