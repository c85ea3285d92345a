package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of users/check-code; unlike the other answers its errors field is one text.
 */
public class VerifyResponseModel {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("errors")
    private String errors;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getErrors() {
        return errors;
    }
}
