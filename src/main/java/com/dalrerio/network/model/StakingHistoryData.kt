/*
 * Wraps the list of staking history entries found under the JSON key historydata.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class StakingHistoryData(
    @SerializedName("historydata") val historydata: List<StakingHistoryItem>? = null
)
