/*
 * Runs the More tab of the main screen. It shows the signed-in user's profile and the link state
 * of the phone, email, Facebook, Google and KYC checks, plus a menu of other screens, social pages
 * and logout. Everything shown is read from the shared store MainActivity.App.usp; onResume
 * refetches the profile through EagleResetClient, and setUserProfileData paints the header and
 * rows from the store. Unlinked Facebook or Google rows start the SDK sign-in, and the returned
 * token is posted to the server, with facebookLogin handling the reply. Logout goes through a
 * confirm dialog, an api/logout post and responseListenerLogout, while enableAllViews locks the
 * screen and bottom navigation; the fragment casts its host to MainActivity throughout.
 */
package com.dalrerio.network.ui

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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.midavel.widgets.AutoResizeTextView
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrerio.network.AboutUsActivity
import com.dalrerio.network.ChatRoomActivity
import com.dalrerio.network.EditProfileActivity
import com.dalrerio.network.FeedListActivity
import com.dalrerio.network.KYCDetailsActivity
import com.dalrerio.network.LanguageActivity
import com.dalrerio.network.MainActivity
import com.dalrerio.network.MyProfileActivity
import com.dalrerio.network.NewsListActivity
import com.dalrerio.network.PushNotificationActivity
import com.dalrerio.network.R
import com.dalrerio.network.SearchActivity
import com.dalrerio.network.SpinnerActivity
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.UserLoginActivity
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.dalrerio.network.ui.user.LogoutDialogFragment
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import java.util.Arrays
import java.util.HashMap

/**
 * Serves as its own click listener for the menu rows wired in initViewListener, while the account
 * rows, KYC row, referral row and header get lambdas elsewhere.
 */
class ProfileFragment : Fragment(), View.OnClickListener {
    /**
     * These five share rows and two settings rows are lateinit because initView assigns them in
     * onViewCreated before any listener or enableAllViews reads them; the other views are nullable
     * and reached with !!.
     */
    private lateinit var mLinearInstaShare: LinearLayout
    private lateinit var mLinearYoutubeShare: LinearLayout
    private lateinit var mLinearTwitterShare: LinearLayout
    private lateinit var mLinearTelegramShare: LinearLayout
    private lateinit var mLinearFacebookShare: LinearLayout
    private lateinit var mConstraintPushNotification: ConstraintLayout
    private lateinit var mConstraintLanguage: ConstraintLayout
    private var mConstraintSpinner: ConstraintLayout? = null
    private var constraintLayoutFacebook: ConstraintLayout? = null
    private var constraintLayoutGoogle: ConstraintLayout? = null
    private var constraintLayoutPhone: ConstraintLayout? = null
    private var constraintLayoutEmail: ConstraintLayout? = null
    private var constraintLayoutKYC: ConstraintLayout? = null
    private var mConstraintNews: ConstraintLayout? = null
    private var mConstraintFeed: ConstraintLayout? = null
    private var mConstraintChatting: ConstraintLayout? = null
    private var mConstraintSearch: ConstraintLayout? = null
    private var mConstraintProfile: ConstraintLayout? = null
    private var mConstraintLogout: ConstraintLayout? = null
    private var mConstraintAboutUs: ConstraintLayout? = null
    private var mImgProfile: RoundedImageView? = null
    private var mTxtProfileName: CustomTextView? = null
    private var mTxtProfileReferring: AutoResizeTextView? = null
    /**
     * Chat count badge bound to txtLimitCount; openChatRoom hides it when the chat room closes.
     */
    private var txtChatCount: CustomTextView? = null
    private var mTxtProfileUsername: CustomTextView? = null
    private var mTxtEmailRewards: CustomTextView? = null
    private var mTxtMobileRewards: CustomTextView? = null
    private var mTxtFacebookRewards: CustomTextView? = null
    private var mTxtGoogleRewards: CustomTextView? = null
    private var mTxtKYC: CustomTextView? = null
    /**
     * mProgressProfile stands in for the whole profile block while it loads, and
     * mProgressProfileThumb covers only the avatar image.
     */
    private var mProgressProfile: ProgressBar? = null
    private var mProgressProfileThumb: ProgressBar? = null
    /**
     * Set in onAttach and cast to MainActivity in many places, so the host must be that activity
     * for any of these casts to succeed.
     */
    private var mContext: Context? = null
    private lateinit var mImgBtnNext: ImageView
    private var mImgEditProfile: ImageView? = null
    private var linearProfileReferring: LinearLayout? = null
    private var linearEdit: LinearLayout? = null

