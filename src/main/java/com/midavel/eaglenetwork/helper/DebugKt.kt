/*
 * Declares a private compile-time Boolean flag, fixed at false and visible only inside this file.
 */
@file:JvmName("DebugKt")

package com.midavel.eaglenetwork.helper

private const val IsDebug: Boolean = false
