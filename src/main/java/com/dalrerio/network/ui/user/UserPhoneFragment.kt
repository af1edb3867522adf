/*
 * Collects a mobile number and country code for the login flow, posts them to one of two
 * endpoints, and on success swaps in UserVerificationFragment. Views are looked up in
 * onViewCreated and wired in onActivityCreated, so the non-null assertions in the listeners rely
 * on that order. A TextWatcher keeps the continue button disabled while the field is empty. A
 * click locks the controls and shows the loader until responseListener unlocks them in onSuccess
 * or onError. The chosen country's name code is kept in Login.countryCodeName so onStart can
 * restore the picker when the fragment is shown again.
 */
package com.dalrerio.network.ui.user

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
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
import com.dalrerio.network.R
import com.dalrerio.network.UserLoginActivity
import com.dalrerio.network.UserLoginActivity.Login
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.google.gson.Gson
import com.hbb20.CountryCodePicker
import java.util.HashMap

/**
 * A simple [Fragment] subclass.
 * Use the [UserPhoneFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val TAG = "UserPhoneFragment"

class UserPhoneFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onAttach and later cast to UserLoginActivity, so this fragment only works when hosted
     * by that activity; any other host throws ClassCastException.
     */
    private var mContext: Context? = null
    private var txtLoginText: CustomTextView? = null
    private var btnContinue: RelativeLayout? = null
    private var processLoaderContinue: ProgressBar? = null
    private var etMobileNumber: CustomEditText? = null
    private var ccode: CountryCodePicker? = null
    private var clickLoginBack: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_user_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtLoginText = view.findViewById(R.id.txtLoginText)
        btnContinue = view.findViewById(R.id.btnContinue)
        processLoaderContinue = view.findViewById(R.id.processLoaderContinue)
        etMobileNumber = view.findViewById(R.id.etMobileNumber)
        ccode = view.findViewById(R.id.ccode)
        clickLoginBack = view.findViewById(R.id.clickLoginBack)

        // The loader starts hidden and is shown only while a request is in flight.
        processLoaderContinue!!.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        txtLoginText?.text =
            HtmlCompat.fromHtml(getString(R.string.enter_mobile_text), HtmlCompat.FROM_HTML_MODE_COMPACT)

        // The button starts disabled and dimmed because the field is empty until the TextWatcher
        // sees input.
        btnContinue!!.isEnabled = false
        btnContinue!!.alpha = 0.7f

        btnContinue?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Locking the button and the field together stops a second request before the
                // first one answers; responseListener re-enables them.
                btnContinue!!.isEnabled = false
                processLoaderContinue!!.visibility = View.VISIBLE
                etMobileNumber!!.isEnabled = false


                // When this comparison holds, only a toast is shown and no request is sent.
                if (ARG_PARAM1 == (activity as UserLoginActivity).TAG) {
                    MyUtils.showToast(requireContext(), "???/", Toast.LENGTH_SHORT)
                    etMobileNumber!!.isEnabled = false
                } else {
                    val mobilenumber: String = etMobileNumber?.text.toString().trim()
                    // Saved before the request so that onStart can reselect the same country after
                    // returning from the verification screen.
                    Login.countryCodeName = ccode?.getSelectedCountryNameCode().toString()

                    val params = HashMap<String?, String>()
                    params["country_code"] = ccode?.getSelectedCountryCode().toString()
                    params["mobile"] = mobilenumber

                    // The endpoint depends on the host activity's intent: "user-verify-phone"
                    // under "user-verify-id" selects api/add-mobile, and any other value,
                    // including a missing extra, selects api/login-mobile.
                    EagleResetClient.cllPost(
                        requireContext(),
                        if ((mContext as UserLoginActivity).intent.getStringExtra("user-verify-id")
                                == "user-verify-phone"
                        ) {
                            "api/add-mobile"
                        } else {
                            "api/login-mobile"
                        },
                        params,
                        responseListener
                    )
                }
            }
        })

        etMobileNumber?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only a fully empty field disables the button; for example, typing "9" enables it
                // at full opacity, and deleting it again returns the button to 0.7 alpha and
                // disabled.
                if (s.toString().isEmpty()) {
                    btnContinue!!.alpha = 0.7f
                    btnContinue!!.isEnabled = false
                } else {
                    btnContinue!!.alpha = 1f
                    btnContinue!!.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        clickLoginBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val ac = activity as UserLoginActivity
                ac.onBackPressed()
            }
        })
    }

    /**
     * One listener is shared by every click, and its callbacks reset the controls that onClick
     * locked.
     */
    private val responseListener = object : EagleResponseHelper(activity) {
        override fun onSuccess(response: String) {
            // The otp code is passed on only when it is non-null and non-empty; otherwise an empty
            // string is used, and the third argument is always empty. Adding the transaction to
            // the back stack under this fragment's name lets back navigation return to number
            // entry, and commitAllowingStateLoss lets the swap happen even after the activity has
            // saved its state.
            val responseObject: ResponseModel.PhoneModel = Gson().fromJson(response, ResponseModel.PhoneModel::class.java)

            (mContext as UserLoginActivity).supportFragmentManager.beginTransaction()
                .replace(
                    R.id.userLoginFragments,
                    UserVerificationFragment.newInstance(
                        responseObject.data.mobile, responseObject.data.country_code, "",
                        if (responseObject.data.otp_code != null && responseObject.data.otp_code != "") responseObject.data.otp_code!! else ""
                    )
                )
                .addToBackStack("UserPhoneFragment")
                .commitAllowingStateLoss()

            processLoaderContinue!!.visibility = View.GONE
            btnContinue!!.isEnabled = true
        }

        override fun onError(flag: Int, errorMsg: String) {
            // Flags -1, 8 and 5 get a generic localized toast, and any other flag shows the
            // server's message in a dialog.
            if (flag == -1 || flag == 8 || flag == 5) {
                MyUtils.showToast(
                    mContext!!, mContext!!.getString(R.string.wrong), Toast.LENGTH_SHORT
                )
            } else {
                showAlertDialog(errorMsg)
            }
            Debug.e(TAG, errorMsg)
            // Unlike onSuccess, error handling also re-enables the number field so the user can
            // correct it.
            processLoaderContinue!!.visibility = View.GONE
            btnContinue!!.isEnabled = true
            etMobileNumber!!.isEnabled = true
        }
    }

    private fun showAlertDialog(strMessage: String) {
        val dialog = AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
        dialog.setTitle("Alert")
            .setMessage(strMessage)
            .setCancelable(false)
            .setPositiveButton("Ok") { dialogInterface, i -> }

        // The builder is prepared either way, but showing is skipped when the activity is
        // finishing, since a dialog cannot attach to a closing window.
        if ((mContext as UserLoginActivity).isFinishing) return
        dialog.show()
    }

    override fun onStart() {
        super.onStart()
        // ccode is null before the first onViewCreated; after that, the picker is reset to the
        // saved country each time the fragment starts.
        if (ccode != null) {
            ccode?.setCountryForNameCode(Login.countryCodeName)
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard whenever the fragment leaves the screen, for example when the
        // verification fragment replaces it.
        MyUtils.hideKeyboard(requireActivity())
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment UserPhoneFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            UserPhoneFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
