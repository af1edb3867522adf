/*
 * Wraps the splash call's JSON reply: a message text, an integer flag and the SplashData payload,
 * all nullable.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SplashResponse(
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("data") val data : SplashData? = null
) : Serializable
