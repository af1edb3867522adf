/*
 * Handles the api/get-wallet reply. done() runs first on both paths, before the activity check, so
 * the button is clickable again and the progress is hidden even if the fragment has detached.
 */
package com.dalrerio.network.ui

import android.content.Context
import android.view.View
import com.dalrerio.network.MainActivity
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.WalletModel
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

/** api/get-wallet from the home screen: the wallets open in the wallet dialog. */
class LoadWalletListener(private val fragment: HomeFragment, context: Context?) : EagleResponseHelper(context) {

    private fun done() {
        fragment.clickGetWallet?.isClickable = true
        fragment.clickGetWallet?.isFocusable = true
        (fragment.activity as MainActivity?)?.mProgressLinkedAccount?.visibility = View.GONE
    }

    override fun onSuccess(response: String) {
        done()
        if (fragment.activity == null) return
        val data = Gson().fromJson(response, WalletModel::class.java).data
        // A reply with no data opens nothing.
        if (data != null) WalletDialogFragment(data).show(fragment.getFgmTnc("api/get-wallet"), "HomeFragment")
    }

    override fun onError(flag: Int, errorMsg: String) {
        done()
        val activity = fragment.activity ?: return
        // Flag 13 forces an update; every other flag shows its message in an alert.
        if (flag == 13) MyUtils.showForceDownloadDialog(activity, errorMsg)
        else MyUtils.showAlertDialog(activity, errorMsg)
    }
}
