/*
 * Stand-in for the Firebase Realtime Database client (firebase-database, which no registry here
 * serves): an in-memory tree of values under slash-separated paths. What is written is kept, and
 * child listeners hear of each child added or changed under the path they watch.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DatabaseReference extends Query {
    private static long lastPushTime;
    private static int pushCount;

    DatabaseReference(FirebaseDatabase database, String path) { super(database, path, 0); }

    public DatabaseReference child(String pathString) {
        String joined = path.isEmpty() ? pathString : path + "/" + pathString;
        return new DatabaseReference(database, joined.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    public String getKey() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : path.substring(slash + 1);
    }

    /** A child with a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        return child(String.format("-%013d%04d", now, pushCount));
    }

    public void setValue(Object value) {
        String parentPath = path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : "";
        Node parent = node(database, parentPath, true);
        String key = getKey();
        boolean added = !parent.children.containsKey(key);
        Node node = node(database, path, true);
        node.children.clear();
        node.value = plain(value);
        DataSnapshot snapshot = new DataSnapshot(key, valueOf(node));
        for (Watch watch : new ArrayList<>(parent.watches)) {
            if (added) watch.listener.onChildAdded(snapshot, null);
            else watch.listener.onChildChanged(snapshot, null);
        }
    }

    static Node node(FirebaseDatabase database, String path, boolean create) {
        Node node = database.root;
        if (path.isEmpty()) return node;
        for (String part : path.split("/")) {
            Node next = node.children.get(part);
            if (next == null) {
                if (!create) return null;
                next = new Node();
                node.children.put(part, next);
                node.value = null;
            }
            node = next;
        }
        return node;
    }

    static Object valueOf(Node node) {
        if (node.children.isEmpty()) return node.value;
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Node> child : node.children.entrySet()) map.put(child.getKey(), valueOf(child.getValue()));
        return map;
    }

    // Objects are stored as maps of their fields, as the real database does.
    @SuppressWarnings("unchecked")
    private static Object plain(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) return value;
        Gson gson = new Gson();
        Map<String, Object> fields = gson.fromJson(gson.toJson(value), Map.class);
        return new HashMap<>(fields);
    }
}
