/*
 * Order record mapped from JSON by Gson through SerializedName keys and passed between Android
 * components as a Parcelable. The from and to coordinates are kept as strings. The record nests a
 * Delegate and a UserItem, both parcelled as Parcelables with their own class loaders. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order and with the same
 * types. delegateOffer comes last in both, even though it is declared third, and any mismatch
 * shifts every later field.
 */
package com.vellania.qdha.models.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderItem implements Parcelable {

    /**
     * Coordinates are stored as String, so callers have to parse them before doing any numeric
     * work.
     */
    @SerializedName("to_lat")
    private String toLat;


    @SerializedName("address")
    private String address;

    @SerializedName("delegate_offer")
    private String delegateOffer;

    @SerializedName("from_lng")
    private String fromLng;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Held as an int while delegateId and statusId are strings. Parcel calls must use
     * readInt/writeInt to match.
     */
    @SerializedName("finished")
    private int finished;

    @SerializedName("delegate_id")
    private String delegateId;

    /**
     * Passed through writeParcelable, so Delegate has to implement Parcelable.
     */
    @SerializedName("delegate")
    private Delegate delegate;

    @SerializedName("cancel_reason")
    private String cancelReason;

    @SerializedName("status_id")
    private String statusId;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("details")
    private String details;

    @SerializedName("to_lng")
    private String toLng;

    /**
     * id is an int and is parcelled with writeInt, unlike the string-typed delegateId.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("time")
    private String time;

    @SerializedName("customer_id")
    private int customerId;

    @SerializedName("from_lat")
    private String fromLat;

    @SerializedName("status")
    private String status;

    /**
     * The JSON key is "user". SerializedName fixes that key, so renaming the field does not break
     * the mapping.
     */
    @SerializedName("user")
    private UserItem userItem;

    /**
     * placeName and placeImage are read and written just before delegateOffer in the parcel.
     */
    @SerializedName("place_name")
    private String placeName;

    @SerializedName("place_image")
    private String placeImage;

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getPlaceImage() {
        return placeImage;
    }

    public void setPlaceImage(String placeImage) {
        this.placeImage = placeImage;
    }

    public UserItem getUserItem() {
        return userItem;
    }

    public void setUserItem(UserItem userItem) {
        this.userItem = userItem;
    }

    public void setToLat(String toLat) {
        this.toLat = toLat;
    }

    public String getToLat() {
        return toLat;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setDelegateOffer(String delegateOffer) {
        this.delegateOffer = delegateOffer;
    }

    public String getDelegateOffer() {
        return delegateOffer;
    }

    public void setFromLng(String fromLng) {
        this.fromLng = fromLng;
    }

    public String getFromLng() {
        return fromLng;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getFinished() {
        return finished;
    }

    public void setDelegateId(String delegateId) {
        this.delegateId = delegateId;
    }

    public String getDelegateId() {
        return delegateId;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    public void setToLng(String toLng) {
        this.toLng = toLng;
    }

    public String getToLng() {
        return toLng;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setFromLat(String fromLat) {
        this.fromLat = fromLat;
    }

    public String getFromLat() {
        return fromLat;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The framework looks up this static field by name to rebuild instances from a Parcel. It
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field has to be added to
     * both methods at the same position.
     */
    protected OrderItem(Parcel in) {
        toLat = in.readString();
        address = in.readString();
        fromLng = in.readString();
        createdAt = in.readString();
        finished = in.readInt();
        delegateId = in.readString();
        // Delegate's class loader lets the nested Parcelable class be resolved while unparcelling.
        delegate = in.readParcelable(Delegate.class.getClassLoader());
        cancelReason = in.readString();
        statusId = in.readString();
        updatedAt = in.readString();
        details = in.readString();
        toLng = in.readString();
        id = in.readInt();
        time = in.readString();
        customerId = in.readInt();
        fromLat = in.readString();
        status = in.readString();
        userItem = in.readParcelable(UserItem.class.getClassLoader());
        placeName = in.readString();
        placeImage = in.readString();
        // Read last to match its write position, not its declaration order.
        delegateOffer = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toLat);
        dest.writeString(address);
        dest.writeString(fromLng);
        dest.writeString(createdAt);
        dest.writeInt(finished);
        dest.writeString(delegateId);
        // flags are passed on unchanged to the nested Parcelable.
        dest.writeParcelable(delegate, flags);
        dest.writeString(cancelReason);
        dest.writeString(statusId);
        dest.writeString(updatedAt);
        dest.writeString(details);
        dest.writeString(toLng);
        dest.writeInt(id);
        dest.writeString(time);
        dest.writeInt(customerId);
        dest.writeString(fromLat);
        dest.writeString(status);
        dest.writeParcelable(userItem, flags);
        dest.writeString(placeName);
        dest.writeString(placeImage);
        // Must stay the final write so it pairs with the final read in the constructor.
        dest.writeString(delegateOffer);
    }
}
