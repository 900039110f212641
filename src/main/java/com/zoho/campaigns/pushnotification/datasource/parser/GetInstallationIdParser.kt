/*
 * Reads the install ID from a successful JSON response and passes it to the callback, which must
 * implement GetInstallationIdCallback or the cast throws.
 */
package com.zoho.campaigns.pushnotification.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.pushnotification.datasource.PushNotificationNetworkContract
import org.json.JSONObject

class GetInstallationIdParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        val jsonObject = JSONObject(responseString)
        // getString throws JSONException when "installId" is missing, so the callback is never
        // reached in that case.
        val installId: String = jsonObject.getString("installId")
        (callback as PushNotificationNetworkContract.GetInstallationIdCallback).onInstallationIdReceived(installId)
    }
}
