/*
 * Drives the column-mapping step of a contacts import by running five use cases through the shared
 * UseCaseHandler: date formats, anniversary date formats, contact fields, submitting the mapping,
 * and cancelling the import. Each use case reports its outcome as a ViewState on its own LiveData.
 * That LiveData is created lazily by its accessor method, but the request callback writes to the
 * backing lateinit field directly. So the matching accessor must be called before the request is
 * started, or the callback throws UninitializedPropertyAccessException. Failures become string
 * resources with a retry flag, and the mapping and cancel calls also translate specific server
 * error codes.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mapping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.cardscanner.GetContactFields
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat
import com.zoho.campaigns.domain.importandcontacts.model.FileAndAccountMetaData
import com.zoho.campaigns.domain.importandcontacts.model.FileColumnMetaData
import com.zoho.campaigns.domain.importandcontacts.usecase.CancelImport
import com.zoho.campaigns.domain.importandcontacts.usecase.GetAnniversaryDateFormat
import com.zoho.campaigns.domain.importandcontacts.usecase.GetDateFormat
import com.zoho.campaigns.domain.importandcontacts.usecase.MappingFileColumns
import com.zoho.campaigns.viewpresenter.GroupingViewItem
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.importandcontacts.ImportCancelViewModel
import com.zoho.campaigns.viewpresenter.importandcontacts.dateformat.DateFormatListViewItem

/**
 * Built with the use cases supplied by ImportMappingViewModelFactory below; useCaseHandler stays
 * public while the use cases are private.
 */
