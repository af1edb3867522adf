/*
 * Shows the signed-in user's profile screen inside MainActivity: a header with avatar and names,
 * four account-verification rows with reward labels, menu rows that open other activities or
 * external social pages, and a logout flow. The profile area stays hidden behind a spinner from
 * onViewCreated and onStart until setUserProfileData fills it from values stored in App.usp.
 * Unverified Facebook and Google rows start an SDK sign-in and post the token to the server
 * through EagleResetClient.cllPost, while the email and phone rows hand off to UserLoginActivity.
 * Logout disables the menu rows and bottom navigation, asks for confirmation through
 * LogoutDialogFragment and posts api/logout; on success it clears stored user data and restarts at
 * SplashScreenActivity. View state lives in nullable fields bound once by initView, so that call
 * must come before any listener or update that dereferences them with !!.
 */
package com.midavel.eaglenetwork.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.midavel.eaglenetwork.AboutUsActivity
import com.midavel.eaglenetwork.ChatRoomActivity
import com.midavel.eaglenetwork.FeedListActivity
import com.midavel.eaglenetwork.MainActivity
import com.midavel.eaglenetwork.MainActivity.App
import com.midavel.eaglenetwork.MyProfileActivity
import com.midavel.eaglenetwork.NewsListActivity
import com.midavel.eaglenetwork.PushNotificationActivity
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.SearchActivity
import com.midavel.eaglenetwork.SpinnerActivity
import com.midavel.eaglenetwork.SplashScreenActivity
import com.midavel.eaglenetwork.UserLoginActivity
import com.midavel.eaglenetwork.helper.AppConstant
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.eaglenetwork.ui.user.LogoutDialogFragment
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import java.util.HashMap

/**
 * Handles menu clicks itself as a View.OnClickListener: initViewListener registers this instance
 * on the menu rows, and onClick dispatches on the view id.
 */
class ProfileFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onActivityCreated through a ViewModelProvider scoped to this fragment; it is
     * lateinit, so reading it before then throws.
     */
    private lateinit var viewModel: ProfileViewModel
    /**
     * Set in onAttach and cast to MainActivity in many places, so the fragment assumes that host
     * activity. Nothing in this class clears it on detach.
     */
    private var mContext: Context? = null
    private var mTxtProfileReferring: CustomTextView? = null
    /**
     * Bound to the txtLimitCount view and hidden when ChatRoomActivity returns with request code
     * 200.
     */
    private var txtChatCount: CustomTextView? = null
    private var mImgBtnNext: ImageView? = null
    private var mTxtEmailRewards: CustomTextView? = null
    private var mTxtMobileRewards: CustomTextView? = null
    private var mTxtFacebookRewards: CustomTextView? = null
    private var mTxtGoogleRewards: CustomTextView? = null
    private var mTxtProfileUsername: CustomTextView? = null
    private var mTxtProfileName: CustomTextView? = null
    private var mLinearInstaShare: LinearLayout? = null
    private var mLinearYoutubeShare: LinearLayout? = null
    private var mLinearTwitterShare: LinearLayout? = null
    private var mLinearTelegramShare: LinearLayout? = null
    private var mProgressProfileThumb: ProgressBar? = null
    private var mLinearFacebookShare: LinearLayout? = null
    /**
     * Facebook SDK button that the Facebook row clicks in code through callOnClick; its read
     * permissions and callback are attached in onActivityCreated.
     */
    private var loginButton: LoginButton? = null
    private var constraintLayoutEmail: ConstraintLayout? = null
    private var constraintLayoutFacebook: ConstraintLayout? = null
    private var constraintLayoutGoogle: ConstraintLayout? = null
    private var constraintLayoutPhone: ConstraintLayout? = null
    private var mConstraintChatting: ConstraintLayout? = null
    private var mConstraintProfile: ConstraintLayout? = null
    private var mImgFbVerified: ImageView? = null
    private var mImgGoogleVerified: ImageView? = null
    private var mImgPhoneVerified: ImageView? = null
    private var mImgEmailVerified: ImageView? = null
    private var mConstraintSpinner: ConstraintLayout? = null
    private var mConstraintNews: ConstraintLayout? = null
    private var mConstraintFeed: ConstraintLayout? = null
    private var mConstraintPushNotification: ConstraintLayout? = null
    private var mConstraintSearch: ConstraintLayout? = null
    private var mConstraintAboutUs: ConstraintLayout? = null
    private var mConstraintLogout: ConstraintLayout? = null
    private var mImgProfile: RoundedImageView? = null
    /**
     * Spinner shown while the profile request is pending, paired with mConstraintProfile being
     * invisible.
     */
    private var mProgressProfile: ProgressBar? = null
    private var mProgressLogout: ProgressBar? = null
    /**
     * Built in onActivityCreated; the Google row dereferences it with !!, so a tap before that
     * point would throw.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Holds the current confirmation dialog so that the logout response and onPause can disable
     * its buttons or dismiss it.
     */
    private var logoutDialog: LogoutDialogFragment? = null
    /**
     * Reconfigures the shared MainActivity chrome for this tab before inflating. It hides the
     * notification, support-chat, language and count controls, sets the title, marks the fourth
     * icon as selected, and disables only the fourth bottom-navigation item while enabling the
     * first three. Each access casts lifecycleActivity to MainActivity and uses !!, so a different
     * host or a missing view throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (lifecycleActivity as MainActivity).mFlNotifications!!.visibility = View.GONE
        (lifecycleActivity as MainActivity).clickSupportChat!!.visibility = View.GONE
        (lifecycleActivity as MainActivity).clickChangeLanguage!!.visibility = View.GONE
        (lifecycleActivity as MainActivity).mActionBarTitle!!.text =
            getString(R.string.title_more)
        (lifecycleActivity as MainActivity).linearEagleCount!!.visibility = View.GONE
        (lifecycleActivity as MainActivity).icon1!!.setImageResource(R.drawable.home)
        (lifecycleActivity as MainActivity).icon2!!.setImageResource(R.drawable.histyory)
        (lifecycleActivity as MainActivity).icon3!!.setImageResource(R.drawable.team)
        (lifecycleActivity as MainActivity).icon4!!.setImageResource(R.drawable.more_selected)
        (lifecycleActivity as MainActivity).navView?.menu!!.getItem(0).isEnabled = true
        (lifecycleActivity as MainActivity).navView?.menu!!.getItem(1).isEnabled = true
        (lifecycleActivity as MainActivity).navView?.menu!!.getItem(2).isEnabled = true
        (lifecycleActivity as MainActivity).navView?.menu!!.getItem(3).isEnabled = false
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    /**
     * Runs after onViewCreated, so initView has already bound loginButton here; otherwise the ?.
     * calls would skip the Facebook setup without any error.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        loginButton?.setReadPermissions(listOf("public_profile", "email"))
        // Facebook results go through MainActivity's callbackManager, so callBack fires only when
        // that manager receives the login result.
        loginButton?.registerCallback((lifecycleActivity as MainActivity).callbackManager, callBack)
        // Requests an ID token for the client id in R.string.google_client_id plus the email
        // scope. handleSignInResult later reads account.idToken, which is filled only because
        // requestIdToken is set here.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(
                mContext?.resources?.getString(
                    R.string.google_client_id
                )
            )
                .requestEmail().build()
        // mContext is already set because onAttach runs before this callback.
        mGoogleSignInClient = GoogleSignIn.getClient(mContext!!, gso)
    }

    /**
     * Stores the context before any other lifecycle callback of this class, so the later !! uses
     * of mContext hold once the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Runs each time the fragment becomes visible, so every return to this tab hides the profile
     * again and fetches it again.
     */
    override fun onStart() {
        super.onStart()
        mConstraintProfile!!.visibility = View.INVISIBLE
        mProgressProfile!!.visibility = View.VISIBLE
        // Posts an empty body to api/get-profile. The reply goes to
        // MainActivity.responseListenerProfile rather than to a listener here, and the profile
        // stays hidden until setUserProfileData is called.
        EagleResetClient.cllPost(
            mContext!!,
            "api/get-profile",
            HashMap(),
            (mContext as MainActivity).responseListenerProfile
        )
    }

    /**
     * Binds the views and menu listeners, then wires the referral shortcut and the four
     * verification rows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initViewListener and before every !! below, because all view
        // fields start as null.
        initView(view)
        initViewListener()
        mConstraintProfile!!.visibility = View.INVISIBLE
        mProgressProfile!!.visibility = View.VISIBLE
        // Both the referral text and the arrow button expand the shared bottom sheet held in
        // App.sheetBehavior; nothing happens if that is null.
        mTxtProfileReferring!!.setOnClickListener { view1: View? -> App.sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }
        mImgBtnNext!!.setOnClickListener { view1: View? -> App.sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }
        // All four verification rows follow one rule. A non-empty stored value under the
        // user-verify-* key means the account is linked, and its detail is shown in a dialog; an
        // empty value starts linking. A null value, or a null App.usp, throws at !!.
        constraintLayoutFacebook!!.setOnClickListener {
            if (App.usp?.getString("user-verify-facebook")!!.isNotEmpty()) {
                MyUtils.showAlertDialogForLoginDetail(
                    mContext as MainActivity,
                    "Facebook...",
                    App.usp?.getString("user-verify-facebook")!!
                )
            } else {
                // Triggers the Facebook SDK login, whose outcome arrives in callBack.
                loginButton?.callOnClick()
            }
        }
        constraintLayoutGoogle!!.setOnClickListener {
            if (App.usp?.getString("user-verify-google")!!.isNotEmpty()) {
                MyUtils.showAlertDialogForLoginDetail(
                    mContext as MainActivity,
                    "Google...",
                    App.usp?.getString("user-verify-google")!!
                )
            } else {
                val signInIntent = mGoogleSignInClient!!.signInIntent
                // The result returns to onActivityResult under RC_SIGN_IN (565).
                startActivityForResult(signInIntent, RC_SIGN_IN)
            }
        }
        constraintLayoutEmail!!.setOnClickListener {
            if (App.usp?.getString("user-verify-email")!!.isNotEmpty()) {
                MyUtils.showAlertDialogForLoginDetail(
                    mContext as MainActivity,
                    "Email...",
                    App.usp?.getString("user-verify-email")!!
                )
            } else {
                // Passes the key to verify as the user-verify-id extra. Request code 300 has no
                // branch in this fragment's onActivityResult, so its result only reaches super.
                startActivityForResult(
                    Intent(mContext as MainActivity, UserLoginActivity::class.java).putExtra(
                        "user-verify-id",
                        "user-verify-email"
                    ),
                    300
                )
            }
        }
        constraintLayoutPhone!!.setOnClickListener {
            if (App.usp?.getString("user-verify-phone")!!.isNotEmpty()) {
                MyUtils.showAlertDialogForLoginDetail(
                    mContext as MainActivity,
                    "Mobile...",
                    App.usp?.getString("user-verify-phone")!!
                )
            } else {
                // Same hand-off as the email row, with user-verify-phone as the key.
                startActivityForResult(
                    Intent(mContext as MainActivity, UserLoginActivity::class.java).putExtra(
                        "user-verify-id",
                        "user-verify-phone"
                    ),
                    300
                )
            }
        }
    }


    /**
     * Fills the header and verification rows from App.usp, then reveals the profile area. It is
     * the only place in this class that hides mProgressProfile after onStart shows it. Because it
     * is public it can run many times, and each call reloads the avatar and replaces the avatar
     * click listener.
     */
    fun setUserProfileData() {
        // Only onResourceReady and onLoadFailed hide this thumb spinner.
        mProgressProfileThumb!!.visibility = View.VISIBLE
        // Loads the URL stored under my-profile as a Bitmap into an anonymous CustomTarget, so
        // onResourceReady sets the image by hand instead of Glide loading it straight into a view.
        Glide.with(mContext!!)
            .asBitmap()
            .load(App.usp?.getString("my-profile"))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    mProgressProfileThumb!!.visibility = View.GONE
                    mImgProfile!!.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    mProgressProfileThumb?.visibility = View.GONE
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        mTxtProfileName!!.text = App.usp?.getString("name")
        // team_name is a format string, and the stored user_name fills its placeholder.
        mTxtProfileUsername!!.text = getString(R.string.team_name, App.usp?.getString("user_name"))
        // The four blocks below share one rule. A verified account shows ic_done_all and formats
        // its label with an empty argument; an unverified one shows ic_do_disturb and formats the
        // label with the stored reward. For example, if mobile-rwd holds 10, the label is
        // lbl_phone_verified with 10 substituted, then parsed as compact HTML.
        if (App.usp?.getString("user-verify-phone")!!.isNotEmpty()) {
            mImgPhoneVerified!!.setImageResource(R.drawable.ic_done_all)
            mTxtMobileRewards!!.text = HtmlCompat.fromHtml(
                getString(R.string.lbl_phone_verified, ""),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            mImgPhoneVerified!!.setImageResource(R.drawable.ic_do_disturb)
            mTxtMobileRewards!!.text =
                HtmlCompat.fromHtml(
                    getString(
                        R.string.lbl_phone_verified,
                        App.usp?.getString("mobile-rwd")
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        }
        if (App.usp?.getString("user-verify-facebook")!!.isNotEmpty()) {
            mImgFbVerified!!.setImageResource(R.drawable.ic_done_all)
            mTxtFacebookRewards!!.text = HtmlCompat.fromHtml(
                getString(R.string.lbl_facebook_verified, ""),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            mImgFbVerified!!.setImageResource(R.drawable.ic_do_disturb)
            mTxtFacebookRewards!!.text =
                HtmlCompat.fromHtml(
                    getString(
                        R.string.lbl_facebook_verified,
                        App.usp?.getString("facebook-rwd")
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        }
        if (App.usp?.getString("user-verify-email")!!.isNotEmpty()) {
            mImgEmailVerified!!.setImageResource(R.drawable.ic_done_all)
            mTxtEmailRewards!!.text = HtmlCompat.fromHtml(
                getString(R.string.lbl_email_verified, ""),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            mImgEmailVerified!!.setImageResource(R.drawable.ic_do_disturb)
            mTxtEmailRewards!!.text =
                HtmlCompat.fromHtml(
                    getString(
                        R.string.lbl_email_verified,
                        App.usp?.getString("email-rwd")
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        }
        if (App.usp?.getString("user-verify-google")!!.isNotEmpty()) {
            mImgGoogleVerified!!.setImageResource(R.drawable.ic_done_all)
            mTxtGoogleRewards!!.text = HtmlCompat.fromHtml(
                getString(R.string.lbl_google_verified, ""),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            mImgGoogleVerified!!.setImageResource(R.drawable.ic_do_disturb)
            mTxtGoogleRewards!!.text =
                HtmlCompat.fromHtml(
                    getString(
                        R.string.lbl_google_verified,
                        App.usp?.getString("google-rwd")
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        }
        // Revealed only after all texts and icons are set; the avatar may still be loading behind
        // its own thumb spinner.
        mConstraintProfile!!.visibility = View.VISIBLE
        mProgressProfile!!.visibility = View.GONE
        mImgProfile!!.setOnClickListener {
            startActivity(
                Intent(
                    lifecycleActivity,
                    MyProfileActivity::class.java
                )
            )
        }
    }

    /**
     * Shows MainActivity's linked-account spinner and posts the Facebook access token to
     * api/add-facebook. Kotlin's toString on a null token sends the text null. facebookLogin hides
     * the spinner on either outcome.
     */
    private fun callFacebookLogin(response: String?) {
        (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.VISIBLE
        val map: MutableMap<String, String> = HashMap()
        map["facebook_token"] = response.toString()
        EagleResetClient.cllPost(
            requireActivity(),
            "api/add-facebook",
            map,
            facebookLogin
        )
    }

    /**
     * Same flow for Google: posts the ID token to api/add-google and also reports through
     * facebookLogin, which handles success and error for both providers.
     */
    private fun callGoogleLogin(response: String?) {
        (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.VISIBLE
        val map: MutableMap<String, String> = HashMap()
        map["google_token"] = response.toString()
        EagleResetClient.cllPost(
            requireActivity(),
            "api/add-google",
            map,
            facebookLogin
        )
    }

    /**
     * Shared response handler for both account-linking calls.
     */
    private val facebookLogin: EagleResponseHelper = object : EagleResponseHelper(mContext) {
        override fun onError(flag: Int, errorMsg: String) {
            // Flags -1, 8 and 5 show the generic wrong message instead of the server text; any
            // other flag shows errorMsg as received.
            if (flag == -1 || flag == 8 || flag == 5) {
                MyUtils.showToast(mContext, getString(R.string.wrong), Toast.LENGTH_SHORT)
            } else {
                MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
            }
            Debug.e("ProfileFragment", errorMsg)
            (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
        }

        override fun onSuccess(response: String) {
            // Parses the body as ResponseModel.Request only to show its msg field. A body that
            // Gson cannot parse throws here, before the spinner is hidden.
            val model =
                Gson().fromJson(response, ResponseModel.Request::class.java)
            MyUtils.showToast(mContext, model.msg, Toast.LENGTH_SHORT)
            (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
            // After linking it navigates to the home destination and leaves this screen; without a
            // nav host the user stays here.
            if ((mContext as MainActivity).navHostFragment != null) {
                (mContext as MainActivity).navHostFragment!!.navController.navigate(R.id.navigation_home)
            }
        }
    }

    /**
     * Receives the results of the LoginButton flow registered in onActivityCreated.
     */
    private val callBack: FacebookCallback<LoginResult?> = object : FacebookCallback<LoginResult?> {
        override fun onSuccess(loginResult: LoginResult?) {
            Log.i("Facebook", "onSuccess: ")
            // Logs out of the SDK session at once and keeps only the token string to send on, so
            // the next tap on an unlinked row starts a fresh login.
            LoginManager.getInstance().logOut()
            callFacebookLogin(loginResult?.accessToken?.token)
        }

        override fun onCancel() {
            Log.e("Facebook", "onCancel: ")
            // Also clears any SDK session on cancel, then tells the user the process stopped.
            LoginManager.getInstance().logOut()
            MyUtils.showToast(mContext, mContext?.resources?.getString(R.string.stop_process)!!,
                Toast.LENGTH_SHORT
            )
        }

        // Errors only show the generic wrong message; the SDK session is not logged out on this
        // path.
        override fun onError(error: FacebookException?) {
            Log.e("Facebook", "onError: " + error?.message)
            MyUtils.showToast(
                requireContext(),
                getString(R.string.wrong),
                Toast.LENGTH_SHORT
            )
        }
    }

    /**
     * Binds every view field from the inflated layout. An id missing from the layout leaves its
     * field null, and a later !! on it throws.
     */
    private fun initView(view: View) {
        mLinearInstaShare = view.findViewById(R.id.linearInstaShare)
        mLinearYoutubeShare = view.findViewById(R.id.linearYoutubeShare)
        mLinearTwitterShare = view.findViewById(R.id.linearTwitterShare)
        mLinearTelegramShare = view.findViewById(R.id.linearTelegramShare)
        mLinearFacebookShare = view.findViewById(R.id.linearFacebookShare)
        mConstraintPushNotification = view.findViewById(R.id.constraintPuShNotification)
        loginButton = view.findViewById(R.id.login_button)
        constraintLayoutFacebook = view.findViewById(R.id.constraintLayoutFacebook)
        constraintLayoutGoogle = view.findViewById(R.id.constraintLayoutGoogle)
        constraintLayoutPhone = view.findViewById(R.id.constraintLayoutPhone)
        constraintLayoutEmail = view.findViewById(R.id.constraintLayoutEmail)
        mConstraintChatting = view.findViewById(R.id.constraintChatting)
        mConstraintProfile = view.findViewById(R.id.constraintProfileLayout)
        mConstraintSpinner = view.findViewById(R.id.constraintSpinner)
        mConstraintNews = view.findViewById(R.id.constraintNews)
        mConstraintFeed = view.findViewById(R.id.constraintFeed)
        mConstraintSearch = view.findViewById(R.id.constraintSearch)
        mConstraintAboutUs = view.findViewById(R.id.constraintAboutUs)
        mConstraintLogout = view.findViewById(R.id.constraintLogout)
        mImgProfile = view.findViewById(R.id.imgProfile)
        mTxtProfileName = view.findViewById(R.id.txtProfileName)
        mTxtProfileUsername = view.findViewById(R.id.txtProfileUsername)
        mTxtEmailRewards = view.findViewById(R.id.mTxtEmailRewards)
        mTxtMobileRewards = view.findViewById(R.id.mTxtMobileRewards)
        mTxtFacebookRewards = view.findViewById(R.id.mTxtFacebookRewards)
        mTxtGoogleRewards = view.findViewById(R.id.mTxtGoogleRewards)
        mTxtProfileReferring = view.findViewById(R.id.txtProfileReferring)
        txtChatCount = view.findViewById(R.id.txtLimitCount)
        mImgBtnNext = view.findViewById(R.id.imgBtnNext)
        mImgFbVerified = view.findViewById(R.id.imgFbVerified)
        mImgGoogleVerified = view.findViewById(R.id.imgGoogleVerified)
        mImgPhoneVerified = view.findViewById(R.id.imgPhoneVerified)
        mImgEmailVerified = view.findViewById(R.id.imgEmailVerified)
        mProgressProfile = view.findViewById(R.id.progressProfile)
        mProgressProfileThumb = view.findViewById(R.id.progressProfileThumb)
        mProgressLogout = view.findViewById(R.id.progressLogout)
    }

    /**
     * Routes the menu rows to onClick. The verification rows and the referral controls get their
     * own lambdas in onViewCreated instead.
     */
    private fun initViewListener() {
        mLinearInstaShare!!.setOnClickListener(this)
        mLinearYoutubeShare!!.setOnClickListener(this)
        mLinearTwitterShare!!.setOnClickListener(this)
        mLinearTelegramShare!!.setOnClickListener(this)
        mLinearFacebookShare!!.setOnClickListener(this)
        mConstraintSpinner!!.setOnClickListener(this)
        mConstraintNews!!.setOnClickListener(this)
        mConstraintFeed!!.setOnClickListener(this)
        mConstraintSearch!!.setOnClickListener(this)
        mConstraintAboutUs!!.setOnClickListener(this)
        mConstraintLogout!!.setOnClickListener(this)
        mConstraintChatting!!.setOnClickListener(this)
        mConstraintPushNotification!!.setOnClickListener(this)
    }

    /**
     * Dispatches on the clicked view's id; a null view throws at !!.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.constraintPuShNotification -> startActivity(
                Intent(
                    lifecycleActivity,
                    PushNotificationActivity::class.java
                )
            )
            // Started for a result with code 200, so onActivityResult can hide the chat count when
            // the chat room returns.
            R.id.constraintChatting -> startActivityForResult(
                Intent(
                    lifecycleActivity,
                    ChatRoomActivity::class.java
                ), 200
            )
            // The Twitter, YouTube and Instagram intents start without a catch, so a device with
            // no handler for the URL throws ActivityNotFoundException here.
            R.id.linearTwitterShare -> startActivity(getOpenTwitterIntent(requireContext()))
            // If the built intent has no handler, this falls back to the web link and also
            // swallows any failure of that second start.
            R.id.linearTelegramShare -> {
                try {
                    startActivity(getOpenTelegramIntent(requireContext()))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    //for when the App is not installed
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://www.telegram.me/SampleCompanyChannel")
                            )
                        )
                    } catch (chromeE: Exception) {
                        chromeE.printStackTrace()
                    }
                }
            }
            R.id.linearFacebookShare -> {
                try {
                    startActivity(getOpenFacebookIntent(requireContext()))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    //for when the App is not installed
                    mContext?.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/SampleCompanyPage")
                        )
                    )
                }
            }
            R.id.linearYoutubeShare -> startActivity(getOpenYoutubeIntent())
            R.id.linearInstaShare -> startActivity(getOpenInstagramIntent(requireContext()))
            // Started from the activity, not the fragment, so the SPINNER_REQ result goes to
            // MainActivity.onActivityResult and not to this fragment's.
            R.id.constraintSpinner -> (requireActivity() as MainActivity).startActivityForResult(
                Intent(
                    requireContext(),
                    SpinnerActivity::class.java
                ), AppConstant.AppValue.SPINNER_REQ
            )
            R.id.constraintNews -> startActivity(Intent(requireContext(), NewsListActivity::class.java))
            R.id.constraintFeed -> startActivity(Intent(requireContext(), FeedListActivity::class.java))
            R.id.constraintSearch -> startActivity(Intent(requireContext(), SearchActivity::class.java))
            R.id.constraintAboutUs -> startActivity(Intent(requireContext(), AboutUsActivity::class.java))
            // Views are disabled before the dialog opens, and the dialog callback or onPause turns
            // them back on.
            R.id.constraintLogout -> {
                enableAllViews(false)
                showLogoutAlertDialog()
            }
        }
    }

    private fun getOpenFacebookIntent(context: Context): Intent {
        return try {
            context.packageManager.getPackageInfo("com.facebook.katana", 0)
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("fb://page/100000000000000")
            )
        } catch (e: Exception) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/SampleCompanyPage")
            )
        }
    }

    /**
     * Both branches build the same https intent, so the package check decides only which branch
     * runs, not the result.
     */
    private fun getOpenInstagramIntent(context: Context): Intent {
        return try {
            context.packageManager.getPackageInfo("com.instagram.android", 0)
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.instagram.com/samplecompanypage/")
            )
        } catch (e: Exception) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.instagram.com/samplecompanypage/")
            )
        }
    }

    /**
     * The try and the catch produce the same intent.
     */
    private fun getOpenYoutubeIntent(): Intent {
        return try {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000")
            )
        } catch (e: Exception) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000")
            )
        }
    }

    /**
     * Checks for the Twitter app the same way, but both branches return the same https link.
     */
    private fun getOpenTwitterIntent(context: Context): Intent {
        return try {
            context.packageManager.getPackageInfo("com.twitter.android", 0)
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/SampleCompanyPage")
            )
        } catch (e: Exception) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/SampleCompanyPage")
            )
        }
    }

    /**
     * Checks the official Telegram package first, then a second client package if the first lookup
     * throws. If both are missing, the second NameNotFoundException lands in the outer catch.
     * Every path returns the same telegram.me link.
     */
    private fun getOpenTelegramIntent(context: Context): Intent {
        return try {
            try {
                context.packageManager.getPackageInfo("org.telegram.messenger", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                context.packageManager.getPackageInfo("org.thunderdog.challegram", 0)
            }
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://www.telegram.me/SampleCompanyChannel")
            )
        } catch (e: Exception) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://www.telegram.me/SampleCompanyChannel")
            )
        }
    }

    /**
     * Shows a confirmation whose callback receives 1 for confirm; any other value is treated as
     * cancel.
     */
    private fun showLogoutAlertDialog() {
        logoutDialog = LogoutDialogFragment(
            mContext!!,
            mContext!!.getString(R.string.alert_user_logout),
            mContext?.resources?.getString(R.string.cancel)!!,
            mContext?.resources?.getString(R.string.lbl_logout)!!
        ) { value: Int ->
            if (value == 1) {
                // Shows progress on the screen and in the dialog, and disables the dialog's
                // buttons so they cannot be pressed again while the request runs.
                mProgressLogout!!.visibility = View.VISIBLE
                logoutDialog?.progressLogoutDialog?.visibility = View.VISIBLE
                logoutDialog?.linearDialogOk?.isEnabled = false
                logoutDialog?.txtDialogCancel?.isEnabled = false
                val map: MutableMap<String, String> = HashMap()
                // A false return from cllPost restores the screen at once. A true return keeps the
                // views disabled until responseListenerLogout handles the reply.
                if (!EagleResetClient.cllPost(requireContext(), "api/logout", map, responseListenerLogout)
                ) {
                    mProgressLogout!!.visibility = View.GONE
                    enableAllViews(true)
                } else {
                    enableAllViews(false)
                }
            } else {
                enableAllViews(true)
            }
        }
        // Not cancelable, so a back press or an outside tap cannot close it and skip re-enabling
        // the views.
        logoutDialog!!.isCancelable = false
        // The tag set here is what the later checks compare against to know the dialog was shown.
        logoutDialog!!.show(childFragmentManager, "logout_dialog")
    }

    /**
     * Handles the reply to api/logout.
     */
    private val responseListenerLogout: EagleResponseHelper = object : EagleResponseHelper(mContext) {
        override fun onError(flag: Int, errorMsg: String) {
            // Flags -1 and 5 show nothing. Flag 8 clears stored user data and, if that succeeds,
            // restarts at SplashScreenActivity and finishes every activity in the task affinity.
            // Any other flag shows the server message.
            if (flag == -1 || flag == 8 || flag == 5) {
                if (flag == 8) {
                    if (App.usp?.clearUserData() == true) {
                        MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(mContext, SplashScreenActivity::class.java)
                        // Assigning flags replaces any existing ones with CLEAR_TOP, and NEW_TASK
                        // is added afterwards.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        (mContext as MainActivity).startActivity(intent)
                        (mContext as MainActivity).finishAffinity()
                    }
                }
            } else {
                MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
            }
            // Runs for every flag, even after the flag 8 restart has started. It restores the
            // views, hides progress and closes the dialog.
            enableAllViews(true)
            Debug.e(App.TAG, errorMsg)
            mProgressLogout!!.visibility = View.GONE
            if (logoutDialog != null && logoutDialog!!.tag == "logout_dialog") {
                logoutDialog!!.dismiss()
            }
        }

        override fun onSuccess(response: String) {
            // Everything in this branch depends on clearUserData returning true. If it returns
            // false, the progress bar, the disabled views and the open dialog are left as they
            // are.
            if (App.usp!!.clearUserData()) {
                mProgressLogout!!.visibility = View.GONE
                if (logoutDialog != null && logoutDialog!!.tag == "logout_dialog") logoutDialog!!.dismiss()
                // Stops the shared timer runnable and zeroes the counters held in App, so the next
                // session starts from 0.
                if (App.timerRunnable != null) {
                    App.handler.removeCallbacks(App.timerRunnable!!)
                }
                if (App.seconds != 0L) {
                    App.seconds = 0L
                }
                App.txtValue = (0.00)
                val intent = Intent(lifecycleActivity, SplashScreenActivity::class.java)
                // NEW_TASK with CLEAR_TOP, plus finish() on MainActivity, leaves
                // SplashScreenActivity as the entry point.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext?.startActivity(intent)
                (mContext as MainActivity).finish()
            }
        }
    }

    /**
     * A pause closes any shown logout dialog and re-enables the screen, undoing the
     * enableAllViews(false) done when logout was tapped.
     */
    override fun onPause() {
        super.onPause()
        if (logoutDialog != null && logoutDialog!!.tag == "logout_dialog") {
            logoutDialog!!.dismiss()
            enableAllViews(true)
        }
    }

    /**
     * Switches the eleven menu rows and all four bottom-navigation items together. The chatting,
     * push-notification and verification rows are left as they are.
     */
    private fun enableAllViews(b: Boolean) {
        mLinearInstaShare!!.isEnabled = b
        mLinearYoutubeShare!!.isEnabled = b
        mLinearTwitterShare!!.isEnabled = b
        mLinearTelegramShare!!.isEnabled = b
        mLinearFacebookShare!!.isEnabled = b
        mConstraintSpinner!!.isEnabled = b
        mConstraintNews!!.isEnabled = b
        mConstraintFeed!!.isEnabled = b
        mConstraintSearch!!.isEnabled = b
        mConstraintAboutUs!!.isEnabled = b
        mConstraintLogout!!.isEnabled = b
        (lifecycleActivity as MainActivity).navView?.menu!!.getItem(0).isEnabled = b
        (lifecycleActivity as MainActivity).navView?.menu!!.getItem(1).isEnabled = b
        (lifecycleActivity as MainActivity).navView?.menu!!.getItem(2).isEnabled = b
        (lifecycleActivity as MainActivity).navView?.menu!!.getItem(3).isEnabled = b
    }

    /**
     * Request 200 comes from ChatRoomActivity and only hides the chat count, while RC_SIGN_IN
     * carries the Google sign-in intent. Other codes, including 300, do nothing beyond super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            txtChatCount!!.visibility = View.GONE
        } else if (requestCode == RC_SIGN_IN) {
            val task =
                GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * getResult throws ApiException when sign-in fails or is cancelled; that path ends with a
     * warning log and no server call. On success, callGoogleLogin sends the ID token, which may be
     * null.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(
                ApiException::class.java
            )
            val usrToken = account.idToken
            // Logs only that a token arrived, not its value.
            Debug.d("ProfileFragment", "User Token received")
            callGoogleLogin(usrToken)
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Debug.w("ProfileFragment", "signInResult:failed code=" + e.statusCode)
        }
    }

    /**
     * Resets the shared App.moreMenuScree flag when this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.moreMenuScree = false
    }

    companion object {
        /**
         * Request code for the Google sign-in intent, distinct from 200, which the chat row uses,
         * and 300, which the email and phone rows use.
         */
        private const val RC_SIGN_IN = 565
    }
}
