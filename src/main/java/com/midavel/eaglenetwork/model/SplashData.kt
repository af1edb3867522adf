/*
 * Splash payload from Gson: guide items, contact strings and ad settings. Serializing it fails
 * unless every non-null nested object is Serializable too.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SplashData(
    @SerializedName("user_guide") val userGuide: ArrayList<UserGuideItem>? = null,
    @SerializedName("facebook") val facebook: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("email") val email: String? = "0",
    @SerializedName("google") val google: String? = "0",
    @SerializedName("ads") var ads: Ads? = null,
    @SerializedName("adsPriority") var adsPriority: AdsPriority? = null,
    @SerializedName("adsData") var adsData: ArrayList<AdsData>? = null,
) : Serializable
