/*
 * Holds the log tag used for stake history messages.
 */
package com.dalrerio.network

private const val TAG = "StakeHistoryActivity"
