/*
 * Converts the response to a contacts-file upload into an UploadedFileInfo and reports it through
 * the callback. parseSuccess reads the file name, import id, four flags and two counts from the
 * top-level object. It then maps each column_names entry to an UploadedFileMetaData holding a name
 * and an id. The callback must be an ImportDataContract.OnContactImportCallback.
 */
package com.zoho.campaigns.datasource.importcontacts.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract
import com.zoho.campaigns.domain.importandcontacts.model.UploadedFileInfo
import com.zoho.campaigns.viewpresenter.importandcontacts.fileupload.UploadedFileMetaData
import org.json.JSONObject

class UploadFileParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    companion object{
        const val FILE_NAME = "file_name"
        const val IMPORT_ID = "import_id"
        const val IS_PARTIAL_IMPORT = "is_partial_import_possible"
        const val IS_IMPORT_SETTINGS_REQUIRED ="is_import_settings_required"
        const val IS_EMPTY_FIELD_UPDATE_ALLOWED = "is_empty_field_update_allowed"
        const val IS_DUPLICATE_SUBSCRIPTION_ALLOWED = "is_duplicate_subscription_allowed"
        const val CURRENT_CONTACTS_COUNT = "current_contacts_count"
        const val FILE_ROWS_COUNT = "file_rows_count"
        const val ID = "id"
        const val COLUMN_NAMES = "column_names"
        const val NAME = "name"
    }

    override fun parseSuccess() {

        val resultObject =  JSONObject(responseString)
        // Casting first makes a wrong callback type fail with ClassCastException before any field
        // is read; it also smart-casts callback for the success call at the end.
        callback as ImportDataContract.OnContactImportCallback

        // Every key read with get* is required, and a missing or mistyped value throws
        // JSONException before onContactImportSuccessful is reached.
        val fileName = resultObject.getString(FILE_NAME)
        val importId = resultObject.getString(IMPORT_ID)

        val isPartialImport = resultObject.getBoolean(IS_PARTIAL_IMPORT)
        val isImportSettingsRequired = resultObject.getBoolean(IS_IMPORT_SETTINGS_REQUIRED)
        val isEmptyFieldUpdateAllowed = resultObject.getBoolean(IS_EMPTY_FIELD_UPDATE_ALLOWED)
        val isDuplicateSubscriptionAllowed = resultObject.getBoolean(IS_DUPLICATE_SUBSCRIPTION_ALLOWED)

        val currentContactsCount = resultObject.getInt(CURRENT_CONTACTS_COUNT)
        val fileRowsCount = resultObject.getInt(FILE_ROWS_COUNT)
        val columnNames = resultObject.getJSONArray(COLUMN_NAMES)

        val columnNameList: MutableList<UploadedFileMetaData> = ArrayList()
        // An empty column_names array leaves columnNameList empty, and that empty list is still
        // passed on.
        if(columnNames.length()>0){
            for(i in 0 until columnNames.length()){
                val columnNamesJSONObject: JSONObject = columnNames.getJSONObject(i)
                // Each column object needs a string name and an int id, so {name: Email, id: 3}
                // becomes UploadedFileMetaData(Email, 3), kept in array order.
                val uploadedFileMetaData = UploadedFileMetaData(columnNamesJSONObject.getString(NAME), columnNamesJSONObject.getInt(ID))
                columnNameList.add(uploadedFileMetaData)
            }
        }

        // Arguments are positional and differ from the reading order above: the
        // duplicate-subscription flag comes before the empty-field flag, and fileRowsCount comes
        // before currentContactsCount.
        val uploadedFileInfo = UploadedFileInfo(fileName, importId, isPartialImport, isImportSettingsRequired, isDuplicateSubscriptionAllowed, isEmptyFieldUpdateAllowed, fileRowsCount, currentContactsCount, columnNameList, "")
        callback.onContactImportSuccessful(uploadedFileInfo)
    }

}
