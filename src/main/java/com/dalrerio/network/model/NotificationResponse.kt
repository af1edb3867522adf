package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * The reply of api/get-notifications: one page of notifications.
 */
data class NotificationResponse(
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("data") val data: NotificationData? = null
) {
    data class NotificationData(
        @SerializedName("notifications") val notifications: List<NotificationsItem>? = null
    )
}

/**
 * One notification; notiType 1 is an invitation to start mining.
 */
data class NotificationsItem(
    @SerializedName("message") val message: String? = null,
    @SerializedName("noti_time") val notiTime: String? = null,
    @SerializedName("noti_type") val notiType: Int? = null
)
