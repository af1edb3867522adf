/*
 * Holds witness figures that Gson parses from JSON. Each property is read from the JSON key of the
 * same name via @SerializedName. Every property is nullable and defaults to null, so a missing key
 * leaves that property null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * The two team counts are Int and the mined amounts and the percentage are Double. Callers must
 * handle null before doing any arithmetic.
 */
data class Witness(
    @SerializedName("total_eagle_mined")
    val total_eagle_mined: Double? = null,
    @SerializedName("total_team_member")
    val total_team_member: Int? = null,
    @SerializedName("total_team_mined")
    val total_team_mined: Double? = null,
    @SerializedName("total_verified_team_members")
    val total_verified_team_members: Int? = null,
    @SerializedName("verified_team_eagle_percentage")
    val verified_team_eagle_percentage: Double? = null,
    @SerializedName("my_eagle_minus_team_mined")
    val my_eagle_minus_team_mined: Double? = null,
    @SerializedName("my_eagle")
    val my_eagle: Double? = null
)
