/*
 * Lets the user change their profile name and email, confirmed by a one-time code, in two steps.
 * onCreate builds a UserSharePreferences over the private "myPrf" preferences and then calls
 * initView. initView binds the views, loads the profile picture, fills the fields from stored
 * values and wires the send/save control, whose current label decides which step runs. The first
 * step posts to api/email-verified; on success EmailVerified locks the fields, shows the OTP input
 * and relabels the control to save. The second step posts the name, email and OTP to
 * api/otp-verified; OTPVerified then stores the returned email and name and closes the screen.
 */
package com.dalrerio.network

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat

import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.OtpVerifiedResponse
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

/**
 * Tag for the debug log; only EmailVerified.onError writes with it.
 */
private const val TAG = "EditProfileActivity"

class EditProfileActivity : AppCompatActivity() {

    private var imgBack: ImageView? = null
    private var txtEmail: CustomTextView? = null
    private var btnSendOTP: CustomTextView? = null
    private var etName: CustomEditText? = null
    private var etEmail: CustomEditText? = null
    private var progressEditProfile: ProgressBar? = null
    private var progressProfileThumb: ProgressBar? = null
    private var lySendOtp: RelativeLayout? = null
    private var imgProfile: ImageView? = null

    /**
     * Set to this in onCreate. The click handlers and both response classes dereference it with
     * !!, so it must be assigned before initView runs.
     */
    private var mContext: Context? = null
    private var mEditProfileActivity: EditProfileActivity? = null
    /**
     * Holds the name and email shown in the form, and receives the verified values from
     * OTPVerified.
     */
    private var usp: UserSharePreferences? = null
    private var etOTP: CustomEditText? = null
    private var txtOtp: CustomTextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        // These assignments come before initView because initView and the callbacks it registers
        // read mContext and usp.
        mContext = this
        mEditProfileActivity = this
        val sharedPreferences = applicationContext.getSharedPreferences("myPrf", Context.MODE_PRIVATE)
        usp = UserSharePreferences(sharedPreferences)

