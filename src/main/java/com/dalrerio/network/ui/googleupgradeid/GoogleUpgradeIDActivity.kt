/*
 * Hosts two tabs, the upgrade-id form and the chat, in a ViewPager driven by a radio group. The
 * checked button and the visible page are kept in step in both directions. The file also declares
 * the top-level flag that GoogleIDFragment raises in onStart and clears in onStop.
 */
package com.dalrerio.network.ui.googleupgradeid

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.dalrerio.network.R
import com.dalrerio.network.adapters.GoogleUpgradeIdAdapter

/**
 * Shared across the package: written only by GoogleIDFragment's onStart and onStop and read before
 * it shows its rejection dialog.
 */
var isGoogleIDFragmentVisible = false

class GoogleUpgradeIDActivity() : AppCompatActivity() {

    var llGoogleId: RadioGroup? = null
    var rbGoogleId: RadioButton? = null
    var rbChat: RadioButton? = null
    var viewPagerGoogleUpgradeId: ViewPager? = null
    var mActivity: Activity? = null
    private var imgBack: ImageView? = null


    /**
     * mActivity must be set before initView, which uses it to load the font asset, and the views
     * must be bound before setAdapter dereferences the pager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_upgrade_idactivity)
        mActivity = this
        initView()
        setAdapter()
    }

    private fun setAdapter() {
        val adapter = GoogleUpgradeIdAdapter(supportFragmentManager, 1)
        viewPagerGoogleUpgradeId!!.adapter = adapter
        if (llGoogleId != null) {
            // Tapping a button moves the pager to page 0 or 1 and then calls updateFragments on
            // the adapter.
            llGoogleId!!.setOnCheckedChangeListener { radioGroup, i ->
                when (i) {
                    R.id.rbGoogleId -> {
                        viewPagerGoogleUpgradeId!!.currentItem = 0
                        adapter.updateFragments()
                    }
                    R.id.rbChat -> {
                        viewPagerGoogleUpgradeId!!.currentItem = 1
                        adapter.updateFragments()
                    }
                }
            }
        }

        viewPagerGoogleUpgradeId!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Swiping updates the radio buttons; checking one here also fires the group listener
            // above, which sets the same page again and calls updateFragments.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    rbChat!!.isChecked = false
                    rbGoogleId!!.isChecked = true
                } else if (position == 1) {
                    rbChat!!.isChecked = true
                    rbGoogleId!!.isChecked = false
                }

            }

            override fun onPageScrollStateChanged(position: Int) {

            }
        })

    }

    private fun initView() {
        imgBack = findViewById(R.id.imgBack)
        llGoogleId = findViewById(R.id.llGoogleId)
        rbGoogleId = findViewById(R.id.rbGoogleId)
        rbChat = findViewById(R.id.rbChat)
        viewPagerGoogleUpgradeId = findViewById(R.id.viewPagerGoogleUpgradeId)

        if (rbChat != null)
            // Both tab labels get the same font from the app's assets; a button that was not found
            // is skipped.
            rbChat!!.typeface = Typeface.createFromAsset(mActivity!!.assets, "rubik_medium.ttf")
        if (rbGoogleId != null)
            rbGoogleId!!.typeface = Typeface.createFromAsset(mActivity!!.assets, "rubik_medium.ttf")

        imgBack!!.setOnClickListener { onBackPressed() }
    }
}
