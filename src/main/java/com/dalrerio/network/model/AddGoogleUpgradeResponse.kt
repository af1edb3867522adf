/*
 * Gson model of a reply carrying a numeric flag and a message.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class AddGoogleUpgradeResponse(
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("msg")
    val msg: String? = null
)
