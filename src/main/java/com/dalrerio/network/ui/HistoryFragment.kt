/*
 * Shows the user's paged transaction history and picks which interstitial and banner ad networks
 * to load around it. TransHistory appends each page from the get-transaction-history endpoint to
 * mTransactionHistoryList, the list the adapter displays. It also updates currentPage, isLoading
 * and isLastPage, which an idle-scroll listener reads to request the next page. While
 * mining-status is 1, a synthetic current-mining row sits at index 0 and calculateEagle rewrites
 * its countdown. Ads rotate by stored priority: the selectors take the first enabled network
 * ranked above the last one shown, load callbacks record what showed, and failure callbacks fall
 * back to another network.
 */
package com.dalrerio.network.ui

import kotlin.jvm.internal.Ref
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.eaglenetwork.model.HistoryResonse.HistoryResponse
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.MainActivity
import com.dalrerio.network.MainActivity.App
import com.dalrerio.network.R
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.adapters.TransactionHistoryAdapter
import com.dalrerio.network.ads.FBBannerAdHelper
import com.dalrerio.network.ads.FBInterstitialAdHelper
import com.dalrerio.network.ads.GoogleBannerAdHelper
import com.dalrerio.network.ads.InterstitialAdHelper
import com.dalrerio.network.ads.MyAdsForHistory
import com.dalrerio.network.ads.UnityBannerAdHelper
import com.dalrerio.network.ads.UnityInterstitialAdHelper
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.dalrerio.network.isHistoryFragmentVisible
import com.dalrerio.network.ui.user.CustomAdFragment
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val TAG = "HistoryFragment"


class HistoryFragment : Fragment() {
    private var customAdFragment: CustomAdFragment? = null
    var unityInterstitialAdHelper: UnityInterstitialAdHelper? = null
    /**
     * Set to true when a Unity interstitial fails and, by HistoryUnityAdListener, just before one
     * is shown; loadUnityAdAndShow returns early while it is true, and nothing here sets it back
     * to false.
     */
    var isUnityInterstitialAdFailedLoad: Boolean? = false
    private lateinit var viewModel: HistoryViewModel
    private var mRecyclerTransactionHistory: RecyclerView? = null
    private var mProgressTransHistory: ProgressBar? = null
    private var mTxtBalance: CustomTextView? = null
    private var mBottomBanner: LinearLayout? = null
    private var interstitialAdHelper: InterstitialAdHelper? = null
    private var fbInterstitialAdHelper: FBInterstitialAdHelper? = null

    /**
     * This list is passed to TransactionHistoryAdapter in onViewCreated, and every change made
     * here is followed by an adapter notification. Index 0 may hold the synthetic current-mining
     * row that loadTransactionHistory inserts and calculateEagle updates.
     */
    private var mTransactionHistoryList =
        ArrayList<com.midavel.eaglenetwork.model.HistoryResonse.TransactionsItem>()
    private var mLayoutManager: LinearLayoutManager? = null
    private var mTransactionHistoryAdapter: TransactionHistoryAdapter? = null
    private var mContext: Context? = null
    /**
     * Page number sent by requestForTransactions; starts at 1, goes up by one on each successful
     * response, and refreshHistoryAdapter puts it back to 1.
     */
    private var currentPage = 1
    /**
     * isLoading is true when the last page came back full (10 rows or more), so another page may
     * exist; the idle-scroll listener only requests more while it is true, and loadNextPage clears
     * it so only one page request is in flight. isLastPage becomes true once a page comes back
     * short.
     */
    private var isLastPage: Boolean = false
    private var isLoading: Boolean = false

    /**
     * Interstitial failure flags for Google and Facebook: once a load fails they stay true for
     * this fragment instance, so the matching load method returns at once; this also stops
     * fallback chains from bouncing between two failing networks.
     */
    private var isGoogleInterstitialAdFailedLoad: Boolean? = false
    private var isFacebookInterstitialAdFailedLoad: Boolean? = false
    var myAdsForHistory: MyAdsForHistory? = null

    /**
     * Banner failure flags, used like the interstitial ones; HistoryUnityBannerAdListener sets the
     * Unity one when a Unity banner fails.
     */
    var isGoogleBannerAdFailedLoad: Boolean? = false
    private var isFacebookBannerAdFailedLoad: Boolean? = false
    var isUnityBannerAdFailedLoad: Boolean? = false

