/*
 * A message consists of four text fields. equals and hashCode compare all four by value, with null
 * equal to null, so two separately loaded messages with the same text, sender and type count as
 * the same.
 */
package com.vellania.qdha.models.items;

import java.util.Objects;

/**
 * One chat message as stored in the database under chat/&lt;orderId&gt;; a bean, so the database
 * maps it through its no-argument constructor, getters and setters.
 */
public class ChatModel {

    private String messageText;
    private String senderId;
    private String senderName;
    private String type;

    /**
     * Required by the database mapper; every field starts as null.
     */
    public ChatModel() {
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass instead of instanceof, so an instance of a subclass never equals a plain
        // ChatModel.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChatModel other = (ChatModel) o;
        return Objects.equals(messageText, other.messageText)
                && Objects.equals(senderId, other.senderId)
                && Objects.equals(senderName, other.senderName)
                && Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals, so equal messages hash alike; nulls are
        // allowed.
        return Objects.hash(messageText, senderId, senderName, type);
    }
}
