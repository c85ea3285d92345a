package com.vellania.qdha.models.items;

import com.google.gson.annotations.SerializedName;

/**
 * A service that can be added to an order, with its price as display text.
 */
public class SecondServiceItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private String price;

    @SerializedName("description")
    private String description;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
