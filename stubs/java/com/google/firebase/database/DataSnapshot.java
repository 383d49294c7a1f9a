/*
 * Stand-in for Firebase Realtime Database's DataSnapshot, which no registry here serves: the
 * value read at a path of the in-memory FirebaseDatabase, the values kept one level below it as
 * its children.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    /** The value as setValue stored it (the stand-in keeps the object itself). */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
