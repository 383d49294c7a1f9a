/*
 * Stand-in for Firebase Realtime Database's DatabaseError, which no registry here serves: named by
 * ValueEventListener, whose onCancelled shows its message; the in-memory database never fails a
 * read, so none is made.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
