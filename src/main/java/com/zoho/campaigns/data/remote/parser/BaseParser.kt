/*
 * Turns a raw server reply into one of two results: a subclass's success parsing, or an AppError
 * handed to the callback. Token errors lead to a logout instead, and most permission codes and the
 * org-deleted code are posted on the EventBus. Subclasses supply parseSuccess() and callers run
 * parse(), which checks the JSON shape in a fixed order: a response envelope, then a top-level
 * code or status_code, then known success keys, then a uri, then a user key. The only state shared
 * across these steps is the response string and the callback passed to the constructor. Any
 * exception thrown along the way, including one from parseSuccess(), ends as a PARSE error.
 */
package com.zoho.campaigns.data.remote.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.CommonNetworkErrorHandler
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.viewpresenter.main.events.OnOrgDeletedEvent
import com.zoho.campaigns.viewpresenter.main.events.OnPrivilegeErrorEvent
import java.text.ParseException
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Both parse() and subclasses in parseSuccess() read responseString, and all outcomes are reported
 * through the same callback.
 */
abstract class BaseParser(
    protected val responseString: String,
    val callback: AppDataSource.AppCallback
) {

    companion object {
        const val CODE = "code"
        const val MESSAGE = "message"
        const val RESPONSE = "response"
        const val REQUEST_DETAILS = "requestdetails"
        const val RESULT = "result"
        const val USER = "user"
        const val ERROR = "error"
        const val SUCCESS_200 = "200"
        const val SUCCESS_0 = "0"
        const val PLAN_NAME = "plan_name"
        const val ERROR_INVALID_AUTH_TOKEN_TOKEN = "1020"
        const val ERROR_INVALID_ACCESS_TOKEN_TOKEN = "1120"
        const val ERROR_INVALID_AUTH_TICKET_TICKET_WITH_IAM_PREFIX = "iam500"
        const val ERROR_INVALID_AUTH_TOKEN_TOKEN_WITH_IAM_PREFIX = "iam1020"
        const val ERROR_INVALID_ACCESS_TOKEN_TOKEN_WITH_IAM_PREFIX = "iam1120"
        const val PUSH_6700_REGISTER = "6700"
        const val PUSH_6702_DEREGISTER = "6702"
        const val RANGE = "range"
        const val STATUS_CODE="status_code"
        const val EMPTY_RESULT_992 = "992"
        const val ORG_DELETED_CODE = "901"
        const val URI = "uri"

        /**
         * These codes are matched only in the top-level code/status_code branch. A match is
         * reported as a SERVER error and, unless the uri names the contact file upload, is also
         * posted as an OnPrivilegeErrorEvent.
         */
        val  PERMISSION_RELATED_ERROR_CODES = arrayListOf(
            "6601", "4007", "5036", "5039", "5037", "2504", "3018", "3014", "2704", "2701"
        )

    }


    /**
     * The shape checks run in order and the first one that matches decides the outcome, so a body
     * holding both response and code is judged only by its response envelope.
     */
    open fun parse() {
        try {
            val errorCode: String
            // An empty body counts as success, so every parseSuccess() implementation must cope
            // with an empty responseString.
            if (responseString == "") {
                parseSuccess()
            } else {
                val jsonObject = JSONObject(responseString)

                if (jsonObject.has(RESPONSE)) {
                    val responseJsonObject = jsonObject.get(RESPONSE)

                    if (responseJsonObject is JSONObject) {
                        if (responseJsonObject.has(ERROR)) {
                            val errorObject = responseJsonObject.get(ERROR)

                            // The error may be an object carrying a code or an array whose first
                            // element is the code. For example,
                            // {"response":{"error":{"code":"2001"}}} yields 2001 and a SERVER
                            // error with errorCode 2001.
                            errorCode = when (errorObject) {
                                is JSONObject -> {
                                    errorObject.optString(CODE)
                                }

                                is JSONArray -> {
                                    errorObject.optString(0)
                                }

                                else -> {
                                    ""
                                }
                            }

                            // The invalid-token and invalid-ticket codes trigger a logout instead of an error
                            // callback. A code that is not numeric makes toInt() throw, and the
                            // catch reports it as a PARSE error.
                            if (errorCode != ERROR_INVALID_AUTH_TOKEN_TOKEN && errorCode != ERROR_INVALID_AUTH_TOKEN_TOKEN_WITH_IAM_PREFIX && errorCode != ERROR_INVALID_ACCESS_TOKEN_TOKEN && errorCode != ERROR_INVALID_ACCESS_TOKEN_TOKEN_WITH_IAM_PREFIX && errorCode != ERROR_INVALID_AUTH_TICKET_TICKET_WITH_IAM_PREFIX) {

                                val appError = AppError(ErrorType.SERVER, errorResponse = responseString)
                                appError.errorCode = errorCode.toInt()
                                callback.onDataNotAvailable(appError)

                            } else {
                                CommonNetworkErrorHandler.checkAndLogout(callback)
                            }
                        } else if (responseJsonObject.optString(CODE) == SUCCESS_0 || jsonObject.optString(CODE) == SUCCESS_200) {
                            parseSuccess()

                        } else {

                            callback.onDataNotAvailable(AppError(ErrorType.SERVER, errorResponse = responseString))
                        }
                    } else if (responseJsonObject is JSONArray) {
                        // In an array envelope the code is read from the object at index 1 and
                        // checked against the same token codes as the object case.
                        val errorObject = responseJsonObject.optJSONObject(1)
                        errorCode = errorObject.optString(CODE)

                        if (errorCode != ERROR_INVALID_AUTH_TOKEN_TOKEN && errorCode != ERROR_INVALID_AUTH_TOKEN_TOKEN_WITH_IAM_PREFIX && errorCode != ERROR_INVALID_ACCESS_TOKEN_TOKEN && errorCode != ERROR_INVALID_ACCESS_TOKEN_TOKEN_WITH_IAM_PREFIX && errorCode != ERROR_INVALID_AUTH_TICKET_TICKET_WITH_IAM_PREFIX) {

                            val appError = AppError(ErrorType.SERVER, errorResponse = responseString)
                            appError.errorCode = errorCode.toInt()
                            callback.onDataNotAvailable(appError)

                        } else {
                            CommonNetworkErrorHandler.checkAndLogout(callback)
                        }
                    } else {
                        // No error code available; parsing the empty code fails and is reported as a parse error
                        errorCode = ""
                        val appError = AppError(ErrorType.SERVER, errorResponse = responseString)
                        appError.errorCode = errorCode.toInt()
                        callback.onDataNotAvailable(appError)

                    }
                } else if (jsonObject.has(CODE) || jsonObject.has(STATUS_CODE)) {
                    // The code key wins over status_code. For {"status_code":"200"}, the first
                    // lookup gives an empty string, the fallback gives 200, and the body counts as
                    // success. optString also turns a numeric 200 into the string "200".
                    var code=jsonObject.optString(CODE)
                    if(code.isEmpty()){
                        code=jsonObject.optString(STATUS_CODE)
                    }
                    // The push register and deregister codes count as success just like 200 and 0.
                    if (code == SUCCESS_200 || code == SUCCESS_0 || code == PUSH_6700_REGISTER || code == PUSH_6702_DEREGISTER) {
                        parseSuccess()
                    } else {
                        // This code is reported as NO_SERVER_DATA rather than SERVER, with the
                        // reply's message, or else "No results found.", as errorMessage.
                        if(code==EMPTY_RESULT_992){
                            callback.onDataNotAvailable(
                                AppError(
                                    ErrorType.NO_SERVER_DATA,
                                    errorResponse = responseString
                                ).apply {
                                    this.errorCode = code.toInt()
                                    jsonObject.optString(MESSAGE,"No results found.").also {
                                        errorMessage = it
                                    }
                                }
                            )
                            return
                        }
                        // find returns the code itself when it is listed and null otherwise, so
                        // the equality holds only for listed codes. For 4007, the event is posted
                        // and a SERVER error with errorCode 4007 follows.
                        val errorCode = PERMISSION_RELATED_ERROR_CODES.find { it == code }
                        if (code == errorCode) {
                            if (jsonObject.has(URI)) {
                             val uri=jsonObject.optString(URI)
                                // Permission failures on the contact file-upload uri skip the
                                // event and only report the error.
                                if (uri.contains("/api/v2/contacts/import/fileupload")) {
                                    getAppError(code.toInt())
                                } else {
                                    EventBus.getDefault().post(OnPrivilegeErrorEvent(code, jsonObject.optString(URI)))
                                    getAppError(code.toInt())
                                }
                            } else {
                                EventBus.getDefault().post(OnPrivilegeErrorEvent(code, jsonObject.optString(URI)))
                                getAppError(code.toInt())
                            }
                            return
                        }

                        // The org-deleted code posts OnOrgDeletedEvent and returns without calling
                        // the callback at all.
                        if (code == ORG_DELETED_CODE) {
                            EventBus.getDefault().post(OnOrgDeletedEvent())
                            return
                        }
                        callback.onDataNotAvailable(
                            AppError(
                                ErrorType.SERVER,
                                errorResponse = responseString
                            ).apply {
                                // errorCode is set only for a non-empty code; a non-numeric code
                                // still throws here and ends as a PARSE error.
                                code.length.takeIf { it > 0 }?.let { this.errorCode = code.toInt() }
                                if (jsonObject.has(MESSAGE)) {
                                    errorMessage = jsonObject.optString(MESSAGE, "error occurred. please send a feedback.")
                                }
                            }
                        )
                    }
                } else if (jsonObject.has(RESULT) || jsonObject.has(PLAN_NAME) || jsonObject.has(
                        "organizations"
                    ) || jsonObject.has("custom_views") || jsonObject.has("modules")
                ) {
                    // Any of these keys marks success with no code check at all.
                    parseSuccess()
                } else if (jsonObject.has(URI)) {
                    // A bare uri means success only for the contact-details and CRM-fields paths;
                    // any other uri is a SERVER error.
                    val uri = jsonObject.optString("uri")
                    when {
                        uri.contains("/api/getContactDetails") || uri.contains("/crm/getCrmFields") -> {
                            parseSuccess()
                        }

                        else -> {
                            callback.onDataNotAvailable(
                                AppError(
                                    ErrorType.SERVER,
                                    errorResponse = responseString
                                )
                            )
                        }
                    }
                } else if (jsonObject.has(USER)){
                    // A user key alone also counts as success.
                    parseSuccess()
                } else {
                    // Any other shape is a SERVER error without an error code.
                    callback.onDataNotAvailable(AppError(ErrorType.SERVER, errorResponse = responseString))
                }
            }
        } catch (e: Exception) {
            // Every exception is caught here, including a JSONException from malformed text and
            // whatever parseSuccess() throws, and is reported as ErrorType.PARSE with the raw
            // reply.
            e.printStackTrace()
            callback.onDataNotAvailable(AppError(ErrorType.PARSE, errorResponse = responseString))
        }

    }

    /**
     * Used by the permission branches to report a SERVER error that carries the given numeric code
     * and the raw reply.
     */
    private fun getAppError(code: Int) {
        callback.onDataNotAvailable(
            AppError(
                ErrorType.SERVER,
                errorResponse = responseString
            ).apply { errorCode = code })
    }

    /**
     * Called only after parse() has judged the reply successful, including for an empty body.
     * Implementations read responseString and report through callback, and any exception they
     * throw becomes a PARSE error.
     */
    @Throws(ParseException::class, JSONException::class)
    protected abstract fun parseSuccess()
}
