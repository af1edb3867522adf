package com.dalrerio.network

import com.dalrerio.network.networking.EagleResetClient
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

    override fun after() {
        server.stop()
        pusher.stop()
        System.clearProperty(EagleResetClient.BASE_URL_SETTING)
    }
}
