/*
 * Runs the app's splash step: onCreate builds the preference wrapper, starts the ad SDKs, sets up
 * a process-wide ExoPlayer cache and posts "api/get-splash". The getSplash callback stores ad
 * settings and the raw response in preferences. It then either posts "api/get-dashboard" for a
 * logged-in user or opens UserLoginActivity. The usedDashboard callback marks the login and opens
 * MainActivity with the parsed dashboard. Both callbacks and onResume rely on usp and
 * mSplashScreenActivity, which onCreate sets first.
 */
package com.midavel.eaglenetwork

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.midavel.eaglenetwork.ads.MyAds
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.helper.UserSharePreferences
import com.midavel.eaglenetwork.model.AdsData
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.eaglenetwork.model.SplashResponse
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.bumptech.glide.Glide
import com.facebook.ads.AudienceNetworkAds
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type

private const val TAG = "SplashScreenActivity"

class SplashScreenActivity : AppCompatActivity() {

    /**
     * Set to this in onCreate and read with !!, so any use before onCreate would throw.
     */
    private var mSplashScreenActivity: SplashScreenActivity? = null
    /**
     * Wraps the "myPrf" shared preferences; created in onCreate, which runs before onResume and
     * before any request callback.
     */
    private var usp: UserSharePreferences? = null

    private var myads: MyAds? = null
    private var imgCenter: ImageView? = null

    override fun onResume() {
        super.onResume()
        if(usp!!.getString("my-language").isEmpty()){
            usp!!.saveString("my-language", "en")
            usp!!.saveInt("my-language-icon", R.drawable.ic_flag_en)
        }

        // getIdentifier returns 0 when no drawable matches, so a stored icon of 0 or -1 is not a
        // usable id and is reset to English, like an empty language.
        if(usp!!.getInt("my-language-icon") != null && usp!!.getInt("my-language-icon") == -1 ||
            usp!!.getInt("my-language-icon") != null && usp!!.getInt("my-language-icon") == 0){
            usp!!.saveString("my-language", "en")
            usp!!.saveInt("my-language-icon", R.drawable.ic_flag_en)
        }
        MyUtils.setApplicationLanguage(
            usp!!.getString("my-language"),
            mSplashScreenActivity!!
        )
    }

    /**
     * Builds the name from the stored language, so "en" resolves to "ic_flag_en", and stores that
     * drawable's id.
     */
    private fun setLanguageIcon(){
        getDrawableString("ic_flag_"+ usp!!.getString("my-language"))
    }

    private fun getDrawableString(ic_flag: String) {
        // Looks the name up among this package's drawables; the stored id is 0 when nothing
        // matches.
        val id = resources.getIdentifier(
            ic_flag,
            "drawable",
            packageName
        )
        usp!!.saveInt("my-language-icon", id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Debug.e(TAG, "onCreate:"+System.currentTimeMillis());
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        mSplashScreenActivity = this
        usp = UserSharePreferences(
            getApplicationContext().getSharedPreferences(
                "myPrf",
                Context.MODE_PRIVATE
            )
        )

        myads = MyAds(mSplashScreenActivity!!)

        // On API 28 and above, lets the window draw into the display cutout on the short screen
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        initView()
        loadSplashData()
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clears every notification this app has posted.
        notificationManager.cancelAll()

        initAds()

        // These companion fields outlive the activity, so later launches in the same process reuse
        // them. ExoPlayer allows only one SimpleCache per directory at a time, and it needs the
        // evictor and database provider, which are built first.
        if(leastRecentlyUsedCacheEvictor == null){
            leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(exoPlayerCacheSize)
        }

        if(exoDatabaseProvider == null){
            exoDatabaseProvider = ExoDatabaseProvider(this)
        }

        if(simpleCache == null){
            simpleCache = SimpleCache(cacheDir, leastRecentlyUsedCacheEvictor!!, exoDatabaseProvider)
        }
    }

    private fun initView() {
        imgCenter = findViewById(R.id.imgCenter)

        // On API 22 and below, the centre image is made visible and loaded with Glide. On newer
        // versions it keeps whatever visibility the layout gives it.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1){
            imgCenter!!.visibility = View.VISIBLE

            Glide.with(mSplashScreenActivity!!)
                .load(R.drawable.ic_splash_center_img)
                .into(imgCenter!!);

        }
    }

