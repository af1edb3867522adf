/*
 * Runs a user search screen. Keystrokes in the search box are held for two seconds on a
 * main-thread Handler, and then a valid query is posted to "api/search". The reply is parsed with
 * Gson into mSearchList, which backs the RecyclerView adapter. One listener object,
 * responseListenerSearch, handles every search reply: it either refills the list or reacts to an
 * error flag, and it always hides the spinner and re-enables row clicks. Separately, a bottom
 * banner is filled from Google, Facebook or Unity by comparing priorities stored in
 * UserSharePreferences, and a per-network failure flag lets a failed network hand over to another.
 * onCreate must call initView before initADsForBanner and before wiring the watcher and adapter,
 * because both use the views and ad helpers it creates.
 */
package com.dalrerio.network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.adapters.SearchItemAdapter
import com.dalrerio.network.ads.FBBannerAdHelper
import com.dalrerio.network.ads.GoogleBannerAdHelper
import com.dalrerio.network.ads.UnityBannerAdHelper
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.SearchDataItem
import com.dalrerio.network.model.SearchResponse
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import java.util.Collections

/**
 * Implements SearchItemAdapter.RequestForFollowUnfollow so the adapter can lock or unlock the
 * search box through getFollowUnfollowRequest.
 */
class SearchActivity : AppCompatActivity(), SearchItemAdapter.RequestForFollowUnfollow {

    /**
     * Both this field and mContext point at this activity once onCreate has run, and are null
     * before that; the listeners and helpers below pass these fields rather than this.
     */
    var mSearchActivity: SearchActivity? = null
    private var mContext: Context? = null
    var mRecyclerSearch: RecyclerView? = null
    var mSearchItemAdapter: SearchItemAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var usp: UserSharePreferences? = null
    private var mEdtSearch: CustomEditText? = null
    private var mImgBack: ImageView? = null
    var mProgressSearch: ProgressBar? = null
    var txtNoData: CustomTextView? = null
    /**
     * Handler on the main looper, so the delayed search runnable runs on the UI thread and may
     * touch views directly.
     */
    private var updateHandler: Handler? = null
    /**
     * Latest pending search task, kept so that the next keystroke can remove it before it fires.
     */
    private var runnable: Runnable? = null
    /**
     * Trimmed text of the last accepted query; loadNextPage resends it, so a search must have set
     * it first.
     */
    private var mSearchStr: String? = null
    private var isLoading1 = false
    private var isLastPage1 = false
    /**
     * Page number sent with each request. Every new query resets it to 1, and onSuccess adds rows
     * to mSearchList only while it is 1 or less.
     */
    var currentPage = 1
    /**
     * Same list instance handed to the adapter's constructor; onSuccess, the text watcher and the
     * follow callback change it and then notify the adapter.
     */
    var mSearchList: ArrayList<SearchDataItem> = ArrayList()

    //Banner ADs
    private var googleBannerAdHelper: GoogleBannerAdHelper? = null
    private var fbBannerAdHelper: FBBannerAdHelper? = null
    private var unityBannerAdHelper: UnityBannerAdHelper? = null
    /**
     * Container that every banner helper draws into; all three loaders pass it.
     */
    private var mBottomBanner: LinearLayout? = null

    /**
     * Number of enabled ad networks, counted again from zero on each getEnableAdsCountBanner call.
     */
    private var enableAdsCountBanner: Int = 0

    /**
     * Set to true when that network's banner fails. From then on its load method does nothing, so
     * the fallback chains between networks end after each network has failed at most once.
     */
    private var isGoogleBannerAdFailedLoad: Boolean? = false
    private var isFacebookBannerAdFailedLoad: Boolean? = false
    private var isUnityBannerAdFailedLoad: Boolean? = false

