/*
 * Refreshes the countdown text on each tick while the activity runs.
 */
package com.dalrerio.network

class TimerUiRunnable(val timer: RunTimerRunnable) : Runnable {
    override fun run() {
        if (timer.activity.running) {
            timer.activity.calculateEagle()
        }
    }
}
