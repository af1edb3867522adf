/*
 * Tests how EagleResponseHelper routes a server reply by its JSON "flag", and how it reports empty
 * bodies and transport failures. A helper built without a screen records each onSuccess and
 * onError call as a string in calls. The flag-13 test builds a helper on a themed activity instead
 * and checks that a dialog opens rather than a callback.
 */
package com.dalrerio.network.networking

import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.androidnetworking.error.ANError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EagleResponseHelperTest {
    private val calls = mutableListOf<String>()

    /**
     * Passing null gives a helper with no screen, so every outcome must arrive through the two
     * callbacks.
     */
    private val helper = object : EagleResponseHelper(null) {
        override fun onSuccess(response: String) {
            calls.add("success")
        }

        override fun onError(flag: Int, errorMsg: String) {
            calls.add("$flag:$errorMsg")
        }
    }

    /**
     * msg and data are inserted into the JSON unquoted, so data can be null or a JSON array.
     */
    private fun reply(flag: Int, msg: String = "m", data: String = "null") =
        helper.onResponse("""{"flag":$flag,"msg":"$msg","data":$data}""")

    @Test
    fun routesEachServerFlag() {
        reply(1)
        listOf(0, 3, 4, 5).forEach { reply(it, "error $it") }
        reply(2, data = """["Name required","Email invalid"]""")
        reply(8, "ignored")
        reply(13, "update")
        reply(6)
        // Expected: 1 succeeds, and 0, 3, 4 and 5 pass their msg. Flag 2 joins the data array with
        // ", ". Flag 8 reports "Unauthorized Token" in place of its msg, 13 passes its msg, and
        // flag 6 adds no call at all.
        assertEquals(
            listOf("success", "0:error 0", "3:error 3", "4:error 4", "5:error 5", "2:Name required, Email invalid",
                "8:Unauthorized Token", "13:update"),
            calls
        )
    }

    @Test
    fun aForcedUpdateShowsTheUpdateDialogOnAScreen() {
        val activity = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java)
            .also { it.get().setTheme(com.dalrerio.network.R.style.AppTheme) }.setup().get()
        val onScreen = object : EagleResponseHelper(activity) {
            override fun onSuccess(response: String) { calls.add("success") }
            override fun onError(flag: Int, errorMsg: String) { calls.add("$flag:$errorMsg") }
        }
        onScreen.onResponse("""{"flag":13,"msg":"Please update","data":null}""")
        // With an activity, flag 13 calls neither callback.
        assertEquals(emptyList<String>(), calls)
        assertEquals(true, org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing)
    }

    @Test
    fun emptyBodyAndTransportErrorsReportMinusOneOrTheirText() {
        helper.onResponse("")
        helper.onResponse(null)
        helper.onResponse("Server Error")
        helper.onError(ANError(500, "body", "Server down", null))
        helper.onError(ANError(0, null, null, null))
        helper.onErrorVolley(NoConnectionError())
        helper.onErrorVolley(TimeoutError())
        helper.onErrorVolley(VolleyError("refused"))
        // An empty, null or non-JSON body each give -1 with an empty message. An ANError passes
        // its detail text, here "Server down" or empty, with -1. NoConnectionError and
        // TimeoutError give 0 with fixed texts, and any other VolleyError passes its message with
        // -1.
        assertEquals(
            listOf("-1:", "-1:", "-1:", "-1:Server down", "-1:", "0:Your device is not connected to the internet.",
                "0:Your connection has timed out, please try again", "-1:refused"),
            calls
        )
    }
}
