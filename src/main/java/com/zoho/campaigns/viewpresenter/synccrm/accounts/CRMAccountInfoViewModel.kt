/*
 * Drives the screen that links a CRM organisation to this app's sync settings, and separately
 * loads CRM module groups. The account path is a chain of use cases run through useCaseHandler:
 * getCRMOrgInfo passes zuId and crmOrgId to getCrmAccountInfoData. When that lookup fails with
 * server code 7527, crmIntegration inserts the integration, and on success the lookup runs again.
 * Each step reports results and mapped errors on one shared LiveData, while getModules reports on
 * a second one. The matching init method must run before any request starts, because the callbacks
 * write into lateinit fields.
 */
package com.zoho.campaigns.viewpresenter.synccrm.accounts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.synccrm.model.ModuleGroup
import com.zoho.campaigns.domain.synccrm.model.SyncAccountInfo
import com.zoho.campaigns.domain.synccrm.usecase.CreateCRMAccountIntegration
import com.zoho.campaigns.domain.synccrm.usecase.GetCRMOrgInfo
import com.zoho.campaigns.domain.synccrm.usecase.GetModules
import com.zoho.campaigns.domain.synccrm.usecase.GetSyncAccountInfo
import com.zoho.campaigns.viewpresenter.ViewState

import org.json.JSONObject

/**
 * The use cases come in through the constructor, and SyncAccountInfoViewModelFactory below builds
 * this class with them.
 */
