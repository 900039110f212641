/*
 * Extracts import_id from the import mapping response and passes it to
 * OnImportMappingCallback.onImportMappingSuccessful.
 */
package com.zoho.campaigns.datasource.importcontacts.parser

import com.zoho.campaigns.base.AppDataSource.AppCallback
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract.OnImportMappingCallback

import org.json.JSONObject

class MappingFileParser(responseString: String, callback: AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        // Throws ClassCastException when the callback is of another type.
        callback as OnImportMappingCallback

        val remoteResponse = JSONObject(responseString)
        // A response without import_id throws JSONException here, so the callback is never
        // invoked.
        val importId = remoteResponse.getString(IMPORT_ID)
        (callback as OnImportMappingCallback).onImportMappingSuccessful(importId)
    }

    companion object {
        const val IMPORT_ID = "import_id"
    }
}
