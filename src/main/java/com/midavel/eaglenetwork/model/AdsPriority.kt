/*
 * Gson model of ad priorities per network, kept as strings; each defaults to "0" when the JSON
 * omits it.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdsPriority(
        @SerializedName("google_ads")
    val google_ads: String?="0",
        @SerializedName("facebook_ads")
    val facebook_ads: String?="0",
        @SerializedName("custom_ads")
    val custom_ads: String?="0"
):Serializable
