/*
 * Top-level helper that returns true when the device runs API level 21 (Lollipop) or lower.
 */
@file:JvmName("MyUtilsKt")

package com.midavel.eaglenetwork.helper

import android.os.Build

fun checkApiVersionBelow21(): Boolean {
    return (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP)
}
