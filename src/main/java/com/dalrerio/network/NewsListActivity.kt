package com.dalrerio.network

/**
 * File-private, so this does not clash with the TAG declared in MyProfileActivity.kt.
 */
private const val TAG = "NewsListActivity"
