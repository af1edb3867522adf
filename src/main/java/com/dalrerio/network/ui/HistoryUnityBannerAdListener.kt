/*
 * Handles Unity banner events for HistoryFragment's bottom banner. A loaded banner records its
 * priority under previous_ad_priority_history_for_banner. A failed one marks Unity banners failed
 * and loads a Google or Facebook banner instead. priority is an IntRef so the last-resort branch
 * can store the network it switches to.
 */
package com.dalrerio.network.ui

import com.dalrerio.network.MainActivity.App
import com.dalrerio.network.ads.UnityBannerAdHelper
import com.dalrerio.network.helper.Debug
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import kotlin.jvm.internal.Ref

class HistoryUnityBannerAdListener(
    private val priority: Ref.IntRef,
    private val fragment: HistoryFragment,
) : UnityBannerAdHelper.UnityBannerAdLister {

    /**
     * Only a Unity banner that actually loads moves the banner rotation position to its priority.
     */
    override fun onBannerLoaded(bannerAdView: BannerView) {
        Debug.e("Banner_tag", "onBannerLoaded")
        App.usp!!.saveInt("previous_ad_priority_history_for_banner", priority.element)
    }

    /**
     * The failure flag stays set, so loadUnityBannerAdAndShow returns at once for the rest of this
     * fragment instance.
     */
    override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
        Debug.e("Banner_tag", "BannerFailedToLoad")
        fragment.isUnityBannerAdFailedLoad = true

        val googleAdPriority = App.usp!!.getInt("google_ads_priority")
        val facebookAdPriority = App.usp!!.getInt("facebook_ads_priority")
        val unityAdPriority = App.usp!!.getInt("unity_ads_priority")

        // Try networks in priority order; a network only counts if it is enabled
        when (true) {
            (googleAdPriority == 1 && unityAdPriority!! < googleAdPriority && App.usp?.getInt("google_ads") == 1) -> {
                // The ranked pass covers ranks 1 to 4 with Google before Facebook in each rank,
                // and only priorities strictly above Unity's qualify. Example: Unity 2 fails with
                // Google 1 and Facebook 3 enabled. Google is skipped because 2 < 1 is false, and
                // the Facebook branch at rank 3 loads.
                fragment.loadGoogleBannerAdAndShow(googleAdPriority)
                return
            }

            (facebookAdPriority == 1 && unityAdPriority!! < facebookAdPriority && App.usp?.getInt("facebook_ads") == 1) -> {
                fragment.loadFBBannerAdAndShow(facebookAdPriority)
                return
            }

            (googleAdPriority == 2 && unityAdPriority!! < googleAdPriority && App.usp?.getInt("google_ads") == 1) -> {
                fragment.loadGoogleBannerAdAndShow(googleAdPriority)
                return
            }

            (facebookAdPriority == 2 && unityAdPriority!! < facebookAdPriority && App.usp?.getInt("facebook_ads") == 1) -> {
                fragment.loadFBBannerAdAndShow(facebookAdPriority)
                return
            }

            (googleAdPriority == 3 && unityAdPriority!! < googleAdPriority && App.usp?.getInt("google_ads") == 1) -> {
                fragment.loadGoogleBannerAdAndShow(googleAdPriority)
                return
            }

            (facebookAdPriority == 3 && unityAdPriority!! < facebookAdPriority && App.usp?.getInt("facebook_ads") == 1) -> {
                fragment.loadFBBannerAdAndShow(facebookAdPriority)
                return
            }

            (googleAdPriority == 4 && unityAdPriority!! < googleAdPriority && App.usp?.getInt("google_ads") == 1) -> {
                fragment.loadGoogleBannerAdAndShow(googleAdPriority)
                return
            }

            (facebookAdPriority == 4 && unityAdPriority!! < facebookAdPriority && App.usp?.getInt("facebook_ads") == 1) -> {
                fragment.loadFBBannerAdAndShow(facebookAdPriority)
                return
            }
            else -> {}
        }
        
        
        // As a last resort, Google loads when enabled and lower than both Facebook's and Unity's
        // priority, else Facebook when enabled and lower than both Google's and Unity's; ties load
        // nothing.
        when (true) {
            (App.usp?.getInt("google_ads") == 1 && googleAdPriority!! < facebookAdPriority!! && googleAdPriority < unityAdPriority!!) -> {
                priority.element = googleAdPriority
                fragment.loadGoogleBannerAdAndShow(priority.element)
            }

            (App.usp?.getInt("facebook_ads") == 1 && facebookAdPriority!! < googleAdPriority!! && facebookAdPriority < unityAdPriority!!) -> {
                priority.element = facebookAdPriority
                fragment.loadFBBannerAdAndShow(priority.element)
            }
            else -> {}
        }

    }

    /**
     * Clicks and leaving the app are only logged.
     */
    override fun onBannerClick(bannerAdView: BannerView) {
        Debug.e("Banner_tag", "onBannerClick")
    }

    override fun onBannerLeftApplication(bannerAdView: BannerView) {
        Debug.e("Banner_tag", "onBannerLeftApplication")
    }
}
