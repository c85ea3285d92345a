// Stand-in for Firebase Realtime Database's DatabaseError. The in-memory database never fails, so
// no listener receives one; the type exists for onCancelled signatures.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getDetails() {
        return "";
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
