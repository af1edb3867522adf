/*
 * Receives the redeem history request result and writes it into RedeemHistoryFragment's list,
 * adapter, progress bar and empty view. onError shows a dialog, a toast or a sign-out depending on
 * the flag, then ends the loading state. onSuccess parses the JSON, appends the page and decides
 * whether more pages exist. Both return at once when the fragment has no activity, so views are
 * not touched after detachment.
 */
package com.dalrerio.network.ui.redeem

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.RedeemdataHistoryItem
import com.dalrerio.network.model.RedeemdataHistoryResponse
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

internal class RedeemHistoryResponseHelper(
    private val fragment: RedeemHistoryFragment,
    activity: FragmentActivity
) :
    EagleResponseHelper(activity) {
    override fun onError(flag: Int, errorMsg: String) {
        // Without an activity the fragment is detached, and requireContext or requireActivity
        // below would throw.
        if (fragment.activity == null) return
        if (flag == 13) ///check force update
            MyUtils.showForceDownloadDialog(fragment.mContext, errorMsg)
        else if (flag == -1 || flag == 8 || flag == 5 || flag == 0) {
            if (flag == 8) { ///token expire
                // The user is sent to SplashScreenActivity only if clearUserData reports true. The
                // new-task and clear-top flags, together with finishAffinity, leave the splash
                // screen in place of the current activity stack.
                if (fragment.usp?.clearUserData() == true) {
                    MyUtils.showToast(fragment.requireContext(), errorMsg, Toast.LENGTH_SHORT)
                    val intent = Intent(
                        fragment.mContext,
                        SplashScreenActivity::class.java
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    fragment.requireActivity().startActivity(intent)
                    fragment.requireActivity().finishAffinity()
                }
            } else {
                // Flag 5 shows the app-close dialog; -1 and 0 only show a toast, as do all flags
                // not listed above.
                if (flag == 5) MyUtils.showAppCloseDialog(
                    fragment.activity!!,
                    errorMsg
                ) else MyUtils.showToast(
                    fragment.mContext,
                    errorMsg,
                    Toast.LENGTH_SHORT
                )
            }
        } else MyUtils.showToast(fragment.mContext, errorMsg, Toast.LENGTH_SHORT)

        // Runs for every flag, so the spinner, the load-more flag and the footer are reset even
        // after a forced-update or sign-out path.
        fragment.mProgressHistoryList!!.visibility = View.GONE
        fragment.isLoadMore = false
        fragment.mStakingHistoryItemListAdapter!!.removeLoadingFooter()
        Debug.e("RedeemHistoryFragment", errorMsg)
    }

    override fun onSuccess(response: String) {
        if (fragment.activity == null) return

        val response = Gson().fromJson(response, RedeemdataHistoryResponse::class.java)
        fragment.mProgressHistoryList!!.visibility = View.GONE
        if (response.data!!.redeemhistorydata != null) {
            if (!response.data!!.redeemhistorydata.isNullOrEmpty()) {
                Debug.e("RedeemHistoryFragment", "SIZE--->" + response.data!!.redeemhistorydata?.size!!)

                // A full page is 10 rows, and fewer means nothing more is coming. Example: 7 rows
                // on page 2 leave isLoading1 false, so isLastPage1 becomes true and the footer
                // added below is removed again.
                fragment.isLoading1 = response.data!!.redeemhistorydata.size >= 10
                fragment.currentPage++
                val items: MutableList<RedeemdataHistoryItem> = ArrayList()
                for (i in 0 until response.data!!.redeemhistorydata.size) {
                    // When the incremented page count is 1, rows go straight into the list; later
                    // pages are gathered first and appended in one addAll.
                    if (fragment.currentPage > 1) items.add(response.data!!.redeemhistorydata.get(i)!!)
                    else fragment.mStakingHistoryItemList!!.add(response.data!!.redeemhistorydata.get(i)!!)
                }

                if (fragment.currentPage > 1) {
                    fragment.mStakingHistoryItemList!!.addAll(items)
                    fragment.mStakingHistoryItemListAdapter!!.addLoadingFooter()
                    if (!fragment.isLoading1) fragment.isLastPage1 = true
                }
                if (fragment.isLastPage1) fragment.mStakingHistoryItemListAdapter!!.removeLoadingFooter()
                fragment.mStakingHistoryItemListAdapter!!.notifyDataSetChanged()
            } else {
                if (fragment.mStakingHistoryItemList!!.size == 0) {
                    fragment.llNoDataView?.visibility = View.VISIBLE
                    fragment.recyclerRedeemHistory?.visibility = View.GONE
                }
            }
        }
        // Checked after every successful response, so a list that is still empty, even when the
        // data block was null, shows the no-data view.
        if (fragment.mStakingHistoryItemList!!.size == 0) {
            fragment.llNoDataView?.visibility = View.VISIBLE
            fragment.recyclerRedeemHistory?.visibility = View.GONE
        } else {
            fragment.llNoDataView?.visibility = View.GONE
            fragment.recyclerRedeemHistory?.visibility = View.VISIBLE
        }
    }
}
