package com.dalrerio.network.ui.user

/**
 * Log tag for this file; private, so each file in the package keeps its own TAG.
 */
private const val TAG = "CustomAdFragment"
