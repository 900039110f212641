/*
 * Parses a page of contacts into strings and reports it to an OnContactListCallback, together with
 * whether another page may follow. A code of 200 with a non-empty contacts array leads to success.
 * An empty array leads to NO_SERVER_DATA, and any other code leads to a SERVER error carrying that
 * code.
 */
package com.zoho.campaigns.datasource.importcontacts.parser

import com.zoho.campaigns.base.AppDataSource.AppCallback
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract.OnContactListCallback

import org.json.JSONObject

class ContactListParser(responseString: String, callback: AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        callback as OnContactListCallback
        val remoteResponse = JSONObject(responseString)
        val contactList = arrayListOf<String>()

        if (remoteResponse.has(CODE) && remoteResponse.getInt(CODE) == 200) {
            val contacts = remoteResponse.getJSONArray(CONTACTS)

            val contactsCount = contacts.length()

            var hasMore = false

            if (contacts.length() > 0) {
                for (count in 0 until contactsCount) {
                    // Each element is kept in its toString form, so object entries become their
                    // JSON text.
                    contactList.add(contacts[count].toString())
                }

                // A full page signals more: with limit 20, 20 contacts give true and 15 give
                // false.
                hasMore = contactsCount >= remoteResponse.getInt(LIMIT)
                (callback as OnContactListCallback).onContactListSuccessful(contactList, hasMore, From.NETWORK)

            } else {
                callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            }

        } else {
            val error = AppError()
            error.errorCode = remoteResponse.getInt(CODE)
            error.errorType = ErrorType.SERVER
            callback.onDataNotAvailable(error)
        }

    }

    companion object {
        const val CONTACTS = "contacts"
        const val LIMIT = "limit"
        const val CODE = "code"
    }
}