        initView()
    }

    private fun initView() {
        imgBack = findViewById(R.id.imgBack)
        txtEmail = findViewById(R.id.txtEmail)
        btnSendOTP = findViewById(R.id.btnSendOTP)
        etName = findViewById(R.id.etName)
        etEmail = findViewById(R.id.etEmail)
        progressEditProfile = findViewById(R.id.progressEditProfile)
        progressProfileThumb = findViewById(R.id.progressProfileThumb)
        txtOtp = findViewById(R.id.txt_otp)
        etOTP = findViewById(R.id.etOTP)
        imgProfile = findViewById(R.id.imgProfile)
        lySendOtp = findViewById(R.id.lySendOtp)

        // The OTP field and its label stay hidden until EmailVerified.onSuccess reveals them.
        etOTP!!.visibility = View.GONE
        txtOtp!!.visibility = View.GONE

        progressEditProfile?.visibility = View.GONE

        // The picture comes from the app-wide MainActivity.App.usp, not the local usp. The
        // thumbnail spinner is hidden when a bitmap arrives or the load fails.
        Glide.with(mContext!!)
                .asBitmap()
                .load(MainActivity.App.usp?.getString("my-profile"))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        progressProfileThumb!!.visibility = View.GONE
                        imgProfile!!.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        progressProfileThumb!!.visibility = View.GONE
                    }
                })




        // toString() logs the text "null" when usp is missing or no value is stored.
        Debug.e("USER_VERIFY_EMAIL",usp?.getString("user-verify-email").toString())

        etName!!.setText(usp?.getString("name"))
        etEmail!!.setText(usp?.getString("user-email"))

        // An empty stored email shows the verify prompt. Otherwise the change-email message is
        // formatted with the current address and parsed as HTML in compact mode.
        if (usp?.getString("user-email")!!.isEmpty()) {
            txtEmail?.text = getString(R.string.verify_email_text)
        }else {

            txtEmail!!.text = HtmlCompat.fromHtml(
                    getString(
                            R.string.sure_want_to_change_email, if (usp != null) usp!!.getString("user-email") else null
                    ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

        }

        imgBack!!.setOnClickListener { v: View? -> onBackPressed() }

        // The control's label is the only state machine. With the send_otp text a tap validates
        // and requests a code. After EmailVerified succeeds the label reads save, so the next tap
        // takes the OTP branch. Any other label makes the tap do nothing.
        lySendOtp!!.setOnClickListener { v: View? ->
            if (btnSendOTP!!.text == getString(R.string.send_otp)) {
                if (validation()) {
                    progressEditProfile?.visibility = View.VISIBLE
                    val map: MutableMap<String, String> = HashMap()
                    map["name"] = etName!!.text.toString()
                    map["email"] = etEmail!!.text.toString()
                    EagleResetClient.cllPost(
                        mContext!!,
                        "api/email-verified", map, EmailVerified(mContext!!)
                    )
                }
            } else {
                if (btnSendOTP!!.text == getString(R.string.save)) {
                    // An empty code only shows a warning; no request is sent and the spinner stays
                    // hidden.
                    if (etOTP?.text.toString().isEmpty()) {
                        showAlertDialog(getString(R.string.enter_otp))
                    } else {
                        progressEditProfile?.visibility = View.VISIBLE

                        val map: MutableMap<String, String> = HashMap()
                        map["name"] = etName!!.text.toString()
                        map["email"] = etEmail!!.text.toString()
                        map["otp_code"] = etOTP!!.text.toString()

                        EagleResetClient.cllPost(
                            mContext!!,
                        "api/otp-verified", map, OTPVerified(mContext!!)
                        )

                    }
                }
            }
        }

    }

    /**
     * Handles the api/email-verified reply. It is an inner class so it can reach the activity's
     * views and preferences directly.
     */
    inner class EmailVerified(context: Context) : EagleResponseHelper(context) {
        override fun onSuccess(response: String) {
            progressEditProfile?.visibility = View.GONE

            // Locking both fields keeps the name and email sent with the OTP the same as those the
            // code was requested for.
            etName!!.isEnabled = false
            etEmail!!.isEnabled = false
            etOTP!!.visibility = View.VISIBLE
            txtOtp!!.visibility = View.VISIBLE
            btnSendOTP!!.text = getString(R.string.save)
        }

        /**
         * Flags are routed as follows: 13 shows the force-download dialog, and 5 shows the
         * app-close dialog. 8 logs out, but only if clearUserData returns true. -1 shows nothing
         * beyond hiding the spinner, and any other flag shows the message in an alert.
         */
        override fun onError(flag: Int, errorMsg: String) {
            if (progressEditProfile != null)
                progressEditProfile?.visibility = View.GONE
            if (flag == 13) {
                MyUtils.showForceDownloadDialog(mContext, errorMsg)
            } else if (flag == -1 || flag == 8 || flag == 5) {
                if (flag == 8) {
                    if (usp != null && usp!!.clearUserData()) {
                        MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(mContext, SplashScreenActivity::class.java)
                        // The second assignment ORs NEW_TASK onto CLEAR_TOP, so both flags are
                        // kept. finishAffinity then closes this screen and those below it in the
                        // same affinity before the splash screen takes over.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finishAffinity()
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(mEditProfileActivity!!, errorMsg)
                }
            } else {
                MyUtils.showAlertDialog(mEditProfileActivity!!, errorMsg)
            }
            // Runs for every flag, including the logout path.
            Debug.e(TAG, errorMsg)
        }
    }

    /**
     * Handles the api/otp-verified reply. Gson parses the body into OtpVerifiedResponse, and its
     * msg is shown as a toast.
     */
    inner class OTPVerified(context: Context) : EagleResponseHelper(context) {
        override fun onSuccess(response: String) {
            progressEditProfile?.visibility = View.GONE

            val otpVerifiedResponse = Gson().fromJson(response, OtpVerifiedResponse::class.java)
            MyUtils.showToast(mEditProfileActivity as Context?, otpVerifiedResponse.msg.toString(), Toast.LENGTH_SHORT)
            // The returned email is written to both user-verify-email and user-email. On the next
            // visit to this screen, initView therefore takes the change-email branch and prefills
            // the new address.
            if (usp != null) usp!!.saveString("user-verify-email", otpVerifiedResponse.data?.email)
            if (usp != null) usp!!.saveString("user-email", otpVerifiedResponse.data?.email)
            if (usp != null) usp!!.saveString("name", otpVerifiedResponse.data?.name)
            // Closing the screen returns the user to the previous activity, with the stored values
            // already updated.
            finish()
        }

        /**
         * Uses the same flag routing as EmailVerified.onError, but writes no debug log.
         */
        override fun onError(flag: Int, errorMsg: String) {
            progressEditProfile?.visibility = View.GONE
            if (flag == 13) {
                MyUtils.showForceDownloadDialog(mContext, errorMsg)
            } else if (flag == -1 || flag == 8 || flag == 5) {
                if (flag == 8) {
                    if (usp != null && usp!!.clearUserData()) {
                        MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(mContext, SplashScreenActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finishAffinity()
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(mEditProfileActivity!!, errorMsg)
                }
            } else {
                MyUtils.showAlertDialog(mEditProfileActivity!!, errorMsg)
            }
        }
    }


    /**
     * The checks run in order and stop at the first failure, so only one dialog appears: empty
     * name, then empty email, then an address rejected by MyUtils.isValidEmail. For example, a
     * name with "abc" as the email passes the first two checks and fails the third.
     */
    private fun validation(): Boolean {
        if (etName?.text.toString().isEmpty()) {
            showAlertDialog(getString(R.string.plz_ent_name))
            return false
        }
        if (etEmail?.text.toString().isEmpty()) {
            showAlertDialog(getString(R.string.enter_email_address))
            return false
        }
        if (!MyUtils.isValidEmail(etEmail?.text.toString())) {
            showAlertDialog(getString(R.string.enter_valid_email_address))
            return false
        }
        return true
    }

    /**
     * Shows a warning dialog that cannot be dismissed by tapping outside it. The OK button's
     * handler is empty, so the button only closes the dialog.
     */
    private fun showAlertDialog(strMessage: String?) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.warning))
        builder.setMessage(strMessage)
        builder.setCancelable(false) // disable dismiss by tapping outside of the dialog
        builder.setPositiveButton(
            getString(R.string.ok)
        ) { dialog: DialogInterface?, which: Int -> }
        val alertDialog = builder.create()
        alertDialog.show()
    }

}
