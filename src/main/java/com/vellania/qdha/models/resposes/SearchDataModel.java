/*
 * Holds the "candidates" list of a find-place search, matched by field name because it has no
 * annotation. Only a getter exists.
 */
package com.vellania.qdha.models.resposes;

import com.vellania.qdha.models.items.SearchModel;

import java.io.Serializable;
import java.util.List;

public class SearchDataModel implements Serializable {
    private List<SearchModel> candidates;

    public List<SearchModel> getCandidates() {
        return candidates;
    }
}
