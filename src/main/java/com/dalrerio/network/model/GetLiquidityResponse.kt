package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * Response model for retrieving liquidity address information
 */
data class GetLiquidityResponse(
  @SerializedName(value="msg")
  val msg: String? = null,
  @SerializedName(value="flag")
  val flag: Int? = null,
  @SerializedName(value="liquidity_status")
  val liquidity_status: Int? = null,
  @SerializedName(value="data")
  val data: GetLiquidityData? = null,

)
