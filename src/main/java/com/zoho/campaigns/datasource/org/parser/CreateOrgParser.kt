/*
 * Handles a successful create-org response by reading the "zsoid" field from the JSON body and
 * passing it to the create-org callback; a missing field gives an empty string.
 */
package com.zoho.campaigns.datasource.org.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.org.OrgDataContract
import org.json.JSONObject

class CreateOrgParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        (callback as OrgDataContract.OnCreateOrgCallback).onCreateOrgSuccessful(JSONObject(responseString).optString("zsoid"))
    }
}
