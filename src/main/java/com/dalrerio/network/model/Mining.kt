/*
 * Gson-mapped mining session whose snake_case JSON keys fill nullable fields that default to null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class Mining(
    @SerializedName("start_time") val startTime: String? = null,
    @SerializedName("expire_time") val expireTime: String? = null,
    @SerializedName("earning") val earning: Double? = null
)
