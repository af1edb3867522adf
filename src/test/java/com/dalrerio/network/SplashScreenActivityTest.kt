/*
 * Checks that SplashScreenActivity can be created, started and resumed under Robolectric, and that
 * it is still not finishing after the main looper has run its pending work.
 */
package com.dalrerio.network

import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    @Test
    fun launchesAndShowsItsScreen() {
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.get().isFinishing)
    }
}
