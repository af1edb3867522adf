/*
 * Counts down to a phase-2 redeem deadline, writing the remaining days, hours, minutes and seconds
 * into four text views on each tick, then hides the activity's redeem text and timer layouts and
 * shows its completion layout.
 */
package com.dalrerio.network

import android.os.CountDownTimer
import android.view.View

import com.midavel.widgets.CustomTextView
import com.dalrerio.network.helper.Debug

class TotalMiningRedeemPhase2Timer(
    startTime: Long,
    interval: Long,
    private val txtDaysRedeem: CustomTextView,
    private val txtHoursRedeem: CustomTextView,
    private val txtMinutesRedeem: CustomTextView,
    private val txtSecondsRedeem: CustomTextView,
    private val activity: TotalMiningActivity
) : CountDownTimer(startTime, interval) {

    override fun onTick(millisUntilFinished: Long) {
        // Each unit divides the one before, and the remainders give what is left within the next
        // larger unit; 90061000 ms gives 90061 s, 1501 min, 25 h and 1 day, showing 01:01:01:01.
        val timerTime = millisUntilFinished / 1000
        val minutes = timerTime / 60
        val hours = minutes / 60
        val days = hours / 24

        val nextDay = hours % 24
        val nextHour = minutes % 60
        val nextMinute = timerTime % 60

        val time: String = "$days:$nextDay:$nextHour:$nextMinute"

        Debug.e("TotalMiningActivity", time)

        // %02d pads single digits to two, so a day count above 99 shows three digits.
        txtDaysRedeem.text = String.format("%02d", days)
        txtHoursRedeem.text = String.format("%02d", nextDay)
        txtMinutesRedeem.text = String.format("%02d", nextHour)
        txtSecondsRedeem.text = String.format("%02d", nextMinute)
    }

    override fun onFinish() {
        // Safe calls skip any layout that is null on the activity.
        activity.llRedeemTextPhase2?.visibility = View.GONE
        activity.llRedeemTimerPhase2?.visibility = View.GONE
        activity.llRedeemTimerCompletePhase2?.visibility = View.VISIBLE
    }
}
