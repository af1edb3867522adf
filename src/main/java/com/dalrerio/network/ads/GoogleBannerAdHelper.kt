/*
 * Loads a Google Mobile Ads banner into a LinearLayout supplied by the caller and passes its
 * events to a GoogleBannerAdListener. Each call destroys and clears any AdView already in the
 * layout. It then builds a new standard-size banner from the google_banner_ad_unit_id resource,
 * attaches the listener, starts the load and adds the view, leaving the new banner as the layout's
 * only child.
 */
package com.dalrerio.network.ads

import android.app.Activity
import android.widget.LinearLayout
import com.dalrerio.network.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

private const val TAG = "GoogleBannerAdHelper"

class GoogleBannerAdHelper(var context: Activity) {

    fun loadGoogleBannerAd(mContext: Activity, adListener1: GoogleBannerAdListener, linearLayout: LinearLayout) {
        val mAdView = AdView(mContext)
        mAdView.adSize = AdSize.BANNER
        mAdView.adUnitId = mContext.resources.getString(R.string.google_banner_ad_unit_id)
        val adRequest = AdRequest.Builder().build()

        // Destroys old banners before removeAllViews detaches them, so a replaced AdView stops its
        // work; other child views are only removed.
        for (i in 0 until linearLayout.childCount) (linearLayout.getChildAt(i) as? AdView)?.destroy()
        linearLayout.removeAllViews()
        mAdView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adListener1.onAdLoaded()
            }
            override fun onAdFailedToLoad(adError: LoadAdError) {
                adListener1.onAdFailedToLoad(adError)
            }
            // Both an opened overlay and a click are reported as onAdClicked, so the caller may
            // receive it twice for one interaction.
            override fun onAdOpened() {
                adListener1.onAdClicked()
            }
            override fun onAdClicked() {
                adListener1.onAdClicked()
            }
            override fun onAdClosed() {
                adListener1.onAdClosed()
            }
        }
        // The listener is set before loadAd so that no event from this request is missed; the view
        // is added to the layout after the load has started.
        mAdView.loadAd(adRequest)
        linearLayout.addView(mAdView)
    }

    interface GoogleBannerAdListener {
        fun onAdFailedToLoad(adError: LoadAdError)
        fun onAdLoaded()
        fun onAdClicked()
        fun onAdClosed()
    }
}
