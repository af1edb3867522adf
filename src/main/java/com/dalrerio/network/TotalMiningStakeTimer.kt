/*
 * Counts down the staking wait, writing zero-padded days, hours, minutes and seconds to four text
 * views on each tick. When it ends, it turns the activity's stake button fully opaque, clickable
 * and enabled, then hides the timer and text rows and shows the completion row.
 */
package com.dalrerio.network

import android.os.CountDownTimer
import android.view.View

import com.midavel.widgets.CustomTextView
import com.dalrerio.network.helper.Debug

class TotalMiningStakeTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val txtDays: CustomTextView,
        private val txtHours: CustomTextView,
        private val txtMinutes: CustomTextView,
        private val txtSeconds: CustomTextView,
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
        val days = mss

        Debug.e("TotalMiningActivity", "$days:$hours:$minutes:$seconds")

        txtDays.text = String.format("%02d", days)
        txtHours.text = String.format("%02d", hours)
        txtMinutes.text = String.format("%02d", minutes)
        txtSeconds.text = String.format("%02d", seconds)
    }

    override fun onFinish() {
        // Only this access uses !!, so a missing button throws before any row changes, while the
        // null-safe calls after it skip any missing row without error.
        activity.btnStakeMyEagle!!.alpha = 1f
        activity.btnStakeMyEagle?.isClickable = true
        activity.btnStakeMyEagle?.isEnabled = true
        activity.llStakeTimer?.visibility = View.GONE
        activity.llStakeText?.visibility = View.GONE
        activity.llStakeText?.visibility = View.GONE
        activity.llStakeTimerComplete?.visibility = View.VISIBLE
    }
}
