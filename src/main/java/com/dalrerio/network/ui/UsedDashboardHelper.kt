/*
 * Parses a successful dashboard reply into ResponseModel.Dashboard and hands it to the
 * HomeFragment, and sorts errors by flag. Both callbacks return early once the fragment has no
 * activity, because the reply can arrive after the screen is gone.
 */
package com.dalrerio.network.ui

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.dalrerio.network.MainActivity
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

/**
 * api/get-dashboard for the home screen: the reply refreshes it; flag 8 clears the user and restarts,
 * 5 closes the app, other errors show their message.
 */
class UsedDashboardHelper(private val fragment: HomeFragment, activity: FragmentActivity?) :
    EagleResponseHelper(activity) {

    override fun onSuccess(response: String) {
        // A reply that arrives after the fragment has detached is dropped, so setDashboard never
        // runs on a detached fragment.
        if (fragment.activity == null) return
        fragment.setDashboard(Gson().fromJson(response, ResponseModel.Dashboard::class.java))
    }

    override fun onError(flag: Int, errorMsg: String) {
        val activity = fragment.activity ?: return
        // A flag of -1 shows nothing and is only logged below; for example, flag 3 shows a toast
        // and -1 does not.
        if (flag != -1 && flag != 8 && flag != 5) {
            MyUtils.showToast(activity, errorMsg, Toast.LENGTH_SHORT)
        } else if (flag == 8) {
            // If clearing the user data returns false or usp is null, nothing is shown and the
            // user stays on this screen.
            if (MainActivity.App.usp?.clearUserData() == true) {
                MyUtils.showToast(activity, errorMsg, Toast.LENGTH_SHORT)
                val i = Intent(activity, SplashScreenActivity::class.java)
                // NEW_TASK together with finishAffinity removes every activity of this task, so
                // the back button cannot return to the logged-out screens.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(i)
                activity.finishAffinity()
            }
        } else if (flag == 5) {
            MyUtils.showAppCloseDialog(activity as Activity, errorMsg)
        }
        Debug.e("HomeFragment", errorMsg)
    }
}
