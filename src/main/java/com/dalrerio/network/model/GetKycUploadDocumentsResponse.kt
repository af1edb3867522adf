package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * Response model for retrieving uploaded KYC documents
 */
data class GetKycUploadDocumentsResponse(
  @SerializedName("msg")
  val msg: String? = null,
  @SerializedName("flag")
  val flag: Int? = null,
  @SerializedName("kyc_status")
  val kyc_status: Int? = null,
  @SerializedName("data")
  val data: GetKycUploadDocumentsData? = null
)
