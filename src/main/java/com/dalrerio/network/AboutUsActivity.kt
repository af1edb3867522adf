/*
 * Shows an about screen whose four tappable rows open a document viewer, an FAQ screen or an email
 * composer, and fills a bottom container with a banner ad from one of three networks. onCreate
 * builds the preferences wrapper, binds views and ad helpers, wires clicks and then starts banner
 * selection, in that order, because each later step reads lateinit fields set by an earlier one.
 * Banner selection reads each network's enable flag and numeric priority from preferences. It
 * picks the first enabled network ranked after the value stored under
 * "previous_ad_priority_news_for_about_us", so successive visits rotate through the networks. A
 * successful load saves its own priority as the new rotation value. A failed load sets a failed
 * flag for this activity instance and hands off to another network, and a network with that flag
 * set is not asked again, which keeps the hand-offs from cycling.
 */
package com.dalrerio.network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrerio.network.ads.FBBannerAdHelper
import com.dalrerio.network.ads.GoogleBannerAdHelper
import com.dalrerio.network.ads.UnityBannerAdHelper
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.networking.EagleResetClient
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

class AboutUsActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Set to this activity in onCreate; it is the Activity passed to intents and to the ad
     * helpers' load calls.
     */
    private lateinit var mAboutUsActivity: AboutUsActivity
    private lateinit var mConstraintWhitePaper : ConstraintLayout
    private lateinit var mConstraintFAQ : ConstraintLayout
    private lateinit var mConstraintRoles : ConstraintLayout
    private lateinit var mConstraintContactUs : ConstraintLayout
    private lateinit var mImgBack : ImageView
    private lateinit var mBottomBanner : LinearLayout
    private lateinit var usp: UserSharePreferences
    /**
     * Also set to this activity in onCreate, so the casts to Activity in initView and
     * loadUnityBannerAdAndShow succeed.
     */
    private lateinit var mContext: Context

    //Google Banner Ads...
    private lateinit var googleBannerAdHelper: GoogleBannerAdHelper
    /**
     * Set on the first Google load failure and never cleared in this instance;
     * loadGoogleBannerAdAndShow does nothing once it is true, so fallbacks from the other networks
     * cannot request Google again.
     */
    private var isGoogleBannerAdFailedLoad = false

    // Facebook Banner Ad
    private lateinit var fbBannerAdHelper: FBBannerAdHelper
    /**
     * Same role for Facebook: once true, loadFBBannerAdAndShow is a no-op, which ends any fallback
     * chain that would come back to Facebook.
     */
    private var isFacebookBannerAdFailedLoad = false

    //Unity Banner Declarations...

    private lateinit var unityBannerAdHelper: UnityBannerAdHelper
    /**
     * Same role for Unity: once true, loadUnityBannerAdAndShow is a no-op for the rest of this
     * activity instance.
     */
    private var isUnityBannerAdFailedLoad = false

    /**
     * Reset to 0 and recounted on every getEnableAdsCountBanner call; it ends up as the number of
     * networks whose enable flag equals 1, so it ranges from 0 to 3.
     */
    private var enableAdsCountBanner = 0


    /**
     * Builds the screen; a recreated activity gets fresh failed flags, but the rotation value
     * lives in preferences and survives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)

        mAboutUsActivity = this
        mContext = this
        // Every ad flag, ad priority and the rotation value come from the private "myPrf" file
        // through this wrapper, so it must exist before initADsForBanner runs.
        usp = UserSharePreferences(applicationContext.getSharedPreferences("myPrf", Context.MODE_PRIVATE))

        // initView must come first: initViewAction uses the bound rows, and initADsForBanner needs
        // the helpers and the banner container that initView creates. Touching a lateinit field
        // earlier throws UninitializedPropertyAccessException.
        initView()
        initViewAction()
        initADsForBanner()


    }



    /**
     * Binds the views and creates the three banner helpers; every load method relies on both, so
     * this must run before any ad request.
     */
    private fun initView() {
        mConstraintWhitePaper = findViewById(R.id.constraintWhitePaper)
        mConstraintFAQ = findViewById(R.id.constraintFAQ)
        mConstraintRoles = findViewById(R.id.constraintRoles)
        mConstraintContactUs = findViewById(R.id.constraintContactUs)
        mImgBack = findViewById(R.id.imgBack)
        mBottomBanner = findViewById(R.id.bottomBanner)

        // The back arrow behaves like the system back action instead of starting a new screen.
        mImgBack.setOnClickListener { onBackPressed() }

        // The cast is valid only because mContext holds this activity.
        googleBannerAdHelper = GoogleBannerAdHelper(mContext as Activity)
        fbBannerAdHelper = FBBannerAdHelper(mContext as Activity)
        unityBannerAdHelper = UnityBannerAdHelper(mContext as Activity)


    }

    /**
     * All four rows share the activity as their listener, and onClick tells them apart by view id.
     */
    private fun initViewAction() {
        mConstraintWhitePaper.setOnClickListener(this)
        mConstraintFAQ.setOnClickListener(this)
        mConstraintRoles.setOnClickListener(this)
        mConstraintContactUs.setOnClickListener(this)
    }

    /**
     * v!! throws a NullPointerException if a null view is ever passed; an id outside the four
     * handled ones does nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.constraintWhitePaper -> {
                // The title and URL travel as the "actionTitle" and "urlData" extras. The URL is
                // read from preferences under "white-paper-url" at click time, so a value saved
                // later is picked up without restarting the screen.
                val intent = Intent(mAboutUsActivity, LoadAboutUsDataActivity::class.java)
                intent.putExtra("actionTitle",getString(R.string.about_white_paper))
                intent.putExtra("urlData" , usp.getString("white-paper-url"))
                startActivity(intent)
            }
            R.id.constraintFAQ -> {
                // The FAQ row passes no extras.
                startActivity(Intent(mAboutUsActivity, FAQActivity::class.java))
            }
            R.id.constraintRoles -> {
                // Same viewer screen as the white paper row, with the roles title and the URL
                // stored under "roles-url".
                val intent = Intent(mAboutUsActivity, LoadAboutUsDataActivity::class.java)
                intent.putExtra("actionTitle" , getString(R.string.about_roles))
                intent.putExtra("urlData" , usp.getString("roles-url"))
                startActivity(intent)
            }
            R.id.constraintContactUs -> {
                // Pre-fills the recipient and subject from string resources; the user still edits
                // and sends the message in the mail app.
                composeEmail(arrayOf(resources.getString(R.string.eagle_email_id)), resources.getString(R.string.share_content_subject1))
            }
        }
    }

    /**
     * Builds a SENDTO intent carrying the recipient array and the subject as standard email
     * extras.
     */
    private fun composeEmail(addresses: Array<String>, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // only email apps should handle this
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        // Starts the intent only when some app can handle it, which avoids
        // ActivityNotFoundException; when none can, the tap silently does nothing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }





    /**
     * Picks one network for the bottom banner. Example with all three enabled and priorities
     * Google 1, Facebook 2, Unity 3: stored rotation 0 picks Google, and its success saves 1. The
     * next visit skips Google, because 1 is not below 1, and picks Facebook, which saves 2. The
     * visit after that picks Unity, which saves 3. On the fourth visit getEnableAdsCountBanner
     * resets 3 to 0, so Google is picked again.
     */
    private fun initADsForBanner() {
        // Offline, no request is made and the rotation value is neither read nor reset.
        if (EagleResetClient.isNetworkAccess(mContext)) {
            // Despite its name, this call returns the highest priority among enabled networks,
            // which is 0 when none is enabled. As a side effect it may reset the rotation to 0
            // before any tier is checked.
            if (getEnableAdsCountBanner() > 0) {
                val googleAdsPriority = usp.getInt("google_ads_priority")
                val facebookAdsPriority = usp.getInt("facebook_ads_priority")
                val unityAdsPriority = usp.getInt("unity_ads_priority")
                getEnableAdsCountBanner()

                // Tiers run from 1 to 4, and within a tier the order is Google, Facebook, Unity.
                // Two networks with the same priority therefore resolve to Google first, then
                // Facebook.
                if (googleAdsPriority != null && googleAdsPriority == 1) {
                    if (usp.getInt("google_ads") == 1) {
                        if (usp.getInt("previous_ad_priority_news_for_about_us")!! < googleAdsPriority) {
                            loadGoogleBannerAdAndShow(googleAdsPriority)
                            // Returning after the first match keeps each visit to a single banner
                            // request; any further network is reached only through a failure
                            // fallback.
                            return
                        }
                    }
                }
                if (facebookAdsPriority != null && facebookAdsPriority == 1) {
                    if (usp.getInt("facebook_ads") == 1) {
                        if (usp.getInt("previous_ad_priority_news_for_about_us")!! < facebookAdsPriority) {
                            loadFBBannerAdAndShow(facebookAdsPriority)
                            return
                        }
                    }
                }

                if (unityAdsPriority != null && unityAdsPriority == 1) {
                    if (usp.getInt("unity_ads") == 1) {
                        if (usp.getInt("previous_ad_priority_news_for_about_us")!! < unityAdsPriority) {
                            loadUnityBannerAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }

                // Tier 2 is reached only when nothing in tier 1 was enabled and ranked above the
                // stored rotation value.
                if (googleAdsPriority != null && googleAdsPriority == 2) {
                    if (usp.getInt("google_ads") == 1) {
                        if (usp.getInt("previous_ad_priority_news_for_about_us")!! < googleAdsPriority) {
                            loadGoogleBannerAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (facebookAdsPriority != null && facebookAdsPriority == 2) {
                    if (usp.getInt("facebook_ads") == 1) {
                        if (usp.getInt("previous_ad_priority_news_for_about_us")!! < facebookAdsPriority) {
                            loadFBBannerAdAndShow(facebookAdsPriority)
                            return
                        }
                    }
                }

                if (unityAdsPriority != null && unityAdsPriority == 2) {
                    if (usp.getInt("unity_ads") == 1) {
                        if (usp.getInt("previous_ad_priority_news_for_about_us")!! < unityAdsPriority) {
                            loadUnityBannerAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }

                // Tier 3 follows the same rule.
                if (googleAdsPriority != null && googleAdsPriority == 3) {
                    if (usp.getInt("google_ads") == 1) {
                        if (usp.getInt("previous_ad_priority_news_for_about_us")!! < googleAdsPriority) {
                            loadGoogleBannerAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (facebookAdsPriority != null && facebookAdsPriority == 3) {
                    if (usp.getInt("facebook_ads") == 1) {
                        if (usp.getInt("previous_ad_priority_news_for_about_us")!! < facebookAdsPriority) {
                            loadFBBannerAdAndShow(facebookAdsPriority)
                            return
                        }
                    }
                }

                if (unityAdsPriority != null && unityAdsPriority == 3) {
                    if (usp.getInt("unity_ads") == 1) {
                        if (usp.getInt("previous_ad_priority_news_for_about_us")!! < unityAdsPriority) {
                            loadUnityBannerAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }

                // Tier 4 is the last one checked, so a priority outside 1 to 4 is never picked by
                // this method, even for an enabled network.
                if (googleAdsPriority != null && googleAdsPriority == 4) {
                    if (usp.getInt("google_ads") == 1) {
                        if (usp.getInt("previous_ad_priority_news_for_about_us")!! < googleAdsPriority) {
                            loadGoogleBannerAdAndShow(googleAdsPriority)
                            return
                        }
                    }
                }
                if (facebookAdsPriority != null && facebookAdsPriority == 4) {
                    if (usp.getInt("facebook_ads") == 1) {
                        if (usp.getInt("previous_ad_priority_news_for_about_us")!! < facebookAdsPriority) {
                            loadFBBannerAdAndShow(facebookAdsPriority)
                            return
                        }
                    }
                }

                if (unityAdsPriority != null && unityAdsPriority == 4) {
                    if (usp.getInt("unity_ads") == 1) {
                        if (usp.getInt("previous_ad_priority_news_for_about_us")!! < unityAdsPriority) {
                            loadUnityBannerAdAndShow(unityAdsPriority)
                            return
                        }
                    }
                }

            }
        }
    }

    /**
     * Collects the priority of each enabled network and returns the largest. An enabled network
     * with no stored priority makes its !! throw. Example: Google on with 2, Facebook off, Unity
     * on with 4 gives the list [2, 4], a count of 2 and a return value of 4.
     */
    private  fun getEnableAdsCountBanner():Int{
        enableAdsCountBanner = 0
        val adsPriorityList = ArrayList<Int>()
        if (usp.getInt("google_ads") == 1) {adsPriorityList.add(usp.getInt("google_ads_priority")!!); enableAdsCountBanner++}
        if (usp.getInt("facebook_ads") == 1) {adsPriorityList.add(usp.getInt("facebook_ads_priority")!!); enableAdsCountBanner++}
        if (usp.getInt("unity_ads") == 1) {adsPriorityList.add(usp.getInt("unity_ads_priority")!!); enableAdsCountBanner++}

        // When no network is enabled the list is empty, so the result falls back to 0 and
        // initADsForBanner skips all loading.
        val maxAdsPriority = adsPriorityList.maxOrNull()?:0

        // Wraps the rotation around: once the stored value has reached the top enabled priority
        // (for example 4 of 4), it is reset to 0 and saved at once, before any new ad loads, so
        // the next pick starts again from the lowest-ranked network.
        if (usp.getInt("previous_ad_priority_news_for_about_us")!! >= maxAdsPriority) usp.saveInt("previous_ad_priority_news_for_about_us", 0)

        return maxAdsPriority
    }


    /**
     * Requests a Google banner into mBottomBanner unless Google already failed in this instance.
     * adsPriority is the value recorded on success; it defaults to 0 when omitted.
     */
    private fun loadGoogleBannerAdAndShow(adsPriority: Int = 0)
    {
        if (!isGoogleBannerAdFailedLoad) {
            // Captured by the listener so that the success callback can save the priority this
            // request was made for.
            var tempAdsPriority = adsPriority
            googleBannerAdHelper.loadGoogleBannerAd(mAboutUsActivity,
                    object : GoogleBannerAdHelper.GoogleBannerAdListener{
                        override fun onAdLoaded() {
                            Debug.e("AboutUsActivity", "onAdLoaded")
                            // Advancing the rotation only on success means a network that fails
                            // never counts as shown.
                            usp.saveInt("previous_ad_priority_news_for_about_us", tempAdsPriority)
                        }

                        // On failure, tries the networks ranked after Google, in the same
                        // tier-by-tier order as initADsForBanner but without looking at the stored
                        // rotation value.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Setting the flag before any hand-off ensures that a later fallback
                            // pointing back to Google returns immediately.
                            isGoogleBannerAdFailedLoad=true
                            Debug.e("AboutUsActivity", "onAdFailedToLoad--" + adError.message)
                            val googleAdsPriority = usp.getInt("google_ads_priority")
                            val facebookAdsPriority = usp.getInt("facebook_ads_priority")
                            val unityAdsPriority = usp.getInt("unity_ads_priority")

                            // Within each tier Facebook is checked before Unity, and only a
                            // priority strictly greater than Google's qualifies. For example, with
                            // Google 2, Facebook 1 and Unity 3, Facebook is skipped and Unity is
                            // loaded.
                            if (facebookAdsPriority != null && facebookAdsPriority == 1)
                            {
                                // googleAdsPriority!! throws if Google has no stored priority.
                                if ( googleAdsPriority!! < facebookAdsPriority)
                                {
                                    if (usp.getInt("facebook_ads") == 1)
                                    {
                                        loadFBBannerAdAndShow(facebookAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (unityAdsPriority != null && unityAdsPriority == 1)
                            {
                                if ( googleAdsPriority!! < unityAdsPriority)
                                {
                                    if (usp.getInt("unity_ads") == 1)
                                    {
                                        loadUnityBannerAdAndShow(unityAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (facebookAdsPriority != null && facebookAdsPriority == 2)
                            {
                                if ( googleAdsPriority!! < facebookAdsPriority)
                                {
                                    if (usp.getInt("facebook_ads") == 1)
                                    {
                                        loadFBBannerAdAndShow(facebookAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (unityAdsPriority != null && unityAdsPriority == 2)
                            {
                                if ( googleAdsPriority!! < unityAdsPriority)
                                {
                                    if (usp.getInt("unity_ads") == 1)
                                    {
                                        loadUnityBannerAdAndShow(unityAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (facebookAdsPriority != null && facebookAdsPriority == 3)
                            {
                                if ( googleAdsPriority!! < facebookAdsPriority)
                                {
                                    if (usp.getInt("facebook_ads") == 1)
                                    {
                                        loadFBBannerAdAndShow(facebookAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (unityAdsPriority != null && unityAdsPriority == 3)
                            {
                                if ( googleAdsPriority!! < unityAdsPriority)
                                {
                                    if (usp.getInt("unity_ads") == 1)
                                    {
                                        loadUnityBannerAdAndShow(unityAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (facebookAdsPriority != null && facebookAdsPriority == 4)
                            {
                                if ( googleAdsPriority!! < facebookAdsPriority)
                                {
                                    if (usp.getInt("facebook_ads") == 1)
                                    {
                                        loadFBBannerAdAndShow(facebookAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (unityAdsPriority != null && unityAdsPriority == 4)
                            {
                                if ( googleAdsPriority!! < unityAdsPriority)
                                {
                                    if (usp.getInt("unity_ads") == 1)
                                    {
                                        loadUnityBannerAdAndShow(unityAdsPriority)
                                        return
                                    }
                                }
                            }

                            // Reached only when no later-ranked network matched. This step reads
                            // the "google_ads" flag and, when it is 1 and Facebook's priority is
                            // below Unity's, loads Facebook; either !! throws if its priority is
                            // missing.
                            if (usp.getInt("google_ads") == 1) {
                                if (facebookAdsPriority!! < unityAdsPriority!!) {
                                    tempAdsPriority = facebookAdsPriority
                                    loadFBBannerAdAndShow(tempAdsPriority)
                                    return
                                }
                            }

                            // Last step: when the "custom_ads" flag is 1 and Unity's priority is
                            // below Google's, loads Unity. If neither step matches, the container
                            // is left without a banner.
                            if (usp.getInt("custom_ads") == 1) {
                                if (unityAdsPriority!! < googleAdsPriority!!) {
                                    tempAdsPriority = unityAdsPriority
                                    loadUnityBannerAdAndShow(tempAdsPriority)
                                    return
                                }
                            }
                        }

                        // Clicks and closes are only logged; they do not change the rotation or
                        // the flags.
                        override fun onAdClicked() {
                            Debug.e("AboutUsActivity", "onAdClicked")
                        }

                        override fun onAdClosed() {
                            Debug.e("AboutUsActivity", "onAdClosed")
                        }

                    }, mBottomBanner)
        }
    }

    /**
     * Requests a Facebook banner into the same container, unless Facebook already failed in this
     * instance; adsPriority is saved as the rotation value on success.
     */
    private fun loadFBBannerAdAndShow(adsPriority: Int = 0)
    {
        if (!isFacebookBannerAdFailedLoad) {
            var tempAdsPriority = adsPriority
            fbBannerAdHelper.loadFBBannerAd(mAboutUsActivity,
                    object : FBBannerAdHelper.FBBannerAdListener {
                        // Falls back tier by tier from 1 to 4, checking Google before Unity in
                        // each tier.
                        override fun onError(ad: Ad?, adError: AdError) {
                            Debug.e("AboutUsActivity", "onError---" + adError.errorMessage)
                            // Marked before the hand-off, so a fallback from another network
                            // cannot request Facebook again.
                            isFacebookBannerAdFailedLoad = true
                            val googleAdsPriority = usp.getInt("google_ads_priority")
                            val facebookAdsPriority = usp.getInt("facebook_ads_priority")
                            val unityAdsPriority = usp.getInt("unity_ads_priority")

                            if (googleAdsPriority != null && googleAdsPriority == 1) {
                                // In tier 1 Google qualifies when its priority equals or exceeds
                                // Facebook's, while tiers 2 to 4 below require strictly greater.
                                // Unity accepts equal priorities in every tier, so a Unity tie
                                // with Facebook is picked.
                                if (facebookAdsPriority!! <= googleAdsPriority) {
                                    if (usp.getInt("google_ads") == 1) {
                                        loadGoogleBannerAdAndShow(googleAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (unityAdsPriority != null && unityAdsPriority == 1) {
                                if (facebookAdsPriority!! <= unityAdsPriority) {
                                    if (usp.getInt("unity_ads") == 1) {
                                        loadUnityBannerAdAndShow(unityAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (googleAdsPriority != null && googleAdsPriority == 2) {
                                if (facebookAdsPriority!! < googleAdsPriority) {
                                    if (usp.getInt("google_ads") == 1) {
                                        loadGoogleBannerAdAndShow(googleAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (unityAdsPriority != null && unityAdsPriority == 2) {
                                if (facebookAdsPriority!! <= unityAdsPriority) {
                                    if (usp.getInt("unity_ads") == 1) {
                                        loadUnityBannerAdAndShow(unityAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (googleAdsPriority != null && googleAdsPriority == 3) {
                                if (facebookAdsPriority!! < googleAdsPriority) {
                                    if (usp.getInt("google_ads") == 1) {
                                        loadGoogleBannerAdAndShow(googleAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (unityAdsPriority != null && unityAdsPriority == 3) {
                                if (facebookAdsPriority!! <= unityAdsPriority) {
                                    if (usp.getInt("unity_ads") == 1) {
                                        loadUnityBannerAdAndShow(unityAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (googleAdsPriority != null && googleAdsPriority == 4) {
                                if (facebookAdsPriority!! < googleAdsPriority) {
                                    if (usp.getInt("google_ads") == 1) {
                                        loadGoogleBannerAdAndShow(googleAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (unityAdsPriority != null && unityAdsPriority == 4) {
                                if (facebookAdsPriority!! <= unityAdsPriority) {
                                    if (usp.getInt("unity_ads") == 1) {
                                        loadUnityBannerAdAndShow(unityAdsPriority)
                                        return
                                    }
                                }
                            }
                            // If no tier matched, Google is tried when enabled and ranked below
                            // Unity; the assignment changes only the local value, since the Google
                            // call records its own argument.
                            if (usp.getInt("google_ads") == 1) {
                                if (googleAdsPriority!! < unityAdsPriority!!) {
                                    tempAdsPriority = googleAdsPriority
                                    loadGoogleBannerAdAndShow(tempAdsPriority)
                                    return
                                }
                            }

                            // Otherwise, when "custom_ads" is 1 and Unity ranks below Google,
                            // Unity is tried; failing both checks leaves the container empty.
                            if (usp.getInt("custom_ads") == 1) {
                                if (unityAdsPriority!! < googleAdsPriority!!) {
                                    tempAdsPriority = unityAdsPriority
                                    loadUnityBannerAdAndShow(tempAdsPriority)
                                    return
                                }
                            }
                        }

                        // Success saves the priority this request was made with, which moves the
                        // rotation forward for the next visit.
                        override fun onAdLoaded(ad: Ad?) {
                            Debug.e("AboutUsActivity", "onAdLoaded")
                            usp.saveInt("previous_ad_priority_news_for_about_us", tempAdsPriority)
                        }

                        override fun onAdClicked(ad: Ad?) {
                            Debug.e("AboutUsActivity", "onAdClicked")
                        }

                        // Impressions are only logged and do not affect the rotation.
                        override fun onLoggingImpression(ad: Ad?) {
                            Debug.e("AboutUsActivity", "onLoggingImpression")
                        }

                    }, mBottomBanner)
        }
    }

    /**
     * Requests a Unity banner, unless Unity already failed in this instance, and saves adsPriority
     * as the rotation value when the banner loads.
     */
    private fun loadUnityBannerAdAndShow(adsPriority: Int = 0)
    {
        if (!isUnityBannerAdFailedLoad) {
            var tempAdsPriority = adsPriority
            // load is called before show, and show receives the listener and the container; both
            // use this activity.
            unityBannerAdHelper.load(mContext as Activity)
            unityBannerAdHelper.show(mAboutUsActivity,
                    object : UnityBannerAdHelper.UnityBannerAdLister {
                        override fun onBannerLoaded(
                                bannerAdView: BannerView
                        ) {
                            Debug.e("Banner_tag", "onBannerLoaded")
                            // Same rotation update as the other networks, using the priority this
                            // request was made with.
                            usp.saveInt("previous_ad_priority_news_for_about_us", tempAdsPriority)
                        }

                        // Falls back tier by tier from 1 to 4, checking Google before Facebook in
                        // each tier, and only to networks ranked strictly after Unity.
                        override fun onBannerFailedToLoad(
                                bannerAdView: BannerView,
                                errorInfo: BannerErrorInfo
                        ) {
                            Debug.e("Banner_tag", "BannerFailedToLoad")
                            // Marked before any hand-off so that Unity cannot be requested again
                            // in this instance.
                            isUnityBannerAdFailedLoad = true
                            val googleAdsPriority = usp.getInt("google_ads_priority")
                            val facebookAdsPriority = usp.getInt("facebook_ads_priority")
                            val unityAdsPriority = usp.getInt("unity_ads_priority")

                            if (googleAdsPriority != null && googleAdsPriority == 1) {
                                // unityAdsPriority!! throws if Unity's priority was never stored.
                                // Example: with Unity 2, Google 1 and Facebook 3, Google is
                                // skipped and Facebook is loaded.
                                if (unityAdsPriority!! < googleAdsPriority) {
                                    if (usp.getInt("google_ads") == 1) {
                                        loadGoogleBannerAdAndShow(googleAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (facebookAdsPriority != null && facebookAdsPriority == 1) {
                                if (unityAdsPriority!! < facebookAdsPriority) {
                                    if (usp.getInt("facebook_ads") == 1) {
                                        loadFBBannerAdAndShow(facebookAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (googleAdsPriority != null && googleAdsPriority == 2) {
                                if (unityAdsPriority!! < googleAdsPriority) {
                                    if (usp.getInt("google_ads") == 1) {
                                        loadGoogleBannerAdAndShow(googleAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (facebookAdsPriority != null && facebookAdsPriority == 2) {
                                if (unityAdsPriority!! < facebookAdsPriority) {
                                    if (usp.getInt("facebook_ads") == 1) {
                                        loadFBBannerAdAndShow(facebookAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (googleAdsPriority != null && googleAdsPriority == 3) {
                                if (unityAdsPriority!! < googleAdsPriority) {
                                    if (usp.getInt("google_ads") == 1) {
                                        loadGoogleBannerAdAndShow(googleAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (facebookAdsPriority != null && facebookAdsPriority == 3) {
                                if (unityAdsPriority!! < facebookAdsPriority) {
                                    if (usp.getInt("facebook_ads") == 1) {
                                        loadFBBannerAdAndShow(facebookAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (googleAdsPriority != null && googleAdsPriority == 4) {
                                if (unityAdsPriority!! < googleAdsPriority) {
                                    if (usp.getInt("google_ads") == 1) {
                                        loadGoogleBannerAdAndShow(googleAdsPriority)
                                        return
                                    }
                                }
                            }

                            if (facebookAdsPriority != null && facebookAdsPriority == 4) {
                                if (unityAdsPriority!! < facebookAdsPriority) {
                                    if (usp.getInt("facebook_ads") == 1) {
                                        loadFBBannerAdAndShow(facebookAdsPriority)
                                        return
                                    }
                                }
                            }

                            // If no later-ranked network matched, Google is tried when enabled and
                            // strictly lower than both Facebook and Unity.
                            if (usp.getInt("google_ads") == 1) {
                                if (googleAdsPriority!! < facebookAdsPriority!! && googleAdsPriority < unityAdsPriority!!) {
                                    tempAdsPriority = googleAdsPriority
                                    loadGoogleBannerAdAndShow(tempAdsPriority)
                                    return
                                }
                            }

                            // Otherwise Facebook is tried when enabled and strictly lower than
                            // both others; with equal priorities neither check passes and no
                            // banner is shown.
                            if (usp.getInt("facebook_ads") == 1) {
                                if (facebookAdsPriority!! < googleAdsPriority!! && facebookAdsPriority < unityAdsPriority!!) {
                                    tempAdsPriority = facebookAdsPriority
                                    loadFBBannerAdAndShow(tempAdsPriority)
                                    return
                                }
                            }
                        }

                        // Clicks and leaving the app are only logged.
                        override fun onBannerClick(bannerAdView: BannerView) {
                            Debug.e("Banner_tag", "onBannerClick")
                        }

                        override fun onBannerLeftApplication(bannerAdView: BannerView) {
                            Debug.e("Banner_tag", "onBannerLeftApplication")
                        }

                    }, mBottomBanner)
        }

    }




}
