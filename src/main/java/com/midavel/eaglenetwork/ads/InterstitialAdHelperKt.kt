/*
 * It is internal, so the Debug.i calls in InterstitialAdHelper resolve TAG to this value.
 */
package com.midavel.eaglenetwork.ads

internal const val TAG = "InterstitialAdHelper"
