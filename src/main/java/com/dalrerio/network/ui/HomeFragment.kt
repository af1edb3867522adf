/*
 * Drives the home dashboard: it applies dashboard replies to the screen and to App.usp, starts
 * mining sessions through the start-mining endpoint, and derives progress and remaining time from
 * the stored start and stop timestamps. setDashboard either restarts the countdown through
 * startMining and MainActivity.runTimer, or resets to the stopped state, where callUserGuid may
 * begin a two-step showcase guide. The team strip pages on idle scroll. The faucet card steps a
 * stored counter through reward-ad priorities, shows a rewarded ad from the matching network, then
 * claims coins through callForEarnedReward.
 */
package com.dalrerio.network.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.widgets.CustomButton
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.EaglePlanActivity
import com.dalrerio.network.MainActivity
import com.dalrerio.network.MainActivity.App
import com.dalrerio.network.NewsListActivity
import com.dalrerio.network.R
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.TotalMiningActivity
import com.dalrerio.network.VideoPlayerActivity
import com.dalrerio.network.adapters.NewsListAdapter
import com.dalrerio.network.adapters.TeamListAdapter
import com.dalrerio.network.ads.FBInterstitialAdHelper
import com.dalrerio.network.ads.GoogleRewardVideoHelper
import com.dalrerio.network.ads.UnityRewardAdHelper
import com.dalrerio.network.helper.AppConstant
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.ResponseModel.Dashboard
import com.dalrerio.network.model.ResponseModel.Guide
import com.dalrerio.network.model.ResponseModel.LoginModel
import com.dalrerio.network.model.ResponseModel.Mining
import com.dalrerio.network.model.ResponseModel.NewsDashboardData
import com.dalrerio.network.model.ResponseModel.NewsPopup
import com.dalrerio.network.model.ResponseModel.Request
import com.dalrerio.network.model.ResponseModel.UserData
import com.dalrerio.network.model.ResponseModel.WitnessModel
import com.dalrerio.network.model.SplashResponse
import com.dalrerio.network.model.UserGuideItem
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.dalrerio.network.isHomeFragmentVisible
import com.github.amlcurran.showcaseview.OnShowcaseEventListener
import com.github.amlcurran.showcaseview.ShowcaseView
import com.github.amlcurran.showcaseview.targets.ViewTarget
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.unity3d.ads.UnityAds
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.json.JSONObject

private const val TAG = "HomeFragment"


class HomeFragment : Fragment(), OnShowcaseEventListener {

    var mContext: Context? = null
    var arrayList: ArrayList<Guide>? = null
    private var arrayList1: ArrayList<UserGuideItem>? = ArrayList()
    private var userGuideRes: String? = null
    private var sv: ShowcaseView? = null
    private var navigationStartMining: ViewTarget? = null
    private var earningMining: ViewTarget? = null
    private var txtAfterStopTime: CustomTextView? = null
    private var clickStartMining: ImageView? = null
    private var loaderVideo: ProgressBar? = null
    private var txtPlanTitle: CustomTextView? = null
    private var txtEagleHr: CustomTextView? = null
    private var btnUpgradePlan: CustomButton? = null
    private var btnStartReferring: CustomButton? = null
    private var imgNextStartReferring: ImageView? = null
    private var txtTotalMainEagle: CustomTextView? = null
    private var txtTotalActive: CustomTextView? = null
    private var newsArrayList: ArrayList<NewsDashboardData> = ArrayList()
    private var listTeam: RecyclerView? = null
    private var listNews: RecyclerView? = null
    private var llNewsView: LinearLayout? = null
    private var llTeamView: LinearLayout? = null
    private var btnLoadMoreNews: CustomButton? = null
    private var progressLoadNews: ProgressBar? = null
    private var cardMoreEagle: CardView? = null
    private var cardPowerUp: CardView? = null
    private var imgMoreEagle: ImageView? = null
    private var witnessModel: WitnessModel? = null
    private var fmVideoView: RelativeLayout? = null
    private var viewPowerUp: RelativeLayout? = null
    private var isBlockedScrollView = false
    private var circularProgressbar: ProgressBar? = null
    private var teamList: ArrayList<UserData>? = ArrayList()
    private var teamListAdapter: TeamListAdapter? = null
    private var newsPopup: NewsPopup? = null
    /**
     * Team paging state: isLoading1 allows an idle-scroll request and currentPage is the next team
     * page to ask for. setDashboard resets them to true, false and 2 whenever it shows a fresh
     * team list.
     */
    private var isLoading1 = true
    private var isLastPage1 = false
    private var currentPage = 2
    private var andExoPlayerView: YouTubePlayerView? = null
    private var cardFaucet: LinearLayout? = null
    private var imgAnimWallet: ImageView? = null
    var clickGetWallet: CardView? = null
    private var imgGraph: ImageView? = null
    /**
     * isGuideMode chains the showcase steps. callUserGuid sets it before the first step,
     * onShowcaseViewDidHide clears it to show the second step, and both start-mining callbacks set
     * it again.
     */
    var isShowGide = false
    var isGuideMode = false
    /**
     * Becomes true once Unity reports the Rewarded_Android placement ready; from then on it blocks
     * further ready callbacks and suppresses the Unity reward error toasts.
     */
    private var isAdsLoad = false
    private var isDashboardApiCalled = false
    private var unityRewardAdHelper: UnityRewardAdHelper? = null
    private var rwdAds: FBInterstitialAdHelper? = null
    private var googleRewardAdHelper: GoogleRewardVideoHelper? = null
    /**
     * Per-network reward failure flags read by the faucet click. When all three are true, the
     * click resets them and shows the failure toast instead of trying again.
     */
    private var isFailedToLoadGoogleReward = false
    private var isFailedToLoadFacebookReward = false
    private var isFailedToLoadUnityReward = false
    private var progressStartMining: ProgressBar? = null
    private var clickFullScreen: ImageView? = null
    private var viewModel: HomeViewModel? = null


