/*
 * Wraps a notification response: msg and flag beside data, whose list and its items may each be
 * null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class PushNotificationResponse(
	@SerializedName("msg") val msg: String? = null,
	@SerializedName("flag") val flag: Int? = null,
	@SerializedName("data") val data: List<PushNotificationItem?>? = null
)
