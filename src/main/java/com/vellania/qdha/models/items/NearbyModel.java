/*
 * Gson maps a search result by its JSON keys. The coordinates sit two levels down, in
 * geometry.location, as doubles, and photos is read as a list of the photos type. NearbyModel,
 * Geometry and Location implement Serializable.
 */
package com.vellania.qdha.models.items;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A place from a Places nearby search.
 */
public class NearbyModel implements Serializable {

    @SerializedName("place_id")
    private String placeId;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    @SerializedName("vicinity")
    private String vicinity;

    @SerializedName("types")
    private List<String> types;

    @SerializedName("geometry")
    private Geometry geometry;

    @SerializedName("photos")
    private List<photos> photoList;

    public String getPlace_id() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getVicinity() {
        return vicinity;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public List<photos> getPhotos() {
        return photoList;
    }

    public static class Geometry implements Serializable {

        @SerializedName("location")
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location implements Serializable {

        /**
         * A key missing from the JSON leaves lat and lng at 0.0; a missing location object leaves
         * getLocation() null.
         */
        @SerializedName("lat")
        private double lat;

        @SerializedName("lng")
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
