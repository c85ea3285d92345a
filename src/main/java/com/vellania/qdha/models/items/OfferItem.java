package com.vellania.qdha.models.items;

import com.google.gson.annotations.SerializedName;

/**
 * A delegate's price offer for an order; accept is "1" once the customer chose it.
 */
public class OfferItem {

    @SerializedName("id")
    private int id;

    @SerializedName("offer")
    private String offer;

    @SerializedName("accept")
    private String accept;

    @SerializedName("delegate")
    private Delegate delegate;

    public int getId() {
        return id;
    }

    public String getOffer() {
        return offer;
    }

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public Delegate getDelegate() {
        return delegate;
    }
}
