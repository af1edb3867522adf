/*
 * Gson fills this account record from snake_case JSON keys, and all of its fields are nullable.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("profile_img")
    val profileImg: String? = null,
    @SerializedName("login_type")
    val loginType: Int? = null,
    @SerializedName("unread_chat_count")
    val unread_chat_count: Int? = null,
    @SerializedName("name")
    val name: Any? = null,
    @SerializedName("mobile")
    val mobile: String? = "",
    @SerializedName("email")
    val email: String? = "",
    @SerializedName("facebook_id")
    val facebook_id: String? = "",
    @SerializedName("google_id")
    val google_id: String? = "",
    @SerializedName("referral_by")
    val referralBy: Any? = null,
    @SerializedName("username")
    val username: Any? = null,
    @SerializedName("user_id")
    val user_id: Int? = null
)
