/*
 * Gson shape of the cities answer: an integer status and, under "data", a list of nested City
 * entries, each an integer id and a name. Any key missing from the JSON leaves its field at 0 or
 * null.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CitiesResponseModel {

    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private ArrayList<City> cities;

    public int getStatus() {
        return status;
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    public static class City {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
