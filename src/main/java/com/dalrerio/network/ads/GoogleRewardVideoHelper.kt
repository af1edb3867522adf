/*
 * Loads and shows a Google Mobile Ads rewarded ad and reports each stage to the
 * RewardedAdCallbackListener passed in. loadRewardedAd allows one request at a time, guarded by
 * mIsLoading, and keeps the result in mRewardedAd. isLoaded just checks whether that field is set.
 * showRewardedVideo attaches a dismissal callback and shows the stored ad, and dismissal clears
 * the field, so every showing needs a new load first.
 */
package com.dalrerio.network.ads

import android.app.Activity
import com.dalrerio.network.R
import com.dalrerio.network.helper.Debug
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

private const val TAG = "RewardVideoHelper"

class GoogleRewardVideoHelper(
    private val fActivity: Activity,
    var rewardedAdListener: RewardedAdCallbackListener
) {
    /**
     * Holds the last successfully loaded ad. A failed load or a dismissed ad sets it back to null.
     */
    var mRewardedAd: RewardedAd? = null
    /**
     * True from the start of a request until its load callback runs; both the success and failure
     * paths reset it, so a later call can load again.
     */
    var mIsLoading = false

    fun isLoaded(): Boolean {
        return mRewardedAd != null
    }

    fun loadRewardedAd() {
        // A call made while a request is pending only logs and returns; it neither queues another
        // load nor notifies the listener.
        if (!mIsLoading) {
            Debug.i(TAG, "onRewardedAd: if")
            // Skip while a load is already in progress.
            mIsLoading = true

            val adListener = object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    mIsLoading = false
                    Debug.i(TAG, "onRewardedAdLoaded")
                    // The ad is stored before the listener is told, so a caller that shows it from
                    // onRewardedAdLoaded finds it ready.
                    this@GoogleRewardVideoHelper.mRewardedAd = rewardedAd
                    rewardedAdListener.onRewardedAdLoaded(rewardedAd)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mIsLoading = false
                    rewardedAdListener.onRewardedAdFailedToLoad()
                    Debug.i(TAG, "onRewardedAdFailedToLoad")
                    mRewardedAd = null
                }
            }
            // The ad unit id comes from the google_reward_video_id string resource, and the result
            // arrives later through adListener.
            RewardedAd.load(fActivity, fActivity.getString(R.string.google_reward_video_id), AdRequest.Builder().build(), adListener)
        } else {
            Debug.i(TAG, "onRewardedAd: else")
        }
    }

    fun showRewardedVideo() {
        // With no stored ad this does nothing and no callback fires.
        if (mRewardedAd != null) {
            mRewardedAd!!.fullScreenContentCallback = object: FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // Clearing the field makes isLoaded return false after one showing, so the
                    // caller must call loadRewardedAd again before the next show.
                    mRewardedAd = null
                    rewardedAdListener.onRewardedAdClosed()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                }
            }
            // The reward lambda does not read the reward item's type or amount; it only reports
            // that a reward was earned.
            mRewardedAd!!.show(fActivity) { rewardItem -> // Handle the reward.
                rewardedAdListener.onUserEarnedReward()
                Debug.i(TAG, "onUserEarnedReward")
            }
        }
    }

    interface RewardedAdCallbackListener {
        fun onRewardedAdLoaded(rewardedAd: RewardedAd)
        fun onRewardedAdFailedToLoad()
        fun onRewardedAdClosed()
        fun onUserEarnedReward()
    }
}
