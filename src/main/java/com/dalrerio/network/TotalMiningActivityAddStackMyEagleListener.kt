/*
 * Handles the server's reply to a stake request made from TotalMiningActivity, working directly on
 * that activity's public views and fields through owner. Both callbacks first hide the progress
 * view and dismiss stackMyEagleDialog on the UI thread, so the dialog must already exist when the
 * reply arrives. On success the JSON is read into an AddStackResponse and its balances and witness
 * totals are written to the activity's text views. redeemData is updated, and the stake button is
 * either enabled or locked behind a countdown by comparing two server timestamps.
 */
package com.dalrerio.network

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.networking.EagleResponseHelper
import com.dalrerio.network.model.AddStackResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TotalMiningActivityAddStackMyEagleListener(private val owner: TotalMiningActivity, context: TotalMiningActivity) : EagleResponseHelper(context) {
    /**
     * The flag picks one reaction: 13 shows the force-download dialog, 8 and 5 get their own
     * branches, -1 gets no dialog, and any other value shows errorMsg in an alert. Whatever the
     * branch, the error is then logged and the stake dialog is closed.
     */
    override fun onError(flag: Int, errorMsg: String) {
        if (flag == 13) {
            MyUtils.showForceDownloadDialog(owner.mContext, errorMsg)
        } else if (flag != -1 && flag != 8 && flag != 5) {
            MyUtils.showAlertDialog(owner, errorMsg)
        } else if (flag == 8) {
            // The user is sent back only when clearUserData returns true; a null usp or a false
            // result leaves the activity in place.
            if (owner.usp?.clearUserData() == true) {
                MyUtils.showToast(owner, errorMsg, Toast.LENGTH_SHORT)
                val intent = Intent(owner, SplashScreenActivity::class.java)
                // CLEAR_TOP is set first and NEW_TASK is OR-ed in, so both flags end up on the
                // intent; finishAffinity then closes this activity together with those beneath it
                // in the task that share its affinity.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                owner.startActivity(intent)
                owner.finishAffinity()
            }
        } else if (flag == 5) {
            MyUtils.showAppCloseDialog(owner.mTotalMiningActivity!!, errorMsg)
        }
        Debug.e("TotalMiningActivity", errorMsg)
        // The work is posted to the UI thread, so the dialog is changed there whichever thread
        // delivers the callback.
        owner.runOnUiThread {
            owner.stackMyEagleDialog?.progressLogoutDialog?.visibility =
                View.GONE
            owner.stackMyEagleDialog!!.dismiss()
        }
    }

    override fun onSuccess(response: String) {
        owner.runOnUiThread {
            owner.stackMyEagleDialog?.progressLogoutDialog?.visibility =
                View.GONE
            owner.stackMyEagleDialog!!.dismiss()
        }
        val gson = Gson()
        // Every value read below goes through !!, so the reply must carry data and each of these
        // fields, or a NullPointerException is thrown.
        val stakeMyEagle: AddStackResponse = gson.fromJson(response, AddStackResponse::class.java)
        MyUtils.showToast(owner.mTotalMiningActivity, stakeMyEagle.msg.toString(), Toast.LENGTH_SHORT)

        owner.stakeBalance = stakeMyEagle.data!!.stake_emission!!
        owner.txtStakeBalance!!.text = MyUtils.prettyCount(0.0)
        owner.txtStakeEmission!!.text = MyUtils.prettyCount(stakeMyEagle.data!!.stake_emission!!)
        owner.txtStakeEagleValue!!.text = MyUtils.prettyCount(stakeMyEagle.data!!.total_stake_eagle!!)
        owner.txtBalanceEagle!!.text = MyUtils.prettyCount(stakeMyEagle.data!!.balance!!)
        owner.txtRedeemEagleValue!!.text = MyUtils.prettyCount(stakeMyEagle.data!!.redeem_eagle!!)

        try {
            // If redeemData is null or an assignment throws, the copy stops at that point, and the
            // catch sends the raw response to Firebase Analytics instead; the witness fields below
            // are still shown.
            owner.redeemData!!.redeem_eagle = stakeMyEagle.data!!.redeem_eagle
            owner.redeemData!!.redeem_egon = stakeMyEagle.data!!.redeem_egon
            owner.redeemData!!.egon_conversion_rate = stakeMyEagle.data!!.egon_conversion_rate
            owner.redeemData!!.balance = stakeMyEagle.data!!.balance
        } catch (e: java.lang.Exception) {
            val bundle = Bundle()
            bundle.putString("response", response)
            owner.mTotalMiningActivity?.let { FirebaseAnalytics.getInstance(it).logEvent("total_mining_activity", bundle) }
        }


        owner.txtTotalEagleMined!!.text = MyUtils.prettyCount(stakeMyEagle.data!!.witnessData!!.total_eagle_mined)
        owner.totalTeam!!.text = MyUtils.prettyCount(stakeMyEagle.data!!.witnessData!!.total_team_mined)
        owner.txtVerifiedTeamEgle!!.text = MyUtils.prettyCount(stakeMyEagle.data!!.witnessData!!.verified_team_eagle_percentage)
        owner.txtMyEagleMinusTeamMined!!.text = MyUtils.prettyCount(stakeMyEagle.data!!.witnessData!!.my_eagle_minus_team_mined)


        // Both timestamps are parsed with this one pattern and the device's default zone, so they
        // are read in the same zone before being compared; text that does not match makes parse
        // throw ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        var dateStake: Date? = null
        dateStake = sdf.parse(stakeMyEagle.data!!.last_staking!!)
        val stakeTimeInMilliseconds = dateStake?.time!!
        Debug.e("TotalMiningActivity", "dateStake-->" + sdf.parse(stakeMyEagle.data!!.last_staking!!).toString() + "--" + sdf.parse(stakeMyEagle.data!!.last_staking!!)?.time!!)


        var dateCurrent: Date? = null
        dateCurrent = sdf.parse(stakeMyEagle.data!!.utc_current_time!!)
        val currentTimeInMilliseconds = dateCurrent?.time!!

        // Next stake is still locked: disable the button and count down to it
        if (stakeTimeInMilliseconds > currentTimeInMilliseconds) {
            owner.btnStakeMyEagle!!.alpha = .7f
            owner.btnStakeMyEagle?.setClickable(false)
            owner.btnStakeMyEagle?.setEnabled(false)

            owner.llStakeTimer?.visibility = View.VISIBLE
            owner.llStakeText?.visibility = View.VISIBLE
            owner.llStakeTimerComplete?.visibility = View.GONE
            // For example, if last_staking is one day and 30 seconds after utc_current_time,
            // futureTime is 86,430,000 ms, which is handed to TotalMiningStakeTimer with a 1000 ms
            // step.
            val futureTime = stakeTimeInMilliseconds - currentTimeInMilliseconds
            // The four countdown fields are looked up on the activity each time a locked reply
            // arrives.
            val txtDays = owner.findViewById(R.id.txtDays) as CustomTextView
            val txtHours = owner.findViewById(R.id.txtHours) as CustomTextView
            val txtMinutes = owner.findViewById(R.id.txtMinutes) as CustomTextView
            val txtSeconds = owner.findViewById(R.id.txtSeconds) as CustomTextView
            TotalMiningStakeTimer(
                futureTime, 1000,
                txtDays,
                txtHours,
                txtMinutes,
                txtSeconds,
                owner

            ).start()
        } else {
            // Equal timestamps also land here, so a stake whose time has just been reached is
            // allowed at once.
            owner.btnStakeMyEagle?.setClickable(true)
            owner.btnStakeMyEagle?.setEnabled(true)
            owner.llStakeTimer?.visibility = View.GONE
            owner.llStakeText?.visibility = View.GONE
            owner.llStakeTimerComplete?.visibility = View.VISIBLE
        }
    }
}
