/*
 * One staking history record: a balance amount, with its date and time kept as separate Strings.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class StakingHistoryItem(
    @SerializedName("stake_balance") var stake_balance: Double? = null,
    @SerializedName("date") var date: String? = null,
    @SerializedName("time") var time: String? = null
)
