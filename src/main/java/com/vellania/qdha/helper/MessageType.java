/*
 * Integer constants that mark chat messages as sent or received text.
 */
package com.vellania.qdha.helper;

public class MessageType {

    public static final int SENT_TEXT = 1;
    public static final int RECEIVED_TEXT = 3;
}
