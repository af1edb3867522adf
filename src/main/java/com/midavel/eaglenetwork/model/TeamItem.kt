package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of Data.team, reusing Data's profile keys; all fields nullable.
 */
data class TeamItem(

	@SerializedName("profile_img")
	val profileImg: String? = null,

	@SerializedName("balance")
	val balance: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("username")
	val username: String? = null
)
