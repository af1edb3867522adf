/*
 * Stand-in for Meta Audience Network (com.facebook.ads), an ad service that is not rebuilt here:
 * only the members the app calls. A load succeeds at once and showing reports shown, rewarded and
 * closed through the app's own listeners.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a plain placeholder that shows where the ad would be. */
public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(219, 234, 254));
        setTextColor(Color.BLACK);
        setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public LoadAdConfig.Builder buildLoadAdConfig() { return new LoadAdConfig.Builder(); }

    public void loadAd(LoadAdConfig config) {
        if (config.listener != null) {
            config.listener.onAdLoaded(this);
            config.listener.onLoggingImpression(this);
        }
    }

    @Override public String getPlacementId() { return placementId; }

    @Override public boolean isAdInvalidated() { return false; }

    @Override public void destroy() {}
}
