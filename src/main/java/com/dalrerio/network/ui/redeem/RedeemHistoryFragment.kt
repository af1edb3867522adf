/*
 * Shows the user's redeem history as a paged RecyclerView list and runs an ad rotation around that
 * screen. It places one bottom banner when the view is built, and may show an interstitial or
 * custom ad each time update is called, once enough hours have passed since the last ad closed.
 * History pages come from EagleResetClient posts whose replies go to RedeemHistoryResponseHelper
 * along with this fragment. The update observer callback either restarts the list at page 1 or
 * continues with the current page. Ad choice walks priority levels 1 to 4 across Google, Facebook,
 * Unity and custom settings read from UserSharePreferences, skipping any priority at or below the
 * one that last loaded. That stored priority returns to 0 once it reaches the highest enabled
 * priority, so the networks take turns, and each network's failure callback falls through to
 * networks ranked after it.
 */
package com.dalrerio.network.ui.redeem

import kotlin.jvm.internal.Ref
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrerio.network.R
import com.dalrerio.network.adapters.RedeemHistoryItemListAdapter
import com.dalrerio.network.ads.FBBannerAdHelper
import com.dalrerio.network.ads.FBInterstitialAdHelper
import com.dalrerio.network.ads.GoogleBannerAdHelper
import com.dalrerio.network.ads.InterstitialAdHelper
import com.dalrerio.network.ads.UnityBannerAdHelper
import com.dalrerio.network.ads.UnityInterstitialAdHelper
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.ItemClickListener
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.RedeemdataHistoryItem
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.ui.RejectionDialogFragment
import com.dalrerio.network.ui.user.CustomAdFragment
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import java.util.Observable
import java.util.Observer
import java.util.concurrent.TimeUnit

/**
 * An Observable notifies this fragment through update. Each notification either resets the history
 * or fetches the current page, then checks the interstitial cooldown.
 */
class RedeemHistoryFragment : Fragment(), Observer {
    /**
     * Per-network failure latches. Each one is set true only by that network's failure callback,
     * and nothing in this class sets it back, so after one failure the matching load method skips
     * that network for the rest of this fragment instance. They are nullable but every read uses
     * !!, so they must stay non-null.
     */
    private var isGoogleBannerAdFailedLoad: Boolean? = false
    private var isFacebookBannerAdFailedLoad: Boolean? = false
    private var isUnityBannerAdFailedLoad: Boolean? = false
    private var isGoogleInterstitialAdFailedLoad: Boolean? = false
    private var isFacebookInterstitialAdFailedLoad: Boolean? = false
    var isUnityInterstitialAdFailedLoad: Boolean? = false
    var recyclerRedeemHistory: RecyclerView? = null
    /**
     * Made visible by update just before a non-reset page request is sent.
     */
    var mProgressHistoryList: ProgressBar? = null
    /**
     * Page number sent as the currentPage parameter on every history request. This class only sets
     * it, back to 1, in update when isDataAdded is set; otherwise it is sent unchanged.
     */
    var currentPage = 1
    /**
     * Gate for loading the next page on scroll. The scroll listener acts only while this is true,
     * and loadNextPage clears it before requesting, so a second idle event cannot send a duplicate
     * request for the same page.
     */
    var isLoading1 = false
    /**
     * Once true, update stops asking for more pages, unless an isDataAdded reset clears the list
     * first.
     */
    var isLastPage1 = false
    var llNoDataView: LinearLayout? = null

    var isLoadMore = false

    /**
     * Created in onViewCreated from the host Activity. The Google and Facebook load methods first
     * ask their helper whether an ad is already loaded, and they do nothing if one is.
     */
    private var interstitialAdHelper: InterstitialAdHelper? = null
    private var fbInterstitialAdHelper: FBInterstitialAdHelper? = null
    var unityInterstitialAdHelper: UnityInterstitialAdHelper? = null

    /**
     * Banner helpers. All three render into mBottomBanner, so only one banner network's result
     * fills that container at a time.
     */
    private var googleBannerAdHelper: GoogleBannerAdHelper? = null
    private var fbBannerAdHelper: FBBannerAdHelper? = null
    private var unityBannerAdHelper: UnityBannerAdHelper? = null

    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Adapter built in initView over mStakingHistoryItemList. update clears that same list object
     * and then calls notifyDataSetChanged, so the adapter's view of the list stays in step with
     * the clear.
     */
    var mStakingHistoryItemListAdapter: RedeemHistoryItemListAdapter? = null
    /**
     * Row data for the adapter, indexed by the adapter position in the click callback.
     */
    var mStakingHistoryItemList: ArrayList<RedeemdataHistoryItem>? = ArrayList()
    /**
     * Preference store behind every ad setting and ad timestamp. It is created in initView, so no
     * ad method here may run before initView has run.
     */
    var usp: UserSharePreferences? = null

    /**
     * Host context, set in onAttach and cleared in onDetach. Most methods dereference it with !!,
     * which throws once the fragment is detached. That is why loadUnityAdAndShow checks it for
     * null and the banner loaders return early when activity is null.
     */
    var mContext: Context? = null
    /**
     * Kept in a field so the dialog's own button callback can reach the instance and dismiss it.
     */
    private var rejectionDialogFragment: RejectionDialogFragment? = null
    /**
     * Holds the custom ad dialog so it lives as long as this fragment while it is on screen.
     */
    private var customAdFragment: CustomAdFragment? = null
    /**
     * Count of networks whose enable flag is 1. getEnableAdsCount recomputes it from zero on each
     * call, so the count never accumulates across calls.
     */
    private var enableAdsCount = 0
    /**
     * Banner counterpart of enableAdsCount, recomputed from zero by getEnableAdsCountBanner.
     */
    private var enableAdsCountBanner = 0

