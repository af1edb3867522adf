/*
 * Gson reads a message and flag envelope whose data key lists the game ads; missing keys leave
 * fields null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class GameAdsModel(

	@SerializedName("msg")
	val msg: String? = null,

	@SerializedName("flag")
	val flag: Int? = null,

	@SerializedName("data")
	val data: List<GameAdsItem>? = null
)
