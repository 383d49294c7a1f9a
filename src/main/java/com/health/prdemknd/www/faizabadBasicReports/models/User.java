package com.health.prdemknd.www.faizabadBasicReports.models;

/**
 * A chat user as stored in the database under its uid. Public fields and the no-argument
 * constructor let the database map it to and from its stored form.
 */
public class User {
    public String uid;
    public String email;
    public String firebaseToken;

    public User() {
    }

    public User(String uid, String email, String firebaseToken) {
        this.uid = uid;
        this.email = email;
        this.firebaseToken = firebaseToken;
    }
}
