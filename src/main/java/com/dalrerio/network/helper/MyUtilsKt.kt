/*
 * True when the device's API level is at most 21.
 */
@file:JvmName("MyUtilsKt")

package com.dalrerio.network.helper

import android.os.Build

fun checkApiVersionBelow21() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP
