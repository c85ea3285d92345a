/*
 * Gson model of a route as a list of legs, where each leg holds a list of steps read from the
 * "steps" key.
 */
package com.vellania.qdha.models.items;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RouteItem {


    @SerializedName("legs")
    private ArrayList<LegItem> legItems;

    public ArrayList<LegItem> getLegItems() {
        return legItems;
    }

    public void setLegItems(ArrayList<LegItem> legItems) {
        this.legItems = legItems;
    }

    /**
     * Inner, non-static class, so each instance holds a reference to an enclosing RouteItem.
     */
    public class LegItem {

        @SerializedName("steps")
        private ArrayList<StepItem> stepItems;

        public ArrayList<StepItem> getStepItems() {
            return stepItems;
        }

        public void setStepItems(ArrayList<StepItem> stepItems) {
            this.stepItems = stepItems;
        }
    }
}
