/*
 * Carries four of the Double figures that Witness also holds, under the same JSON keys, and each
 * defaults to null when its key is absent.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike Witness, it has no Int team counts and no my_eagle.
 */
data class WitnessData(
    @SerializedName("total_eagle_mined")
    val total_eagle_mined: Double? = null,
    @SerializedName("total_team_mined")
    val total_team_mined: Double? = null,
    @SerializedName("verified_team_eagle_percentage")
    val verified_team_eagle_percentage: Double? = null,
    @SerializedName("my_eagle_minus_team_mined")
    val my_eagle_minus_team_mined: Double? = null
)
