/*
 * Gson fills id and name from server JSON; no setters exist.
 */
package com.vellania.qdha.models.items;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the jobs list.
 */
public class SubsidiaryServicesItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
