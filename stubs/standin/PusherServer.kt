/*
 * Stand-in for the Pusher service that the chat screen subscribes to: a local websocket server that
 * speaks Pusher's client protocol as far as the app's client needs it: the connection is
 * established with a socket id, channels are subscribed (presence channels too, without checking
 * their auth), pings get pongs, and trigger() sends an event to every subscriber of a channel.
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

class PusherServer(port: Int = 0) : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
    private val gson = Gson()
    private val subscribers = ConcurrentHashMap<String, MutableSet<WebSocket>>()
    private val sockets = AtomicInteger()
    private val started = CountDownLatch(1)

    init {
        isReuseAddr = true
    }

    override fun start() {
        super.start()
        started.await()
    }

    override fun onStart() = started.countDown()

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        val socketId = "${sockets.incrementAndGet()}.${System.nanoTime() % 1_000_000}"
        send(conn, "pusher:connection_established", null, gson.toJson(mapOf("socket_id" to socketId, "activity_timeout" to 120)))
    }

    override fun onMessage(conn: WebSocket, message: String) {
        val json = JsonParser.parseString(message).asJsonObject
        val data = json.get("data")?.let { if (it.isJsonPrimitive) JsonParser.parseString(it.asString) else it } as? JsonObject
        when (json.get("event")?.asString) {
            "pusher:subscribe" -> {
                val channel = data?.get("channel")?.asString ?: return
                subscribers.getOrPut(channel) { ConcurrentHashMap.newKeySet() }.add(conn)
                val reply = if (channel.startsWith("presence-")) {
                    gson.toJson(mapOf("presence" to mapOf("ids" to emptyList<String>(), "hash" to emptyMap<String, Any>(), "count" to 0)))
                } else "{}"
                send(conn, "pusher_internal:subscription_succeeded", channel, reply)
            }
            "pusher:unsubscribe" -> data?.get("channel")?.asString?.let { subscribers[it]?.remove(conn) }
            "pusher:ping" -> send(conn, "pusher:pong", null, "{}")
        }
    }

    /** Sends an event with its JSON data to everyone subscribed to the channel. */
    fun trigger(channel: String, event: String, data: String) {
        subscribers[channel]?.filter { it.isOpen }?.forEach { send(it, event, channel, data) }
    }

    fun subscriberCount(channel: String): Int = subscribers[channel]?.count { it.isOpen } ?: 0

    private fun send(conn: WebSocket, event: String, channel: String?, data: String) {
        val frame = mutableMapOf<String, Any>("event" to event, "data" to data)
        if (channel != null) frame["channel"] = channel
        conn.send(gson.toJson(frame))
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
        subscribers.values.forEach { it.remove(conn) }
    }

    override fun onError(conn: WebSocket?, ex: Exception) {
        if (conn == null) started.countDown()
        ex.printStackTrace()
    }
}
