/*
 * Presents the sign-in choices for a login screen and shows only the phone, email, Facebook and
 * Google options whose factory arguments equal "1". Phone and email taps swap their own fragments
 * into the activity's userLoginFragments container. Facebook and Google taps start the SDK flows,
 * and the token each returns is posted to the backend. Both posts share one response handler,
 * socialMediaLogin, which stores the returned token and names and then either opens account
 * creation or asks the activity to load the dashboard. Each option disables itself when tapped,
 * and onResume enables them all again.
 */
package com.dalrerio.network.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import com.dalrerio.network.LoadAboutUsDataActivity
import com.dalrerio.network.R
import com.dalrerio.network.UserLoginActivity
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.midavel.widgets.CustomTextView
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson

import java.util.HashMap

/**
 * Read permissions passed to the Facebook LoginButton in onActivityCreated.
 */
private const val Email = "email"
private const val Profile = "public_profile"
// the fragment initialization parameters
private const val ARG_FACEBOOK  = "facebook"
private const val ARG_MOBILE = "mobile"
private const val ARG_EMAIL = "email"
private const val ARG_GOOGLE = "google"
/**
 * A simple [Fragment] subclass.
 * Use the [UserLoginFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
private const val  TAG = "UserLoginFragment"
/**
 * Lifecycle order matters here: onAttach stores the context, onCreate reads the arguments,
 * onViewCreated binds the views, and onActivityCreated attaches listeners that need all three.
 */
class UserLoginFragment : Fragment() {


    /**
     * Each of these holds the flag for one option. Only the exact string "1" makes that option
     * visible; any other value, including null, hides it.
     */
    private var facebook: String ?= null
    private var mobile: String ?= null
    private var email: String ?= null
    private var google: String ?= null


    /**
     * Created once with the fragment. It is shared by the LoginButton registration and by
     * onActivityResult, which forwards results to it so that callBack can fire.
     */
    private var callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Set in onAttach. It is used to build the Google client and is cast to UserLoginActivity in
     * the response handler.
     */
    private var mContext: Context?=null

    private var imgMapVector: ImageView ?= null
    private var imgVector: ImageView ?= null
    private var loginPolicy: CustomTextView ?= null
    private var clickPhone: LinearLayout ?= null
    private var clickFacebook: LinearLayout ?= null
    private var clickEmail: LinearLayout ?= null
    private var loginButton: LoginButton ?= null

    private var clickGoogle: LinearLayout?=null
    private var loginButtonGoogle: SignInButton?=null
    private var mGoogleSignInClient: GoogleSignInClient?=null

    /**
     * Progress panel shared by both social flows. It is shown when a token is posted and hidden on
     * error or on the existing_user path.
     */
    private var progressPostFbLogin: LinearLayout?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments (an instance not made by newInstance), all four flags stay null and
        // every option is hidden.
        arguments?.let {
            facebook = it.getString(ARG_FACEBOOK )
            mobile = it.getString(ARG_MOBILE )
            email = it.getString(ARG_EMAIL )
            google = it.getString(ARG_GOOGLE)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        return inflater.inflate(R.layout.fragment_user_login, container, false)
    }

    /**
     * onAttach runs before onCreate and onActivityCreated, so mContext is already set when the
     * Google client is built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Binds views only; click behaviour is attached later, in onActivityCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imgMapVector = view.findViewById(R.id.imgMapVector)
        imgVector = view.findViewById(R.id.imgVector)
        loginPolicy = view.findViewById(R.id.loginPolicy)
        clickPhone = view.findViewById(R.id.clickPhone)
        clickFacebook = view.findViewById(R.id.clickFacebook)
        clickGoogle = view.findViewById(R.id.clickGoogle)
        clickEmail = view.findViewById(R.id.clickEmail)
        loginButton = view.findViewById(R.id.login_button)
        loginButtonGoogle = view.findViewById(R.id.login_button_google)

        progressPostFbLogin = view.findViewById(R.id.progressPostFbLogin)



    }

    /**
     * The click handlers disable their own row to block repeat taps. Returning here from the back
     * stack or from an SDK sign-in activity passes through onResume, which enables every row
     * again.
     */
    override fun onResume() {
        super.onResume()
        clickPhone?.isEnabled = true
        clickFacebook?.isEnabled = true
        clickEmail?.isEnabled = true
        clickGoogle?.isEnabled = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)




