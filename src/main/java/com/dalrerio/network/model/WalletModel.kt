/*
 * Gson mapping for the wallet list. data is declared as an ArrayList, so LoadWalletListener can
 * hand it straight to WalletDialogFragment's constructor.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * The reply of api/get-wallet: the wallets a redeem can be sent to.
 */
data class WalletModel(
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("data") val data: ArrayList<WalletItem>? = null
)

/**
 * wallet_url is the page that WalletDialogFragment opens when this row is tapped; rows whose url
 * is null ignore the tap.
 */
data class WalletItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("wallet_name") val wallet_name: String? = null,
    @SerializedName("wallet_icon") val wallet_icon: String? = null,
    @SerializedName("wallet_url") val wallet_url: String? = null,
    @SerializedName("created_at") val created_at: String? = null
)
