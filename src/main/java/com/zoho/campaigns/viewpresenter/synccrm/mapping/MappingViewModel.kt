/*
 * Runs the field-mapping screen's four server calls (CRM fields, campaign contact fields,
 * suggested pre-mapping, and creating the mapping sync) and publishes each result on its own
 * LiveData. Each call goes through the shared UseCaseHandler with an anonymous callback. On
 * success the callback wraps the payload in one of the nested DataAvailable classes. On failure it
 * turns the AppError into a ViewState.Error carrying a string resource and a flag. Each LiveData
 * is created lazily by its getter, and the fetch methods write to the field directly, so a caller
 * must call the matching getter before starting the fetch.
 */
package com.zoho.campaigns.viewpresenter.synccrm.mapping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.cardscanner.GetContactFields
import com.zoho.campaigns.domain.importandcontacts.model.FileColumnMetaData
import com.zoho.campaigns.domain.synccrm.model.CRMAndCampaignMetaData
import com.zoho.campaigns.domain.synccrm.model.CRMFieldList
import com.zoho.campaigns.domain.synccrm.usecase.CreateMappingSync
import com.zoho.campaigns.domain.synccrm.usecase.GetCRMFields
import com.zoho.campaigns.domain.synccrm.usecase.GetPreMappingFields
import com.zoho.campaigns.viewpresenter.ViewState
import java.util.ArrayList

class MappingViewModel(private val useCaseHandler: UseCaseHandler, private val mappedSync: CreateMappingSync, private val getCRMFields: GetCRMFields, private val getContactFields: GetContactFields, private val getPreMappingFields: GetPreMappingFields) : ViewModel() {

    /**
     * These four lateinit fields start unassigned; only the getter methods below assign them, and
     * a callback that writes to one still unassigned throws UninitializedPropertyAccessException.
     */
    private lateinit var viewStateLiveDataSyncMapping: MutableLiveData<ViewState>
    private lateinit var viewStateLiveDataGetDefaultMappingField: MutableLiveData<ViewState>
    private lateinit var viewStateLiveDataGetCRMField: MutableLiveData<ViewState>
    private lateinit var viewStateLiveDataGetContactField: MutableLiveData<ViewState>

    /**
     * Exposes the same handler instance the fetch methods use, so a caller can run further use
     * cases on it.
     */
    fun getUseCaseHandler(): UseCaseHandler {
        return useCaseHandler
    }

    /**
     * Typed payloads the observer can tell apart by class; syncId is the value returned by
     * CreateMappingSync, kept as a Double.
     */
    class MappedViewStateData(val syncId: Double) : ViewState.DataAvailable()
    class GetCRMContactFieldViewStateData(val response: ArrayList<CRMFieldList>) : ViewState.DataAvailable()
    class GetCampaignsContactFieldViewStateData(val response: ArrayList<FileColumnMetaData>) : ViewState.DataAvailable()
    class GetMappedFieldsViewStateData(val response: ArrayList<CRMAndCampaignMetaData>) : ViewState.DataAvailable()

    /**
     * Pairs with getContactField. It creates the LiveData on the first call and returns the same
     * instance afterwards, so the observer and the callback share one object.
     */
    fun getContactFieldViewModel(): MutableLiveData<ViewState> {

        if (!this::viewStateLiveDataGetContactField.isInitialized)
            viewStateLiveDataGetContactField = MutableLiveData()

        return viewStateLiveDataGetContactField

    }

    /**
     * Pairs with getMappingFields, which posts to the same field.
     */
    fun getDefaultMappingViewModel(): MutableLiveData<ViewState> {

        if (!this::viewStateLiveDataGetDefaultMappingField.isInitialized)
            viewStateLiveDataGetDefaultMappingField = MutableLiveData()

        return viewStateLiveDataGetDefaultMappingField

    }

    /**
     * Pairs with getCRMFields; the getter must run before that fetch is started.
     */
    fun getCRMFieldViewModel(): MutableLiveData<ViewState> {

        if (!this::viewStateLiveDataGetCRMField.isInitialized)
            viewStateLiveDataGetCRMField = MutableLiveData()

        return viewStateLiveDataGetCRMField

    }


    /**
     * Pairs with createMappingSyncCrmFields; it is named init but returns the existing LiveData on
     * later calls, just like the other getters.
     */
    fun initSyncMappingViewModel(): MutableLiveData<ViewState> {

        if (!this::viewStateLiveDataSyncMapping.isInitialized)
            viewStateLiveDataSyncMapping = MutableLiveData()

        return viewStateLiveDataSyncMapping

    }