    /**
     * The order here matters: the preferences wrapper must exist before initADsForBanner reads it,
     * and initView must run before the ad code, the watcher and the adapter setup, since all of
     * them dereference the views and helpers it sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        mSearchActivity = this
        mContext = this
        val prf =
            applicationContext.getSharedPreferences("myPrf", MODE_PRIVATE)
        usp = UserSharePreferences(prf)
        initView()
        initADsForBanner()
        updateHandler = Handler(Looper.getMainLooper())
        mEdtSearch!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Cancels the search queued by the previous keystroke, so typing "abcd" quickly
                // sends one request for "abcd" instead of four. Row clicks stay off until a
                // response, an error or a rejected query turns them back on.
                mEdtSearch!!.post {
                    if (runnable != null) {
                        updateHandler!!.removeCallbacks(runnable!!)
                        mSearchItemAdapter?.isClickable = false
                    }
                }
            }

            // For non-empty text, shows the spinner and queues the search; for empty text, hides
            // the spinner and empties the list. The work is posted to the view, so it runs after
            // the cancel that beforeTextChanged posted for the same edit.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mEdtSearch!!.post {
                    if (s.toString() != "") {
                        // The spinner appears on each keystroke, before the two-second wait
                        // starts.
                        if (mProgressSearch!!.visibility == View.GONE) mProgressSearch!!.visibility =
                            View.VISIBLE
                        // A new runnable is built per keystroke and captures that keystroke's text
                        // s; the previous one has already been removed by beforeTextChanged.
                        runnable = Runnable {
                            // Length is checked on the untrimmed text, so the accepted range is 3
                            // to 20 characters inclusive. Shorter or longer input shows a toast,
                            // hides the spinner and turns row clicks back on, with no request.
                            if (s.toString().length < 3) {
                                MyUtils.showToast(
                                    mSearchActivity,
                                    resources.getString(R.string.search_validation_at_least_3_characters),
                                    Toast.LENGTH_SHORT
                                )
                                if (mProgressSearch!!.visibility == View.VISIBLE) mProgressSearch!!.visibility =
                                    View.GONE
                                mSearchItemAdapter?.isClickable = true
                            } else if (s.toString().length > 20) {
                                MyUtils.showToast(
                                    mSearchActivity,
                                    resources.getString(R.string.search_validation_greater_than_20_characters),
                                    Toast.LENGTH_SHORT
                                )
                                if (mProgressSearch!!.visibility == View.VISIBLE) mProgressSearch!!.visibility =
                                    View.GONE
                                mSearchItemAdapter?.isClickable = true
                            } else {
                                // Each new query starts from page 1, so its reply replaces
                                // mSearchList.
                                currentPage = 1
                                mSearchStr = s.toString().trim()
                                // Example: "  ab " has 5 characters, so it passes the range check,
                                // but it trims to "ab" of length 2, so no request is sent and the
                                // spinner is hidden.
                                if (mSearchStr!!.length > 2) {
                                    requestForSearch(mSearchStr!!)
                                } else {
                                    mProgressSearch!!.visibility = View.GONE
                                    mSearchItemAdapter?.isClickable = true
                                }
                            }
                        }
                        // Two-second delay; any further keystroke in that window removes this
                        // runnable before it runs.
                        updateHandler!!.postDelayed(runnable!!, 2000)
                    } else {
                        if (mProgressSearch!!.visibility == View.VISIBLE) mProgressSearch!!.visibility =
                            View.GONE
                        // Clearing the box drops the old results from the screen at once.
                        mSearchList.clear()
                        mSearchItemAdapter!!.notifyDataSetChanged()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                txtNoData?.visibility
            }

        })

        mLayoutManager = LinearLayoutManager(mSearchActivity)
        mRecyclerSearch!!.setLayoutManager(mLayoutManager)
        // Callback from the adapter with a row position and the new follow state; it writes
        // isFollow into that row and redraws only that row.
        mSearchItemAdapter = SearchItemAdapter(mSearchActivity!!, mSearchList) { position, follow ->
            mSearchList[position].isFollow = follow
            mRecyclerSearch!!.adapter?.notifyItemChanged(position)
        }
        mRecyclerSearch!!.setItemAnimator(DefaultItemAnimator())
        mRecyclerSearch!!.setAdapter(mSearchItemAdapter)
    }

    /**
     * A single listener shared by every requestForSearch call, whether the query came from the
     * watcher or from loadNextPage.
     */
    private val responseListenerSearch: EagleResponseHelper =
        object : EagleResponseHelper(mSearchActivity) {
            override fun onError(flag: Int, errorMsg: String) {
                // Flag 13 opens a forced-download dialog, 8 clears the stored user and restarts at
                // the splash screen, 5 opens an app-close dialog, -1 only logs, and any other flag
                // shows the message as a toast.
                when (flag) {
                    13 -> {
                        MyUtils.showForceDownloadDialog(mSearchActivity, errorMsg)
                    }
                    -1, 8, 5 -> {
                        if (flag == 8) {
                            val usp = MainActivity.App.usp
                            // The restart happens only when MainActivity.App.usp is present and
                            // clearUserData returns true; otherwise flag 8 only logs.
                            if (usp != null && usp.clearUserData()) {
                                MyUtils.showToast(
                                    this@SearchActivity,
                                    errorMsg,
                                    Toast.LENGTH_SHORT
                                )
                                val intent =
                                    Intent(this@SearchActivity, SplashScreenActivity::class.java)
                                // The two assignments combine into CLEAR_TOP plus NEW_TASK, and
                                // finishAffinity then closes this task's activities so the user
                                // starts over from the splash screen.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finishAffinity()
                            }
                        } else if (flag == 5) {
                            MyUtils.showAppCloseDialog(mSearchActivity!!, errorMsg)
                        }
                    }
                    else -> {
                        MyUtils.showToast(mSearchActivity, errorMsg, Toast.LENGTH_SHORT)
                    }
                }
                // Runs for every flag, so after any error the spinner is hidden and rows become
                // clickable again.
                Debug.e("SearchActivity", errorMsg)
                mSearchItemAdapter?.isClickable = true
                mProgressSearch?.visibility = View.GONE
            }