    private fun loadSplashData() {
        // Runs on API 21 and below, before the first request is sent.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
            EagleResetClient.updateAndroidSecurityProvider(mSplashScreenActivity!!)
        }
        val params: MutableMap<String, String> = HashMap()
        // cllPost returns false when the request could not be sent, and the app-close dialog with
        // the no-internet text is shown. Otherwise the result arrives in getSplash.
        if (!EagleResetClient.cllPost(this, "api/get-splash", params, getSplash)) {
            MyUtils.showAppCloseDialog(mSplashScreenActivity!!, getString(R.string.no_internet))
        }
    }

    private fun initAds() {
        MobileAds.initialize(
            mSplashScreenActivity!!
        ) {}
        // Registers one test device id in the request configuration used by later Google ad
        // requests.
        val testDeviceIds =
            listOf("75217C97DDCEDEB4B91C933D48A9491B")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        AudienceNetworkAds.initialize(mSplashScreenActivity)
    }

    /**
     * Built while the activity is constructed; getActivity() is used because inside the anonymous
     * object this is the callback.
     */
    private val getSplash: EagleResponseHelper =
        object : EagleResponseHelper(getActivity()) {
            override fun onError(flag: Int, errorMsg: String) {
                // Flag 8 clears stored user data, shows a toast and recreates the activity, which
                // runs onCreate and this request again. Flag 5 shows the close dialog. Flag -1
                // shows a generic toast. Any other flag shows the server's message.
                if (flag == -1 || flag == 8 || flag == 5) {
                    if (flag == 8) {
                        if (usp != null && usp!!.clearUserData()) {
                            MyUtils.showToast(getActivity(), errorMsg, 0)
                            recreate()
                        }
                    } else if (flag == 5) {
                        MyUtils.showAppCloseDialog(mSplashScreenActivity!!, errorMsg)
                    } else {
                        MyUtils.showToast(getActivity(), getString(R.string.wrong), 0)
                    }
                } else {
                    MyUtils.showToast(getActivity(), errorMsg, 0)
                }
            }
            override fun onSuccess(response: String) {
                val responseModel =
                    Gson().fromJson(response, SplashResponse::class.java)

                // A missing or empty ad list stores "" with a count of 0. Otherwise the list is
                // stored as JSON with its size, so three entries give a count of 3.
                if(responseModel.data?.adsData == null || responseModel.data!!.adsData!!.size <= 0) {
                    usp!!.saveString("custom_ads_list", "");
                    usp?.saveInt("custom_ads_list_count", 0)
                }else{
                    val listType: Type = object : TypeToken<ArrayList<AdsData?>?>() { }.type
                    val adsListInJson = Gson().toJson(responseModel.data!!.adsData, listType)

                    usp!!.saveString("custom_ads_list", adsListInJson);
                    usp?.saveInt("custom_ads_list_count", responseModel.data!!.adsData?.size!!)
                }

                // A null field makes !! throw, and a non-numeric string makes toInt throw. The
                // catch skips the rest of this block: if facebook_ads is null, google_ads is
                // already saved, but the later values and the priorities are not. The flow still
                // continues below.
                try {
                    usp!!.saveInt("google_ads", responseModel.data?.ads?.google_ads!!.toInt())
                    usp!!.saveInt("facebook_ads", responseModel.data!!.ads?.facebook_ads!!.toInt())
                    usp!!.saveInt("custom_ads", responseModel.data!!.ads?.custom_ads!!.toInt())
                    // The key ends with MyUtils.dateTimeKey(), so each distinct key value keeps
                    // its own daily ad limit.
                    usp!!.saveInt(
                        "advertise_per_day_"+ MyUtils.dateTimeKey(),
                        responseModel.data!!.ads?.advertise_per_day!!.toInt())

                    // The interval is passed on only when it is neither null nor empty.
                    if( responseModel.data!!.ads?.advertise_interval != "" &&
                        responseModel.data!!.ads?.advertise_interval != null){

                        if(myads != null) {
                            myads!!.saveAdInterval(responseModel.data!!.ads?.advertise_interval!!.toInt())
                        }
                    }

                    setAdsPriorityData(responseModel);

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The whole splash response is kept under "user_guide" and is also passed to the
                // login screen.
                usp!!.saveString("user_guide", response)
                // A user counts as logged in only with a non-empty token and a "my-login" value of
                // at least 1. The return skips the finish below, so the splash stays open until
                // usedDashboard handles the reply.
                if (!usp!!.getString("token").isEmpty() && usp!!.getInt("my-login")!! >= 1) {
                    val params: MutableMap<String, String> = HashMap()
                    if (!EagleResetClient.cllPost(
                        getActivity(),
                        "api/get-dashboard",
                        params,
                        usedDashboard
                    )) {
                        MyUtils.showAppCloseDialog(mSplashScreenActivity!!, getString(R.string.no_internet))
                    }
                    return
                } else {
                    // With no login, the login screen opens as CLEAR_TOP plus NEW_TASK, and the
                    // splash then hides the keyboard and finishes.
                    val intent = Intent(this@SplashScreenActivity, UserLoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("user_guide", response)
                    startActivity(intent)
                }

                MyUtils.hideKeyboard(getActivity());
                getActivity().finish()
            }

        }

    /**
     * Calls initCalendar before saving the three ad priorities. A null priority throws here, and
     * that error is caught by the try in getSplash.
     */
    private fun setAdsPriorityData(responseModel: SplashResponse) {
        if( myads != null ) {
            myads!!.initCalendar()
        }

        usp!!.saveInt("google_ads_priority", responseModel.data?.adsPriority?.google_ads!!.toInt())
        usp!!.saveInt("facebook_ads_priority", responseModel.data!!.adsPriority?.facebook_ads!!.toInt())
        usp!!.saveInt("custom_ads_priority", responseModel.data!!.adsPriority?.custom_ads!!.toInt())
    }


    /**
     * Handles the "api/get-dashboard" reply requested from getSplash for logged-in users.
     */
    private val usedDashboard: EagleResponseHelper =
        object : EagleResponseHelper(getActivity()) {
            override fun onError(flag: Int, errorMsg: String) {
                // Flag 8 clears user data, starts a fresh splash as a new task and calls
                // finishAffinity, which closes this activity and those below it in the task.
                // Unlike getSplash, flag -1 here shows the close dialog rather than a toast. Every
                // error is also logged.
                if (flag == -1 || flag == 8 || flag == 5) {
                    if (flag == 8) {
                        if (usp != null && usp!!.clearUserData()) {
                            MyUtils.showToast(getActivity(), errorMsg, 0)
                            val intent =
                                Intent(getActivity(), SplashScreenActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                            getActivity().startActivity(intent)
                            getActivity().finishAffinity()
                        }
                    } else if (flag == 5) {
                        MyUtils.showAppCloseDialog(mSplashScreenActivity!!, errorMsg)
                    } else {
                        MyUtils.showAppCloseDialog(mSplashScreenActivity!!, getString(R.string.wrong))
                    }
                } else {
                    MyUtils.showToast(getActivity(), errorMsg, 0)
                }
                Debug.e(TAG, errorMsg)
            }

            // Parses the dashboard and sets "my-login" to 1. It then starts MainActivity with
            // CLEAR_TASK, so the splash and login screens are not left on the back stack.
            override fun onSuccess(response: String) {
                val dashboard =
                    Gson().fromJson(response, ResponseModel.Dashboard::class.java)
                usp!!.saveInt("my-login", 1)

                val intent = Intent(getActivity(), MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // The cast requires ResponseModel.Dashboard to implement Serializable; if it does
                // not, this line throws ClassCastException.
                intent.putExtra("dashboard", dashboard as Serializable)
                startActivity(intent)

                MyUtils.hideKeyboard(getActivity());
                getActivity().finish()
            }
        }

    /**
     * Returns the activity itself for the anonymous callbacks, whose own this is the callback
     * object.
     */
    private fun getActivity(): SplashScreenActivity {
        return this
    }

    /**
     * The fields are shared across all instances for the life of the process.
     */
    companion object{
        var simpleCache: SimpleCache? = null
        var leastRecentlyUsedCacheEvictor:LeastRecentlyUsedCacheEvictor? = null
        var exoDatabaseProvider: ExoDatabaseProvider? = null
        /**
         * 90 * 1024 * 1024 is 94,371,840 bytes. The evictor removes the least recently used cache
         * entries once the cache grows beyond this size.
         */
        var exoPlayerCacheSize: Long = 90 * 1024 * 1024
    }
}
