/*
 * Holds the id, time and message of one notification as Gson reads them. Each value is nullable.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class PushNotificationItem(
	@SerializedName("id") val id: Int? = null,
	@SerializedName("time") val time: String? = null,
	@SerializedName("message") val message: String? = null
)
