/*
 * Stand-in for Firebase Realtime Database's DatabaseError, which no registry here serves: named by
 * ValueEventListener only; the in-memory database never fails a read.
 */
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
