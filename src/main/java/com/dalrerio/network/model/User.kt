/*
 * Gson-mapped user profile with contact, login, referral and verification fields. Every parameter
 * has a default, so Kotlin emits a no-argument constructor that Gson uses. Keys absent from the
 * JSON keep these defaults, while an explicit JSON null still sets null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * name, referral_by and username are typed Any?, so Gson keeps a JSON string as String, a number
 * as Double and an object as a map.
 */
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

    @SerializedName("user_email")
    val user_email: String? = "",

    @SerializedName("facebook_id")
    val facebook_id: String? = "",

    @SerializedName("google_id")
    val google_id: String? = "",

    @SerializedName("referral_by")
    val referralBy: Any? = null,

    @SerializedName("username")
    val username: Any? = null,

    @SerializedName("user_id")
    val user_id: Int? = null,

    @SerializedName("is_kyc_verified")
    val is_kyc_verified: Int? = null,

    @SerializedName("is_display_kyc")
    val is_display_kyc: Int? = null,

    @SerializedName("is_display_stack")
    val is_display_stack: Int? = null,
)
