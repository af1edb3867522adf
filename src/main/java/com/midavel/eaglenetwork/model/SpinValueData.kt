/*
 * Holds the spinner segment list, an integer spinability marker and the last spin date string.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class SpinValueData(
    @SerializedName("spiner_data") val spiner_data: List<SpinerDataItem>? = null,
    @SerializedName("is_spinable") val isSpinable: Int? = null,
    @SerializedName("last_spin_date") val last_spin_date: String? = null,
)
