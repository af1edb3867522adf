/*
 * Holds Pusher connection settings read from JSON. Unlike the other models, every field is
 * non-nullable and has a default.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class Pusher(
    @SerializedName("app_key")
    val app_key: String = "",
    @SerializedName("cluster")
    val cluster: String = "",

    @SerializedName("type")
    val type: String = "",
    @SerializedName("auth")
    val auth: String = ""

)
