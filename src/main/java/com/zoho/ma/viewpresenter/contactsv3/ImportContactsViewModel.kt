/*
 * Holds the state for importing contacts from an uploaded file and for adding one contact, as
 * Compose-observable DataState holders that the screens read and that coroutine helpers fill.
 * Methods that take a network flag write an offline error into their state and stop when it is
 * false. Otherwise they set Loading, launch in viewModelScope and call a helper given this view
 * model, whose results land back in these states. Mailing lists, topics and tags each keep an
 * original snapshot beside the shown state, so a search or edit can be undone by copying the
 * snapshot back. Lists, topics and tags loads all store their job in currentListJob, so starting
 * one replaces the handle that the next getLists cancels.
 */
package com.zoho.ma.viewpresenter.contactsv3

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zoho.ma.R
import com.zoho.ma.component.compose.MAFieldMapping
import com.zoho.ma.component.compose.MAFileContactsMapping
import com.zoho.ma.data.tags.Tag
import com.zoho.ma.data.tags.TagsRepository
import com.zoho.ma.kmp.contacts.ContactsRepository
import com.zoho.ma.kmp.contacts.FieldMappingParameter
import com.zoho.ma.kmp.contacts.datamodel.Field
import com.zoho.ma.kmp.contacts.datamodel.SubscriptionType
import com.zoho.ma.kmp.list.ListsRepository
import com.zoho.ma.kmp.topic.TopicsRepository
import com.zoho.ma.kmp.topic.datamodel.LawFillBasisDataModel
import com.zoho.ma.kmp.topic.datamodel.LawfulBasis
import com.zoho.ma.kmp.list.datamodel.MailingList
import com.zoho.ma.viewpresenter.NoNetworkSnackBarError
import com.zoho.ma.kmp.topic.datamodel.Topic
import com.zoho.ma.ktextensions.isNotNullOrEmpty
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkStateError

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ImportContactsViewModel(
    internal val contactsRepository: ContactsRepository,
    internal val listsRepository: ListsRepository,
    internal val topicsRepository: TopicsRepository,
    internal val tagsRepository: TagsRepository,
) : ViewModel() {


    var fileType : String = ""
    var fileName = mutableStateOf("")
    var selectedSubscription = mutableStateOf(SubscriptionType.MARKETING)
    val overrideSubscriptionType = mutableStateOf(true)
    /**
     * Page size that getLists sends, through getOverlayedList, for every page of mailing lists.
     */
    val LIST_LIMIT = 30
    val TAGS_FETCH_LIMIT = 200
    var isDonePressed = mutableStateOf(false)

    /**
     * Working mapping of the uploaded file's columns to contact fields. setUploadFileFieldMapping
     * replaces it, while uploadFileFieldsActualState keeps the snapshot taken by
     * createCopyOfDataState.
     */
    internal val uploadFileFieldsState =
        mutableStateOf<DataState<MAFileContactsMapping>>(DataState())
    internal val contactsFieldsStore =
        mutableStateOf<DataState<LinkedHashMap<String, Field>>>(DataState())
    val mailingList = mutableStateOf<DataState<MailingListUi>>(DataState())
    internal val topicsStore = mutableStateOf<DataState<List<Topic>>>(DataState())
    internal val tagsStore = mutableStateOf<DataState<List<Tag>>>(DataState())
    internal val lawFillBasis =
        mutableStateOf<DataState<LawFillBasisDataModel>>(DataState())


    var mandatoryFields = ArrayList<String>()

    /**
     * Saved copy of the upload state, written only by createCopyOfDataState. Loading states never
     * overwrite it.
     */
    private var uploadFileFieldsActualState: DataState<MAFileContactsMapping> = DataState()
    var currentSelectedFileField: MAFieldMapping? = null

    val actualUploadFileState get() = uploadFileFieldsActualState
    val contactsFieldsState get() = contactsFieldsStore.value
    /**
     * Lists snapshot saved by setMailingListToOriginalList. A cleared search at offset 0 and the
     * restore methods show it again without a request. It starts empty with load-more allowed.
     */
    var originalMailingList = MailingListUi(ArrayList(), true)
    // States, so the form shows the lists, topics and tags that the list screen's Done puts here.
    var selectedLists by mutableStateOf(SnapshotStateList<MailingList>())
    var tempFieldsState = mutableStateOf(LinkedHashMap<String, Field>())
    var originalTopics = ArrayList<Topic>()
    var selectedTopics by mutableStateOf(SnapshotStateList<Topic>())
    var originalTags = ArrayList<Tag>()
    var selectedTags by mutableStateOf(SnapshotStateList<Tag>())
    var selectedLawFillBasis = mutableStateOf<LawfulBasis?>(null)
    val lawFilBasis get() = lawFillBasis.value
    val topics get() = topicsStore.value
    val tags get() = tagsStore.value
    /**
     * Null while no file field is selected.
     */
    val currentColumnNumber
        get() = currentSelectedFileField?.columnNumber
    var fileImported  = mutableStateOf<DataState<Any>>(DataState())
    var contactsAdded  = mutableStateOf<DataState<Any>>(DataState())
    var subscriptionFieldColumnName = mutableStateOf<String?>(null)
    val editFields = mutableStateOf<DataState<LinkedHashMap<String, Field>>>(DataState())
    val editFieldState get() = editFields.value
    /**
     * The setters are internal, so only code in this module writes these keys.
     */
    var firstNameFieldKey : String? = null
        internal set
    var mobileFieldKey : String? = null
        internal set
    var lastNameFieldKey : String? = null
        internal set


    /**
     * Shared by getLists, getTopics and getTags. Each stores its running job here, and getLists
     * cancels whatever is stored before its next request, so a topics or tags load still running
     * is cancelled too.
     */
    var currentListJob: Job? = null
    /**
     * getFieldMappingsWithoutSuspend cancels this job before starting another, so at most one of
     * its loads runs at a time.
     */
    var fieldMappingJob : Job? = null
    var isResponseReceived = false
    /**
     * getLists clears this flag when it restores the original lists for a cleared search.
     */
    var isCancellationErrorOccurred = false
    /**
     * Suspends the caller until one of the two callbacks resumes the continuation with the fields
     * state. The request is launched in viewModelScope, so it is tied to the view model's lifetime
     * rather than to the caller's coroutine.
     */
    suspend fun getFieldMappings(
        portalId: String,
        workSpaceId: String,
    ): DataState<LinkedHashMap<String, Field>> = suspendCoroutine { suspendFunc ->
        viewModelScope.launch {
            val fieldMappingParameter = FieldMappingParameter(portalId, workSpaceId, "import")
            contactsRepository.getContactsMapping(
                fieldMappingParameter,
                FieldMappingsSuccessCallback(suspendFunc),
                FieldMappingsErrorCallback(suspendFunc),
            )
        }
    }

    fun getFieldMappingsWithoutSuspend(portalId: String,
                                       workSpaceId: String) {

        fieldMappingJob?.cancel()
        fieldMappingJob = viewModelScope.launch {
            // Sets the fields and, among them, the mandatory ones (e-mail, mobile).
            loadFieldMappings(portalId, workSpaceId)
        }

    }

    /**
     * True for Success when isSuccess is set and for FullScreenError when it is not, so Loading or
     * an empty state gives false either way.
     */
    fun isContactsFieldsState(isSuccess: Boolean): Boolean = if (isSuccess) {
        contactsFieldsStore.value is DataState.Success
    } else {
        contactsFieldsStore.value is DataState.FullScreenError
    }

    fun getLists(offSet: Int, limit: Int, searchName: String? = null, portalId: String, workSpaceId: String,
                 isNetworkAvailable : Boolean = true) {
        // Offline keeps the lists already shown as the error's data and marks a load-more error
        // when offSet is not 0, so page 2 failing offline still leaves page 1 visible.
        if (!isNetworkAvailable){
            mailingList.value =
                DataState.FullScreenError(message = R.string.please_check_your_network_settings_and_try_again, title = R.string.error_connection_error, isRetryRequired = false, data = mailingList.value.data, icon = R.drawable.no_network_24, isLoadMoreError = offSet != 0)
            return
        }
        // Shows the spinner at once for a new search from offset 0; getOverlayedList sets it again
        // when the request starts.
        if (searchName.isNotNullOrEmpty() && offSet == 0)
            isLoading.value = true

        // Cancels the previous page or search request, so a slower older response cannot run on
        // after a newer query.
        currentListJob?.cancel()

        // An empty (not null) search at offset 0 means the search was cleared, so the saved
        // original lists come back with no request. A null searchName goes on to fetch.
        if (searchName?.length == 0 && offSet == 0) {
            isLoading.value = false
            isCancellationErrorOccurred = false
            mailingList.value =
                DataState.Success(MailingListUi(originalMailingList.list, originalMailingList.isLoadMoreAvailable))
            return
        }

        // currentListJob is assigned only when this launch runs, so the next call cancels the IO
        // job rather than this launcher.
        viewModelScope.launch {
            currentListJob = async(Dispatchers.IO) {
                getOverlayedList(offSet, LIST_LIMIT, searchName, portalId, workSpaceId)
            }
        }
    }

    /**
     * Restores the saved lists only while the shown state is Success, so a Loading or error state
     * is left as it is.
     */
    fun setMailingList() {
        if (mailingList.value is DataState.Success) {
            mailingList.value =
                DataState.Success(MailingListUi(originalMailingList.list, originalMailingList.isLoadMoreAvailable))
        }
    }

    /**
     * Takes the currently shown lists as the new snapshot, only when they loaded successfully with
     * data.
     */
    fun setMailingListToOriginalList() {
        if (mailingList.value is DataState.Success && mailingList.value.data != null) {
            originalMailingList = mailingList.value.data!!.copy()
        }
    }

    /**
     * Same restore as setMailingList, but it also requires the shown state to carry data.
     */
    fun setOriginalListToMailingList() {
        if (mailingList.value is DataState.Success && mailingList.value.data != null) {
            mailingList.value =
                DataState.Success(MailingListUi(originalMailingList.list, originalMailingList.isLoadMoreAvailable))
        }
    }

    /**
     * Called on the IO dispatcher from getLists; the loading itself runs on the main dispatcher.
     */
    private suspend fun getOverlayedList(offSet: Int, limit: Int, searchName: String? = null,si:String,org:String) {
        isLoading.value = true
        withContext(Dispatchers.Main) {
            // The page request, its merge with the shown lists and the spinner are handled by
            // GetListsLambda and its ListsCompletionHandler.
            GetListsLambda(offSet, this@ImportContactsViewModel, searchName, si, org).load()
        }

    }

    fun uploadFile(
        portalId: String,
        workSpaceId: String,
        file: ByteArray,
        fileName: String,
        contentType: String,
    ) {
        // Runs on the IO dispatcher because the whole file's bytes are handed to the upload.
        viewModelScope.launch(Dispatchers.IO) {
            // The state and its saved copy are set by the upload's callbacks.
            uploadFile(portalId, workSpaceId, fileName, contentType, file)
        }
    }

    /**
     * Same Success or FullScreenError test as isContactsFieldsState, but applied to the upload
     * state.
     */
    fun isUploadFileFieldsState(isSuccess: Boolean) = if (isSuccess) {
        uploadFileFieldsState.value is DataState.Success
    } else {
        uploadFileFieldsState.value is DataState.FullScreenError
    }

    fun getUploadFileFieldsState(): DataState<MAFileContactsMapping> = uploadFileFieldsState.value

    /**
     * Returns the field mapping taken from createCopy() of the held mapping, or an empty list when
     * no data is held.
     */
    fun getUploadFileFieldMapping(): ArrayList<MAFieldMapping> =
        uploadFileFieldsState.value.data?.createCopy()?.fieldMapping ?: ArrayList()

    /**
     * Offline sets the shared no-network error without a Loading step; otherwise Loading shows
     * until GetLawfulBasisLambda finishes.
     */
    fun getLawfulBasis(portalId: String, workSpaceId: String, isNetworkAvailable: Boolean = true) {
        if (!isNetworkAvailable){
            lawFillBasis.value = NoNetworkStateError()
            return
        }
        lawFillBasis.value = DataState.Loading()
        viewModelScope.launch {
            GetLawfulBasisLambda(this@ImportContactsViewModel, portalId, workSpaceId).load()
        }
    }

    /**
     * Null until lawful-basis data has been loaded.
     */
    val isGdprEnabled
        get() = lawFillBasis.value.data?.isGdpr

    /**
     * The inner loader is stored in currentListJob, so a getLists call made while topics load
     * cancels this load.
     */
    fun getTopics(portalId: String, workSpaceId: String, isNetworkAvailable: Boolean = true) {
        if (!isNetworkAvailable){
            topicsStore.value = NoNetworkStateError()
            return
        }

        topicsStore.value = DataState.Loading()
        viewModelScope.launch {
            // Suspends until the job that loads the topics has finished
            suspendCancellableCoroutine<Any?> { continuation ->
                currentListJob = viewModelScope.launch {
                    // The handler stores the topics and resumes the continuation.
                    loadTopics(portalId, workSpaceId, continuation)
                }
            }
        }
    }

    fun getTags(portalId: String, workSpaceId: String, isNetworkAvailable: Boolean = true) {
        if (!isNetworkAvailable){
            tagsStore.value = NoNetworkStateError()
            return
        }
        tagsStore.value = DataState.Loading()
        viewModelScope.launch {
            // Suspends until the job that loads the tags has finished
            suspendCancellableCoroutine<Any?> { continuation ->
                currentListJob = viewModelScope.launch {
                    GetTagsLambda(this@ImportContactsViewModel, portalId, workSpaceId, continuation).load()
                }
            }
        }
    }

    /**
     * Replaces the shown tags only after a successful load; Loading or error states ignore the
     * update.
     */
    fun setTags(updateTags : ArrayList<Tag>){
        if (tagsStore.value is DataState.Success) {
            tagsStore.value = DataState.Success(updateTags)
        }
    }

    fun setTopics(updateTopics : ArrayList<Topic>){
        if (topicsStore.value is DataState.Success) {
            topicsStore.value = DataState.Success(updateTopics)
        }
    }

    /**
     * Stores the same list instance, not a copy, so later changes to that list show in both
     * places.
     */
    fun setOriginalTags(){
        if (tagsStore.value is DataState.Success && tagsStore.value.data != null) {
            originalTags = tagsStore.value.data as ArrayList<Tag>
        }
    }

    fun setOriginalTopics(){
        if (topicsStore.value is DataState.Success && topicsStore.value.data != null) {
            originalTopics = topicsStore.value.data as ArrayList<Topic>
        }
    }

    /**
     * Passes the caller's values straight through, without the network check or the Loading state
     * that the form overload sets.
     */
    fun addContact(
        portalId: String,
        workSpaceId: String,
        key: String? = null,
        value: String? = null,
        firstNameKey: String? = null,
        firstNameValue: String? = null,
        columnNumber: Int?,
        subscriptionType: SubscriptionType,
        mailingListIds: ArrayList<String>,
        topicsIds: ArrayList<String>,
        tagIds: ArrayList<String>,
        registerEvent: Boolean?,
    ) {
        viewModelScope.launch {
            // key, value, firstNameKey and firstNameValue carry the email, phone, first and last
            // name; columnNumber carries the lawful basis. The callbacks set contactsAdded.
            addContact(key, value, firstNameKey, firstNameValue, subscriptionType, topicsIds, registerEvent,
                columnNumber, mailingListIds, tagIds, portalId, workSpaceId)
        }
    }

    /**
     * The add-contact screen's submit: the contact's own fields come from the form, the lists,
     * topics, tags and lawful basis from the selections held here. Empty fields are not sent.
     */
    fun addContact(
        portalId: String,
        workSpaceId: String,
        isMarketing: Boolean,
        email: String,
        mobile: String,
        firstName: String,
        lastName: String,
        isNetworkAvailable: Boolean,
    ) {
        // Offline gives a snackbar error rather than a full-screen one, so the filled-in form
        // stays visible.
        if (!isNetworkAvailable) {
            contactsAdded.value = NoNetworkSnackBarError()
            return
        }
        contactsAdded.value = DataState.Loading()
        viewModelScope.launch {
            // Example: email "" becomes null, and a selected consentType "2" is sent as 2, or null
            // when none is selected. registerEvent is always true here. The ids are read from the
            // selections at the moment of the call.
            addContact(
                email.ifEmpty { null }, mobile.ifEmpty { null }, firstName.ifEmpty { null }, lastName.ifEmpty { null },
                if (isMarketing) SubscriptionType.MARKETING else SubscriptionType.NON_MARKETING,
                ArrayList(selectedTopics.map { it.id }), true,
                selectedLawFillBasis.value?.consentType?.toInt(), ArrayList(selectedLists.map { it.id }),
                ArrayList(selectedTags.map { it.tagID }), portalId, workSpaceId
            )
        }
    }

    /**
     * Starts the import with no network check and no Loading state. The arguments reach the helper
     * in a different order from this signature.
     */
    fun importContacts(
        portalId: String,
        workSpaceId: String,
        lastNameKey: String?,
        subscriptionType: SubscriptionType,
        mailingListIds: ArrayList<String>,
        topicsIds: ArrayList<String>,
        registerEvent: Boolean?,
        overRideContactSubscription: Boolean
    ) {
        viewModelScope.launch {
            // lastNameKey carries the chosen lawful basis. The callbacks set fileImported.
            importContacts(
                portalId,
                workSpaceId,
                overRideContactSubscription,
                mailingListIds,
                topicsIds,
                subscriptionType,
                lastNameKey
            )
        }
    }

    /**
     * True for Loading, for errors and for the initial state alike.
     */
    fun isUploadNotSuccess() = uploadFileFieldsState.value !is DataState.Success

    /**
     * Sets a new state holding the mapping, so Compose readers of the state see it; the saved
     * actual copy keeps the old mapping.
     */
    fun setUploadFileFieldMapping(mapping: ArrayList<MAFieldMapping>) {
        // Does nothing while no mapping data is held, for example before the upload succeeds.
        uploadFileFieldsState.value.data?.let { uploadFileFieldsState.value = DataState.Success(it.copy(fieldMapping = mapping)) }
    }

    /**
     * Shared spinner flag, set by getLists and getOverlayedList and cleared when a search is
     * reset.
     */
    var isLoading = mutableStateOf(false)
    var showBottomSheet = mutableStateOf(false)
    var showBanner = mutableStateOf(false)
    var animate = mutableStateOf(false)

    /**
     * A Success state is copied through createCopy() so later edits to the working mapping leave
     * the snapshot alone. A FullScreenError is stored as the same object. Loading and other states
     * keep the previous snapshot. The !! relies on Success carrying data.
     */
    internal fun createCopyOfDataState() {
        if (uploadFileFieldsState.value is DataState.Success) {
            uploadFileFieldsActualState =
                DataState.Success(uploadFileFieldsState.value.data!!.createCopy())
        } else if (uploadFileFieldsState.value is DataState.FullScreenError) {
            uploadFileFieldsActualState = uploadFileFieldsState.value
        }
    }

    /**
     * Loads into editFields, kept apart from contactsFieldsStore, so the edit screen's field list
     * has its own Loading and error state.
     */
    fun getEditFields(portalId: String, workSpaceId: String, isNetworkAvailable: Boolean = true) {
        if (!isNetworkAvailable){
            editFields.value = NoNetworkStateError()
            return
        }
        editFields.value = DataState.Loading()
        viewModelScope.launch {
            loadEditFields(portalId, workSpaceId)
        }
    }
}
