/*
 * Shows a paged news feed in a RecyclerView and one bottom banner ad chosen among Google, Facebook
 * and Unity. onCreate binds views, starts the first "api/news-feed" request through loadNewsList
 * and then runs initADsForBanner. Replies reach ResponseListenerNews, which appends to
 * mNewsItemList, updates the paging fields and the adapter's loading footer; an idle scroll with
 * isLoading1 set calls loadNextPage. Banner choice reads enable flags and priority slots from
 * UserSharePreferences and rotates networks by saving the slot of the last loaded banner under
 * "previous_ad_priority_news_for_banner"; when a load fails, each loader tries another enabled
 * network.
 */
package com.dalrerio.network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrerio.network.adapters.NewsListAdapter
import com.dalrerio.network.ads.FBBannerAdHelper
import com.dalrerio.network.ads.GoogleBannerAdHelper
import com.dalrerio.network.ads.UnityBannerAdHelper
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.NewsResponse
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

private const val TAG = "NewsListActivity"


class NewsListActivity : AppCompatActivity() {

    private var mContext: Context? = null
    private var googleBannerAdHelper: GoogleBannerAdHelper? = null
    private var fbBannerAdHelper: FBBannerAdHelper? = null

    private var unityBannerAdHelper: UnityBannerAdHelper? = null

    /**
     * Each flag is set once its network fails in this activity and is never cleared, so that
     * network is not tried again; this also ends failure callbacks that would hand the banner back
     * to a network that already failed.
     */
    private var isGoogleBannerAdFailedLoad: Boolean? = false
    private var isFacebookBannerAdFailedLoad: Boolean? = false
    private var isUnityBannerAdFailedLoad: Boolean? = false
    /**
     * Store for ad flags, priorities and the saved previous slot; it is opened in onCreate, so
     * every ad method must run after that.
     */
    private var usp: UserSharePreferences? = null

    var mNewsListActivity: NewsListActivity? = null
    var mRecyclerNewsList: RecyclerView? = null;
    var mProgressNewsList: ProgressBar? = null;
    private var mLayoutManager: LinearLayoutManager? = null
    private var mImgBack: ImageView? = null
    var mNewsListAdapter: NewsListAdapter? = null;
    /**
     * Shared with NewsListAdapter and only appended to, so the adapter sees new items after
     * notifyDataSetChanged.
     */
    var mNewsItemList: ArrayList<ResponseModel.NewsDashboardData> = ArrayList()

    //All Variables related to next page pagination loader
    var isLoading1: Boolean = false
    /**
     * isLoading1 means another page may be fetched on the next idle scroll, isLastPage1 is set
     * once a short page arrives, and currentPage is the number the next request sends.
     */
    var isLastPage1: Boolean = false
    var currentPage: Int = 1


    /**
     * Container into which the banner helper that loads places its ad view.
     */
    private var mBottomBanner: LinearLayout? = null


    /*Response Listener for News list*/
    private val responseListenerNews = ResponseListenerNews(this, mNewsListActivity)

