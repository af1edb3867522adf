package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * One way to pay for a plan; its id is sent back as payment_method, and "2" is the store's billing.
 */
data class PaymentMethodItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null
)
