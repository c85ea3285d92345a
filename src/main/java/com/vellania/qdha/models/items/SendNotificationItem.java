package com.vellania.qdha.models.items;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of an fcm/send request: the device tokens and the data payload.
 */
public class SendNotificationItem {

    @SerializedName("registration_ids")
    private ArrayList<String> registrationIds;

    @SerializedName("data")
    private NotificationItem notificationItem;

    public void setRegistration_ids(ArrayList<String> registrationIds) {
        this.registrationIds = registrationIds;
    }

    public void setNotificationItem(NotificationItem notificationItem) {
        this.notificationItem = notificationItem;
    }
}
