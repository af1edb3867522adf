/*
 * Stand-in for Firebase Analytics, a vendor service that needs the vendor's config file: events are
 * accepted and kept in memory, nothing is sent.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    private final List<String> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) { return instance; }

    public static FirebaseAnalytics getInstance() { return instance; }

    public void logEvent(String name, Bundle params) { events.add(name); }
}
