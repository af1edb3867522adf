/*
 * Gson-mapped mining total reply holding a message, a numeric flag and a MiningData payload under
 * data.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class TotalMiningResponse(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("data")
    val data: MiningData? = null
)
