/*
 * Feeds two team tabs to a ViewPager, and only the visible tab's fragment is resumed.
 */
package com.dalrerio.network.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dalrerio.network.ui.user.EarningTeamFragment
import com.dalrerio.network.ui.user.WitnessClubFragment

class TeamViewPagerAdapter(fm: FragmentManager, count: Int) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mCount = count

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        when (position) {
            0 -> fragment = EarningTeamFragment()
            1 -> fragment = WitnessClubFragment()
        }
        // Any position other than 0 or 1 leaves fragment null and throws, so the count passed in
        // must not exceed 2.
        return fragment!!
    }

    override fun getCount(): Int {
        return mCount
    }
}
