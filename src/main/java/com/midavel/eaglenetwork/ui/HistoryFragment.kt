/*
 * Shows the user's transaction history as a paged list loaded from "api/get-transaction-history",
 * and may open one interstitial ad when the screen is entered. Responses are parsed and appended
 * to mTransactionHistoryList, which is shared with the adapter, so every list change must be
 * followed by an adapter notification. When mining is active, a placeholder row at index 0 is kept
 * current by calculateEagle. Paging is driven by currentPage and isLoading1: each full page of ten
 * or more rows arms a request for the next page, which fires when scrolling stops. Ads are chosen
 * by the stored priority of the Google, Facebook and custom networks; a failed network hands off
 * to another, and failedAdNetworks keeps any network from being retried.
 */
package com.midavel.eaglenetwork.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.MainActivity
import com.midavel.eaglenetwork.MainActivity.App
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.SplashScreenActivity
import com.midavel.eaglenetwork.adapters.TransactionHistoryAdapter
import com.midavel.eaglenetwork.ads.FBInterstitialAdHelper
import com.midavel.eaglenetwork.ads.InterstitialAdHelper
import com.midavel.eaglenetwork.ads.MyAds
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.model.HistoryResonse.HistoryResponse
import com.midavel.eaglenetwork.model.HistoryResonse.TransactionsItem
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.eaglenetwork.ui.user.CustomAdFragment
import com.midavel.widgets.CustomTextView
import com.google.gson.Gson

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Relies on being hosted by MainActivity: several casts of activity and mContext to MainActivity
 * throw ClassCastException under any other host.
 */
class HistoryFragment : Fragment() {
    private var viewModel: HistoryViewModel? = null
    private var mContext: Context? = null
    private var mRecyclerTransactionHistory: RecyclerView? = null
    private var mProgressTransHistory: ProgressBar? = null
    private var interstitialAdHelper: InterstitialAdHelper? = null
    private var fbInterstitialAdHelper: FBInterstitialAdHelper? = null
    private var mTransactionHistoryList = ArrayList<TransactionsItem>()
    private var mTransactionHistoryAdapter: TransactionHistoryAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var mTxtBalance:CustomTextView? = null
    /**
     * Number sent as currentPage in the next request; it is advanced in onSuccess before the rows
     * are stored.
     */
    private var currentPage = 1
    /**
     * True after a response of ten or more rows, meaning another page may exist; the scroll
     * listener reads it to decide whether to fetch.
     */
    private var isLoading1 = false
    /**
     * Set once a paged response comes back with fewer than ten rows; after that the loading footer
     * is removed and no longer shown.
     */
    private var isLastPage1 = false
    private var myads:MyAds? = null
    private var customAdFragment: CustomAdFragment? = null
    /**
     * Incremented by every call to getEnableAdsCount and never reset, so it counts across calls
     * rather than holding the current number of enabled networks.
     */
    private var enableAdsCount = 0
    // Networks whose failure has already led to a fallback during this entry to the screen.
    private val failedAdNetworks = mutableSetOf<String>()

