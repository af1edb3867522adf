/*
 * Runs the splash screen: it sets up preferences and ad objects, requests "api/get-splash",
 * initialises the ad SDKs and creates a process-wide ExoPlayer cache once. The splash response's
 * ad settings are written to "myPrf", where SpinnerActivity reads them. Then either
 * "api/get-dashboard" is requested, when a token exists and "my-login" is at least 1, or the login
 * screen opens. A dashboard success marks the user as logged in and opens MainActivity with the
 * parsed dashboard; errors are handled by server flag in each listener.
 */
package com.dalrerio.network

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.dalrerio.network.ads.MyAds
import com.dalrerio.network.ads.MyAdsForHistory
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.AdsData
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.model.SplashResponse
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.facebook.ads.AudienceNetworkAds
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

private const val TAG = "SplashScreenActivity"


class SplashScreenActivity : AppCompatActivity() {
    private lateinit var usp: UserSharePreferences
    lateinit var myads: MyAds
    lateinit var myAdsForHistory: MyAdsForHistory
    lateinit var mSplashScreenActivity: SplashScreenActivity


    /**
     * Runs after onCreate has created usp. It falls back to "en" when no language is stored or the
     * saved icon id is 0 or -1, then applies the stored language to this activity.
     */
    override fun onResume() {
        super.onResume()
        if (usp.getString("my-language")!!.isEmpty()) {
            usp.saveString("my-language", "en")
            usp.saveInt("my-language-icon", R.drawable.ic_flag_en)
        }
        if ((usp.getInt("my-language-icon") != null && usp.getInt("my-language-icon") == -1) || (usp.getInt("my-language-icon") != null && usp.getInt("my-language-icon") == 0)) {
            usp.saveString("my-language", "en")
            usp.saveInt("my-language-icon", R.drawable.ic_flag_en)
        }
        MyUtils.setApplicationLanguage(usp.getString("my-language"), mSplashScreenActivity)
    }

    private fun setLanguageIcon() {
        getDrawableString("ic_flag_" + usp.getString("my-language"))
    }

    /**
     * getIdentifier returns 0 when no drawable matches. For "ic_flag_en" it finds the English
     * flag, and a 0 result is reset to English by onResume.
     */
    private fun getDrawableString(iconName: String) {
        val resources = resources
        val identifier = resources.getIdentifier(iconName, "drawable", packageName)
        usp.saveInt("my-language-icon", identifier)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Debug.e("SplashScreenActivity", "onCreate:" + System.currentTimeMillis())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        mSplashScreenActivity = this
        usp = UserSharePreferences(
            applicationContext.getSharedPreferences(
                "myPrf",
                Context.MODE_PRIVATE
            )
        )

        // Both ad objects must exist before the splash response arrives, since the success handler
        // saves the ad interval into them and calls initCalendar.
        myads = MyAds(mSplashScreenActivity)
        myAdsForHistory = MyAdsForHistory(mSplashScreenActivity)
        // Let the layout extend into the display cutout area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        initView()
        loadSplashData()
        (getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

        initAds()
        //exo player
        if (leastRecentlyUsedCacheEvictor == null) {
            leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(exoPlayerCacheSize)
        }
        if (exoDatabaseProvider == null) {
            exoDatabaseProvider = ExoDatabaseProvider(this)
        }
        if (simpleCache == null) {
            simpleCache = if (exoDatabaseProvider != null) {
                SimpleCache(
                    cacheDir,
                    leastRecentlyUsedCacheEvictor!!,
                    exoDatabaseProvider!!
                )
            } else {
                null
            }
        }
    }

    private lateinit var imgCenter: ImageView

    /**
     * On API 22 and below the centre image is made visible and loaded through Glide; newer
     * versions keep the layout's own setting.
     */
    private fun initView() {
        imgCenter = findViewById(R.id.imgCenter)

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            @Suppress("DEPRECATION")
            imgCenter.visibility = View.VISIBLE
            Glide.with(mSplashScreenActivity)
                .load(R.drawable.ic_splash_center_img)
                .into(imgCenter)
        }
    }


    private fun loadSplashData() {
        // The security provider update runs on API 21 and below before the first request.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            EagleResetClient.updateAndroidSecurityProvider(mSplashScreenActivity)
        }
        val params = HashMap<String, String>()
        params["app_version"] = "1.0"

        Debug.e("SplashScreenActivity", params.toString())

