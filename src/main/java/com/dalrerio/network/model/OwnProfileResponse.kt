/*
 * Gson fills these nullable fields from the profile reply, so a key missing from the JSON stays
 * null rather than failing the parse. Data and TeamItem implement Serializable so they can go into
 * a Bundle, and a team list inside Data is serialized along with it.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The reply of api/get-own-profile and api/get-user-profile; its Data travels as an intent extra.
 */
data class OwnProfileResponse(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * team holds one TeamItem per member, and totalReferral is a separate count read from the
     * reply, not taken from the size of team.
     */
    data class Data(

        @SerializedName("id")
        val id: Int? = null,

        @SerializedName("channel_id")
        val channel_id: String? = null,

        @SerializedName("profile_img")
        val profileImg: String? = null,

        @SerializedName("balance")
        val balance: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("mining_status")
        val miningStatus: Int? = null,

        @SerializedName("team")
        val team: List<TeamItem>? = null,

        @SerializedName("total_referral")
        val totalReferral: Int? = null,

        @SerializedName("username")
        val username: String? = null
    ) : Serializable

    /**
     * Must stay Serializable too, or serializing a Data whose team list holds these items fails
     * with NotSerializableException.
     */
    data class TeamItem(

        @SerializedName("profile_img")
        val profileImg: String? = null,

        @SerializedName("balance")
        val balance: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("username")
        val username: String? = null
    ) : Serializable
}
