/*
 * Holds one plan entry that Gson parses from JSON, and each annotation names the JSON key that its
 * property reads.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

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
	var isChecked : Int = 0
)
