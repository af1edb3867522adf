/*
 * Gson-mapped mining summary: each field binds to a snake_case JSON key through SerializedName,
 * the "mining" key nests a Mining session, and every field is nullable with a null default.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class MiningData(
    @SerializedName("own_earning_rate") val ownEarningRate: Double? = null,
    @SerializedName("total_earning_rate") val totalEarningRate: Double? = null,
    @SerializedName("balance") val balance: String? = null,
    @SerializedName("mining_status") val miningStatus: Int? = null,
    @SerializedName("mining") val mining: Mining? = null,
    @SerializedName("referral_earning_rate") val referralEarningRate: Double? = null,
    @SerializedName("total_referral") val totalReferral: Int? = null,
    @SerializedName("referral_text") val referralText: String? = null,
    @SerializedName("total_currently_mining") val totalCurrentlyMining: Int? = null,
    @SerializedName("total_inactive_user") val totalInactiveUser: Int? = null
)
