/*
 * Runs two use cases through a UseCaseHandler and publishes each outcome as a ViewState on its own
 * LiveData: one creates a CRM sync, the other loads custom views for a module. Callers must first
 * get each LiveData from its matching init method, because the callbacks write to lateinit fields
 * and would throw if those were never assigned. On success each LiveData receives a DataAvailable
 * subclass carrying the result. On failure the AppError's type, and for server errors its code,
 * picks a string resource for ViewState.Error. The nested factory lets a ViewModelProvider build
 * the model with its three dependencies.
 */
package com.zoho.campaigns.viewpresenter.synccrm.syncsetup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.synccrm.model.CustomViewList
import com.zoho.campaigns.domain.synccrm.usecase.CreateSync
import com.zoho.campaigns.domain.synccrm.usecase.GetCustomViews
import com.zoho.campaigns.viewpresenter.ViewState

class CreateSyncViewModel(val useCaseHandler: UseCaseHandler, private val createSync: CreateSync, private val getCustomViews: GetCustomViews) : ViewModel(){

    /**
     * Holds the sync-creation result; it stays unassigned until initCRMSyncSetupViewModel runs,
     * and createSyncCrm writes to it without checking.
     */
    private lateinit var viewStateLiveData:MutableLiveData<ViewState>

    private lateinit var customViewLiveData:MutableLiveData<ViewState>

    /**
     * Creates the LiveData only on the first call and returns that same instance afterwards, so
     * observers that re-subscribe while this ViewModel lives share one stream.
     */
    fun initCustomViewViewModel():MutableLiveData<ViewState>{
        if (!(::customViewLiveData.isInitialized))
            customViewLiveData = MutableLiveData()
        return customViewLiveData
    }

    fun initCRMSyncSetupViewModel():MutableLiveData<ViewState>{
        if(!(::viewStateLiveData.isInitialized))
          viewStateLiveData = MutableLiveData()
        return viewStateLiveData
    }

    /**
     * Passes details and campaignOrg to CreateSync; both outcomes are posted to viewStateLiveData,
     * so initCRMSyncSetupViewModel must have been called first.
     */
    fun createSyncCrm(details: String, campaignOrg: Long){
       useCaseHandler.execute(createSync, CreateSync.RequestValue(details, campaignOrg), object : BaseUseCaseCallback<CreateSync.ResponseValue>(){
           override fun onSuccess(response:CreateSync.ResponseValue) {
              viewStateLiveData.value = CRMSyncSetupViewStateData(response.syncId)
           }
           override fun onError(appError:AppError) {
               // The base callback's error handling runs before the error is turned into a message
               // here.
               super.onError(appError)
               // Server errors choose a message by errorCode: 7526 and 7547 both give the
               // daily-limit message, each listed code passes false, and an unlisted code such as
               // 9999 falls through to the generic server-error string with true.
               when(appError.errorType){
                   ErrorType.SERVER->{
                       // server error codes mapped to user-facing messages
                       when(appError.errorCode){
                           5022->viewStateLiveData.value = ViewState.Error(R.string.contacts_import_organization_contact_count_exceed, false)
                           5037->viewStateLiveData.value = ViewState.Error(R.string.contacts_import_unprivileged_mailing_list_selected, false)
                           5036->viewStateLiveData.value = ViewState.Error(R.string.contacts_import_no_privileges_create, false)
                           7500->viewStateLiveData.value = ViewState.Error(R.string.contacts_sync_crm_name_already_exist_msg, false)
                           7526->viewStateLiveData.value = ViewState.Error(R.string.contacts_sync_crm_daily_limit_reach_msg, false)
                           7547->viewStateLiveData.value = ViewState.Error(R.string.contacts_sync_crm_daily_limit_reach_msg, false)
                           7532->viewStateLiveData.value = ViewState.Error(R.string.contacts_sync_crm_view_already_exist_msg, false)
                           else->viewStateLiveData.value = ViewState.Error(R.string.widget_label_serverError, true)
                       }
                   }
                   ErrorType.NO_NETWORK->viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, true)
                   ErrorType.TIMEOUT->viewStateLiveData.value = ViewState.Error(R.string.error_info_connectionTimeOut, false)
                   // OTHER and the else branch give the same message, so any other ErrorType value
                   // is handled like OTHER.
                   ErrorType.OTHER->viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                   else->viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
               }
           }
       })
    }

    /**
     * Requests custom views for module and posts the result to customViewLiveData, which
     * initCustomViewViewModel must have created beforehand.
     */
    fun getCustomView(module: String){
        useCaseHandler.execute(getCustomViews, GetCustomViews.RequestValue(module), object : BaseUseCaseCallback<GetCustomViews.ResponseValue>(){
            override fun onSuccess(response: GetCustomViews.ResponseValue) {
                customViewLiveData.value = GetCustomViewViewStateData(response.customViewList)
            }

            override fun onError(appError: AppError) {
               super.onError(appError)
                // Follows the same mapping as createSyncCrm, but its server code list differs:
                // 5021 is handled only here, and the 75xx codes are not listed, so they get the
                // generic server message.
                when(appError.errorType){
                    ErrorType.SERVER->{
                        // server error codes mapped to user-facing messages
                        when(appError.errorCode){
                            5022->customViewLiveData.value = ViewState.Error(R.string.contacts_import_organization_contact_count_exceed, false)
                            5021->customViewLiveData.value = ViewState.Error(R.string.contacts_import_file_max_count_msg, false)
                            5037->customViewLiveData.value = ViewState.Error(R.string.contacts_import_unprivileged_mailing_list_selected, false)
                            5036->customViewLiveData.value = ViewState.Error(R.string.contacts_import_no_privileges_create, false)
                            else->customViewLiveData.value = ViewState.Error(R.string.widget_label_serverError, true)
                        }
                    }
                    ErrorType.NO_NETWORK->customViewLiveData.value = ViewState.Error(R.string.widget_label_offlineText, true)
                    ErrorType.TIMEOUT->customViewLiveData.value = ViewState.Error(R.string.error_info_connectionTimeOut, false)
                    ErrorType.OTHER->customViewLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                    else->customViewLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                }
            }

        })
    }

    /**
     * The unchecked cast is needed because create is generic; it always builds a
     * CreateSyncViewModel whatever class is asked for, so it fits only requests for that class.
     */
    @Suppress("UNCHECKED_CAST")
    class CreateSyncViewModelFactory(private val useCaseHandler: UseCaseHandler, private val createSync: CreateSync, private val getCustomViews: GetCustomViews) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return (CreateSyncViewModel(useCaseHandler, createSync, getCustomViews) as T)
        }
    }
    /**
     * These success payloads carry one use case result each, so observers can tell the two
     * streams' data apart by type.
     */
    class CRMSyncSetupViewStateData(val syncId: String): ViewState.DataAvailable()
    class GetCustomViewViewStateData(val customViewList: ArrayList<CustomViewList>): ViewState.DataAvailable()

}
