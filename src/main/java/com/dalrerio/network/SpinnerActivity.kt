/*
 * Runs a lucky-wheel screen and places ads around it. onCreate binds the views, fills the wheel
 * with eight placeholder slots and posts "api/spin-data". SpinnerActivitySpinWheelListener then
 * replaces those slots with the server's values and reveals the spin button. A tap posts
 * "api/spin-wheel"; SpinnerActivityBtnSpinListener stores the winning value and turns the wheel to
 * the returned slot, and when the wheel stops a full-screen dialog shows the win and finishes with
 * RESULT_OK. Two chains pick ads from the provider flags and priorities kept in "myPrf": a bottom
 * banner among Google, Facebook and Unity, and a full-screen ad among Google rewarded, Facebook
 * interstitial and a custom ad, each falling back to another provider when a load fails.
 */
package com.dalrerio.network

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.ads.FBBannerAdHelper
import com.dalrerio.network.ads.FBInterstitialAdHelper
import com.dalrerio.network.ads.GoogleBannerAdHelper
import com.dalrerio.network.ads.GoogleRewardVideoHelper
import com.dalrerio.network.ads.MyAds
import com.dalrerio.network.ads.UnityBannerAdHelper
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.GameAdsItem
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.ui.user.CustomAdFragment
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import rubikstudio.library.LuckyWheelView
import rubikstudio.library.model.LuckyItem

private const val TAG = "SpinnerActivity"


/**
 * The two response listeners read and write this activity's fields directly, which is why most
 * fields are not private. Each ad choice saves the priority it used under a preference key. The
 * next choice in the same chain then only takes a provider with a higher priority, until
 * getEnableAdsCount or getEnableAdsCountBanner resets that key to 0.
 */
class SpinnerActivity : AppCompatActivity() {

    /**
     * Self reference assigned in onCreate. The many mSpinnerActivity!! calls, including those in
     * both listeners, throw if they run before that assignment.
     */
    var mSpinnerActivity: SpinnerActivity? = null
    /**
     * The same activity held as a Context; initView and loadUnityBannerAdAndShow cast it back to
     * Activity for the banner helpers.
     */
    private var mContext: Context? = null

    /**
     * Spin button. It is hidden until the wheel data arrives, dimmed to 0.7 alpha while a request,
     * spin or ad is pending, and set back to 1.0 when it is usable again.
     */
    lateinit var mBtnSpin: LinearLayout
    /**
     * Wheel view; the item-selected listener registered in loadWheelData is what opens the win
     * dialog once a spin ends.
     */
    lateinit var mSpinView: LuckyWheelView
    private lateinit var mImgBack: ImageView
    /**
     * Progress indicator shared by the spin-data load, the spin request and the full-screen ads,
     * so several paths show and hide it.
     */
    lateinit var mProgressSpin: ProgressBar
    /**
     * Nullable because only SpinnerActivitySpinWheelListener fills it: it is shown with a
     * formatted date when the server sends a last spin date and made invisible otherwise.
     */
    var mTxtLastSpinDate: CustomTextView? = null

    /**
     * Wrapper over the "myPrf" preferences, created in initView; every ad decision reads provider
     * on/off flags (1 means enabled) and priorities from it.
     */
    lateinit var usp: UserSharePreferences
    /**
     * Wheel slots. They hold eight placeholders whose secondaryText is "." until the spin-data
     * response replaces them, and the click handler and ad callbacks test spinData[0] for that
     * marker. The spin response indexes this list 1-based.
     */
    var spinData = ArrayList<LuckyItem>()
    /**
     * Set by SpinnerActivityBtnSpinListener before the wheel starts turning and read by
     * openWinDialog, so it must hold the slot's value by the time the wheel stops.
     */
    var winningValue: Int? = 0
    /**
     * Copied from the server's isSpinable field; 1 means the user may spin. It is set to 0 when
     * the wheel stops.
     */
    var isSpinnerActive: Int? = 0
    /**
     * Message the spin-data response carries when the button is not shown as fully usable.
     */
    var spinErrorMsg: String = ""

    /**
     * Number of full-screen ad loads that failed. Each failure callback compares it with
     * enableAdsCount to decide between trying another provider and giving up.
     */
    private var adFailedCount: Int = 0

    /**
     * Count of enabled providers among google, facebook, custom and unity, recomputed on every
     * getEnableAdsCount call.
     */
    var enableAdsCount: Int = 0

    /**
     * Non-null once a custom ad has been attempted. The spin-data listener treats that, or either
     * non-null ad helper, as an ad being in progress when it decides about the progress bar.
     */
    var customAdFragment: CustomAdFragment? = null

    /**
     * List of other games filled by the spin-data listener; each row click opens that game's
     * android_game_url through openPlayStore.
     */
    var listMoreGameAds: RecyclerView? = null
    var gameList: ArrayList<GameAdsItem>? = null
    var txtNoGames: CustomTextView? = null
    private var constraintLayoutEmail: ConstraintLayout? = null
    /**
     * onBackPressed only passes back navigation on while this is true, and the back image goes
     * through the same check.
     */
    internal var isEnableBack = true

    /**
     * Per-provider banner failure flags. Once a provider's flag is true its load method does
     * nothing, so no fallback chain can return to a banner that already failed, and after all
     * three fail every banner load call is a no-op.
     */
    private var isGoogleBannerAdFailedLoad: Boolean? = false
    private var isFacebookBannerAdFailedLoad: Boolean? = false
    private var isUnityBannerAdFailedLoad: Boolean? = false

    /**
     * Count of enabled banner providers (google, facebook, unity), recomputed by
     * getEnableAdsCountBanner.
     */
    private var enableAdsCountBanner: Int = 0

    /**
     * Banner helpers created once in initView and reused by every load call, each drawing into
     * mBottomBanner.
     */
    private lateinit var googleBannerAdHelper: GoogleBannerAdHelper
    private lateinit var fbBannerAdHelper: FBBannerAdHelper
    private lateinit var unityBannerAdHelper: UnityBannerAdHelper

    private lateinit var mBottomBanner: LinearLayout

    /**
     * Full-screen ad helpers, created on each load attempt. A non-null value tells the spin-data
     * listener an ad was attempted, and onDestroy releases what they hold.
     */
    var fbInterstitialAdHelper: FBInterstitialAdHelper? = null
    var googleRewardVideoHelper: GoogleRewardVideoHelper? = null

    /**
     * Handles the "api/spin-data" response that fills the wheel and the games list.
     */
    private val responseListenerSpinWheel = SpinnerActivitySpinWheelListener(this)


    /**
     * Handles the "api/spin-wheel" response that picks the winning slot.
     */
    private val responseListenerBtnSpin = SpinnerActivityBtnSpinListener(this)

