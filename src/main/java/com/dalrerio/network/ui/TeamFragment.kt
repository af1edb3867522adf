/*
 * Shows the team screen inside MainActivity and fills a bottom container with one banner ad. It
 * restyles the host's toolbar and bottom navigation, then wires two tab headers to a ViewPager;
 * the second header opens TotalMiningActivity instead of paging. The ad network is chosen from
 * integer settings read through MainActivity.App.usp: Google, Facebook and Unity each have an on
 * flag and a priority, and the key previous_ad_priority_team_for_banner holds the priority of the
 * last banner that loaded. initADsForBanner requests the first qualifying network. Each load
 * method's failure callback marks that network failed for this instance and hands off to another,
 * while a success writes its request priority back to that key. In onViewCreated, initView must
 * run before initTabEvents and initADsForBanner, because both dereference what it assigns.
 */
package com.dalrerio.network.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.midavel.widgets.CustomButton
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.MainActivity
import com.dalrerio.network.R
import com.dalrerio.network.TotalMiningActivity
import com.dalrerio.network.adapters.TeamViewPagerAdapter
import com.dalrerio.network.ads.FBBannerAdHelper
import com.dalrerio.network.ads.GoogleBannerAdHelper
import com.dalrerio.network.ads.UnityBannerAdHelper
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.networking.EagleResetClient
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

/**
 * Needs MainActivity as its host: onAttach, onCreateView and initView all cast the activity or
 * context to MainActivity, so attaching it to any other activity throws ClassCastException.
 */
class TeamFragment : Fragment() {
    /**
     * Set in onAttach only when the attaching context is an Activity; loadUnityBannerAdAndShow
     * dereferences it with !!, so a Unity banner needs it set first.
     */
    private var mActivity: Activity? = null
    /**
     * Assigned in onAttach and again in onViewCreated; the ad code casts it to MainActivity or
     * Activity, and initADsForBanner dereferences it with !!.
     */
    private var mContext: Context? = null
    private var mLinearTabEarningTeam: LinearLayout? = null
    private var mLinearTabWitnessClub: LinearLayout? = null
    private var mTxtEarningTeam: CustomTextView? = null
    private var mTxtWitnessClub: CustomTextView? = null
    /**
     * Pager behind the two tab headers; initTabEvents and the page listener keep the header
     * colours in step with its current page.
     */
    private var mViewPagerTeam: ViewPager? = null
    private var mBtnInvite: CustomButton? = null
    /**
     * Reset to zero and recounted on each getEnableAdsCountBanner call: the number of networks
     * whose on flag equals 1, so it ranges from 0 to 3.
     */
    private var enableAdsCountBanner = 0
    /**
     * Container handed to every banner helper call; each of the three load methods dereferences it
     * with !!, so it must exist in fragment_team.
     */
    private var mBottomBanner: LinearLayout? = null

    //ads for banner
    private var googleBannerAdHelper: GoogleBannerAdHelper? = null
    /**
     * Helpers are created once per view in initView, and each load method dereferences its helper
     * with !!.
     */
    private var fbBannerAdHelper: FBBannerAdHelper? = null
    private var unityBannerAdHelper: UnityBannerAdHelper? = null

    //this boolean value contains google banner ad load status
    var isGoogleBannerAdFailedLoad: Boolean? = false
    /**
     * Same role for Facebook: set in its onError callback, and checked at the start of
     * loadFBBannerAdAndShow.
     */
    private var isFacebookBannerAdFailedLoad: Boolean? = false
    /**
     * Same role for Unity: set in onBannerFailedToLoad, and checked at the start of
     * loadUnityBannerAdAndShow.
     */
    var isUnityBannerAdFailedLoad: Boolean? = false

