package com.midavel.eaglenetwork

/**
 * Log tag, private to this file.
 */
private const val TAG = "EaglePlanActivity"
