/*
 * Top-level state shared across the redeem package, with redeemPhase and redeemData set by
 * RedeemActivity.onCreate.
 */
@file:JvmName("RedeemActivityKt")

package com.dalrerio.network.ui.redeem

import com.dalrerio.network.model.Redeem

var redeemPhase = 0
var redeemData: Redeem? = null
var isDataAdded = false
var isRedeemFragment = false
var isRedeemHistoryFragment = false
