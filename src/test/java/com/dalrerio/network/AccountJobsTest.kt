/*
 * Robolectric tests that drive sign-in, logout, language, reminder and splash checks through the
 * real activities, against the server held by the JUnit rule. Each test taps views, then polls
 * until a screen, dialog or server record reaches the expected state. It then checks both the UI
 * and what the server kept. The myPrf preferences and two JVM system properties pass state between
 * the test and the app, and the properties are cleared after every test.
 */
package com.dalrerio.network

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.dalrerio.network.ui.user.CreateAccountFragment
import com.dalrerio.network.ui.user.UserEmailFragment
import com.dalrerio.network.ui.user.UserVerificationFragment
import com.midavel.widgets.CustomEditText
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.widget.ListView
import com.dalrerio.network.service.AlarmReceiver
import com.dalrerio.network.ui.user.LogoutDialogFragment
import com.dalrerio.network.ui.user.UserPhoneFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hbb20.CountryCodePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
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

    /**
     * The fragment now in the login container, that is, which step of the login flow is on screen.
     */
    private fun UserLoginActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.userLoginFragments)

    /** The splash, then the login screen it opens, as the program joins them. */
    private fun startFromSplash(): UserLoginActivity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var next: Intent? = null
        // Polls until the splash starts its next activity, and keeps that intent.
        waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(UserLoginActivity::class.java.name, next!!.component!!.className)
        // Building from that intent, not from a bare class, hands the splash's extras to the login
        // screen.
        return Robolectric.buildActivity(UserLoginActivity::class.java, next).setup().get()
    }

    /**
     * System properties live for the whole JVM, so clearing them after each test keeps one test's
     * sign-in account from reaching the next.
     */
    @After
    fun clearAccounts() {
        System.clearProperty("google.signin.account")
        System.clearProperty("facebook.login.account")
    }

    /**
     * Puts one character in each of the six code boxes and submits; the code needs at least six
     * characters, or code[i] throws.
     */
    private fun enterCode(login: UserLoginActivity, code: String) {
        listOf(R.id.txtOtp1, R.id.txtOtp2, R.id.txtOtp3, R.id.txtOtp4, R.id.txtOtp5, R.id.txtOtp6).forEachIndexed { i, id ->
            login.findViewById<CustomEditText>(id).setText(code[i].toString())
        }
        login.findViewById<View>(R.id.clickProcess).performClick()
    }

    /**
     * Mode 0 is MODE_PRIVATE; myPrf is the file the tests read the app's token and settings from.
     */
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("myPrf", 0)

    @Test
    fun mobileLoginRefusesAWrongCodeThenAcceptsTheRightOne() {
        val login = startFromSplash()
        login.findViewById<View>(R.id.clickPhone).performClick()
        waitUntil { login.shown() is UserPhoneFragment }
        login.findViewById<CustomEditText>(R.id.etMobileNumber).setText("5550100")
        login.findViewById<View>(R.id.btnContinue).performClick()
        waitUntil { login.shown() is UserVerificationFragment }
        // The server keys phone codes by dialling code plus number. The dialling code comes from
        // the picker if the screen shows one, and otherwise from the fragment's country argument.
        val country = login.findViewById<CountryCodePicker>(R.id.ccode)?.selectedCountryCode
            ?: (login.shown() as UserVerificationFragment).requireArguments().getString("country")
        val code = standIn.server.codeFor(country + "5550100")!!
        // The wrong code only has to differ from the real one: 111111 when the real code is
        // 000000, else 000000.
        enterCode(login, if (code == "000000") "111111" else "000000")
        // Waiting on either an error dialog or a move off the screen means a wrongly accepted code
        // fails the next assertion at once, instead of the wait timing out.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true || login.shown() !is UserVerificationFragment }
        assertTrue(login.shown() is UserVerificationFragment)
        enterCode(login, code)
        waitUntil { login.shown() is CreateAccountFragment }
    }

    @Test
    fun googleSignInPostsTheAccountAndANewUserCreatesTheAccount() {
        // The account the Google sign-in step reports, which the googleId check below relies on;
        // it is set before any screen starts.
        System.setProperty("google.signin.account", "nia@example.com")
        val login = startFromSplash()
        login.findViewById<View>(R.id.clickGoogle).performClick()
        // The tap starts sign-in for a result; the test answers that request with the same intent
        // as its data.
        val signIn = shadowOf(login).nextStartedActivityForResult
        // The host hands back the sign-in screen's result.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent)
        waitUntil { login.shown() is CreateAccountFragment }
        assertEquals("nia@example.com", standIn.server.user(2)!!.googleId)
    }

    @Test
    fun thePrivacyPolicyLinkOpensThePrivacyPolicy() {
        val login = startFromSplash()
        val policy = login.findViewById<android.widget.TextView>(R.id.loginPolicy)
        val text = policy.text as android.text.Spanned
        // Of all clickable spans in the policy text, the one that starts latest is the
        // privacy-policy link; it is clicked the way the view would click it.
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).maxBy { text.getSpanStart(it) }.onClick(policy)
        val page = follow(login, LoadAboutUsDataActivity::class.java)
        assertEquals(login.getString(R.string.link_privacy_policy), page.intent.getStringExtra("urlData"))
    }

    @Test
    fun facebookLoginPostsTheAccount() {
        System.setProperty("facebook.login.account", "fb-77")
        val login = startFromSplash()
        login.findViewById<View>(R.id.clickFacebook).performClick()
        waitUntil { login.shown() is CreateAccountFragment }
        assertEquals("fb-77", standIn.server.user(2)!!.facebookId)
    }

    @Test
    fun logoutEndsTheSessionAndReturnsToTheSplash() {
        // The token signUp returns is checked again at the end to be gone from the server.
        val token = standIn.server.signUp("Oli", "oli_miner", "oli@example.com")
        val main = startSignedIn(token)
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        waitUntil { main.findViewById<View>(R.id.constraintLogout) != null }
        main.findViewById<View>(R.id.constraintLogout).performClick()
        // The profile screen is the first child of the navigation host, and it shows the logout
        // dialog in its own child fragment manager under the tag logout_dialog.
        val profile = main.navHostFragment!!.childFragmentManager.fragments.first()
        waitUntil { profile.childFragmentManager.findFragmentByTag("logout_dialog") is LogoutDialogFragment }
        (profile.childFragmentManager.findFragmentByTag("logout_dialog") as LogoutDialogFragment).linearDialogOk!!.performClick()
        follow(main, SplashScreenActivity::class.java)
        assertEquals("", prefs().getString("token", ""))
        assertEquals(null, standIn.server.userByToken(token))
    }

    @Test
    fun aPickedLanguageIsSavedAndTheMainScreenRestartsInIt() {
        val main = startSignedIn(standIn.server.signUp("Pia", "pia_miner", "pia@example.com"))
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        waitUntil { main.findViewById<View>(R.id.constraintLanguage) != null }
        main.findViewById<View>(R.id.constraintLanguage).performClick()
        // Peeking leaves the request in place for follow, while keeping its intent so it can be
        // answered once the language screen is done.
        val started = shadowOf(main).peekNextStartedActivityForResult()
        val languages = follow(main, LanguageActivity::class.java)
        val list = languages.findViewById<ListView>(R.id.languageList)
        // A ListView makes child rows only after measure and layout; the 4000-pixel height leaves
        // room for row 5 to exist.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // French, in the list sorted by name.
        list.performItemClick(list.getChildAt(5), 5, 5)
        assertTrue(languages.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(languages).resultCode)
        assertEquals("fr", prefs().getString("my-language", null))
        // Back on the main screen, it starts again in the new language.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null)
        val again = follow(main, MainActivity::class.java)
        // Accueil is the French home title, which shows the new screen loaded French resources.
        assertEquals("Accueil", again.findViewById<BottomNavigationView>(R.id.nav_view).menu.findItem(R.id.navigation_home).title)
    }

    @Test
    fun reminderNotifiesOnlyASignedInUser() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        AlarmReceiver().onReceive(app, Intent())
        assertEquals(0, shadowOf(manager).allNotifications.size)
        // commit writes at once, so the next receive sees a signed-in user.
        prefs().edit().putString("token", "t").putInt("my-login", 1).commit()
        AlarmReceiver().onReceive(app, Intent())
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun anOldTokenClearsTheUserAndRestarts() {
        // A token the server never issued, so the splash's check fails and it clears the user.
        prefs().edit().putString("token", "stale").putInt("my-login", 1).commit()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        waitUntil { prefs().getString("token", "") == "" }
        follow(splash, SplashScreenActivity::class.java)
    }

    @Test
    fun noConnectionShowsTheCloseDialog() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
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
        // The referralBy check below expects this referral code to name user 1 on the server.
        login.findViewById<CustomEditText>(R.id.etReferralCode).setText("zephyrix")
        login.findViewById<View>(R.id.clickContinue).performClick()
        var main: Intent? = null
        // Account creation ends by starting the main screen; the loop keeps that intent.
        waitUntil { shadowOf(login).nextStartedActivity?.also { main = it } != null }

        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        assertTrue(main!!.hasExtra("dashboard"))
        assertEquals("ann_miner", standIn.server.user(2)!!.username)
        assertEquals(1, standIn.server.user(2)!!.referralBy)
    }
}