class CRMAccountInfoViewModel(val useCaseHandler: UseCaseHandler,
                              private val getSyncAccountInfo: GetSyncAccountInfo,
                              private val getCRMOrgInfo: GetCRMOrgInfo,
                              private val getModules: GetModules,
                              private val createCRMAccountIntegration: CreateCRMAccountIntegration
                              ) : ViewModel() {


    /**
     * getCRMOrgInfo, getCrmAccountInfoData and crmIntegration all write into this one stream. It
     * must be created by initCrmAccountInfoViewModel first, or the first callback that sets a
     * value throws UninitializedPropertyAccessException.
     */
    private lateinit var viewStateLiveData: MutableLiveData<ViewState>
    /**
     * Only getModules writes here, so initGetModuleViewModel must run before getModules.
     */
    private lateinit var getModulesViewStateLiveData: MutableLiveData<ViewState>
    private lateinit var integrationViewStateLiveData: MutableLiveData<ViewState>

    /**
     * The field is created only on the first call and the same instance is returned afterwards, so
     * observers attached on a later call still see the values posted earlier.
     */
    fun initCrmAccountInfoViewModel(): MutableLiveData<ViewState> {
        if (!this::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    /**
     * Works like initCrmAccountInfoViewModel, but for the module-group stream.
     */
    fun initGetModuleViewModel(): MutableLiveData<ViewState> {
        if (!this::getModulesViewStateLiveData.isInitialized) {
            getModulesViewStateLiveData = MutableLiveData()
        }
        return getModulesViewStateLiveData
    }

    /**
     * Builds the lookup payload as a JSON string. For zuId "a" and crmOrgId "b" it holds operation
     * "get", isczuid "a", crmgnum "b" and service "Zoho CRM".
     */
    private fun requestedData(zuId: String, crmOrgId: String): String {
        val param = JSONObject()
        param.put("operation", "get")
        param.put("isczuid", zuId)
        param.put("crmgnum", crmOrgId)
        param.put("service", "Zoho CRM")
        return param.toString()
    }

    /**
     * Starts the account chain and needs no input of its own. On success it hands the response's
     * zuId and crmOrgId straight to getCrmAccountInfoData, so no state is posted for this step.
     */
    fun getCRMOrgInfo() {
        val requestValue = GetCRMOrgInfo.RequestValue()
        useCaseHandler.execute(getCRMOrgInfo, requestValue, object : BaseUseCaseCallback<GetCRMOrgInfo.ResponseValue>() {

            override fun onSuccess(response: GetCRMOrgInfo.ResponseValue) {
                getCrmAccountInfoData(response.zuId, response.crmOrgId)
            }

            override fun onError(appError: AppError) {
                // The base callback handles the error first, and then the error type picks the
                // message resource posted to the view.
                super.onError(appError)
                when (appError.errorType) {
                    ErrorType.NO_NETWORK -> viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, false)
                    ErrorType.NO_SERVER_DATA -> viewStateLiveData.value = ViewState.Error(R.string.common_nodata, false)
                    ErrorType.SERVER -> {
                        // For server errors only codes 5033 and 5034 get their own messages. Any
                        // other code falls back to the generic server message with the flag set to
                        // true.
                        when (appError.errorCode) {
                            5033 -> viewStateLiveData.value = ViewState.Error(R.string.contacts_import_invalid_details, false)
                            5034 -> viewStateLiveData.value = ViewState.Error(R.string.contacts_import_mandatory_parameter_found, false)
                            else -> viewStateLiveData.value = ViewState.Error(R.string.widget_label_serverError, true)
                        }
                    }
                    ErrorType.TIMEOUT -> viewStateLiveData.value = ViewState.Error(R.string.error_info_connectionTimeOut, false)
                    ErrorType.OTHER -> viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                    else -> viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                }
            }
        })
    }

    /**
     * Can be called from getCRMOrgInfo or from crmIntegration's success callback, and each call
     * builds a new "get" payload.
     */
    fun getCrmAccountInfoData(zuId: String, crmOrgId: String) {
        val requestPayload = requestedData(zuId, crmOrgId)
        val requestValue = GetSyncAccountInfo.RequestValue(requestPayload)
        useCaseHandler.execute(getSyncAccountInfo, requestValue, object : BaseUseCaseCallback<GetSyncAccountInfo.ResponseValue>() {

            override fun onSuccess(response: GetSyncAccountInfo.ResponseValue) {
                // crmOrgId is passed along with the account info, so the observer gets the org id
                // without a second request.
                viewStateLiveData.value = CRMAccountInfoViewStateData(response.syncAccountInfo, crmOrgId)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                when (appError.errorType) {
                    ErrorType.NO_NETWORK -> viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, false)
                    ErrorType.NO_SERVER_DATA -> viewStateLiveData.value = ViewState.Error(R.string.common_nodata, false)
                    ErrorType.SERVER -> {
                        // The 7527 branch posts nothing itself. The view hears about it only when
                        // the crmIntegration chain later posts a result or an error.
                        when (appError.errorCode) {
                            // 7527 starts the CRM integration instead of reporting an error
                            7527 -> crmIntegration(zuId, crmOrgId)
                            5033 -> viewStateLiveData.value = ViewState.Error(R.string.contacts_import_invalid_details, false)
                            5034 -> viewStateLiveData.value = ViewState.Error(R.string.contacts_import_mandatory_parameter_found, false)
                            else -> viewStateLiveData.value = ViewState.Error(R.string.widget_label_serverError, true)
                        }
                    }
                    ErrorType.TIMEOUT -> viewStateLiveData.value = ViewState.Error(R.string.error_info_connectionTimeOut, false)
                    ErrorType.OTHER -> viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                    else -> viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                }
            }
        })
    }

    /**
     * Differs from requestedData only in operation "insert" and the extra fixed crmapiurl key. The
     * other three keys are filled the same way from the same arguments.
     */
    private fun dataForIntegration(zuId: String,
                                   crmOrgId:String): String {
        val param = JSONObject()
        param.put("operation", "insert")
        param.put("isczuid", zuId)
        param.put("crmgnum", crmOrgId)
        param.put("service", "Zoho CRM")
        param.put("crmapiurl", "https://www.zohoapis.com")
        return param.toString()
    }

    /**
     * In this file it is reached only through the 7527 branch of getCrmAccountInfoData. A caller
     * must pass the same zuId and crmOrgId, because they are reused for the follow-up lookup.
     */
    fun crmIntegration(zuId: String, crmOrgId: String) {
        val requestPayload = dataForIntegration(zuId,crmOrgId)
        val requestValue = CreateCRMAccountIntegration.RequestValue(requestPayload)
        useCaseHandler.execute(createCRMAccountIntegration, requestValue, object : BaseUseCaseCallback<CreateCRMAccountIntegration.ResponseValue>() {

            override fun onSuccess(response: CreateCRMAccountIntegration.ResponseValue) {
                // With the integration made, the lookup that led here runs again.
                getCrmAccountInfoData(zuId, crmOrgId)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                when (appError.errorType) {
                    ErrorType.NO_NETWORK -> viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, false)
                    ErrorType.NO_SERVER_DATA -> viewStateLiveData.value = ViewState.Error(R.string.common_nodata, false)
                    // Unlike the other two callbacks, server errors here are not split by error
                    // code. Every server failure posts the generic server message with the flag
                    // set to true.
                    ErrorType.SERVER -> {
                        viewStateLiveData.value = ViewState.Error(R.string.widget_label_serverError, true)
                    }
                    ErrorType.TIMEOUT -> viewStateLiveData.value = ViewState.Error(R.string.error_info_connectionTimeOut, false)
                    ErrorType.OTHER -> viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                    else -> viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                }
            }
        })
    }


    /**
     * Runs on its own, apart from the account chain, and takes no input.
     */
    fun getModules() {
        val requestValue = GetModules.RequestValue()
        useCaseHandler.execute(getModules, requestValue, object : BaseUseCaseCallback<GetModules.ResponseValue>() {

            override fun onSuccess(response: GetModules.ResponseValue) {
                // The module group is wrapped so observers can tell this data apart from an Error
                // on the same stream.
                getModulesViewStateLiveData.value = GetModulesViewStateData(response.moduleGroup)
            }

            // Uses the same error-to-message mapping as getCRMOrgInfo, but posts to the
            // module-group stream instead.
            override fun onError(appError: AppError) {
                super.onError(appError)
                when (appError.errorType) {
                    ErrorType.NO_NETWORK -> getModulesViewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, false)
                    ErrorType.NO_SERVER_DATA ->getModulesViewStateLiveData.value = ViewState.Error(R.string.common_nodata, false)
                    ErrorType.SERVER -> {
                        when (appError.errorCode) {
                            5033 -> getModulesViewStateLiveData.value = ViewState.Error(R.string.contacts_import_invalid_details, false)
                            5034 -> getModulesViewStateLiveData.value = ViewState.Error(R.string.contacts_import_mandatory_parameter_found, false)
                            else -> getModulesViewStateLiveData.value = ViewState.Error(R.string.widget_label_serverError, true)
                        }
                    }
                    ErrorType.TIMEOUT -> getModulesViewStateLiveData.value = ViewState.Error(R.string.error_info_connectionTimeOut, false)
                    ErrorType.OTHER -> getModulesViewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                    else -> getModulesViewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                }
            }
        })
    }

    /**
     * The success value of the account lookup. It carries both the fetched account info and the
     * org id that was used to request it.
     */
    class CRMAccountInfoViewStateData(
            val syncAccountInfo: SyncAccountInfo,
            val orgIdData: String) : ViewState.DataAvailable()

    /**
     * The success value of getModules.
     */
    class GetModulesViewStateData(val modulesgroup: ModuleGroup) : ViewState.DataAvailable()

    /**
     * Builds the ViewModel with the five dependencies it was given, whatever class
     * ViewModelProvider asks for.
     */
    class SyncAccountInfoViewModelFactory(
            private val useCaseHandler: UseCaseHandler,
            private val getSyncAccountInfo: GetSyncAccountInfo,
            private val getCRMOrgInfo: GetCRMOrgInfo,
            private val getModules: GetModules,
            private val createCRMAccountIntegration: CreateCRMAccountIntegration
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The cast is unchecked, so it holds only when modelClass is CRMAccountInfoViewModel.
         * Asking for any other type fails with a ClassCastException where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CRMAccountInfoViewModel(
                useCaseHandler, getSyncAccountInfo,getCRMOrgInfo, getModules, createCRMAccountIntegration) as T

    }
}
