package com.dalrerio.network

/**
 * Log tag for the notification screen, visible across the module.
 */
internal val TAG="NotificationActivity"
