/*
 * Defines a log tag string visible only within this file.
 */
package com.midavel.eaglenetwork.ads

private const val TAG = "RewardVideoHelper"
