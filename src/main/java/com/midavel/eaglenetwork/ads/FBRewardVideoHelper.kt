/*
 * Holds a rewarded video ad and a listener for its reward, load, close and load-failure events.
 * rewardedVideoAd is a public var. isFBRewardLoaded and showFBRewardedVideo both need it to be
 * non-null and loaded. showFBRewardedVideo also returns without showing when the ad is
 * invalidated.
 */
package com.midavel.eaglenetwork.ads

import android.app.Activity
import com.facebook.ads.RewardedVideoAd

class FBRewardVideoHelper(private val fActivity: Activity,rewardedAdListener: FBRewardedAdCallbackListener) {
    var mIsLoading = false
    var rewardedVideoAd: RewardedVideoAd? = null
    var rewardedAdListener: FBRewardedAdCallbackListener = rewardedAdListener

fun isFBRewardLoaded():Boolean{
    return if(rewardedVideoAd!=null && rewardedVideoAd?.isAdLoaded() == true){
        true
    }else false
}

    fun loadFBRewardedAd(){
    }

    interface FBRewardedAdCallbackListener {
        fun onFBUserEarnedReward()
        fun onFBRewardedAdLoaded()
        fun onFBRewardedAdClosed()
        fun onFBRewardedAdFailedToLoad()
    }

    fun showFBRewardedVideo() {
        if(rewardedVideoAd!=null && rewardedVideoAd?.isAdLoaded() == true){
            if (rewardedVideoAd!!.isAdInvalidated()) {
                return
            }else
                rewardedVideoAd!!.show()
        }
    }

}
