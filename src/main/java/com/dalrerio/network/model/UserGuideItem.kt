/*
 * Gson-read pair of position and message strings, which implements Serializable so Java
 * serialization can write and restore it.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserGuideItem(
    @SerializedName("position")
    val position: String? = null,
    @SerializedName("message")
    val message: String? = null
) : Serializable
