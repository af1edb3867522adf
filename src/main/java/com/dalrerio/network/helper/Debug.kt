package com.dalrerio.network.helper

import android.util.Log

/**
 * Private to this file and fixed at false, so any branch guarded by it never runs.
 */
private const val IsDebug = false

/**
 * The app's log calls; they reach Logcat only when IsDebug is on.
 */
object Debug {
    fun e(tag: String, msg: String) {
        if (IsDebug) Log.e(tag, msg)
    }

    fun d(tag: String, msg: String) {
        if (IsDebug) Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        if (IsDebug) Log.i(tag, msg)
    }

    fun v(tag: String, msg: String) {
        if (IsDebug) Log.v(tag, msg)
    }

    fun w(tag: String, msg: String) {
        if (IsDebug) Log.w(tag, msg)
    }
}
