/*
 * Declares a private TAG string constant, scoped to this file alone.
 */
package com.dalrerio.network

private const val TAG = "SearchActivity"
