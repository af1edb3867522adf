/*
 * Gson fills the plan list, payment methods and current plan id from their JSON keys, and any
 * missing key stays null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class EaglePlansData(

	@SerializedName("plan")
	val plan: List<PlanItem>? = null,

	@SerializedName("payment_method")
	val paymentMethod: List<PaymentMethodItem>? = null,

	@SerializedName("current_plan_id")
	val current_plan_id : Int?=null
)
