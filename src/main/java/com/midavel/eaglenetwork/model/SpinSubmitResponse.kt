/*
 * Gson model of a spin submission reply: message, flag and integer data.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class SpinSubmitResponse(
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("data") val data: Int? = null,
)
