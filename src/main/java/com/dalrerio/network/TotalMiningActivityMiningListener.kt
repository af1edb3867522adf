/*
 * Fills the mining summary on TotalMiningActivity from a TotalMiningResponse and then starts the
 * next request. On success, earning rates are formatted to four decimals and the user counts are
 * written to text views. Only after that is owner.callWitnessStackApi called, so a failed request
 * leaves that call unmade. On error the flag chooses a dialog, a toast or a logout, and
 * progressResponse is hidden in every case.
 */
package com.dalrerio.network

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.TotalMiningResponse
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson
import java.util.Locale

class TotalMiningActivityMiningListener(private val owner: TotalMiningActivity, context: TotalMiningActivity) : EagleResponseHelper(context) {
    /**
     * Flag 13 shows the force-download dialog, 8 logs out, 5 shows the app-close dialog, -1 shows
     * nothing, and any other value becomes a short toast.
     */
    override fun onError(flag: Int, errorMsg: String) {
        if (flag == 13) {
            MyUtils.showForceDownloadDialog(owner.mTotalMiningActivity!!, errorMsg)
        } else if (flag != -1 && flag != 8 && flag != 5) {
            MyUtils.showToast(owner.mTotalMiningActivity, errorMsg, Toast.LENGTH_SHORT)
        } else if (flag == 8) {
            if (owner.usp?.clearUserData() == true) {
                MyUtils.showToast(owner, errorMsg, Toast.LENGTH_SHORT)
                val intent = Intent(owner, SplashScreenActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                owner.startActivity(intent)
                owner.finishAffinity()
            }
        } else if (flag == 5) {
            MyUtils.showAppCloseDialog(owner.mTotalMiningActivity!!, errorMsg)
        }
        Debug.e("TotalMiningActivity", errorMsg)
        owner.progressResponse?.visibility = View.GONE
    }

    override fun onSuccess(response: String) {
        val gson = Gson()
        val miningData: TotalMiningResponse = gson.fromJson(response, TotalMiningResponse::class.java)
        // Locale.US keeps a dot as the decimal separator whatever the device language; for
        // example, a rate of 0.123456 is rounded and shown as 0.1235.
        owner.txtTotalMining!!.text = String.format(Locale.US, "%.4f", miningData.data!!.totalEarningRate!!.toFloat())
        owner.txtMinerEagle!!.text = owner.resources.getString(R.string.hr_eagle_small, String.format(Locale.US, "%.4f", miningData.data!!.ownEarningRate!!.toFloat()))
        owner.txtReferrerEagle!!.text = owner.resources.getString(R.string.hr_eagle_small, String.format(Locale.US, "%.4f", miningData.data!!.referralEarningRate!!.toFloat()))
        owner.txtActiveCount!!.text = miningData.data!!.totalCurrentlyMining.toString()
        val inActiveCount = miningData.data!!.totalInactiveUser
        owner.txtInactiveCount!!.text = inActiveCount.toString()
        owner.txtEagleFormula!!.text = miningData.data!!.referralText.toString()
        owner.txtReferredCount!!.text = owner.resources.getString(R.string.miner_s, miningData.data!!.totalReferral.toString())
        // The icon is hidden only when the inactive count is exactly 0; any other count leaves it
        // as it was.
        if (inActiveCount == 0) {
            owner.imgPing?.visibility = View.GONE
        }

        owner.callWitnessStackApi()

    }

}
