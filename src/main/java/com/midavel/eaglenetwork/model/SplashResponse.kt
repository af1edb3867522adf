/*
 * Serializable Gson envelope for the splash reply, with message, flag and SplashData payload.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SplashResponse(
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("data") val data: SplashData? = null
) : Serializable
