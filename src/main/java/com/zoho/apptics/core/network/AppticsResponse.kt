/*
 * Turns a raw server reply into a success flag, a status code and a data object by reading its
 * "result" and "error_code" fields. Every path through init sets both flags, and malformed JSON
 * ends as UNKNOWN_FAILURE. The companion factories build replies that have no body: init first
 * marks them as UNKNOWN_FAILURE, and then apply overwrites both fields.
 */
package com.zoho.apptics.core.network

import org.json.JSONObject

class AppticsResponse(private val rawResponse: String? = null) {

    companion object {

        fun apiFailureResponse() = AppticsResponse().apply { isSuccess = false; statusCode = StatusCodes.UNKNOWN_FAILURE }

        fun dummySuccessResponse() = AppticsResponse().apply { isSuccess = true; statusCode = StatusCodes.SUCCESS }

        fun unknownHostResponse() = AppticsResponse().apply { isSuccess = false; statusCode = StatusCodes.UNKNOWN_HOST }

    }

    var dataJson: JSONObject = JSONObject()
    var isSuccess: Boolean = false
    /**
     * NONE is only the starting value, because each path through init replaces it.
     */
    var statusCode: StatusCodes = StatusCodes.NONE

    init {

        try {

            //creating json from raw response and reading the "result" key to understand success or failure

            val response = if (rawResponse != null) JSONObject(rawResponse) else null
            // The result is null only when there is no raw text. A missing "result" key gives an
            // empty string, so both cases fall to the else branch.
            val result = response?.optString("result")

            when(result) {

                "success" -> {

                    isSuccess = true
                    statusCode = StatusCodes.SUCCESS
                    // If "data" is absent or is not an object, dataJson stays an empty object
                    // rather than null.
                    dataJson = response?.optJSONObject("data") ?: JSONObject()

                }

                "failure" -> {

                    isSuccess = false
                    // A missing "error_code" reads as an empty string and maps to UNKNOWN_FAILURE.
                    // Note that "INVALID_TOKEN" maps to REFRESH_TOKEN_EXPIRED.
                    statusCode = when(response?.optString("error_code")) {

                        "INVALID_DATA" -> StatusCodes.INVALID_DATA
                        "INVALID_UUID" -> StatusCodes.INVALID_UUID
                        "INVALID_TOKEN" -> StatusCodes.REFRESH_TOKEN_EXPIRED
                        "URL_ROLLING_THROTTLES_LIMIT_EXCEEDED" -> StatusCodes.URL_THROTTLING_ERROR
                        "INVALID_ATTEMPT" -> StatusCodes.INVALID_ATTEMPT
                        "SESSION_TOKEN_EXPIRED" -> StatusCodes.SESSION_TOKEN_EXPIRED
                        else -> StatusCodes.UNKNOWN_FAILURE

                    }

                }

                else -> {

                    isSuccess = false
                    statusCode = StatusCodes.UNKNOWN_FAILURE

                }

            }

        } catch (e:Exception) {

            // This is reached when the text is not a valid JSON object, because the JSONObject
            // constructor throws.
            isSuccess = false
            statusCode = StatusCodes.UNKNOWN_FAILURE

        }

    }

    enum class StatusCodes {
        NONE,
        SUCCESS,
        UNKNOWN_HOST,
        UNKNOWN_FAILURE,
        URL_THROTTLING_ERROR,
        SESSION_TOKEN_EXPIRED,
        REFRESH_TOKEN_EXPIRED,
        INVALID_UUID,
        INVALID_DATA,
        INVALID_ATTEMPT
    }

}
