/*
 * Initializes Unity Ads and places a 320 by 50 Unity banner into a LinearLayout, logging requests,
 * loads and failures to Firebase Analytics. load should run first, because it sets up the SDK and
 * the analytics instance that the banner callbacks use. show replaces any earlier banner. The
 * shared UnityBannerListener forwards every banner event to the UnityBannerAdLister passed to the
 * latest show call.
 */
package com.dalrerio.network.ads

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import com.dalrerio.network.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class UnityBannerAdHelper(var context: Activity) {

    var unityBannerListener: UnityBannerAdLister? = null
    var bottomBanner: BannerView? = null
    /**
     * One listener instance is reused for every banner this helper creates.
     */
    var bannerListener: UnityBannerListener

    /**
     * Set only in load; the callbacks use safe calls, so without load no banner events are logged.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    init {
        bannerListener = UnityBannerListener()
    }


    /*
    * Load Ads
    * */

    fun load(mContext: Activity) {

        //Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val param: Bundle = Bundle()
        param.putString("AdReqType", "Unity Banner Ad")
        mFirebaseAnalytics?.logEvent("AdsReq", param)
        UnityAds.initialize(mContext, mContext.getString(R.string.unity_game_id), null, false, false)
    }


    /*
    * Show Ads
    * */

    fun show(mContext: Activity, adListener1: UnityBannerAdLister, linearLayout: LinearLayout) {

        // Destroying the previous banner first keeps one live banner per helper.
        bottomBanner?.destroy()
        bottomBanner = BannerView(mContext, "Banner_Android", UnityBannerSize(320, 50))
        // Stored before load so the forwarding listener has a target when callbacks arrive.
        unityBannerListener = adListener1

        //Setting IBANNER Listerner

        bottomBanner?.setListener(bannerListener)

        // Emptying the container keeps earlier views from stacking beside the new banner.
        linearLayout.removeAllViews()
        linearLayout.addView(bottomBanner)
        bottomBanner?.load()
    }

    inner class UnityBannerListener : BannerView.IListener {
        override fun onBannerLoaded(bannerAdView: BannerView) {

            val param = android.os.Bundle()
            param.putString("loaded_info", bannerAdView.placementId)
            mFirebaseAnalytics?.logEvent("AdsReq_Banner_Ad_Loaded", param)
            // show sets unityBannerListener before it loads each banner, so the assertion holds
            // for banners created here.
            unityBannerListener!!.onBannerLoaded(bannerAdView)

        }

        override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
            val param = android.os.Bundle()
            param.putString("error_info", errorInfo.errorMessage)
            mFirebaseAnalytics?.logEvent("AdsReq_Banner_Ad_Fail", param)

            unityBannerListener!!.onBannerFailedToLoad(bannerAdView, errorInfo)

        }

        override fun onBannerClick(bannerAdView: BannerView) {
            unityBannerListener!!.onBannerClick(bannerAdView)

        }

        override fun onBannerLeftApplication(bannerAdView: BannerView) {
            unityBannerListener!!.onBannerLeftApplication(bannerAdView)

        }
    }

    interface UnityBannerAdLister {
        fun onBannerLoaded(bannerAdView: BannerView)
        fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo)
        fun onBannerLeftApplication(bannerAdView: BannerView)
        fun onBannerClick(bannerAdView: BannerView)
    }
}
