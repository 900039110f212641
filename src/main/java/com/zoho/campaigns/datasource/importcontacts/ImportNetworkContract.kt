/*
 * Declares the network calls that ImportDataManager forwards to. They mirror the data contract
 * without a RequestType and report back through the same callback interfaces nested in
 * ImportDataContract, so an implementation's success and error calls reach the original caller
 * almost directly.
 */
package com.zoho.campaigns.datasource.importcontacts

import java.io.File

interface ImportNetworkContract {

    /**
     * Parameters mirror ImportDataContract.contactImport one for one, and ImportDataManager passes
     * them positionally.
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
        onBulkImportCallback: ImportDataContract.OnContactImportCallback
    )

    fun importMapping(
        importId: String,
        details: String,
        onImportMappingCallback: ImportDataContract.OnImportMappingCallback
    )

    fun dateFormat(onDateFormatCallback: ImportDataContract.OnDateFormatCallback)

    fun anniversaryDateFormat(onAnniversaryDateFormatCallback: ImportDataContract.OnAnniversaryDateFormatCallback)

    fun cancelImport(importId: String, onCancelImportCallback: ImportDataContract.OnCancelImportCallback)

    fun discontinueImport(importId: String, onDiscontinueImportCallback: ImportDataContract.OnDiscontinueImportCallback)

    fun summaryImport(importId: String, onSummaryImportCallback: ImportDataContract.OnSummaryImportCallback)

    fun getContactList(importId: String, details: String, onContactListCallback: ImportDataContract.OnContactListCallback)

    /**
     * Called by ImportDataManager.getBulkImportHistory, so its result is delivered as bulk import
     * history entries.
     */
    fun getContactHistory(details: String, onBulkImportHistoryCallback: ImportDataContract.OnBulkImportHistoryCallback)

}
