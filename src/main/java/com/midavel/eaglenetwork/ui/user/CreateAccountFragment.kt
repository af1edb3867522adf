/*
 * Collects a display name, a username and a referral code and posts them to
 * "api/create-user-account"; on success it asks the host UserLoginActivity to fetch the dashboard.
 * Arguments from newInstance are read in onCreate and saved to UserLoginActivity.Login.usp in
 * onActivityCreated. Views are bound in onViewCreated, which the framework runs before
 * onActivityCreated, so the listeners attached there find their views. Three matching text
 * watchers keep the continue button dimmed and disabled until every field is non-empty. Each click
 * disables the button, and it is enabled again by the alert dialog's OK or dismissal, or by either
 * response callback.
 */
package com.midavel.eaglenetwork.ui.user

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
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
import com.androidnetworking.interfaces.StringRequestListener
import com.midavel.eaglenetwork.MainActivity
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.SplashScreenActivity
import com.midavel.eaglenetwork.UserLoginActivity
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView

private const val ARG_NAME = "name"
private const val ARG_TOKEN = "token"

/**
 * A simple [Fragment] subclass.
 * Use the [CreateAccountFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CreateAccountFragment : Fragment() {
    /**
     * Both come from the argument bundle and stay null when newInstance was given null.
     */
    private var name: String? = null
    private var token: String? = null
    private var etName: CustomEditText? = null
    private var etReferralCode: CustomEditText? = null
    private var etUserName: CustomEditText? = null

    private var btnContinue: CustomTextView? = null
    private var clickContinue: RelativeLayout? = null
    private var clickCreateAccBack: ImageView? = null
    private var continueLoader: ProgressBar? = null
    /**
     * Set in onAttach and used as the context for both POST requests and the toast.
     */
    private var mContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            name = it.getString(ARG_NAME)
            token = it.getString(ARG_TOKEN)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_account, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing name argument, or one holding the literal text "null", is saved as an empty
        // string; any other value is saved as given.
        UserLoginActivity.Login.usp?.saveString("name", if (name == null || name == "null") "" else name.toString())
        // A null token is stored as an empty string, so the stored value is never null.
        UserLoginActivity.Login.usp?.saveString("token", token ?: "")
        // The name is set before any watcher is registered, so this does not run the enable check,
        // and the button starts dimmed and disabled.
        etName?.setText(name)
        clickContinue?.alpha = 0.7f
        clickContinue?.isEnabled = false

        clickContinue?.setOnClickListener {
            // Disabling first blocks a second submission while a request is in flight; a failed
            // validation opens an alert whose OK or dismissal enables the button again.
            clickContinue!!.isEnabled = false
            if (validation()) {
                continueLoader?.visibility = View.VISIBLE
                // The keys are the request field names: name, username and referral_by.
                val map: MutableMap<String, String> = HashMap()
                map["name"] = etName?.text.toString()
                map["username"] = etUserName?.text.toString()
                map["referral_by"] = etReferralCode?.text.toString()
                EagleResetClient.cllPost(
                    mContext!!,
                    "api/create-user-account",
                    map, createUserAccount as StringRequestListener
                )
            }
        }
        etName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Enables the button only when all three fields have text; for example, with name
                // "Ann", username "ann1" and an empty referral code the alpha stays 0.7, and
                // typing one referral character raises it to 1.0.
                if (etName?.text.toString().isNotEmpty() && etUserName?.text.toString().isNotEmpty()
                    && etReferralCode?.text.toString().isNotEmpty()) {
                    clickContinue?.alpha = 1.0f
                    clickContinue?.isEnabled = true
                } else {
                    clickContinue?.alpha = 0.7f
                    clickContinue?.isEnabled = false
                }
            }
        })
        // Same check as the name watcher; a change to the rule must be made in all three watchers.
        etUserName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (etName?.text.toString().isNotEmpty() && etUserName?.text.toString().isNotEmpty()
                    && etReferralCode?.text.toString().isNotEmpty()) {
                    clickContinue?.alpha = 1.0f
                    clickContinue?.isEnabled = true
                } else {
                    clickContinue?.alpha = 0.7f
                    clickContinue?.isEnabled = false
                }
            }
        })
        // Same check again, triggered by edits to the referral code.
        etReferralCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                if (etName?.text.toString().isNotEmpty() && etUserName?.text.toString().isNotEmpty()
                    && etReferralCode?.text.toString().isNotEmpty()) {
                    clickContinue?.alpha = 1.0f
                    clickContinue?.isEnabled = true
                } else {
                    clickContinue?.alpha = 0.7f
                    clickContinue?.isEnabled = false
                }
            }
        })

        // The back icon forwards to the activity's onBackPressed; here and in the flag call below,
        // the host is cast to UserLoginActivity, which throws if the fragment sits in any other
        // activity.
        clickCreateAccBack?.setOnClickListener {
            (lifecycleActivity as UserLoginActivity).onBackPressed()
        }
        (lifecycleActivity as UserLoginActivity).setBackpressedFromCreateAccountFrasgment(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etName = view.findViewById(R.id.etName)
        etReferralCode = view.findViewById(R.id.etReferralCode)
        etUserName = view.findViewById(R.id.etUserName)
        btnContinue = view.findViewById(R.id.btnContinue)
        clickContinue = view.findViewById(R.id.clickContinue)
        clickCreateAccBack = view.findViewById(R.id.clickCreateAccBack)
        continueLoader = view.findViewById(R.id.continueLoader)
        // The loader stays hidden until a submission passes validation.
        continueLoader?.visibility = View.GONE
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CreateAccountFragment.
         */
        @JvmStatic
        fun newInstance(param1: String?, param2: String?) =
            CreateAccountFragment().apply {
                // Null parameters are stored as null entries and read back as null in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_NAME, param1)
                    putString(ARG_TOKEN, param2)
                }
            }
    }

    /**
     * Fields are checked in screen order, name, username, then referral code, and only the first
     * empty one gets an alert, so one dialog appears per click.
     */
    private fun validation(): Boolean {
        if (etName?.text.toString().isEmpty()) {
            val message = getString(R.string.plz_ent_name)
            showAlertDialog(message)
            return false
        } else if (etUserName?.text.toString().isEmpty()) {
            val message = getString(R.string.plz_ent_user_name)
            showAlertDialog(message)
            return false
        } else if (etReferralCode?.text.toString().isEmpty()) {
            val message = getString(R.string.plz_ent_referral)
            showAlertDialog(message)
            return false
        }
        return true
    }

    private val createUserAccount: EagleResponseHelper = object :
        EagleResponseHelper(mContext) {
        override fun onError(flag: Int, errorMsg: String) {
            if (continueLoader != null) continueLoader?.visibility = View.GONE
            // The flag picks the reaction: 5 opens the app-close dialog, 8 clears the session and
            // restarts at the splash screen, -1 only hides the loader, and any other value shows
            // errorMsg in an alert. For example, flag 3 gives an alert and flag -1 gives no
            // dialog.
            if (flag != -1 && flag != 8 && flag != 5) {
                showAlertDialog(errorMsg)
            } else if (flag == 5) {
                val currentActivity = lifecycleActivity as Activity
                MyUtils.showAppCloseDialog(currentActivity, errorMsg)
            } else if (flag == 8) {
                val usp = MainActivity.App.usp
                // The restart happens only when MainActivity.App.usp exists and clearUserData
                // returns true; otherwise this branch does nothing beyond hiding the loader.
                if (usp != null && usp.clearUserData()) {
                    MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                    val iLogin = Intent(requireActivity(), SplashScreenActivity::class.java)
                    // Setting flags replaces any earlier value, so NEW_TASK is OR-ed in on the
                    // next line. finishAffinity then closes this task's activities, leaving the
                    // splash screen as the only entry point.
                    iLogin.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    iLogin.flags = iLogin.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                    requireActivity().startActivity(iLogin)
                    requireActivity().finishAffinity()
                }
            }
            // Runs for every flag, so the user can retry after any error.
            clickContinue!!.isEnabled = true
        }

        // The response body is not read. Success hands over to the activity: it shows the
        // activity's loader and posts an empty map to "api/get-dashboard" with the activity's
        // usedDashboard listener, so the dashboard result is handled there.
        override fun onSuccess(response: String) {
            (mContext as? UserLoginActivity)?.showLoader()
            EagleResetClient.cllPost(
                mContext!!,
                "api/get-dashboard", HashMap<String, String>(),
                (mContext as UserLoginActivity).usedDashboard as StringRequestListener
            )
            clickContinue!!.isEnabled = true
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so OK or a dismissal closes it, and
     * both enable the continue button again. The dismiss listener is only added on API 17 and
     * above, so on older devices only OK re-enables the button.
     */
    private fun showAlertDialog(strMessage: String) {
        val alertDialogBuilder = AlertDialog.Builder(
            requireActivity(),
            R.style.AlertDialogTheme
        )
        alertDialogBuilder.setTitle("Alert")
        alertDialogBuilder.setMessage(strMessage)
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton("Ok") { _: DialogInterface?, _: Int -> clickContinue!!.isEnabled = true }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            alertDialogBuilder.setOnDismissListener { dialog: DialogInterface? -> clickContinue!!.isEnabled = true }
        }
        alertDialogBuilder.show()
    }
}
