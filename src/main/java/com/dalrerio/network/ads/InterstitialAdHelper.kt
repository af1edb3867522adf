/*
 * Loads and shows one Google Mobile Ads interstitial, reporting load, failure and close events to
 * a caller-supplied InterstitialAdListener. On success, load stores the ad in mInterstitialAd and
 * attaches a full-screen callback. showInterstitialAd then displays the ad over the constructor
 * Activity. The stored ad is cleared once it is shown or fails to show, so a new load is needed
 * before isLoaded returns true again.
 */
package com.dalrerio.network.ads

import android.app.Activity
import com.dalrerio.network.R
import com.dalrerio.network.helper.Debug
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

private const val TAG = "InterstitialAdHelper"

class InterstitialAdHelper(var context: Activity) {

    /**
     * Holds the ad between a successful load and its display; null means nothing is ready to show.
     */
    var mInterstitialAd: InterstitialAd? = null

    fun isLoaded(): Boolean {
        return mInterstitialAd != null
    }

    /*
    * Load Ads
    * */

    fun load(mContext: Activity, adListener: InterstitialAdListener) {
        val adRequest = AdRequest.Builder().build()
        // The ad unit id comes from string resources, and the callback runs asynchronously after
        // load returns.
        InterstitialAd.load(mContext, mContext.getString(R.string.google_interstitial_id), adRequest, object : InterstitialAdLoadCallback() {

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                mInterstitialAd = null


                Debug.i(TAG, "onAdFailedToLoad: Interstitial, Ad failed to load : $adError")
                adListener.onAdFailedToLoad()
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)
                mInterstitialAd = interstitialAd
                Debug.i(TAG, "onAdLoaded: ")
                adListener.onAdLoaded()

                mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        adListener.onAdClosed()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Clearing the ad and still calling onAdClosed lets the caller carry on as
                        // if the ad had been dismissed.
                        mInterstitialAd = null
                        adListener.onAdClosed()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // An interstitial is shown only once, so the reference is dropped as soon
                        // as it appears; dismissal later only notifies the listener.
                        mInterstitialAd = null
                    }
                }


            }

        })
    }

    /*
    * Display Ads
    * */

    fun showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(context)
        } else {
            Debug.d("TAG", "The interstitial ad wasn't ready yet.")
        }


    }

    interface InterstitialAdListener {
        fun onAdLoaded()
        fun onAdFailedToLoad()
        fun onAdClosed()
    }
}
