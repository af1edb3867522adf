/*
 * Gson model of one ad entry: an integer type, an ad file string and a URL, all nullable.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AdsData(
    @SerializedName("type") val type: Int? = null,
    @SerializedName("ad_file") val ad_file: String? = null,
    @SerializedName("url") val url: String? = null
    ):Serializable
