/*
 * Gson-mapped profile reply carrying a message, a numeric flag and a single User as data.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class UserProfileResponse(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("data")
    val data: User? = null
)
