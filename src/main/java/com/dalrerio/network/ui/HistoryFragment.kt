package com.dalrerio.network.ui

/**
 * Log tag for this fragment's debug messages.
 */
private const val TAG = "HistoryFragment"
