/*
 * Gson shapes for the transaction-history reply; every field is nullable, so a key missing from
 * the JSON reads as null.
 */
package com.midavel.eaglenetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The reply of api/get-transaction-history and its rows, under the name the screens import.
 */
class HistoryResonse {
    data class HistoryResponse(
        @SerializedName("msg") val msg: String? = null,
        @SerializedName("flag") val flag: Int? = null,
        @SerializedName("data") val data: HistoryData? = null
    )

    data class HistoryData(
        @SerializedName("transactions") val transactions: List<TransactionsItem?>? = null
    )

    /**
     * isCurrentMining has no serialized name and starts false; because every parameter has a
     * default, the class gets a no-argument constructor that Gson can build rows with.
     */
    data class TransactionsItem(
        @SerializedName("sign") var sign: String? = null,
        @SerializedName("eagle_coin") var eagleCoin: Double? = null,
        @SerializedName("date") var date: String? = null,
        @SerializedName("time") var time: String? = null,
        @SerializedName("name") var name: String? = null,
        var isCurrentMining: Boolean = false
    )
}
