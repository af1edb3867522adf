/*
 * Gson model of a reply with message, flag, upgrade status and a nested AddLiquiditityData, where
 * missing fields deserialize as null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class AddLiquiditityResponse(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("google_upgrade_status")
    val google_upgrade_status: Int? = null,
    @SerializedName("data")
    val data: AddLiquiditityData? = null
)
