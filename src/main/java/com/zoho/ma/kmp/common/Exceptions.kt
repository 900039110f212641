/*
 * Joins a code and optional message into one line; a null message is left out.
 */
package com.zoho.ma.kmp.common

fun getConvertedMessage (code : String?, message : String?) : String {
    val result = StringBuilder("code: $code")
    if (message !=null)
        result.append(", message: $message")
    return result.toString()
}
