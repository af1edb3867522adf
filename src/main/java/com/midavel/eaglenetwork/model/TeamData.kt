/*
 * Team summary from Gson: member list plus integer totals for team earnings, referrals and members
 * currently mining.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class TeamData(

    @SerializedName("total_earning_team") val totalEarningTeam : Int? = null,
    @SerializedName("team") val team : List<UserTeamItem>? = null,
    @SerializedName("total_referral") val totalReferral : Int? = null,
    @SerializedName("total_currently_mining") val totalCurrentlyMining : Int? = null
)
