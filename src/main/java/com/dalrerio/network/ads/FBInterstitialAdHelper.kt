/*
 * Wraps a single Facebook Audience Network interstitial, held in mInterstitialAd, which loadFBAd
 * replaces, isFBAdLoaded checks and showFBInterstialAd displays. SDK events are logged and reduced
 * to three caller callbacks: load success, error and dismissal. Display, click and impression
 * events are only logged. Showing does nothing until the held ad reports that it is loaded, so the
 * caller loads first and shows after onAdLoaded.
 */
package com.dalrerio.network.ads

import android.app.Activity
import com.dalrerio.network.helper.Debug
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

private const val TAG = "InterstitialAdHelper"

class FBInterstitialAdHelper(var context: Activity) {
    /**
     * Null until the first load, and replaced by a new InterstitialAd on every later load instead
     * of being reused.
     */
    var mInterstitialAd: InterstitialAd? = null

    fun isFBAdLoaded(): Boolean {
        return mInterstitialAd != null && mInterstitialAd!!.isAdLoaded
    }

    fun loadFBAd(mContext: Activity, adListener: FBInterstitialAdListener, placementId: String) {

        // Destroys the previous interstitial before its reference is overwritten, so only one ad
        // is held at a time.
        mInterstitialAd?.destroy()
        mInterstitialAd = InterstitialAd(mContext, placementId)
        // Registers a device id as a test device with the SDK before the load starts.
        AdSettings.addTestDevice("a79ad613-274a-4997-b8c2-f9e8afd33831")
        val listener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {
                Debug.e("FB_TAG", "onInterstitialDisplayed")
            }

            override fun onAdClicked(ad: Ad?) {
                Debug.e("FB_TAG", "onAdClicked")
            }

            override fun onLoggingImpression(ad: Ad?) {
                Debug.e("FB_TAG", "onLoggingImpression")
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                Debug.e("FB_TAG", "onInterstitialDismissed")
                adListener.onAdClosed()
            }

            // Every SDK error reaches the caller as onAdFailedToLoad, with no details, whether it
            // happens during loading or later.
            override fun onError(ad: Ad?, adError: AdError?) {
                Debug.e("FB_TAG", "onError" + ad + "--" + adError)
                adListener.onAdFailedToLoad()
            }

            override fun onAdLoaded(ad: Ad?) {
                Debug.e("FB_TAG", "onAdLoaded")
                adListener.onAdLoaded()
            }

        }

        mInterstitialAd?.let {
            val myAdLoadConfig = it.buildLoadAdConfig()
            it.loadAd(myAdLoadConfig.withAdListener(listener).build())

        }
    }

    fun showFBInterstialAd() {
        // Shows only an ad that is loaded and not invalidated; in any other state the call returns
        // without calling back the caller.
        if (mInterstitialAd != null && mInterstitialAd!!.isAdLoaded) {
            if (mInterstitialAd != null && mInterstitialAd!!.isAdInvalidated) {
                return
            }
            mInterstitialAd?.show()
        }
    }

    interface FBInterstitialAdListener {
        fun onAdFailedToLoad()
        fun onAdLoaded()
        fun onAdClosed()
    }
}
