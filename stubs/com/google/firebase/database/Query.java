/*
 * Stand-in for the Firebase Realtime Database client (firebase-database, which no registry here
 * serves): an in-memory tree of values under slash-separated paths. What is written is kept, and
 * child listeners hear of each child added or changed under the path they watch.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final String path;
    final int limitToLast;

    Query(FirebaseDatabase database, String path, int limitToLast) {
        this.database = database;
        this.path = path;
        this.limitToLast = limitToLast;
    }

    static class Watch {
        final ChildEventListener listener;

        Watch(ChildEventListener listener) { this.listener = listener; }
    }

    public Query limitToLast(int limit) { return new Query(database, path, limit); }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Node node = DatabaseReference.node(database, path, true);
        node.watches.add(new Watch(listener));
        List<Map.Entry<String, Node>> existing = new ArrayList<>(node.children.entrySet());
        int from = limitToLast > 0 ? Math.max(0, existing.size() - limitToLast) : 0;
        String previous = null;
        for (Map.Entry<String, Node> child : existing.subList(from, existing.size())) {
            listener.onChildAdded(new DataSnapshot(child.getKey(), DatabaseReference.valueOf(child.getValue())), previous);
            previous = child.getKey();
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        DatabaseReference.node(database, path, true).watches.removeIf(w -> w.listener == listener);
    }
}
