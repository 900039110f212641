/*
 * Backs the contact detail screen: most public fetch methods launch a coroutine on Dispatchers.IO,
 * call a use case or ContactsV3Repository, turn the ApiResultSuccess or ApiFailure result into a
 * screen state, and set it on a LiveData from the main thread. Delete and subscription outcomes go
 * out instead as one-shot events on shared flows. Contact and account properties are built from
 * FieldsDetail lists into ordered LeadProperty rows, either every field or only fields with
 * values, as chosen by the addAllData and addAccountPropAllData flags. The change methods flip
 * those flags and rebuild from the cached fieldDetails and accountFieldDetails responses.
 * isAllDataLoaded reads the association, notes, contact property, deals and account property
 * states together to tell whether every awaited response has arrived.
 */
package com.zoho.ma.viewmodel

import android.app.Application
import android.util.Patterns
import android.webkit.URLUtil
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.Pair
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.InferenceType
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.contactdetail.contactdetail.ContactDetail
import com.zoho.ma.data.contactdetail.contactdetail.ContactFieldDetails
import com.zoho.ma.data.contactdetail.fields.ContactPropertiesResponse
import com.zoho.ma.data.contactdetail.fields.FieldsDetail
import com.zoho.ma.data.contactdetail.tags.AssociatedTagResponse
import com.zoho.ma.data.contacts.ContactsV3Repository
import com.zoho.ma.data.subscription.ChangeSubscriptionResponse
import com.zoho.ma.domain.contact.detail.usecase.AssociatedEmailCampaignUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedJourneysUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedListUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedPlannersUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedSegmentUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedSmsCampaignUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedTagsUseCase
import com.zoho.ma.domain.contact.detail.usecase.ContactPropertiesUseCase
import com.zoho.ma.domain.contact.detail.usecase.GetContactDetailUseCase
import com.zoho.ma.domain.contact.detail.usecase.NotesUseCase
import com.zoho.ma.domain.contact.usecase.ChangeSubscriptionTypeUsecase
import com.zoho.ma.domain.contact.usecase.DeleteContactUseCase
import com.zoho.ma.domain.contact.usecase.LeadStageTimelineUseCase
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.contactdetail.ContactDetailV3Fragment
import com.zoho.ma.viewpresenter.contactdetail.LeadImageProperty
import com.zoho.ma.viewpresenter.contactdetail.LeadProperty
import com.zoho.ma.viewpresenter.contactdetail.LeadPropertyLookUp
import com.zoho.ma.viewpresenter.contactdetail.LeadPropertyModel
import com.zoho.ma.viewpresenter.notes.NotesViewItem
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Takes one use case per data source. ContactsV3Repository is called directly for lead stats,
 * deals and account properties, and the Application serves string resources and number formatting.
 */
