/*
 * Screen with a prize wheel. It first wires the views and may start an ad, then fills the wheel
 * with eight placeholder slots marked "." and fetches the real slots from the spin-data endpoint.
 * A spin click is accepted only once real data has replaced the placeholders and posts to the
 * spin-wheel endpoint. A positive slot number n turns the wheel to index n-1, and when the wheel
 * stops a full-screen win dialog opens, which finishes the activity with RESULT_OK. Ads are picked
 * by stored priority, the shown priority is recorded in previous_ad_priority, and a failure falls
 * back to another enabled network until adFailedCount reaches enableAdsCount.
 */
package com.midavel.eaglenetwork

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.midavel.eaglenetwork.ads.FBInterstitialAdHelper
import com.midavel.eaglenetwork.ads.MyAds
import com.midavel.eaglenetwork.ads.RewardVideoHelper
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.helper.UserSharePreferences
import com.midavel.eaglenetwork.model.SpinSubmitResponse
import com.midavel.eaglenetwork.model.SpinnerResponse
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.eaglenetwork.ui.user.CustomAdFragment
import com.midavel.widgets.CustomButton
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import rubikstudio.library.LuckyWheelView
import rubikstudio.library.model.LuckyItem

private const val TAG = "SpinnerActivity"

class SpinnerActivity : AppCompatActivity() {
    private var mBtnSpin: CustomButton? = null
    private var mSpinView: LuckyWheelView? = null
    private var mSpinnerActivity: SpinnerActivity? = null
    private var usp: UserSharePreferences? = null
    private var myAds: MyAds? = null
    private var spinData: ArrayList<LuckyItem> = ArrayList()
    /**
     * Prize of the slot the server picked, copied before the wheel turns so that the win dialog
     * can show it.
     */
    private var winningValue: Int? = 0
    /**
     * Server flag where 1 means spinning is allowed; reset to 0 when the wheel stops.
     */
    private var isSpinnerActive: Int? = 0
    /**
     * Server message kept when loading the slots does not enable the button.
     */
    private var spinErrorMsg = ""
    private var isEnableBack = true

    private var customAdFragment: CustomAdFragment? = null
    private var rewardVideoHelper: RewardVideoHelper? = null
    private var fbInterstitialAdHelper: FBInterstitialAdHelper? = null
    /**
     * Failed ad loads across all networks on this screen; compared with enableAdsCount to decide
     * when to stop falling back.
     */
    private var adFailedCount = 0
    /**
     * Set once the ad fallback gives up; the slot-load success handler then hides the overlay even
     * though an ad helper exists.
     */
    private var isAdLoadFailed = false
    /**
     * Number of enabled ad networks, recounted on each getEnableAdsCount call.
     */
    private var enableAdsCount = 0
    /**
     * Loading overlay shown while slot data, a spin request or an ad is pending.
     */
    private var mLinearSpin: LinearLayout? = null
    private var mImgBack: ImageView? = null
    private var mTxtLastSpinDate: CustomTextView? = null


    /**
     * Order matters: initView sets the fields the other two use, and initADs runs before the slot
     * request so that its success handler can see whether an ad helper was created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spinner)
        mSpinnerActivity = this
        initView()
        initADs()
        loadWheelData()
    }

    /**
     * Binds the views, builds the preferences wrapper and MyAds, and sets the back and spin click
     * handlers.
     */
    private fun initView() {
        mBtnSpin = findViewById(R.id.btnSpin)
        mSpinView = findViewById(R.id.luckyWheel)
        mImgBack = findViewById(R.id.imgBack)
        mLinearSpin = findViewById(R.id.linearSpin)
        mTxtLastSpinDate = findViewById(R.id.txtLastSpinDate)
        val myPrf = getSharedPreferences("myPrf", Context.MODE_PRIVATE)
        usp = UserSharePreferences(myPrf)
        myAds = MyAds(mSpinnerActivity!!)
        mImgBack!!.setOnClickListener { onBackPressed() }
        mBtnSpin!!.setOnClickListener {
            // The wheel still shows placeholder items until the spin data has loaded
            if (spinData[0].secondaryText != ".") {
                // Back navigation stays blocked from here until the spin fails, the wheel stops or
                // the refusal dialog is dismissed.
                isEnableBack = false
                // The overlay shows and the button is disabled and dimmed before posting, so a
                // second tap cannot send a second spin request while this one is pending.
                mLinearSpin!!.visibility = View.VISIBLE
                mBtnSpin!!.isEnabled = false
                mBtnSpin!!.alpha = 0.7f
                EagleResetClient.cllPost(
                    mSpinnerActivity!!,
                    "api/spin-wheel",
                    HashMap(),
                    responseListenerBtnSpin
                )
            }
        }
    }

