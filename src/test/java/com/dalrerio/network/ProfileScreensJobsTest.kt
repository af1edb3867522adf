/*
 * Drives screens reached from the profile tab: editing the profile with an e-mail code, adding a
 * mobile number through the login flow, the user's own profile and team, notifications and their
 * badge, the feed and the chat rooms. profileTab signs up a user, selects the profile tab and
 * waits for its layout before returning. Where a screen needs data, the test writes it into the
 * server's user record after sign-up. One-time codes are read back from the server with codeFor.
 * Each test ends by waiting on a list count, a finished activity or a stored value.
 */
package com.dalrerio.network

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midavel.widgets.CustomEditText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileScreensJobsTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Set in profileTab; tests read the server user through it.
     */
    private lateinit var token: String

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("myPrf", 0)

    private fun profileTab(): MainActivity {
        token = standIn.server.signUp("Quin", "quin_miner", "quin@example.com")
        val main = startSignedIn(token)
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        // The profile's rows answer once the profile has loaded.
        waitUntil { main.findViewById<View>(R.id.constraintProfileLayout)?.visibility == View.VISIBLE }
        return main
    }

    @Test
    fun editProfileChecksTheCodeThenSavesNameAndEMail() {
        val main = profileTab()
        main.findViewById<View>(R.id.linearEdit).performClick()
        val edit = follow(main, EditProfileActivity::class.java)
        edit.findViewById<CustomEditText>(R.id.etName).setText("Quinn")
        edit.findViewById<CustomEditText>(R.id.etEmail).setText("quinn@example.com")
        // The first tap on lySendOtp requests the code, after which the button reads Save. A
        // second tap, with the code entered, saves the changes.
        edit.findViewById<View>(R.id.lySendOtp).performClick()
        waitUntil { edit.findViewById<TextView>(R.id.btnSendOTP).text == edit.getString(R.string.save) }
        // The code is requested for the new address, not the old one.
        edit.findViewById<CustomEditText>(R.id.etOTP).setText(standIn.server.codeFor("quinn@example.com"))
        edit.findViewById<View>(R.id.lySendOtp).performClick()
        waitUntil { edit.isFinishing }
        // The new name is checked in local preferences and the new e-mail on the server.
        assertEquals("Quinn", prefs().getString("name", ""))
        assertEquals("quinn@example.com", standIn.server.userByToken(token)!!.email)
    }

    @Test
    fun addMobileFromTheProfileReturnsHomeWithIt() {
        val main = profileTab()
        main.findViewById<View>(R.id.constraintLayoutPhone).performClick()
        val login = follow(main, UserLoginActivity::class.java)
        login.findViewById<CustomEditText>(R.id.etMobileNumber).setText("5550199")
        login.findViewById<View>(R.id.btnContinue).performClick()
        waitUntil { login.supportFragmentManager.findFragmentById(R.id.userLoginFragments) is com.dalrerio.network.ui.user.UserVerificationFragment }
        // The verification fragment carries the country prefix as an argument. The server keys the
        // code by that prefix plus the number.
        val country = (login.supportFragmentManager.findFragmentById(R.id.userLoginFragments)!!).requireArguments().getString("country")
        val code = standIn.server.codeFor(country + "5550199")!!
        // The six one-digit boxes are filled left to right with the code's characters, so the code
        // must have at least six.
        listOf(R.id.txtOtp1, R.id.txtOtp2, R.id.txtOtp3, R.id.txtOtp4, R.id.txtOtp5, R.id.txtOtp6).forEachIndexed { i, id ->
            login.findViewById<CustomEditText>(id).setText(code[i].toString())
        }
        login.findViewById<View>(R.id.clickProcess).performClick()
        waitUntil { login.isFinishing }
        // Finishing hands RESULT_OK back to the screen that opened the login.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("5550199", standIn.server.userByToken(token)!!.mobile)
    }

    @Test
    fun myProfileShowsTheTeam() {
        val main = profileTab()
        // Rae is signed up after the profile tab loads. Referrer 2 puts her in the team the
        // profile screen fetches when it opens.
        standIn.server.signUp("Rae", "rae_miner", "rae@example.com", referrer = 2)
        main.findViewById<View>(R.id.imgProfile).performClick()
        val profile = follow(main, MyProfileActivity::class.java)
        // contains is used because the username may be shown with other text around it.
        waitUntil { profile.findViewById<TextView>(R.id.txtProfileUsername).text.contains("quin_miner") }
        waitUntil { profile.findViewById<RecyclerView>(R.id.recyclerTeam).count() >= 1 }
    }

    @Test
    fun notificationsListAndClearTheBadgeOnReturnAndNextStart() {
        val main = profileTab()
        // The notification is added on the server after the main screen has started, so the list
        // screen has to fetch it.
        standIn.server.userByToken(token)!!.notifications.add(mapOf("message" to "Hi", "noti_time" to "now", "noti_type" to 1))
        main.findViewById<View>(R.id.flNotifications).performClick()
        val list = follow(main, NotificationActivity::class.java)
        waitUntil { list.findViewById<RecyclerView>(R.id.recyclerNotification).count() >= 1 }
        // Going back must set RESULT_OK for the caller.
        list.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        // Read notifications leave the badge off on the next start.
        val again = startSignedIn(token)
        // The badge text is filled once the counts load; only then is its visibility checked.
        waitUntil { again.txtTotalNotification!!.text.isNotEmpty() }
        assertEquals(View.GONE, again.txtTotalNotification!!.visibility)
    }

    @Test
    fun feedListsTheUsersActivity() {
        val main = profileTab()
        // A single feed row with a name, sign, amount, date and time.
        standIn.server.userByToken(token)!!.transactions.add(mapOf("name" to "Watched video", "sign" to "+", "eagle_coin" to 5.0, "date" to "01 Dec 2026", "time" to "10:00 AM"))
        main.findViewById<View>(R.id.constraintFeed).performClick()
        val feed = follow(main, FeedListActivity::class.java)
        waitUntil { feed.findViewById<RecyclerView>(R.id.recyclerFeed).count() >= 1 }
    }

    @Test
    fun chatRoomsListTheRooms() {
        val main = profileTab()
        main.findViewById<View>(R.id.constraintChatting).performClick()
        val rooms = follow(main, ChatRoomActivity::class.java)
        // The list may be null before the screen inflates, so it counts as zero until three rooms
        // show.
        waitUntil { (rooms.findViewById<RecyclerView>(R.id.chattingRoomList)?.count() ?: 0) >= 3 }
    }
}