    /**
     * Reconfigures the host before inflating. It hides the notification, support chat and
     * statistics controls, clears the title and shows the count bar. It swaps icon3 to its
     * selected drawable and disables menu item index 2 while enabling items 0, 1 and 3. Every !!
     * here throws if the host has not yet created that view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        (activity as MainActivity).mFlNotifications!!.visibility = View.GONE
        (activity as MainActivity).clickSupportChat!!.visibility = View.GONE
        (activity as MainActivity).clickViewStatistics!!.visibility = View.GONE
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
        // Passing attachToRoot as false leaves it to the fragment manager to add the returned view
        // to container.
        return inflater.inflate(R.layout.fragment_team, container, false)
    }

    /**
     * Runs before any view exists. It stores the context and registers this instance as
     * MainActivity.fragment. The try block only wraps an assignment guarded by an is-Activity
     * check, and the rethrown exception carries the host's toString as its message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        (activity as MainActivity).fragment = this
        try {
            if (context is Activity) {
                mActivity = activity as Activity?
            }
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-reads the fragment's context so that mContext is set before initView casts it to
        // MainActivity.
        mContext = context
        // initView has to come first, because initTabEvents and the ad code use the views and
        // helpers it assigns through !!.
        initView(view)
        initTabEvents()

        //init ads
        initADsForBanner()

        // Expands the bottom sheet held in MainActivity.App; when sheetBehavior is null, the ?.
        // operator skips the assignment and the click does nothing.
        mBtnInvite!!.setOnClickListener {
            MainActivity.App.sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * findViewById returns null for an id that fragment_team lacks; that only surfaces later, as a
     * NullPointerException at the !! uses in initTabEvents and the ad methods.
     */
    private fun initView(view: View) {
        mLinearTabEarningTeam = view.findViewById(R.id.linearTabEarningTeam)
        mLinearTabWitnessClub = view.findViewById(R.id.linearTabWitnessClub)
        mTxtEarningTeam = view.findViewById(R.id.txtEarningTeam)
        mTxtWitnessClub = view.findViewById(R.id.txtWitnessClub)
        mViewPagerTeam = view.findViewById(R.id.viewPagerTeam)
        mBtnInvite = view.findViewById(R.id.btnInvite)
        mBottomBanner = view.findViewById(R.id.bottomBanner)

        // Each helper receives the host cast to MainActivity, so a context of any other type
        // throws here.
        googleBannerAdHelper = GoogleBannerAdHelper(mContext as MainActivity)
        fbBannerAdHelper = FBBannerAdHelper(mContext as MainActivity)
        unityBannerAdHelper = UnityBannerAdHelper(mContext as MainActivity)
    }

