/*
 * Wraps one Audience Network interstitial behind a small callback interface. loadFBAd destroys any
 * earlier ad, builds a new one from the string resource id, and forwards load success, errors and
 * dismissal to the caller's FBInterstitialAdListener, while display, click and impression events
 * are dropped. isFBAdLoaded and showFBInterstialAd both read mInterstitialAd, so show only acts
 * once a load has finished.
 */
package com.midavel.eaglenetwork.ads

import android.app.Activity
import com.midavel.eaglenetwork.R
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class FBInterstitialAdHelper(var context: Activity) {
    var mInterstitialAd: InterstitialAd?=null

    fun isFBAdLoaded():Boolean{
        return if(mInterstitialAd!=null && mInterstitialAd?.isAdLoaded()==true){
            true
        } else false
    }

    fun loadFBAd(mContext: Activity,adListener:FBInterstitialAdListener){
        // Destroying before replacing means at most one ad instance is held. On the first call the
        // field is null and nothing is destroyed.
        mInterstitialAd?.destroy()
        mInterstitialAd = InterstitialAd(mContext, mContext.resources.getString(R.string.fb_interstitialad_id))
        AdSettings.addTestDevice("bf6f98c5-af25-4afb-9bbb-2bc305965db0");


        val interstitialAdListener = object :InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: com.facebook.ads.Ad?) {

            }

            override fun onAdLoaded(ad: com.facebook.ads.Ad?) {
                adListener.onAdLoaded()
            }

            override fun onAdClicked(ad: com.facebook.ads.Ad?) {

            }

            override fun onError(ad: com.facebook.ads.Ad?, adError: AdError?) {
                // Every onError becomes onAdFailedToLoad, and the AdError details are not passed
                // on.
                adListener.onAdFailedToLoad()
            }

            override fun onLoggingImpression(ad: com.facebook.ads.Ad?) {

            }

            override fun onInterstitialDismissed(ad: com.facebook.ads.Ad?) {
                adListener.onAdClosed()
            }

        }

        mInterstitialAd?.loadAd(
            mInterstitialAd?.buildLoadAdConfig()?.withAdListener(interstitialAdListener)
                ?.build()
        )

    }

    fun showFBInterstialAd(){
        // Does nothing if no ad is loaded or the loaded ad has been invalidated. No reload is
        // started here.
        if(mInterstitialAd!=null && mInterstitialAd?.isAdLoaded()==true){
            if(mInterstitialAd?.isAdInvalidated()==true){
                return
            }else
                mInterstitialAd?.show()
        }
    }

    interface FBInterstitialAdListener{
        fun onAdLoaded()
        fun onAdClosed()
        fun onAdFailedToLoad()
    }
}
