/*
 * Gson fills this from the spin payload; the JSON key game lands in game_data, is_spinable lands
 * in isSpinable, and last_spin_date stays a raw string.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class SpinValueData(

        @SerializedName("spiner_data")
        val spiner_data: List<SpinerDataItem>? = null,

        @SerializedName("game")
        val game_data: List<GameAdsItem>? = null,

        @SerializedName("is_spinable")
        val isSpinable: Int? = null,

        @SerializedName("last_spin_date")
        val last_spin_date: String? = null
)
