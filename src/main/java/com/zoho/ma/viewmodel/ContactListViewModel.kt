/*
 * Loads the contact list for the current portal and workspace and publishes it through LiveData
 * for a list screen. getContacts loads the custom-view filter and the field types in parallel on
 * the IO dispatcher. It waits for the filter before requesting contacts with the selected filter's
 * cvId, and formats contacts only once the selected fields are known. Field types marked selected
 * are kept in selectedFields, which updateContactLists uses to turn each raw JSON key into a field
 * name, display name and formatted value. Failures become CommonError values on two separate
 * observers, and LiveData values are set on the Main dispatcher.
 */
package com.zoho.ma.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.Globals
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.GeneralError
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.contacts.reponsemodel.ContactsV3Response
import com.zoho.ma.data.fieldtype.responsemodel.FieldType
import com.zoho.ma.data.fieldtype.responsemodel.FieldTypeResponse
import com.zoho.ma.domain.contact.usecase.GetContactsUseCase
import com.zoho.ma.domain.fieldtype.usecase.GetFieldTypeUseCase
import com.zoho.ma.kmp.contacts.ContactsRepository
import com.zoho.ma.kmp.customview.CustomViewParameter
import com.zoho.ma.kmp.customview.CustomViewRepository
import com.zoho.ma.kmp.customview.datamodel.CustomView
import com.zoho.ma.kmp.customview.datamodel.CustomViewList
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.util.AppUtil
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.contactdetail.ContactDetailV3Fragment
import com.zoho.ma.viewpresenter.contactsv3.ContactFilterModel
import com.zoho.ma.viewpresenter.contactsv3.ContactListModel
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * Holds the loading flags, the filter state and the selected field definitions that are shared
 * between getContacts and its helpers; the results reach the view only through the LiveData and
 * Compose state fields.
 */
