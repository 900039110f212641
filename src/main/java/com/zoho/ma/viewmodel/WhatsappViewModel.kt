/*
 * Holds the state behind the WhatsApp campaign screens: the campaign list, detail, report,
 * recipient counts, credits, template, sender and recipient edits, and sending, scheduling or
 * validating a campaign. Most public methods start a coroutine in viewModelScope and call one of
 * two repositories. The data-layer WhatsappRepository answers with ApiResultSuccess or ApiFailure,
 * and the KMP repository answers with ZMASuccess or a ZMAError. The result is then published as a
 * DataState into a matching LiveData that the screens observe. Code running on Dispatchers.IO
 * either switches to Main before setting value or uses postValue, because LiveData setValue must
 * run on the main thread. The list and recipient-count fetches keep their Job so that a new call
 * cancels the previous one. Send, schedule and cancel all report through sendUpdateState.
 */
package com.zoho.ma.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.Globals
import com.zoho.ma.component.send.DragToActionState
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.data.integration.IntegrationRepository
import com.zoho.ma.data.whatsapp.FooterAction
import com.zoho.ma.data.whatsapp.TemplateInfo
import com.zoho.ma.data.whatsapp.WhatsappCampaignDetailResponse
import com.zoho.ma.data.whatsapp.WhatsappCountryLeads
import com.zoho.ma.data.whatsapp.WhatsappRepository
import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.base.ZMAResponse
import com.zoho.ma.kmp.base.ZMASuccess
import com.zoho.ma.kmp.emailcampaign.datamodel.CampaignValidation
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.whatsapp.CreateWhatsappParameter
import com.zoho.ma.kmp.whatsapp.EditRecipientParameter
import com.zoho.ma.kmp.whatsapp.EditWhatsappCampaignNameParameter
import com.zoho.ma.kmp.whatsapp.ScheduleWhatsappParameter
import com.zoho.ma.kmp.whatsapp.SelectTemplateParameter
import com.zoho.ma.kmp.whatsapp.UpdateFromParameter
import com.zoho.ma.kmp.whatsapp.WhatsappCampaignParameter
import com.zoho.ma.kmp.whatsapp.datamodel.SelectTemplateResponse
import com.zoho.ma.kmp.whatsapp.datamodel.WhatsappPhoneNumberList
import com.zoho.ma.ktextensions.editRecipientData
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3
import com.zoho.ma.viewpresenter.filter.filterv2.SMSFilterPreference
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignsListViewItem
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCredits
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.kmp.whatsapp.WhatsappRepository as KmpWhatsappRepository

