/*
 * Shows the Unity Ads interstitial placement "Interstitial_Android" from an Activity and forwards
 * each SDK event to a caller's listener after logging it to Firebase Analytics. load must run
 * first. It stores the listener, gets the analytics instance and initializes the SDK with an inner
 * UnityAdsListener that receives every callback. Callers then wait for onUnityAdsReady or poll
 * isReady before calling showInterstitialAd.
 */
package com.dalrerio.network.ads

import android.app.Activity
import android.os.Bundle
import com.dalrerio.network.R
import com.dalrerio.network.helper.Debug
import com.google.firebase.analytics.FirebaseAnalytics
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

private const val TAG = "UnityInterstitialAdHelper"

class UnityInterstitialAdHelper(var context: Activity) {

    /**
     * Stays null until load runs, and every logEvent goes through a safe call, so nothing is
     * logged before then.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * load sets this before UnityAds.initialize, so the SDK callbacks find it non-null. If it were
     * null when a callback arrives, the !! calls in UnityAdsListener would throw.
     */
    var adListener: UnityInterstitialAdLister? = null

    interface UnityInterstitialAdLister {
        fun onUnityAdsReady(adUnitId: String)

        fun onUnityAdsStart()

        fun onUnityAdsFinish()

        fun onUnityAdsError()
    }


    fun load(adListener1: UnityInterstitialAdLister) {

        adListener = adListener1
        //Firebase Analytics Code
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("AdReqType", "Unity Interstitial Ad")
        mFirebaseAnalytics?.logEvent("AdsReq", bundle)

        // The game id comes from the unity_game_id string resource, and the final false runs the
        // SDK outside test mode.
        UnityAds.initialize(
            context,
            context.getString(R.string.unity_game_id),
            UnityAdsListener(),
            false
        )
    }

    /**
     * Receives events for every placement, not just "Interstitial_Android". Only ready passes the
     * id on, so start and error reach adListener without any placement to tell them apart; finish
     * reaches adListener only for "Interstitial_Android".
     */
    inner class UnityAdsListener : IUnityAdsListener {
        override fun onUnityAdsReady(adUnitId: String) {


            val bundle = Bundle()
            bundle.putString("ready_info", adUnitId)
            mFirebaseAnalytics?.logEvent("AdsReq_Interstitial_Ad_Ready", bundle)
            adListener!!.onUnityAdsReady(adUnitId)
        }

        override fun onUnityAdsStart(adUnitId: String) {


            val bundle = Bundle()
            bundle.putString("start_info", adUnitId)
            mFirebaseAnalytics?.logEvent("AdsReq_Interstitial_Ad_Start", bundle)
            adListener!!.onUnityAdsStart()
        }

        override fun onUnityAdsFinish(adUnitId: String, finishState: UnityAds.FinishState) {


            val bundle = Bundle()
            bundle.putString("finish_info", adUnitId)
            bundle.putString("finish_status", finishState.name)
            mFirebaseAnalytics?.logEvent("AdsReq_Interstitial_Ad_Finish", bundle)
            if (adUnitId == "Interstitial_Android") {
                adListener!!.onUnityAdsFinish()
            }
        }

        override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {


            val bundle = Bundle()
            bundle.putString("error_info", error.name)
            bundle.putString("error_msg", message)
            mFirebaseAnalytics?.logEvent("AdsReq_Interstitial_Ad_Error", bundle)
            adListener!!.onUnityAdsError()
        }

    }


    /**
     * When the placement is not ready this does nothing and sends no callback, so a caller has no
     * signal that the show was skipped.
     */
    fun showInterstitialAd() {
        if (UnityAds.isReady("Interstitial_Android")) {
            UnityAds.show(context, "Interstitial_Android")
            Debug.e("TAG","isReady--Interstitial_Android")
        }

    }

    /**
     * Gives the same readiness check that showInterstitialAd uses, so a true result means a show
     * call right after it will go ahead.
     */
    fun isReady(): Boolean {
        if (UnityAds.isReady("Interstitial_Android")) {
            return true
        } else return false
    }
}
