/*
 * Gson envelope for the spinner reply, wrapping SpinValueData under data beside message and flag.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class SpinnerResponse(
    @SerializedName("msg"      ) val msg      : String? = null,
    @SerializedName("flag"     ) val flag     : Int?    = null,
    @SerializedName("data"     ) val data     : SpinValueData?    = null,
)
