/*
 * Gson model of one FAQ entry: a question and its answer, both nullable.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class FaqDataItem(
        @SerializedName("question")
        val question: String? = null,
        @SerializedName("answer")
        val answer: String? = null
)
