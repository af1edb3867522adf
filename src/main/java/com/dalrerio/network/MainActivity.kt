/*
 * Hosts the bottom-navigation shell: onCreate binds the views, connects the nav host's controller
 * to the bottom bar and creates the shared preferences wrapper. It then asks for a push token or
 * the user profile only when none has been stored yet. runTimer drives a self-reposting runnable
 * on the App object's main-thread Handler that grows App.txtValue and asks one passed fragment to
 * recalculate, until the elapsed hours reach the stored "mining-time". Play Billing tokens are
 * acknowledged, reported to the server, consumed and logged to Analytics, in that chain of
 * callbacks. Result launchers restart the screen, clear the notification badge or jump home when
 * the launched screen returns RESULT_OK.
 */
package com.dalrerio.network

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.midavel.widgets.CustomButton
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.ads.MyAds
import com.dalrerio.network.helper.AppConstant
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.model.UserProfileResponse
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.dalrerio.network.service.AlarmReceiver
import com.dalrerio.network.ui.HistoryFragment
import com.dalrerio.network.ui.HomeFragment
import com.dalrerio.network.ui.ProfileFragment
import com.dalrerio.network.ui.TeamFragment
import com.dalrerio.network.ui.user.WitnessClubFragment
import com.facebook.CallbackManager
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * These top-level values live for the whole process, apart from any activity instance; in this
 * file only isHomeFragmentVisible is read, by runTimer when mining time runs out.
 */
var balance = 0.0
var balancePhase2 = 0.0
var isHomeFragmentVisible = false
var redeemBalance = 0.0
var redeemBalancePhase2 = 0.0
var stake_emission = 0.0
var utc_current_time = ""
var utc_current_time_phase2 = ""
var last_redeem = ""
var last_redeem_phase2 = ""
var total_redeem = 0.0
var total_redeem_phase2 = 0.0
var isHistoryFragmentVisible = false
var isDataSet = 0
var isChatRoomFragmentVisible = false


class MainActivity : AppCompatActivity() {

    var navView: BottomNavigationView? = null
    var navHostFragment: NavHostFragment? = null
    var icon1: ImageView? = null
    var icon2: ImageView? = null
    var icon3: ImageView? = null
    var icon4: ImageView? = null
    var mActionBarTitle: TextView? = null

    var fragment: Fragment? = null
    var mFlNotifications: FrameLayout? = null
    var txtTotalNotification: CustomTextView? = null
    private var designBottomSheet: RelativeLayout? = null
    private var clickCopyCode: CustomTextView? = null
    private var imgBtnCopy: ImageView? = null
    private var btnShareCode: CustomButton? = null
    private var clickClose: ImageView? = null
    var clickSupportChat: FrameLayout? = null
    var linearEagleCount: LinearLayout? = null
    var icNotification: ImageView? = null
    var clickViewStatistics: ImageView? = null
    private var btnReferCode: CustomButton? = null
    private var txtActionbarEagleCount: TextView? = null
    var txtTotalSupportChat: CustomTextView? = null
    var mProgressLinkedAccount: LinearLayout? = null
    private var lblPolicy: CustomTextView? = null

    private var myAds: MyAds? = null

