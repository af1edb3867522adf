/*
 * Stand-in for Unity Ads 3.x (com.unity3d.ads), an ad service that is not rebuilt here: only the
 * members the app calls. Initializing makes the game's placements ready at once (the placements the
 * game is set up with are the system property unity.placements, comma-separated), and showing one
 * reports start and a completed finish to the listeners.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR, INTERNAL_ERROR }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        initialize(activity, gameId, listener, testMode, false);
    }

    public static void initialize(Context context, String gameId, IUnityAdsListener listener, boolean testMode,
                                  boolean enablePerPlacementLoad) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
        initialized = true;
        for (String placement : System.getProperty("unity.placements",
                "Interstitial_Android,Rewarded_Android,Banner_Android").split(",")) {
            ready.add(placement.trim());
            for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsReady(placement.trim());
        }
    }

    public static boolean isInitialized() { return initialized; }

    public static boolean isReady(String placementId) { return initialized && ready.contains(placementId); }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            for (IUnityAdsListener l : new ArrayList<>(listeners)) {
                l.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            }
            return;
        }
        for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsStart(placementId);
        for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }

    public static void addListener(IUnityAdsListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) { listeners.remove(listener); }
}
