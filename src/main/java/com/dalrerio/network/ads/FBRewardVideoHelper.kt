/*
 * Loads and shows a Facebook Audience Network rewarded video and passes its events to the
 * FBRewardedAdCallbackListener given at construction. loadFBRewardedAd reads a stored user id from
 * the "myPrf" shared preferences and replaces any earlier ad held in rewardedVideoAd. It then
 * loads the new ad with reward data attached, and showFBRewardedVideo plays it once it is loaded.
 * Load errors, load success, video completion and closing are passed on; clicks and impressions
 * are dropped.
 */
package com.dalrerio.network.ads

import android.app.Activity
import android.content.Context
import com.dalrerio.network.R
import com.dalrerio.network.helper.UserSharePreferences
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.RewardData
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener

private const val TAG = "FBRewardVideoHelper"

class FBRewardVideoHelper(
    private val fActivity: Activity,
    var rewardedAdListener: FBRewardedAdCallbackListener
) {

    var rewardedVideoAd: RewardedVideoAd? = null
    /**
     * Rebuilt from the "myPrf" preferences at the start of every load; null before the first load.
     */
    var usp: UserSharePreferences? = null

    fun isFBRewardLoaded(): Boolean {
        return rewardedVideoAd != null && rewardedVideoAd!!.isAdLoaded
    }

    fun loadFBRewardedAd() {
        val myPrifrence = fActivity.getSharedPreferences("myPrf", Context.MODE_PRIVATE)
        usp = UserSharePreferences(myPrifrence)
        val placementId = fActivity.resources.getString(R.string.fb_reward_video_id)
        // Destroys the earlier ad before the field is overwritten, so the helper holds one
        // rewarded ad at a time.
        rewardedVideoAd?.destroy()
        rewardedVideoAd = RewardedVideoAd(fActivity, placementId)
        AdSettings.addTestDevice("48e52edd-230e-4c62-8397-dfc4aee49264")
        val listener = object : RewardedVideoAdListener {
            override fun onError(ad: Ad?, adError: AdError?) {
                rewardedAdListener.onFBRewardedAdFailedToLoad()
            }

            override fun onAdLoaded(ad: Ad?) {
                // If the ad or its placement id is null, no callback is made at all, so the caller
                // hears of neither success nor failure.
                if (ad?.placementId != null) {
                    rewardedAdListener.onFBRewardedAdLoaded(ad.placementId)
                }
            }

            override fun onAdClicked(ad: Ad?) {
            }

            override fun onLoggingImpression(ad: Ad?) {
            }

            // The reward is reported when the video completes, separately from the close event.
            override fun onRewardedVideoCompleted() {
                rewardedAdListener.onFBUserEarnedReward()
            }

            override fun onRewardedVideoClosed() {
                rewardedAdListener.onFBRewardedAdClosed()
            }
        }

        // The int stored under "my-id" becomes the reward's user id as text; a stored 42, for
        // example, is sent as "42", together with the fixed reward "1".
        val userId = usp!!.getInt("my-id").toString()
        val rewardData = RewardData(
            userId,  /* userId */
            "1" /* reward */
        )
        rewardedVideoAd!!.loadAd(
            rewardedVideoAd!!.buildLoadAdConfig()
                .withAdListener(listener)
                .withRewardData(rewardData)
                .build()
        )
    }

    fun showFBRewardedVideo() {
        // Plays only an ad that is loaded and not invalidated; any other state returns without
        // calling back the caller.
        if (rewardedVideoAd != null && rewardedVideoAd!!.isAdLoaded) {
            if (rewardedVideoAd != null && rewardedVideoAd!!.isAdInvalidated) {
                return
            }
            rewardedVideoAd!!.show()
        }
    }

    interface FBRewardedAdCallbackListener {
        fun onFBRewardedAdLoaded(placementId: String)
        fun onFBRewardedAdFailedToLoad()
        fun onFBRewardedAdClosed()
        fun onFBUserEarnedReward()
    }
}
