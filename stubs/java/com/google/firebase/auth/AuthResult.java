/*
 * Stand-in for Firebase Authentication's AuthResult, which no registry here serves: the user that
 * a sign-up made.
 */
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