    /**
     * Supplies isShowADs and isShowCustomAd, which gate the full-screen ads, and saveStartTime,
     * called whenever a full-screen ad closes.
     */
    var myAds: MyAds? = null

    /**
     * Set true when the full-screen chain runs out of providers, so the spin-data listener knows
     * no ad is still pending.
     */
    var isAdLoadFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_spinner)

        // Both self references must be set before initView, which casts mContext to Activity and
        // passes mSpinnerActivity!! to MyAds and the network calls.
        mSpinnerActivity = this
        mContext= this@SpinnerActivity


        // initView binds the views that loadWheelData uses, so the two calls cannot swap order.
        initView()

        loadWheelData()
    }

    private fun initView() {
        mBtnSpin = findViewById(R.id.btnSpin)
        mSpinView = findViewById(R.id.luckyWheel)
        mImgBack = findViewById(R.id.imgBack)
        mProgressSpin = findViewById(R.id.progressSpin)
        mTxtLastSpinDate = findViewById(R.id.txtLastSpinDate)

        listMoreGameAds = findViewById(R.id.listMoreGameAds)
        mBottomBanner = findViewById(R.id.bottomBanner)

        constraintLayoutEmail = findViewById(R.id.constraintLayoutEmail)

        // The email section and the spin button start hidden. The button appears once the wheel
        // data has loaded (SpinnerActivitySpinWheelListener).
        constraintLayoutEmail!!.visibility = View.GONE
        mBtnSpin!!.visibility = View.GONE


        // Helpers are built here, before initADsForBanner runs at the end of this method, because
        // the banner load methods use them without null checks.
        googleBannerAdHelper = GoogleBannerAdHelper(mContext as Activity)
        fbBannerAdHelper = FBBannerAdHelper(mContext as Activity)
        unityBannerAdHelper = UnityBannerAdHelper(mContext as Activity)


        // Same preference file the splash screen writes the ad flags, priorities and custom-ad
        // list to, so the values read here come from the last splash response.
        val prefs = getSharedPreferences("myPrf", MODE_PRIVATE)
        usp = UserSharePreferences(prefs)
        myAds = MyAds(mSpinnerActivity!!)

        // The back image goes through onBackPressed, so it is ignored during a spin just like the
        // system back button.
        mImgBack.setOnClickListener {
            onBackPressed()
        }

        mBtnSpin.setOnClickListener {

            // A "." text means the server slots have not arrived yet, and the tap does nothing so
            // a spin never targets placeholder values.
            if(spinData[0].secondaryText !=".") {
                // Back stays blocked from here until the spin fails, the wheel stops or the user
                // confirms the alert dialog. Each of those paths sets isEnableBack back to true.
                isEnableBack = false

                // The progress bar stays up and the button stays disabled and dimmed until
                // SpinnerActivityBtnSpinListener answers or the alert dialog is confirmed.
                mProgressSpin.visibility = View.VISIBLE
                mBtnSpin.isEnabled = false
                mBtnSpin.alpha = 0.7f

                // The spin request sends no parameters from here; the result is decided
                // server-side and arrives as a slot number.
                val map = HashMap<String, String>()

                EagleResetClient.cllPost(
                    mSpinnerActivity!!,
                    "api/spin-wheel",
                    map,
                    responseListenerBtnSpin
                )
            }
        }






        // Starts the banner chain only after usp and the banner helpers exist, since it reads
        // priorities from usp immediately.
        initADsForBanner()


    }

    /**
     * Shows a server message in a dialog that cannot be cancelled, so the OK button is the only
     * way to restore back navigation and re-enable the spin button. The dialog is not shown while
     * the activity is finishing.
     */
    internal fun showAlertDialog(strMessage: String?) {

        val builder: AlertDialog.Builder = AlertDialog.Builder(mSpinnerActivity, R.style.AlertDialogTheme)

        builder.setTitle(getString(R.string.title_alert))
        builder.setMessage(strMessage)
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
            isEnableBack = true
            mBtnSpin!!.isEnabled = true } //set positive button

        if (!isFinishing)
            builder.show()


    }

    // Load wheel data
    private fun loadWheelData() {

        // Builds eight placeholders with winningValue i*10. For example, i=1 gives 10 on white and
        // i=2 gives 20 on colorSpin1. The spin-data listener counts from 0, so there the first
        // slot gets colorSpin1 instead.
        for (i in 1..8) {
            var item = LuckyItem()
            item.secondaryText = "."
            item.winningValue = i*10
            if (i % 2 == 0) {
                item.color = ContextCompat.getColor(mSpinnerActivity!!,R.color.colorSpin1)
            } else {
                item.color = ContextCompat.getColor(mSpinnerActivity!!, R.color.white)
            }

            spinData.add(item)
        }
        // Same wheel settings the spin-data listener applies again after it swaps in the server
        // slots.
        mSpinView.setData(spinData)
        mSpinView.setRound(5)
        mSpinView.setBorderColor(Color.BLACK)


            // The progress bar covers the spin-data request. The button is dimmed even though
            // initView left it GONE, so it appears dimmed until the listener decides its look.
            if (mProgressSpin.visibility == View.GONE)
                mProgressSpin.visibility = View.VISIBLE

            mBtnSpin.alpha = 0.7f

            val map = HashMap<String, String>()

            // Fire-and-forget: the response is handled entirely in responseListenerSpinWheel, and
            // the wheel keeps its placeholders until then.
            EagleResetClient.cllPost(
                mSpinnerActivity!!,
                "api/spin-data",
                map,
                responseListenerSpinWheel
            )


        // Runs when the wheel stops on the target slot. Back navigation and the button are
        // restored before the isFinishing check, so they are reset even when no dialog follows.
        // The button keeps its 0.7 alpha.
        mSpinView.setLuckyRoundItemSelectedListener(object : LuckyWheelView.LuckyRoundItemSelectedListener {
            override fun LuckyRoundItemSelected(index: Int) {

                mBtnSpin.alpha = 0.7f

                isSpinnerActive = 0

                isEnableBack = true
                mBtnSpin!!.isEnabled = true
                if (isFinishing)
                    return

                openWinDialog()
            }
        })

    }



    /**
     * Shows the win screen: a full-screen dialog with the winning value, the user's profile image
     * and two buttons, both of which close it and finish the activity with RESULT_OK.
     */
    private fun openWinDialog() {
        val displayMetrics = DisplayMetrics()
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        var dialog: Dialog? = null
        if (mSpinnerActivity != null)
            dialog = Dialog(mSpinnerActivity!!, R.style.DialogTheme)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.fragment_spin_won)
        dialog?.window?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_win_bg,
                null
            )
        )


        // For Claim button
        dialog?.window?.findViewById<CustomTextView>(R.id.txtWinEagle)?.apply {
            // The value stored by SpinnerActivityBtnSpinListener is formatted into plan_eagle; for
            // winningValue 30 the string receives "30".
            this.text = getString(R.string.plan_eagle, winningValue.toString())
            val dialogs = dialog!!
            // Dismisses the dialog before finishing, so the caller receives RESULT_OK whether the
            // user claims or goes back.
            setOnClickListener {
                dialogs.dismiss()
                dialogs.cancel()
                setResult(Activity.RESULT_OK)
                finish()

            }
        }

        //For Back button
        dialog?.window?.findViewById<CustomTextView>(R.id.txtWinBack)?.apply {
            // Identical to the claim button, so both exits return the same result to the caller.
            val dialogs = dialog!!
            setOnClickListener {
                dialogs.dismiss()
                dialogs.cancel()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }


        // For Profile Image
        val imgUserProfile: CircleImageView? = dialog?.window?.findViewById(R.id.imgUserProfile)
        // Profile image URL saved under "my-profile". Glide shows ic_profile when the load fails,
        // and using applicationContext keeps the request from being tied to the dialog.
        val imgUrl = usp.getString("my-profile")

        Glide.with(applicationContext)
            .load(imgUrl)
            .error(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_profile,
                    null
                )
            )
            .into(imgUserProfile!!)


        // Real metrics include the system bar areas. API 30+ reads them from the activity's
        // display, and older versions go through WindowManager.defaultDisplay.
        val display: Display?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = this.display
            display?.getRealMetrics(displayMetrics)
        } else {
            val dis = windowManager.defaultDisplay
            dis?.getRealMetrics(displayMetrics)
        }

        // Sizing the window to the full real width and height makes the dialog cover the whole
        // screen.
        dialog?.window?.setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels)

        // With cancel and outside touch disabled, only the two buttons can close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

    }


    /**
     * Parses a yyyy-MM-dd string and returns it as dd-MM-yyyy. parse(String) ignores any text
     * after the date, such as a time part. A null argument fails on !!, and text that does not
     * start with that pattern makes parse throw ParseException.
     */
    internal fun convertTimestampToDate(datetime: String?): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        var date = dateFormat.parse(datetime!!)
        var newFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        var dateString = newFormat.format(date!!)
        return dateString
    }

    /**
     * Counts the enabled full-screen providers into enableAdsCount and returns the highest
     * priority among them, or 0 when none is enabled. When "previous_ad_priority" has reached that
     * maximum it is reset to 0 so the rotation starts over. For example, with google 1 and
     * facebook 2 enabled and previous 2, the key becomes 0 and the next choice begins at priority
     * 1.
     */
    internal fun getEnableAdsCount(): Int {

        enableAdsCount = 0

        val enableAdsPriority: ArrayList<Int> = ArrayList()

        if (usp.getInt("google_ads") == 1) {
            enableAdsPriority.add(usp.getInt("google_ads_priority")!!)
            enableAdsCount++
        }
        if (usp.getInt("facebook_ads") == 1) {
            enableAdsPriority.add(usp.getInt("facebook_ads_priority")!!)
            enableAdsCount++
        }
        if (usp.getInt("custom_ads") == 1) {
            enableAdsPriority.add(usp.getInt("custom_ads_priority")!!)
            enableAdsCount++
        }
        if (usp.getInt("unity_ads") == 1) {
            enableAdsPriority.add(usp.getInt("unity_ads_priority")!!)
            enableAdsCount++
        }

        // maxOrNull is null for an empty list, so having no enabled provider yields 0 and callers
        // testing > 0 skip ads.
        val maxValueEnableAdsPriority = enableAdsPriority.maxOrNull() ?: 0

        val previousAdsPriority = usp.getInt("previous_ad_priority")

        if (previousAdsPriority!! >= maxValueEnableAdsPriority) {
            usp.saveInt("previous_ad_priority", 0)
        }

        return maxValueEnableAdsPriority
    }

    /**
     * Picks one full-screen ad. It walks priorities 1 to 3, testing google, facebook and then
     * custom at each, and takes the first enabled provider whose priority is above
     * "previous_ad_priority". For example, google 1 and facebook 2 with previous 1 skips google (1
     * < 1 fails) and loads facebook. When nothing qualifies, the progress bar is hidden and the
     * button brightened.
     */
    private fun initADs() {
        val isNetwork = EagleResetClient.isNetworkAccess(mSpinnerActivity!!)
        // getEnableAdsCount returns the highest enabled priority, not the count, and also resets
        // the rotation key before the checks below read it.
        if (isNetwork && getEnableAdsCount() > 0) {
            // When isShowADs is false no ad is requested and the button is re-enabled at once.
            if (myAds!!.isShowADs) {
                mProgressSpin.visibility = View.VISIBLE
                val googleAdsPriority = usp.getInt("google_ads_priority")
                val facebookAdPriority = usp.getInt("facebook_ads_priority")
                val customAdPriority = usp.getInt("custom_ads_priority")

                if (googleAdsPriority == 1 && usp.getInt("google_ads") == 1) {
                    if (usp.getInt("previous_ad_priority")!! < googleAdsPriority) {
                        loadGoogleRewardAdAndShow(googleAdsPriority)
                        return
                    }
                }

                 if (facebookAdPriority == 1 && usp.getInt("facebook_ads") == 1) {
                    if (usp.getInt("previous_ad_priority")!! < facebookAdPriority) {
                        loadFBAdAndShow(facebookAdPriority)
                        return
                    }
                }

                if (customAdPriority == 1 && usp.getInt("custom_ads") == 1) {
                    // Custom ads also need isShowCustomAd from MyAds, so an enabled custom
                    // provider can still be skipped in favour of a later priority.
                    if (myAds!!.isShowCustomAd && usp.getInt("previous_ad_priority")!! < customAdPriority) {
                        loadCustomAd(customAdPriority)
                        return
                    }
                }

                if (googleAdsPriority == 2 && usp.getInt("google_ads") == 1) {
                    if (usp.getInt("previous_ad_priority")!! < googleAdsPriority) {
                        loadGoogleRewardAdAndShow(googleAdsPriority)
                        return
                    }
                }

                if (facebookAdPriority == 2 && usp.getInt("facebook_ads") == 1) {
                    if (usp.getInt("previous_ad_priority")!! < facebookAdPriority) {
                        loadFBAdAndShow(facebookAdPriority)
                        return
                    }
                }

                if (customAdPriority == 2 && usp.getInt("custom_ads") == 1) {
                    if (myAds!!.isShowCustomAd && usp.getInt("previous_ad_priority")!! < customAdPriority) {
                        loadCustomAd(customAdPriority)
                        return
                    }
                }

                if (googleAdsPriority == 3 && usp.getInt("google_ads") == 1) {
                    if (usp.getInt("previous_ad_priority")!! < googleAdsPriority) {
                        loadGoogleRewardAdAndShow(googleAdsPriority)
                        return
                    }
                }

                if (facebookAdPriority == 3 && usp.getInt("facebook_ads") == 1) {
                    if (usp.getInt("previous_ad_priority")!! < facebookAdPriority) {
                        loadFBAdAndShow(facebookAdPriority)
                        return
                    }
                }

                if (customAdPriority == 3 && usp.getInt("custom_ads") == 1) {
                    if (myAds!!.isShowCustomAd && usp.getInt("previous_ad_priority")!! < customAdPriority) {
                        loadCustomAd(customAdPriority)
                        return
                    }
                }

                // Unlike the other exits, this one leaves the button's enabled state unchanged and
                // only restores its alpha.
                mProgressSpin.visibility = View.GONE
                mBtnSpin.alpha = 1.0f
            } else {
                mProgressSpin.visibility = View.GONE
                mBtnSpin.isEnabled = true
                mBtnSpin.alpha = 1.0f
            }
        } else {
            mProgressSpin.visibility = View.GONE
            mBtnSpin.isEnabled = true
            mBtnSpin.alpha = 1.0f
        }
    }


    /**
     * Creates a fresh rewarded-ad helper with callbacks and loads it. On load the ad is shown
     * unless the activity is finishing, and its priority is saved as "previous_ad_priority". On
     * failure the chain moves on to facebook or custom; on close the button is restored and the
     * show is recorded.
     */
    private fun loadGoogleRewardAdAndShow(adPriority: Int = 0) {
        googleRewardVideoHelper = GoogleRewardVideoHelper(
            mSpinnerActivity!!,
            object : GoogleRewardVideoHelper.RewardedAdCallbackListener{
                override fun onRewardedAdLoaded(rewardedAd: RewardedAd) {
                    if (!isFinishing) {
                        googleRewardVideoHelper!!.showRewardedVideo()
                        usp.saveInt("previous_ad_priority", adPriority)
                    }
                    mProgressSpin.visibility = View.GONE
                }

                override fun onRewardedAdFailedToLoad() {
                    // Once failures reach enableAdsCount the chain stops. The progress bar is
                    // hidden only when the real slots have arrived, because before that it still
                    // covers the spin-data request.
                    adFailedCount++
                    if (adFailedCount >= enableAdsCount) {
                        isAdLoadFailed = true
                        if (spinData[0].secondaryText !=".") {
                            mProgressSpin.visibility = View.GONE
                        }
                        mBtnSpin.alpha = 1.0f
                        mBtnSpin.isEnabled = true
                    } else {

                        val googleAdsPriority = usp.getInt("google_ads_priority")
                        val facebookAdPriority = usp.getInt("facebook_ads_priority")
                        val customAdPriority = usp.getInt("custom_ads_priority")


                        // Fallbacks only take providers whose priority is above google's, lowest
                        // priority first. For example, google 1 and custom 2 with facebook 3 and
                        // all enabled: the checks at 1 fail and custom==2 with 1 < 2 loads the
                        // custom ad.
                        if (facebookAdPriority == 1 && googleAdsPriority!! < facebookAdPriority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBAdAndShow(facebookAdPriority)
                                return
                            }
                        }

                        if (customAdPriority == 1 && googleAdsPriority!! < customAdPriority) {
                            if (usp.getInt("custom_ads") == 1) {
                                if (myAds!!.isShowCustomAd) {
                                    loadCustomAd(customAdPriority)
                                    return
                                }
                            }
                        }

                        if (facebookAdPriority == 2 && googleAdsPriority!! < facebookAdPriority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBAdAndShow(facebookAdPriority)
                                return
                            }
                        }

                        if (customAdPriority == 2 && googleAdsPriority!! < customAdPriority) {
                            if (usp.getInt("custom_ads") == 1) {
                                if (myAds!!.isShowCustomAd) {
                                    loadCustomAd(customAdPriority)
                                    return
                                }
                            }
                        }

                        if (facebookAdPriority == 3 && googleAdsPriority!! < facebookAdPriority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBAdAndShow(facebookAdPriority)
                                return
                            }
                        }

                        if (customAdPriority == 3 && googleAdsPriority!! < customAdPriority) {
                            if (usp.getInt("custom_ads") == 1) {
                                if (myAds!!.isShowCustomAd) {
                                    loadCustomAd(customAdPriority)
                                    return
                                }
                            }
                        }

                        // Last resort without the google comparison: whichever of facebook and
                        // custom has the lower priority is tried, provided it is enabled.
                        if (usp.getInt("facebook_ads") == 1 && facebookAdPriority!! < customAdPriority!!) {
                            loadFBAdAndShow(facebookAdPriority)
                            return
                        }

                        if (usp.getInt("custom_ads") == 1 && customAdPriority!! < facebookAdPriority!!) {
                            if (myAds!!.isShowCustomAd) {
                                loadCustomAd(customAdPriority)
                                return
                            }
                        }

                        // Nothing left to try: the button is usable again, and isAdLoadFailed lets
                        // the spin-data listener hide the progress bar.
                        isAdLoadFailed = true
                        mBtnSpin.alpha = 1.0f
                        mBtnSpin.isEnabled = true
                    }
                }

                // Closing the ad restores the button and records the show through
                // increaseAdShowCount and saveStartTime. The three ad paths do the same on close.
                override fun onRewardedAdClosed() {
                    mBtnSpin.alpha = 1.0f
                    mBtnSpin.isEnabled = true

                    mProgressSpin.visibility = View.GONE

                    usp.increaseAdShowCount()
                    myAds?.saveStartTime()
                }

                // No reward handling; closing the ad is what restores the screen.
                override fun onUserEarnedReward() {
                }

            }
        )

        // The callbacks above only fire after this load. When the helper already reports a loaded
        // ad, nothing is requested here.
        if(!googleRewardVideoHelper!!.isLoaded()){
            googleRewardVideoHelper!!.loadRewardedAd()
        }

    }


    /**
     * Facebook interstitial counterpart of loadGoogleRewardAdAndShow. It shows the ad as soon as
     * it loads and saves its priority. On failure it falls back to google or custom at a priority
     * above facebook's, and on close it restores the button.
     */
    private fun loadFBAdAndShow(adPriority: Int = 0) {
        fbInterstitialAdHelper = FBInterstitialAdHelper(
            mSpinnerActivity!!
        )

        val isFBAdLoaded = fbInterstitialAdHelper!!.isFBAdLoaded()

        // Loading and its callbacks only happen when the new helper reports no loaded ad.
        if (!isFBAdLoaded) {
            fbInterstitialAdHelper?.let {
                it.loadFBAd(
                    mSpinnerActivity!!,
                    object : FBInterstitialAdHelper.FBInterstitialAdListener {
                        override fun onAdLoaded() {
                            fbInterstitialAdHelper?.showFBInterstialAd()

                            usp.saveInt("previous_ad_priority", adPriority)
                            mProgressSpin.visibility = View.GONE

                        }

                        override fun onAdFailedToLoad() {
                            // Same stop rule as the other full-screen failures: adFailedCount
                            // against enableAdsCount, with the progress bar left visible while the
                            // placeholder slots remain.
                            adFailedCount++
                            if (adFailedCount >= enableAdsCount) {
                                isAdLoadFailed = true
                                if (spinData[0].secondaryText != ".") {
                                    mProgressSpin.visibility = View.GONE
                                }
                                mBtnSpin.alpha = 1.0f
                                mBtnSpin.isEnabled = true
                            } else {

                                val googleAdsPriority =
                                    usp.getInt("google_ads_priority")
                                val facebookAdPriority =
                                    usp.getInt("facebook_ads_priority")
                                val customAdPriority =
                                    usp.getInt("custom_ads_priority")


                                // For example, with facebook 1, google 2 and custom disabled, the
                                // first two checks fail and google==2 with 1 < 2 loads the
                                // rewarded ad.
                                if (googleAdsPriority == 1 && facebookAdPriority!! < googleAdsPriority) {
                                    if (usp.getInt("google_ads") == 1) {
                                        loadGoogleRewardAdAndShow(googleAdsPriority)
                                        return
                                    }
                                }

                                if (customAdPriority == 1 && facebookAdPriority!! < customAdPriority) {
                                    if (usp.getInt("custom_ads") == 1) {
                                        if (myAds!!.isShowCustomAd) {
                                            loadCustomAd(customAdPriority)
                                            return
                                        }
                                    }
                                }

                                if (googleAdsPriority == 2 && facebookAdPriority!! < googleAdsPriority) {
                                    if (usp.getInt("google_ads") == 1) {
                                        loadGoogleRewardAdAndShow(googleAdsPriority)
                                        return
                                    }
                                }

                                if (customAdPriority == 2 && facebookAdPriority!! < customAdPriority) {
                                    if (usp.getInt("custom_ads") == 1) {
                                        if (myAds!!.isShowCustomAd) {
                                            loadCustomAd(customAdPriority)
                                            return
                                        }
                                    }
                                }

                                if (googleAdsPriority == 3 && facebookAdPriority!! < googleAdsPriority) {
                                    if (usp.getInt("google_ads") == 1) {
                                        loadGoogleRewardAdAndShow(googleAdsPriority)
                                        return
                                    }
                                }

                                if (customAdPriority == 3 && facebookAdPriority!! < customAdPriority) {
                                    if (usp.getInt("custom_ads") == 1) {
                                        if (myAds!!.isShowCustomAd) {
                                            loadCustomAd(customAdPriority)
                                            return
                                        }
                                    }
                                }

                                // Last resort: the enabled provider among google and custom with
                                // the lower priority, regardless of facebook's priority.
                                if (usp.getInt("google_ads") == 1 && googleAdsPriority!! < customAdPriority!!) {
                                    loadGoogleRewardAdAndShow(googleAdsPriority)
                                    return
                                }

                                if (usp.getInt("custom_ads") == 1 && customAdPriority!! < googleAdsPriority!!) {
                                    if (myAds!!.isShowCustomAd) {
                                        loadCustomAd(customAdPriority)
                                        return
                                    }
                                }

                                isAdLoadFailed = true
                                mBtnSpin.alpha = 1.0f
                                mBtnSpin.isEnabled = true
                            }
                        }

                        override fun onAdClosed() {
                            mBtnSpin.alpha = 1.0f
                            mBtnSpin.isEnabled = true

                            mProgressSpin.visibility = View.GONE

                            usp.increaseAdShowCount()
                            myAds?.saveStartTime()
                        }

                    },
                    resources.getString(R.string.fb_interstitial_id)
                )
            }
        }
    }


    /**
     * Custom-ad counterpart. It shows CustomAdFragment as a dialog that cannot be cancelled, saves
     * the priority when the fragment reports a load, falls back to google or facebook above
     * custom's priority on failure, and restores the button on close.
     */
    private fun loadCustomAd(adPriority: Int = 0) {
        customAdFragment = CustomAdFragment(object : CustomAdFragment.OnCustomAdListener {
            override fun onCustomAdClosed() {
                mBtnSpin.alpha = 1.0f
                mBtnSpin.isEnabled = true

                mProgressSpin.visibility = View.GONE


                usp.increaseAdShowCount()
                myAds?.saveStartTime()
            }

            override fun onCustomAdLoaded() {
                mProgressSpin.visibility = View.GONE

                usp.saveInt("previous_ad_priority", adPriority)


            }

            override fun onCustomAdLoadFailed() {
                // Same stop rule as the other failures; the counter is shared across all three
                // full-screen providers.
                adFailedCount++
                if (adFailedCount >= enableAdsCount) {
                    isAdLoadFailed = true
                    if (spinData[0].secondaryText != ".") {
                        mProgressSpin.visibility = View.GONE
                    }
                    mBtnSpin.alpha = 1.0f
                    mBtnSpin.isEnabled = true
                } else {
                    val googleAdsPriority =
                        usp.getInt("google_ads_priority")
                    val facebookAdPriority =
                        usp.getInt("facebook_ads_priority")
                    val customAdPriority =
                        usp.getInt("custom_ads_priority")



                    // Mirror of the other failure handlers: google and facebook are tried from
                    // priority 1 upward, only above custom's priority.
                    if (googleAdsPriority == 1 && customAdPriority!! < googleAdsPriority) {
                        if (usp.getInt("google_ads") == 1) {
                            loadGoogleRewardAdAndShow(googleAdsPriority)
                            return
                        }
                    }

                    if (facebookAdPriority == 1 && customAdPriority!! < facebookAdPriority) {
                        if (usp.getInt("facebook_ads") == 1) {
                            loadFBAdAndShow(facebookAdPriority)
                            return
                        }
                    }

                    if (googleAdsPriority == 2 && customAdPriority!! < googleAdsPriority) {
                        if (usp.getInt("google_ads") == 1) {
                            loadGoogleRewardAdAndShow(googleAdsPriority)
                            return
                        }
                    }

                    if (facebookAdPriority == 2 && customAdPriority!! < facebookAdPriority) {
                        if (usp.getInt("facebook_ads") == 1) {
                            loadFBAdAndShow(facebookAdPriority)
                            return
                        }
                    }

                    if (googleAdsPriority == 3 && customAdPriority!! < googleAdsPriority) {
                        if (usp.getInt("google_ads") == 1) {
                            loadGoogleRewardAdAndShow(googleAdsPriority)
                            return
                        }
                    }

                    if (facebookAdPriority == 3 && customAdPriority!! < facebookAdPriority) {
                        if (usp.getInt("facebook_ads") == 1) {
                            loadFBAdAndShow(facebookAdPriority)
                            return
                        }
                    }

                    // Last resort: the enabled provider among google and facebook with the lower
                    // priority.
                    if (usp.getInt("google_ads") == 1 && googleAdsPriority!! < facebookAdPriority!!) {
                        loadGoogleRewardAdAndShow(googleAdsPriority)
                        return
                    }

                    if (usp.getInt("facebook_ads") == 1 && facebookAdPriority!! < googleAdsPriority!!) {
                        loadFBAdAndShow(facebookAdPriority)
                        return
                    }
                    isAdLoadFailed = true
                    mBtnSpin.alpha = 1.0f
                    mBtnSpin.isEnabled = true
                }
            }

            override fun onCustomAdRewarded() {
            }

        })
        // The fragment is only shown while the activity is not finishing. setCancelable(false)
        // keeps back presses and outside touches from dismissing it, so closing goes through
        // onCustomAdClosed.
        if (!isFinishing) {
            customAdFragment?.setCancelable(false)
            customAdFragment?.show(this.supportFragmentManager, "customAds")
        }
    }


    /**
     * While a spin or its alert is pending, back presses are swallowed rather than closing the
     * screen.
     */
    override fun onBackPressed() {
        if (isEnableBack)
            super.onBackPressed()
    }

    /**
     * The else-if releases one holder only: the Facebook interstitial is destroyed when present,
     * and the rewarded-ad reference is cleared only when no interstitial exists.
     */
    override fun onDestroy() {
        if (fbInterstitialAdHelper?.mInterstitialAd != null) {
            fbInterstitialAdHelper?.mInterstitialAd?.destroy()
        } else if (googleRewardVideoHelper?.mRewardedAd != null) {
            googleRewardVideoHelper?.mRewardedAd = null
        }
        super.onDestroy()
    }

    /**
     * Opens a game link from the games list. The first intent adds NO_HISTORY, NEW_DOCUMENT and
     * MULTIPLE_TASK on API 21+, so the target opens as its own document and is not kept in
     * history. If no app resolves it, a plain VIEW intent is tried, and if that fails too a toast
     * is shown.
     */
    internal fun openPlayStore(androidGameUrl: String?) {
        //Opening play store
        var intent: Intent? = null
        val uri = Uri.parse(androidGameUrl)
        val go = Intent(Intent.ACTION_VIEW, uri)
        intent = go
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
        if (intent.resolveActivity(mSpinnerActivity?.packageManager!!) != null) {
            startActivity(intent)
        } else {

            val newIntent = Intent(Intent.ACTION_VIEW, Uri.parse(androidGameUrl))
            if (newIntent.resolveActivity(mSpinnerActivity?.packageManager!!) != null) {
                startActivity(newIntent)
            } else {
                Toast.makeText(mSpinnerActivity, "No play store or browser app", Toast.LENGTH_LONG)
                    .show()
            }

        }
    }





    /**
     * Picks one bottom banner with the same rotation as initADs but a separate key,
     * "previous_ad_priority_news_for_spin". It checks priorities 1 to 4 in the order google,
     * facebook, unity. For example, google 2 and unity 1 with the key at 0 loads the Unity banner.
     */
    private fun initADsForBanner() {
        val isNetwork = EagleResetClient.isNetworkAccess(mSpinnerActivity!!)
        // The call returns the highest enabled banner priority, so 0 means no banner provider is
        // enabled and nothing is loaded. It also resets the banner key once it has reached that
        // maximum.
        if (isNetwork && getEnableAdsCountBanner() > 0) {
            val googleBannerAdsPriority = usp.getInt("google_ads_priority")
            val facebookBannerAdsPriority = usp.getInt("facebook_ads_priority")
            val unityBannerAdsPriority = usp.getInt("unity_ads_priority")
            getEnableAdsCountBanner()

            if (googleBannerAdsPriority == 1 && usp.getInt("google_ads") == 1) {
                if(usp.getInt("previous_ad_priority_news_for_spin")!! < googleBannerAdsPriority) {
                    loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                    return
                }
            }

            if (facebookBannerAdsPriority == 1 && usp.getInt("facebook_ads") == 1) {
                if(usp.getInt("previous_ad_priority_news_for_spin")!! < facebookBannerAdsPriority) {
                    loadFBBannerAdAndShow(facebookBannerAdsPriority)
                    return
                }
            }

            if (unityBannerAdsPriority == 1 && usp.getInt("unity_ads") == 1) {
                if(usp.getInt("previous_ad_priority_news_for_spin")!! < unityBannerAdsPriority) {
                    loadUnityBannerAdAndShow(unityBannerAdsPriority)
                    return
                }
            }

            if (googleBannerAdsPriority == 2 && usp.getInt("google_ads") == 1) {
                if(usp.getInt("previous_ad_priority_news_for_spin")!! < googleBannerAdsPriority) {
                    loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                    return
                }
            }

            if (facebookBannerAdsPriority == 2 && usp.getInt("facebook_ads") == 1) {
                if(usp.getInt("previous_ad_priority_news_for_spin")!! < facebookBannerAdsPriority) {
                    loadFBBannerAdAndShow(facebookBannerAdsPriority)
                    return
                }
            }

            if (unityBannerAdsPriority == 2 && usp.getInt("unity_ads") == 1) {
                if(usp.getInt("previous_ad_priority_news_for_spin")!! < unityBannerAdsPriority) {
                    loadUnityBannerAdAndShow(unityBannerAdsPriority)
                    return
                }
            }

            if (googleBannerAdsPriority == 3 && usp.getInt("google_ads") == 1) {
                if(usp.getInt("previous_ad_priority_news_for_spin")!! < googleBannerAdsPriority) {
                    loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                    return
                }
            }

            if (facebookBannerAdsPriority == 3 && usp.getInt("facebook_ads") == 1) {
                if(usp.getInt("previous_ad_priority_news_for_spin")!! < facebookBannerAdsPriority) {
                    loadFBBannerAdAndShow(facebookBannerAdsPriority)
                    return
                }
            }

            if (unityBannerAdsPriority == 3 && usp.getInt("unity_ads") == 1) {
                if(usp.getInt("previous_ad_priority_news_for_spin")!! < unityBannerAdsPriority) {
                    loadUnityBannerAdAndShow(unityBannerAdsPriority)
                    return
                }
            }

            if (googleBannerAdsPriority == 4 && usp.getInt("google_ads") == 1) {
                if(usp.getInt("previous_ad_priority_news_for_spin")!! < googleBannerAdsPriority) {
                    loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                    return
                }
            }

            if (facebookBannerAdsPriority == 4 && usp.getInt("facebook_ads") == 1) {
                if(usp.getInt("previous_ad_priority_news_for_spin")!! < facebookBannerAdsPriority) {
                    loadFBBannerAdAndShow(facebookBannerAdsPriority)
                    return
                }
            }

            if (unityBannerAdsPriority == 4 && usp.getInt("unity_ads") == 1) {
                if(usp.getInt("previous_ad_priority_news_for_spin")!! < unityBannerAdsPriority) {
                    loadUnityBannerAdAndShow(unityBannerAdsPriority)
                    return
                }
            }

        }
    }


    /**
     * Banner counterpart of getEnableAdsCount. It counts google, facebook and unity only, returns
     * their highest priority (0 when none is enabled) and resets
     * "previous_ad_priority_news_for_spin" to 0 when that key has reached the maximum.
     */
    private fun getEnableAdsCountBanner(): Int {

        enableAdsCountBanner = 0

        val enableAdsPriority: ArrayList<Int> = ArrayList()

        if (usp.getInt("google_ads") == 1) {
            enableAdsPriority.add(usp.getInt("google_ads_priority")!!)
            enableAdsCountBanner++
        }
        if (usp.getInt("facebook_ads") == 1) {
            enableAdsPriority.add(usp.getInt("facebook_ads_priority")!!)
            enableAdsCountBanner++
        }
        if (usp.getInt("unity_ads") == 1) {
            enableAdsPriority.add(usp.getInt("unity_ads_priority")!!)
            enableAdsCountBanner++
        }


        val maxValueEnableAdsPriority = enableAdsPriority.maxOrNull() ?: 0

        val previousAdsPriority = usp.getInt("previous_ad_priority_news_for_spin")

        if(previousAdsPriority!! >= maxValueEnableAdsPriority){
            usp.saveInt("previous_ad_priority_news_for_spin", 0)
        }

        return maxValueEnableAdsPriority
    }


    /**
     * Loads the Google banner into mBottomBanner unless it already failed. Success saves its
     * priority under the banner key. Failure flags Google and moves on to facebook or unity.
     */
    private fun loadGoogleBannerAdAndShow(adPriority: Int = 0) {

        if (!isGoogleBannerAdFailedLoad!!) {
            googleBannerAdHelper.loadGoogleBannerAd(
                mSpinnerActivity!!,
                object : GoogleBannerAdHelper.GoogleBannerAdListener {
                    override fun onAdLoaded() {
                        Debug.e("SpinnerActivity", "onAdLoaded")
                        usp.saveInt("previous_ad_priority_news_for_spin", adPriority)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        isGoogleBannerAdFailedLoad = true
                        Debug.e("SpinnerActivity", "onAdFailedToLoad--" + adError.message)
                        val googleBannerAdsPriority = usp.getInt("google_ads_priority")
                        val facebookBannerAdsPriority = usp.getInt("facebook_ads_priority")
                        val unityBannerAdsPriority = usp.getInt("unity_ads_priority")


                        // Fallbacks take providers above google's priority, lowest first.
                        if (facebookBannerAdsPriority == 1 && googleBannerAdsPriority!! < facebookBannerAdsPriority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                return
                            }
                        }

                        if (unityBannerAdsPriority == 1 && googleBannerAdsPriority!! < unityBannerAdsPriority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                return
                            }
                        }

                        if (facebookBannerAdsPriority == 2 && googleBannerAdsPriority!! < facebookBannerAdsPriority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                return
                            }
                        }

                        if (unityBannerAdsPriority == 2 && googleBannerAdsPriority!! < unityBannerAdsPriority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                return
                            }
                        }

                        if (facebookBannerAdsPriority == 3 && googleBannerAdsPriority!! < facebookBannerAdsPriority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                return
                            }
                        }

                        if (unityBannerAdsPriority == 3 && googleBannerAdsPriority!! < unityBannerAdsPriority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                return
                            }
                        }

                        if (facebookBannerAdsPriority == 4 && googleBannerAdsPriority!! < facebookBannerAdsPriority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                return
                            }
                        }

                        if (unityBannerAdsPriority == 4 && googleBannerAdsPriority!! < unityBannerAdsPriority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                return
                            }
                        }

                        // Last resort: facebook when its priority is below unity's, otherwise
                        // unity when its priority is below google's. For example, google 3,
                        // facebook 1 and unity 2 pass none of the checks above and load the
                        // Facebook banner here.
                        if (usp.getInt("facebook_ads") == 1 && facebookBannerAdsPriority!! < unityBannerAdsPriority!!) {
                            loadFBBannerAdAndShow(facebookBannerAdsPriority)
                            return
                        }

                        if (usp.getInt("unity_ads") == 1 && unityBannerAdsPriority!! < googleBannerAdsPriority!!) {
                            loadUnityBannerAdAndShow(unityBannerAdsPriority)
                            return
                        }
                    }

                    override fun onAdClicked() {
                        Debug.e("SpinnerActivity", "onAdClicked")
                    }

                    override fun onAdClosed() {
                        Debug.e("SpinnerActivity", "onAdClosed")
                    }

                },
                mBottomBanner
            )
        }
    }


    /**
     * Facebook banner counterpart. A load saves the priority under the banner key, and an error
     * flags Facebook and tries google or unity.
     */
    private fun loadFBBannerAdAndShow(adPriority: Int = 0) {

        if (!isFacebookBannerAdFailedLoad!!) {
            fbBannerAdHelper.loadFBBannerAd(
                mSpinnerActivity!!,
                object : FBBannerAdHelper.FBBannerAdListener {
                    override fun onError(ad: Ad?, adError: AdError) {
                        Debug.e("SpinnerActivity", "onError---" + adError.errorMessage)
                        isFacebookBannerAdFailedLoad = true

                        val googleBannerAdsPriority = usp.getInt("google_ads_priority")
                        val facebookBannerAdsPriority = usp.getInt("facebook_ads_priority")
                        val unityBannerAdsPriority = usp.getInt("unity_ads_priority")


                        // Several checks here use <=, so a provider with the same priority as
                        // Facebook also qualifies. For example, facebook 1 and unity 1 with unity
                        // enabled loads the Unity banner at the unity check.
                        if (googleBannerAdsPriority == 1 && facebookBannerAdsPriority!! <= googleBannerAdsPriority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                return
                            }
                        }

                        if (unityBannerAdsPriority == 1 && facebookBannerAdsPriority!! <= unityBannerAdsPriority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                return
                            }
                        }

                        if (googleBannerAdsPriority == 2 && facebookBannerAdsPriority!! < googleBannerAdsPriority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                return
                            }
                        }

                        if (unityBannerAdsPriority == 2 && facebookBannerAdsPriority!! <= unityBannerAdsPriority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                return
                            }
                        }

                        if (googleBannerAdsPriority == 3 && facebookBannerAdsPriority!! < googleBannerAdsPriority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                return
                            }
                        }

                        if (unityBannerAdsPriority == 3 && facebookBannerAdsPriority!! <= unityBannerAdsPriority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                return
                            }
                        }

                        if (googleBannerAdsPriority == 4 && facebookBannerAdsPriority!! < googleBannerAdsPriority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                return
                            }
                        }

                        if (unityBannerAdsPriority == 4 && facebookBannerAdsPriority!! <= unityBannerAdsPriority) {
                            if (usp.getInt("unity_ads") == 1) {
                                loadUnityBannerAdAndShow(unityBannerAdsPriority)
                                return
                            }
                        }

                        // Last resort: the enabled one of google and unity whose priority is lower
                        // than the other's.
                        if (usp.getInt("google_ads") == 1 && googleBannerAdsPriority!! < unityBannerAdsPriority!!) {
                            loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                            return
                        }

                        if (usp.getInt("unity_ads") == 1 && unityBannerAdsPriority!! < googleBannerAdsPriority!!) {
                            loadUnityBannerAdAndShow(unityBannerAdsPriority)
                            return
                        }

                    }

                    override fun onAdLoaded(ad: Ad?) {
                        Debug.e("SpinnerActivity", "onAdLoaded")
                        usp.saveInt("previous_ad_priority_news_for_spin", adPriority)
                    }

                    override fun onAdClicked(ad: Ad?) {
                        Debug.e("SpinnerActivity", "onAdClicked")
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                        Debug.e("SpinnerActivity", "onLoggingImpression")
                    }

                },
                mBottomBanner
            )
        }
    }


    /**
     * Unity banner counterpart. It calls load before show on the shared helper, saves the priority
     * when the banner arrives, and on failure flags Unity and tries google or facebook.
     */
    private fun loadUnityBannerAdAndShow(adPriority: Int = 0) {

        if (!isUnityBannerAdFailedLoad!!) {
            unityBannerAdHelper.load(mContext as Activity)
            unityBannerAdHelper.show(
                mSpinnerActivity!!,
                object : UnityBannerAdHelper.UnityBannerAdLister {
                    override fun onBannerLoaded(bannerAdView: BannerView) {
                        Debug.e("Banner_tag", "onBannerLoaded")
                        usp.saveInt("previous_ad_priority_news_for_spin", adPriority)
                    }

                    override fun onBannerFailedToLoad(
                        bannerAdView: BannerView,
                        errorInfo: BannerErrorInfo
                    ) {
                        Debug.e("Banner_tag", "BannerFailedToLoad")
                        isUnityBannerAdFailedLoad = true

                        val googleBannerAdsPriority = usp.getInt("google_ads_priority")
                        val facebookBannerAdsPriority = usp.getInt("facebook_ads_priority")
                        val unityBannerAdsPriority = usp.getInt("unity_ads_priority")


                        // Fallbacks take providers above unity's priority, from 1 to 4.
                        if (googleBannerAdsPriority == 1 && unityBannerAdsPriority!! < googleBannerAdsPriority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                return
                            }
                        }

                        if (facebookBannerAdsPriority == 1 && unityBannerAdsPriority!! < facebookBannerAdsPriority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                return
                            }
                        }

                        if (googleBannerAdsPriority == 2 && unityBannerAdsPriority!! < googleBannerAdsPriority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                return
                            }
                        }

                        if (facebookBannerAdsPriority == 2 && unityBannerAdsPriority!! < facebookBannerAdsPriority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                return
                            }
                        }

                        if (googleBannerAdsPriority == 3 && unityBannerAdsPriority!! < googleBannerAdsPriority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                return
                            }
                        }

                        if (facebookBannerAdsPriority == 3 && unityBannerAdsPriority!! < facebookBannerAdsPriority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                return
                            }
                        }

                        if (googleBannerAdsPriority == 4 && unityBannerAdsPriority!! < googleBannerAdsPriority) {
                            if (usp.getInt("google_ads") == 1) {
                                loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                return
                            }
                        }

                        if (facebookBannerAdsPriority == 4 && unityBannerAdsPriority!! < facebookBannerAdsPriority) {
                            if (usp.getInt("facebook_ads") == 1) {
                                loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                return
                            }
                        }

                        // Last resort: a candidate must be enabled and below both other
                        // priorities. For example, google 3, facebook 4 and unity 4 pass none of
                        // the checks above, and Google loads here because 3 < 4 on both sides.
                        if (usp.getInt("google_ads") == 1 && googleBannerAdsPriority!! < facebookBannerAdsPriority!!) {
                            if (googleBannerAdsPriority < unityBannerAdsPriority!!) {
                                loadGoogleBannerAdAndShow(googleBannerAdsPriority)
                                return
                            }
                        }

                        if (usp.getInt("facebook_ads") == 1 && facebookBannerAdsPriority!! < googleBannerAdsPriority!!) {
                            if (facebookBannerAdsPriority < unityBannerAdsPriority!!) {
                                loadFBBannerAdAndShow(facebookBannerAdsPriority)
                                return
                            }
                        }


                    }

                    override fun onBannerClick(bannerAdView: BannerView) {
                        Debug.e("Banner_tag", "onBannerClick")
                    }

                    override fun onBannerLeftApplication(bannerAdView: BannerView) {
                        Debug.e("Banner_tag", "onBannerLeftApplication")
                    }

                },
                mBottomBanner
            )
        }
    }

    /**
     * True only when the splash screen stored a positive custom-ad count and a non-empty custom-ad
     * list JSON. It returns false after an empty response, because the splash screen then writes
     * "" and 0.
     */
    fun isShowCustomAd(): Boolean {

        val customAdsList = usp.getString("custom_ads_list")
        val customAdsListCount = usp.getInt("custom_ads_list_count")

        if (customAdsListCount!! > 0) {
            if (customAdsList!!.isNotEmpty()) {
                return true

            }
        }
        return false
    }
}
