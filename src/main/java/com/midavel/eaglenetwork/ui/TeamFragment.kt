/*
 * Shows a team screen made of two tab headers over a two-page ViewPager, plus an invite button.
 * When its view is created, it first adjusts the host activity's header, bottom-navigation icons
 * and menu items, then inflates its layout. Once the view exists, it looks up its child views,
 * wires both tab headers to restyle themselves and switch pages, and links the pager so that
 * swiping restyles the headers the same way. The invite button expands a bottom sheet held in a
 * static field of MainActivity.App. initView must run before initTabEvents, because the listeners
 * dereference the looked-up fields with !!.
 */
package com.midavel.eaglenetwork.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.midavel.eaglenetwork.MainActivity
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.adapters.TeamViewPagerAdapter
import com.midavel.widgets.CustomButton
import com.midavel.widgets.CustomTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.widget.LinearLayout

class TeamFragment : Fragment() {
    private lateinit var viewModel: TeamViewModel
    /**
     * These view fields are set only in initView and stay null until then; any id missing from the
     * layout leaves its field null, and the first !! access on it throws.
     */
    private var mLinearTabEarningTeam: LinearLayout? = null
    private var mLinearTabWitnessClub: LinearLayout? = null

    private var mTxtEarningTeam: CustomTextView? = null
    private var mTxtWitnessClub: CustomTextView? = null

    private var mViewPagerTeam: ViewPager? = null

    private var mBtnInvite: CustomButton? = null

    companion object {
        /**
         * Creates a fresh instance with no arguments.
         */
        fun newInstance() = TeamFragment()
    }

    /**
     * Casts the host to MainActivity, so hosting this fragment in any other activity throws
     * ClassCastException. Each !! on the activity's views throws if that view is unset. The third
     * bottom-nav item is disabled here, and the other three are re-enabled.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as MainActivity).mFlNotifications!!.visibility = View.GONE
        (activity as MainActivity).clickSupportChat!!.visibility = View.GONE
        (activity as MainActivity).clickChangeLanguage!!.visibility = View.GONE

        (activity as MainActivity).mActionBarTitle!!.text = ""

        (activity as MainActivity).linearEagleCount!!.visibility = View.VISIBLE

        (activity as MainActivity).icon1!!.setImageResource(R.drawable.home)
        (activity as MainActivity).icon2!!.setImageResource(R.drawable.histyory)
        (activity as MainActivity).icon3!!.setImageResource(R.drawable.teams_selected)
        (activity as MainActivity).icon4!!.setImageResource(R.drawable.more)

        (activity as MainActivity).navView?.menu!!.getItem(0).isEnabled = true
        (activity as MainActivity).navView?.menu!!.getItem(1).isEnabled = true
        (activity as MainActivity).navView?.menu!!.getItem(2).isEnabled = false
        (activity as MainActivity).navView?.menu!!.getItem(3).isEnabled = true

        // Passes attachToRoot = false, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_team, container, false)
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so the same instance is
     * returned across configuration changes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TeamViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView has to run first, since initTabEvents reads the fields it fills.
        initView(view)
        initTabEvents()

        // Opens the shared invite bottom sheet
        mBtnInvite!!.setOnClickListener {
            // The sheet behavior is read when the click happens, not when the listener is
            // attached. If it is still null, the click does nothing.
            val sheetBehavior = MainActivity.App.sheetBehavior
            if (sheetBehavior != null) {
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun initView(view: View) {
        mLinearTabEarningTeam = view.findViewById(R.id.linearTabEarningTeam);
        mLinearTabWitnessClub = view.findViewById(R.id.linearTabWitnessClub);
        mTxtEarningTeam = view.findViewById(R.id.txtEarningTeam);
        mTxtWitnessClub = view.findViewById(R.id.txtWitnessClub);
        mViewPagerTeam = view.findViewById(R.id.viewPagerTeam);
        mBtnInvite = view.findViewById(R.id.btnInvite);
    }

    /**
     * Keeps the header styling and the pager page in sync in both directions: header taps drive
     * the pager, and pager changes drive the header styling.
     */
    private fun initTabEvents() {
        // Tapping the first header gives it white text on a filled background, resets the second
        // header to app_color text with no background, and shows page 0.
        mLinearTabEarningTeam!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mTxtEarningTeam!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                mLinearTabEarningTeam!!.setBackgroundResource(R.drawable.ic_tab_bg_filled)

                mTxtWitnessClub!!.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.app_color
                    )
                )
                // A resource id of 0 removes the background entirely.
                mLinearTabWitnessClub!!.setBackgroundResource(0)

                // Changing currentItem also fires onPageSelected below, which applies the same
                // styling again.
                mViewPagerTeam!!.currentItem = 0
            }
        })

        // Mirrors the first header's listener: the second header is highlighted, and page 1 is
        // shown.
        mLinearTabWitnessClub!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mTxtEarningTeam!!.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.app_color
                    )
                )
                mLinearTabEarningTeam!!.setBackgroundResource(0)

                mTxtWitnessClub!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                mLinearTabWitnessClub!!.setBackgroundResource(R.drawable.ic_tab_bg_filled)

                mViewPagerTeam!!.currentItem = 1
            }
        })

        // The adapter and page listener are attached only if the pager was found, but the header
        // listeners above still use the pager with !!.
        if (mViewPagerTeam != null) {
            // Uses childFragmentManager, so the page fragments are nested under this fragment and
            // follow its lifecycle.
            val mFragmentAdapter = TeamViewPagerAdapter(childFragmentManager, 2)
            mViewPagerTeam!!.adapter = mFragmentAdapter
            mViewPagerTeam!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Only position 1 highlights the second header; every other position highlights
                // the first. For example, swiping to page 1 gives "Witness Club" white text on a
                // filled background.
                override fun onPageSelected(position: Int) {
                    if (position == 1) {
                        mTxtEarningTeam!!.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.app_color
                            )
                        )
                        mLinearTabEarningTeam!!.setBackgroundResource(0)

                        mTxtWitnessClub!!.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        mLinearTabWitnessClub!!.setBackgroundResource(R.drawable.ic_tab_bg_filled)
                    } else {
                        mTxtEarningTeam!!.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        mLinearTabEarningTeam!!.setBackgroundResource(R.drawable.ic_tab_bg_filled)

                        mTxtWitnessClub!!.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.app_color
                            )
                        )
                        mLinearTabWitnessClub!!.setBackgroundResource(0)

                        mViewPagerTeam!!.currentItem = 0
                    }
                }

                // Intermediate scroll progress and scroll-state changes are ignored; only the
                // settled page selection restyles the headers.
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }
}
