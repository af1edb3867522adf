/*
 * Decides whether enough time has passed since a saved start time to show ads again, keeping that
 * start time and the interval in the preferences file myPrf. saveStartTime and saveAdInterval
 * write the values that isShowADs later compares. The custom-ad members read counts and a list
 * kept under shared keys.
 */
package com.dalrerio.network.ads

import android.content.Context
import com.dalrerio.network.helper.UserSharePreferences
import java.util.Calendar
import java.util.Date

class MyAds(mContext: Context) {
    var timerMillis: Long = 0
    var usp: UserSharePreferences? = null
    var calendar: Calendar? = null

    init {
        usp = UserSharePreferences(mContext.getSharedPreferences("myPrf", Context.MODE_PRIVATE))
    }


    fun initCalendar() {
        calendar = Calendar.getInstance()
        calendar?.time = Date()
        timerMillis = calendar?.getTimeInMillis()!!
    }

    fun saveStartTime() {
        initCalendar()
        usp?.saveLong("start_ad_interval", timerMillis)
    }

    fun saveAdInterval(minutes: Int) {
        // The Long literal makes the product a Long, so 5 minutes becomes 300000 ms without Int
        // overflow.
        val time: Long = minutes * 60000L
        usp?.saveLong("ad_show_interval", time)
    }

    val isShowADs: Boolean
        get() {
            initCalendar()

            // A start value of 0 allows ads at once.
            if (usp!=null && usp!!.getLong("start_ad_interval")!=null && usp!!.getLong("start_ad_interval") == 0L)
                return true
            else
            {
                // Example: start 1000000, interval 300000 and now 1200000 give 200000 elapsed,
                // which is below the interval, so the result is false.
                return (timerMillis - usp!!.getLong("start_ad_interval")!!) >= usp!!.getLong("ad_show_interval")!!
            }

        }

    //------------Custom Ads work----------------------
    fun savePreviousCustomAdCount(count: Int) {
        usp?.saveInt("previous_custom_ad_count", count)
    }

    fun getPreviousCustomAdCount(): Int {
        return usp?.getInt("previous_custom_ad_count")!!
    }

    val isShowCustomAd: Boolean
        get() {
            // Needs both a positive stored count and a non-empty stored list.
            return if (usp?.getInt("custom_ads_list_count")!! > 0 && usp?.getString("custom_ads_list")!!.length > 0) true else false
        }
}
