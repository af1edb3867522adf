/*
 * Nested payload shapes: each envelope pairs a flag and message with a list of entries, one
 * holding message records and one holding chat records.
 */
package com.midavel.eaglenetwork.model

import java.io.Serializable
import java.util.ArrayList

class Message : Serializable {
    data class Response(
        val flag: Int,
        val msg: String,
        val data: ArrayList<DataMsg>
    )

    data class DataMsg(
        val text: String,
        val userType: String,
        val timestamp: String,
        val readMsg: String = "1"
    ) : Serializable
    /**
     * The chat list defaults to null, so callers must allow for its absence.
     */
    data class ChatMessageModel(val flag: Int, val msg: String,val data: ArrayList<ChatsMsg> ?= null)

    data class ChatsMsg(
        val name: String?,
        val image: String?,
        val text: String,
        val timestamp: Double,
        val au_id: Int = 0,
        val userType: Int = 0
    )
}
