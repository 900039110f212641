package com.zoho.ma.kmp.common

/**
 * Exception carrying an error code with an optional error message.
 * Catch this Exception class if you want to get a user-friendly error message for an error code string.
 * @property code - Error code string
 * @property errorMessage - optional error message used together with the code to build the readable message
 * @property message - readable message, converted from the code and error message unless given
 */
data class ServerException(
    val code: String,
    val errorMessage: String? = null,
    override val message: String = getConvertedMessage(code, errorMessage)
) : Exception()
