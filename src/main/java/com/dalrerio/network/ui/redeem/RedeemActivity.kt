/*
 * Screen with two tabs, request and history, shown by a ViewPager and kept in step with a pair of
 * radio buttons. onCreate reads a Redeem from the launching intent into the file-level redeemPhase
 * and redeemData. It then looks up views, wires the pager and finally the back button. initView
 * must run before the other two steps, since they dereference its views with !!. Pressing back
 * returns the same Redeem under the extra key matching its phase, unless the progress layout is
 * showing.
 */
package com.dalrerio.network.ui.redeem

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.dalrerio.network.R
import com.dalrerio.network.adapters.RedeemPagerAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.model.Redeem

import java.io.Serializable


class RedeemActivity : AppCompatActivity() {
    private val TAG = "RedeemActivity"

    private var imgBackRedeem: ImageView? = null
    private var llRedeem: RadioGroup? = null
    var rbRedeemRequest: RadioButton? = null
    var rbRedeemHistory: RadioButton? = null
    private var viewPagerRedeem: ViewPager? = null
    var progressRedeem: LinearLayout? = null
    var mActivity: Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem)
        // Must be set before initView, which loads fonts through mActivity!!.assets.
        this.mActivity = this
        // Phase 1 when a "redeem" extra is present; otherwise phase 2, even without a
        // "redeem-phase-2" extra, leaving redeemData null.
        redeemPhase = if (intent.hasExtra("redeem")) 1 else 2
        redeemData = if (redeemPhase == 1)
            intent.extras?.get("redeem") as Redeem?
        else intent.extras?.get("redeem-phase-2") as Redeem?
        initView()
        setAdapter()
        setClickListener()
    }

    private fun setClickListener() {
        imgBackRedeem!!.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // While progress is visible, back does nothing: no result is set and the screen stays
        // open.
        if (progressRedeem!!.visibility == View.VISIBLE) return
        if (redeemPhase == 1)
            setResult(RESULT_OK, Intent().putExtra(("redeem"), redeemData as Serializable?))
        else setResult(RESULT_OK, Intent().putExtra(("redeem-phase-2"), redeemData as Serializable?))
        super.onBackPressed()

    }


    private fun setAdapter() {
        // The adapter is created with a count of 2, matching pager positions 0 and 1 handled
        // below.
        val adapter = RedeemPagerAdapter(supportFragmentManager, 2)
        viewPagerRedeem!!.adapter = adapter
        // Choosing a tab moves the pager, and choosing history also asks the adapter to refresh
        // its fragments.
        llRedeem?.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rbRedeemRequest -> viewPagerRedeem!!.currentItem = 0
                R.id.rbRedeemHistory -> {
                    viewPagerRedeem!!.currentItem = 1
                    Debug.e(TAG, "rbRedeemHistory---1")
                    adapter.updateFragments()
                }
            }
        }
        viewPagerRedeem!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Swiping keeps both buttons matching the page. Checking a button also fires the group
            // listener above, so reaching page 1 here refreshes fragments too.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        rbRedeemHistory!!.isChecked = false
                        rbRedeemRequest!!.isChecked = true
                    }
                    1 -> {
                        rbRedeemHistory!!.isChecked = true
                        rbRedeemRequest!!.isChecked = false
                        Debug.e(TAG, "rbRedeemHistory---2")
                    }
                }
            }
        })
    }

    private fun initView() {
        imgBackRedeem = findViewById(R.id.imgBackRedeem)
        llRedeem = findViewById(R.id.llRedeem)
        rbRedeemRequest = findViewById(R.id.rbRedeemRequest)
        rbRedeemHistory = findViewById(R.id.rbRedeemHistory)
        viewPagerRedeem = findViewById(R.id.viewPagerRedeem)
        progressRedeem = findViewById(R.id.progressRedeem)
        rbRedeemHistory?.typeface = Typeface.createFromAsset(mActivity!!.assets, "rubik_medium.ttf")
        rbRedeemRequest?.typeface = Typeface.createFromAsset(mActivity!!.assets, "rubik_medium.ttf")
    }
}
