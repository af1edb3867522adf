/*
 * Holds staking figures parsed by Gson. Every field is nullable and defaults to null, so callers
 * must handle absent values.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class Stake(
    @SerializedName("last_staking") val last_staking : String? = null,
    @SerializedName("minimum_stake_value") val minimum_stake_value : Double? = null,
    @SerializedName("total_verifiyed_eagle") val total_verifiyed_eagle : Double? = null,
    @SerializedName("stake_percentage") val stake_percentage : String? = null,
    @SerializedName("total_stake_eagle") val total_stake_eagle : Double? = null,
    @SerializedName("stake_emission") val stake_emission : Double? = null,
    @SerializedName("stakable_eagle") val stakable_eagle : Double? = null
    )
