/*
 * Backs the SMS campaign detail screen by loading the campaign, its recipient estimate, SMS
 * credits and sender (originator) details from the repository and use case, and publishing each
 * result to its own LiveData. Every fetch runs in viewModelScope, so it stops when the ViewModel
 * is cleared. The recipient estimate is polled until the server marks it complete, and a newer
 * request cancels the older loop. Detail failures become CommonError values, and permission or
 * deleted-record failures also wipe local SMS campaign data and broadcast DeleteSmsCampaignEvent.
 * The Compose state fields hold send-sheet and alert-sheet UI state beside these results.
 */
package com.zoho.ma.viewpresenter.sms.viewmodel

import com.zoho.ma.data.sms.SMSCampaignDetailResponse
import com.zoho.ma.data.sms.SmsEstimatedCountResponse
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.component.send.DragToActionState
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.compose.BottomSheetState
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.sms.SmsCampaignsRepository
import com.zoho.ma.domain.sms.usecase.DeleteSMSDatabaseUseCase
import com.zoho.ma.domain.sms.usecase.SmsCampaignDetailUseCase
import com.zoho.ma.kmp.associatedplanner.AssociatedPlannerRepository
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.sms.DeleteSmsCampaignEvent
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.ui.viewitems.OriginatorViewItem
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class SmsCampaignDetailViewModel(
    private val smsCampaignDetailUseCase: SmsCampaignDetailUseCase,
    private val deleteSMSDatabaseUseCase: DeleteSMSDatabaseUseCase,
    private val smsCampaignsRepository: SmsCampaignsRepository,
    private val associatedPlannerRepository: AssociatedPlannerRepository
) : ViewModel() {

    /**
     * These LiveData fields are var so that clear() can swap in fresh instances, and observers
     * that the UI attached to an earlier instance receive nothing after the swap.
     */
    var smsCampaignDetail = MutableLiveData<SMSCampaignDetailViewItem?>()
    /**
     * Receives detail results only when getSmsCampaignDetail is called with isUpdateOnly true, so
     * a refresh does not notify observers of smsCampaignDetail.
     */
    var smsCampaignDetailUpdateOnly = MutableLiveData<SMSCampaignDetailViewItem?>()
    var errorObserver = MutableLiveData<CommonError?>()
    var recipientCountState = MutableLiveData<DataState<*>?>()
    var smsCreditsState = MutableLiveData<DataState<*>?>()
    var fromState = MutableLiveData<DataState<*>?>()
    var updateFromState = MutableLiveData<DataState<*>?>()
    /**
     * Only clear() touches this here, setting it back to 0.
     */
    var currentPosition = 0

    /**
     * Compose snapshot states read by the send and alert sheets; they start closed, in send-now
     * mode, accepting user drag input, with no reschedule origin. clear() leaves them as they are.
     */
    val alertSheetShowSheet = mutableStateOf(false)
    val showSendSheet = mutableStateOf(false)
    val sendMode = mutableStateOf(SendModeUIState.SEND_NOW)
    val sendDragState = mutableStateOf(DragToActionState.USER_INPUT)
    val blockSendInput = mutableStateOf(false)
    internal val rescheduleOrigin = mutableStateOf<com.zoho.ma.component.send.ScheduleSelection?>(null)
    val alertSheetState = mutableStateOf<BottomSheetState>(BottomSheetState.Default)

    /**
     * Replaces each result LiveData with a new, empty instance and resets currentPosition. It does
     * not cancel recipientCountJob and does not reset the Compose states.
     */
    fun clear(){
        smsCampaignDetail = MutableLiveData()
        errorObserver = MutableLiveData<CommonError?>()
        smsCampaignDetailUpdateOnly = MutableLiveData<SMSCampaignDetailViewItem?>()
        recipientCountState = MutableLiveData<DataState<*>?>()
        smsCreditsState = MutableLiveData<DataState<*>?>()
        fromState = MutableLiveData<DataState<*>?>()
        currentPosition = 0
        updateFromState = MutableLiveData<DataState<*>?>()

    }

    /**
     * Holds the current polling coroutine so that a new getRecipientCounts call can cancel it
     * before starting another.
     */
    private var recipientCountJob: Job? = null

    fun getRecipientCounts(portalId: String, workSpaceId: String, campId: String) {
        // Cancelling first keeps at most one polling loop writing to recipientCountState.
        recipientCountJob?.cancel()
        recipientCountJob = viewModelScope.launch{
            recipientCountState.value = DataState.Loading<Any>()
            var shouldPoll = true
            // Keep polling until the server reports the estimated count as fully fetched
            while (shouldPoll) {
                shouldPoll = false
                when (val result = smsCampaignsRepository.getSmsEstimatedCount(portalId, workSpaceId, campId)) {
                    is ApiResultSuccess -> {
                        // The payload is cast to SmsEstimatedCountResponse to read
                        // countJson.isFetchCompleted.
                        val response = result.value.data as SmsEstimatedCountResponse
                        if (response.countJson.isFetchCompleted) {
                            recipientCountState.value = DataState.Success(response)
                        } else {
                            // Emits Loading that carries the partial response, so the UI can show
                            // an interim count while polling goes on. For example, if two replies
                            // are incomplete and the third is complete, observers see Loading,
                            // Loading(first), Loading(second), then Success, with about 10 seconds
                            // of waiting in between.
                            recipientCountState.value = DataState.Loading(response)
                            shouldPoll = true
                        }
                    }
                    is ApiFailure -> {
                        // A failure ends the loop. Where toDataState gives no state for the
                        // failure, a full-screen error with the generic retry message is used
                        // instead.
                        recipientCountState.value =
                            result.value.toDataState<Any>() ?: DataState.FullScreenError<Any>(R.string.error_error_occurred_please_retry_after_sometime)
                    }
                }
                // The delay is skipped after the final answer so that the coroutine ends at once.
                if (shouldPoll) {
                    delay(RECIPIENT_COUNT_POLL_INTERVAL_MS)
                }
            }
        }
    }

    companion object {
        /**
         * 5000 ms is five seconds between estimate requests.
         */
        private const val RECIPIENT_COUNT_POLL_INTERVAL_MS = 5000L
    }


    /**
     * Runs a single fetch that is not cancelled by later calls, so overlapping calls each write
     * their own result to smsCreditsState.
     */
    fun getSmsCredits(portalId: String, workSpaceId: String) {
        viewModelScope.launch {
            smsCreditsState.value = DataState.Loading<Any>()
            when (val result = smsCampaignsRepository.getSmsCredits(portalId, workSpaceId)) {
                is ApiResultSuccess -> {
                    smsCreditsState.value = DataState.Success(result.value.data)
                }
                is ApiFailure -> {
                    // Falls back to ServerStateError when the failure has no mapped DataState.
                    smsCreditsState.value =
                        result.value.toDataState<Any>() ?: ServerStateError<Any>()
                }
            }
        }

    }

    /**
     * Calls the repository on Dispatchers.IO and sets no Loading state, so fromState stays
     * unchanged until the call ends.
     */
    fun getSmsFromDetails(portalId: String, workSpaceId: String,campId:String) {
        viewModelScope.launch (Dispatchers.IO){
            when(val result = smsCampaignsRepository.getFromDetails(portalId, workSpaceId,campId)){
                is ApiResultSuccess -> {
                    // LiveData.value must be set on the main thread, so the result is handed back
                    // through viewModelScope, whose default dispatcher is the main one.
                    viewModelScope.launch {
                        fromState.value = DataState.Success(result.value.data)
                    }
                }
                is ApiFailure -> {
                    viewModelScope.launch {
                        // Every kind of failure maps to the same message-less FullScreenError.
                        fromState.value = DataState.FullScreenError<Any>()
                    }
                }
            }
        }

    }


    /**
     * Sends the edited originator list on Dispatchers.IO and reports success or a message-less
     * FullScreenError through updateFromState, switching back to the main thread to set the value.
     */
    fun updateSmsFromDetails(portalId: String, workSpaceId: String, campId: String,list:ArrayList<OriginatorViewItem>) {
        viewModelScope.launch (Dispatchers.IO){
            when(val result =smsCampaignsRepository.updateFromDetails(portalId, workSpaceId,campId,list)){
                is ApiResultSuccess ->{
                    viewModelScope.launch {
                        updateFromState.value = DataState.Success(result.value.data)
                    }
                }
                is ApiFailure ->{
                    viewModelScope.launch {
                        updateFromState.value = DataState.FullScreenError<Any>()
                    }
                }
            }
        }

    }


    /**
     * Uses the use case's callback to turn the response into a view item or a CommonError.
     * isUpdateOnly only selects which LiveData gets the view item, and the error handling is the
     * same either way.
     */
    fun getSmsCampaignDetail(
        requestType: RequestType,
        portalId: String,
        workSpaceId: String,
        campId: String,
        isUpdateOnly: Boolean = false
    ) {
        viewModelScope.launch {
            smsCampaignDetailUseCase.invoke(
                requestType,
                portalId,
                workSpaceId,
                campId
            ) { result ->
                when (result) {
                    is ApiResultSuccess -> {
                        // result.value is nullable, so every field may be null and
                        // SMSCampaignDetailViewItem must accept nulls throughout.
                        val detail = result.value as SMSCampaignDetailResponse?
                        val detailViewItem = SMSCampaignDetailViewItem(
                            detail?.smsCampaignName,
                            detail?.unsubscribeText,
                            detail?.dltTemplateID,
                            detail?.clickedCount,
                            detail?.unsubscribeURL,
                            detail?.content,
                            detail?.smsCampaignStatus,
                            detail?.deliveredCount,
                            detail?.licenseBreachDetails,
                            detail?.addUnsubscribe,
                            detail?.smsGateway,
                            detail?.isGatewayDenied,
                            detail?.createdDate,
                            detail?.updatedDate,
                            detail?.sentCount,
                            detail?.smsCampaignID,
                            detail?.recipientInfo,
                            detail?.countryOriginators,
                            detail?.recipientCounts,
                            detail?.smsCreditObject,
                            detail?.timeZone,
                            detail?.timeZoneShort,
                            detail?.scheduledDate,
                            detail?.excludedSegmentId,
                            detail?.shortenURL
                        )
                        // A normal load fills smsCampaignDetail, while an update-only refresh
                        // fills smsCampaignDetailUpdateOnly.
                        if (!isUpdateOnly) {
                            smsCampaignDetail.value = detailViewItem
                        } else {
                            smsCampaignDetailUpdateOnly.value = detailViewItem
                        }

                    }

                    is ApiFailure -> {
                        // For timeout, server, no-network and unknown errors, the third
                        // CommonError argument is true only while smsCampaignDetail has no value.
                        // A failure after a detail is already shown therefore passes false, and an
                        // update-only refresh that failed still checks smsCampaignDetail. The
                        // permission and deleted-record branches always pass true.
                        when (result.value) {

                            is TimeoutError -> {
                                // Timeout pairs the connection-time-out title with the generic
                                // retry text and the connection icon.
                                errorObserver.value = CommonError(
                                    R.string.connection_time_out,
                                    R.string.error_error_occurred_please_retry_after_sometime,
                                    smsCampaignDetail.value == null,
                                    isServerError = false,
                                    hideRetry = false,
                                    icon = R.drawable.connection_24
                                )
                            }

                            is ServerError -> {
                                // This branch passes isServerError = false, the same as the other
                                // branches.
                                errorObserver.value = CommonError(
                                    R.string.error_server_error,
                                    R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                                    smsCampaignDetail.value == null,
                                    isServerError = false,
                                    hideRetry = false

                                )
                            }

                            is NoModulePermissionError -> {
                                // Permission loss is the only case with hideRetry true, since
                                // retrying cannot succeed.
                                errorObserver.value = CommonError(
                                    R.string.no_sufficient_privilege,
                                    R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                                    true,
                                    isServerError = false,
                                    hideRetry = true
                                )
                                // Clears every locally stored SMS campaign, not only this one, and
                                // then broadcasts DeleteSmsCampaignEvent on the default EventBus
                                // so that other screens can react.
                                deleteSMSDatabaseUseCase.deleteAllSmsCampaigns()
                                EventBus.getDefault().post(DeleteSmsCampaignEvent())
                            }

                            is RecordDeletedError -> {
                                errorObserver.value = CommonError(
                                    R.string.error_server_error,
                                    R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                                    true,
                                    isServerError = false,
                                    hideRetry = false

                                )
                                // Removes only this campId from local storage before broadcasting
                                // the same event.
                                deleteSMSDatabaseUseCase.invoke(campId)
                                EventBus.getDefault().post(DeleteSmsCampaignEvent())

                            }

                            is NoNetworkError -> {
                                // No-network pairs the connection-error title with the
                                // check-network text and the no-network icon.
                                errorObserver.value = CommonError(
                                    R.string.error_connection_error,
                                    R.string.please_check_your_network_settings_and_try_again,
                                    smsCampaignDetail.value == null,
                                    isServerError = false,
                                    hideRetry = false,
                                    icon = R.drawable.no_network_24
                                )
                            }

                            else -> {
                                // Any failure type not matched above gets the generic server-error
                                // text, with retry allowed.
                                errorObserver.value = CommonError(
                                    R.string.error_server_error,
                                    R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                                    smsCampaignDetail.value == null,
                                    isServerError = false,
                                    hideRetry = false

                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
