/*
 * Sends a network-only request to cancel a bulk contact import and publishes the outcome as a
 * ViewState in a private LiveData. Requests go through the injected use-case handler, which
 * reports back through the callback. On success, the server's response string is wrapped in
 * CancelBulkImportViewStateData. On failure, the error type and error code select the error
 * message shown.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.importandcontacts.usecase.CancelImport
import com.zoho.campaigns.viewpresenter.ViewState

class ImportCancelViewModel(application: Application) : AndroidViewModel(application) {

    private var viewStateLiveDataCancel = MutableLiveData<ViewState>()
    val useCaseHandler = Injection.provideUseCaseHandler()
    private val cancelBulkImportFile = Injection.provideCancelBulkImport(application)

    companion object {
        // Server error codes that onError maps to import-specific messages.
        const val INVALID_DETAILS = 5033
        const val MANDATORY_PARAM_MISSING = 5034
        const val NO_PRIVILEGES = 5036
    }
    fun cancelBulkImport(importId: String) {
        useCaseHandler.execute(cancelBulkImportFile, CancelImport.RequestValue(RequestType.NETWORK_ONLY, importId),
                object : BaseUseCaseCallback<CancelImport.ResponseValue>() {
                    override fun onSuccess(t: CancelImport.ResponseValue) {
                        // Assigning value instead of calling postValue requires this callback to
                        // run on the main thread.
                        viewStateLiveDataCancel.value = CancelBulkImportViewStateData(t.response)
                    }

                    override fun onError(appError: AppError) {
                        // The base callback's own error handling runs before the view state is
                        // set.
                        super.onError(appError)
                        // Only SERVER and NO_NETWORK errors change the view state, and any other
                        // error type leaves the previous value in place.
                        when (appError.errorType) {
                            ErrorType.SERVER -> {
                                // Known codes produce an Error that carries the AppError with a
                                // false flag. Any other code, for example 5035, falls back to the
                                // generic server message with a true flag and no AppError.
                                viewStateLiveDataCancel.value = when (appError.errorCode) {
                                    INVALID_DETAILS -> ViewState.Error(R.string.contacts_import_invalid_details, false,appError)
                                    MANDATORY_PARAM_MISSING -> ViewState.Error(R.string.contacts_import_mandatory_parameter_found, false,appError)
                                    NO_PRIVILEGES -> ViewState.Error(R.string.contacts_import_no_privileges_create, false,appError)
                                    else -> ViewState.Error(R.string.widget_label_serverError, true)
                                }
                            }
                            ErrorType.NO_NETWORK -> {
                                viewStateLiveDataCancel.value = ViewState.Error(R.string.widget_label_offlineText, true)
                            }
                            else -> {
                            }
                        }
                    }
                })
    }

    /**
     * Carries the server's response string to the observer as available data.
     */
    class CancelBulkImportViewStateData(val response: String) : ViewState.DataAvailable()
}
