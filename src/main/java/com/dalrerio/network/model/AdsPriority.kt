/*
 * Holds the same four ad-network keys as Ads, without the count and interval settings, each
 * defaulting to "0" when absent.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AdsPriority(
    @SerializedName("google_ads") val google_ads: String?="0",
    @SerializedName("facebook_ads") val facebook_ads: String?="0",
    @SerializedName("custom_ads") val custom_ads: String?="0",
    @SerializedName("unity_ads") val unity_ads: String?="0"
):Serializable
