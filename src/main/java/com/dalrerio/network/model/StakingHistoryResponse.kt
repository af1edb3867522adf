/*
 * Wraps the staking history call's reply: a message, an integer flag and the StakingHistoryData
 * payload.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class StakingHistoryResponse(
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("data") val data : StakingHistoryData? = null
)