    /**
     * Loads the CRM field list for the given module string and reports it through
     * viewStateLiveDataGetCRMField.
     */
    fun getCRMFields(module: String) {


        // The callback is typed to the base ResponseValue, so onSuccess has to downcast; a
        // response of any other type would throw ClassCastException there.
        useCaseHandler.execute(getCRMFields, GetCRMFields.RequestValue(module), object : BaseUseCaseCallback<UseCase.ResponseValue>() {
            override fun onSuccess(response: UseCase.ResponseValue) {
                // Assigning value is LiveData.setValue, which only works on the main thread, so
                // this relies on the handler delivering callbacks there.
                viewStateLiveDataGetCRMField.value = GetCRMContactFieldViewStateData((response as GetCRMFields.ResponseValue).crmFieldList)

            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                // Every branch writes an Error to the same LiveData. Server errors and unknown
                // errors set the flag to true, while no-data, offline and timeout set it to false.
                when (appError.errorType) {

                    ErrorType.SERVER -> viewStateLiveDataGetCRMField.value = ViewState.Error(R.string.widget_label_serverError, true)

                    ErrorType.NO_SERVER_DATA -> viewStateLiveDataGetCRMField.value = ViewState.Error(R.string.common_nodata, false)

                    ErrorType.NO_NETWORK -> viewStateLiveDataGetCRMField.value = ViewState.Error(R.string.widget_label_offlineText, false)

                    ErrorType.TIMEOUT -> viewStateLiveDataGetCRMField.value = ViewState.Error(R.string.error_info_connectionTimeOut, false)

                    ErrorType.OTHER -> viewStateLiveDataGetCRMField.value = ViewState.Error(R.string.error_message_errorOccured, true)

                    else -> viewStateLiveDataGetCRMField.value = ViewState.Error(R.string.error_message_errorOccured, true)

                }
            }
        })
    }

    /**
     * Fetches the campaign contact fields, taking no arguments, and reports them through
     * viewStateLiveDataGetContactField. The error mapping is the same as in getCRMFields.
     */
    fun getContactField() {

        useCaseHandler.execute(getContactFields, GetContactFields.GetContactFieldListRequestValue(), object : BaseUseCaseCallback<UseCase.ResponseValue>() {
            override fun onSuccess(response: UseCase.ResponseValue) {
                // Same downcast pattern as getCRMFields. contactListGroups is passed on as the
                // FileColumnMetaData list.
                viewStateLiveDataGetContactField.value = GetCampaignsContactFieldViewStateData((response as GetContactFields.GetContactFieldListResponseValue).contactListGroups)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                when (appError.errorType) {

                    ErrorType.SERVER -> viewStateLiveDataGetContactField.value = ViewState.Error(R.string.widget_label_serverError, true)

                    ErrorType.NO_SERVER_DATA -> viewStateLiveDataGetContactField.value = ViewState.Error(R.string.common_nodata, false)

                    ErrorType.NO_NETWORK -> viewStateLiveDataGetContactField.value = ViewState.Error(R.string.widget_label_offlineText, false)

                    ErrorType.TIMEOUT -> viewStateLiveDataGetContactField.value = ViewState.Error(R.string.error_info_connectionTimeOut, false)

                    ErrorType.OTHER -> viewStateLiveDataGetContactField.value = ViewState.Error(R.string.error_message_errorOccured, true)

                    else -> viewStateLiveDataGetContactField.value = ViewState.Error(R.string.error_message_errorOccured, true)

                }
            }
        })




    }

