package com.midavel.eaglenetwork

/**
 * File-private, so it does not clash with the TAG in SearchActivity.kt.
 */
private const val TAG = "SpinnerActivity"
