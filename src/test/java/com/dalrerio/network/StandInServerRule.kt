package com.dalrerio.network

import com.dalrerio.network.networking.EagleResetClient
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import standin.PusherServer
import standin.StandInServer

/** Runs the stand-in server (and its Pusher server) on this machine and points the app at it. */
class StandInServerRule : ExternalResource() {
    lateinit var pusher: PusherServer
    lateinit var server: StandInServer

    override fun before() {
        pusher = PusherServer().also { it.start() }
        server = StandInServer(0, pusher).start()
        System.setProperty(EagleResetClient.BASE_URL_SETTING, "http://127.0.0.1:${server.port}/")
        System.setProperty("pusher.host", "127.0.0.1")
        System.setProperty("pusher.port", pusher.port.toString())
    }

    /** Another user's request, as their phone would send it. */
    fun post(token: String, path: String, fields: String): String {
        val c = URL("http://127.0.0.1:${server.port}/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(fields.toByteArray()) }
        // Any status other than 200 fails the calling test here, so callers only ever get a
        // successful reply body.
        assertEquals(200, c.responseCode)
        return c.inputStream.use { String(it.readBytes()) }
    }

    override fun after() {
        server.stop()
        pusher.stop()
        // Only the base URL property is cleared; "pusher.host" and "pusher.port" stay set until
        // the next test's before() overwrites them.
        System.clearProperty(EagleResetClient.BASE_URL_SETTING)
    }
}
