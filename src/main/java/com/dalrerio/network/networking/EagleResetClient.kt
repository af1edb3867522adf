package com.dalrerio.network.networking

/**
 * File-private, so it does not clash with the TAG declared in other files of this package.
 */
private const val TAG = "EagleResetClient"
