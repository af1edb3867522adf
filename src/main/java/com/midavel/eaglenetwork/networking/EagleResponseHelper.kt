/*
 * Turns raw network callbacks into two subclass hooks, onError(flag, message) and
 * onSuccess(response). Errors from the networking library and from Volley are reported as flag -1.
 * String bodies are parsed with Gson into ResponseModel.Request, and its flag picks the outcome: 1
 * passes the raw body to onSuccess, 0, 3, 4 and 5 forward the server message, 2 joins the data
 * list, and 8 sends a fixed token message. An empty body or unparsable JSON becomes flag -1 with
 * an empty message, and flags not listed call neither hook.
 */
package com.midavel.eaglenetwork.networking

import android.content.Context
import com.android.volley.VolleyError
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.model.ResponseModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

private const val TAG = "EagleResponseHelper"

abstract class EagleResponseHelper(var context: Context?) : StringRequestListener {

    /**
     * Forwards errorDetail when it is non-empty, otherwise an empty message.
     */
    override fun onError(anError: ANError?) {
        Debug.e(TAG, anError?.errorBody.toString())
        anError?.errorBody.toString().also { println(it) }
        try {
            if (anError?.errorDetail != null && anError.errorDetail?.isNotEmpty() == true && anError.errorDetail != "") {
                onError(-1, anError.errorDetail!!)
            } else
                onError(-1, "")
        } catch (e: Exception) {
            // Reached if the subclass's onError throws; a null exception message becomes the text
            // "null", so only an empty message is dropped.
            if (e.message.toString() != "") {
                onError(-1, e.message.toString())
            }
        }
    }

    /**
     * Same mapping for Volley errors, using the error's message text.
     */
    fun onErrorVolley(error: VolleyError) {
        Debug.e(TAG, error.message.toString())
        try {
            if (error.message != null && error.message?.isNotEmpty() == true && error.message != "") {
                onError(-1, error.message!!)
            } else
                onError(-1, "")
        } catch (e: Exception) {
            if (e.message.toString() != "") {
                onError(-1, e.message.toString())
            }
        }
    }

    override fun onResponse(response: String?) {
        Debug.i(TAG, response.toString())
        // Malformed JSON yields null here instead of throwing, so it falls into the -1 branch
        // below.
        val loginModel: ResponseModel.Request? = try {
            Gson().fromJson(response, ResponseModel.Request::class.java)
        } catch (e: JsonSyntaxException) {
            Debug.e(TAG, e.message.toString())
            null
        }

        if (response.isNullOrEmpty() || loginModel == null) {
            onError(-1, "")
        } else when (loginModel.flag) {
            0 -> {
                onError(0, loginModel.msg)
            }
            1 -> {
                onSuccess(response)
            }
            2 -> {
                try {
                    var mgs = ""
                    // If data is not a List, the cast throws, the generic catch prints it, and
                    // neither hook is called; for ["a","b"] the loop builds "a, b, " and the trim
                    // below leaves "a, b".
                    val response = loginModel.data as List<*>
                    // Join the validation messages into one comma-separated string
                    for (item in response) {
                        mgs += "$item, "
                    }
                    if (mgs.endsWith(", ")) {
                        mgs = mgs.substring(0, mgs.length - 2)
                    }

                    onError(2, mgs)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            3 -> {
                onError(3, loginModel.msg)
            }

            4 -> {
                onError(4, loginModel.msg)
            }

            5 -> {
                onError(5, loginModel.msg)
            }
            //Token Expired
            8 ->
                onError(
                    8,
                    "Unauthorized Token"
                )
        }
    }

    protected abstract fun onError(flag: Int, errorMsg: String)

    protected abstract fun onSuccess(response: String)


}
