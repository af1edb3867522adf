/*
 * Holds a private TAG constant with the activity's name, compiled into a JVM class named
 * NewsListActivityKt.
 */
@file:JvmName("NewsListActivityKt")

package com.midavel.eaglenetwork

private const val TAG = "NewsListActivity"
