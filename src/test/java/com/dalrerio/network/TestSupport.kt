package com.dalrerio.network

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds: replies from a server on this machine arrive on it. */
fun waitUntil(seconds: Int = 20, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("Timed out waiting")
}

/**
 * A signed-in user's start: the splash loads the dashboard and opens MainActivity with it, as the
 * program does on a later launch. Returns once the user's id has been stored.
 */
fun startSignedIn(token: String): MainActivity {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    app.getSharedPreferences("myPrf", 0).edit().putString("token", token).putInt("my-login", 1).commit()
    val splash = org.robolectric.Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
    var next: android.content.Intent? = null
    waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
    org.junit.Assert.assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    return org.robolectric.Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        .also { waitUntil { app.getSharedPreferences("myPrf", 0).getInt("my-id", -1) != -1 } }
}

/** Opens the screen that [from] started, as the system would, and returns it. */
fun <T : android.app.Activity> follow(from: android.app.Activity, expected: Class<T>): T = followToTurn(from, expected).get()

/** As [follow], with the controller that turns the screen, so that the system recreates it. */
fun <T : android.app.Activity> followToTurn(from: android.app.Activity, expected: Class<T>): org.robolectric.android.controller.ActivityController<T> {
    var next: android.content.Intent? = null
    waitUntil { shadowOf(from).nextStartedActivity?.also { next = it } != null }
    org.junit.Assert.assertEquals(expected.name, next!!.component!!.className)
    return org.robolectric.Robolectric.buildActivity(expected, next).setup().also { asVisualContext(it.get()); layOut(it.get()) }
}

/** A screen turn: the system saves the screen, destroys it and creates it anew from what it saved. */
fun <T : android.app.Activity> org.robolectric.android.controller.ActivityController<T>.turn(): T =
    recreate().get().also(::asVisualContext).also(::layOut)

/** A frame's layout pass, which a device runs before the screen's posted work. */
fun layOut(activity: android.app.Activity) {
    val root = activity.window.decorView
    root.measure(
        android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY)
    )
    root.layout(0, 0, 1080, 1920)
}

/**
 * On a device an activity's context belongs to a display; the host here leaves that mark off, so
 * Activity.getDisplay() would throw. This sets it as the system would.
 */
fun asVisualContext(activity: android.app.Activity) {
    val impl = Class.forName("android.app.ContextImpl")
    var base: android.content.Context = activity
    while (base is android.content.ContextWrapper) base = base.baseContext
    val type = impl.getDeclaredField("CONTEXT_TYPE_ACTIVITY").apply { isAccessible = true }.getInt(null)
    impl.getDeclaredField("mContextType").apply { isAccessible = true }.setInt(base, type)
}

/** The rows a list shows, none while it has no adapter. */
fun androidx.recyclerview.widget.RecyclerView.count() = adapter?.itemCount ?: 0
