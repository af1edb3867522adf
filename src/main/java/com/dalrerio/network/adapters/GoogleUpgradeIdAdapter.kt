/*
 * Supplies a two-page pager, where position 0 builds a GoogleIDFragment and position 1 a
 * GoogleChatFragment, and mCount sets how many pages the pager asks for. Each page that implements
 * Observer is registered with one shared observable as it is created. updateFragments passes a
 * refresh request to that observable.
 */
package com.dalrerio.network.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dalrerio.network.ui.googleupgradeid.GoogleChatFragment
import com.dalrerio.network.ui.googleupgradeid.GoogleIDFragment
import com.dalrerio.network.ui.redeem.FragmentObserver

import java.util.Observable
import java.util.Observer

class GoogleUpgradeIdAdapter(fm: FragmentManager, private val mCount: Int) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mObservers: Observable = FragmentObserver()
    override fun getCount(): Int {
        return mCount
    }

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        if (position == 0) {
            fragment = GoogleIDFragment()
        } else if (position == 1) {
            fragment = GoogleChatFragment()
        }
        if (fragment is Observer) mObservers.addObserver(fragment as Observer?)

        // Any position other than 0 or 1 leaves fragment null, and this assertion then throws.
        return fragment!!
    }

    fun updateFragments() {
        mObservers.notifyObservers()
    }

}
