/*
 * Handles the api/eagle-plan response for EaglePlanActivity by writing straight into that
 * activity's public fields. onSuccess parses the JSON with Gson, stores the plan list and marks
 * the plan matching current_plan_id as checked and purchased. It then builds the adapter and sets
 * the first payment method as the default choice. onError turns each flag code into a dialog, a
 * logout, a toast or only a log line.
 */
package com.dalrerio.network

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrerio.network.adapters.EaglePlansAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.EaglePlansResponse1
import com.dalrerio.network.model.PlanItem
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

/**
 * The first argument is the activity used for all UI work; activity1 is only passed on to the base
 * class.
 */
class EaglePlansResponseHelper(private val activity: EaglePlanActivity, activity1: EaglePlanActivity?) : EagleResponseHelper(activity1) {
    override fun onError(flag: Int, errorMsg: String) {
        // Flag 13 shows the force-download dialog. Flag 8 clears user data and restarts at the
        // splash screen, but only if clearing returns true. Flag 5 shows the app-close dialog,
        // flag -1 is only logged, and any other flag toasts the message.
        if (flag == 13) {
            MyUtils.showForceDownloadDialog(activity.mEaglePlanActivity, errorMsg)
        } else if (flag == -1 || flag == 8 || flag == 5) {
            if (flag == 8) {
                if (activity.usp?.clearUserData() == true) {
                    MyUtils.showToast(activity, "Unauthorized Token", Toast.LENGTH_SHORT)
                    val intent = Intent(activity, SplashScreenActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activity.startActivity(intent)
                    activity.finishAffinity()
                }
            } else if (flag == 5) {
                MyUtils.showAppCloseDialog(activity.mEaglePlanActivity, errorMsg)
            }
        } else {
            MyUtils.showToast(activity.mEaglePlanActivity, errorMsg, Toast.LENGTH_SHORT)
        }
        Debug.e("EaglePlanActivity", errorMsg)
    }

    override fun onSuccess(response: String) {
        activity.mNestedScrollView.visibility = View.VISIBLE
        activity.mProgressEaglePlans.visibility = View.GONE

        val setEaglePlansResponse = Gson().fromJson(response, EaglePlansResponse1::class.java)
        // The cast and !! throw if data or plan is missing, or if plan is not an ArrayList.
        activity.mEaglePlansList = (setEaglePlansResponse.data!!.plan as? ArrayList<PlanItem>)!!

        if (activity.mEaglePlansList.size > 0) {
            activity.txtNoPlanAvailable?.visibility = View.GONE
            var purchasedPlanPos = -1
            for ((index, value) in activity.mEaglePlansList.withIndex()) {
                // current_plan_id!! throws when the list is non-empty but the id is null. For
                // example, ids [3, 5, 7] with current plan 5 give index 1, and with no match index
                // 0 is marked instead.
                if (value.id == setEaglePlansResponse.data.current_plan_id!!) {
                    purchasedPlanPos = index
                    break
                }
            }
            if (purchasedPlanPos == -1) {
                purchasedPlanPos = 0
            }

            activity.mEaglePlansList[purchasedPlanPos].isChecked = 1
            activity.PURCHASED_PLAN_POS = purchasedPlanPos
            activity.selectedPosition = purchasedPlanPos

            activity.mBtnUpgradePlan.visibility = View.VISIBLE
        } else {
            activity.mBtnUpgradePlan.visibility = View.GONE
            activity.txtNoPlanAvailable?.visibility = View.VISIBLE
        }

        activity.mRecyclerEaglePlans.layoutManager = LinearLayoutManager(activity.mEaglePlanActivity)
        // The adapter is built even for an empty list, so the RecyclerView always gets one.
        activity.mEaglePlansAdapter = EaglePlansAdapter(activity.mEaglePlanActivity, activity.mEaglePlansList, activity.PURCHASED_PLAN_POS)
        activity.mRecyclerEaglePlans.adapter = activity.mEaglePlansAdapter

        // Counts the payment methods one at a time into upgradeMethodCount, adding to any count
        // the activity already holds.
        for (i in setEaglePlansResponse.data.paymentMethod!!) {
            activity.upgradeMethodCount++
        }
        activity.mLinearSpinnerPayment.visibility = View.GONE
        // The payment row is hidden in both branches. When methods exist, the first method's name
        // and id become the default title and tag unless its name is empty. When there are none,
        // the upgrade button is hidden too.
        if (activity.upgradeMethodCount > 0 && setEaglePlansResponse.data.paymentMethod.isNotEmpty()) {
            if (setEaglePlansResponse.data.paymentMethod[0]!!.name != "") {
                activity.txtSpinnerTitle.text = setEaglePlansResponse.data.paymentMethod[0]!!.name
                activity.txtSpinnerTitle.tag = setEaglePlansResponse.data.paymentMethod[0]!!.id
            }
        } else {
            activity.mLinearSpinnerPayment.visibility = View.GONE
            activity.mBtnUpgradePlan.visibility = View.GONE
        }
    }
}
