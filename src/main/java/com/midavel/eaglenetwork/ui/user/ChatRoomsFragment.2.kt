package com.midavel.eaglenetwork.ui.user

/**
 * Argument keys and log tag, kept private to this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val TAG = "ChatRoomsFragment"
