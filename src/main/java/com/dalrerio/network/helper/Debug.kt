package com.dalrerio.network.helper

/**
 * Private to this file and fixed at false, so any branch guarded by it never runs.
 */
private const val IsDebug = false
