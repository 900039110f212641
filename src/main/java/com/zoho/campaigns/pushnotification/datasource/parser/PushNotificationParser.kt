/*
 * Turns a successful push response into exactly one callback: code "6700" completes a
 * registration, "6702" completes a de-registration, and any other code, or no code at all, reports
 * a server error.
 */
package com.zoho.campaigns.pushnotification.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.pushnotification.datasource.PushNotificationNetworkContract
import org.json.JSONObject

class PushNotificationParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        val jsonObject = JSONObject(responseString)
        if (jsonObject.has("code")) {
            val code = jsonObject.getString("code")
            // Each branch casts the callback to a different interface, so the caller's callback
            // must match the code it will get; for example, "6702" with a register-only callback
            // throws ClassCastException.
            if ("6700" == code) {
                (callback as PushNotificationNetworkContract.RegisterPushNotificationCallback).onRegisterComplete()
            } else if ("6702" == code) {
                (callback as PushNotificationNetworkContract.DeRegisterPushNotificationCallback).onDeRegisterComplete()
            } else {
                callback.onDataNotAvailable(AppError(ErrorType.SERVER))
            }
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.SERVER))
        }
    }
}
