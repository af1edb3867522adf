/*
 * Gates spinner ads by time: isShowADs compares the current time, minus the start stored by
 * saveStartTime, with the interval stored by saveAdInterval, all in myPrf. The custom-ad members
 * use the same previous_custom_ad_count, custom_ads_list_count and custom_ads_list keys as MyAds
 * and MyAdsForHistory, so those values are shared by all three classes.
 */
package com.dalrerio.network.ads

import android.content.Context
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.UserSharePreferences
import java.util.Calendar
import java.util.Date

class MyAdsForSpinner(mContext: Context) {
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
        val time: Long = minutes * 60000L
        usp?.saveLong("ad_show_interval_spinner", time)
    }

    val isShowADs: Boolean
        get() {
            initCalendar()
            // Logs the current time on every read, because initCalendar has just refreshed
            // timerMillis.
            Debug.e("TAG--", timerMillis.toString()+"")
            if (usp !=null && usp!!.getLong("start_ad_interval_spinner") != null &&  usp!!.getLong("start_ad_interval_spinner") == 0L)
                return true
            else
            {
                // Returns true once elapsed milliseconds reach the interval; with start 900000 and
                // interval 60000, now must be at least 960000.
                return (timerMillis - usp!!.getLong("start_ad_interval_spinner")!!) >= usp!!.getLong("ad_show_interval_spinner")!!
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