    /**
     * Receives get-transaction-history replies for the first page, for later pages and for
     * refreshHistoryAdapter. As an inner class it writes the fragment's list and paging fields
     * directly; both callbacks return at once when the fragment has no activity.
     */
    inner class TransHistory(context: Context) : EagleResponseHelper(context) {
        override fun onError(flag: Int, errorMsg: String) {
            if (activity == null) {
                return
            }
            // Flag 13 shows the force-download dialog; any other flag except -1, 8 and 5 gets the
            // ordinary handling; 8 clears user data and restarts at SplashScreenActivity; 5 shows
            // the app-close dialog; -1 only gets the log line and spinner reset below.
            if (flag == 13) {
                MyUtils.showForceDownloadDialog(mContext, errorMsg)
            } else if (flag != -1 && flag != 8 && flag != 5) {
                // The toast only appears while nothing is listed, so a failed later page does not
                // interrupt rows already on screen.
                if (mTransactionHistoryList.size == 0) {
                    MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                }
                if (isLastPage)
                    mTransactionHistoryAdapter!!.removeLoadingFooter()
            } else if (flag == 8) {
                // The restart only happens when clearUserData reports success. CLEAR_TOP plus
                // NEW_TASK starts the splash screen in a fresh task, and finishAffinity closes
                // this activity and the ones below it in the same task.
                if (App.usp != null && App.usp!!.clearUserData()) {
                    MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                    val intent = Intent(mContext, SplashScreenActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mContext?.startActivity(intent)
                    requireActivity().finishAffinity()
                }
            } else if (flag == 5) {
                MyUtils.showAppCloseDialog(activity!!, errorMsg)
            }
            Debug.e("HistoryFragment", errorMsg)
            // Every error path that gets past the activity check ends by hiding the spinner,
            // including the force-download and sign-out paths.
            mProgressTransHistory!!.visibility = View.GONE
        }

        override fun onSuccess(response: String) {
            if (activity == null) {
                return
            }

            val fromJson = Gson().fromJson(response, HistoryResponse::class.java)
            // A full page of 10 or more rows sets isLoading, which lets the next idle scroll ask
            // for another page. Example: the first request sends page 1. A reply of 10 rows sets
            // isLoading, moves currentPage to 2 and keeps the footer. A reply of 4 rows leaves
            // isLoading false, so isLastPage becomes true below and the footer is removed.
            isLoading = fromJson.data?.transactions!!.size >= 10
            currentPage++

            val items =
                ArrayList<com.midavel.eaglenetwork.model.HistoryResonse.TransactionsItem>()
            for (i in 0..<fromJson.data!!.transactions!!.size) {
                if (currentPage > 1) {
                    items.add(fromJson.data!!.transactions!![i]!!)
                } else {
                    mTransactionHistoryList.add(fromJson.data!!.transactions!![i]!!)
                }
            }

            // New rows go after the existing ones and a loading footer is added; the footer is
            // taken off again further down when this turned out to be the last page.
            if (currentPage > 1) {
                mTransactionHistoryList.addAll(items)
                mTransactionHistoryAdapter!!.addLoadingFooter()
                if (!isLoading) {
                    isLastPage = true
                }
            }
            // loadTransactionHistory makes the spinner visible and may insert the mining row, so
            // the data-set notification and the hiding of the spinner must come after it.
            loadTransactionHistory()
            mTransactionHistoryAdapter?.notifyDataSetChanged()
            if (isLastPage)
                mTransactionHistoryAdapter!!.removeLoadingFooter()

            mProgressTransHistory!!.visibility = View.GONE
        }
    }

    /**
     * Registers this fragment as MainActivity's current fragment; the cast requires the host to be
     * MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        val mainActivity = activity as MainActivity
        mainActivity.fragment = this
    }

    /**
     * Reconfigures MainActivity's shared toolbar and bottom navigation for this screen. It hides
     * the notification, support-chat, statistics and coin-count views, sets the title and marks
     * the history icon selected. It disables the second menu item and enables the other three.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as MainActivity).mFlNotifications!!.visibility = View.GONE
        (activity as MainActivity).clickSupportChat!!.visibility = View.GONE
        (activity as MainActivity).clickViewStatistics!!.visibility = View.GONE
        (activity as MainActivity).mActionBarTitle!!.text =
            getString(R.string.transactions_history)
        (activity as MainActivity).linearEagleCount!!.visibility = View.GONE
        (activity as MainActivity).icon1!!.setImageResource(R.drawable.home)
        (activity as MainActivity).icon2!!.setImageResource(R.drawable.history_selected)
        (activity as MainActivity).icon3!!.setImageResource(R.drawable.team)
        (activity as MainActivity).icon4!!.setImageResource(R.drawable.more)

        (activity as MainActivity).navView?.menu!!.getItem(0).isEnabled = true
        (activity as MainActivity).navView?.menu!!.getItem(1).isEnabled = false
        (activity as MainActivity).navView?.menu!!.getItem(2).isEnabled = true
        (activity as MainActivity).navView?.menu!!.getItem(3).isEnabled = true
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters. The first page request goes out before initView and the adapter are set
        // up, and TransHistory dereferences the adapter and spinner with !!, so the reply has to
        // arrive after this method returns. initADs and initADsForBanner need the helpers and
        // banner container created in initView.
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        mContext = context
        requestForTransactions()
        myAdsForHistory = MyAdsForHistory(mContext!!)
        initView(view)

        mLayoutManager = LinearLayoutManager(mContext)
        mRecyclerTransactionHistory!!.layoutManager = mLayoutManager
        mTransactionHistoryAdapter = TransactionHistoryAdapter(mContext!!, mTransactionHistoryList)
        mRecyclerTransactionHistory!!.adapter = mTransactionHistoryAdapter
        initADs()
        initADsForBanner()
    }

    /**
     * isHistoryFragmentVisible is a shared top-level flag; loadCustomAd only shows its dialog
     * while it is true, which is between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        isHistoryFragmentVisible = true
    }

    override fun onStop() {
        super.onStop()
        isHistoryFragmentVisible = false
    }


    /**
     * Finds the views and builds one helper per ad network and format; each helper takes the
     * context cast to MainActivity.
     */
    private fun initView(view: View) {
        mRecyclerTransactionHistory = view.findViewById(R.id.recyclerTransactionHistory)
        mProgressTransHistory = view.findViewById(R.id.progressTransHistory)
        mTxtBalance = view.findViewById(R.id.txtbalance)
        mBottomBanner = view.findViewById(R.id.bottomBanner)
        interstitialAdHelper = InterstitialAdHelper(mContext as MainActivity)
        fbInterstitialAdHelper = FBInterstitialAdHelper(mContext as MainActivity)
        unityInterstitialAdHelper = UnityInterstitialAdHelper(mContext as MainActivity)
        googleBannerAdHelper = GoogleBannerAdHelper(mContext as MainActivity)
        fbBannerAdHelper = FBBannerAdHelper(mContext as MainActivity)
        unityBannerAdHelper= UnityBannerAdHelper(mContext as MainActivity)


    }


    /**
     * Runs after each successful page. It shows the spinner, keeps the mining row at the top and
     * attaches an idle-scroll listener that requests more pages while isLoading is set.
     */
    private fun loadTransactionHistory() {
        mProgressTransHistory!!.visibility = View.VISIBLE

        // The mining row is inserted only when App.usp reports mining-status 1 and index 0 is not
        // already a mining row, so later pages do not stack it. Example: a first page of 10 rows
        // with mining on gives 11 rows, mining row first, and MainActivity.runTimer is handed this
        // fragment.
        var isMiningOn = false
        if (App.usp != null) {
            isMiningOn = App.usp!!.getInt("mining-status") == 1
        }
        if (isMiningOn && (mTransactionHistoryList.isEmpty() || !mTransactionHistoryList[0].isCurrentMining)) {
            val item = com.midavel.eaglenetwork.model.HistoryResonse.TransactionsItem()
            item.isCurrentMining = true
            item.date = getString(R.string.current_mining)
            item.name = getString(R.string.daily_mining)
            item.eagleCoin = App.txtCurrentValue
            item.sign = "+"
            item.time = ""
            mTransactionHistoryList.add(0, item)
            (mContext as MainActivity).runTimer(historyFragment = this)
        }
        // isLoading is read when scrolling stops, not when the listener is attached, so the
        // decision follows the most recent reply.
        mRecyclerTransactionHistory!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    if (isLoading) {
                        loadNextPage()
                    }
            }
        })
    }


    /**
     * Drops the loading footer and clears isLoading before asking for currentPage, so further idle
     * scrolls send nothing until a reply sets isLoading again.
     */
    private fun loadNextPage() {
        mTransactionHistoryAdapter!!.removeLoadingFooter()
        isLoading = false
        requestForTransactions()
    }

    /**
     * Posts currentPage as the only parameter, with a new TransHistory receiving the reply.
     */
    private fun requestForTransactions() {
        val prams = HashMap<String, String>()
        prams["currentPage"] = currentPage.toString()
        EagleResetClient.cllPost(
            mContext!!,
            "api/get-transaction-history",
            prams,
            TransHistory(mContext!!)
        )
    }


    /**
     * Refreshes the mining countdown and coin value in row 0 and the balance text from
     * App.totalDurationInMillis, App.txtCurrentValue and App.txtValue; the activity parameter
     * supplies the string resource.
     */
    fun calculateEagle(fActivity: MainActivity) {
        // App.totalDurationInMillis is converted with TimeUnit.SECONDS, so it is read as seconds
        // and split into h:mm:ss. Example: 3725 gives hours 1, minutes 62 - 60 = 2 and seconds
        // 3725 - 3720 = 5, formatted as " 1:02:05" because %2d pads the hours to two characters.
        val formatuppertimer = String.format(
            "%2d:%02d:%02d",
            TimeUnit.SECONDS.toHours(App.totalDurationInMillis),
            TimeUnit.SECONDS.toMinutes(App.totalDurationInMillis) -
                    TimeUnit.HOURS.toMinutes(
                        TimeUnit.SECONDS.toHours(
                            App.totalDurationInMillis
                        )
                    ),
            TimeUnit.SECONDS.toSeconds(App.totalDurationInMillis) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.SECONDS.toMinutes(
                            App.totalDurationInMillis
                        )
                    )
        )
        // Row 0 is updated in place and only that item is re-bound; with an empty list nothing is
        // touched.
        if (mTransactionHistoryList.size > 0) {
            mTransactionHistoryList[0].time = fActivity.getString(R.string.top_time, formatuppertimer)
            mTransactionHistoryList[0].eagleCoin = App.txtCurrentValue
            mRecyclerTransactionHistory?.adapter?.notifyItemChanged(0)
        }

        if (mTxtBalance != null) {
            // Locale.US keeps a dot as the decimal separator whatever the device locale; 12.5 is
            // shown as 12.5000.
            val s = String.format(Locale.US, "%.4f", App.txtValue)
            mTxtBalance?.text = s
        }
    }

    /**
     * Does nothing while no rows are loaded. Otherwise it empties the list, resets paging to page
     * 1 and posts the history endpoint with an empty parameter map, so TransHistory rebuilds the
     * list from the reply.
     */
    fun refreshHistoryAdapter() {
        if (mTransactionHistoryList.size == 0) return
        mTransactionHistoryList.clear()
        currentPage = 1
        isLastPage = false
        isLoading = false
        val prams = HashMap<String, String>()
        EagleResetClient.cllPost(
            requireContext(),
            "api/get-transaction-history",
            prams,
            TransHistory(mContext!!)
        )
    }

    private var enableAdsCount = 0

    // Returns the highest priority among the enabled ad networks and resets the
    // stored previous priority once it has reached that value.
    private fun getEnableAdsCount(): Int {
        val priorities = ArrayList<Int>()

        if (App.usp != null && (App.usp!!.getInt("google_ads") == 1)) {
            priorities.add(App.usp!!.getInt("google_ads_priority")!!)
            enableAdsCount++
        }
        if (App.usp != null && (App.usp!!.getInt("facebook_ads") == 1)) {
            priorities.add(App.usp!!.getInt("facebook_ads_priority")!!)
            enableAdsCount++
        }
        if (App.usp != null && (App.usp!!.getInt("custom_ads") == 1)) {
            priorities.add(App.usp!!.getInt("custom_ads_priority")!!)
            enableAdsCount++
        }
        if (App.usp != null && (App.usp!!.getInt("unity_ads") == 1)) {
            priorities.add(App.usp!!.getInt("unity_ads_priority")!!)
            enableAdsCount++
        }
        // Example: Google enabled at priority 1 and Unity at 3, with a stored previous priority of
        // 3, gives a max of 3. Since 3 >= 3, the stored value resets to 0 and the next selection
        // starts again from priority 1. With no network enabled, the max is 0 and the method
        // returns 0.
        val maxPriority = priorities.maxOrNull() ?: 0
        if (App.usp?.getInt("previous_ad_priority_history")!! >= maxPriority) {
            App.usp?.saveInt("previous_ad_priority_history", 0)
        }
        return maxPriority
    }

    /**
     * Stops when there is no network access, when no network is enabled (max priority 0), or when
     * MyAdsForHistory says not to show ads.
     */
    private fun initADs() {
        if (!EagleResetClient.isNetworkAccess(mContext!!)) return
        if (getEnableAdsCount() <= 0) return
        if (!myAdsForHistory?.isShowADs!!) return

        val googlePriority = App.usp!!.getInt("google_ads_priority")
        val facebookPriority = App.usp!!.getInt("facebook_ads_priority")
        val unityPriority = App.usp!!.getInt("unity_ads_priority")
        val customPriority = App.usp!!.getInt("custom_ads_priority")
        // The return value is not used here; calling it again only re-applies the reset of the
        // stored previous priority.
        getEnableAdsCount()

        // Walks ranks 1 to 4, trying Google, Facebook, Unity, then custom within each rank. It
        // loads the first network whose priority equals the rank, that is enabled, and whose
        // priority is above previous_ad_priority_history; custom also needs isShowCustomAd.
        // Example: with Google 1, Facebook 2 and previous 0, Google loads and records 1. Next time
        // Google fails 1 < 1 and Facebook is chosen. After Facebook records 2, getEnableAdsCount
        // resets to 0 and Google is next again.
        if (googlePriority == 1 && App.usp?.getInt("google_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history")!! < googlePriority) {
                loadGoogleAdAndShow(googlePriority)
                return
            }
        }
        if (facebookPriority == 1 && App.usp?.getInt("facebook_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history")!! < facebookPriority) {
                loadFBAdAndShow(facebookPriority)
                return
            }
        }
        if (unityPriority == 1 && App.usp?.getInt("unity_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history")!! < unityPriority) {
                loadUnityAdAndShow(unityPriority)
                return
            }
        }
        if (customPriority == 1 && App.usp?.getInt("custom_ads") == 1) {
            if (myAdsForHistory?.isShowCustomAd!!) {
                if (App.usp?.getInt("previous_ad_priority_history")!! < customPriority) {
                    loadCustomAd(customPriority)
                    return
                }
            }
        }

        if (googlePriority == 2 && App.usp?.getInt("google_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history")!! < googlePriority) {
                loadGoogleAdAndShow(googlePriority)
                return
            }
        }
        if (facebookPriority == 2 && App.usp?.getInt("facebook_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history")!! < facebookPriority) {
                loadFBAdAndShow(facebookPriority)
                return
            }
        }
        if (unityPriority == 2 && App.usp?.getInt("unity_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history")!! < unityPriority) {
                loadUnityAdAndShow(unityPriority)
                return
            }
        }
        if (customPriority == 2 && App.usp?.getInt("custom_ads") == 1) {
            if (myAdsForHistory?.isShowCustomAd!!) {
                if (App.usp?.getInt("previous_ad_priority_history")!! < customPriority) {
                    loadCustomAd(customPriority)
                    return
                }
            }
        }

        if (googlePriority == 3 && App.usp?.getInt("google_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history")!! < googlePriority) {
                loadGoogleAdAndShow(googlePriority)
                return
            }
        }
        if (facebookPriority == 3 && App.usp?.getInt("facebook_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history")!! < facebookPriority) {
                loadFBAdAndShow(facebookPriority)
                return
            }
        }
        if (unityPriority == 3 && App.usp?.getInt("unity_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history")!! < unityPriority) {
                loadUnityAdAndShow(unityPriority)
                return
            }
        }
        if (customPriority == 3 && App.usp?.getInt("custom_ads") == 1) {
            if (myAdsForHistory?.isShowCustomAd!!) {
                if (App.usp?.getInt("previous_ad_priority_history")!! < customPriority) {
                    loadCustomAd(customPriority)
                    return
                }
            }
        }

        // Rank 4 is the last one checked; priorities outside 1 to 4 are never chosen, and if
        // nothing qualifies no interstitial is requested.
        if (googlePriority == 4 && App.usp?.getInt("google_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history")!! < googlePriority) {
                loadGoogleAdAndShow(googlePriority)
                return
            }
        }
        if (facebookPriority == 4 && App.usp?.getInt("facebook_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history")!! < facebookPriority) {
                loadFBAdAndShow(facebookPriority)
                return
            }
        }
        if (unityPriority == 4 && App.usp?.getInt("unity_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history")!! < unityPriority) {
                loadUnityAdAndShow(unityPriority)
                return
            }
        }
        if (customPriority == 4 && App.usp?.getInt("custom_ads") == 1) {
            if (myAdsForHistory?.isShowCustomAd!!) {
                if (App.usp?.getInt("previous_ad_priority_history")!! < customPriority) {
                    loadCustomAd(customPriority)
                }
            }
        }
    }

    /**
     * The listener captures adPriority and saves it as previous_ad_priority_history when the ad is
     * shown. If the helper already holds a loaded ad, nothing is loaded or shown; if Google failed
     * earlier in this instance, the method returns at once.
     */
    fun loadGoogleAdAndShow(priority: Int = 0) {
        var adPriority = priority
        if (!interstitialAdHelper!!.isLoaded()) {
            if (isGoogleInterstitialAdFailedLoad!!) {
                return
            }
            if (interstitialAdHelper != null) {
                interstitialAdHelper!!.load(
                    mContext as MainActivity,
                    object : InterstitialAdHelper.InterstitialAdListener {
                        // The ad is shown only while the fragment is resumed and the helper holds
                        // an ad; otherwise it stays loaded and no priority is recorded.
                        override fun onAdLoaded() {
                            if (isResumed) {
                                if (interstitialAdHelper?.mInterstitialAd != null) {
                                    interstitialAdHelper?.showInterstitialAd()
                                    App.usp!!.saveInt("previous_ad_priority_history", adPriority)
                                }
                            }
                        }

                        // Google is marked failed before falling back, so any chain that leads
                        // back to loadGoogleAdAndShow stops there instead of looping.
                        override fun onAdFailedToLoad() {
                            isGoogleInterstitialAdFailedLoad = true
                            val googlePriority = App.usp!!.getInt("google_ads_priority")
                            val facebookPriority = App.usp!!.getInt("facebook_ads_priority")
                            val unityPriority = App.usp!!.getInt("unity_ads_priority")
                            val customPriority = App.usp!!.getInt("custom_ads_priority")

                            // The first fallback pass covers ranks 1 to 4, trying Facebook, Unity,
                            // then custom at each rank, and only networks with a priority strictly
                            // above Google's qualify. Example: Google 2 fails, Facebook 1 and
                            // Unity 3 are enabled, custom is off. Facebook is skipped because 2 <
                            // 1 is false, and Unity loads at rank 3.
                            if (facebookPriority == 1 && googlePriority!! < facebookPriority) {
                                if (App.usp?.getInt("facebook_ads") == 1) {
                                    loadFBAdAndShow(facebookPriority)
                                    return
                                }
                            }
                            if (unityPriority == 1 && googlePriority!! < unityPriority) {
                                if (App.usp?.getInt("unity_ads") == 1) {
                                    loadUnityAdAndShow(unityPriority)
                                    return
                                }
                            }
                            if (customPriority == 1 && googlePriority!! < customPriority) {
                                if (App.usp?.getInt("custom_ads") == 1) {
                                    if (myAdsForHistory?.isShowCustomAd!!) {
                                        loadCustomAd(customPriority)
                                        return
                                    }
                                }
                            }
                            if (facebookPriority == 2 && googlePriority!! < facebookPriority) {
                                if (App.usp?.getInt("facebook_ads") == 1) {
                                    loadFBAdAndShow(facebookPriority)
                                    return
                                }
                            }
                            if (unityPriority == 2 && googlePriority!! < unityPriority) {
                                if (App.usp?.getInt("unity_ads") == 1) {
                                    loadUnityAdAndShow(unityPriority)
                                    return
                                }
                            }
                            if (customPriority == 2 && googlePriority!! < customPriority) {
                                if (App.usp?.getInt("custom_ads") == 1) {
                                    if (myAdsForHistory?.isShowCustomAd!!) {
                                        loadCustomAd(customPriority)
                                        return
                                    }
                                }
                            }

                            if (facebookPriority == 3 && googlePriority!! < facebookPriority) {
                                if (App.usp?.getInt("facebook_ads") == 1) {
                                    loadFBAdAndShow(facebookPriority)
                                    return
                                }
                            }
                            if (unityPriority == 3 && googlePriority!! < unityPriority) {
                                if (App.usp?.getInt("unity_ads") == 1) {
                                    loadUnityAdAndShow(unityPriority)
                                    return
                                }
                            }
                            if (customPriority == 3 && googlePriority!! < customPriority) {
                                if (App.usp?.getInt("custom_ads") == 1) {
                                    if (myAdsForHistory?.isShowCustomAd!!) {
                                        loadCustomAd(customPriority)
                                        return
                                    }
                                }
                            }

                            if (facebookPriority == 4 && googlePriority!! < facebookPriority) {
                                if (App.usp?.getInt("facebook_ads") == 1) {
                                    loadFBAdAndShow(facebookPriority)
                                    return
                                }
                            }
                            if (unityPriority == 4 && googlePriority!! < unityPriority) {
                                if (App.usp?.getInt("unity_ads") == 1) {
                                    loadUnityAdAndShow(unityPriority)
                                    return
                                }
                            }
                            if (customPriority == 4 && googlePriority!! < customPriority) {
                                if (App.usp?.getInt("custom_ads") == 1) {
                                    if (myAdsForHistory?.isShowCustomAd!!) {
                                        loadCustomAd(customPriority)
                                        return
                                    }
                                }
                            }

                            // The second pass runs when no higher-ranked network qualified. It
                            // loads Facebook if its priority is below custom's, else Unity if
                            // below custom's, else custom if below both. Example: Google 3 fails,
                            // Facebook 1 and custom 2 are enabled, Unity is off. The first pass
                            // finds nothing usable above 3, and here 1 < 2 loads Facebook with
                            // priority 1.
                            if (App.usp?.getInt("facebook_ads") == 1) {
                                if (facebookPriority!! < customPriority!!) {
                                    adPriority = facebookPriority
                                    loadFBAdAndShow(adPriority)
                                    return
                                }
                            }
                            if (App.usp?.getInt("unity_ads") == 1) {
                                if (unityPriority!! < customPriority!!) {
                                    adPriority = unityPriority
                                    loadUnityAdAndShow(unityPriority)
                                    return
                                }
                            }
                            if (App.usp?.getInt("custom_ads") == 1) {
                                if (customPriority!! < facebookPriority!! && customPriority < unityPriority!!) {
                                    if (myAdsForHistory?.isShowCustomAd!!) {
                                        adPriority = customPriority
                                        loadCustomAd(adPriority)
                                    }
                                }
                            }
                        }

                        // Each closed interstitial increases the history ad counter and records a
                        // new start time in MyAdsForHistory.
                        override fun onAdClosed() {
                            App.usp?.increaseAdShowCountOfHistory()
                            myAdsForHistory?.saveStartTime()
                        }
                    })
            }
        }
    }

    /**
     * Facebook counterpart of loadGoogleAdAndShow: a helper that already holds a loaded ad, or an
     * earlier failure in this instance, makes it return without loading.
     */
    fun loadFBAdAndShow(priority: Int = 0) {
        var adPriority = priority
        // check first FB AD Loaded or not
        if (fbInterstitialAdHelper?.isFBAdLoaded()!!) {
            return
        }
        if (isFacebookInterstitialAdFailedLoad!!) {
            return
        }
        if (fbInterstitialAdHelper != null) {
            fbInterstitialAdHelper!!.loadFBAd(
                mContext as MainActivity,
                object : FBInterstitialAdHelper.FBInterstitialAdListener {
                    // The ad is shown only while the fragment is resumed, and the shown priority
                    // becomes previous_ad_priority_history.
                    override fun onAdLoaded() {
                        if (isResumed) {
                            fbInterstitialAdHelper?.showFBInterstialAd()
                            App.usp!!.saveInt("previous_ad_priority_history", adPriority)
                        }
                    }

                    // Facebook is marked failed first, so a fallback chain that comes back here
                    // stops.
                    override fun onAdFailedToLoad() {
                        isFacebookInterstitialAdFailedLoad = true
                        val googlePriority = App.usp!!.getInt("google_ads_priority")
                        val facebookPriority = App.usp!!.getInt("facebook_ads_priority")
                        val unityPriority = App.usp!!.getInt("unity_ads_priority")
                        val customPriority = App.usp!!.getInt("custom_ads_priority")

                        // The fallback order mirrors Google's, but the comparisons differ. At rank
                        // 1, any network with a priority at least Facebook's qualifies. Unity
                        // qualifies at every rank with >=. Google and custom need a strictly
                        // higher priority at ranks 2 to 4. Example: Facebook 2 fails and Unity 2
                        // is enabled; 2 <= 2 picks Unity at rank 2.
                        if (googlePriority == 1 && facebookPriority!! <= googlePriority) {
                            if (App.usp?.getInt("google_ads") == 1) {
                                loadGoogleAdAndShow(googlePriority)
                                return
                            }
                        }
                        if (unityPriority == 1 && facebookPriority!! <= unityPriority) {
                            if (App.usp?.getInt("unity_ads") == 1) {
                                loadUnityAdAndShow(unityPriority)
                                return
                            }
                        }
                        if (customPriority == 1 && facebookPriority!! <= customPriority) {
                            if (App.usp?.getInt("custom_ads") == 1) {
                                if (myAdsForHistory?.isShowCustomAd!!) {
                                    loadCustomAd(customPriority)
                                    return
                                }
                            }
                        }
                        if (googlePriority == 2 && facebookPriority!! < googlePriority) {
                            if (App.usp?.getInt("google_ads") == 1) {
                                loadGoogleAdAndShow(googlePriority)
                                return
                            }
                        }
                        if (unityPriority == 2 && facebookPriority!! <= unityPriority) {
                            if (App.usp?.getInt("unity_ads") == 1) {
                                loadUnityAdAndShow(unityPriority)
                                return
                            }
                        }
                        if (customPriority == 2 && facebookPriority!! < customPriority) {
                            if (App.usp?.getInt("custom_ads") == 1) {
                                if (myAdsForHistory?.isShowCustomAd!!) {
                                    loadCustomAd(customPriority)
                                    return
                                }
                            }
                        }

                        if (googlePriority == 3 && facebookPriority!! < googlePriority) {
                            if (App.usp?.getInt("google_ads") == 1) {
                                loadGoogleAdAndShow(googlePriority)
                                return
                            }
                        }
                        if (unityPriority == 3 && facebookPriority!! <= unityPriority) {
                            if (App.usp?.getInt("unity_ads") == 1) {
                                loadUnityAdAndShow(unityPriority)
                                return
                            }
                        }
                        if (customPriority == 3 && facebookPriority!! < customPriority) {
                            if (App.usp?.getInt("custom_ads") == 1) {
                                if (myAdsForHistory?.isShowCustomAd!!) {
                                    loadCustomAd(customPriority)
                                    return
                                }
                            }
                        }

                        if (googlePriority == 4 && facebookPriority!! < googlePriority) {
                            if (App.usp?.getInt("google_ads") == 1) {
                                loadGoogleAdAndShow(googlePriority)
                                return
                            }
                        }
                        if (unityPriority == 4 && facebookPriority!! <= unityPriority) {
                            if (App.usp?.getInt("unity_ads") == 1) {
                                loadUnityAdAndShow(unityPriority)
                                return
                            }
                        }
                        if (customPriority == 4 && facebookPriority!! < customPriority) {
                            if (App.usp?.getInt("custom_ads") == 1) {
                                if (myAdsForHistory?.isShowCustomAd!!) {
                                    loadCustomAd(customPriority)
                                    return
                                }
                            }
                        }
                        // The second pass loads Google if its priority is below custom's, else
                        // Unity if below custom's, else custom if below both Google's and Unity's.
                        // When the compared priorities are all equal, none of these hold and
                        // nothing loads.
                        if (App.usp?.getInt("google_ads") == 1) {
                            if (googlePriority!! < customPriority!!) {
                                adPriority = googlePriority
                                loadGoogleAdAndShow(adPriority)
                                return
                            }
                        }
                        if (App.usp?.getInt("unity_ads") == 1) {
                            if (unityPriority!! < customPriority!!) {
                                adPriority = unityPriority
                                loadUnityAdAndShow(unityPriority)
                                return
                            }
                        }
                        if (App.usp?.getInt("custom_ads") == 1) {
                            if (customPriority!! < googlePriority!! && customPriority < unityPriority!!) {
                                if (myAdsForHistory?.isShowCustomAd!!) {
                                    adPriority = customPriority
                                    loadCustomAd(adPriority)
                                }
                            }
                        }
                    }

                    override fun onAdClosed() {
                        App.usp?.increaseAdShowCountOfHistory()
                        myAdsForHistory?.saveStartTime()
                    }
                },
                resources.getString(R.string.fb_interstitial_id)
            )
        }
    }
    /**
     * Returns while the Unity interstitial flag is set, which happens both after a Unity failure
     * and just before a Unity interstitial is shown.
     */
    fun loadUnityAdAndShow(priority: Int = 0) {
        if (isUnityInterstitialAdFailedLoad!!) {
            return
        }

        // A fresh BooleanRef, false at first, tracks whether this ad has started. The IntRef
        // carries the priority so the listener can record it or replace it when it falls back.
        unityInterstitialAdHelper!!.load(HistoryUnityAdListener(Ref.BooleanRef(), this, Ref.IntRef().apply { element = priority }))

    }
    /**
     * A new dialog fragment is created on every call. It is shown only while this fragment is
     * visible, its activity is not finishing and isHistoryFragmentVisible is set. Because
     * isCancelable is false, back presses and outside touches cannot dismiss it.
     */
    fun loadCustomAd(priority: Int=0) {
        customAdFragment = CustomAdFragment(HistoryCustomAdListener(Ref.IntRef().apply { element = priority }, this))
        if (isVisible && !activity?.isFinishing!! && isHistoryFragmentVisible) {
            customAdFragment?.isCancelable = false
            customAdFragment?.show(activity?.supportFragmentManager!!, "customAds")
        }
    }

    /**
     * Puts one fixed string entry into the outgoing bundle before the superclass saves its own
     * state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
        super.onSaveInstanceState(outState)
    }

    /**
     * Drops the Google interstitial reference and calls destroy on the Facebook one before the
     * superclass teardown.
     */
    override fun onDestroy() {
        if (interstitialAdHelper != null && interstitialAdHelper!!.mInterstitialAd != null) {
            interstitialAdHelper?.mInterstitialAd = null
        }
        if (fbInterstitialAdHelper != null && fbInterstitialAdHelper!!.mInterstitialAd != null) {
            fbInterstitialAdHelper?.mInterstitialAd?.destroy()
        }
        super.onDestroy()
    }

    /**
     * These banner helpers are assigned in initView together with the interstitial helpers.
     */
    private var googleBannerAdHelper: GoogleBannerAdHelper? = null
    private var fbBannerAdHelper: FBBannerAdHelper? = null
    /**
     * Banner counterpart of initADs, without the custom network or the MyAdsForHistory check. It
     * rotates on its own stored key, previous_ad_priority_history_for_banner, so banner and
     * interstitial rotations do not affect each other.
     */
    private fun initADsForBanner() {
        if (!EagleResetClient.isNetworkAccess(mContext!!)) return
        if (getEnableAdsCountBanner() <= 0) return

        val googlePriority = App.usp!!.getInt("google_ads_priority")
        val facebookPriority = App.usp!!.getInt("facebook_ads_priority")
        val unityPriority = App.usp!!.getInt("unity_ads_priority")
        getEnableAdsCountBanner()

        // Walks ranks 1 to 4, trying Google, Facebook, then Unity within a rank. It loads into
        // mBottomBanner the first enabled network at that rank whose priority is above the stored
        // banner priority.
        if (googlePriority == 1 && App.usp?.getInt("google_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history_for_banner")!! < googlePriority) {
                loadGoogleBannerAdAndShow(googlePriority)
                return
            }
        }
        if (facebookPriority == 1 && App.usp?.getInt("facebook_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history_for_banner")!! < facebookPriority) {
                loadFBBannerAdAndShow(facebookPriority)
                return
            }
        }
        if (unityPriority == 1 && App.usp?.getInt("unity_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history_for_banner")!! < unityPriority) {
                loadUnityBannerAdAndShow(unityPriority)
                return
            }
        }

        if (googlePriority == 2 && App.usp?.getInt("google_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history_for_banner")!! < googlePriority) {
                loadGoogleBannerAdAndShow(googlePriority)
                return
            }
        }
        if (facebookPriority == 2 && App.usp?.getInt("facebook_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history_for_banner")!! < facebookPriority) {
                loadFBBannerAdAndShow(facebookPriority)
                return
            }
        }
        if (unityPriority == 2 && App.usp?.getInt("unity_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history_for_banner")!! < unityPriority) {
                loadUnityBannerAdAndShow(unityPriority)
                return
            }
        }

        if (googlePriority == 3 && App.usp?.getInt("google_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history_for_banner")!! < googlePriority) {
                loadGoogleBannerAdAndShow(googlePriority)
                return
            }
        }
        if (facebookPriority == 3 && App.usp?.getInt("facebook_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history_for_banner")!! < facebookPriority) {
                loadFBBannerAdAndShow(facebookPriority)
                return
            }
        }
        if (unityPriority == 3 && App.usp?.getInt("unity_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history_for_banner")!! < unityPriority) {
                loadUnityBannerAdAndShow(unityPriority)
                return
            }
        }

        if (googlePriority == 4 && App.usp?.getInt("google_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history_for_banner")!! < googlePriority) {
                loadGoogleBannerAdAndShow(googlePriority)
                return
            }
        }
        if (facebookPriority == 4 && App.usp?.getInt("facebook_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history_for_banner")!! < facebookPriority) {
                loadFBBannerAdAndShow(facebookPriority)
                return
            }
        }
        if (unityPriority == 4 && App.usp?.getInt("unity_ads") == 1) {
            if (App.usp?.getInt("previous_ad_priority_history_for_banner")!! < unityPriority) {
                loadUnityBannerAdAndShow(unityPriority)
                return
            }
        }
    }

    private var enableAdsCountBanner = 0
    /**
     * Counts the enabled banner networks, resetting the count on each call, and returns their
     * highest priority. Once the stored banner priority has reached that maximum, it is reset to
     * 0.
     */
    private fun getEnableAdsCountBanner(): Int {
        enableAdsCountBanner = 0
        val httpUrls = ArrayList<Int>()

        if (App.usp != null && (App.usp!!.getInt("google_ads") == 1)) {
            httpUrls.add(App.usp!!.getInt("google_ads_priority")!!)
            enableAdsCountBanner++
        }
        if (App.usp != null && (App.usp!!.getInt("facebook_ads") == 1)) {
            httpUrls.add(App.usp!!.getInt("facebook_ads_priority")!!)
            enableAdsCountBanner++
        }
        if (App.usp != null && (App.usp!!.getInt("unity_ads") == 1)) {
            httpUrls.add(App.usp!!.getInt("unity_ads_priority")!!)
            enableAdsCountBanner++
        }
        // Example: Google 1 and Facebook 2 are enabled and the stored banner priority is 2. The
        // max is 2 and 2 >= 2, so the stored value resets to 0 and initADsForBanner starts again
        // at Google.
        val maxPriority = httpUrls.maxOrNull() ?: 0
        if (App.usp?.getInt("previous_ad_priority_history_for_banner")!! >= maxPriority) {
            App.usp?.saveInt("previous_ad_priority_history_for_banner", 0)
        }
        return maxPriority
    }

    /**
     * Skips once a Google banner has failed in this instance; otherwise it loads into
     * mBottomBanner and passes the priority to HistoryBannerAdListener in an IntRef.
     */
    fun loadGoogleBannerAdAndShow(priority:Int=0) {
        if (isGoogleBannerAdFailedLoad!!) return
        googleBannerAdHelper!!.loadGoogleBannerAd(
            mContext as MainActivity,
            HistoryBannerAdListener(Ref.IntRef().apply { element = priority }, this), mBottomBanner!!
        )
    }

    /**
     * Skips once a Facebook banner has failed; when a banner loads, the priority it was called
     * with becomes the stored banner rotation position.
     */
    fun loadFBBannerAdAndShow(priority: Int = 0) {
        if (isFacebookBannerAdFailedLoad!!) return
        var adPriority = priority

        fbBannerAdHelper!!.loadFBBannerAd(
            mContext as MainActivity,
            object : FBBannerAdHelper.FBBannerAdListener {
                override fun onAdLoaded(ad: Ad?) {
                    Debug.e("HistoryFragment", "onAdLoaded")
                    App.usp!!.saveInt("previous_ad_priority_history_for_banner", adPriority)
                }

                // Marks Facebook banners failed, then tries Google and Unity by rank 1 to 4. Unity
                // qualifies with a priority at least Facebook's. Google qualifies with at least
                // Facebook's at rank 1 and strictly above it at ranks 2 to 4.
                override fun onError(ad: Ad?, adError: AdError) {
                    Debug.e("HistoryFragment", "onError---" + adError.errorMessage)
                    isFacebookBannerAdFailedLoad = true
                    val googlePriority = App.usp!!.getInt("google_ads_priority")
                    val facebookPriority = App.usp!!.getInt("facebook_ads_priority")
                    val unityPriority = App.usp!!.getInt("unity_ads_priority")

                    if (googlePriority == 1 && facebookPriority!! <= googlePriority) {
                        if (App.usp?.getInt("google_ads") == 1) {
                            loadGoogleBannerAdAndShow(googlePriority)
                            return
                        }
                    }
                    if (unityPriority == 1 && facebookPriority!! <= unityPriority) {
                        if (App.usp?.getInt("unity_ads") == 1) {
                            loadUnityBannerAdAndShow(unityPriority)
                            return
                        }
                    }
                    if (googlePriority == 2 && facebookPriority!! < googlePriority) {
                        if (App.usp?.getInt("google_ads") == 1) {
                            loadGoogleBannerAdAndShow(googlePriority)
                            return
                        }
                    }
                    if (unityPriority == 2 && facebookPriority!! <= unityPriority) {
                        if (App.usp?.getInt("unity_ads") == 1) {
                            loadUnityBannerAdAndShow(unityPriority)
                            return
                        }
                    }
                    if (googlePriority == 3 && facebookPriority!! < googlePriority) {
                        if (App.usp?.getInt("google_ads") == 1) {
                            loadGoogleBannerAdAndShow(googlePriority)
                            return
                        }
                    }
                    if (unityPriority == 3 && facebookPriority!! <= unityPriority) {
                        if (App.usp?.getInt("unity_ads") == 1) {
                            loadUnityBannerAdAndShow(unityPriority)
                            return
                        }
                    }
                    if (googlePriority == 4 && facebookPriority!! < googlePriority) {
                        if (App.usp?.getInt("google_ads") == 1) {
                            loadGoogleBannerAdAndShow(googlePriority)
                            return
                        }
                    }
                    if (unityPriority == 4 && facebookPriority!! <= unityPriority) {
                        if (App.usp?.getInt("unity_ads") == 1) {
                            loadUnityBannerAdAndShow(unityPriority)
                            return
                        }
                    }
                    // As a last resort, whichever of Google and Unity is enabled and has the
                    // strictly lower priority is loaded; equal priorities load nothing.
                    if (App.usp?.getInt("google_ads") == 1) {
                        if (googlePriority!! < unityPriority!!) {
                            adPriority = googlePriority
                            loadGoogleBannerAdAndShow(adPriority)
                            return
                        }
                    }
                    if (App.usp?.getInt("unity_ads") == 1) {
                        if (unityPriority!! < googlePriority!!) {
                            adPriority = unityPriority
                            loadUnityBannerAdAndShow(adPriority)
                            return
                        }
                    }

                }

                // Impressions and clicks are only logged.
                override fun onLoggingImpression(ad: Ad?) {
                    Debug.e("HistoryFragment", "onLoggingImpression")
                }

                override fun onAdClicked(ad: Ad?) {
                    Debug.e("HistoryFragment", "onAdClicked")
                }
            }, mBottomBanner!!
        )
    }

    private var unityBannerAdHelper: UnityBannerAdHelper? = null
    /**
     * Skips once a Unity banner has failed. load and show are called back to back, and
     * HistoryUnityBannerAdListener records the priority on success or falls back on failure.
     */
    fun loadUnityBannerAdAndShow(priority: Int = 0) {
        if (isUnityBannerAdFailedLoad!!) return

        unityBannerAdHelper!!.load(mContext!! as Activity)
        unityBannerAdHelper!!.show(mContext!! as Activity, HistoryUnityBannerAdListener(Ref.IntRef().apply { element = priority }, this), mBottomBanner!!)

    }
}
