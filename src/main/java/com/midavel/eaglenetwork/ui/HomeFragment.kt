/*
 * Drives the home dashboard: it applies a dashboard response, from the host activity's intent or
 * fetched again, stores its settings and mining state in App.usp, and shows a mining countdown
 * whose timing values live in the shared MainActivity.App object. onStart chooses between resuming
 * a running session, applying the intent's dashboard, or resetting to idle and launching the
 * guide. setDashboard writes prefs first, because loadProcessView and startMining read them back
 * to work out elapsed and remaining seconds before asking MainActivity to run its timer. A
 * two-step ShowcaseView guide chains through onShowcaseViewDidHide and blocks scrolling while
 * shown, and further team pages load when the horizontal team list stops scrolling.
 */
package com.midavel.eaglenetwork.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.ChatRoomActivity
import com.midavel.eaglenetwork.LoadAboutUsDataActivity
import com.midavel.eaglenetwork.MainActivity
import com.midavel.eaglenetwork.MainActivity.App
import com.midavel.eaglenetwork.NewsListActivity
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.SpinnerActivity
import com.midavel.eaglenetwork.SplashScreenActivity
import com.midavel.eaglenetwork.TotalMiningActivity
import com.midavel.eaglenetwork.VideoPlayerActivity
import com.midavel.eaglenetwork.adapters.NewsListAdapter
import com.midavel.eaglenetwork.adapters.TeamListAdapter
import com.midavel.eaglenetwork.helper.AppConstant
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.eaglenetwork.model.ResponseModel.Dashboard
import com.midavel.eaglenetwork.model.ResponseModel.Guide
import com.midavel.eaglenetwork.model.ResponseModel.Mining
import com.midavel.eaglenetwork.model.ResponseModel.NewsDashboardData
import com.midavel.eaglenetwork.model.ResponseModel.UserData
import com.midavel.eaglenetwork.model.UserGuideItem
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.widgets.CustomButton
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.github.amlcurran.showcaseview.OnShowcaseEventListener
import com.github.amlcurran.showcaseview.ShowcaseView
import com.github.amlcurran.showcaseview.targets.ViewTarget
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Implements OnShowcaseEventListener so each guide step built in setGuideLine reports back here,
 * which lets the fragment chain the steps and toggle scroll blocking.
 */
class HomeFragment : Fragment(), OnShowcaseEventListener {
    /**
     * Chooses the guide text source in setGuideLine: non-null reads arrayList1, null reads
     * arrayList; whichever is used needs entries at indices 0 and 1 or the lookup throws.
     */
    var userGuideRes: String? = null
    /**
     * ShowcaseView targets built from view ids in onViewCreated: this one points at viewProcessing
     * (second guide step) and the next at clickStartMining (first guide step).
     */
    private var earningMining: ViewTarget? = null
    private var navigationStartMining: ViewTarget? = null
    private var btnUpgradePlan: CustomButton? = null
    private var btnStartReferring: CustomButton? = null
    private var imgNextStartReferring: ImageView? = null
    private var txtPlanTitle: CustomTextView? = null
    private var txtEagleHr: CustomTextView? = null
    private var txtAfterStopTime: CustomTextView? = null
    private var txtTotalMainEagle: CustomTextView? = null

    private var txtTotalActive: CustomTextView? = null
    private var clickStartMining: ImageView? = null
    private var clickFullScreen: ImageView? = null

    private var imgGraph: ImageView? = null
    /**
     * The guide step currently built by setGuideLine; null until then, and hidden when the
     * processing view is tapped or a start-mining response arrives.
     */
    private var sv: ShowcaseView? = null
    private var mContext: Context? = null
    /**
     * Set true once a start-mining response arrives; the next onShowcaseViewDidHide clears it and
     * opens the earnings step, and while it is true callUserGuid does not launch the guide.
     */
    var isGuideMode: Boolean = false
    var isShowGide: Boolean = false
    /**
     * Returned by the NestedScrollView touch listener, so true consumes every touch and freezes
     * scrolling; onShowcaseViewShow sets it and a non-guide-mode hide clears it.
     */
    private var isBlockedScrollView = false
    var arrayList1: ArrayList<UserGuideItem> = ArrayList()
    var arrayList: ArrayList<Guide>? = null
    private var llTeamView: LinearLayout? = null
    private var llNewsView: LinearLayout? = null
    private var circularProgressbar: ProgressBar? = null
    private var newsArrayList: ArrayList<NewsDashboardData>? = ArrayList()
    private var teamList: ArrayList<UserData>? = ArrayList()
    private var teamListAdapter: TeamListAdapter? = null
    private var listTeam: RecyclerView? = null
    private var listNews: RecyclerView? = null
    /**
     * True while another team page may be requested; cleared before each request so repeated idle
     * scroll events cannot send duplicates, and set again from the page size or on error.
     */
    private var isLoading1 = true
    private var isLastPage1 = false
    /**
     * Page number sent as currentPage in the team request; begins at 2 and grows by one after each
     * non-empty page.
     */
    private var currentPage = 2
    private var btnLoadMoreNews: CustomButton? = null
    private var progressLoadNews: ProgressBar? = null
    private var progressStartMining: ProgressBar? = null
    private lateinit var viewModel: HomeViewModel
    /**
     * Signed hourly rate label built from mining-plan-rate, e.g. 0.25 gives "+0.25" and 2.7 gives
     * "+2".
     */
    var miningEagle: String = ""
    /**
     * Set by setDashboard; onStart's second intent check uses it so the same intent dashboard is
     * not applied twice.
     */
    private var isDashboardApiCalled: Boolean = false
    private var fmVideoView: RelativeLayout? = null
    private var andExoPlayerView: YouTubePlayerView? = null
    /**
     * Captured once the embedded player is ready so onStop can pause it.
     */
    private var youTubePlayer: YouTubePlayer? = null
    private var loaderVideo: ProgressBar? = null
    private var cardFaucet: CardView? = null
    private var cardPowerup: CardView? = null
    private var cardTeamchat: CardView? = null

