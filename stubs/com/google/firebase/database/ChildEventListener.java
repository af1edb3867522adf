/*
 * Stand-in for the Firebase Realtime Database client (firebase-database, which no registry here
 * serves): an in-memory tree of values under slash-separated paths. What is written is kept, and
 * child listeners hear of each child added or changed under the path they watch.
 */
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
