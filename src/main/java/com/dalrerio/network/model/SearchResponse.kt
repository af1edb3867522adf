/*
 * Gson maps msg, flag and a data list of SearchDataItem here; any missing key stays null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class SearchResponse(

        @SerializedName("msg")
	val msg: String? = null,

        @SerializedName("flag")
	val flag: Int? = null,

        @SerializedName("data")
	val data: List<SearchDataItem>? = null
)
