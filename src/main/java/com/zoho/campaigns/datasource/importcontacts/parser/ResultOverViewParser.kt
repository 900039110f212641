/*
 * Turns an import-summary JSON response into a ResultOverview and reports it through the callback.
 * parseSuccess reads the required counts and status from the import_summary object. It collects
 * list names from the optional associated_lists array. It fills the seven ignored-reason counts
 * only when ignored_contacts_summary is present and non-empty, and leaves them at zero otherwise.
 * The callback passed to the BaseParser constructor must be an
 * ImportDataContract.OnSummaryImportCallback, because the method casts it before reporting
 * success.
 */
package com.zoho.campaigns.datasource.importcontacts.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract
import com.zoho.campaigns.domain.importandcontacts.model.ResultOverview
import org.json.JSONObject

class ResultOverViewParser(responseString : String, callback: AppDataSource.AppCallback) : BaseParser(responseString,callback) {


    companion object {
        const val STATUS = "status"
        const val CODE = "code"
        const val IMPORT_SUMMARY = "import_summary"
        /**
         * The total is read from the file_rows key, not from a key named after the constant.
         */
        const val TOTAL_COUNT = "file_rows"
        const val NEW_CONTACTS = "new_contacts"
        const val DUPLICATE_CONTACTS = "duplicate_contacts"
        const val READDED_CONTACTS = "readded_contacts"
        const val IGNORED_CONTACTS = "ignored_contacts"
        const val UNPROCESSED_CONTACTS = "unprocessed_contacts"
        const val IGNORED_CONTACTS_SUMMARY = "ignored_contacts_summary"
        const val BOUNCED_CONTACTS = "bounced_contacts"
        const val FILE_CONTACTS = "file_duplicates"
        const val EMPTY_EMAILS = "empty_emails"
        const val DONOT_EMAIL_CONTACTS = "donotmail_contacts"
        const val GROUP_EMAIL_CONTACTS = "group_emails"
        const val BLOCKED_CONTACTS = "blocked_contacts"
        const val INVALID_PATTERN_CONTACTS = "invalid_patterns"
        const val ASSOCIATED_CONTACTS = "associated_lists"
        const val MAILING_LIST_KEY_NAME = "list_name"
    }

    override fun parseSuccess() {
        // JSONObject throws JSONException if the body is not a JSON object; the get* calls below
        // also throw when a key is missing or has the wrong type, so every field except
        // associated_lists and ignored_contacts_summary is required.
        val resultObject = JSONObject(responseString)
        val mailingListNameArray: ArrayList<String> = ArrayList();
        // These start at zero so that a response without an ignored-contacts breakdown still
        // builds a complete ResultOverview.
        var bouncedContacts = 0
        var fileContacts = 0
        var emptyEmailsContacts  = 0
        var donotMailContacts  = 0
        var groupEmailsContacts  = 0
        var blockedContacts = 0
        var invalidContacts =0
        val importSummary = resultObject.getJSONObject(IMPORT_SUMMARY)
        val totalCount = importSummary.getInt(TOTAL_COUNT)
        val newContacts = importSummary.getInt(NEW_CONTACTS)
        val duplicateContacts = importSummary.getInt(DUPLICATE_CONTACTS)
        val readdedContacts = importSummary.getInt(READDED_CONTACTS)
        val ignoredContacts = importSummary.getInt(IGNORED_CONTACTS)
        val unProcessedContacts = importSummary.getInt(UNPROCESSED_CONTACTS)
        val status = importSummary.getString(STATUS)
        // optJSONArray returns null when the key is missing or is not an array, and the list of
        // names then stays empty.
        val associatedContactsArray = importSummary.optJSONArray(ASSOCIATED_CONTACTS)
        if(associatedContactsArray !=null && associatedContactsArray.length()>0){
            val associatedSize = associatedContactsArray.length()
            for(i in 0 until associatedSize){
                // Each element must be an object with a list_name string, so [{list_name: A},
                // {list_name: B}] yields [A, B] in server order.
                val contactsListJSONObject: JSONObject = associatedContactsArray.getJSONObject(i)
                mailingListNameArray.add(contactsListJSONObject.getString(MAILING_LIST_KEY_NAME))
            }

        }
        // Checking has alone is not enough: with an empty {} summary the getInt calls below would
        // throw, so the length check keeps the zero defaults instead. Once the summary is
        // non-empty, all seven keys must be present.
        if (importSummary.has(IGNORED_CONTACTS_SUMMARY) && importSummary.getJSONObject(IGNORED_CONTACTS_SUMMARY).length()>0) {
            val ignoredContactsObject = importSummary.getJSONObject(IGNORED_CONTACTS_SUMMARY)
            bouncedContacts = ignoredContactsObject.getInt(BOUNCED_CONTACTS)
            fileContacts = ignoredContactsObject.getInt(FILE_CONTACTS)
            emptyEmailsContacts = ignoredContactsObject.getInt(EMPTY_EMAILS)
            donotMailContacts = ignoredContactsObject.getInt(DONOT_EMAIL_CONTACTS)
            groupEmailsContacts = ignoredContactsObject.getInt(GROUP_EMAIL_CONTACTS)
            blockedContacts = ignoredContactsObject.getInt(BLOCKED_CONTACTS)
            invalidContacts = ignoredContactsObject.getInt(INVALID_PATTERN_CONTACTS)

        }

        // Arguments are positional: the total comes after the seven ignored-reason counts, and the
        // list names and status come last.
        val resultOverViewModel = ResultOverview(newContacts, duplicateContacts, readdedContacts, ignoredContacts, unProcessedContacts, bouncedContacts, fileContacts,
            emptyEmailsContacts,donotMailContacts, groupEmailsContacts, blockedContacts, invalidContacts, totalCount, mailingListNameArray,  status)

        // Throws ClassCastException for any other AppCallback type; after this line, callback is
        // smart-cast so the success method can be called on it.
        callback as ImportDataContract.OnSummaryImportCallback
        callback.onSummaryImportSuccessful(resultOverViewModel)
    }

}