    private val responseListenerBtnSpin = object : EagleResponseHelper(mSpinnerActivity) {
        override fun onSuccess(response: String) {
            mLinearSpin!!.visibility = View.GONE
            val spinSubmitResponse = Gson().fromJson(
                response,
                SpinSubmitResponse::class.java
            )
            if (spinSubmitResponse.data != null) {
                // The server sends a one-based slot number: 3 selects spinData[2], whose prize is
                // stored before the wheel turns to that index.
                val winIndex = spinSubmitResponse.data!!.toInt()
                if (winIndex > 0) {
                    val tempIndex = winIndex - 1
                    winningValue = spinData[tempIndex].winningValue
                    // The button and back navigation stay locked until LuckyRoundItemSelected
                    // fires when the wheel stops.
                    mSpinView!!.startLuckyWheelWithTargetIndex(tempIndex)
                } else {
                    // A slot number of zero or below counts as a failed spin, so back navigation
                    // and the button are restored at once.
                    MyUtils.showToast(mSpinnerActivity, getString(R.string.wrong), 0)
                    isEnableBack = true
                    mBtnSpin!!.isEnabled = true
                    mBtnSpin!!.alpha = 1f
                }
            } else {
                // With no data the spin was refused. The message, if any, goes into a dialog whose
                // OK button restores back navigation and the button. With no message, both are
                // restored at once.
                if (spinSubmitResponse.msg != "" && spinSubmitResponse.msg != null) {
                    showAlertDialog(spinSubmitResponse.msg)
                } else {
                    isEnableBack = true
                    mBtnSpin!!.isEnabled = true
                }
                // The button stays dimmed.
                mBtnSpin!!.alpha = 0.7f
            }
        }

        // Flag 8 clears user data and restarts from the splash screen only if clearing succeeds;
        // flag 5 shows the app-close dialog; flag -1 shows nothing; other flags show a toast. In
        // every case the overlay then hides and spinning and back navigation are allowed again.
        override fun onError(flag: Int, errorMsg: String) {
            if (flag == -1 || flag == 8 || flag == 5) {
                if (flag == 8) {
                    val appUsp = MainActivity.App.usp
                    if (appUsp != null) {
                        if (appUsp.clearUserData()) {
                            MyUtils.showToast(this@SpinnerActivity, errorMsg, 0)
                            val intent = Intent(
                                this@SpinnerActivity,
                                SplashScreenActivity::class.java
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finishAffinity()
                        }
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(mSpinnerActivity!!, errorMsg)
                }
            } else {
                MyUtils.showToast(mSpinnerActivity, errorMsg, 0)
            }
            mLinearSpin!!.visibility = View.GONE
            mBtnSpin!!.isEnabled = true
            mBtnSpin!!.alpha = 1f
            isEnableBack = true
            Debug.e("SpinnerActivity", errorMsg)
        }
    }
    /**
     * Non-cancelable alert for a refused spin; only its OK button re-enables back navigation and
     * the button, and it is not shown once the activity is finishing.
     */
    private fun showAlertDialog(strMessage: String?) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(mSpinnerActivity, R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.title_alert))
        builder.setMessage(strMessage)
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
            isEnableBack = true
            mBtnSpin!!.isEnabled = true
        }
        if (!isFinishing) builder.show()
    }

    /**
     * Fills the wheel with eight placeholder slots whose text is "." and whose values run 10 to
     * 80, then requests the real slots and registers the stop listener. The spin click handler and
     * the ad failure paths test spinData[0] for "." to tell placeholders from server data.
     */
    private fun loadWheelData() {
        for (i in 1..8) {
            val item = LuckyItem()
            item.secondaryText = "."
            item.winningValue = i * 10
            // i runs 1..8, so odd slots, starting with the first, are white and even slots use
            // colorSpin1.
            if (i % 2 == 0) {
                item.color = ContextCompat.getColor(mSpinnerActivity!!, R.color.colorSpin1)
            } else {
                item.color = ContextCompat.getColor(mSpinnerActivity!!, R.color.white)
            }
            spinData.add(item)
        }

        mSpinView!!.setData(spinData)
        mSpinView!!.setRound(5)
        mSpinView!!.setBorderColor(Color.BLACK)

        // The overlay stays up while the slot request is pending.
        if (mLinearSpin!!.visibility == View.GONE) {
            mLinearSpin!!.visibility = View.VISIBLE
        }
        mBtnSpin!!.alpha = 0.7f

        val params = HashMap<String, String>()
        EagleResetClient.cllPost(
            mSpinnerActivity!!,
            "api/spin-data",
            params,
            responseListenerSpinWheel
        )

        mSpinView!!.setLuckyRoundItemSelectedListener(object :
            LuckyWheelView.LuckyRoundItemSelectedListener {
            // When the wheel stops, spinning counts as inactive, back navigation and the button
            // are re-enabled while the button stays dimmed, and the win dialog opens unless the
            // activity is finishing.
            override fun LuckyRoundItemSelected(index: Int) {
                mBtnSpin!!.alpha = 0.7f
                isSpinnerActive = 0
                isEnableBack = true
                mBtnSpin!!.isEnabled = true
                if (!isFinishing) openWinDialog()
            }
        })
    }

    private val responseListenerSpinWheel = object : EagleResponseHelper(mSpinnerActivity) {
        override fun onSuccess(response: String) {
            val spinnerResponse = Gson().fromJson(
                response,
                SpinnerResponse::class.java
            )
            isSpinnerActive = spinnerResponse.data!!.isSpinable
            // A missing last spin date hides the label with INVISIBLE, which keeps its space in
            // the layout.
            if (spinnerResponse.data.last_spin_date != null) {
                mTxtLastSpinDate?.visibility = View.VISIBLE
                mTxtLastSpinDate!!.text = getString(
                    R.string.last_spin_date,
                    convertTimestampToDate(spinnerResponse.data.last_spin_date)
                )
            } else {
                mTxtLastSpinDate?.visibility = View.INVISIBLE
                mTxtLastSpinDate!!.text = ""
            }
            // The placeholders are replaced. Each server slot shows its prize as text and keeps it
            // as winningValue, and the colours alternate starting with colorSpin1 at index 0.
            spinData.clear()
            val tempSize = spinnerResponse.data.spiner_data!!.size
            for (i in 0 until tempSize) {
                val item = LuckyItem()
                item.secondaryText = spinnerResponse.data.spiner_data[i].winningValue.toString()
                item.winningValue = spinnerResponse.data.spiner_data[i].winningValue!!
                if (i % 2 == 0) {
                    item.color = ContextCompat.getColor(mSpinnerActivity!!, R.color.colorSpin1)
                } else {
                    item.color = ContextCompat.getColor(mSpinnerActivity!!, R.color.white)
                }
                spinData.add(item)
            }

            mSpinView!!.setData(spinData)
            mSpinView!!.setRound(5)
            mSpinView!!.setBorderColor(Color.BLACK)

            // The button is enabled here only when spinning is allowed, getEnableAdsCount (the
            // highest enabled priority) is above zero and MyAds reports no ad due. Otherwise the
            // alpha animates to 0.7 when spinning is not allowed or to 1.0 when it is, and the
            // server message is kept. An ad's close or failure callback then enables the button.
            if (isSpinnerActive != null && isSpinnerActive == 1 && getEnableAdsCount() > 0 && !myAds?.isShowADs()!!) {
                mBtnSpin!!.animate().alpha(1.0f).setDuration(300)
                mBtnSpin!!.isEnabled = true
                mBtnSpin!!.alpha = 1f
            } else {
                if (isSpinnerActive == null || isSpinnerActive != 1) {
                    mBtnSpin!!.animate().alpha(0.7f).setDuration(300)
                } else {
                    mBtnSpin!!.animate().alpha(1.0f).setDuration(300)
                }
                spinErrorMsg = spinnerResponse.msg!!
            }
            // && binds tighter than ||, so the overlay hides here when no ad helper was created or
            // when every ad attempt failed; otherwise the ad callbacks hide it.
            if (customAdFragment == null && fbInterstitialAdHelper == null && rewardVideoHelper == null || isAdLoadFailed) {
                mLinearSpin!!.visibility = View.GONE
            }
        }

        // Flag 8 restarts from the splash screen once user data is cleared; flags 5 and -1 show
        // nothing; other flags show a toast. The overlay and button keep their current state.
        override fun onError(flag: Int, errorMsg: String) {
            if (flag == -1 || flag == 8 || flag == 5) {
                if (flag == 8) {
                    val appUsp = MainActivity.App.usp
                    if (appUsp != null) {
                        if (appUsp.clearUserData()) {
                            MyUtils.showToast(this@SpinnerActivity, errorMsg, 0)
                            val intent = Intent(
                                this@SpinnerActivity,
                                SplashScreenActivity::class.java
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finishAffinity()
                        }
                    }
                }
            } else {
                MyUtils.showToast(mSpinnerActivity, errorMsg, 0)
            }
            Debug.e("SpinnerActivity", errorMsg)
        }
    }

    /**
     * Builds a non-cancelable win dialog sized to the display's real pixel size, showing
     * winningValue and the stored profile image; either of its two buttons dismisses it and
     * finishes the activity with RESULT_OK.
     */
    private fun openWinDialog() {
        val metrics = DisplayMetrics()
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val thisActivity: Activity = this
        val dialog: Dialog?

        dialog = mSpinnerActivity?.let { Dialog(it, R.style.DialogTheme) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.fragment_spin_won)
        dialog?.window?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_win_bg,
                null
            )
        )

        val txtWinEagle = dialog?.window?.findViewById(R.id.txtWinEagle) as CustomTextView?
        txtWinEagle?.text = getString(R.string.plan_eagle, winningValue.toString())
        txtWinEagle?.setOnClickListener {
            dialog?.dismiss()
            dialog?.cancel()
            setResult(Activity.RESULT_OK)
            finish()
        }

        val txtWinBack = dialog?.window?.findViewById(R.id.txtWinBack) as CustomTextView?
        txtWinBack?.setOnClickListener {
            dialog?.dismiss()
            dialog?.cancel()
            setResult(Activity.RESULT_OK)
            finish()
        }

        // Glide loads the image stored under "my-profile" and shows ic_profile if loading fails.
        val imgUserProfile = dialog?.window?.findViewById(R.id.imgUserProfile) as CircleImageView?
        Glide.with(applicationContext).load(usp?.getString("my-profile")).error(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_profile, null
            )
        )
            .into(imgUserProfile!!)

        // API 30 and above use Activity.display; older versions use the deprecated
        // WindowManager.defaultDisplay.
        @Suppress("DEPRECATION")
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            thisActivity.display
        } else {
            wm.defaultDisplay
        }
        // getRealMetrics includes the system bar areas; below API 17 the metrics stay at zero
        // width and height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            @Suppress("DEPRECATION")
            display?.getRealMetrics(metrics)
        }
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        dialog!!.window?.setLayout(width, height)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Turns year-month-day text into day-month-year text. DateFormat.parse ignores text after the
     * date, so an input with a time part still parses, while null or unparseable input throws.
     */
    private fun convertTimestampToDate(datetime: String?): String {
        val simpleInputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val simpleOutFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val dateObj: Date = simpleInputFormat.parse(datetime!!)!!

        return simpleOutFormat.format(dateObj)
    }

    /**
     * Returns the highest priority among enabled networks and stores their count in
     * enableAdsCount. For example, Google on at priority 2, Facebook on at 1 and custom off return
     * 2 and set the count to 2. A stored previous_ad_priority of 2 or more is then reset to 0.
     */
    private fun getEnableAdsCount(): Int {
        enableAdsCount = 0
        var maxAdPriority = 0

        val arrayPriority: ArrayList<Int> = ArrayList()
        if (usp?.getInt("google_ads") == 1) {
            arrayPriority.add(usp?.getInt("google_ads_priority")!!)
            enableAdsCount++
        }
        if (usp?.getInt("facebook_ads") == 1) {
            arrayPriority.add(usp?.getInt("facebook_ads_priority")!!)
            enableAdsCount++
        }
        if (usp?.getInt("custom_ads") == 1) {
            arrayPriority.add(usp?.getInt("custom_ads_priority")!!)
            enableAdsCount++
        }
        maxAdPriority = arrayPriority.maxOrNull() ?: 0

        // Restart the ad rotation once the highest priority has been shown
        if (usp?.getInt("previous_ad_priority")!! >= maxAdPriority) {
            usp?.saveInt("previous_ad_priority", 0)
        }
        return maxAdPriority
    }

    private fun initADs() {
        // getEnableAdsCount runs first and may reset previous_ad_priority, which the checks below
        // read.
        if (EagleResetClient.isNetworkAccess(mSpinnerActivity!!) && getEnableAdsCount() > 0 && myAds?.isShowADs()!!) {
            mLinearSpin!!.visibility = View.VISIBLE

            val googleAdPriority = usp!!.getInt("google_ads_priority")
            val facebookAdPriority = usp!!.getInt("facebook_ads_priority")
            val customAdPriority = usp!!.getInt("custom_ads_priority")

            // Priorities are tried 1, 2, 3 in turn, and within each Google, then Facebook, then
            // custom. The first network that is enabled, has that priority and ranks above
            // previous_ad_priority wins. Example: previous 1, Google on at 1 and Facebook on at 2:
            // Google fails 1 < 1, so Facebook loads.
            when {
                googleAdPriority == 1 && usp?.getInt("google_ads") == 1 && usp?.getInt("previous_ad_priority")!! < googleAdPriority -> {
                    loadGoogleRewardAdAndShow(googleAdPriority)
                }
                facebookAdPriority == 1 && usp?.getInt("facebook_ads") == 1 && usp?.getInt("previous_ad_priority")!! < facebookAdPriority -> {
                    loadFBAdAndShow(facebookAdPriority)
                }
                customAdPriority == 1 && usp?.getInt("custom_ads") == 1 && myAds?.isShowCustomAd()!! && usp?.getInt(
                    "previous_ad_priority"
                )!! < customAdPriority -> {
                    loadCustomAd(customAdPriority)
                }

                googleAdPriority == 2 && usp?.getInt("google_ads") == 1 && usp?.getInt("previous_ad_priority")!! < googleAdPriority -> {
                    loadGoogleRewardAdAndShow(googleAdPriority)
                }
                facebookAdPriority == 2 && usp?.getInt("facebook_ads") == 1 && usp?.getInt("previous_ad_priority")!! < facebookAdPriority -> {
                    loadFBAdAndShow(facebookAdPriority)
                }
                customAdPriority == 2 && usp?.getInt("custom_ads") == 1 && myAds?.isShowCustomAd()!! && usp?.getInt(
                    "previous_ad_priority"
                )!! < customAdPriority -> {
                    loadCustomAd(customAdPriority)
                }

                googleAdPriority == 3 && usp?.getInt("google_ads") == 1 && usp?.getInt("previous_ad_priority")!! < googleAdPriority -> {
                    loadGoogleRewardAdAndShow(googleAdPriority)
                }
                facebookAdPriority == 3 && usp?.getInt("facebook_ads") == 1 && usp?.getInt("previous_ad_priority")!! < facebookAdPriority -> {
                    loadFBAdAndShow(facebookAdPriority)
                }
                customAdPriority == 3 && usp?.getInt("custom_ads") == 1 && myAds?.isShowCustomAd()!! && usp?.getInt(
                    "previous_ad_priority"
                )!! < customAdPriority -> {
                    loadCustomAd(customAdPriority)
                }

                else -> {
                    // No network qualifies: the overlay hides and the button brightens, but its
                    // enabled state is not changed here.
                    mLinearSpin!!.visibility = View.GONE
                    mBtnSpin!!.alpha = 1f
                }
            }

        } else {
            // No ad is due, so the button is enabled at once.
            mLinearSpin!!.visibility = View.GONE
            mBtnSpin!!.isEnabled = true
            mBtnSpin!!.alpha = 1f
        }

    }

    /**
     * Creates a RewardVideoHelper whose callbacks drive the flow. On load it shows the ad unless
     * the activity is finishing and records the priority in previous_ad_priority. On close it
     * counts the show, saves the start time and re-enables the button. On failure it tries another
     * network.
     */
    private fun loadGoogleRewardAdAndShow(priority: Int = 0) {
        var currentPriority = priority
        rewardVideoHelper = RewardVideoHelper(
            mSpinnerActivity!!,
            object : RewardVideoHelper.RewardedAdCallbackListener {
                override fun onRewardedAdLoaded() {
                    if (!isFinishing) {
                        rewardVideoHelper!!.showRewardedVideo()
                        usp!!.saveInt("previous_ad_priority", currentPriority)
                    }
                    mLinearSpin!!.visibility = View.GONE
                }

                override fun onRewardedAdFailedToLoad() {
                    adFailedCount++
                    if (adFailedCount >= enableAdsCount) {
                        isAdLoadFailed = true
                        if (spinData[0].secondaryText != ".") {
                            mLinearSpin!!.visibility = View.GONE
                        }
                        mBtnSpin!!.alpha = 1f
                        mBtnSpin!!.isEnabled = true
                        return
                    }

                    // Fall back to the next enabled ad network ranked after Google
                    val googleAdPriority = usp!!.getInt("google_ads_priority")
                    val facebookAdPriority = usp!!.getInt("facebook_ads_priority")
                    val customAdPriority = usp!!.getInt("custom_ads_priority")
                    // Looks at priorities 1 to 3, Facebook before custom at each, for a network
                    // ranked after Google; if none fits, the last two branches take whichever of
                    // Facebook or custom has the lower priority value. Example: Google 2, Facebook
                    // 1, custom 3, both on: custom at 3 is chosen.
                    if (facebookAdPriority == 1 && googleAdPriority!! < facebookAdPriority && usp?.getInt(
                            "facebook_ads"
                        ) == 1
                    ) {
                        loadFBAdAndShow(facebookAdPriority)
                    } else if (customAdPriority == 1 && googleAdPriority!! < customAdPriority && usp?.getInt(
                            "custom_ads"
                        ) == 1 && myAds?.isShowCustomAd()!!
                    ) {
                        loadCustomAd(customAdPriority)
                    } else if (facebookAdPriority == 2 && googleAdPriority!! < facebookAdPriority && usp?.getInt(
                            "facebook_ads"
                        ) == 1
                    ) {
                        loadFBAdAndShow(facebookAdPriority)
                    } else if (customAdPriority == 2 && googleAdPriority!! < customAdPriority && usp?.getInt(
                            "custom_ads"
                        ) == 1 && myAds?.isShowCustomAd()!!
                    ) {
                        loadCustomAd(customAdPriority)
                    } else if (facebookAdPriority == 3 && googleAdPriority!! < facebookAdPriority && usp?.getInt(
                            "facebook_ads"
                        ) == 1
                    ) {
                        loadFBAdAndShow(facebookAdPriority)
                    } else if (customAdPriority == 3 && googleAdPriority!! < customAdPriority && usp?.getInt(
                            "custom_ads"
                        ) == 1 && myAds?.isShowCustomAd()!!
                    ) {
                        loadCustomAd(customAdPriority)
                    } else if (usp?.getInt("facebook_ads") == 1 && facebookAdPriority!! < customAdPriority!!) {
                        currentPriority = facebookAdPriority
                        loadFBAdAndShow(currentPriority)
                    } else if (usp?.getInt("custom_ads") == 1 && customAdPriority!! < facebookAdPriority!! && myAds?.isShowCustomAd()!!) {
                        currentPriority = customAdPriority
                        loadCustomAd(currentPriority)
                    } else {
                        isAdLoadFailed = true
                        mBtnSpin!!.alpha = 1f
                        mBtnSpin!!.isEnabled = true
                    }
                }

                override fun onUserEarnedReward() {

                }

                override fun onRewardedAdClosed() {
                    usp?.increaseAdShowCount()
                    myAds?.saveStartTime()

                    mBtnSpin!!.alpha = 1f
                    mBtnSpin!!.isEnabled = true
                    mLinearSpin!!.visibility = View.GONE
                }
            })

        // The load is requested only when the helper reports nothing loaded; the callbacks above
        // carry the flow on from there.
        if (rewardVideoHelper!!.isLoaded().not()) {
            rewardVideoHelper!!.loadRewardedAd()
        }
    }

    /**
     * Facebook counterpart of the Google chain. The ad is shown as soon as it loads, without an
     * isFinishing check, and the priority is recorded.
     */
    private fun loadFBAdAndShow(priority: Int = 0) {
        var currentPriority = priority
        fbInterstitialAdHelper = FBInterstitialAdHelper(mSpinnerActivity!!)
        if (fbInterstitialAdHelper!!.isFBAdLoaded()
                .not() && fbInterstitialAdHelper != null
        ) {
            fbInterstitialAdHelper!!.loadFBAd(
                mSpinnerActivity!!,
                object : FBInterstitialAdHelper.FBInterstitialAdListener {
                    override fun onAdLoaded() {
                        fbInterstitialAdHelper?.showFBInterstialAd()
                        usp!!.saveInt("previous_ad_priority", currentPriority)
                        mLinearSpin!!.visibility = View.GONE
                    }

                    override fun onAdFailedToLoad() {
                        adFailedCount++
                        if (adFailedCount >= enableAdsCount) {
                            isAdLoadFailed = true
                            if (spinData[0].secondaryText != ".") {
                                mLinearSpin!!.visibility = View.GONE
                            }
                            mBtnSpin!!.alpha = 1f
                            mBtnSpin!!.isEnabled = true
                            return
                        }

                        // Fall back to the next enabled ad network ranked after Facebook
                        val googleAdPriority = usp!!.getInt("google_ads_priority")
                        val facebookAdPriority = usp!!.getInt("facebook_ads_priority")
                        val customAdPriority = usp!!.getInt("custom_ads_priority")
                        // Same search as the Google fallback with the roles swapped: Google before
                        // custom at each priority, for a network ranked after Facebook.
                        if (googleAdPriority == 1 && facebookAdPriority!! < googleAdPriority && usp?.getInt(
                                "google_ads"
                            ) == 1
                        ) {
                            loadGoogleRewardAdAndShow(googleAdPriority)
                        } else if (customAdPriority == 1 && facebookAdPriority!! < customAdPriority && usp?.getInt(
                                "custom_ads"
                            ) == 1 && myAds?.isShowCustomAd()!!
                        ) {
                            loadCustomAd(customAdPriority)
                        } else if (googleAdPriority == 2 && facebookAdPriority!! < googleAdPriority && usp?.getInt(
                                "google_ads"
                            ) == 1
                        ) {
                            loadGoogleRewardAdAndShow(googleAdPriority)
                        } else if (customAdPriority == 2 && facebookAdPriority!! < customAdPriority && usp?.getInt(
                                "custom_ads"
                            ) == 1 && myAds?.isShowCustomAd()!!
                        ) {
                            loadCustomAd(customAdPriority)
                        } else if (googleAdPriority == 3 && facebookAdPriority!! < googleAdPriority && usp?.getInt(
                                "google_ads"
                            ) == 1
                        ) {
                            loadGoogleRewardAdAndShow(googleAdPriority)
                        } else if (customAdPriority == 3 && facebookAdPriority!! < customAdPriority && usp?.getInt(
                                "custom_ads"
                            ) == 1 && myAds?.isShowCustomAd()!!
                        ) {
                            loadCustomAd(customAdPriority)
                        } else if (usp?.getInt("google_ads") == 1 && googleAdPriority!! < customAdPriority!!) {
                            currentPriority = googleAdPriority
                            loadGoogleRewardAdAndShow(currentPriority)
                        } else if (usp?.getInt("custom_ads") == 1 && customAdPriority!! < googleAdPriority!! && myAds?.isShowCustomAd()!!) {
                            currentPriority = customAdPriority
                            loadCustomAd(currentPriority)
                        } else {
                            isAdLoadFailed = true
                            mBtnSpin!!.alpha = 1f
                            mBtnSpin!!.isEnabled = true
                        }
                    }

                    // Closing the ad re-enables spinning and hides the overlay, then counts the
                    // show and saves the start time.
                    override fun onAdClosed() {
                        mBtnSpin!!.alpha = 1f
                        mBtnSpin!!.isEnabled = true
                        mLinearSpin!!.visibility = View.GONE
                        usp?.increaseAdShowCount()
                        myAds?.saveStartTime()
                    }
                })
        }
    }

    /**
     * Shows CustomAdFragment as a non-cancelable dialog unless the activity is finishing. Its load
     * callback only hides the overlay and records the priority, and its close callback re-enables
     * the button.
     */
    private fun loadCustomAd(priority: Int = 0) {
        var currentPriority = priority
        customAdFragment = CustomAdFragment(object : CustomAdFragment.OnCustomAdListener {
            override fun onCustomAdLoaded() {
                mLinearSpin!!.visibility = View.GONE
                usp!!.saveInt("previous_ad_priority", currentPriority)
            }

            override fun onCustomAdLoadFailed() {
                adFailedCount++
                if (adFailedCount >= enableAdsCount) {
                    isAdLoadFailed = true
                    if (spinData[0].secondaryText != ".") {
                        mLinearSpin!!.visibility = View.GONE
                    }
                    mBtnSpin!!.alpha = 1f
                    mBtnSpin!!.isEnabled = true
                    return
                }

                // Fall back to the next enabled ad network ranked after the custom ad
                val googleAdPriority = usp!!.getInt("google_ads_priority")
                val facebookAdPriority = usp!!.getInt("facebook_ads_priority")
                val customAdPriority = usp!!.getInt("custom_ads_priority")

                // Google comes before Facebook at each priority, for a network ranked after the
                // custom ad; the last two branches choose between Google and Facebook by lower
                // priority value.
                if (googleAdPriority == 1 && customAdPriority!! < googleAdPriority && usp?.getInt(
                        "google_ads"
                    ) == 1
                ) {
                    loadGoogleRewardAdAndShow(googleAdPriority)
                } else if (facebookAdPriority == 1 && customAdPriority!! < facebookAdPriority && usp?.getInt(
                        "facebook_ads"
                    ) == 1
                ) {
                    loadFBAdAndShow(facebookAdPriority)
                } else if (googleAdPriority == 2 && customAdPriority!! < googleAdPriority && usp?.getInt(
                        "google_ads"
                    ) == 1
                ) {
                    loadGoogleRewardAdAndShow(googleAdPriority)
                } else if (facebookAdPriority == 2 && customAdPriority!! < facebookAdPriority && usp?.getInt(
                        "facebook_ads"
                    ) == 1
                ) {
                    loadFBAdAndShow(facebookAdPriority)
                } else if (googleAdPriority == 3 && customAdPriority!! < googleAdPriority && usp?.getInt(
                        "google_ads"
                    ) == 1
                ) {
                    loadGoogleRewardAdAndShow(googleAdPriority)
                } else if (facebookAdPriority == 3 && customAdPriority!! < facebookAdPriority && usp?.getInt(
                        "facebook_ads"
                    ) == 1
                ) {
                    loadFBAdAndShow(facebookAdPriority)
                } else if (usp?.getInt("google_ads") == 1 && googleAdPriority!! < facebookAdPriority!!) {
                    currentPriority = googleAdPriority
                    loadGoogleRewardAdAndShow(currentPriority)
                } else if (usp?.getInt("facebook_ads") == 1 && facebookAdPriority!! < googleAdPriority!!) {
                    currentPriority = facebookAdPriority
                    loadFBAdAndShow(currentPriority)
                } else {
                    isAdLoadFailed = true
                    mBtnSpin!!.alpha = 1f
                    mBtnSpin!!.isEnabled = true
                }
            }

            override fun onCustomAdClosed() {
                mBtnSpin!!.alpha = 1f
                mBtnSpin!!.isEnabled = true
                mLinearSpin!!.visibility = View.GONE
                usp?.increaseAdShowCount()
                myAds?.saveStartTime()
            }

            override fun onCustomAdRewarded() {

            }
        })

        if (!isFinishing) {
            customAdFragment?.isCancelable = false
            customAdFragment?.show(supportFragmentManager, "customAds")
        }
    }

    /**
     * Back is ignored while isEnableBack is false, which covers the time from the spin click until
     * the spin fails, the wheel stops or the refusal dialog is dismissed.
     */
    override fun onBackPressed() {
        if (isEnableBack) {
            super.onBackPressed()
        }
    }

    /**
     * Only one helper is cleaned up: the Facebook interstitial is destroyed if present, otherwise
     * the rewarded ad reference is cleared.
     */
    override fun onDestroy() {
        if (fbInterstitialAdHelper != null && fbInterstitialAdHelper?.mInterstitialAd != null) {
            fbInterstitialAdHelper?.mInterstitialAd?.destroy()
        } else if (rewardVideoHelper != null && rewardVideoHelper?.mRewardedAd != null) {
            rewardVideoHelper?.mRewardedAd = null
        }
        super.onDestroy()
    }
}
