/*
 * Rating record that pairs a data block with a user, mapped by Gson from the "data" and "user"
 * keys. Only userItem is written to and read from a Parcel. An instance rebuilt from a Parcel
 * therefore has dataRateItem null.
 */
package com.vellania.qdha.models.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RateItem implements Parcelable {

    @SerializedName("data")
    private DataRateItem dataRateItem;

    @SerializedName("user")
    private UserItem userItem;

    public DataRateItem getDataRateItem() {
        return dataRateItem;
    }

    public void setDataRateItem(DataRateItem dataRateItem) {
        this.dataRateItem = dataRateItem;
    }

    public UserItem getUserItem() {
        return userItem;
    }

    public void setUserItem(UserItem userItem) {
        this.userItem = userItem;
    }

    /**
     * Reads the single nested user item with UserItem's class loader, matching the one write in
     * writeToParcel.
     */
    protected RateItem(Parcel in) {
        userItem = in.readParcelable(UserItem.class.getClassLoader());
    }

    public static final Creator<RateItem> CREATOR = new Creator<RateItem>() {
        @Override
        public RateItem createFromParcel(Parcel in) {
            return new RateItem(in);
        }

        @Override
        public RateItem[] newArray(int size) {
            return new RateItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single write defines the entire parcel layout for this type.
        dest.writeParcelable(userItem, flags);
    }
}
