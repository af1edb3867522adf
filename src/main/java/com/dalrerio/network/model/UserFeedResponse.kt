/*
 * Gson-mapped feed reply wrapping a message, a numeric flag and a list of feed entries.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class UserFeedResponse(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("data")
    val data: List<UserFeedDataItem>? = null
)
