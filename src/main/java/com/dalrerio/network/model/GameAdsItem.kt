/*
 * Describes one advertised game with an optional numeric id, an icon, name and description,
 * separate Android and iOS links, and a creation time kept as the raw JSON string; Gson leaves
 * absent fields null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class GameAdsItem(

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("game_icon")
	val game_icon: String? = null,

	@SerializedName("game_name")
	val game_name: String? = null,

	@SerializedName("game_description")
	val game_description: String? = null,

	@SerializedName("android_game_url")
	val android_game_url: String? = null,

	@SerializedName("ios_game_url")
	val ios_game_url: String? = null,

	@SerializedName("created_at")
	val created_at: String? = null
)
