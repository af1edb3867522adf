/*
 * Gson model of a payload whose "witness" key becomes a nested WitnessData.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and absent JSON keys
 * keep 0.0 or null; an explicit JSON null still gives null.
 */
data class AddStackData(

    @SerializedName("stake_emission")
    val stake_emission: Double? = 0.0,

    @SerializedName("total_stake_eagle")
    val total_stake_eagle: Double? = 0.0,

    @SerializedName("last_staking")
    val last_staking: String? = null,

    @SerializedName("balance")
    val balance: Double? = 0.0,

    @SerializedName("redeem_eagle")
    val redeem_eagle: Double? = 0.0,

    @SerializedName("redeem_egon")
    val redeem_egon: Double? = 0.0,

    @SerializedName("egon_conversion_rate")
    val egon_conversion_rate: String? = null,

    @SerializedName("utc_current_time")
    val utc_current_time: String? = null,

    @SerializedName("witness")
    val witnessData: WitnessData? = null
)
