/*
 * Requests a contact list for an import through the use-case handler and publishes the outcome as
 * a ViewState in one LiveData. Callers must get the LiveData from viewStateLiveDataOrCreate before
 * calling getContactsList, because the callback writes to the lateinit field directly. A success
 * becomes ContactListViewStateData, and each error type becomes an Error state carrying a string
 * resource. The nested factory supplies both dependencies when the ViewModel is created.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.contactlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.importandcontacts.usecase.ContactListImport
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.ViewState

class ContactListViewModel(
    private val useCaseHandler: UseCaseHandler, private val contactListBulkImport: ContactListImport
) : ViewModel() {

    /**
     * Lateinit, so reading it before viewStateLiveDataOrCreate has run throws
     * UninitializedPropertyAccessException; getContactsList reads it immediately to build the
     * callback.
     */
    lateinit var viewStateLiveData: MutableLiveData<ViewState>

    /**
     * Creates the LiveData on the first call and returns that same instance afterwards, so every
     * observer shares one stream of states.
     */
    fun viewStateLiveDataOrCreate(): LiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    class BulkImportContactListViewModelFactory(
        private val useCaseHandler: UseCaseHandler,
        private val contactListBulkImport: ContactListImport
    ) :
        ViewModelProvider.NewInstanceFactory() {


        /**
         * Builds a ContactListViewModel whatever modelClass is passed; the unchecked cast to T
         * holds only when the requested class is ContactListViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ContactListViewModel(useCaseHandler, contactListBulkImport) as T
        }
    }

    internal fun getContactsList(importId: String, details: String) {
        // NETWORK_ONLY is requested, so each call goes to the network with the given importId and
        // details.
        val requestValue = ContactListImport.RequestValue(RequestType.NETWORK_ONLY, importId, details)
        useCaseHandler.execute(contactListBulkImport,requestValue ,
            object : BaseUseCaseCallback<ContactListImport.ResponseValue>(viewStateLiveData) {

                override fun onSuccess(response: ContactListImport.ResponseValue) {
                    viewStateLiveData.value = ContactListViewStateData(
                        response.contactList,
                        response.isLoadMoreAvailable,
                        response.from
                    )

                }

                override fun onError(appError: AppError) {
                    // The base callback handles the error first, so the state set by the branches
                    // below is the one observers see last.
                    super.onError(appError)
                    when (appError.errorType) {
                        ErrorType.NO_NETWORK -> {
                            viewStateLiveData.value =
                                ViewState.Error(R.string.widget_label_offlineText, false)
                        }
                        ErrorType.SERVER -> {
                            // Only server codes 5033, 5034 and 5039 have their own messages; any
                            // other SERVER code sets no state in this branch.
                            if (appError.errorCode == 5033) {
                                viewStateLiveData.value =
                                    ViewState.Error(R.string.contacts_import_invalid_details, false)
                            } else if (appError.errorCode == 5034) {
                                viewStateLiveData.value =
                                    ViewState.Error(R.string.contacts_import_mandatory_parameter_found, false)
                            } else if (appError.errorCode == 5039) {
                                viewStateLiveData.value =
                                    ViewState.Error(R.string.contacts_import_no_privileges_view_contacts_added_by_other_user, false)
                            }
                        }
                        ErrorType.TIMEOUT -> {
                            viewStateLiveData.value =
                                ViewState.Error(R.string.error_info_connectionTimeOut, false)
                        }
                        // OTHER and any unlisted type both use the generic message with true as
                        // the second argument, while the other branches pass false.
                        ErrorType.OTHER -> {
                            viewStateLiveData.value =
                                ViewState.Error(R.string.error_message_errorOccured, true)
                        }
                        ErrorType.NO_SERVER_DATA -> {
                            viewStateLiveData.value =
                                ViewState.Error(R.string.common_nodata, false)
                        }
                        else -> {
                            viewStateLiveData.value =
                                ViewState.Error(R.string.error_message_errorOccured, true)
                        }

                    }

                }

            })
    }

    /**
     * Success payload holding the contact entries as strings, whether more can be loaded, and the
     * From value copied from the response.
     */
    class ContactListViewStateData(
            val contactListData: List<String>,
            val isLoadMore: Boolean,
            val from : From
    ) : ViewState.DataAvailable()
}
