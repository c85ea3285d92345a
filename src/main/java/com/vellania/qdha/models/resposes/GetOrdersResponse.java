/*
 * Gson shape of the orders answer: an integer status and OrderItem entries under "data". A missing
 * key leaves its field at 0 or null.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;
import com.vellania.qdha.models.items.OrderItem;

import java.util.ArrayList;

public class GetOrdersResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private ArrayList<OrderItem> data;

    public int getStatus() {
        return status;
    }

    public ArrayList<OrderItem> getData() {
        return data;
    }
}
