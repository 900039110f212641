/*
 * Declares the data-source API for importing contacts: uploading a file, mapping its columns,
 * fetching date formats, cancelling or discontinuing an import, and reading its summary, imported
 * contacts and import history. Each operation returns nothing and reports back through its own
 * callback interface. On success that callback gets the typed result through its one success
 * method; on failure it gets an AppError through onDataNotAvailable, inherited from AppCallback.
 * Every operation except contactImport takes a RequestType, and ImportDataManager serves only
 * NETWORK_ONLY.
 */
package com.zoho.campaigns.datasource.importcontacts

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppDataSource.AppCallback
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat
import com.zoho.campaigns.domain.importandcontacts.model.ImportHistoryList
import com.zoho.campaigns.domain.importandcontacts.model.ResultOverview
import com.zoho.campaigns.domain.importandcontacts.model.UploadedFileInfo
import java.io.File

interface ImportDataContract: AppDataSource {


    /**
     * Success hands back the UploadedFileInfo for the uploaded file; the other operations refer to
     * an import by an importId string.
     */
    interface OnContactImportCallback : AppCallback {
        fun onContactImportSuccessful(importResponse: UploadedFileInfo)
    }

    interface OnImportMappingCallback: AppCallback{
        fun onImportMappingSuccessful(mappingImportResponse: String)
    }

    interface OnDateFormatCallback: AppCallback{
        fun onDateFormatSuccessful(dateFormatResponse: java.util.ArrayList<DateFormat>)
    }

    interface OnAnniversaryDateFormatCallback: AppCallback{
        fun onAnniversaryDateFormatSuccessful(anniversaryDateFormatResponse: java.util.ArrayList<DateFormat>)
    }

    interface OnCancelImportCallback: AppCallback{
        fun onCancelImportSuccessful(cancelImportResponse: String)
    }

    interface OnDiscontinueImportCallback: AppCallback{
        fun onDiscontinueImportSuccessful(discontinueResponse: String)
    }

    interface OnSummaryImportCallback: AppCallback{
        fun onSummaryImportSuccessful(summaryResponse: ResultOverview)
    }

    /**
     * Paged result: isLoadMoreAvailable says whether another page exists, and from is handed up
     * unchanged from the network layer.
     */
    interface OnContactListCallback: AppCallback{
        fun onContactListSuccessful(contactListResponse: java.util.ArrayList<String>, isLoadMoreAvailable: Boolean, from: From)
    }

    interface OnBulkImportHistoryCallback: AppCallback{
        fun onBulkImportHistorySuccessful(importHistory: java.util.ArrayList<ImportHistoryList>, isLoadMoreAvailable: Boolean, from: From)
    }



    /**
     * The only operation with no RequestType, so implementations cannot choose how to serve it;
     * communicationType and isConsentGiven are nullable and are passed on as given.
     */
    fun contactImport(
        listKey: String,
        contentType: String,
        file: File,
        topicIDs: String,
        communicationType: String?,
        subscriptionType: String,
        isConsentGiven: Boolean?,
        isToOverwriteSubscriptionType: Boolean,
        onContactImportCallback: OnContactImportCallback
    )

    fun importMapping(
        requestType: RequestType,
        importId: String,
        details: String,
        onImportMappingCallback: OnImportMappingCallback
    )

    fun dateFormat(requestType: RequestType, onDateFormatCallback: OnDateFormatCallback)

    fun anniversaryDateFormat(requestType: RequestType, onAnniversaryDateFormatCallback: OnAnniversaryDateFormatCallback)

    fun cancelImport(requestType: RequestType, importId: String, onCancelImportCallback: OnCancelImportCallback)

    fun discontinueImport(requestType: RequestType, importId: String, onDiscontinueImportCallback: OnDiscontinueImportCallback)

    fun summaryImport(requestType: RequestType, importId: String, onSummaryImportCallback: OnSummaryImportCallback)

    /**
     * details is an opaque string here; the contract does not say what it holds, and
     * ImportDataManager forwards it untouched.
     */
    fun getContactList(requestType: RequestType, importId: String, details: String, onContactListCallback: OnContactListCallback)

    fun getBulkImportHistory(requestType: RequestType, details: String, onBulkImportHistoryCallback: OnBulkImportHistoryCallback)



}