    /**
     * Sends the mapping details string and the org id to CreateMappingSync. On success it posts
     * the new syncId on viewStateLiveDataSyncMapping.
     */
    fun createMappingSyncCrmFields(details: String, campaignsOrg: Long) {

        useCaseHandler.execute(mappedSync, CreateMappingSync.RequestValue(details, campaignsOrg), object : BaseUseCaseCallback<CreateMappingSync.ResponseValue>() {
            override fun onSuccess(response: CreateMappingSync.ResponseValue) {
                // Here the callback is typed to CreateMappingSync.ResponseValue, so no cast is
                // needed.
                viewStateLiveDataSyncMapping.value = MappedViewStateData(response.syncId)

            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                // There is no NO_SERVER_DATA branch here. For example, an error of that type falls
                // to the else branch and posts error_message_errorOccured with the flag true.
                when (appError.errorType) {

                    // Server errors are split further by errorCode. Each of the five listed codes
                    // gets its own message with the flag false. Any other code, say 5000, gets
                    // widget_label_serverError with the flag true.
                    ErrorType.SERVER ->
                        when (appError.errorCode) {

                            5034 -> viewStateLiveDataSyncMapping.value = ViewState.Error(R.string.contacts_import_mandatory_parameter_found, false)
                            5036 -> viewStateLiveDataSyncMapping.value = ViewState.Error(R.string.contacts_import_no_privileges_create, false)
                            5029 -> viewStateLiveDataSyncMapping.value = ViewState.Error(R.string.contacts_import_contact_email_not_mapped, false)
                            5030 -> viewStateLiveDataSyncMapping.value = ViewState.Error(R.string.contacts_import_invalid_field_mapped, false)
                            5031 -> viewStateLiveDataSyncMapping.value = ViewState.Error(R.string.contacts_import_no_mapping_details_found, false)

                            else -> viewStateLiveDataSyncMapping.value = ViewState.Error(R.string.widget_label_serverError, true)
                        }

                    // Offline and timeout keep the flag false, the same as in the fetch methods.
                    ErrorType.NO_NETWORK -> viewStateLiveDataSyncMapping.value = ViewState.Error(R.string.widget_label_offlineText, false)

                    ErrorType.TIMEOUT -> viewStateLiveDataSyncMapping.value = ViewState.Error(R.string.error_info_connectionTimeOut, false)

                    ErrorType.OTHER -> viewStateLiveDataSyncMapping.value = ViewState.Error(R.string.error_message_errorOccured, true)

                    else -> viewStateLiveDataSyncMapping.value = ViewState.Error(R.string.error_message_errorOccured, true)
                }
            }
        })


    }

    /**
     * Takes the same arguments as createMappingSyncCrmFields but asks GetPreMappingFields for the
     * suggested CRM-to-campaign pairs. Results go to viewStateLiveDataGetDefaultMappingField.
     */
    fun getMappingFields(details: String, campaignsOrg: Long) {

        useCaseHandler.execute(getPreMappingFields, GetPreMappingFields.RequestValue(details, campaignsOrg), object : BaseUseCaseCallback<GetPreMappingFields.ResponseValue>() {
            override fun onSuccess(response: GetPreMappingFields.ResponseValue) {
                // crmAndCampaignMetaData is passed through unchanged as the list for the observer.
                viewStateLiveDataGetDefaultMappingField.value = GetMappedFieldsViewStateData(response.crmAndCampaignMetaData)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                when (appError.errorType) {

                    // Uses the same code-to-message table as the sync call. If one table changes,
                    // the other has to be updated by hand to stay consistent.
                    ErrorType.SERVER -> when (appError.errorCode) {

                        5034 -> viewStateLiveDataGetDefaultMappingField.value = ViewState.Error(R.string.contacts_import_mandatory_parameter_found, false)

                        5036 -> viewStateLiveDataGetDefaultMappingField.value = ViewState.Error(R.string.contacts_import_no_privileges_create, false)

                        5029 -> viewStateLiveDataGetDefaultMappingField.value = ViewState.Error(R.string.contacts_import_contact_email_not_mapped, false)

                        5030 -> viewStateLiveDataGetDefaultMappingField.value = ViewState.Error(R.string.contacts_import_invalid_field_mapped, false)

                        5031 -> viewStateLiveDataGetDefaultMappingField.value = ViewState.Error(R.string.contacts_import_no_mapping_details_found, false)

                        else -> viewStateLiveDataGetDefaultMappingField.value = ViewState.Error(R.string.widget_label_serverError, true)
                    }

                    ErrorType.NO_NETWORK -> viewStateLiveDataGetDefaultMappingField.value = ViewState.Error(R.string.widget_label_offlineText, false)

                    ErrorType.TIMEOUT -> viewStateLiveDataGetDefaultMappingField.value = ViewState.Error(R.string.error_info_connectionTimeOut, false)

                    ErrorType.OTHER -> viewStateLiveDataGetDefaultMappingField.value = ViewState.Error(R.string.error_message_errorOccured, true)

                    else -> viewStateLiveDataGetDefaultMappingField.value = ViewState.Error(R.string.error_message_errorOccured, true)
                }
            }
        })


    }


    /**
     * Holds the five dependencies so the ViewModelProvider can build the ViewModel with
     * constructor arguments.
     */
    class SyncMappingViewModelFactory(private val useCaseHandler: UseCaseHandler, private val mappedSync: CreateMappingSync, private val getCRMFields: GetCRMFields, private val getContactFields: GetContactFields, private val getPreMappingFields: GetPreMappingFields) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // modelClass is ignored and the result is an unchecked cast. Asking this factory for
            // any other ViewModel type returns a MappingViewModel, which fails with
            // ClassCastException where it is used.
            return MappingViewModel(useCaseHandler, mappedSync,getCRMFields,getContactFields,getPreMappingFields) as T

        }
    }

}
