/*
 * Gson-mapped response wrapping a message, an integer flag and a TeamData payload, each left null
 * when its key is absent.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class TeamResponse(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("data")
    val data: TeamData? = null
)
