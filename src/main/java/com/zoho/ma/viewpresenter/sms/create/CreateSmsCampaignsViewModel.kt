/*
 * Drives creating, editing, sending, scheduling, validating and deleting SMS campaigns by calling
 * two repositories and publishing their outcomes. Most operations run the repository call on
 * Dispatchers.IO, branch on ApiResultSuccess versus ApiFailure, and hand the unwrapped value to a
 * handler object on the main thread, passing this view model so the handler can update its
 * LiveData. The smsRepository calls for cancelling, scheduling and launching pass a completion
 * handler instead of reading a result. validateCampaign posts its result itself, and
 * createCampaign is the only operation that returns its state to the caller.
 */
package com.zoho.ma.viewpresenter.sms.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.base.Globals
import com.zoho.ma.data.sms.create.CreateSMSCampaignResponse
import com.zoho.ma.data.sms.create.RecipientsViewItem
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository.CreateSmsCampaignParams
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository.UpdateBasicParams
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository.UpdateSmsContentParams
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.emailcampaign.datamodel.CampaignValidation
import com.zoho.ma.kmp.emailcampaign.datamodel.CampaignValidationError
import com.zoho.ma.kmp.emailcampaign.datamodel.ValidationItem
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.sms.SMSReviewAndScheduleParameter
import com.zoho.ma.kmp.sms.SmsParameter
import com.zoho.ma.kmp.sms.SmsRepository
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.sms.create.DeleteSMSCampaignResponse
import com.zoho.ma.data.sms.create.SendSMSCampaignResponse
import com.zoho.ma.data.sms.create.UpdateRecipientsResponse
import com.zoho.ma.data.sms.create.UpdateSmsCampaignNameGatewayResponse
import com.zoho.ma.data.sms.create.UpdateSmsContentResponse