class WhatsappViewModel(
    internal val whatsappRepository: WhatsappRepository,
    private val kmpWhatsappRepository: KmpWhatsappRepository,
    private val integrationRepository: IntegrationRepository,
) : ViewModel() {
    var currentTabPosition: Int = 0

    /**
     * Campaign list state. getWhatsAppCampaignsList sets it to Loading only for a fresh fetch, so
     * a load-more request leaves the rows already on screen.
     */
    var whatsAppViewState: MutableLiveData<DataState<*>> = MutableLiveData()
    var whatsAppCampaignMessageViewState: MutableLiveData<DataState<*>> = MutableLiveData()
    var whatsAppCampaignLocationViewState: MutableLiveData<DataState<*>> = MutableLiveData()
    var whatsAppCampaignCountViewState: MutableLiveData<DataState<*>> = MutableLiveData()
    var whatsAppCampaignDetailViewState: MutableLiveData<DataState<*>> = MutableLiveData()
    /**
     * The running list fetch. getWhatsAppCampaignsList cancels it before launching another, so
     * only the latest list request keeps running.
     */
    var job: Job? = null
    var whatsappListResponse: WhatsappCampaignsListViewItem? = null
    var isLoading: Boolean = false
    /**
     * Paging start for the list. It is replaced only when a caller passes requestFromIndex and is
     * otherwise kept from the previous request.
     */
    var fromIndex: Int = 0
    /**
     * Snapshot of the stored WhatsApp filter. shouldChangeFilter compares it with the current
     * stored preference, and a list fetch with no search text refreshes it.
     */
    var filterPreference: SMSFilterPreference = FilterHelperV3.getWhatsAppFilterPreference()
    val createCampaign: MutableLiveData<DataState<*>> = MutableLiveData()
    val editCampaignName: MutableLiveData<DataState<*>> = MutableLiveData()
    val whatsappPhoneNameList: MutableLiveData<WhatsappPhoneNumberList> = MutableLiveData()
    var whatsAppRecipientCountViewState: MutableLiveData<DataState<*>> = MutableLiveData()

    var whatsAppCampaignReportViewState: MutableLiveData<DataState<*>> = MutableLiveData()
    /**
     * Credits for the send flow. The value is null until getCredits first runs, which then starts
     * from a default WhatsappCredits.
     */
    val whatsappCredits = MutableLiveData<WhatsappCredits?>()
    /**
     * Poll loop for recipient counts. Each getRecipientCounts call cancels and replaces it, so at
     * most one loop polls at a time.
     */
    private var recipientCountJob: Job? = null

    val selectTemplateResponse: MutableLiveData<DataState<*>> = MutableLiveData()
    val senderUpdate: MutableLiveData<DataState<*>> = MutableLiveData()
    val updateRecipient: MutableLiveData<DataState<*>> = MutableLiveData()
    val integrationAccountViewState = MutableLiveData<DataState<*>>()
    var pendingSendEvent: Event? = null

    /**
     * Compose snapshot state for the send sheet, read directly by composables rather than observed
     * as LiveData.
     */
    val showSendSheet = mutableStateOf(false)
    val sendMode = mutableStateOf(SendModeUIState.SEND_NOW)
    val sendDragState = mutableStateOf(DragToActionState.USER_INPUT)
    val blockSendInput = mutableStateOf(false)
    val rescheduleOrigin = mutableStateOf<com.zoho.ma.component.send.ScheduleSelection?>(null)

    /**
     * Single outcome channel for send, schedule and cancel-schedule. The success payload is SEND,
     * SCHEDULED or CANCELED_SCHEDULE, which tells the observer which action succeeded.
     */
    val sendUpdateState = MutableLiveData<DataState<*>>()
    val validateState = MutableLiveData<DataState<*>>()

    /**
     * Maps a KMP response to the sendUpdateState value. A `when` takes the first matching branch,
     * so ServerError is examined before the broader ZMAError case. Any response that is neither
     * becomes Success carrying the given message.
     */
    private fun ZMAResponse.toSendUpdateState(successMessage: String): DataState<String> =
        when (this) {
            is ServerError -> {
                // A server error with a non-blank message is shown full screen with that text. A
                // blank message falls back to the generic toDataState mapping.
                if (!message.isBlank()) {
                    DataState.FullScreenError<String>(
                        messageString = message,
                    )
                } else {
                    this.toDataState<String>()
                }
            }

            is ZMAError -> this.toDataState<String>()

            else -> DataState.Success(successMessage)
        }

    fun getWhatsappIntegrationAccounts(
        portalId: String,
        workSpaceId: String,
    ) {
        // The repository call runs on IO. Each branch then switches to Main, because
        // integrationAccountViewState is set through value rather than postValue.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = integrationRepository.getWhatsappIntegrationAccounts(portalId, workSpaceId)) {
                is ApiResultSuccess -> {
                    withContext(Dispatchers.Main) {
                        integrationAccountViewState.value = DataState.Success<Any?>(result.value.data)
                    }
                }

                is ApiFailure -> {
                    withContext(Dispatchers.Main) {
                        // Only the data-layer ServerError carries a message here. Any other
                        // failure type leaves messageString null.
                        integrationAccountViewState.value =
                            DataState.FullScreenError<Any?>(messageString = (result.value as? com.zoho.ma.data.base.ServerError)?.message)
                    }
                }
            }
        }
    }

    fun cancelSchedule(campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = kmpWhatsappRepository.cancelSchedule(
                WhatsappCampaignParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId,
                ),
            )
            // postValue is used because this coroutine is still on IO. A direct value assignment
            // here would throw off the main thread.
            sendUpdateState.postValue(response.toSendUpdateState(CANCELED_SCHEDULE))
        }
    }

    fun changeFilterToDefault(
        isAllSelected: Boolean = false,
        isToggleOn: Boolean = false,
    ) {
        // Each flag selects a fixed key or null. For example, isAllSelected true and isToggleOn
        // false stores "all_status" with a null content filter.
        val allStatus = if (isAllSelected) "all_status" else null
        val allContent = if (isToggleOn) "all" else null
        FilterHelperV3.updateWhatsAppFilterPreference(
            allStatus,
            allContent,
        )
    }

    fun createWhatsappCampaign(campaignName: String) {
        // No dispatcher is given, so this runs on viewModelScope's main dispatcher. Assigning
        // value is therefore already legal here.
        viewModelScope.launch {
            val response = kmpWhatsappRepository.createCampaign(
                CreateWhatsappParameter(Globals.portalId, Globals.workspaceId, campaignName),
            )
            withContext(Dispatchers.Main) {
                // On success the whole KMP response is wrapped, not just part of it, so observers
                // receive the created campaign object as returned.
                createCampaign.value =
                    if (response is ZMAError) response.toDataState<Any?>() else DataState.Success<Any?>(response)
            }
        }
    }

    fun editName(name: String) {
        viewModelScope.launch {
            // The campaign id is read from the loaded detail state. That state must hold a
            // WhatsappCampaignDetailResponse or null, because the cast is not a safe cast. If no
            // detail is loaded, orEmpty supplies the id.
            val response = kmpWhatsappRepository.updateName(
                EditWhatsappCampaignNameParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    (whatsAppCampaignDetailViewState.value?.data as WhatsappCampaignDetailResponse?)
                        ?.whatsappCampaign
                        ?.whatsappCampaignID.orEmpty(),
                    name,
                ),
            )
            withContext(Dispatchers.Main) {
                editCampaignName.value =
                    if (response is ZMAError) response.toDataState<String>() else DataState.Success(name)
            }
        }
    }

    fun getCredits(
        portalId: String,
        workSpaceId: String,
        whatsappId: String,
        countryLeads: List<WhatsappCountryLeads>,
        isEstimatedCountLoading: Boolean = false,
    ) {
        // Required credits are recomputed when the caller says the estimated count is loading or
        // when country leads are supplied. Empty leads with the flag false only refresh the
        // available count and keep the old required value.
        val isRequiredCountLoading = isEstimatedCountLoading || countryLeads.isNotEmpty()

        // The loading flag is set synchronously before launching, so the UI shows loading at once.
        // This method must therefore be called on the main thread.
        val oldCredits = whatsappCredits.value ?: WhatsappCredits()
        var newCredits = oldCredits.copy(isLoading = true)
        if (isRequiredCountLoading) {
            // Marks the required count unknown while it is being recomputed, so the old number is
            // not shown as current.
            newCredits = newCredits.copy(isRequiredKnown = false)
        }
        whatsappCredits.value = newCredits

        viewModelScope.launch {
            when (val response = whatsappRepository.getCredits(portalId, workSpaceId, whatsappId, countryLeads)) {
                is ApiResultSuccess -> {
                    val data = response.value.data.creditsInfo
                    // Credits are re-read after the suspend call rather than reusing oldCredits,
                    // so changes made while the request was in flight are kept.
                    val currentCredits = whatsappCredits.value ?: WhatsappCredits()

                    val oldAvailCount = currentCredits.available
                    val oldRequiredCount = currentCredits.required
                    val oldRequiredKnown = currentCredits.isRequiredKnown

                    // Worked example: old values are available 100, required 20, known true. A
                    // call with leads first sets loading true and known false. A success returning
                    // 90 and 30 gives available 90, required 30, known true, loading false. A null
                    // availableCredits keeps 100.
                    whatsappCredits.value = currentCredits.copy(
                        available = data?.availableCredits ?: oldAvailCount,
                        required = if (isRequiredCountLoading) data?.requiredCredits else oldRequiredCount,
                        isLoading = false,
                        isRequiredKnown = oldRequiredKnown || isRequiredCountLoading,
                    )
                }

                is ApiFailure -> {
                    val currentCredits = whatsappCredits.value ?: WhatsappCredits()
                    val oldRequiredCount = currentCredits.required
                    val oldRequiredKnown = currentCredits.isRequiredKnown

                    // On failure, a required recount clears required to null but still marks it
                    // known. The UI then shows no number instead of spinning. A refresh of
                    // available credits alone keeps the old required value.
                    whatsappCredits.value = currentCredits.copy(
                        isLoading = false,
                        required = if (!isRequiredCountLoading) oldRequiredCount else null,
                        isRequiredKnown = oldRequiredKnown || isRequiredCountLoading,
                    )
                }
            }
        }
    }

    fun getRecipientCounts(
        portalId: String,
        workSpaceId: String,
        whatsappId: String,
    ) {
        // Cancelling first ensures an older loop cannot keep posting counts for a previous
        // campaign. Its delay and suspend calls are cancellation points.
        recipientCountJob?.cancel()
        recipientCountJob =
            viewModelScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    whatsAppRecipientCountViewState.value = DataState.Loading<Any?>()
                }

                // Poll until the estimated count has been fully fetched.
                var keepFetching = true
                // keepFetching is reset at the top of each pass and is set true only by an
                // incomplete success. A complete success or any failure ends the loop.
                while (keepFetching) {
                    keepFetching = false
                    when (
                        val estimatedCountResult =
                            whatsappRepository.getEstimatedCount(
                                portalId,
                                workSpaceId,
                                whatsappId,
                            )
                    ) {
                        is ApiResultSuccess -> {
                            val responseValue = estimatedCountResult.value
                            if (responseValue.data.countJson.isFetchCompleted()) {
                                withContext(Dispatchers.Main) {
                                    whatsAppRecipientCountViewState.value =
                                        DataState.Success<Any?>(responseValue.data)
                                }
                            } else {
                                // Partial counts are published as Success too, so the screen
                                // updates while the server is still counting.
                                withContext(Dispatchers.Main) {
                                    whatsAppRecipientCountViewState.value =
                                        DataState.Success<Any?>(responseValue.data)
                                }
                                keepFetching = true
                            }
                        }

                        is ApiFailure -> {
                            withContext(Dispatchers.Main) {
                                whatsAppRecipientCountViewState.value =
                                    DataState.FullScreenError<Any?>(messageString = (estimatedCountResult.value as? com.zoho.ma.data.base.ServerError)?.message)
                            }
                        }
                    }

                    // Delay only when another pass follows. For example, two incomplete answers
                    // and then a complete one make three requests with about ten seconds of
                    // waiting between them.
                    if (keepFetching) {
                        delay(RECIPIENT_COUNT_POLL_INTERVAL_MS)
                    }
                }
            }
    }

    fun getRecipientDetail() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = kmpWhatsappRepository.getPhoneNames(
                BaseParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                ),
            )
            // Only a success is posted. An error response leaves whatsappPhoneNameList at its
            // previous value.
            if (response is ZMASuccess) {
                whatsappPhoneNameList.postValue(response as WhatsappPhoneNumberList)
            }
        }
    }

    fun getWhatsAppCampaignsList(
        portalId: String,
        workSpaceId: String,
        requestFromIndex: Int? = null,
        requestListSize: Long? = null,
        isLoadMore: Boolean = false,
        noSearchTextInput: Boolean = false,
        searchText: String? = null,
    ) {
        // Cancels any earlier page fetch, so a new search or filter supersedes a slower earlier
        // request.
        job?.cancel()
        requestFromIndex?.let { fromIndex = it }
        if (noSearchTextInput) {
            // A fetch without search text re-reads the stored filter, so the snapshot used by
            // shouldChangeFilter matches what this fetch applies.
            filterPreference = FilterHelperV3.getWhatsAppFilterPreference()
        }
        // isLoading is set before launching so that callers checking it, for example before asking
        // for another page, see the fetch as started at once.
        isLoading = true
        job =
            viewModelScope.launch(Dispatchers.IO) {
                if (!isLoadMore) {
                    withContext(Dispatchers.Main) {
                        whatsAppViewState.value = DataState.Loading<Any?>()
                    }
                }
                // The page is mapped to the list's rows (and its errors to their states) as the
                // list screen reads them.
                fetchWhatsAppCampaignsList(requestFromIndex, this@WhatsappViewModel, requestListSize, portalId, workSpaceId, !isLoadMore, searchText)
            }
    }

    fun getWhatsappCampaignDetail(
        portalId: String,
        workSpaceId: String,
        whatsappCampaignId: String,
    ) {
        // Same IO-then-Main pattern as the integration accounts call. On success it stores the
        // detail that editName later reads its campaign id from.
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = whatsappRepository.getWhatsappCampaignDetail(portalId, workSpaceId, whatsappCampaignId)) {
                is ApiResultSuccess -> {
                    withContext(Dispatchers.Main) {
                        whatsAppCampaignDetailViewState.value = DataState.Success<Any?>(response.value.data)
                    }
                }

                is ApiFailure -> {
                    withContext(Dispatchers.Main) {
                        whatsAppCampaignDetailViewState.value =
                            DataState.FullScreenError<Any?>(messageString = (response.value as? com.zoho.ma.data.base.ServerError)?.message)
                    }
                }
            }
        }
    }

    fun getWhatsappCampaignReport(
        portalId: String,
        workSpaceId: String,
        whatsappCampaignId: String,
    ) {
        // Mirrors getWhatsappCampaignDetail but fills whatsAppCampaignReportViewState. A failure
        // without a data-layer ServerError gives a null message.
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = whatsappRepository.getWhatsappCampaignReport(portalId, workSpaceId, whatsappCampaignId)) {
                is ApiResultSuccess -> {
                    withContext(Dispatchers.Main) {
                        whatsAppCampaignReportViewState.value = DataState.Success<Any?>(response.value.data)
                    }
                }

                is ApiFailure -> {
                    withContext(Dispatchers.Main) {
                        whatsAppCampaignReportViewState.value =
                            DataState.FullScreenError<Any?>(messageString = (response.value as? com.zoho.ma.data.base.ServerError)?.message)
                    }
                }
            }
        }
    }

    fun scheduleCampaign(
        campaignId: String,
        scheduleTime: String,
        scheduleTimeZone: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = kmpWhatsappRepository.scheduleCampaign(
                ScheduleWhatsappParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId,
                    scheduleTime,
                    scheduleTimeZone,
                ),
            )
            // The result goes to the shared sendUpdateState. A success carries SCHEDULED, so the
            // observer can tell it apart from send or cancel.
            sendUpdateState.postValue(response.toSendUpdateState(SCHEDULED))
        }
    }

    fun sendCampaign(campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = kmpWhatsappRepository.sendCampaign(
                WhatsappCampaignParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId,
                ),
            )
            // A success carries SEND. Errors are mapped by toSendUpdateState the same way as for
            // scheduling.
            sendUpdateState.postValue(response.toSendUpdateState(SEND))
        }
    }

    /**
     * Compares and also updates the snapshot, so it returns true only once per change. A second
     * call with nothing changed returns false.
     */
    fun shouldChangeFilter(): Boolean {
        val newFilter = FilterHelperV3.getWhatsAppFilterPreference()
        return if (filterPreference != newFilter) {
            filterPreference = newFilter
            true
        } else {
            false
        }
    }

    fun updateRecipient(
        campaignId: String,
        recipient: ArrayList<BaseViewItem?>,
    ) {
        viewModelScope.launch {
            // Null rows are dropped and copied into a new ArrayList before editRecipientData
            // converts them, so the caller's list is not altered by the filtering.
            val response = kmpWhatsappRepository.updateRecipient(
                EditRecipientParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId,
                    ArrayList(recipient.filterNotNull()).editRecipientData(),
                ),
            )
            withContext(Dispatchers.Main) {
                updateRecipient.value =
                    if (response is ZMAError) response.toDataState<Any?>() else DataState.Success<Any?>(response)
            }
        }
    }

    fun updateSender(
        campaignId: String,
        phoneNameId: String,
    ) {
        viewModelScope.launch {
            val response = kmpWhatsappRepository.updateFrom(
                UpdateFromParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId,
                    phoneNameId,
                ),
            )
            // Only success is posted, with Unit as payload. A failed sender update publishes
            // nothing to senderUpdate.
            if (response is ZMASuccess) {
                senderUpdate.postValue(DataState.Success<Any?>(Unit))
            }
        }
    }

    fun updateTemplate(
        selectedTemplateId: String,
        campaignId: String,
    ) {
        viewModelScope.launch {
            val response = kmpWhatsappRepository.selectTemplate(
                SelectTemplateParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId,
                    selectedTemplateId,
                ),
            )
            if (response is ZMASuccess) {
                // The success is cast to SelectTemplateResponse, and its KMP template info is
                // rebuilt as the data-layer TemplateInfo that observers of selectTemplateResponse
                // read.
                val kmpWhatsappCampaignResponse = (response as SelectTemplateResponse).whatsappCampaignResponse
                // Fields are copied one by one. Nullable nested parts such as footer actions,
                // body, header and footer go through map or let, so a null part stays null instead
                // of becoming an empty object.
                val data =
                    TemplateInfo(
                        footerActions =
                        kmpWhatsappCampaignResponse.templateInfo.footerActions?.map {
                            FooterAction(
                                it.countryCode,
                                it.buttonText,
                                it.typeOfAction,
                                it.value,
                            )
                        },
                        templateName = kmpWhatsappCampaignResponse.templateInfo.templateName,
                        createdTimeMS = kmpWhatsappCampaignResponse.templateInfo.createdTimeMS,
                        bodyDetails =
                        kmpWhatsappCampaignResponse.templateInfo.bodyDetails?.let {
                            com.zoho.ma.data.whatsapp.BodyDetails(
                                unsubscribeTextPrefix = it.unsubscribeTextPrefix,
                                unsubscribeLink = it.unsubscribeLink,
                                unsubscribeTextSuffix = it.unsubscribeTextSuffix,
                                addUnsubscribe = it.addUnsubscribe,
                                shortenedURL = it.shortenedURL,
                                content = it.content,
                            )
                        },
                        templateID = kmpWhatsappCampaignResponse.templateInfo.templateID,
                        language = kmpWhatsappCampaignResponse.templateInfo.language,
                        createdDate = kmpWhatsappCampaignResponse.templateInfo.createdDate,
                        category = kmpWhatsappCampaignResponse.templateInfo.category,
                        headerDetails =
                        kmpWhatsappCampaignResponse.templateInfo.headerDetails?.let {
                            // The KMP mediaURL is written to the _mediaURL parameter of the
                            // data-layer HeaderDetails. The other header fields keep their names.
                            com.zoho.ma.data.whatsapp.HeaderDetails(
                                mediaFileSize = it.mediaFileSize,
                                mediaType = it.mediaType,
                                mediaFileName = it.mediaFileName,
                                _mediaURL = it.mediaURL,
                                content = it.content,
                                mediaFileID = it.mediaFileID,
                            )
                        },
                        status = kmpWhatsappCampaignResponse.templateInfo.status,
                        rejectedReason = kmpWhatsappCampaignResponse.templateInfo.rejectedReason,
                        footerDetails =
                        kmpWhatsappCampaignResponse.templateInfo.footerDetails?.let {
                            com.zoho.ma.data.whatsapp.FooterDetails(
                                content = it.content,
                            )
                        },
                    )
                selectTemplateResponse.postValue(
                    DataState.Success<Any?>(
                        data,
                    ),
                )
            }
        }
    }

    fun validateCampaign(campaignId: String) {
        // Re-entry guard: while a validation is Loading, further calls return at once, so repeated
        // taps start only one request. The check and the Loading assignment run synchronously and
        // need the main thread.
        if (validateState.value is DataState.Loading) return
        validateState.value = DataState.Loading<Any?>()
        viewModelScope.launch(Dispatchers.IO) {
            when (
                val response = kmpWhatsappRepository.validateCampaign(
                    WhatsappCampaignParameter(
                        Globals.portalId,
                        Globals.workspaceId,
                        campaignId,
                    ),
                )
            ) {
                is CampaignValidation -> validateState.postValue(DataState.Success<Any?>(response))
                is ZMAError -> validateState.postValue(response.toDataState<CampaignValidation?>())
            }
        }
    }

    /**
     * The three strings are the success payloads of sendUpdateState, one per action. The poll
     * interval sets the wait between recipient-count requests.
     */
    companion object {
        const val SEND = "send"
        const val SCHEDULED = "scheduled"
        const val CANCELED_SCHEDULE = "canceled_schedule"
        /**
         * Five seconds between polls in getRecipientCounts. It applies only after an incomplete
         * count.
         */
        private const val RECIPIENT_COUNT_POLL_INTERVAL_MS = 5_000L
    }
}