class ContactDetailViewModel(
    internal val contactDetailUseCase: GetContactDetailUseCase,
    private val associatedListUseCase: AssociatedListUseCase,
    private val associatedSegmentUseCase: AssociatedSegmentUseCase,
    private val associatedJourneysUseCase: AssociatedJourneysUseCase,
    private val associatedPlannersUseCase: AssociatedPlannersUseCase,
    internal val associatedTagsUseCase: AssociatedTagsUseCase,
    private val notesUseCase: NotesUseCase,
    private val contactPropertiesUseCase: ContactPropertiesUseCase,
    private val associatedSmsCampaignUseCase: AssociatedSmsCampaignUseCase,
    private val associatedEmailCampaignUseCase: AssociatedEmailCampaignUseCase,
    private val changeSubscriptionTypeUsecase: ChangeSubscriptionTypeUsecase,
    internal val deleteContactUseCase: DeleteContactUseCase,
    private val leadStageTimelineUseCase: LeadStageTimelineUseCase,
    private val contactsV3Repository: ContactsV3Repository,
    val applicationContext: Application
) : AndroidViewModel(applicationContext) {

    /**
     * Maps display name to email value, in field order because it is a LinkedHashMap. Both contact
     * property builders fill it, but only addAllData clears it first. A build by
     * addOnlyDataWithValues therefore adds to any earlier entries, and a repeated display name
     * overwrites the earlier value.
     */
    var emailListValues = LinkedHashMap<String, String>()
    /**
     * Maps display name to phone value, under the same fill and clear rules as emailListValues.
     */
    var numberValues = LinkedHashMap<String, String>()
    /**
     * Cached contact properties response that changeProperties rebuilds from. It is dereferenced
     * with !! there, so it must hold a loaded response before that call.
     */
    var fieldDetails: com.zoho.ma.data.base.Success<ContactPropertiesResponse>? =
        null

    /**
     * Cached account properties response. getAccountProperties sets it on success and resets it to
     * null on failure. When it is null, changeAccountProperties posts a null list.
     */
    var accountFieldDetails: com.zoho.ma.data.base.Success<ContactPropertiesResponse>? =
        null

    /**
     * Typed Any, so observers must cast. getContactHeaderUiState sets it on the main thread to
     * whatever fetchContactDetailResponse returns.
     */
    var contactDetailViewState: MutableLiveData<Any> =
        MutableLiveData()

    var associationViewState: MutableLiveData<Any> =
        MutableLiveData()

    /**
     * isAllDataLoaded treats this as answered once it holds a LeadNotesState.Success or
     * LeadNotesState.Error.
     */
    var notesUiState: MutableLiveData<Any> =
        MutableLiveData()
    /**
     * Holds a LeadStageSuccessState after a successful timeline fetch, and null after a failed
     * one.
     */
    var leadStageUiState: MutableLiveData<Any> =
        MutableLiveData()
    /**
     * Set on the main thread by getTags to the result of fetchAssociatedTags.
     */
    var tagUiState: MutableLiveData<Any> =
        MutableLiveData()

    /**
     * Set by setContactProperties to a ContactPropertiesUiState.Success carrying the raw response
     * and the built rows.
     */
    var contactPropertiesUiState: MutableLiveData<Any> =
        MutableLiveData()

    /**
     * Holds an AllAssociationData keyed by the companion constants. isAllDataLoaded casts it with
     * as AllAssociationData?, so any other non-null type stored here would throw there.
     */
    var allAssociationViewState: MutableLiveData<Any> = MutableLiveData()
    /**
     * Uses the default MutableSharedFlow with no replay and no buffer. emit suspends until every
     * current collector has received the event, and an event emitted while nothing collects is
     * dropped.
     */
    var deleteContactViewState =
        MutableSharedFlow<DeleteContactTypeState>()
    /**
     * Carries the server response when a subscription change succeeds.
     */
    var changeSubscriptionViewState =
        MutableSharedFlow<ChangeSubscriptionTypeState>()

    val showDeleteContactSheet = mutableStateOf(false)

    //handleProperties
    var addAllData = true

    /**
     * When true, account properties include every field; when false, only fields whose first value
     * is non-empty. changeAccountProperties flips it, and getAccountProperties reads it.
     */
    var addAccountPropAllData = true

    /**
     * Network calls run on IO. LiveData's value setter must run on the main thread, which is why
     * each method switches to mainThread, or launches on viewModelScope's main dispatcher, before
     * assigning.
     */
    private val backgroundThread = Dispatchers.IO
    internal val mainThread = Dispatchers.Main


    var accountPropertiesState: MutableLiveData<Any> =
        MutableLiveData()

    /**
     * getDeals sets this to DataState.Success wrapping the deals data, or to null after a failure.
     */
    var dealsState: MutableLiveData<Any> =
        MutableLiveData()

    /**
     * Result of loading the contact header. Success bundles the contact, a field map keyed by
     * String, and a replaceable UI model, because contactDetailUiModel is a var.
     */
    sealed class ContactDetailState {
        data class Success(
            val contactDetail: ContactDetail,
            val hashMap: HashMap<String, ContactFieldDetails>,
            var contactDetailUiModel: ContactDetailUiModel
        ) : ContactDetailState()

        data class Error(val appError: CommonError) : ContactDetailState()
    }

    data class ContactDetailUiModel(
        val heading: String,
        val profileText: String,
        val subscription: String,
        val createdDateAndTime: Pair<String?, String?>
    )

    /**
     * Notes result. The error case carries the data-layer Error, not a CommonError.
     */
    sealed class LeadNotesState {
        data class Success(val leadNoteResponse: List<NotesViewItem>) : LeadNotesState()
        data class Error(val errorMsgId: com.zoho.ma.data.base.Error) : LeadNotesState()
    }

    /**
     * Its leadName holds the stage name chosen by getLeadStageTimeLine, which is empty when no
     * lead entry is active.
     */
    data class LeadStageSuccessState(val leadName: String) : BaseViewItem()
    sealed class AssociationUiState {
        data object Success : AssociationUiState()
        data object Loading : AssociationUiState()
        data object Error : AssociationUiState()
        data object AllValuesEmpty : AssociationUiState()
    }

    sealed class TagsUiState {
        data class Success(val associateTagResponse: AssociatedTagResponse) : TagsUiState()
        data class Error(val errorMsgId: com.zoho.ma.data.base.Error) : TagsUiState()
    }

    sealed class ContactPropertiesUiState {
        data class Success(
            val contactPropertiesResponse: ContactPropertiesResponse,
            val allData: ArrayList<LeadProperty>
        ) : ContactPropertiesUiState()

        data class Error(val errorMsgId: CommonError) : ContactPropertiesUiState()
    }

    sealed interface DeleteContactTypeState {
        data class Success(val statusMessage: String) : DeleteContactTypeState
        data class Error(val error: CommonError) : DeleteContactTypeState
    }

    sealed interface ChangeSubscriptionTypeState {
        data class Success(val response: ChangeSubscriptionResponse) :
            ChangeSubscriptionTypeState

        data class Error(val error: CommonError) : ChangeSubscriptionTypeState
    }

    /**
     * Keyed by the companion constants TOPIC, LISTS and SEGMENTS. Each value is either a count or
     * the failure that replaced it.
     */
    data class AllAssociationData(val hashMap: HashMap<Int, Association>)

    /**
     * Success carries the count the lead stats returned for that association kind.
     */
    sealed class Association {
        data class Success(val size: Int) : Association()
        data class Error(val appError: com.zoho.ma.data.base.Error) : Association()
    }

    /**
     * Returns true only when every awaited response has arrived and at least one of deals or
     * account properties is usable. Association, notes, contact properties, deals and account
     * properties each count as arrived on a success or an error state. Deals are usable on any
     * Success. Account properties are usable only on a Success whose list is non-empty. For
     * example, deals in FullScreenError plus account properties in Success with an empty list
     * gives false, even though all five have answered.
     */
    fun isAllDataLoaded(): Boolean {
        // A null value yields a null AllAssociationData, so the association check fails instead of
        // throwing.
        val associationData = allAssociationViewState.value as AllAssociationData?
        val isAllAssociationResponse = associationData?.hashMap != null
        val isNotesResponse =
            notesUiState.value is LeadNotesState.Success || notesUiState.value is LeadNotesState.Error
        val isContactPropertiesResponse =
            contactPropertiesUiState.value is ContactPropertiesUiState.Success || contactPropertiesUiState.value is ContactPropertiesUiState.Error
        val isDealsResponse =
            dealsState.value is DataState.Success<*> || dealsState.value is DataState.FullScreenError<*>
        val isAccountPropResponse =
            accountPropertiesState.value is DataState.Success<*> || accountPropertiesState.value is DataState.FullScreenError<*>
        val isDealsResponseSuccess = dealsState.value is DataState.Success<*>
        // The unchecked cast runs only after the is-check has passed. isNullOrEmpty makes an empty
        // list count the same as no data.
        val isAccountPropResponseSuccess =
            accountPropertiesState.value is DataState.Success<*> &&
                    !(accountPropertiesState.value as DataState.Success<ArrayList<LeadProperty>>).data.isNullOrEmpty()

        return isAllAssociationResponse && isNotesResponse &&
                isContactPropertiesResponse && isDealsResponse &&
                isAccountPropResponse && (isDealsResponseSuccess || isAccountPropResponseSuccess)
    }

    /**
     * Maps a data-layer error to the dialog content for the delete flow. Permission, timeout and
     * network errors each get their own title and message, and the last two also get an icon.
     * RecordDeletedError, ServerError and any other error all produce the same server error
     * content.
     */
    internal fun getDeleteContactError(error: com.zoho.ma.data.base.Error): DeleteContactTypeState.Error {
        return when (error) {
            is NoModulePermissionError -> {
                DeleteContactTypeState.Error(
                    CommonError(R.string.no_sufficient_privilege, R.string.you_do_not_have_permission_please_contact_your_organization_admin, false, false, true)
                )
            }

            is RecordDeletedError -> {
                DeleteContactTypeState.Error(
                    CommonError(R.string.error_server_error, R.string.we_encountered_an_issue_retrieving_data_please_try_again_later, false, true, false)
                )
            }

            is TimeoutError -> {
                DeleteContactTypeState.Error(
                    CommonError(R.string.connection_time_out, R.string.error_error_occurred_please_retry_after_sometime, false, false, false, icon = R.drawable.connection_24)
                )
            }

            is ServerError -> {
                DeleteContactTypeState.Error(
                    CommonError(R.string.error_server_error, R.string.we_encountered_an_issue_retrieving_data_please_try_again_later, false, true, false)
                )
            }

            is NoNetworkError -> {
                DeleteContactTypeState.Error(
                    CommonError(R.string.error_connection_error, R.string.please_check_your_network_settings_and_try_again, false, false, false, icon = R.drawable.no_network_24)
                )
            }

            else -> {
                DeleteContactTypeState.Error(
                    CommonError(R.string.error_server_error, R.string.we_encountered_an_issue_retrieving_data_please_try_again_later, false, true, false)
                )
            }
        }
    }

    /**
     * Runs the fetch on IO; the result is handed on to loadNotes.
     */
    fun getNotes(portalId: String, workspaceId: String, leadId: String) {
        viewModelScope.launch(backgroundThread) {
            val dataResponse = notesUseCase.getNotes(portalId, workspaceId, leadId)
            // loadNotes turns the result into a LeadNotesState and sets it on the main thread.
            loadNotes(dataResponse)
        }
    }


    /**
     * A single lead stats call supplies the topic, list and segment counts, so the three entries
     * always succeed or fail together.
     */
    fun getAssociationData(portalId: String, workspaceId: String, leadId: String) {

        viewModelScope.launch(backgroundThread) {
            val dataResponse = contactsV3Repository.getLeadStats(portalId, workspaceId, leadId)
            // TOPIC, LISTS and SEGMENTS are always set together. On the ApiFailure<Any?> branch all three carry
            // the same error.
            val map = linkedMapOf<Int, Association>()
            when (dataResponse) {
                is ApiResultSuccess -> {
                    val response = dataResponse.value.data

                    map[TOPIC] = Association.Success(response.topic)
                    map[LISTS] = Association.Success(response.list)
                    map[SEGMENTS] = Association.Success(response.segment)
                }

                is ApiFailure -> {
                    map[TOPIC] = Association.Error(dataResponse.value)
                    map[LISTS] = Association.Error(dataResponse.value)
                    map[SEGMENTS] = Association.Error(dataResponse.value)
                }

            }

            withContext(mainThread) {
                // The LinkedHashMap is copied into a plain HashMap, so insertion order is lost and
                // consumers should look entries up by key.
                allAssociationViewState.value = AllAssociationData(hashMap = HashMap(map))
            }

        }
    }

    /**
     * Sends the new subscription type for one lead on IO. On success it emits the response on
     * changeSubscriptionViewState from the main dispatcher.
     */
    fun changeSubscriptionType(
        portalId: String,
        workspaceId: String,
        leadId: String,
        subscriptionType: Int
    ) {
        viewModelScope.launch(backgroundThread) {
            val dataResponse =
                changeSubscriptionTypeUsecase.changeSubscriptionType(
                    portalId,
                    workspaceId,
                    leadId,
                    subscriptionType
                )

            when (dataResponse) {
                is ApiResultSuccess -> {
                    val response = dataResponse.value
                    withContext(mainThread) {
                        changeSubscriptionViewState.emit(
                            ChangeSubscriptionTypeState.Success(
                                response.data
                            )
                        )
                    }
                }

                is ApiFailure -> {
                    withContext(mainThread) {
                        deleteContactViewState.emit(
                            getDeleteContactError(dataResponse.value)
                        )
                    }
                }
            }


        }
    }

    /**
     * isDeleteFromEmail picks the use case's permanent delete instead of the normal delete.
     * Results are emitted straight from the IO coroutine, which a SharedFlow allows without
     * switching threads.
     */
    fun deleteContact(
        portalId: String,
        workspaceId: String,
        leadId: String,
        isDeleteFromEmail: Boolean = false
    ) {
        viewModelScope.launch(backgroundThread) {
            val dataResponse =
                if (isDeleteFromEmail) deleteContactUseCase.deleteContactPermanently(portalId, workspaceId, leadId) else deleteContactUseCase.deleteContact(portalId, workspaceId, leadId)

            when (dataResponse) {
                is ApiResultSuccess -> {
                    val response = dataResponse.value.data
                    // The status message is the data object's toString(), so its text depends
                    // entirely on that type's toString.
                    deleteContactViewState.emit(
                        DeleteContactTypeState.Success(response.toString())
                    )
                }
                is ApiFailure -> {
                    deleteContactViewState.emit(
                        getDeleteContactError(dataResponse.value)
                    )
                }
            }
        }
    }


    /**
     * Fetches on IO, then hands the result to applyContactProperties on the main thread.
     */
    fun getContactProperties(
        portalId: String,
        workspaceId: String,
        leadId: String
    ) {
        viewModelScope.launch(backgroundThread) {
            val uiState =
                contactPropertiesUseCase.getContactsProperties(portalId, workspaceId, leadId)
            withContext(mainThread) {
                applyContactProperties(uiState)
            }
        }
    }

    /**
     * Flips between the all-fields and values-only views, then rebuilds from the cached response
     * without a new network call. A launch with no dispatcher runs on viewModelScope's main
     * dispatcher, so setContactProperties assigns the LiveData on the main thread.
     */
    fun changeProperties() {
        addAllData = !addAllData
        viewModelScope.launch {
            setContactProperties(fieldDetails!!)
        }
    }

    /**
     * Same toggle as changeProperties but for account fields. A missing cached response, or a
     * missing lead or fields in it, yields a null list, which then replaces
     * accountPropertiesState.
     */
    fun changeAccountProperties() {
        addAccountPropAllData = !addAccountPropAllData
        viewModelScope.launch {
            val list = accountFieldDetails?.data?.lead?.fieldsDetails?.let {
                if (addAccountPropAllData) {
                    addAllAccountProperties(it)
                } else {
                    addOnlyValuesAccountProperties(it)
                }
            }
            viewModelScope.launch {
                accountPropertiesState.value = list
            }
        }
    }

    /**
     * Builds the all-fields contact view in two passes. The first pass sorts fields. Non-empty
     * email and phone values are gathered into two joined strings. The ADDRESS field supplies both
     * the address value and its title. Every other field becomes its own row, and so does an email
     * or phone field whose value is empty. The second pass places the email, phone and address
     * rows first, always present even when their value is empty, followed by the other rows in
     * input order.
     */
    private suspend fun addAllData(list: List<FieldsDetail>): ArrayList<LeadProperty> {
        emailListValues.clear()
        numberValues.clear()
        // Stays "Address" unless an ADDRESS field appears, whose display name then becomes the row
        // title.
        var postalAddress = "Address"
        val emailListTitle = applicationContext.getString(R.string.label_email_addresses)
        var emailListValue = ""
        val phoneListTitle = "Phone numbers"
        var phoneValue = ""
        var address = ""
        val listResponse = ArrayList<LeadProperty>()

        for (field in list) {

            // The title is taken even when the ADDRESS field's value is empty.
            if (field.apiFieldName == ContactDetailV3Fragment.Companion.ADDRESS)
                postalAddress = field.displayName //fetch address filed name, it will be dynamic

            //handle Email
            if (ContactDetailV3Fragment.emailList.contains(field.apiFieldName) ||
                field.fieldType == "email"
            ) {
                val email = getFromJsonElement(field.fieldValue)
                if (email.isNotEmpty()) {
                    if (emailListValue.isNotEmpty()) {
                        emailListValue += "\n"
                    }
                    emailListValues[field.displayName] = email
                    emailListValue += email
                    continue
                }
            }
            //handle Phone
            if (ContactDetailV3Fragment.phoneList.contains(field.apiFieldName) || field.fieldType == "phone") {
                val phone = getFromJsonElement(field.fieldValue)
                if (phone.isNotEmpty()) {
                    if (phoneValue.isNotEmpty()) {
                        phoneValue += "\n"
                    }
                    numberValues[field.displayName] = phone
                    phoneValue += phone
                    continue
                }
            }
            //handle address
            if (field.apiFieldName == ContactDetailV3Fragment.Companion.ADDRESS) {
                // The continue here is unconditional, so the ADDRESS field never becomes a generic
                // row. A later ADDRESS field would overwrite the earlier value.
                address = getFromJsonElement(field.fieldValue)
                continue
            }
            //for multiselect field handle here

            val values = getFromJsonElementV2(field.fieldValue)
            if (field.fieldType == "multiselect") {
                /**
                 * if lookUp values more than one/ single we show show the lookup component
                 */
                var lookupType: Int
                // Two or more values, or one non-blank value, become a lookup row whose type is
                // the value count. For example, ["Red", "Blue"] gives lookup type 2, while [" "]
                // falls through to a single plain row.
                if (values.size > 1 || values[0].trim().isNotEmpty()) {
                    lookupType = createCustomLookup(values)
                    listResponse.add(LeadPropertyLookUp(values, field.displayName, lookupType))
                } else {
                    addField(field, listResponse, values[0])
                }
            } else {
                addField(field, listResponse, values[0])
            }
        }

        //reorder things

        val propertiesList = ArrayList<LeadProperty>()
        //adding Email on top
        propertiesList.add(
            LeadPropertyModel(
                emailListTitle,
                if (emailListValue.isNotEmpty()) emailListValue else "",
                LeadImageProperty(R.drawable.ic_email_24, InferenceType.EMAIL)
            )
        )
        //adding phone on top
        propertiesList.add(
            LeadPropertyModel(
                phoneListTitle,
                if (phoneValue.isNotEmpty()) phoneValue else "",
                LeadImageProperty(R.drawable.ic_phone_24, InferenceType.CALL)
            )
        )
        //adding address on top
        propertiesList.add(
            LeadPropertyModel(
                postalAddress,
                if (address.isNotEmpty()) address else "",
                LeadImageProperty(R.drawable.ic_location_24, InferenceType.LOCATION)
            )
        )
        //adding other fields  to the list
        propertiesList.addAll(listResponse)

        return propertiesList
    }

    /**
     * Appends one row whose value is formatted by getFieldValue. Only "url" fields that pass
     * isValidUrl get the link icon and LINK inference; every other row has no image property.
     */
    private fun addField(
        field: FieldsDetail,
        listResponse: ArrayList<LeadProperty>,
        value: String
    ) {
        if (field.fieldType == "url" && isValidUrl(value)) {
            listResponse.add(
                LeadPropertyModel(
                    field.displayName,
                    getFieldValue(value, field),
                    LeadImageProperty(R.drawable.link_24, InferenceType.LINK)
                )
            )
        } else {
            listResponse.add(
                LeadPropertyModel(
                    field.displayName,
                    getFieldValue(value, field),
                    null
                )
            )
        }
    }

    /**
     * Builds the values-only contact view. It gathers emails, phones and address as addAllData
     * does, but it does not clear emailListValues and numberValues first, and it never uses
     * continue. Instead, the check at the generic step keeps email, phone and ADDRESS fields out
     * of the plain rows even when they are empty. The email, phone and address header rows are
     * added only when they have content.
     */
    private suspend fun addOnlyDataWithValues(list: List<FieldsDetail>): ArrayList<LeadProperty> {
        var postalAddress = "Address"
        val emailListTitle = applicationContext.getString(R.string.label_email_addresses)
        var emailListValue = ""
        val phoneListTitle = "Phone numbers"
        var phoneValue = ""
        var address = ""
        val listResponse = ArrayList<LeadProperty>()
        for (field in list) {

            if (field.apiFieldName == ContactDetailV3Fragment.Companion.ADDRESS)
                postalAddress = field.displayName //fetch address filed name, it will be dynamic

            //handle Email
            if (ContactDetailV3Fragment.emailList.contains(field.apiFieldName) || field.fieldType == "email") {
                val email = getFromJsonElement(field.fieldValue)
                if (email.isNotEmpty()) {
                    if (emailListValue.isNotEmpty()) {
                        emailListValue += "\n"
                    }
                    emailListValues[field.displayName] = email
                    emailListValue += email
                }
            }
            //handle Phone
            if (ContactDetailV3Fragment.phoneList.contains(field.apiFieldName) || field.fieldType == "phone") {
                val phone = getFromJsonElement(field.fieldValue)
                if (phone.isNotEmpty()) {
                    if (phoneValue.isNotEmpty()) {
                        phoneValue += "\n"
                    }
                    numberValues[field.displayName] = phone
                    phoneValue += phone
                }
            }
            //handle address
            if (field.apiFieldName == ContactDetailV3Fragment.Companion.ADDRESS) {
                address = getFromJsonElement(field.fieldValue)
            }

            // Every email, phone or ADDRESS field is excluded here whatever its value, so an empty
            // email field is dropped rather than shown as its own row.
            if (
                !(ContactDetailV3Fragment.emailList.contains(field.apiFieldName) ||
                        field.fieldType == "email") &&
                !(ContactDetailV3Fragment.phoneList.contains(field.apiFieldName) ||
                        field.fieldType == "phone") &&
                field.apiFieldName != ContactDetailV3Fragment.Companion.ADDRESS
            ) {
                val values = getFromJsonElementV2(field.fieldValue)

                // Only the first value is tested, and with isEmpty rather than isBlank. ["", "B"]
                // is skipped as empty, while [" "] passes and, even as multiselect, ends up as a
                // plain row holding " ".
                val isEmptyResponse = values.isEmpty() || values[0].isEmpty()
                if (!isEmptyResponse) {
                    if (field.fieldType == "multiselect") {
                        /**
                         * if lookUp values more than one/ single we show show the lookup component
                         */
                        var lookupType: Int
                        if (values.size > 1 || values[0].trim().isNotEmpty()) {
                            lookupType = createCustomLookup(values)
                            listResponse.add(
                                LeadPropertyLookUp(
                                    values,
                                    field.displayName,
                                    lookupType
                                )
                            )
                        } else {
                            addField(field, listResponse, values[0])
                        }
                    } else {
                        addField(field, listResponse, values[0])
                    }
                }
            }

        }

        //reorder things

        val propertiesList = ArrayList<LeadProperty>()
        //adding Email on top
        if (emailListValue.trim().isNotEmpty()) {
            propertiesList.add(
                LeadPropertyModel(
                    emailListTitle,
                    emailListValue,
                    LeadImageProperty(R.drawable.ic_email_24, InferenceType.EMAIL)
                )
            )
        }
        //adding phone on top

        if (phoneValue.trim().isNotEmpty()) {
            propertiesList.add(
                LeadPropertyModel(
                    phoneListTitle,
                    phoneValue,
                    LeadImageProperty(R.drawable.ic_phone_24, InferenceType.CALL)
                )
            )
        }
        //adding address on top
        if (address.isNotEmpty()) {
            propertiesList.add(
                LeadPropertyModel(
                    postalAddress,
                    address,
                    LeadImageProperty(R.drawable.ic_location_24, InferenceType.LOCATION)
                )
            )
        }
        //adding other fields  to the list
        propertiesList.addAll(listResponse)

        return propertiesList
    }

    /**
     * Returns the list's size, computed in a child coroutine of viewModelScope and awaited. Three
     * values give 3.
     */
    private suspend fun createCustomLookup(list: ArrayList<String>): Int {
        return viewModelScope.async {
            list.size
        }.await()
    }

    /**
     * Formats a raw value according to the field type. Empty input always returns "". DATE and
     * DATE_TIME are formatted through DateTimeUtil.getStringFromIso with the patterns below,
     * ANNIVERSARY with "MMM dd" and "MM/dd", and INTEGER with getFormattedString. A null from any
     * of these becomes "". Every other type returns the value unchanged.
     */
    private fun getFieldValue(value: String, field: FieldsDetail): String {
        if (value.isEmpty()) return ""
        val sampleDateFormat = "MMM dd, yyyy"
        val sampleDateTimeFormat = "MMM dd, yyyy | hh:mm a"

        if (field.fieldType == ContactDetailV3Fragment.Companion.DATE) {
            return DateTimeUtil.getStringFromIso(
                value,
                sampleDateFormat
            )
                ?: ""
        } else if (field.fieldType == ContactDetailV3Fragment.Companion.DATE_TIME) {
            return DateTimeUtil.getStringFromIso(
                value,
                sampleDateTimeFormat
            )
                ?: ""
        } else if (field.fieldType == ContactDetailV3Fragment.Companion.ANNIVERSARY) {
            return DateTimeUtil.getStringFromIso(
                value,
                "MMM dd",
                "MM/dd"
            ) ?: ""
        } else if (field.fieldType == ContactDetailV3Fragment.Companion.INTEGER) {
            val valueToFormat = value.getFormattedString(applicationContext)
            return valueToFormat ?: ""
        } else {
            return value
        }
    }

    /**
     * Flattens a JSON value to one display string. A primitive gives its content. An object gives
     * its "name" member, or "" if there is none. An array gives each element's "name" joined with
     * newlines, so [{"name":"A"},{"name":"B"}] becomes "A\nB". A null element gives "".
     */
    internal fun getFromJsonElement(element: JsonElement?): String {
        var value = ""
        when (element) {
            is JsonPrimitive -> {
                return element.content
            }

            is JsonObject -> {
                element["name"]?.let { value = it.jsonPrimitive.content }
            }

            is JsonArray -> {
                element.forEachIndexed { index, jsonElement ->
                    value += jsonElement.jsonObject["name"]?.jsonPrimitive?.content.toString()
                    if (index != element.size - 1) {
                        value += "\n"
                    }
                }
            }

            else -> {
            }
        }
        return value
    }

    /**
     * Like getFromJsonElement, but keeps one list entry per value instead of joining them.
     * [{"name":"A"},{"name":"B"}] gives ["A", "B"], an object without "name" gives [""], and a
     * null element gives an empty list.
     */
    private fun getFromJsonElementV2(element: JsonElement?): ArrayList<String> {
        val elements = ArrayList<String>()
        when (element) {
            is JsonPrimitive -> {
                elements.add(element.content)
            }

            is JsonObject -> {
                var value = ""
                element["name"]?.let { value = it.jsonPrimitive.content }
                elements.add(value)
            }

            is JsonArray -> {
                element.forEachIndexed { _, jsonElement ->

                    var value = ""
                    jsonElement.jsonObject["name"]?.let { value = it.jsonPrimitive.content }
                    elements.add(value)
                }
            }

            else -> {
            }
        }
        return elements
    }

    /**
     * Both the WEB_URL pattern and URLUtil must accept the string.
     */
    private fun isValidUrl(url: String): Boolean {
        return Patterns.WEB_URL.matcher(url).matches() && URLUtil.isValidUrl(url)
    }

    /**
     * Chooses the builder from addAllData and publishes the rows together with the raw response.
     * It assigns LiveData.value, so it must be called on the main thread.
     */
    internal suspend fun setContactProperties(apiResultSuccess: com.zoho.ma.data.base.Success<ContactPropertiesResponse>) {
        val list = if (addAllData) addAllData(apiResultSuccess.data.lead.fieldsDetails)
        else addOnlyDataWithValues(apiResultSuccess.data.lead.fieldsDetails)

        contactPropertiesUiState.value = ContactPropertiesUiState.Success(
            apiResultSuccess.data,
            allData = list
        )
    }

    /**
     * Builds one row per account field, in input order, with no email, phone or address grouping.
     * Multiselect fields follow the same lookup rule as the contact builders.
     */
    suspend fun addAllAccountProperties(list: List<FieldsDetail>): ArrayList<LeadProperty> {
        val listResponse = ArrayList<LeadProperty>()
        for (field in list) {
            //for multiselect field handle here
            val values = getFromJsonElementV2(field.fieldValue)
            if (field.fieldType == "multiselect") {
                /**
                 * if lookUp values more than one/ single we show show the lookup component
                 */
                var lookupType: Int
                if (values.size > 1 || values[0].trim().isNotEmpty()) {
                    lookupType = createCustomLookup(values)
                    listResponse.add(LeadPropertyLookUp(values, field.displayName, lookupType))
                } else {
                    addField(field, listResponse, values[0])
                }
            } else {
                addField(field, listResponse, values[0])
            }
        }
        return listResponse
    }

    /**
     * Values-only account view: a field is kept only when its first value is non-empty, under the
     * same isEmpty rule as addOnlyDataWithValues.
     */
    suspend fun addOnlyValuesAccountProperties(list: List<FieldsDetail>): ArrayList<LeadProperty> {
        val listResponse = ArrayList<LeadProperty>()
        for (field in list) {
            //handle orther property
            val values = getFromJsonElementV2(field.fieldValue)
            val isEmptyResponse = values.isEmpty() || values[0].isEmpty()
            if (!isEmptyResponse) {
                if (field.fieldType == "multiselect") {
                    /**
                     * if lookUp values more than one/ single we show show the lookup component
                     */
                    var lookupType: Int
                    if (values.size > 1 || values[0].trim().isNotEmpty()) {
                        lookupType = createCustomLookup(values)
                        listResponse.add(
                            LeadPropertyLookUp(
                                values,
                                field.displayName,
                                lookupType
                            )
                        )
                    } else {
                        addField(field, listResponse, values[0])
                    }
                } else {
                    addField(field, listResponse, values[0])
                }
            }
        }
        return listResponse
    }

    /**
     * Runs fetchContactDetailResponse in an async block on IO and awaits it right away, so the
     * header state is assigned on the main thread only once the fetch has finished.
     */
    fun getContactHeaderUiState(portalId: String, workspaceId: String, leadId: String) {
        viewModelScope.launch(backgroundThread) {
            val contactDetailResponse =
                viewModelScope.async(backgroundThread) { fetchContactDetailResponse(portalId, workspaceId, leadId) }
            val uiState = contactDetailResponse.await()
            withContext(mainThread) {
                contactDetailViewState.value = uiState
            }
        }
    }

    /**
     * Must be assigned before it is first read, because reading a lateinit property while unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var contactDetailViewModelCallback: ContactDetailV3Fragment.ContactDetailViewModelCallback

    /**
     * Fetches tags on IO through an awaited async block, then sets tagUiState on the main thread.
     */
    fun getTags(portalId: String, workspaceId: String, leadId: String) {
        viewModelScope.launch(backgroundThread) {
            val tagsResponse =
                viewModelScope.async(backgroundThread) { fetchAssociatedTags(portalId, workspaceId, leadId) }
            val tagsAssociation = tagsResponse.await()
            withContext(mainThread) {
                tagUiState.value = tagsAssociation
            }
        }
    }

    /**
     * Reduces the stage timeline to a single stage name and posts it on the main thread.
     */
    fun getLeadStageTimeLine(portalId: String, workspaceId: String, leadId: String) {
        viewModelScope.launch(backgroundThread) {
            val leadStageResponse =
                leadStageTimelineUseCase.getLeadStageTimeLine(portalId, workspaceId, leadId)
            when (leadStageResponse) {
                is ApiResultSuccess -> {
                    // Keep the stage name of the last active lead
                    val leadResponse = leadStageResponse.value.data
                    var usefulItem = ""
                    // Later active entries overwrite earlier ones. For leads [A active, B
                    // inactive, C active] the result is C's stage name, and with no active entry
                    // it stays "".
                    for (lead in leadResponse.leads) {
                        if (lead.isActive) usefulItem = lead.stageName
                    }

                    // Emit success UI state
                    withContext(Dispatchers.Main) {
                        leadStageUiState.value = LeadStageSuccessState(usefulItem)
                    }
                }

                is ApiFailure -> {
                    withContext(Dispatchers.Main) {
                        // The ApiFailure<Any?> branch clears the state to null rather than posting an error
                        // type.
                        leadStageUiState.value = null
                    }
                }
            }
        }
    }

    /**
     * The nested launch uses viewModelScope's main dispatcher, so dealsState is assigned on the
     * main thread.
     */
    fun getDeals(portalId: String, workspaceId: String, leadId: String) {
        viewModelScope.launch(backgroundThread) {
            val dealsDataState =
                contactsV3Repository.getDeals(portalId, workspaceId, leadId)
            when (dealsDataState) {
                is ApiResultSuccess -> {
                    viewModelScope.launch {
                        dealsState.value = DataState.Success(dealsDataState.value.data)
                    }
                }

                is ApiFailure -> {
                    viewModelScope.launch {
                        dealsState.value = null
                    }
                }
            }

        }
    }

    /**
     * On success it caches the response for changeAccountProperties and builds the rows on IO
     * according to addAccountPropAllData. It then assigns accountPropertiesState through a
     * main-dispatcher launch. On failure only the cache is cleared; accountPropertiesState keeps
     * its previous value.
     */
    fun getAccountProperties(portalId: String, workspaceId: String, leadId: String) {
        viewModelScope.launch(backgroundThread) {
            val uiState =
                contactsV3Repository.getAccountProperties(portalId, workspaceId, leadId)
            when (uiState) {
                is ApiResultSuccess -> {
                    accountFieldDetails = uiState.value
                    val list =
                        uiState.value.data.lead.fieldsDetails.let {
                            if (!addAccountPropAllData) {
                                addOnlyValuesAccountProperties(it)
                            } else {
                                addAllAccountProperties(it)
                            }
                        }
                    viewModelScope.launch {
                        accountPropertiesState.value = list
                    }
                }

                is ApiFailure -> {
                    viewModelScope.launch {
                        accountFieldDetails = null
                    }
                }
            }

        }
    }

    /**
     * Integer keys for association kinds. getAssociationData fills LISTS, SEGMENTS and TOPIC in
     * the association map.
     */
    companion object {
        const val SMS = 5
        const val EMAIL = 6
        const val LISTS = 1
        const val SEGMENTS = 2
        const val TOPIC = 3
        const val JOURNEYS = 4
        const val WHATSAPP = 20
    }
}
