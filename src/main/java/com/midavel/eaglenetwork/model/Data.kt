package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

/**
 * Field names map from snake_case JSON keys; every field is nullable with a null default, so
 * absent keys stay null.
 */
data class Data(

	@SerializedName("profile_img")
	val profileImg: String? = null,

	@SerializedName("balance")
	val balance: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("mining_status")
	val miningStatus: Int? = null,

	@SerializedName("team")
	val team: List<TeamItem>? = null,

	@SerializedName("total_referral")
	val totalReferral: Int? = null,

	@SerializedName("username")
	val username: String? = null
)
