/*
 * Gson-mapped team member record whose serialized fields are all nullable with null defaults, plus
 * a mutable isPinged flag starting false.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

data class UserTeamItem(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("profile_img")
    val profileImg: String? = null,
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    var isPinged: Boolean = false
)
