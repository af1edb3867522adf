/*
 * Collects an email during login and sends it to the server. A continue button is enabled only
 * while the field has text. Clicking it locks the input, shows a loader and posts the email to one
 * of two endpoints, chosen from the host activity's intent. responseListener handles the reply: on
 * success it opens UserVerificationFragment with the email and any returned OTP; on error it shows
 * a toast or a dialog and unlocks the input. The selected country code lives in
 * Login.countryCodeName, which the click writes and onStart reads back. The host must be a
 * UserLoginActivity.
 */
package com.dalrerio.network.ui.user

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.androidnetworking.interfaces.StringRequestListener
import com.dalrerio.network.R
import com.dalrerio.network.UserLoginActivity
import com.dalrerio.network.UserLoginActivity.Login
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.ResponseModel.PhoneModel
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.google.gson.Gson
import com.hbb20.CountryCodePicker
import java.util.HashMap

/**
 * Argument keys shared by newInstance and onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Also passed as both parameters to UserVerificationFragment.newInstance and used as the back
 * stack name.
 */
private const val TAG = "UserPhoneFragment"

class UserEmailFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onAttach and cast to UserLoginActivity in the click and success handlers.
     */
    private var mContext: Context? = null
    private var etEmail: CustomEditText? = null
    private var txtLoginText: CustomTextView? = null
    private var btnContinue: RelativeLayout? = null
    private var processLoaderContinue: ProgressBar? = null
    private var ccode: CountryCodePicker? = null
    private var clickLoginBack: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_user_email, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtLoginText = view.findViewById(R.id.txtLoginText)
        btnContinue = view.findViewById(R.id.btnContinue)
        processLoaderContinue = view.findViewById(R.id.processLoaderContinue)
        etEmail = view.findViewById(R.id.etEmail)
        ccode = view.findViewById(R.id.ccode)
        clickLoginBack = view.findViewById(R.id.clickLoginBack)
        // The loader stays hidden until a request starts.
        processLoaderContinue!!.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        txtLoginText?.text = HtmlCompat.fromHtml(getString(R.string.enter_email_text), HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Starts dimmed and disabled; only the text watcher below enables it.
        btnContinue!!.isEnabled = false
        btnContinue!!.alpha = 0.7f

        btnContinue?.setOnClickListener {
            // Prevents a second submit while a request is in flight; only onSuccess or onError
            // enables it again.
            btnContinue!!.isEnabled = false
            processLoaderContinue!!.visibility = View.VISIBLE
            etEmail!!.isEnabled = false
            // TYPE_NULL blocks keyboard input during the request; onError restores the email input
            // type.
            etEmail!!.inputType = InputType.TYPE_NULL
            val strEmail = etEmail?.text.toString().trim()

            // Saved so that onStart can restore the picker when the fragment comes back from the
            // back stack.
            Login.countryCodeName = ccode?.selectedCountryNameCode.toString()

            val maps = HashMap<String, String>()
            maps["email"] = strEmail

            // Only the exact extra "user-verify-email" picks add-email; any other value, or none,
            // picks login-email.
            val url =
                if ((mContext as UserLoginActivity).intent.getStringExtra("user-verify-id") == "user-verify-email") {
                    "api/add-email"
                } else {
                    "api/login-email"
                }

            // The reply arrives in responseListener's onSuccess or onError.
            EagleResetClient.cllPost(
                requireContext(),
                url, maps,
                responseListener as StringRequestListener
            )
        }

        etEmail?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Only emptiness is checked, so whitespace-only text enables the button and is sent
            // trimmed to an empty string.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    btnContinue!!.alpha = 0.7f
                    btnContinue!!.isEnabled = false
                } else {
                    btnContinue!!.alpha = 1f
                    btnContinue!!.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Hands off to the activity's back handling, which pops this fragment's transaction if it
        // is on the back stack.
        clickLoginBack?.setOnClickListener {
            (activity as UserLoginActivity).onBackPressed()
        }

    }

    /**
     * Serves both endpoints; the button, loader and field are restored in each callback.
     */
    private val responseListener: EagleResponseHelper = object :
        EagleResponseHelper(activity as Context?) {
        override fun onSuccess(response: String) {
            // The OTP passed on is otp_code when data is present and otp_code is non-empty, else
            // ""; for example "1234" is passed through, while a null data gives "".
            // commitAllowingStateLoss lets the replace go through even after the activity has
            // saved its state.
            val responseModel: PhoneModel =
                Gson().fromJson(response, PhoneModel::class.java)

            (mContext as UserLoginActivity).supportFragmentManager.beginTransaction().replace(
                R.id.userLoginFragments,
                UserVerificationFragment.newInstance(
                    TAG, TAG,
                    etEmail?.text.toString().trim(),
                    if (responseModel.data != null && responseModel.data!!.otp_code != "") responseModel.data!!.otp_code!! else ""
                )
            ).addToBackStack(TAG).commitAllowingStateLoss()

            // Only the button and loader are restored here; the email field stays locked while the
            // verification screen is on top.
            processLoaderContinue!!.visibility = View.GONE
            btnContinue!!.isEnabled = true
        }

        override fun onError(flag: Int, errorMsg: String) {
            // Flags -1, 8 and 5 get a generic toast; every other flag shows the server's message
            // in a dialog.
            if (flag == -1 || flag == 8 || flag == 5) {
                MyUtils.showToast(requireContext(), getString(R.string.wrong), Toast.LENGTH_SHORT)
            } else {
                showAlertDialog(errorMsg)
            }
            // Logged for every error, whichever way it was shown.
            Debug.e(TAG, errorMsg)
            processLoaderContinue!!.visibility = View.GONE
            btnContinue!!.isEnabled = true
            etEmail!!.isEnabled = true
            // Re-enables the field and brings back the email keyboard that TYPE_NULL removed.
            etEmail!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
    }

    private fun showAlertDialog(strMessage: String) {
        // Not cancelable, so it can only be closed with Ok, which does nothing else.
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
        builder.setTitle("Alert")
        builder.setMessage(strMessage)
        builder.setCancelable(false)
        builder.setPositiveButton("Ok") { _, _ ->
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the picker shows the last code chosen in this login flow.
        ccode?.setCountryForNameCode(Login.countryCodeName)
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the fragment leaves the screen.
        MyUtils.hideKeyboard(requireActivity())
    }

    companion object {
        /**
         * Stores both strings in the arguments, where onCreate reads them back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            UserEmailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
