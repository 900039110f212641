/*
 * Turns an add-contact response into a success count and an invalid-contacts flag, then passes
 * both to the caller's add-contact callback.
 */
package com.zoho.campaigns.datasource.cardscanner.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.cardscanner.CardScannerContactDataContract

import org.json.JSONObject

class AddContactParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    companion object{
        const val ASSOCIATE_CONTACTS = "associate_contacts"
    }

    override fun parseSuccess() {
        val jsonArray = JSONObject(responseString)
        // The count is the length of the associate_contacts array, not a number read from the
        // response.
        val successCount = jsonArray.getJSONArray(ASSOCIATE_CONTACTS).length()
        val invalidCount = jsonArray.getJSONArray("invalid_contacts").length()

        // The flag is true when at least one contact was rejected; for example, 3 associated and 1
        // invalid gives a count of "3" and a status of true.
        val status = invalidCount > 0
        (callback as CardScannerContactDataContract.AddContactFieldsCallback)?.onAddContactLoaded(successCount.toString(), status)
    }
}
