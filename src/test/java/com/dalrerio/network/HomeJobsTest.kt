/*
 * Robolectric tests for the home tab's actions, each on a fresh user signed up on the rule's
 * server. The tests tap home-screen cards, then check the server record, the main screen's static
 * App state, the dialogs the home fragment shows, saved preferences and scheduled alarms.
 */
package com.dalrerio.network

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.dalrerio.network.ui.EarnedDialogFragment
import com.dalrerio.network.ui.MiningDialogFragment
import com.dalrerio.network.ui.WalletDialogFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Signs up one user and opens the main screen signed in, returning both so tests can read that
     * user's server record.
     */
    private fun home(): Pair<MainActivity, String> {
        val token = standIn.server.signUp("Cid", "cid_miner", "cid@example.com")
        val main = startSignedIn(token)
        return main to token
    }

    // The home screen shows its dialogs in its own fragment manager.
    private fun MainActivity.dialog(tag: String): DialogFragment? =
        navHostFragment!!.childFragmentManager.fragments.first().childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun startMiningRunsTheSessionAndGrowsTheBalance() {
        val (main, token) = home()
        main.findViewById<View>(R.id.clickStartMining).performClick()
        // Both the app-side running flag and the server's expiry must be set before the checks
        // below.
        waitUntil { MainActivity.App.running && standIn.server.userByToken(token)!!.miningExpire > 0 }
        val user = standIn.server.userByToken(token)!!
        // A session lasts 24 hours: 24 × 3600 × 1000 = 86,400,000 ms.
        assertEquals(24 * 3600 * 1000L, user.miningExpire - user.miningStart)
        assertTrue(main.dialog("HomeFragment") is MiningDialogFragment)
        // The dashboard the start refreshes resets the balance to the server's; let it land first.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val before = MainActivity.App.txtValue
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Three seconds at 0.25 per hour add 3 × 0.25 / 3600 ≈ 0.000208, checked to within 1e-9.
        assertEquals(before + 3 * 0.25 / 3600, MainActivity.App.txtValue, 1e-9)
        // The reminders for the end of the session are set.
        val alarms = main.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        assertTrue(shadowOf(alarms).scheduledAlarms.isNotEmpty())
    }

    @Test
    fun faucetShowsTheRewardedAdAndCreditsTheReward() {
        val (main, token) = home()
        main.findViewById<View>(R.id.cardFaucet).performClick()
        waitUntil { main.dialog("HomeFragment") is EarnedDialogFragment }
        // One faucet reward credits 5.0 to the server balance.
        assertEquals(5.0, standIn.server.userByToken(token)!!.balance, 1e-9)
        // The main screen answers again: its progress overlay is gone.
        assertEquals(View.GONE, main.mProgressLinkedAccount!!.visibility)
    }

    @Test
    fun faucetTapsRotateThroughTheAdNetworksByPriority() {
        val (main, token) = home()
        val faucet = main.findViewById<View>(R.id.cardFaucet)
        faucet.performClick()
        waitUntil { standIn.server.userByToken(token)!!.balance == 5.0 }
        // The stored video-reword value moves from 1 to 2 across the two taps, while the balance
        // goes from 5.0 to 10.0.
        assertEquals(1, main.getSharedPreferences("myPrf", 0).getInt("video-reword", 0))
        faucet.performClick()
        waitUntil { standIn.server.userByToken(token)!!.balance == 10.0 }
        // The second tap went to the network with the next priority (Audience Network).
        assertEquals(2, main.getSharedPreferences("myPrf", 0).getInt("video-reword", 0))
    }

    @Test
    fun theHomeTeamStripLoadsTheNextPageOnScroll() {
        val token = standIn.server.signUp("Cid", "cid_miner", "cid@example.com")
        // The tests take the first sign-up as user 2, so these twelve become that user's team.
        repeat(12) { standIn.server.signUp("Member $it", "member_$it", "m$it@example.com", referrer = 2) }
        val main = startSignedIn(token)
        val team = { main.navHostFragment!!.childFragmentManager.fragments.first().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.listTeam) }
        // The first page is at least ten rows; two more wait on the server.
        waitUntil { (team().adapter?.itemCount ?: 0) >= 10 }
        layOut(main)
        // Scrolling to row 9, the tenth, reaches the end of the first page.
        team().smoothScrollToPosition(9)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The strip must grow to all twelve members once the next page loads.
        waitUntil { team().adapter!!.itemCount == 12 }
    }

    @Test
    fun walletOpensTheWalletDialog() {
        val (main, _) = home()
        main.findViewById<View>(R.id.clickGetWallet).performClick()
        waitUntil { main.dialog("HomeFragment") is WalletDialogFragment }
    }
}
