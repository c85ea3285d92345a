package com.vellania.qdha.models.items;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One step of a Directions leg. Coordinates are kept as text (Gson reads the JSON numbers into
 * strings); callers parse them.
 */
public class StepItem {

    @SerializedName("start_location")
    private StartLocation startLocation;

    @SerializedName("end_location")
    private EndLocationItem endLocationItem;

    @SerializedName("duration")
    private DurationItem durationItem;

    public StartLocation getStartLocation() {
        return startLocation;
    }

    public EndLocationItem getEndLocationItem() {
        return endLocationItem;
    }

    public DurationItem getDurationItem() {
        return durationItem;
    }

    /**
     * Serializable so DeliveryTracking's Intent can carry a route's steps.
     */
    public static class StartLocation implements Serializable {

        @SerializedName("lat")
        private String lat;

        @SerializedName("lng")
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    /**
     * The same lat/lng pair as StartLocation, for the step's end.
     */
    public static class EndLocationItem extends StartLocation {
    }

    /**
     * The step's duration as readable text ("5 mins") and in seconds.
     */
    public static class DurationItem {

        @SerializedName("text")
        private String text;

        @SerializedName("value")
        private long value;

        public String getText() {
            return text;
        }

        public long getValue() {
            return value;
        }
    }
}
