package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * Data object containing KYC document information and status
 */
data class GetKycUploadDocumentsData(
  @SerializedName("kyc_image")
  val kyc_image: String? = null,
  @SerializedName("notes")
  val notes: String? = null,
  @SerializedName("proof_type")
  val proof_type: String? = null,
  @SerializedName("country")
  val country: String? = null,
  @SerializedName("id_proof")
  val id_proof: String? = null,
  @SerializedName("id_name")
  val id_name: String? = null,
  @SerializedName("kyc_status")
  val kyc_status: Int? = null
)
