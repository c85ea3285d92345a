/*
 * Gson shape of the banners answer: an integer status and, under "data", a list of nested Banner
 * entries, each an integer id and an image text. A missing "data" key makes getBanners return
 * null, not an empty list.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetBannerResponseModel {

    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private ArrayList<Banner> banners;

    public int getStatus() {
        return status;
    }

    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public static class Banner {

        @SerializedName("id")
        private int id;

        @SerializedName("image")
        private String image;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
