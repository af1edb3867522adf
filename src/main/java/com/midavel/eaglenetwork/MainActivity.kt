/*
 * Hosts the app's bottom-navigation screens and drives a per-tick counter that adds a fixed amount
 * to a shared running total and shows it in the action bar. Shared state lives in the nested App
 * object, which the timer, the lifecycle callbacks and the response listeners all read and write.
 * The total is saved to preferences in onPause and read back in onResume. onCreate must run
 * initView before it wires the sheet and share buttons, and it requests the profile and device
 * token only when nothing is stored yet. A purchase token passed to getListOfPurchases is
 * acknowledged, reported to the server, consumed and then logged to analytics.
 */
package com.midavel.eaglenetwork

import android.app.Activity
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

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.midavel.eaglenetwork.ads.MyAds
import com.midavel.eaglenetwork.helper.AppConstant
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.helper.UserSharePreferences
import com.midavel.eaglenetwork.model.UserProfileResponse
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.eaglenetwork.service.AlarmReceiver
import com.midavel.eaglenetwork.ui.HistoryFragment
import com.midavel.eaglenetwork.ui.HomeFragment
import com.midavel.eaglenetwork.ui.ProfileFragment
import com.midavel.eaglenetwork.ui.TeamFragment
import com.midavel.eaglenetwork.ui.user.WitnessClubFragment
import com.midavel.widgets.CustomButton
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.facebook.CallbackManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The nullable view fields are filled by initView and onCreate; many listeners dereference them
 * with !!, so they assume the layout contains every id they look up.
 */
class MainActivity : AppCompatActivity() {

    private var myAds: MyAds? = null
    private var billingClient: BillingClient? = null
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    var navView: BottomNavigationView? = null
    /**
     * Receives any activity result that no earlier branch of onActivityResult claims.
     */
    var callbackManager: CallbackManager = CallbackManager.Factory.create()
    private var clickClose: ImageView? = null
    var navHostFragment: NavHostFragment? = null
    var mFlNotifications: FrameLayout? = null
    var mActionBarTitle: TextView? = null
    var txtTotalNotification: CustomTextView? = null
    private var designBottomSheet: RelativeLayout? = null
    private var btnShareCode: CustomButton? = null
    private var btnReferCode: CustomButton? = null
    private var clickCopyCode: CustomTextView? = null
    private var imgBtnCopy: ImageView? = null
    var clickSupportChat: FrameLayout? = null
    var clickChangeLanguage: ImageView? = null
    var txtTotalSupportChat: CustomTextView? = null
    var linearEagleCount: LinearLayout? = null
    internal var txtActionbarEagleCount: TextView? = null
    var mProgressLinkedAccount: LinearLayout? = null
    /**
     * Set to true only by refreshCurrentActivity; onDestroy then skips runTimerStop, so the posted
     * tick is not removed when the activity is recreated for a language change.
     */
    var isChangeLanguage: Boolean? = false
    private var lblPolicy: CustomTextView? = null
    var icon1: ImageView? = null
    var icon2: ImageView? = null
    var icon3: ImageView? = null
    var icon4: ImageView? = null


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Marks this screen as active and the timer as not running until runTimer is called.
        App.isNotActiveScreen = false
        App.running = false
        // initView must run before the clickClose and btnShareCode checks below, because it
        // assigns those fields; it also creates App.sheetBehavior.
        initView()

        navView = findViewById(R.id.nav_view)
        // The cast throws if the nav_host_fragment container holds any other fragment type;
        // setupWithNavController keeps the bottom bar selection in step with navigation.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController: NavController = navHostFragment!!.getNavController()
        navView!!.setupWithNavController(navController)

        icon1 = findViewById(R.id.icon1)
        icon2 = findViewById(R.id.icon2)
        icon3 = findViewById(R.id.icon3)
        icon4 = findViewById(R.id.icon4)

        // App.usp is replaced on every onCreate and must be set before the token and profile
        // checks below read it.
        App.usp = UserSharePreferences(applicationContext!!.getSharedPreferences("myPrf", Context.MODE_PRIVATE))

        myAds = MyAds(this)

