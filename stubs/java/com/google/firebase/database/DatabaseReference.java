// Stand-in for Firebase Realtime Database's DatabaseReference: a location in the in-memory tree.
// Writes apply at once; their Tasks complete on the main thread after the listeners were told.
package com.google.firebase.database;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastPushRandom = new int[12];

    DatabaseReference(List<String> path) {
        super(Collections.unmodifiableList(new ArrayList<>(path)));
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            for (char c : segment.toCharArray()) {
                if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 0x20 || c == 0x7f) {
                    throw new DatabaseException("Invalid Firebase Database path: " + pathString
                            + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
                }
            }
            childPath.add(segment);
        }
        return new DatabaseReference(childPath);
    }

    /** A child with a new key; keys from later calls sort after earlier ones. */
    @NonNull
    public DatabaseReference push() {
        return new DatabaseReference(appended(nextPushId()));
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        return MemoryTree.get().set(path, BeanMapper.toStored(value));
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Nullable
    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(path.subList(0, path.size() - 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "memory://database/" + TextUtils.join("/", path);
    }

    private List<String> appended(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return childPath;
    }

    /** 8 characters of millisecond time then 12 random ones, counted up within one millisecond. */
    private static synchronized String nextPushId() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        if (now == lastPushTime) {
            int i = lastPushRandom.length - 1;
            while (i >= 0 && lastPushRandom[i] == 63) {
                lastPushRandom[i--] = 0;
            }
            if (i >= 0) {
                lastPushRandom[i]++;
            } else {
                now++;
            }
        } else {
            for (int i = 0; i < lastPushRandom.length; i++) {
                lastPushRandom[i] = RANDOM.nextInt(64);
            }
        }
        lastPushTime = now;
        char[] id = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        for (int i = 0; i < 12; i++) {
            id[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
        }
        return new String(id);
    }
}
