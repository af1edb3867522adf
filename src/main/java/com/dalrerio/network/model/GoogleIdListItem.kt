/*
 * One nullable, mutable entry with a balance, date, time and status, each read from the JSON key
 * of the same name.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class GoogleIdListItem(
	@SerializedName("stake_balance") var stake_balance: Double? = null,
	@SerializedName("date") var date: String? = null,
	@SerializedName("time") var time: String? = null,
	@SerializedName("status") var status: Int? = null
)
