/*
 * Wraps a message, an integer flag and a nested WitnessStackData payload, and each is null when
 * its key is absent.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class WitnessStackResponse(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("data")
    val data: WitnessStackData? = null
)
