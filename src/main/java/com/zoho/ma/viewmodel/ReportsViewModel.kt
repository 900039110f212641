/*
 * Loads the recipients of a campaign report page by page and publishes either the rows or an error
 * state for the screen to observe. getRecipientContacts starts the field-property request and the
 * recipient request in parallel on the IO dispatcher. It waits for the field properties first,
 * because they decide which columns each row shows and how each value is formatted. It then turns
 * the recipient JSON into ContactListModel rows and appends them to the items already shown.
 * selectedFields, oldFieldList and rangeId are kept between calls, so later pages reuse the cached
 * fields and continue from the previous page.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.fieldtype.responsemodel.FieldTypeResponse
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.GeneralError
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.fieldtype.responsemodel.FieldType
import com.zoho.ma.data.report.ContactContainerRecipientResponse
import com.zoho.ma.data.report.EmailAssociatedRecipientUseCase
import com.zoho.ma.data.report.EmailAssociatedRecipientsResponse
import com.zoho.ma.data.report.JourneyAssociatedRecipientUseCase
import com.zoho.ma.data.report.ListAssociatedRecipientUseCase
import com.zoho.ma.data.report.SegmentAssociatedRecipientUseCase
import com.zoho.ma.data.report.SmsAssociatedRecipientUseCase
import com.zoho.ma.data.report.SmsAssociatedRecipientsResponse
import com.zoho.ma.data.whatsapp.WhatsappContactsResponse
import com.zoho.ma.data.whatsapp.WhatsappRepository
import com.zoho.ma.domain.contact.usecase.GetContactsUseCase
import com.zoho.ma.domain.fieldtype.usecase.GetFieldTypeUseCase
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.contactdetail.ContactDetailV3Fragment
import com.zoho.ma.viewpresenter.contactsv3.ContactListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * Dispatches each report request to the use case or repository that matches the campaign type, and
 * keeps paging and column state between requests.
 */
