package com.dalrerio.network.ui

import com.dalrerio.network.MainActivity
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.ui.user.CustomAdFragment
import kotlin.jvm.internal.Ref

/**
 * The priority box is shared with whoever created this listener, so writes made here are visible
 * to that caller. The value is read back when the custom ad loads.
 */
class HistoryCustomAdListener(private val priority: Ref.IntRef, private val fragment: HistoryFragment) : CustomAdFragment.OnCustomAdListener {
    override fun onCustomAdLoaded() {
        Debug.d(MainActivity.App.TAG, "Listener::onCustomAdLoaded()")
        // Records which priority produced the last loaded custom ad on the history screen.
        MainActivity.App.usp!!.saveInt("previous_ad_priority_history", priority.element)
    }

    override fun onCustomAdLoadFailed() {
        //custom ad failed to load, so try the next network ( google, fb or unity ) in priority order
        //a network is only tried when its priority is lower than the custom ad priority and it is enabled
        val priorityG: Int? = MainActivity.App.usp!!.getInt("google_ads_priority")
        val priorityF: Int? = MainActivity.App.usp!!.getInt("facebook_ads_priority")
        val priorityU: Int? = MainActivity.App.usp!!.getInt("unity_ads_priority")
        val priorityC: Int? = MainActivity.App.usp!!.getInt("custom_ads_priority")
        //load google
        if (priorityG != null) {
            // priorityC is unwrapped only after a network matches the rank, so a null custom
            // priority throws only at that point.
            if (priorityG == 1 && priorityC!! < priorityG && MainActivity.App.usp?.getInt("google_ads") == 1) {

                fragment.loadGoogleAdAndShow(priorityG)
                return
            }
        }
        //load fb
        if (priorityF != null) {
            if (priorityF == 1 && priorityC!! < priorityF && MainActivity.App.usp?.getInt("facebook_ads") == 1) {

                fragment.loadFBAdAndShow(priorityF)
                return
            }
        }
        //load unity
        if (priorityU != null) {
            if (priorityU == 1 && priorityC!! < priorityU && MainActivity.App.usp?.getInt("unity_ads") == 1) {

                fragment.loadUnityAdAndShow(priorityU)
                return
            }
        }


        //load google
        if (priorityG != null) {
            if (priorityG == 2 && priorityC!! < priorityG && MainActivity.App.usp?.getInt("google_ads") == 1) {

                fragment.loadGoogleAdAndShow(priorityG)
                return
            }
        }
        //load fb
        if (priorityF != null) {
            if (priorityF == 2 && priorityC!! < priorityF && MainActivity.App.usp?.getInt("facebook_ads") == 1) {

                fragment.loadFBAdAndShow(priorityF)
                return
            }
        }

        //load unity
        if (priorityU != null) {
            if (priorityU == 2 && priorityC!! < priorityU && MainActivity.App.usp?.getInt("unity_ads") == 1) {

                fragment.loadUnityAdAndShow(priorityU)
                return
            }
        }

        //load google
        if (priorityG != null) {
            if (priorityG == 3 && priorityC!! < priorityG && MainActivity.App.usp?.getInt("google_ads") == 1) {

                fragment.loadGoogleAdAndShow(priorityG)
                return
            }
        }
        //load fb
        if (priorityF != null) {
            if (priorityF == 3 && priorityC!! < priorityF && MainActivity.App.usp?.getInt("facebook_ads") == 1) {

                fragment.loadFBAdAndShow(priorityF)
                return
            }
        }

        //load unity
        if (priorityU != null) {
            if (priorityU == 3 && priorityC!! < priorityU && MainActivity.App.usp?.getInt("unity_ads") == 1) {

                fragment.loadUnityAdAndShow(priorityU)
                return
            }
        }


        //load google
        if (priorityG != null) {
            if (priorityG == 4 && priorityC!! < priorityG && MainActivity.App.usp?.getInt("google_ads") == 1) {

                fragment.loadGoogleAdAndShow(priorityG)
                return
            }
        }
        //load fb
        if (priorityF != null) {
            if (priorityF == 4 && priorityC!! < priorityF && MainActivity.App.usp?.getInt("facebook_ads") == 1) {

                fragment.loadFBAdAndShow(priorityF)
                return
            }
        }

        //load unity
        if (priorityU != null) {
            if (priorityU == 4 && priorityC!! < priorityU && MainActivity.App.usp?.getInt("unity_ads") == 1) {

                fragment.loadUnityAdAndShow(priorityU)

                return
            }
        }


        // Reached when no enabled network at ranks 1 to 4 was above the custom priority. This
        // picks the enabled network with the strictly smallest number and ignores the custom priority.
        // With a tie for smallest, such as google 5, fb 5 and unity 6, nothing loads. All three
        // priorities must be non-null here.
        val enabledG = MainActivity.App.usp?.getInt("google_ads") == 1
        val enabledF = MainActivity.App.usp?.getInt("facebook_ads") == 1
        val enabledU = MainActivity.App.usp?.getInt("unity_ads") == 1
        if (enabledG && (!enabledF || priorityG!! < priorityF!!) && (!enabledU || priorityG!! < priorityU!!)) {
            //load google
            priority.element = priorityG!!

            fragment.loadGoogleAdAndShow(priority.element)
        } else if (enabledF && (!enabledG || priorityF!! < priorityG!!) && (!enabledU || priorityF!! < priorityU!!)) {
            //load FB
            priority.element = priorityF!!

            fragment.loadFBAdAndShow(priority.element)
        } else if (enabledU && (!enabledG || priorityU!! < priorityG!!) && (!enabledF || priorityU!! < priorityF!!)) {
            //load Unity
            fragment.loadUnityAdAndShow(priorityU!!)
        }

    }

    override fun onCustomAdRewarded() {
        Debug.d(MainActivity.App.TAG, "Listener::onCustomAdRewarded()")
    }

    /**
     * The show count and start time are updated only after the user closes the ad. saveStartTime
     * is skipped when myAdsForHistory is null.
     */
    override fun onCustomAdClosed() {
        Debug.d(MainActivity.App.TAG, "Listener::onCustomAdClosed()")
        MainActivity.App.usp?.increaseAdShowCountOfHistory()
        fragment.myAdsForHistory?.saveStartTime()
    }
}
