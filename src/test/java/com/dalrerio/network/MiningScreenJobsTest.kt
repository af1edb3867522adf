/*
 * Exercises the mining breakdown screen reached from the home screen's power-up card. It covers
 * the rates and stake panel, staking and its lock, a confirm dialog across recreation, the redeem
 * lock running out, pinging inactive referrals, and the learn-more and stake-history links. Most
 * tests go through miningScreen, which sets the user's server record before the main screen
 * starts, so the screen loads that state. Confirm dialogs are LogoutDialogFragment instances found
 * by tag and accepted through their OK row. Tests then check both the screen and the server's user
 * record.
 */
package com.dalrerio.network

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrerio.network.ui.user.LogoutDialogFragment
import org.junit.Assert.assertEquals
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MiningScreenJobsTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Set by each sign-up so later assertions read the same server user.
     */
    private lateinit var token: String

    /** The mining breakdown, opened from the home screen's power-up card. */
    private fun miningScreen(balance: Double = 0.0, inactiveReferral: Boolean = false): TotalMiningActivity {
        token = standIn.server.signUp("Dee", "dee_miner", "dee@example.com")
        standIn.server.userByToken(token)!!.balance = balance
        // pingAllReachesTheInactiveTeam reads notifications from user 3, so this referral of
        // referrer 2 is the member it expects the ping to reach.
        if (inactiveReferral) standIn.server.signUp("Eve", "eve_miner", "eve@example.com", referrer = 2)
        val main = startSignedIn(token)
        main.findViewById<View>(R.id.cardPowerup).performClick()
        return follow(main, TotalMiningActivity::class.java)
    }

    private fun TotalMiningActivity.confirm(tag: String) {
        // Waits for the dialog under the given tag before clicking, because it may not be attached
        // yet when the triggering click returns. Staking uses the tag "TotalMiningActivity" and
        // pinging uses "logout_dialog".
        waitUntil { supportFragmentManager.findFragmentByTag(tag) is LogoutDialogFragment }
        (supportFragmentManager.findFragmentByTag(tag) as LogoutDialogFragment).linearDialogOk!!.performClick()
    }

    @Test
    fun breakdownShowsTheRatesAndTheStakePanel() {
        val screen = miningScreen(balance = 12.0)
        // The total is compared as exact text with four decimal places.
        waitUntil { screen.findViewById<TextView>(R.id.txtTotalMining).text == "0.2500" }
        waitUntil { screen.txtStakeBalance!!.text.isNotEmpty() }
        // No referrals were created, so the active count is zero.
        assertEquals("0", screen.findViewById<TextView>(R.id.txtActiveCount).text.toString())
    }

    @Test
    fun stakeMovesTheBalanceAndLocksIt() {
        val screen = miningScreen(balance = 12.0)
        waitUntil { screen.txtStakeBalance!!.text.isNotEmpty() }
        screen.btnStakeMyEagle!!.performClick()
        screen.confirm("TotalMiningActivity")
        val user = standIn.server.userByToken(token)!!
        // The whole balance of 12.0 moves into the stake.
        waitUntil { user.stake == 12.0 }
        // The lock is recorded as a time after now.
        assertTrue(user.lastStaking > System.currentTimeMillis())
        waitUntil { screen.findViewById<View>(R.id.llStakeTimer).visibility == View.VISIBLE }
        // Locked: the button is off while the countdown runs.
        assertEquals(false, screen.btnStakeMyEagle!!.isEnabled)
    }

    @Test
    fun aConfirmThatTheSystemRecreatesCloses() {
        token = standIn.server.signUp("Dee", "dee_miner", "dee@example.com")
        standIn.server.userByToken(token)!!.balance = 12.0
        val main = startSignedIn(token)
        main.findViewById<View>(R.id.cardPowerup).performClick()
        // The handle can recreate the activity, so get() is called each time instead of keeping
        // one instance.
        val turning = followToTurn(main, TotalMiningActivity::class.java)
        waitUntil { turning.get().txtStakeBalance!!.text.isNotEmpty() }
        turning.get().btnStakeMyEagle!!.performClick()
        waitUntil { turning.get().supportFragmentManager.findFragmentByTag("TotalMiningActivity") is LogoutDialogFragment }
        // After recreation the dialog under that tag must be gone, not restored.
        val turned = turning.turn()
        waitUntil { turned.supportFragmentManager.findFragmentByTag("TotalMiningActivity") == null }
    }

    @Test
    fun aRedeemLockThatRunsOutShowsRedeemAsOpen() {
        token = standIn.server.signUp("Dee", "dee_miner", "dee@example.com")
        // Every redeem lock slot ends three seconds from now, so the lock is running when the
        // screen opens.
        standIn.server.userByToken(token)!!.lastRedeem.fill(System.currentTimeMillis() + 3000)
        val main = startSignedIn(token)
        main.findViewById<View>(R.id.cardPowerup).performClick()
        val screen = follow(main, TotalMiningActivity::class.java)
        waitUntil { screen.findViewById<View>(R.id.llRedeemTimer).visibility == View.VISIBLE }
        // Advancing the main looper five seconds passes the three-second lock, so both completion
        // panels must show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llRedeemTimerComplete).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llRedeemTimerCompletePhase2).visibility)
    }

    @Test
    fun pingAllReachesTheInactiveTeam() {
        val screen = miningScreen(inactiveReferral = true)
        // The ping control appears only once the screen has loaded the inactive team member.
        waitUntil { screen.imgPing!!.visibility == View.VISIBLE }
        screen.imgPing!!.performClick()
        screen.confirm("logout_dialog")
        // The ping is judged by user 3's server record, the inactive referral made in
        // miningScreen.
        waitUntil { standIn.server.user(3)!!.notifications.isNotEmpty() }
        assertEquals("ping", screen.imgPing!!.tag)
    }

    @Test
    fun learnMoreOpensItsPage() {
        val screen = miningScreen()
        screen.findViewById<View>(R.id.txtLearnMore).performClick()
        follow(screen, LoadAboutUsDataActivity::class.java)
    }

    @Test
    fun stakeHistoryListsTheStakes() {
        // Staking first guarantees the history has at least one row to list.
        val screen = miningScreen(balance = 3.0)
        waitUntil { screen.txtStakeBalance!!.text.isNotEmpty() }
        screen.btnStakeMyEagle!!.performClick()
        screen.confirm("TotalMiningActivity")
        waitUntil { standIn.server.userByToken(token)!!.stake == 3.0 }
        screen.findViewById<View>(R.id.btnStakeHistory).performClick()
        val history = follow(screen, StakHistoryActivity::class.java)
        // The adapter may be null until the screen loads, so it counts as zero.
        waitUntil { (history.findViewById<RecyclerView>(R.id.recyclerStakHistory).adapter?.itemCount ?: 0) >= 1 }
    }
}
