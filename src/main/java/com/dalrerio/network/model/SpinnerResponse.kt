/*
 * Gson maps msg, flag and a data object nested as SpinValueData; any missing key stays null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class SpinnerResponse(

        @SerializedName("msg")
	val msg: String? = null,

        @SerializedName("flag")
	val flag: Int? = null,

        @SerializedName("data")
	val data: SpinValueData? = null
)
