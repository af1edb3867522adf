/*
 * Serializable Gson model for one ad: a numeric type, an ad_file string and a url, each null
 * unless the JSON supplies it.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdsData(
        @SerializedName("type")
    val type: Int?=null,
    @SerializedName("ad_file")
    val ad_file: String?=null,
        @SerializedName("url")
    val url: String?=null
):Serializable
