package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * Response model for retrieving Google upgrade ID information
 */
data class GetGoogleUpgradeIdResponse(
  @SerializedName("msg")
  val msg: String? = null,
  @SerializedName("flag")
  val flag: Int? = null,
  @SerializedName("google_upgrade_status")
  val google_upgrade_status: Int? = null,
  @SerializedName("data")
  val data: GetGoogleUpgradeIdData? = null
)