            override fun onSuccess(response: String) {
                // Removes the previous results first, so a new reply replaces the list instead of
                // appending to it.
                if (mSearchList.size != 0) {
                    val size = mSearchList.size
                    mSearchList.clear()
                    mSearchItemAdapter?.notifyItemRangeRemoved(0, size)
                }
                mSearchItemAdapter?.isClickable = true
                val strJson: SearchResponse =
                    Gson().fromJson(response, SearchResponse::class.java)
                val temp = ArrayList<SearchDataItem>()
                // Rows go straight into mSearchList only while currentPage is 1 or less; with a
                // higher page they are gathered into temp instead.
                for (i in strJson.data!!.indices) {
                    if (currentPage > 1) {
                        temp.add(strJson.data!![i]!!)
                    } else {
                        mSearchList.add(strJson.data!![i]!!)
                    }
                }
                mProgressSearch!!.visibility = View.GONE
                mRecyclerSearch?.adapter?.notifyDataSetChanged()
                // The empty-state text shows only when the reply left no rows in the list.
                txtNoData?.visibility = if (mSearchList.size == 0) View.VISIBLE else View.GONE
            }
        }

    /**
     * Removes the adapter's loading footer, clears the loading flag and sends the stored query
     * again with the current value of currentPage.
     */
    private fun loadNextPage() {
        mSearchItemAdapter!!.removeLoadingFooter()
        isLoading1 = false
        requestForSearch(mSearchStr!!)
    }

    /**
     * Sends the query and page number as the parameters "search" and "currentPage"; the reply
     * arrives at responseListenerSearch.
     */
    private fun requestForSearch(strSearch: String) {
        val params: HashMap<String, String> =
            HashMap<String, String>()
        params["search"] = strSearch
        params["currentPage"] = currentPage.toString()
        EagleResetClient.cllPost(
            mSearchActivity!!,
            "api/search",
            params,
            responseListenerSearch
        )
    }

