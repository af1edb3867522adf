/*
 * Gson-mapped feed entry with an id, a comment and separate date and time strings, each null when
 * its key is missing.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class UserFeedDataItem(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("time")
    val time: String? = null
)