    private fun initTabEvents() {
        // Selecting the first header fills its background and makes its text white, gives the
        // second header app_color text with no background, and moves the pager to page 0.
        mLinearTabEarningTeam!!.setOnClickListener {
            mTxtEarningTeam!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            mLinearTabEarningTeam!!.setBackgroundResource(R.drawable.ic_tab_bg_filled)

            mTxtWitnessClub!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_color))
            // A resource id of 0 removes the background drawable.
            mLinearTabWitnessClub!!.setBackgroundResource(0)
            mViewPagerTeam!!.currentItem = 0
        }

        // The second header never changes the page; it only starts TotalMiningActivity. Its filled
        // look is applied only by onPageSelected, when the pager reports position 1.
        mLinearTabWitnessClub!!.setOnClickListener {
            val intent = Intent(requireActivity(), TotalMiningActivity::class.java)
            requireActivity().startActivity(intent)
        }

        if (mViewPagerTeam != null) {
            // The adapter gets the child fragment manager, which is scoped to this fragment rather
            // than to the activity.
            val adapter = TeamViewPagerAdapter(childFragmentManager, 1)
            mViewPagerTeam!!.adapter = adapter

            // Only onPageSelected does anything; the scroll callbacks are left empty.
            mViewPagerTeam!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Position 1 highlights the second header. Any other position restores the
                    // first-header look and also forces the pager back to page 0.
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
                        // Because this runs inside onPageSelected, any page other than 1 snaps
                        // back to page 0. When the pager is already on 0, setting the same item
                        // does not fire another selection.
                        mViewPagerTeam!!.currentItem = 0
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    //init ads and load banner ad and show at bottom of the screen
    private fun initADsForBanner() {
        //if network is not available then no need to load ads
        if (!EagleResetClient.isNetworkAccess(mContext!!)) {
            // Without network access no network is requested, and the stored previous priority is
            // left as it was.
            return
        }

        //if enable ad count is 0 then return function
        if (getEnableAdsCountBanner() <= 0) {
            // getEnableAdsCountBanner returns the highest priority among enabled networks, or 0
            // when none is enabled. This return therefore covers both no enabled network and
            // enabled networks whose priorities are all 0 or below. That call also resets the
            // stored previous priority to 0 once it has reached that highest value.
            return
        }

        // getInt yields nullable values here. A null priority fails every equality test below, so
        // that network is never picked by this scan.
        val googlePriority = MainActivity.App.usp!!.getInt("google_ads_priority")
        val facebookPriority = MainActivity.App.usp!!.getInt("facebook_ads_priority")
        val unityPriority = MainActivity.App.usp!!.getInt("unity_ads_priority")

        getEnableAdsCountBanner()
        // Levels 1 to 4 are scanned in order, trying Google, then Facebook, then Unity within each
        // level. A network qualifies when its flag is 1 and the stored previous priority is
        // strictly below its own. Example with Google 1, Facebook 2, Unity 3, all on: a stored 0
        // picks Google, and a success stores 1. Next time 1 < 1 fails, so Facebook wins and stores
        // 2, then Unity stores 3. After that, getEnableAdsCountBanner sees 3 >= 3, resets the key
        // to 0, and Google comes round again.
        if (googlePriority != null && googlePriority == 1) {
            //load admob ads
            if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                val lastPriority =
                    MainActivity.App.usp!!.getInt("previous_ad_priority_team_for_banner")
                // The stored value is dereferenced with !!, so a null from getInt throws here
                // rather than counting as 0.
                if (!(lastPriority!! >= googlePriority)) {
                    loadGoogleBannerAdAndShow(googlePriority)
                    // Returning after the first match means one call requests at most one network;
                    // any move to another network happens inside the load callbacks.
                    return
                }
            }
        }
        if (facebookPriority != null && facebookPriority == 1) {
            //load facebook ads
            if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                val lastPriority =
                    MainActivity.App.usp!!.getInt("previous_ad_priority_team_for_banner")
                if (!(lastPriority!! >= facebookPriority)) {
                    loadFBBannerAdAndShow(facebookPriority)
                    return
                }
            }
        }
        if (unityPriority != null && unityPriority == 1) {
            //load unity ads
            if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                val lastPriority =
                    MainActivity.App.usp!!.getInt("previous_ad_priority_team_for_banner")
                if (!(lastPriority!! >= unityPriority)) {
                    loadUnityBannerAdAndShow(unityPriority)
                    return
                }
            }
        }

        // Level 2 repeats the three checks and is reached only when no level-1 network qualified.
        if (googlePriority != null && googlePriority == 2) {
            //load admob ads
            if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                val lastPriority =
                    MainActivity.App.usp!!.getInt("previous_ad_priority_team_for_banner")
                if (!(lastPriority!! >= googlePriority)) {
                    loadGoogleBannerAdAndShow(googlePriority)
                    return
                }
            }
        }
        if (facebookPriority != null && facebookPriority == 2) {
            //load facebook ads
            if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                val lastPriority =
                    MainActivity.App.usp!!.getInt("previous_ad_priority_team_for_banner")
                if (!(lastPriority!! >= facebookPriority)) {
                    loadFBBannerAdAndShow(facebookPriority)
                    return
                }
            }
        }
        if (unityPriority != null && unityPriority == 2) {
            //load unity ads
            if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                val lastPriority =
                    MainActivity.App.usp!!.getInt("previous_ad_priority_team_for_banner")
                if (!(lastPriority!! >= unityPriority)) {
                    loadUnityBannerAdAndShow(unityPriority)
                    return
                }
            }
        }

        // Level 3, reached only when levels 1 and 2 found nothing.
        if (googlePriority != null && googlePriority == 3) {
            //load admob ads
            if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                val lastPriority =
                    MainActivity.App.usp!!.getInt("previous_ad_priority_team_for_banner")
                if (!(lastPriority!! >= googlePriority)) {
                    loadGoogleBannerAdAndShow(googlePriority)
                    return
                }
            }
        }
        if (facebookPriority != null && facebookPriority == 3) {
            //load facebook ads
            if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                val lastPriority =
                    MainActivity.App.usp!!.getInt("previous_ad_priority_team_for_banner")
                if (!(lastPriority!! >= facebookPriority)) {
                    loadFBBannerAdAndShow(facebookPriority)
                    return
                }
            }
        }
        if (unityPriority != null && unityPriority == 3) {
            //load unity ads
            if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                val lastPriority =
                    MainActivity.App.usp!!.getInt("previous_ad_priority_team_for_banner")
                if (!(lastPriority!! >= unityPriority)) {
                    loadUnityBannerAdAndShow(unityPriority)
                    return
                }
            }
        }

        // Level 4 is the last one checked. A priority above 4 never matches, and if nothing
        // qualifies up to here the method ends without requesting a banner.
        if (googlePriority != null && googlePriority == 4) {
            //load admob ads
            if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                val lastPriority =
                    MainActivity.App.usp!!.getInt("previous_ad_priority_team_for_banner")
                if (!(lastPriority!! >= googlePriority)) {
                    loadGoogleBannerAdAndShow(googlePriority)
                    return
                }
            }
        }
        if (facebookPriority != null && facebookPriority == 4) {
            //load facebook ads
            if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                val lastPriority =
                    MainActivity.App.usp!!.getInt("previous_ad_priority_team_for_banner")
                if (!(lastPriority!! >= facebookPriority)) {
                    loadFBBannerAdAndShow(facebookPriority)
                    return
                }
            }
        }
        if (unityPriority != null && unityPriority == 4) {
            //load unity ads
            if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                val lastPriority =
                    MainActivity.App.usp!!.getInt("previous_ad_priority_team_for_banner")
                if (!(lastPriority!! >= unityPriority)) {
                    loadUnityBannerAdAndShow(unityPriority)
                    return
                }
            }
        }
    }

    /**
     * The returned value is not the count: it is the highest priority among networks whose flag is
     * 1, while the count goes into enableAdsCountBanner. The call also resets the stored previous
     * priority when that priority has reached the maximum.
     */
    private fun getEnableAdsCountBanner(): Int {
        //count enable ads
        enableAdsCountBanner = 0
        // Collects the priority of each enabled network; disabled networks add nothing.
        val priorityList: MutableList<Int> = ArrayList()

        if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
            // A null priority for an enabled network throws at this !!.
            priorityList.add(MainActivity.App.usp!!.getInt("google_ads_priority")!!)
            enableAdsCountBanner++
        }
        if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
            priorityList.add(MainActivity.App.usp!!.getInt("facebook_ads_priority")!!)
            enableAdsCountBanner++
        }
        if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
            priorityList.add(MainActivity.App.usp!!.getInt("unity_ads_priority")!!)
            enableAdsCountBanner++
        }

        // maxOrNull gives null for an empty list, so with no enabled network the result is 0.
        // Example: Google on at 2, Facebook off and Unity on at 3 give the list [2, 3], a count of
        // 2 and a result of 3.
        val maxAdPriority = priorityList.maxOrNull() ?: 0

        // Once the stored previous priority reaches the highest enabled priority, it is set to 0
        // so the scan in initADsForBanner starts again from the lowest level. With no enabled
        // network the maximum is 0, so any stored value of 0 or more is reset.
        if (MainActivity.App.usp!!.getInt("previous_ad_priority_team_for_banner")!! >= maxAdPriority) {
            MainActivity.App.usp!!.saveInt("previous_ad_priority_team_for_banner", 0)
        }
        return maxAdPriority
    }


    //load ad and show
    fun loadGoogleBannerAdAndShow(nextLoadAdPriority: Int = 0) {
        // After a Google failure in this instance, every later call returns here. That includes
        // calls made by the other networks' failure handlers, which ends their hand-offs.
        if (isGoogleBannerAdFailedLoad!!) {
            return
        }
        // The listener captures this value and saves it in onAdLoaded. When the method is called
        // with no argument it is 0, so a success then stores 0.
        var adRequestPriority = nextLoadAdPriority
        googleBannerAdHelper!!.loadGoogleBannerAd(
            mContext as MainActivity,
            object : GoogleBannerAdHelper.GoogleBannerAdListener {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    //handle error case
                    isGoogleBannerAdFailedLoad = true
                    Debug.e(
                        "TeamFragment",
                        "onAdFailedToLoad--" + adError.message
                    )
                    // All three priorities are read again from storage at failure time rather than
                    // taken from the caller.
                    val currentAdGooglePriority =
                        MainActivity.App.usp!!.getInt("google_ads_priority")
                    val currentAdFbPriority =
                        MainActivity.App.usp!!.getInt("facebook_ads_priority")
                    val currentAdUnityPriority =
                        MainActivity.App.usp!!.getInt("unity_ads_priority")

                    // Walks levels 1 to 4, trying Facebook before Unity at each level, and takes
                    // the first enabled network whose priority is strictly greater than Google's.
                    // Example with Google 2, Facebook 1 and Unity 3, both on: Facebook at level 1
                    // fails 2 < 1, then Unity at level 3 passes 2 < 3 and is loaded. A null Google
                    // priority throws at the !! in these tests.
                    if (currentAdFbPriority != null && currentAdFbPriority == 1) {
                        if (currentAdGooglePriority!! < currentAdFbPriority) {
                            if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(currentAdFbPriority)
                                return
                            }
                        }
                    }
                    if (currentAdUnityPriority != null && currentAdUnityPriority == 1) {
                        if (currentAdGooglePriority!! < currentAdUnityPriority) {
                            if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(currentAdUnityPriority)
                                return
                            }
                        }
                    }

                    if (currentAdFbPriority != null && currentAdFbPriority == 2) {
                        if (currentAdGooglePriority!! < currentAdFbPriority) {
                            if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(currentAdFbPriority)
                                return
                            }
                        }
                    }
                    if (currentAdUnityPriority != null && currentAdUnityPriority == 2) {
                        if (currentAdGooglePriority!! < currentAdUnityPriority) {
                            if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(currentAdUnityPriority)
                                return
                            }
                        }
                    }

                    if (currentAdFbPriority != null && currentAdFbPriority == 3) {
                        if (currentAdGooglePriority!! < currentAdFbPriority) {
                            if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(currentAdFbPriority)
                                return
                            }
                        }
                    }
                    if (currentAdUnityPriority != null && currentAdUnityPriority == 3) {
                        if (currentAdGooglePriority!! < currentAdUnityPriority) {
                            if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(currentAdUnityPriority)
                                return
                            }
                        }
                    }

                    if (currentAdFbPriority != null && currentAdFbPriority == 4) {
                        if (currentAdGooglePriority!! < currentAdFbPriority) {
                            if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(currentAdFbPriority)
                                return
                            }
                        }
                    }
                    if (currentAdUnityPriority != null && currentAdUnityPriority == 4) {
                        if (currentAdGooglePriority!! < currentAdUnityPriority) {
                            if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(currentAdUnityPriority)
                                return
                            }
                        }
                    }

                    //as a default priority call remain networks according to their priority order
                    if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                        // This default step is reached only when no network with a higher priority
                        // than Google qualified. Facebook is tried when its priority is below
                        // Unity's. Example with Google 3, Facebook 1 and Unity 2: no level check
                        // passes, but 1 < 2, so Facebook loads with priority 1.
                        if (currentAdFbPriority!! < currentAdUnityPriority!!) {
                            // Reassigning the captured value before handing off means it now holds
                            // the priority passed to the next network.
                            adRequestPriority = currentAdFbPriority
                            loadFBBannerAdAndShow(adRequestPriority)
                            return
                        }
                    }
                    // Otherwise Unity is tried when its priority is below Google's. Nothing
                    // follows, so if neither default branch applies, the failure ends with no
                    // banner requested.
                    if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                        if (currentAdUnityPriority!! < currentAdGooglePriority!!) {
                            adRequestPriority = currentAdUnityPriority
                            loadUnityBannerAdAndShow(adRequestPriority)
                        }
                    }
                } //close onAdFailedToLoad

                override fun onAdLoaded() {
                    Debug.e("TeamFragment", "onAdLoaded")
                    // A success records this request's priority as the last one shown; the next
                    // initADsForBanner scan, and the reset in getEnableAdsCountBanner, compare
                    // against it.
                    MainActivity.App.usp!!.saveInt("previous_ad_priority_team_for_banner", adRequestPriority)
                }

                override fun onAdClicked() {
                    Debug.e("TeamFragment", "onAdClicked")
                }

                override fun onAdClosed() {
                    Debug.e("TeamFragment", "onAdClosed")
                }
            }, mBottomBanner!!
        )
    }
    //#################### google banner ad functionality end ########################

    //#################### FB banner ad functionality start ########################
    fun loadFBBannerAdAndShow(nextLoadAdPriority: Int = 0) {
        // After a Facebook failure in this instance, every later call returns here, including
        // calls from the Google and Unity failure handlers.
        if (isFacebookBannerAdFailedLoad!!) return
        // Captured by the listener and stored on success; with no argument it is 0.
        var adRequestPriority = nextLoadAdPriority
        fbBannerAdHelper!!.loadFBBannerAd(
            mContext as MainActivity,
            object : FBBannerAdHelper.FBBannerAdListener {
                override fun onError(ad: Ad?, adError: AdError) {
                    Debug.e(
                        "TeamFragment",
                        "onError---" + adError.errorMessage
                    )
                    // Marked failed after logging but before any hand-off, so nothing in the chain
                    // can call back into Facebook.
                    isFacebookBannerAdFailedLoad = true
                    //Handle error case
                    val currentAdGooglePriority =
                        MainActivity.App.usp!!.getInt("google_ads_priority")
                    val currentAdFbPriority =
                        MainActivity.App.usp!!.getInt("facebook_ads_priority")
                    val currentAdUnityPriority =
                        MainActivity.App.usp!!.getInt("unity_ads_priority")

                    // Walks levels 1 to 4, trying Google before Unity at each level. The test
                    // against Facebook's priority is <= for both networks at level 1 and for Unity
                    // at every level, but < for Google at levels 2 to 4. Example with Facebook 1,
                    // Google 3 and Unity 2: nothing matches at level 1, and at level 2 Unity
                    // passes 1 <= 2 and loads.
                    if (currentAdGooglePriority != null && currentAdGooglePriority == 1) {
                        if (currentAdFbPriority!! <= currentAdGooglePriority) {
                            if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(currentAdGooglePriority)
                                return
                            }
                        }
                    }
                    if (currentAdUnityPriority != null && currentAdUnityPriority == 1) {
                        if (currentAdFbPriority!! <= currentAdUnityPriority) {
                            if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(currentAdUnityPriority)
                                return
                            }
                        }
                    }

                    if (currentAdGooglePriority != null && currentAdGooglePriority == 2) {
                        if (currentAdFbPriority!! < currentAdGooglePriority) {
                            if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(currentAdGooglePriority)
                                return
                            }
                        }
                    }
                    if (currentAdUnityPriority != null && currentAdUnityPriority == 2) {
                        if (currentAdFbPriority!! <= currentAdUnityPriority) {
                            if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(currentAdUnityPriority)
                                return
                            }
                        }
                    }

                    if (currentAdGooglePriority != null && currentAdGooglePriority == 3) {
                        if (currentAdFbPriority!! < currentAdGooglePriority) {
                            if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(currentAdGooglePriority)
                                return
                            }
                        }
                    }
                    if (currentAdUnityPriority != null && currentAdUnityPriority == 3) {
                        if (currentAdFbPriority!! <= currentAdUnityPriority) {
                            if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(currentAdUnityPriority)
                                return
                            }
                        }
                    }

                    if (currentAdGooglePriority != null && currentAdGooglePriority == 4) {
                        if (currentAdFbPriority!! < currentAdGooglePriority) {
                            if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(currentAdGooglePriority)
                                return
                            }
                        }
                    }
                    if (currentAdUnityPriority != null && currentAdUnityPriority == 4) {
                        if (currentAdFbPriority!! <= currentAdUnityPriority) {
                            if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(currentAdUnityPriority)
                                return
                            }
                        }
                    }

                    //as a default priority call remain networks according to their priority order
                    if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                        // Default step: Google is tried when its priority is below Unity's,
                        // otherwise Unity when its priority is below Google's. When the two
                        // priorities are equal, neither branch runs and no banner is requested.
                        if (currentAdGooglePriority!! < currentAdUnityPriority!!) {
                            // The captured value takes the priority passed on to the Google load.
                            adRequestPriority = currentAdGooglePriority
                            loadGoogleBannerAdAndShow(adRequestPriority)
                            return
                        }
                    }

                    if (MainActivity.App.usp!!.getInt("unity_ads") == 1) {
                        if (currentAdUnityPriority!! < currentAdGooglePriority!!) {
                            adRequestPriority = currentAdUnityPriority
                            loadUnityBannerAdAndShow(adRequestPriority)
                        }
                    }
                }

                override fun onAdLoaded(ad: Ad?) {
                    Debug.e("TeamFragment", "onAdLoaded")
                    // Stores the priority of this request as the last banner shown, just as the
                    // Google and Unity success callbacks do.
                    MainActivity.App.usp!!.saveInt("previous_ad_priority_team_for_banner", adRequestPriority)
                }

                override fun onAdClicked(ad: Ad?) {
                    Debug.e("TeamFragment", "onAdClicked")
                }

                override fun onLoggingImpression(ad: Ad?) {
                    Debug.e("TeamFragment", "onLoggingImpression")
                }
            }, mBottomBanner!!
        )
    }


    //#################### Unity banner ad functionality start ########################
    fun loadUnityBannerAdAndShow(nextLoadAdPriority: Int = 0) {
        // After a Unity failure in this instance, every later call returns here, including calls
        // from the Google and Facebook failure handlers.
        if (isUnityBannerAdFailedLoad!!) return
        // Captured by the listener and stored in onBannerLoaded; with no argument it is 0.
        var adRequestPriority = nextLoadAdPriority
        // Unity takes two helper calls, load and then show. Only show receives the listener and
        // the container, and show dereferences mActivity with !!, which throws if onAttach did not
        // see an Activity.
        unityBannerAdHelper!!.load(mContext as Activity)
        unityBannerAdHelper!!.show(
            mActivity!!,
            object : UnityBannerAdHelper.UnityBannerAdLister {
                override fun onBannerLoaded(bannerAdView: BannerView) {
                    Debug.e("Banner_tag", "onBannerLoaded")
                    // Records this request's priority as the last banner shown, for the next scan
                    // in initADsForBanner.
                    MainActivity.App.usp!!.saveInt("previous_ad_priority_team_for_banner", adRequestPriority)
                }

                override fun onBannerClick(bannerAdView: BannerView) {
                    Debug.e("Banner_tag", "onBannerClick")
                }

                override fun onBannerFailedToLoad(
                    bannerAdView: BannerView,
                    errorInfo: BannerErrorInfo
                ) {
                    Debug.e("Banner_tag", "BannerFailedToLoad")
                    //handle error case
                    isUnityBannerAdFailedLoad = true

                    // All three priorities are read again from storage at failure time.
                    val currentAdGooglePriority =
                        MainActivity.App.usp!!.getInt("google_ads_priority")
                    val currentAdFbPriority =
                        MainActivity.App.usp!!.getInt("facebook_ads_priority")
                    val currentAdUnityPriority =
                        MainActivity.App.usp!!.getInt("unity_ads_priority")
                    // Walks levels 1 to 4, trying Google before Facebook at each level, and
                    // requires Unity's priority to be strictly below the candidate's. Example with
                    // Unity 1, Google 2 and Facebook 2, both on: level 1 matches nothing, then at
                    // level 2 Google is checked first, passes 1 < 2, and loads.
                    if (currentAdGooglePriority != null && currentAdGooglePriority == 1) {
                        if (currentAdUnityPriority!! < currentAdGooglePriority) {
                            if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(currentAdGooglePriority)
                                return
                            }
                        }
                    }
                    if (currentAdFbPriority != null && currentAdFbPriority == 1) {
                        if (currentAdUnityPriority!! < currentAdFbPriority) {
                            if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(currentAdFbPriority)
                                return
                            }
                        }
                    }

                    if (currentAdGooglePriority != null && currentAdGooglePriority == 2) {
                        if (currentAdUnityPriority!! < currentAdGooglePriority) {
                            if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(currentAdGooglePriority)
                                return
                            }
                        }
                    }
                    if (currentAdFbPriority != null && currentAdFbPriority == 2) {
                        if (currentAdUnityPriority!! < currentAdFbPriority) {
                            if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(currentAdFbPriority)
                                return
                            }
                        }
                    }

                    if (currentAdGooglePriority != null && currentAdGooglePriority == 3) {
                        if (currentAdUnityPriority!! < currentAdGooglePriority) {
                            if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(currentAdGooglePriority)
                                return
                            }
                        }
                    }
                    if (currentAdFbPriority != null && currentAdFbPriority == 3) {
                        if (currentAdUnityPriority!! < currentAdFbPriority) {
                            if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(currentAdFbPriority)
                                return
                            }
                        }
                    }

                    if (currentAdGooglePriority != null && currentAdGooglePriority == 4) {
                        if (currentAdUnityPriority!! < currentAdGooglePriority) {
                            if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(currentAdGooglePriority)
                                return
                            }
                        }
                    }
                    if (currentAdFbPriority != null && currentAdFbPriority == 4) {
                        if (currentAdUnityPriority!! < currentAdFbPriority) {
                            if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(currentAdFbPriority)
                                return
                            }
                        }
                    }

                    //as a default priority call remain networks according to their priority order
                    if (MainActivity.App.usp!!.getInt("google_ads") == 1) {
                        // The default step needs a strict minimum. Google is chosen only if its
                        // priority is below both Facebook's and Unity's. Example with Unity 3,
                        // Google 1 and Facebook 2: no level check passes, because 3 is not below 1
                        // or 2, but Google's 1 is below both 2 and 3, so Google loads.
                        if (currentAdGooglePriority!! < currentAdFbPriority!!) {
                            if (currentAdGooglePriority < currentAdUnityPriority!!) {
                                adRequestPriority = currentAdGooglePriority
                                loadGoogleBannerAdAndShow(adRequestPriority)
                                return
                            }
                        }
                    }

                    // Otherwise Facebook is chosen only if its priority is below both Google's and
                    // Unity's. Nothing follows, so when neither is strictly lowest, the failure
                    // ends with no banner requested.
                    if (MainActivity.App.usp!!.getInt("facebook_ads") == 1) {
                        if (currentAdFbPriority!! < currentAdGooglePriority!!) {
                            if (currentAdFbPriority < currentAdUnityPriority!!) {
                                adRequestPriority = currentAdFbPriority
                                loadFBBannerAdAndShow(adRequestPriority)
                            }
                        }
                    }
                }

                override fun onBannerLeftApplication(bannerAdView: BannerView) {
                    Debug.e("Banner_tag", "onBannerLeftApplication")
                }
            }, mBottomBanner!!
        )
    }
    //#################### Unity banner ad functionality end ########################
}
