/*
 * Loads and shows one AdMob interstitial at a time and reports its lifecycle through
 * InterstitialAdListener. load requests an ad by the string resource id. On success the ad is
 * stored in mInterstitialAd and its full-screen callback is installed, and on failure the field is
 * cleared. The field is the only ready flag: isLoaded and showInterstialAd just check it for null.
 * It is cleared as soon as the ad is shown or fails to show, so each ad shows at most once and
 * load must run again before the next show.
 */
package com.midavel.eaglenetwork.ads

import android.app.Activity
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.helper.Debug
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdHelper(var context: Activity) {
    var mInterstitialAd: InterstitialAd?=null

    fun isLoaded():Boolean{
        return mInterstitialAd!=null
    }

    fun load(mContext: Activity,adListener:InterstitialAdListener){
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            mContext, mContext.getString(R.string.admob_interstitialad_id), adRequest,
            object : InterstitialAdLoadCallback() {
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
                    // The listener is called before fullScreenContentCallback is set. If it shows
                    // the ad synchronously, that show happens without the callback.
                    adListener.onAdLoaded()

                    mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            mInterstitialAd = null
                            adListener.onAdClosed()
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Clearing on display makes isLoaded return false while the ad is
                            // still on screen.
                            mInterstitialAd = null
                        }
                        override fun onAdDismissedFullScreenContent() {
                            // Dismissal is forwarded. A failure to show is also reported to
                            // adListener as onAdClosed.
                            adListener.onAdClosed()
                        }
                    }
                }
            })
    }

    fun showInterstialAd(){
        if(mInterstitialAd!=null )
        {
            mInterstitialAd?.show(context)
        }
        else
        {
            Debug.d("TAG", "The interstitial ad wasn't ready yet.")
        }
    }

    interface InterstitialAdListener{
        fun onAdLoaded()
        fun onAdClosed()
        fun onAdFailedToLoad()
    }

}
