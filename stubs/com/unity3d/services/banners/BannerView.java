/*
 * Stand-in for Unity Ads 3.x (com.unity3d.ads), an ad service that is not rebuilt here: only the
 * members the app calls. Initializing makes the game's placements ready at once (the placements the
 * game is set up with are the system property unity.placements, comma-separated), and showing one
 * reports start and a completed finish to the listeners.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a plain placeholder that shows where the ad would be. */
public class BannerView extends TextView {
    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerAdView);
    }

    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(220, 252, 231));
        setTextColor(Color.BLACK);
        setMinimumHeight((int) (size.getHeight() * getResources().getDisplayMetrics().density));
    }

    public String getPlacementId() { return placementId; }

    public void setListener(IListener listener) { this.listener = listener; }

    public IListener getListener() { return listener; }

    public void load() {
        if (listener != null) listener.onBannerLoaded(this);
    }

    public void destroy() {}
}
