/*
 * One question and answer pair read by Gson; either stays null if absent.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class FaqDataItem(

	@SerializedName("question")
	val question: String? = null,

	@SerializedName("answer")
	val answer: String? = null
)
