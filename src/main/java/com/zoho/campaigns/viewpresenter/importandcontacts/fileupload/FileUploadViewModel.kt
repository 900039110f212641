/*
 * Runs the bulk-import file upload and the import cancellation through the shared use-case
 * handler, and turns each outcome into a ViewState on its own LiveData. Upload results go to
 * viewStateLiveData and cancel results go to viewStateLiveDataCancel, so an observer of one does
 * not receive the other's outcome. On success, the use case's response is wrapped in a
 * DataAvailable subclass. Server failures map error codes to a message resource and a retryable
 * flag, and other failures map by error type. Results are assigned with value rather than
 * postValue, so the callbacks must arrive on the main thread.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.fileupload

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.importandcontacts.model.UploadedFileInfo
import com.zoho.campaigns.domain.importandcontacts.usecase.CancelImport
import com.zoho.campaigns.domain.importandcontacts.usecase.FileUpload
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.import_device_contacts.model.Contact
import java.io.File

class FileUploadViewModel(application:Application): AndroidViewModel(application) {

    var file: File? = null
    val useCaseHandler: UseCaseHandler = Injection.provideUseCaseHandler()
    private val uploadBulkImportFile: FileUpload = Injection.provideUploadBulkImport(application)
    private val cancel: CancelImport = Injection.provideCancelBulkImport(application)
    val viewStateLiveData = MutableLiveData<ViewState>()
    val viewStateLiveDataCancel = MutableLiveData<ViewState>()
    var selectedContacts = ArrayList<Contact>()

    /**
     * Passes every argument unchanged into FileUpload.RequestValue; the nullable communicationType
     * and isConsentGiven go through as null when absent.
     */
    fun uploadBulkImport(listKey:String, contentType:String, file:File, topicIDs: String, communicationType: String?, subscriptionType: String, isConsentGiven: Boolean?, isToOverwriteSubscriptionType: Boolean) {
        useCaseHandler.execute(uploadBulkImportFile,FileUpload.RequestValue(listKey,contentType,file,topicIDs,communicationType,subscriptionType,isConsentGiven,isToOverwriteSubscriptionType),object : BaseUseCaseCallback<FileUpload.ResponseValue>() {
            override fun onSuccess(response: FileUpload.ResponseValue) {
                viewStateLiveData.value = BulkImportViewStateData(response.uploadBulkImport)
            }

            override fun onError(appError: AppError) {

                // The base callback's handling runs first, then the error is mapped onto
                // viewStateLiveData.
                super.onError(appError)
                when (appError.errorType) {
                    ErrorType.SERVER -> {
                        // Picks a message and retryable flag per code, then the let below rebuilds
                        // the Error with appError attached, so even unknown codes keep the raw
                        // error. For example, code 5040 becomes Error(consentMissing, false,
                        // appError) and code 9999 becomes Error(serverError, true, appError).
                        viewStateLiveData.value = when(appError.errorCode) {
                            5021 -> ViewState.Error(R.string.contacts_import_file_max_count_msg, false)
                            5022 -> ViewState.Error(R.string.contacts_import_organization_contact_count_exceed, false)
                            5023 -> ViewState.Error(R.string.contacts_import_license_expired, false)
                            5024 -> ViewState.Error(R.string.contacts_import_monthly_delete_exceeded, false)
                            5025 -> ViewState.Error(R.string.contacts_import_file_column_exceeed, false)
                            5026 -> ViewState.Error(R.string.contacts_import_no_mailing_list_selected, false)
                            5027 -> ViewState.Error(R.string.contacts_import_unsupport_file_format, false)
                            5028 -> ViewState.Error(R.string.contacts_import_no_file_uploaded, false)
                            // These two constants come from the companion object, which
                            // cancelBulkImport also uses.
                            MANDATORY_PARAM_MISSING -> ViewState.Error(R.string.contacts_bulkImport_mandatory_parameter_found, false)
                            NO_PRIVILEGES -> ViewState.Error(R.string.contacts_import_no_privileges_create, false)
                            5037 -> ViewState.Error(R.string.contacts_import_unprivileged_mailing_list_selected, false)
                            5040 -> {ViewState.Error(R.string.contacts_error_msg_consentMissing, false)}
                            5041 -> ViewState.Error(R.string.bulkimport_error_msg_invalidTopics,false)

                            else -> ViewState.Error(R.string.widget_label_serverError, true)
                        }.let { ViewState.Error(it.errorMessageId, it.isRetryable, appError) } // the screen reads the server code

                    }
                    // Offline and OTHER errors are marked retryable, while a timeout is not.
                    ErrorType.NO_NETWORK -> viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, true)
                    ErrorType.TIMEOUT -> viewStateLiveData.value = ViewState.Error(R.string.error_info_connectionTimeOut,false)
                    ErrorType.OTHER -> viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured,true)
                    else -> viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured,true)
                }
            }

        })
    }

    /**
     * Cancels the import with the given id using a network-only request, and reports the result to
     * viewStateLiveDataCancel.
     */
    fun cancelBulkImport(importId:String){
        useCaseHandler.execute(cancel,CancelImport.RequestValue(RequestType.NETWORK_ONLY,importId),object : BaseUseCaseCallback<CancelImport.ResponseValue>() {
            override fun onSuccess(response: CancelImport.ResponseValue) {
                viewStateLiveDataCancel.value = CancelBulkImportViewStateData(response.response)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                when (appError.errorType) {
                    ErrorType.SERVER -> {
                        // Unlike the upload path, the server-error fallback here carries no
                        // appError, so only the three known codes pass the raw error on.
                        viewStateLiveDataCancel.value = when(appError.errorCode) {
                            INVALID_DETAILS -> ViewState.Error(R.string.contacts_import_invalid_details, false,appError)
                            // Uses a different message resource from the upload path's
                            // mandatory-parameter case for the same code 5034.
                            MANDATORY_PARAM_MISSING -> ViewState.Error(R.string.contacts_import_mandatory_parameter_found, false,appError)
                            NO_PRIVILEGES -> ViewState.Error(R.string.contacts_import_no_privileges_create, false,appError)
                            else -> ViewState.Error(R.string.widget_label_serverError, true)
                        }
                    }
                    // TIMEOUT and OTHER errors fall to the empty branch and leave the cancel state
                    // unchanged.
                    ErrorType.NO_NETWORK -> viewStateLiveDataCancel.value = ViewState.Error(R.string.widget_label_offlineText, true)
                    else -> {}
                }
            }

        })
    }

    /**
     * Success state for an upload, holding the UploadedFileInfo returned by the use case.
     */
    class BulkImportViewStateData(val response: UploadedFileInfo) : ViewState.DataAvailable()
    /**
     * Success state for a cancellation, holding the use case's string response.
     */
    class CancelBulkImportViewStateData(val response: String) : ViewState.DataAvailable()

    /**
     * Server error codes matched by both onError handlers; the upload handler also matches literal
     * codes inline.
     */
    companion object {

        // ErrorCodes
        const val INVALID_DETAILS = 5033
        const val MANDATORY_PARAM_MISSING = 5034
        const val NO_PRIVILEGES = 5036
    }
}
