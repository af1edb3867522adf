/*
 * Checks rules the screens enforce. These are: the stake timer's day, hour, minute and second
 * split; follow with a failing server and then a working one; opening a news row; refusing an
 * empty redeem address; a rejected KYC; an empty chat message; and pinging one team member. main()
 * signs up a user and lets a test edit the server record before the main screen starts, so the
 * first load sees those changes. Every test runs with DeviceLikeSpinnerShadow installed.
 * profileRow opens the profile tab and clicks a row once the profile layout is visible.
 */
package com.dalrerio.network

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.ui.redeem.RedeemActivity
import com.dalrerio.network.ui.user.LogoutDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceLikeSpinnerShadow::class])
class RulesAndChecksTest {
    @get:Rule
    val standIn = StandInServerRule()

    private lateinit var token: String

    /**
     * setUp runs on the record after sign-up and before startSignedIn.
     */
    private fun main(setUp: (standin.StandInServer.User) -> Unit = {}): MainActivity {
        token = standIn.server.signUp("Wes", "wes_miner", "wes@example.com")
        setUp(standIn.server.userByToken(token)!!)
        return startSignedIn(token)
    }

    private fun profileRow(main: MainActivity, id: Int) {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        waitUntil { main.findViewById<View>(R.id.constraintProfileLayout)?.visibility == View.VISIBLE }
        main.findViewById<View>(id).performClick()
    }

    @Test
    fun timersCountDownInDaysHoursMinutesSeconds() {
        val context = RuntimeEnvironment.getApplication()
        // Four plain text views receive days, hours, minutes and seconds, in that order.
        val digits = List(4) { CustomTextView(context) }
        // The activity is only created, not set up.
        val main = Robolectric.buildActivity(TotalMiningActivity::class.java).get()
        // onTick is called directly, so the start and interval passed here do not drive the
        // checks.
        val timer = TotalMiningStakeTimer(0, 1000, digits[0], digits[1], digits[2], digits[3], main)
        // 90,061,000 ms is 86,400,000 + 3,600,000 + 60,000 + 1,000: one day, one hour, one minute
        // and one second, so each field reads 01.
        timer.onTick(90_061_000L)
        assertEquals(listOf("01", "01", "01", "01"), digits.map { it.text.toString() })
        // 3,599,000 ms is 59 minutes 59 seconds with no days or hours. Values below ten are
        // zero-padded.
        timer.onTick(3_599_000L)
        assertEquals(listOf("00", "00", "59", "59"), digits.map { it.text.toString() })
    }

