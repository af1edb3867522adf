/*
 * Holds two chat reply shapes, each pairing a numeric flag with a text msg: Response carries a
 * list of DataMsg, and ChatMessageModel an optional list of ChatsMsg.
 */
package com.dalrerio.network.model

import java.io.Serializable
import java.util.ArrayList

class GoogleChatMessage : Serializable{
    data class Response(
        val flag: Int,
        val msg: String,
        val data: ArrayList<DataMsg>
    )

    /**
     * Only DataMsg and the outer class implement Serializable; readMsg takes "1" when not passed.
     */
    data class DataMsg(
        val text: String,
        val userType: String,
        val timestamp: String,
        val readMsg: String = "1"
    ):Serializable

    data class ChatMessageModel (
        val flag : Int,
        val msg : String,
        val data : ArrayList<ChatsMsg>? = null
    )

    /**
     * Every field has a default, so a ChatsMsg can be built with no arguments.
     */
    data class ChatsMsg (
        val id : Int = 0,
        val user_id : Int = 0,
        val message : String = "",
        val read_status : Int = 0,
        //  1-admin send msg
        val is_admin_send : Int = 0,

        val created_at : String = "",
    )



}
