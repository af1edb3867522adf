/*
 * Robolectric tests of the ad pacing rules kept in the "myPrf" preferences, and of the callback
 * order of the rewarded-ad helper. MyAds and MyAdsForHistory each keep their own interval and
 * start time. MyAds also needs a stored custom-ad count and JSON list before custom ads show.
 * UserSharePreferences keeps per-day show counts under keys that end with MyUtils.dateTimeKey().
 */
package com.dalrerio.network.ads

import android.app.Activity
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tests write and read the same "myPrf" keys that the ad classes use, to set up state or check
     * it.
     */
    private val prefs = app.getSharedPreferences("myPrf", 0)

    @Test
    fun anAdShowsOnlyOnceItsIntervalHasPassedSinceTheLast() {
        val home = MyAds(app)
        val history = MyAdsForHistory(app)
        assertTrue(home.isShowADs)
        home.saveAdInterval(5)
        history.saveAdInterval(5)
        home.saveStartTime()
        assertFalse(home.isShowADs)
        // Each screen keeps its own clock.
        assertTrue(history.isShowADs)
        // Moving home's start time six minutes into the past is enough for an interval of 5 to
        // have passed, so the ad shows again.
        prefs.edit().putLong("start_ad_interval", System.currentTimeMillis() - 6 * 60000L).commit()
        assertTrue(home.isShowADs)
    }

    @Test
    fun customAdsNeedAStoredListAndCountsAreKeptPerDay() {
        val ads = MyAds(app)
        assertFalse(ads.isShowCustomAd)
        // isShowCustomAd turns true only once both the count and the stored JSON list are present.
        prefs.edit().putInt("custom_ads_list_count", 1).putString("custom_ads_list", "[{\"type\":\"image\"}]").commit()
        assertTrue(ads.isShowCustomAd)
        ads.savePreviousCustomAdCount(1)
        assertEquals(1, ads.getPreviousCustomAdCount())

        val usp = UserSharePreferences(prefs)
        usp.increaseAdShowCount()
        usp.increaseAdShowCount()
        usp.increaseAdShowCountOfHistory()
        val today = MyUtils.dateTimeKey()
        // Two general calls and one history call leave 3 under the day's general key and 2 under
        // its history key.
        assertEquals(3, prefs.getInt("ads_show_count_$today", 0))
        assertEquals(2, prefs.getInt("ads_show_count_in_history_$today", 0))
    }

    @Test
    fun aRewardedAdLoadsShowsAndRewards() {
        val calls = mutableListOf<String>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = GoogleRewardVideoHelper(activity, object : GoogleRewardVideoHelper.RewardedAdCallbackListener {
            override fun onRewardedAdLoaded(rewardedAd: RewardedAd) { calls.add("loaded") }
            override fun onRewardedAdFailedToLoad() { calls.add("failed") }
            override fun onRewardedAdClosed() { calls.add("closed") }
            override fun onUserEarnedReward() { calls.add("rewarded") }
        })
        helper.loadRewardedAd()
        assertTrue(helper.isLoaded())
        helper.showRewardedVideo()
        // The callbacks must run in the order loaded, rewarded, closed, and loading must already
        // be complete when isLoaded() is checked on the next line.
        assertEquals(listOf("loaded", "rewarded", "closed"), calls)
    }
}
