/*
 * Handles the "api/spin-data" response that prepares SpinnerActivity's wheel. It stores the
 * spinnable state, shows or hides the last spin date and rebuilds spinData from the server's
 * slots, which lifts the "." placeholder check on the spin button. It then reveals the button with
 * a look that depends on the spinnable state and ads, hides the progress bar and fills the games
 * list. Errors are reported by flag without touching the button or progress state.
 */
package com.dalrerio.network

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrerio.network.MainActivity.App
import com.dalrerio.network.adapters.GameAdsListAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.GameAdsItem
import com.dalrerio.network.model.SpinnerResponse
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson
import rubikstudio.library.model.LuckyItem

class SpinnerActivitySpinWheelListener(private val spinner: SpinnerActivity) :
    EagleResponseHelper(spinner) {

    override fun onSuccess(response: String) {
        val spArray = Gson().fromJson(response, SpinnerResponse::class.java)
        // Null data or a null slot list fails on !!, so the response must carry both.
        spinner.isSpinnerActive = spArray.data!!.isSpinable
        if (spArray.data!!.last_spin_date != null) {
            spinner.mTxtLastSpinDate?.visibility = View.VISIBLE
            spinner.mTxtLastSpinDate!!.text = spinner.resources.getString(
                R.string.last_spin_date,
                spinner.convertTimestampToDate(spArray.data!!.last_spin_date)
            )
        } else {
            spinner.mTxtLastSpinDate?.visibility = View.INVISIBLE
            spinner.mTxtLastSpinDate!!.text = ""
        }
        // Clearing drops the placeholders. Each server slot then shows its own value as text, for
        // example winningValue 50 becomes "50", which no longer equals ".".
        spinner.spinData.clear()
        for (i in spArray.data!!.spiner_data!!.indices) {
            val item = LuckyItem()
            item.secondaryText =
                spArray.data!!.spiner_data!![i].winningValue.toString()
            item.winningValue = spArray.data!!.spiner_data!![i].winningValue!!
            // Colours alternate from index 0, so the first slot gets colorSpin1.
            if (i % 2 == 0) {
                item.color = ContextCompat.getColor(spinner.mSpinnerActivity!!, R.color.colorSpin1)
            } else {
                item.color = ContextCompat.getColor(spinner.mSpinnerActivity!!, R.color.white)
            }
            spinner.spinData.add(item)
        }
        spinner.mSpinView!!.setData(spinner.spinData)
        spinner.mSpinView!!.setRound(5)
        spinner.mSpinView!!.setBorderColor(Color.BLACK)
        // The spin button, hidden until the wheel has its slots, shows with them.
        spinner.mBtnSpin!!.visibility = View.VISIBLE
        // Full brightness plus enabled requires spinnable 1, a positive enableAdsCount and
        // isShowADs false. A non-spinnable state dims the button and keeps the server message, and
        // the last branch brightens it. Neither of those two branches changes isEnabled.
        if (spinner.isSpinnerActive != null && spinner.isSpinnerActive == 1 && spinner.enableAdsCount > 0 && !spinner.myAds?.isShowADs!!) {
            spinner.mBtnSpin!!.animate().alpha(1f).duration = 300
            spinner.mBtnSpin!!.isEnabled = true
            spinner.mBtnSpin!!.alpha = 1.0f
        } else if (spinner.isSpinnerActive == null || spinner.isSpinnerActive != 1) {
            spinner.mBtnSpin!!.animate().alpha(0.7f).duration = 300
            spinner.spinErrorMsg = spArray.msg!!
        } else {
            spinner.mBtnSpin!!.animate().alpha(1f).duration = 300
            spinner.spinErrorMsg = spArray.msg!!
        }
        // && binds tighter than ||, so the progress bar hides when no ad was attempted at all, or
        // when the ad chain gave up.
        if (spinner.customAdFragment == null && spinner.fbInterstitialAdHelper == null && spinner.googleRewardVideoHelper == null || spinner.isAdLoadFailed) {
            spinner.mProgressSpin!!.visibility = View.GONE
        }
        spinner.gameList = spArray.data!!.game_data as ArrayList<GameAdsItem>?
        spinner.listMoreGameAds?.layoutManager = LinearLayoutManager(
            spinner.mSpinnerActivity
        )
        spinner.listMoreGameAds?.isNestedScrollingEnabled = false
        spinner.mProgressSpin?.visibility = View.GONE
        // The no-games label shows for both a null and an empty list.
        spinner.txtNoGames?.visibility =
            if (spinner.gameList?.size ?: 0 == 0) View.VISIBLE else View.GONE
        // An adapter is set only when the activity and the list are both non-null; each click
        // reads the URL at the clicked position.
        spinner.listMoreGameAds?.adapter = spinner.mSpinnerActivity?.let { it ->
            spinner.gameList?.let { gameList ->
                GameAdsListAdapter(it, gameList) { _, position ->
                    spinner.openPlayStore(spinner.gameList!![position].android_game_url)
                }
            }
        }
    }

    /**
     * Same flag handling as the spin listener, except flag 5 and -1 do nothing here. No button or
     * progress state is restored on error.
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
            }
        } else {
            MyUtils.showToast(spinner.mSpinnerActivity, errorMsg, Toast.LENGTH_SHORT)
        }
        Debug.e("SpinnerActivity", errorMsg)
    }

}
