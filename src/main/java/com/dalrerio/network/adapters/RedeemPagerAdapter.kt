/*
 * Supplies the two redeem pages to a ViewPager: position 0 creates a RedeemRequestFragment and
 * position 1 a RedeemHistoryFragment. Each getItem call clears the observers and then registers
 * only the fragment it just created, if that fragment is an Observer. As a result, updateFragments
 * reaches at most the most recently created page.
 */
package com.dalrerio.network.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dalrerio.network.ui.redeem.FragmentObserver
import com.dalrerio.network.ui.redeem.RedeemHistoryFragment
import com.dalrerio.network.ui.redeem.RedeemRequestFragment
import java.util.Observable
import java.util.Observer

class RedeemPagerAdapter(fm: FragmentManager, private val mCount: Int) :
    FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
    private val mObservers: Observable

    init {
        mObservers = FragmentObserver()
    }

    override fun getCount(): Int {
        return mCount
    }

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        mObservers.deleteObservers()
        when (position) {
            0 -> {
                fragment = RedeemRequestFragment()
            }
            1 -> {
                fragment = RedeemHistoryFragment()
            }
        }
        if (fragment is Observer) mObservers.addObserver(fragment)
        // Positions other than 0 and 1 leave fragment null, so an mCount above 2 makes this throw.
        return fragment!!
    }

    fun updateFragments() {
        mObservers.notifyObservers()
    }
}
