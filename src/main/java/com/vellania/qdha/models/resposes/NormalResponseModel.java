package com.vellania.qdha.models.resposes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The backend's plain answer: status 200 on success, otherwise a message and the broken rules.
 */
public class NormalResponseModel {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("errors")
    private List<String> errors;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getErrors() {
        return errors;
    }
}
