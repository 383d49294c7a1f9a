/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase, which no registry here serves: the
 * values written are kept in memory, by path, for the life of the process.
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> values = new HashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized void put(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    /** The values kept one level below the path, by key in key order. */
    synchronized Map<String, Object> children(String path) {
        Map<String, Object> found = new TreeMap<>();
        String prefix = path + "/";
        for (Map.Entry<String, Object> e : values.entrySet()) {
            String key = e.getKey();
            if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0) {
                found.put(key.substring(prefix.length()), e.getValue());
            }
        }
        return found;
    }
}
