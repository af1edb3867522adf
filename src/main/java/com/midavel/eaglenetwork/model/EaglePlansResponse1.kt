/*
 * Gson envelope for the plans call: a msg, a numeric flag, and the EaglePlansData payload in data.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class EaglePlansResponse1(
        @SerializedName("msg")
        val msg: String? = null,
        @SerializedName("flag")
        val flag: Int? = null,
        @SerializedName("data")
        val data: EaglePlansData? = null
)