    /**
     * Looks up the views from activity_search and builds the three banner helpers from mContext,
     * which onCreate must already have set.
     */
    private fun initView() {
        mImgBack = findViewById(R.id.imgBack)
        mRecyclerSearch = findViewById(R.id.recyclerSearch)
        mEdtSearch = findViewById(R.id.edtSearch)
        txtNoData = findViewById(R.id.txtNoData)
        mProgressSearch = findViewById(R.id.progressSearch)
        mBottomBanner = findViewById(R.id.bottomBanner)
        mImgBack!!.setOnClickListener { v -> onBackPressed() }

        googleBannerAdHelper = GoogleBannerAdHelper(mContext as Activity)
        fbBannerAdHelper = FBBannerAdHelper(mContext as Activity)
        unityBannerAdHelper = UnityBannerAdHelper(mContext as Activity)
    }

    /**
     * Called by the adapter through RequestForFollowUnfollow: false stops typing into the search
     * box, and true allows it again.
     */
    override fun getFollowUnfollowRequest(isEnableView: Boolean) {
        mEdtSearch?.isEnabled = isEnableView
    }

    //Banner Ads Management
    private fun initADsForBanner() {
        // No banner is tried without network access, or when getEnableAdsCountBanner returns 0 or
        // less, which happens when no network is enabled or the highest enabled priority is not
        // positive. That call may also reset the stored previous priority.
        if (EagleResetClient.isNetworkAccess(mContext!!)) {
            if (getEnableAdsCountBanner() > 0) {
                val googleAdsPriority =
                    usp!!.getInt("google_ads_priority")
                val facebookAdsPriority =
                    usp!!.getInt("facebook_ads_priority")
                val unityAdsPriority =
                    usp!!.getInt("unity_ads_priority")

                getEnableAdsCountBanner()
                // Walks priority levels 1 to 4, and within each level tries Google, then Facebook,
                // then Unity. The first network whose stored priority equals the level, that is
                // enabled, and whose priority is above previous_ad_priority_news_for_search gets
                // the banner. Example: with Google 1, Facebook 2 and Unity 3, all enabled, a
                // stored 0 picks Google. After it loads, 1 is saved, so the next visit picks
                // Facebook, and the one after picks Unity. Priorities outside 1 to 4 are never
                // picked here.
                if (googleAdsPriority != null && googleAdsPriority == 1
                    && usp!!.getInt("google_ads") == 1
                    && usp!!.getInt("previous_ad_priority_news_for_search")!! < googleAdsPriority
                ) {
                    loadGoogleBannerAdAndShow(googleAdsPriority)
                } else if (facebookAdsPriority != null && facebookAdsPriority == 1
                    && usp!!.getInt("facebook_ads") == 1
                    && usp!!.getInt("previous_ad_priority_news_for_search")!! < facebookAdsPriority
                ) {
                    loadFBBannerAdAndShow(facebookAdsPriority)
                } else if (unityAdsPriority != null && unityAdsPriority == 1
                    && usp!!.getInt("unity_ads") == 1
                    && usp!!.getInt("previous_ad_priority_news_for_search")!! < unityAdsPriority
                ) {
                    loadUnityBannerAdAndShow(unityAdsPriority)
                } else if (googleAdsPriority != null && googleAdsPriority == 2
                    && usp!!.getInt("google_ads") == 1
                    && usp!!.getInt("previous_ad_priority_news_for_search")!! < googleAdsPriority
                ) {
                    loadGoogleBannerAdAndShow(googleAdsPriority)
                } else if (facebookAdsPriority != null && facebookAdsPriority == 2
                    && usp!!.getInt("facebook_ads") == 1
                    && usp!!.getInt("previous_ad_priority_news_for_search")!! < facebookAdsPriority
                ) {
                    loadFBBannerAdAndShow(facebookAdsPriority)
                } else if (unityAdsPriority != null && unityAdsPriority == 2
                    && usp!!.getInt("unity_ads") == 1
                    && usp!!.getInt("previous_ad_priority_news_for_search")!! < unityAdsPriority
                ) {
                    loadUnityBannerAdAndShow(unityAdsPriority)
                } else if (googleAdsPriority != null && googleAdsPriority == 3
                    && usp!!.getInt("google_ads") == 1
                    && usp!!.getInt("previous_ad_priority_news_for_search")!! < googleAdsPriority
                ) {
                    loadGoogleBannerAdAndShow(googleAdsPriority)
                } else if (facebookAdsPriority != null && facebookAdsPriority == 3
                    && usp!!.getInt("facebook_ads") == 1
                    && usp!!.getInt("previous_ad_priority_news_for_search")!! < facebookAdsPriority
                ) {
                    loadFBBannerAdAndShow(facebookAdsPriority)
                } else if (unityAdsPriority != null && unityAdsPriority == 3
                    && usp!!.getInt("unity_ads") == 1
                    && usp!!.getInt("previous_ad_priority_news_for_search")!! < unityAdsPriority
                ) {
                    loadUnityBannerAdAndShow(unityAdsPriority)
                } else if (googleAdsPriority != null && googleAdsPriority == 4
                    && usp!!.getInt("google_ads") == 1
                    && usp!!.getInt("previous_ad_priority_news_for_search")!! < googleAdsPriority
                ) {
                    loadGoogleBannerAdAndShow(googleAdsPriority)
                } else if (facebookAdsPriority != null && facebookAdsPriority == 4
                    && usp!!.getInt("facebook_ads") == 1
                    && usp!!.getInt("previous_ad_priority_news_for_search")!! < facebookAdsPriority
                ) {
                    loadFBBannerAdAndShow(facebookAdsPriority)
                } else if (unityAdsPriority != null && unityAdsPriority == 4
                    && usp!!.getInt("unity_ads") == 1
                    && usp!!.getInt("previous_ad_priority_news_for_search")!! < unityAdsPriority
                ) {
                    loadUnityBannerAdAndShow(unityAdsPriority)
                }
            }
        }
    }

