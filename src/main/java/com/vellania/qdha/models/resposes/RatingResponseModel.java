/*
 * Read-only reply to the ratings request: Gson sets the "status" int and a single "data" rate
 * item, and two getters expose them.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;
import com.vellania.qdha.models.items.RateItem;

public class RatingResponseModel {
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private RateItem rateItem;

    public int getStatus() {
        return status;
    }

    public RateItem getRateItem() {
        return rateItem;
    }
}
