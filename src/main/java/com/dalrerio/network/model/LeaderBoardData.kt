/*
 * Serializable leaderboard entry holding a balance, name and profile image string.
 */
package com.dalrerio.network.model

import java.io.Serializable

data class LeaderBoardData(
    val balance: Double,
    val name: String,
    val profile_img: String
): Serializable
