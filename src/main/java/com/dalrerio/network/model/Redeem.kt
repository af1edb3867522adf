/*
 * Holds a redeem summary that Gson builds from JSON, binding each property to its key through
 * @SerializedName. Every parameter has a default, so Kotlin generates a no-arg constructor and
 * missing keys keep those defaults: the two display flags default to 0 and everything else to
 * null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Being Serializable lets a whole instance pass through Java serialization.
 */
data class Redeem(
    @SerializedName("total_redeem")
    var total_redeem: Double? = null,
    @SerializedName("last_redeem")
    var last_redeem: String? = null,
    @SerializedName("balance")
    var balance: Double? = null,
    @SerializedName("redeem_eagle")
    var redeem_eagle: Double? = null,
    @SerializedName("egon_conversion_rate")
    var egon_conversion_rate: String? = null,
    @SerializedName("redeem_egon")
    var redeem_egon: Double? = null,
    @SerializedName("is_redeem_display")
    var is_redeem_display: Int? = 0,
    @SerializedName("is_redeem_display_phase_2")
    var is_redeem_display_phase_2: Int? = 0,
    @SerializedName("miner_phase_1_text")
    var miner_phase_1_text: String? = null,
    @SerializedName("miner_phase_2_text")
    var miner_phase_2_text: String? = null
) : Serializable
