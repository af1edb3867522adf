/*
 * Handles Unity interstitial callbacks for the redeem history screen. When Unity reports the ad
 * ready, it shows it; when the ad starts and finishes, it records that. On a Unity error, it uses
 * stored priorities to pick another ad source. The two Ref holders are shared with the code that
 * creates this listener, so changes to isAdShow and priorityVal are visible on both sides. The
 * fragment provides the stored settings through usp and the loaders for the other networks.
 */
package com.dalrerio.network.ui.redeem

import com.dalrerio.network.ads.UnityInterstitialAdHelper
import com.dalrerio.network.helper.Debug
import kotlin.jvm.internal.Ref

internal class RedeemHistoryAdListener(private val isAdShow: Ref.BooleanRef, private val fragment: RedeemHistoryFragment, private val priorityVal: Ref.IntRef) :
    UnityInterstitialAdHelper.UnityInterstitialAdLister {
    /**
     * Acts only on the unit id Interstitial_Android, and only while no ad has started and the
     * fragment is resumed. A ready event that arrives while the screen is paused, or after a show
     * has begun, does nothing.
     */
    override fun onUnityAdsReady(adUnitId: String) {
        if (adUnitId == "Interstitial_Android") {
            if (!isAdShow.element) {
                if (fragment.isResumed) {
                    fragment.isUnityInterstitialAdFailedLoad = true
                    fragment.unityInterstitialAdHelper!!.showInterstitialAd()
                }
            }
        }
    }

    override fun onUnityAdsStart() {
        Debug.e("RedeemHistoryFragment", "Listener::onUnityAdsStart()")
        // Setting this flag stops later ready events from showing the ad a second time.
        isAdShow.element = true
        // Whatever priorityVal holds at this moment is stored under the redeem-history key, so it
        // reflects the last fallback choice made in onUnityAdsError.
        fragment.usp!!.saveInt("previous_ad_priority_for_redeem_history", priorityVal.element)
    }

    override fun onUnityAdsFinish() {
        Debug.e("RedeemHistoryFragment", "Listener::onUnityAdsFinish()")
        // Hands the finish over to the fragment's saveAdShowTime.
        fragment.saveAdShowTime()
    }

    /**
     * Falls back by walking priority ranks 1 to 4 and, within each rank, trying Google, then
     * Facebook, then custom ads. A network is taken only if its priority equals the rank, it
     * passes the comparison against the Unity priority, and its enable flag reads 1; the first
     * match loads and returns. Example: google_ads_priority 2, facebook_ads_priority 1,
     * unity_ads_priority 1, facebook_ads 1. At rank 1 Google is skipped, then Facebook passes 1 <=
     * 1 and loadFBAdAndShow(1) runs.
     */
    override fun onUnityAdsError() {
        fragment.isUnityInterstitialAdFailedLoad = true
        val priority_google_ads = fragment.usp!!.getInt("google_ads_priority")
        val priority_fb_ads = fragment.usp!!.getInt("facebook_ads_priority")
        val priority_unity_ads = fragment.usp!!.getInt("unity_ads_priority")
        val priority_custom_ads = fragment.usp!!.getInt("custom_ads_priority")

        if (priority_google_ads != null && priority_google_ads == 1) {
            if (priority_unity_ads!! <= priority_google_ads) {
                val isGoogleAdEnabled = fragment.usp?.getInt("google_ads")
                if (isGoogleAdEnabled != null && isGoogleAdEnabled == 1) {
                    fragment.loadGoogleAdAndShow(priority_google_ads)
                    return
                }
            }
        }
        if (priority_fb_ads != null && priority_fb_ads == 1) {
            if (priority_unity_ads!! <= priority_fb_ads) {
                val isFBAdEnabled = fragment.usp?.getInt("facebook_ads")
                if (isFBAdEnabled != null && isFBAdEnabled == 1) {
                    fragment.loadFBAdAndShow(priority_fb_ads)
                    return
                }
            }
        }
        // Custom ads also need isShowCustomAd() to be true; if it is false, the search moves on to
        // the next check.
        if (priority_custom_ads != null && priority_custom_ads == 1) {
            if (priority_unity_ads!! <= priority_custom_ads) {
                val ad_status = fragment.usp?.getInt("custom_ads")
                if (ad_status != null && ad_status == 1) {
                    if (fragment.isShowCustomAd()) {
                        fragment.loadCustomAd(priority_custom_ads)
                        return
                    }
                }
            }
        }
        // Reached only when no rank 1 source was loaded; ranks 3 and 4 below repeat the same
        // Google, Facebook, custom order.
        if (priority_google_ads != null && priority_google_ads == 2) {
            if (priority_unity_ads!! < priority_google_ads) {
                val isGoogleAdEnabled = fragment.usp?.getInt("google_ads")
                if (isGoogleAdEnabled != null && isGoogleAdEnabled == 1) {
                    fragment.loadGoogleAdAndShow(priority_google_ads)
                    return
                }
            }
        }
        if (priority_fb_ads != null && priority_fb_ads == 2) {
            if (priority_unity_ads!! <= priority_fb_ads) {
                val isFBAdEnabled = fragment.usp?.getInt("facebook_ads")
                if (isFBAdEnabled != null && isFBAdEnabled == 1) {
                    fragment.loadFBAdAndShow(priority_fb_ads)
                    return
                }
            }
        }
        if (priority_custom_ads != null && priority_custom_ads == 2) {
            if (priority_unity_ads!! < priority_custom_ads) {
                val ad_status = fragment.usp?.getInt("custom_ads")
                if (ad_status != null && ad_status == 1) {
                    if (fragment.isShowCustomAd()) {
                        fragment.loadCustomAd(priority_custom_ads)
                        return
                    }
                }
            }
        }
        if (priority_google_ads != null && priority_google_ads == 3) {
            if (priority_unity_ads!! < priority_google_ads) {
                val isGoogleAdEnabled = fragment.usp?.getInt("google_ads")
                if (isGoogleAdEnabled != null && isGoogleAdEnabled == 1) {
                    fragment.loadGoogleAdAndShow(priority_google_ads)
                    return
                }
            }
        }
        if (priority_fb_ads != null && priority_fb_ads == 3) {
            if (priority_unity_ads!! <= priority_fb_ads) {
                val isFBAdEnabled = fragment.usp?.getInt("facebook_ads")
                if (isFBAdEnabled != null && isFBAdEnabled == 1) {
                    fragment.loadFBAdAndShow(priority_fb_ads)
                    return
                }
            }
        }
        if (priority_custom_ads != null && priority_custom_ads == 3) {
            if (priority_unity_ads!! < priority_custom_ads) {
                val ad_status = fragment.usp?.getInt("custom_ads")
                if (ad_status != null && ad_status == 1) {
                    if (fragment.isShowCustomAd()) {
                        fragment.loadCustomAd(priority_custom_ads)
                        return
                    }
                }
            }
        }
        if (priority_google_ads != null && priority_google_ads == 4) {
            if (priority_unity_ads!! < priority_google_ads) {
                val isGoogleAdEnabled = fragment.usp?.getInt("google_ads")
                if (isGoogleAdEnabled != null && isGoogleAdEnabled == 1) {
                    fragment.loadGoogleAdAndShow(priority_google_ads)
                    return
                }
            }
        }
        if (priority_fb_ads != null && priority_fb_ads == 4) {
            if (priority_unity_ads!! <= priority_fb_ads) {
                val isFBAdEnabled = fragment.usp?.getInt("facebook_ads")
                if (isFBAdEnabled != null && isFBAdEnabled == 1) {
                    fragment.loadFBAdAndShow(priority_fb_ads)
                    return
                }
            }
        }
        if (priority_custom_ads != null && priority_custom_ads == 4) {
            if (priority_unity_ads!! < priority_custom_ads) {
                val ad_status = fragment.usp?.getInt("custom_ads")
                if (ad_status != null && ad_status == 1) {
                    if (fragment.isShowCustomAd()) {
                        fragment.loadCustomAd(priority_custom_ads)
                        return
                    }
                }
            }
        }

        // Reached only when no rank from 1 to 4 produced an ad, for example when the stored
        // priorities lie outside that range. Google is chosen if enabled and its priority is lower
        // than the custom priority, and unlike the ranked checks this path also writes
        // priorityVal.
        val isGoogleAdEnabled = fragment.usp?.getInt("google_ads")
        if (isGoogleAdEnabled == 1 && priority_google_ads!! < priority_custom_ads!!) {
            priorityVal.element = priority_google_ads
            fragment.loadGoogleAdAndShow(priorityVal.element)
            return
        }
        val isFBAdEnabled = fragment.usp?.getInt("facebook_ads")
        // Facebook is tried next under the same rule, again compared only against the custom
        // priority.
        if (isFBAdEnabled == 1 && priority_fb_ads!! < priority_custom_ads!!) {
            priorityVal.element = priority_fb_ads
            fragment.loadFBAdAndShow(priorityVal.element)
            return
        }
        val ad_status = fragment.usp?.getInt("custom_ads")
        // Custom ads win here only when enabled, ranked strictly before both Google and Facebook,
        // and allowed by isShowCustomAd(). Example: custom 0, Google 5, Facebook 6 loads the
        // custom ad. If nothing matches, no fallback ad is loaded.
        if (ad_status != null && ad_status == 1 && priority_custom_ads!! < priority_google_ads!! && priority_custom_ads < priority_fb_ads!!) {
            if (fragment.isShowCustomAd()) {
                priorityVal.element = priority_custom_ads
                fragment.loadCustomAd(priorityVal.element)
            }
        }
    }
}
