/*
 * Shows the Unity Ads rewarded placement "Rewarded_Android" and passes each SDK event to the
 * listener given in the constructor, after logging it to Firebase Analytics. loadUnityRewordAd
 * gets the analytics instance and initializes the SDK with a new UnityRewardAdsListener.
 * showRewardAds plays the placement only once the SDK reports it ready. The callbacks keep the
 * placement id and the finish state, so the listener can tell placements apart.
 */
package com.dalrerio.network.ads

import android.app.Activity
import android.os.Bundle
import com.dalrerio.network.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

class UnityRewardAdHelper(var context: Activity, var adListener: UnityRewardAdLister) {

    /**
     * Stays null until loadUnityRewordAd runs, so the safe calls skip logging for any event that
     * arrives earlier.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null


    interface UnityRewardAdLister {
        fun onUnityAdsReady(adUnitId: String)

        fun onUnityAdsStart(adUnitId: String)

        fun onUnityAdsFinish(adUnitId: String, finishState: UnityAds.FinishState)

        fun onUnityAdsError(adUnitId: String)
    }


    fun loadUnityRewordAd() {
        //Firebase Analytics Code
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("AdReqType", "Unity Reword Ad")
        mFirebaseAnalytics?.logEvent("AdsReq", bundle)
        // The game id comes from the unity_game_id string resource, and both trailing flags are
        // passed as false.
        UnityAds.initialize(
            context,
            context.getString(R.string.unity_game_id),
            UnityRewardAdsListener(),
            false,
            false
        )
    }


    inner class UnityRewardAdsListener : IUnityAdsListener {
        override fun onUnityAdsReady(adUnitId: String) {

            val bundle = Bundle()
            bundle.putString("ready_info", adUnitId)
            mFirebaseAnalytics?.logEvent("AdsReq_Reword_Ad_Ready", bundle)
            adListener.onUnityAdsReady(adUnitId)
        }

        override fun onUnityAdsStart(adUnitId: String) {

            val bundle = Bundle()
            bundle.putString("start_info", adUnitId)
            mFirebaseAnalytics?.logEvent("AdsReq_Reword_Ad_Start", bundle)
            adListener.onUnityAdsStart(adUnitId)
        }

        override fun onUnityAdsFinish(adUnitId: String, finishState: UnityAds.FinishState) {

            val bundle = Bundle()
            bundle.putString("finish_info", adUnitId)
            bundle.putString("finish_status", finishState.name)
            mFirebaseAnalytics?.logEvent("AdsReq_Reword_Ad_Finish", bundle)
            // Finish events for every placement reach the caller along with their state, so the
            // caller has to check adUnitId and finishState itself before granting a reward.
            adListener.onUnityAdsFinish(adUnitId, finishState)
            // Removed after the rewarded placement finishes. Later ready, start or error events stop reaching
            // adListener until loadUnityRewordAd registers a new listener.
            if (adUnitId == "Rewarded_Android") {
                UnityAds.removeListener(this)
            }
        }

        override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {


            val bundle = Bundle()
            bundle.putString("error_info", error.name)
            bundle.putString("error_msg", message)
            mFirebaseAnalytics?.logEvent("AdsReq_Reword_Ad_Error", bundle)
            adListener.onUnityAdsError(message)
        }
    }

    /**
     * If the placement is not ready, this returns without showing anything and without any
     * callback.
     */
    fun showRewardAds() {
        if (UnityAds.isReady("Rewarded_Android")) {
            UnityAds.show(context, "Rewarded_Android")
        }
    }

}
