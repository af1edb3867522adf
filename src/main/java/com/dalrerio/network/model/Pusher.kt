/*
 * Holds the app key, cluster, type and auth values that Gson reads for Pusher. Each is a String
 * with a default.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class Pusher(
	@SerializedName("app_key") val app_key : String = "",
	@SerializedName("cluster") val cluster : String = "",
	@SerializedName("type") val type : String = "",
	@SerializedName("auth") val auth : String = ""
)
