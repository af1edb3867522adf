/*
 * Defines a file-private constant tag string, visible only within this source file.
 */
package com.midavel.eaglenetwork

private const val TAG: String = "UserLoginActivity"