    /**
     * Sets up the host MainActivity's toolbar and bottom navigation for the home tab before
     * inflating: notifications, support chat and language buttons are shown, the eagle counter
     * hidden, icon1 marked selected, and menu item 0 disabled while items 1 to 3 stay enabled. The
     * casts throw if the host is not a MainActivity.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (getLifecycleActivity() as MainActivity).mFlNotifications!!.visibility = View.VISIBLE
        (getLifecycleActivity() as MainActivity).clickSupportChat!!.visibility = View.VISIBLE
        (getLifecycleActivity() as MainActivity).clickChangeLanguage!!.visibility = View.VISIBLE
        (getLifecycleActivity() as MainActivity).mActionBarTitle!!.text =
            getString(R.string.app_name)
        (getLifecycleActivity() as MainActivity).linearEagleCount!!.visibility = View.GONE

        (getLifecycleActivity() as MainActivity).icon1!!.setImageResource(R.drawable.home_selected)
        (getLifecycleActivity() as MainActivity).icon2!!.setImageResource(R.drawable.histyory)
        (getLifecycleActivity() as MainActivity).icon3!!.setImageResource(R.drawable.team)
        (getLifecycleActivity() as MainActivity).icon4!!.setImageResource(R.drawable.more)

        (getLifecycleActivity() as MainActivity).navView?.menu!!.getItem(0).isEnabled = false
        (getLifecycleActivity() as MainActivity).navView?.menu!!.getItem(1).isEnabled = true
        (getLifecycleActivity() as MainActivity).navView?.menu!!.getItem(2).isEnabled = true
        (getLifecycleActivity() as MainActivity).navView?.menu!!.getItem(3).isEnabled = true

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * mContext is kept here and later cast to MainActivity or Activity in many places, so those
     * paths depend on the fragment being attached first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Wires click handlers. It runs after onViewCreated has bound the view fields; the ?. calls
     * skip missing views, but the !! on the cards and the load-more button throw if those ids are
     * absent from the layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity's ViewModelStore, so the same HomeViewModel instance is shared by
        // every fragment of that activity.
        viewModel = ViewModelProvider(requireActivity() as ViewModelStoreOwner).get(
            HomeViewModel::class.java
        )

        btnStartReferring?.setOnClickListener(
            StartReferringClickListener(
            )
        )

        imgNextStartReferring?.setOnClickListener(
            NextStartReferringClickListener(
            )
        )
        clickStartMining?.setOnClickListener {

            // Taps are ignored while the shared timer is running, so a session cannot be restarted
            // mid-run.
            if (App.running) {
                return@setOnClickListener
            }

            // Spinner shown and button disabled so a second tap cannot post again;
            // miningStart.onError re-enables the button, while the success path leaves it
            // disabled.
            progressStartMining?.visibility = View.VISIBLE
            clickStartMining?.isEnabled = false
            clickStartMining?.isClickable = false
            // Clearing the schedule flag lets scheduleNotification set the reminders again once
            // miningStart succeeds.
            MainActivity.App.usp?.saveInt("isMiningScheduleSet", 0)
            val hashMap = HashMap<String, String>()
            // Posts an empty body; the reply is handled by miningStart, which stores the session
            // times and starts the countdown.
            EagleResetClient.cllPost(mContext!!, "api/start-mining", hashMap, miningStart)
            // Status is saved as running before the server answers; miningStart.onError writes it
            // back to 0.
            MainActivity.App.usp?.saveInt("mining-status", 1)
        }

        // Opens the web content screen with a title extra and the power-up page address in
        // urlData.
        cardPowerup!!.setOnClickListener {
            val intent = Intent(mContext, LoadAboutUsDataActivity::class.java)
            intent.putExtra("actionTitle", mContext?.resources?.getString(R.string.title_upgrade))
            intent.putExtra("urlData", "https://mining-app.example/news/power-up")
            mContext?.startActivity(intent)
        }

        // Started for a result with SPINNER_REQ; onActivityResult here only acts on request code
        // 100, so this result is not handled in this class.
        cardFaucet!!.setOnClickListener {
            val intent = Intent(
                requireContext(),
                SpinnerActivity::class.java
            )
            startActivityForResult(intent, AppConstant.AppValue.SPINNER_REQ)
        }

        // Request code 200 is likewise not acted on by onActivityResult here.
        cardTeamchat!!.setOnClickListener {
            val intent = Intent(getLifecycleActivity(), ChatRoomActivity::class.java)
            startActivityForResult(intent, 200)
        }

        // Any visible guide step is hidden first so it does not stay over the screen when
        // TotalMiningActivity opens.
        requireView().findViewById<View>(R.id.viewProcessing).setOnClickListener {

            if (sv != null) {
                if (sv?.isShowing!!) {
                    sv?.hide()
                }
            }

            requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    TotalMiningActivity::class.java
                )
            )
        }

        // The load-more button does not page here; it opens the full NewsListActivity instead.
        btnLoadMoreNews!!.setOnClickListener {

            startActivity(Intent(mContext, NewsListActivity::class.java))
        }

        val homeScreen: NestedScrollView = requireView().findViewById(R.id.homeScreen)
        // Returning isBlockedScrollView as the handled flag means the NestedScrollView sees no
        // touches, and so cannot scroll, while a guide step is showing.
        homeScreen.setOnTouchListener { view, motionEvent ->
            isBlockedScrollView
        }
    }

    /**
     * Repaints the plan widgets purely from prefs: graph image, hourly rate label, plan title,
     * start button icon and a provisional remaining time, then calls calculateEagle. The !! reads
     * throw if App.usp is null.
     */
    private fun loadProcessView() {
        Glide.with(requireActivity()).load(App.usp!!.getString("mining-graph"))
            .into(imgGraph!!)

        val planRate = App.usp?.getFloat("mining-plan-rate")!!

        // Rates below 1 keep their decimals and larger ones are truncated, e.g. 0.5 gives "+0.5"
        // and 2.9 gives "+2".
        miningEagle = if (planRate < 1) {
            "+$planRate"
        } else {
            "+${planRate.toInt()}"
        }

        txtEagleHr?.text = getString(R.string.hr_eagle, miningEagle)

        txtPlanTitle?.text = App.usp?.getString("mining-plan")

        val miniStatus = App.usp?.getInt("mining-status")

        // Status 1 shows the running eagle image, anything else (including a missing value) the
        // idle one.
        clickStartMining?.setImageResource(if (miniStatus != null && miniStatus == 1) R.drawable.eagle_start else R.drawable.eagle)

        // mining-time is stored in hours and converted to seconds, e.g. 24 gives 86400, which
        // calculateEagle shows as 24:00:00 until startMining replaces it with the true remainder.
        val midTime: Int = App.usp!!.getInt("mining-time")!!

        App.totalDurationInMillis = midTime * 3600L


        calculateEagle(requireActivity())
    }