    private var animZoomOut: Animation? = null
    /**
     * Handler on the looper of the thread that creates the fragment. runnable replays the wallet
     * zoom animation and reposts itself every 1600 ms, from onStart until onStop removes it.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!)
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            imgAnimWallet!!.startAnimation(animZoomOut)
            handler.postDelayed(this, 1600)
        }
    }

    /**
     * Reply handler for the start-mining request sent by the start button.
     */
    private val miningStart: EagleResponseHelper = object : EagleResponseHelper(context) {
        // Flag 13 shows the force-download dialog, 8 clears user data and restarts at
        // SplashScreenActivity, -1 and 5 get no message, and any other flag gets a toast. Every
        // path then hides the guide, re-enables the start button and writes mining-status back to
        // 0, undoing the value the click set before sending.
        override fun onError(flag: Int, errorMsg: String) {
            if (activity == null) return
            if(flag == 13){
                MyUtils.showForceDownloadDialog(context, errorMsg)
            }else if (flag == -1 || flag == 8 || flag == 5) {
                if (flag == 8) {
                    if (App.usp?.clearUserData() == true) {
                        MyUtils.showToast(context, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(context, SplashScreenActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        (activity as MainActivity).finishAffinity()
                    }
                }
            } else {
                MyUtils.showToast(context, errorMsg, Toast.LENGTH_SHORT)
            }
            Debug.e("HomeFragment", errorMsg)

            sv?.hide()
            isGuideMode = true
            progressStartMining?.visibility = View.GONE
            clickStartMining?.isEnabled = true
            clickStartMining?.isClickable = true
            App.usp?.saveInt("mining-status", 0)
        }

        override fun onSuccess(response: String) {
            Debug.i("HomeFragment", "Click started..")
            if (activity == null) return


            // The session is stored in App.usp with the UTC time zone that startMining parses
            // with. startMining then derives progress and remaining time from it.
            // scheduleNotification runs once for this session, and the dashboard is reloaded
            // through usedDashboard.
            val mining: Mining = Gson().fromJson(response, Mining::class.java)
            App.usp?.saveString("mining-time-zone", "UTC")
            App.usp?.saveString("mining-start", mining.data.start_time)
            App.usp?.saveString("mining-stop", mining.data.expire_time)
            App.usp?.saveFloat("mining-rate", mining.data.earning_rate)
            sv?.hide()
            isGuideMode = true
            clickStartMining?.setImageResource(R.drawable.eagle_start)
            startMining()
            scheduleNotification()
            progressStartMining?.visibility = View.GONE

            Debug.e("HomeFragment", "--------Dashboard call after mining start--------")
            EagleResetClient.cllPost(
                requireContext(),
                "api/get-dashboard",
                HashMap<String, String>(),
                usedDashboard
            )

        }
    }

    /**
     * Reply handler shared by every get-dashboard request in this class.
     */
    val usedDashboard: EagleResponseHelper = UsedDashboardHelper(this, activity)

    /**
     * Rate label such as +0.5 or +2, written by setDashboard and loadProcessView.
     */
    private var miningEagle: String = ""

    /**
     * Reply handler for team pages requested on idle scroll; each page is appended to teamList and
     * the strip's adapter is notified.
     */
    private val responseListenerTeamList: EagleResponseHelper = object : EagleResponseHelper(context) {
        // Same flag handling as the mining handler, plus the app-close dialog for flag 5.
        // isLoading1 goes back to true, so the next idle scroll retries the same page because
        // currentPage did not move.
        override fun onError(flag: Int, errorMsg: String) {
             if(flag == 13){
                MyUtils.showForceDownloadDialog(context, errorMsg)
             }else if (flag == -1 || flag == 8 || flag == 5) {
                if (flag == 8) {
                    if (App.usp?.clearUserData() == true) {
                        MyUtils.showToast(context, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(context, SplashScreenActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        (activity as MainActivity).finishAffinity()
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(activity as MainActivity, errorMsg)
                }
            } else {
                 MyUtils.showToast(context, errorMsg, Toast.LENGTH_SHORT)
             }
            isLoading1 = true
            Debug.e("HomeFragment", errorMsg)
        }

        override fun onSuccess(response: String) {
            val dashboard: Dashboard = Gson().fromJson(response, Dashboard::class.java)
            // An empty or null team leaves isLoading1 false, as loadNextPage set it, so idle
            // scrolls stop requesting. A page of 10 or more keeps paging on, and a shorter page
            // sets isLastPage1. Example: page 2 returns 7 members, giving isLoading1 false,
            // currentPage 3, 7 rows appended and isLastPage1 true.
            if (!dashboard.data.team.isNullOrEmpty()) {
                isLoading1 = dashboard.data.team?.size!! >= 10
                currentPage++
                val list: ArrayList<UserData> = ArrayList()
                for (i in 0 until dashboard.data.team!!.size) {
                    if (currentPage > 1) {
                        list.add(dashboard.data.team!![i])
                    } else {
                        teamList?.add(list[i])
                    }
                }
                if (currentPage > 1) {
                    teamList!!.addAll(list)
                    if (!isLoading1) {
                        isLastPage1 = true
                    }
                }
                listTeam?.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Launcher for NewsListActivity. It is registered as a field initializer, so registration
     * happens before the fragment is created, as the Activity Result API requires; a RESULT_OK
     * return is only logged.
     */
    private val reqChatRoom: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            Debug.e("HomeFragment", "Exit chat screen.!")
        }
    }

    /**
     * Reconfigures MainActivity's shared toolbar and bottom navigation for this screen. It shows
     * the notification and support-chat views, hides statistics and the coin count, and marks the
     * home icon selected. It disables the first menu item and enables the other three.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        (activity as MainActivity).mFlNotifications!!.visibility = View.VISIBLE
        (activity as MainActivity).clickSupportChat!!.visibility = View.VISIBLE
        (activity as MainActivity).clickViewStatistics!!.visibility = View.GONE
        (activity as MainActivity).mActionBarTitle!!.text = getString(R.string.app_name)
        (activity as MainActivity).linearEagleCount!!.visibility = View.GONE
        (activity as MainActivity).icon1!!.setImageResource(R.drawable.home_selected)
        (activity as MainActivity).icon2!!.setImageResource(R.drawable.histyory)
        (activity as MainActivity).icon3!!.setImageResource(R.drawable.team)
        (activity as MainActivity).icon4!!.setImageResource(R.drawable.more)
        (activity as MainActivity).navView?.menu!!.getItem(0).isEnabled = false
        (activity as MainActivity).navView?.menu!!.getItem(1).isEnabled = true
        (activity as MainActivity).navView?.menu!!.getItem(2).isEnabled = true
        (activity as MainActivity).navView?.menu!!.getItem(3).isEnabled = true
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Registers with MainActivity and preloads the up_down animation that runnable replays on the
     * wallet image.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).fragment = this
        mContext = context
        animZoomOut = AnimationUtils.loadAnimation(requireContext(), R.anim.up_down)
    }

    /**
     * Binds views and builds the two showcase targets from MainActivity view ids. It initialises
     * the YouTube player with an empty listener, then wires the click handlers and the faucet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtAfterStopTime = view.findViewById(R.id.txtAfterStopTime)
        clickStartMining = view.findViewById(R.id.clickStartMining)
        loaderVideo = view.findViewById(R.id.loaderVideo)
        imgGraph = view.findViewById(R.id.imgGraph)
        imgAnimWallet = view.findViewById(R.id.imgAnimWallet)
        imgMoreEagle = view.findViewById(R.id.imgMoreEagle)
        andExoPlayerView = view.findViewById(R.id.andExoPlayerView)
        clickFullScreen = view.findViewById(R.id.clickFullScreen)
        txtPlanTitle =view.findViewById(R.id.txtPlanTitle)
        txtEagleHr =view.findViewById(R.id.txtEagleHr)
        btnUpgradePlan =view.findViewById(R.id.btnUpgradePlan)
        btnStartReferring =view.findViewById(R.id.btnStartReferring)
        imgNextStartReferring = view.findViewById(R.id.imgNextStartReferring)
        txtTotalMainEagle =view.findViewById(R.id.txtTotalMainEagle)
        txtTotalActive =view.findViewById(R.id.txtTotalActive)
        circularProgressbar =view.findViewById(R.id.circularProgressbar)
        llTeamView = view.findViewById(R.id.llTeamView)
        listTeam = view.findViewById(R.id.listTeam)
        listNews = view.findViewById(R.id.listNews)
        llNewsView = view.findViewById(R.id.llNewsView)
        btnLoadMoreNews = view.findViewById(R.id.btnLoadMoreNews)
        progressLoadNews = view.findViewById(R.id.progressLoadNews)
        progressStartMining = view.findViewById(R.id.progressStartMining)
        fmVideoView = view.findViewById(R.id.fmVideoView)
        viewPowerUp = view.findViewById(R.id.view_power_up)


        navigationStartMining = ViewTarget(R.id.clickStartMining, (activity as MainActivity?)!!)
        earningMining = ViewTarget(R.id.viewProcessing, (activity as MainActivity?)!!)
        cardFaucet = view.findViewById(R.id.cardFaucet)
        cardPowerUp = view.findViewById(R.id.cardPowerup)
        cardMoreEagle = view.findViewById(R.id.cardMoreEagle)

        clickGetWallet = view.findViewById(R.id.clickGetWallet)

        andExoPlayerView?.initialize(object : AbstractYouTubePlayerListener() {})
        onActivityCreate()
        initLoadAds()
    }

    private fun initLoadAds() {
        cardFaucet?.tag = "0"
        // Each tap either reports that every reward network failed, or advances the priority
        // counter and loads one network's ad; reruns through callOnClick go through this same
        // handler.
        cardFaucet!!.setOnClickListener {

            if (isFailedToLoadGoogleReward && isFailedToLoadFacebookReward && isFailedToLoadUnityReward) {
                // Every network failed, reset and let the user try again
                setFalseToAds()
                (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
                MyUtils.showToast(
                    context,
                    getString(R.string.failed_reward_ad_msg),
                    Toast.LENGTH_LONG
                )
            } else {

                // video-reword cycles 1, 2, 3, 1: 0 becomes 1, 2 becomes 3 and 3 wraps to 1. The
                // network whose priority equals the new value is used, checked in the order
                // Facebook, Unity, Google, so Facebook wins a tie.
                val rwd: Int = if (App.usp?.getInt("video-reword")!! < 3) {
                    App.usp?.getInt("video-reword")!! + 1
                } else {
                    1
                }
                App.usp?.saveInt("video-reword", rwd)

                val video: Int? = App.usp?.getInt("video-reword")
                if (video == App.usp?.getInt("facebook_ads_priority")) {
                    if (App.usp?.getInt("facebook_ads") == 0) {
                        isFailedToLoadFacebookReward = true
                        // A disabled network is marked failed, and the handler runs again through
                        // callOnClick, which advances the counter. Example: Facebook 1 is
                        // disabled, Unity 2 is enabled, and the counter is 0. The value 1 matches
                        // Facebook, which gets flagged; the rerun moves to 2 and loads the Unity
                        // reward ad.
                        it.callOnClick()
                    } else loadFacebookAdShow()
                } else if (video == App.usp!!.getInt("unity_ads_priority")) {
                    // Unity ads priority
                    if (App.usp?.getInt("unity_ads") == 0) {
                        isFailedToLoadUnityReward = true
                        it.callOnClick()
                    } else loadUnityRewardAdAndShow()
                } else if (video == App.usp!!.getInt("google_ads_priority")) {
                    // Google ads priority
                    if (App.usp?.getInt("google_ads") == 0) {
                        isFailedToLoadGoogleReward = true
                        it.callOnClick()
                    } else loadGoogleAdShow()
                } else {
                    // No priority matched, retry while any network is enabled
                    if (App.usp?.getInt("facebook_ads") == 1 || App.usp?.getInt("unity_ads") == 1 || App.usp?.getInt(
                            "google_ads") == 1
                    ) {
                        it.callOnClick()
                    } else {
                        return@setOnClickListener
                    }
                }
            }
        }


        // Makes itself unclickable before posting get-wallet, so repeated taps send no second
        // request; the reply goes to LoadWalletListener.
        clickGetWallet!!.setOnClickListener {
            clickGetWallet!!.isClickable = false
            clickGetWallet!!.isFocusable = false
            (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.VISIBLE
            EagleResetClient.cllPost((context as MainActivity), "api/get-wallet", HashMap<String, String>(), LoadWalletListener(this@HomeFragment, context))
        }

    }

    private fun setFalseToAds() {
        isFailedToLoadGoogleReward = false
        isFailedToLoadFacebookReward = false
        isFailedToLoadUnityReward = false
    }

    /**
     * Posts earn-eagle-watch-video to claim the reward after an ad; isRequest is the
     * VIDEO_ADS_STATUS value as a string. The method always returns -1.
     */
    private fun callForEarnedReward(isRequest: String): Int {
        (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.VISIBLE

        EagleResetClient.cllPost(
            requireContext(),
            "api/earn-eagle-watch-video",
            HashMap<String, String>(),
            object : EagleResponseHelper(context) {
                // Flag 13 shows the force-download dialog, 8 signs out, 0 shows an alert dialog,
                // -1 and 5 show a long toast, and any other flag a short one. Afterwards the
                // faucet card is dimmed to half alpha and stops accepting taps.
                override fun onError(flag: Int, errorMsg: String) {
                    if (activity == null) return
                    if(flag == 13){
                        MyUtils.showForceDownloadDialog(context, errorMsg)
                    }else if (flag == -1 || flag == 8 || flag == 5 || flag == 0) {
                        if (flag == 8) {
                            if (App.usp?.clearUserData() == true) {
                                MyUtils.showToast(context, errorMsg, Toast.LENGTH_SHORT)
                                val intent = Intent(context, SplashScreenActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                (activity as MainActivity).finishAffinity()
                            }
                        } else if (flag == 0) {
                            MyUtils.showAlertDialog(requireContext(), errorMsg)
                        } else {
                            MyUtils.showToast(requireContext(), errorMsg, Toast.LENGTH_LONG)
                        }
                    } else {
                        MyUtils.showToast(context, errorMsg, Toast.LENGTH_SHORT)
                    }
                    (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
                    cardFaucet?.alpha = 0.5f
                    cardFaucet?.isClickable = false
                    cardFaucet?.isFocusable = false
                }

                override fun onSuccess(response: String) {
                    if (activity == null) return

                    // Only status "2", set just before the call once an ad has paid out, handles
                    // the reward. Either way the progress overlay is hidden.
                    (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
                    if (isRequest == "2") {
                        val request: Request = Gson().fromJson(response, Request::class.java)
                        val obj = JSONObject(request.data.toString())

                        // The reply decides whether the faucet stays usable: is_display_reward_ads
                        // 1 keeps it at full alpha and clickable, anything else dims and disables
                        // it. The coin count is zero-padded to two characters, so 5 becomes 05 and
                        // 12 stays 12.
                        cardFaucet?.alpha =
                            (if (obj.getInt("is_display_reward_ads") == 1) 1.0f else 0.5f)
                        cardFaucet?.isClickable = (obj.getInt("is_display_reward_ads") == 1)
                        cardFaucet?.isFocusable = (obj.getInt("is_display_reward_ads") == 1)
                        val coin: String =
                            if (obj.getInt("coin").toString().length >= 2) obj.getInt("coin")
                                .toString() else "0" + obj.getInt("coin").toString()

                        // The earned dialog and the dashboard reload only happen while the home
                        // screen is visible. The dialog goes through getFgmTnc, which first
                        // removes any child fragment tagged with the endpoint name.
                        if (isHomeFragmentVisible) {
                            EarnedDialogFragment().newInstant(coin).show(getFgmTnc("api/earn-eagle-watch-video"), "HomeFragment")

                            Debug.e("HomeFragment", "--------Dashboard call after free faucet--------")
                            EagleResetClient.cllPost(
                                requireContext(),
                                "api/get-dashboard",
                                HashMap<String, String>(),
                                usedDashboard
                            )
                        }
                    }
                }
            })
        return -1
    }

    /**
     * Starts a child-fragment transaction and queues removal of any existing child fragment
     * carrying tag; the caller commits it by showing a dialog with this transaction.
     */
    fun getFgmTnc(tag: String): FragmentTransaction {
        val ft = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment != null)
            ft.remove(fragment)

        return ft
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
     * Wires the screen's click handlers; viewModel is scoped to MainActivity, so it is shared with
     * other fragments of that activity.
     */
    private fun onActivityCreate() {
        viewModel = ViewModelProvider(context as MainActivity).get(HomeViewModel::class.java)
        // Both referral controls expand the shared bottom sheet and do nothing when
        // App.sheetBehavior is not set.
        btnStartReferring?.setOnClickListener {
            if (App.sheetBehavior == null) return@setOnClickListener
            App.sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        imgNextStartReferring?.setOnClickListener {
            if (App.sheetBehavior == null) return@setOnClickListener
            App.sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        clickStartMining?.setOnClickListener {
            // The work is posted to the view's queue and ignores taps while App.running. The
            // button is disabled and isMiningScheduleSet is cleared before the request, so the
            // success path schedules reminders afresh and onError re-enables the button.
            it.post {
                if(App.running) return@post

                newsPopup?.let {
                    // A news popup from the last dashboard, if any, opens in MiningDialogFragment
                    // first.
                    MiningDialogFragment(it).show(getFgmTnc("api/get-wallet"), "HomeFragment")
                }
                progressStartMining?.visibility = View.VISIBLE
                clickStartMining?.isEnabled = false
                clickStartMining?.isClickable = false
                App.usp?.saveInt("isMiningScheduleSet", 0)
                // Mark mining as started right away so the UI updates without waiting
                App.usp?.saveInt("mining-status", 1)
                EagleResetClient.cllPost(
                    requireActivity(),
                    "api/start-mining",
                    HashMap<String, String>(),
                    miningStart
                )
            }
        }
        btnUpgradePlan!!.setOnClickListener {
            startActivityForResult(Intent(context, EaglePlanActivity::class.java), 2514)
        }
        cardPowerUp!!.setOnClickListener {
            startActivity(Intent(context, TotalMiningActivity::class.java))
        }
        cardMoreEagle!!.setOnClickListener {
            reqChatRoom.launch(Intent(activity, NewsListActivity::class.java))
        }
        // Hides the guide if it is showing, then opens TotalMiningActivity with witnessModel as
        // set by the last setDashboard.
        requireView().findViewById<View>(R.id.viewProcessing).setOnClickListener {
            if (sv != null && sv?.isShowing!!) {
                sv?.hide()
            }
            val i =
                Intent(context, TotalMiningActivity::class.java)
            i.putExtra("witnessModel", witnessModel)
            startActivity(i)
        }
        btnLoadMoreNews!!.setOnClickListener {
            startActivity(Intent(context, NewsListActivity::class.java))
        }

        (view?.findViewById<View>(R.id.homeScreen) as NestedScrollView).setOnTouchListener { _, _ ->
            isBlockedScrollView
        }
    }

    /**
     * Applies a dashboard reply to MainActivity's badges and visibilities, the faucet state, the
     * reward labels, the mining settings in App.usp and the balance. It also applies the mining
     * state, the team and news lists and the home video; onStart calls it with the dashboard
     * passed in MainActivity's intent.
     */
    fun setDashboard(dashboard: Dashboard) {
        isDashboardApiCalled = true
        if (dashboard.data.ackPurchase != null && dashboard.data.ackPurchase != "")
            (context as MainActivity).getListOfPurchases(dashboard.data.ackPurchase)
        // Settings flags decide visibility. The power-up view needs is_eagle_upgrade_plan 1 and
        // the faucet card is enabled only with is_display_reward_ads 1. Statistics are INVISIBLE,
        // not GONE, when is_display_statistics is 0.
        viewPowerUp?.visibility = if (dashboard.data.settings.is_eagle_upgrade_plan == 1) View.VISIBLE else View.GONE
        newsPopup = dashboard.data.news_popup

        cardFaucet?.alpha =
            (if (dashboard.data.settings.is_display_reward_ads == 1) 1.0f else 0.5f)
        cardFaucet?.isClickable = (dashboard.data.settings.is_display_reward_ads == 1)
        cardFaucet?.isFocusable = (dashboard.data.settings.is_display_reward_ads == 1)


        (activity as MainActivity?)!!.clickViewStatistics!!.visibility =
            if ((dashboard.data.settings.is_display_statistics == 0)) View.INVISIBLE else View.VISIBLE

        (context as MainActivity?)!!.txtTotalNotification?.visibility =
            if (dashboard.data.notification_count == 0) View.GONE else View.VISIBLE
        (context as MainActivity?)!!.txtTotalNotification?.text =
            dashboard.data.notification_count.toString()

        // The shake animation on the more-coins image restarts on every dashboard reply.
        val shack = AnimationUtils.loadAnimation(mContext, R.anim.shack)
        imgMoreEagle?.startAnimation(shack)
        (context as MainActivity?)!!.txtTotalSupportChat?.visibility =
            if (dashboard.data.unread_chat_count == 0) View.GONE else View.VISIBLE
        (context as MainActivity?)!!.txtTotalSupportChat?.text =
            dashboard.data.unread_chat_count.toString()

        // Referral text is active over total, for example 3/10; the active count is also kept in
        // App.activeUser.
        val referral =
            dashboard.data.active_referral.toString() + "/" + dashboard.data.total_referral.toString()
        App.activeUser = dashboard.data.active_referral
        txtTotalActive?.text = referral
        App.usp?.saveString("mining-graph", dashboard.data.settings.homescreen_image)
        // Each link reward is stored twice. The label turns a negative value such as -5 into the
        // charge string with 5 and uses the rewards string otherwise. The raw int lets
        // setAgainRewardsAndCharges rebuild the labels after a language change.
        App.usp?.saveString("facebook-rwd", if (dashboard.data.settings.facebook_link_reward.toInt() < 0
            ) getString(R.string.charge, dashboard.data.settings.facebook_link_reward.replace("-", ""))
            else getString(R.string.rewards, dashboard.data.settings.facebook_link_reward))

        App.usp?.saveInt("facebook_link_reward", dashboard.data.settings.facebook_link_reward.toInt())

        App.usp?.saveString("google-rwd", if (dashboard.data.settings.google_link_reward.toInt() < 0
            ) getString(R.string.charge, dashboard.data.settings.google_link_reward.replace("-", ""))
            else getString(R.string.rewards, dashboard.data.settings.google_link_reward))

        App.usp?.saveInt("google_link_reward", dashboard.data.settings.google_link_reward.toInt())

        App.usp?.saveString("email-rwd", if (dashboard.data.settings.email_link_reward.toInt() < 0
            ) getString(R.string.charge, dashboard.data.settings.email_link_reward.replace("-", ""))
            else getString(R.string.rewards, dashboard.data.settings.email_link_reward))

        App.usp?.saveInt("email_link_reward", dashboard.data.settings.email_link_reward.toInt())


        App.usp?.saveString("mobile-rwd", if (dashboard.data.settings.mobile_link_reward.toInt() < 0
            ) getString(R.string.charge, dashboard.data.settings.mobile_link_reward.replace("-", ""))
            else getString(R.string.rewards, dashboard.data.settings.mobile_link_reward))

        App.usp?.saveInt("mobile_link_reward", dashboard.data.settings.mobile_link_reward.toInt())

        App.usp?.saveString("mining-plan", dashboard.data.plan.name)
        App.usp?.saveFloat("mining-plan-rate", dashboard.data.plan.earning_rate)
        // mining-time is stored in hours from the settings; startMining later overwrites it with
        // the length derived from the session timestamps.
        App.usp?.saveInt("mining-time", dashboard.data.settings.mining_time!!.toInt())
        App.usp?.saveInt("mining-status", dashboard.data.mining_status)
        App.usp?.saveInt("is_kyc_verified", dashboard.data.settings.is_kyc_verified)
        App.usp?.saveInt("stake_adds_hours", dashboard.data.settings.stake_ads_hours)
        App.usp?.saveInt("redeem_ads", dashboard.data.settings.redeem_ads_hours)
        App.usp?.saveInt("is_redeem_display", dashboard.data.settings.is_redeem_display)
        App.usp?.saveInt("is_display_google_upgradeid", dashboard.data.settings.is_display_google_upgradeid)
        App.usp?.saveInt("is_display_liquidity", dashboard.data.settings.is_display_liquidity)
        App.usp?.saveInt("is_kyc_display", dashboard.data.settings.is_display_kyc)
        App.usp?.saveInt("is_stack_display", dashboard.data.settings.is_display_stake)
        // App.txtValue holds the balance that calculateEagle formats on this screen and on the
        // history screen.
        App.txtValue = dashboard.data.balance.toDouble()
        App.usp?.saveString("total-mining", App.txtValue.toString())

        apply {
            val float = App.usp?.getFloat("mining-plan-rate")
            // Rates below 1 keep their decimals, so 0.5 shows +0.5; from 1 up the value is
            // truncated, so 2.7 shows +2.
            miningEagle = if (float!! < 1.0f) {
                "+" + App.usp?.getFloat("mining-plan-rate")!!.toString()
            } else {
                val rate = App.usp?.getFloat("mining-plan-rate")
                "+" + rate!!.toInt().toString()
            }
        }

        txtEagleHr?.text = getString(R.string.hr_eagle, miningEagle)
        txtPlanTitle?.text = App.usp?.getString("mining-plan")
        Glide.with(requireContext())
            .load(App.usp!!.getString("mining-graph"))
            .into(imgGraph!!)


        // An active session restores the stored start, stop and rate, redraws and restarts the
        // countdown, and schedules reminders. Otherwise MainActivity's timer is stopped, and
        // callUserGuid resets to the stopped state and may start the guide.
        if (dashboard.data.mining_status == 1) {
            App.usp?.saveString("mining-start", dashboard.data.mining.start_time)
            App.usp?.saveString("mining-stop", dashboard.data.mining.expire_time)
            App.usp?.saveFloat("mining-rate", dashboard.data.mining.earning_rate)
            loadProcessView()
            startMining()
            scheduleNotification()
        } else {
            (context as MainActivity?)!!.runTimerStop()
            callUserGuid()
        }
        var lengthTeam = 0
        // With no team in the reply, the team block is hidden.
        if (dashboard.data.team != null) {
            lengthTeam = dashboard.data.team!!.size - 1

            val size = dashboard.data.team!!.size
            // lengthTeam > 0 means at least two members. In each bubble-style pass, when the entry
            // at j has status 0, the entry at j + 1 moves down to j and temp.data, built from the
            // old entry, is written to j + 1. With one member no pass runs.
            if (lengthTeam > 0) for (i in 0 until size - 1) {
                for (j in 0 until size - i - 1) {
                    if (dashboard.data.team!![j].status == 0) {
                        val temp2: UserData = dashboard.data.team!![j]

                        val temp: LoginModel = LoginModel(temp2)
                        dashboard.data.team!![j] = dashboard.data.team!![j + 1]
                        dashboard.data.team!![j + 1] = temp.data
                    }
                }
            }
            // The dashboard's team list becomes teamList, so paging restarts and the next team
            // request asks for page 2.
            teamList = dashboard.data.team
            currentPage = 2
            isLoading1 = true
            isLastPage1 = false
            teamListUser()
        } else {
            llTeamView!!.visibility = View.GONE
        }
        // News is replaced only when the reply carries a list; otherwise the previous
        // newsArrayList stays.
        if (dashboard.data.news != null) {
            newsArrayList = dashboard.data.news
            newsListData()
        }
        progressLoadNews?.visibility = View.GONE
        App.usp?.saveString("user_name", dashboard.data.user.username)
        App.usp?.saveString("white-paper-url", dashboard.data.settings.white_paper_url)
        App.usp?.saveString("roles-url", dashboard.data.settings.roles_url)
        App.usp?.saveString("about-us-url", dashboard.data.settings.about_us_url)
        witnessModel = dashboard.data.witness
        // The full-screen button opens VideoPlayerActivity with the raw homescreen_video value,
        // whichever link form it has.
        clickFullScreen!!.setOnClickListener {
            startActivity(Intent(activity, VideoPlayerActivity::class.java)
                .putExtra("video_eagle",dashboard.data.settings.homescreen_video))
        }

        if (!dashboard.data.settings.homescreen_video.isNullOrEmpty()) {
            // The split only tells whether watch? occurs. The video id is then taken as everything
            // after the first prefix-length characters of the stored value.
            val videoId = dashboard.data.settings.homescreen_video!!.split("watch?")

            // Pick the prefix that matches the link form (watch?v= or short link)
            val useLink = if(videoId.size > 1) "https://www.youtube.com/watch?v="
            else "https://youtu.be/"

            // Load video on player
            fmVideoView!!.visibility = View.VISIBLE
            andExoPlayerView?.getYouTubePlayerWhenReady(object : YouTubePlayerCallback{
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    this@HomeFragment.youTubePlayer = youTubePlayer
                    loaderVideo!!.visibility = View.GONE
                    val videoID = dashboard.data.settings.homescreen_video!!.substring(useLink.length)
                    // loadVideo starts playback, so pause leaves the video stopped at 0 until the
                    // user plays it; the player is kept so onStop can pause it.
                    youTubePlayer.loadVideo(videoID, 0f)
                    youTubePlayer.pause()
                }
            })
        }
        else{
              fmVideoView!!.visibility = View.GONE
        }
    }

    /**
     * Shows the strip only with at least one member and rebuilds the adapter around teamList. It
     * clears earlier scroll listeners before adding one, since setDashboard can call this more
     * than once.
     */
    private fun teamListUser() {
        llTeamView!!.visibility = if (teamList != null) {
            if (teamList?.size!! > 0) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }

        listTeam?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        teamListAdapter = if (teamList != null) TeamListAdapter(
            context as MainActivity,
            teamList!!
        ) else null
        listTeam?.adapter = teamListAdapter
        listTeam!!.clearOnScrollListeners()
        listTeam!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isLoading1) {
                        loadNextPage()
                    }
                }
            }
        })
    }

    /**
     * Clears isLoading1 before requesting, so further idle scrolls send nothing until the reply or
     * an error sets it again.
     */
    private fun loadNextPage() {
        isLoading1 = false
        requestForTeam()
    }

    /**
     * Posts the current team page number; responseListenerTeamList appends the reply.
     */
    private fun requestForTeam() {
        val map: MutableMap<String, String> = HashMap()
        map["currentPage"] = currentPage.toString()
        EagleResetClient.cllPost(
            requireContext(),
            "api/get-team-detail-filter",
            map,
            responseListenerTeamList
        )
    }

    /**
     * Shows the news block only when there is at least one item; the adapter wraps newsArrayList.
     */
    private fun newsListData() {
        llNewsView!!.visibility = if (newsArrayList.size > 0) View.VISIBLE else View.GONE
        listNews?.layoutManager = LinearLayoutManager(context)
        val newsListAdapter =
            if (newsArrayList != null) NewsListAdapter(
                activity as MainActivity,
                newsArrayList
            ) else null
        listNews?.adapter = newsListAdapter
    }


    /**
     * Stops App.timerRunnable on App.handler and dims the faucet until setDashboard or an earn
     * reply enables it. It then restores state from one of three sources. A dashboard in
     * MainActivity's intent is applied and removed, so later starts skip it. A running session in
     * App.usp is redrawn and refreshed from the dashboard endpoint. Otherwise callUserGuid runs.
     */
    override fun onStart() {
        super.onStart()
        isHomeFragmentVisible = true
        if (App.timerRunnable != null) App.handler!!.removeCallbacks(
            App.timerRunnable!!
        )


        cardFaucet?.alpha = 0.5f
        cardFaucet?.isClickable = false
        cardFaucet?.isFocusable = false

        if ((activity as MainActivity).intent.hasExtra("dashboard")) {
            val dashboard =
                (activity as MainActivity).intent.getSerializableExtra("dashboard") as Dashboard?
            setDashboard(dashboard!!)
            (activity as MainActivity).intent.removeExtra("dashboard")
        } else if (App.usp?.getInt("mining-status") == 1) {
            loadProcessView()
            startMining()
            EagleResetClient.cllPost(
                requireContext(),
                "api/get-dashboard",
                HashMap<String, String>(),
                usedDashboard
            )
        } else {
            callUserGuid()
        }

        setAgainRewardsAndCharges()

        // A delay of 0 starts the animation loop straight away; onStop removes it, so each start
        // and stop pair runs one loop.
        handler.postDelayed(runnable, 0)
    }

    /**
     * Runs only when AppConstant.AppValue.CHANGE_LANGUAGE is 1, and clears it. It rebuilds the
     * four link-reward labels from their stored ints with the current resources, using
     * setDashboard's negative-to-charge rule.
     */
    private fun setAgainRewardsAndCharges() {
        if (AppConstant.AppValue.CHANGE_LANGUAGE == 1) {
            AppConstant.AppValue.CHANGE_LANGUAGE = 0
            val facebook = App.usp?.getInt("facebook_link_reward")!!
            val google = App.usp?.getInt("google_link_reward")!!
            val email = App.usp?.getInt("email_link_reward")!!
            val mobile = App.usp?.getInt("mobile_link_reward")!!

            App.usp?.saveString("facebook-rwd", if (facebook < 0)
                getString(R.string.charge, facebook.toString().replace("-", ""))
            else getString(R.string.rewards, facebook.toString())
            )

            App.usp?.saveString("google-rwd", if (google < 0)
                getString(R.string.charge, google.toString().replace("-", ""))
            else getString(R.string.rewards, google.toString()))

            App.usp?.saveString("email-rwd", if (email < 0)
                getString(R.string.charge, email.toString().replace("-", ""))
            else getString(R.string.rewards, email.toString()))

            App.usp?.saveString("mobile-rwd", if (mobile < 0)
                getString(R.string.charge, mobile.toString().replace("-", ""))
            else getString(R.string.rewards, mobile.toString()))
        }

    }

    /**
     * Redraws the mining card from App.usp and primes the countdown with the full session length.
     * mining-time is in hours, so 24 becomes 86400 before calculateEagle renders it.
     */
    private fun loadProcessView() {
        Glide.with(requireContext())
            .load(App.usp!!.getString("mining-graph"))
            .into(imgGraph!!)

        miningEagle = if (App.usp?.getFloat("mining-plan-rate")!! < 1.0f) {
            "+" + App.usp?.getFloat("mining-plan-rate")!!.toString()
        } else {
            "+" + App.usp?.getFloat("mining-plan-rate")!!.toInt().toString()
        }
        txtEagleHr?.text = getString(R.string.hr_eagle, miningEagle)
        txtPlanTitle?.text = App.usp?.getString("mining-plan")

        // The start button shows eagle_start while mining-status is 1 and eagle otherwise.
        clickStartMining?.setImageResource(
            if (App.usp != null && App.usp!!.getInt(
                    "mining-status") == 1
            ) R.drawable.eagle_start else R.drawable.eagle
        )
        App.totalDurationInMillis = App.usp!!.getInt("mining-time")!!.toLong() * 3600

        calculateEagle((activity as MainActivity))
    }

    @SuppressLint("SimpleDateFormat")
    private fun startMining() {
        // Parses the stored timestamps in mining-time-zone, which miningStart sets to UTC; if
        // either timestamp is empty, nothing is recalculated.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone(App.usp?.getString("mining-time-zone"))
        if (App.usp?.getString("mining-start")!! == "" || App.usp?.getString("mining-stop")!! == "") return

        val d1 = simpleDateFormat.parse(App.usp?.getString("mining-start")!!)
        val d22 = simpleDateFormat.parse(App.usp?.getString("mining-stop")!!)
        // Session length, stored as whole hours
        val diff = d22!!.time - d1!!.time + 1000
        App.usp?.saveInt("mining-time", TimeUnit.MILLISECONDS.toHours(diff).toInt())
        // The progress bar's maximum is the session length in seconds; calculateEagle sets
        // progress from App.seconds.
        circularProgressbar?.max = (App.usp?.getInt("mining-time")!! * 3600)
        circularProgressbar?.secondaryProgress =
            (App.usp?.getInt("mining-time")!! * 3600)

        // Dividing the rate by 3600 gives the per-second increment kept in
        // App.addEagleIntervalFix; a rate of 3.6 gives 0.001.
        App.addEagleIntervalFix = App.usp?.getFloat("mining-rate")?.toDouble()!! / 3600
        val date = Date(System.currentTimeMillis())
        // App.seconds is the time elapsed since the start in whole seconds and drives the progress
        // bar.
        App.seconds = TimeUnit.MILLISECONDS.toSeconds(date.time - d1.time)

        val timeDurrationClick = d22.time - d1.time
        val currentTimeDurration = date.time - d1.time

        // Remaining time; a start time in the future counts as nothing elapsed
        val totalDurationInMillis = timeDurrationClick - ( if (currentTimeDurration >= 0) currentTimeDurration else 0)

        // Example: a 24-hour session started 2 hours ago leaves 22 hours, stored as 79200 seconds.
        // MainActivity's timer starts only while the fragment is added.
        App.totalDurationInMillis = TimeUnit.MILLISECONDS.toSeconds(totalDurationInMillis)
        if (isAdded) (activity as MainActivity).runTimer(this)
    }

    /**
     * Releases the YouTube player after the superclass teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        andExoPlayerView?.release()
    }


    /**
     * Stops the wallet animation loop and pauses the video when the screen leaves view.
     */
    override fun onStop() {
        super.onStop()
        isHomeFragmentVisible = false
        handler.removeCallbacks(runnable)
        youTubePlayer?.pause()
    }

    /**
     * Builds one showcase step on a hidden inflated button. mining_button targets the start button
     * with guide message 1; anything else targets viewProcessing with message 0 and closes on
     * outside touch. Messages come from the cached user guide when userGuideRes is set, else from
     * arrayList; any exception, such as a list that is too short, is only logged.
     */
    fun setGuideLine(button: String) {
        try {
            val customButton = (context as MainActivity).layoutInflater
                .inflate(R.layout.view_custom_button, null) as? CustomButton
            customButton!!.visibility = View.GONE
            customButton.text = if (button == "mining_button") getString(R.string.start_mining)
            else getString(R.string.cancel)

            if (button == "mining_button") {
                sv = ShowcaseView.Builder(context as MainActivity)
                    .withMaterialShowcase()
                    .setTarget(navigationStartMining)
                    .setContentTitle("")
                    .setStyle(R.style.CustomShowcaseTheme3)
                    .setContentText(HtmlCompat.fromHtml(
                        if (userGuideRes != null) arrayList1?.get(1)!!.message!!
                        else arrayList?.get(1)!!.message,
                        HtmlCompat.FROM_HTML_MODE_COMPACT))
                    .setShowcaseEventListener(this)
                    .replaceEndButton(customButton)
                    .build()
            } else {
                sv = ShowcaseView.Builder(context as MainActivity)
                    .withNewStyleShowcase()
                    .setTarget(earningMining)
                    .setContentTitle("")
                    .setStyle(R.style.CustomShowcaseTheme3)
                    .setContentText(HtmlCompat.fromHtml(
                        if (userGuideRes != null) arrayList1?.get(0)!!.message!!
                        else arrayList?.get(0)!!.message,
                        HtmlCompat.FROM_HTML_MODE_COMPACT))
                    .hideOnTouchOutside()
                    .setShowcaseEventListener(this)
                    .replaceEndButton(customButton)
                    .build()
            }
        } catch (e: Exception) {
            e.message?.let { Debug.e("HomeFragment", it) }
        }
    }

    override fun onShowcaseViewHide(showcaseView: ShowcaseView) {
        Debug.e("HomeFragment", "")
    }

    override fun onShowcaseViewDidHide(showcaseView: ShowcaseView) {
        Debug.e("HomeFragment", "")

        // After the first step isGuideMode is still true, so it is cleared and the earning step
        // follows; after the second step scrolling is allowed again.
        if (isGuideMode) {
            isGuideMode = false
            setGuideLine("earning_button")
        } else {
            isBlockedScrollView = false
        }
    }

    override fun onShowcaseViewShow(showcaseView: ShowcaseView) {
        Debug.e("HomeFragment", "")
        // While a step is showing, the home scroll view's touch listener returns true and consumes
        // touches, which blocks scrolling.
        isBlockedScrollView = true
    }

    /**
     * Touches blocked by the showcase are only logged.
     */
    override fun onShowcaseViewTouchBlocked(motionEvent: MotionEvent) {
        Debug.e("HomeFragment", "")
    }

    /**
     * Renders progress from App.seconds, the balance and the remaining time. Balances of 99999 and
     * up are rounded to a whole number by DecimalFormat; smaller ones get four decimals. Remaining
     * time is split into h:mm:ss as on the history screen, so 79200 gives 22:00:00.
     */
    fun calculateEagle(fActivity: Activity) {
        circularProgressbar?.progress = App.seconds.toInt()
        if (App.txtValue >= 99999.0) {
            txtTotalMainEagle?.text =
                DecimalFormat("#").format(App.txtValue)
        }
        else txtTotalMainEagle?.text = String.format(Locale.US, "%.4f", App.txtValue)

        val text = String.format(
            "%2d:%02d:%02d",
            TimeUnit.SECONDS.toHours(App.totalDurationInMillis),
            TimeUnit.SECONDS.toMinutes(App.totalDurationInMillis) - TimeUnit.HOURS.toMinutes(
                TimeUnit.SECONDS.toHours(App.totalDurationInMillis)),
            TimeUnit.SECONDS.toSeconds(App.totalDurationInMillis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.SECONDS.toMinutes(App.totalDurationInMillis))
        )

        txtAfterStopTime?.text = HtmlCompat.fromHtml(
            fActivity.getString(R.string.mining_stop_time, text),
            HtmlCompat.FROM_HTML_MODE_COMPACT);
    }


    /**
     * Resets to the stopped state (no elapsed seconds, not running, reminders unscheduled,
     * mining-status 0) and redraws, then starts the guide unless isGuideMode is already set. The
     * cached user_guide string is used when present and shown after AppConstant.AppValue.SLEEP;
     * otherwise the guide is fetched from the user-guide endpoint through UserGuideListener.
     */
    fun callUserGuid() {
        App.seconds = 0
        App.running = false
        App.usp?.saveInt("isMiningScheduleSet", 0)
        App.usp?.saveInt("mining-status", 0)
        loadProcessView()
        try {
            if (isGuideMode) return

            val activity = activity
            // The scroll, guide flag and guide loading run on the UI thread, and each step that
            // touches the view catches its own exceptions.
            activity?.runOnUiThread {
                try {
                    (view?.findViewById<View>(R.id.homeScreen) as NestedScrollView).smoothScrollTo(0, 10)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                // Set before the guide is shown, so a second call returns early instead of
                // starting another guide.
                isGuideMode = true
                try {
                    userGuideRes = App.usp?.getString("user_guide")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (userGuideRes != null) {
                    isShowGide = true
                    val userGuide: SplashResponse =
                        Gson().fromJson(userGuideRes, SplashResponse::class.java)
                    arrayList1 = userGuide.data!!.userGuide
                    android.os.Handler(Looper.getMainLooper()).postDelayed({
                        setGuideLine("mining_button")
                    }, AppConstant.AppValue.SLEEP)
                } else {
                    val map: MutableMap<String, String> = HashMap()
                    EagleResetClient.cllPost(
                        requireContext(),
                        "api/user-guide", map,
                        UserGuideListener(this@HomeFragment, activity)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun scheduleNotification() {
        // Runs once per session: the start button clears isMiningScheduleSet and this method sets
        // it to 1 after scheduling. Each of the 11 offsets is multiplied by 10, added to
        // App.totalDurationInMillis and passed with its index to setLocalReminderNotification.
        // With 79200 remaining, the first offset 6 gives 79260.
        if (App.usp?.getInt("isMiningScheduleSet") == 1) return

        // Reminder offsets added to the remaining mining time
        val timeMintIntervals = intArrayOf(6, 360, 720, 1440, 2880, 4320, 4680, 5400, 6840, 9720, 14040)
        for (i in timeMintIntervals.indices) {
            Debug.e("HomeFragment", "${timeMintIntervals[i]} == $i")
            (context as MainActivity).setLocalReminderNotification(App.totalDurationInMillis + (timeMintIntervals[i] * 10), i)
        }
        App.usp?.saveInt("isMiningScheduleSet", 1)
    }

    /**
     * Set when the player becomes ready in setDashboard and paused in onStop.
     */
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * Returns with the overlay hidden once Unity rewards have failed. If a helper exists and
     * UnityAds is initialised, the existing helper is asked to show. Otherwise a new helper is
     * created and loads, and its listener shows the ad when it is ready.
     */
    private fun loadUnityRewardAdAndShow() {
        if (activity == null) return
        if (isFailedToLoadUnityReward) {
            (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
            return
        }
        (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.VISIBLE

        if (unityRewardAdHelper != null && UnityAds.isInitialized()) {
            unityRewardAdHelper?.showRewardAds()
            return
        }

        unityRewardAdHelper = UnityRewardAdHelper(activity as MainActivity,
            object : UnityRewardAdHelper.UnityRewardAdLister {
            override fun onUnityAdsReady(adUnitId: String) {
                if (activity == null) return
                if(isAdsLoad) return

                AppConstant.AppValue.VIDEO_ADS_STATUS = 1

                cardFaucet?.tag = adUnitId

                // Only the Rewarded_Android placement sets isAdsLoad and hides the overlay; the ad
                // is asked to show in either case.
                isAdsLoad = adUnitId == "Rewarded_Android"
                    if (isAdsLoad) (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE

                unityRewardAdHelper?.showRewardAds()
            }

            override fun onUnityAdsStart(adUnitId: String) {
                Debug.e("HomeFragment", adUnitId)
            }

            override fun onUnityAdsFinish(
                adUnitId: String,
                finishState: UnityAds.FinishState,
            ) {
                if (activity == null) return
                // ERROR shows the failure toast unless isAdsLoad is set. COMPLETED sets
                // VIDEO_ADS_STATUS to 2 and claims the reward. Any other finish state gives
                // nothing.
                when (finishState) {
                    UnityAds.FinishState.ERROR -> {
                        if(isAdsLoad) return

                        (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
                        MyUtils.showToast(
                            context,
                            getString(R.string.failed_reward_ad_msg),
                            Toast.LENGTH_LONG
                        )
                    }
                    UnityAds.FinishState.COMPLETED -> {
                        AppConstant.AppValue.VIDEO_ADS_STATUS = 2
                        try {
                            callForEarnedReward((AppConstant.AppValue.VIDEO_ADS_STATUS).toString())
                        } catch (ex: Exception) {
                        }
                    }
                    else -> {
                        return
                    }
                }
            }

            // Marks Unity rewards failed, so later taps that land on Unity return at once; the
            // toast is suppressed once isAdsLoad is set.
            override fun onUnityAdsError(adUnitId: String) {
                if (activity == null) return
                isFailedToLoadUnityReward = true
                if(isAdsLoad) return

                (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
                MyUtils.showToast(context, getString(R.string.failed_reward_ad_msg),
                    Toast.LENGTH_LONG)
            }
        })

        unityRewardAdHelper!!.loadUnityRewordAd()
    }

    /**
     * Creates a new interstitial helper on every call and shows the ad as soon as it loads; the
     * reward is claimed when the ad is closed. A failed load only hides the overlay and shows the
     * toast.
     */
    private fun loadFacebookAdShow() {
        if (activity == null) return
        if (isFailedToLoadFacebookReward) {
            (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
            return
        }
        (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.VISIBLE

        rwdAds = FBInterstitialAdHelper(activity as MainActivity)
        rwdAds!!.loadFBAd(activity as MainActivity,
            object : FBInterstitialAdHelper.FBInterstitialAdListener {
                override fun onAdLoaded() {
                    (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
                    rwdAds?.showFBInterstialAd()
                }

                override fun onAdFailedToLoad() {
                    (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
                    MyUtils.showToast(context, getString(R.string.failed_reward_ad_msg),
                        Toast.LENGTH_LONG)
                }

                override fun onAdClosed() {
                    if (activity == null) return
                    AppConstant.AppValue.VIDEO_ADS_STATUS = 2
                    try {
                        callForEarnedReward((AppConstant.AppValue.VIDEO_ADS_STATUS).toString())
                    } catch (ex: Exception) {
                    }
                }
            }, getString(R.string.fb_interstitial_id))
    }

    /**
     * Loads a rewarded ad and shows it as soon as it loads. The reward is claimed from
     * onUserEarnedReward, not on close, and a failed load sets the Google failure flag.
     */
    private fun loadGoogleAdShow() {
        if (activity == null) return
        if (isFailedToLoadGoogleReward) {
            (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
            return
        }

        (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.VISIBLE

        googleRewardAdHelper = GoogleRewardVideoHelper(activity as MainActivity,
            object : GoogleRewardVideoHelper.RewardedAdCallbackListener {
                override fun onRewardedAdLoaded(rewardedAd: RewardedAd) {
                    AppConstant.AppValue.VIDEO_ADS_STATUS = 1
                    // The loaded ad's unit id becomes the faucet card's tag, as the Unity path
                    // does with its placement id.
                    cardFaucet?.tag = rewardedAd.adUnitId

                    (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
                    googleRewardAdHelper?.showRewardedVideo()
                }

                override fun onRewardedAdFailedToLoad() {
                    isFailedToLoadGoogleReward = true
                    (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
                    MyUtils.showToast(context, getString(R.string.failed_reward_ad_msg), Toast.LENGTH_LONG)
                }

                override fun onRewardedAdClosed() {}

                override fun onUserEarnedReward() {
                    if (activity == null) return
                    AppConstant.AppValue.VIDEO_ADS_STATUS = 2

                    try {
                        callForEarnedReward((AppConstant.AppValue.VIDEO_ADS_STATUS).toString())
                    } catch (ex: Exception) {
                    }
                }
            })
        googleRewardAdHelper!!.loadRewardedAd()
    }

}
