package com.vellania.qdha.models.items;

import com.google.gson.annotations.SerializedName;

/**
 * The rating part of a RateItem: the stars as a numeric string and the comment.
 */
public class DataRateItem {

    @SerializedName("rate")
    private String rate;

    @SerializedName("feed_back")
    private String feedBack;

    public String getRate() {
        return rate;
    }

    public String getFeed_back() {
        return feedBack;
    }
}
