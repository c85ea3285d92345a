/*
 * Gson fills the fields from server JSON by their SerializedName keys, and the Parcelable methods
 * let a delegate travel in an Intent or Bundle. writeToParcel and the Parcel constructor must
 * handle the fields in one fixed order: the int id first, then six strings. A new field has to be
 * added at the same position in both methods.
 */
package com.vellania.qdha.models.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A delegate (driver) as the server sends it inside orders and offers; lat and lng are numeric
 * strings, empty when unknown.
 */
public class Delegate implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("image")
    private String image;

    /**
     * Kept as the text the server sends; callers parse lat and lng before using them as
     * coordinates.
     */
    @SerializedName("lat")
    private String lat;

    @SerializedName("lng")
    private String lng;

    /**
     * Used by Gson and by code building a delegate by hand; id starts at 0 and the strings at
     * null.
     */
    public Delegate() {
    }

    /**
     * Reads in the order writeToParcel writes; if one read is out of order, every later value
     * lands in the wrong field.
     */
    protected Delegate(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
        email = in.readString();
        image = in.readString();
        lat = in.readString();
        lng = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(image);
        dest.writeString(lat);
        dest.writeString(lng);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this static field by its exact name to rebuild delegates from a Parcel.
     */
    public static final Creator<Delegate> CREATOR = new Creator<Delegate>() {
        @Override
        public Delegate createFromParcel(Parcel in) {
            return new Delegate(in);
        }

        @Override
        public Delegate[] newArray(int size) {
            return new Delegate[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
