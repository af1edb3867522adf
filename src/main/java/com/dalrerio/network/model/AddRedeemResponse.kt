/*
 * Gson model of a redeem reply with message, flag and an optional nested AddRedeemData.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class AddRedeemResponse(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("data")
    val data: AddRedeemData? = null
)
