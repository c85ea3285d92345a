// Stand-in for Firebase Realtime Database's FirebaseDatabase: the entry point to one in-memory
// database tree that lives in the app process (no server, no persistence).
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.Collections;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return getReference().child(path);
    }

    /**
     * Not in the real library: empties the tree and drops every listener, so tests start from a
     * blank database.
     */
    public void clearAll() {
        MemoryTree.get().clear();
    }
}
