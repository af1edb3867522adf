/*
 * Stand-in for the Firebase Realtime Database client (firebase-database, which no registry here
 * serves): an in-memory tree of values under slash-separated paths. What is written is kept, and
 * child listeners hear of each child added or changed under the path they watch.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** One place in the tree: a value, or children in key order, and the listeners on its children. */
class Node {
    Object value;
    final TreeMap<String, Node> children = new TreeMap<>();
    final List<Query.Watch> watches = new ArrayList<>();
}
