/*
 * Same msg, flag and data wrapper as the team response, here carrying MiningData; keys missing
 * from the JSON leave fields null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class TotalMiningResponse(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("data")
    val data: MiningData? = null
)
