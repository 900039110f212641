/*
 * Turns an integrated-account response into one SyncAccountInfo for
 * OnGetIntegratedAccountInfoCallback, but only when the top-level code field reads "200". Any
 * other code, or no code at all, is reported as NO_SERVER_DATA. All seven values come from the
 * nested response object.
 */
package com.zoho.campaigns.datasource.synccrm.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.SyncAccountInfo
import org.json.JSONObject

class SyncAccountInfoParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    override fun parseSuccess() {
        val syncIntegratedCallback = (callback as SyncCRMDataContract.OnGetIntegratedAccountInfoCallback)
        val syncAccountInfoJsonObject = JSONObject(responseString)
        // has() is checked first because getString throws on a missing key; the comparison is
        // against the string "200".
        if (syncAccountInfoJsonObject.has(CODE) && syncAccountInfoJsonObject.getString(CODE) == "200") {
            // Once the code matches, every field is required: a missing key or a wrong type makes
            // getJSONObject, getInt or getBoolean throw rather than fall back to NO_SERVER_DATA.
            // The arguments are positional, so their order must match the SyncAccountInfo
            // constructor: zuid, email, active count, remaining syncs, status, instant sync,
            // consent.
            val responseJSONObject = syncAccountInfoJsonObject.getJSONObject(RESPONSE)
            (callback as SyncCRMDataContract.OnGetIntegratedAccountInfoCallback).onGetIntegratedAccountInfoSuccessful(SyncAccountInfo(
                    responseJSONObject.getInt(ZUID),
                    responseJSONObject.getString(EMAIL_ID),
                    responseJSONObject.getInt(ACTIVE_SYNC_COUNT),
                    responseJSONObject.getInt(REMAINING_SYNC),
                    responseJSONObject.getString(STATUS),
                    responseJSONObject.getBoolean(INSTANT_SYNC_ALLOWED),
                    responseJSONObject.getBoolean(CONSENT_ENABLED)
            ))
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }
    }

    companion object {
        const val CODE = "code"
        const val RESPONSE = "response"
        const val ZUID = "zuid"
        const val EMAIL_ID = "emailAddress"
        const val ACTIVE_SYNC_COUNT = "activeSyncCount"
        const val REMAINING_SYNC = "remainingSyncs"
        const val STATUS = "status"
        const val INSTANT_SYNC_ALLOWED = "instantSyncAllowed"
        const val CONSENT_ENABLED = "consentEnabled"
    }
}
