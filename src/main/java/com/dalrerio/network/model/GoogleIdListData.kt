/*
 * Wraps the list read from the JSON key historydata, which is null by default.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class GoogleIdListData(
	@SerializedName("historydata") val historydata: List<StakingHistoryItem>? = null
)
