/*
 * Chat payload models: Response wraps a flag, message and DataMsg list, while ChatMessageModel
 * wraps ChatsMsg entries and may leave its list null.
 */
package com.dalrerio.network.model

import java.io.Serializable

class Message : Serializable {

    data class Response(val flag: Int, val msg: String, val data: ArrayList<DataMsg>)

    data class DataMsg(
        val text: String,
        val userType: String,
        val timestamp: String,
        val readMsg: String = "1"
    ) : Serializable

    data class ChatMessageModel(
        val flag: Int,
        val msg: String,
        val data: ArrayList<ChatsMsg>? = null
    )

    data class ChatsMsg(
        val name: String?,
        val image: String?,
        val text: String,
        val timestamp: Double,
        val au_id: Int = 0,
        val userType: Int = 0
    )

}
