/*
 * Wraps a search reply in a message, an integer flag and a nullable list of SearchDataItem, the
 * same shape as PushNotificationResponse.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @field:SerializedName("msg")
    val msg: String? = null,

    @field:SerializedName("flag")
    val flag: Int? = null,

    @field:SerializedName("data")
    val data: List<SearchDataItem>? = null
)
