/*
 * Stand-in for Firebase Authentication's FirebaseUser, which no registry here serves: the
 * signed-in user's id and e-mail address.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
