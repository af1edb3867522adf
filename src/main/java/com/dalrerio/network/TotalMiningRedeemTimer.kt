/*
 * Counts down to a redeem deadline, writing the remaining days, hours, minutes and seconds to four
 * text views on each tick. At zero it swaps which of three layout rows is visible. The second
 * constructor copies those rows out of the activity at construction, so the activity must have
 * them set first, and later reassignments there are not seen. Ticks arrive only after start() is
 * called, as with any CountDownTimer.
 */
package com.dalrerio.network

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

import com.midavel.widgets.CustomTextView
import com.dalrerio.network.helper.Debug

class TotalMiningRedeemTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val txtDaysRedeem: CustomTextView,
        private val txtHoursRedeem: CustomTextView,
        private val txtMinutesRedeem: CustomTextView,
        private val txtSecondsRedeem: CustomTextView,
        private val llRedeemText: LinearLayout,
        private val llRedeemTimer: LinearLayout,
        private val llRedeemTimerComplete: LinearLayout
) : CountDownTimer(millisInFuture, countDownInterval) {

    constructor(
        millisInFuture: Long,
        countDownInterval: Long,
        txtDaysRedeem: CustomTextView,
        txtHoursRedeem: CustomTextView,
        txtMinutesRedeem: CustomTextView,
        txtSecondsRedeem: CustomTextView,
        activity: TotalMiningActivity
    ) : this(
        millisInFuture, countDownInterval, txtDaysRedeem, txtHoursRedeem, txtMinutesRedeem, txtSecondsRedeem,
        activity.llRedeemText!!, activity.llRedeemTimer!!, activity.llRedeemTimerComplete!!
    )

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops leftover milliseconds, e.g. 90061000 ms gives 90061 s, then
        // seconds 1, minutes 1 from 1501 min, hours 1 from 25 h, leaving days 1.
        var mss = millisUntilFinished / 1000
        val seconds = mss % 60
        mss /= 60
        val minutes = mss % 60
        mss /= 60
        val hours = mss % 24
        mss /= 24
        // Days are not wrapped, so a value above 99 prints with more than two digits.
        val days = mss

        Debug.e("TotalMiningActivity", "$days:$hours:$minutes:$seconds")

        // %02d pads to two digits with a leading zero, so 5 shows as 05.
        txtDaysRedeem.text = String.format("%02d", days)
        txtHoursRedeem.text = String.format("%02d", hours)
        txtMinutesRedeem.text = String.format("%02d", minutes)
        txtSecondsRedeem.text = String.format("%02d", seconds)
    }

    /**
     * Hides the text and timer rows and shows the completion row; each row must already be set, or !! throws.
     */
    override fun onFinish() {
        llRedeemText.visibility = View.GONE
        llRedeemTimer.visibility = View.GONE
        llRedeemTimerComplete.visibility = View.VISIBLE
    }
}
