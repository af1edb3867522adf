/*
 * Shows the user's staking history as a paged RecyclerView list and also picks one interstitial ad
 * and one bottom banner ad from several ad networks by stored priority. onCreate binds views and
 * ad helpers and opens the preference file through usp. It then starts the banner choice, starts
 * the interstitial choice when no show time is stored or enough hours have passed, and requests
 * page 1. Each ad loader saves the priority it showed under a per-screen rotation key, so the next
 * visit moves to a higher priority; on failure it hands over to another network by the same rules.
 * The StackEagleHistory callback appends each page to the shared item list, sets isLoading1 so the
 * scroll listener can fetch the next page, and handles error flags with a message, a dialog or a
 * restart.
 */
package com.dalrerio.network

import kotlin.jvm.internal.Ref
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
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.adapters.StakingHistoryItemListAdapter
import com.dalrerio.network.ads.FBBannerAdHelper
import com.dalrerio.network.ads.FBInterstitialAdHelper
import com.dalrerio.network.ads.GoogleBannerAdHelper
import com.dalrerio.network.ads.InterstitialAdHelper
import com.dalrerio.network.ads.UnityBannerAdHelper
import com.dalrerio.network.ads.UnityInterstitialAdHelper
import com.dalrerio.network.helper.AppConstant
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.StakingHistoryItem
import com.dalrerio.network.model.StakingHistoryResponse
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.dalrerio.network.ui.user.CustomAdFragment
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The paging fields and ad-failure flags last only as long as this instance, while the rotation
 * keys and the last interstitial time persist in SharedPreferences across visits.
 */
class StakHistoryActivity : AppCompatActivity() {
    private var mStakHistoryActivity: StakHistoryActivity? = null
    /**
     * Assigned in onCreate before initView, which casts it to Activity for every ad helper;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private lateinit var mImgBack: ImageView
    /**
     * Gets its layout manager, adapter and scroll listener in onCreate, after the first request is
     * sent.
     */
    private lateinit var mRecyclerStakHistory: RecyclerView
    /**
     * Shown in place of the list, with an error message or the empty-history string, and only
     * while no item has been loaded.
     */
    private lateinit var noHistory: CustomTextView
    /**
     * Every page is appended to this one list, and notifyDataSetChanged is then called on the
     * adapter built from it.
     */
    private val mStakingHistoryItemList = ArrayList<StakingHistoryItem>()
    /**
     * Gets the loading footer added and removed by onSuccess and loadNextPage as paging moves on.
     */
    private lateinit var mStakingHistoryItemListAdapter: StakingHistoryItemListAdapter
    /**
     * True when the last page returned at least 10 items and the following page has not been
     * requested yet; the scroll listener fetches only while it is set.
     */
    private var isLoading1 = false
    /**
     * Set once a page returns fewer than 10 items; from then on each successful response removes
     * the loading footer.
     */
    private var isLastPage1 = false
    /**
     * Page number sent with the next request; starts at 1 and goes up by one after each non-empty
     * page.
     */
    private var currentPage = 1
    /**
     * Nullable, so each use checks for null; shown before the first request and hidden at the end
     * of both onSuccess and onError.
     */
    private var progressHistoryList: ProgressBar? = null
    /**
     * Built in onCreate and attached to the history RecyclerView.
     */
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Wraps the private "myPrf" preferences, which hold the ad switches, the priorities, both
     * rotation keys and the last interstitial time read throughout this class.
     */
    lateinit var usp: UserSharePreferences

    //Ad Variables
    private lateinit var mBottomBanner: LinearLayout
    /**
     * Reset and recounted on each getEnableAdsCount call with the number of enabled interstitial
     * networks among Google, Facebook and custom.
     */
    private var enableAdsCount = 0
    /**
     * Reset and recounted on each getEnableAdsCountBanner call with the number of enabled banner
     * networks among Google, Facebook and Unity.
     */
    private var enableAdsCountBanner = 0
    /**
     * One helper per network and ad kind, all built in initView with this activity; each loader
     * checks its network's failure flag before using its helper.
     */
    private lateinit var interstitialAdHelper: InterstitialAdHelper
    private lateinit var fbInterstitialAdHelper: FBInterstitialAdHelper
    lateinit var unityInterstitialAdHelper: UnityInterstitialAdHelper
    private lateinit var googleBannerAdHelper: GoogleBannerAdHelper
    private lateinit var fbBannerAdHelper: FBBannerAdHelper
    private lateinit var unityBannerAdHelper: UnityBannerAdHelper
    /**
     * Replaced by a new fragment on each loadCustomAd call and shown as a dialog that cannot be
     * cancelled.
     */
    private var customAdFragment: CustomAdFragment? = null

    //Ad Failed Load Flags
    private var isGoogleBannerAdFailedLoad = false
    /**
     * Each flag is set by that network's failure callback and is never cleared in this class, so
     * after one failure the network's loader does nothing for the rest of this instance, and a
     * fallback chain that reaches it ends there.
     */
    private var isFacebookBannerAdFailedLoad = false
    private var isUnityBannerAdFailedLoad = false
    private var isGoogleIntertitialAdFailedLoad = false
    private var isFacebookIntertitialAdFailedLoad = false
    /**
     * Checked by loadUnityAdAndShow before loading; unlike the other flags it is not private.
     */
    var isUnityIntertitialAdFailedLoad = false
    /**
     * Order matters here: mContext before initView because the helpers cast it, usp before both ad
     * routines because they read preferences, and the adapter and scroll listener attach after the
     * first request is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staking_history)
        mStakHistoryActivity = this
        mContext = this
        initView()
        // All ad switches, priorities and rotation keys come from this private preference file;
        // usp must exist before initADsForBanner and initADs run below.
        val sharedPreferences = getSharedPreferences("myPrf", Context.MODE_PRIVATE)
        usp = UserSharePreferences(sharedPreferences)
        // Banners are chosen on every visit, with no hour gate.
        initADsForBanner()
        Debug.e("StakeHistoryActivity", "last_time_stake_ad---" + usp.getLong("last_time_ad_show_stack_history"))
        // A stored time of 0 skips the hour check and goes straight to the interstitial choice.
        if (usp.getLong("last_time_ad_show_stack_history") == 0L) {
            initADs()
        } else {
            val lastAdShownLong = usp.getLong("last_time_ad_show_stack_history")
            val currentDateInLong = MyUtils.getCurrentTimeInMillis()
            // When the stored time is at or after now, for example after the device clock is set
            // back, no interstitial is tried this visit.
            if (lastAdShownLong!! < currentDateInLong) {
                val lastTimeStake =
                    usp.getLong("last_time_ad_show_stack_history")!!
                // Example: last close at 09:00 and now 12:30 gives 12,600,000 ms, which toHours
                // truncates to 3 hours.
                val timeMilliSeconds = (currentDateInLong - lastTimeStake)
                val hours = TimeUnit.MILLISECONDS.toHours(timeMilliSeconds)
                Debug.e("StakeHistoryActivity", "time--->>$timeMilliSeconds------$hours")
                // With stake_adds_hours = 3 the example above tries an interstitial, and with 4 it
                // waits; a null stored value throws at the !! below.
                val stakeAdds_Hours = usp.getInt("stake_adds_hours")
                if (hours >= stakeAdds_Hours!!) {
                    initADs()
                }
            }
        }
        // The spinner stays visible until the first response hides it, whether that response
        // succeeds or fails.
        if (progressHistoryList != null) progressHistoryList!!.visibility = View.VISIBLE
        // Reset to 1 so that the first request asks for the first page.
        currentPage = 1
        // Sends the request for page 1; the response goes to StackEagleHistory, which fills the
        // list that the adapter below is built from.
        requestForFeed()
        mLayoutManager = LinearLayoutManager(this)
        mRecyclerStakHistory.layoutManager = mLayoutManager
        mStakingHistoryItemListAdapter = StakingHistoryItemListAdapter(this, mStakingHistoryItemList)
        mRecyclerStakHistory.adapter = mStakingHistoryItemListAdapter
        // Fires whenever scrolling comes to rest, at any position, and not only at the end of the
        // list; each rest while isLoading1 is set requests one more page.
        mRecyclerStakHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isLoading1) {
                        // loadNextPage clears isLoading1 before it sends, so later idle events
                        // send nothing until a response sets the flag again.
                        loadNextPage()
                    }
                }
            }
        })
    }

    /**
     * Binds the views and builds the six ad helpers; mContext must already be set, because every
     * helper receives it cast to Activity.
     */
    private fun initView() {
        mImgBack = findViewById(R.id.imgBack)
        noHistory = findViewById(R.id.noHistory)
        mRecyclerStakHistory = findViewById(R.id.recyclerStakHistory)
        progressHistoryList = findViewById(R.id.progressHistoryList)
        mBottomBanner = findViewById(R.id.bottomBanner)

        // The back arrow goes through onBackPressed, so the result code is set the same way as for
        // the system back key.
        mImgBack.setOnClickListener { view: View? -> onBackPressed() }

        //For Adds
        interstitialAdHelper = InterstitialAdHelper(mContext as Activity)
        fbInterstitialAdHelper = FBInterstitialAdHelper(mContext as Activity)
        unityInterstitialAdHelper = UnityInterstitialAdHelper(mContext as Activity)
        googleBannerAdHelper = GoogleBannerAdHelper(mContext as Activity)
        fbBannerAdHelper = FBBannerAdHelper(mContext as Activity)
        unityBannerAdHelper = UnityBannerAdHelper(mContext as Activity)
    }

