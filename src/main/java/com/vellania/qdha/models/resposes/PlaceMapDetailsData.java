/*
 * Gson shape of a find-place-from-text answer: a text status and the matches under "candidates",
 * each parsed as a SearchModel. A missing "candidates" key makes getCandidates return null.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;
import com.vellania.qdha.models.items.SearchModel;

import java.util.List;

/**
 * A find-place-from-text answer.
 */
public class PlaceMapDetailsData {

    @SerializedName("status")
    private String status;

    @SerializedName("candidates")
    private List<SearchModel> candidates;

    public String getStatus() {
        return status;
    }

    public List<SearchModel> getCandidates() {
        return candidates;
    }
}
