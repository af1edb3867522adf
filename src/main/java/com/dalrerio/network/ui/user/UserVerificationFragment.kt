/*
 * Collects a six-digit code typed into six one-character boxes and posts it for checking. An empty
 * email argument selects the phone flow, and any other value selects the e-mail flow. A countdown
 * started in onActivityCreated hides the resend link until it finishes; resend clears the boxes,
 * asks for a new code and restarts the countdown. The host activity's "user-verify-id" extra
 * chooses between adding a phone, adding an e-mail, or logging in. A login stores the token and
 * names and then either navigates on or loads the dashboard, while an add finishes the activity
 * with RESULT_OK.
 */
package com.dalrerio.network.ui.user

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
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
import com.dalrerio.network.helper.AppConstant
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.midavel.widgets.GenericKeyEvent
import com.midavel.widgets.GenericTextWatcher
import com.google.gson.Gson

private const val ARG_MOBILE = "mobile"
private const val ARG_COUNTRY = "country"
private const val ARG_EMAIL = "email"
private const val ARG_OTP = "OTP"
private const val TAG = "UserVerificationFragmen"


/**
 * The host must be a UserLoginActivity, because mContext and activity are cast to it without
 * checks in the handlers and callbacks.
 */
class UserVerificationFragment : Fragment() {
    private var mContext: Context? = null
    private var txtVerificationMobile: CustomTextView? = null
    private var btnProcess: CustomTextView? = null
    private var clickProcess: RelativeLayout? = null
    private var txtOtp1: CustomEditText? = null
    private var txtOtp2: CustomEditText? = null
    private var txtOtp3: CustomEditText? = null
    private var txtOtp4: CustomEditText? = null
    private var txtOtp5: CustomEditText? = null
    private var txtOtp6: CustomEditText? = null
    private var txtTimer: CustomTextView? = null
    private var txtResendOtp: CustomTextView? = null
    private var mobile: String? = null
    private var countrycode: String? = null
    /**
     * The mode switch for this class: "" means the phone flow in every branch, and a non-empty
     * value means the e-mail flow.
     */
    private var email: String? = ""
    private var processLoader: ProgressBar? = null
    private var timer: CountDownTimer? = null
    private var clickVerificationBack: ImageView? = null
    /**
     * Filled into the six boxes by autofilOTP, but only if it is exactly six characters long.
     */
    private var otp: String? = ""
    private var lblVerificationCodeTitle: CustomTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones newInstance writes: mobile, country, email and OTP.
        arguments?.let {
            mobile = it.getString("mobile")
            countrycode = it.getString("country")
            email = it.getString("email")
            otp = it.getString("OTP")
        }
        // Built once per instance. The total is OTP_RESEND for the phone flow or EMAIL_OTP_RESEND
        // for e-mail, and it ticks every COUNTDOWN milliseconds; start() always runs it again from
        // the full total.
        timer =
            object : CountDownTimer(
                if (email == "") {
                    AppConstant.AppValue.OTP_RESEND
                } else {
                    AppConstant.AppValue.EMAIL_OTP_RESEND
                }, AppConstant.AppValue.COUNTDOWN
            ) {
                // The phone flow shows whole seconds left (29500 ms shows "29"), and the e-mail
                // flow shows minutes and seconds through millisecondsToTime.
                override fun onTick(millisUntilFinished: Long) {
                    if (email == "") {
                        txtTimer?.text =
                            activity?.getString(
                                R.string.otp_resend_text,
                                (millisUntilFinished / 1000).toString()
                            )
                    } else {
                        txtTimer?.text =
                            activity?.getString(
                                R.string.email_otp_resend_text,
                                millisecondsToTime(millisUntilFinished)
                            )
                    }
                }

                // On finish the countdown text is hidden and the resend link shown; only a
                // successful resend hides the link again.
                override fun onFinish() {
                    if (email == "") {
                        txtTimer?.text =
                            activity?.getString(R.string.otp_resend_text, "0")
                    } else {
                        txtTimer?.text =
                            activity?.getString(R.string.email_otp_resend_text, "0:00")
                    }
                    txtTimer!!.visibility = View.GONE
                    txtResendOtp!!.visibility = View.VISIBLE
                }
            }
    }

    /**
     * Worked examples: 125000 ms is 125 s, so 2 minutes and seconds "5", which is one digit and is
     * padded to give "2:05"; 754000 ms gives "12:34".
     */
    private fun millisecondsToTime(milliseconds: Long): String {
        val minutes = (milliseconds / 1000) / 60
        val seconds = ((milliseconds / 1000) % 60).toString()
        return "$minutes:${if (seconds.length >= 2) seconds.substring(0, 2) else "0$seconds"}"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_verification, container, false)
    }

    /**
     * The body is empty, so nothing is added to outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtVerificationMobile = view.findViewById(R.id.txtVerificationMobile)
        btnProcess = view.findViewById(R.id.btnProcess)
        clickProcess = view.findViewById(R.id.clickProcess)
        txtOtp1 = view.findViewById(R.id.txtOtp1)
        txtOtp2 = view.findViewById(R.id.txtOtp2)
        txtOtp3 = view.findViewById(R.id.txtOtp3)
        txtOtp4 = view.findViewById(R.id.txtOtp4)
        txtOtp5 = view.findViewById(R.id.txtOtp5)
        txtOtp6 = view.findViewById(R.id.txtOtp6)
        txtTimer = view.findViewById(R.id.txtTimer)
        txtResendOtp = view.findViewById(R.id.txtResendOtp)
        lblVerificationCodeTitle = view.findViewById(R.id.lblVerificationCodeTitle)
        clickVerificationBack = view.findViewById(R.id.clickVerificationBack)
        processLoader = view.findViewById(R.id.processLoader)
        processLoader?.visibility = View.GONE
        // Underlines the resend link. The resend click clears paintFlags to 0 while the request
        // runs, and both resendOtp callbacks underline it again.
        txtResendOtp!!.paintFlags = txtResendOtp!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if (email == "") {
            lblVerificationCodeTitle?.text = mContext?.getString(R.string.mobile_verification_code)
        } else {
            lblVerificationCodeTitle?.text = mContext?.getString(R.string.email_verification_code)
        }
    }

    /**
     * The reply to a resend request. Success restores the link text, hides the link, shows the
     * countdown text and restarts the countdown from its full total.
     */
    private val resendOtp: EagleResponseHelper = object : EagleResponseHelper(activity) {
        override fun onSuccess(response: String) {
            processLoader?.visibility = View.GONE
            btnProcess?.text = mContext?.getString(R.string.txt_process)
            txtResendOtp!!.paintFlags = txtResendOtp!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            txtResendOtp!!.text = mContext?.getString(R.string.resend_otp_link)
            txtTimer!!.visibility = View.VISIBLE
            txtResendOtp!!.visibility = View.GONE
            timer?.start()

        }

        override fun onError(flag: Int, errorMsg: String) {
            // A flag of -1 is only logged, with no toast. In every case the link text is restored
            // and the link stays visible, so the user can tap it again.
            if (flag != -1) {
                MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)

            }
            processLoader?.visibility = View.GONE
            txtResendOtp?.paintFlags = txtResendOtp!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            txtResendOtp?.text = mContext?.getString(R.string.resend_otp_link)
            Debug.e("UserVerificationFragmen", errorMsg)
        }
    }

    /**
     * All the click handlers are wired here. This runs after onViewCreated, so every view field is
     * already set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (email == "") {
            // For example, country "1" and mobile "5550100" give "(+1) 5550100", which is put into
            // the verify_num HTML string.
            val mobileNumberFormat =
                "(+" + arguments?.getString("country") + ") " + arguments?.getString(
                    "mobile"
                )
            txtVerificationMobile?.text =
                HtmlCompat.fromHtml(
                    getString(R.string.verify_num, mobileNumberFormat),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        } else {
            txtVerificationMobile?.text =
                HtmlCompat.fromHtml(
                    getString(R.string.verify_num, arguments?.getString("email")),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        }
        // Starts dimmed and disabled; changeBtnUI enables it only once all six boxes hold text.
        clickProcess?.alpha = 0.7f
        clickProcess?.isEnabled = false
        clickProcess?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Acts only while the button text equals txt_process, and checks again that no box
                // is empty before sending.
                if (btnProcess?.text.toString() == getString(R.string.txt_process)) {
                    if (txtOtp1?.text.toString() != "" && txtOtp2?.text.toString() != "" && txtOtp3?.text.toString() != "" && txtOtp4?.text.toString() != "" && txtOtp5?.text.toString() != "" && txtOtp6?.text.toString() != "") {
                        // Disabled during the request so a second tap cannot post the same code;
                        // both otpVerification callbacks enable it again.
                        clickProcess?.isEnabled = false
                        processLoader?.visibility = View.VISIBLE
                        // The code is the six boxes in order, so boxes holding 1, 2, 3, 4, 5, 6
                        // give "123456".
                        val otp =
                            "${txtOtp1?.text.toString()}${txtOtp2?.text.toString()}${txtOtp3?.text.toString()}${txtOtp4?.text.toString()}${txtOtp5?.text.toString()}${txtOtp6?.text.toString()}"
                        val params: MutableMap<String, String> =
                            HashMap()
                        params["otp_code"] = otp
                        if (email == "") {
                            params["mobile"] = mobile.toString()
                            params["country_code"] =
                                arguments?.getString("country")!!
                        } else {
                            params["email"] = email!!
                        }
                        // otp_type is "1" for all three endpoints below.
                        params["otp_type"] = "1"
                        Debug.e("chkTime", "login")
                        // Adding a phone or e-mail to an account uses its own endpoint; otherwise this is a login.
                        val click = if ((mContext as UserLoginActivity).intent.getStringExtra("user-verify-id") == "user-verify-phone") {
                            "api/verify-otp-add-mobile"
                        } else if ((mContext as UserLoginActivity).intent.getStringExtra("user-verify-id") == "user-verify-email") {
                            "api/verify-otp-add-email"
                        } else {
                            "api/verify-login-otp"
                        }
                        // otpVerification branches on the same user-verify-id extra, so the
                        // endpoint called and the way the reply is parsed stay in step.
                        EagleResetClient.cllPost(
                            requireContext(), click, params, otpVerification
                        )
                    }
                }
            }

        })
        // Attached before autofilOTP runs at the end of this method, so filling the boxes goes
        // through the same watchers as typing does.
        attachTextWatchers()
        // Starts when the screen opens, so the first resend has to wait the full duration.
        timer?.start()
        clickVerificationBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (activity as UserLoginActivity).onBackPressed()
            }

        })
        txtResendOtp!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                txtOtp1?.setText("")
                txtOtp2?.setText("")
                txtOtp3?.setText("")
                txtOtp4?.setText("")
                txtOtp5?.setText("")
                txtOtp6?.setText("")
                txtOtp1?.clearFocus()
                txtOtp2?.clearFocus()
                txtOtp3?.clearFocus()
                txtOtp4?.clearFocus()
                txtOtp5?.clearFocus()
                txtOtp6?.clearFocus()
                txtOtp1?.requestFocus()
                // Removes the underline while the request is running; resendOtp puts it back.
                txtResendOtp!!.paintFlags = 0
                txtResendOtp!!.text = requireContext().getString(R.string.otp_sending)
                val map: MutableMap<String, String> =
                    HashMap()
                // A resend calls login-mobile or login-email again, with country_code and mobile
                // from the arguments, or with the email field.
                if (email == "") {
                    map["country_code"] =
                        arguments?.getString("country")!!
                    map["mobile"] =
                        arguments?.getString("mobile")!!
                } else {
                    map["email"] = email!!
                }
                EagleResetClient.cllPost(
                    requireContext(),
                    if (email == "") {
                        "api/login-mobile"
                    } else {
                        "api/login-email"
                    },
                    map,
                    resendOtp
                )
            }

        })
        autofilOTP()
    }

    /**
     * Each box gets a watcher pointing to the next box, and the last one points to itself. From
     * the second box on, each also gets a key listener pointing back to the previous box. Every
     * watcher calls changeBtnUI.
     */
    private fun attachTextWatchers() {
        txtOtp1?.addTextChangedListener(
            GenericTextWatcher(txtOtp1, txtOtp2,
                object : GenericTextWatcher.ChangeOtpBtnUI {
                    override fun onChangeBtnUI() {
                        changeBtnUI()
                    }
                })
        )
        txtOtp2?.addTextChangedListener(
            GenericTextWatcher(txtOtp2, txtOtp3,
                object : GenericTextWatcher.ChangeOtpBtnUI {
                    override fun onChangeBtnUI() {
                        changeBtnUI()
                    }
                })
        )
        txtOtp3?.addTextChangedListener(
            GenericTextWatcher(txtOtp3, txtOtp4,
                object : GenericTextWatcher.ChangeOtpBtnUI {
                    override fun onChangeBtnUI() {
                        changeBtnUI()
                    }
                })
        )
        txtOtp4?.addTextChangedListener(
            GenericTextWatcher(txtOtp4, txtOtp5,
                object : GenericTextWatcher.ChangeOtpBtnUI {
                    override fun onChangeBtnUI() {
                        changeBtnUI()
                    }
                }
            ))
        txtOtp5?.addTextChangedListener(
            GenericTextWatcher(txtOtp5, txtOtp6,
                object : GenericTextWatcher.ChangeOtpBtnUI {
                    override fun onChangeBtnUI() {
                        changeBtnUI()
                    }
                }
            )
        )
        txtOtp6?.addTextChangedListener(
            GenericTextWatcher(txtOtp6, txtOtp6,
                object : GenericTextWatcher.ChangeOtpBtnUI {
                    override fun onChangeBtnUI() {
                        changeBtnUI()
                    }
                }
            )
        )
        txtOtp2?.setOnKeyListener(GenericKeyEvent(txtOtp2, txtOtp1))
        txtOtp3?.setOnKeyListener(GenericKeyEvent(txtOtp3, txtOtp2))
        txtOtp4?.setOnKeyListener(GenericKeyEvent(txtOtp4, txtOtp3))
        txtOtp5?.setOnKeyListener(GenericKeyEvent(txtOtp5, txtOtp4))
        txtOtp6?.setOnKeyListener(GenericKeyEvent(txtOtp6, txtOtp5))
    }

    private fun autofilOTP() {
        // Only a code of exactly six characters is filled in, so "12345" or null leaves the boxes
        // empty. setSelection(1) puts the cursor after each digit.
        if (otp != "" && otp?.length == 6) {
            txtOtp1?.setText(otp!![0].toString())
            txtOtp1?.setSelection(1)
            txtOtp2?.setText(otp!![1].toString())
            txtOtp2?.setSelection(1)
            txtOtp3?.setText(otp!![2].toString())
            txtOtp3?.setSelection(1)
            txtOtp4?.setText(otp!![3].toString())
            txtOtp4?.setSelection(1)
            txtOtp5?.setText(otp!![4].toString())
            txtOtp5?.setSelection(1)
            txtOtp6?.setText(otp!![5].toString())
            txtOtp6?.setSelection(1)
        }
    }

    /**
     * The reply to the code check, parsed according to the user-verify-id extra.
     */
    private val otpVerification: EagleResponseHelper = object : EagleResponseHelper(mContext) {
        override fun onSuccess(response: String) {
            // Enabled again before branching. The loader is hidden only on the existing-user
            // branch and stays visible on the others.
            clickProcess?.isEnabled = true
            // An add reply is parsed as MobileVerifyResponse. Its msg is shown as a toast, and the
            // activity finishes with RESULT_OK.
            if ((mContext as UserLoginActivity).intent.getStringExtra("user-verify-id") == "user-verify-phone" || (mContext as UserLoginActivity).intent.getStringExtra(
                    "user-verify-id"
                ) == "user-verify-email"
            ) {
                val responseModel = Gson().fromJson(
                    response,
                    ResponseModel.MobileVerifyResponse::class.java
                )
                MyUtils.showToast(mContext, responseModel.msg, Toast.LENGTH_SHORT)
                (mContext as UserLoginActivity).setResult(Activity.RESULT_OK)
                (mContext as UserLoginActivity).finish()
            }else{
                val responseModel = Gson().fromJson(
                    response,
                    ResponseModel.LoginModel::class.java
                )

                // The token, username and name are stored before either branch below runs.
                UserLoginActivity.Login.usp!!.saveString("token", responseModel.data.auth_token)
                UserLoginActivity.Login.usp!!.saveString("user_name", responseModel.data.username)
                UserLoginActivity.Login.usp!!.saveString("name", responseModel.data.name)
                MyUtils.hideKeyboard(mContext as UserLoginActivity)
                // When existing_user is 1, my-login is set to 0 and the activity navigates on. Any
                // other value shows the activity's loader and posts api/get-dashboard with no
                // params, and the activity's usedDashboard helper handles that reply.
                if (responseModel.data.existing_user == 1) {
                    processLoader?.visibility = View.GONE
                    UserLoginActivity.Login.usp!!.saveInt("my-login", 0)
                    ((activity) as UserLoginActivity).navigateFragment()
                } else {
                    ((activity) as UserLoginActivity).showLoader()
                    val params: MutableMap<String, String> =
                        HashMap()
                    EagleResetClient.cllPost(
                        requireActivity() as Context,
                        "api/get-dashboard",
                        params,
                        ((activity) as UserLoginActivity).usedDashboard
                    )
                }
            }
        }

        override fun onError(flag: Int, errorMsg: String) {
            // Flags other than -1, 8 and 5 show the server's message in a modal alert. Those three
            // flags show the generic "wrong" string as a toast instead.
            if (flag != -1 && flag != 8 && flag != 5) {
                showAlertDialog(errorMsg)
            } else {
                MyUtils.showToast(mContext, getString(R.string.wrong), Toast.LENGTH_SHORT)
            }
            processLoader?.visibility = View.GONE
            clickProcess?.isEnabled = true
            Debug.e("UserVerificationFragmen", errorMsg)
        }
    }

    private fun changeBtnUI() {
        // Dims and disables the button while any box is empty. Once all six hold text, it enables
        // the button and hides the keyboard.
        if (txtOtp1?.text!!.length == 0 || txtOtp2?.text!!.length == 0 || txtOtp3?.text!!.length == 0 || txtOtp4?.text!!.length == 0 || txtOtp5?.text!!.length == 0 || txtOtp6?.text!!.length == 0) {
            clickProcess?.alpha = 0.7f
            clickProcess?.isEnabled = false
        } else {
            clickProcess?.alpha = 1.0f
            clickProcess?.isEnabled = true
            MyUtils.hideKeyboard(mContext as UserLoginActivity)
        }
    }

    private fun showAlertDialog(strMessage: String?) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
        builder.setTitle("Alert")
        builder.setMessage(strMessage)
        builder.setCancelable(false)
        builder.setPositiveButton("Ok") { dialog: DialogInterface?, which: Int -> }
        // The alert is not shown while the activity is finishing.
        if (!(mContext as UserLoginActivity).isFinishing) {
            builder.show()
        }
    }

    companion object {
        /**
         * param1 to param4 are the mobile number, country code, email and OTP. Pass "" as email
         * for the phone flow, and any OTP that is not six characters leaves the boxes empty.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String, param3: String, param4: String) =
            UserVerificationFragment().apply {
                arguments = Bundle().apply {
                    putString("mobile", param1)
                    putString("country", param2)
                    putString("email", param3)
                    putString("OTP", param4)
                }
            }
    }

    override fun onDestroy() {
        // Cancels the countdown so onTick and onFinish stop updating the views once the fragment
        // is destroyed.
        timer?.cancel()
        super.onDestroy()
        MyUtils.hideKeyboard(mContext as UserLoginActivity)
    }
}
