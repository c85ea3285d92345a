// Stand-in for Firebase Realtime Database's Query: listening at one location of the in-memory tree.
// Callbacks always arrive on the main thread.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.List;

public class Query {
    final List<String> path;

    Query(List<String> path) {
        this.path = path;
    }

    /** Delivers the current value at once (posted), then the value after every change. */
    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        MemoryTree.get().addValueListener(getRef(), listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        MemoryTree.get().addValueListener(getRef(), listener, true);
    }

    /** Reports the existing children in key order, then every later addition, change and removal. */
    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        MemoryTree.get().addChildListener(getRef(), listener);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        MemoryTree.get().removeListener(listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        MemoryTree.get().removeListener(listener);
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }
}
