/*
 * Gson maps msg, flag and a data key that holds a single integer rather than a list.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class SpinSubmitResponse(

        @SerializedName("msg")
	val msg: String? = null,

        @SerializedName("flag")
	val flag: Int? = null,

        @SerializedName("data")
	val data: Int? = null
)
