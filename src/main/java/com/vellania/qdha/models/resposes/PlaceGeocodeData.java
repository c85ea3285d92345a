package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;
import com.vellania.qdha.models.items.SearchModel;

import java.util.List;

/**
 * A reverse geocode answer: the addresses at a position, best first.
 */
public class PlaceGeocodeData {

    @SerializedName("status")
    private String status;

    @SerializedName("results")
    private List<SearchModel> results;

    public String getStatus() {
        return status;
    }

    public List<SearchModel> getResults() {
        return results;
    }
}