    /**
     * Keeps the context for the adapter, network calls and toasts; every later use of mContext!!
     * depends on this having run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    /**
     * Sets up MainActivity's shared toolbar and bottom bar for this screen: it hides the
     * notification, support chat, language and coin count views, sets the title, and marks the
     * history icon as selected. It disables menu item 1, the history entry, so this screen cannot
     * be reselected while it is open, and enables the other three items.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as MainActivity).mFlNotifications!!.visibility = View.GONE
        (activity as MainActivity).clickSupportChat!!.visibility = View.GONE
        (activity as MainActivity).clickChangeLanguage!!.visibility = View.GONE
        (activity as MainActivity).mActionBarTitle!!.text =
            getString(R.string.transactions_history)
        (activity as MainActivity).linearEagleCount!!.visibility = View.GONE
        (activity as MainActivity).icon1!!.setImageResource(R.drawable.home)
        (activity as MainActivity).icon2!!.setImageResource(R.drawable.history_selected)
        (activity as MainActivity).icon3!!.setImageResource(R.drawable.team)
        (activity as MainActivity).icon4!!.setImageResource(R.drawable.more)
        (activity as MainActivity).navView?.menu!![0].isEnabled = true
        (activity as MainActivity).navView?.menu!![1].isEnabled = false
        (activity as MainActivity).navView?.menu!![2].isEnabled = true
        (activity as MainActivity).navView?.menu!![3].isEnabled = true

        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    /**
     * In the fragment lifecycle this runs after onViewCreated, so initView has already found the
     * views that loadTransactionHistory uses.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        loadTransactionHistory()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // MyAds must exist before initADs, which reads myads and dereferences it with !!.
        myads = MyAds(mContext!!)
        initView(view)
        initADs()
    }

    private fun initView(view: View) {
        mRecyclerTransactionHistory = view.findViewById(R.id.recyclerTransactionHistory)
        mProgressTransHistory = view.findViewById(R.id.progressTransHistory)
        mTxtBalance = view.findViewById(R.id.txtbalance)
        // Both ad helpers are built here, so the ad methods, which dereference
        // interstitialAdHelper with !!, work only after initView.
        interstitialAdHelper = InterstitialAdHelper((mContext as MainActivity))
        fbInterstitialAdHelper = FBInterstitialAdHelper((mContext as MainActivity))
    }

    /**
     * Resets paging to page 1, sends the first request, and then attaches a new adapter over the
     * shared list. When mining-status is 1, a placeholder row is added right after the request is
     * sent, so it normally sits at index 0 ahead of the fetched rows. Also registers the scroll
     * listener that drives the following pages.
     */
    private fun loadTransactionHistory() {
        currentPage = 1
        mTransactionHistoryList.clear()
        requestForTransactions()
        mProgressTransHistory!!.visibility = View.VISIBLE
        mLayoutManager = LinearLayoutManager(mContext)
        mRecyclerTransactionHistory!!.layoutManager = mLayoutManager
        mTransactionHistoryAdapter =
            TransactionHistoryAdapter(mContext!!, mTransactionHistoryList)
        mRecyclerTransactionHistory!!.adapter = mTransactionHistoryAdapter

        // getInt is reached through a safe call, so a null App.usp yields null and skips the
        // placeholder.
        val status = App.usp?.getInt("mining-status")
        if (status == 1) {
            // Placeholder row for the mining session that is still running
            val transactionsItem = TransactionsItem()
            transactionsItem.currentMining = true
            transactionsItem.date = getString(R.string.current_mining)
            transactionsItem.name = getString(R.string.daily_mining)
            transactionsItem.eagleCoin = App.txtCurrentValue
            transactionsItem.sign = "+"
            // Left empty until calculateEagle fills in the elapsed time for this row.
            transactionsItem.time = ""
            mTransactionHistoryList.add(transactionsItem)

            (mContext as MainActivity).runTimer(null, this, null)
        }

        // The trigger is any change to the idle scroll state while isLoading1 is set, not the
        // scroll position. Example: after a full first page, stopping a scroll anywhere in the
        // list fetches the next page.
        mRecyclerTransactionHistory!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLoading1) {
                    loadNextPage()
                }
            }
        })
    }

    /**
     * Clears isLoading1 before requesting, so further idle scroll events cannot start a second
     * request for the same page before the response arrives.
     */
    private fun loadNextPage() {
        mTransactionHistoryAdapter!!.removeLoadingFooter()
        isLoading1 = false
        requestForTransactions()
    }


    /**
     * Shared by the initial, paged and refresh requests; onSuccess appends rows and handles the
     * footer, and onError handles session errors.
     */
    private val responseListenerTransHistory: EagleResponseHelper = object : EagleResponseHelper(activity) {

        override fun onSuccess(response: String) {
            val historyResponse: HistoryResponse =
                Gson().fromJson(response, HistoryResponse::class.java)
            // A response with ten or more rows marks that more may follow. A null data or
            // transactions field throws here.
            isLoading1 = historyResponse.data?.transactions?.size!! >= 10
            // Advanced before the rows are sorted, so the checks below see the next page's number.
            // Example: currentPage 1 with 10 rows becomes 2, the rows go through temp, and a
            // footer is added.
            currentPage += 1
            val temp: ArrayList<TransactionsItem> = arrayListOf()
            for (i in 0 until historyResponse.data!!.transactions!!.size) {
                if (currentPage > 1) {
                    temp.add(historyResponse.data!!.transactions!![i]!!)
                } else {
                    mTransactionHistoryList.add(historyResponse.data!!.transactions!![i]!!)
                }

            }

            // Example: on the request for page 2, a reply with 4 rows sets isLoading1 to false and
            // therefore isLastPage1 to true; the footer added just above is then removed, so the
            // list ends without a loading row.
            if (currentPage > 1) {
                mTransactionHistoryList.addAll(temp)
                mTransactionHistoryAdapter!!.addLoadingFooter()
                if (!isLoading1) {
                    isLastPage1 = true
                }
            }
            if (isLastPage1) {
                mTransactionHistoryAdapter!!.removeLoadingFooter()
            }
            // A full refresh is used because rows may have been appended anywhere after index 0.
            mRecyclerTransactionHistory?.adapter?.notifyDataSetChanged()
            mProgressTransHistory!!.visibility = View.GONE
        }

        override fun onError(code: Int, msg: String) {
            // Codes -1, 8 and 5 bypass the toast and footer handling below. Code 8 signs the user
            // out, code 5 shows a dialog, and -1 is only logged.
            if (code == -1 || code == 8 || code == 5) {
                if (code == 8) {
                    if (App.usp != null) {
                        // The user is sent to the splash screen only if clearing the stored user
                        // data succeeds; if it fails, the code is just logged.
                        val clear: Boolean = App.usp!!.clearUserData()
                        if (clear) {
                            MyUtils.showToast(mContext, msg, Toast.LENGTH_SHORT)
                            val intent = Intent(mContext, SplashScreenActivity::class.java)
                            // CLEAR_TOP combined with NEW_TASK, followed by finishAffinity, leaves
                            // the splash screen as the only activity in the task.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                            mContext?.startActivity(intent)
                            requireActivity().finishAffinity()
                        }
                    }
                } else if (code == 5) {
                    MyUtils.showAppCloseDialog(activity!!, msg)
                }
            } else {
                // The toast appears only when the list is empty. A mining placeholder row
                // therefore suppresses it.
                if (mTransactionHistoryList.size == 0) {
                    MyUtils.showToast(mContext, msg, Toast.LENGTH_SHORT)
                }
                if (isLastPage1) mTransactionHistoryAdapter!!.removeLoadingFooter()
            }
            Debug.e("HistoryFragment", msg)
            mProgressTransHistory!!.visibility = View.GONE

        }
    }

    /**
     * currentPage is sent as a string, and all results go to responseListenerTransHistory.
     */
    private fun requestForTransactions() {
        val params: MutableMap<String, String?> = HashMap()
        params["currentPage"] = currentPage.toString()
        EagleResetClient.cllPost(
            mContext!!,
            "api/get-transaction-history",
            params,
            responseListenerTransHistory
        )
    }

    /**
     * Refreshes the placeholder row and the balance text from App values. totalDurationInMillis is
     * converted as a count of seconds: 3725 gives hours 1, minutes 62 - 60 = 2 and seconds 3725 -
     * 3720 = 5, so hms is " 1:02:05", with %2d padding the hour with a space.
     */
    fun calculateEagle(fActivity: MainActivity) {
        val timeInMilliseconds: Long = App.totalDurationInMillis
        val hms = String.format(
            "%2d:%02d:%02d", TimeUnit.SECONDS.toHours(timeInMilliseconds),
            TimeUnit.SECONDS.toMinutes(timeInMilliseconds) - TimeUnit.HOURS.toMinutes(
                TimeUnit.SECONDS.toHours(timeInMilliseconds)
            ),
            TimeUnit.SECONDS.toSeconds(timeInMilliseconds) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.SECONDS.toMinutes(timeInMilliseconds)
            )
        )
        // Writes to whichever row is at index 0, which is the placeholder when mining-status was 1
        // on load; only that row is redrawn.
        if (mTransactionHistoryList.size > 0) {
            mTransactionHistoryList[0].time = fActivity.getString(R.string.top_time, hms)
            mTransactionHistoryList[0].eagleCoin = App.txtCurrentValue
            mRecyclerTransactionHistory?.adapter?.notifyItemChanged(0)
        }
        if (mTxtBalance!=null) {
            // Locale.US gives a dot as the decimal separator; the balance shows four decimal
            // places.
            mTxtBalance!!.text = String.format(Locale.US, "%.4f", App.txtValue)
        }
    }

    /**
     * Does nothing when the list is empty. Otherwise the list is cleared before the request, the
     * request carries no currentPage, and currentPage is reset to 1.
     */
    fun refreshHistoryAdapter() {
        if (mTransactionHistoryList.size != 0) {
            mTransactionHistoryList.clear()
            currentPage = 1
            val params: MutableMap<String, String?> = java.util.HashMap()
            EagleResetClient.cllPost(
                requireContext(),
                "api/get-transaction-history",
                params,
                responseListenerTransHistory
            )
        }

    }

    /**
     * Returns the highest priority among the enabled networks, or 0 when none is enabled, which
     * initADs treats as "ads off". It also adds one to enableAdsCount for each enabled network.
     */
    private fun getEnableAdsCount(): Int {
        val arrList = ArrayList<Int>()
        if (App.usp?.getInt("google_ads")==1){
            arrList.add(App.usp?.getInt("google_ads_priority")!!)
            enableAdsCount++
        }

        if (App.usp?.getInt("facebook_ads")==1){
            arrList.add(App.usp?.getInt("facebook_ads_priority")!!)
            enableAdsCount++
        }


        if (App.usp?.getInt("custom_ads")==1){
            arrList.add(App.usp?.getInt("custom_ads_priority")!!)
            enableAdsCount++
        }

        val maxNum = arrList.maxOrNull() ?: 0

        // Restart the rotation once the highest priority has been shown
        if (App.usp?.getInt("previous_ad_priority")!! >= maxNum) {
            App.usp?.saveInt("previous_ad_priority",0)
        }
        return maxNum
    }

    /**
     * Runs on each view creation and clears the failed-network set, so every entry to the screen
     * gets a fresh round of fallbacks.
     */
    private fun initADs() {
        failedAdNetworks.clear()
        var isAdsEnable = false
        // Ads need network access, at least one enabled network, and myads.isShowADs();
        // getEnableAdsCount is not called without network access.
        isAdsEnable = if (EagleResetClient.isNetworkAccess(mContext!!) && getEnableAdsCount() > 0) {
            val isShowAds = myads?.isShowADs()
            isShowAds!!
        } else {
            false
        }

        if (isAdsEnable) {
            val googleAdsPriority = App.usp!!.getInt("google_ads_priority")
            val facebookAdsPriority = App.usp!!.getInt("facebook_ads_priority")
            val customAdsPriority = App.usp!!.getInt("custom_ads_priority")
            getEnableAdsCount()
            // Tries priorities 1, 2 and 3 in order, with Google before Facebook before custom at
            // the same priority. It takes the first enabled network whose priority is above
            // previous_ad_priority, and a custom ad also needs isShowCustomAd. Example: Google at
            // 1, Facebook at 2 and previous 1 skips Google (1 < 1 is false) and loads Facebook.
            // Priorities outside 1 to 3 never match.
            if (googleAdsPriority == 1 && (App.usp?.getInt("google_ads") ?: 0) == 1 && App.usp?.getInt("previous_ad_priority")!! < googleAdsPriority) {
                loadGoogleAdAndShow(googleAdsPriority)
            }else if (facebookAdsPriority == 1 && (App.usp?.getInt("facebook_ads") ?: 0) == 1 && App.usp?.getInt("previous_ad_priority")!! < facebookAdsPriority){
                loadFBAdAndShow(facebookAdsPriority)
            }else if (customAdsPriority == 1 && (App.usp?.getInt("custom_ads") ?: 0) == 1 && myads?.isShowCustomAd()!! && App.usp?.getInt("previous_ad_priority")!! < customAdsPriority){
                loadCustomAd(customAdsPriority)
            }else if (googleAdsPriority == 2 && (App.usp?.getInt("google_ads") ?: 0) == 1 && App.usp?.getInt("previous_ad_priority")!! < googleAdsPriority){
                loadGoogleAdAndShow(googleAdsPriority)
            }else if (facebookAdsPriority == 2 && (App.usp?.getInt("facebook_ads") ?: 0) == 1 && App.usp?.getInt("previous_ad_priority")!! < facebookAdsPriority){
                loadFBAdAndShow(facebookAdsPriority)
            }else if (customAdsPriority == 2 && (App.usp?.getInt("custom_ads") ?: 0) == 1 && myads?.isShowCustomAd()!! && App.usp?.getInt("previous_ad_priority")!! < customAdsPriority){
                loadCustomAd(customAdsPriority)
            }else if (googleAdsPriority == 3 && (App.usp?.getInt("google_ads") ?: 0) == 1 && App.usp?.getInt("previous_ad_priority")!! < googleAdsPriority){
                loadGoogleAdAndShow(googleAdsPriority)
            }else if (facebookAdsPriority == 3 && (App.usp?.getInt("facebook_ads") ?: 0) == 1 && App.usp?.getInt("previous_ad_priority")!! < facebookAdsPriority){
                loadFBAdAndShow(facebookAdsPriority)
            }else if (customAdsPriority == 3 && (App.usp?.getInt("custom_ads") ?: 0) == 1 && myads?.isShowCustomAd()!! && App.usp?.getInt("previous_ad_priority")!! < customAdsPriority){
                loadCustomAd(customAdsPriority)
            }

        }
    }

    /**
     * Loads only if no Google ad is already loaded; otherwise nothing is requested or shown.
     * priority1 is captured by the listener and saved as previous_ad_priority once an ad is shown.
     */
    private fun loadGoogleAdAndShow(priority:Int =0){
        var priority1 = priority
        if (!interstitialAdHelper!!.isLoaded()) {
            interstitialAdHelper?.load(
                (mContext as MainActivity),
                object : InterstitialAdHelper.InterstitialAdListener {
                    override fun onAdLoaded() {
                        // The ad is shown only while the fragment is resumed, so a load that
                        // finishes after the user has left is not shown and its priority is not
                        // saved.
                        if (isResumed) {
                            if (interstitialAdHelper?.mInterstitialAd != null) {
                                interstitialAdHelper?.showInterstialAd()
                                App.usp!!.saveInt("previous_ad_priority", priority1)
                            }
                        }
                    }

                    // Fall back to the next enabled network by priority
                    override fun onAdFailedToLoad() {
                        val googleAdsPriority = App.usp!!.getInt("google_ads_priority")
                        val facebookAdsPriority = App.usp!!.getInt("facebook_ads_priority")
                        val customAdsPriority = App.usp!!.getInt("custom_ads_priority")
                        // add returns false if Google has already failed during this entry, so
                        // chains of fallbacks cannot loop back to it.
                        if (!failedAdNetworks.add("google")) return
                        // Prefers a network ranked after Google, checked at priorities 1, 2 and 3,
                        // then falls back to whichever of Facebook or custom has the lower
                        // priority. Example: Google at 2 fails with Facebook at 1 and custom at 3
                        // both enabled: custom is chosen. With custom disabled, the last Facebook
                        // branch applies because 1 < 3.
                        if (facebookAdsPriority == 1 && googleAdsPriority < facebookAdsPriority && (App.usp?.getInt("facebook_ads") ?: 0) == 1) {
                            loadFBAdAndShow(facebookAdsPriority)
                        }else if (customAdsPriority == 1 && googleAdsPriority < customAdsPriority && (App.usp?.getInt("custom_ads") ?: 0) == 1 && myads?.isShowCustomAd()!!){
                            loadCustomAd(customAdsPriority)
                        }else if (facebookAdsPriority == 2 && googleAdsPriority < facebookAdsPriority && (App.usp?.getInt("facebook_ads") ?: 0) == 1){
                            loadFBAdAndShow(facebookAdsPriority)
                        }else if (customAdsPriority == 2 && googleAdsPriority < customAdsPriority && (App.usp?.getInt("custom_ads") ?: 0) == 1 && myads?.isShowCustomAd()!!){
                            loadCustomAd(customAdsPriority)
                        }else if (facebookAdsPriority == 3 && googleAdsPriority < facebookAdsPriority && (App.usp?.getInt("facebook_ads") ?: 0) == 1){
                            loadFBAdAndShow(facebookAdsPriority)
                        }else if (customAdsPriority == 3 && googleAdsPriority < customAdsPriority && (App.usp?.getInt("custom_ads") ?: 0) == 1 && myads?.isShowCustomAd()!!){
                            loadCustomAd(customAdsPriority)
                        }else if ((App.usp?.getInt("facebook_ads")
                                ?: 0) == 1 && facebookAdsPriority < customAdsPriority
                        ) {
                            priority1 = facebookAdsPriority
                            loadFBAdAndShow(priority1)
                        } else if ((App.usp?.getInt("custom_ads")
                                ?: 0) == 1 && customAdsPriority < facebookAdsPriority
                        ) {
                            if (myads?.isShowCustomAd()!!) {
                                priority1 = customAdsPriority
                                loadCustomAd(priority1)
                            }
                        }
                    }

                    // Each closed ad adds to the history ad count and stores a new start time
                    // through MyAds.
                    override fun onAdClosed() {
                        App.usp?.increaseAdShowCountOfHistory()
                        myads?.saveStartTime()
                    }
                })
        }
    }

     /**
      * Mirrors loadGoogleAdAndShow for the Facebook helper. Nothing happens if a Facebook ad is
      * already loaded, and priority1 is saved only when the ad is shown while the fragment is
      * resumed.
      */
     private fun loadFBAdAndShow(priority:Int =0) {
         var priority1 = priority
         if (!fbInterstitialAdHelper?.isFBAdLoaded()!!) {
            fbInterstitialAdHelper?.loadFBAd(
                (mContext as MainActivity),
                object : FBInterstitialAdHelper.FBInterstitialAdListener {
                    override fun onAdLoaded() {
                        if (isResumed) {
                            fbInterstitialAdHelper?.showFBInterstialAd()
                            App.usp!!.saveInt("previous_ad_priority", priority1)
                        }
                    }

                    // Fall back to the next enabled network by priority
                    override fun onAdFailedToLoad() {
                        val googleAdsPriority = App.usp!!.getInt("google_ads_priority")
                        val facebookAdsPriority = App.usp!!.getInt("facebook_ads_priority")
                        val customAdsPriority = App.usp!!.getInt("custom_ads_priority")
                        // Stops if Facebook has already failed during this entry to the screen.
                        if (!failedAdNetworks.add("facebook")) return
                        // Same order as the Google fallback, but at priority 1 an equal priority
                        // also qualifies (<=). Google at 1 is therefore tried even when Facebook
                        // is also at 1.
                        if (googleAdsPriority == 1 && facebookAdsPriority <= googleAdsPriority && (App.usp?.getInt("google_ads") ?: 0) == 1) {
                            loadGoogleAdAndShow(googleAdsPriority)
                        }else if (customAdsPriority == 1 && facebookAdsPriority <= customAdsPriority && (App.usp?.getInt("custom_ads") ?: 0) == 1 && myads?.isShowCustomAd()!!){
                            loadCustomAd(customAdsPriority)
                        }else if (googleAdsPriority == 2 && facebookAdsPriority < googleAdsPriority && (App.usp?.getInt("google_ads") ?: 0) == 1){
                            loadGoogleAdAndShow(googleAdsPriority)
                        }else if (customAdsPriority == 2 && facebookAdsPriority < customAdsPriority && (App.usp?.getInt("custom_ads") ?: 0) == 1 && myads?.isShowCustomAd()!!){
                            loadCustomAd(customAdsPriority)
                        }else if (googleAdsPriority == 3 && facebookAdsPriority < googleAdsPriority && (App.usp?.getInt("google_ads") ?: 0) == 1){
                            loadGoogleAdAndShow(googleAdsPriority)
                        }else if (customAdsPriority == 3 && facebookAdsPriority < customAdsPriority && (App.usp?.getInt("custom_ads") ?: 0) == 1 && myads?.isShowCustomAd()!!){
                            loadCustomAd(customAdsPriority)
                        }else if ((App.usp?.getInt("google_ads")
                                ?: 0) == 1 && googleAdsPriority < customAdsPriority
                        ) {
                            priority1 = googleAdsPriority
                            loadGoogleAdAndShow(priority1)
                        } else if ((App.usp?.getInt("custom_ads")
                                ?: 0) == 1 && customAdsPriority < googleAdsPriority
                        ) {
                            if (myads?.isShowCustomAd()!!) {
                                priority1 = customAdsPriority
                                loadCustomAd(priority1)
                            }
                        }
                    }

                    override fun onAdClosed() {
                        App.usp?.increaseAdShowCountOfHistory()
                        myads?.saveStartTime()
                    }
                })
        }
    }

    /**
     * Builds a new CustomAdFragment dialog each call. previous_ad_priority is saved when the
     * dialog reports that its ad loaded, not when the dialog is shown.
     */
    private fun loadCustomAd(priority:Int =0) {
        var priority1 = priority
        customAdFragment = CustomAdFragment(object : CustomAdFragment.OnCustomAdListener{
            override fun onCustomAdLoaded() {
                Debug.d(App.TAG,"Listener::onCustomAdLoaded()")
                App.usp!!.saveInt("previous_ad_priority", priority1)
            }

            // Fall back to the next enabled network by priority
            override fun onCustomAdLoadFailed() {
                Debug.d(App.TAG,"Listener::onCustomAdLoadFailed()")
                val googleAdsPriority = App.usp!!.getInt("google_ads_priority")
                val facebookAdsPriority = App.usp!!.getInt("facebook_ads_priority")
                val customAdsPriority = App.usp!!.getInt("custom_ads_priority")
                // Stops if the custom ad has already failed during this entry to the screen.
                if (!failedAdNetworks.add("custom")) return
                // Tries Google, then Facebook, at each priority ranked after custom, then
                // whichever of the two has the lower priority. Example: custom at 3 fails with
                // Google at 1 and Facebook at 2: no ranked-after branch matches, and Google is
                // loaded because 1 < 2.
                if (googleAdsPriority == 1 && customAdsPriority < googleAdsPriority && (App.usp?.getInt("google_ads") ?: 0) == 1) {
                    loadGoogleAdAndShow(googleAdsPriority)
                }else if (facebookAdsPriority == 1 && customAdsPriority < facebookAdsPriority && (App.usp?.getInt("facebook_ads") ?: 0) == 1){
                    loadFBAdAndShow(facebookAdsPriority)
                }else if (googleAdsPriority == 2 && customAdsPriority < googleAdsPriority && (App.usp?.getInt("google_ads") ?: 0) == 1){
                    loadGoogleAdAndShow(googleAdsPriority)
                }else if (facebookAdsPriority == 2 && customAdsPriority < facebookAdsPriority && (App.usp?.getInt("facebook_ads") ?: 0) == 1){
                    loadFBAdAndShow(facebookAdsPriority)
                }else if (googleAdsPriority == 3 && customAdsPriority < googleAdsPriority && (App.usp?.getInt("google_ads") ?: 0) == 1){
                    loadGoogleAdAndShow(googleAdsPriority)
                }else if (facebookAdsPriority == 3 && customAdsPriority < facebookAdsPriority && (App.usp?.getInt("facebook_ads") ?: 0) == 1){
                    loadFBAdAndShow(facebookAdsPriority)
                }else if ((App.usp?.getInt("google_ads")
                        ?: 0) == 1 && googleAdsPriority < facebookAdsPriority
                ) {
                    priority1 = googleAdsPriority
                    loadGoogleAdAndShow(priority1)
                } else if ((App.usp?.getInt("facebook_ads")
                        ?: 0) == 1 && facebookAdsPriority < googleAdsPriority
                ) {
                    priority1 = facebookAdsPriority
                    loadFBAdAndShow(priority1)
                }
            }

            override fun onCustomAdRewarded() {
                Debug.d(App.TAG,"Listener::onCustomAdRewarded()")
            }

            override fun onCustomAdClosed() {
                Debug.d(App.TAG,"Listener::onCustomAdClosed()")
                App.usp?.increaseAdShowCountOfHistory()
                myads?.saveStartTime()
            }
        })

        // The dialog is shown only while this fragment is visible and the activity is not
        // finishing; otherwise it is built but never shown. It is not cancelable, so the user
        // cannot dismiss it with back or outside taps.
        if (isVisible){
            if (!activity?.isFinishing!!){
                customAdFragment?.isCancelable = false
                customAdFragment?.show(activity?.supportFragmentManager!!,"customAds")
            }
        }
    }

    /**
     * Only one branch runs: the Google ad reference is dropped if present; otherwise a Facebook
     * ad, if present, is destroyed.
     */
    override fun onDestroy() {
        if (interstitialAdHelper != null && interstitialAdHelper?.mInterstitialAd != null) {
            interstitialAdHelper?.mInterstitialAd = null
        } else if (fbInterstitialAdHelper != null && fbInterstitialAdHelper?.mInterstitialAd != null) {
            fbInterstitialAdHelper?.mInterstitialAd?.destroy()
        }
        super.onDestroy()
    }
}