class ReportsViewModel(
    private val smsReportsUseCase: SmsAssociatedRecipientUseCase,
    private val emailReportsUseCase: EmailAssociatedRecipientUseCase,
    private val listReportUseCase: ListAssociatedRecipientUseCase,
    private val segmentReportUseCase: SegmentAssociatedRecipientUseCase,
    private val journeyReportUseCase: JourneyAssociatedRecipientUseCase,

    private val fieldTypeUseCase: GetFieldTypeUseCase,
    private val whatsappRepository: WhatsappRepository,
    val applicationContext: Application,
    ) : AndroidViewModel(applicationContext) {

    /**
     * Set from the argument at the start of every getRecipientContacts call.
     */
    var isFromRefresh = false
    /**
     * Only cleared here, once a page or an error has been delivered.
     */
    var isLoading = false
    /**
     * Set per request; when true, an error replaces the shown list instead of keeping it.
     */
    private var isRecipientTypeSwitched = false

    /**
     * Paging cursor passed only to the email use case; replaced by every delivered page, so pages
     * of other types leave it null.
     */
    var rangeId: String? = null
    /**
     * Field id to field property, holding only the properties marked selected; rows look up their
     * column names and types here.
     */
    var selectedFields = HashMap<String,FieldType>()


    /**
     * Holds either a ContactsSuccessState with the rows or a CommonError, so observers must check
     * the type.
     */
    var fieldsList: MutableLiveData<Any> =
        MutableLiveData()

    /**
     * Every row shown so far, ending with a LoadMoreViewItem when it is not empty; each new page
     * is appended to a copy of it.
     */
    var oldFieldList = ArrayList<BaseViewItem>()

    /**
     * The selected field properties from the latest successful field fetch, in the order the
     * response lists them.
     */
    var fieldPropertyValues: MutableLiveData<ArrayList<FieldType>> =
        MutableLiveData()

    var selectedPosition = -1

    private suspend fun getFieldTypes(
        portalId: String,
        workspaceId: String,
    ) = fieldTypeUseCase.getAllFieldTypeProperties(portalId, workspaceId)

    /**
     * Wraps the full accumulated row list so it can be posted through fieldsList.
     */
    data class ContactsSuccessState(val contactsField: ArrayList<BaseViewItem>) : BaseViewItem()


    /**
     * Values of these two fields are shown as a date with a time of day, whatever their field
     * type.
     */
    private val ADDED_TIME = "added_time"
    private val LAST_UPDATED_TIME = "last_updated_time"

    var reportType: String = ""

    /**
     * Maps a failed recipient request to a CommonError. condition is true when no rows have been
     * shown yet or the recipient type was just switched, and in that case the kept rows are
     * dropped so the next page starts from empty.
     */
    private fun handleContactListError(error: Error) {
        val commonErrorMessage = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later
        isLoading = false
        val condition =  oldFieldList.isEmpty() || isRecipientTypeSwitched
        if (condition) {
            oldFieldList = ArrayList()
        }
        when (error) {
            is TimeoutError -> fieldsList.value = CommonError(
                R.string.connection_time_out,
                R.string.error_error_occurred_please_retry_after_sometime,
                condition,
                false,
                false,
                icon = R.drawable.connection_24
            )
            is ServerError -> {
                fieldsList.value = CommonError(
                    R.string.error_server_error,
                    commonErrorMessage,
                    condition,
                    true,
                    false
                )
            }
            is NoModulePermissionError -> {
                // A permission error always passes true in this position, even when rows are
                // already shown.
                fieldsList.value = CommonError(
                    R.string.no_sufficient_privilege,
                    R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                    true,
                    false,
                    true,
                    icon = R.drawable.contacts_24
                )
            }
            is NoNetworkError -> {
                fieldsList.value = CommonError(
                    R.string.error_connection_error,
                    R.string.please_check_your_network_settings_and_try_again,
                    condition,
                    false,
                    false,
                    icon = R.drawable.no_network_24
                )
            }
            else -> {
                fieldsList.value = CommonError(
                    R.string.error_server_error,
                    commonErrorMessage,
                    condition,
                    true,
                    false
                )
            }
        }

    }

    /**
     * Maps a failed field-property request to a CommonError. condition is true when fieldsList has
     * no value, holds a success state with no rows, or the recipient type was switched.
     * oldFieldList is left as it is.
     */
    private fun handleFieldPropertyError(error: Error) {
        val commonErrorMessage = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later
        isLoading = false
        val value = fieldsList.value
        val isContactsSuccessState =
            value is ContactsSuccessState || value == null
        val contactsListItem = (value as? ContactsSuccessState)?.contactsField
        val condition =
            (isContactsSuccessState && contactsListItem.isNullOrEmpty()) || isRecipientTypeSwitched

        when (error) {
            is GeneralError -> fieldsList.value = CommonError(
                R.string.error_server_error,
                commonErrorMessage,
                condition,
                false,
                false
            )
            is TimeoutError -> {
                fieldsList.value = CommonError(
                    R.string.connection_time_out,
                    R.string.error_error_occurred_please_retry_after_sometime,
                    condition,
                    false,
                    false,
                    icon = R.drawable.connection_24
                )
            }
            is ServerError -> {
                fieldsList.value = CommonError(
                    R.string.error_server_error,
                    commonErrorMessage,
                    condition, true, false
                )
            }
            is NoModulePermissionError -> {
                fieldsList.value = CommonError(
                    R.string.no_sufficient_privilege,
                    R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                    true,
                    false,
                    true
                )
            }
            is NoNetworkError -> {
                fieldsList.value = CommonError(
                    R.string.error_connection_error,
                    R.string.please_check_your_network_settings_and_try_again,
                    condition,
                    false,
                    false,
                    icon = R.drawable.no_network_24
                )
            }
            else -> {
                //Un Expected Error Type Found
            }
        }

    }


    /**
     * Formats one JSON value of a row and stores it in map under the field id, then returns the
     * same map. JSON null values are skipped, so the row has no entry for that field.
     */
    private fun setValueForFields(
        it: Map.Entry<String, JsonElement>,
        map: java.util.HashMap<String, ContactFieldResponse>,
        selectedFields: java.util.HashMap<String, FieldType>,
        fieldName: String?,
        fieldType : String?
    ): java.util.HashMap<String, ContactFieldResponse> {
        val fieldValueData = it.value
        if(fieldValueData is JsonPrimitive) {
            // For example, an added_time value is formatted with the "MMM dd, yyyy hh:mm a"
            // pattern; if getStringFromIso returns null, the cell gets an empty string.
            val formattedData = if (fieldName == ADDED_TIME || fieldName == LAST_UPDATED_TIME) {
               DateTimeUtil.getStringFromIso(fieldValueData.jsonPrimitive.content,"MMM dd, yyyy hh:mm a") ?:  ""
            }else {
                when(fieldType){
                    // Date and date-time fields get the date-only pattern, with "yyyy-MM-dd" as
                    // the extra pattern argument.
                    ContactDetailV3Fragment.DATE,ContactDetailV3Fragment.DATE_TIME ->
                       DateTimeUtil.getStringFromIso(fieldValueData.jsonPrimitive.content,"MMM dd, yyyy","yyyy-MM-dd") ?: ""
                    "integer" ->
                       fieldValueData.jsonPrimitive.content.getFormattedString(applicationContext)
                    else -> fieldValueData.jsonPrimitive.content.takeIf { it.isNotBlank() } ?: ""
                }
            }

            map[it.key] = ContactFieldResponse(
                fieldId = it.key,
                fieldName = selectedFields[it.key]?.fieldName ?: it.key,
                displayName = selectedFields[it.key]?.displayName ?: it.key,
                displayValue = formattedData
            )


        }else if(fieldValueData !is JsonNull) {
            map[it.key] = ContactFieldResponse(
                fieldId = it.key,
                fieldName = selectedFields[it.key]?.fieldName ?: it.key,
                displayName = selectedFields[it.key]?.displayName ?: it.key,
                displayValue = (fieldValueData as? JsonPrimitive)?.content ?: "-"
            )
        }
        return map
    }

    /**
     * Builds the rows off the main thread, then merges them with the shown list on the main thread
     * and publishes the result. The rangeId argument always replaces the stored cursor, and it is
     * null when the caller leaves it out.
     */
    private suspend fun updateContactLists(list: List<HashMap<String, JsonElement>>, isFromRefresh : Boolean,hasMoreData: Boolean,rangeId: String ?= null) {
        this.rangeId = rangeId
        val array: ArrayList<ContactListModel> = arrayListOf()
        list.forEach {
            var map: HashMap<String, ContactFieldResponse> = hashMapOf()
            it.forEach {
                val fieldName = selectedFields[it.key]?.fieldName
                val fieldType = selectedFields[it.key]?.fieldType
                // setValueForFields returns the map it was given, so this assignment keeps the
                // same instance.
                map = setValueForFields(it, map, selectedFields, fieldName, fieldType)
            }
            array.add(ContactListModel(map))

        }
        // The merge and the LiveData update run on the main thread, because setValue must be
        // called there.
        withContext(Dispatchers.Main) {
            var newList = oldFieldList.clone() as ArrayList<BaseViewItem>
            if (isFromRefresh) {
                // A refresh discards the kept rows, so the new page starts the list.
                newList = ArrayList()
            }
            // The old trailing load-more item is removed before the new rows are added, so only
            // one load-more item remains, at the end. For example, 20 rows plus load-more,
            // followed by a page of 20 rows, gives 40 rows plus a new load-more item.
            if (newList.isNotEmpty() && newList.last() is LoadMoreViewItem) {
                newList.removeAt(newList.size - 1)
            }
            newList.addAll(array)
            if (newList.isNotEmpty()) {
                newList.add(LoadMoreViewItem(isLoadMoreAvailable = hasMoreData))
            }
            oldFieldList = newList
            isLoading = false
            // The list is empty only when there were no kept rows, or a refresh dropped them, and
            // the page had no rows; the empty state is shown instead.
            if (newList.isEmpty()) {
                updateContact()
            } else {
                fieldsList.value = ContactsSuccessState(newList)
            }

        }
    }

    /**
     * Posts the empty-state error on the main thread; it passes true in the third position, as the
     * permission error does.
     */
    suspend fun updateContact() {
        withContext(Dispatchers.Main) {
            fieldsList.value = CommonError(
                R.string.no_contacts_available,
                null,
                true,
                false,
                false,
                icon = R.drawable.contacts_24
            )
        }
    }


    /**
     * Starts one page request for a campaign report. isFromRefresh also forces the field
     * properties to be fetched again. Nothing is returned; results arrive through fieldsList and
     * fieldPropertyValues.
     */
    fun getRecipientContacts(
        campaignType: Int, reportType: String,
        campaignId: String, portalId: String,
        workspaceId: String,
        getContactsParams: GetContactsUseCase.GetContactsParams,
        isFromRefresh: Boolean = false,
        isRecipientTypeSwitched: Boolean = false
    ) {
        // The request runs on the IO dispatcher; state changes that observers see are switched to
        // Main below.
        viewModelScope.launch(Dispatchers.IO) {
            this@ReportsViewModel.isFromRefresh = isFromRefresh
            this@ReportsViewModel.isRecipientTypeSwitched = isRecipientTypeSwitched
            var isFieldTypesFetchedCompletely = false

            // Field properties are fetched again only on refresh or when none are cached yet
            val fieldPropertyDeferred = if (isFromRefresh || selectedFields.isEmpty()) {
                // The cache is replaced with an empty map before the fetch, so a failed fetch
                // leaves no selected fields.
                selectedFields = HashMap()
                viewModelScope.async(Dispatchers.IO) { getFieldTypes(portalId, workspaceId) }
            } else {
                // With cached fields there is nothing to wait for, so the recipients can be used
                // as soon as they arrive.
                isFieldTypesFetchedCompletely = true
                null
            }

            // Campaign types: 100 SMS, 101 email, 102 list, 103 segment, 104 WhatsApp, 105 journey
            val contactsDeferred = viewModelScope.async(Dispatchers.IO) {
                when (campaignType) {
                    100 -> smsReportsUseCase.getAssociatedRecipients(reportType,campaignId,portalId,workspaceId,getContactsParams)
                    101 -> emailReportsUseCase.getAssociatedRecipients(reportType,campaignId,portalId,workspaceId,getContactsParams,rangeId)
                    102 -> listReportUseCase.invoke(campaignId,portalId,workspaceId,getContactsParams)
                    103 -> segmentReportUseCase.invoke(campaignId,portalId,workspaceId,getContactsParams)
                    104 -> whatsappRepository.getWhatsappCampaignContacts(portalId,workspaceId,campaignId,reportType,getContactsParams)
                    105 -> journeyReportUseCase.getAssociatedRecipients(reportType,campaignId,portalId,workspaceId,getContactsParams)
                    else -> segmentReportUseCase.invoke(campaignId,portalId,workspaceId,getContactsParams)
                }
            }

            // Waits for the field properties before the recipients, because formatting each row
            // depends on selectedFields.
            fieldPropertyDeferred?.await()?.let { result ->
                when (result) {
                    is ApiResultSuccess -> {
                        val fieldProperties = arrayListOf<FieldType>()
                        (result.value.data as FieldTypeResponse).fieldProperties.forEach { field ->
                            if (field.isSelected == "true") {
                                selectedFields[field.fieldId] = field
                                fieldProperties.add(field)
                            }
                        }
                        withContext(Dispatchers.Main) {
                            fieldPropertyValues.value = fieldProperties
                            isFieldTypesFetchedCompletely = true
                        }
                    }
                    is ApiFailure -> {
                        withContext(Dispatchers.Main) {
                            handleFieldPropertyError(result.value)
                            // Leaving this false makes the check below drop the recipient result,
                            // so only the field error is shown.
                            isFieldTypesFetchedCompletely = false
                        }
                    }
                }
            }



            // Skips the recipient result when the field fetch failed; that request was already
            // started and its result is not used.
            if (!isFieldTypesFetchedCompletely) {
                return@launch
            }

            contactsDeferred.await().let { apiResult ->
                when (apiResult) {
                    is ApiResultSuccess -> {
                        // Each success payload is cast to the response type of its campaign; a
                        // success for a campaign type not listed here publishes nothing.
                        when (campaignType) {
                            100 -> {
                                // This cast smart-casts the data for the next line, and throws
                                // ClassCastException if the payload has another type.
                                apiResult.value.data as SmsAssociatedRecipientsResponse
                                updateContactLists(apiResult.value.data.leads, isFromRefresh , apiResult.value.data.hasMoreData)
                            }
                            101 -> {
                                apiResult.value.data as EmailAssociatedRecipientsResponse
                                // Only email pages pass the next range id on, and it becomes the
                                // cursor for the next email request.
                                updateContactLists(apiResult.value.data.leads, isFromRefresh , apiResult.value.data.hasMoreData , rangeId = apiResult.value.data.nextRangeId)
                            }
                            102,
                            103,
                            105 -> {
                                apiResult.value.data as ContactContainerRecipientResponse
                                updateContactLists(apiResult.value.data.leads, isFromRefresh , apiResult.value.data.hasMoreData)
                            }
                            104 -> {
                                apiResult.value.data as WhatsappContactsResponse
                                updateContactLists(apiResult.value.data.leads, isFromRefresh , apiResult.value.data.hasMoreData)
                            }
                        }
                    }
                    is ApiFailure -> {
                        withContext(Dispatchers.Main) {
                            // Recipient errors are handled on the main thread because they set
                            // fieldsList.
                            handleContactListError(apiResult.value)
                        }
                    }
                }

            }
        }
    }


}
