/*
 * Implements the import data contract as a thin pass-through to an ImportNetworkContract. One
 * shared instance comes from newInstance. Each operation checks the RequestType: only NETWORK_ONLY
 * reaches the network contract, and contactImport, which has no request type, always does. Every
 * forwarded call gets a new anonymous callback that relays the success result or the AppError to
 * the caller's callback unchanged. The network layer therefore decides when and on which thread
 * the caller is notified.
 */
package com.zoho.campaigns.datasource.importcontacts

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat
import com.zoho.campaigns.domain.importandcontacts.model.ImportHistoryList
import com.zoho.campaigns.domain.importandcontacts.model.ResultOverview
import com.zoho.campaigns.domain.importandcontacts.model.UploadedFileInfo
import java.io.File

/**
 * Holds no state besides the network contract, so every call depends only on that collaborator and
 * its arguments.
 */
class ImportDataManager(private val bulkImportNetworkContract: ImportNetworkContract) :
    ImportDataContract {
    companion object {
        /**
         * Shared instance, created on the first newInstance call and kept from then on.
         */
        private var instance: ImportDataContract? = null

        /**
         * Only the first call builds an instance; later calls return that same object and ignore
         * their argument, so the network contract passed first stays in use.
         */
        fun newInstance(bulkImportDataContract: ImportNetworkContract): ImportDataContract {
            if (instance == null) {
                instance = ImportDataManager(bulkImportDataContract)
            }
            return instance as ImportDataContract
        }
    }

    override fun contactImport(
        listKey: String,
        contentType: String,
        file: File,
        topicIDs: String,
        communicationType: String?,
        subscriptionType: String,
        isConsentGiven: Boolean?,
        isToOverwriteSubscriptionType: Boolean,
        onContactImportCallback: ImportDataContract.OnContactImportCallback
    ) {
        // Arguments go through positionally in the same order as the network contract declares
        // them, so a reorder must change both signatures together.
        bulkImportNetworkContract.contactImport(
            listKey,
            contentType,
            file,
            topicIDs,
            communicationType,
            subscriptionType,
            isConsentGiven,
            isToOverwriteSubscriptionType,
            object : ImportDataContract.OnContactImportCallback {

                override fun onContactImportSuccessful(importResponse: UploadedFileInfo) {
                    onContactImportCallback.onContactImportSuccessful(importResponse)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    onContactImportCallback.onDataNotAvailable(appError)
                }
            })
    }

    override fun importMapping(
        requestType: RequestType,
        importId: String,
        details: String,
        onImportMappingCallback: ImportDataContract.OnImportMappingCallback
    ) {
        // For any request type other than NETWORK_ONLY the empty branch runs and neither callback
        // method is called, so the caller never gets an answer; the same holds for each method
        // below that switches on requestType.
        when (requestType) {
            RequestType.NETWORK_ONLY -> {
                bulkImportNetworkContract.importMapping(
                    importId, details,
                    object : ImportDataContract.OnImportMappingCallback {

                        override fun onImportMappingSuccessful(mappingImportResponse: String) {
                            onImportMappingCallback.onImportMappingSuccessful(mappingImportResponse)
                        }

                        override fun onDataNotAvailable(appError: AppError) {
                            onImportMappingCallback.onDataNotAvailable(appError)
                        }
                    })
            }
            else -> {}
        }

    }

    override fun dateFormat(
        requestType: RequestType,
        onDateFormatCallback: ImportDataContract.OnDateFormatCallback
    ) {
        when(requestType){
            RequestType.NETWORK_ONLY -> {
                // Takes no arguments besides the callback; the list of DateFormat entries is
                // passed through as the network layer built it.
                bulkImportNetworkContract.dateFormat(object : ImportDataContract.OnDateFormatCallback{

                    override fun onDateFormatSuccessful(dateFormatList: java.util.ArrayList<DateFormat>) {
                        onDateFormatCallback.onDateFormatSuccessful(dateFormatList)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        onDateFormatCallback.onDataNotAvailable(appError)
                    }

                })
            }
            else -> {}
        }
    }

    override fun anniversaryDateFormat(
        requestType: RequestType,
        onAnniversaryDateFormatCallback: ImportDataContract.OnAnniversaryDateFormatCallback
    ) {
        when(requestType){
            RequestType.NETWORK_ONLY -> {
                // A separate network call from dateFormat, although it yields the same ArrayList
                // of DateFormat through a different callback type.
                bulkImportNetworkContract.anniversaryDateFormat(object : ImportDataContract.OnAnniversaryDateFormatCallback{
                    override fun onAnniversaryDateFormatSuccessful(dateFormatList: java.util.ArrayList<DateFormat>) {
                        onAnniversaryDateFormatCallback.onAnniversaryDateFormatSuccessful(dateFormatList)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        onAnniversaryDateFormatCallback.onDataNotAvailable(appError)
                    }
                })
            }
            else -> {}
        }
    }

    override fun cancelImport(
        requestType: RequestType,
        importId: String,
        onCancelImportCallback: ImportDataContract.OnCancelImportCallback
    ) {
        when(requestType){
            RequestType.NETWORK_ONLY -> {
                // Cancelling and discontinuing both need only the importId and report a plain
                // String response, which is relayed without being checked.
                bulkImportNetworkContract.cancelImport(importId, object : ImportDataContract.OnCancelImportCallback{
                    override fun onCancelImportSuccessful(cancelImportResponse: String) {
                        onCancelImportCallback.onCancelImportSuccessful(cancelImportResponse)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        onCancelImportCallback.onDataNotAvailable(appError)
                    }
                })
            }
            else -> {}
        }

    }

    override fun discontinueImport(
        requestType: RequestType,
        importId: String,
        onDiscontinueImportCallback: ImportDataContract.OnDiscontinueImportCallback
    ) {
        when (requestType){
            RequestType.NETWORK_ONLY ->{
                bulkImportNetworkContract.discontinueImport(importId, object : ImportDataContract.OnDiscontinueImportCallback{
                    override fun onDiscontinueImportSuccessful(discontinueResponse: String) {
                        onDiscontinueImportCallback.onDiscontinueImportSuccessful(discontinueResponse)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        onDiscontinueImportCallback.onDataNotAvailable(appError)
                    }

                })
            }
            else -> {}
        }
    }

    override fun summaryImport(
        requestType: RequestType,
        importId: String,
        onSummaryImportCallback: ImportDataContract.OnSummaryImportCallback
    ) {
        when (requestType){
            RequestType.NETWORK_ONLY -> {
                // The ResultOverview reaches the caller unchanged; this class never inspects it.
                bulkImportNetworkContract.summaryImport(importId, object : ImportDataContract.OnSummaryImportCallback{
                    override fun onSummaryImportSuccessful(summaryResponse: ResultOverview) {
                        onSummaryImportCallback.onSummaryImportSuccessful(summaryResponse)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        onSummaryImportCallback.onDataNotAvailable(appError)
                    }
                })
            }
            else -> {}
        }
    }

    override fun getContactList(
        requestType: RequestType,
        importId: String,
        details: String,
        onContactListCallback: ImportDataContract.OnContactListCallback
    ) {
        when(requestType){
            RequestType.NETWORK_ONLY -> {
                // Paging information (isLoadMoreAvailable, from) is relayed together with the
                // page, so the caller decides whether to ask for more.
                bulkImportNetworkContract.getContactList(importId, details, object : ImportDataContract.OnContactListCallback{
                    override fun onContactListSuccessful(
                        contactList: java.util.ArrayList<String>,
                        isLoadMoreAvailable: Boolean,
                        from: From
                    ) {
                        onContactListCallback.onContactListSuccessful(
                            contactList,
                            isLoadMoreAvailable,
                            from
                        )
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        onContactListCallback.onDataNotAvailable(appError)
                    }
                })
            }
            else -> {}
        }
    }

    override fun getBulkImportHistory(
        requestType: RequestType,
        details: String,
        onBulkImportHistoryCallback: ImportDataContract.OnBulkImportHistoryCallback
    ) {
        when(requestType){
            RequestType.NETWORK_ONLY  ->{
                // The data-side name getBulkImportHistory maps to getContactHistory on the network
                // side; history is not scoped by an importId, only by details.
                bulkImportNetworkContract.getContactHistory(details, object : ImportDataContract.OnBulkImportHistoryCallback{
                    override fun onBulkImportHistorySuccessful(
                        importHistory: java.util.ArrayList<ImportHistoryList>,
                        isLoadMoreAvailable: Boolean,
                        from: From
                    ) {
                        onBulkImportHistoryCallback.onBulkImportHistorySuccessful(
                            importHistory,
                            isLoadMoreAvailable,
                            from
                        )
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        onBulkImportHistoryCallback.onDataNotAvailable(appError)
                    }
                })
            }
            else -> {}
        }
    }

}
