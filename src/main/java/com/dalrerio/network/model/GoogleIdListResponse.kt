/*
 * Top-level reply holding msg, flag and a StakingHistoryData payload, all nullable and mapped by
 * JSON key.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class GoogleIdListResponse(
	@SerializedName("msg") val msg: String? = null,
	@SerializedName("flag") val flag: Int? = null,
	@SerializedName("data") val data: StakingHistoryData? = null
)
