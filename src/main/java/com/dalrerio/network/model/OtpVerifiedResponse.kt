package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * The reply of api/otp-verified: the verified e-mail and the saved name.
 */
data class OtpVerifiedResponse(
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("data") val data: OtpVerifiedData? = null
) {
    data class OtpVerifiedData(
        @SerializedName("email") val email: String? = null,
        @SerializedName("name") val name: String? = null
    )
}
