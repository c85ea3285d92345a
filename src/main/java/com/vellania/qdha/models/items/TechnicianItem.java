/*
 * Gson maps technician_id, job_id, name, image and rate from server JSON; there are no setters, so
 * values only come from parsing.
 */
package com.vellania.qdha.models.items;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the wish list.
 */
public class TechnicianItem {

    @SerializedName("technician_id")
    private int technicianId;

    @SerializedName("job_id")
    private int jobId;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    /**
     * Parsed as a float; a rate missing from the JSON reads as 0.
     */
    @SerializedName("rate")
    private float rate;

    public int getTechnician_id() {
        return technicianId;
    }

    public int getJob_id() {
        return jobId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public float getRate() {
        return rate;
    }
}
