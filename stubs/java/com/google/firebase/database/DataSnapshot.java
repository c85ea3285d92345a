// Stand-in for Firebase Realtime Database's DataSnapshot: an unchanging copy of the value at one
// location of the in-memory tree, read as plain values, maps and lists or mapped onto a class.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object storedValue) {
        this.ref = ref;
        this.value = storedValue;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    /** String, Long, Double, Boolean, Map&lt;String, Object&gt;, List&lt;Object&gt; or null. */
    @Nullable
    public Object getValue() {
        return BeanMapper.toPublic(value);
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return BeanMapper.fromStored(value, valueType);
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        DatabaseReference childRef = ref.child(path);
        Object node = value;
        for (String key : childRef.path.subList(ref.path.size(), childRef.path.size())) {
            node = MemoryTree.childrenOf(node).get(key);
        }
        return new DataSnapshot(childRef, node);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