    /**
     * Holds the activity so the reply can update its views, list and paging fields.
     */
    private class ResponseListenerNews(private val activity: NewsListActivity, context: NewsListActivity?) : EagleResponseHelper(
        context
    ) {

        override fun onSuccess(response: String) {
            val newsResponse = Gson().fromJson(response, NewsResponse::class.java)
            // The first reply swaps the spinner for the list.
            activity.mProgressNewsList!!.visibility = View.GONE
            activity.mRecyclerNewsList!!.visibility = View.VISIBLE

            // A page of 10 or more items means more may follow. A null data list throws here.
            activity.isLoading1 = newsResponse.data?.size!! >= 10
            // currentPage moves on before the items are placed, so the branch below sees the new
            // value. Example: the first request sends page 1; on its reply currentPage becomes 2,
            // so the items go into the temporary list and are appended in one step.
            activity.currentPage++

            var mNewsDashboardData = ArrayList<ResponseModel.NewsDashboardData>()
            // Each item is copied into a NewsDashboardData; a null item or any null field throws
            // NullPointerException at its !!.
            for (i in 0 until newsResponse.data!!.size) {
                if (activity.currentPage > 1) {
                    mNewsDashboardData.add(
                        ResponseModel.NewsDashboardData(
                            newsResponse.data!![i]?.id!!,
                            newsResponse.data!![i]?.title!!,
                            newsResponse.data!![i]?.image!!,
                            newsResponse.data!![i]?.content!!,
                            newsResponse.data!![i]?.createdAt!!,
                            newsResponse.data!![i]?.news_url!!,
                            newsResponse.data!![i]?.shareable_news_url!!
                        )
                    )
                } else {
                    // Items go straight into the shared list when currentPage is 1 or less after
                    // the increment.
                    activity.mNewsItemList.add(
                        ResponseModel.NewsDashboardData(
                            newsResponse.data!![i]?.id!!,
                            newsResponse.data!![i]?.title!!,
                            newsResponse.data!![i]?.image!!,
                            newsResponse.data!![i]?.content!!,
                            newsResponse.data!![i]?.createdAt!!,
                            newsResponse.data!![i]?.news_url!!,
                            newsResponse.data!![i]?.shareable_news_url!!
                        )
                    )
                }
            }

            if (activity.currentPage > 1) {
                activity.mNewsItemList.addAll(mNewsDashboardData)
                // The footer is added after appending, then removed below if this was the last
                // page. Example: a reply with 6 items leaves isLoading1 false, so isLastPage1
                // becomes true and the footer is taken off again.
                activity.mNewsListAdapter!!.addLoadingFooter()
                if (!activity.isLoading1)
                    activity.isLastPage1 = true
            }
            if (activity.isLastPage1) {
                activity.mNewsListAdapter!!.removeLoadingFooter()
            }

            // A full refresh, since both items and the footer may have changed.
            activity.mRecyclerNewsList?.adapter?.notifyDataSetChanged()
        }

        override fun onError(flag: Int, errorMsg: String) {
            // Flag 13 opens the force-download dialog, any flag other than -1, 8 and 5 shows a
            // toast, 8 clears stored user data and restarts at the splash screen, 5 opens the
            // app-close dialog, and -1 is only logged.
            if (flag == 13) {
                MyUtils.showForceDownloadDialog(activity.mNewsListActivity, errorMsg)
            } else if(flag != -1 && flag != 8 && flag != 5) {
                MyUtils.showToast(activity.mNewsListActivity, errorMsg, Toast.LENGTH_SHORT)
            } else if (flag == 8) {
                var user = MainActivity.App.usp
                // The restart happens only when the store exists and clearing reports success;
                // otherwise only the log line runs.
                if (user != null && (user).clearUserData()) {
                    MyUtils.showToast(activity, errorMsg, Toast.LENGTH_SHORT)
                    val intent = Intent(activity, SplashScreenActivity::class.java)
                    // Sets CLEAR_TOP as the only flag, adds NEW_TASK, and finishAffinity then
                    // closes this task's activities so the splash screen starts afresh.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                    activity.finishAffinity()
                }
            } else if (flag == 5) {
                MyUtils.showAppCloseDialog(activity.mNewsListActivity!!, errorMsg)
            }
            Debug.e("NewsListActivity", errorMsg)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_list)

        mNewsListActivity = this
        mContext = this
        initView()
        // Opened after initView; initADsForBanner below reads it, so this line must stay before
        // that call.
        usp = UserSharePreferences(getSharedPreferences("myPrf", Context.MODE_PRIVATE))

        loadNewsList()
        initADsForBanner()
        mImgBack!!.setOnClickListener { finish() }

    }

    /*Init all view here*/
    private fun initView() {
        mRecyclerNewsList = findViewById(R.id.recyclerNewsList) as RecyclerView;
        mImgBack = findViewById(R.id.imgBack) as ImageView?
        mProgressNewsList = findViewById(R.id.progressNewsList) as ProgressBar;

        mBottomBanner = findViewById(R.id.bottomBanner)

        // Each helper is built once per activity with the activity as context; the loaders below
        // reuse them.
        googleBannerAdHelper = GoogleBannerAdHelper(mContext!! as Activity)
        fbBannerAdHelper = FBBannerAdHelper(mContext!! as Activity)
        unityBannerAdHelper = UnityBannerAdHelper(mContext!! as Activity)
    }

