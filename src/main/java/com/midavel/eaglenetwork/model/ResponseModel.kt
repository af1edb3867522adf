/*
 * Nested data classes that hold response values; most wrap a payload in a `data` field, and some
 * add `flag` and `msg`. DashboardModel is built from several other types (user, plan, mining,
 * settings, team and news lists). Each of those types implements Serializable, which Java
 * serialization of a whole DashboardModel requires.
 */
package com.midavel.eaglenetwork.model

import java.io.Serializable
import java.util.ArrayList

/**
 * ResponseModel holds no state and only namespaces the nested types, which are referred to as
 * ResponseModel.Name.
 */
class ResponseModel {

    /**
     * `data` is typed Any, so callers must check or cast its runtime type before using it.
     */
    data class Request(
        val flag: Int,
        val msg: String,
        val data: Any
    )

    data class PhoneModel(val data: PhoneData)

    /**
     * otp_code is a nullable var that defaults to the empty string, so it can be set after
     * construction.
     */
    data class PhoneData(
        val mobile: String,
        val country_code: String,
        var otp_code: String? = ""
    )

    data class LoginModel(val data: UserData)
    /**
     * Only name, username and profile_img have defaults (empty strings). DashboardModel holds
     * UserData both as `user` and inside `team`.
     */
    data class UserData(
        val auth_token: String,
        val name: String = "",
        val username: String = "",
        val profile_img: String = "",
        val msg: String,
        val existing_user: Int,
        val status: Int,
        val user_id: Int
    ) : Serializable


    data class NewsDashboardData(
        val id: Int,
        val title: String,
        val image: String,
        val content: String,
        val created_at: String,
        val news_url: String,
        val shareable_news_url : String
    ) : Serializable

    //Chat
    data class RoomChatModel(val flag: Int, val msg: String, val data: ArrayList<RoomChat>? = null)
    /**
     * is_join and users are vars, and data-class equality and hashCode include them, so changing
     * them on an object stored in a hash-based collection breaks lookups.
     */
    data class RoomChat(
        val id: Int,
        val name: String,
        val description: String,
        val image: String,
        val channel_id: String,
        val status: Int,
        val total_user: Int,
        val join_user: Int,
        val room_status: Int,
        val is_block: Int,
        var is_join: Int,
        val user_count: Int,
        var users: ArrayList<String>? = null,
        val msg_count: Int = 0
    ) : Serializable


    /**
     * Like RoomChatModel, `data` defaults to null, so callers must handle null as well as an empty
     * list.
     */
    data class UserChatModel(val flag: Int, val msg: String, val data: ArrayList<UserChat>? = null)
    /**
     * unread_count is the only mutable field, and equality and hashCode include it.
     */
    data class UserChat(
        val user_id: Int,
        val name: String,
        val username: String,
        val text: String,
        val profile_img: String,
        val timestamp: Long,
        var unread_count: Int,
        val channel_id: String
    ) : Serializable

    data class UserGuideModel(val data: ArrayList<Guide>)
    data class Guide(val message: String, val position: String)

    //Dashboard
    data class Dashboard(val data: DashboardModel) : Serializable
    /**
     * team and news are nullable lists; ackPurchase defaults to the empty string but can also be
     * null.
     */
    data class DashboardModel(
        val settings: SettingModel,
        val user: UserData,
        val plan: PackagePlanModel,
        val notification_count: Int,
        val unread_chat_count: Int,
        val mining_status: Int,
        val mining: MiningModel,
        val balance: Double,
        val total_referral: Int,
        val active_referral: Int,
        val team: ArrayList<UserData>?,
        val news: ArrayList<NewsDashboardData>?,
        val ackPurchase : String? = ""
    ) : Serializable

    data class SettingModel(
        val mining_time: String,
        val homescreen_image: String? = null,
        val homescreen_video: String? = null,
        val white_paper_url: String,
        val roles_url: String,
        val about_us_url: String,
        val facebook_link_reward: String,
        val google_link_reward: String,
        val mobile_link_reward: String,
        val email_link_reward: String
    ) : Serializable


    data class PackagePlanModel(
        val id: Int,
        val name: String,
        val earning_rate: Float,
        val image: String
    ) : Serializable


    data class Mining(val data: MiningModel)
    /**
     * start_time and expire_time are plain strings, so callers must parse them before doing any
     * time arithmetic.
     */
    data class MiningModel(
        val earning: Float,
        val earning_rate: Float,
        val start_time: String,
        val expire_time: String
    ) : Serializable

    data class PurchasePlanResponse(val flag: Int, val msg: String)
    data class MobileVerifyResponse(val flag: Int, val msg: String)

}
