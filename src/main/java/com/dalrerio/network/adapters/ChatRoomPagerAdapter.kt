/*
 * Supplies the chat screen's pages: position 0 gives a ChattingFragment and position 1 a
 * ChatRoomsFragment, while the caller fixes the page count.
 */
package com.dalrerio.network.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dalrerio.network.ui.user.ChatRoomsFragment
import com.dalrerio.network.ui.user.ChattingFragment

class ChatRoomPagerAdapter(fm: FragmentManager, count: Int) :
    FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
    private val mCount = count
    override fun getCount(): Int {
        return mCount
    }

    // Set Item for Adapter Data
    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        when (position) {
            0 -> fragment = ChattingFragment()
            1 -> fragment = ChatRoomsFragment()
            else -> {}
        }
        // Any position other than 0 or 1 leaves fragment null and throws here, so the count passed
        // in must not exceed 2.
        return fragment!!
    }

}
