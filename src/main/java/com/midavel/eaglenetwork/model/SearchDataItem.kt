/*
 * Describes one user hit in a search result, as Gson maps it from JSON.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

data class SearchDataItem(

    @field:SerializedName("profile_img")
    val profileImg: String? = null,

    @field:SerializedName("is_follow")
    var isFollow: String? = null,

    @field:SerializedName("balance")
    val balance: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("username")
    val username: String? = null
)
