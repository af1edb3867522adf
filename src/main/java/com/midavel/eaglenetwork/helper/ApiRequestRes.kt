/*
 * Callback pair for a request's outcome: the success method receives the result string and the
 * failure method receives an error string.
 */
package com.midavel.eaglenetwork.helper

interface ApiRequestRes {
    fun onGetResultSuccess(res: String)
    fun onGetResultFail(error: String)
}