        // sendDeviceToken saves the fetched token under this same key, so the request is made only
        // while the stored value is still the empty string.
        if (App.usp?.getString("device-token-firebase") == "") {
            sendDeviceToken()
        }
        //call profile
        if (App.usp?.getInt("my-id") == -1) {
            // responseListenerProfile saves my-id on success, so the profile is requested only
            // while the stored id is -1.
            EagleResetClient.cllPost( getActivity(), "api/get-profile", HashMap(), responseListenerProfile )
        }

        // Collapses the shared sheet; onBackPressed does the same when the sheet is expanded.
        if (clickClose != null) {
            clickClose!!.setOnClickListener {
                if (App.sheetBehavior != null) {
                    App.sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }

        if (btnShareCode != null) {
            btnShareCode!!.setOnClickListener {
                // Disabled so repeated taps cannot open several choosers; onResume enables it
                // again when the user comes back.
                btnShareCode?.isEnabled = false
                // The referral code is the stored user_name upper-cased with the device locale, so
                // "eagle01" appears as "EAGLE01".
                var bodyText =
                    "#EagleNetwork \n\n" +
                            "Download Eagle Mining app at https://mining-app.example\n\n" +
                            "Eagle Network is a New Cryptocurrency with an Elevated Proof of Stake (Epos) Blockchain Launched February 2021\n\n" +
                            "Did you missed mining Bitcoin since 2009? Don't miss out again!\n\n" +
                            "Join to mine for free without any hardware.\n\n" +
                            "Free mining of Eagle No Internet needed to mine Eagle No battery drain No data drain\n\n" +
                            "Use my referral code: "+  App.usp?.getString("user_name")
                        .toString().toUpperCase(Locale.getDefault()) + "\n\n" +
                            "Register with Facebook or email or your number at ....\n\n" +
                            "https://mining-app.example"

                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, bodyText)
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    resources.getString(R.string.share_content_subject1)
                )
                startActivity(Intent.createChooser(intent, "Share using"))
            }
        }


