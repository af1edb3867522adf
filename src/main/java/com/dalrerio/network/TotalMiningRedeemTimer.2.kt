package com.dalrerio.network

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

import com.midavel.widgets.CustomTextView
import com.dalrerio.network.helper.Debug

/**
 * Counts down from startTime ms, calling onTick every interval ms, and shows what is left as days,
 * hours, minutes and seconds.
 */
class TotalMiningRedeemTimer(
    startTime: Long,
    interval: Long,
    private val txtDaysRedeem: CustomTextView,
    private val txtHoursRedeem: CustomTextView,
    private val txtMinutesRedeem: CustomTextView,
    private val txtSecondsRedeem: CustomTextView,
    private val llRedeemText: LinearLayout,
    private val llRedeemTimer: LinearLayout,
    private val llRedeemTimerComplete: LinearLayout
) : CountDownTimer(startTime, interval) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the partial second. For example, 90061000 ms gives 90061 s, shown
        // as 01:01:01:01.
        val timerTime = millisUntilFinished / 1000
        val minutes = timerTime / 60
        val hours = minutes / 60
        val days = hours / 24

        val nextDay = hours % 24
        val nextHour = minutes % 60
        val nextMinute = timerTime % 60

        val time: String = "$days:$nextDay:$nextHour:$nextMinute"

        Debug.e("TotalMiningActivity", time)

        // %02d pads to at least two digits, so 100 or more days print in full.
        txtDaysRedeem.text = String.format("%02d", days)
        txtHoursRedeem.text = String.format("%02d", nextDay)
        txtMinutesRedeem.text = String.format("%02d", nextHour)
        txtSecondsRedeem.text = String.format("%02d", nextMinute)
    }

    override fun onFinish() {
        llRedeemText.visibility = View.GONE
        llRedeemTimer.visibility = View.GONE
        llRedeemTimerComplete.visibility = View.GONE
    }
}