    private var mImgPhoneVerified: ImageView? = null
    private var mImgGoogleVerified: ImageView? = null
    private var mImgFbVerified: ImageView? = null
    private var mImgEmailVerified: ImageView? = null
    /**
     * Spinner shown in the fragment while a logout request is in flight.
     */
    private var mProgressLogout: ProgressBar? = null
    private var mimgKYCVerified: ImageView? = null

    /**
     * Built in onCreateView with an ID-token request; the Google row takes its sign-in intent from
     * it.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Holds the current logout prompt so the response handler and onPause can dismiss it; each
     * dismissal first checks that its tag is logout_dialog, the tag it is shown with.
     */
    private var logoutDialog: LogoutDialogFragment? = null

    /**
     * Before inflating, the host's toolbar and bottom bar are set for this tab: the notification,
     * support, statistics and counter widgets are hidden, the title is set, the fourth icon gets
     * its selected drawable, and the first three nav items are enabled while the fourth is
     * disabled.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        (activity as MainActivity).mFlNotifications!!.visibility = View.GONE
        (activity as MainActivity).clickSupportChat!!.visibility = View.GONE
        (activity as MainActivity).clickViewStatistics!!.visibility = View.GONE
        (activity as MainActivity).mActionBarTitle!!.text = getString(R.string.title_more)
        (activity as MainActivity).linearEagleCount!!.visibility = View.GONE
        (activity as MainActivity).icon1!!.setImageResource(R.drawable.home)
        (activity as MainActivity).icon2!!.setImageResource(R.drawable.histyory)
        (activity as MainActivity).icon3!!.setImageResource(R.drawable.team)
        (activity as MainActivity).icon4!!.setImageResource(R.drawable.more_selected)

        (activity as MainActivity).navView?.menu!!.getItem(0).isEnabled = true
        (activity as MainActivity).navView?.menu!!.getItem(1).isEnabled = true
        (activity as MainActivity).navView?.menu!!.getItem(2).isEnabled = true
        (activity as MainActivity).navView?.menu!!.getItem(3).isEnabled = false

        // The Google options request an ID token for the client ID in resources plus the email
        // scope; that ID token is what callGoogleLogin later posts.
        val gsc = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        // mContext is already set here because onAttach runs before onCreateView.
        val userToken = mContext?.resources?.getString(R.string.google_client_id)!!
        val gso = gsc.requestIdToken(userToken)
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(mContext!!, gso)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    /**
     * Keeps the context and stores this fragment on the host's fragment field.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        (activity as MainActivity).fragment = this
    }

    /**
     * On each resume the profile is hidden behind the spinner and refetched from api/get-profile
     * with an empty body; the reply goes to the host's responseListenerProfile, not to a handler
     * in this class, and setUserProfileData is what shows the content and hides the spinner again.
     */
    override fun onResume() {
        super.onResume()

        mConstraintProfile!!.visibility = View.INVISIBLE
        mProgressProfile!!.visibility = View.VISIBLE
        EagleResetClient.cllPost(
            mContext!!, "api/get-profile",
            HashMap(), (mContext as MainActivity).responseListenerProfile
        )
    }

