/*
 * Carries a failure's category, message, raw response and extra data from data sources to callers,
 * with a numeric code assigned after construction; toString gives a short label for each category.
 */
package com.zoho.campaigns.base

/**
 * @suppress
 */
data class AppError(
        var errorType: ErrorType = ErrorType.OTHER,
        var errorMessage: String = "",
        var errorResponse: String? = null,
        var extraData: Map<String, String>? = null
) {
    /**
     * Stays -1 unless a caller assigns it, and as a body property it is left out of the generated
     * equals, hashCode and copy.
     */
    var errorCode: Int = -1

    override fun toString(): String {
        return when (errorType) {
            ErrorType.NO_NETWORK -> {
                "AppError: NO_NETWORK"
            }
            ErrorType.TIMEOUT -> {
                "AppError: TIMEOUT"
            }
            ErrorType.PARSE -> {
                "AppError: PARSE"
            }
            ErrorType.INVALID_ACCESS_TOKEN -> {
                "AppError: INVALID_ACCESS_TOKEN"
            }
            ErrorType.NO_LOCAL_DATA -> {
                "AppError: NO_LOCAL_DATA"
            }
            ErrorType.NO_SERVER_DATA -> {
                "AppError: NO_SERVER_DATA"
            }
            ErrorType.SERVER -> {
                "AppError: SERVER"
            }
            else -> {
                "AppError: OTHER -> $errorCode"
            }
        }
    }

    companion object {
        val NO_CAMPAIGN_SENT_YET = 6002
    }
}
