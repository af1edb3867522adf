package com.dalrerio.network

import android.os.CountDownTimer
import android.view.View

import com.midavel.widgets.CustomTextView
import com.dalrerio.network.helper.Debug

/**
 * When it finishes, it re-enables the stake button and shows the completion layout in place of the
 * timer.
 */
class TotalMiningStakeTimer(
    startTime: Long,
    interval: Long,
    private val txtDays: CustomTextView,
    private val txtHours: CustomTextView,
    private val txtMinutes: CustomTextView,
    private val txtSeconds: CustomTextView,
    private val activity: TotalMiningActivity
) : CountDownTimer(startTime, interval) {

    override fun onTick(millisUntilFinished: Long) {
        // Days are never capped. For example, 3 days and 5 s left shows 03:00:00:05.
        val timerTime = millisUntilFinished / 1000
        val minutes = timerTime / 60
        val hours = minutes / 60
        val days = hours / 24

        val nextDay = hours % 24
        val nextHour = minutes % 60
        val nextMinute = timerTime % 60

        val time: String = "$days:$nextDay:$nextHour:$nextMinute"

        Debug.e("TotalMiningActivity", time)

        txtDays.text = String.format("%02d", days)
        txtHours.text = String.format("%02d", nextDay)
        txtMinutes.text = String.format("%02d", nextHour)
        txtSeconds.text = String.format("%02d", nextMinute)
    }

    override fun onFinish() {
        // !! throws if the button is null when the timer ends, so it must be set before then.
        activity.btnStakeMyEagle!!.alpha = 1f
        activity.btnStakeMyEagle?.isClickable = true
        activity.btnStakeMyEagle?.isEnabled = true

        activity.llStakeTimer?.visibility = View.GONE
        activity.llStakeText?.visibility = View.GONE
        activity.llStakeText?.visibility = View.GONE
        activity.llStakeTimerComplete?.visibility = View.VISIBLE
    }
}