    /*Load news list here*/
    private fun loadNewsList() {
        // Resets to page 1 so the first request asks for the start of the feed.
        this.currentPage = 1
        requestForNews()
        mProgressNewsList!!.visibility = View.VISIBLE;
        mRecyclerNewsList!!.visibility = View.GONE;

        mLayoutManager = LinearLayoutManager(mNewsListActivity)
        mRecyclerNewsList!!.layoutManager = mLayoutManager
        mNewsListAdapter = NewsListAdapter(mNewsListActivity!!, mNewsItemList)
        mRecyclerNewsList!!.adapter = mNewsListAdapter

        // Fires whenever scrolling settles while isLoading1 is set, whatever the scroll position.
        mRecyclerNewsList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLoading1) {
                    loadNextPage()
                }
            }
        })
    }

    private fun loadNextPage() {
        // Removes the footer and clears isLoading1 before the request, so further idle events send
        // nothing until the reply re-arms the flag.
        mNewsListAdapter!!.removeLoadingFooter()
        isLoading1 = false
        requestForNews()
    }

    /*Request for news data here*/
    private fun requestForNews() {
        val map = HashMap<String, String>()
        // currentPage already holds the next page number here, since each reply increments it.
        map.put("currentPage", this.currentPage.toString())
        EagleResetClient.cllPost(mNewsListActivity!!, "api/news-feed", map, responseListenerNews)
    }



    /// ********* Banner related methods and variables start *********/

    private fun initADsForBanner(){
        // Ads are considered only with network access and when at least one enabled network has a
        // slot above 0; the call may also reset the saved previous slot to 0.
        if(EagleResetClient.isNetworkAccess(mContext!!) && getEnableAdsCountBanner() > 0) {

            // Each network's priority is a slot from 1 to 4; values outside that range are never
            // picked by the checks below.
            var googleBannerAdsPriority = usp!!.getInt("google_ads_priority")
            var facebookBannerAdsPriority = usp!!.getInt("facebook_ads_priority")
            var unityBannerAdsPriority = usp!!.getInt("unity_ads_priority")

            getEnableAdsCountBanner()

            // Check priority 1
            when (googleBannerAdsPriority) {
                // Slots are scanned from 1 to 4, and within a slot in the order Google, Facebook,
                // Unity; the first enabled network whose slot is above the saved previous slot
                // loads and the method returns. Example: Google 1, Facebook 2, Unity 3, all
                // enabled, previous 0: Google loads and saves 1; next time Facebook loads and
                // saves 2; then Unity saves 3; after that getEnableAdsCountBanner sees 3 >= 3,
                // resets to 0 and Google comes first again.
                1 -> {
                    // A network needs its enable flag at 1 as well as a matching slot.
                    if (usp?.getInt("google_ads") == 1) {
                        // Requiring a slot strictly above the saved value skips the network shown
                        // last time.
                        if (usp?.getInt("previous_ad_priority_news_for_banner")!! < googleBannerAdsPriority!!) {
                            loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                            return
                        }
                    }
                }
            }

            when (facebookBannerAdsPriority) {
                1 -> {
                    if (usp?.getInt("facebook_ads") == 1) {
                        if (usp?.getInt("previous_ad_priority_news_for_banner")!! < facebookBannerAdsPriority!!) {
                            loadFBBannerAdAndShow(facebookBannerAdsPriority)
                            return
                        }
                    }
                }
            }

            when (unityBannerAdsPriority) {
                1 -> {
                    if (usp?.getInt("unity_ads") == 1) {
                        if (usp?.getInt("previous_ad_priority_news_for_banner")!! < unityBannerAdsPriority!!) {
                            loadUnityBannerAdAndShow(unityBannerAdsPriority)
                            return
                        }
                    }
                }
            }

            // Check priority 2
            when (googleBannerAdsPriority) {
                // Slot 2 repeats the same checks in the same order; the slot 3 and slot 4 blocks
                // below follow the same pattern.
                2 -> {
                    if (usp?.getInt("google_ads") == 1) {
                        if (usp?.getInt("previous_ad_priority_news_for_banner")!! < googleBannerAdsPriority!!) {
                            loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                            return
                        }
                    }
                }
            }

            when (facebookBannerAdsPriority) {
                2 -> {
                    if (usp?.getInt("facebook_ads") == 1) {
                        if (usp?.getInt("previous_ad_priority_news_for_banner")!! < facebookBannerAdsPriority!!) {
                            loadFBBannerAdAndShow(facebookBannerAdsPriority)
                            return
                        }
                    }
                }
            }

            when (unityBannerAdsPriority) {
                2 -> {
                    if (usp?.getInt("unity_ads") == 1) {
                        if (usp?.getInt("previous_ad_priority_news_for_banner")!! < unityBannerAdsPriority!!) {
                            loadUnityBannerAdAndShow(unityBannerAdsPriority)
                            return
                        }
                    }
                }
            }

            // Check priority 3
            when (googleBannerAdsPriority) {
                3 -> {
                    if (usp?.getInt("google_ads") == 1) {
                        if (usp?.getInt("previous_ad_priority_news_for_banner")!! < googleBannerAdsPriority!!) {
                            loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                            return
                        }
                    }
                }
            }

            when (facebookBannerAdsPriority) {
                3 -> {
                    if (usp?.getInt("facebook_ads") == 1) {
                        if (usp?.getInt("previous_ad_priority_news_for_banner")!! < facebookBannerAdsPriority!!) {
                            loadFBBannerAdAndShow(facebookBannerAdsPriority)
                            return
                        }
                    }
                }
            }

            when (unityBannerAdsPriority) {
                3 -> {
                    if (usp?.getInt("unity_ads") == 1) {
                        if (usp?.getInt("previous_ad_priority_news_for_banner")!! < unityBannerAdsPriority!!) {
                            loadUnityBannerAdAndShow(unityBannerAdsPriority)
                            return
                        }
                    }
                }
            }

            // Check priority 4
            when (googleBannerAdsPriority) {
                4 -> {
                    if (usp?.getInt("google_ads") == 1) {
                        if (usp?.getInt("previous_ad_priority_news_for_banner")!! < googleBannerAdsPriority!!) {
                            loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                            return
                        }
                    }
                }
            }

            when (facebookBannerAdsPriority) {
                4 -> {
                    if (usp?.getInt("facebook_ads") == 1) {
                        if (usp?.getInt("previous_ad_priority_news_for_banner")!! < facebookBannerAdsPriority!!) {
                            loadFBBannerAdAndShow(facebookBannerAdsPriority)
                            return
                        }
                    }
                }
            }

            when (unityBannerAdsPriority) {
                4 -> {
                    if (usp?.getInt("unity_ads") == 1) {
                        if (usp?.getInt("previous_ad_priority_news_for_banner")!! < unityBannerAdsPriority!!) {
                            // If no slot matches, no banner is requested.
                            loadUnityBannerAdAndShow(unityBannerAdsPriority)
                        }
                    }
                }
            }
        }
    }


    /*Returns the highest priority among enabled ad networks; resets the saved previous priority once it has reached that value*/
    private fun getEnableAdsCountBanner(): Int {
        // Example: Google enabled at 2, Facebook disabled, Unity enabled at 4: the list is [2, 4],
        // enableAdsCountBanner becomes 2 and 4 is returned. With nothing enabled the list is empty
        // and 0 is returned.
        enableAdsCountBanner = 0
        var listOfEnabledAds = ArrayList<Int>()
        if(usp?.getInt("google_ads") == 1){
            listOfEnabledAds.add(usp?.getInt("google_ads_priority")!!)
            enableAdsCountBanner++
        }
        if(usp?.getInt("facebook_ads") == 1){
            listOfEnabledAds.add(usp?.getInt("facebook_ads_priority")!!)
            enableAdsCountBanner++
        }
        if(usp?.getInt("unity_ads") == 1){
            listOfEnabledAds.add(usp?.getInt("unity_ads_priority")!!)
            enableAdsCountBanner++
        }
        val maxNumberIfAvailable = listOfEnabledAds.maxOrNull() ?: 0

        // Resetting here lets the rotation in initADsForBanner start again from the lowest slot
        // once the highest one has been shown.
        if(usp?.getInt("previous_ad_priority_news_for_banner")!! >= maxNumberIfAvailable){
            usp?.saveInt("previous_ad_priority_news_for_banner", 0)
        }

        return maxNumberIfAvailable
    }

    /**
     * Number of enabled networks counted by the last getEnableAdsCountBanner call.
     */
    private var enableAdsCountBanner: Int = 0


    private fun loadGoogleBannerAdAndShow(googleBannerAdsPriority: Int = 0){
        // Does nothing once Google has failed in this activity, which also ends any fallback chain
        // that comes back to Google.
        if (!isGoogleBannerAdFailedLoad!!) {
            // Captured by the callbacks so a successful load records this slot as the one shown
            // last.
            var currentPriority = googleBannerAdsPriority

            // The Google helper puts its banner into mBottomBanner; the listener reports load,
            // failure, click and close.
            googleBannerAdHelper!!.loadGoogleBannerAd(mNewsListActivity!! as Activity, object : GoogleBannerAdHelper.GoogleBannerAdListener {

                override fun onAdLoaded() {
                    Debug.e("NewsListActivity", "onAdLoaded")
                    // Saving the slot moves the rotation on, so the next pass in initADsForBanner
                    // prefers a higher slot.
                    usp!!.saveInt("previous_ad_priority_news_for_banner", currentPriority)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Marked before any fallback, so a fallback that leads back to Google does
                    // nothing.
                    isGoogleBannerAdFailedLoad = true
                    Debug.e("NewsListActivity", "onAdFailedToLoad--" + adError.message)

                    // Priorities are read again from preferences; the method parameter is not used
                    // for the fallback.
                    var googleBannerAdsPriority = usp!!.getInt("google_ads_priority")
                    var facebookBannerAdsPriority = usp!!.getInt("facebook_ads_priority")
                    var unityBannerAdsPriority = usp!!.getInt("unity_ads_priority")


                    // Check priority 1
                    when (facebookBannerAdsPriority) {
                        // The fallback scans slots 1 to 4, Facebook before Unity in each, and
                        // takes the first enabled network whose slot is strictly above Google's.
                        // Example: Google 2 fails, Facebook 1, Unity 3, both enabled: Facebook is
                        // skipped since 1 < 2, and Unity at 3 loads.
                        1 -> {
                            if (googleBannerAdsPriority!! < facebookBannerAdsPriority!!) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    when (unityBannerAdsPriority) {
                        1 -> {
                            if (googleBannerAdsPriority!! < unityBannerAdsPriority!!) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    // Check priority 2
                    when (facebookBannerAdsPriority) {
                        2 -> {
                            if (googleBannerAdsPriority!! < facebookBannerAdsPriority!!) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    when (unityBannerAdsPriority) {
                        2 -> {
                            if (googleBannerAdsPriority!! < unityBannerAdsPriority!!) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    // Check priority 3
                    when (facebookBannerAdsPriority) {
                        3 -> {
                            if (googleBannerAdsPriority!! < facebookBannerAdsPriority!!) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    when (unityBannerAdsPriority) {
                        3 -> {
                            if (googleBannerAdsPriority!! < unityBannerAdsPriority!!) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    // Check priority 4
                    when (facebookBannerAdsPriority) {
                        4 -> {
                            if (googleBannerAdsPriority!! < facebookBannerAdsPriority!!) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    when (unityBannerAdsPriority) {
                        4 -> {
                            if (googleBannerAdsPriority!! < unityBannerAdsPriority!!) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    if (usp?.getInt("google_ads") == 1) {
                        if (facebookBannerAdsPriority!! < unityBannerAdsPriority!!) {
                            currentPriority = facebookBannerAdsPriority
                            loadFBBannerAdAndShow(currentPriority)
                            return
                        }
                    }

                    if (usp?.getInt("custom_ads") == 1) {
                        if (unityBannerAdsPriority!! < googleBannerAdsPriority!!) {
                            currentPriority = unityBannerAdsPriority
                            loadUnityBannerAdAndShow(currentPriority)
                            return
                        }
                    }
                }

                // Clicks and closes are only logged.
                override fun onAdClicked() {
                    Debug.e("NewsListActivity", "onAdClicked")

                }

                override fun onAdClosed() {
                    Debug.e("NewsListActivity", "onAdClosed")

                }
            },
                    mBottomBanner!!
            )
        }
    }


    /**
     * Same flow as the Google loader with Facebook's helper; its own failure flag stops repeat
     * attempts.
     */
    private fun loadFBBannerAdAndShow(facebookBannerAdsPriority: Int = 0){
        if (!isFacebookBannerAdFailedLoad!!) {
            var currentPriority = facebookBannerAdsPriority

            fbBannerAdHelper!!.loadFBBannerAd(mNewsListActivity as Activity, object : FBBannerAdHelper.FBBannerAdListener {

                override fun onError(ad: Ad?, adError: AdError) {
                    Debug.e("NewsListActivity", "onError---" + adError.errorMessage)
                    // Marked before any fallback, so a fallback that leads back to Facebook does
                    // nothing.
                    isFacebookBannerAdFailedLoad = true

                    var googleBannerAdsPriority = usp!!.getInt("google_ads_priority")
                    var facebookBannerAdsPriority = usp!!.getInt("facebook_ads_priority")
                    var unityBannerAdsPriority = usp!!.getInt("unity_ads_priority")


                    // Check priority 1
                    when (googleBannerAdsPriority) {
                        // The fallback scans slots 1 to 4, Google before Unity in each, and takes
                        // the first enabled network whose slot is not below Facebook's; for Google
                        // in slots 2 to 4 the slot must be strictly above. Example: Facebook 2
                        // fails, Google 1, Unity 2, both enabled: Google fails the test, and Unity
                        // passes with 2 <= 2 and loads.
                        1 -> {
                            if (facebookBannerAdsPriority!! <= googleBannerAdsPriority!!) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    when (unityBannerAdsPriority) {
                        1 -> {
                            if (facebookBannerAdsPriority!! <= unityBannerAdsPriority!!) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    // Check priority 2
                    when (googleBannerAdsPriority) {
                        2 -> {
                            if (facebookBannerAdsPriority!! < googleBannerAdsPriority!!) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    when (unityBannerAdsPriority) {
                        2 -> {
                            if (facebookBannerAdsPriority!! <= unityBannerAdsPriority!!) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    // Check priority 3
                    when (googleBannerAdsPriority) {
                        3 -> {
                            if (facebookBannerAdsPriority!! < googleBannerAdsPriority!!) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    when (unityBannerAdsPriority) {
                        3 -> {
                            if (facebookBannerAdsPriority!! <= unityBannerAdsPriority!!) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    // Check priority 4
                    when (googleBannerAdsPriority) {
                        4 -> {
                            if (facebookBannerAdsPriority!! < googleBannerAdsPriority!!) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    when (unityBannerAdsPriority) {
                        4 -> {
                            if (facebookBannerAdsPriority!! <= unityBannerAdsPriority!!) {
                                if (usp?.getInt("unity_ads") == 1) {
                                    loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    // When no slot matched above, an enabled Google whose slot is below Unity's is
                    // tried. Example: Facebook 3 fails, Google 1, Unity 2: no slot passes, and
                    // Google loads since 1 < 2. The Google loader does nothing if Google already
                    // failed.
                    if (usp?.getInt("google_ads") == 1) {
                        if (googleBannerAdsPriority!! < unityBannerAdsPriority!!) {
                            currentPriority = googleBannerAdsPriority
                            loadGoogleBannerAdAndShow(currentPriority)
                            return
                        }
                    }

                    if (usp?.getInt("custom_ads") == 1) {
                        if (unityBannerAdsPriority!! < googleBannerAdsPriority!!) {
                            currentPriority = unityBannerAdsPriority
                            loadUnityBannerAdAndShow(currentPriority)
                            return
                        }
                    }
                }

                // A loaded Facebook banner records its slot for the rotation.
                override fun onAdLoaded(ad: Ad?) {
                    Debug.e("NewsListActivity", "onAdLoaded")
                    usp!!.saveInt("previous_ad_priority_news_for_banner", currentPriority)
                }

                override fun onAdClicked(ad: Ad?) {
                    Debug.e("NewsListActivity", "onAdClicked")
                }

                override fun onLoggingImpression(ad: Ad?) {
                    Debug.e("NewsListActivity", "onLoggingImpression")
                }
            },
                    mBottomBanner!!
            )
        }
    }


    /**
     * Same flow as the other loaders with the Unity helper, guarded by its own failure flag.
     */
    private fun loadUnityBannerAdAndShow(unityBannerAdsPriority: Int = 0){
        if (!isUnityBannerAdFailedLoad!!) {
            var currentPriority = unityBannerAdsPriority

            // The helper is asked to load and then to show; success or failure comes back through
            // the listener passed to show.
            unityBannerAdHelper!!.load(mContext!! as Activity)
            unityBannerAdHelper!!.show(mNewsListActivity as Activity, object : UnityBannerAdHelper.UnityBannerAdLister {
                // A loaded Unity banner records its slot for the rotation.
                override fun onBannerLoaded(bannerAdView: BannerView) {
                    Debug.e("Banner_tag", "onBannerLoaded")
                    usp!!.saveInt("previous_ad_priority_news_for_banner", currentPriority)

                }

                override fun onBannerClick(bannerAdView: BannerView) {
                    Debug.e("Banner_tag", "onBannerClick")
                }

                override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
                    Debug.e("Banner_tag", "BannerFailedToLoad")
                    // Marked before any fallback, so a fallback that leads back to Unity does
                    // nothing.
                    isUnityBannerAdFailedLoad = true

                    var googleBannerAdsPriority = usp!!.getInt("google_ads_priority")
                    var facebookBannerAdsPriority = usp!!.getInt("facebook_ads_priority")
                    var unityBannerAdsPriority = usp!!.getInt("unity_ads_priority")


                    // Check priority 1
                    when (googleBannerAdsPriority) {
                        // The fallback scans slots 1 to 4, Google before Facebook in each, and
                        // takes the first enabled network whose slot is strictly above Unity's.
                        1 -> {
                            if (unityBannerAdsPriority!! < googleBannerAdsPriority!!) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    when (facebookBannerAdsPriority) {
                        1 -> {
                            if (unityBannerAdsPriority!! < facebookBannerAdsPriority!!) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    // Check priority 2
                    when (googleBannerAdsPriority) {
                        2 -> {
                            if (unityBannerAdsPriority!! < googleBannerAdsPriority!!) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    when (facebookBannerAdsPriority) {
                        2 -> {
                            if (unityBannerAdsPriority!! < facebookBannerAdsPriority!!) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    // Check priority 3
                    when (googleBannerAdsPriority) {
                        3 -> {
                            if (unityBannerAdsPriority!! < googleBannerAdsPriority!!) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    when (facebookBannerAdsPriority) {
                        3 -> {
                            if (unityBannerAdsPriority!! < facebookBannerAdsPriority!!) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    // Check priority 4
                    when (googleBannerAdsPriority) {
                        4 -> {
                            if (unityBannerAdsPriority!! < googleBannerAdsPriority!!) {
                                if (usp?.getInt("google_ads") == 1) {
                                    loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    when (facebookBannerAdsPriority) {
                        4 -> {
                            if (unityBannerAdsPriority!! < facebookBannerAdsPriority!!) {
                                if (usp?.getInt("facebook_ads") == 1) {
                                    loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                    return
                                }
                            }
                        }
                    }

                    // When nothing ranks above Unity, Google is tried if enabled and its slot is
                    // below both others, then Facebook under the same rule; if neither holds, no
                    // further banner is requested. Example: Unity 3 fails, Google 1, Facebook 2:
                    // no slot passes, Google is lowest and loads.
                    if (usp?.getInt("google_ads") == 1) {
                        if ((googleBannerAdsPriority!! < facebookBannerAdsPriority!! && googleBannerAdsPriority < unityBannerAdsPriority!!)) {
                            currentPriority = googleBannerAdsPriority
                            loadGoogleBannerAdAndShow(currentPriority)
                            return
                        }
                    }

                    if (usp?.getInt("facebook_ads") == 1) {
                        if ((facebookBannerAdsPriority!! < googleBannerAdsPriority!! && facebookBannerAdsPriority < unityBannerAdsPriority!!)) {
                            currentPriority = facebookBannerAdsPriority
                            loadFBBannerAdAndShow(currentPriority)
                            return
                        }
                    }
                }

                override fun onBannerLeftApplication(bannerAdView: BannerView) {
                    Debug.e("Banner_tag", "onBannerLeftApplication")
                }
            }, mBottomBanner!!)
        }
    }


    /// ********* Banner related methods and variables end *********/

}
