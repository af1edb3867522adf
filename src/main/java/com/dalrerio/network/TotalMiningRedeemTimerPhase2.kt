/*
 * Runs the phase 2 redeem countdown, splitting the time left into days, hours, minutes and seconds
 * for four text views on each tick. Unlike the first redeem timer, it keeps the activity and reads
 * the phase 2 rows only when the count finishes, so those rows can be assigned after the timer is
 * built.
 */
package com.dalrerio.network

import android.os.CountDownTimer
import android.view.View

import com.midavel.widgets.CustomTextView
import com.dalrerio.network.helper.Debug

class TotalMiningRedeemTimerPhase2(
        millisInFuture: Long,
        countDownInterval: Long,
        private val txtDaysRedeem: CustomTextView,
        private val txtHoursRedeem: CustomTextView,
        private val txtMinutesRedeem: CustomTextView,
        private val txtSecondsRedeem: CustomTextView,
        private val activity: TotalMiningActivity
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        var mss = millisUntilFinished / 1000
        val seconds = mss % 60
        mss /= 60
        val minutes = mss % 60
        mss /= 60
        val hours = mss % 24
        mss /= 24
        // Days keep whatever is left after whole days are taken out of the hours, with no upper
        // limit.
        val days = mss

        Debug.e("TotalMiningActivity", "$days:$hours:$minutes:$seconds")

        txtDaysRedeem.text = String.format("%02d", days)
        txtHoursRedeem.text = String.format("%02d", hours)
        txtMinutesRedeem.text = String.format("%02d", minutes)
        txtSecondsRedeem.text = String.format("%02d", seconds)
    }

    /**
     * At zero, the text and timer rows are hidden and the completion row is shown. Each must be
     * non-null.
     */
    override fun onFinish() {
        activity.llRedeemTextPhase2!!.visibility = View.GONE
        activity.llRedeemTimerPhase2!!.visibility = View.GONE
        activity.llRedeemTimerCompletePhase2!!.visibility = View.VISIBLE
    }
}
