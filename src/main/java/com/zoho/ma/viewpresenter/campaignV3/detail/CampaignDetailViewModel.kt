/*
 * Holds the state for a campaign detail screen: it loads the campaign detail and its associated
 * planner on the IO dispatcher and publishes each outcome as a DataState through LiveData.
 * getCampaignDetail marks the detail stream Loading at once. The use case's completion handler
 * then turns a success into DataState.Success and each known failure type into its matching error
 * state. getAssociatedPlanner sends the global portal and workspace IDs to the planner repository
 * and posts either Success or a full-screen error. The selected tab and two load flags are also
 * kept here for the screen to read back.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.kmp.base.ZMAError
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.R
import com.zoho.ma.base.Globals
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignDetailUseCase
import com.zoho.ma.kmp.associatedplanner.AssociatedPlannerParameter
import com.zoho.ma.kmp.associatedplanner.AssociatedPlannerRepository
import com.zoho.ma.kmp.emailcampaign.EmailCampaignRepository
import com.zoho.ma.kmp.planner.datamodel.PlannerList
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CampaignDetailViewModel(
    private val getCampaignDetailUseCase: GetCampaignDetailUseCase,
    private val emailCampaignRepository: EmailCampaignRepository,
    private val associatedPlannerRepository: AssociatedPlannerRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Mutable backing stream; observers use the read-only campaignDetailLiveData below, so only
     * this ViewModel can change the value.
     */
    internal val _campaignDetailLiveData = MutableLiveData<DataState<CampaignDetailDataModel>>()
    val campaignDetailLiveData: LiveData<DataState<CampaignDetailDataModel>>
        get() = _campaignDetailLiveData

    /**
     * Unlike the detail stream, this one is handed out in its mutable form by
     * getAssociatedPlannerLiveData.
     */
    internal val associatedPlannerLiveData = MutableLiveData<DataState<PlannerList>>()

    /**
     * Cleared at the start of every getCampaignDetail coroutine; nothing in this class sets it to
     * true.
     */
    var hasLocalData = false
    /**
     * Cleared synchronously on every getCampaignDetail call, before the load coroutine starts.
     */
    var isCampaignDetailUpdated = false
    var savedStateHandle: SavedStateHandle? = null


    /**
     * Portal and workspace come from Globals rather than from parameters, so they must already be
     * set before this is called.
     */
    fun getAssociatedPlanner(campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            associatedPlannerRepository.getAssociatedPlanner(
                AssociatedPlannerParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId
                ),
                object : GlobalOnCompleteHandler<PlannerList?>() {

                    // The base handler's onComplete runs first, before this override posts
                    // anything.
                    override suspend fun onComplete(result: ApiResult<PlannerList?, ZMAError>) {
                        super.onComplete(result)

                        when (result) {
                            is ApiResultSuccess -> {
                                val data = result.value
                                // postValue is needed because this runs on an IO thread, and
                                // setting value directly requires the main thread.
                                associatedPlannerLiveData.postValue(
                                    DataState.Success(
                                        data
                                    )
                                )
                            }

                            is ApiFailure -> {
                                val error = result.value
                                // Every failure kind collapses into the same full-screen error,
                                // and no error detail is forwarded to the screen.
                                associatedPlannerLiveData.postValue(
                                    DataState.FullScreenError()
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * The ViewModel outlives configuration changes, so the pager can restore this position; 0
     * means the first page.
     */
    internal var currentTabPosition: Int = 0
    fun getCurrentTabPosition() = currentTabPosition

    fun setCurrentTabPosition(currentTabPosition: Int) {
        this.currentTabPosition = currentTabPosition
    }


    fun getAssociatedPlannerLiveData(): MutableLiveData<DataState<PlannerList>> {
        return associatedPlannerLiveData
    }

    /**
     * This must be called on the main thread, because it assigns value directly before launching
     * the coroutine.
     */
    fun getCampaignDetail(
        requestType: RequestType,
        portalId: String,
        workspaceId: String,
        campaignId: String,
    ) {
        // Always set Loading
        _campaignDetailLiveData.value = DataState.Loading()
        isCampaignDetailUpdated = false
        viewModelScope.launch(Dispatchers.IO) {
            hasLocalData = false

            getCampaignDetailUseCase.invoke(
                requestType,
                GetCampaignDetailUseCase.GetCampaignDetailParams(
                    portalId = portalId,
                    workspaceId = workspaceId,
                    campaignId = campaignId
                ),
                object : GlobalOnCompleteHandler<ApiResult<*, *>>() {
                    override fun onResult(result: ApiResult<*, *>) {
                        super.onResult(result)
                        when (result) {
                            is ApiResultSuccess -> {

                                // The success value must be a Success that wraps a
                                // CampaignDetailDataModel; any other shape makes one of these
                                // casts throw ClassCastException.
                                val data = (result.value as Success<*>).data as CampaignDetailDataModel
                                _campaignDetailLiveData.postValue(DataState.Success(data))
                            }
                            is ApiFailure -> {
                                // Each known error type maps to its own view state, for example
                                // NoNetworkError becomes NoNetworkStateError.
                                when (result.value) {
                                    is NoNetworkError -> {
                                        _campaignDetailLiveData.postValue(NoNetworkStateError())
                                    }

                                    is TimeoutError -> {
                                        _campaignDetailLiveData.postValue(TimeoutStateError())
                                    }

                                    is RecordDeletedError -> {
                                        // This is written fully qualified because the imported
                                        // data-layer RecordDeletedError has the same simple name;
                                        // the view state gets the email_campaign string resource.
                                        _campaignDetailLiveData.postValue(
                                            com.zoho.ma.viewpresenter.RecordDeletedError(
                                                arrayOf(R.string.email_campaign)
                                            )
                                        )
                                    }

                                    is NoModulePermissionError -> {
                                        _campaignDetailLiveData.postValue(NoPrivilegeError())
                                    }

                                    is ServerError -> {
                                        _campaignDetailLiveData.postValue(ServerStateError())
                                    }
                                    else -> {
                                        // Any failure type not listed above falls back to the same
                                        // state as ServerError.
                                        _campaignDetailLiveData.postValue(ServerStateError())

                                    }
                                }
                            }

                        }
                    }
                }
            )
        }
    }

    fun sendCampaign() {}

}
