package com.dalrerio.network.ui.user

/**
 * Keys under which the verification fragment's arguments are stored in its Bundle.
 */
private const val ARG_MOBILE = "mobile"
private const val ARG_COUNTRY = "country"
private const val ARG_EMAIL = "email"
private const val ARG_OTP = "OTP"
private const val TAG = "UserVerificationFragmen"
