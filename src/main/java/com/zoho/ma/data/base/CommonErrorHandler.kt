/*
 * Turns a failed endpoint's response body into a typed Error. It reads two JSON shapes: a
 * "response" wrapper holding an error code in an object or array, and a top-level "status_code"
 * with an optional "status_message". Token-failure codes go to getInvalidAccessTokenError, which
 * posts a session-expired event. Other codes become ServerError and are passed to the non-fatal
 * provider. A body matching neither shape yields GeneralError.
 */
package com.zoho.ma.data.base

import com.zoho.ma.event.InactiveUserEvent
import com.zoho.ma.kmp.common.AppticsNonFatalContract
import com.zoho.ma.kmp.common.ServerException
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

object CommonErrorHandler {

    fun parseError(endPoint: String, responseString: String, appticsNonFatalProvider: AppticsNonFatalContract): Error {
        // An empty body returns before any parsing. A non-empty body that is not a JSON object
        // makes the JSONObject constructor throw, and nothing here catches it.
        if (responseString.isEmpty()) {
            return EmptyResponseError()
        }

        val jsonObject = JSONObject(responseString)
        // Returned as is when no shape matches, or when the response object has no error key.
        var error: Error = GeneralError()

        if (jsonObject.has(RESPONSE)) {
            val responseObj = jsonObject.get(RESPONSE)
            var errorCode = ""

            if (responseObj is JSONObject) {
                if (responseObj.has(ERROR)) {
                    val errorObj = responseObj.get(ERROR)
                    // An object gives its "code" field and an array gives its first element as
                    // text. Any other type leaves errorCode empty, which then becomes
                    // ServerError("").
                    when (errorObj) {
                        is JSONObject -> errorCode = errorObj.optString(CODE)
                        is JSONArray -> errorCode = errorObj.optString(0)
                    }
                } else {
                    return error
                }
            } else if (responseObj is JSONArray) {
                // The array form reads "code" from the element at index 1, so [x, {"code":"E1"}]
                // gives "E1". A missing or non-object element gives "".
                errorCode = responseObj.optJSONObject(1)?.optString(CODE) ?: ""
            }

            LogHelper.write(LogType.ERROR, "Parse Failed ($endPoint)- inside response: $errorCode")

            when (errorCode) {
                // These codes are matched only in the response-wrapper shape; under status_code,
                // only UNAUTHORIZED_REQUEST leads to session expiry.
                ERROR_INVALID_AUTH_TOKEN_TOKEN, ERROR_INVALID_AUTH_TOKEN_TOKEN_WITH_IAM_PREFIX, ERROR_INVALID_ACCESS_TOKEN_TOKEN, ERROR_INVALID_ACCESS_TOKEN_TOKEN_WITH_IAM_PREFIX -> {
                    return getInvalidAccessTokenError(errorCode)
                }
                else -> {
                    error = ServerError(errorCode)
                    appticsNonFatalProvider.updateException(ServerException(errorCode))
                }
            }
        } else if (jsonObject.has(STATUS_CODE)) {
            // optString returns the value as text, so a numeric status_code still matches the
            // string constants below.
            val statusCode = jsonObject.optString(STATUS_CODE)
            when (statusCode) {
                UNAUTHORIZED_REQUEST -> return getInvalidAccessTokenError(statusCode)

                RECORD_DELETED_ERROR -> {
                    LogHelper.write(LogType.ERROR, "Parse Failed ($endPoint) — data not found/deleted (code $RECORD_DELETED_ERROR)")
                    return RecordDeletedError()
                }

                PERMISSION_ERROR -> {
                    LogHelper.write(LogType.ERROR, "Parse Failed ($endPoint) — insufficient privilege (code $PERMISSION_ERROR)")
                    return NoModulePermissionError()
                }

                INACTIVE_USER -> {
                    LogHelper.write(LogType.ERROR, "Parse Failed ($endPoint) — inactive user (code $INACTIVE_USER)")
                    // The event is posted before returning, so subscribers react even if the
                    // caller ignores the returned error.
                    EventBus.getDefault().post(InactiveUserEvent())
                    return InActiveUserError()
                }

                else -> {
                    // Generic server error from status_code/status_message format
                    val statusMessage = jsonObject.optString(STATUS_MESSAGE)
                    LogHelper.write(LogType.ERROR, "Parse Failed ($endPoint) — generic error with status code: $statusCode and message ${statusMessage}")
                    error = ServerError(code = statusCode, message = jsonObject.optString(STATUS_MESSAGE))
                    appticsNonFatalProvider.updateException(ServerException(statusCode, statusMessage))
                }
            }
        } else {
            return error
        }


        return error
    }


    /**
     * All keys and codes are compared as strings. The private codes are checked only in the
     * status_code branch.
     */
    const val STATUS_CODE = "status_code"
    const val STATUS_MESSAGE = "status_message"
    const val CODE = "code"
    private const val UNAUTHORIZED_REQUEST = "412"
    const val RESPONSE = "response"
    const val ERROR = "error"
    const val ERROR_INVALID_AUTH_TOKEN_TOKEN = "1020"
    const val ERROR_INVALID_AUTH_TOKEN_TOKEN_WITH_IAM_PREFIX = "iam1020"
    const val ERROR_INVALID_ACCESS_TOKEN_TOKEN = "1120"
    const val ERROR_INVALID_ACCESS_TOKEN_TOKEN_WITH_IAM_PREFIX = "iam1120"
    const val ERROR_INVALID_AUTH_TICKET_TICKET_WITH_IAM_PREFIX = "iam500"
    private const val RECORD_DELETED_ERROR = "1002"
    private const val PERMISSION_ERROR = "1003"
    private const val INACTIVE_USER = "15000"
}
