/*
 * Stand-in for Firebase Realtime Database's ValueEventListener, which no registry here serves: is
 * handed a snapshot of the values under a path (the stand-in never cancels a read).
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
