/*
 * Runs delete, clone, pause, resume and cancel-schedule actions on one email campaign and reports
 * each outcome to the UI through LiveData. Each action first stores itself in retryAction so the
 * screen can repeat the last call. Every action except clone then posts a no-network state and
 * returns early when hasActiveNetwork() is false. Otherwise it launches on the IO dispatcher in
 * viewModelScope, posts Loading, and calls the repository with a GlobalOnCompleteHandler whose
 * onComplete maps success or a typed ZMAError into a DataState. Pause, resume and cancel share
 * campaignActionLiveData, and every outcome also logs an analytics event.
 */
package com.zoho.ma.viewpresenter

import com.zoho.ma.kmp.base.ZMAError
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.base.Globals
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.emailcampaign.BaseEmailCampaignsParameter
import com.zoho.ma.kmp.emailcampaign.CampaignScheduleError
import com.zoho.ma.kmp.emailcampaign.CloneCampaignParameter
import com.zoho.ma.kmp.emailcampaign.EmailCampaignRepository
import com.zoho.ma.kmp.emailcampaign.datamodel.CancelSchedule
import com.zoho.ma.kmp.emailcampaign.datamodel.DeleteEmailCampaign
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailDetail
import com.zoho.ma.kmp.emailcampaign.datamodel.NetworkStatus
import com.zoho.ma.kmp.emailcampaign.datamodel.RssDetail
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.hasActiveNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repository is injected, while portal and workspace ids are read from Globals each time a
 * request is built, so an action uses whichever ids are current when it launches.
 */
class EmailCampaignActionViewModel(application: Application, private val emailCampaignRepository: EmailCampaignRepository) : AndroidViewModel(application) {

    /**
     * On success this carries the deleted campaign id, so an observer can tell which record went
     * away.
     */
    val deleteCampaignLiveData: MutableLiveData<DataState<String>?> = MutableLiveData()
    /**
     * On success this carries a CampaignV3 built from the campaign inside the returned
     * EmailDetail.
     */
    val cloneCampaignLiveData: MutableLiveData<DataState<CampaignV3?>?> = MutableLiveData()
    /**
     * The pair is campaign id and new status: pause posts the literal "Paused", resume posts the
     * server's rssStatus, and cancel posts the server's status field.
     */
    val campaignActionLiveData: MutableLiveData<DataState<Pair<String, String>?>?> = MutableLiveData()
    /**
     * Holds only the most recent action with its arguments; starting any other action overwrites
     * it, and it stays null until the first action is called.
     */
    var retryAction: (() -> Unit)? = null
    companion object {
        /**
         * Only clone checks this code; a ServerError with it becomes a full-screen error showing
         * the server's message instead of the generic server state.
         */
        const val DISCONNECTED_INTEGRATION_ERROR_CODE = 5070
    }