class ContactListViewModel(
    private val fieldTypeUseCase: GetFieldTypeUseCase,
    private val contactsUseCase: GetContactsUseCase,
    private val contactsRepository: ContactsRepository,
    private val customViewRepository: CustomViewRepository,
    val applicationContext: Application,
) : AndroidViewModel(applicationContext) {

    internal val UNIQUE_CONS_ID = "contacts"
    var isLoading: Boolean = false

    /**
     * Module number passed as the first argument of CustomViewParameter when the custom views are
     * fetched.
     */
    private val CONTACT_MODULE = 10

    /**
     * Pairs the rows built for the list with the layout config used to display them.
     */
    data class ContactListViewItem(
        val fieldsList: ArrayList<BaseViewItem>,
        val config: DisplayElementConstraintLayout.Config,
    )

    var fieldsList: MutableLiveData<ContactListViewItem?> = MutableLiveData()
    var fieldPropertyValues: MutableLiveData<ArrayList<FieldType>?> = MutableLiveData()
    /**
     * Keyed by fieldId and holds only fields whose isSelected is "true"; while it is non-empty and
     * no refresh is asked for, getContacts reuses it instead of fetching field types again.
     */
    private var selectedFields: HashMap<String, FieldType> = HashMap()

    var fieldContactsErrorObserver: MutableLiveData<CommonError?> = MutableLiveData()
    var fieldPropertiesErrorObserver: MutableLiveData<CommonError> = MutableLiveData()


    /**
     * Stays null until the first filter load; once it holds DataState.Success,
     * getContactFilterModel returns true at once without a new request.
     */
    var filterData: MutableLiveData<DataState<ContactFilterModel>?> = MutableLiveData()

    /**
     * Copied from the latest getContacts call; the error handlers read these two flags to decide
     * showSnackBar.
     */
    var isFilterChanged: Boolean = false
    var isSortChanged: Boolean = false

    /**
     * Set whenever a field named added_time appears in the field-type response, whether or not
     * that field is selected.
     */
    var addedTimeProperty: FieldType? = null
    val showSheetState = mutableStateOf(false)
    /**
     * Overwritten by every successful contacts response.
     */
    var hasMoreData: Boolean = true

    private val ADDED_TIME = "added_time"
    private val LAST_UPDATED_TIME = "last_updated_time"

    var selectedPosition: Int = -1

    /**
     * Runs the whole load in viewModelScope on IO, in this order: the filter and field types start
     * together, then a failed filter stops the load, then contacts are requested, then field types
     * are applied, and only then are contacts formatted.
     */
    fun getContacts(
        fromIndex: Int,
        limit: Int,
        isFromRefresh: Boolean = false,
        sortBy: String? = null,
        sortOrder: String? = null,
        isFilterChanged: Boolean = false,
        isSortChanged: Boolean = false
    ) {

        val portalId = Globals.portalId
        val workspaceId = Globals.workspaceId
        // Cleared by the error handlers, by a failed filter load and by the empty-result branch below.
        isLoading = true
        this.isFilterChanged = isFilterChanged
        this.isSortChanged = isSortChanged

        // CREATED_TIME is sent as no sort field at all, so sortBy "CREATED_TIME" becomes null
        // while a value such as "last_updated_time" passes through unchanged.
        val sortByUpdated = when (sortBy) {
            "CREATED_TIME" -> null
            else -> sortBy
        }

        val scope = viewModelScope

        scope.launch(Dispatchers.IO) {

            // The filter is loaded only for orgs that are not V2; for V2 orgs the deferred is
            // null, so the check below never stops the load.
            val getFilterDeferred =
                if (AppUtil.isV2Org.not()) scope.async(Dispatchers.IO) { getContactFilterModel() } else null

            var isSelectedFieldsNotNull = if (isFromRefresh.not() && selectedFields.isEmpty().not()) {
                true // Skip fetching, as fields are already set and no refresh is needed.
            } else {
                selectedFields = HashMap()
                false // A fetch is required.
            }

            val getFieldTypeDeferred =
                if (isSelectedFieldsNotNull.not()) scope.async(Dispatchers.IO) { getFieldTypes(portalId, workspaceId) } else null

            // The contacts request must wait for the filter, because its params read the cvId from
            // filterData, which getContactFilterModel sets.
            if (getFilterDeferred?.await() == false) {
                withContext(Dispatchers.Main) {
                    isLoading = false
                }
                return@launch
            }

            // cvId is null when filterData has no selected filter, for example in V2 orgs.
            val getContactsDeferred = scope.async(Dispatchers.IO) {
                getContactsFromServer(
                    portalId,
                    workspaceId,
                    GetContactsUseCase.GetContactsParams(fromIndex, limit, filterData.value?.data?.selectedFilter?.cvId),
                    sortByUpdated,
                    sortOrder
                )
            }

            // Null when the fields were reused, so the else branch runs and
            // isSelectedFieldsNotNull stays true.
            val fieldApiResult = getFieldTypeDeferred?.await()

            when (fieldApiResult) {
                is ApiResultSuccess -> {
                    val fieldTypeResponse = fieldApiResult.value.data as FieldTypeResponse
                    val fieldPropertyValue = ArrayList<FieldType>()
                    // isSelected is compared as the string "true", so any other value leaves the
                    // field out of selectedFields.
                    fieldTypeResponse.fieldProperties.forEach { field ->
                        if (field.isSelected == "true") {
                            selectedFields[field.fieldId] = field
                            fieldPropertyValue.add(field)
                        }
                        if (field.fieldName == ADDED_TIME) {
                            addedTimeProperty = field
                        }
                    }

                    withContext(Dispatchers.Main) {
                        fieldPropertyValues.value = fieldPropertyValue
                        isSelectedFieldsNotNull = true
                    }
                }
                is ApiFailure -> {
                    val e = fieldApiResult.value
                    withContext(Dispatchers.Main) {
                        handleFieldPropertyError(e)
                        isSelectedFieldsNotNull = false
                    }
                }
                else -> { /* Do nothing */ }
            }

            // contacts are only shown once the selected fields are known
            if (isSelectedFieldsNotNull.not()) return@launch

            // The contacts request has been running alongside the field-type parsing, so this
            // await usually takes less time than it would if the calls ran one after another.
            val contactApiResult = getContactsDeferred.await()

            when (contactApiResult) {
                is ApiResultSuccess -> {
                    val response = contactApiResult.value.data as ContactsV3Response
                    val contactLists = response.leads
                    hasMoreData = response.hasMoreData

                    // Null or zero means nothing has been shown yet.
                    val currentSize = this@ContactListViewModel.fieldsList.value?.fieldsList?.size
                    // When rows are already shown and neither filter nor sort changed, an empty
                    // page still goes to updateContactLists, so the rows already shown are not
                    // replaced by the empty state.
                    if (currentSize != null && currentSize != 0 && isFilterChanged.not() && isSortChanged.not()) {
                        // The list already has items and neither filter nor sort changed, so no empty state is needed
                    } else if (contactLists.isEmpty()) {
                        // nothing to show, so the empty state is shown instead of the list
                        withContext(Dispatchers.Main) {
                            isLoading = false
                            this@ContactListViewModel.fieldsList.value =
                                this@ContactListViewModel.fieldsList.value?.copy(fieldsList = ArrayList())
                            showNoContacts()
                        }
                        return@launch
                    }

                    updateContactLists(
                        contactLists,
                        isFromRefresh
                    )

                }
                is ApiFailure -> {
                    val e = contactApiResult.value
                    withContext(Dispatchers.Main) {
                        handleContactListError(e)
                    }
                }
                else -> {}
            }
        }

    }

    // region - helper functions
    internal suspend fun getContactFilterModel(): Boolean {

        // return true if the filter is present.
        if (filterData.value is DataState.Success<*>) return true

        // Without a network the custom views are not requested and the method returns false.
        return if (getApplication<Application>().hasActiveNetwork()) {
            var customViewsData = null as CustomViewList?
            var customViewError = null as Any?
            var isCustomViewsFetched = false
            // These refs are handed to ContactFilterCompleteHandler, and their contents are read
            // back once getCustomViews returns.
            val customViewsRef = kotlin.jvm.internal.Ref.ObjectRef<CustomViewList?>()
            val errorRef = kotlin.jvm.internal.Ref.ObjectRef<com.zoho.ma.kmp.base.ZMAError?>()
            val fetchedRef = kotlin.jvm.internal.Ref.BooleanRef()

            customViewRepository.getCustomViews(
                CustomViewParameter(
                    CONTACT_MODULE,
                    Globals.portalId,
                    Globals.workspaceId
                )
            , ContactFilterCompleteHandler(errorRef, fetchedRef, customViewsRef))
            customViewsData = customViewsRef.element
            customViewError = errorRef.element
            isCustomViewsFetched = fetchedRef.element

            if (isCustomViewsFetched) {
                // The first custom view becomes the default and is passed in both view positions
                // of the model; first() throws NoSuchElementException when customViews is empty.
                val defaultView = customViewsData!!.customViews.first()
                withContext(Dispatchers.Main) {
                    filterData.value = DataState.Success(
                        ContactFilterModel(
                            customViewsData!!,
                            defaultView,
                            defaultView
                        )
                    )
                }
                true
            } else {
                withContext(Dispatchers.Main) {
                    // The Boolean is true only when the stored error is the multiplatform
                    // NoNetworkError.
                    filterData.value = DataState.Error(
                        R.string.error_custom_views_failed,
                        customViewError is com.zoho.ma.kmp.base.NoNetworkError
                    )
                }
                false
            }
        } else {
            // postValue is used because this path does not switch to the Main dispatcher.
            filterData.postValue(NoNetworkStateError())
            false
        }
    }

    /**
     * Passes the paging params and the optional sort straight to the use case, and returns its
     * result unchanged.
     */
    internal suspend fun getContactsFromServer(
        portalId: String,
        workspaceId: String,
        params: GetContactsUseCase.GetContactsParams,
        sortBy: String?,
        sortOrder: String?
    ) = contactsUseCase.getContacts(portalId, workspaceId, params, sortBy, sortOrder)

    /**
     * Maps a contact-list failure onto fieldContactsErrorObserver and clears isLoading.
     * showSnackBar is true when the filter or sort changed or no rows are shown yet. For example,
     * a timeout on the first page gives true, while a timeout while paging an unchanged list of 20
     * rows gives false.
     */
    internal fun handleContactListError(e: Error?) {
        this.isLoading = false
        var isInitialFetchInProgress = false
        if (this.fieldsList.value?.fieldsList.isNullOrEmpty()) {
            isInitialFetchInProgress = true
        }

        val showSnackBar = isFilterChanged || isSortChanged || isInitialFetchInProgress

        when (e) {
            is GeneralError -> {
                fieldContactsErrorObserver.value = CommonError(R.string.error_server_error, R.string.we_encountered_an_issue_retrieving_data_please_try_again_later, showSnackBar, false, false)
            }
            is TimeoutError -> {
                fieldContactsErrorObserver.value = CommonError(R.string.connection_time_out, R.string.error_error_occurred_please_retry_after_sometime, showSnackBar, false, false, icon = R.drawable.connection_24)
            }
            is ServerError -> {
                fieldContactsErrorObserver.value =
                    CommonError(
                        R.string.error_server_error,
                        R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                        showSnackBar,
                        true,
                        false
                    )
            }
            is NoModulePermissionError -> {
                // The permission error passes true in the third position regardless of
                // showSnackBar.
                fieldContactsErrorObserver.value =
                    CommonError(
                        R.string.no_sufficient_privilege,
                        R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                        true,
                        false,
                        true,
                        icon = R.drawable.block_24, iconTint = R.color.ref_red_500
                    )
            }
            is NoNetworkError -> {
                // Any other error type, or null, falls through to the empty branch and emits
                // nothing.
                fieldContactsErrorObserver.value = CommonError(R.string.error_connection_error, R.string.please_check_your_network_settings_and_try_again, showSnackBar, false, false, icon = R.drawable.no_network_24)
            }

            else -> {} // do nothing
        }
    }

    /**
     * Uses the same mapping as handleContactListError, but writes to fieldPropertiesErrorObserver,
     * so field-type failures and contact failures reach the view separately.
     */
    internal fun handleFieldPropertyError(e: Error?) {

        this.isLoading = false
        var isInitialFetchInProgress = false
        if (this.fieldsList.value?.fieldsList.isNullOrEmpty()) {
            isInitialFetchInProgress = true
        }

        val showSnackBar = isFilterChanged || isSortChanged || isInitialFetchInProgress

        when (e) {
            is GeneralError -> {
                fieldPropertiesErrorObserver.value = CommonError(R.string.error_server_error, R.string.we_encountered_an_issue_retrieving_data_please_try_again_later, showSnackBar, false, false)
            }
            is TimeoutError -> {
                fieldPropertiesErrorObserver.value = CommonError(R.string.connection_time_out, R.string.error_error_occurred_please_retry_after_sometime, showSnackBar, false, false, icon = R.drawable.connection_24)
            }
            is ServerError -> {
                fieldPropertiesErrorObserver.value =
                    CommonError(
                        R.string.error_server_error,
                        R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                        showSnackBar,
                        true,
                        false
                    )
            }
            is NoModulePermissionError -> {
                fieldPropertiesErrorObserver.value =
                    CommonError(
                        R.string.no_sufficient_privilege,
                        R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                        true,
                        false,
                        true,
                        icon = R.drawable.block_24, iconTint = R.color.ref_red_500
                    )
            }

            is NoNetworkError -> {
                fieldPropertiesErrorObserver.value = CommonError(R.string.error_connection_error, R.string.please_check_your_network_settings_and_try_again, showSnackBar, false, false, icon = R.drawable.no_network_24)
            }

            else -> {} // do nothing
        }
    }

    /**
     * Does the same field-type step as getContacts, but runs it alone and waits for it. It returns
     * true when the fields are ready or were already loaded, and false after reporting a failure.
     * Unlike getContacts, it does not set addedTimeProperty.
     */
    private suspend fun setFieldPropertyIfNull(portalId: String, workspaceId: String, isFromRefresh: Boolean): Boolean {

        if (isFromRefresh.not() && selectedFields.isEmpty().not()) return true

        // Replaced with a new map rather than cleared, so that a refresh drops fields that are no
        // longer selected.
        selectedFields = HashMap()

        val getFieldTypeDeferred = viewModelScope.async(Dispatchers.IO) { getFieldTypes(portalId, workspaceId) }
        when (val fieldTypeResult = getFieldTypeDeferred.await()) {
            is ApiResultSuccess -> {
                val fieldTypeResponse = fieldTypeResult.value.data as FieldTypeResponse
                val fieldPropertyValue = ArrayList<FieldType>()
                fieldTypeResponse.fieldProperties.forEach { field ->
                    if (field.isSelected == "true") {
                        selectedFields[field.fieldId] = field
                        fieldPropertyValue.add(field)
                    }
                }
                withContext(Dispatchers.Main) {
                    fieldPropertyValues.value = fieldPropertyValue
                }
                return true
            }
            is ApiFailure -> {
                val e = fieldTypeResult.value
                withContext(Dispatchers.Main) {
                    handleFieldPropertyError(e)
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * Returns the use case result as it is; callers check for ApiResultSuccess or ApiFailure.
     */
    internal suspend fun getFieldTypes(portalId: String, workspaceId: String) =
        fieldTypeUseCase.getAllFieldTypeProperties(portalId, workspaceId)

    // update the lead list in view
    private suspend fun updateContactLists(
        responseLeadList: List<HashMap<String, JsonElement>>,
        isFromRefresh: Boolean,
    ) {

        // Builds one ContactListModel per lead, keyed by the lead's raw JSON keys.
        val leadLists = ArrayList<ContactListModel>()
        responseLeadList.forEach { lead ->
            val leadHashMap = HashMap<String, ContactFieldResponse>()

            lead.forEach { map ->
                val field = selectedFields[map.key]?.fieldName
                val fieldType = selectedFields[map.key]?.fieldType
                // String primitives are unquoted and everything else keeps its JSON text, so "Ann"
                // becomes Ann, 5 becomes "5" and a JSON null becomes "null".
                val value =
                    if (map.value is JsonPrimitive && (map.value as JsonPrimitive).isString) map.value.jsonPrimitive.content
                    else map.value.toString()
                // The format is chosen by the selected field's name first and then by its type; a
                // key missing from selectedFields has a null name and type and keeps its value.
                var formattedValue = when (field) {
                    // Added and last-updated times are shown with date and time, for example an
                    // ISO stamp on the 5th of March at 14:30 reads "Mar 05, yyyy 02:30 PM" in the
                    // same pattern; a failed parse gives an empty string.
                    ADDED_TIME, LAST_UPDATED_TIME -> {
                        (DateTimeUtil.getStringFromIso(
                            value,
                            "MMM dd, yyyy hh:mm a"
                        ) ?: "")
                    }
                    else -> {
                        when (fieldType) {
                            // Date and date-time fields are read with the yyyy-MM-dd pattern and
                            // shown as a date only.
                            ContactDetailV3Fragment.Companion.DATE, ContactDetailV3Fragment.Companion.DATE_TIME -> {
                                DateTimeUtil.getStringFromIso(
                                    value,
                                    formatString = "MMM dd, yyyy",
                                    isoString = "yyyy-MM-dd"
                                )
                                    ?: ""
                            }

                            "integer" -> {
                                // Integer values are formatted against the application context,
                                // and "-" is shown when formatting gives null.
                                value.getFormattedString(applicationContext) ?: "-"
                            }
                            else -> {
                                // Whitespace-only values collapse to an empty string.
                                if (value.isBlank())
                                    ""
                                else
                                    value
                            }
                        }
                    }
                }.toString()

                // Keys that are not in selectedFields fall back to the raw key for both the field
                // name and the display name.
                leadHashMap[map.key] = ContactFieldResponse(
                    map.key,
                    selectedFields[map.key]?.fieldName ?: map.key,
                    selectedFields[map.key]?.displayName ?: map.key,
                    formattedValue
                )
            }

            leadLists.add(ContactListModel(leadHashMap))
        }

        // The rows are handed over on Main together with isFromRefresh, which applyContactLists
        // receives to decide how to apply them.
        withContext(Dispatchers.Main) {
            applyContactLists(
                isFromRefresh,
                leadLists
            )
        }
    }

    /**
     * Changes the selected filter inside the current value in place without emitting a new value;
     * it does nothing when filterData is null or holds no data.
     */
    fun setSelectedFilter(selectedFilter: CustomView) {
        filterData.value?.data?.selectedFilter = selectedFilter
    }

}
