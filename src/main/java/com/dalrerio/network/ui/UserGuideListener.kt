/*
 * Starts the first-use tour from the user guide reply. onSuccess stores the steps in the fragment
 * and marks the guide as ready. It then waits AppConstant.AppValue.SLEEP ms on the main looper
 * before opening the "mining_button" step.
 */
package com.dalrerio.network.ui

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.dalrerio.network.helper.AppConstant
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

/** api/user-guide, when no guide is stored: its steps start the first-use tour. */
class UserGuideListener(private val fragment: HomeFragment, activity: FragmentActivity?) : EagleResponseHelper(activity) {

    override fun onSuccess(response: String) {
        if (fragment.activity == null) return
        // A reply without data stores null.
        fragment.arrayList = Gson().fromJson(response, ResponseModel.UserGuideModel::class.java).data
        fragment.isShowGide = true
        Handler(Looper.getMainLooper()).postDelayed({ fragment.setGuideLine("mining_button") }, AppConstant.AppValue.SLEEP)
    }

    override fun onError(flag: Int, errorMsg: String) {
        // Guide mode is turned off before the activity check, so a failed call ends the tour even
        // if the fragment has detached.
        fragment.isGuideMode = false
        val activity = fragment.activity ?: return
        MyUtils.showToast(activity, errorMsg, Toast.LENGTH_SHORT)
    }
}
