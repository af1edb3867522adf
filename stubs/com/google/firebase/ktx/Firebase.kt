/*
 * Stand-in for Firebase's Kotlin entry point (firebase-common-ktx): the object the analytics
 * extension hangs on.
 */
package com.google.firebase.ktx

object Firebase
