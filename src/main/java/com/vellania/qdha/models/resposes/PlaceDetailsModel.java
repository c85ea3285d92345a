/*
 * Gson shape of a Places details answer: a text status and the single place under "result", parsed
 * as a SearchModel.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;
import com.vellania.qdha.models.items.SearchModel;

/**
 * A Places details answer.
 */
public class PlaceDetailsModel {

    @SerializedName("status")
    private String status;

    @SerializedName("result")
    private SearchModel result;

    public String getStatus() {
        return status;
    }
}
