package com.vellania.qdha.models.items;

import com.google.gson.annotations.SerializedName;

/**
 * The data payload of a push message (type "chat" for a chat message). The customer side sends
 * the whole order, the delegate side the order id and the delegate; unset parts are left out of
 * the JSON.
 */
public class NotificationItem {

    @SerializedName("content")
    private String content;

    @SerializedName("type")
    private String type;

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("order_id")
    private Integer orderItemId;

    @SerializedName("delegate")
    private Delegate delegate;

    @SerializedName("order")
    private OrderItem orderItem;

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getId() {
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

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setOrderItem(OrderItem orderItem) {
        this.orderItem = orderItem;
    }
}
