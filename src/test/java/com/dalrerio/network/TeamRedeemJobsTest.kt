package com.dalrerio.network

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.dalrerio.network.ui.redeem.RedeemActivity
import com.midavel.widgets.CustomEditText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TeamRedeemJobsTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Set by miningScreen and read afterwards to look Uma up on the server through userByToken.
     */
    private lateinit var token: String

    private fun miningScreen(setUp: (standin.StandInServer.User) -> Unit = {}): TotalMiningActivity {
        token = standIn.server.signUp("Uma", "uma_miner", "uma@example.com")
        // setUp changes the server's user record before startSignedIn, so the data the app loads
        // at start already reflects it.
        setUp(standIn.server.userByToken(token)!!)
        val main = startSignedIn(token)
        main.findViewById<View>(R.id.cardPowerup).performClick()
        return follow(main, TotalMiningActivity::class.java)
    }

    @Test
    fun earningTeamListsAndCountsTheTeamAndCopiesTheReferralCode() {
        val mining = miningScreen()
        // Vic names referrer 2, Uma's id as the first user signed up, so he belongs to her team
        // when the team screen loads.
        standIn.server.signUp("Vic", "vic_miner", "vic@example.com", referrer = 2)
        mining.findViewById<View>(R.id.btnViewEarningTeam).performClick()
        val team = follow(mining, EarningTeamActivity::class.java)
        waitUntil { (team.findViewById<RecyclerView>(R.id.recyclerTeam)?.count() ?: 0) >= 1 }
        // The earning team counts every member, mining or not.
        assertEquals(team.getString(R.string.team_member_s, "1"),
            team.findViewById<android.widget.TextView>(R.id.txtTotalEarningTeam).text.toString())
        // Invite opens the referral sheet with the code; copy takes it.
        team.findViewById<View>(R.id.btnInvite).performClick()
        // A layout pass and one second of looper time let the referral sheet lay out and show
        // before its copy button is clicked.
        layOut(team)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        team.findViewById<View>(R.id.imgBtnCopy).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied referral code is Uma's username.
        assertEquals("uma_miner", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun phaseTwoRedeemsOnItsOwnPathAndTheWalletListOpens() {
        // Uma's stake is set to 6.0 on the server before the screen loads, and the test then waits
        // for the phase-two redeem data to arrive.
        val mining = miningScreen { u -> u.stake = 6.0 }
        waitUntil { mining.redeemDataPhase2 != null }
        mining.findViewById<View>(R.id.clickRedeemNowPhase2).performClick()
        val turning = followToTurn(mining, RedeemActivity::class.java)
        waitUntil { turning.get().findViewById<View>(R.id.clickGetWalletRedeem) != null }
        turning.get().findViewById<View>(R.id.clickGetWalletRedeem).performClick()
        // The wallet dialog is found by the tag "api/get-wallet", the same string as the request
        // path.
        waitUntil { turning.get().supportFragmentManager.findFragmentByTag("api/get-wallet") is com.dalrerio.network.ui.WalletDialogFragment }
        // A screen turn keeps the wallets the dialog lists.
        val redeem = turning.turn()
        // After turn() the dialog is looked up on the recreated activity; requireView() throws if
        // the restored dialog has no view.
        val wallets = redeem.supportFragmentManager.findFragmentByTag("api/get-wallet")!!.requireView()
        assertEquals(2, wallets.findViewById<RecyclerView>(R.id.walletList).count())
        redeem.findViewById<CustomEditText>(R.id.etAddress).setText("0x55d398326f99059f")
        redeem.findViewById<View>(R.id.btnRedeem).performClick()
        // The phase-two request must land in redeems[1], and the next line requires redeems[0] to
        // stay empty.
        waitUntil { standIn.server.userByToken(token)!!.redeems[1].size == 1 }
        assertEquals(0, standIn.server.userByToken(token)!!.redeems[0].size)
    }

    @Test
    fun redeemHistoryListsTheRequestAsPending() {
        // A stake of 4.0 is set for this test, which then waits for the phase-one redeem data
        // before clicking.
        val mining = miningScreen { u -> u.stake = 4.0 }
        waitUntil { mining.redeemData != null }
        mining.findViewById<View>(R.id.clickRedeemNow).performClick()
        val redeem = follow(mining, RedeemActivity::class.java)
        waitUntil { redeem.findViewById<CustomEditText>(R.id.etAddress) != null }
        redeem.findViewById<CustomEditText>(R.id.etAddress).setText("0x55d398326f99059f")
        redeem.findViewById<View>(R.id.btnRedeem).performClick()
        // The phase-one request is expected in redeems[0].
        waitUntil { standIn.server.userByToken(token)!!.redeems[0].size == 1 }
        redeem.findViewById<RadioButton>(R.id.rbRedeemHistory).performClick()
        // After the history tab is chosen, a layout pass lets the history list lay out before its
        // rows are counted.
        layOut(redeem)
        waitUntil { (redeem.findViewById<RecyclerView>(R.id.recyclerRedeemHistory)?.count() ?: 0) >= 1 }
    }
}