    /**
     * Reads the session's start and stop stamps from prefs, derives its length in hours, the
     * per-second rate, elapsed and remaining seconds, and starts the host's timer when none is
     * running. Must run after mining-start, mining-stop, mining-rate and mining-time-zone are
     * saved.
     */
    private fun startMining() {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // miningStart saves the zone as "UTC"; Java's TimeZone.getTimeZone maps an unrecognised ID
        // to GMT.
        simpleDateFormat.timeZone = TimeZone.getTimeZone(App.usp?.getString("mining-time-zone"))
        // With either stamp empty there is no session to show, so the timer is left untouched.
        if (App.usp?.getString("mining-start")!! == "" ||
            App.usp?.getString("mining-stop")!! == ""
        ) {
            return
        }

        val date: Date = simpleDateFormat.parse(App.usp?.getString("mining-start")!!)!!
        val nextdate: Date = simpleDateFormat.parse(App.usp?.getString("mining-stop")!!)!!
        // One second is added before truncating to hours, so a stop stamp one second short of the
        // full span still counts it: 10:00:00 to 09:59:59 next day is 23:59:59, plus 1 s is 24 h.
        val diffTimeStamp: Long = nextdate.time - date.time + 1000

        App.usp?.saveInt(
            "mining-time",
            TimeUnit.MILLISECONDS.toHours(diffTimeStamp).toInt()
        )

        // Both the maximum and the secondary progress are the whole session in seconds, e.g. 24 h
        // gives 86400, so progress set from elapsed seconds fills the ring proportionally.
        circularProgressbar?.max = App.usp?.getInt("mining-time")!! * 3600
        circularProgressbar?.secondaryProgress = App.usp?.getInt("mining-time")!! * 3600

        // mining rate per second
        App.addEagleIntervalFix =
            App.usp?.getFloat("mining-rate")!!.toDouble() / (3600)

        val currentDate = Date(System.currentTimeMillis())
        val compareTimeStamp = currentDate.time
        // Elapsed seconds since the session started; negative if the device clock is earlier than
        // the start stamp.
        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(compareTimeStamp - date.time)
        App.seconds = seconds
        // Remaining seconds are the span minus elapsed, with negative elapsed clamped to 0, e.g. a
        // 24 h span with 1 h elapsed gives 82800 (23:00:00). The extra second added to
        // diffTimeStamp is not used here.
        App.totalDurationInMillis =
            TimeUnit.MILLISECONDS.toSeconds(
                nextdate.time - date.time -
                        if (compareTimeStamp - date.time >= 0) compareTimeStamp - date.time else 0
            )

        // isAdded guards the cast of mContext, and the running check keeps the host from starting
        // a second timer for this fragment.
        if (!App.running && isAdded) {
            (mContext as MainActivity).runTimer(this)
        }
    }

