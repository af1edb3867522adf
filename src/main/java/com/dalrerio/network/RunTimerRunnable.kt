/*
 * Advances the activity's tick counters, adds the per-tick amount to the running total and shows
 * it with four decimals, then reposts itself on the activity's handler after COUNTDOWN; storing
 * itself in timerRunnable lets removeCallbacks stop it.
 */
package com.dalrerio.network

import com.dalrerio.network.helper.AppConstant
import com.dalrerio.network.helper.Debug
import java.util.Locale

class RunTimerRunnable(val activity: TotalMiningActivity) : Runnable {
    override fun run() {
        activity.seconds++
        activity.totalDurationInMillis--
        activity.timerRunnable = this
        activity.txtValue += MainActivity.App.addEagleIntervalFix
        Debug.e("TotalMiningActivity ===", "${MainActivity.App.addEagleIntervalFix} ${activity.txtValue}")
        // Recomputed from the tick count rather than accumulated: a rate of 0.5 after 4 ticks
        // gives 2.0.
        activity.txtCurrentValue = MainActivity.App.addEagleIntervalFix * activity.seconds.toDouble()
        activity.runOnUiThread(TimerUiRunnable(this))
        activity.handler.postDelayed(activity.timerRunnable!!, AppConstant.AppValue.COUNTDOWN)
        activity.txtActionbarEagleCount!!.text = String.format(Locale.US, "%.4f", activity.txtValue)
    }
}
