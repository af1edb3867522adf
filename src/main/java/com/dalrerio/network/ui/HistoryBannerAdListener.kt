/*
 * Handles the history screen's Google banner ad results. On success it saves the shared priority
 * holder's value as the previous banner priority. On failure it flags the fragment's Google banner
 * as failed and picks a Facebook or Unity banner load from the stored network priorities and
 * enabled flags. The Ref.IntRef is held by reference, so its writes here are visible to anything
 * else that holds it.
 */
package com.dalrerio.network.ui

import com.dalrerio.network.MainActivity
import com.dalrerio.network.ads.GoogleBannerAdHelper
import com.dalrerio.network.helper.Debug
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

class HistoryBannerAdListener(private val priority: Ref.IntRef, private val fragment: HistoryFragment) : GoogleBannerAdHelper.GoogleBannerAdListener {
    override fun onAdLoaded() {
        Debug.e("HistoryFragment", "onAdLoaded")

        // Saves whatever the shared holder holds now: in onAdFailedToLoad only the last fallback
        // branches write it, and the ranked branches do not.
        MainActivity.App.usp!!.saveInt("previous_ad_priority_history_for_banner", priority.element)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        //google failed to load, so only fb and unity remain
        fragment.isGoogleBannerAdFailedLoad = true
        Debug.e("HistoryFragment", "onAdFailedToLoad--${adError.message}")
        val priorityG: Int? = MainActivity.App.usp!!.getInt("google_ads_priority")
        val priorityF: Int? = MainActivity.App.usp!!.getInt("facebook_ads_priority")
        val priorityU: Int? = MainActivity.App.usp!!.getInt("unity_ads_priority")
        //load fb
        if (priorityF != null) {
            // Ranks 1 to 4 are tried in order, Facebook before Unity at each rank. A network
            // qualifies at its rank only when its priority is above Google's and its enabled flag
            // is 1. Example: Google 1, Facebook 3, Unity 2, both enabled; rank 1 matches nothing,
            // then rank 2 loads Unity with 2.
            if (priorityF == 1 && priorityG!! < priorityF && MainActivity.App.usp?.getInt("facebook_ads") == 1) {

                fragment.loadFBBannerAdAndShow(priorityF)
                return
            }
        }
        //load unity
        if (priorityU != null) {
            if (priorityU == 1 && priorityG!! < priorityU && MainActivity.App.usp?.getInt("unity_ads") == 1) {

                fragment.loadUnityBannerAdAndShow(priorityU)
                return
            }
        }

        //load fb
        if (priorityF != null) {
            if (priorityF == 2 && priorityG!! < priorityF && MainActivity.App.usp?.getInt("facebook_ads") == 1) {

                fragment.loadFBBannerAdAndShow(priorityF)
                return
            }
        }

        //load unity
        if (priorityU != null) {
            if (priorityU == 2 && priorityG!! < priorityU && MainActivity.App.usp?.getInt("unity_ads") == 1) {

                fragment.loadUnityBannerAdAndShow(priorityU)
                return
            }
        }

        //load fb
        if (priorityF != null) {
            if (priorityF == 3 && priorityG!! < priorityF && MainActivity.App.usp?.getInt("facebook_ads") == 1) {

                fragment.loadFBBannerAdAndShow(priorityF)
                return
            }
        }

        //load unity
        if (priorityU != null) {
            if (priorityU == 3 && priorityG!! < priorityU && MainActivity.App.usp?.getInt("unity_ads") == 1) {

                fragment.loadUnityBannerAdAndShow(priorityU)
                return
            }
        }


        //load fb
        if (priorityF != null) {
            if (priorityF == 4 && priorityG!! < priorityF && MainActivity.App.usp?.getInt("facebook_ads") == 1) {

                fragment.loadFBBannerAdAndShow(priorityF)
                return
            }
        }

        //load unity
        if (priorityU != null) {
            if (priorityU == 4 && priorityG!! < priorityU && MainActivity.App.usp?.getInt("unity_ads") == 1) {

                fragment.loadUnityBannerAdAndShow(priorityU)

                return
            }
        }


        // Reached when no ranked branch matched, for example Google 3, Facebook 1, Unity 2:
        // Facebook loads with 1 because 1 < 2. When Facebook is enabled, both the Facebook and
        // Unity priorities must be non-null here. If neither test holds, nothing loads.
        if (MainActivity.App.usp?.getInt("facebook_ads") == 1 && priorityF!! < priorityU!!) {
            //load fb
            priority.element = priorityF

            fragment.loadFBBannerAdAndShow(priority.element)
        } else if (MainActivity.App.usp?.getInt("unity_ads") == 1 && priorityU!! < priorityG!!) {
            //load Unity
            priority.element = priorityU

            fragment.loadUnityBannerAdAndShow(priority.element)
        }


    }

    override fun onAdClicked() {
        Debug.e("HistoryFragment", "onAdClicked")
    }


    override fun onAdClosed() {
        Debug.e("HistoryFragment", "onAdClosed")
    }
}
