/*
 * Wraps an optional SharedPreferences with typed save and read helpers and per-key ad view
 * counters. Writes use apply(), so they are queued rather than awaited, except clearUserData,
 * which uses commit() and returns its result.
 */
package com.midavel.eaglenetwork.helper

import android.content.SharedPreferences

class UserSharePreferences(private var myPrf: SharedPreferences?) {

    fun saveString(key: String, value: String?) {
        myPrf?.edit()?.putString(key, value)?.apply()
    }

    fun getString(key: String): String {
        // A missing key reads as an empty string.
        return myPrf?.getString(key, "").toString()
    }

    fun clearUserData(): Boolean {
        return myPrf?.edit()?.clear()?.commit()!!
    }

    fun saveInt(key: String, value: Int) {
        myPrf?.edit()?.putInt(key, value)?.apply()
    }

    fun getInt(key: String): Int? {
        // -1 marks an absent key, while getFloat and getLong fall back to 0.
        return myPrf?.getInt(key, -1)
    }

    fun saveFloat(key: String, value: Float) {
        myPrf?.edit()?.putFloat(key, value)?.apply()
    }

    fun getFloat(key: String): Float? {
        return myPrf?.getFloat(key, 0.0f)
    }

    fun saveLong(key: String, value: Long) {
        myPrf?.edit()?.putLong(key, value)?.apply()
    }

    fun getLong(key: String): Long? {
        return myPrf?.getLong(key, 0)
    }

    /**
     * Count increase for Ads view, kept per date key.
     */
    fun increaseAdShowCount() {

        val key = "ads_show_count_" + MyUtils.dateTimeKey()
        // An absent key reads as 1, so the first call stores 2.
        val count = myPrf?.getInt(key, 1)!!
        myPrf?.edit()?.putInt(key, count+1)?.apply()
    }

    fun increaseAdShowCountOfHistory() {

        // Same counting as above, under a separate key prefix for history views.
        val key = "ads_show_count_in_history_" + MyUtils.dateTimeKey()
        val count = myPrf?.getInt(key, 1)!!
        myPrf?.edit()?.putInt(key, count+1)?.apply()
    }

}