        clickPhone?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {

                // Disabled before the transaction so a quick second tap cannot push a second
                // UserPhoneFragment.
                clickPhone?.isEnabled = false


                // The named back-stack entry lets Back return to this option list.
                requireActivity().supportFragmentManager!!.beginTransaction()
                    .replace(
                        R.id.userLoginFragments,
                        UserPhoneFragment.newInstance("UserLoginFragment", "UserLoginFragment")
                    )
                    .addToBackStack("UserLoginFragment")
                    .commit()
            }

        })

        clickEmail?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {

                clickEmail?.isEnabled = false

                requireActivity().supportFragmentManager!!.beginTransaction()
                    .replace(
                        R.id.userLoginFragments,
                        UserEmailFragment.newInstance("UserLoginFragment", "UserLoginFragment")
                    )
                    .addToBackStack("UserLoginFragment")
                    .commit()
            }

        })




        loginButton?.setReadPermissions(listOf(Profile, Email))


        // callBack only receives results after callbackManager is fed through onActivityResult.
        loginButton?.registerCallback(callbackManager, callBack)


        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(mContext?.resources?.getString(R.string.google_client_id))
            .requestEmail()
            .build()


        // Relies on onAttach having set mContext; the !! throws otherwise.
        mGoogleSignInClient = GoogleSignIn.getClient(mContext!!, gso)


        // Example: facebook = "1" gives VISIBLE, while "0" or null gives GONE.
        clickFacebook?.visibility = if(facebook !=  "1") View.GONE else View.VISIBLE
        clickPhone?.visibility = if(mobile !=  "1") View.GONE else View.VISIBLE
        clickEmail?.visibility = if(email != "1") View.GONE else View.VISIBLE
        clickGoogle?.visibility = if(google != "1") View.GONE else View.VISIBLE

        clickFacebook?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                clickFacebook?.isEnabled = false
                // The custom row delegates to the SDK LoginButton, which starts the Facebook flow
                // with the read permissions set above.
                loginButton?.callOnClick()
            }

        })

        clickGoogle?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                clickGoogle?.isEnabled = false
                val signInIntent = mGoogleSignInClient!!.signInIntent
                // 565 is the request code that onActivityResult matches to route the result to the
                // Google handler.
                startActivityForResult(signInIntent, 565)
            }

        })



        val flag = HtmlCompat.FROM_HTML_MODE_COMPACT

        val termsCond = getString(R.string.terms_condition)
        // The spans below index into this rendered text, measured after the HTML tags are removed,
        // not into the raw string resource.
        val text = HtmlCompat.fromHtml(termsCond,flag)
        val ss = SpannableString.valueOf(text)
        // Characters 30 to 48 of the rendered text become the terms link. These are fixed offsets,
        // so editing terms_condition means updating them. If the text is shorter than an end
        // offset, setSpan throws IndexOutOfBoundsException.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                val intentLogin = Intent(activity!!, LoadAboutUsDataActivity::class.java)
                intentLogin.putExtra("actionTitle", "Terms & conditions")
                intentLogin.putExtra(
                    "urlData",
                    activity!!.resources.getString(R.string.link_terms_and_conditions)
                )
                startActivity(intentLogin)
            }
        }, 30, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Characters 54 to 68 become the privacy link; the same fixed-offset rule applies.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                val intentLogin = Intent(activity!!, LoadAboutUsDataActivity::class.java)
                intentLogin.putExtra("actionTitle", "Privacy policy")
                intentLogin.putExtra(
                    "urlData",
                    activity!!.resources.getString(R.string.link_privacy_policy)
                )
                startActivity(intentLogin)
            }
        }, 54, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        loginPolicy?.movementMethod = LinkMovementMethod.getInstance()
        loginPolicy?.setText(ss, TextView.BufferType.SPANNABLE)
    }

    /**
     * Handles the result of the Facebook LoginButton flow. The token may be null;
     * callFacebookLogin turns it into text with toString, so null is sent as "null".
     */
    private val callBack  = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult?) {
            Log.i("Facebook","onSuccess: ")
            callFacebookLogin(result?.accessToken?.token)
        }

        // Only a toast is shown; the Facebook row stays disabled until the next onResume.
        override fun onCancel() {
            Log.e("Facebook","onCancel: ")
            MyUtils.showToast(requireContext(), getString(R.string.stop_process), Toast.LENGTH_SHORT)
        }

        override fun onError(error: FacebookException?) {
            Log.e("Facebook","onError: ${error?.message}")
            MyUtils.showToast(requireContext(), getString(R.string.wrong), Toast.LENGTH_SHORT)
        }

    }


    companion object {

        /**
         * Arguments are positional: facebook, mobile, email, google. For example, ("1", "0", "1",
         * "0") shows only the Facebook and email rows.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String, param3: String, param4: String) =
            UserLoginFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FACEBOOK, param1)
                    putString(ARG_MOBILE, param2)
                    putString(ARG_EMAIL, param3)
                    putString(ARG_GOOGLE, param4)
                }
            }
    }

    /**
     * Receives the backend reply for both the Facebook and the Google token posts.
     */
    private val socialMediaLogin = object: EagleResponseHelper(mContext){
        override fun onError(flag: Int, errorMsg: String) {

            // Flags -1, 8 and 5 show the generic wrong message; any other flag shows the server's
            // errorMsg text.
            if(flag == -1 || flag == 8 || flag == 5){
                MyUtils.showToast(mContext, getString(R.string.wrong), Toast.LENGTH_SHORT)
            }else{
                MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
            }
            // Runs for the Google path too, and again on success, so the Facebook SDK session is
            // cleared after every backend reply.
            LoginManager.getInstance().logOut()
            progressPostFbLogin!!.visibility = View.GONE
            Debug.e(TAG, errorMsg)
        }

        override fun onSuccess(response: String) {
            // Parses the reply into LoginModel and saves the auth token, user name and name in the
            // activity's usp store before branching.
            val responseModel = Gson().fromJson(response, ResponseModel.LoginModel::class.java)
            LoginManager.getInstance().logOut()
            UserLoginActivity.Login.usp?.saveString("token", responseModel.data.auth_token)
            UserLoginActivity.Login.usp?.saveString("user_name", responseModel.data.username)
            UserLoginActivity.Login.usp?.saveString("name", responseModel.data.name)


            // When existing_user is 1, my-login is set to 0, the progress panel is hidden and
            // CreateAccountFragment replaces this fragment with the name and token.
            // commitAllowingStateLoss lets the commit run even if the callback arrives after state
            // was saved. Any other value shows the activity loader and posts api/get-dashboard
            // with an empty map, with the reply going to the activity's usedDashboard; the
            // progress panel stays visible on that path.
            if(responseModel.data.existing_user == 1) {

                UserLoginActivity.Login.usp!!.saveInt("my-login", 0)
                progressPostFbLogin!!.visibility = View.GONE
                (mContext as UserLoginActivity).let {
                    it.supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.userLoginFragments,
                            CreateAccountFragment.newInstance(
                                responseModel.data.name,
                                responseModel.data.auth_token
                            )
                        ).commitAllowingStateLoss()
                }
            } else {
                (mContext as UserLoginActivity).showLoader()
                EagleResetClient.cllPost(mContext!!, "api/get-dashboard", HashMap<String, String>(), (mContext as UserLoginActivity).usedDashboard)
            }


            }


    }



    /**
     * Shows progress, then posts the Facebook access token under facebook_token to
     * api/login-facebook, with socialMediaLogin handling the reply.
     */
    private fun callFacebookLogin(token: String?){

        progressPostFbLogin!!.visibility = View.VISIBLE

        val mutableMap: MutableMap<String,String> = HashMap()
        mutableMap["facebook_token"] = token.toString()

        EagleResetClient.cllPost(requireActivity(), "api/login-facebook",  mutableMap, socialMediaLogin)

    }

    /**
     * getResult throws ApiException when sign-in failed. On success, idToken is present because
     * the options built in onActivityCreated called requestIdToken.
     */
    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)!!
            Debug.d(TAG, "User Token received")
            callGoogleLogin(account.idToken)

        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Debug.w(TAG, "signInResult:failed code=" + e.statusCode)
            // Unlike the success path, this leaves the progress panel untouched, since it was
            // never shown.
            MyUtils.showToast(requireContext(), getString(R.string.wrong), Toast.LENGTH_SHORT)

        }
    }


    /**
     * Every result is forwarded to callbackManager first; only request code 565 is then treated as
     * a Google sign-in result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Pass the activity result to the Facebook SDK
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 565) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        }
    }


    /**
     * Mirrors callFacebookLogin, but sends google_token to api/login-google and shares the same
     * socialMediaLogin handler.
     */
    private fun callGoogleLogin(token: String?){

        progressPostFbLogin!!.visibility = View.VISIBLE

        val mutableMap: MutableMap<String,String> = HashMap()
        mutableMap["google_token"] = token.toString()

        EagleResetClient.cllPost(requireActivity(), "api/login-google",  mutableMap, socialMediaLogin)

    }







}
