/*
 * Waits for the splash screen either to start another activity or to finish. When the splash
 * started one, it builds that activity from the started intent; otherwise the splash itself is
 * what gets reported. It then collects the texts of visible views depth-first and draws the decor
 * view into an ARGB_8888 bitmap. The bitmap is written at full PNG quality before the results are
 * printed.
 */
package com.dalrerio.network

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): Robolectric is the app's host here. It starts the stand-in
 * server, launches SplashScreenActivity, follows the screen it opens, and reports what a person
 * would see: the activity, its visible texts and a screenshot (target/start-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun start() {
        var activity: android.app.Activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Allows up to thirty seconds; either outcome ends the wait, and a finishing splash with
        // no started intent leaves the splash as the reported screen.
        waitUntil(30) { shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing }
        // nextStartedActivity takes the intent that peekNextStartedActivity only inspected; the
        // class is loaded by its component name, so whichever screen the splash chose gets built.
        shadowOf(activity).nextStartedActivity?.let { next ->
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next)
                .setup().get()
        }
        // With a condition that is always true, this idles the main looper once and returns,
        // letting the new activity's posted work run before its views are read.
        waitUntil { true }
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            // A view that is not VISIBLE is skipped together with all of its children, so texts
            // inside hidden containers are not reported.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        // createBitmap rejects a width or height of zero, so a decor view that was never laid out
        // (width 0) still gets a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen reached: ${activity.javaClass.simpleName}")
        println("Visible texts: $texts")
        println("Screenshot: ${file.absolutePath}")
    }
}