    @Test
    fun followFlipsTheButtonAndTheServerState() {
        // Xan is signed up first so the search for "xan" finds them; the later check for following
        // 2 takes Xan as user 2.
        standIn.server.signUp("Xan Lee", "xan_miner", "xan@example.com")
        val main = main()
        profileRow(main, R.id.constraintSearch)
        val search = follow(main, SearchActivity::class.java)
        search.findViewById<CustomEditText>(R.id.edtSearch).setText("xan")
        // Three seconds on the main looper let any delay after typing pass before results are
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val list = search.findViewById<RecyclerView>(R.id.recyclerSearch)
        waitUntil { list.count() >= 1 }
        layOut(search)
        // A follow that fails leaves the row as it was, ready for another tap.
        val server = System.getProperty(EagleResetClient.BASE_URL_SETTING)
        // Pointing the base URL here makes the follow request fail, which the next wait relies on.
        System.setProperty(EagleResetClient.BASE_URL_SETTING, "http://127.0.0.1:9/")
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnFollow).performClick()
        waitUntil {
            // Laying out on each try rebinds the rows, so the holder at position 0 shows the
            // current text.
            layOut(search)
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.btnFollow)?.text == search.getString(R.string.btn_follow)
        }
        // The row's progress view is hidden again after the failure.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.progressFollow).visibility)
        // Restored before the second tap, which must reach the server.
        System.setProperty(EagleResetClient.BASE_URL_SETTING, server)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnFollow).performClick()
        waitUntil { standIn.server.userByToken(token)!!.following.contains(2) }
        waitUntil {
            layOut(search)
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.btnFollow)?.text == search.getString(R.string.btn_unfollow)
        }
    }

    @Test
    fun aNewsRowOpensTheStory() {
        val main = main()
        profileRow(main, R.id.constraintNews)
        val news = follow(main, NewsListActivity::class.java)
        val list = news.findViewById<RecyclerView>(R.id.recyclerNewsList)
        // Ten or more stories must load before the first is opened.
        waitUntil { list.count() >= 10 }
        layOut(news)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        follow(news, NewsOpenActivity::class.java)
    }

    @Test
    fun anEmptyAddressIsRefusedBeforeAnyRequest() {
        // The user starts with a stake of 2.0 on the server.
        val main = main { u -> u.stake = 2.0 }
        main.findViewById<View>(R.id.cardPowerup).performClick()
        val mining = follow(main, TotalMiningActivity::class.java)
        // clickRedeemNow is pressed only after the screen holds its redeem data.
        waitUntil { mining.redeemData != null }
        mining.findViewById<View>(R.id.clickRedeemNow).performClick()
        val redeem = follow(mining, RedeemActivity::class.java)
        waitUntil { redeem.findViewById<View>(R.id.btnRedeem) != null }
        // Pressed with the address left empty, so a dialog must show.
        redeem.findViewById<View>(R.id.btnRedeem).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The first redeem list stays empty, so no redeem reached the server.
        assertEquals(0, standIn.server.userByToken(token)!!.redeems[0].size)
    }

    @Test
    fun aRejectedKycShowsTheNotesAndTheFormAgain() {
        // The KYC record is set before start, including the notes the screen must show.
        main { u -> u.kyc = mutableMapOf("kyc_status" to 3, "kyc_image" to "", "notes" to "The photo is blurred",
            "proof_type" to "Passport", "country" to "Norway", "id_proof" to "N1", "id_name" to "Wes") }.let { main ->
            main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
            waitUntil { main.findViewById<View>(R.id.constraintLayoutKYC)?.visibility == View.VISIBLE }
            main.findViewById<View>(R.id.constraintLayoutKYC).performClick()
            val kyc = follow(main, KYCDetailsActivity::class.java)
            // progressKyc hides once the KYC details have loaded.
            waitUntil { kyc.findViewById<View>(R.id.progressKyc).visibility == View.GONE }
            assertEquals("The photo is blurred", kyc.findViewById<TextView>(R.id.txtRejectionNotes).text.toString())
            kyc.findViewById<View>(R.id.lyUpload).performClick()
            // lyUpload must show the proof upload form again.
            assertEquals(View.VISIBLE, kyc.findViewById<View>(R.id.lyUploadProofIdentity).visibility)
        }
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        standIn.server.signUp("Yul", "yul_miner", "yul@example.com")
        main()
        // Built directly with a UserChat for user 3 on channel "chat-2-3". No text is typed before
        // the send.
        val chat = Robolectric.buildActivity(UserChattingActivity::class.java,
            android.content.Intent().putExtra("user-chat", com.dalrerio.network.model.ResponseModel.UserChat(3, "Yul", "yul_miner", "", "", 1L, 0, "chat-2-3"))).setup().get()
        val send = chat.findViewById<View>(R.id.clickUserSendMsg)
        send.performClick()
        // A message being sent turns the button off until the server answers.
        assertTrue(send.isEnabled)
    }

    @Test
    fun pingOneTeamMemberFromTheTeamList() {
        val main = main()
        // Zed, referred by 2, becomes the team member that gets pinged.
        standIn.server.signUp("Zed", "zed_miner", "zed@example.com", referrer = 2)
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_team
        // A lambda, because the list is looked up again on each try after the tab switch inflates
        // it.
        val list = { main.findViewById<RecyclerView>(R.id.recyclerTeam) }
        waitUntil { (list()?.count() ?: 0) >= 1 }
        layOut(main)
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgPing).performClick()
        // The confirm is added to the activity's own fragment manager, and its OK row sends the
        // ping.
        waitUntil { main.supportFragmentManager.fragments.any { it is LogoutDialogFragment } }
        main.supportFragmentManager.fragments.filterIsInstance<LogoutDialogFragment>().first().linearDialogOk!!.performClick()
        // Zed is user 3, so a notification on that record shows the ping arrived.
        waitUntil { standIn.server.user(3)!!.notifications.isNotEmpty() }
    }
}
