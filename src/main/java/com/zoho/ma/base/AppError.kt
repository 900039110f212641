package com.zoho.ma.base

import com.zoho.ma.data.base.Error

/**
 * Standardized error representation across the app.
 *
 * @property errorType High-level category of the error
 * @property errorMessage Human-readable error description
 * @property errorResponse Raw server response body
 * @property extraData Additional structured data about the error
 */
data class AppError(
    var errorType: ErrorType = ErrorType.OTHER,
    var errorMessage: String = "",
    var errorResponse: String? = null,
    var extraData: Map<String, String>? = null
) : Error {

    /**
     * errorCode is declared outside the primary constructor, so equals, hashCode and copy ignore
     * it.
     */
    companion object {
        /** Error code indicating no campaign has been sent yet. */
        val NO_CAMPAIGN_SENT_YET = 6002
    }

    /**
     * Error code; -1 when not set.
     */
    var errorCode: Int = -1

    /**
     * Short summary of the error type; for other errors it also includes
     * the error code and message.
     */
    override fun toString(): String {
        // Only OTHER includes errorCode and errorMessage; errorResponse and extraData never
        // appear.
        return when (errorType) {
            ErrorType.NO_NETWORK -> "AppError: NO_NETWORK"
            ErrorType.TIMEOUT -> "AppError: TIMEOUT"
            ErrorType.PARSE -> "AppError: PARSE"
            ErrorType.INVALID_ACCESS_TOKEN -> "AppError: INVALID_ACCESS_TOKEN"
            ErrorType.NO_LOCAL_DATA -> "AppError: NO_LOCAL_DATA"
            ErrorType.NO_SERVER_DATA -> "AppError: NO_SERVER_DATA"
            ErrorType.SERVER -> "AppError: SERVER"
            else -> "AppError: OTHER" + " -> " + errorCode + " -> " + errorMessage
        }
    }
}
