/*
 * Wraps the redeem history list, which is null when its key is missing.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class RedeemdataHistoryData(
    @SerializedName("redeemhistorydata")
    val redeemhistorydata: List<RedeemdataHistoryItem>? = null
)