class MappingViewModel(
    val useCaseHandler: UseCaseHandler,
    private val mappingBulkImportFile: MappingFileColumns,
    private val dateFormatBulkImport: GetDateFormat,
    private val anniversaryDateFormatBulkImport: GetAnniversaryDateFormat,
    private val getContactFields :GetContactFields,
    private val cancelImport: com.zoho.campaigns.domain.importandcontacts.usecase.CancelImport

) : ViewModel() {

    /**
     * Starts with an empty FileAndAccountMetaData instead of no value, so readers see a non-null
     * value until a caller posts null; nothing in this class reads or writes it after
     * construction.
     */
    var mappedFileColumnMetaData: MutableLiveData<FileAndAccountMetaData> = MutableLiveData(FileAndAccountMetaData())
    /**
     * Initialised the same way as mappedFileColumnMetaData, with an empty FileAndAccountMetaData
     * so its value is non-null from the start; this class never touches it afterwards.
     */
    var unMappedFileColumnMetaDat: MutableLiveData<FileAndAccountMetaData> = MutableLiveData(FileAndAccountMetaData())
    /**
     * Has no value until a caller posts one; getMappedGrp supplies the empty-list fallback for
     * that case.
     */
    var mappedGroup:MutableLiveData<ArrayList<FileAndAccountMetaData>> = MutableLiveData()
    /**
     * Has no value until a caller posts one; getUploadedFileMetaData supplies the empty-list
     * fallback for that case.
     */
    var uploadedFileMetaData:MutableLiveData<ArrayList<FileAndAccountMetaData>> = MutableLiveData()

    /**
     * When nothing has been posted, returns a new empty list that is not stored back, so adding to
     * that result leaves the LiveData unchanged.
     */
    fun getUploadedFileMetaData():ArrayList<FileAndAccountMetaData>{
        return uploadedFileMetaData.value ?: arrayListOf()
    }
    /**
     * Same fallback as getUploadedFileMetaData, written as an explicit null check; when a list is
     * present the stored instance itself is returned, so changes to it are seen by every reader of
     * mappedGroup.
     */
    fun getMappedGrp():ArrayList<FileAndAccountMetaData>{
        return if (mappedGroup.value==null){
            arrayListOf()
        }
        else{
            mappedGroup.value!!
        }
    }

    /**
     * Backing field for cancelBulkImport results; it exists only after cancelImportViewModel has
     * run once.
     */
    private lateinit var viewStateLiveCancelImport: MutableLiveData<ViewState>
    /**
     * Creates the LiveData on first call and returns the same instance afterwards, so observers
     * registered earlier keep receiving later states.
     */
    fun cancelImportViewModel():MutableLiveData<ViewState> {
        if (!::viewStateLiveCancelImport.isInitialized)
            viewStateLiveCancelImport = MutableLiveData()
        return viewStateLiveCancelImport
    }

    /**
     * Backing field for getDateFormat results; getDateFormat assigns to it without checking, so
     * dateFormatBulkImportViewModel must be called first.
     */
    private lateinit var viewStateLiveDataDateFormat: MutableLiveData<ViewState>
    fun dateFormatBulkImportViewModel(): MutableLiveData<ViewState> {
        if (!::viewStateLiveDataDateFormat.isInitialized) {
            viewStateLiveDataDateFormat = MutableLiveData()
        }
        return viewStateLiveDataDateFormat
    }

    /**
     * Backing field for getAnniversaryDateFormat results, with the same call-order requirement
     * through anniversaryDateFormatBulkImportViewModel.
     */
    private lateinit var viewStateLiveAnniversaryDateFormat : MutableLiveData<ViewState>
    fun anniversaryDateFormatBulkImportViewModel():MutableLiveData<ViewState>{
        if (!::viewStateLiveAnniversaryDateFormat.isInitialized){
            viewStateLiveAnniversaryDateFormat = MutableLiveData()
        }
        return viewStateLiveAnniversaryDateFormat
    }

    /**
     * Backing field for getContactField results, with the same call-order requirement through
     * getContactFieldViewModel.
     */
    private lateinit var viewStateLiveDataGetContactField:MutableLiveData<ViewState>
    fun getContactFieldViewModel():MutableLiveData<ViewState>{
        if (!::viewStateLiveDataGetContactField.isInitialized){
            viewStateLiveDataGetContactField = MutableLiveData()
        }
        return  viewStateLiveDataGetContactField
    }

    /**
     * Success state for getContactField, carrying the contact field list taken from the use case
     * response.
     */
    class GetContactFieldViewStateData(val response: ArrayList<FileColumnMetaData>): ViewState.DataAvailable()

    /**
     * Backing field for mappingBulkImportFields results; initBulkImportMappingViewModel must be
     * called before a mapping request.
     */
    private lateinit var viewStateLiveDataMapping: MutableLiveData<ViewState>
    fun initBulkImportMappingViewModel(): MutableLiveData<ViewState> {
        if (!::viewStateLiveDataMapping.isInitialized) {
            viewStateLiveDataMapping = MutableLiveData()
        }
        return viewStateLiveDataMapping
    }


    /**
     * Always asks for network data only. On success the raw format list is turned into header and
     * item rows by getDateFormatViewItemByGroup before posting. Every listed error type is posted
     * as not retryable; only an unlisted error type gets a retryable generic error.
     */
    fun getDateFormat() {
        val getDateFormatReqVal = GetDateFormat.RequestValue(
            RequestType.NETWORK_ONLY
        )


        useCaseHandler.execute(dateFormatBulkImport, getDateFormatReqVal, object : BaseUseCaseCallback<GetDateFormat.ResponseValue>() {
            override fun onSuccess(response: GetDateFormat.ResponseValue) {

                viewStateLiveDataDateFormat.value = ImportDateFormatData(getDateFormatViewItemByGroup(response.dateFormatList))

            }
            override fun onError(appError: AppError) {
                // The base callback handles the error first, and only then is the matching view
                // state posted.
                super.onError(appError)
                when (appError.errorType) {
                    ErrorType.TIMEOUT -> {
                        viewStateLiveDataDateFormat.value =
                            ViewState.Error(R.string.error_info_connectionTimeOut, isRetryable = false)
                    }
                    ErrorType.OTHER -> {
                        viewStateLiveDataDateFormat.value =
                            ViewState.Error(R.string.error_message_errorOccured, isRetryable = false)
                    }
                    ErrorType.SERVER -> {
                        viewStateLiveDataDateFormat.value =
                            ViewState.Error(R.string.widget_label_serverError, isRetryable = false)
                    }
                    ErrorType.NO_SERVER_DATA -> {
                        viewStateLiveDataDateFormat.value =
                            ViewState.Error(R.string.common_nodata, isRetryable = false)
                    }
                    ErrorType.NO_NETWORK -> {
                        viewStateLiveDataDateFormat.value =
                            ViewState.Error(R.string.widget_label_offlineText, isRetryable = false)
                    }
                    else -> {
                        viewStateLiveDataDateFormat.value =
                            ViewState.Error(R.string.error_message_errorOccured, isRetryable = true)
                    }
                }
            }
        })
    }

    /**
     * Inserts a GroupingViewItem whenever an entry's dateGroupHeader differs from the previous
     * entry's. For example, headers A, A, B, A yield [A header, a1, a2, B header, b1, A header,
     * a3]. The input must therefore be ordered by header to get one header per group. An empty
     * header never counts as a match because of the groupName != "" test, so every entry with an
     * empty header gets its own empty header row. An empty input returns an empty list.
     */
    fun getDateFormatViewItemByGroup(dateFormatList: List<DateFormat>): ArrayList<BaseViewItem> {
        val items: ArrayList<BaseViewItem> = ArrayList()
        var groupName = ""
        for (items_res in dateFormatList) {
            if (groupName != "" && groupName == items_res.dateGroupHeader) {
                items.add(DateFormatListViewItem(items_res))

            } else {
                items.add(
                    GroupingViewItem(
                        items_res.dateGroupHeader
                    )
                )
                items.add(DateFormatListViewItem(items_res))
            }
            // Updated after every entry, whichever branch ran, so each entry is compared only with
            // the one directly before it.
            groupName = items_res.dateGroupHeader
        }
        return items
    }
    /**
     * Posts the anniversary format list as received, without grouping. Unlike getDateFormat, a
     * SERVER error here is marked retryable, as are OTHER and unlisted types, while
     * NO_SERVER_DATA, NO_NETWORK and TIMEOUT are not.
     */
    fun getAnniversaryDateFormat(){
        val getAnniversaryDateFormatReqVal = GetAnniversaryDateFormat.RequestValue(RequestType.NETWORK_ONLY)

        useCaseHandler.execute(anniversaryDateFormatBulkImport, getAnniversaryDateFormatReqVal,object : BaseUseCaseCallback<GetAnniversaryDateFormat.ResponseValue>(){
            override fun onSuccess(response: GetAnniversaryDateFormat.ResponseValue) {
               viewStateLiveAnniversaryDateFormat.value = ImportAnniversaryDateFormatData(response.anniversaryDateFormatList)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                when (appError.errorType){
                    ErrorType.SERVER ->{
                        viewStateLiveAnniversaryDateFormat.value = ViewState.Error(R.string.widget_label_serverError, isRetryable = true)
                    }
                    ErrorType.NO_SERVER_DATA ->{
                        viewStateLiveAnniversaryDateFormat.value = ViewState.Error(R.string.common_nodata, isRetryable = false)
                    }
                    ErrorType.NO_NETWORK ->{
                        viewStateLiveAnniversaryDateFormat.value = ViewState.Error(R.string.widget_label_offlineText, isRetryable = false)
                    }
                    ErrorType.TIMEOUT->{
                        viewStateLiveAnniversaryDateFormat.value = ViewState.Error(R.string.error_info_connectionTimeOut, isRetryable = false)
                    }
                    ErrorType.OTHER ->{
                        viewStateLiveAnniversaryDateFormat.value = ViewState.Error(R.string.error_message_errorOccured,isRetryable = true)
                    }
                    else ->{
                        viewStateLiveAnniversaryDateFormat.value = ViewState.Error(R.string.error_message_errorOccured,isRetryable = true)
                    }

                }
            }
        })
    }

    /**
     * Uses a default request value with no request type, unlike the other calls, and a callback
     * typed to the general UseCase.ResponseValue. Its error mapping matches
     * getAnniversaryDateFormat.
     */
    fun getContactField(){
        val getContactFieldListReqVal = GetContactFields.GetContactFieldListRequestValue()

        useCaseHandler.execute(getContactFields,getContactFieldListReqVal,object : BaseUseCaseCallback<UseCase.ResponseValue>(){
            override fun onSuccess(response: UseCase.ResponseValue) {
                // The callback is not typed to the specific response, so the result is cast here;
                // any other ResponseValue would throw ClassCastException before a state is posted.
                val contactFieldLsitRes = (response as GetContactFields.GetContactFieldListResponseValue)
                viewStateLiveDataGetContactField.value = GetContactFieldViewStateData(contactFieldLsitRes.contactListGroups)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                when(appError.errorType){
                    ErrorType.SERVER -> {
                        viewStateLiveDataGetContactField.value = ViewState.Error(R.string.widget_label_serverError, isRetryable = true)
                    }
                    ErrorType.NO_SERVER_DATA ->{
                        viewStateLiveDataGetContactField.value = ViewState.Error(R.string.common_nodata, isRetryable = false)
                    }
                    ErrorType.NO_NETWORK ->{
                        viewStateLiveDataGetContactField.value = ViewState.Error(R.string.widget_label_offlineText, isRetryable = false)
                    }
                    ErrorType.TIMEOUT ->{
                        viewStateLiveDataGetContactField.value = ViewState.Error(R.string.error_info_connectionTimeOut, isRetryable = false)
                    }
                    ErrorType.OTHER ->{
                        viewStateLiveDataGetContactField.value = ViewState.Error(R.string.error_message_errorOccured,isRetryable = true)
                    }
                    else ->{
                        viewStateLiveDataGetContactField.value = ViewState.Error(R.string.error_message_errorOccured,isRetryable = true)
                    }
                }
            }
        })
    }

    /**
     * Sends importId and mappedData unchanged in a network-only request; on success the response
     * string is wrapped in ImportMappedViewStateData.
     */
    fun mappingBulkImportFields(importId: String,mappedData:String) {

        val mappingFileReqVal = MappingFileColumns.RequestValue(
            RequestType.NETWORK_ONLY,
            importId,
            mappedData
        )

        useCaseHandler.execute(
            mappingBulkImportFile,
            mappingFileReqVal,
            object :
                BaseUseCaseCallback<MappingFileColumns.ResponseValue>() {
                override fun onSuccess(response: MappingFileColumns.ResponseValue) {

                    viewStateLiveDataMapping.value =
                        ImportMappedViewStateData(response.mappedFileResponseData)

                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    when (appError.errorType) {
                        ErrorType.SERVER ->{
                            // Server error codes specific to the import mapping step
                            viewStateLiveDataMapping.value = when(appError.errorCode) {
                                // Each known mapping code becomes its own non-retryable message; a
                                // code not listed in this when falls to the generic server error,
                                // which is retryable.
                                5029 -> ViewState.Error(R.string.contacts_import_contact_email_not_mapped, isRetryable = false)
                                5030 -> ViewState.Error(R.string.contacts_import_invalid_field_mapped, isRetryable = false)
                                5031 -> ViewState.Error(R.string.contacts_import_no_mapping_details_found, isRetryable = false)
                                5032 -> ViewState.Error(R.string.contacts_import_already_scheduled, isRetryable = false)
                                5033 -> ViewState.Error(R.string.contacts_import_invalid_details, isRetryable = false)
                                5034 -> ViewState.Error(R.string.contacts_import_mandatory_parameter_found, isRetryable = false)
                                5036 -> ViewState.Error(R.string.contacts_import_no_privileges_create, isRetryable = false)
                                else  ->  ViewState.Error(R.string.widget_label_serverError, isRetryable = true)
                            }

                        }
                        // Outside the SERVER branch the errors carry no code lookup: NO_NETWORK
                        // and TIMEOUT are not retryable, while OTHER and unlisted types are.
                        ErrorType.NO_NETWORK -> {

                            viewStateLiveDataMapping.value =
                                ViewState.Error(R.string.widget_label_offlineText, isRetryable = false)
                        }
                        ErrorType.TIMEOUT -> {
                            viewStateLiveDataMapping.value =
                                ViewState.Error(R.string.error_info_connectionTimeOut, isRetryable = false)
                        }
                        ErrorType.OTHER -> {
                            viewStateLiveDataMapping.value =
                                ViewState.Error(R.string.error_message_errorOccured, isRetryable = true)
                        }
                        else -> {
                            viewStateLiveDataMapping.value = ViewState.Error(
                                R.string.error_message_errorOccured, isRetryable = true
                            )

                        }
                    }
                }
            })
    }

    /**
     * Posts ImportCancelViewModel's success state, so a screen observing cancel results can share
     * that type. Here NO_NETWORK is retryable, whereas every other method in this class marks it
     * not retryable.
     */
    fun cancelBulkImport(importId:String){
        val canCelIPortReqVal = CancelImport.RequestValue(requestType = RequestType.NETWORK_ONLY,importId)


        useCaseHandler.execute(cancelImport,canCelIPortReqVal,object : BaseUseCaseCallback<CancelImport.ResponseValue>(){
            override fun onSuccess(response: CancelImport.ResponseValue) {
                viewStateLiveCancelImport.value = ImportCancelViewModel.CancelBulkImportViewStateData(response.response)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                // SERVER and NO_NETWORK get their own messages. Every other error type posts a
                // retryable generic error.
                when(appError.errorType){
                    ErrorType.SERVER ->{
                        viewStateLiveCancelImport.value = when(appError.errorCode){
                            // Only these three server codes attach the AppError as the state's
                            // model, so an observer can read the original error from them; the
                            // fallback server error carries no model.
                            5033 -> ViewState.Error(R.string.contacts_import_invalid_details, isRetryable = false, model = appError)
                            5034 -> ViewState.Error(R.string.contacts_import_mandatory_parameter_found, isRetryable = false, model = appError)
                            5036 -> ViewState.Error(R.string.contacts_import_no_privileges_create, isRetryable = false, model = appError)
                            else -> ViewState.Error(R.string.widget_label_serverError, isRetryable = true)
                        }
                    }
                    ErrorType.NO_NETWORK ->{
                        viewStateLiveCancelImport.value = ViewState.Error(R.string.widget_label_offlineText,isRetryable = true)
                    }
                    else -> {
                        viewStateLiveCancelImport.value = ViewState.Error(R.string.error_message_errorOccured, isRetryable = true)
                    }
                }
            }
        })

    }

    /**
     * Success state for mappingBulkImportFields, holding the server's response string as received.
     */
    class ImportMappedViewStateData(val response: String) : ViewState.DataAvailable()

    /**
     * Success state for getDateFormat, holding the already grouped header and item rows.
     */
    class ImportDateFormatData(val response: ArrayList<BaseViewItem>) : ViewState.DataAvailable()

    /**
     * Success state for getAnniversaryDateFormat, holding the ungrouped DateFormat list.
     */
    class ImportAnniversaryDateFormatData(val response: ArrayList<DateFormat>) : ViewState.DataAvailable()



    /**
     * Holds the same six dependencies as the ViewModel constructor and passes them through in the
     * same order.
     */
    class ImportMappingViewModelFactory constructor(
        private val useCaseHandler: UseCaseHandler,
        private val mappingBulkImportFile: MappingFileColumns,
        private val dateFormatBulkImport: GetDateFormat,
        private val anniversaryDateFormatBulkImport: GetAnniversaryDateFormat,
        private val getContactFields: GetContactFields,
        private val cancelImport:com.zoho.campaigns.domain.importandcontacts.usecase.CancelImport

        ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Builds a MappingViewModel whatever modelClass is asked for; the unchecked cast means a
         * mismatch shows up only where the result is used as another type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MappingViewModel(
                useCaseHandler,
                mappingBulkImportFile,
                dateFormatBulkImport,
                anniversaryDateFormatBulkImport,
                getContactFields,
                cancelImport
            ) as T
        }
    }
}
