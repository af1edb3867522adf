/*
 * Gson maps one spinner entry, which pairs an integer winning_value with an integer position.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class SpinerDataItem(

    @SerializedName("winning_value")
	val winningValue: Int? = null,

    @SerializedName("position")
	val position: Int? = null
)
