/*
 * Stand-in for Meta Audience Network (com.facebook.ads), an ad service that is not rebuilt here:
 * only the members the app calls. A load succeeds at once and showing reports shown, rewarded and
 * closed through the app's own listeners.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

    public LoadAdConfig.Builder buildLoadAdConfig() { return new LoadAdConfig.Builder(); }

    public void loadAd(LoadAdConfig config) {
        listener = (InterstitialAdListener) config.listener;
        loaded = true;
        if (listener != null) listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() { return loaded; }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    @Override public String getPlacementId() { return placementId; }

    @Override public boolean isAdInvalidated() { return false; }

    @Override public void destroy() { loaded = false; }
}
