/*
 * Wraps a message, an integer flag and an AddStackData body from one JSON response.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class AddStackResponse(

    @SerializedName("msg")
    val msg: String? = null,

    @SerializedName("flag")
    val flag: Int? = null,

    @SerializedName("data")
    val data: AddStackData? = null
)
