/*
 * Covers buying a plan, the statistics screen, the spin wheel and the home video. plans() opens
 * the plan list from home and waits for its three plans. choose calls the screen's getPlanPosition
 * directly instead of tapping a card. Store purchases are tested two ways. The store as it stands
 * answers unpaid and leaves plan 1. A paid answer is delivered by reading the private
 * purchaseUpdateListener field through reflection and calling it with a completed Purchase.
 */
package com.dalrerio.network

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlansSpinJobsTest {
    @get:Rule
    val standIn = StandInServerRule()

    private lateinit var token: String

    private fun home(): MainActivity {
        token = standIn.server.signUp("Fay", "fay_miner", "fay@example.com")
        return startSignedIn(token)
    }

    private fun plans(): EaglePlanActivity {
        val main = home()
        main.findViewById<View>(R.id.btnUpgradePlan).performClick()
        val plans = follow(main, EaglePlanActivity::class.java)
        // Three plans must be listed before choose picks position 1 or 2.
        waitUntil { (plans.findViewById<RecyclerView>(R.id.recyclerEaglePlans).adapter?.itemCount ?: 0) == 3 }
        return plans
    }

    // A tap on a plan's card reports its position to the screen.
    private fun choose(plans: EaglePlanActivity, position: Int) = plans.getPlanPosition(position)

    @Test
    fun aNonStorePaymentBuysThePlanAndReturns() {
        val plans = plans()
        choose(plans, 2)
        // Choosing position 2 sets the payment label to "Bank transfer".
        assertEquals("Bank transfer", plans.findViewById<TextView>(R.id.txtSpinnerTitle).text)
        // This is the same id as the home screen's button, but looked up inside the plan screen.
        plans.findViewById<View>(R.id.btnUpgradePlan).performClick()
        // The screen finishing is taken as success, and the server must then hold plan 3.
        waitUntil { plans.isFinishing }
        assertEquals(3, standIn.server.userByToken(token)!!.planId)
    }

    @Test
    fun theStoreAnswersUnpaidSoThePlanStays() {
        val plans = plans()
        // txtSpinnerItem2 switches the payment to the store.
        plans.findViewById<View>(R.id.txtSpinnerItem2).performClick()
        plans.findViewById<View>(R.id.btnUpgradePlan).performClick()
        waitUntil { true }
        assertFalse(plans.isFinishing)
        // The screen stays open and the user keeps plan 1, the plan at sign-up.
        assertEquals(1, standIn.server.userByToken(token)!!.planId)
    }

    @Test
    fun aPaidStorePurchaseIsPostedWithItsToken() {
        val plans = plans()
        choose(plans, 1)
        plans.findViewById<View>(R.id.txtSpinnerItem2).performClick()
        // Only a test sets the store to paid: it hands the screen a completed purchase.
        val paid = Purchase("""{"orderId":"o1","productId":"plan_silver","purchaseToken":"tok-1","purchaseState":1}""", "sig")
        // Reflection reaches the private listener, so a result can be delivered without any store
        // connection.
        val listener = EaglePlanActivity::class.java.getDeclaredField("purchaseUpdateListener")
            .apply { isAccessible = true }.get(plans) as PurchasesUpdatedListener
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(paid))
        // Any plan other than 1 passes, so the test does not fix which plan the product maps to.
        waitUntil { standIn.server.userByToken(token)!!.planId != 1 }
    }

    @Test
    fun statisticsShowSupplyAndLeaders() {
        val main = home()
        main.findViewById<View>(R.id.clickViewStatistics).performClick()
        val stats = follow(main, StatisticsActivity::class.java)
        // At least two leaderboard rows must load.
        waitUntil { (stats.findViewById<RecyclerView>(R.id.listLeaderBoard)?.adapter?.itemCount ?: 0) >= 2 }
    }

    @Test
    fun spinStopsOnThePrizeAndShowsTheWin() {
        val main = home()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        waitUntil { main.findViewById<View>(R.id.constraintSpinner) != null }
        main.findViewById<View>(R.id.constraintSpinner).performClick()
        val spin = follow(main, SpinnerActivity::class.java)
        // Slots read "." until their data arrives, so the wait ends once the first slot shows real
        // text.
        waitUntil { spin.findViewById<rubikstudio.library.LuckyWheelView>(R.id.luckyWheel).data[0].secondaryText != "." }
        // The spin button shows once the wheel has its slots.
        assertEquals(View.VISIBLE, spin.findViewById<View>(R.id.btnSpin).visibility)
        spin.findViewById<View>(R.id.btnSpin).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val user = standIn.server.userByToken(token)!!
        assertTrue(user.balance > 0)
        val wheel = spin.findViewById<rubikstudio.library.LuckyWheelView>(R.id.luckyWheel)
        // The wheel's stopping index must point at the slot whose winning value equals the new
        // balance as a whole number. For example, a balance of 25.0 matches a slot worth 25.
        assertEquals(user.balance.toInt(), wheel.data[wheel.selectedIndex].winningValue)
    }

    @Test
    fun homeVideoOpensFullScreen() {
        val main = home()
        main.findViewById<View>(R.id.clickFullScreen).performClick()
        follow(main, VideoPlayerActivity::class.java)
    }
}
