/*
 * Holds only a log tag constant, visible within this file alone.
 */
package com.midavel.eaglenetwork.networking

private const val TAG = "EagleResetClient"
