package com.dalrerio.network

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainShellJobsTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun signedInStartOpensTheDashboardAndTheTabs() {
        val main = startSignedIn(standIn.server.signUp("Bob", "bob_miner", "bob@example.com"))
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        // Home is selected last, after the other three tabs, so the loop ends on it. Each
        // selection waits for the nav controller's destination to match before the next tab is
        // chosen.
        for (tab in listOf(R.id.navigation_history, R.id.navigation_team, R.id.navigation_profile, R.id.navigation_home)) {
            nav.selectedItemId = tab
            waitUntil { main.navHostFragment!!.navController.currentDestination!!.id == tab }
        }
        // The stored name is the username "bob_miner", not the display name "Bob".
        assertEquals("bob_miner", main.getSharedPreferences("myPrf", 0).getString("user_name", ""))
    }

    @Test
    fun theReferralSheetSharesTheCodeAndTheLinksOpenTheirPages() {
        val main = startSignedIn(standIn.server.signUp("Bob", "bob_miner", "bob@example.com"))
        main.findViewById<View>(R.id.btnShareCode).performClick()
        // The share button starts a chooser. The text being shared rides inside it as
        // EXTRA_INTENT, and it must carry the username in upper case.
        val chooser = shadowOf(main).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("BOB_MINER"))
        main.findViewById<View>(R.id.lblTcClick).performClick()
        val terms = follow(main, LoadAboutUsDataActivity::class.java)
        assertEquals(main.getString(R.string.link_terms_and_conditions), terms.intent.getStringExtra("urlData"))
        main.findViewById<View>(R.id.lblPPClick).performClick()
        val privacy = follow(main, LoadAboutUsDataActivity::class.java)
        assertEquals(main.getString(R.string.link_privacy_policy), privacy.intent.getStringExtra("urlData"))
    }
}
