/*
 * Sends form requests through one lazily built Volley queue to the base URL plus a path, and
 * reports each reply to a StringRequestListener. cllPost and callGet share send, which builds a
 * StringRequest. cllPostUpload builds its own multipart request. Both paths first check
 * connectivity and return false without queuing anything when offline. Otherwise they read the
 * saved token, send it as a bearer header, decode replies as UTF-8 and route failures through
 * errorListener. The queue lives in one field of this object, so every caller shares one cache
 * directory and one set of dispatcher threads.
 */
package com.dalrerio.network.networking

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.dalrerio.network.helper.AppConstant
import com.dalrerio.network.helper.Debug
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.UUID

/**
 * File-private, so EagleResponseHelper.kt in the same package can declare its own TAG without a
 * clash.
 */
private const val TAG = "EagleResetClient"

/**
 * Sends the app's requests: form fields posted to the base URL + path, with the login token, and the
 * reply body handed to the listener on the main thread.
 */
object EagleResetClient {
    /** The system property that points the client at another server than AppConstant.AppUrl.BaseUrl. */
    const val BASE_URL_SETTING = "eagle.base.url"

    /**
     * Null until the first request; queue() then creates and starts it once and reuses it
     * afterwards.
     */
    private var queue: RequestQueue? = null

    /**
     * The property is read on every call, so a new value applies to the next request. The path is
     * joined by plain concatenation, so either the base or the path must carry the slash.
     */
    fun baseUrl(): String = System.getProperty(BASE_URL_SETTING) ?: AppConstant.AppUrl.BaseUrl

    /**
     * Returns false when offline and never calls the listener in that case. True only means the
     * request was queued; the reply arrives later through the listener.
     */
    fun cllPost(
        context: Context, url: String, params: Map<out String?, Any?>, listener: StringRequestListener
    ): Boolean = send(context, Request.Method.POST, url, params, listener)

    /**
     * An empty map is passed because a GET carries no form body.
     */
    fun callGet(context: Context, url: String, listener: StringRequestListener): Boolean =
        send(context, Request.Method.GET, url, emptyMap<String, Any>(), listener)

