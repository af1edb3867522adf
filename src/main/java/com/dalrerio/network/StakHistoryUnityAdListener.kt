/*
 * Handles Unity interstitial callbacks for StakHistoryActivity: it shows the ad once loaded, and
 * on error it passes control to another ad network. The BooleanRef and IntRef are shared with
 * whoever builds the listener, so writing isAdShow or priority here is seen by that caller too.
 * The usual sequence is ready, then start, then finish. Start blocks any further show call and
 * stores the current priority, and finish has the activity record the show time.
 */
package com.dalrerio.network

import com.dalrerio.network.ads.UnityInterstitialAdHelper
import com.dalrerio.network.helper.Debug
import kotlin.jvm.internal.Ref

class StakHistoryUnityAdListener(
    private val isAdShow: Ref.BooleanRef,
    private val activity: StakHistoryActivity,
    private val priority: Ref.IntRef
) : UnityInterstitialAdHelper.UnityInterstitialAdLister {
    /**
     * Shows only for the "Interstitial_Android" unit, only while no ad has started and the
     * activity is not finishing, so a second ready callback after start does nothing.
     */
    override fun onUnityAdsReady(adUnitId: String) {
        if(adUnitId.equals("Interstitial_Android") && !isAdShow.element && !activity.isFinishing){
            activity.isUnityIntertitialAdFailedLoad = true
            activity.unityInterstitialAdHelper!!.showInterstitialAd()
        }
    }

    /**
     * Persists the priority held in the shared ref, which onUnityAdsError may have changed, under
     * the stake-history key so the activity can read back which priority last produced an ad.
     */
    override fun onUnityAdsStart() {
        Debug.e("StakeHistoryActivity", "Listener::onUnityAdsStart()")
        isAdShow.element = true
        activity.usp!!.saveInt("previous_ad_priority_for_stake_history", priority.element)
    }

    /**
     * The activity records when this ad ended.
     */
    override fun onUnityAdsFinish() {
        activity.saveAdShowTime()
    }

    // Unity failed: try the other enabled networks in priority order, then fall back to the lowest priority value
    override fun onUnityAdsError() {
        activity.isUnityIntertitialAdFailedLoad = true
        val googlePriority = activity.usp!!.getInt("google_ads_priority")
        val facebookPriority = activity.usp!!.getInt("facebook_ads_priority")
        val unityPriority = activity.usp!!.getInt("unity_ads_priority")
        val customPriority = activity.usp!!.getInt("custom_ads_priority")
        // Tiers run from priority 1 to 4, and within a tier the order is Google, then Facebook,
        // then custom. For example, with unity 1, google 2, facebook 3 and google_ads 1, tier 1
        // finds no match and tier 2 calls loadGoogleAdAndShow(2). unity_ads_priority is read with
        // !!, so it is expected to be stored.
        if (googlePriority!=null && googlePriority == 1 && (unityPriority!! <= googlePriority) && activity.usp?.getInt("google_ads") == 1) {
            activity.loadGoogleAdAndShow(googlePriority)
            return
        }
        if (facebookPriority!=null && facebookPriority == 1 && (unityPriority!! <= facebookPriority) && activity.usp?.getInt("facebook_ads") == 1) {
            activity.loadFBAdAndShow(facebookPriority)
            return
        }
        if (customPriority!=null && customPriority == 1 && (unityPriority!! <= customPriority) && activity.usp?.getInt("custom_ads") == 1 && activity.isShowCustomAd) {
            activity.loadCustomAd(customPriority)
            return
        }
        if (googlePriority!=null && googlePriority == 2 && (unityPriority!! < googlePriority) && activity.usp?.getInt("google_ads") == 1) {
            activity.loadGoogleAdAndShow(googlePriority)
            return
        }
        if (facebookPriority!=null && facebookPriority == 2 && (unityPriority!! <= facebookPriority) && activity.usp?.getInt("facebook_ads") == 1) {
            activity.loadFBAdAndShow(facebookPriority)
            return
        }
        if (customPriority!=null && customPriority == 2 && (unityPriority!! < customPriority) && activity.usp?.getInt("custom_ads") == 1 && activity.isShowCustomAd) {
            activity.loadCustomAd(customPriority)
            return
        }
        if (googlePriority!=null && googlePriority == 3 && (unityPriority!! < googlePriority) && activity.usp?.getInt("google_ads") == 1) {
            activity.loadGoogleAdAndShow(googlePriority)
            return
        }
        if (facebookPriority!=null && facebookPriority == 3 && (unityPriority!! <= facebookPriority) && activity.usp?.getInt("facebook_ads") == 1) {
            activity.loadFBAdAndShow(facebookPriority)
            return
        }
        if (customPriority!=null && customPriority == 3 && (unityPriority!! < customPriority) && activity.usp?.getInt("custom_ads") == 1 && activity.isShowCustomAd) {
            activity.loadCustomAd(customPriority)
            return
        }
        if (googlePriority!=null && googlePriority == 4 && (unityPriority!! < googlePriority) && activity.usp?.getInt("google_ads") == 1) {
            activity.loadGoogleAdAndShow(googlePriority)
            return
        }
        if (facebookPriority!=null && facebookPriority == 4 && (unityPriority!! <= facebookPriority) && activity.usp?.getInt("facebook_ads") == 1) {
            activity.loadFBAdAndShow(facebookPriority)
            return
        }
        if (customPriority!=null && customPriority == 4 && (unityPriority!! < customPriority) && activity.usp?.getInt("custom_ads") == 1 && activity.isShowCustomAd) {
            activity.loadCustomAd(customPriority)
            return
        }
        // Reached only when no network matched tiers 1 to 4. It picks Google or Facebook when that
        // network's priority is lower than custom's, and it writes the chosen value into the
        // shared ref.
        if (activity.usp?.getInt("google_ads") == 1 && googlePriority!! < customPriority!!) {
            priority.element = googlePriority
            activity.loadGoogleAdAndShow(priority.element)
            return
        }
        if (activity.usp?.getInt("facebook_ads") == 1 && facebookPriority!! < customPriority!!) {
            priority.element = facebookPriority
            activity.loadFBAdAndShow(facebookPriority)
            return
        }
        // Custom wins only if its priority is below both Google's and Facebook's and custom ads
        // are currently allowed; otherwise no ad is loaded.
        if (activity.usp?.getInt("custom_ads") == 1 && customPriority!! < googlePriority!! && customPriority < facebookPriority!! && activity.isShowCustomAd) {
            priority.element = customPriority
            activity.loadCustomAd(priority.element)
        }
    }
}
