/*
 * Declares a log tag string visible only inside this file.
 */
package com.dalrerio.network.ui.redeem

private const val TAG = "RedeemRequestFragment"
