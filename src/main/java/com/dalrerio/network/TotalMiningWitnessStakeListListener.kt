/*
 * Handles the reply to a total-mining data request for a screen, writing every result into the
 * fields and views of the passed TotalMiningActivity and keeping no state of its own. onError
 * picks a dialog, toast or session reset from the numeric flag, then always logs and hides the
 * progress view. onSuccess first sets section visibility from stored integer settings, then parses
 * the JSON into WitnessStackResponse. It then fills the witness, stake, phase 1 redeem and phase 2
 * redeem sections, each only when present. For stake and both redeem phases it compares a server
 * lock time with the reply's utc_current_time, starting a countdown while the lock is in the
 * future and showing the completed layout otherwise.
 */
package com.dalrerio.network

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.WitnessStackResponse
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The screen is taken twice: context goes to the EagleResponseHelper superclass, while activity is
 * the instance whose fields both callbacks read and write.
 */
internal class TotalMiningWitnessStakeListListener(private val activity: TotalMiningActivity, context: TotalMiningActivity) :
    EagleResponseHelper(context) {

    override fun onError(flag: Int, errorMsg: String) {

        // Flag 13 shows the forced-download dialog, flags -1, 8 and 5 share the inner branch, and
        // every other flag just shows a toast.
        when {
            flag == 13 -> MyUtils.showForceDownloadDialog(activity.mContext, errorMsg)
            // Flag -1 enters this branch but matches neither inner case, so for it only the log
            // and the progress hide below run.
            flag == -1 || flag == 8 || flag == 5 -> when (flag) {
                // The session reset runs only when usp is non-null and clearUserData returns true;
                // otherwise flag 8 shows nothing at all.
                8 -> if (activity.usp?.clearUserData() == true) {
                    MyUtils.showToast(activity, errorMsg, Toast.LENGTH_SHORT)
                    val intent =
                        Intent(activity, SplashScreenActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // OR-ing keeps CLEAR_TOP from the line above, so the splash screen starts with
                    // both CLEAR_TOP and NEW_TASK set.
                    intent.flags =
                        intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                    activity.finishAffinity()
                }
                // The !! makes this branch throw if mTotalMiningActivity is null, unlike the toast
                // branch, which passes it through unchecked.
                5 -> MyUtils.showAppCloseDialog(activity.mTotalMiningActivity!!, errorMsg)
            }
            else -> MyUtils.showToast(activity.mTotalMiningActivity, errorMsg, Toast.LENGTH_SHORT)
        }
        // Runs for every flag, after whichever branch was taken.
        Debug.e("TotalMiningActivity", errorMsg)
        activity.progressResponse?.visibility = View.GONE
    }

    override fun onSuccess(result: String) {
        // Each section below is shown only when its stored value is exactly 1; any other value, a
        // missing value or a null usp hides it.
        activity.progressResponse?.visibility = View.GONE

        // This choice for lyRedeem is overwritten further down: a redeem block in the reply forces
        // it visible, and a missing one forces it gone.
        activity.lyRedeem?.visibility = if (activity.usp?.getInt("is_redeem_display") == 1)
            View.VISIBLE
        else View.GONE

        activity.lyGoogleId?.visibility = if (activity.usp?.getInt("is_display_google_upgradeid") == 1)
            View.VISIBLE
        else View.GONE

        activity.lyLiquidityOption?.visibility = if (activity.usp?.getInt("is_display_liquidity") == 1)
            View.VISIBLE
        else View.GONE

        activity.lyStake?.visibility = if (activity.usp?.getInt("is_stack_display") == 1)
            View.VISIBLE
        else View.GONE

        val gson = Gson()
        // A section missing from the parsed reply leaves its views showing whatever they held
        // before.
        val response = gson.fromJson(result, WitnessStackResponse::class.java)
        if (response.data?.witness != null) {
            activity.txtTotalEagleMined!!.text = MyUtils.prettyCount(response.data!!.witness!!.total_eagle_mined)
            // Team counts are shown with plain toString, while the eagle amounts go through
            // prettyCount.
            activity.txtTotalTeammates!!.text = response.data!!.witness!!.total_team_member.toString()
            activity.totalTeam!!.text = MyUtils.prettyCount(response.data!!.witness!!.total_team_mined)
            activity.txtTotalVerifiedTeammates!!.text = response.data!!.witness!!.total_verified_team_members.toString()
            activity.txtVerifiedTeamEgle!!.text = MyUtils.prettyCount(response.data!!.witness!!.verified_team_eagle_percentage)
            activity.txtMyEagleMinusTeamMined!!.text = MyUtils.prettyCount(response.data!!.witness!!.my_eagle_minus_team_mined)
            activity.txtVerifiedTeamEglePlusMyEgle!!.text = MyUtils.prettyCount(response.data!!.witness!!.my_eagle)
        }

        if (response.data?.stake != null) {
            // The minimum stake and, further down, the stakable balance are stored on the activity
            // as non-null values, so a null in either field throws here.
            activity.minimumStackValue = response.data!!.stake!!.minimum_stake_value!!
            activity.txtMinimumStake!!.text = MyUtils.prettyCount(response.data!!.stake!!.minimum_stake_value)
            activity.txtTotalVerifiedEagle!!.text = MyUtils.prettyCount(response.data!!.stake!!.total_verifiyed_eagle)
            activity.txtStakePer!!.text = response.data!!.stake!!.stake_percentage
            activity.txtStakeEagleValue!!.text = MyUtils.prettyCount(response.data!!.stake!!.total_stake_eagle)
            activity.txtStakeEmission!!.text = MyUtils.prettyCount(response.data!!.stake!!.stake_emission)
            activity.stakeBalance = response.data!!.stake!!.stakable_eagle!!
            activity.txtStakeBalance!!.text = MyUtils.prettyCount(response.data!!.stake!!.stakable_eagle)
            // Both timestamps are parsed with the same pattern and the device's default zone, so
            // their difference does not depend on the zone chosen.
            val dateOnly =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(response.data!!.stake!!.last_staking!!)
            val mTimeRemaing = dateOnly?.time!!
            val currentTimeRem = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).parse(response.data!!.utc_current_time!!)

            val currentTime = currentTimeRem?.time!!
            // Staking is locked until the last staking time has passed
            if (mTimeRemaing > currentTime) {
                // Dimming, disabling the click and disabling the button together keep staking
                // unusable while the countdown runs.
                activity.btnStakeMyEagle!!.alpha = 0.7f
                activity.btnStakeMyEagle?.isClickable = false
                activity.btnStakeMyEagle?.isEnabled = false
                activity.llStakeTimer?.visibility = View.VISIBLE
                activity.llStakeText?.visibility = View.VISIBLE
                activity.llStakeTimerComplete?.visibility = View.GONE
                // These four text views are handed to the timer, which owns the countdown display
                // from here on.
                val mDays = activity.findViewById(R.id.txtDays) as CustomTextView
                val mHours = activity.findViewById(R.id.txtHours) as CustomTextView
                val mMinutes = activity.findViewById(R.id.txtMinutes) as CustomTextView
                val mSeconds = activity.findViewById(R.id.txtSeconds) as CustomTextView
                // Example: if last_staking is 90 seconds after utc_current_time, utc is 90000 ms,
                // and the timer counts down in 1000 ms steps.
                val utc = mTimeRemaing - currentTime
                TotalMiningStakeTimer(utc, 1000, mDays, mHours, mMinutes, mSeconds, activity).start()
            } else {
                // Equal timestamps fall here, so staking unlocks exactly when the lock time is
                // reached.
                activity.btnStakeMyEagle?.isClickable = true
                activity.btnStakeMyEagle?.isEnabled = true
                activity.llStakeTimer?.visibility = View.GONE
                activity.llStakeText?.visibility = View.GONE
                activity.llStakeTimerComplete?.visibility = View.VISIBLE
            }
        }

        // These layouts are looked up by id rather than read from activity fields, and they are
        // passed to the phase 1 timer so it gets them directly.
        val llRedeemText = activity.findViewById<LinearLayout>(R.id.llRedeemText)
        val llRedeemTimer = activity.findViewById<LinearLayout>(R.id.llRedeemTimer)
        val llRedeemTimerComplete = activity.findViewById<LinearLayout>(R.id.llRedeemTimerComplete)

        if (response.data?.redeem != null) {

            // The title and visibility are set whenever a redeem block exists, even when its
            // display flag is not 1.
            activity.txtRedeemTitle?.text = activity.getString(R.string.miner_phase_1)

            activity.lyRedeem?.visibility = View.VISIBLE
            // The tag holds the raw display flag, so it can be null.
            activity.linearRedeemMenu?.tag = response.data!!.redeem!!.is_redeem_display

            // Only a flag of 1 fills the balances and the timer; a null or any other value shows
            // miner_phase_1_text instead.
            if (response.data!!.redeem!!.is_redeem_display != null && response.data!!.redeem!!.is_redeem_display == 1) {
                activity.redeemData = response.data!!.redeem
                activity.txtRedeemEagleValue!!.text = MyUtils.prettyCount(activity.redeemData!!.redeem_eagle)
                redeemBalance = activity.redeemData!!.redeem_eagle!!
                activity.txtTotalRedeemed?.text = MyUtils.prettyCount(activity.redeemData!!.total_redeem)
                activity.txtBalanceEagle?.text = MyUtils.prettyCount(activity.redeemData!!.balance)
                val dateOnly =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(activity.redeemData!!.last_redeem!!)
                val mTimeRemaing = dateOnly?.time!!

                val currentTimeRem = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                ).parse(response.data!!.utc_current_time!!)

                val currentTime = currentTimeRem?.time!!
                // The same rule applies as for staking: a lock time still in the future starts a
                // countdown, and an equal or past one shows the completed layout.
                if (mTimeRemaing > currentTime) {
                    llRedeemText.visibility = View.VISIBLE
                    llRedeemTimer.visibility = View.VISIBLE
                    llRedeemTimerComplete.visibility = View.GONE
                    val mDays = activity.findViewById(R.id.txtDaysRedeem) as CustomTextView
                    val mHours = activity.findViewById(R.id.txtHoursRedeem) as CustomTextView
                    val mMinutes = activity.findViewById(R.id.txtMinutesRedeem) as CustomTextView
                    val mSeconds = activity.findViewById(R.id.txtSecondsRedeem) as CustomTextView
                    val utc = mTimeRemaing - currentTime
                    // Unlike the stake and phase 2 timers, this one receives the three redeem
                    // layouts instead of the activity.
                    TotalMiningRedeemTimer(
                        utc, 1000, mDays, mHours, mMinutes, mSeconds, llRedeemText,
                        llRedeemTimer, llRedeemTimerComplete
                    ).start()
                } else {

                    llRedeemText.visibility = View.GONE
                    llRedeemTimer.visibility = View.GONE
                    llRedeemTimerComplete.visibility = View.VISIBLE
                }
            } else {
                activity.txtNoteMsg?.text = response.data!!.redeem!!.miner_phase_1_text
            }
        } else {
            activity.lyRedeem?.visibility = View.GONE
        }

        // Phase 2 follows the phase 1 steps but uses its own flag, is_redeem_display_phase_2, and
        // the activity's phase 2 layout fields.
        if (response.data?.redeemPhase2 != null) {

            activity.txtRedeemTitlePhase2?.text = activity.getString(R.string.miner_phase_2_active)
            activity.lyRedeemPhase2?.visibility = View.VISIBLE
            activity.linearRedeemMenuPhase2?.tag = response.data!!.redeemPhase2!!.is_redeem_display_phase_2

            if (response.data!!.redeemPhase2!!.is_redeem_display_phase_2 != null && response.data!!.redeemPhase2!!.is_redeem_display_phase_2 == 1) {
                activity.redeemDataPhase2 = response.data!!.redeemPhase2
                activity.txtRedeemEagleValuePhase2!!.text = MyUtils.prettyCount(activity.redeemDataPhase2!!.redeem_eagle)
                redeemBalancePhase2 = activity.redeemDataPhase2!!.redeem_eagle!!
                activity.txtTotalRedeemedPhase2?.text = MyUtils.prettyCount(activity.redeemDataPhase2!!.total_redeem)
                activity.txtBalanceEaglePhase2?.text = MyUtils.prettyCount(activity.redeemDataPhase2!!.balance)
                val dateOnly =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(activity.redeemDataPhase2!!.last_redeem!!)
                val mTimeRemaing = dateOnly?.time!!

                val currentTimeRem = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                ).parse(response.data!!.utc_current_time!!)

                val currentTime = currentTimeRem?.time!!
                if (mTimeRemaing > currentTime) {
                    activity.llRedeemTextPhase2?.visibility = View.VISIBLE
                    activity.llRedeemTimerPhase2?.visibility = View.VISIBLE
                    activity.llRedeemTimerCompletePhase2?.visibility = View.GONE
                    val mDays = activity.findViewById(R.id.txtDaysRedeemPhase2) as CustomTextView
                    val mHours = activity.findViewById(R.id.txtHoursRedeemPhase2) as CustomTextView
                    val mMinutes = activity.findViewById(R.id.txtMinutesRedeemPhase2) as CustomTextView
                    val mSeconds = activity.findViewById(R.id.txtSecondsRedeemPhase2) as CustomTextView
                    val utc = mTimeRemaing - currentTime
                    // The phase 2 timer gets the activity, so it can reach the phase 2 layouts
                    // through the activity.
                    TotalMiningRedeemPhase2Timer(utc, 1000, mDays, mHours, mMinutes, mSeconds, activity).start()
                } else {
                    activity.llRedeemTextPhase2?.visibility = View.GONE
                    activity.llRedeemTimerPhase2?.visibility = View.GONE
                    activity.llRedeemTimerCompletePhase2?.visibility = View.VISIBLE
                }
            } else {
                // A phase 2 flag other than 1 only sets the note text, and the phase 2 section
                // stays visible.
                activity.txtNoteMsgPhase2?.text = response.data!!.redeemPhase2!!.miner_phase_2_text
            }
        } else {
            // A missing phase 2 block hides the whole phase 2 section.
            activity.lyRedeemPhase2?.visibility = View.GONE
        }
    }
}
