/*
 * Wraps the plan data in a message and flag envelope read by Gson; each field stays null when its
 * key is missing.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class EaglePlansResponse1(

	@SerializedName("msg")
	val msg: String? = null,

	@SerializedName("flag")
	val flag: Int? = null,

	@SerializedName("data")
	val data: EaglePlansData? = null
)
