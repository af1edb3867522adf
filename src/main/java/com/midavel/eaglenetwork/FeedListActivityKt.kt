/*
 * Declares a TAG string constant visible only within this file.
 */
package com.midavel.eaglenetwork

private const val TAG = "FeedListActivity"
