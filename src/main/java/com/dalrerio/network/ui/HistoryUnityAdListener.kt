/*
 * Handles Unity interstitial events for HistoryFragment: it shows the ad once it is ready, records
 * its priority when it starts and, on error, picks a fallback network. isAdShow, created false by
 * loadUnityAdAndShow, guards against a second show. priority is the IntRef whose value is saved as
 * previous_ad_priority_history and rewritten when the last-resort branch chooses another network.
 */
package com.dalrerio.network.ui

import com.dalrerio.network.MainActivity.App
import com.dalrerio.network.ads.UnityInterstitialAdHelper
import com.dalrerio.network.helper.Debug
import kotlin.jvm.internal.Ref

class HistoryUnityAdListener(
    private val isAdShow: Ref.BooleanRef,
    private val fragment: HistoryFragment,
    private val priority: Ref.IntRef,
) :
    UnityInterstitialAdHelper.UnityInterstitialAdLister {
    override fun onUnityAdsReady(adUnitId: String) {
        // Only the Interstitial_Android placement is shown, only before it has started and only
        // while the fragment is resumed. Setting the fragment's failure flag first makes later
        // loadUnityAdAndShow calls return, so this instance requests no further Unity
        // interstitials.
        if (adUnitId == "Interstitial_Android" && !isAdShow.element && fragment.isResumed) {
            fragment.isUnityInterstitialAdFailedLoad = true
            fragment.unityInterstitialAdHelper!!.showInterstitialAd()
        }
    }

    /**
     * Marks the ad as started, which stops later ready callbacks from showing it again, and
     * records its priority for the rotation.
     */
    override fun onUnityAdsStart() {
        Debug.e("HistoryFragment", "Listener::onUnityAdsStart()")
        isAdShow.element = true
        App.usp!!.saveInt("previous_ad_priority_history", priority.element)
    }

    /**
     * Finishing counts the same as a closed interstitial on the other networks: the ad counter
     * goes up and a new start time is saved.
     */
    override fun onUnityAdsFinish() {
        App.usp?.increaseAdShowCountOfHistory()
        fragment.myAdsForHistory?.saveStartTime()
    }

    /**
     * Marks Unity failed, then reads all four priorities fresh from App.usp.
     */
    override fun onUnityAdsError() {
        fragment.isUnityInterstitialAdFailedLoad = true

        val googleAdPriority = App.usp!!.getInt("google_ads_priority")
        val facebookAdPriority = App.usp!!.getInt("facebook_ads_priority")
        val unityAdPriority = App.usp!!.getInt("unity_ads_priority")
        val customAdPriority = App.usp!!.getInt("custom_ads_priority")

        // Try networks in priority order; a network only counts if it is enabled
        when (true) {
            (googleAdPriority == 1 && unityAdPriority!! <= googleAdPriority && App.usp?.getInt("google_ads") == 1) -> {
                // In when(true) the first true condition runs. At rank 1, any enabled network with
                // priority at least Unity's qualifies. At ranks 2 to 4 Facebook still needs only
                // >=, while Google and custom need strictly more; custom also needs
                // isShowCustomAd. Example: Unity 2 fails and Facebook 2 is enabled; the rank-2
                // Facebook branch matches because 2 <= 2.
                fragment.loadGoogleAdAndShow(googleAdPriority)
                return
            }

            (facebookAdPriority == 1 && unityAdPriority!! <= facebookAdPriority && App.usp?.getInt("facebook_ads") == 1) -> {
                fragment.loadFBAdAndShow(facebookAdPriority)
                return
            }

            (customAdPriority == 1 && unityAdPriority!! <= customAdPriority && App.usp?.getInt("custom_ads") == 1 && fragment.myAdsForHistory?.isShowCustomAd!!) -> {
                fragment.loadCustomAd(customAdPriority)
                return
            }

            (googleAdPriority == 2 && unityAdPriority!! < googleAdPriority && App.usp?.getInt("google_ads") == 1) -> {
                fragment.loadGoogleAdAndShow(googleAdPriority)
                return
            }

            (facebookAdPriority == 2 && unityAdPriority!! <= facebookAdPriority && App.usp?.getInt("facebook_ads") == 1) -> {
                fragment.loadFBAdAndShow(facebookAdPriority)
                return
            }


            (customAdPriority == 2 && unityAdPriority!! < customAdPriority && App.usp?.getInt("custom_ads") == 1 && fragment.myAdsForHistory?.isShowCustomAd!!) -> {
                fragment.loadCustomAd(customAdPriority)
                return

            }

            (googleAdPriority == 3 && unityAdPriority!! < googleAdPriority && App.usp?.getInt("google_ads") == 1) -> {
                fragment.loadGoogleAdAndShow(googleAdPriority)
                return
            }

            (facebookAdPriority == 3 && unityAdPriority!! <= facebookAdPriority && App.usp?.getInt("facebook_ads") == 1) -> {
                fragment.loadFBAdAndShow(facebookAdPriority)
                return
            }

            (customAdPriority == 3 && unityAdPriority!! < customAdPriority && App.usp?.getInt("custom_ads") == 1 && fragment.myAdsForHistory?.isShowCustomAd!!) -> {
                fragment.loadCustomAd(customAdPriority)
                return
            }

            (googleAdPriority == 4 && unityAdPriority!! < googleAdPriority && App.usp?.getInt("google_ads") == 1) -> {
                fragment.loadGoogleAdAndShow(googleAdPriority)
                return
            }

            (facebookAdPriority == 4 && unityAdPriority!! <= facebookAdPriority && App.usp?.getInt("facebook_ads") == 1) -> {
                fragment.loadFBAdAndShow(facebookAdPriority)
                return
            }

            (customAdPriority == 4 && unityAdPriority!! < customAdPriority && App.usp?.getInt("custom_ads") == 1 && fragment.myAdsForHistory?.isShowCustomAd!!) -> {
                fragment.loadCustomAd(customAdPriority)
                return
            }
            else -> {}
        }


        // Reached when no ranked branch returned. It picks Google if below custom's priority, else
        // Facebook if below custom's, else custom if below both. The choice is written into
        // priority before loading, and equal priorities match no branch.
        when (true) {
            (App.usp?.getInt("google_ads") == 1 && googleAdPriority!! < customAdPriority!!) -> {
                priority.element = googleAdPriority
                fragment.loadGoogleAdAndShow(priority.element)
            }

            (App.usp?.getInt("facebook_ads") == 1 && facebookAdPriority!! < customAdPriority!!) -> {

                priority.element = facebookAdPriority
                fragment.loadFBAdAndShow(priority.element)
            }

            (App.usp?.getInt("custom_ads") == 1 && customAdPriority!! < googleAdPriority!! && customAdPriority < facebookAdPriority!!) -> {
                if (fragment.myAdsForHistory?.isShowCustomAd!!) {
                    priority.element = customAdPriority
                    fragment.loadCustomAd(priority.element)
                }
            }
            else -> {}
        }
    }
}
