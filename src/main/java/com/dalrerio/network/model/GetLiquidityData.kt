package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * Data object containing liquidity address information and status
 */
data class GetLiquidityData(
  @SerializedName(value="liquidity_address")
  val liquidity_address: String? = null,
  @SerializedName("liquidity_notes")
  val liquidity_notes: String? = null,
  @SerializedName("created_at")
  val created_at: String? = null,
  @SerializedName(value="liquidity_status")
  val liquidity_status: Int? = null,
)
