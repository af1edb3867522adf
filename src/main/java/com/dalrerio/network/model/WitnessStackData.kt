package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * Both redeem keys parse into Redeem; the property stake is read from the JSON key "stake".
 */
data class WitnessStackData(
    @SerializedName("witness")
    val witness: Witness? = null,
    @SerializedName("utc_current_time")
    val utc_current_time: String? = null,
    @SerializedName("stake")
    val stake: Stake? = null,
    @SerializedName("redeem")
    val redeem: Redeem? = null,
    @SerializedName("redeem_phase2")
    val redeemPhase2: Redeem? = null
)
