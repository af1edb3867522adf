/*
 * Gson model of ad settings; every value is a nullable String defaulting to "0", so numeric use
 * needs parsing.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implementing Serializable allows passing instances through Java serialization, for example as
 * Intent extras.
 */
data class Ads(
    @SerializedName("google_ads") val google_ads: String?="0",
    @SerializedName("facebook_ads") val facebook_ads: String?="0",
    @SerializedName("custom_ads") val custom_ads: String?="0",
    @SerializedName("unity_ads") val unity_ads: String?="0",
    @SerializedName("advertise_per_day") val advertise_per_day: String?="0",
    @SerializedName("reward_advertise_per_day") val reward_advertise_per_day: String?="0",
    @SerializedName("advertise_interval") val advertise_interval: String?="0"
):Serializable
