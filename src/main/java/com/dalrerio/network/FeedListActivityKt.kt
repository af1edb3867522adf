/*
 * Declares a private log tag string for this file.
 */
@file:JvmName("FeedListActivityKt")

package com.dalrerio.network

private const val TAG = "FeedListActivity"
