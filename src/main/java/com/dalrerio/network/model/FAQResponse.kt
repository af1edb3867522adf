/*
 * Gson reads a message and flag envelope whose data key holds the FAQ list; missing keys leave
 * fields null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class FAQResponse(

	@SerializedName("msg")
	val msg: String? = null,

	@SerializedName("flag")
	val flag: Int? = null,

	@SerializedName("data")
	val data: List<FaqDataItem>? = null
)
