package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The app version the server asks for, part of the splash data.
 */
data class VersionData(
    @SerializedName("version_code") val versionCode: Int? = null,
    @SerializedName("version_name") val versionName: String? = null
) : Serializable
