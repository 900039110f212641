/*
 * Reads the user status response and tells the status callback whether the user is present.
 */
package com.zoho.campaigns.initialdownload.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.initialdownload.datasource.InitialDownloadDataContract
import org.json.JSONObject

class GetUserStatusParser(responseString: String, callback: AppDataSource.AppCallback): BaseParser(responseString, callback) {

    override fun parseSuccess() {
        // optBoolean yields false when is_user_present is missing or cannot be read as a boolean.
        val mainObject = JSONObject(responseString)
        (callback as InitialDownloadDataContract.GetUserStatusCallback).onUserStatusFetched(mainObject.optBoolean("is_user_present", false))
    }
}