class CreateSmsCampaignsViewModel(
    private val smsCrudRepository: SmsCrudOperationRepository,
    private val smsRepository: SmsRepository
) : ViewModel() {

    /**
     * No method in this class assigns these directly. They are declared var, so replacing an
     * instance would leave observers attached to the old one.
     */
    var smsRecipients = MutableLiveData<DataState<Any>>()
    var updateSmsContent = MutableLiveData<DataState<Any>>()
    var updateSmsCampaignNameAndGateway = MutableLiveData<DataState<Any>>()
    var smsSendState = MutableLiveData<DataState<Any>>()
    var smsDeleteState = MutableLiveData<DataState<Any>>()
    var smsSendForReviewState = MutableLiveData<DataState<Any>>()

    /**
     * State for campaign update operations.
     * Starts with Loading().
     */
    var smsUpdateState = MutableLiveData<DataState<Any>>(DataState.Loading())

    var pendingSendEvent: Event? = null

    /**
     * Maps a send error to a full-screen error when it carries a non-blank message,
     * otherwise to the default error state.
     */
    fun <T> toSendDataState(error: ZMAError): DataState<T> {
        // For a validation error only the first item counts, and its title wins unless blank. For
        // example, title "" and description "Add a sender" gives "Add a sender". An empty error
        // list gives null.
        val message: String? = when (error) {
            is CampaignValidationError -> {
                val item: ValidationItem? = error.validation.errors.firstOrNull()
                if (item == null) {
                    null
                } else {
                    val title = item.title
                    if (title.isBlank()) item.description else title
                }
            }
            is ServerError -> error.message
            else -> null
        }
        // A null or whitespace-only message, for example "  ", falls through to the generic
        // mapping instead of showing an empty full-screen error.
        if (message != null && !message.isBlank()) {
            return DataState.FullScreenError(messageString = message)
        }
        return error.toDataState()
    }

    fun cancelSchedule(campaignId: String) {
        // The result reaches observers only through CancelScheduleOnCompleteHandler, which is
        // given this view model.
        viewModelScope.launch(Dispatchers.IO) {
            smsRepository.cancelSchedule(
                SmsParameter(Globals.portalId, Globals.workspaceId, campaignId),
                CancelScheduleOnCompleteHandler(this@CreateSmsCampaignsViewModel)
            )
        }
    }

    suspend fun createCampaign(
        portalId: String?,
        workspaceId: String?,
        params: CreateSmsCampaignParams? = null
    ): DataState<CreateSMSCampaignResponse>? {
        // The async block writes into this local, and await keeps the caller suspended until it
        // has been set, so the return value reflects the finished request.
        var smsCampaignResponse: DataState<CreateSMSCampaignResponse>? = null
        viewModelScope.async(Dispatchers.IO) {
            // A null portalId or workspaceId throws here inside the async block. Because the
            // Deferred is awaited, the exception resurfaces in the caller.
            when (val response = smsCrudRepository.createCampaign(portalId!!, workspaceId!!, params)) {
                is ApiResultSuccess -> {
                    withContext(Dispatchers.Main) {
                        // A mutable box the action fills in. If the action leaves element unset,
                        // the cast yields null and createCampaign returns null.
                        val state = kotlin.jvm.internal.Ref.ObjectRef<DataState<*>>()
                        @Suppress("UNCHECKED_CAST")
                        CreateCampaignSuccessAction(state, response.value as Success<CreateSMSCampaignResponse>).invoke(this)
                        @Suppress("UNCHECKED_CAST")
                        smsCampaignResponse = state.element as DataState<CreateSMSCampaignResponse>?
                    }
                }
                is ApiFailure -> {
                    // Failures go through the same box, so the caller receives an error DataState
                    // rather than an exception.
                    withContext(Dispatchers.Main) {
                        val state = kotlin.jvm.internal.Ref.ObjectRef<DataState<*>>()
                        CreateCampaignErrorAction(response.value, state).invoke(this)
                        @Suppress("UNCHECKED_CAST")
                        smsCampaignResponse = state.element as DataState<CreateSMSCampaignResponse>?
                    }
                }
            }
        }.await()
        return smsCampaignResponse
    }

    fun deleteSmsCampaign(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ) {
        // On both branches a new coroutine is launched on viewModelScope's main dispatcher, so
        // this IO coroutine finishes without waiting for the handler.
        viewModelScope.launch(Dispatchers.IO) {
            when (val response =
                smsCrudRepository.deleteSmsCampaign(
                    portalId,
                    workspaceId,
                    campaignId
                )) {
                is ApiResultSuccess -> {
                    viewModelScope.launch {
                        @Suppress("UNCHECKED_CAST")
                        DeleteSmsCampaignSuccessAction(
                            this@CreateSmsCampaignsViewModel,
                            response.value as Success<DeleteSMSCampaignResponse>
                        ).invoke(this)
                    }
                }
                is ApiFailure -> {
                    viewModelScope.launch {
                        DeleteSmsCampaignErrorAction(
                            response.value,
                            this@CreateSmsCampaignsViewModel
                        ).invoke(this)
                    }
                }
            }
        }
    }

    /**
     * The schedule time and time zone strings are passed through unchanged. Portal and workspace
     * come from Globals, not from arguments.
     */
    fun scheduleCampaign(campaignId: String, scheduleTime: String, scheduleTimeZone: String) {
        viewModelScope.launch(Dispatchers.IO) {
            smsRepository.reviewAndSchedule(
                SMSReviewAndScheduleParameter(
                    Globals.portalId, Globals.workspaceId, campaignId,
                    scheduleTime, scheduleTimeZone
                ),
                ScheduleCampaignOnCompleteHandler(this@CreateSmsCampaignsViewModel)
            )
        }
    }

    /**
     * This overload goes through smsCrudRepository with an empty extra-parameter map. The
     * single-argument overload below goes through smsRepository instead.
     */
    fun sendCampaign(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response =
                smsCrudRepository.sendSmsCampaign(
                    portalId,
                    workspaceId,
                    campaignId,
                    hashMapOf()
                )) {
                is ApiResultSuccess -> {
                    // The outcome is delegated to handleSendCampaignSuccess or
                    // handleSendCampaignError on the main dispatcher, after the IO coroutine has
                    // moved on.
                    viewModelScope.launch {
                        @Suppress("UNCHECKED_CAST")
                        handleSendCampaignSuccess(response.value as Success<SendSMSCampaignResponse>)
                    }
                }
                is ApiFailure -> {
                    viewModelScope.launch {
                        handleSendCampaignError(response.value)
                    }
                }

            }
        }
    }

    /**
     * Follows the same dispatch pattern as sendCampaign, with its own pair of review handlers and
     * the same empty parameter map.
     */
    fun sendForReviewCampaign(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response =
                smsCrudRepository.sendForReviewSmsCampaign(
                    portalId,
                    workspaceId,
                    campaignId,
                    hashMapOf()
                )) {
                is ApiResultSuccess -> {
                    viewModelScope.launch {
                        @Suppress("UNCHECKED_CAST")
                        handleSendForReviewCampaignSuccess(response.value as Success<SendSMSCampaignResponse>)
                    }
                }
                is ApiFailure -> {
                    viewModelScope.launch {
                        handleSendForReviewCampaignError(response.value)
                    }
                }
            }
        }
    }

    fun updateRecipient(
        portalId: String,
        workspaceId: String,
        campId: String,
        recipients: RecipientsViewItem
    ) {
        // Unlike delete and send, this switches with withContext, so the IO coroutine stays
        // suspended until the main-thread handler returns.
        viewModelScope.launch(Dispatchers.IO) {
            when (val response =
                smsCrudRepository.updateRecipients(
                    portalId,
                    workspaceId,
                    campId,
                    recipients
                )) {
                is ApiResultSuccess -> {
                    withContext(Dispatchers.Main) {
                        @Suppress("UNCHECKED_CAST")
                        handleUpdateRecipientSuccess(response.value as Success<UpdateRecipientsResponse>)
                    }
                }
                is ApiFailure -> {
                    withContext(Dispatchers.Main) {
                        handleUpdateRecipientError(response.value)
                    }
                }
            }
        }
    }

    /**
     * Although declared suspend, this only launches a coroutine and returns at once, without
     * waiting for the update. A null id makes the !! throw inside the launched coroutine, out of
     * the caller's reach.
     */
    suspend fun updateSmsCampaignNameAndGateWay(
        portalId: String?,
        workspaceId: String?,
        campId: String?,
        updateBasicParams: UpdateBasicParams?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = smsCrudRepository.updateCampaignNameAndGateWay(
                portalId!!, workspaceId!!, campId!!, updateBasicParams
            )) {
                is ApiResultSuccess -> {
                    // The handlers are invoked without a scope argument and receive the view model
                    // plus the unwrapped success or failure value.
                    viewModelScope.launch {
                        @Suppress("UNCHECKED_CAST")
                        UpdateSmsCampaignNameAndGatewaySuccessHandler(
                            this@CreateSmsCampaignsViewModel,
                            response.value as Success<UpdateSmsCampaignNameGatewayResponse>
                        ).invoke()
                    }
                }
                is ApiFailure -> {
                    viewModelScope.launch {
                        UpdateSmsCampaignNameAndGatewayErrorHandler(
                            this@CreateSmsCampaignsViewModel,
                            response.value
                        ).invoke()
                    }
                }
            }
        }
    }

    fun updateSmsContent(
        portalId: String,
        workspaceId: String,
        updateSmsContentParams: UpdateSmsContentParams
    ) {
        // The campaign id is taken from updateSmsContentParams.campId, and the same params object
        // is also sent as the body.
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = smsCrudRepository.updateSmsContent(
                portalId,
                workspaceId,
                updateSmsContentParams.campId,
                updateSmsContentParams
            )) {
                is ApiResultSuccess -> {
                    // withContext keeps the handler on the main thread and makes the IO coroutine
                    // wait for it, as in updateRecipient.
                    withContext(Dispatchers.Main) {
                        @Suppress("UNCHECKED_CAST")
                        UpdateSmsContentSuccessHandler(
                            this@CreateSmsCampaignsViewModel,
                            response.value as Success<UpdateSmsContentResponse>
                        ).invoke()
                    }
                }
                is ApiFailure -> {
                    withContext(Dispatchers.Main) {
                        UpdateSmsContentErrorHandler(
                            this@CreateSmsCampaignsViewModel,
                            response.value
                        ).invoke()
                    }
                }

            }
        }
    }

    /**
     * Result of validating a campaign before sending.
     */
    val validateState = MutableLiveData<DataState<Any>>()

    fun validateCampaign(campaignId: String) {
        // While a validation is loading, further calls return immediately, so double taps start
        // only one request. The check and the write to value must run on the main thread.
        if (validateState.value is DataState.Loading) return
        validateState.value = DataState.Loading()
        // The result is delivered with postValue because this block runs on an IO thread, where
        // setting value directly is not allowed.
        viewModelScope.launch(Dispatchers.IO) {
            val result = smsRepository.validateCampaign(
                SmsParameter(Globals.portalId, Globals.workspaceId, campaignId)
            )
            when (result) {
                is CampaignValidation -> {
                    // A CampaignValidation is published as Success even if it lists errors.
                    // Observers must inspect its contents.
                    validateState.postValue(DataState.Success(result))
                }
                is ZMAError -> {
                    // A ZMAError goes through the shared toDataState mapping, not toSendDataState,
                    // so no full-screen message is derived here.
                    validateState.postValue(result.toDataState())
                }
            }
        }
    }

    // Reviews and launches the campaign in the current portal and workspace.
    fun sendCampaign(campaignId: String) {
        // Launched on viewModelScope's default main dispatcher rather than IO. The completion
        // handler receives this view model to report the outcome.
        viewModelScope.launch {
            smsRepository.reviewAndLaunch(
                SmsParameter(Globals.portalId, Globals.workspaceId, campaignId),
                SendCampaignOnCompleteHandler(this@CreateSmsCampaignsViewModel)
            )
        }
    }

    /**
     * String constants reachable as CreateSmsCampaignsViewModel.SEND and so on. As const val they
     * are inlined wherever they are referenced.
     */
    companion object {
        const val SEND = "send"
        const val SCHEDULED = "scheduled"
        const val CANCELED_SCHEDULE = "canceled_schedule"
    }
}
