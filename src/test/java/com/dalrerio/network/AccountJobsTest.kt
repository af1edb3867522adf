package com.dalrerio.network

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.dalrerio.network.ui.user.CreateAccountFragment
import com.dalrerio.network.ui.user.UserEmailFragment
import com.dalrerio.network.ui.user.UserVerificationFragment
import com.midavel.widgets.CustomEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule
    val standIn = StandInServerRule()

    private fun UserLoginActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.userLoginFragments)

    /** The splash, then the login screen it opens, as the program joins them. */
    private fun startFromSplash(): UserLoginActivity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var next: Intent? = null
        waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(UserLoginActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(UserLoginActivity::class.java, next).setup().get()
    }

    @Test
    fun eMailLoginCreatesTheAccountAndOpensTheDashboard() {
        val login = startFromSplash()
        assertTrue(login.getSharedPreferences("myPrf", 0).getString("user_guide", "")!!.contains("user_guide"))

        login.findViewById<View>(R.id.clickEmail).performClick()
        waitUntil { login.shown() is UserEmailFragment }
        login.findViewById<CustomEditText>(R.id.etEmail).setText("ann@example.com")
        login.findViewById<View>(R.id.btnContinue).performClick()
        waitUntil { login.shown() is UserVerificationFragment }

        val code = standIn.server.codeFor("ann@example.com")!!
        listOf(R.id.txtOtp1, R.id.txtOtp2, R.id.txtOtp3, R.id.txtOtp4, R.id.txtOtp5, R.id.txtOtp6).forEachIndexed { i, id ->
            login.findViewById<CustomEditText>(id).setText(code[i].toString())
        }
        login.findViewById<View>(R.id.clickProcess).performClick()
        waitUntil { login.shown() is CreateAccountFragment }

        login.findViewById<CustomEditText>(R.id.etName).setText("Ann")
        login.findViewById<CustomEditText>(R.id.etUserName).setText("ann_miner")
        login.findViewById<CustomEditText>(R.id.etReferralCode).setText("zephyrix")
        login.findViewById<View>(R.id.clickContinue).performClick()
        var main: Intent? = null
        waitUntil { shadowOf(login).nextStartedActivity?.also { main = it } != null }

        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        assertTrue(main!!.hasExtra("dashboard"))
        assertEquals("ann_miner", standIn.server.user(2)!!.username)
        assertEquals(1, standIn.server.user(2)!!.referralBy)
    }
}
