/*
 * Loads a Facebook Audience Network banner into a LinearLayout supplied by the caller and passes
 * the SDK's banner events on to the caller's FBBannerAdListener. Each call builds a new 50-dp-high
 * AdView and destroys any AdView already in the layout. It then clears the layout, adds the new
 * view and only then starts the load, so afterwards the layout holds just the newest banner.
 */
package com.dalrerio.network.ads

import android.app.Activity
import android.widget.LinearLayout
import com.dalrerio.network.R
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

private const val TAG = "FBBannerAdHelper"

class FBBannerAdHelper(var context: Activity) {

    fun loadFBBannerAd(mContext: Activity, adListener: FBBannerAdListener, linearLayout: LinearLayout) {
        // Passes each of the four SDK callbacks to the caller's listener unchanged, with the same
        // Ad and AdError arguments.
        val listener = object : AdListener {
            override fun onError(ad: Ad?, adError: AdError) {
                adListener.onError(ad, adError)

            }

            override fun onAdLoaded(ad: Ad?) {
                adListener.onAdLoaded(ad)
            }

            override fun onAdClicked(ad: Ad?) {
                adListener.onAdClicked(ad)
            }

            override fun onLoggingImpression(ad: Ad?) {
                adListener.onLoggingImpression(ad)
            }

        }

        // The view is built with the constructor's Activity, but the placement id is read from
        // mContext's resources under facebook_banner_placement.
        val adView = AdView(
            context,
            mContext.resources.getString(R.string.facebook_banner_placement),
            AdSize.BANNER_HEIGHT_50
        )
        // Destroys each earlier banner before removeAllViews detaches it, so a replaced AdView is
        // released and not only unparented; children that are not AdViews are just removed.
        for (i in 0 until linearLayout.childCount) (linearLayout.getChildAt(i) as? AdView)?.destroy()
        linearLayout.removeAllViews()
        linearLayout.addView(adView)
        // The listener is attached through the load config, so events for this banner begin only
        // with this loadAd call.
        adView.loadAd(
            adView.buildLoadAdConfig().withAdListener(listener).build()
        )
    }

    interface FBBannerAdListener {
        fun onError(ad: Ad?, adError: AdError)
        fun onAdLoaded(ad: Ad?)
        fun onAdClicked(ad: Ad?)
        fun onLoggingImpression(ad: Ad?)
    }
}
