package com.midavel.eaglenetwork

class TimerUiRunnable(val timer: TimerRunnable) : Runnable {
    override fun run() {
        // Refreshes the session countdown only while running is true, which onPause clears and
        // onResume restores.
        if (timer.activity.running) {
            timer.activity.calculateEagle()
        }
    }
}
