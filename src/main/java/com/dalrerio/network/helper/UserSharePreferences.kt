/*
 * Wraps an optional SharedPreferences with typed getters and setters that do nothing or return
 * null when none was attached. It also parses stored strings as doubles and keeps two counters per
 * key. Saves go through apply(), so they finish asynchronously, while clearUserData uses commit()
 * and returns its result.
 */
package com.dalrerio.network.helper

import android.content.SharedPreferences

class UserSharePreferences(myPrf: SharedPreferences?) {
    /**
     * Set from the constructor argument in init, and every method reads it.
     */
    private var myPrf: SharedPreferences? = null
    fun saveString(key: String, value: String?) {
        myPrf?.edit()?.putString(key, value)?.apply()
    }

    // Yields "null" when no preferences are attached
    fun getString(key: String): String {
        return myPrf?.getString(key, "").toString()
    }

    fun clearUserData(): Boolean {
        return myPrf?.edit()?.clear()?.commit()!!
    }

    fun saveInt(key: String, value: Int) {
        myPrf?.edit()?.putInt(key, value)?.apply()
    }

    /**
     * A missing key reads as -1.
     */
    fun getInt(key: String): Int? {
        return myPrf?.getInt(key, -1)
    }

    fun saveFloat(key: String, value: Float) {
        myPrf?.edit()?.putFloat(key, value)?.apply()
    }

    fun getFloat(key: String): Float? {
        return myPrf?.getFloat(key, 0f)
    }

    fun saveLong(key: String, value: Long) {
        myPrf?.edit()?.putLong(key, value)?.apply()
    }

    fun getLong(key: String): Long? {
        return myPrf?.getLong(key, 0)
    }

    /**
     * Reads the value as a string, where an empty string gives 0.0 and "2.5" gives 2.5. If parsing
     * fails, it returns 0.0 and stores "0.0" under "total-mining".
     */
    fun getDouble(key: String): Double {
        var value = 0.0
        try {
            value = getString(key).let {
                if (it == "") {
                    0.0
                } else {
                    it.toDouble()
                }
            }

        } catch (exception: ClassCastException) {
            saveString("total-mining", 0.0.toString())

        } catch (exception: Exception) {
            saveString("total-mining", 0.0.toString())
        }
        return value
    }

    fun increaseAdShowCount(){
        val countKey = "ads_show_count_"+MyUtils.dateTimeKey()

        // A missing counter reads as 1, so the first increase stores 2.
        var lastValue= myPrf?.getInt(countKey,1)
        myPrf?.edit()?.putInt(countKey,lastValue!!+1)?.apply()
    }

    fun increaseAdShowCountOfHistory(){
        val countKey = "ads_show_count_in_history_"+MyUtils.dateTimeKey()

        var lastValue= myPrf?.getInt(countKey,1)
        myPrf?.edit()?.putInt(countKey,lastValue!!+1)?.apply()
    }

    init {
        this.myPrf = myPrf
    }
}
