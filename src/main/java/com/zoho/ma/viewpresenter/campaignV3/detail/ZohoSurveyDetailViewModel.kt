/*
 * Loads a campaign's survey report and exposes it as four LiveData streams, each wrapping a
 * DataState. getSurveyDetail starts the summary request. Only when that succeeds with a nonzero
 * visit count are the score, source and over-time requests launched, each in its own IO coroutine,
 * so they may finish in any order. Every request builds CampaignBaseParams from the global portal
 * and workspace ids plus the campaign id, and reports back through a GlobalOnCompleteHandler whose
 * onResult writes the matching private MutableLiveData. The summary maps each error type to its
 * own screen state, while the detail streams turn any failure into a default full-screen error.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.base.Globals
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.domain.campaignV3.model.SurveyStatResponse
import com.zoho.ma.domain.campaignV3.usecase.CampaignBaseParams
import com.zoho.ma.domain.campaignV3.usecase.GetSurveyScoreUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveySourceStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveyStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveyTimeLineUseCase
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZohoSurveyDetailViewModel(
    private val surveyStatsUseCase: GetSurveyStatsUseCase,
    private val surveyScoreStatUseCase: GetSurveyScoreUseCase,
    private val surveySourceStatUseCase: GetSurveySourceStatUseCase,
    private val surveyTimeLineUseCase: GetSurveyTimeLineUseCase,
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Summary state. It is the only stream with a concrete payload type, and its success decides
     * whether the other three are ever set.
     */
    private val _surveyStat = MutableLiveData<DataState<SurveyStatResponse>>()
    val surveyStat: LiveData<DataState<SurveyStatResponse>>
        get() = _surveyStat

    /**
     * The payload stays Any because the score data is passed through without a cast, so observers
     * must know its runtime type.
     */
    private val _surveyScoreStat = MutableLiveData<DataState<Any>>()
    val surveyScoreStat: LiveData<DataState<Any>>
        get() = _surveyScoreStat

    private val _surveySourceStat = MutableLiveData<DataState<Any>>()
    val surveySourceStat: LiveData<DataState<Any>>
        get() = _surveySourceStat

    /**
     * Like the score and source streams, this stays without a value until a summary with visits
     * arrives. A summary failure or zero visits leaves all three unset.
     */
    private val _surveyStatsOverTime = MutableLiveData<DataState<Any>>()
    val surveyStatsOverTime: LiveData<DataState<Any>>
        get() = _surveyStatsOverTime
    /**
     * Public entry point that requests only the summary; the detail requests follow from its
     * result. Calling it again relaunches the whole chain, and each LiveData keeps its previous
     * value until a new result overwrites it.
     */
    fun getSurveyDetail(campaignId: String) {
        getSurveyStats(campaignId)

    }

    private fun getSurveyStats(campaignId: String) {
        // The request runs off the main thread inside viewModelScope, so clearing the ViewModel
        // cancels it.
        viewModelScope.launch(Dispatchers.IO) {
            // Globals.portalId and Globals.workspaceId are read when the coroutine runs, not when
            // the ViewModel is built.
            surveyStatsUseCase(
                CampaignBaseParams(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId
                ), listener = object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {

                    override fun onResult(t: ApiResult<Success<Any>, Error>) {
                        // The base handler's onResult runs before this screen-specific mapping.
                        super.onResult(t)
                        when (t) {
                            is ApiResultSuccess -> {
                                // success.data must be a SurveyStatResponse. Any other runtime
                                // type makes the cast below throw before any state is posted.
                                val success = t.value
                                _surveyStat.value =
                                    DataState.Success(data = success.data as SurveyStatResponse)
                                // The detailed stats are only loaded once the survey has visits
                                if ((success.data as SurveyStatResponse).statsData.visits.toInt() != 0) {
                                    // For example, a visit count that converts to 0 skips these
                                    // three calls, while 7 launches all of them back to back.
                                    getSurveyScoreStats(campaignId)
                                    getSurveySourceStat(campaignId)
                                    getSurveyStatsOverTime(campaignId)
                                }

                            }

                            is ApiFailure -> {
                                // The checks use the data-layer error classes. The first matching
                                // branch wins, and any unlisted error falls to the generic server
                                // error.
                                when (t.value) {
                                    is NoModulePermissionError ->
                                        _surveyStat.value = NoPrivilegeError()

                                    is RecordDeletedError -> {
                                        // The view-layer RecordDeletedError is written with its
                                        // full package because the simple name refers to the
                                        // data-layer class matched above. The email_campaign
                                        // string is passed to it as its argument.
                                        _surveyStat.value =
                                            com.zoho.ma.viewpresenter.RecordDeletedError(
                                                arrayOf(R.string.email_campaign)
                                            )
                                    }

                                    is NoNetworkError -> {
                                        // Four empty arrays, a title string and true complete the
                                        // error state for a missing connection.
                                        _surveyStat.value = DataState.FullScreenError(
                                            R.string.please_check_your_network_settings_and_try_again,
                                            arrayOf(), arrayOf(), arrayOf(), arrayOf(),
                                            R.string.error_connection_error,
                                            true
                                        )
                                    }

                                    is TimeoutError -> {
                                        // Same shape as the network case, plus three more
                                        // arguments ending in a connection drawable.
                                        _surveyStat.value = DataState.FullScreenError(
                                            R.string.error_error_occurred_please_retry_after_sometime,
                                            arrayOf(), arrayOf(), arrayOf(), arrayOf(),
                                            R.string.connection_time_out,
                                            true,
                                            null,
                                            false,
                                            R.drawable.connection_24
                                        )
                                    }

                                    else -> {
                                        // This catch-all also covers error types added to the data
                                        // layer later, so they reach the user as a server error.
                                        _surveyStat.value = DataState.FullScreenError(
                                            R.string.server_error,
                                            arrayOf(), arrayOf(), arrayOf(), arrayOf(),
                                            R.string.error_server_error,
                                            true
                                        )
                                    }
                                }
                            }

                        }
                    }

                })
        }

    }

    /**
     * Passes the score payload through unchanged. Any failure, whether network, timeout or
     * permission, becomes a FullScreenError with default arguments.
     */
    private fun getSurveyScoreStats(campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            surveyScoreStatUseCase(
                CampaignBaseParams(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId
                ), listener = object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {

                    override fun onResult(t: ApiResult<Success<Any>, Error>) {
                        super.onResult(t)
                        when (t) {
                            is ApiResultSuccess -> {
                                _surveyScoreStat.value =
                                    DataState.Success(data = t.value.data)

                            }

                            is ApiFailure -> {

                                // The failure value is not inspected, so the user cannot tell a
                                // permission problem from a network problem here.
                                _surveyScoreStat.value = DataState.FullScreenError()

                            }

                        }
                    }

                })
        }

    }

    /**
     * Follows the same pattern as the score request but writes only to the source stream. Its
     * outcome does not affect the other two detail streams.
     */
    private fun getSurveySourceStat(campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            surveySourceStatUseCase(
                CampaignBaseParams(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId
                ), listener = object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {

                    override fun onResult(t: ApiResult<Success<Any>, Error>) {
                        super.onResult(t)
                        when (t) {
                            is ApiResultSuccess -> {
                                _surveySourceStat.value =
                                    DataState.Success(data = t.value.data)

                            }

                            is ApiFailure -> {

                                _surveySourceStat.value = DataState.FullScreenError()

                            }

                        }
                    }

                })
        }

    }

    /**
     * Follows the same pattern for the timeline data. Its result lands in surveyStatsOverTime
     * regardless of how the other two detail calls end.
     */
    private fun getSurveyStatsOverTime(campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            surveyTimeLineUseCase(
                CampaignBaseParams(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId
                ), listener = object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {

                    override fun onResult(t: ApiResult<Success<Any>, Error>) {
                        super.onResult(t)
                        when (t) {
                            is ApiResultSuccess -> {
                                _surveyStatsOverTime.value =
                                    DataState.Success(data = t.value.data)

                            }

                            is ApiFailure -> {

                                // A failure here leaves the score and source streams as they are,
                                // so a screen can show some detail sections and an error in
                                // others.
                                _surveyStatsOverTime.value = DataState.FullScreenError()

                            }

                        }
                    }

                })
        }

    }
}
