/*
 * Handles the "api/spin-wheel" response for SpinnerActivity. A positive data value is a 1-based
 * slot: the listener stores that slot's winning value and turns the wheel to it, and the wheel's
 * stop listener later opens the win dialog. Zero or null data and every error path instead give
 * back navigation and the button back to the user, either directly or through the alert dialog's
 * OK button.
 */
package com.dalrerio.network

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.dalrerio.network.MainActivity.App
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.SpinSubmitResponse
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

class SpinnerActivityBtnSpinListener(private val spinner: SpinnerActivity) : EagleResponseHelper(spinner) {

    override fun onSuccess(response: String) {
        // The spin request's progress bar is hidden first, whatever the response contains.
        spinner.mProgressSpin!!.visibility = View.GONE
        val spin1: SpinSubmitResponse = Gson().fromJson(response, SpinSubmitResponse::class.java)
        if (spin1.data != null) {
            if (spin1.data!! > 0) {
                // The 1-based result becomes a list index: data 3 reads spinData[2]. The value
                // must be stored before the wheel starts, because the win dialog reads it when the
                // wheel stops.
                spinner.winningValue = spinner.spinData[spin1.data!! - 1].winningValue
                spinner.mSpinView!!.startLuckyWheelWithTargetIndex(spin1.data!! - 1)
            } else {
                MyUtils.showToast(
                    spinner.mSpinnerActivity,
                    spinner.getString(R.string.wrong),
                    Toast.LENGTH_SHORT
                )
                // A zero or negative result re-enables back and the button so the user can try again.
                spinner.isEnableBack = true
                spinner.mBtnSpin!!.isEnabled = true
                spinner.mBtnSpin!!.alpha = 1.0f
            }
        } else {
            // A message is shown in the alert dialog, which restores back navigation and the
            // button only when OK is pressed.
            if (spin1.msg != "" && spin1.msg != null) {
                spinner.showAlertDialog(spin1.msg)
            } else {
                spinner.isEnableBack = true
                spinner.mBtnSpin!!.isEnabled = true
            }
            // With null data the button is dimmed; without a message back and the button are
            // restored at once.
            spinner.mBtnSpin!!.alpha = 0.7f
        }
    }

    /**
     * Flag 13 shows the force-download dialog. Flag 8 clears the stored user data and, if that
     * succeeds, restarts at the splash screen and closes this task's activities. Flag 5 shows the
     * app-close dialog, flag -1 does nothing extra, and any other flag shows errorMsg as a toast.
     * Every case then hides the progress bar and restores back navigation and the button.
     */
    override fun onError(flag: Int, errorMsg: String) {
        if (flag == 13) {
            MyUtils.showForceDownloadDialog(spinner.mSpinnerActivity, errorMsg)
        } else if (flag == 8
            || flag == 5 || flag == -1
        ) {
            if (flag == 8) {
                val sp = App.usp
                if (sp != null && sp.clearUserData()) {
                    MyUtils.showToast(spinner, errorMsg, Toast.LENGTH_SHORT)
                    spinner.startActivity(
                        Intent(spinner, SplashScreenActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    spinner.finishAffinity()
                }
            } else if (flag == 5) {
                MyUtils.showAppCloseDialog(spinner.mSpinnerActivity!!, errorMsg)
            }
        } else {
            MyUtils.showToast(spinner.mSpinnerActivity, errorMsg, Toast.LENGTH_SHORT)
        }
        spinner.mProgressSpin!!.visibility = View.GONE
        spinner.isEnableBack = true
        spinner.mBtnSpin!!.isEnabled = true
        spinner.mBtnSpin!!.alpha = 1.0f
        Debug.e("SpinnerActivity", errorMsg)
    }

}
