/*
 * Handles the result of a ping request for TotalMiningActivity and reacts only to failures. Flag
 * 13 opens the force-download dialog. Flag 8 clears user data and restarts at
 * SplashScreenActivity. Any flag other than -1, 5 or 8 shows a toast. Every error is logged.
 */
package com.dalrerio.network

import android.content.Intent
import android.widget.Toast
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.networking.EagleResponseHelper

class TotalMiningActivityPingAllListener(private val owner: TotalMiningActivity, context: TotalMiningActivity) : EagleResponseHelper(context) {
    override fun onError(flag: Int, errorMsg: String) {
        if (flag == 13) {
            MyUtils.showForceDownloadDialog(owner.mContext, errorMsg)
        } else if (flag != -1 && flag != 8 && flag != 5) {
            MyUtils.showToast(owner.mTotalMiningActivity, errorMsg, Toast.LENGTH_SHORT)
        } else if (flag == 8) {
            // The logout goes ahead only if clearUserData reports true; flags 5 and -1 reach no
            // branch and are only logged below.
            if (owner.usp?.clearUserData() == true) {
                MyUtils.showToast(owner, errorMsg, Toast.LENGTH_SHORT)
                val intent = Intent(owner, SplashScreenActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                owner.startActivity(intent)
                owner.finishAffinity()
            }
        }
        Debug.e("TotalMiningActivity", errorMsg)
    }

    override fun onSuccess(response: String) {
    }
}
