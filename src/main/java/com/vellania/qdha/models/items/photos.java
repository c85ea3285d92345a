package com.vellania.qdha.models.items;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo of a place; the reference is passed to the Places photo service.
 */
public class photos implements Serializable {

    @SerializedName("photo_reference")
    private String photoReference;

    public String getPhoto_reference() {
        return photoReference;
    }
}
