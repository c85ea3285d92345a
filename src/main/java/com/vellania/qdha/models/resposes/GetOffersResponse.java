/*
 * Gson shape of the offers answer: an integer status and OfferItem entries under "data". A missing
 * key leaves its field at 0 or null.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;
import com.vellania.qdha.models.items.OfferItem;

import java.util.ArrayList;

public class GetOffersResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private ArrayList<OfferItem> data;

    public int getStatus() {
        return status;
    }

    public ArrayList<OfferItem> getData() {
        return data;
    }
}
