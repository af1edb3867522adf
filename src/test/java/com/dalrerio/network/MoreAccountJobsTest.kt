package com.dalrerio.network

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrerio.network.ui.user.CreateAccountFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midavel.widgets.CustomEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MoreAccountJobsTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * System properties live for the whole JVM, so both are cleared after each test to keep them
     * from reaching the next one.
     */
    @After
    fun clearAccounts() {
        System.clearProperty("google.signin.account")
        System.clearProperty("facebook.login.account")
    }

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("myPrf", 0)

    /**
     * Returns once the profile layout is visible, so callers can click its rows straight away.
     */
    private fun profileTab(token: String): MainActivity {
        val main = startSignedIn(token)
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        waitUntil { main.findViewById<View>(R.id.constraintProfileLayout)?.visibility == View.VISIBLE }
        return main
    }

    @Test
    fun theMessagingTokenIsSentOnceAtTheStart() {
        val token = standIn.server.signUp("Ada", "ada_miner", "ada@example.com")
        startSignedIn(token)
        // The device token stays empty on the server until the app sends it. The value stored
        // locally must equal what the server received.
        waitUntil { standIn.server.userByToken(token)!!.deviceToken.isNotEmpty() }
        assertEquals(standIn.server.userByToken(token)!!.deviceToken, prefs().getString("device-token-firebase", ""))
    }

    @Test
    fun aBadUserNameShowsTheServersValidationMessage() {
        // An empty name and username with hasAccount false are set up so that navigateFragment
        // opens CreateAccountFragment, which the next wait checks.
        val token = standIn.server.signUp("", "", "new@example.com").also { standIn.server.userByToken(it)!!.hasAccount = false }
        // commit writes synchronously, so the token is in place before the login activity is
        // built.
        prefs().edit().putString("token", token).commit()
        val login = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        login.navigateFragment()
        waitUntil { login.supportFragmentManager.findFragmentById(R.id.userLoginFragments) is CreateAccountFragment }
        login.findViewById<CustomEditText>(R.id.etName).setText("Neo")
        // "no!" contains "!", which falls outside letters, digits and _. The server rejects it and
        // its message must appear in an alert dialog.
        login.findViewById<CustomEditText>(R.id.etUserName).setText("no!")
        login.findViewById<CustomEditText>(R.id.etReferralCode).setText("zephyrix")
        login.findViewById<View>(R.id.clickContinue).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("User name must be 3 to 20 letters, digits or _",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun googleIsLinkedFromTheProfile() {
        System.setProperty("google.signin.account", "ada.g@example.com")
        val token = standIn.server.signUp("Ada", "ada_miner", "ada@example.com")
        val main = profileTab(token)
        main.findViewById<View>(R.id.constraintLayoutGoogle).performClick()
        // The Google button starts sign-in for a result. Feeding that intent back with RESULT_OK
        // completes it, and the account from the system property must land as googleId.
        val signIn = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent)
        waitUntil { standIn.server.userByToken(token)!!.googleId == "ada.g@example.com" }
    }

    @Test
    fun facebookIsLinkedFromTheProfileOnTheFirstTap() {
        System.setProperty("facebook.login.account", "fb-ada")
        val token = standIn.server.signUp("Ada", "ada_miner", "ada@example.com")
        val main = profileTab(token)
        main.findViewById<View>(R.id.constraintLayoutFacebook).performClick()
        // There is no result step: one tap is enough for the Facebook id to reach the server.
        waitUntil { standIn.server.userByToken(token)!!.facebookId == "fb-ada" }
    }

    @Test
    fun anotherUsersProfileOpensAChatWithThemAndBothSidesArriveLive() {
        val token = standIn.server.signUp("Ada", "ada_miner", "ada@example.com")
        // Bea's referrer is 2, and to_user=2 below addresses Ada, so Bea shows in Ada's team list.
        val bea = standIn.server.signUp("Bea", "bea_miner", "bea@example.com", referrer = 2)
        val main = startSignedIn(token)
        // The team list is read from the first child fragment of the nav host.
        val team = main.navHostFragment!!.childFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.listTeam)
        waitUntil { (team.adapter?.itemCount ?: 0) >= 1 }
        // Layout runs before the click so the view holder at position 0 exists.
        layOut(main)
        team.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val profile = follow(main, MyProfileActivity::class.java)
        waitUntil { profile.clickStartChatting!!.visibility == View.VISIBLE }
        profile.clickStartChatting!!.performClick()
        val chat = follow(profile, UserChattingActivity::class.java)
        assertTrue(chat.intent.hasExtra("user-chat"))
        // Waits until the chat screen has subscribed to the channel for users 2 and 3, so the
        // message Bea posts next can arrive live.
        waitUntil { standIn.pusher.subscriberCount("chat-2-3") == 1 }
        val list = chat.findViewById<RecyclerView>(R.id.userMessageList)
        chat.findViewById<CustomEditText>(R.id.userMsgEditText).setText("Hi Bea")
        chat.findViewById<View>(R.id.clickUserSendMsg).performClick()
        waitUntil { list.count() == 1 }
        // Bea's reply is posted straight to the server with her token. The list reaches two rows
        // only if the reply reaches the open chat.
        standIn.post(bea, "api/add-user-chat", "to_user=2&msg=Hi+Ada")
        waitUntil { list.count() == 2 }
    }
}