    /**
     * Container that every banner helper draws into.
     */
    private var mBottomBanner: LinearLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_redeem_history, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored here because onViewCreated and the ad code all build on it. The Activity casts in
        // onViewCreated rely on it already being set.
        mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that nothing keeps the old host after detaching.
        mContext = null
    }

    override fun onStart() {
        super.onStart()
        // Shared flag that is true only between onStart and onStop. The rejection and custom ad
        // dialogs check it before showing.
        isRedeemHistoryFragment = true
    }

    override fun onStop() {
        super.onStop()
        // Showing a DialogFragment after the host has saved its state throws, so dialogs are gated
        // on this flag being cleared here.
        isRedeemHistoryFragment = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The RecyclerView, empty-state layout, progress bar and banner container are bound before
        // any helper is built. initView and the banner loaders dereference them with !!.
        recyclerRedeemHistory = view.findViewById(R.id.recyclerRedeemHistory)
        llNoDataView = view.findViewById<LinearLayout>(R.id.llNoDataView)
        mProgressHistoryList = view.findViewById<ProgressBar>(R.id.progressHistoryList)
        mBottomBanner = view.findViewById<LinearLayout>(R.id.bottomBanner)

        // These casts require the host to be an Activity. loadGoogleAdAndShow and loadFBAdAndShow
        // cast it further to RedeemActivity, so interstitials only work inside that activity.
        interstitialAdHelper = InterstitialAdHelper(mContext as Activity)
        fbInterstitialAdHelper = FBInterstitialAdHelper(mContext as Activity)
        unityInterstitialAdHelper = UnityInterstitialAdHelper(mContext as Activity)
        googleBannerAdHelper = GoogleBannerAdHelper(mContext as Activity)
        fbBannerAdHelper = FBBannerAdHelper(mContext as Activity)
        unityBannerAdHelper = UnityBannerAdHelper(mContext as Activity)
        // Must follow the helper creation above, because initView ends with initADsForBanner,
        // which uses the banner helpers.
        initView()
    }

    private fun initView() {
        // Every ad setting, priority and timestamp below is read through this wrapper over the
        // myPrf preferences.
        usp = UserSharePreferences(mContext!!.getSharedPreferences("myPrf", Context.MODE_PRIVATE))

        //initRecyclerView
        mLayoutManager = LinearLayoutManager(mContext)
        recyclerRedeemHistory!!.layoutManager = mLayoutManager
        // The item click callback tells rows apart by the clicked view's id. The rejected-document
        // icon opens the row's notes in a dialog, and the address text opens that address on the
        // block explorer. Other ids are ignored.
        mStakingHistoryItemListAdapter =
            RedeemHistoryItemListAdapter(mContext!!, mStakingHistoryItemList!!,
                ItemClickListener { v, position ->
                    if (v.id == R.id.imgRejectedDoc) {
                        // notes.toString() is passed straight to the dialog as its message, so
                        // whatever text that gives for a row is shown as is.
                        showRejectionAlertDialog(
                            mStakingHistoryItemList!![position].notes.toString()
                        )
                    } else if (v.id == R.id.txtRedeemAddress) {
                        // The row's address is appended to the explorer's address path, and the
                        // page is opened by whichever app handles ACTION_VIEW for that URI.
                        val url =
                            "https://bscscan.com/address/" + mStakingHistoryItemList!![position].address
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(url)
                        startActivity(i)
                    }
                })
        recyclerRedeemHistory!!.adapter = mStakingHistoryItemListAdapter
        // The next page is requested only when scrolling comes to rest, not on every scroll offset
        // change, so a fling does at most one check at its end.
        recyclerRedeemHistory!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // AbsListView's SCROLL_STATE_IDLE has the same value, 0, as RecyclerView's idle
                // state, so this compares correctly with a RecyclerView scroll state.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isLoading1) {
                        Debug.e(
                            "RedeemHistoryFragment", "loadNextPage--" + mStakingHistoryItemList!!.size
                        )
                        loadNextPage()
                    }
                }
            }
        })
        // The banner is chosen once per view creation. Unlike interstitials, it has no time-based
        // cooldown.
        initADsForBanner()
    }

    /**
     * Posts a request for page currentPage. RedeemHistoryResponseHelper receives the reply
     * together with this fragment and the activity.
     */
    private fun callGetRedeemHistory() {
        val param: MutableMap<String, String> = HashMap()
        param["currentPage"] = currentPage.toString()
        // A redeemPhase of 1 selects the first endpoint. Any other value, including 0, selects the
        // phase2 endpoint.
        EagleResetClient.cllPost(requireActivity(),
            if (redeemPhase == 1) "api/get-redeem-eagle-history" else "api/get-redeem-eagle-history_phase2",
            param,
            RedeemHistoryResponseHelper(
                this,
                requireActivity()
            )
        )
    }

    /**
     * Removes the adapter's loading footer and clears isLoading1 before asking for the next page.
     * Further idle events then do nothing until isLoading1 is set true again.
     */
    private fun loadNextPage() {
        mStakingHistoryItemListAdapter!!.removeLoadingFooter()
        isLoading1 = false
        callGetRedeemHistory()
    }


    /**
     * Observer callback. If isDataAdded is set, it resets to page 1 and refetches. Otherwise it
     * fetches currentPage unless the last page has been reached. In both cases it then decides
     * whether enough hours have passed to try an interstitial. mContext must be an attached
     * Activity when this runs.
     */
    override fun update(observable: Observable?, data: Any?) {
        // The cast needs mContext to be a live Activity, so update must not arrive after onDetach.
        MyUtils.hideKeyboard(mContext!! as Activity)

        // Reset path. The list is emptied and the adapter notified before the request goes out, so
        // old rows are not shown together with the new page 1.
        if (isDataAdded) {
            Debug.e("RedeemHistoryFragment", "----" + isDataAdded)
            currentPage = 1
            mStakingHistoryItemList!!.clear()
            mStakingHistoryItemListAdapter?.notifyDataSetChanged()
            callGetRedeemHistory()
            // Cleared only after the request is sent, so the next update continues paging instead
            // of resetting again.
            isDataAdded = false
        } else {
            // Continue path. The progress bar is shown and currentPage is requested as it stands.
            // Nothing is requested once isLastPage1 is true.
            if (!isLastPage1) {
                mProgressHistoryList!!.visibility = View.VISIBLE
                callGetRedeemHistory()
            }
        }

        Debug.e(
            "RedeemHistoryFragment",
            "last_time_redeem_show-- " + usp!!.getLong("last_time_ad_show_redeem_history")
        )
        // Cooldown check, in hours. For example, if the last ad closed at 10:00 and it is now
        // 13:30, timeSpan1 is 3.5 hours of milliseconds. toHours truncates that to 3, so with
        // redeem_ads set to 3 an ad is tried, and with redeem_ads set to 4 it is not.
        val time = usp!!.getLong("last_time_ad_show_redeem_history")
        // A stored 0 means no ad close has been recorded yet, so an ad is tried straight away.
        if (time == 0L) {
            initADs()
        } else {
            val currentTime = MyUtils.getCurrentTimeInMillis()
            // If the current time is at or before the stored time, for example after the device
            // clock moved back, no ad is tried on this call.
            if (currentTime > usp!!.getLong("last_time_ad_show_redeem_history")!!) {
                val timeSpan1: Long =
                    currentTime - usp!!.getLong("last_time_ad_show_redeem_history")!!
                val hours: Long = TimeUnit.MILLISECONDS.toHours(timeSpan1)
                Debug.e(
                    "RedeemHistoryFragment", "time--->>" + timeSpan1 + "------" + hours
                )
                // With redeem_ads set to 0, any non-negative hour count passes, so an ad is tried
                // on every update where the clock has moved forward.
                if (hours >= usp!!.getInt("redeem_ads")!!) initADs()
            }
        }

    }

    /**
     * Shows a rejection note in a non-cancelable dialog hosted by this fragment's child
     * FragmentManager.
     */
    private fun showRejectionAlertDialog(strMsg: String) {
        val manager: FragmentManager = childFragmentManager
        // The dialog's callback receives the pressed button's code. Only code 1, the single OK
        // button, dismisses the dialog.
        rejectionDialogFragment = RejectionDialogFragment(mContext!!,
            mContext!!.getString(R.string.rejection_note),
            strMsg,
            mContext?.resources?.getString(R.string.ok)!!,
            { button ->
                if (button == 1) {
                    rejectionDialogFragment!!.dismiss()
                }
            })
        // The dialog is shown only while this fragment is visible, its activity is not finishing
        // and onStop has not run. When the guard fails, the dialog is built but not shown.
        if (isVisible && !requireActivity().isFinishing && isRedeemHistoryFragment) {
            // Not cancelable, so the user has to press OK to close it.
            rejectionDialogFragment!!.isCancelable = false
            rejectionDialogFragment!!.show(manager, "logout_dialog")
        }
    }

    /**
     * Chooses one interstitial network. It scans priority levels 1 to 4, and at each level checks
     * Google, Facebook, Unity, then custom. It takes the first network whose priority equals that
     * level, whose enable flag is 1, and whose priority is above the stored previous priority. For
     * example, with Google at 1, Facebook at 2 and the others disabled, the first pick is Google,
     * which saves 1 when shown. The next pick is Facebook, which saves 2. Then getEnableAdsCount
     * resets the stored value to 0 and Google comes round again.
     */
    private fun initADs() {
        // getEnableAdsCount returns the highest enabled priority, so 0 here means no network is
        // enabled and no ad is tried. The call also wraps the stored previous priority back to 0
        // when it has reached that maximum.
        if (EagleResetClient.isNetworkAccess(mContext!!) && getEnableAdsCount() > 0) {
            val googlePriority = usp!!.getInt("google_ads_priority")
            val fbPriority = usp!!.getInt("facebook_ads_priority")
            val unityPriority = usp!!.getInt("unity_ads_priority")
            val customPriority = usp!!.getInt("custom_ads_priority")
            getEnableAdsCount()

            // Level 1. A network is picked only if its priority is exactly this level, so
            // priorities outside 1 to 4 are never chosen by this scan.
            if (googlePriority != null && googlePriority == 1) {
                if (usp?.getInt("google_ads") == 1) {
                    // Enforces the rotation. A network whose priority is at or below the last
                    // priority that loaded is skipped until getEnableAdsCount wraps the stored
                    // value back to 0.
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < googlePriority) {
                        // The return makes only the first match run. Any fallback after that comes
                        // from the chosen network's own failure callback, not from this scan.
                        loadGoogleAdAndShow(googlePriority); return
                    }
                }
            }
            if (fbPriority != null && fbPriority == 1) {
                if (usp?.getInt("facebook_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < fbPriority) {
                        loadFBAdAndShow(fbPriority); return
                    }
                }
            }
            if (unityPriority != null && unityPriority == 1) {
                if (usp?.getInt("unity_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < unityPriority) {
                        loadUnityAdAndShow(unityPriority); return
                    }
                }
            }
            if (customPriority != null && customPriority == 1) {
                // A custom ad also needs isShowCustomAd, meaning a positive ad count and a
                // non-empty stored ad list, before it can be picked.
                if (usp?.getInt("custom_ads") == 1) if (isShowCustomAd()) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < customPriority) {
                        loadCustomAd(customPriority); return
                    }
                }
            }

            // Level 2. It is reached only when nothing at level 1 qualified, with the same enable
            // and rotation tests.
            if (googlePriority != null && googlePriority == 2) {
                if (usp?.getInt("google_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < googlePriority) {
                        loadGoogleAdAndShow(googlePriority); return
                    }
                }
            }
            if (fbPriority != null && fbPriority == 2) {
                if (usp?.getInt("facebook_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < fbPriority) {
                        loadFBAdAndShow(fbPriority); return
                    }
                }
            }
            if (unityPriority != null && unityPriority == 2) {
                if (usp?.getInt("unity_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < unityPriority) {
                        loadUnityAdAndShow(unityPriority); return
                    }
                }
            }
            if (customPriority != null && customPriority == 2) {
                if (usp?.getInt("custom_ads") == 1) if (isShowCustomAd()) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < customPriority) {
                        loadCustomAd(customPriority); return
                    }
                }
            }

            // Level 3, with the same per-network order and tests as the levels above.
            if (googlePriority != null && googlePriority == 3) {
                if (usp?.getInt("google_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < googlePriority) {
                        loadGoogleAdAndShow(googlePriority); return
                    }
                }
            }
            if (fbPriority != null && fbPriority == 3) {
                if (usp?.getInt("facebook_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < fbPriority) {
                        loadFBAdAndShow(fbPriority); return
                    }
                }
            }
            if (unityPriority != null && unityPriority == 3) {
                if (usp?.getInt("unity_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < unityPriority) {
                        loadUnityAdAndShow(unityPriority); return
                    }
                }
            }
            if (customPriority != null && customPriority == 3) {
                if (usp?.getInt("custom_ads") == 1) if (isShowCustomAd()) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < customPriority) {
                        loadCustomAd(customPriority); return
                    }
                }
            }
            // Level 4, the last level scanned. If nothing qualifies here either, no interstitial
            // is requested on this update.
            if (googlePriority != null && googlePriority == 4) {
                if (usp?.getInt("google_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < googlePriority) {
                        loadGoogleAdAndShow(googlePriority); return
                    }
                }
            }
            if (fbPriority != null && fbPriority == 4) {
                if (usp?.getInt("facebook_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < fbPriority) {
                        loadFBAdAndShow(fbPriority); return
                    }
                }
            }
            if (unityPriority != null && unityPriority == 4) {
                if (usp?.getInt("unity_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < unityPriority) {
                        loadUnityAdAndShow(unityPriority); return
                    }
                }
            }
            if (customPriority != null && customPriority == 4) {
                if (usp?.getInt("custom_ads") == 1) if (isShowCustomAd()) {
                    if (usp?.getInt("previous_ad_priority_for_redeem_history")!! < customPriority) {
                        loadCustomAd(customPriority); return
                    }
                }
            }
        }
    }

    /**
     * Requests a Google interstitial and shows it once it loads, if the fragment is still resumed.
     * The priority argument is what gets stored as the previous priority when the ad shows. On a
     * load failure, it hands over to a network ranked after Google.
     */
    fun loadGoogleAdAndShow(
        priority: Int = 0,
    ) {
        // Captured by the listener, so the priority saved on a successful show matches the one
        // this call was made with.
        var currentPriority = priority
        // If the helper already holds a loaded ad, this call does nothing at all, not even showing
        // that ad.
        if (!interstitialAdHelper!!.isLoaded()) {
            // After one Google failure in this fragment, later calls return without requesting
            // another Google ad.
            if (!isGoogleInterstitialAdFailedLoad!!) {
                interstitialAdHelper?.load(
                    mContext as RedeemActivity,
                    object : InterstitialAdHelper.InterstitialAdListener {
                        override fun onAdLoaded() {
                            // An ad that finishes loading after the user has left this screen is
                            // not shown, and the stored priority does not advance, so the same
                            // slot is offered again next time.
                            if (isResumed) {
                                if (interstitialAdHelper?.mInterstitialAd != null) {
                                    interstitialAdHelper?.showInterstitialAd()
                                    // The priority is saved when the ad is shown, not when it is
                                    // requested. A failed or unshown load therefore leaves the
                                    // rotation where it was.
                                    usp!!.saveInt(
                                        "previous_ad_priority_for_redeem_history",
                                        currentPriority
                                    )
                                }
                            }
                        }

                        // Fallback scan. It sets the Google latch, then walks levels 1 to 4 over
                        // Facebook, Unity and custom, taking the first enabled network whose
                        // priority is strictly above Google's. Unlike initADs, it does not consult
                        // the stored previous priority.
                        override fun onAdFailedToLoad() {
                            Debug.e("RedeemHistoryFragment", "Google--onAdFailedToLoad")
                            isGoogleInterstitialAdFailedLoad = true
                            val googlePriority = usp!!.getInt("google_ads_priority")
                            val fbPriority = usp!!.getInt("facebook_ads_priority")
                            val unityPriority = usp!!.getInt("unity_ads_priority")
                            val customPriority = usp!!.getInt("custom_ads_priority")

                            if (fbPriority != null && fbPriority == 1) {
                                // Only networks ranked after Google qualify. For example, with
                                // Google at 2, a Facebook priority of 1 is passed over here and a
                                // Facebook priority of 3 is taken at level 3.
                                if (googlePriority!! < fbPriority) {
                                    if (usp?.getInt("facebook_ads") == 1) {
                                        loadFBAdAndShow(fbPriority); return
                                    }
                                }
                            }
                            if (unityPriority != null && unityPriority == 1) {
                                if (googlePriority!! < unityPriority) {
                                    if (usp?.getInt("unity_ads") == 1) {
                                        loadUnityAdAndShow(unityPriority); return
                                    }
                                }
                            }
                            if (customPriority != null && customPriority == 1) {
                                if (googlePriority!! < customPriority) {
                                    // Custom still needs isShowCustomAd here, the same as in
                                    // initADs.
                                    if (usp?.getInt("custom_ads") == 1) if (isShowCustomAd()) {
                                        loadCustomAd(customPriority); return
                                    }
                                }
                            }

                            if (fbPriority != null && fbPriority == 2) {
                                if (googlePriority!! < fbPriority) {
                                    if (usp?.getInt("facebook_ads") == 1) {
                                        loadFBAdAndShow(fbPriority); return
                                    }
                                }
                            }
                            if (unityPriority != null && unityPriority == 2) {
                                if (googlePriority!! < unityPriority) {
                                    if (usp?.getInt("unity_ads") == 1) {
                                        loadUnityAdAndShow(unityPriority); return
                                    }
                                }
                            }
                            if (customPriority != null && customPriority == 2) {
                                if (googlePriority!! < customPriority) {
                                    if (usp?.getInt("custom_ads") == 1) if (isShowCustomAd()) {
                                        loadCustomAd(customPriority); return
                                    }
                                }
                            }

                            if (fbPriority != null && fbPriority == 3) {
                                if (googlePriority!! < fbPriority) {
                                    if (usp?.getInt("facebook_ads") == 1) {
                                        loadFBAdAndShow(fbPriority); return
                                    }
                                }
                            }
                            if (unityPriority != null && unityPriority == 3) {
                                if (googlePriority!! < unityPriority) {
                                    if (usp?.getInt("unity_ads") == 1) {
                                        loadUnityAdAndShow(unityPriority); return
                                    }
                                }
                            }
                            if (customPriority != null && customPriority == 3) {
                                if (googlePriority!! < customPriority) {
                                    if (usp?.getInt("custom_ads") == 1) if (isShowCustomAd()) {
                                        loadCustomAd(customPriority); return
                                    }
                                }
                            }

                            if (fbPriority != null && fbPriority == 4) {
                                if (googlePriority!! < fbPriority) {
                                    if (usp?.getInt("facebook_ads") == 1) {
                                        loadFBAdAndShow(fbPriority); return
                                    }
                                }
                            }
                            if (unityPriority != null && unityPriority == 4) {
                                if (googlePriority!! < unityPriority) {
                                    if (usp?.getInt("unity_ads") == 1) {
                                        loadUnityAdAndShow(unityPriority); return
                                    }
                                }
                            }
                            if (customPriority != null && customPriority == 4) {
                                if (googlePriority!! < customPriority) {
                                    if (usp?.getInt("custom_ads") == 1) if (isShowCustomAd()) {
                                        loadCustomAd(customPriority); return
                                    }
                                }
                            }

                            // Reached only when no network ranked after Google qualified. These
                            // comparisons ignore Google's rank. For example, with Google at 3,
                            // Facebook at 1 enabled, custom at 2 and Unity disabled, the scan
                            // finds nothing above 3, and Facebook is loaded here because 1 is less
                            // than 2.
                            if (usp?.getInt("facebook_ads") == 1 && fbPriority!! < customPriority!!) {
                                currentPriority = fbPriority
                                loadFBAdAndShow(currentPriority)
                            } else if (usp?.getInt("unity_ads") == 1 && unityPriority!! < customPriority!!) {
                                currentPriority = unityPriority
                                loadUnityAdAndShow(unityPriority)
                            } else if (usp?.getInt("custom_ads") == 1 && customPriority!! < fbPriority!! && customPriority < unityPriority!! && isShowCustomAd()) {
                                currentPriority = customPriority
                                loadCustomAd(currentPriority)
                            }
                        }

                        // The cooldown that update checks starts when the ad closes, not when it
                        // is shown.
                        override fun onAdClosed() {
                            saveAdShowTime()
                        }
                    }
                )
            }
        }
    }

    /**
     * Builds the custom ad dialog with a listener and shows it if this fragment is on screen. The
     * given priority is saved when the custom ad reports it has loaded. On a load failure, control
     * moves to Google or Facebook.
     */
    fun loadCustomAd(
        priority: Int = 0,
    ) {
        var currentPriority = priority
        customAdFragment = CustomAdFragment(object : CustomAdFragment.OnCustomAdListener {
            override fun onCustomAdLoaded() {
                Debug.d("RedeemHistoryFragment", "Listener::onCustomAdLoaded()")
                // Unlike the Google and Facebook interstitials, the custom path advances the
                // rotation on its loaded callback, with no isResumed check.
                usp!!.saveInt(
                    "previous_ad_priority_for_redeem_history", currentPriority
                )

            }

            // Fallback for a custom ad failure. It reads only the Google and Facebook settings and
            // walks levels 1 to 3, taking the first enabled one ranked strictly after custom.
            // Unity and level 4 are not considered here.
            override fun onCustomAdLoadFailed() {
                Debug.d("RedeemHistoryFragment", "Listener::onCustomAdLoadFailed()")

                val googlePriority = usp!!.getInt("google_ads_priority")
                val fbPriority = usp!!.getInt("facebook_ads_priority")
                val customPriority = usp!!.getInt("custom_ads_priority")

                if (googlePriority != null && googlePriority == 1) {
                    if (customPriority!! < googlePriority) {
                        if (usp?.getInt("google_ads") == 1) {
                            loadGoogleAdAndShow(googlePriority); return
                        }
                    }
                }
                if (fbPriority != null && fbPriority == 1) {
                    if (customPriority!! < fbPriority) {
                        if (usp?.getInt("facebook_ads") == 1) {
                            loadFBAdAndShow(fbPriority); return
                        }
                    }
                }

                if (googlePriority != null && googlePriority == 2) {
                    if (customPriority!! < googlePriority) {
                        if (usp?.getInt("google_ads") == 1) {
                            loadGoogleAdAndShow(googlePriority); return
                        }
                    }
                }
                if (fbPriority != null && fbPriority == 2) {
                    if (customPriority!! < fbPriority) {
                        if (usp?.getInt("facebook_ads") == 1) {
                            loadFBAdAndShow(fbPriority); return
                        }
                    }
                }

                if (googlePriority != null && googlePriority == 3) {
                    if (customPriority!! < googlePriority) {
                        if (usp?.getInt("google_ads") == 1) {
                            loadGoogleAdAndShow(googlePriority); return
                        }
                    }
                }
                if (fbPriority != null && fbPriority == 3) {
                    if (customPriority!! < fbPriority) {
                        if (usp?.getInt("facebook_ads") == 1) {
                            loadFBAdAndShow(fbPriority); return
                        }
                    }
                }

                // Reached when nothing ranked after custom qualified. It loads whichever of Google
                // or Facebook has the strictly lower priority and is enabled. If the two
                // priorities are equal, neither branch runs.
                if (usp?.getInt("google_ads") == 1 && googlePriority!! < fbPriority!!) {
                    currentPriority = googlePriority
                    loadGoogleAdAndShow(currentPriority)
                } else if (usp?.getInt("facebook_ads") == 1 && fbPriority!! < googlePriority!!) {
                    currentPriority = fbPriority
                    loadFBAdAndShow(currentPriority)
                }


            }

            override fun onCustomAdRewarded() {
                Debug.d("RedeemHistoryFragment", "Listener::onCustomAdRewarded()")
            }

            override fun onCustomAdClosed() {
                Debug.d("RedeemHistoryFragment", "Listener::onCustomAdClosed()")
                // Closing a custom ad starts the same hour cooldown as closing an interstitial.
                saveAdShowTime()
            }

        })
        // Uses the same on-screen guard as the rejection dialog. The dialog is not cancelable, so
        // it closes only through its own controls.
        if (isVisible && !requireActivity().isFinishing && isRedeemHistoryFragment) {
            customAdFragment?.isCancelable = false
            customAdFragment?.show(childFragmentManager, "customAds")
        }
    }

    /**
     * Facebook counterpart of loadGoogleAdAndShow. It requests an interstitial with the
     * redeem-history placement id, shows it if resumed, saves the priority on show, and falls back
     * on failure.
     */
    fun loadFBAdAndShow(
        priority: Int = 0,
    ) {
        var currentPriority = priority
        // If the helper already holds a loaded Facebook ad, nothing happens on this call.
        if (!fbInterstitialAdHelper?.isFBAdLoaded()!!) {
            if (!isFacebookInterstitialAdFailedLoad!!) {
                fbInterstitialAdHelper?.loadFBAd(
                    mContext as RedeemActivity,
                    object :
                        FBInterstitialAdHelper.FBInterstitialAdListener {
                        override fun onAdLoaded() {
                            // Unlike the Google path, this shows without first checking the
                            // helper's ad object.
                            if (isResumed) {
                                fbInterstitialAdHelper?.showFBInterstialAd()
                                usp!!.saveInt(
                                    "previous_ad_priority_for_redeem_history",
                                    currentPriority
                                )
                            }
                        }

                        // Fallback scan for a Facebook failure over Google, Unity and custom at
                        // levels 1 to 4. At level 1, and for Unity at every level, a priority
                        // equal to Facebook's also qualifies. Otherwise the candidate must rank
                        // strictly after Facebook.
                        override fun onAdFailedToLoad() {
                            Debug.e("RedeemHistoryFragment", "Facebook--onAdFailedToLoad")
                            // Latches Facebook as failed, so the fallbacks below cannot loop back
                            // into another Facebook request from this instance.
                            isFacebookInterstitialAdFailedLoad = true
                            val googlePriority = usp!!.getInt("google_ads_priority")
                            val fbPriority = usp!!.getInt("facebook_ads_priority")
                            val unityPriority = usp!!.getInt("unity_ads_priority")
                            val customPriority = usp!!.getInt("custom_ads_priority")
                            if (googlePriority != null && googlePriority == 1) {
                                if (fbPriority!! <= googlePriority) {
                                    if (usp?.getInt("google_ads") == 1) {
                                        loadGoogleAdAndShow(googlePriority); return
                                    }
                                }
                            }
                            if (unityPriority != null && unityPriority == 1) {
                                if (fbPriority!! <= unityPriority) {
                                    if (usp?.getInt("unity_ads") == 1) {
                                        loadUnityAdAndShow(unityPriority); return
                                    }
                                }
                            }
                            if (customPriority != null && customPriority == 1) {
                                if (fbPriority!! <= customPriority) {
                                    if (usp?.getInt("custom_ads") == 1) if (
                                        isShowCustomAd()
                                    ) {
                                        loadCustomAd(customPriority); return
                                    }
                                }
                            }

                            if (googlePriority != null && googlePriority == 2) {
                                if (fbPriority!! < googlePriority) {
                                    if (usp?.getInt("google_ads") == 1) {
                                        loadGoogleAdAndShow(googlePriority); return
                                    }
                                }
                            }
                            if (unityPriority != null && unityPriority == 2) {
                                if (fbPriority!! <= unityPriority) {
                                    if (usp?.getInt("unity_ads") == 1) {
                                        loadUnityAdAndShow(unityPriority); return
                                    }
                                }
                            }
                            if (customPriority != null && customPriority == 2) {
                                if (fbPriority!! < customPriority) {
                                    if (usp?.getInt("custom_ads") == 1) if (
                                        isShowCustomAd()
                                    ) {
                                        loadCustomAd(customPriority); return
                                    }
                                }
                            }

                            if (googlePriority != null && googlePriority == 3) {
                                if (fbPriority!! < googlePriority) {
                                    if (usp?.getInt("google_ads") == 1) {
                                        loadGoogleAdAndShow(googlePriority); return
                                    }
                                }
                            }
                            if (unityPriority != null && unityPriority == 3) {
                                if (fbPriority!! <= unityPriority) {
                                    if (usp?.getInt("unity_ads") == 1) {
                                        loadUnityAdAndShow(unityPriority); return
                                    }
                                }
                            }
                            if (customPriority != null && customPriority == 3) {
                                if (fbPriority!! < customPriority) {
                                    if (usp?.getInt("custom_ads") == 1) if (
                                        isShowCustomAd()
                                    ) {
                                        loadCustomAd(customPriority); return
                                    }
                                }
                            }

                            if (googlePriority != null && googlePriority == 4) {
                                if (fbPriority!! < googlePriority) {
                                    if (usp?.getInt("google_ads") == 1) {
                                        loadGoogleAdAndShow(googlePriority); return
                                    }
                                }
                            }
                            if (unityPriority != null && unityPriority == 4) {
                                if (fbPriority!! <= unityPriority) {
                                    if (usp?.getInt("unity_ads") == 1) {
                                        loadUnityAdAndShow(unityPriority); return
                                    }
                                }
                            }
                            if (customPriority != null && customPriority == 4) {
                                if (fbPriority!! < customPriority) {
                                    if (usp?.getInt("custom_ads") == 1) if (
                                        isShowCustomAd()
                                    ) {
                                        loadCustomAd(customPriority); return
                                    }
                                }
                            }

                            // Reached when no later-ranked network qualified. It compares Google
                            // and Unity against custom and custom against both, without regard to
                            // Facebook's own rank.
                            if (usp?.getInt("google_ads") == 1 && googlePriority!! < customPriority!!) {
                                currentPriority = googlePriority
                                loadGoogleAdAndShow(currentPriority)
                            } else if (usp?.getInt("unity_ads") == 1 && unityPriority!! < customPriority!!) {
                                currentPriority = unityPriority
                                loadUnityAdAndShow(unityPriority)
                            } else if (usp?.getInt("custom_ads") == 1 && customPriority!! < googlePriority!! && customPriority < unityPriority!! && isShowCustomAd()) {
                                currentPriority = customPriority
                                loadCustomAd(currentPriority)
                            }
                        }

                        // Starts the hour cooldown when the Facebook interstitial closes.
                        override fun onAdClosed() {
                            saveAdShowTime()
                        }

                    }, resources.getString(R.string.fb_interstitial_redeem_history_id)
                )
            }
        }
    }

    /**
     * Hands the Unity interstitial load to a RedeemHistoryAdListener built with this fragment, a
     * new BooleanRef and the priority boxed in an IntRef. Unlike the Google and Facebook paths, it
     * does not check for an already loaded ad first.
     */
    private fun loadUnityAdAndShow(
        priority: Int = 0,
    ) {
        // Skipped once Unity has failed, or after the fragment has detached and mContext is null.
        if (!isUnityInterstitialAdFailedLoad!! && mContext != null) {
            var currentPriority = priority
            unityInterstitialAdHelper!!.load(RedeemHistoryAdListener(Ref.BooleanRef(), this, Ref.IntRef().apply { element = currentPriority }))

        }
    }

    /**
     * Returns the highest priority among enabled networks, with 0 when none are enabled, and
     * recounts enableAdsCount. It also wraps the rotation. When the stored previous priority is at
     * or above that maximum, it is reset to 0. For example, with Google at 1 and custom at 3
     * enabled, a stored 3 becomes 0, so initADs starts again from Google.
     */
    private fun getEnableAdsCount(): Int {
        var maxPriority = 0
        enableAdsCount = 0
        var list: MutableList<Int> = ArrayList()
        var googlePriority = 0
        // A network counts only when its enable flag is exactly 1. Its priority is then read with
        // !!, so an enabled network must have a stored priority.
        if (usp != null && usp?.getInt("google_ads") == 1) {
            googlePriority = usp?.getInt("google_ads_priority")!!
            list.add(googlePriority)
            enableAdsCount++
        }

        var fbPriority = 0
        if (usp != null && usp?.getInt("facebook_ads") == 1) {
            fbPriority = usp?.getInt("facebook_ads_priority")!!
            list.add(fbPriority)
            enableAdsCount++
        }
        var unityPriority = 0
        if (usp != null && usp?.getInt("unity_ads") == 1) {
            unityPriority = usp?.getInt("unity_ads_priority")!!
            list.add(unityPriority)
            enableAdsCount++
        }

        var customAdPriority = 0
        if (usp != null && usp?.getInt("custom_ads") == 1) {
            customAdPriority = usp?.getInt("custom_ads_priority")!!
            list.add(customAdPriority)
            enableAdsCount++
        }

        // maxOrNull gives null for an empty list, which falls back to 0. That keeps initADs from
        // scanning when nothing is enabled.
        maxPriority = list.maxOrNull() ?: 0

        if (usp!!.getInt("previous_ad_priority_for_redeem_history") != null) {
            // Uses >= rather than ==, so a stored value left above the current maximum, for
            // example after a network was disabled, also wraps back to 0.
            if (usp!!.getInt("previous_ad_priority_for_redeem_history")!! >= maxPriority) {
                usp?.saveInt("previous_ad_priority_for_redeem_history", 0)
            }
        }
        return maxPriority
    }

    /**
     * Records the close time that update measures the cooldown from. Nothing here resets it to 0,
     * so after the first close every later check is time-based.
     */
    fun saveAdShowTime() {
        usp?.saveLong("last_time_ad_show_redeem_history", MyUtils.getCurrentTimeInMillis())
    }

    /**
     * Banner version of initADs. It uses the same level scan over Google, Facebook and Unity only,
     * and its own stored priority key, so banner and interstitial rotations move independently.
     */
    private fun initADsForBanner() {
        if (EagleResetClient.isNetworkAccess(mContext!!) && getEnableAdsCountBanner() > 0) {
            val googlePriority = usp!!.getInt("google_ads_priority")
            val fbPriority = usp!!.getInt("facebook_ads_priority")
            val unityPriority = usp!!.getInt("unity_ads_priority")
            // Recomputes the same maximum as the guard above. The wrap to 0 has already happened
            // by this point.
            getEnableAdsCountBanner()

            if (googlePriority != null && googlePriority == 1) {
                if (usp?.getInt("google_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_redeem_history_for_banner")!! < googlePriority) {
                        loadGoogleBannerAdAndShow(googlePriority); return
                    }
                }
            }
            if (fbPriority != null && fbPriority == 1) {
                if (usp?.getInt("facebook_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_redeem_history_for_banner")!! < fbPriority) {
                        loadFBBannerAdAndShow(fbPriority); return
                    }
                }
            }
            if (unityPriority != null && unityPriority == 1) {
                if (usp?.getInt("unity_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_redeem_history_for_banner")!! < unityPriority) {
                        loadUnityBannerAdAndShow(unityPriority); return
                    }
                }
            }

            if (googlePriority != null && googlePriority == 2) {
                if (usp?.getInt("google_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_redeem_history_for_banner")!! < googlePriority) {
                        loadGoogleBannerAdAndShow(googlePriority); return
                    }
                }
            }
            if (fbPriority != null && fbPriority == 2) {
                if (usp?.getInt("facebook_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_redeem_history_for_banner")!! < fbPriority) {
                        loadFBBannerAdAndShow(fbPriority); return
                    }
                }
            }
            if (unityPriority != null && unityPriority == 2) {
                if (usp?.getInt("unity_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_redeem_history_for_banner")!! < unityPriority) {
                        loadUnityBannerAdAndShow(unityPriority); return
                    }
                }
            }

            if (googlePriority != null && googlePriority == 3) {
                if (usp?.getInt("google_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_redeem_history_for_banner")!! < googlePriority) {
                        loadGoogleBannerAdAndShow(googlePriority); return
                    }
                }
            }
            if (fbPriority != null && fbPriority == 3) {
                if (usp?.getInt("facebook_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_redeem_history_for_banner")!! < fbPriority) {
                        loadFBBannerAdAndShow(fbPriority); return
                    }
                }
            }
            if (unityPriority != null && unityPriority == 3) {
                if (usp?.getInt("unity_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_redeem_history_for_banner")!! < unityPriority) {
                        loadUnityBannerAdAndShow(unityPriority); return
                    }
                }
            }

            if (googlePriority != null && googlePriority == 4) {
                if (usp?.getInt("google_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_redeem_history_for_banner")!! < googlePriority) {
                        loadGoogleBannerAdAndShow(googlePriority); return
                    }
                }
            }
            if (fbPriority != null && fbPriority == 4) {
                if (usp?.getInt("facebook_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_redeem_history_for_banner")!! < fbPriority) {
                        loadFBBannerAdAndShow(fbPriority); return
                    }
                }
            }
            if (unityPriority != null && unityPriority == 4) {
                if (usp?.getInt("unity_ads") == 1) {
                    if (usp?.getInt("previous_ad_priority_redeem_history_for_banner")!! < unityPriority) {
                        loadUnityBannerAdAndShow(unityPriority); return
                    }
                }
            }
        }
    }

    /**
     * Banner version of getEnableAdsCount over three networks. It returns the highest enabled
     * priority and wraps the banner's stored priority to 0 once it reaches that value.
     */
    private fun getEnableAdsCountBanner(): Int {
        var maxPriority = 0
        enableAdsCountBanner = 0
        var list: MutableList<Int> = ArrayList()
        var googlePriority = 0
        if (usp != null && usp?.getInt("google_ads") == 1) {
            googlePriority = usp?.getInt("google_ads_priority")!!
            list.add(googlePriority)
            enableAdsCountBanner++
        }

        var fbPriority = 0
        if (usp != null && usp?.getInt("facebook_ads") == 1) {
            fbPriority = usp?.getInt("facebook_ads_priority")!!
            list.add(fbPriority)
            enableAdsCountBanner++
        }
        var unityPriority = 0
        if (usp != null && usp?.getInt("unity_ads") == 1) {
            unityPriority = usp?.getInt("unity_ads_priority")!!
            list.add(unityPriority)
            enableAdsCountBanner++
        }
        // 0 when no banner network is enabled, which stops initADsForBanner from scanning.
        maxPriority = list.maxOrNull() ?: 0

        if (usp?.getInt("previous_ad_priority_redeem_history_for_banner")!! >= maxPriority) {
            usp?.saveInt("previous_ad_priority_redeem_history_for_banner", 0)
        }
        return maxPriority
    }

    /**
     * Loads a Google banner into mBottomBanner. On load it saves the priority as the banner
     * rotation's previous value, and on failure it hands over to Facebook or Unity banners ranked
     * after Google.
     */
    private fun loadGoogleBannerAdAndShow(priority: Int = 0) {
        // Returns if the fragment is no longer attached, since the casts below need a live
        // Activity.
        if (activity == null) return

        if (!isGoogleBannerAdFailedLoad!!) {
            var currentPriority = priority

            googleBannerAdHelper!!.loadGoogleBannerAd(
                mContext!! as Activity,
                object : GoogleBannerAdHelper.GoogleBannerAdListener {
                    // The banner rotation advances on load, with no resumed check, because a
                    // banner stays in its container rather than being shown on demand.
                    override fun onAdLoaded() {
                        Debug.e("RedeemHistoryFragment", "onAdLoaded")
                        usp!!.saveInt(
                            "previous_ad_priority_redeem_history_for_banner",
                            currentPriority
                        )
                    }

                    // Latches the Google banner as failed, then walks levels 1 to 4 over Facebook
                    // and Unity, taking the first enabled one whose priority is strictly above
                    // Google's.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        isGoogleBannerAdFailedLoad = true
                        Debug.e("RedeemHistoryFragment", "onAdFailedToLoad--" + adError.message)
                        val googlePriority = usp!!.getInt("google_ads_priority")
                        val fbPriority = usp!!.getInt("facebook_ads_priority")
                        val unityPriority = usp!!.getInt("unity_ads_priority")

                        if (fbPriority != null && fbPriority == 1) {
                            if (googlePriority!! < fbPriority) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(fbPriority); return
                                }
                            }
                        }
                        if (unityPriority != null && unityPriority == 1) {
                            if (googlePriority!! < unityPriority) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityPriority); return
                                }
                            }
                        }

                        if (fbPriority != null && fbPriority == 2) {
                            if (googlePriority!! < fbPriority) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(fbPriority); return
                                }
                            }
                        }
                        if (unityPriority != null && unityPriority == 2) {
                            if (googlePriority!! < unityPriority) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityPriority); return
                                }
                            }
                        }

                        if (fbPriority != null && fbPriority == 3) {
                            if (googlePriority!! < fbPriority) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(fbPriority); return
                                }
                            }
                        }
                        if (unityPriority != null && unityPriority == 3) {
                            if (googlePriority!! < unityPriority) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityPriority); return
                                }
                            }
                        }

                        if (fbPriority != null && fbPriority == 4) {
                            if (googlePriority!! < fbPriority) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(fbPriority); return
                                }
                            }
                        }
                        if (unityPriority != null && unityPriority == 4) {
                            if (googlePriority!! < unityPriority) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityPriority); return
                                }
                            }
                        }

                        if (usp?.getInt("google_ads") == 1 && fbPriority!! < unityPriority!!) {
                            currentPriority = fbPriority
                            loadFBBannerAdAndShow(currentPriority)
                        } else if (usp?.getInt("custom_ads") == 1 && unityPriority!! < googlePriority!!) {
                            currentPriority = unityPriority
                            loadUnityBannerAdAndShow(currentPriority)
                        }
                    }

                    override fun onAdClicked() {
                        Debug.e("RedeemHistoryFragment", "onAdClicked")
                    }

                    override fun onAdClosed() {
                        Debug.e("RedeemHistoryFragment", "onAdClosed")
                    }

                },
                mBottomBanner!!
            )
        }
    }

    /**
     * Facebook banner counterpart of loadGoogleBannerAdAndShow, with the same container, priority
     * saving and fallback structure.
     */
    private fun loadFBBannerAdAndShow(priority: Int = 0) {
        if (activity == null) return

        if (!isFacebookBannerAdFailedLoad!!) {
            var currentPriority = priority
            fbBannerAdHelper!!.loadFBBannerAd(
                mContext!! as Activity,
                object : FBBannerAdHelper.FBBannerAdListener {
                    // Latches the Facebook banner, then walks levels 1 to 4 over Google and Unity.
                    // At level 1, and for Unity at every level, a priority equal to Facebook's
                    // also qualifies. Otherwise the candidate must rank strictly after Facebook.
                    override fun onError(ad: Ad?, adError: AdError) {
                        Debug.e("RedeemHistoryFragment", "onError---" + adError.errorMessage)
                        isFacebookBannerAdFailedLoad = true
                        val googlePriority = usp!!.getInt("google_ads_priority")
                        val fbPriority = usp!!.getInt("facebook_ads_priority")
                        val unityPriority = usp!!.getInt("unity_ads_priority")

                        if (googlePriority != null && googlePriority == 1) {
                            if (fbPriority!! <= googlePriority) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googlePriority); return
                                }
                            }
                        }
                        if (unityPriority != null && unityPriority == 1) {
                            if (fbPriority!! <= unityPriority) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityPriority); return
                                }
                            }
                        }

                        if (googlePriority != null && googlePriority == 2) {
                            if (fbPriority!! < googlePriority) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googlePriority); return
                                }
                            }
                        }
                        if (unityPriority != null && unityPriority == 2) {
                            if (fbPriority!! <= unityPriority) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityPriority); return
                                }
                            }
                        }

                        if (googlePriority != null && googlePriority == 3) {
                            if (fbPriority!! < googlePriority) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googlePriority); return
                                }
                            }
                        }
                        if (unityPriority != null && unityPriority == 3) {
                            if (fbPriority!! <= unityPriority) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityPriority); return
                                }
                            }
                        }

                        if (googlePriority != null && googlePriority == 4) {
                            if (fbPriority!! < googlePriority) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googlePriority); return
                                }
                            }
                        }
                        if (unityPriority != null && unityPriority == 4) {
                            if (fbPriority!! <= unityPriority) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityPriority); return
                                }
                            }
                        }

                        if (usp?.getInt("google_ads") == 1 && googlePriority!! < unityPriority!!) {
                            currentPriority = googlePriority
                            loadGoogleBannerAdAndShow(currentPriority)
                        } else if (usp?.getInt("custom_ads") == 1 && unityPriority!! < googlePriority!!) {
                            currentPriority = unityPriority
                            loadUnityBannerAdAndShow(currentPriority)
                        }
                    }

                    // Saves the banner priority only once Facebook reports a loaded banner.
                    override fun onAdLoaded(ad: Ad?) {
                        Debug.e("RedeemHistoryFragment", "onAdLoaded")
                        usp!!.saveInt(
                            "previous_ad_priority_redeem_history_for_banner",
                            currentPriority
                        )
                    }

                    override fun onAdClicked(ad: Ad?) {
                        Debug.e("RedeemHistoryFragment", "onAdClicked")
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                        Debug.e("RedeemHistoryFragment", "onLoggingImpression")
                    }

                },
                mBottomBanner!!
            )
        }
    }

    /**
     * Loads a Unity banner and then calls show with the listener and container straight away. The
     * listener's callbacks decide whether the priority is saved or a fallback runs.
     */
    private fun loadUnityBannerAdAndShow(priority: Int = 0) {
        if (activity == null) return

        if (!isUnityBannerAdFailedLoad!!) {
            var currentPriority = priority
            unityBannerAdHelper!!.load(mContext!! as Activity)

            unityBannerAdHelper!!.show(
                mContext!! as Activity,
                object : UnityBannerAdHelper.UnityBannerAdLister {
                    // A loaded Unity banner advances the banner rotation to this call's priority.
                    override fun onBannerLoaded(bannerAdView: BannerView) {
                        Debug.e("Banner_tag", "onBannerLoaded")
                        usp!!.saveInt(
                            "previous_ad_priority_redeem_history_for_banner",
                            currentPriority
                        )
                    }

                    // Latches the Unity banner, then walks levels 1 to 4 over Google and Facebook,
                    // taking the first enabled one ranked strictly after Unity.
                    override fun onBannerFailedToLoad(
                        bannerAdView: BannerView,
                        errorInfo: BannerErrorInfo
                    ) {
                        Debug.e("Banner_tag", "BannerFailedToLoad")
                        isUnityBannerAdFailedLoad = true
                        val googlePriority = usp!!.getInt("google_ads_priority")
                        val fbPriority = usp!!.getInt("facebook_ads_priority")
                        val unityPriority = usp!!.getInt("unity_ads_priority")

                        if (googlePriority != null && googlePriority == 1) {
                            if (unityPriority!! < googlePriority) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googlePriority); return
                                }
                            }
                        }

                        if (fbPriority != null && fbPriority == 1) {
                            if (unityPriority!! < fbPriority) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(fbPriority); return
                                }
                            }
                        }

                        if (googlePriority != null && googlePriority == 2) {
                            if (unityPriority!! < googlePriority) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googlePriority); return
                                }
                            }
                        }
                        if (fbPriority != null && fbPriority == 2) {
                            if (unityPriority!! < fbPriority) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(fbPriority); return
                                }
                            }
                        }

                        if (googlePriority != null && googlePriority == 3) {
                            if (unityPriority!! < googlePriority) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googlePriority); return
                                }
                            }
                        }
                        if (fbPriority != null && fbPriority == 3) {
                            if (unityPriority!! < fbPriority) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(fbPriority); return
                                }
                            }
                        }

                        if (googlePriority != null && googlePriority == 4) {
                            if (unityPriority!! < googlePriority) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googlePriority); return
                                }
                            }
                        }
                        if (fbPriority != null && fbPriority == 4) {
                            if (unityPriority!! < fbPriority) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(fbPriority); return
                                }
                            }
                        }

                        // Reached when nothing ranked after Unity qualified. It picks Google if
                        // its priority is strictly below both others, else Facebook under the same
                        // test. For example, with Google at 1, Facebook at 2 and Unity at 3,
                        // Google is loaded here.
                        if (usp?.getInt("google_ads") == 1 && googlePriority!! < fbPriority!! && googlePriority < unityPriority!!) {
                            currentPriority = googlePriority
                            loadGoogleBannerAdAndShow(currentPriority)
                        } else if (usp?.getInt("facebook_ads") == 1 && fbPriority!! < googlePriority!! && fbPriority < unityPriority!!) {
                            currentPriority = fbPriority
                            loadFBBannerAdAndShow(currentPriority)
                        }
                    }

                    override fun onBannerClick(bannerAdView: BannerView) {
                        Debug.e("Banner_tag", "onBannerClick")
                    }

                    override fun onBannerLeftApplication(bannerAdView: BannerView) {
                        Debug.e("Banner_tag", "onBannerLeftApplication")
                    }
                },
                mBottomBanner!!
            )
        }
    }

    /**
     * True only when the stored custom ad count is above 0 and the stored custom ad list text is
     * non-empty. Both values are read with !!, so both must be present whenever a custom ad is
     * enabled.
     */
    fun isShowCustomAd(): Boolean {
        var isShow = false
        if (usp?.getInt("custom_ads_list_count")!! > 0 && usp?.getString("custom_ads_list")!!.length > 0) {
            isShow = true
        }
        return isShow
    }
}