    /**
     * Binds all view fields; onActivityCreated and onStart use them afterwards, so this must
     * finish before either runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtAfterStopTime = view.findViewById(R.id.txtAfterStopTime)
        clickStartMining = view.findViewById(R.id.clickStartMining)
        loaderVideo = view.findViewById(R.id.loaderVideo)
        imgGraph = view.findViewById(R.id.imgGraph)
        andExoPlayerView = view.findViewById(R.id.andExoPlayerView)
        clickFullScreen = view.findViewById(R.id.clickFullScreen)
        txtPlanTitle = view.findViewById(R.id.txtPlanTitle)
        txtEagleHr = view.findViewById(R.id.txtEagleHr)
        btnUpgradePlan = view.findViewById(R.id.btnUpgradePlan)
        btnStartReferring = view.findViewById(R.id.btnStartReferring)
        imgNextStartReferring = view.findViewById(R.id.imgNextStartReferring)
        txtTotalMainEagle = view.findViewById<CustomTextView>(R.id.txtTotalMainEagle)
        txtTotalActive = view.findViewById<CustomTextView>(R.id.txtTotalActive)
        circularProgressbar = view.findViewById(R.id.circularProgressbar)
        llTeamView = view.findViewById(R.id.llTeamView)
        listTeam = view.findViewById(R.id.listTeam)
        listNews = view.findViewById(R.id.listNews)
        llNewsView = view.findViewById(R.id.llNewsView)
        btnLoadMoreNews = view.findViewById(R.id.btnLoadMoreNews)
        progressLoadNews = view.findViewById(R.id.progressLoadNews)
        progressStartMining = view.findViewById(R.id.progressStartMining)
        fmVideoView = view.findViewById(R.id.fmVideoView)

        // ViewTarget resolves the id through the activity, so the target views must be present in
        // the activity's view hierarchy when a guide step is shown.
        navigationStartMining = ViewTarget(R.id.clickStartMining, this.requireActivity())

        earningMining = ViewTarget(R.id.viewProcessing, this.requireActivity())

        cardFaucet = view.findViewById(R.id.cardFaucet)

        cardPowerup = view.findViewById(R.id.cardPowerup)
        cardTeamchat = view.findViewById(R.id.cardTeamchat)
        // The YouTube player is initialised here with VideoPlayerListener; setDashboard later
        // requests the ready player to load the home video.
        andExoPlayerView?.initialize(VideoPlayerListener())
    }

    /**
     * Applies a dashboard response: host badges, reward labels, plan and mining fields go into
     * prefs, the plan widgets are repainted, then the timer is resumed (status 1) or the fragment
     * resets to idle, followed by team list, news list and the home video. Prefs are written
     * before loadProcessView and startMining because both read them back.
     */
    private fun setDashboard(dashboard: ResponseModel.Dashboard) {
        isDashboardApiCalled = true
        // A non-empty ackPurchase is handed to the host's getListOfPurchases.
        if (dashboard.data.ackPurchase != null && dashboard.data.ackPurchase != ""){
            (mContext as MainActivity).getListOfPurchases(dashboard.data.ackPurchase)
        }
        (mContext as MainActivity).txtTotalNotification?.visibility =
            if (dashboard.data.notification_count == 0) View.GONE else View.VISIBLE
        (mContext as MainActivity).txtTotalNotification?.text =
            dashboard.data.notification_count.toString()

        (mContext as MainActivity).txtTotalSupportChat?.visibility =
            if (dashboard.data.unread_chat_count == 0) View.GONE else View.VISIBLE
        (mContext as MainActivity).txtTotalSupportChat?.text =
            (dashboard.data.unread_chat_count).toString()

        // Shown as active over total, e.g. 3 active of 10 gives "3/10".
        val refer = "${dashboard.data.active_referral}/${dashboard.data.total_referral}"


        App.activeUser = dashboard.data.active_referral

        txtTotalActive?.text = refer

        MainActivity.App.usp?.saveString(
            "mining-graph",
            dashboard.data.settings.homescreen_image
        )

        // Each reward is stored twice: a localized label, where a negative value becomes a charge
        // (e.g. "-5" gives the charge string with "5"), and the raw int. toInt throws
        // NumberFormatException if the value is not an integer string.
        App.usp?.saveString(
            "facebook-rwd",
            if (dashboard.data.settings.facebook_link_reward.toInt() < 0) getString(
                R.string.charge,
                dashboard.data.settings.facebook_link_reward.replace("-", "")
            ) else getString(R.string.rewards, dashboard.data.settings.facebook_link_reward)
        )
        // The int copy lets setAgainRewardsAndCharges rebuild the labels in a new language without
        // a new response.
        App.usp?.saveInt(
            "facebook_link_reward",
            dashboard.data.settings.facebook_link_reward.toInt()
        )


        App.usp?.saveString(
            "google-rwd",
            if (dashboard.data.settings.google_link_reward.toInt() < 0) getString(
                R.string.charge,
                dashboard.data.settings.google_link_reward.replace("-", "")
            ) else getString(R.string.rewards, dashboard.data.settings.google_link_reward)
        )
        App.usp?.saveInt("google_link_reward", dashboard.data.settings.google_link_reward.toInt())


        App.usp?.saveString(
            "email-rwd",
            if (dashboard.data.settings.email_link_reward.toInt() < 0) getString(
                R.string.charge,
                dashboard.data.settings.email_link_reward.replace("-", "")
            ) else getString(R.string.rewards, dashboard.data.settings.email_link_reward)
        )
        App.usp?.saveInt("email_link_reward", dashboard.data.settings.email_link_reward.toInt())


        App.usp?.saveString(
            "mobile-rwd",
            if (dashboard.data.settings.mobile_link_reward.toInt() < 0) getString(
                R.string.charge,
                dashboard.data.settings.mobile_link_reward.replace("-", "")
            ) else getString(R.string.rewards, dashboard.data.settings.mobile_link_reward)
        )

        App.usp?.saveInt("mobile_link_reward", dashboard.data.settings.mobile_link_reward.toInt())


        App.usp?.saveString("mining-plan", dashboard.data.plan.name)
        App.usp?.saveFloat("mining-plan-rate", dashboard.data.plan.earning_rate)

        // mining_time is in hours; loadProcessView and startMining turn it into seconds.
        App.usp?.saveInt("mining-time", dashboard.data.settings.mining_time.toInt())
        MainActivity.App.usp?.saveInt(
            "mining-status",
            dashboard.data.mining_status
        )

        // Balance kept in App.txtValue for calculateEagle and also saved as text under
        // total-mining.
        App.txtValue = dashboard.data.balance

        MainActivity.App.usp?.saveString(
            "total-mining",
            App.txtValue.toString()
        )

        val planRate = App.usp?.getFloat("mining-plan-rate")!!

        miningEagle = if (planRate < 1) {
            "+$planRate"
        } else {
            "+${planRate.toInt()}"
        }

        txtEagleHr?.text = getString(R.string.hr_eagle, miningEagle)

        txtPlanTitle?.text = App.usp?.getString("mining-plan")

        Glide.with(requireActivity()).load(App.usp!!.getString("mining-graph"))
            .into(imgGraph!!)

        // A running session's stamps and rate are saved first because startMining parses them from
        // prefs.
        if (dashboard.data.mining_status == 1) {

            App.usp?.saveString(
                "mining-start",
                dashboard.data.mining.start_time
            )
            App.usp?.saveString(
                "mining-stop",
                dashboard.data.mining.expire_time
            )
            App.usp?.saveFloat(
                "mining-rate",
                dashboard.data.mining.earning_rate.toFloat()
            )

            // The provisional repaint only happens when no timer runs; startMining always
            // recalculates the values but starts a timer only if none is running.
            if (!App.running) {
                loadProcessView()
            }
            startMining()
        } else {
            (mContext as MainActivity).runTimerStop()
            // The host's timer is stopped just before this; callUserGuid then resets the saved
            // state to idle and may launch the guide.
            callUserGuid()
        }
        // A null team hides the team panel; an empty list is hidden later by teamListUser.
        if (dashboard.data.team == null) {
            llTeamView!!.visibility = View.GONE
        } else {
            // move inactive members towards the end of the list
            var lastIdx = dashboard.data.team.size - 1
            // Bubble-style passes: any member with status 0 is swapped with the next one, and each
            // pass shrinks the range by one. Statuses [0,1,0,1] become [1,0,1,0] after the first
            // pass and [1,1,0,0] after the second. The LoginModel wrapper holds item j while slot
            // j is overwritten.
            var lastIdxTmp = lastIdx
            for (i in 0..lastIdxTmp - 1) {
                for (j in 0..lastIdx - 1) {
                    if(dashboard.data.team.get(j).status == 0){
                        val loginModel = ResponseModel.LoginModel(dashboard.data.team.get(j))
                        dashboard.data.team.set(j,dashboard.data.team.get(j+1))
                        dashboard.data.team.set(j+1,loginModel.data)
                    }
                }
                // Decrease the number of comparisons
                // for the next iteration
                lastIdx--
            }
            // teamList refers to the response's own list, so later team pages are appended to it.
            teamList = dashboard.data.team
            teamListUser()
        }
        // A null news list leaves the previous list and its panel as they were.
        if (dashboard.data.news != null) {
            newsArrayList = dashboard.data.news
            newsListData()
        }
        progressLoadNews?.visibility = View.GONE

        App.usp?.saveString(
            "user_name", dashboard.data.user.username
        )

        App.usp?.saveString("white-paper-url", dashboard.data.settings.white_paper_url)
        App.usp?.saveString("roles-url", dashboard.data.settings.roles_url)
        App.usp?.saveString("about-us-url", dashboard.data.settings.about_us_url)


        // The full-screen button passes the raw homescreen_video value; the player activity
        // receives it unparsed.
        clickFullScreen!!.setOnClickListener {
            startActivity(
                Intent(
                    getLifecycleActivity(),
                    VideoPlayerActivity::class.java
                ).putExtra(
                    "video_eagle",
                    dashboard.data.settings.homescreen_video
                )
            )
        }

        val videoId = dashboard.data.settings.homescreen_video

        // No video hides the panel, and the return skips the player setup below.
        if (videoId.isNullOrEmpty()) {
            fmVideoView!!.visibility = View.GONE
            return
        }

        // The prefix is chosen by whether the value contains "watch?"; only its length is used, to
        // cut the video id off the front, so the stored value must begin with that prefix.
        val useLink = if (videoId.contains("watch?")) {
            "https://www.youtube.com/watch?v="
        } else {
            "https://youtu.be/"
        }

        fmVideoView!!.visibility = View.VISIBLE

        // The callback runs once the embedded player is ready; the video is loaded at 0 seconds
        // and paused at once, so nothing plays until the user starts it.
        andExoPlayerView?.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(player: YouTubePlayer) {
                youTubePlayer = player
                loaderVideo!!.visibility = View.GONE
                val videoId = dashboard.data.settings.homescreen_video!!.substring(useLink.length)
                player.loadVideo(videoId, 0f)
                player.pause()
            }
        })
    }

    /**
     * Shows the team panel only for a non-empty list, attaches a new horizontal adapter, and swaps
     * in one paging scroll listener. clearOnScrollListeners is needed because setDashboard and
     * onStart both call this, and listeners would otherwise pile up and each request a page.
     */
    private fun teamListUser() {
        if (teamList != null) {
            llTeamView!!.visibility = if (teamList?.size!! > 0) View.VISIBLE else View.GONE
        } else {
            llTeamView!!.visibility = View.GONE
        }

        listTeam?.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        teamListAdapter = if (teamList != null) TeamListAdapter(mContext!!, teamList!!) else null
        listTeam?.adapter = teamListAdapter
        listTeam!!.clearOnScrollListeners()
        listTeam!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A page is only requested when scrolling settles and isLoading1 still allows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLoading1) {
                    loadNextPage()
                }
            }
        })
    }

    /**
     * isLoading1 is cleared before the request so further idle events wait for the reply.
     */
    private fun loadNextPage() {
        isLoading1 = false
        requestForTeam()
    }

    private fun requestForTeam() {

        val hashMap = HashMap<String, String>()
        hashMap["currentPage"] = currentPage.toString()

        EagleResetClient.cllPost(
            mContext!!,
            "api/get-team-detail-filter", hashMap, responseListenerTeamList
        )
    }

    /**
     * Team pages arrive in the same Dashboard shape, so only its team field is read.
     */
    private val responseListenerTeamList =
        object : EagleResponseHelper(mContext) { //passing null as a context
            override fun onSuccess(response: String) {
                val dashboardData =
                    Gson()
                        .fromJson(
                            response, Dashboard::class.java
                        )
                if (!dashboardData.data.team.isNullOrEmpty()) {

                    // A page of 10 or more means more may follow; fewer means this was the last
                    // page and no more requests are sent.
                    isLoading1 = dashboardData.data.team?.size!! >= 10
                    currentPage += 1
                    val arrayListItem = ArrayList<UserData>()


                    for (i in 0 until dashboardData.data.team!!.size) {
                        if (currentPage > 1) {
                            arrayListItem.add(dashboardData.data.team!![i])
                        } else {
                            teamList?.add(arrayListItem[i])
                        }
                    }

                    // New members are appended to teamList and the list adapter is told the whole
                    // data set changed.
                    if (currentPage > 1) {
                        teamList!!.addAll(arrayListItem)
                        if (!isLoading1) {
                            isLastPage1 = true
                        }
                    }


                    listTeam?.adapter?.notifyDataSetChanged()
                }
            }

            // Error 8 clears user data and restarts at the splash screen with CLEAR_TOP and
            // NEW_TASK, finishing the task's activities; 5 shows the close-app dialog; -1 is only
            // logged; any other code shows a toast. isLoading1 is restored so the next idle scroll
            // retries.
            override fun onError(error: Int, errorMsg: String) {
                if (error != -1 && error != 8 && error != 5) {
                    MyUtils.showToast(mContext, errorMsg, 0)
                } else if (error == 8) {
                    if (App.usp?.clearUserData() == true) {
                        MyUtils.showToast(mContext, errorMsg, 0)
                        val i = Intent(mContext, SplashScreenActivity::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        i.flags = i.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        mContext?.startActivity(i)
                        getLifecycleActivity()?.finishAffinity()
                    }
                } else if (error == 5) {
                    MyUtils.showAppCloseDialog(mContext as Activity, errorMsg)
                }
                isLoading1 = true
                Debug.e("HomeFragment", errorMsg)
            }
        }

    /**
     * Shows the news panel only when there are items and attaches a vertical adapter. Called only
     * after newsArrayList has been given a non-null list, which the !! relies on.
     */
    private fun newsListData() {
        (if (newsArrayList?.size!! > 0) View.VISIBLE else View.GONE).also {
            llNewsView!!.visibility = it
        }
        listNews?.layoutManager = LinearLayoutManager(mContext)
        listNews?.adapter = if (newsArrayList != null) NewsListAdapter(
            mContext!!,
            newsArrayList!!
        ) else null
    }

    /**
     * Decides how to show the screen on each start: resume a running session and possibly refetch
     * the dashboard, apply the dashboard carried in the host intent, or reset to idle and launch
     * the guide; language-dependent labels are rebuilt at the end.
     */
    override fun onStart() {
        super.onStart()
        // Restores the running flag that onPause saved in wasRunning.
        if (App.wasRunning) {
            App.running = true
        }
        scheduleNotification()
        // A saved status of 1 also counts as running, so a live session resumes even when no timer
        // ran before.
        if (!App.running && App.usp?.getInt("mining-status") != null && App.usp?.getInt(
                "mining-status"
            ) == 1
        ) {
            App.running = true
        }

        // The resume path: running is set back to false so startMining's check passes and runTimer
        // starts afresh, and any queued timerRunnable is removed first so two timers never tick at
        // once.
        if (App.running && App.usp?.getInt("mining-status") != null && App.usp?.getInt(
                "mining-status"
            ) == 1
        ) {

            Debug.e(
                "HomeFragment",
                "Started..${App.usp?.getInt("mining-status")}"
            )
            App.running = false

            if (App.timerRunnable != null) {
                App.handler.removeCallbacks(App.timerRunnable!!)
            }
            loadProcessView()
            teamListUser()
            startMining()

            // After an interruption the dashboard is fetched again, unless isOpenProfile is set;
            // that flag is reset here so it only skips one refresh.
            if (App.wasRunning && !App.isOpenProfile) {
                EagleResetClient.cllPost(
                    requireActivity(),
                    "api/get-dashboard",
                    HashMap<String, String>(), usedDashboard
                )
            } else {
                App.isOpenProfile = false
            }

        } else {

            // The intent dashboard is applied; a failing cast or setDashboard is caught and
            // printed so onStart continues.
            if ((mContext as Activity).intent.hasExtra("dashboard")) {
                Debug.e("HomeFragment", "Start Dashboard..")
                try {
                    setDashboard(
                        (mContext as Activity).intent.getSerializableExtra("dashboard") as Dashboard
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                callUserGuid()

            }

        }

        // Second chance to apply the intent dashboard when setDashboard has not run and no session
        // was interrupted, but only with saved status 1 and a response mining_status other than 0.
        if (!isDashboardApiCalled && !App.wasRunning) {
            if ((mContext as Activity).intent.hasExtra("dashboard") && (App.usp?.getInt(
                    "mining-status"
                ) != null && App.usp?.getInt(
                    "mining-status"
                ) == 1)
            ) {

                Debug.e("HomeFragment", "Start Dashboard..")
                val dashboardData =
                    (mContext as Activity).intent.getSerializableExtra("dashboard") as Dashboard
                try {
                    if (dashboardData.data.mining_status != 0) {
                        setDashboard(dashboardData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        setAgainRewardsAndCharges()
    }

    /**
     * After a language change (CHANGE_LANGUAGE == 1) the four reward labels are rebuilt from their
     * stored ints in the current language, then the flag goes back to 0 so this runs once per
     * change. A stored -5 becomes the charge string with "5".
     */
    private fun setAgainRewardsAndCharges() {

        if (AppConstant.AppValue.CHANGE_LANGUAGE == 1) {
            AppConstant.AppValue.CHANGE_LANGUAGE = 0

            val rewordFacebook =
                App.usp?.getInt("facebook_link_reward")!!
            val rewordGoogle =
                App.usp?.getInt("google_link_reward")!!
            val rewordEmail =
                App.usp?.getInt("email_link_reward")!!
            val rewordMobile =
                App.usp?.getInt("mobile_link_reward")!!


            App.usp?.saveString(
                "facebook-rwd",
                if (rewordFacebook < 0) getString(
                    R.string.charge,
                    rewordFacebook.toString().replace("-", "")
                ) else getString(R.string.rewards, rewordFacebook.toString())
            )


            App.usp?.saveString(
                "google-rwd",
                if (rewordGoogle < 0) getString(
                    R.string.charge,
                    rewordGoogle.toString().replace("-", "")
                ) else getString(R.string.rewards, rewordGoogle.toString())
            )


            App.usp?.saveString(
                "email-rwd",
                if (rewordEmail < 0) getString(
                    R.string.charge,
                    rewordEmail.toString().replace("-", "")
                ) else getString(R.string.rewards, rewordEmail.toString())
            )


            App.usp?.saveString(
                "mobile-rwd",
                if (rewordMobile < 0) getString(
                    R.string.charge,
                    rewordMobile.toString().replace("-", "")
                ) else getString(R.string.rewards, rewordMobile.toString())
            )
        }
    }

    /**
     * running is snapshotted into wasRunning and then cleared; onStart reads the snapshot back.
     */
    override fun onPause() {
        super.onPause()
        App.wasRunning = App.running
        App.running = false
    }

    override fun onStop() {
        super.onStop()
        // The video is paused, not released, so it can resume when the fragment starts again.
        youTubePlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player view is released only when the fragment itself is destroyed.
        andExoPlayerView?.release()
    }

    /**
     * Handles the start-mining reply: saves the session stamps with a UTC zone and the rate, sets
     * guide mode, switches the icon, starts the countdown and schedules reminders.
     */
    private val miningStart: EagleResponseHelper = object : EagleResponseHelper(mContext) {
        override fun onSuccess(response: String) {
            Debug.i("HomeFragment", "Click started..")
            val dash = Gson().fromJson(
                response, Mining::class.java
            )

            // The stamps are read in UTC by startMining's SimpleDateFormat.
            MainActivity.App.usp?.saveString("mining-time-zone", "UTC")
            MainActivity.App.usp?.saveString("mining-start", dash.data.start_time)
            MainActivity.App.usp?.saveString("mining-stop", dash.data.expire_time)
            MainActivity.App.usp?.saveFloat("mining-rate", dash.data.earning_rate)

            sv?.hide()
            // Guide mode makes callUserGuid skip the guide and sends the next guide hide to the
            // earnings step.
            isGuideMode = true
            clickStartMining?.setImageResource(R.drawable.eagle_start)
            startMining()
            // The schedule flag was cleared by the click handler, so the reminders are set again
            // here.
            scheduleNotification()

            progressStartMining?.visibility = View.GONE
        }

        // On failure the saved status goes back to 0 and the start button is re-enabled; code 8
        // also clears user data and restarts at the splash screen. Code 5 gets no dialog here.
        override fun onError(error: Int, errorMsg: String) {
            if (error != -1 && error != 8 && error != 5) {
                MyUtils.showToast(mContext, errorMsg, 0)
            } else if (error == 8) {
                if (MainActivity.App.usp?.clearUserData() == true) {
                    MyUtils.showToast(mContext, errorMsg, 0)
                    val i = Intent(mContext, SplashScreenActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    i.flags = i.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                    mContext?.startActivity(i)
                    (mContext as MainActivity).finishAffinity()
                }
            }
            Debug.e("HomeFragment", errorMsg)
            sv?.hide()
            isGuideMode = true
            progressStartMining?.visibility = View.GONE
            MainActivity.App.usp?.saveInt("mining-status", 0)
            clickStartMining?.isEnabled = true
            clickStartMining?.isClickable = true
        }
    }

    /**
     * Applies a refetched dashboard; both callbacks return early once the fragment has no
     * activity, so replies arriving after detach are dropped.
     */
    private val usedDashboard: EagleResponseHelper =
        object : EagleResponseHelper(getLifecycleActivity()) { //passing null as a context
            override fun onSuccess(response: String) {
                if (getLifecycleActivity() == null) {
                    return
                }
                val dashboardData =
                    Gson()
                        .fromJson(
                            response,
                            ResponseModel.Dashboard::class.java
                        )
                setDashboard(dashboardData)
            }

            override fun onError(error: Int, errorMsg: String) {
                if (getLifecycleActivity() == null) {
                    return
                }
                if (error != -1 && error != 8 && error != 5) {
                    MyUtils.showToast(mContext, errorMsg, 0)
                } else if (error == 8) {
                    if (MainActivity.App.usp?.clearUserData() == true) {
                        MyUtils.showToast(requireContext(), errorMsg, 0)
                        val i = Intent(mContext, SplashScreenActivity::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        i.flags = i.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        requireActivity().startActivity(i)
                        requireActivity().finishAffinity()
                    }
                } else if (error == 5) {
                    MyUtils.showAppCloseDialog(getLifecycleActivity() as Activity, errorMsg)
                }
                Debug.e("HomeFragment", errorMsg)
            }
        }

    /**
     * Only request code 100 with RESULT_OK is handled, and it shows the guide unless a session was
     * interrupted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (!App.wasRunning) {
                callUserGuid()
            }
        }
    }

    /**
     * Builds one guide step with a hidden inflated button as its end button. "mining_button"
     * targets the start button with guide message 1; any other value targets the processing view
     * with message 0 and hides on an outside touch. Both steps report to this fragment's listener
     * callbacks.
     */
    fun setGuideLine(button: String) {
        val view: CustomButton =
            (mContext as MainActivity).layoutInflater.inflate(
                R.layout.view_custom_button,
                null
            ) as CustomButton
        view.visibility = View.GONE
        view.text = if (button == "mining_button") {
            mContext?.getString(R.string.start_mining)
        } else {
            mContext?.getString(R.string.cancel)
        }

        if (button == "mining_button") {
            sv = ShowcaseView.Builder(mContext as MainActivity)
                .withMaterialShowcase()
                .setTarget(navigationStartMining)
                .setContentTitle("")
                .setStyle(R.style.CustomShowcaseTheme3)
                .setContentText(
                    HtmlCompat.fromHtml(
                        if (userGuideRes != null) arrayList1[1].message!! else arrayList?.get(1)!!.message,
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                )
                .setShowcaseEventListener(this@HomeFragment)
                .replaceEndButton(view as Button)
                .build()
        } else {
            sv = ShowcaseView.Builder(mContext as MainActivity).withNewStyleShowcase()
                .setTarget(earningMining)
                .setContentTitle("")
                .setStyle(R.style.CustomShowcaseTheme3)
                .setContentText(
                    HtmlCompat.fromHtml(
                        if (userGuideRes != null) arrayList1[0].message!! else arrayList?.get(0)!!.message,
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                )
                .hideOnTouchOutside()
                .setShowcaseEventListener(this@HomeFragment)
                .replaceEndButton(view as Button)
                .build()
        }
    }

    override fun onShowcaseViewHide(showcaseView: ShowcaseView) {
        Debug.e("HomeFragment", "")
    }

    /**
     * In guide mode the first step's hide opens the earnings step; otherwise scrolling is
     * unblocked.
     */
    override fun onShowcaseViewDidHide(showcaseView: ShowcaseView) {
        Debug.e("HomeFragment", "")
        if (isGuideMode) {
            isGuideMode = false
            this.setGuideLine("earning_button")
        } else {
            isBlockedScrollView = false
        }
    }

    override fun onShowcaseViewShow(showcaseView: ShowcaseView) {
        Debug.e("HomeFragment", "")
        // Scrolling is blocked while any step is visible.
        isBlockedScrollView = true
    }

    override fun onShowcaseViewTouchBlocked(motionEvent: MotionEvent) {
        Debug.e("HomeFragment", "")
    }

    /**
     * Repaints the ring, balance and remaining time from the shared App values; it reads them and
     * changes none of them.
     */
    fun calculateEagle(fActivity: Activity) {
        circularProgressbar?.progress = App.seconds.toInt()

        // Balances of 99999 or more drop decimals, e.g. 123456.78 shows "123457"; smaller ones
        // keep four with a dot separator, e.g. 12.5 shows "12.5000".
        if (App.txtValue >= 99999) {
            txtTotalMainEagle?.text = DecimalFormat("#").format(MainActivity.App.txtValue)
        } else {
            txtTotalMainEagle?.text =
                String.format(
                    Locale.US,
                    "%.4f",
                    MainActivity.App.txtValue
                )
        }

        // Splits remaining seconds into h:mm:ss, e.g. 82800 gives "23:00:00" and 3725 gives "
        // 1:02:05", since %2d pads the hour with a space.
        val hms = String.format(
            "%2d:%02d:%02d",
            TimeUnit.SECONDS.toHours(App.totalDurationInMillis),
            TimeUnit.SECONDS.toMinutes(App.totalDurationInMillis) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(App.totalDurationInMillis)),
            TimeUnit.SECONDS.toSeconds(App.totalDurationInMillis) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(App.totalDurationInMillis))
        )

        txtAfterStopTime?.text =
            HtmlCompat.fromHtml(fActivity.getString(R.string.mining_stop_time, hms), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Resets the shared and saved state to an idle session, clears the reminder flag, repaints
     * from prefs, then posts CallUserGuidRunnable on the UI thread unless guide mode is already
     * set. Exceptions from the post are caught and printed.
     */
    fun callUserGuid() {
        App.seconds = 0
        App.wasRunning = false
        App.running = false
        App.usp?.saveInt("isMiningScheduleSet", 0)
        App.usp?.saveInt("mining-status", 0)
        this.loadProcessView()
        try {
            if (isGuideMode) {
                return
            }
            (getLifecycleActivity())?.runOnUiThread(CallUserGuidRunnable(this@HomeFragment))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets local reminders once per session: while isMiningScheduleSet is 1 it returns at once.
     * Each of the 11 offsets is multiplied by 10 and added to the remaining count, e.g. 6 adds 60
     * and 14040 adds 140400, with the array index passed as the reminder's id.
     */
    private fun scheduleNotification() {
        if (App.usp?.getInt("isMiningScheduleSet") != null && App.usp?.getInt(
                "isMiningScheduleSet"
            ) == 1
        ) {
            return
        }
        val alramTime = intArrayOf(6, 360, 720, 1440, 2880, 4320, 4680, 5400, 6840, 9720, 14040)
        for (i in alramTime.indices) {
            Debug.e("HomeFragment", "${alramTime[i]} == $i")
            (mContext as MainActivity).setLocalReminderNotification(
                App.totalDurationInMillis +
                        alramTime[i] * 10, i
            )
        }
        // The flag keeps later onStart calls from scheduling again until callUserGuid or a start
        // click clears it.
        App.usp?.saveInt("isMiningScheduleSet", 1)
    }

}