    /**
     * Posts params and files together as one multipart/form-data body. Like cllPost, it returns
     * false with no callback when offline.
     */
    fun cllPostUpload(
        context: Context, url: String, params: Map<out String?, Any?>, listener: StringRequestListener,
        files: Map<String, File>
    ): Boolean {
        if (!isNetworkAccess(context)) return false
        val token = token(context)
        // Subclasses Request directly because StringRequest only writes a url-encoded body, which
        // cannot hold files. Errors reach the same errorListener as send.
        val request = object : Request<String>(Method.POST, baseUrl() + url, errorListener(listener)) {
            // A random UUID gives a boundary unlikely to occur inside field or file bytes. It is
            // fixed per request, so getBodyContentType and getBody name the same one.
            private val boundary = "----" + UUID.randomUUID().toString()

            override fun getHeaders(): MutableMap<String, String> = authHeaders(token)

            override fun getBodyContentType() = "multipart/form-data; boundary=$boundary"

            // Builds the whole body in memory each time Volley asks for it, reading every file
            // fully, so a large file costs its full size in heap. For a field a=1 and a file
            // f.png, the parts come out as: delimiter, disposition name="a", blank line, 1; then
            // delimiter, disposition name with filename="f.png" and an octet-stream type, blank
            // line, the file bytes; then the closing delimiter.
            override fun getBody(): ByteArray {
                val out = ByteArrayOutputStream()
                // Writes one part: delimiter, disposition header, filename and content type only
                // for files, a blank line, the raw bytes, then CRLF.
                fun part(name: String, fileName: String?, bytes: ByteArray) {
                    out.write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"".toByteArray())
                    if (fileName != null) {
                        out.write("; filename=\"$fileName\"\r\nContent-Type: application/octet-stream".toByteArray())
                    }
                    out.write("\r\n\r\n".toByteArray())
                    out.write(bytes)
                    out.write("\r\n".toByteArray())
                }
                // Text fields go first, then files, each in map iteration order. Null keys were
                // already dropped by formFields.
                formFields(params).forEach { (key, value) -> part(key, null, value.toByteArray(StandardCharsets.UTF_8)) }
                files.forEach { (key, file) -> part(key, file.name, file.readBytes()) }
                // Two trailing dashes on the delimiter mark the end of the multipart body.
                out.write("--$boundary--\r\n".toByteArray())
                return out.toByteArray()
            }

            override fun parseNetworkResponse(response: NetworkResponse): Response<String> = utf8(response)

            // Volley's default delivery runs this on the main thread, as with send's
            // Response.Listener.
            override fun deliverResponse(response: String) = listener.onResponse(response)
        }
        // Queuing is asynchronous, so the method returns before any reply exists.
        queue(context).add(request)
        return true
    }

    /**
     * True only when a ConnectivityManager exists and its active network reports connected. A null
     * service or no active network gives false. A connected network does not prove the server can
     * be reached.
     */
    fun isNetworkAccess(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /**
     * Old devices (API 21 and below) lack current TLS; Google Play services installs a newer
     * security provider for the app's requests.
     */
    fun updateAndroidSecurityProvider(activity: Activity) {
        try {
            com.google.android.gms.security.ProviderInstaller.installIfNeeded(activity)
        } catch (e: Exception) {
            // Failures are only logged, so requests still go out using the device's existing
            // provider.
            Debug.e(TAG, "security provider: ${e.message}")
        }
    }

    /**
     * Shared by cllPost and callGet. The token is read once, before queuing, so Volley retries
     * reuse that same value.
     */
    private fun send(
        context: Context, method: Int, url: String, params: Map<out String?, Any?>, listener: StringRequestListener
    ): Boolean {
        if (!isNetworkAccess(context)) return false
        val token = token(context)
        // On success the listener receives the body text exactly as utf8 decoded it.
        val request = object : StringRequest(method, baseUrl() + url, Response.Listener { listener.onResponse(it) },
            errorListener(listener)) {
            override fun getHeaders(): MutableMap<String, String> = authHeaders(token)

            // Volley url-encodes these fields into the POST body.
            override fun getParams(): MutableMap<String, String> = formFields(params)

            override fun parseNetworkResponse(response: NetworkResponse): Response<String> = utf8(response)
        }
        queue(context).add(request)
        return true
    }

    // Built by hand rather than with Volley.newRequestQueue, whose legacy branch needs Apache's
    // HttpClient, which current Android no longer has.
    private fun queue(context: Context): RequestQueue = queue
        ?: RequestQueue(DiskBasedCache(File(context.cacheDir, "volley")), BasicNetwork(HurlStack()))
            .also { it.start(); queue = it }

    // The token is read at call time: the login screens save it just before their next request.
    private fun token(context: Context): String =
        context.getSharedPreferences(AppConstant.AppConstant.MY_PRF, Context.MODE_PRIVATE)
            .getString(AppConstant.AppConstant.MY_TOKEN, "") ?: ""

    // Replies are UTF-8 whether or not they name a charset.
    private fun utf8(response: NetworkResponse): Response<String> =
        Response.success(String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response))

    /**
     * With no saved token, token() returns an empty string, and then no Authorization header is
     * sent at all rather than a bare "Bearer ".
     */
    private fun authHeaders(token: String): MutableMap<String, String> =
        if (token.isEmpty()) HashMap() else hashMapOf("Authorization" to "Bearer $token")

    /**
     * Null keys are dropped, null values become empty strings and every other value uses toString.
     * For example, id to 7, note to null and null to 1 give {id=7, note=}.
     */
    private fun formFields(params: Map<out String?, Any?>): MutableMap<String, String> {
        val fields = HashMap<String, String>()
        params.forEach { (key, value) -> if (key != null) fields[key] = value?.toString() ?: "" }
        return fields
    }

    /**
     * Listeners that extend EagleResponseHelper get the raw VolleyError through onErrorVolley. Any
     * other listener gets an ANError built from it.
     */
    private fun errorListener(listener: StringRequestListener) = Response.ErrorListener { error: VolleyError ->
        Debug.e(TAG, error.toString())
        if (listener is EagleResponseHelper) {
            listener.onErrorVolley(error)
        } else {
            // 0 when no HTTP response came back, as with a timeout or a lost connection.
            val status = error.networkResponse?.statusCode ?: 0
            // Stays null when there was no response body.
            val body = error.networkResponse?.data?.let { String(it, StandardCharsets.UTF_8) }
            listener.onError(ANError(status, body, error.message ?: error.toString(), error))
        }
    }
}
