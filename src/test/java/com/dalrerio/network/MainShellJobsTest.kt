package com.dalrerio.network

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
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
        waitUntil { main.getSharedPreferences("myPrf", 0).getInt("my-id", -1) != -1 }
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        for (tab in listOf(R.id.navigation_history, R.id.navigation_team, R.id.navigation_profile, R.id.navigation_home)) {
            nav.selectedItemId = tab
            waitUntil { main.navHostFragment!!.navController.currentDestination!!.id == tab }
        }
        assertEquals("bob_miner", main.getSharedPreferences("myPrf", 0).getString("user_name", ""))
    }
}