    /**
     * Counts enabled networks into enableAdsCountBanner and gathers their priorities in a set, so
     * duplicates collapse. It returns the largest priority, or 0 when no network is enabled.
     */
    private fun getEnableAdsCountBanner(): Int {
        enableAdsCountBanner = 0
        val prioritySet = HashSet<Int>()
        var maxPriority = 0
        if (usp!!.getInt("google_ads") == 1) {
            prioritySet.add(usp!!.getInt("google_ads_priority")!!)
            enableAdsCountBanner++
        }
        if (usp!!.getInt("facebook_ads") == 1) {
            prioritySet.add(usp!!.getInt("facebook_ads_priority")!!)
            enableAdsCountBanner++
        }
        if (usp!!.getInt("unity_ads") == 1) {
            prioritySet.add(usp!!.getInt("unity_ads_priority")!!)
            enableAdsCountBanner++
        }
        if (prioritySet.isNotEmpty()) {
            maxPriority = Collections.max(prioritySet)
        }
        // Restarts the rotation: once the last shown priority reaches the highest enabled one, it
        // goes back to 0. In the example above, after Unity's 3 is saved, 3 >= 3 resets it, so the
        // next visit picks Google again.
        if (usp!!.getInt("previous_ad_priority_news_for_search")!! >= maxPriority) {
            usp!!.saveInt("previous_ad_priority_news_for_search", 0)
        }
        return maxPriority
    }

