/*
 * Gson envelope for FAQ results, shaped like the plans response but with a list of FaqDataItem as
 * data.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class FAQResponse(
        @SerializedName("msg")
        val msg: String? = null,
        @SerializedName("flag")
        val flag: Int? = null,
        @SerializedName("data")
        val data: List<FaqDataItem>? = null
)
