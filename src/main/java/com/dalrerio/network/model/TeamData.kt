/*
 * Gson-mapped team summary holding the member list with team earnings, referral and
 * currently-mining counts; any field missing from the JSON stays null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class TeamData(
    @SerializedName("total_earning_team")
    val totalEarningTeam: Int? = null,

    @SerializedName("team")
    val team: List<UserTeamItem>? = null,

    @SerializedName("total_referral")
    val totalReferral: Int? = null,

    @SerializedName("total_currently_mining")
    val totalCurrentlyMining: Int? = null
)
