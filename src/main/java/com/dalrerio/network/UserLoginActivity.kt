/*
 * Chooses the first login screen from the intent extras, swaps screens inside
 * R.id.userLoginFragments as the flow moves on, and turns a dashboard reply into the signed-in
 * state. Login holds the preferences and country code at process level, and usp is rebuilt on each
 * onCreate. usedDashboard is the reply handler for the dashboard call. onBackPressed reads
 * isBackPressedFromCreateAccountFragment, which this class only ever resets, and then rebuilds the
 * sign-in choices from the same "user_guide" extra that onCreate used.
 */
package com.dalrerio.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.model.SplashResponse
import com.dalrerio.network.networking.EagleResponseHelper
import com.dalrerio.network.ui.user.CreateAccountFragment
import com.dalrerio.network.ui.user.UserEmailFragment
import com.dalrerio.network.ui.user.UserLoginFragment
import com.dalrerio.network.ui.user.UserPhoneFragment
import com.google.gson.Gson
import java.io.Serializable

/**
 * Hosts the login fragments: the sign-in choices for a new session (extra "user_guide", the splash
 * reply), or straight the e-mail or phone screen when a signed-in user adds one (extra
 * "user-verify-id"). A finished login loads the dashboard and opens MainActivity.
 */
class UserLoginActivity : AppCompatActivity() {
    /**
     * Also passed as both arguments when the e-mail or phone fragment is built.
     */
    val TAG = "UserLoginActivity"

    object Login {
        var usp: UserSharePreferences? = null
        var countryCodeName = ""
    }

    var isBackPressedFromCreateAccountFragment = false
    private var loader: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_login)
        loader = findViewById(R.id.progressUserLogin)
        // Reads the same "myPrf" preferences file that CustomAdFragment uses.
        Login.usp = UserSharePreferences(getSharedPreferences("myPrf", Context.MODE_PRIVATE))
        // Only on a first creation; after a recreation the fragment manager restores the screen
        // that was showing, and replacing it here would throw that screen away.
        if (savedInstanceState == null) {
            val fragment = when (intent.getStringExtra("user-verify-id")) {
                "user-verify-email" -> UserEmailFragment.newInstance(TAG, TAG)
                "user-verify-phone" -> UserPhoneFragment.newInstance(TAG, TAG)
                else -> signInChoices()
            }
            supportFragmentManager.beginTransaction().replace(R.id.userLoginFragments, fragment).commit()
        }
    }

    // The sign-in options the splash reply turns on ("1" shows one).
    private fun signInChoices(): UserLoginFragment {
        // A missing extra makes fromJson return null, so splash is null and each option below
        // becomes the string "null", which is not "1", so no sign-in option is shown.
        val splash = Gson().fromJson(intent.getStringExtra("user_guide"), SplashResponse::class.java)?.data
        return UserLoginFragment.newInstance(
            splash?.facebook.toString(), splash?.mobile.toString(), splash?.email.toString(), splash?.google.toString()
        )
    }

    fun showLoader() {
        loader?.visibility = View.VISIBLE
    }

    /** A new user, once the code is checked, goes on to create the account. */
    fun navigateFragment() {
        // commitAllowingStateLoss still commits after the state is saved, but the change can be
        // lost if the activity is then recreated. The name and token come from the stored
        // preferences.
        supportFragmentManager.beginTransaction().replace(
            R.id.userLoginFragments,
            CreateAccountFragment.newInstance(Login.usp?.getString("name"), Login.usp?.getString("token"))
        ).commitAllowingStateLoss()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The flag is cleared before the replace, so a second back press reaches super and leaves
        // the activity.
        if (isBackPressedFromCreateAccountFragment) {
            // Create account replaced the login screens, so back leads to the sign-in choices again.
            isBackPressedFromCreateAccountFragment = false
            supportFragmentManager.beginTransaction().replace(R.id.userLoginFragments, signInChoices())
                .commitAllowingStateLoss()
        } else {
            super.onBackPressed()
        }
    }

    val usedDashboard: EagleResponseHelper = object : EagleResponseHelper(this) {
        override fun onSuccess(response: String) {
            // The reply is parsed before "my-login" is stored, so a parse exception leaves the
            // user not marked as logged in.
            val responseModel = Gson().fromJson(response, ResponseModel.Dashboard::class.java)
            Login.usp?.saveInt("my-login", 1)
            val intent = Intent(this@UserLoginActivity, MainActivity::class.java)
            // CLEAR_TASK with NEW_TASK makes MainActivity the only activity in a fresh task, so
            // back cannot return to login.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // The cast picks the Serializable overload of putExtra.
            intent.putExtra("dashboard", responseModel as Serializable?)
            startActivity(intent)
            MyUtils.hideKeyboard(this@UserLoginActivity)
            finish()
        }

        override fun onError(flag: Int, errorMsg: String) {
            // The loader is hidden for every flag before the flag is handled.
            loader?.visibility = View.GONE
            // 13 asks for a forced update and 5 closes the app. For 8 the stored user is cleared
            // and the app restarts at the splash, but only when clearUserData returns true. -1
            // shows the local "wrong" text, and any other flag shows the server's message.
            when (flag) {
                13 -> MyUtils.showForceDownloadDialog(this@UserLoginActivity, errorMsg)
                5 -> MyUtils.showAppCloseDialog(this@UserLoginActivity, errorMsg)
                8 -> if (Login.usp?.clearUserData() == true) {
                    MyUtils.showToast(this@UserLoginActivity, errorMsg, Toast.LENGTH_SHORT)
                    val intent = Intent(this@UserLoginActivity, SplashScreenActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    // Also finishes the activities below this one in the task, so only the splash
                    // remains.
                    finishAffinity()
                }
                -1 -> MyUtils.showToast(this@UserLoginActivity, getString(R.string.wrong), Toast.LENGTH_SHORT)
                else -> MyUtils.showToast(this@UserLoginActivity, errorMsg, Toast.LENGTH_SHORT)
            }
            Debug.e(TAG, errorMsg)
        }
    }
}