        // The listener given here only logs updates; acknowledging and consuming a purchase happen
        // through getListOfPurchases.
        billingClient = BillingClient.newBuilder(this).setListener(purchaseUpdateListener).enablePendingPurchases().build()
        mFirebaseAnalytics = Firebase.analytics

    }


    /**
     * Opens a new billing connection on each call and acknowledges the token only when setup
     * returns OK; any other result or a disconnect ends the flow, and nothing is retried.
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
     * When the acknowledgement reply arrives, the token is sent to the server and consumed
     * whatever the response code was, so both calls follow a failed acknowledgement as well.
     */
    private fun handleAcknowledgePurchase(purchaseToken: String) {
        Debug.v(App.TAG, "handlePurchase : $purchaseToken")
        val ackPurchaseResult =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()

        billingClient?.acknowledgePurchase(
            ackPurchaseResult,
            object : AcknowledgePurchaseResponseListener {
                override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                    //call api
                    updateAckToServer(purchaseToken)
                    handleConsumedPurchases(purchaseToken)
                    val billingResponseCode = billingResult.responseCode
                    val billingDebugMessage = billingResult.debugMessage
                    Debug.v(App.TAG, "response code: $billingResponseCode")
                    Debug.v(App.TAG, "debugMessage : $billingDebugMessage")
                    Debug.v(App.TAG, "Purchase Token : $purchaseToken")
                }
            })
    }

    /**
     * Consumes the token, then logs a product_purchase analytics event carrying the consume
     * response code and debug message, so success and failure are both recorded; the event uses
     * the outer token, not the callback's token argument.
     */
    private fun handleConsumedPurchases(purchaseToken: String) {
        billingClient?.consumeAsync(
            ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        ) { billingResult, purchaseTokenVal ->
            Debug.v(App.TAG, "Purchase Token : $purchaseToken")
            Debug.v(App.TAG, "response code: " + billingResult.responseCode)
            Debug.v(App.TAG, "debugMessage : " + billingResult.debugMessage)
            var bundle: Bundle = Bundle()
            bundle.putString("username", App.usp?.getString("user_name").toString())
            bundle.putString("purchasePlanApiPayType", "Upgrade with Google Play")
            bundle.putString("purchaseToken", purchaseToken)
            bundle.putString("purchaseStatus", billingResult.responseCode.toString()); // Purchase Status
            bundle.putString("purchaseDebugMessage", billingResult.debugMessage); // Result (if failure then an error)
            bundle.putString("deviceType", "Android");
            bundle.putString("fromDashboard", "Yes")
            mFirebaseAnalytics.logEvent("product_purchase", bundle)
        }
    }

    /**
     * Posts the token to api/ack-update-to-server; updateAckToServerResponse ignores both success
     * and error, so the server's answer changes nothing here.
     */
    private fun updateAckToServer(purchaseToken: String) {
        val params: MutableMap<String, String> = java.util.HashMap()
        params["purchaseToken"] = purchaseToken
        EagleResetClient.cllPost( this, "api/ack-update-to-server", params, updateAckToServerResponse )
    }

    private val updateAckToServerResponse: EagleResponseHelper = object : EagleResponseHelper(this) {
        override fun onSuccess(response: String) {
        }

        override fun onError(flag: Int, errorMsg: String) {
        }
    }

    /**
     * Only the response code is logged; the purchases list is never read.
     */
    private val purchaseUpdateListener =
        PurchasesUpdatedListener { billingResult, list ->
            Debug.v(App.TAG, "billingResult responseCode : " + billingResult.responseCode)
            val billingResponseCode = billingResult.responseCode
        }

    /**
     * Looks up every view this activity drives directly and attaches their listeners;
     * App.sheetBehavior is bound here, so design_bottom_sheet must exist in activity_main.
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
        clickChangeLanguage = findViewById(R.id.clickChangeLanguage)
        App.sheetBehavior = BottomSheetBehavior.from(designBottomSheet!!)
        App.sheetBehavior!!.addBottomSheetCallback(bottomSheetCallBack)

        // The request code lets onActivityResult clear the notification badge whenever
        // NotificationActivity returns, whatever its result code.
        mFlNotifications!!.setOnClickListener {
            val intent = Intent(this, NotificationActivity::class.java)
            startActivityForResult(intent, AppConstant.AppValue.NOTIFICATION_COUNT_REQUEST_CODE)
        }

        // Copies whatever clickCopyCode shows, which bottomSheetCallBack sets to the stored
        // user_name when the sheet expands.
        imgBtnCopy!!.setOnClickListener {
            setClipboard( this, clickCopyCode!!.text.toString() )
        }

        clickSupportChat!!.setOnClickListener {
            // getOpenTelegramIntent already falls back to the web link when neither client is
            // found; this catch handles an intent that no activity can open, and a failure of the
            // second attempt is only printed.
            try {
            startActivity(getOpenTelegramIntent(getActivity()))
        } catch ( e: ActivityNotFoundException ) {
                e.printStackTrace();
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://www.telegram.me/SampleMiningApp")
                        )
                    )
                } catch ( e: Exception ) {
                    e.printStackTrace();
                }
            }
        }

        // Underlines the whole label by spanning from 0 to the string length; lblTcClick below is
        // handled the same way.
        val content = SpannableString(this.getString(R.string.privacy_policy_link))
        content.setSpan(
            UnderlineSpan(),
            0,
            this.getString(R.string.privacy_policy_link).length,
            0
        )
        findViewById<CustomTextView>(R.id.lblPPClick).text = content

        val content1 = SpannableString(this.getString(R.string.tc_link))
        content1.setSpan(
            UnderlineSpan(),
            0,
            this.getString(R.string.tc_link).length,
            0
        )
        findViewById<CustomTextView>(R.id.lblTcClick).text = content1

        // Both legal labels open LoadAboutUsDataActivity with a title and a URL taken from string
        // resources.
        findViewById<CustomTextView>(R.id.lblTcClick).setOnClickListener {
            val intent = Intent(this, LoadAboutUsDataActivity::class.java)
            intent.putExtra("actionTitle", resources.getString(R.string.tc_link))
            intent.putExtra("urlData", resources.getString(R.string.link_terms_and_conditions))
            startActivity(intent)
        }

        findViewById<CustomTextView>(R.id.lblPPClick).setOnClickListener {
            val intent = Intent(this, LoadAboutUsDataActivity::class.java)
            intent.putExtra(
                "actionTitle",
                resources.getString(R.string.privacy_policy_link)
            )
            intent.putExtra(
                "urlData",
                resources.getString(R.string.link_privacy_policy)
            )
            startActivity(intent)
        }

        // Request code 100 is matched in onActivityResult, where RESULT_OK recreates this activity
        // in the chosen language.
        clickChangeLanguage?.setOnClickListener {
            startActivityForResult(
                Intent(this@MainActivity, LanguageActivity::class.java),
                100
            )
        }
    }

    /**
     * Stores the text as the primary plain-text clip, replacing the previous one, and confirms
     * with a toast.
     */
    private fun setClipboard( context: Context, text: String) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        MyUtils.showToast( this, getString(R.string.msg_code_copied), Toast.LENGTH_SHORT )
    }

    // Opens the Telegram app when one of the known clients is installed, otherwise the web link
    private fun getOpenTelegramIntent(context: Context): Intent {
        // getPackageInfo throws NameNotFoundException for an absent package, so the inner catch
        // tries the second client; if that also throws, the outer catch returns the web link, and
        // reaching the tg line means one of the two clients was found.
        return try {
            try {
                context.packageManager.getPackageInfo("org.telegram.messenger", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                context.packageManager.getPackageInfo("org.thunderdog.challegram", 0)
            }
            Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=SampleMiningApp"))
        } catch (e: Exception) {
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.telegram.me/SampleMiningApp"))
        }
    }

    override fun onStart() {
        super.onStart()
        // onDestroy sets this flag back to true.
        App.isNotActiveScreen = false
    }


    override fun onPause() {
        super.onPause()
        // Saves the running total as text under total-mining; onResume parses the same key back.
        App.usp?.saveString("total-mining", "" + App.txtValue)
    }

    override fun onResume() {
        super.onResume()
        btnShareCode?.isEnabled = true
        App.txtValue =
            App.usp!!.getString("total-mining").toDouble()
        // Loads the saved language icon resource into the language button; clickChangeLanguage
        // must already be set by initView.
        Glide.with(this).load(App.usp?.getInt("my-language-icon")).into(clickChangeLanguage!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isChangeLanguage!!) {
            runTimerStop()
        }
        App.isNotActiveScreen = true
        App.wasRunning = false
        App.running = false
        // Closes the billing connection that getListOfPurchases may have opened.
        billingClient?.endConnection()
    }



    /**
     * Starts or restarts the tick chain; any earlier runnable is removed first, so only one chain
     * stays scheduled. On each tick, only the first non-null fragment argument gets
     * calculateEagle.
     */
    fun runTimer(
        homeFragment: HomeFragment? = null,
        historyFragment: HistoryFragment? = null,
        witnessFragment: WitnessClubFragment? = null
    ) {
        App.running = true
        if (App.timerRunnable != null) {
            App.handler.removeCallbacks(App.timerRunnable!!)
        }
        // Rebuilds the session value from elapsed seconds: with seconds 100, it starts at 100 ×
        // addEagleIntervalFix, and the first tick then adds one more step.
        App.txtCurrentValue = App.addEagleIntervalFix * App.seconds.toDouble()
        // Uses post rather than postDelayed, so the first tick runs at once; later ticks are
        // scheduled from the UI block with COUNTDOWN as the delay.
        App.handler.post(object : Runnable {
            override fun run() {
                App.seconds++
                App.totalDurationInMillis--
                App.timerRunnable = this
                App.txtValue += App.addEagleIntervalFix
                App.txtCurrentValue += App.addEagleIntervalFix

                // The handler uses the main looper, so this code already runs on the UI thread and
                // runOnUiThread executes the block immediately.
                runOnUiThread(object : Runnable {
                    override fun run() {
                        // The chain continues while whole hours stay below mining-time: with
                        // mining-time 24, seconds 86399 gives 23 and keeps ticking, while 86400
                        // gives 24 and ends it. The !! throws if usp is null.
                        val hours = TimeUnit.SECONDS.toHours(App.seconds).toInt()
                        if (hours < App.usp?.getInt("mining-time")!!) {
                            if (homeFragment != null) {
                                homeFragment!!.calculateEagle( getActivity() )
                            } else if (historyFragment != null) {
                                historyFragment!!.calculateEagle( getActivity() )
                            } else if (witnessFragment != null) {
                                witnessFragment!!.calculateEagle( getActivity() )
                            } else if (homeFragment != null) {
                                homeFragment!!.calculateEagle( getActivity() )
                            }

                            // Rescheduling happens only in this branch, so once the limit is
                            // reached no further tick is posted.
                            App.handler.postDelayed(
                                App.timerRunnable!!,
                                AppConstant.AppValue.COUNTDOWN
                            )
                            // Locale.US keeps a decimal point whatever the device locale;
                            // 12.3456789 shows as 12.3457.
                            txtActionbarEagleCount!!.text = String.format(Locale.US, "%.4f", App.txtValue)
                        } else {
                            // At the limit, screens that are visible are asked to refresh before
                            // the chain is cancelled.
                            if (homeFragment != null && homeFragment!!.isVisible) {
                                homeFragment!!.callUserGuid()
                            }
                            if (historyFragment != null && historyFragment!!.isVisible) {
                                historyFragment!!.refreshHistoryAdapter()
                            }
                            runTimerStop()
                        }

                    }
                })
            }
        })
    }

    /**
     * Removes the pending tick if one was ever scheduled; timerRunnable stays set, and App.running
     * is not changed here.
     */
    fun runTimerStop() {
        if (App.timerRunnable == null) {
            return
        }
        App.handler.removeCallbacks(App.timerRunnable!!)
    }

    /**
     * Fetches the FCM token asynchronously; on failure it only logs, so the stored value stays
     * empty and the fetch runs again on the next onCreate.
     */
    private fun sendDeviceToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(App.TAG, "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }
                // Get new FCM registration token
                val token = task.result!!
                Debug.e(App.TAG, "FCM Device Token:: $token")
                // The token is saved before the upload, so a later onCreate does not fetch it
                // again even if the server call fails.
                App.usp?.saveString("device-token-firebase", token)
                //call api to upload firebase token on server
                val map = HashMap<String, String>()
                map["device_token"] = token
                EagleResetClient.cllPost( getActivity(), "api/update-device-token", map, responseListenerDeviceToken )
            })
    }

    private val responseListenerDeviceToken: EagleResponseHelper =
        object : EagleResponseHelper(this) {
            override fun onSuccess(response: String) {

            }

            override fun onError(flag: Int, errorMsg: String) {
                // Errors with flag -1, 8 or 5 are only logged; all other flags also show a toast.
                if (flag != -1 && flag != 8 && flag != 5) {
                    MyUtils.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT)
                }
                Debug.e(App.TAG, errorMsg)
            }
        }

    /**
     * Parses the response with Gson into UserProfileResponse and copies its fields into
     * preferences one key at a time.
     */
    val responseListenerProfile: EagleResponseHelper =
        object : EagleResponseHelper(this) {
            override fun onSuccess(response: String) {
                // All work is skipped once the activity is finishing, since the fragment lookup
                // and dialogs below need a live activity.
                if (isFinishing) return
                val userProfile =
                    Gson().fromJson(response, UserProfileResponse::class.java)

                if (App.usp != null) {
                    App.usp!!.saveString("my-profile", userProfile.data?.profileImg)
                }
                if (App.usp != null) {
                    App.usp!!.saveString("name", userProfile.data?.name.toString())
                }
                if (App.usp != null) {
                    App.usp!!.saveString("user_name", userProfile.data?.username.toString())
                }
                if (App.usp != null) {
                    // The !! throws if data or user_id is missing, and the keys after this one are
                    // then not saved.
                    App.usp!!.saveInt("my-id", userProfile.data?.user_id!!)
                }
                if (App.usp != null) {
                    App.usp!!.saveString("user-verify-email", userProfile.data?.email)
                }
                if (App.usp != null) {
                    App.usp!!.saveString("user-verify-facebook", userProfile.data?.facebook_id)
                }
                if (App.usp != null) {
                    App.usp!!.saveString("user-verify-google", userProfile.data?.google_id)
                }
                if (App.usp != null) {
                    App.usp!!.saveString("user-verify-phone", userProfile.data?.mobile)
                }
                // Refresh the profile screen if it is the one currently shown
                if (!supportFragmentManager.fragments.isEmpty()
                    && !supportFragmentManager.fragments.get( 0 )
                        .childFragmentManager.fragments.isEmpty()
                    && supportFragmentManager.fragments[0].isAdded
                    && supportFragmentManager.fragments.get(0)
                        .childFragmentManager.fragments.get(0).isAdded
                    && supportFragmentManager.fragments.get(0)
                        .childFragmentManager.fragments.get(0) is ProfileFragment
                ) {
                    (supportFragmentManager.fragments.get( 0 )
                        .childFragmentManager.fragments.get(0) as ProfileFragment).setUserProfileData()
                }
            }

            // Flag 5 shows the close dialog. Flag 8 clears stored user data and, only if that
            // returns true, restarts at SplashScreenActivity. Flags -1 and 0 are silent, and any
            // other flag shows a toast. Every case is logged.
            override fun onError(flag: Int, errorMsg: String) {
                if (isFinishing) return
                if (flag == 5) {
                    MyUtils.showAppCloseDialog( getActivity(), errorMsg )
                } else if (flag == 8) {
                    if (App.usp?.clearUserData() == true) {
                        MyUtils.showToast( getActivity(), errorMsg, Toast.LENGTH_SHORT )
                        val intent = Intent( getActivity(), SplashScreenActivity::class.java )
                        // NEW_TASK with CLEAR_TOP starts the splash screen fresh, and
                        // finishAffinity then finishes this activity and those below it in the
                        // task.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        getActivity().startActivity(intent)
                        getActivity().finishAffinity()
                    }
                }
                else if (flag != -1 && flag != 0) {
                    MyUtils.showToast( getActivity(), errorMsg, Toast.LENGTH_SHORT )
                }
                Debug.e(App.TAG, errorMsg)
            }
        }

    /**
     * Process-wide state held in a Kotlin object, so it outlives a single MainActivity and is seen
     * by every instance, including one recreated by refreshCurrentActivity.
     */
    object App {

        /**
         * Bound to the main looper, so every tick runs on the UI thread.
         */
        val handler: Handler = Handler(Looper.getMainLooper())
        /**
         * Amount added to both totals on every tick.
         */
        var addEagleIntervalFix = 0.000138889
        /**
         * Starts at 1 × 24 × 60 × 60 = 86400 and is decremented once per tick.
         */
        var totalDurationInMillis: Long = 1L * 24 * 60 * 60
        /**
         * Ticks counted since the start; runTimer derives hours from it, and nothing here resets
         * it.
         */
        var seconds: Long = 0
        var wasRunning: Boolean = false
        var running: Boolean = false
        /**
         * Running total shown in the action bar and saved as total-mining.
         */
        var txtValue: Double = 0.000000
        /**
         * Session value: runTimer resets it to seconds × addEagleIntervalFix, then each tick
         * raises it.
         */
        var txtCurrentValue: Double = 0.000000
        var isMoreMenuScree: Boolean = false
        var usp: UserSharePreferences? = null
        var TAG: String = "Main Activity"
        var isNotActiveScreen: Boolean = false
        var isOpenProfile: Boolean = false
        var activeUser = 0
        /**
         * Set in initView; onBackPressed dereferences it with !!, so it must be set before back is
         * pressed.
         */
        var sheetBehavior: BottomSheetBehavior<RelativeLayout>? = null
        /**
         * The currently scheduled tick, kept so it can be removed later.
         */
        var timerRunnable: Runnable? = null
    }

    /**
     * Refreshes the displayed referral code from user_name each time the sheet reaches
     * STATE_EXPANDED; other states and sliding do nothing.
     */
    private val bottomSheetCallBack: BottomSheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState != BottomSheetBehavior.STATE_EXPANDED) {
            } else {
                if (clickCopyCode != null) clickCopyCode!!.text = App.usp?.getString( "user_name" )
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Branches are tested in order, and only the first match runs. The notification request code
     * matches any result; request 200 hides the support badge; result code 300 navigates home for
     * any request; request 100 with RESULT_OK refreshes the language. Only unmatched results reach
     * callbackManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AppConstant.AppValue.NOTIFICATION_COUNT_REQUEST_CODE) {
            txtTotalNotification!!.text = ""
            txtTotalNotification!!.visibility = View.GONE
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.AppValue.SPINNER_REQ) {
            if (navHostFragment != null) {
                navHostFragment!!.getNavController().navigate(R.id.navigation_home)
            }
        } else if (requestCode == 200) {
            txtTotalSupportChat!!.visibility = View.GONE
        } else if (resultCode == 300) {
            if (navHostFragment != null) {
                navHostFragment!!.getNavController().navigate(R.id.navigation_home)
            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            refreshCurrentActivity()
        } else callbackManager.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Relaunches this activity with its own intent and no animation, then finishes it;
     * isChangeLanguage keeps onDestroy from stopping the timer, and the shared CHANGE_LANGUAGE
     * value is set to 1.
     */
    fun refreshCurrentActivity() {
        isChangeLanguage = true
        AppConstant.AppValue.CHANGE_LANGUAGE = 1
        overridePendingTransition( 0, 0 )
        startActivity(getIntent())
        overridePendingTransition( 0, 0 )
        this.finish()
    }

    override fun onBackPressed() {
        // Back first collapses an expanded sheet; only otherwise does it perform normal back
        // handling.
        if (App.sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            if (App.sheetBehavior != null) {
                App.sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        } else {
            super.onBackPressed()
            // Logs which known screen types are among each host's child fragments; this loop
            // changes no state.
            for (i in supportFragmentManager.fragments.indices) {
                for (i1 in supportFragmentManager.fragments[i].childFragmentManager.fragments.indices) {
                    if (supportFragmentManager.fragments[i].childFragmentManager.fragments[i1] is HomeFragment) {
                        Debug.i(App.TAG, ">>>>>>>>>>>>>>>>>>>>>............Home")
                    } else if (supportFragmentManager.fragments[i].childFragmentManager.fragments[i1] is HistoryFragment) {
                        Debug.i(App.TAG, ">>>>>>>>>>>>>>>>>>>>>............History")
                    } else if (supportFragmentManager.fragments[i].childFragmentManager.fragments[i1] is TeamFragment) {
                        Debug.i(App.TAG, ">>>>>>>>>>>>>>>>>>>>>............Team")
                    } else if (supportFragmentManager.fragments[i].childFragmentManager.fragments[i1] is ProfileFragment) {
                        Debug.i(App.TAG, ">>>>>>>>>>>>>>>>>>>>>............Profile")
                    }
                }
            }
            // Every back press that does not collapse the sheet removes the pending tick, which
            // stops the counter.
            if (App.timerRunnable != null) {
                App.handler.removeCallbacks(App.timerRunnable!!)
            }
        }
    }

    /**
     * Schedules an exact RTC_WAKEUP broadcast to AlarmReceiver amount seconds from now; amount
     * 3600 fires 3,600,000 ms after the call. Request code 100 is shared by all ids, but the
     * timer:id data URI makes each id a separate PendingIntent, and FLAG_UPDATE_CURRENT updates
     * the extras of an existing one with the same id.
     */
    fun setLocalReminderNotification(amount: Long, id: Int) {
        val mIntent = Intent(applicationContext, AlarmReceiver::class.java)
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mIntent.putExtra("notification_id", id)
        mIntent.data = Uri.parse("timer:$id")
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            100,
            mIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val time1 = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(amount)
        Debug.e(App.TAG, "$amount == $time1 == ${Date(time1)}")
        val alertar1 = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // setExactAndAllowWhileIdle lets the alarm fire during Doze on API 23 and above; API 19 to
        // 22 use setExact, and older versions use plain set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alertar1.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time1, pendingIntent)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertar1.setExact(AlarmManager.RTC_WAKEUP, time1, pendingIntent)
        } else {
            alertar1[AlarmManager.RTC_WAKEUP, time1] = pendingIntent
        }
    }
    /**
     * Inside the anonymous listener objects, this refers to the listener, so this method gives
     * them the activity itself.
     */
    private fun getActivity() : MainActivity {
        return this;
    }
}
