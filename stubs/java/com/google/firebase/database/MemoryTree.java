// Part of the stand-in for Firebase Realtime Database: the one in-memory tree of the app process
// and its listeners. Inner nodes are unmodifiable sorted maps that are copied on write, so a
// snapshot never changes after it was taken. Leaves are String, Long, Double or Boolean.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

final class MemoryTree {
    /** Keys that read as 32-bit integers come first, in numeric order; then the rest by text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIndex(a);
        Integer ib = asIndex(b);
        if (ia != null && ib != null) {
            return Integer.compare(ia, ib);
        }
        if (ia != null || ib != null) {
            return ia != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private static final SortedMap<String, Object> NO_CHILDREN =
            Collections.unmodifiableSortedMap(new TreeMap<String, Object>(KEY_ORDER));
    private static final MemoryTree INSTANCE = new MemoryTree();

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    static MemoryTree get() {
        return INSTANCE;
    }

    static Integer asIndex(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    @SuppressWarnings("unchecked")
    static SortedMap<String, Object> childrenOf(Object node) {
        return node instanceof SortedMap ? (SortedMap<String, Object>) node : NO_CHILDREN;
    }

    synchronized Object valueAt(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = childrenOf(node).get(key);
        }
        return node;
    }

    synchronized Task<Void> set(List<String> path, Object storedValue) {
        root = with(root, path, 0, storedValue);
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.changed(valueAt(registration.ref.path));
        }
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        post(() -> done.setResult(null));
        return done.getTask();
    }

    synchronized void addValueListener(DatabaseReference ref, ValueEventListener listener, boolean once) {
        ValueRegistration registration = new ValueRegistration(ref, listener);
        if (!once) {
            registrations.add(registration);
        }
        registration.deliver(valueAt(ref.path));
    }

    synchronized void addChildListener(DatabaseReference ref, ChildEventListener listener) {
        ChildRegistration registration = new ChildRegistration(ref, listener);
        registrations.add(registration);
        registration.changed(valueAt(ref.path));
    }

    synchronized void removeListener(Object listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            // A listener object is dropped from every location it was added to, whatever reference
            // the removal was called on; the real database removes it only from the location or
            // query the call was made on.
            if (registration.listener == listener) {
                registration.active = false;
                registrations.remove(registration);
            }
        }
    }

    synchronized void clear() {
        root = null;
        for (Registration registration : registrations) {
            registration.active = false;
        }
        registrations.clear();
    }

    private static Object with(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        String key = path.get(index);
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        children.putAll(childrenOf(node));
        Object child = with(children.get(key), path, index + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : Collections.unmodifiableSortedMap(children);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private abstract static class Registration {
        final DatabaseReference ref;
        final Object listener;
        volatile boolean active = true;

        Registration(DatabaseReference ref, Object listener) {
            this.ref = ref;
            this.listener = listener;
        }

        abstract void changed(Object value);

        void postIfActive(Runnable runnable) {
            post(() -> {
                if (active) {
                    runnable.run();
                }
            });
        }
    }

    private static final class ValueRegistration extends Registration {
        private Object last;

        ValueRegistration(DatabaseReference ref, ValueEventListener listener) {
            super(ref, listener);
        }

        void deliver(Object value) {
            last = value;
            DataSnapshot snapshot = new DataSnapshot(ref, value);
            postIfActive(() -> ((ValueEventListener) listener).onDataChange(snapshot));
        }

        @Override
        void changed(Object value) {
            if (!Objects.equals(last, value)) {
                deliver(value);
            }
        }
    }

    private static final class ChildRegistration extends Registration {
        private SortedMap<String, Object> last = NO_CHILDREN;

        ChildRegistration(DatabaseReference ref, ChildEventListener listener) {
            super(ref, listener);
        }

        @Override
        void changed(Object value) {
            ChildEventListener childListener = (ChildEventListener) listener;
            SortedMap<String, Object> now = childrenOf(value);
            for (Map.Entry<String, Object> old : last.entrySet()) {
                if (!now.containsKey(old.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(ref.child(old.getKey()), old.getValue());
                    postIfActive(() -> childListener.onChildRemoved(snapshot));
                }
            }
            String previousKey = null;
            for (Map.Entry<String, Object> entry : now.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
                String previous = previousKey;
                if (!last.containsKey(entry.getKey())) {
                    postIfActive(() -> childListener.onChildAdded(snapshot, previous));
                } else if (!Objects.equals(last.get(entry.getKey()), entry.getValue())) {
                    postIfActive(() -> childListener.onChildChanged(snapshot, previous));
                }
                previousKey = entry.getKey();
            }
            last = now;
        }
    }
}
