/*
 * Runs the same interval check as MyAds for the history ads, with its own interval key in myPrf.
 * Its start-time key, start_ad_interval_spinner, is the same key MyAdsForSpinner writes, so saving
 * a start in either class restarts the wait for both.
 */
package com.dalrerio.network.ads

import android.content.Context
import com.dalrerio.network.helper.UserSharePreferences
import java.util.Calendar
import java.util.Date

class MyAdsForHistory(mContext: Context) {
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

        usp?.saveLong("start_ad_interval_spinner", timerMillis)

    }

    fun saveAdInterval(minutes: Int) {
        // Minutes are converted to milliseconds, so 2 becomes 120000.
        val time: Long = minutes * 60000L
        usp?.saveLong("ad_show_interval_for_history", time)
    }

    val isShowADs: Boolean
        get() {
            initCalendar()
            if (usp !=null && usp!!.getLong("start_ad_interval_spinner") != null &&  usp!!.getLong("start_ad_interval_spinner") == 0L)
                return true
            else
            {
                // Elapsed time since the stored start must reach the stored interval. For example,
                // start 500000, interval 120000 and now 650000 give 150000 elapsed, so the result
                // is true.
                return (timerMillis - usp!!.getLong("start_ad_interval_spinner")!!) >= usp!!.getLong("ad_show_interval_for_history")!!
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
            return if (usp?.getInt("custom_ads_list_count")!! > 0 && usp?.getString("custom_ads_list")!!.length > 0) true else false
        }
}
