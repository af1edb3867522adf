/*
 * Declares the data classes used as response payload shapes for the network layer, grouped as
 * nested types of one holder class. Several are envelopes carrying a flag, a msg and a data value,
 * or only a data value, around a payload class. The dashboard types nest into one tree. Every
 * class reachable from Dashboard implements java.io.Serializable, so the whole tree can be written
 * with Java serialization.
 */
package com.dalrerio.network.model

import java.io.Serializable

/**
 * The holder only groups types. Its nested classes are not inner, so they carry no reference to a
 * ResponseModel instance. That is why the Serializable ones do not need ResponseModel itself to be
 * Serializable.
 */
class ResponseModel {

    /**
     * Because data is typed Any, callers must check or cast it before use. Unlike the payload
     * classes, Request does not implement Serializable.
     */
    data class Request(
        val flag: Int,
        val msg: String,
        val data: Any
    )

    data class PhoneModel(
        val data: PhoneData
    )

    /**
     * The default of "" applies only when the constructor is called without otp_code. Since the
     * property is nullable and var, it may later hold null or be reassigned.
     */
    data class PhoneData(
        val mobile: String,
        val country_code: String,
        var otp_code: String? = "",
    )

    data class LoginModel(
        val data: UserData
    )

    /**
     * This one class serves as the login payload, the dashboard user and each entry of the
     * dashboard team list, so any field added here appears in all three.
     */
    data class UserData(
        val auth_token: String,
        val name: String = "",
        val username: String = "",
        val profile_img: String = "",
        val msg: String,
        val existing_user: Int,
        val status: Int,
        val user_id: Int,
    ) : Serializable

    data class NewsDashboardData(
        val id: Int,
        val title: String,
        val image: String,
        val content: String,
        val created_at: String,
        val news_url: String,
        val shareable_news_url: String
    ) : Serializable

    data class RoomChatModel(
        val flag: Int,
        val msg: String,
        val data: ArrayList<RoomChat>? = null
    )

    /**
     * is_join and users are var. Data class equals and hashCode include every constructor
     * property, so changing them changes equality and hash. Avoid doing that while an instance
     * sits in a hash-based collection.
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

    data class UserChatModel(
        val flag: Int,
        val msg: String,
        val data: ArrayList<UserChat>? = null
    )

    data class UserChat(
        val user_id: Int,
        val name: String,
        val username: String,
        val text: String,
        val profile_img: String,
        val timestamp: Long,
        var unread_count: Int,
        val channel_id: String,
    ) : Serializable

    data class UserGuideModel(
        val data: ArrayList<Guide>
    )

    data class Guide(
        val message: String,
        val position: String
    )

    /**
     * Every field type reachable from here is Serializable, including ArrayList and the nested
     * model classes. A new field of a non-Serializable type would make writing the object throw
     * NotSerializableException at runtime.
     */
    data class Dashboard(
        val data: DashboardModel
    ) : Serializable

    data class DashboardModel(
        val settings: SettingModel,
        val user: UserData,
        val witness: WitnessModel,
        val plan: PackagePlanModel,
        val notification_count: Int,
        val unread_chat_count: Int,
        val mining_status: Int,
        val mining: MiningModel,
        var balance: Double,
        val total_referral: Int,
        val active_referral: Int,
        val team: ArrayList<UserData>?,
        val redeem: Redeem?,
        val news_popup: NewsPopup?,
        val news: ArrayList<NewsDashboardData>?,
        val ackPurchase : String?= ""
    ) : Serializable

    data class Redeem(
        val stake_emission: Double? = 0.0,
        val last_redeem: String? = null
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
        val email_link_reward: String,
        val is_kyc_verified: Int,
        val witness_adds_hours: Int,
        val stake_ads_hours: Int,
        val is_redeem_display: Int,
        val redeem_ads_hours: Int,
        val is_display_google_upgradeid: Int,
        val is_display_liquidity: Int,
        val is_display_kyc: Int,
        val is_display_stake: Int,
        val is_display_reward_ads: Int,
        val is_display_statistics: Int,
        val is_eagle_upgrade_plan: Int,
    ) : Serializable

    data class PackagePlanModel(
        val id: Int,
        val name: String,
        val earning_rate: Float,
        val image: String,
    ) : Serializable

    data class Mining(
        val data: MiningModel
    )

    data class MiningModel(
        val earning: Float,
        val earning_rate: Float,
        val start_time: String,
        val expire_time: String,
    ) : Serializable

    /**
     * This class and MobileVerifyResponse have the same shape but are separate types, so one
     * cannot be passed where the other is expected.
     */
    data class PurchasePlanResponse(
        val flag: Int,
        val msg: String
    )

    data class MobileVerifyResponse(
        val flag: Int,
        val msg: String
    )

    data class WitnessModel(
        val total_eagle_mined: Double,
        val total_team_member: Double,
        val total_team_mined: Double,
        val total_verified_team_members: Double,
        val verified_team_eagle_percentage: Double,
        val my_eagle_minus_team_mined: Double,
        val my_eagle: Double,
    ) : Serializable


    data class NewsPopup(
        val marketing_image: String,
        val marketing_url: String,
        val message_text: String,
    ) : Serializable
}
