/*
 * Gson-mapped team reply with a message, a numeric flag and a TeamData payload under the data key.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class TeamResponse(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("data")
    val data: TeamData? = null
)
