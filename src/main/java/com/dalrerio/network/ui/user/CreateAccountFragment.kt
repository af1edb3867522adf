/*
 * Collects a display name, username and referral code and submits them to create a user account.
 * onCreate reads name and token from the arguments that newInstance builds. onViewCreated then
 * binds the views, and onActivityCreated saves the arguments, pre-fills the name and wires the
 * listeners, so it relies on the views already being bound. Continue stays dimmed and disabled
 * until all three fields hold text. A click disables it, validates the fields and posts to
 * api/create-user-account with createUserAccount as the handler; success, error and a closed alert
 * each re-enable Continue.
 */
package com.dalrerio.network.ui.user

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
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

import androidx.fragment.app.Fragment

import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.MainActivity.App
import com.dalrerio.network.R
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.UserLoginActivity
import com.dalrerio.network.UserLoginActivity.Login
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper

import java.util.HashMap

import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 * Use the [CreateAccountFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CreateAccountFragment : Fragment() {

    /**
     * Argument values read in onCreate; name is shown in etName, and both are saved to Login.usp
     * in onActivityCreated.
     */
    private var name: String? = null
    private var token: String? = null
    /**
     * Set in onAttach and used by the response handler for network calls and dialogs.
     */
    private var mContext : Context? = null
    /**
     * View references stay null until onViewCreated binds them, which is why they are reached
     * through safe calls.
     */
    private var etName : CustomEditText? = null
    private var etReferralCode : CustomEditText? = null
    private var etUserName : CustomEditText? = null
    private var clickContinue: RelativeLayout? = null
    private var btnContinue: CustomTextView? = null
    private var clickCreateAccBack: ImageView? = null
    private var continueLoader : ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys match those written by newInstance; with no arguments both fields stay null.
        arguments?.let {
            name = it.getString("name")
            token = it.getString("token")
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
        return inflater.inflate(R.layout.fragment_create_account, container, false)
    }

    /**
     * Runs after onViewCreated, so the view fields are already bound when the listeners are
     * attached here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Saves the arguments read in onCreate. A missing name, or one holding the literal text
        // "null", is stored as an empty string, and a missing token as an empty string.
        Login.usp?.saveString("name", if (name == null || name == "null") "" else name.toString())
        Login.usp?.saveString("token", token ?: "")

        etName?.setText(name)

        // Continue starts dimmed and disabled; the text watchers below enable it only once all
        // three fields are non-empty.
        clickContinue?.alpha = 0.7F
        clickContinue?.isEnabled = false
        clickContinue?.setOnClickListener {
            // Disabled before validation and the request so that repeated taps cannot send a
            // second request; the alert dialog, onSuccess or onError turn it back on.
            clickContinue!!.isEnabled = false
            if (validation()) {
                continueLoader?.visibility = View.VISIBLE
                val param = HashMap<String, String>()
                // The request parameters are name, username and referral_by, and they carry the
                // raw field text without trimming.
                param["name"] = etName?.text.toString()
                param["username"] = etUserName?.text.toString()
                param["referral_by"] = etReferralCode?.text.toString()

                EagleResetClient.cllPost(mContext!!, "api/create-user-account", param, createUserAccount)
            }
        }

        // All three watchers share one rule: Continue is enabled at full opacity only when name,
        // username and referral code are all non-empty, and clearing any one field dims and
        // disables it again. For example, name "A", username "b" and an empty referral leave it at
        // alpha 0.7 and disabled.
        etName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (etName?.text.toString().isNotEmpty()
                    && etUserName?.text.toString().isNotEmpty()
                    && etReferralCode?.text.toString().isNotEmpty()
                ) {
                    clickContinue?.alpha = 1.0F
                    clickContinue?.isEnabled = true
                } else {
                    clickContinue?.alpha = 0.7F
                    clickContinue?.isEnabled = false
                }
            }
        })

        // Applies the same enable rule as the etName watcher when the username changes.
        etUserName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (etName?.text.toString().isNotEmpty()
                    && etUserName?.text.toString().isNotEmpty()
                    && etReferralCode?.text.toString().isNotEmpty()
                ) {
                    clickContinue?.alpha = 1.0F
                    clickContinue?.isEnabled = true
                } else {
                    clickContinue?.alpha = 0.7F
                    clickContinue?.isEnabled = false
                }
            }
        })

        // Applies the same enable rule when the referral code changes.
        etReferralCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (etName?.text.toString().isNotEmpty()
                    && etUserName?.text.toString().isNotEmpty()
                    && etReferralCode?.text.toString().isNotEmpty()
                ) {
                    clickContinue?.alpha = 1.0F
                    clickContinue?.isEnabled = true
                } else {
                    clickContinue?.alpha = 0.7F
                    clickContinue?.isEnabled = false
                }
            }
        })

        // The back arrow hands off to the activity's own back handling.
        clickCreateAccBack?.setOnClickListener {
            (activity as UserLoginActivity).onBackPressed()
        }

        (activity as UserLoginActivity).isBackPressedFromCreateAccountFragment = true
    }

    /**
     * Handles the response from api/create-user-account. On success it shows the activity's loader
     * and chains a request to api/get-dashboard, whose result goes to the activity's usedDashboard
     * handler.
     */
    private val createUserAccount = object : EagleResponseHelper(mContext) {
        override fun onSuccess(response: String) {
            (mContext as? UserLoginActivity)?.showLoader()
            EagleResetClient.cllPost(mContext!!, "api/get-dashboard", HashMap<String, String>(), (mContext as? UserLoginActivity)!!.usedDashboard)
            clickContinue!!.isEnabled = true
        }

        // Hides the inline loader, then branches on flag. Flag 13 shows the force-download dialog
        // and flag 5 the app-close dialog. Flag 8 clears user data and restarts at the splash
        // screen, flag -1 shows nothing, and any other flag shows errorMsg in an alert. For
        // example, flag 3 goes to the alert, while flag 8 with clearUserData returning false only
        // re-enables Continue.
        override fun onError(flag: Int, errorMsg: String) {
            continueLoader?.visibility = View.GONE
            if (flag == 13) {
                MyUtils.showForceDownloadDialog(mContext, errorMsg)
            } else if (flag != -1 && flag != 8 && flag != 5) {
                showAlertDialog(errorMsg)
            } else {
                if (flag == 5) {
                    MyUtils.showAppCloseDialog((activity as Activity?)!!, errorMsg)
                } else if (flag == 8) {
                    if (App.usp?.clearUserData() == true) {
                        MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                        // Starts the splash screen with CLEAR_TOP and NEW_TASK, then
                        // finishAffinity closes this activity and those below it in the task.
                        val intent = Intent(requireActivity(), SplashScreenActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        requireActivity().startActivity(intent)
                        requireActivity().finishAffinity()
                    }
                }
            }
            // Runs for every flag, including after the restart in the flag 8 case.
            clickContinue!!.isEnabled = true
        }
    }

    /**
     * Binds every view field; these must be set before onActivityCreated wires the listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etName = view.findViewById(R.id.etName)
        etReferralCode = view.findViewById(R.id.etReferralCode)
        etUserName = view.findViewById(R.id.etUserName)
        btnContinue = view.findViewById(R.id.btnContinue)
        clickContinue = view.findViewById(R.id.clickContinue)
        clickCreateAccBack = view.findViewById(R.id.clickCreateAccBack)
        continueLoader = view.findViewById(R.id.continueLoader)

        // Stays hidden until a click passes validation.
        continueLoader?.visibility = View.GONE
    }

    /**
     * Checks the fields in the order name, username, referral code, shows an alert for the first
     * empty one only and returns false. The watchers normally keep Continue disabled in that case,
     * so this acts as a second check.
     */
    private fun validation(): Boolean {
        if (etName?.text.toString().isEmpty()) {
            val strMsg = getString(R.string.plz_ent_name)
            showAlertDialog(strMsg)
            return false
        } else if (etUserName?.text.toString().isEmpty()) {
            val strMsg = getString(R.string.plz_ent_user_name)
            showAlertDialog(strMsg)
            return false
        } else if (etReferralCode?.text.toString().isEmpty()) {
            val strMsg = getString(R.string.plz_ent_referral)
            showAlertDialog(strMsg)
            return false
        }
        return true
    }

    private fun showAlertDialog(strMessage: String) {
        // The dialog can't be cancelled, so it closes through Ok; both Ok and dismissal re-enable
        // Continue, which the click handler had disabled.
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
        alertDialog.setTitle("Alert")
        alertDialog.setMessage(strMessage)
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton("Ok") { dialog, i ->
            clickContinue!!.isEnabled = true
        }
        // Setting a dismiss listener on the builder needs API 17; below that, only the Ok button
        // re-enables Continue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            alertDialog.setOnDismissListener { dialogInterface -> clickContinue!!.isEnabled = true }
        }

        alertDialog.show()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String?, param2: String?) =
            CreateAccountFragment().apply {
                arguments = Bundle().apply {
                    putString("name", param1)
                    putString("token", param2)
                }
            }
    }
}