    /**
     * Every onActivityResult call is forwarded to this Facebook callback manager first, so a
     * Facebook login started from this activity receives its result.
     */
    var callbackManager: CallbackManager = CallbackManager.Factory.create()
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Set only by refreshCurrentActivity, so that the onDestroy of the instance being replaced
     * leaves the shared timer posted.
     */
    private var isChangeLanguage = false
    /**
     * Only logs the response code; acknowledging and consuming happen through getListOfPurchases,
     * using a token that its caller supplies.
     */
    private val purchaseUpdateListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            Debug.v(
                App.TAG,
                "billingResult responseCode : " + billingResult.responseCode
            )
        }
    private var billingClient: BillingClient? = null
    /**
     * Both callbacks are empty, so the server's reply to the acknowledgement report is ignored,
     * whether it succeeds or fails.
     */
    private val updateAckToServerResponse: EagleResponseHelper = object : EagleResponseHelper(
        this
    ) {
        override fun onSuccess(response: String) {}
        override fun onError(flag: Int, errorMsg: String) {}
    }

    /**
     * On RESULT_OK the whole activity is recreated; initView launches StatisticsActivity through
     * it, and the property is public.
     */
    val refreshMainActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            refreshCurrentActivity()
        }
    }


    /**
     * Each time the sheet reaches the expanded state, the code label is refilled from the stored
     * user_name, so the copy button and the label show the latest name saved by
     * responseListenerProfile.
     */
    private val bottomSheetCallBack: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                if (clickCopyCode != null) {
                    clickCopyCode!!.setText(App.usp?.getString("user_name"))
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Only a RESULT_OK from the notification screen clears and hides the badge; any other result
     * leaves the count as it was.
     */
    private val notificationCount = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            txtTotalNotification!!.text = ""
            txtTotalNotification!!.visibility = View.GONE
        }
    }

    /**
     * Runs only when both navHostFragment and the fragment field are set. The dashboard request is
     * posted to navView so that it runs after the navigate call, and only when fragment is a
     * HomeFragment, whose usedDashboard listener gets the response.
     */
    val homeNavigate = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            Debug.e(App.TAG, "--------Dashboard call navigation--------")
            if (navHostFragment != null && fragment != null) {
                navHostFragment!!.navController.navigate(R.id.navigation_home)
                navView?.post(Runnable {
                    if (fragment is HomeFragment) {
                        EagleResetClient.cllPost(
                            getActivity(),
                            "api/get-dashboard", HashMap(),
                            (fragment as HomeFragment).usedDashboard
                        )
                    }
                })
            } else Debug.e(App.TAG, "--------Not call navigation--------")
        }
    }

    /**
     * This single object is shared by every MainActivity instance, so timer progress, the
     * preference wrapper and the sheet behavior outlive the restart done by
     * refreshCurrentActivity.
     */
    object App {
        /**
         * Bound to the main looper, so every timer tick and its UI updates run on the UI thread.
         */
        val handler: Handler = Handler(Looper.getMainLooper())
        var timerRunnable: Runnable? = null
        /**
         * Incremented once per tick; runTimer converts it with TimeUnit.SECONDS to decide when
         * mining time is over.
         */
        var seconds: Long = 0
        /**
         * txtCurrentValue is reset from seconds on each runTimer call. txtValue is the running
         * total shown in the action bar: it is seeded from the dashboard extra and saved by
         * onPause as "total-mining".
         */
        var txtCurrentValue = 0.0
        var txtValue = 0.0
        var TAG = "Main Activity"

        var sheetBehavior: BottomSheetBehavior<RelativeLayout>? = null
        var usp: UserSharePreferences? = null
        /**
         * Added to both txtValue and txtCurrentValue on every tick.
         */
        var addEagleIntervalFix = 0.000138889

        /**
         * Decremented once per tick by runTimer.
         */
        var totalDurationInMillis: Long = 86400
        var activeUser = 0
        /**
         * Set true by runTimer; onCreate, onPause and onDestroy set it back to false.
         */
        var running = false
        var isMoreMenuScree = false

        /**
         * False from onCreate and onStart until onDestroy sets it to true.
         */
        var isNotActiveScreen = false
    }

    /**
     * The reply is ignored on success. On error, flag 13 opens the force-download dialog, flags
     * -1, 8 and 5 show nothing, and any other flag shows a toast; every error is logged.
     */
    private val responseListenerDeviceToken: EagleResponseHelper =
        object : EagleResponseHelper(this@MainActivity) {
            override fun onSuccess(response: String) {
            }

            override fun onError(flag: Int, errorMsg: String) {
                if (flag == 13) {
                    MyUtils.showForceDownloadDialog(getActivity(), errorMsg)
                } else if (flag != -1 && flag != 8 && flag != 5) {
                    MyUtils.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT)
                }
                Debug.e(App.TAG, errorMsg)
            }
        }

    /**
     * Restarts by launching this activity's own intent and finishing, with
     * overridePendingTransition(0, 0) around startActivity to suppress both animations. The
     * CHANGE_LANGUAGE flag and isChangeLanguage are set first, so onDestroy skips runTimerStop.
     */
    private fun refreshCurrentActivity() {
        isChangeLanguage = true
        AppConstant.AppValue.CHANGE_LANGUAGE = 1
        overridePendingTransition(0, 0)
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Inside the anonymous listener objects below, this refers to the listener, so they call this
     * method to reach the activity.
     */
    fun getActivity(): MainActivity {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Clears the shared flags on every creation, including the restart done by
        // refreshCurrentActivity.
        App.isNotActiveScreen = false
        App.running = false
        initView()
        // Seeds the running total from the dashboard balance; the cast throws if the "dashboard"
        // extra is of another type.
        if (intent.hasExtra("dashboard")) {
            App.txtValue =
                (intent.getSerializableExtra("dashboard") as ResponseModel.Dashboard).data.balance
        }

        navView = findViewById(R.id.nav_view)
        // The layout must contain the nav host fragment, because its controller is read with !!
        // straight away.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        val navController = navHostFragment!!.navController
        navView!!.setupWithNavController(navController)
        icon1 = findViewById(R.id.icon1)
        icon2 = findViewById(R.id.icon2)
        icon3 = findViewById(R.id.icon3)
        icon4 = findViewById(R.id.icon4)
        // Built on the application context so the shared object does not hold this activity; it
        // must be set before runTimer, which reads "mining-time" through it with !!.
        App.usp = UserSharePreferences(this.applicationContext.getSharedPreferences("myPrf", Context.MODE_PRIVATE))
        myAds = MyAds(this@MainActivity)
        // sendDeviceToken saves the fetched token under this same key, so once a token is stored
        // this call is skipped on later launches.
        if (App.usp?.getString("device-token-firebase") == "") {
            sendDeviceToken()
        }
        // responseListenerProfile saves "my-id" from the profile, so the profile is requested only
        // while the stored id is still -1.
        if (App.usp?.getInt("my-id")!! == -1) {
            EagleResetClient.cllPost(
                getActivity(),
                "api/get-profile", HashMap(), responseListenerProfile
            )
        }
        if (clickClose != null) {
            clickClose!!.setOnClickListener { App.sheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED) }
        }
        if (btnShareCode != null) {
            // Disabling the button right away keeps a second tap from opening another chooser;
            // onResume enables it again.
            btnShareCode!!.setOnClickListener {
                btnShareCode?.setEnabled(false)
                // The referral code in the text is the stored user_name upper-cased with the
                // default locale.
                val shareUrl = ("#Zephyrix \n\n"
                        + "Download Zephyrix Mining app at https://zephyrix.example\n\n"
                        + "Zephyrix is a New Cryptocurrency with an Elevated Proof of Stake (Epos) Blockchain Launched February 2021\n\n"
                        + "Did you missed mining Bitcoin since 2009? Don't miss out again!\n\n"
                        + "Join to mine for free without any hardware.\n\n"
                        + "Free mining of Zephyrix No Internet needed to mine Zephyrix No battery drain No data drain\n\n"
                        + "Use my referral code: "
                        + App.usp?.getString("user_name").toString().uppercase(Locale.getDefault())
                        + "\n\n"
                        + "Register with Facebook or email or your number at ....\n\n"
                        + "https://zephyrix.example")
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                sendIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    resources.getString(R.string.share_content_subject1)
                )
                startActivity(Intent.createChooser(sendIntent, "Share using"))
            }
        }

        // The client is built here but connects only in getListOfPurchases; onDestroy ends the
        // connection.
        billingClient = BillingClient.newBuilder(this@MainActivity)
            .setListener(purchaseUpdateListener).enablePendingPurchases().build()

        mFirebaseAnalytics = Firebase.analytics
    }

    /**
     * Opens a new connection on each call and acknowledges the token only when setup returns OK.
     * Any other setup result, and a later disconnect, are only logged or ignored, with no retry.
     */
    fun getListOfPurchases(purchaseToken: String) {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    handleAcknowledgePurchase(purchaseToken)
                }
            }

            override fun onBillingServiceDisconnected() {
                Debug.d(App.TAG, "onBillingServiceDisconnected")
            }
        })
    }

    /**
     * The acknowledge callback reports to the server and then starts consumption, whatever code
     * the acknowledgement returned; both steps are asynchronous.
     */
    private fun handleAcknowledgePurchase(purchaseToken: String) {
        Debug.v(App.TAG, "handlePurchase : $purchaseToken")
        val acknowledgePurchaseParams = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient?.acknowledgePurchase(
            acknowledgePurchaseParams
        ) { billingResult ->
            updateAckToServer(purchaseToken)
            handleConsumedPurchases(purchaseToken)
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            Debug.v(App.TAG, "response code: $responseCode")
            Debug.v(App.TAG, "debugMessage : $debugMessage")
            Debug.v(App.TAG, "Purchase Token : $purchaseToken")
        }
    }

    /**
     * Consumption is asynchronous; its callback logs the result and sends a "product_purchase"
     * Analytics event.
     */
    private fun handleConsumedPurchases(purchaseToken: String) {
        billingClient?.consumeAsync(
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
        )
        { billingResult: BillingResult, _: String ->
            Debug.v(App.TAG, "Purchase Token : $purchaseToken")
            Debug.v(App.TAG, "response code: " + billingResult.responseCode)
            Debug.v(App.TAG, "debugMessage : " + billingResult.debugMessage)
            // The event is logged whether consumption succeeded or failed, because the response
            // code is only recorded as "purchaseStatus".
            val bundle = Bundle()
            bundle.putString(
                "username",
                App.usp?.getString("user_name").toString()
            )
            bundle.putString("purchasePlanApiPayType", "Upgrade with Google Play")
            bundle.putString("purchaseToken", purchaseToken)
            bundle.putString("purchaseStatus", billingResult.responseCode.toString())
            bundle.putString("purchaseDebugMessage", billingResult.debugMessage)
            bundle.putString("deviceType", "Android")
            bundle.putString("fromDashboard", "Yes")
            mFirebaseAnalytics.logEvent("product_purchase", bundle)
        }
    }

    /**
     * Posts the token to the server; updateAckToServerResponse discards the reply.
     */
    private fun updateAckToServer(purchaseToken: String) {
        val map: MutableMap<String, String> = HashMap()
        map["purchaseToken"] = purchaseToken
        EagleResetClient.cllPost(
            this@MainActivity,
            "api/ack-update-to-server", map, updateAckToServerResponse
        )
    }

    /**
     * Must run after setContentView: each view is dereferenced with !!, so every id below must
     * exist in activity_main.
     */
    private fun initView() {
        mFlNotifications = findViewById(R.id.flNotifications)
        txtTotalNotification = findViewById(R.id.txtTotalNotification)
        mActionBarTitle = findViewById(R.id.actionBarTitle)
        designBottomSheet = findViewById(R.id.design_bottom_sheet)
        linearEagleCount = findViewById(R.id.linearEagleCount)
        clickCopyCode = findViewById(R.id.clickCopyCode)
        imgBtnCopy = findViewById(R.id.imgBtnCopy)
        btnReferCode = findViewById(R.id.btnReferCode)
        btnShareCode = findViewById(R.id.btnShareCode)
        clickClose = findViewById(R.id.clickClose)
        clickSupportChat = findViewById(R.id.clickSupportChat)
        txtTotalSupportChat = findViewById(R.id.txtTotalSupportChat)
        txtActionbarEagleCount = findViewById(R.id.txtActionbarEagleCount)
        mProgressLinkedAccount = findViewById(R.id.progressLinkedAccount)
        lblPolicy = findViewById(R.id.lblPolicy)
        clickViewStatistics = findViewById(R.id.clickViewStatistics)
        icNotification = findViewById(R.id.icNotification)

        // Each new instance replaces the shared behavior with one for its own sheet and registers
        // the expand callback on it.
        App.sheetBehavior = BottomSheetBehavior.from(designBottomSheet!!)
        App.sheetBehavior!!.addBottomSheetCallback(bottomSheetCallBack)

        // Launched through notificationCount so that a RESULT_OK from the notification screen
        // clears the badge.
        mFlNotifications!!.setOnClickListener {
            val mIntent = Intent(
                this@MainActivity,
                NotificationActivity::class.java
            )
            notificationCount.launch(mIntent)
        }

        // Copies whatever the label shows, which the sheet callback fills with user_name on
        // expand.
        imgBtnCopy!!.setOnClickListener {
            setClipboard(
                this@MainActivity, clickCopyCode!!.text.toString()
            )
        }
        // If no app handles the intent from getOpenTelegramIntent, the web address is tried next;
        // a failure there is only printed.
        clickSupportChat!!.setOnClickListener {
            try {
                startActivity(getOpenTelegramIntent(getActivity()))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://www.telegram.me/ZephyrixApp")
                        )
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        // The span runs from 0 to the full string length, so the whole label is underlined; the
        // same is done for the terms label.
        val spannableString = SpannableString(getString(R.string.privacy_policy_link))
        spannableString.setSpan(
            UnderlineSpan(), 0,
            getString(R.string.privacy_policy_link).length, 0
        )
        findViewById<CustomTextView>(R.id.lblPPClick).text = spannableString

        val spannableStringTc = SpannableString(getString(R.string.tc_link))
        spannableStringTc.setSpan(
            UnderlineSpan(), 0,
            getString(R.string.tc_link).length, 0
        )
        findViewById<CustomTextView>(R.id.lblTcClick).text = spannableStringTc

        // Passes exactly the two extras that LoadAboutUsDataActivity reads: the title and the page
        // address.
        findViewById<CustomTextView>(R.id.lblTcClick).setOnClickListener {
            val intent = Intent(this@MainActivity, LoadAboutUsDataActivity::class.java)
            intent.putExtra("actionTitle", this.getResources().getString(R.string.tc_link))
            intent.putExtra(
                "urlData",
                this.getResources().getString(R.string.link_terms_and_conditions)
            )
            startActivity(intent)
        }

        findViewById<CustomTextView>(R.id.lblPPClick).setOnClickListener {
            val intent = Intent(this@MainActivity, LoadAboutUsDataActivity::class.java)
            intent.putExtra(
                "actionTitle",
                this.getResources().getString(R.string.privacy_policy_link)
            )
            intent.putExtra(
                "urlData",
                this.getResources().getString(R.string.link_privacy_policy)
            )
            startActivity(intent)
        }

        // Goes through refreshMainActivity, so a RESULT_OK from statistics recreates this
        // activity.
        clickViewStatistics?.setOnClickListener {
            refreshMainActivity.launch(
                Intent(
                    getActivity(),
                    StatisticsActivity::class.java
                )
            )
        }
    }

    private fun setClipboard(mContext: Context, text: String) {
        val clipboard =
            mContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        val msgCode = getString(R.string.msg_code_copied)
        MyUtils.showToast(this@MainActivity, msgCode, Toast.LENGTH_SHORT)
    }

    /**
     * getPackageInfo throws NameNotFoundException when a package is missing: the official Telegram
     * package is checked first, then a second client package. Either one yields the tg: intent; if
     * neither is installed the outer catch returns the web intent.
     */
    private fun getOpenTelegramIntent(context: Context): Intent {
        var intent: Intent
        try {
            try {
                context.packageManager.getPackageInfo("org.telegram.messenger", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                context.packageManager.getPackageInfo("org.thunderdog.challegram", 0)
            }
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("tg://resolve?domain=ZephyrixApp")
            )
        } catch (e: Exception) {
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://www.telegram.me/ZephyrixApp")
            )
        }
        return intent
    }

    override fun onStart() {
        super.onStart()
        App.isNotActiveScreen = false
    }

    override fun onResume() {
        super.onResume()
        // Share turns itself off while the chooser is open; it is usable again on return.
        btnShareCode?.isEnabled = true
    }

    /**
     * Saves the running total as text under "total-mining" so it is kept after the activity leaves
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (App.usp != null) {
            App.usp?.saveString("total-mining", App.txtValue.toString())
        }
        App.running = false
    }

    /**
     * During a language restart, isChangeLanguage keeps the shared timer posted for the new
     * instance. In every other case the pending tick is removed. The billing connection is always
     * closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangeLanguage) {
            runTimerStop()
        }
        App.isNotActiveScreen = true
        App.running = false
        billingClient?.endConnection()
    }

    /**
     * Only the first non-null fragment among home, history and witnessClub gets calculateEagle on
     * each tick.
     */
    fun runTimer(
        homeFragment: HomeFragment? = null,
        historyFragment: HistoryFragment? = null,
        witnessClubFragment: WitnessClubFragment? = null
    ) {
        App.running = true
        // Removing the previous runnable first keeps exactly one tick chain running, even when
        // runTimer is called again.
        if (App.timerRunnable != null) {
            App.handler.removeCallbacks(App.timerRunnable!!)
        }

        // Rebuilds the session value from elapsed ticks: with seconds at 100 it starts at 100
        // times addEagleIntervalFix before the first tick adds another increment.
        App.txtCurrentValue = App.addEagleIntervalFix * App.seconds.toDouble()
        // The runnable stores itself in App.timerRunnable on its first run, so that runTimerStop,
        // onBackPressed and the next runTimer can cancel it.
        App.handler.post(object : Runnable {
            override fun run() {
                App.seconds++
                App.totalDurationInMillis--
                App.timerRunnable = this
                App.txtValue += App.addEagleIntervalFix
                App.txtCurrentValue += App.addEagleIntervalFix
                runOnUiThread {
                    val hours = TimeUnit.SECONDS.toHours(App.seconds).toInt()
                    // seconds is incremented before this check: with "mining-time" at 2, the tick
                    // that moves seconds from 7199 to 7200 gives hours = 2, so it takes the stop
                    // branch. That tick has already added its increment to both totals.
                    if (hours < App.usp?.getInt("mining-time")!!) {
                        if (homeFragment != null) {
                            homeFragment.calculateEagle(this@MainActivity)
                        } else if (historyFragment != null) {
                            historyFragment.calculateEagle(this@MainActivity)
                        } else if (witnessClubFragment != null) {
                            witnessClubFragment.calculateEagle(this@MainActivity)
                        }
                        // Reposting after COUNTDOWN keeps the chain going; the stop branch does
                        // not repost, so the chain ends there.
                        App.handler.postDelayed(App.timerRunnable!!, AppConstant.AppValue.COUNTDOWN)
                        // The inner format rounds to four decimals with a dot separator, for
                        // example 12.34567 becomes "12.3457". The outer format gets a string with
                        // no format codes and returns it unchanged.
                        txtActionbarEagleCount!!.text = String.format(
                            String.format(
                                Locale.US,
                                "%.4f",
                                App.txtValue
                            )
                        )
                    } else {
                        // When time is up, home reloads through callUserGuid if it is shown or
                        // flagged visible, and history refreshes its adapter if it is visible.
                        if (homeFragment != null) {
                            if (homeFragment.isVisible || isHomeFragmentVisible) homeFragment.callUserGuid()
                        }
                        if (historyFragment != null) {
                            if (historyFragment.isVisible) historyFragment.refreshHistoryAdapter()
                        }
                        runTimerStop()
                    }
                }
            }
        })
    }

    /**
     * Removes only the pending tick; the stored runnable stays, so removing it again later does no
     * harm.
     */
    fun runTimerStop() {
        if (App.timerRunnable == null) return
        App.handler.removeCallbacks(App.timerRunnable!!)
    }

    /**
     * On failure nothing is saved, so the token request in onCreate runs again on the next launch.
     * On success the token is stored before it is posted to the server.
     */
    private fun sendDeviceToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) {
                    Log.w(App.TAG, "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result!!
                Debug.e(App.TAG, "FCM Device Token:: $token")
                App.usp?.saveString("device-token-firebase", token)
                val map: MutableMap<String, String> = HashMap()
                map["device_token"] = token
                EagleResetClient.cllPost(
                    getActivity(),
                    "api/update-device-token", map, responseListenerDeviceToken
                )
            }
    }

    /**
     * Schedules a broadcast to AlarmReceiver amount seconds from now; for example, amount 3600
     * fires 3,600,000 ms after the current wall-clock time.
     */
    fun setLocalReminderNotification(amount: Long, id: Int) {
        val intent = Intent(applicationContext, AlarmReceiver::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("notification_id", id)
        // Intent matching compares the data Uri, so a distinct "timer:id" gives each id its own
        // PendingIntent even though every request code is 0.
        intent.data = Uri.parse("timer:$id")
        val pendingIntent: PendingIntent
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                applicationContext, 0, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                applicationContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val actualCurrentTime = System.currentTimeMillis()
        val timeInMilli = actualCurrentTime + TimeUnit.SECONDS.toMillis(amount)
        Debug.e(App.TAG, "$amount == $timeInMilli == ${Date(timeInMilli)}")
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        // On M and later the exact alarm is also allowed to fire while the device is idle; older
        // versions use a plain exact alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                timeInMilli,
                pendingIntent
            )
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMilli, pendingIntent)
        }
    }

    /**
     * Ignored if the activity is finishing. user_id, is_kyc_verified and is_display_kyc are forced
     * non-null, so a profile missing any of them throws before the later fields are saved.
     */
    val responseListenerProfile: EagleResponseHelper =
        object : EagleResponseHelper(this@MainActivity) {
            override fun onSuccess(response: String) {
                if (isFinishing) return
                val model =
                    Gson().fromJson(response, UserProfileResponse::class.java)
                if (App.usp != null) App.usp?.saveString(
                    "my-profile",
                    model.data?.profileImg
                )
                if (App.usp != null) App.usp?.saveString("name", model.data?.name.toString())
                if (App.usp != null) App.usp?.saveString("user_name", model.data?.username.toString())
                if (App.usp != null) App.usp?.saveInt("my-id", model.data?.user_id!!)
                if (App.usp != null) App.usp?.saveString("user-verify-email", model.data?.email)
                if (App.usp != null) App.usp?.saveString(
                    "user-email",
                    model.data?.user_email
                )
                if (App.usp != null) App.usp?.saveString(
                    "user-verify-facebook",
                    model.data?.facebook_id
                )
                if (App.usp != null) App.usp?.saveString("user-verify-google", model.data?.google_id)
                if (App.usp != null) App.usp?.saveString("user-verify-phone", model.data?.mobile)
                if (App.usp != null) App.usp?.saveInt("is_kyc_verified", model.data?.is_kyc_verified!!)
                if (App.usp != null) App.usp?.saveInt("is_kyc_display", model.data?.is_display_kyc!!)

                // The first fragment is taken as the nav host; its first child is the current
                // screen, and it is refreshed only if it is an attached ProfileFragment. This runs
                // after the preferences above have been saved.
                val fragments = supportFragmentManager.fragments
                if (fragments.isNotEmpty()) {
                    val childFragment = fragments[0].childFragmentManager.fragments
                    if (childFragment.isNotEmpty() && fragments[0].isAdded && childFragment[0].isAdded) {
                        if (childFragment[0] is ProfileFragment) {
                            (childFragment[0] as ProfileFragment).setUserProfileData()
                        }
                    }
                }
            }

            // Flag 13 opens the force-download dialog and flag 5 the app-close dialog. Flag 8
            // signs out, flags -1 and 0 show nothing, and any other flag shows a toast; every
            // error is logged.
            override fun onError(flag: Int, errorMsg: String) {
                if (isFinishing) return
                if (flag == 13) {
                    MyUtils.showForceDownloadDialog(getActivity(), errorMsg)
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(getActivity(), errorMsg)
                } else if (flag == 8) {
                    // The user is sent back to the splash screen only when clearUserData returns
                    // true; otherwise nothing visible happens.
                    if (App.usp != null && App.usp?.clearUserData()!!) {
                        MyUtils.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT)
                        val intent =
                            Intent(getActivity(), SplashScreenActivity::class.java)
                        // The second assignment keeps CLEAR_TOP by OR-ing NEW_TASK into it, and
                        // finishAffinity then closes every activity in this task.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        getActivity().startActivity(intent)
                        getActivity().finishAffinity()
                    }
                } else if (flag != -1 && flag != 0) {
                    MyUtils.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT)
                }
                Debug.e(App.TAG, errorMsg)
            }
        }


    /**
     * Back does nothing while the linked-account progress is visible. An expanded sheet is
     * collapsed instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (mProgressLinkedAccount!!.visibility == View.VISIBLE) return
        if (App.sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            App.sheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            super.onBackPressed()

            // Only logs the type of each child fragment of every top-level fragment; the screen
            // does not change here.
            val withchiledFragment = supportFragmentManager.fragments
            for ((index, value) in withchiledFragment.withIndex()) {
                val childFragment = supportFragmentManager.fragments[index].childFragmentManager.fragments
                for ((i, va) in childFragment.withIndex()) {
                    if (supportFragmentManager.fragments[index].childFragmentManager.fragments[i] is HomeFragment) {
                        Debug.i(App.TAG, ">>>>>>>>>>>>>>>>>>>>>............Home")
                    } else if (supportFragmentManager.fragments[index].childFragmentManager.fragments[i] is HistoryFragment) {
                        Debug.i(App.TAG, ">>>>>>>>>>>>>>>>>>>>>............History")
                    } else if (supportFragmentManager.fragments[index].childFragmentManager.fragments[i] is TeamFragment) {
                        Debug.i(App.TAG, ">>>>>>>>>>>>>>>>>>>>>............Team")
                    } else if (supportFragmentManager.fragments[index].childFragmentManager.fragments[i] is ProfileFragment) {
                        Debug.i(App.TAG, ">>>>>>>>>>>>>>>>>>>>>............Profile")
                    }
                }
            }
            // Leaving through back cancels the pending tick, so the shared timer does not keep
            // running in the background.
            if (App.timerRunnable != null) App.handler.removeCallbacks(App.timerRunnable!!)
        }
    }

    /**
     * Facebook gets the result before the default handling, which also delivers it to any
     * fragments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
