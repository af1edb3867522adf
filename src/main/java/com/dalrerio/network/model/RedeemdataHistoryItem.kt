/*
 * Holds one redeem history entry parsed by Gson; when a key is missing, amount falls back to 0.0
 * and every other field to null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class RedeemdataHistoryItem(
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("amount")
    var amount: Double? = 0.0,
    @SerializedName("redeem_status")
    var redeem_status: Int? = null,
    @SerializedName("notes")
    var notes: String? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("time")
    var time: String? = null
)
