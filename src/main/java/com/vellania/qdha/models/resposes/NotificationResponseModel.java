/*
 * Gson shape of the notifications answer: an integer status and, under "data", a list of nested
 * Notification entries, each with an integer id and title, body and created_at texts.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The notifications sent to the token's account, newest first as the server lists them.
 */
public class NotificationResponseModel {

    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private ArrayList<Notification> data;

    public int getStatus() {
        return status;
    }

    public ArrayList<Notification> getData() {
        return data;
    }

    public static class Notification {

        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String title;

        @SerializedName("body")
        private String body;

        /**
         * created_at stays the raw text the server sends; Gson does not turn it into a date here.
         */
        @SerializedName("created_at")
        private String createdAt;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

    }
}
