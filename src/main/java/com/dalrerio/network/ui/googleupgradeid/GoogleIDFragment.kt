package com.dalrerio.network.ui.googleupgradeid

/**
 * This is file-private, so the same name in sibling files does not clash.
 */
private const val TAG = "GoogleIDFragment"
