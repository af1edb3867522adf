/*
 * Handles the api/purchase-plan reply for a request sent by EaglePlanActivity.callPaymentSuccess,
 * holding the billing purchase or null. On success it toasts the server message, saves the
 * selected plan's earning rate and name, and logs an event. It then either hands the purchase to
 * handleAcknowledgePurchase or, with no purchase, closes the activity with RESULT_OK. On error it
 * shows the flag's dialog or toast, hides both loaders, logs the failure and re-enables plan and
 * button taps so the user can try again.
 */
package com.dalrerio.network

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.android.billingclient.api.Purchase
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

/**
 * purchase is null for payment methods that do not go through the billing library.
 */
class PaymentSuccessResponseHelper(
    private val activity: EaglePlanActivity,
    private val purchase: Purchase?,
    activity1: EaglePlanActivity?,
) : EagleResponseHelper(activity1) {
    override fun onError(flag: Int, errorMsg: String) {
        // Same flag handling as EaglePlansResponseHelper, except that flag 8 toasts the server
        // message and also adds FLAG_ACTIVITY_NEW_TASK.
        if (flag == 13) {
            MyUtils.showForceDownloadDialog(activity.mEaglePlanActivity, errorMsg)
        } else if (flag == -1 || flag == 8 || flag == 5) {
            if (flag == 8) {
                if (activity.usp?.clearUserData() == true) {
                    MyUtils.showToast(activity, errorMsg, Toast.LENGTH_SHORT)
                    val intent = Intent(activity, SplashScreenActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // The OR keeps the CLEAR_TOP flag set on the line above.
                    intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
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
        // The clean-up from here on runs for every flag, including after finishAffinity.
        activity.mProgressPostPurchasePlan?.visibility = View.GONE

        //dismiss payment process loading dialog
        activity.dismissPaymentProcessDialog()

        val bundle = Bundle()
        bundle.putString("username", activity.usp?.getString("user_name").toString())
        bundle.putString("purchasePlanApiPayType", (activity.txtSpinnerTitle.text as String?).toString())
        bundle.putString("purchasePlanApiFlag", flag.toString())
        bundle.putString("purchasePlanApiMessage", errorMsg)
        activity.mFirebaseAnalytics.logEvent("product_purchase_API_error", bundle)

        activity.mBtnUpgradePlan.isEnabled = true
        activity.mEaglePlansAdapter.isClickable = true
    }

    override fun onSuccess(response: String) {
        val purchasePlanResponse = Gson().fromJson(response, ResponseModel.PurchasePlanResponse::class.java)
        MyUtils.showToast(activity.mEaglePlanActivity, purchasePlanResponse.msg, Toast.LENGTH_SHORT)

        // Reads activity.selectedPosition while the request used the checked row, and
        // getPlanPosition and the plans load set both to the same index. earningRate!! throws if
        // the rate is missing.
        activity.usp?.saveFloat("mining-plan-rate", activity.mEaglePlansList[activity.selectedPosition].earningRate!!.toFloat())
        activity.usp?.saveString("mining-plan", activity.mEaglePlansList[activity.selectedPosition].name)

        //Firebase App Log purchase API success Event
        val params = Bundle()
        params.putString("username", activity.usp?.getString("user_name").toString())
        params.putString("purchasePlanApiPayType", (activity.txtSpinnerTitle.text as String?).toString())
        params.putString("purchasePlanApiFlag", purchasePlanResponse.flag.toString())
        params.putString("purchasePlanApiMessage", purchasePlanResponse.msg)
        activity.mFirebaseAnalytics.logEvent("product_purchase_API_success", params)
        //acknowledge the purchase
        if (purchase != null) {
            // The server flag and message are passed on so handleConsumedPurchases can log them
            // and finish only when the flag is 1.
            activity.handleAcknowledgePurchase(purchase, purchasePlanResponse.flag, purchasePlanResponse.msg)
        } else {
            activity.dismissPaymentProcessDialog()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

}
