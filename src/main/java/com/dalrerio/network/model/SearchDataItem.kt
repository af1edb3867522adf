/*
 * Gson reads one search result from JSON into these nullable fields; is_follow is the only var, so
 * it can be changed after parsing.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class SearchDataItem(

    @SerializedName("profile_img")
	val profileImg: String? = null,

    @SerializedName("is_follow")
		var isFollow: String? = null,

    @SerializedName("balance")
	val balance: String? = null,

    @SerializedName("name")
	val name: String? = null,

    @SerializedName("id")
	val id: Int? = null,

    @SerializedName("username")
	val username: String? = null
)
