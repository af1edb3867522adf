/*
 * Shows two chat pages in a swipeable pager and keeps a pair of radio buttons in step with the
 * visible page, so tapping a button and swiping both end on the same page. onCreate finds the
 * views first, then wires the pager and buttons, then the back arrow. The later steps dereference
 * views with !! and so depend on that order.
 */
package com.dalrerio.network

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.dalrerio.network.adapters.ChatRoomPagerAdapter

class ChatRoomActivity : AppCompatActivity() {
    var imgBackChatRoom: ImageView? = null
    var llChatting: RadioGroup? = null
    var rbUserChat: RadioButton? = null
    var rbRoomChats: RadioButton? = null
    var viewPagerChatRoom: ViewPager? = null
    var mActivity: Activity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_room)
        // Must be set before initView, which reads assets through mActivity!! to load the font.
        mActivity = this

        initView()

        setAdapter()

        setClickListener()
    }

    private fun setClickListener() {
        imgBackChatRoom!!.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setAdapter() {
        // Two pages, one for each radio button: position 0 goes with rbUserChat and position 1
        // with rbRoomChats.
        val adapter = ChatRoomPagerAdapter(
            supportFragmentManager,
            2)
        viewPagerChatRoom!!.adapter = adapter

        // Taps move the pager here, and onPageSelected below moves the buttons. A tap on
        // rbRoomChats shows page 1, and a swipe to page 1 checks rbRoomChats. Any other checked id
        // changes nothing.
        llChatting?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbUserChat -> {
                    viewPagerChatRoom!!.currentItem = 0
                }
                R.id.rbRoomChats -> {
                    viewPagerChatRoom!!.currentItem = 1
                }
            }
        }

        viewPagerChatRoom!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                when(position){
                    0->{
                        rbRoomChats!!.isChecked = false
                        rbUserChat!!.isChecked = true
                    }
                    1->{
                        rbRoomChats!!.isChecked = true
                        rbUserChat!!.isChecked = false
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun initView() {
        imgBackChatRoom = findViewById(R.id.imgBackChatRoom)
        llChatting = findViewById(R.id.llChatting)
        rbUserChat = findViewById(R.id.rbUserChat)
        rbRoomChats = findViewById(R.id.rbRoomChats)
        viewPagerChatRoom = findViewById(R.id.viewPagerChatRoom)

        // Both buttons use the same asset font, and createFromAsset throws if that file is missing
        // from assets.
        rbUserChat?.typeface = Typeface.createFromAsset(mActivity!!.assets, "rubik_medium.ttf")
        rbRoomChats?.typeface = Typeface.createFromAsset(mActivity!!.assets, "rubik_medium.ttf")
    }
}
