package com.dalrerio.network

/**
 * Log tag, file-private, so other files can declare their own TAG.
 */
private const val TAG = "SplashScreenActivity"
