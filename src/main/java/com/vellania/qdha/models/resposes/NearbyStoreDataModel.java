/*
 * Holds the nearby-search "results" list, matched by the field name itself because the field has
 * no annotation. Only a getter exists.
 */
package com.vellania.qdha.models.resposes;

import com.vellania.qdha.models.items.NearbyModel;

import java.io.Serializable;
import java.util.List;

public class NearbyStoreDataModel implements Serializable {
    private List<NearbyModel> results;

    public List<NearbyModel> getResults() {
        return results;
    }
}
