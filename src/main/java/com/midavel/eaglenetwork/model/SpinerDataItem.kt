/*
 * One spinner segment from JSON: its winning value and its position.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class SpinerDataItem (
    @SerializedName("winning_value") val winningValue: Int? = null,
    @SerializedName("position") val position: Int? = null,
)
