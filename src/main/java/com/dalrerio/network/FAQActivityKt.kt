/*
 * Declares a private log tag string for this file.
 */
@file:JvmName("FAQActivityKt")

package com.dalrerio.network

private const val TAG = "FAQActivity"
