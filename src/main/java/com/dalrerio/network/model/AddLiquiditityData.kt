/*
 * Gson model of an upgrade record holding its id, notes and numeric status, where absent JSON
 * fields stay null.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class AddLiquiditityData(
    @SerializedName("google_upgrade_id")
    val google_upgrade_id: String? = null,
    @SerializedName("google_notes")
    val google_notes: String? = null,
    @SerializedName("google_upgrade_status")
    val google_upgrade_status: Int? = null,
)