    /**
     * Removes the loading footer before the request; onSuccess adds it back for the new page and
     * removes it again when that page is the last.
     */
    private fun loadNextPage() {
        // Called only from the scroll listener, after at least one page has loaded.
        mStakingHistoryItemListAdapter.removeLoadingFooter()
        isLoading1 = false
        requestForFeed()
    }

    /**
     * Sends the page number as the only parameter; each call makes a new StackEagleHistory bound
     * to this activity to receive the response.
     */
    private fun requestForFeed() {
        val param = HashMap<String, String>()
        param["currentPage"] = currentPage.toString()
        EagleResetClient.cllPost(this, "api/get-stake-eagle-history", param, StackEagleHistory(this))
    }

    /**
     * setResult has to run before super.onBackPressed finishes the activity, or the caller would
     * not receive NOTIFICATION_COUNT_REQUEST_CODE.
     */
    override fun onBackPressed() {
        setResult(AppConstant.AppValue.NOTIFICATION_COUNT_REQUEST_CODE)
        super.onBackPressed()
    }

    /**
     * Picks one interstitial by walking priority levels 1 to 4. At each level it tests Google,
     * Facebook, Unity and then custom, and launches the first network that is enabled (flag 1),
     * has that priority, and ranks above previous_ad_priority_for_stake_history. Example: previous
     * 1, Google 1 and Facebook 2 both enabled: Google fails 1 < 1, Facebook passes 1 < 2, and
     * loadFBAdAndShow(2) runs. Each branch returns, so only one loader starts per call.
     */
    private fun initADs() {
        // Without network access no interstitial is tried this visit, and the rotation key stays
        // unchanged.
        if (EagleResetClient.isNetworkAccess(this)) {
            // This call also resets the rotation key to 0 once it has reached the highest enabled
            // priority, so the walk below starts over at level 1. The call returns that highest
            // priority, which is 0 when none of Google, Facebook or custom is enabled.
            if (getEnableAdsCount() > 0) {
                val googleAdsPriority = usp.getInt("google_ads_priority")
                val fbAdsPriority = usp.getInt("facebook_ads_priority")
                val unityAdsPriority = usp.getInt("unity_ads_priority")
                val customAdsPriority = usp.getInt("custom_ads_priority")
                getEnableAdsCount()
                if (googleAdsPriority != null && googleAdsPriority == 1) {
                    if (usp.getInt("google_ads") == 1) {
                        val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                        // The comparison is strict, so a network whose priority equals the stored
                        // previous priority is passed over, and the rotation moves to the next
                        // priority.
                        if (previousShowAdsPriorityForHistory!! < googleAdsPriority) {
                            loadGoogleAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (fbAdsPriority != null && fbAdsPriority == 1) {
                    if (usp.getInt("facebook_ads") == 1) {
                        val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                        if (previousShowAdsPriorityForHistory!! < fbAdsPriority) {
                            loadFBAdAndShow(fbAdsPriority)
                            return
                        }
                    }
                }
                if (unityAdsPriority != null && unityAdsPriority == 1) {
                    if (usp.getInt("unity_ads") == 1) {
                        val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                        if (previousShowAdsPriorityForHistory!! < unityAdsPriority) {
                            loadUnityAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }
                // Custom ads also need isShowCustomAd, which needs a positive stored list count
                // and a non-empty stored list.
                if (customAdsPriority != null && customAdsPriority == 1) {
                    if (usp.getInt("custom_ads") == 1) {
                        if (isShowCustomAd) {
                            val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                            if (previousShowAdsPriorityForHistory!! < customAdsPriority) {
                                loadCustomAd(customAdsPriority)
                                return
                            }
                        }
                    }
                }
                // Level 2 repeats the level 1 checks and is reached only when no level 1 network
                // qualified, for example when the previous priority is already 1.
                if (googleAdsPriority != null && googleAdsPriority == 2) {
                    if (usp.getInt("google_ads") == 1) {
                        val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                        if (previousShowAdsPriorityForHistory!! < googleAdsPriority) {
                            loadGoogleAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (fbAdsPriority != null && fbAdsPriority == 2) {
                    if (usp.getInt("facebook_ads") == 1) {
                        val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                        if (previousShowAdsPriorityForHistory!! < fbAdsPriority) {
                            loadFBAdAndShow(fbAdsPriority)
                            return
                        }
                    }
                }
                if (unityAdsPriority != null && unityAdsPriority == 2) {
                    if (usp.getInt("unity_ads") == 1) {
                        val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                        if (previousShowAdsPriorityForHistory!! < unityAdsPriority) {
                            loadUnityAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }
                if (customAdsPriority != null && customAdsPriority == 2) {
                    if (usp.getInt("custom_ads") == 1) {
                        if (isShowCustomAd) {
                            val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                            if (previousShowAdsPriorityForHistory!! < customAdsPriority) {
                                loadCustomAd(customAdsPriority)
                                return
                            }
                        }
                    }
                }
                // Level 3; a priority outside 1 to 4 never matches any level, so a network with
                // such a priority is never chosen here.
                if (googleAdsPriority != null && googleAdsPriority == 3) {
                    if (usp.getInt("google_ads") == 1) {
                        val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                        if (previousShowAdsPriorityForHistory!! < googleAdsPriority) {
                            loadGoogleAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (fbAdsPriority != null && fbAdsPriority == 3) {
                    if (usp.getInt("facebook_ads") == 1) {
                        val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                        if (previousShowAdsPriorityForHistory!! < fbAdsPriority) {
                            loadFBAdAndShow(fbAdsPriority)
                            return
                        }
                    }
                }
                if (unityAdsPriority != null && unityAdsPriority == 3) {
                    if (usp.getInt("unity_ads") == 1) {
                        val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                        if (previousShowAdsPriorityForHistory!! < unityAdsPriority) {
                            loadUnityAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }
                if (customAdsPriority != null && customAdsPriority == 3) {
                    if (usp.getInt("custom_ads") == 1) {
                        if (isShowCustomAd) {
                            val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                            if (previousShowAdsPriorityForHistory!! < customAdsPriority) {
                                loadCustomAd(customAdsPriority)
                                return
                            }
                        }
                    }
                }
                // Level 4 is the last; if no network qualifies here, the method ends without
                // loading an ad.
                if (googleAdsPriority != null && googleAdsPriority == 4) {
                    if (usp.getInt("google_ads") == 1) {
                        val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                        if (previousShowAdsPriorityForHistory!! < googleAdsPriority) {
                            loadGoogleAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (fbAdsPriority != null && fbAdsPriority == 4) {
                    if (usp.getInt("facebook_ads") == 1) {
                        val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                        if (previousShowAdsPriorityForHistory!! < fbAdsPriority) {
                            loadFBAdAndShow(fbAdsPriority)
                            return
                        }
                    }
                }
                if (unityAdsPriority != null && unityAdsPriority == 4) {
                    if (usp.getInt("unity_ads") == 1) {
                        val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                        if (previousShowAdsPriorityForHistory!! < unityAdsPriority) {
                            loadUnityAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }
                if (customAdsPriority != null && customAdsPriority == 4) {
                    if (usp.getInt("custom_ads") == 1) {
                        if (isShowCustomAd) {
                            val previousShowAdsPriorityForHistory = usp.getInt("previous_ad_priority_for_stake_history")
                            if (previousShowAdsPriorityForHistory!! < customAdsPriority) {
                                loadCustomAd(customAdsPriority)
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads and shows a Google interstitial only when the helper holds no loaded ad and Google has
     * not failed in this instance; when both are false the call does nothing. The priority becomes
     * the rotation key once the ad shows, and the default 0 would store 0.
     */
    fun loadGoogleAdAndShow(priority: Int = 0) {
        // isLoaded is nullable, and a null result throws at !!.
        if (!interstitialAdHelper.isLoaded()!!) {
            if (!isGoogleIntertitialAdFailedLoad) {
                interstitialAdHelper.load(this, object : InterstitialAdHelper.InterstitialAdListener {
                    override fun onAdLoaded() {
                        // Shows only when the helper holds an ad object; otherwise nothing is
                        // shown and the rotation key stays unchanged.
                        if (interstitialAdHelper.mInterstitialAd != null) {
                            interstitialAdHelper.showInterstitialAd()
                            // Saved only after showInterstitialAd is called, so a load that never
                            // shows leaves the rotation where it was.
                            usp.saveInt("previous_ad_priority_for_stake_history", priority)
                        }
                    }

                    // Marks Google as failed, then walks levels 1 to 4 and tries Facebook, Unity
                    // and custom, each only if it is enabled and its priority is strictly above
                    // Google's. Priorities are read again from preferences. Example: Google 1,
                    // Facebook 2, Unity 3: Facebook at level 2 passes 1 < 2, and
                    // loadFBAdAndShow(2) runs.
                    override fun onAdFailedToLoad() {
                        isGoogleIntertitialAdFailedLoad = true
                        val googleAdsPriority = usp.getInt("google_ads_priority")
                        val fbAdsPriority = usp.getInt("facebook_ads_priority")
                        val unityAdsPriority = usp.getInt("unity_ads_priority")
                        val customAdsPriority = usp.getInt("custom_ads_priority")
                        if (fbAdsPriority != null && fbAdsPriority == 1) {
                            // Only networks ranked after Google are considered; because the test
                            // is strict, a network tied with Google is skipped, and a null Google
                            // priority throws at !!.
                            if (googleAdsPriority!! < fbAdsPriority) {
                                if (usp.getInt("facebook_ads") == 1) {
                                    loadFBAdAndShow(fbAdsPriority)
                                    return
                                }
                            }
                        }
                        if (unityAdsPriority != null && unityAdsPriority == 1) {
                            if (googleAdsPriority!! < unityAdsPriority) {
                                if (usp.getInt("unity_ads") == 1) {
                                    loadUnityAdAndShow(unityAdsPriority)
                                    return
                                }
                            }
                        }
                        if (customAdsPriority != null && customAdsPriority == 1) {
                            if (googleAdsPriority!! < customAdsPriority) {
                                if (usp.getInt("custom_ads") == 1) {
                                    if (isShowCustomAd) {
                                        loadCustomAd(customAdsPriority)
                                        return
                                    }
                                }
                            }
                        }
                        if (fbAdsPriority != null && fbAdsPriority == 2) {
                            if (googleAdsPriority!! < fbAdsPriority) {
                                if (usp.getInt("facebook_ads") == 1) {
                                    loadFBAdAndShow(fbAdsPriority)
                                    return
                                }
                            }
                        }
                        if (unityAdsPriority != null && unityAdsPriority == 2) {
                            if (googleAdsPriority!! < unityAdsPriority) {
                                if (usp.getInt("unity_ads") == 1) {
                                    loadUnityAdAndShow(unityAdsPriority)
                                    return
                                }
                            }
                        }
                        if (customAdsPriority != null && customAdsPriority == 2) {
                            if (googleAdsPriority!! < customAdsPriority) {
                                if (usp.getInt("custom_ads") == 1) {
                                    if (isShowCustomAd) {
                                        loadCustomAd(customAdsPriority)
                                        return
                                    }
                                }
                            }
                        }
                        if (fbAdsPriority != null && fbAdsPriority == 3) {
                            if (googleAdsPriority!! < fbAdsPriority) {
                                if (usp.getInt("facebook_ads") == 1) {
                                    loadFBAdAndShow(fbAdsPriority)
                                    return
                                }
                            }
                        }
                        if (unityAdsPriority != null && unityAdsPriority == 3) {
                            if (googleAdsPriority!! < unityAdsPriority) {
                                if (usp.getInt("unity_ads") == 1) {
                                    loadUnityAdAndShow(unityAdsPriority)
                                    return
                                }
                            }
                        }
                        if (customAdsPriority != null && customAdsPriority == 3) {
                            if (googleAdsPriority!! < customAdsPriority) {
                                if (usp.getInt("custom_ads") == 1) {
                                    if (isShowCustomAd) {
                                        loadCustomAd(customAdsPriority)
                                        return
                                    }
                                }
                            }
                        }
                        if (fbAdsPriority != null && fbAdsPriority == 4) {
                            if (googleAdsPriority!! < fbAdsPriority) {
                                if (usp.getInt("facebook_ads") == 1) {
                                    loadFBAdAndShow(fbAdsPriority)
                                    return
                                }
                            }
                        }
                        if (unityAdsPriority != null && unityAdsPriority == 4) {
                            if (googleAdsPriority!! < unityAdsPriority) {
                                if (usp.getInt("unity_ads") == 1) {
                                    loadUnityAdAndShow(unityAdsPriority)
                                    return
                                }
                            }
                        }
                        if (customAdsPriority != null && customAdsPriority == 4) {
                            if (googleAdsPriority!! < customAdsPriority) {
                                if (usp.getInt("custom_ads") == 1) {
                                    if (isShowCustomAd) {
                                        loadCustomAd(customAdsPriority)
                                        return
                                    }
                                }
                            }
                        }
                        // Reached when no network ranked after Google matched at levels 1 to 4.
                        // Tries Facebook, then Unity, if its priority is below custom's. Example:
                        // Google 3, Facebook 1, custom 2: Facebook passes 1 < 2 and loads. A null
                        // priority among those compared throws at !!.
                        if (usp.getInt("facebook_ads") == 1) {
                            if (fbAdsPriority!! < customAdsPriority!!) {
                                loadFBAdAndShow(fbAdsPriority)
                                return
                            }
                        }
                        if (usp.getInt("unity_ads") == 1) {
                            if (unityAdsPriority!! < customAdsPriority!!) {
                                loadUnityAdAndShow(unityAdsPriority)
                                return
                            }
                        }
                        // Custom is chosen only when its priority is below both Facebook's and
                        // Unity's and the stored list is usable; otherwise the chain ends with no
                        // ad.
                        if (usp.getInt("custom_ads") == 1) {
                            if (customAdsPriority!! < fbAdsPriority!!) {
                                if (customAdsPriority < unityAdsPriority!!) {
                                    if (isShowCustomAd) {
                                        loadCustomAd(customAdsPriority)
                                    }
                                }
                            }
                        }
                    }

                    // Closing a shown ad stamps the time that onCreate's hour gate reads on the
                    // next visit.
                    override fun onAdClosed() {
                        saveAdShowTime()
                    }
                })
            }
        }
    }

    /**
     * Makes a new CustomAdFragment and shows it as a dialog. The fragment does the loading and
     * display, and this listener saves the rotation priority on load, falls back to the other
     * networks on failure, and stamps the show time on close.
     */
    fun loadCustomAd(priority: Int = 0) {
        customAdFragment = CustomAdFragment(object : CustomAdFragment.OnCustomAdListener {
            override fun onCustomAdLoaded() {
                Debug.d("StakeHistoryActivity", "Listener::onCustomAdLoaded()")
                // Saves the priority so that the next visit's walk looks for a network ranked
                // above it.
                usp.saveInt("previous_ad_priority_for_stake_history", priority)
            }

            // Tries Google, Facebook and then Unity at each level from 1 to 4, each only if it is
            // enabled and its priority is strictly above custom's. Example: custom 1, Google 3,
            // Facebook 2: level 2 reaches Facebook (1 < 2), and loadFBAdAndShow(2) runs before
            // Google is tried at level 3. A null custom priority throws at !! in the first
            // comparison that is reached.
            override fun onCustomAdLoadFailed() {
                Debug.d("StakeHistoryActivity", "Listener::onCustomAdLoadFailed()")
                val googleAdsPriority = usp.getInt("google_ads_priority")
                val fbAdsPriority = usp.getInt("facebook_ads_priority")
                val unityAdsPriority = usp.getInt("unity_ads_priority")
                val customAdsPriority = usp.getInt("custom_ads_priority")
                if (googleAdsPriority != null && googleAdsPriority == 1) {
                    if (customAdsPriority!! < googleAdsPriority) {
                        if (usp.getInt("google_ads") == 1) {
                            loadGoogleAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (fbAdsPriority != null && fbAdsPriority == 1) {
                    if (customAdsPriority!! < fbAdsPriority) {
                        if (usp.getInt("facebook_ads") == 1) {
                            loadFBAdAndShow(fbAdsPriority)
                            return
                        }
                    }
                }
                if (unityAdsPriority != null && unityAdsPriority == 1) {
                    if (customAdsPriority!! < unityAdsPriority) {
                        if (usp.getInt("unity_ads") == 1) {
                            loadUnityAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }
                if (googleAdsPriority != null && googleAdsPriority == 2) {
                    if (customAdsPriority!! < googleAdsPriority) {
                        if (usp.getInt("google_ads") == 1) {
                            loadGoogleAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (fbAdsPriority != null && fbAdsPriority == 2) {
                    if (customAdsPriority!! < fbAdsPriority) {
                        if (usp.getInt("facebook_ads") == 1) {
                            loadFBAdAndShow(fbAdsPriority)
                            return
                        }
                    }
                }
                if (unityAdsPriority != null && unityAdsPriority == 2) {
                    if (customAdsPriority!! < unityAdsPriority) {
                        if (usp.getInt("unity_ads") == 1) {
                            loadUnityAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }
                if (googleAdsPriority != null && googleAdsPriority == 3) {
                    if (customAdsPriority!! < googleAdsPriority) {
                        if (usp.getInt("google_ads") == 1) {
                            loadGoogleAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (fbAdsPriority != null && fbAdsPriority == 3) {
                    if (customAdsPriority!! < fbAdsPriority) {
                        if (usp.getInt("facebook_ads") == 1) {
                            loadFBAdAndShow(fbAdsPriority)
                            return
                        }
                    }
                }
                if (unityAdsPriority != null && unityAdsPriority == 3) {
                    if (customAdsPriority!! < unityAdsPriority) {
                        if (usp.getInt("unity_ads") == 1) {
                            loadUnityAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }
                if (googleAdsPriority != null && googleAdsPriority == 4) {
                    if (customAdsPriority!! < googleAdsPriority) {
                        if (usp.getInt("google_ads") == 1) {
                            loadGoogleAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (fbAdsPriority != null && fbAdsPriority == 4) {
                    if (customAdsPriority!! < fbAdsPriority) {
                        if (usp.getInt("facebook_ads") == 1) {
                            loadFBAdAndShow(fbAdsPriority)
                            return
                        }
                    }
                }
                if (unityAdsPriority != null && unityAdsPriority == 4) {
                    if (customAdsPriority!! < unityAdsPriority) {
                        if (usp.getInt("unity_ads") == 1) {
                            loadUnityAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }
                // Last resort when nothing ranked after custom matched: picks whichever of Google,
                // Facebook and Unity has a priority strictly below both others, tested in that
                // order. If two networks tie for lowest, for example Google 2, Facebook 2 and
                // Unity 3, none of the three passes, and no ad loads.
                if (usp.getInt("google_ads") == 1) {
                    if (googleAdsPriority!! < fbAdsPriority!!) {
                        if (googleAdsPriority < unityAdsPriority!!) {
                            loadGoogleAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (usp.getInt("facebook_ads") == 1) {
                    if (fbAdsPriority!! < googleAdsPriority!!) {
                        if (fbAdsPriority < unityAdsPriority!!) {
                            loadFBAdAndShow(fbAdsPriority)
                            return
                        }
                    }
                }
                if (usp.getInt("unity_ads") == 1) {
                    if (unityAdsPriority!! < googleAdsPriority!!) {
                        if (unityAdsPriority < fbAdsPriority!!) {
                            loadUnityAdAndShow(unityAdsPriority)
                        }
                    }
                }
            }

            // Rewards are only logged here and change no state.
            override fun onCustomAdRewarded() {
                Debug.d("StakeHistoryActivity", "Listener::onCustomAdRewarded()")
            }

            // Closing stamps the interstitial time, the same as closing a Google or Facebook
            // interstitial.
            override fun onCustomAdClosed() {
                Debug.d("StakeHistoryActivity", "Listener::onCustomAdClosed()")
                saveAdShowTime()
            }
        })
        // The fragment is not shown once the activity is finishing.
        if (!isFinishing) {
            // With isCancelable set to false, a back press or an outside touch does not dismiss
            // the dialog.
            customAdFragment!!.isCancelable = false
            customAdFragment!!.show(supportFragmentManager, "customAds")
        }
    }

    /**
     * The Facebook counterpart of loadGoogleAdAndShow. It acts only when no Facebook ad is loaded
     * and Facebook has not failed in this instance, shows the ad as soon as it loads, saves the
     * priority, and loads with the ad unit id from fb_interstitial_redeem_history_id.
     */
    fun loadFBAdAndShow(priority: Int = 0) {
        val isAdLoaded = fbInterstitialAdHelper.isFBAdLoaded()
        // isFBAdLoaded is nullable, and a null result throws at !!.
        if (!isAdLoaded!!) {
            if (!isFacebookIntertitialAdFailedLoad) {
                val interstitialAdListener: FBInterstitialAdHelper.FBInterstitialAdListener = object : FBInterstitialAdHelper.FBInterstitialAdListener {
                    // Unlike the Google path, this shows without first checking for an ad object.
                    override fun onAdLoaded() {
                        fbInterstitialAdHelper.showFBInterstialAd()
                        usp.saveInt("previous_ad_priority_for_stake_history", priority)
                    }

                    // After a Facebook failure, walks levels 1 to 4 over Google, Unity and custom.
                    // At level 1, and for Unity at every level, the test is <=, so a network tied
                    // with Facebook's priority is still tried; everywhere else the test is <.
                    // Example: Facebook 1 and Unity 1: Unity at level 1 passes 1 <= 1, and
                    // loadUnityAdAndShow(1) runs.
                    override fun onAdFailedToLoad() {
                        isFacebookIntertitialAdFailedLoad = true
                        val googleAdsPriority = usp.getInt("google_ads_priority")
                        val fbAdsPriority = usp.getInt("facebook_ads_priority")
                        val unityAdsPriority = usp.getInt("unity_ads_priority")
                        val customAdsPriority = usp.getInt("custom_ads_priority")
                        if (googleAdsPriority != null && googleAdsPriority == 1) {
                            if (fbAdsPriority!! <= googleAdsPriority) {
                                if (usp.getInt("google_ads") == 1) {
                                    loadGoogleAdAndShow(googleAdsPriority)
                                    return
                                }
                            }
                        }
                        if (unityAdsPriority != null && unityAdsPriority == 1) {
                            if (fbAdsPriority!! <= unityAdsPriority) {
                                if (usp.getInt("unity_ads") == 1) {
                                    loadUnityAdAndShow(unityAdsPriority)
                                    return
                                }
                            }
                        }
                        if (customAdsPriority != null && customAdsPriority == 1) {
                            if (fbAdsPriority!! <= customAdsPriority) {
                                if (usp.getInt("custom_ads") == 1) {
                                    if (isShowCustomAd) {
                                        loadCustomAd(customAdsPriority)
                                        return
                                    }
                                }
                            }
                        }
                        if (googleAdsPriority != null && googleAdsPriority == 2) {
                            if (fbAdsPriority!! < googleAdsPriority) {
                                if (usp.getInt("google_ads") == 1) {
                                    loadGoogleAdAndShow(googleAdsPriority)
                                    return
                                }
                            }
                        }
                        if (unityAdsPriority != null && unityAdsPriority == 2) {
                            if (fbAdsPriority!! <= unityAdsPriority) {
                                if (usp.getInt("unity_ads") == 1) {
                                    loadUnityAdAndShow(unityAdsPriority)
                                    return
                                }
                            }
                        }
                        if (customAdsPriority != null && customAdsPriority == 2) {
                            if (fbAdsPriority!! < customAdsPriority) {
                                if (usp.getInt("custom_ads") == 1) {
                                    if (isShowCustomAd) {
                                        loadCustomAd(customAdsPriority)
                                        return
                                    }
                                }
                            }
                        }
                        if (googleAdsPriority != null && googleAdsPriority == 3) {
                            if (fbAdsPriority!! < googleAdsPriority) {
                                if (usp.getInt("google_ads") == 1) {
                                    loadGoogleAdAndShow(googleAdsPriority)
                                    return
                                }
                            }
                        }
                        if (unityAdsPriority != null && unityAdsPriority == 3) {
                            if (fbAdsPriority!! <= unityAdsPriority) {
                                if (usp.getInt("unity_ads") == 1) {
                                    loadUnityAdAndShow(unityAdsPriority)
                                    return
                                }
                            }
                        }
                        if (customAdsPriority != null && customAdsPriority == 3) {
                            if (fbAdsPriority!! < customAdsPriority) {
                                if (usp.getInt("custom_ads") == 1) {
                                    if (isShowCustomAd) {
                                        loadCustomAd(customAdsPriority)
                                        return
                                    }
                                }
                            }
                        }
                        if (googleAdsPriority != null && googleAdsPriority == 4) {
                            if (fbAdsPriority!! < googleAdsPriority) {
                                if (usp.getInt("google_ads") == 1) {
                                    loadGoogleAdAndShow(googleAdsPriority)
                                    return
                                }
                            }
                        }
                        if (unityAdsPriority != null && unityAdsPriority == 4) {
                            if (fbAdsPriority!! <= unityAdsPriority) {
                                if (usp.getInt("unity_ads") == 1) {
                                    loadUnityAdAndShow(unityAdsPriority)
                                    return
                                }
                            }
                        }
                        if (customAdsPriority != null && customAdsPriority == 4) {
                            if (fbAdsPriority!! < customAdsPriority) {
                                if (usp.getInt("custom_ads") == 1) {
                                    if (isShowCustomAd) {
                                        loadCustomAd(customAdsPriority)
                                        return
                                    }
                                }
                            }
                        }
                        // Last resort: Google if its priority is below custom's, then Unity if
                        // below custom's, then custom if below both Google's and Unity's; any null
                        // priority among those compared throws at !!.
                        if (usp.getInt("google_ads") == 1) {
                            if (googleAdsPriority!! < customAdsPriority!!) {
                                loadGoogleAdAndShow(googleAdsPriority)
                                return
                            }
                        }
                        if (usp.getInt("unity_ads") == 1) {
                            if (unityAdsPriority!! < customAdsPriority!!) {
                                loadUnityAdAndShow(unityAdsPriority)
                                return
                            }
                        }
                        if (usp.getInt("custom_ads") == 1) {
                            if (customAdsPriority!! < googleAdsPriority!!) {
                                if (customAdsPriority < unityAdsPriority!!) {
                                    if (isShowCustomAd) {
                                        loadCustomAd(customAdsPriority)
                                    }
                                }
                            }
                        }
                    }

                    // Stamps the time for the hour gate, as the Google loader does.
                    override fun onAdClosed() {
                        saveAdShowTime()
                    }
                }
                // Reads the ad unit id from string resources and passes it to the helper together
                // with the listener.
                val fbIntertitialId = resources.getString(R.string.fb_interstitial_redeem_history_id)
                fbInterstitialAdHelper.loadFBAd(this, interstitialAdListener, fbIntertitialId)
            }
        }
    }

    /**
     * Starts a Unity interstitial through StakHistoryUnityAdListener, which gets a fresh
     * BooleanRef, this activity and the priority in an IntRef. Only the failure flag is checked
     * here, with no test for an ad that is already loaded.
     */
    private fun loadUnityAdAndShow(priority: Int = 0) {
        if (!isUnityIntertitialAdFailedLoad) {
            unityInterstitialAdHelper.load(
                StakHistoryUnityAdListener(Ref.BooleanRef(), this, Ref.IntRef().apply { element = priority })
            )
        }
    }

    /**
     * Needs both stored values: a null count or a null list throws at !!. Example: count 2 with a
     * non-empty list gives true; count 0 gives false without reading the list.
     */
    val isShowCustomAd: Boolean
        get() {
            val custom_ads_list_count = usp.getInt("custom_ads_list_count")
            if (custom_ads_list_count!! > 0) {
                val custom_ads_list = usp.getString("custom_ads_list")
                if (custom_ads_list!!.length > 0) {
                    return true
                }
            }
            return false
        }

    // Counts the enabled interstitial networks and returns the highest priority among them
    private fun getEnableAdsCount(): Int {
        // Reset to zero so that repeated calls recount instead of adding up.
        enableAdsCount = 0
        val listOfPriorityNumbers: MutableList<Int> = ArrayList()
        val googleAds = usp.getInt("google_ads")
        if (googleAds == 1) {
            // A null priority for an enabled network throws at !!.
            listOfPriorityNumbers.add(usp.getInt("google_ads_priority")!!)
            enableAdsCount++
        }
        val facebookAds = usp.getInt("facebook_ads")
        if (facebookAds == 1) {
            listOfPriorityNumbers.add(usp.getInt("facebook_ads_priority")!!)
            enableAdsCount++
        }
        val customAds = usp.getInt("custom_ads")
        if (customAds == 1) {
            listOfPriorityNumbers.add(usp.getInt("custom_ads_priority")!!)
            enableAdsCount++
        }
        // Example: Google at 2 and Facebook at 3 enabled, custom off: the highest is 3; with none
        // of them enabled the result is 0.
        val highestPriority = listOfPriorityNumbers.maxOrNull()
        val returnHighest = highestPriority ?: 0
        // When the rotation key is at or above the highest enabled priority, it resets to 0, and
        // the rotation restarts at level 1. Example: highest 3 and key 3 gives 0; key 2 stays 2.
        if (usp.getInt("previous_ad_priority_for_stake_history") != null) {
            val adPriority = usp.getInt("previous_ad_priority_for_stake_history")
            if (adPriority!! >= returnHighest) {
                usp.saveInt("previous_ad_priority_for_stake_history", 0)
            }
        }
        return returnHighest
    }

    /**
     * Stores the current wall-clock time in milliseconds; onCreate compares it with
     * MyUtils.getCurrentTimeInMillis in whole hours.
     */
    fun saveAdShowTime() {
        //Save For Hourly Ad Show
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val currentTimeInMillis = calendar.timeInMillis
        usp.saveLong("last_time_ad_show_stack_history", currentTimeInMillis)
    }

    /**
     * The banner counterpart of initADs, over Google, Facebook and Unity only, with its own
     * rotation key, previous_ad_priority_stake_history_for_banner. Each level from 1 to 4 tests
     * the three networks in that order and starts the first one that is enabled and ranks above
     * the key. All three loaders place their banner in mBottomBanner.
     */
    private fun initADsForBanner() {
        // Without network access no banner is tried, and the banner key stays unchanged.
        if (EagleResetClient.isNetworkAccess(mContext)) {
            // Works like the interstitial count: once the banner key reaches the highest enabled
            // priority it becomes 0, and the call returns 0 when no banner network is enabled.
            if (getEnableAdsCountBanner() > 0) {
                val googleAdsPriority = usp.getInt("google_ads_priority")
                val fbAdsPrioriry = usp.getInt("facebook_ads_priority")
                val unityAdsPriority = usp.getInt("unity_ads_priority")
                getEnableAdsCountBanner()
                if (googleAdsPriority != null && googleAdsPriority == 1) {
                    if (usp.getInt("google_ads") == 1) {
                        val previousShowAdsPriorityForHome = usp.getInt("previous_ad_priority_stake_history_for_banner")
                        // The strict test means the network that last showed, at the key's
                        // priority, is passed over in favour of a network ranked after it.
                        if (previousShowAdsPriorityForHome!! < googleAdsPriority) {
                            loadGoogleBannerAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (fbAdsPrioriry != null && fbAdsPrioriry == 1) {
                    if (usp.getInt("facebook_ads") == 1) {
                        val previousShowAdsPriorityForHome = usp.getInt("previous_ad_priority_stake_history_for_banner")
                        if (previousShowAdsPriorityForHome!! < fbAdsPrioriry) {
                            loadFBBannerAdAndShow(fbAdsPrioriry)
                            return
                        }
                    }
                }
                if (unityAdsPriority != null && unityAdsPriority == 1) {
                    if (usp.getInt("unity_ads") == 1) {
                        val previousShowAdsPriorityForHome = usp.getInt("previous_ad_priority_stake_history_for_banner")
                        if (previousShowAdsPriorityForHome!! < unityAdsPriority) {
                            loadUnityBannerAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }
                if (googleAdsPriority != null && googleAdsPriority == 2) {
                    if (usp.getInt("google_ads") == 1) {
                        val previousShowAdsPriorityForHome = usp.getInt("previous_ad_priority_stake_history_for_banner")
                        if (previousShowAdsPriorityForHome!! < googleAdsPriority) {
                            loadGoogleBannerAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (fbAdsPrioriry != null && fbAdsPrioriry == 2) {
                    if (usp.getInt("facebook_ads") == 1) {
                        val previousShowAdsPriorityForHome = usp.getInt("previous_ad_priority_stake_history_for_banner")
                        if (previousShowAdsPriorityForHome!! < fbAdsPrioriry) {
                            loadFBBannerAdAndShow(fbAdsPrioriry)
                            return
                        }
                    }
                }
                if (unityAdsPriority != null && unityAdsPriority == 2) {
                    if (usp.getInt("unity_ads") == 1) {
                        val previousShowAdsPriorityForHome = usp.getInt("previous_ad_priority_stake_history_for_banner")
                        if (previousShowAdsPriorityForHome!! < unityAdsPriority) {
                            loadUnityBannerAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }
                if (googleAdsPriority != null && googleAdsPriority == 3) {
                    if (usp.getInt("google_ads") == 1) {
                        val previousShowAdsPriorityForHome = usp.getInt("previous_ad_priority_stake_history_for_banner")
                        if (previousShowAdsPriorityForHome!! < googleAdsPriority) {
                            loadGoogleBannerAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (fbAdsPrioriry != null && fbAdsPrioriry == 3) {
                    if (usp.getInt("facebook_ads") == 1) {
                        val previousShowAdsPriorityForHome = usp.getInt("previous_ad_priority_stake_history_for_banner")
                        if (previousShowAdsPriorityForHome!! < fbAdsPrioriry) {
                            loadFBBannerAdAndShow(fbAdsPrioriry)
                            return
                        }
                    }
                }
                if (unityAdsPriority != null && unityAdsPriority == 3) {
                    if (usp.getInt("unity_ads") == 1) {
                        val previousShowAdsPriorityForHome = usp.getInt("previous_ad_priority_stake_history_for_banner")
                        if (previousShowAdsPriorityForHome!! < unityAdsPriority) {
                            loadUnityBannerAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }
                // Level 4 is the last; if nothing matches here, the method ends without loading a
                // banner.
                if (googleAdsPriority != null && googleAdsPriority == 4) {
                    if (usp.getInt("google_ads") == 1) {
                        val previousShowAdsPriorityForHome = usp.getInt("previous_ad_priority_stake_history_for_banner")
                        if (previousShowAdsPriorityForHome!! < googleAdsPriority) {
                            loadGoogleBannerAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (fbAdsPrioriry != null && fbAdsPrioriry == 4) {
                    if (usp.getInt("facebook_ads") == 1) {
                        val previousShowAdsPriorityForHome = usp.getInt("previous_ad_priority_stake_history_for_banner")
                        if (previousShowAdsPriorityForHome!! < fbAdsPrioriry) {
                            loadFBBannerAdAndShow(fbAdsPrioriry)
                            return
                        }
                    }
                }
                if (unityAdsPriority != null && unityAdsPriority == 4) {
                    if (usp.getInt("unity_ads") == 1) {
                        val previousShowAdsPriorityForHome = usp.getInt("previous_ad_priority_stake_history_for_banner")
                        if (previousShowAdsPriorityForHome!! < unityAdsPriority) {
                            loadUnityBannerAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }
            }
        }
    }

    // Counts the enabled banner networks and returns the highest priority among them
    private fun getEnableAdsCountBanner(): Int {
        // Reset to zero so each call recounts from scratch.
        enableAdsCountBanner = 0
        val listOfPriorityNumbers: MutableList<Int> = ArrayList()
        val googleAds = usp.getInt("google_ads")
        if (googleAds == 1) {
            listOfPriorityNumbers.add(usp.getInt("google_ads_priority")!!)
            enableAdsCountBanner++
        }
        val facebookAds = usp.getInt("facebook_ads")
        if (facebookAds == 1) {
            listOfPriorityNumbers.add(usp.getInt("facebook_ads_priority")!!)
            enableAdsCountBanner++
        }
        val unityAds = usp.getInt("unity_ads")
        if (unityAds == 1) {
            listOfPriorityNumbers.add(usp.getInt("unity_ads_priority")!!)
            enableAdsCountBanner++
        }
        val highestPriority = listOfPriorityNumbers.maxOrNull()
        val returnHighest = highestPriority ?: 0
        // A null stored key throws at !!. Example: highest 2 and key 2 resets to 0; key 1 stays 1.
        val adPriority = usp.getInt("previous_ad_priority_stake_history_for_banner")
        if (adPriority!! >= returnHighest) {
            usp.saveInt("previous_ad_priority_stake_history_for_banner", 0)
        }
        return returnHighest
    }

    /**
     * Loads a Google banner into mBottomBanner unless Google banners have already failed in this
     * instance; once loaded, the priority becomes the banner rotation key.
     */
    private fun loadGoogleBannerAdAndShow(priority: Int = 0) {
        if (!isGoogleBannerAdFailedLoad) {
            val mAdListener: GoogleBannerAdHelper.GoogleBannerAdListener = object : GoogleBannerAdHelper.GoogleBannerAdListener {
                override fun onAdLoaded() {
                    Debug.e("StakeHistoryActivity", "onAdLoaded")
                    usp.saveInt("previous_ad_priority_stake_history_for_banner", priority)
                }

                // Marks Google banners as failed, then tries Facebook and Unity at levels 1 to 4
                // where their priority is strictly above Google's. Example: Google 1, Unity 2,
                // Facebook 3: level 2 reaches Unity (1 < 2) first, and loadUnityBannerAdAndShow(2)
                // runs.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    isGoogleBannerAdFailedLoad = true
                    Debug.e("StakeHistoryActivity", "onAdFailedToLoad--" + adError.message)
                    val google_ads_priority = usp.getInt("google_ads_priority")
                    val fb_ads_priority = usp.getInt("facebook_ads_priority")
                    val unity_ads_priority = usp.getInt("unity_ads_priority")
                    if (fb_ads_priority != null && fb_ads_priority == 1) {
                        if (google_ads_priority!! < fb_ads_priority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(fb_ads_priority)
                                return
                            }
                        }
                    }
                    if (unity_ads_priority != null && unity_ads_priority == 1) {
                        if (google_ads_priority!! < unity_ads_priority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unity_ads_priority)
                                return
                            }
                        }
                    }
                    if (fb_ads_priority != null && fb_ads_priority == 2) {
                        if (google_ads_priority!! < fb_ads_priority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(fb_ads_priority)
                                return
                            }
                        }
                    }
                    if (unity_ads_priority != null && unity_ads_priority == 2) {
                        if (google_ads_priority!! < unity_ads_priority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unity_ads_priority)
                                return
                            }
                        }
                    }
                    if (fb_ads_priority != null && fb_ads_priority == 3) {
                        if (google_ads_priority!! < fb_ads_priority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(fb_ads_priority)
                                return
                            }
                        }
                    }
                    if (unity_ads_priority != null && unity_ads_priority == 3) {
                        if (google_ads_priority!! < unity_ads_priority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unity_ads_priority)
                                return
                            }
                        }
                    }
                    if (fb_ads_priority != null && fb_ads_priority == 4) {
                        if (google_ads_priority!! < fb_ads_priority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(fb_ads_priority)
                                return
                            }
                        }
                    }
                    if (unity_ads_priority != null && unity_ads_priority == 4) {
                        if (google_ads_priority!! < unity_ads_priority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unity_ads_priority)
                                return
                            }
                        }
                    }
                    // Last resort: Facebook if its priority is below Unity's, otherwise Unity if
                    // below Google's. Example: Google 3, Facebook 1, Unity 2: nothing ranks after
                    // Google, so Facebook is picked here with 1 < 2. A network whose failure flag
                    // is already set does nothing when called.
                    if (usp.getInt("facebook_ads") == 1) {
                        if (fb_ads_priority!! < unity_ads_priority!!) {
                            loadFBBannerAdAndShow(fb_ads_priority)
                            return
                        }
                    }
                    if (usp.getInt("unity_ads") == 1) {
                        if (unity_ads_priority!! < google_ads_priority!!) {
                            loadUnityBannerAdAndShow(unity_ads_priority)
                        }
                    }
                }

                override fun onAdClicked() {
                    Debug.e("StakeHistoryActivity", "onAdClicked")
                }

                override fun onAdClosed() {
                    Debug.e("StakeHistoryActivity", "onAdClosed")
                }
            }
            googleBannerAdHelper.loadGoogleBannerAd(this, mAdListener, mBottomBanner)
        }
    }

    /**
     * The Facebook banner loader; it has the same failure-flag guard and saves the priority under
     * the banner key once the banner loads.
     */
    private fun loadFBBannerAdAndShow(priority: Int = 0) {
        if (!isFacebookBannerAdFailedLoad) {
            val mFBAdListener: FBBannerAdHelper.FBBannerAdListener = object : FBBannerAdHelper.FBBannerAdListener {
                // After a Facebook banner error, tries Google and Unity at levels 1 to 4. The test
                // is <= at level 1 and for Unity at every level, and < for Google above level 1.
                // Example: Facebook 2, Google 2, Unity 3: Google at level 2 fails 2 < 2, and Unity
                // at level 3 passes 2 <= 3.
                override fun onError(ad: Ad?, adError: AdError) {
                    Debug.e("StakeHistoryActivity", "onError---" + adError.errorMessage)
                    isFacebookBannerAdFailedLoad = true
                    val google_ads_priority = usp.getInt("google_ads_priority")
                    val fb_ads_priority = usp.getInt("facebook_ads_priority")
                    val unity_ads_priority = usp.getInt("unity_ads_priority")
                    if (google_ads_priority != null && google_ads_priority == 1) {
                        if (fb_ads_priority!! <= google_ads_priority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(google_ads_priority)
                                return
                            }
                        }
                    }
                    if (unity_ads_priority != null && unity_ads_priority == 1) {
                        if (fb_ads_priority!! <= unity_ads_priority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unity_ads_priority)
                                return
                            }
                        }
                    }
                    if (google_ads_priority != null && google_ads_priority == 2) {
                        if (fb_ads_priority!! < google_ads_priority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(google_ads_priority)
                                return
                            }
                        }
                    }
                    if (unity_ads_priority != null && unity_ads_priority == 2) {
                        if (fb_ads_priority!! <= unity_ads_priority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unity_ads_priority)
                                return
                            }
                        }
                    }
                    if (google_ads_priority != null && google_ads_priority == 3) {
                        if (fb_ads_priority!! < google_ads_priority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(google_ads_priority)
                                return
                            }
                        }
                    }
                    if (unity_ads_priority != null && unity_ads_priority == 3) {
                        if (fb_ads_priority!! <= unity_ads_priority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unity_ads_priority)
                                return
                            }
                        }
                    }
                    if (google_ads_priority != null && google_ads_priority == 4) {
                        if (fb_ads_priority!! < google_ads_priority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(google_ads_priority)
                                return
                            }
                        }
                    }
                    if (unity_ads_priority != null && unity_ads_priority == 4) {
                        if (fb_ads_priority!! <= unity_ads_priority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unity_ads_priority)
                                return
                            }
                        }
                    }
                    // Last resort: Google if its priority is below Unity's, otherwise Unity if
                    // below Google's; with equal priorities neither loads.
                    if (usp.getInt("google_ads") == 1) {
                        if (google_ads_priority!! < unity_ads_priority!!) {
                            loadGoogleBannerAdAndShow(google_ads_priority)
                            return
                        }
                    }
                    if (usp.getInt("unity_ads") == 1) {
                        if (unity_ads_priority!! < google_ads_priority!!) {
                            loadUnityBannerAdAndShow(unity_ads_priority)
                        }
                    }
                }

                // The priority is saved only once a banner has loaded, so a failed try does not
                // move the rotation.
                override fun onAdLoaded(ad: Ad?) {
                    Debug.e("StakeHistoryActivity", "onAdLoaded")
                    usp.saveInt("previous_ad_priority_stake_history_for_banner", priority)
                }

                override fun onAdClicked(ad: Ad?) {
                    Debug.e("StakeHistoryActivity", "onAdClicked")
                }

                override fun onLoggingImpression(ad: Ad?) {
                    Debug.e("StakeHistoryActivity", "onLoggingImpression")
                }
            }
            fbBannerAdHelper.loadFBBannerAd(this, mFBAdListener, mBottomBanner)
        }
    }

    /**
     * The Unity banner loader. The helper's load runs before the listener is built, and the
     * listener reaches the helper only through show at the end, together with mBottomBanner.
     */
    private fun loadUnityBannerAdAndShow(priority: Int = 0) {
        if (!isUnityBannerAdFailedLoad) {
            unityBannerAdHelper.load(this)
            val lister: UnityBannerAdHelper.UnityBannerAdLister = object : UnityBannerAdHelper.UnityBannerAdLister {
                override fun onBannerLoaded(bannerAdView: BannerView) {
                    Debug.e("Banner_tag", "onBannerLoaded")
                    // Saves the priority under the banner key, the same as the other two banner
                    // loaders do on load.
                    usp.saveInt("previous_ad_priority_stake_history_for_banner", priority)
                }

                // Marks Unity banners as failed, then tries Google and Facebook at levels 1 to 4
                // where their priority is strictly above Unity's. Example: Unity 1, Facebook 2,
                // Google 3: Facebook at level 2 loads first.
                override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
                    Debug.e("Banner_tag", "BannerFailedToLoad")
                    isUnityBannerAdFailedLoad = true
                    val google_ads_priority = usp.getInt("google_ads_priority")
                    val fb_ads_priority = usp.getInt("facebook_ads_priority")
                    val unity_ads_priority = usp.getInt("unity_ads_priority")
                    if (google_ads_priority != null && google_ads_priority == 1) {
                        if (unity_ads_priority!! < google_ads_priority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(google_ads_priority)
                                return
                            }
                        }
                    }
                    if (fb_ads_priority != null && fb_ads_priority == 1) {
                        if (unity_ads_priority!! < fb_ads_priority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(fb_ads_priority)
                                return
                            }
                        }
                    }
                    if (google_ads_priority != null && google_ads_priority == 2) {
                        if (unity_ads_priority!! < google_ads_priority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(google_ads_priority)
                                return
                            }
                        }
                    }
                    if (fb_ads_priority != null && fb_ads_priority == 2) {
                        if (unity_ads_priority!! < fb_ads_priority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(fb_ads_priority)
                                return
                            }
                        }
                    }
                    if (google_ads_priority != null && google_ads_priority == 3) {
                        if (unity_ads_priority!! < google_ads_priority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(google_ads_priority)
                                return
                            }
                        }
                    }
                    if (fb_ads_priority != null && fb_ads_priority == 3) {
                        if (unity_ads_priority!! < fb_ads_priority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(fb_ads_priority)
                                return
                            }
                        }
                    }
                    if (google_ads_priority != null && google_ads_priority == 4) {
                        if (unity_ads_priority!! < google_ads_priority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(google_ads_priority)
                                return
                            }
                        }
                    }
                    if (fb_ads_priority != null && fb_ads_priority == 4) {
                        if (unity_ads_priority!! < fb_ads_priority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(fb_ads_priority)
                                return
                            }
                        }
                    }
                    // Last resort: Google if its priority is below both others, otherwise Facebook
                    // if below both; any null priority among those compared throws at !!.
                    if (usp.getInt("google_ads") == 1) {
                        if (google_ads_priority!! < fb_ads_priority!!) {
                            if (google_ads_priority < unity_ads_priority!!) {
                                loadGoogleBannerAdAndShow(google_ads_priority)
                                return
                            }
                        }
                    }
                    if (usp.getInt("facebook_ads") == 1) {
                        if (fb_ads_priority!! < google_ads_priority!!) {
                            if (fb_ads_priority < unity_ads_priority!!) {
                                loadFBBannerAdAndShow(fb_ads_priority)
                            }
                        }
                    }
                }

                override fun onBannerClick(bannerAdView: BannerView) {
                    Debug.e("Banner_tag", "onBannerClick")
                }

                override fun onBannerLeftApplication(bannerAdView: BannerView) {
                    Debug.e("Banner_tag", "onBannerLeftApplication")
                }
            }
            unityBannerAdHelper.show(this, lister, mBottomBanner)
        }
    }

    /**
     * Callback for the history request; as an inner class it updates this activity's list, views
     * and paging fields directly.
     */
    inner class StackEagleHistory(context: Context) : EagleResponseHelper(context) {
        override fun onError(flag: Int, errorMsg: String) {
            // Flag 13 shows the force-download dialog with the server message and skips the other
            // error cases.
            if (flag == 13) {
                MyUtils.showForceDownloadDialog(mContext, errorMsg)
            } else {
                // Any flag other than -1, 8 and 5 puts the message in place of the list, but only
                // while no item has been loaded; once items are shown, such errors are only
                // logged.
                if (flag != -1
                        && flag != 8
                        && flag != 5
                        && mStakingHistoryItemList.size == 0) {
                    noHistory.text = errorMsg
                    noHistory.visibility = View.VISIBLE
                    mRecyclerStakHistory.visibility = View.GONE
                } else if (flag == 8) {
                    if (usp.clearUserData()) {
                        MyUtils.showToast(this@StakHistoryActivity, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(this@StakHistoryActivity, SplashScreenActivity::class.java)
                        // These flags, together with finishAffinity, close this activity and the
                        // ones beneath it in its task, so back does not return here after the data
                        // is cleared.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finishAffinity()
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(this@StakHistoryActivity, errorMsg)
                }
            }
            Debug.e("StakeHistoryActivity", errorMsg)
            // Hides the spinner for every error, including the dialog and restart cases.
            if (progressHistoryList != null) progressHistoryList!!.visibility = View.GONE
        }

        /**
         * Parses the body with Gson into StakingHistoryResponse. A null historydata changes
         * nothing but the spinner, and an empty one shows the no-history text only if no item has
         * been loaded.
         */
        override fun onSuccess(response: String) {
            val stakingHistoryResponse = Gson().fromJson(response, StakingHistoryResponse::class.java)
            // data!! throws NullPointerException when the parsed response has no data object.
            if (stakingHistoryResponse.data!!.historydata != null) {
                val data = stakingHistoryResponse.data!!.historydata
                if (data != null && data.isNotEmpty()) {
                    // A full page counts as 10 or more items. Example: 10 items keep paging on for
                    // the next idle scroll; 7 items stop it.
                    isLoading1 = data.size >= 10
                    // Incremented before the items are placed, so it already holds the number of
                    // the next page to request.
                    currentPage = currentPage + 1
                    val mLoadItems: MutableList<StakingHistoryItem> = ArrayList()
                    for (i in data.indices) {
                        if (currentPage > 1) mLoadItems.add(data[i]!!) else mStakingHistoryItemList.add(data[i]!!)
                    }
                    // For a page past the first, the page is appended, the loading footer is
                    // added, and a short page marks the last page.
                    if (currentPage > 1) {
                        mStakingHistoryItemList.addAll(mLoadItems)
                        mStakingHistoryItemListAdapter.addLoadingFooter()
                        if (!isLoading1) isLastPage1 = true
                    }
                    // On the last page the footer added just above is removed again before the
                    // refresh.
                    if (isLastPage1) mStakingHistoryItemListAdapter.removeLoadingFooter()
                    // Redraws the whole list, earlier pages included, so rows from all pages stay
                    // in sync with the list.
                    mRecyclerStakHistory.adapter!!.notifyDataSetChanged()
                } else {
                    // An empty page after earlier items changes nothing on screen, and isLoading1
                    // stays false, so paging stops; only an empty first result shows the
                    // no-history text.
                    if (mStakingHistoryItemList.size == 0) {
                        noHistory.text = getString(R.string.stack_history_data)
                        noHistory.visibility = View.VISIBLE
                        mRecyclerStakHistory.visibility = View.GONE
                    }
                }
            }
            // The spinner is hidden after every successful response, whatever it contains.
            if (progressHistoryList != null) progressHistoryList!!.visibility = View.GONE
        }
    }
}
