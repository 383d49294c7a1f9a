/*
 * Stand-in for Firebase Authentication's FirebaseAuth, which no registry here serves: no sign-in
 * service; the device user counts as signed in, as one anonymous user held in memory.
 */
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final FirebaseUser currentUser;

    private FirebaseAuth() {
        // An anonymous user: an id made once per process and no e-mail address.
        currentUser = new FirebaseUser(UUID.randomUUID().toString(), null);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