    /**
     * Loads a Google banner into mBottomBanner unless Google has already failed in this activity;
     * priority is the value saved on success, 0 by default.
     */
    private fun loadGoogleBannerAdAndShow(priority: Int = 0) {
        if (!isGoogleBannerAdFailedLoad!!) {
            // Captured by the listener, so the priority saved on load is the one this call was
            // made with.
            var tempPriority = priority
            googleBannerAdHelper!!.loadGoogleBannerAd(mSearchActivity!!,
                object : GoogleBannerAdHelper.GoogleBannerAdListener {
                    // Saving the shown priority makes the next initADsForBanner skip networks at
                    // or below it.
                    override fun onAdLoaded() {
                        Debug.e("SearchActivity", "onAdLoaded")
                        usp!!.saveInt("previous_ad_priority_news_for_search",
                            tempPriority)
                    }

                    // Marks Google as failed, then searches levels 1 to 4 for an enabled Facebook
                    // or Unity whose priority is strictly above Google's, trying Facebook first at
                    // each level.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        isGoogleBannerAdFailedLoad = true
                        Debug.e("SearchActivity", "onAdFailedToLoad--" + adError.message)
                        //if google ad failed to load then we have smartly check
                        //which ad has higher priority to show.
                        val prefers = usp
                        val googlePriority: Int? =
                            prefers!!.getInt("google_ads_priority")
                        val facebookPriority: Int? =
                            prefers.getInt("facebook_ads_priority")
                        val unityPriority: Int? =
                            prefers.getInt("unity_ads_priority")

                        if (facebookPriority != null && facebookPriority == 1 && googlePriority!! < facebookPriority &&
                            prefers.getInt("facebook_ads") == 1
                        ) {
                            loadFBBannerAdAndShow(facebookPriority)
                        } else if (unityPriority != null && unityPriority == 1 && googlePriority!! < unityPriority &&
                            prefers.getInt("unity_ads") == 1
                        ) {
                            loadUnityBannerAdAndShow(unityPriority)
                        } else if (facebookPriority != null && facebookPriority == 2 && googlePriority!! < facebookPriority &&
                            prefers.getInt("facebook_ads") == 1
                        ) {
                            loadFBBannerAdAndShow(facebookPriority)
                        } else if (unityPriority != null && unityPriority == 2 && googlePriority!! < unityPriority &&
                            prefers.getInt("unity_ads") == 1
                        ) {
                            loadUnityBannerAdAndShow(unityPriority)
                        } else if (facebookPriority != null && facebookPriority == 3 && googlePriority!! < facebookPriority &&
                            prefers.getInt("facebook_ads") == 1
                        ) {
                            loadFBBannerAdAndShow(facebookPriority)
                        } else if (unityPriority != null && unityPriority == 3 && googlePriority!! < unityPriority &&
                            prefers.getInt("unity_ads") == 1
                        ) {
                            loadUnityBannerAdAndShow(unityPriority)
                        } else if (facebookPriority != null && facebookPriority == 4 && googlePriority!! < facebookPriority &&
                            prefers.getInt("facebook_ads") == 1
                        ) {
                            loadFBBannerAdAndShow(facebookPriority)
                        } else if (unityPriority != null && unityPriority == 4 && googlePriority!! < unityPriority &&
                            prefers.getInt("unity_ads") == 1
                        ) {
                            loadUnityBannerAdAndShow(unityPriority)
                        } else if (prefers.getInt("facebook_ads") == 1 &&
                            facebookPriority != null && (unityPriority == null || facebookPriority < unityPriority)
                        ) {
                            // Reached when no higher network qualifies. Facebook is used if it is
                            // enabled and below Unity's priority, or if Unity has none; otherwise
                            // Unity is used if it is enabled and below Google's. Example: with
                            // Google 3, Facebook 1 and Unity 2, nothing is above 3, so Facebook is
                            // chosen here with priority 1.
                            tempPriority = facebookPriority
                            loadFBBannerAdAndShow(tempPriority)
                        } else if (prefers.getInt("unity_ads") == 1 &&
                            unityPriority!! < googlePriority!!
                        ) {
                            tempPriority = unityPriority
                            loadUnityBannerAdAndShow(tempPriority)
                        }
                    }

                    override fun onAdClicked() {
                        Debug.e("SearchActivity", "onAdClicked")
                    }

                    override fun onAdClosed() {
                        Debug.e("SearchActivity", "onAdClosed")
                    }
                },
                mBottomBanner!!)
        }
    }

    /**
     * Facebook counterpart of the Google loader, with the same skip-after-failure rule and the
     * same saving of the shown priority on load.
     */
    private fun loadFBBannerAdAndShow(priority: Int = 0) {
        if (!isFacebookBannerAdFailedLoad!!) {
            var tempPriority = priority
            fbBannerAdHelper!!.loadFBBannerAd(mSearchActivity!!,
                object : FBBannerAdHelper.FBBannerAdListener {
                    // On failure, the ladder looks for Google or Unity at levels 1 to 4. Unity
                    // qualifies when its priority is equal to or above Facebook's, and Google at
                    // level 1 also qualifies when equal, but Google at levels 2 to 4 only when
                    // strictly above. Example: with Facebook 2 and Unity 2, Unity is picked at
                    // level 2 even though it shares Facebook's priority.
                    override fun onError(ad: Ad?, adError: AdError) {
                        Debug.e("SearchActivity", "onError---" + adError.errorMessage)
                        isFacebookBannerAdFailedLoad = true
                        //if facebook ad failed to load then we have smartly check
                        //which ad has higher priority to show.
                        val prefers = usp
                        val googlePriority: Int? =
                            prefers!!.getInt("google_ads_priority")
                        val facebookPriority: Int? =
                            prefers.getInt("facebook_ads_priority")
                        val unityPriority: Int? =
                            prefers.getInt("unity_ads_priority")

                        if (googlePriority != null && googlePriority == 1 && facebookPriority!! <= googlePriority &&
                            prefers.getInt("google_ads") == 1
                        ) {
                            loadGoogleBannerAdAndShow(googlePriority)
                        } else if (unityPriority != null && unityPriority == 1 && facebookPriority!! <= unityPriority &&
                            prefers.getInt("unity_ads") == 1
                        ) {
                            loadUnityBannerAdAndShow(unityPriority)
                        } else if (googlePriority != null && googlePriority == 2 && facebookPriority!! < googlePriority &&
                            prefers.getInt("google_ads") == 1
                        ) {
                            loadGoogleBannerAdAndShow(googlePriority)
                        } else if (unityPriority != null && unityPriority == 2 && facebookPriority!! <= unityPriority &&
                            prefers.getInt("unity_ads") == 1
                        ) {
                            loadUnityBannerAdAndShow(unityPriority)
                        } else if (googlePriority != null && googlePriority == 3 && facebookPriority!! < googlePriority &&
                            prefers.getInt("google_ads") == 1
                        ) {
                            loadGoogleBannerAdAndShow(googlePriority)
                        } else if (unityPriority != null && unityPriority == 3 && facebookPriority!! <= unityPriority &&
                            prefers.getInt("unity_ads") == 1
                        ) {
                            loadUnityBannerAdAndShow(unityPriority)
                        } else if (googlePriority != null && googlePriority == 4 && facebookPriority!! < googlePriority &&
                            prefers.getInt("google_ads") == 1
                        ) {
                            loadGoogleBannerAdAndShow(googlePriority)
                        } else if (unityPriority != null && unityPriority == 4 && facebookPriority!! <= unityPriority &&
                            prefers.getInt("unity_ads") == 1
                        ) {
                            loadUnityBannerAdAndShow(unityPriority)
                        } else if (prefers.getInt("google_ads") == 1 &&
                            googlePriority != null && (unityPriority == null || googlePriority < unityPriority)
                        ) {
                            // Fallback: Google if it is enabled and below Unity's priority, or if
                            // Unity has none; otherwise Unity if it is enabled and below Google's.
                            // If neither holds, nothing more is loaded.
                            tempPriority = googlePriority
                            loadGoogleBannerAdAndShow(tempPriority)
                        } else if (prefers.getInt("unity_ads") == 1 &&
                            unityPriority!! < googlePriority!!
                        ) {
                            tempPriority = unityPriority
                            loadUnityBannerAdAndShow(tempPriority)
                        }
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        Debug.e("SearchActivity", "onAdLoaded")
                        usp!!.saveInt("previous_ad_priority_news_for_search",
                            tempPriority)
                    }

                    override fun onAdClicked(ad: Ad?) {
                        Debug.e("SearchActivity", "onAdClicked")
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                        Debug.e("SearchActivity", "onLoggingImpression")
                    }
                },
                mBottomBanner!!)
        }
    }

    /**
     * Unity loader: loads through the helper, then shows the banner into mBottomBanner with the
     * listener; it is skipped once Unity has failed in this activity.
     */
    private fun loadUnityBannerAdAndShow(priority: Int = 0) {
        if (!isUnityBannerAdFailedLoad!!) {
            var tempPriority = priority
            unityBannerAdHelper!!.load(mContext!! as Activity)
            unityBannerAdHelper!!.show(mSearchActivity!!,
                object : UnityBannerAdHelper.UnityBannerAdLister {
                    override fun onBannerLoaded(bannerAdView: BannerView) {
                        Debug.e("Banner_tag", "onBannerLoaded")
                        usp!!.saveInt("previous_ad_priority_news_for_search",
                            tempPriority)
                    }

                    // On failure, Google or Facebook at levels 1 to 4 is chosen only when strictly
                    // above Unity's priority, trying Google first at each level.
                    override fun onBannerFailedToLoad(
                        bannerAdView: BannerView,
                        errorInfo: BannerErrorInfo,
                    ) {
                        Debug.e("Banner_tag", "BannerFailedToLoad")
                        isUnityBannerAdFailedLoad = true
                        //if Unity ad failed to load then we have smartly check
                        //which ad has higher priority to show.
                        val prefers = usp
                        val googlePriority: Int? =
                            prefers!!.getInt("google_ads_priority")
                        val facebookPriority: Int? =
                            prefers.getInt("facebook_ads_priority")
                        val unityPriority: Int? =
                            prefers.getInt("unity_ads_priority")

                        if (googlePriority != null && googlePriority == 1 && unityPriority!! < googlePriority &&
                            prefers.getInt("google_ads") == 1
                        ) {
                            loadGoogleBannerAdAndShow(googlePriority)
                        } else if (facebookPriority != null && facebookPriority == 1 && unityPriority!! < facebookPriority &&
                            prefers.getInt("facebook_ads") == 1
                        ) {
                            loadFBBannerAdAndShow(facebookPriority)
                        } else if (googlePriority != null && googlePriority == 2 && unityPriority!! < googlePriority &&
                            prefers.getInt("google_ads") == 1
                        ) {
                            loadGoogleBannerAdAndShow(googlePriority)
                        } else if (facebookPriority != null && facebookPriority == 2 && unityPriority!! < facebookPriority &&
                            prefers.getInt("facebook_ads") == 1
                        ) {
                            loadFBBannerAdAndShow(facebookPriority)
                        } else if (googlePriority != null && googlePriority == 3 && unityPriority!! < googlePriority &&
                            prefers.getInt("google_ads") == 1
                        ) {
                            loadGoogleBannerAdAndShow(googlePriority)
                        } else if (facebookPriority != null && facebookPriority == 3 && unityPriority!! < facebookPriority &&
                            prefers.getInt("facebook_ads") == 1
                        ) {
                            loadFBBannerAdAndShow(facebookPriority)
                        } else if (googlePriority != null && googlePriority == 4 && unityPriority!! < googlePriority &&
                            prefers.getInt("google_ads") == 1
                        ) {
                            loadGoogleBannerAdAndShow(googlePriority)
                        } else if (facebookPriority != null && facebookPriority == 4 && unityPriority!! < facebookPriority &&
                            prefers.getInt("facebook_ads") == 1
                        ) {
                            loadFBBannerAdAndShow(facebookPriority)
                        } else if (prefers.getInt("google_ads") == 1 &&
                            googlePriority!! < facebookPriority!! && googlePriority < unityPriority!!
                        ) {
                            // Fallback: Google when it is enabled and below both other priorities,
                            // otherwise Facebook when it is enabled and below both; if neither
                            // holds, no further banner is tried.
                            tempPriority = googlePriority
                            loadGoogleBannerAdAndShow(tempPriority)
                        } else if (prefers.getInt("facebook_ads") == 1 &&
                            facebookPriority!! < googlePriority!! && facebookPriority < unityPriority!!
                        ) {
                            tempPriority = facebookPriority
                            loadFBBannerAdAndShow(tempPriority)
                        }
                    }

                    override fun onBannerClick(bannerAdView: BannerView) {
                        Debug.e("Banner_tag", "onBannerClick")
                    }

                    override fun onBannerLeftApplication(bannerAdView: BannerView) {
                        Debug.e("Banner_tag", "onBannerLeftApplication")
                    }
                },
                mBottomBanner!!)
        }
    }
}