        // The request body is an empty map. A false return means the call was not made, and the
        // user sees the app-close dialog with the no-internet message.
        val isLive = EagleResetClient.cllPost(
            this,
            "api/get-splash",
            HashMap(),
            getSplash
        )

        if (!isLive) {
            val msg = getString(R.string.no_internet)
            MyUtils.showAppCloseDialog(mSplashScreenActivity, msg)
        }
    }

    /**
     * Built at construction, so getActivity() refers to this activity. Flag 13 shows force
     * download. Flag 8 clears user data and recreates the splash screen to start over. Flag 5
     * shows the app-close dialog, flag -1 shows the generic error toast, and other flags show
     * errorMsg.
     */
    private val getSplash: EagleResponseHelper =
        object : EagleResponseHelper(getActivity()) {
            override fun onError(flag: Int, errorMsg: String) {
                if (flag == 13) {
                    MyUtils.showForceDownloadDialog(getActivity(), errorMsg)
                } else if (flag == -1 || flag == 8 || flag == 5) {
                    if (flag == 8) {
                        if (usp.clearUserData()) {
                            MyUtils.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT)
                            recreate()
                        }
                    } else if (flag == 5) {
                        MyUtils.showAppCloseDialog(mSplashScreenActivity, errorMsg)
                    } else {
                        val msg = getString(R.string.wrong)
                        MyUtils.showToast(getActivity(), msg, Toast.LENGTH_SHORT)
                    }
                } else {
                    MyUtils.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT)
                }
            }


            //requests response on success
            override fun onSuccess(response: String) {

                // With null data nothing is saved and no screen opens, so the user stays on the
                // splash screen.
                val responseModel = Gson().fromJson(response, SplashResponse::class.java)
                val res = responseModel!!.data
                if (res != null) {
                    if (res.adsData != null && (res.adsData?.size ?: 0) > 0) {
                        // The custom ads are saved back to JSON as a list with their count. An
                        // absent or empty list stores "" and 0, which
                        // SpinnerActivity.isShowCustomAd treats as no custom ads.
                        val adsListType = object : TypeToken<ArrayList<AdsData>>() {}.type
                        val adsListTxt = Gson().toJson(res.adsData, adsListType)
                        usp.saveString("custom_ads_list", adsListTxt)
                        usp.saveInt("custom_ads_list_count", res.adsData?.size!!)
                    } else {
                        usp.saveString("custom_ads_list", "")
                        usp.saveInt("custom_ads_list_count", 0)
                    }
                    // A missing field fails on !! and a non-numeric string fails in toInt. The
                    // catch then skips the remaining saves, including the priorities, but routing
                    // below still runs.
                    try {
                        usp.saveInt("google_ads", res.ads?.google_ads!!.toInt())
                        usp.saveInt("facebook_ads", res.ads?.facebook_ads!!.toInt())
                        usp.saveInt("custom_ads", res.ads?.custom_ads!!.toInt())
                        usp.saveInt("unity_ads", res.ads?.unity_ads!!.toInt())
                        usp.saveInt("unity_ads", res.ads?.unity_ads!!.toInt())
                        usp.saveInt(
                            "advertise_per_day_" + MyUtils.dateTimeKey(),
                            res.ads?.advertise_per_day!!.toInt()
                        )
                        // The interval is saved into both ad objects only when the server sends a
                        // non-empty value.
                        if (res.ads?.advertise_interval != "" && res.ads?.advertise_interval != null) {
                            myads.saveAdInterval(res.ads?.advertise_interval!!.toInt())
                            myAdsForHistory.saveAdInterval(res.ads?.advertise_interval!!.toInt())
                        }
                        setAdsPriorityData(responseModel)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // The full raw response is kept under "user_guide" and also passed to the
                    // login screen.
                    usp.saveString("user_guide", response)
                    val myToken = usp.getString("token").isNotEmpty()
                    // Both a stored token and "my-login" of at least 1 are required to go straight
                    // to the dashboard.
                    if (myToken && usp.getInt("my-login")!! >= 1) {
                        EagleResetClient.cllPost(
                            getActivity(),
                            "api/get-dashboard",
                            HashMap(),
                            usedDashboard
                        )
                    } else {
                        val intent = Intent(getActivity(), UserLoginActivity::class.java)
                        // CLEAR_TOP plus NEW_TASK; the splash screen finishes afterwards so back
                        // does not return to it.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("user_guide", response)
                        startActivity(intent)
                        MyUtils.hideKeyboard(getActivity())
                        getActivity().finish()
                    }
                }
            }
        }

    /**
     * Flag 8 clears user data and restarts at a fresh splash screen, closing this task's
     * activities. Flag 5 and -1 behave as in getSplash, and every error is also logged.
     */
    private val usedDashboard: EagleResponseHelper =
        object : EagleResponseHelper(getActivity()) {
            override fun onError(flag: Int, errorMsg: String) {

                if (flag == 13) {
                    MyUtils.showForceDownloadDialog(getActivity(), errorMsg)
                } else if (flag == -1 || flag == 8 || flag == 5) {
                    when (flag) {
                        8 -> {
                            if (usp.clearUserData()) {
                                MyUtils.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT)

                                val intent = Intent(getActivity(), SplashScreenActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                getActivity().finishAffinity()
                            }
                        }
                        5 -> {
                            MyUtils.showAppCloseDialog(mSplashScreenActivity, errorMsg)
                        }
                        -1 -> {
                            val msg = getString(R.string.wrong)
                            MyUtils.showToast(getActivity(), msg, Toast.LENGTH_SHORT)
                        }
                    }
                } else {
                    MyUtils.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT)
                }
                Debug.e("SplashScreenActivity", errorMsg)
            }

            //requests response on success
            override fun onSuccess(response: String) {
                val responseModel =
                    Gson().fromJson(response, ResponseModel.Dashboard::class.java)


                // Marks the user as logged in so the next launch takes the dashboard path.
                // CLEAR_TASK removes the splash screen from the back stack.
                usp.saveInt("my-login", 1)
                val intent = Intent(getActivity(), MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("dashboard", responseModel as Serializable?)
                startActivity(intent)
                MyUtils.hideKeyboard(getActivity())
                getActivity().finish()
            }
        }

    /**
     * Lets the anonymous listener objects reach the activity, since this inside them refers to the
     * listener.
     */
    fun getActivity(): SplashScreenActivity {
        return this
    }


    /**
     * Dialog that cannot be cancelled: the update button opens the store page through a VIEW
     * intent, and cancel closes this screen.
     */
    private fun showForceDownloadDialog(msg: String) {
        val alertDialog: AlertDialog.Builder =
            AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
        alertDialog.setCancelable(false)
        alertDialog.setTitle(getString(R.string.app_name))
        alertDialog.setMessage(msg)

        alertDialog.setPositiveButton(
            getString(R.string.new_version_btn_update)
        ) { dialog, which ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=com.androidnetworking")
            startActivity(intent)
        }
        alertDialog.setNegativeButton(
            getString(R.string.cancel)
        ) { dialog, which ->
            dialog?.dismiss()
            finish()
        }
        alertDialog.show()
    }


    private fun initAds() {
        // Starts the Google Mobile Ads SDK with an empty completion callback.
        MobileAds.initialize(mSplashScreenActivity) { initializationStatus -> {} }

        // Sets a list of device IDs intended for test ads.
        val testDeviceIds = listOf("75EB9FC714EEB6C76D9B5BE97CF55782", "B3AF6AC3E4AD28AA64E991F4E7158487")

        // Registers the listed device IDs so those devices receive test ads instead of live ones.
        val configuration: RequestConfiguration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        // Starts the Facebook Audience Network SDK alongside.
        AudienceNetworkAds.initialize(mSplashScreenActivity)
    }

    /**
     * Resets the calendars of both ad objects, then saves the four provider priorities that
     * SpinnerActivity's ad chains compare. A missing priority fails on !!, which the caller's try
     * block catches.
     */
    fun setAdsPriorityData(responseModel: SplashResponse) {
        myads.initCalendar()
        myAdsForHistory.initCalendar()
        usp.saveInt("google_ads_priority", responseModel.data?.adsPriority?.google_ads!!.toInt())
        usp.saveInt(
            "facebook_ads_priority",
            responseModel.data?.adsPriority?.facebook_ads!!.toInt()
        )
        usp.saveInt("custom_ads_priority", responseModel.data?.adsPriority?.custom_ads!!.toInt())
        usp.saveInt(
            "unity_ads_priority",
            responseModel.data?.adsPriority?.unity_ads!!.toInt()
        )
    }

    companion object{
        var exoDatabaseProvider: ExoDatabaseProvider? = null
        var leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor? = null
        var simpleCache: SimpleCache? = null
        /**
         * 90 * 1024 * 1024 = 94,371,840 bytes, the most the LRU evictor lets the video cache hold;
         * the product fits in an Int before widening to Long.
         */
        var  exoPlayerCacheSize: Long = 90 * 1024 * 1024
    }


}