    /**
     * Order matters: initView must assign the fields before initViewListener and the lambdas below
     * dereference them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initViewListener()
        // Starts in the same loading state that onResume sets, so the content stays hidden until
        // setUserProfileData reveals it.
        mConstraintProfile!!.visibility = View.INVISIBLE
        mProgressProfile!!.visibility = View.VISIBLE

        // The referral row and the next arrow both expand the host's shared bottom sheet; when
        // sheetBehavior is null the safe call makes the tap do nothing.
        linearProfileReferring!!.setOnClickListener {
            MainActivity.App.sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        mImgBtnNext.setOnClickListener {
            MainActivity.App.sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Each account row follows one rule: a non-empty stored value under its user-verify key
        // means linked, and the tap only shows that value in a detail dialog; an empty value
        // starts linking. The !! requires the store to be present and return a string for the key.
        constraintLayoutFacebook!!.setOnClickListener {
            if ((MainActivity.App.usp?.getString("user-verify-facebook")!!.isNotEmpty())) {
                MyUtils.showAlertDialogForLoginDetail(
                    mContext as MainActivity,
                    "Facebook...",
                    MainActivity.App.usp?.getString("user-verify-facebook")!!
                )
            } else {
                // Starts Facebook login with the public_profile and email read permissions; the
                // next call registers callBack on the host's callbackManager, through which the
                // SDK delivers the result.
                LoginManager.getInstance().logInWithReadPermissions(
                    requireActivity(),
                    Arrays.asList("public_profile", "email")
                )
                LoginManager.getInstance().registerCallback(
                    (activity as MainActivity).callbackManager,
                    callBack
                )
            }
        }

        constraintLayoutGoogle!!.setOnClickListener {
            // Same linked-or-not check for Google; when not linked, the sign-in intent comes from
            // the client built in onCreateView.
            if (MainActivity.App.usp?.getString("user-verify-google")!!.isNotEmpty()) {
                MyUtils.showAlertDialogForLoginDetail(
                    mContext as MainActivity,
                    "Google...",
                    MainActivity.App.usp?.getString("user-verify-google")!!
                )
            } else {
                val signInIntent = mGoogleSignInClient!!.signInIntent
                // The result comes back in googleSignIn, which passes it to
                // handleGoogleSignInResult.
                googleSignIn.launch(signInIntent)
            }
        }
        // Email and phone are linked in UserLoginActivity, launched through the host's
        // homeNavigate launcher with user-verify-id set to the row's store key, so the host
        // receives the result.
        constraintLayoutEmail!!.setOnClickListener {
            if (MainActivity.App.usp?.getString("user-verify-email")!!.isNotEmpty()) {
                MyUtils.showAlertDialogForLoginDetail(
                    mContext as MainActivity,
                    "Email...",
                    MainActivity.App.usp?.getString("user-verify-email")!!
                )
            } else {
                (requireActivity() as MainActivity).homeNavigate.launch(
                    Intent(
                        mContext as MainActivity,
                        UserLoginActivity::class.java
                    ).putExtra("user-verify-id", "user-verify-email")
                )
            }
        }
        constraintLayoutPhone!!.setOnClickListener {
            if (MainActivity.App.usp?.getString("user-verify-phone")!!.isNotEmpty()) {
                MyUtils.showAlertDialogForLoginDetail(
                    mContext as MainActivity,
                    "Mobile...",
                    MainActivity.App.usp?.getString("user-verify-phone")!!
                )
            } else {
                (requireActivity() as MainActivity).homeNavigate.launch(
                    Intent(
                        mContext as MainActivity,
                        UserLoginActivity::class.java
                    ).putExtra("user-verify-id", "user-verify-phone")
                )
            }
        }
        // The KYC row shows only when is_kyc_display equals 1; any other value, or a null store,
        // leaves it hidden, replacing the GONE set in initView.
        constraintLayoutKYC?.visibility = if (MainActivity.App.usp?.getInt("is_kyc_display") == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Opens KYC details through the same homeNavigate launcher as the account rows.
        constraintLayoutKYC!!.setOnClickListener {
            (requireActivity() as MainActivity).homeNavigate.launch(
                Intent(
                    mContext as MainActivity,
                    KYCDetailsActivity::class.java
                ).putExtra("user-verify-id", "user-verify-email")
            )
        }
    }

    /**
     * Fills the header and verification rows from the store and then reveals the content, undoing
     * the loading state set in onViewCreated and onResume. It reads only the store, so it shows
     * whatever was last saved there, and each run attaches the avatar and edit listeners again.
     */
    fun setUserProfileData() {
        // The thumbnail spinner is hidden when the bitmap arrives or the load fails.
        mProgressProfileThumb!!.visibility = View.VISIBLE
        // Loads the my-profile URL as a bitmap into a custom target instead of straight into the
        // view, so the callbacks can toggle the thumbnail spinner before setting the image.
        Glide.with(mContext!!)
            .asBitmap().load(MainActivity.App.usp?.getString("my-profile")).into(object :
                CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    mProgressProfileThumb!!.visibility = View.GONE
                    mImgProfile!!.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    mProgressProfileThumb?.visibility = View.GONE
                }
            })
        // The username goes through the team_name format string, which receives the stored
        // user_name as its argument.
        mTxtProfileName!!.text = MainActivity.App.usp?.getString("name")
        mTxtProfileUsername!!.text =
            getString(R.string.team_name, MainActivity.App.usp?.getString("user_name"))

        // For each account, a linked row gets the done icon and an empty string as its label's
        // format argument; an unlinked row gets the block icon and the reward amount from the
        // store. Example: with user-verify-phone empty and mobile-rwd set to 50,
        // lbl_phone_verified is formatted with 50 and rendered as compact HTML.
        if (MainActivity.App.usp?.getString("user-verify-phone")!!.isNotEmpty()) {
            mImgPhoneVerified!!.setImageResource(R.drawable.ic_done_all)
            mTxtMobileRewards!!.text = HtmlCompat.fromHtml(
                getString(R.string.lbl_phone_verified, ""),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            mImgPhoneVerified!!.setImageResource(R.drawable.ic_do_disturb)
            mTxtMobileRewards!!.text = HtmlCompat.fromHtml(
                getString(
                    R.string.lbl_phone_verified,
                    MainActivity.App.usp?.getString("mobile-rwd")
                ), HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
        if (MainActivity.App.usp?.getString("user-verify-facebook")!!.isNotEmpty()) {
            mImgFbVerified!!.setImageResource(R.drawable.ic_done_all)
            mTxtFacebookRewards!!.text = HtmlCompat.fromHtml(
                getString(R.string.lbl_facebook_verified, ""),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            mImgFbVerified!!.setImageResource(R.drawable.ic_do_disturb)
            mTxtFacebookRewards!!.text = HtmlCompat.fromHtml(
                getString(
                    R.string.lbl_facebook_verified,
                    MainActivity.App.usp?.getString("facebook-rwd")
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
        if (MainActivity.App.usp?.getString("user-verify-email")!!.isNotEmpty()) {
            mImgEmailVerified!!.setImageResource(R.drawable.ic_done_all)
            mTxtEmailRewards!!.text = HtmlCompat.fromHtml(
                getString(R.string.lbl_email_verified, ""),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            mImgEmailVerified!!.setImageResource(R.drawable.ic_do_disturb)
            mTxtEmailRewards!!.text = HtmlCompat.fromHtml(
                getString(
                    R.string.lbl_email_verified,
                    MainActivity.App.usp?.getString("email-rwd")
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
        // KYC uses an int flag: 1 sets the verified icon and label, 0 sets only the block icon and
        // keeps the label from the layout, and any other value or a null store changes neither
        // view.
        if (MainActivity.App.usp?.getInt("is_kyc_verified") == 1) {
            mimgKYCVerified!!.setImageResource(R.drawable.ic_done_all)
            mTxtKYC!!.text = getString(R.string.lbl_kyc_verified)
        } else if (MainActivity.App.usp?.getInt("is_kyc_verified") == 0) {
            mimgKYCVerified!!.setImageResource(R.drawable.ic_do_disturb)
        }

        if (MainActivity.App.usp?.getString("user-verify-google")!!.isNotEmpty()) {
            mImgGoogleVerified!!.setImageResource(R.drawable.ic_done_all)
            mTxtGoogleRewards!!.text = HtmlCompat.fromHtml(
                getString(R.string.lbl_google_verified, ""),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            mImgGoogleVerified!!.setImageResource(R.drawable.ic_do_disturb)
            mTxtGoogleRewards!!.text = HtmlCompat.fromHtml(
                getString(
                    R.string.lbl_google_verified,
                    MainActivity.App.usp?.getString("google-rwd")
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }

        // The content becomes visible only after every row above has been filled.
        mConstraintProfile!!.visibility = View.VISIBLE
        mProgressProfile!!.visibility = View.GONE

        // These listeners are attached here rather than in onViewCreated, so the avatar and edit
        // row respond only after data has been painted once.
        mImgProfile!!.setOnClickListener {
            startActivity(Intent(activity, MyProfileActivity::class.java))
        }
        linearEdit!!.setOnClickListener {
            startActivity(Intent(activity, EditProfileActivity::class.java))
        }
    }

    /**
     * Receives the result of the Facebook login started by the Facebook row. Success sends the
     * access token to the server, while cancel and error only show a toast and leave the account
     * unlinked.
     */
    private val callBack: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            Log.i("Facebook", "onSuccess")
            callFacebookLogin(loginResult.accessToken.token)
        }

        override fun onCancel() {
            Log.e("Facebook", "onCancel: ")
            MyUtils.showToast(
                mContext,
                mContext?.resources?.getString(R.string.stop_process)!!,
                Toast.LENGTH_SHORT
            )
        }

        override fun onError(error: FacebookException) {
            Log.e("Facebook", "onError: ${error.message}")
            MyUtils.showToast(requireContext(), getString(R.string.wrong), Toast.LENGTH_SHORT)
        }
    }

    /**
     * One handler serves both linking requests, api/add-facebook and api/add-google. On either
     * outcome it hides the host's linked-account spinner that callFacebookLogin or callGoogleLogin
     * showed.
     */
    private val facebookLogin: EagleResponseHelper = object : EagleResponseHelper(mContext) {
        override fun onError(flag: Int, errorMsg: String) {
            // Flags -1, 8 and 5 show the generic wrong message instead of the server text, 13
            // opens the force-download dialog with the server text, and any other flag toasts the
            // server text as is.
            when (flag) {
                -1, 8, 5 ->
                    MyUtils.showToast(mContext, getString(R.string.wrong), Toast.LENGTH_SHORT)
                13 ->
                    MyUtils.showForceDownloadDialog(mContext, errorMsg)
                else ->
                    MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
            }
            Debug.e("ProfileFragment", errorMsg)
            (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
        }

        // Parses the body as ResponseModel.Request only to toast its msg, then moves the host's
        // nav controller to the home destination when one exists; this fragment does not repaint
        // its own rows here.
        override fun onSuccess(response: String) {
            val req = Gson().fromJson(response, ResponseModel.Request::class.java)
            MyUtils.showToast(mContext, req.msg, Toast.LENGTH_SHORT)
            (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.GONE
            if ((mContext as MainActivity).navHostFragment != null) {
                (mContext as MainActivity).navHostFragment!!.navController.navigate(R.id.navigation_home)
            }
        }
    }

    /**
     * Whatever the chat room returns, the chat count badge is hidden once it closes; result itself
     * is not read.
     */
    private val openChatRoom =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            txtChatCount!!.visibility = View.GONE
        }

    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * Activity Result API requires for fragments.
     */
    private val googleSignIn =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            handleGoogleSignInResult(task)
        }

    /**
     * Shows the host spinner and then posts the Facebook access token as facebook_token.
     */
    private fun callFacebookLogin(token: String) {
        (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.VISIBLE
        val prm = HashMap<String, String>()
        prm["facebook_token"] = token
        EagleResetClient.cllPost(requireActivity(), "api/add-facebook", prm, facebookLogin)
    }

    /**
     * Same flow for Google, with the ID token sent under google_token; because toString on a
     * nullable gives the text null, a null token is sent as that text instead of throwing.
     */
    private fun callGoogleLogin(token: String?) {
        (mContext as MainActivity).mProgressLinkedAccount?.visibility = View.VISIBLE
        val prm = HashMap<String, String>()
        prm["google_token"] = token.toString()
        EagleResetClient.cllPost(requireActivity(), "api/add-google", prm, facebookLogin)
    }

    /**
     * Binds every view field from the inflated layout. The KYC row starts hidden until
     * onViewCreated applies is_kyc_display, and the edit row starts visible.
     */
    private fun initView(view: View) {
        mLinearInstaShare = view.findViewById(R.id.linearInstaShare)
        mLinearYoutubeShare = view.findViewById(R.id.linearYoutubeShare)
        mLinearTwitterShare = view.findViewById(R.id.linearTwitterShare)
        mLinearTelegramShare = view.findViewById(R.id.linearTelegramShare)
        mLinearFacebookShare = view.findViewById(R.id.linearFacebookShare)
        mConstraintPushNotification = view.findViewById(R.id.constraintPuShNotification)
        constraintLayoutFacebook = view.findViewById(R.id.constraintLayoutFacebook)
        constraintLayoutGoogle = view.findViewById(R.id.constraintLayoutGoogle)
        constraintLayoutPhone = view.findViewById(R.id.constraintLayoutPhone)
        constraintLayoutEmail = view.findViewById(R.id.constraintLayoutEmail)
        constraintLayoutKYC = view.findViewById(R.id.constraintLayoutKYC)

        mConstraintChatting = view.findViewById(R.id.constraintChatting)
        mConstraintLanguage = view.findViewById(R.id.constraintLanguage)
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
        mimgKYCVerified = view.findViewById(R.id.imgKYCVerified)
        mTxtKYC = view.findViewById(R.id.mTxtKYC)
        mProgressProfile = view.findViewById(R.id.progressProfile)
        mProgressProfileThumb = view.findViewById(R.id.progressProfileThumb)
        mProgressLogout = view.findViewById(R.id.progressLogout)
        mImgEditProfile = view.findViewById(R.id.imgEditProfile)
        linearProfileReferring = view.findViewById(R.id.linearProfileReferring)
        linearEdit = view.findViewById(R.id.linearEdit)

        constraintLayoutKYC!!.visibility = View.GONE
        linearEdit!!.visibility = View.VISIBLE
    }

    /**
     * Only these menu rows route through onClick; the account rows, KYC, referral row and header
     * use their own lambdas.
     */
    private fun initViewListener() {
        mLinearInstaShare.setOnClickListener(this)
        mLinearYoutubeShare.setOnClickListener(this)
        mLinearTwitterShare.setOnClickListener(this)
        mLinearTelegramShare.setOnClickListener(this)
        mLinearFacebookShare.setOnClickListener(this)
        mConstraintSpinner!!.setOnClickListener(this)
        mConstraintNews!!.setOnClickListener(this)
        mConstraintFeed!!.setOnClickListener(this)
        mConstraintSearch!!.setOnClickListener(this)
        mConstraintAboutUs!!.setOnClickListener(this)
        mConstraintLogout!!.setOnClickListener(this)
        mConstraintChatting!!.setOnClickListener(this)
        mConstraintLanguage.setOnClickListener(this)
        mConstraintPushNotification.setOnClickListener(this)
    }

    /**
     * Dispatches on the clicked view's id; v is dereferenced with !! since only the views
     * registered in initViewListener call this.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // If no activity can handle the Facebook intent, the catch opens a second page address
            // through the context instead.
            R.id.linearFacebookShare -> {
                try {
                    startActivity(getOpenFacebookIntent())
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    mContext?.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/SampleCompanyPage")
                        )
                    )
                }
            }
            R.id.linearInstaShare -> {
                startActivity(getOpenInstagramIntent(requireContext()))
            }
            R.id.linearYoutubeShare -> {
                startActivity(getOpenYoutubeIntent())
            }
            R.id.linearTwitterShare -> {
                startActivity(getOpenTwitterIntent(requireContext()))
            }
            // Telegram has two fallbacks: the intent from getOpenTelegramIntent first, then a
            // plain web link; if that also fails, the error is only printed and nothing opens.
            R.id.linearTelegramShare -> {
                try {
                    startActivity(getOpenTelegramIntent(requireContext()))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://www.telegram.me/SampleCompanyChannel")
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The spinner and language screens go through launchers owned by the host, so the host
            // receives their results; news, feed, search, about and push notification screens use
            // plain startActivity.
            R.id.constraintSpinner -> {
                (requireActivity() as MainActivity).homeNavigate.launch(
                    Intent(requireContext(), SpinnerActivity::class.java)
                )
            }
            R.id.constraintNews -> {
                startActivity(Intent(requireContext(), NewsListActivity::class.java))
            }
            R.id.constraintFeed -> {
                startActivity(Intent(requireContext(), FeedListActivity::class.java))
            }
            R.id.constraintSearch -> {
                startActivity(Intent(requireContext(), SearchActivity::class.java))
            }
            R.id.constraintAboutUs -> {
                startActivity(Intent(requireContext(), AboutUsActivity::class.java))
            }
            // Uses openChatRoom so the chat count badge is cleared when the chat room returns.
            R.id.constraintChatting -> {
                openChatRoom.launch(Intent(activity, ChatRoomActivity::class.java))
            }
            // Locks the menu rows and bottom bar before the prompt appears; showLogoutAlertDialog
            // and responseListenerLogout decide when they unlock.
            R.id.constraintLogout -> {
                enableAllViews(false)
                showLogoutAlertDialog()
            }
            R.id.constraintLanguage -> {
                (activity as MainActivity).refreshMainActivity.launch(
                    Intent(
                        activity,
                        LanguageActivity::class.java
                    )
                )
            }
            R.id.constraintPuShNotification -> {
                startActivity(Intent(activity, PushNotificationActivity::class.java))
            }
            else -> {
            }
        }
    }

    /**
     * getResult throws ApiException when sign-in did not complete, including when the user
     * cancels; then only the status code is logged and nothing is posted.
     */
    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            Debug.d("ProfileFragment", "Google sign-in succeeded")
            callGoogleLogin(account!!.idToken)
        } catch (e: ApiException) {
            Debug.w("ProfileFragment", "signInResult:failed code=" + e.statusCode)
        }
    }

    /**
     * Builds a view intent for the Facebook page; the catch returns an intent for a second page
     * address.
     */
    private fun getOpenFacebookIntent(): Intent {
        try {
            return Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.com/SampleCompanyMain"))
        } catch (e: Exception) {
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/SampleCompanyPage")
            )

        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when Instagram is not installed, which lands in
     * the catch; both branches return a view intent for the same profile page.
     */
    private fun getOpenInstagramIntent(context: Context): Intent {
        try {
            context.packageManager
                .getPackageInfo("com.instagram.android", 0);
            return Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/samplecompanypage/"))
        } catch (e: Exception) {
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.instagram.com/samplecompanypage/")
            )
        }
    }

    /**
     * Both branches return the same view intent for the YouTube channel.
     */
    private fun getOpenYoutubeIntent(): Intent {
        try {
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/channel/UCsampleChannelId000000")
            )
        } catch (e: Exception) {
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/channel/UCsampleChannelId000000")
            );
        }
    }

    /**
     * Same shape as the Instagram lookup: a missing Twitter package lands in the catch, and both
     * branches return the same page intent.
     */
    private fun getOpenTwitterIntent(context: Context): Intent {
        try {
            context.packageManager.getPackageInfo("com.twitter.android", 0)
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/SampleCompanyPage")
            );
        } catch (e: Exception) {
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/SampleCompanyPage")
            );
        }
    }

    /**
     * Looks up one Telegram client and, if it is missing, a second one; if the second is missing
     * too, the outer catch handles it, and every branch returns the same channel intent.
     */
    private fun getOpenTelegramIntent(context: Context): Intent {
        try {
            try {
                context.packageManager.getPackageInfo("org.telegram.messenger", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                context.packageManager.getPackageInfo("org.thunderdog.challegram", 0)
            }
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://www.telegram.me/SampleCompanyChannel")
            )
        } catch (e: Exception) {
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://www.telegram.me/SampleCompanyChannel")
            )
        }
    }

    /**
     * Handles the reply to the api/logout post started from the logout prompt.
     */
    private val responseListenerLogout: EagleResponseHelper =
        object : EagleResponseHelper(mContext) {
            override fun onError(flag: Int, errorMsg: String) {
                // Of flags -1, 8 and 5, only 8 acts: if clearing the stored user succeeds, it
                // toasts the message and restarts at the splash screen in a new task, with
                // finishAffinity closing this one; -1 and 5 show nothing. Flag 13 opens the
                // force-download dialog, and any other flag toasts the server text.
                when (flag) {
                    -1, 8, 5 -> {
                        if (flag == 8) {
                            if (MainActivity.App.usp?.clearUserData() == true) {
                                MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                                val intent =
                                    Intent(mContext, SplashScreenActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                (mContext as MainActivity).startActivity(intent)
                                (mContext as MainActivity).finishAffinity()
                            }
                        }
                    }
                    13 -> MyUtils.showForceDownloadDialog(
                        mContext,
                        errorMsg
                    )
                    else -> MyUtils.showToast(
                        mContext,
                        errorMsg,
                        Toast.LENGTH_SHORT
                    )
                }
                // After any error the screen is unlocked, the spinner hidden and the prompt
                // dismissed, so the user can try logging out again.
                enableAllViews(true)
                Debug.e(MainActivity.App.TAG, errorMsg)

                mProgressLogout!!.visibility = View.GONE
                if (logoutDialog != null && logoutDialog!!.tag != null && logoutDialog!!.tag.equals(
                        "logout_dialog"
                    )
                ) {
                    logoutDialog!!.dismiss()
                }
            }

            // On success it signs out of the Facebook SDK when that SDK holds a token, then clears
            // the stored user. Everything below runs only when clearUserData returns true;
            // otherwise the spinner, prompt and lock all stay as they were.
            override fun onSuccess(response: String) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut()
                }
                if (MainActivity.App.usp!!.clearUserData()) {
                    mProgressLogout!!.visibility = View.GONE
                    if (logoutDialog != null && logoutDialog!!.tag != null && logoutDialog!!.tag.equals(
                            "logout_dialog"
                        )
                    ) {
                        logoutDialog!!.dismiss()
                    }
                    // Removes the host's pending timer callbacks from the shared handler so the
                    // runnable does not run again after logout.
                    if (MainActivity.App.timerRunnable != null) {
                        MainActivity.App.handler.removeCallbacks(MainActivity.App.timerRunnable!!)
                    }
                    // seconds and txtValue live in the shared App object, so they are reset here
                    // or the next session would start from this one's values.
                    if (MainActivity.App.seconds != 0L) {
                        MainActivity.App.seconds = 0L
                    }
                    MainActivity.App.txtValue = 0.0
                    val intent = Intent(
                        activity,
                        SplashScreenActivity::class.java
                    )
                    // CLEAR_TOP with NEW_TASK starts the splash screen on its own, and the host is
                    // finished right after.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    mContext?.startActivity(intent)
                    (mContext as MainActivity).finish()
                }
            }
        }

    /**
     * Builds and shows the logout prompt in the child fragment manager, first removing any child
     * fragment tagged ProfileFragment in the same transaction. The callback receives 1 for the
     * confirm action; any other value counts as cancel and unlocks the screen.
     */
    private fun showLogoutAlertDialog() {
        val ft = childFragmentManager.beginTransaction()
        val prev = childFragmentManager.findFragmentByTag("ProfileFragment")
        if (prev != null) {
            ft.remove(prev)
        }
        logoutDialog = LogoutDialogFragment(
            mContext!!, mContext!!.getString(R.string.alert_user_logout),
            mContext?.resources?.getString(R.string.cancel)!!,
            mContext?.resources?.getString(R.string.lbl_logout)!!
        ) { result ->
            if (result == 1) {
                // On confirm, spinners appear in the fragment and the dialog, and both dialog
                // buttons are disabled so a second tap cannot post a second logout.
                mProgressLogout!!.visibility = View.VISIBLE
                logoutDialog?.progressLogoutDialog?.visibility = View.VISIBLE
                logoutDialog?.linearDialogOk?.isEnabled = false
                logoutDialog?.txtDialogCancel?.isEnabled = false
                val hashMap = HashMap<String, String>()
                // cllPost returns a flag that this code treats as whether the request went out.
                val flag =
                    EagleResetClient.cllPost(
                        requireContext(),
                        "api/logout",
                        hashMap,
                        responseListenerLogout
                    )
                // On false, the spinner is hidden, the screen is re-enabled and the dialog is
                // closed.
                if (!flag) {
                    mProgressLogout!!.visibility = View.GONE
                    enableAllViews(true)
                    logoutDialog?.dismiss()
                } else {
                    // When the request went out, the lock stays until responseListenerLogout
                    // handles the reply.
                    enableAllViews(false)
                }
            } else {
                enableAllViews(true)
            }
        }
        // Not cancelable, so back presses and outside taps cannot close it while the screen is
        // locked; only its buttons or onPause end it.
        logoutDialog!!.isCancelable = false
        logoutDialog!!.show(ft, "logout_dialog")
    }

    /**
     * Closing a pending prompt on pause also unlocks the screen, since the closed dialog's buttons
     * can no longer do so.
     */
    override fun onPause() {
        super.onPause()
        if (logoutDialog != null) {
            if (logoutDialog!!.tag != null && logoutDialog!!.tag.equals("logout_dialog")) {
                logoutDialog!!.dismiss()
                enableAllViews(true)
            }
        }
    }

    /**
     * Toggles the five share rows, the spinner, news, feed, search, about and logout rows, and all
     * four bottom nav items; the chatting, language, push notification, account and KYC rows are
     * left as they are.
     */
    private fun enableAllViews(isEnable: Boolean) {
        mLinearInstaShare.isEnabled = isEnable
        mLinearYoutubeShare.isEnabled = isEnable
        mLinearTwitterShare.isEnabled = isEnable
        mLinearTelegramShare.isEnabled = isEnable
        mLinearFacebookShare.isEnabled = isEnable
        mConstraintSpinner!!.isEnabled = isEnable
        mConstraintNews!!.isEnabled = isEnable
        mConstraintFeed!!.isEnabled = isEnable
        mConstraintSearch!!.isEnabled = isEnable
        mConstraintAboutUs!!.isEnabled = isEnable
        mConstraintLogout!!.isEnabled = isEnable
        (activity as MainActivity).navView?.menu!!.getItem(0).isEnabled = isEnable
        (activity as MainActivity).navView?.menu!!.getItem(1).isEnabled = isEnable
        (activity as MainActivity).navView?.menu!!.getItem(2).isEnabled = isEnable
        (activity as MainActivity).navView?.menu!!.getItem(3).isEnabled = isEnable
    }

    /**
     * Clears the host's isMoreMenuScree flag when this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        MainActivity.App.isMoreMenuScree = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Puts one fixed entry in the bundle before the superclass saves its own state, so the
        // saved bundle is never empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
}
