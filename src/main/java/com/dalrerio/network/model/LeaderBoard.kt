/*
 * Serializable leaderboard reply: a LeaderBoardData list plus flag, msg and Long supply and mined
 * totals.
 */
package com.dalrerio.network.model

import java.io.Serializable
import java.util.ArrayList

data class LeaderBoard(
    val data: ArrayList<LeaderBoardData>,
    val flag: Int,
    val maxSupply: Long,
    val msg: String,
    val totalMinedEagle: Long,
    val eagle_left: Long
):Serializable
