/*
 * Supplies the team pager's fragments: EarningTeamFragment at position 0 and WitnessClubFragment
 * at position 1. The page count comes from the constructor, and
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
 */
package com.midavel.eaglenetwork.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.midavel.eaglenetwork.ui.user.EarningTeamFragment
import com.midavel.eaglenetwork.ui.user.WitnessClubFragment

class TeamViewPagerAdapter(fm: FragmentManager, private val mCount: Int) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    override fun getCount(): Int {
        return mCount
    }

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        when (position) {
            0 -> {
                fragment = EarningTeamFragment()
            }
            1 -> {
                fragment = WitnessClubFragment()
            }
        }
        // Any position other than 0 or 1 leaves fragment null and !! throws, so mCount must be at
        // most 2.
        return fragment!!
    }
}
