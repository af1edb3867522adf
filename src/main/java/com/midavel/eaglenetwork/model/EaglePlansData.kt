/*
 * Gson model of the plans payload: available plans, payment methods and the current plan id, each
 * nullable.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class EaglePlansData(
        @SerializedName("plan")
    val plan: List<PlanItem>? = null,
        @SerializedName("payment_method")
    val paymentMethod: List<PaymentMethodItem>? = null,
        @SerializedName("current_plan_id")
    val current_plan_id: Int? = null
)
