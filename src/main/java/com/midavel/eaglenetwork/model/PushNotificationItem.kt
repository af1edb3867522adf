/*
 * Describes a single push notification read by Gson, with each field nullable.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class PushNotificationItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("time") val time: String? = null,
    @SerializedName("message") val message: String? = null
)
