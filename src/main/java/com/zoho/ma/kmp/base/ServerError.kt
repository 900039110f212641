/*
 * A ZMAError with a numeric code, a message and raw response text. These default to zero, an empty
 * string and an empty string.
 */
package com.zoho.ma.kmp.base

class ServerError(
    val code: Int = 0,
    val message: String = "",
    val response: String = ""
) : ZMAError()