    fun deleteCampaign(campaignId: String) {
        // Assigned before the network check, so a retry after a no-network failure repeats the
        // same call with the same id.
        retryAction = {
            deleteCampaign(campaignId)
        }
        // This path posts no Loading state; observers go straight from their previous value to
        // NoNetworkStateError.
        if (hasActiveNetwork().not()) {
            EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.DELETE_FAILED)
            deleteCampaignLiveData.postValue(NoNetworkStateError())
            return
        }
        // postValue is used because this runs off the main thread; LiveData dispatches only the
        // latest posted value, so a fast result can replace Loading before observers see it.
        viewModelScope.launch(Dispatchers.IO) {
            deleteCampaignLiveData.postValue(DataState.Loading())
            // The parameter is built inside the coroutine, so the Globals ids are read at launch
            // time.
            emailCampaignRepository.deleteCampaign(BaseEmailCampaignsParameter(Globals.portalId, Globals.workspaceId, campaignId), object: GlobalOnCompleteHandler<DeleteEmailCampaign>() {
                override suspend fun onComplete(result: com.zoho.ma.data.base.ApiResult<DeleteEmailCampaign, ZMAError>) {
                    // The base handler's onComplete runs before this override posts any state.
                    super.onComplete(result)
                    when (result) {
                        is com.zoho.ma.data.base.ApiResultSuccess -> {
                            // The message resource is set on the Success through apply before
                            // posting, so observers receive it together with the state.
                            deleteCampaignLiveData.postValue(DataState.Success(campaignId).apply {
                                message = R.string.campaign_deleted
                            })
                            EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.DELETE_SUCCEEDED)
                        }
                        is com.zoho.ma.data.base.ApiFailure -> {
                            // Permission errors become NoPrivilegeError, a deleted record becomes
                            // RecordDeletedError with the email campaign name resource, and
                            // anything else becomes ServerStateError.
                            when (result.value) {
                                is NoModulePermissionError -> {
                                    deleteCampaignLiveData.postValue(NoPrivilegeError())
                                }
                                is com.zoho.ma.kmp.base.RecordDeletedError -> {
                                    // The matched type is the shared kmp RecordDeletedError, while
                                    // the posted value is the unqualified UI error state of the
                                    // same simple name.
                                    deleteCampaignLiveData.postValue(RecordDeletedError(arrayOf(R.string.email_campaign)))
                                }
                                else -> {
                                    deleteCampaignLiveData.postValue(ServerStateError())
                                }
                            }
                            // Logged once after whichever error state was posted, so every failure
                            // kind counts as one delete failure.
                            EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.DELETE_FAILED)
                        }
                    }
                }
            })
        }
    }


    fun cloneCampaign(campaignId: String, recordName: String) {
        retryAction = {
            cloneCampaign(campaignId, recordName)
        }

        // There is no early network check here, so Loading is always posted and the outcome
        // depends entirely on what the repository reports.
        viewModelScope.launch(Dispatchers.IO) {
            cloneCampaignLiveData.postValue(DataState.Loading())
            emailCampaignRepository.cloneCampaign(CloneCampaignParameter(Globals.portalId, Globals.workspaceId, campaignId, recordName), object: GlobalOnCompleteHandler<EmailDetail>() {
                override suspend fun onComplete(result: com.zoho.ma.data.base.ApiResult<EmailDetail, ZMAError>) {
                    super.onComplete(result)
                    when (result) {
                        is com.zoho.ma.data.base.ApiResultSuccess -> {
                            // The ten fields are passed to the CampaignV3 constructor by position,
                            // so their order must match that constructor's parameter order.
                            val campaignV3 = result.value.campaign.run {
                                CampaignV3(id, name, advanceType, opensCount, campaignType, clicksCount, createdBY, createdDateIso, updatedDateIso, status)
                            }
                            cloneCampaignLiveData.postValue(DataState.Success<CampaignV3?>(campaignV3).apply {
                                message = R.string.campaign_cloned_successfully
                            })
                            EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.CLONE_SUCCEEDED)
                        }
                        is com.zoho.ma.data.base.ApiFailure -> {
                            when (result.value) {
                                is NoModulePermissionError -> {
                                    cloneCampaignLiveData.postValue(NoPrivilegeError())
                                }
                                is com.zoho.ma.kmp.base.RecordDeletedError -> {
                                    cloneCampaignLiveData.postValue(RecordDeletedError(arrayOf(R.string.email_campaign)))
                                }
                                is ServerError -> {
                                    // The explicit casts are needed because Kotlin does not
                                    // smart-cast result.value to ServerError here.
                                    if ((result.value as ServerError).code == DISCONNECTED_INTEGRATION_ERROR_CODE) {
                                        // For example, a ServerError with code 5070 shows its own
                                        // message full screen, while code 500 or any other code
                                        // falls through to ServerStateError.
                                        cloneCampaignLiveData.postValue(DataState.FullScreenError(messageString = (result.value as ServerError).message))
                                    } else {
                                        cloneCampaignLiveData.postValue(ServerStateError())
                                    }
                                }
                                else -> {
                                    cloneCampaignLiveData.postValue(ServerStateError())
                                }
                            }
                            EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.CLONE_FAILED)
                        }
                    }
                }
            })
        }
    }

    fun pauseCampaign(campaignId: String) {
        retryAction = {
            pauseCampaign(campaignId)
        }
        if (hasActiveNetwork().not()) {
            EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.PAUSE_FAILED)
            campaignActionLiveData.postValue(NoNetworkStateError())
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            campaignActionLiveData.postValue(DataState.Loading())
           // Pausing goes through the repository's RSS pause call; the NetworkStatus payload is
           // not read.
           emailCampaignRepository.pauseRSSCampaign(BaseEmailCampaignsParameter(Globals.portalId, Globals.workspaceId, campaignId), object: GlobalOnCompleteHandler<NetworkStatus>() {
               override suspend fun onComplete(result: com.zoho.ma.data.base.ApiResult<NetworkStatus, ZMAError>) {
                   super.onComplete(result)
                   when (result) {
                       is com.zoho.ma.data.base.ApiResultSuccess -> {
                           // The status is fixed to "Paused" here rather than taken from the
                           // response.
                           campaignActionLiveData.postValue(DataState.Success<Pair<String, String>?>(Pair(campaignId, "Paused")).apply {
                               message = R.string.campaign_has_been_paused_successfully
                           })
                           EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.PAUSE_SUCCEEDED)
                       }
                       is com.zoho.ma.data.base.ApiFailure -> {
                           when (result.value) {
                               is NoModulePermissionError -> {
                                   campaignActionLiveData.postValue(NoPrivilegeError())
                               }
                               else -> {
                                   campaignActionLiveData.postValue(ServerStateError())
                               }
                           }
                           EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.PAUSE_FAILED)
                       }
                   }
               }
           })
        }
    }

    fun resumeCampaign(campaignId: String) {
        retryAction = {
            resumeCampaign(campaignId)
        }
        if (hasActiveNetwork().not()) {
            EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.RESUME_FAILED)
            campaignActionLiveData.postValue(NoNetworkStateError())
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            campaignActionLiveData.postValue(DataState.Loading())
            // Resuming goes through the repository's RSS restart call, and the returned RssDetail
            // supplies the new status.
            emailCampaignRepository.restartRSSCampaign(BaseEmailCampaignsParameter(Globals.portalId, Globals.workspaceId, campaignId), object: GlobalOnCompleteHandler<RssDetail>() {
                override suspend fun onComplete(result: com.zoho.ma.data.base.ApiResult<RssDetail, ZMAError>) {
                    super.onComplete(result)
                    when (result) {
                        is com.zoho.ma.data.base.ApiResultSuccess -> {
                            // Unlike pause, the status in the pair comes from the server, so
                            // observers should not assume a fixed string.
                            campaignActionLiveData.postValue(DataState.Success<Pair<String, String>?>(Pair(campaignId, result.value.rssStatus)).apply {
                                message = R.string.campaign_has_been_resumed_successfully
                            })
                            EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.RESUME_SUCCEEDED)
                        }
                        is com.zoho.ma.data.base.ApiFailure -> {
                            when (result.value) {
                                is NoModulePermissionError -> {
                                    campaignActionLiveData.postValue(NoPrivilegeError())
                                }
                                else -> {
                                    campaignActionLiveData.postValue(ServerStateError())
                                }
                            }
                            EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.RESUME_FAILED)
                        }
                    }
                }
            })
        }
    }

    /**
     * Cancel uses one CANCEL_SCHEDULE event with a SUCCESS or FAILURE send action instead of
     * separate succeeded and failed events.
     */
    fun cancelSchedule(campaignId: String) {
        retryAction = {
            cancelSchedule(campaignId)
        }
        if (hasActiveNetwork().not()) {
            // Logs the failure before posting the no-network state, as in the other actions.
            EventsUtil.addSendEvent(Group.EMAIL_CAMPAIGNS, Event.CANCEL_SCHEDULE, CustomProperties.SendAction.FAILURE)
            campaignActionLiveData.postValue(NoNetworkStateError())
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            campaignActionLiveData.postValue(DataState.Loading())
            emailCampaignRepository.cancelSchedule(BaseEmailCampaignsParameter(Globals.portalId, Globals.workspaceId, campaignId), object: GlobalOnCompleteHandler<CancelSchedule>() {
                override suspend fun onComplete(result: com.zoho.ma.data.base.ApiResult<CancelSchedule, ZMAError>) {
                    super.onComplete(result)
                    when (result) {
                        is com.zoho.ma.data.base.ApiResultSuccess -> {
                            // The success event is logged before the state is posted, the reverse
                            // of the other actions' order.
                            EventsUtil.addSendEvent(Group.EMAIL_CAMPAIGNS, Event.CANCEL_SCHEDULE, CustomProperties.SendAction.SUCCESS)
                            campaignActionLiveData.postValue(DataState.Success<Pair<String, String>?>(Pair(campaignId, result.value.status)).apply {
                                message = R.string.youve_canceled_the_scheduled_campaign
                            })
                        }
                        is com.zoho.ma.data.base.ApiFailure -> {
                            // Logged once before the error is classified, so every failure kind
                            // records the same FAILURE action.
                            EventsUtil.addSendEvent(Group.EMAIL_CAMPAIGNS, Event.CANCEL_SCHEDULE, CustomProperties.SendAction.FAILURE)
                            when (result.value) {
                                is NoModulePermissionError -> {
                                    campaignActionLiveData.postValue(NoPrivilegeError())
                                }
                                is com.zoho.ma.kmp.base.RecordDeletedError -> {
                                    campaignActionLiveData.postValue(RecordDeletedError(arrayOf(R.string.email_campaign)))
                                }
                                is CampaignScheduleError -> {
                                    // The schedule error's own errorMessage is handed to the UI
                                    // state, so the user sees the server's reason rather than a
                                    // generic message.
                                    campaignActionLiveData.postValue(UnScheduledCampaignError((result.value as CampaignScheduleError).errorMessage))
                                }
                                else -> {
                                    campaignActionLiveData.postValue(ServerStateError())
                                }
                            }
                        }
                    }
                }
            })
        }
    }
}
