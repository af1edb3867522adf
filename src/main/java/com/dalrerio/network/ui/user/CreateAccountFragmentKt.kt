/*
 * Declares private constants for the "name" and "token" argument keys.
 */
@file:JvmName("CreateAccountFragmentKt")

package com.dalrerio.network.ui.user

private const val ARG_NAME = "name"

private const val ARG_TOKEN = "token"
