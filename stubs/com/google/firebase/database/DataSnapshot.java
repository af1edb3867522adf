/*
 * Stand-in for the Firebase Realtime Database client (firebase-database, which no registry here
 * serves): an in-memory tree of values under slash-separated paths. What is written is kept, and
 * child listeners hear of each child added or changed under the path they watch.
 */
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }

    public Object getValue() { return value; }
}
