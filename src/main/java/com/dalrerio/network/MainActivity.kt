package com.dalrerio.network

/**
 * These top-level vars hold process-wide mutable state. They go back to these defaults when the
 * process restarts.
 */
var balance = 0.0
var balancePhase2 = 0.0
var isHomeFragmentVisible = false
var redeemBalance = 0.0
var redeemBalancePhase2 = 0.0
var stake_emission = 0.0
var utc_current_time = ""
var utc_current_time_phase2 = ""
var last_redeem = ""
var last_redeem_phase2 = ""
var total_redeem = 0.0
var total_redeem_phase2 = 0.0
var isHistoryFragmentVisible = false
var isDataSet = 0
var isChatRoomFragmentVisible = false
