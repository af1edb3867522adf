/*
 * Turns reply bodies and transport failures into two callbacks that subclasses implement:
 * onSuccess with the raw body, and onError with a numeric flag and a message. onResponse parses
 * the body as a ResponseModel.Request and branches on its flag. onError(ANError) and onErrorVolley
 * turn failures into flag -1 or 0. EagleResetClient checks whether a listener is of this type and,
 * if so, hands Volley errors to onErrorVolley instead of building an ANError. The optional context
 * is used only to show the force-download dialog for flag 13.
 */
package com.dalrerio.network.networking

import android.content.Context
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.ResponseModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.ConnectException

private const val TAG = "EagleResponseHelper"

abstract class EagleResponseHelper(private val context: Context?) : StringRequestListener {

    override fun onResponse(response: String?) {
        Debug.i(TAG, response.toString())
        // Invalid JSON yields null here, which leads to the onError(-1, "") branch below.
        val responseInfo = try {
            Gson().fromJson(response, ResponseModel.Request::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
        var msg = ""
        // A callback needs all three: a non-null body, a non-empty body and a successful parse.
        // Flags not listed below, such as 6 or 7, produce no callback at all.
        if (response != null && response.isNotEmpty() && responseInfo != null) {
            when (responseInfo.flag) {
                0 -> onError(0, responseInfo.msg)
                // onSuccess gets the whole body rather than the parsed model, so subclasses parse
                // it again into their own type.
                1 -> onSuccess(response)
                // For flag 2, data is read as a list of messages; for example ["a", "b"] becomes
                // "a, b". If data is not a list, the cast throws, the catch below takes it, and no
                // callback fires.
                2 -> {
                    try {
                        // Join the validation messages into one comma-separated string
                        for (data in responseInfo.data as List<*>) {
                            msg += data.toString() + ", "
                        }
                        //if message has a comma at the end, we remove it.
                        if (msg.endsWith(", ")) msg = msg.substring(0, msg.length - 2)
                        onError(2, msg)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                3 -> onError(3, responseInfo.msg)
                4 -> onError(4, responseInfo.msg)
                5 -> onError(5, responseInfo.msg)
                // For flag 8, the server's msg is ignored and a fixed text is sent instead.
                8 -> onError(8, "Unauthorized Token")
                // With a context, the dialog is shown and no onError fires. Without one, the
                // subclass receives flag 13.
                13 -> if (context != null) {
                    MyUtils.showForceDownloadDialog(context, responseInfo.msg)
                } else onError(13, responseInfo.msg)
            }
        } else {
            onError(-1, "")
        }
    }

    /**
     * Every outcome here reports flag -1. The ANError's errorDetail becomes the message when it is
     * present.
     */
    override fun onError(anError: ANError?) {

        Debug.e(TAG, anError?.errorBody.toString())
        // toString on a null body gives the text "null", so this value is never null.
        val value = anError?.errorBody.toString()
        println(value)

        try {
            // A null error, a null detail and an empty detail all give an empty message.
            if (anError?.errorDetail == null || anError.errorDetail == "" || anError.errorDetail?.isEmpty() == true) {
                onError(-1, "")
            } else {
                onError(-1, anError.errorDetail!!)
            }
        } catch (e: Exception) {
            if (e.message.toString() != "") {
                onError(-1, e.message.toString())
            }
        }
    }

    /**
     * With no message, the error's type picks a fixed text sent with flag 0, or flag -1 with empty
     * text for any other type. When Volley supplies a message, that text is passed on with flag
     * -1.
     */
    fun onErrorVolley(error: VolleyError) {
        Debug.e(TAG, error.message.toString())
        try {
            if (error.message == null || error.message == "" || error.message?.isEmpty() == true) {
                when (error) {
                    is NetworkError -> onError(
                        0,
                        "Your device is not connected to the internet.".toString()
                    )
                    is NoConnectionError -> onError(
                        0,
                        "Your device is not connected to the internet.".toString()
                    )
                    is ConnectException -> onError(0, "Failed to connect".toString())
                    is TimeoutError -> onError(
                        0,
                        "Your connection has timed out, please try again".toString()
                    )
                    else -> {
                        onError(-1, "")
                    }
                }
            } else {
                if (error is IOException){
                    onError(
                        0,
                        "Please try again..".toString()
                    )
                }else {
                    onError(-1, error.message!!)
                }
            }
        } catch (e: Exception) {
            if (e.message.toString() != "") {
                onError(-1, e.message.toString())
            }
        }
    }

    protected abstract fun onSuccess(response: String)

    /**
     * flag is the server's flag (0, 2, 3, 4, 5, 8 or 13), or -1 or 0 for local failures. errorMsg
     * may be empty.
     */
    protected abstract fun onError(flag: Int, errorMsg: String)
}
