/*
 * Gson reads the fields from server JSON by their SerializedName keys, and writes them back by the
 * same keys when the item is turned into JSON. Because of that, values set locally, such as token,
 * stay with the item through that round trip. The Parcelable methods carry all twelve fields.
 * writeToParcel and the Parcel constructor share one fixed order: id first, then eleven strings.
 */
package com.vellania.qdha.models.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An account (customer or delegate, told apart by type "user" / "delegate"). The app sets token
 * and password itself; PrefManager stores the whole item as JSON.
 */
public class UserItem implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("email")
    private String email;

    @SerializedName("image")
    private String image;

    @SerializedName("gender")
    private String gender;

    @SerializedName("type")
    private String type;

    /**
     * Coordinates kept as text; callers parse them before using them as a position.
     */
    @SerializedName("lat")
    private String lat;

    @SerializedName("lng")
    private String lng;

    /**
     * Annotated like the server fields, so any JSON Gson makes from this item includes the token.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("password")
    private String password;

    /**
     * Used by Gson and by code building an account by hand; id starts at 0 and every string at
     * null.
     */
    public UserItem() {
    }

    /**
     * Must read in exactly writeToParcel's order; swapping the token and password reads, for
     * example, would give each field the other's value.
     */
    protected UserItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
        countryCode = in.readString();
        email = in.readString();
        image = in.readString();
        gender = in.readString();
        type = in.readString();
        lat = in.readString();
        lng = in.readString();
        token = in.readString();
        password = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(countryCode);
        dest.writeString(email);
        dest.writeString(image);
        dest.writeString(gender);
        dest.writeString(type);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(token);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by its exact name to rebuild a UserItem from a Parcel.
     */
    public static final Creator<UserItem> CREATOR = new Creator<UserItem>() {
        @Override
        public UserItem createFromParcel(Parcel in) {
            return new UserItem(in);
        }

        @Override
        public UserItem[] newArray(int size) {
            return new UserItem[size];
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
