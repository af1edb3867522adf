/*
 * Tests EagleResetClient.cllPost against a JDK HttpServer on a free local port, which the base-URL
 * system property points to. /api/echo records the Authorization header and the decoded form body,
 * then replies with UTF-8 JSON that holds a non-ASCII name. /api/broken answers with status 500
 * and a plain body. The listener turns either callback into one string in result, and the tests
 * wait for that string on the main looper.
 */
package com.dalrerio.network.networking

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.dalrerio.network.waitUntil
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EagleResetClientTest {
    /**
     * Port 0 lets the system choose a port, which is read back from server.address when the base
     * URL is set.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Holds the last echo request as the Authorization header, a space, then the decoded form
     * body.
     */
    private var seen = ""
    private var result: String? = null

    private val listener = object : StringRequestListener {
        override fun onResponse(response: String?) {
            result = "body:$response"
        }

        override fun onError(anError: ANError?) {
            result = "error:${anError?.errorCode}:${anError?.errorBody}"
        }
    }

    @Before
    fun startServer() {
        server.createContext("/api/echo") { exchange ->
            seen = exchange.requestHeaders.getFirst("Authorization") + " " +
                URLDecoder.decode(String(exchange.requestBody.readBytes()), "UTF-8").trimEnd('&')
            // The declared length comes from the bytes rather than the characters: "ú" takes two
            // bytes in UTF-8, so the string's length would be one short.
            val body = """{"flag":1,"msg":"Lúcia","data":null}""".toByteArray(Charsets.UTF_8)
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/api/broken") { exchange ->
            val body = "down".toByteArray()
            exchange.sendResponseHeaders(500, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(EagleResetClient.BASE_URL_SETTING, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty(EagleResetClient.BASE_URL_SETTING)
    }

    @Test
    fun postsFormFieldsWithTheStoredTokenAndHandsBackTheReplyAsUtf8() {
        val context = RuntimeEnvironment.getApplication() as Context
        context.getSharedPreferences("myPrf", 0).edit().putString("token", "t-123").commit()
        // The test requires cllPost to return true, and the stored "token" value must arrive as
        // "Bearer t-123".
        assertTrue(EagleResetClient.cllPost(context, "api/echo", hashMapOf("currentPage" to "2"), listener))
        waitUntil { result != null }
        // The body must come back unchanged with "ú" intact, which needs the reply to be decoded
        // as UTF-8.
        assertEquals("body:{\"flag\":1,\"msg\":\"Lúcia\",\"data\":null}", result)
        assertEquals("Bearer t-123 currentPage=2", seen)
    }

    @Test
    fun anErrorStatusGoesToTheErrorPath() {
        val context = RuntimeEnvironment.getApplication() as Context
        EagleResetClient.cllPost(context, "api/broken", HashMap<String, String>(), listener)
        waitUntil { result != null }
        // A 500 reply reaches onError with the status as errorCode and "down" as errorBody.
        assertEquals("error:500:down", result)
    }
}
