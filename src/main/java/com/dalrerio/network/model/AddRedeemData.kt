/*
 * Gson model of redeem figures. The redeem amounts, stake emission, total and balance map to
 * nullable doubles, while the conversion rate, last redeem and UTC current time stay unparsed
 * strings.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class AddRedeemData(
    @SerializedName("redeem_egon")
    val redeem_egon: Double? = null,
    @SerializedName("egon_conversion_rate")
    val egon_conversion_rate: String? = null,
    @SerializedName("stake_emission")
    val stake_emission: Double? = null,
    @SerializedName("total_redeem")
    val total_redeem: Double? = null,
    @SerializedName("balance")
    val balance: Double? = null,
    @SerializedName("redeem_eagle")
    val redeem_eagle: Double? = null,
    @SerializedName("last_redeem")
    val last_redeem: String? = null,
    @SerializedName("utc_current_time")
    val utc_current_time: String? = null,
)
