/*
 * Holds one subscription plan record that Gson decodes from JSON. Every server field is nullable,
 * so a missing key leaves its property null rather than failing.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

/**
 * planKey, planType and isChecked have no SerializedName, so Gson matches them by their Kotlin
 * names. isChecked alone is non-null and starts at 0.
 */
data class PlanItem(
    @SerializedName("image") var image: String? = null,
    @SerializedName("eagle_value") var eagleValue: Int? = null,
    @SerializedName("earning_rate") var earningRate: Double? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("validity") var validity: Int? = null,
    @SerializedName("value") var value: String? = null,
    @SerializedName("validity_text") var validity_text: String? = null,
    @SerializedName("android_subscription_id") var android_subscription_id: String? = null,
    var planKey: String? = null,
    var planType: Int? = null,
    var isChecked: Int = 0
)
