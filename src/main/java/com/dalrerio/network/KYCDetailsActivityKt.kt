/*
 * Declares a private tag string and a private integer constant.
 */
@file:JvmName("KYCDetailsActivityKt")

package com.dalrerio.network

private const val TAG = "KYCDetailsActivity"
private const val permissionUses = 2023
