/*
 * One mining session's start time, expiry time and earning, read from snake_case JSON keys;
 * missing keys stay null.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class Mining(
    @SerializedName("start_time")
    val startTime: String? = null,

    @SerializedName("expire_time")
    val expireTime: String? = null,

    @SerializedName("earning")
    val earning: Double? = null
)
