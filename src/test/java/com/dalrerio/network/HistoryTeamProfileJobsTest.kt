/*
 * Robolectric tests for the history, team, redeem and two submission screens reached from the main
 * screen, run against the server from the JUnit rule. Every test signs up one user through main. A
 * callback seeds that user's server record before the app starts. The test then drives the real
 * screens and waits for the server or the views to reach the expected state. token is set inside
 * main, so it is valid only after main has run.
 */
package com.dalrerio.network

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrerio.network.ui.RejectionDialogFragment
import com.dalrerio.network.ui.redeem.RedeemActivity
import com.dalrerio.network.ui.googleupgradeid.GoogleUpgradeIDActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midavel.widgets.CustomEditText
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryTeamProfileJobsTest {
    @get:Rule
    val standIn = StandInServerRule()

    private lateinit var token: String

    /**
     * setUp runs after sign-up but before the main screen starts, so data it adds is there on the
     * first load.
     */
    private fun main(setUp: (standin.StandInServer.User) -> Unit = {}): MainActivity {
        token = standIn.server.signUp("Kim", "kim_miner", "kim@example.com")
        setUp(standIn.server.userByToken(token)!!)
        return startSignedIn(token)
    }

    private fun MainActivity.tab(id: Int) {
        findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        // Returns only once the navigation controller's current destination is the chosen tab.
        waitUntil { navHostFragment!!.navController.currentDestination!!.id == id }
    }

    private fun miningScreen(main: MainActivity): TotalMiningActivity {
        main.findViewById<View>(R.id.cardPowerup).performClick()
        return follow(main, TotalMiningActivity::class.java)
    }

    @Test
    fun historyShowsTheFirstPageOfTransactions() {
        // Twelve transactions are seeded, while the wait below needs only ten of them shown.
        val main = main { u -> repeat(12) { u.transactions.add(mapOf("name" to "Spin wheel", "sign" to "+", "eagle_coin" to 1.0, "date" to "01 Dec 2026", "time" to "10:00 AM")) } }
        main.tab(R.id.navigation_history)
        waitUntil { main.findViewById<RecyclerView>(R.id.recyclerTransactionHistory).count() >= 10 }
    }

    @Test
    fun teamTabListsTheEarningTeamAndLoadsTheNextPageWhenScrolled() {
        // A user who is mining, so no first-use guide covers the screen.
        val main = main { u -> u.miningStart = System.currentTimeMillis(); u.miningExpire = u.miningStart + 3600_000 }
        // The tests take the first sign-up, Kim, as user 2, so these twelve members all belong to
        // her team.
        repeat(12) { standIn.server.signUp("Member $it", "member_$it", "m$it@example.com", referrer = 2) }
        main.tab(R.id.navigation_team)
        val list = { main.findViewById<RecyclerView>(R.id.recyclerTeam) }
        // Exactly ten before scrolling, with two members still left on the server.
        waitUntil { list()?.count() == 10 }
        layOut(main)
        // A finger drags the list up to its end.
        val at = IntArray(2).also { list().getLocationOnScreen(it) }
        val x = at[0] + list().width / 2f
        val from = at[1] + list().height - 20f
        // Eleven events 200 ms apart, each moving up 40 pixels: 400 pixels over two seconds, a
        // down, then moves, then an up.
        for (step in 0..10) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, step * 200L, action, x, from - step * 40f, 0))
        }
        // Lets the scroll run out so the list can ask for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { list().count() == 12 }
    }

    @Test
    fun redeemSendsTheStakeToTheAddress() {
        // The stake of 8.0 is what the redeem must send in full.
        val main = main { u -> u.stake = 8.0 }
        val mining = miningScreen(main)
        waitUntil { mining.redeemData != null }
        mining.findViewById<View>(R.id.clickRedeemNow).performClick()
        val redeem = follow(mining, RedeemActivity::class.java)
        waitUntil { redeem.findViewById<CustomEditText>(R.id.etAddress) != null }
        redeem.findViewById<CustomEditText>(R.id.etAddress).setText("0x55d398326f99059f")
        redeem.findViewById<View>(R.id.btnRedeem).performClick()
        // One entry in redeems[0] means exactly one request reached the server.
        waitUntil { standIn.server.userByToken(token)!!.redeems[0].size == 1 }
        assertEquals(8.0, standIn.server.userByToken(token)!!.redeems[0][0]["amount"])
    }

    @Test
    fun googleUpgradeIdIsSubmittedAndPending() {
        val mining = miningScreen(main())
        mining.findViewById<View>(R.id.txtSubmit).performClick()
        val screen = follow(mining, GoogleUpgradeIDActivity::class.java)
        waitUntil { screen.findViewById<CustomEditText>(R.id.etOderNumber)?.visibility == View.VISIBLE }
        screen.findViewById<CustomEditText>(R.id.etOderNumber).setText("GPA.1234-5678")
        screen.findViewById<View>(R.id.btnSend).performClick()
        // Status 2 is the pending state the test's name refers to.
        waitUntil { standIn.server.userByToken(token)!!.googleUpgrade?.get("google_upgrade_status") == 2 }
    }

    @Test
    fun eachGoogleUpgradeStatusShowsItsState() {
        val mining = miningScreen(main())
        // Status 3 with notes is set straight on the server record after the mining screen is up,
        // so the upgrade screen reads it on its first load.
        standIn.server.userByToken(token)!!.googleUpgrade = mutableMapOf("google_upgrade_status" to 3,
            "google_upgrade_id" to "GPA.1", "google_notes" to "Order not found", "created_at" to "")
        mining.findViewById<View>(R.id.txtSubmit).performClick()
        // The handle's get yields the open screen, and turn yields the screen rebuilt after a
        // rotation.
        val turning = followToTurn(mining, GoogleUpgradeIDActivity::class.java)
        val screen = turning.get()
        val status = { screen.findViewById<android.widget.TextView>(R.id.txtStatus).text.toString() }
        waitUntil { status() == screen.getString(R.string.rejected) }
        // Rejected: the notes are at hand and the form is open again.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.imgRejectedDoc).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.lyOrderNumber).visibility)
        // The notes' dialog closes on a screen turn rather than coming back empty.
        val notes = { a: GoogleUpgradeIDActivity -> a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<RejectionDialogFragment>() }
        screen.findViewById<View>(R.id.imgRejectedDoc).performClick()
        waitUntil { notes(screen).isNotEmpty() }
        val turned = turning.turn()
        waitUntil { notes(turned).isEmpty() }
        // Approves user 2's Google upgrade on the server. A new screen is then built from an
        // intent, so its first load reads status 1.
        standIn.server.review(2, "google", 1)
        val again = android.content.Intent(mining, GoogleUpgradeIDActivity::class.java)
        val approved = org.robolectric.Robolectric.buildActivity(GoogleUpgradeIDActivity::class.java, again).setup().get()
        waitUntil { approved.findViewById<android.widget.TextView>(R.id.txtStatus).text.toString() == approved.getString(R.string.approve) }
        // Once the upgrade is approved, the order form is hidden.
        assertEquals(View.GONE, approved.findViewById<View>(R.id.lyOrderNumber).visibility)
    }

    @Test
    fun liquidityAddressIsSubmitted() {
        val mining = miningScreen(main())
        mining.findViewById<View>(R.id.txtProvide).performClick()
        val screen = follow(mining, ProvideLiquidityAddressActivity::class.java)
        waitUntil { screen.findViewById<View>(R.id.lyOrderNumber).visibility == View.VISIBLE }
        screen.findViewById<CustomEditText>(R.id.etOderNumber).setText("0xabcdef0123")
        screen.findViewById<View>(R.id.btnProvideLiquidity).performClick()
        // As with the upgrade, a submitted address moves the status to 2.
        waitUntil { standIn.server.userByToken(token)!!.liquidity?.get("liquidity_status") == 2 }
    }
}
