/*
 * Wraps a server reply that holds a message, an integer flag and the list of push notification
 * items.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class PushNotificationResponse(
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("data") val data: List<PushNotificationItem>? = null
)
