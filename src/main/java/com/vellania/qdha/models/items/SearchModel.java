package com.vellania.qdha.models.items;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A place found by text, by id or by position (find place candidate, details result, geocode
 * result).
 */
public class SearchModel implements Serializable {

    @SerializedName("place_id")
    private String placeId;

    @SerializedName("name")
    private String name;

    @SerializedName("formatted_address")
    private String formattedAddress;

    @SerializedName("geometry")
    private NearbyModel.Geometry geometry;

    public String getPlace_id() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public String getFormatted_address() {
        return formattedAddress;
    }

    public NearbyModel.Geometry getGeometry() {
        return geometry;
    }
}
