/*
 * Outer redeem history reply: msg and flag sit beside data, which nests the entry list under
 * redeemhistorydata.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class RedeemdataHistoryResponse(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("data")
    val data: RedeemdataHistoryData? = null
)
