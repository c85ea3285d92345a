/*
 * Gson shape of a login answer: an integer status, a message text, the "user" object parsed as
 * UserItem, and the "token" key read into customerToken. Keys the JSON lacks leave their fields at
 * 0 or null.
 */
package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;
import com.vellania.qdha.models.items.UserItem;

/**
 * Answer of a login: the account and, beside it, its API token.
 */
public class LoginResponseModel {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("user")
    private UserItem userItem;

    @SerializedName("token")
    private String customerToken;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserItem getUserItem() {
        return userItem;
    }

    public String getCustomerToken() {
        return customerToken;
    }
}
