/*
 * Loads the e-commerce statistics of one campaign into four observable states for a detail screen.
 * A caller starts it through getEcommerceDetail, which fetches the summary stats first. The
 * outcome of that request decides whether three more requests run: one for conversion stats, one
 * for stats over time and one for product stats. Each request is launched in viewModelScope on the
 * IO dispatcher with the same portal, workspace and campaign parameters. Its callback writes a
 * DataState into its own private MutableLiveData, which is exposed read-only. The three follow-up
 * requests do not depend on each other, so their results can arrive in any order.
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
import com.zoho.ma.domain.campaignV3.model.ECommerceStatResponse
import com.zoho.ma.domain.campaignV3.usecase.CampaignBaseParams
import com.zoho.ma.domain.campaignV3.usecase.GetECommerceProductStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetECommerceStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetECommerceTimeLineUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetEcommerceConversionStatUseCase
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Takes one use case per LiveData stream. The application is only passed on to AndroidViewModel,
 * and resources appear here only as R ids inside the error states.
 */
class EcommerceDetailViewModel(
    private val eCommerceStatUseCase: GetECommerceStatUseCase,
    private val ecommerceConversionStatUseCase: GetEcommerceConversionStatUseCase,
    private val eCommerceTimeLineUseCase: GetECommerceTimeLineUseCase,
    private val eCommerceProductStatUseCase: GetECommerceProductStatUseCase,
    application: Application
) : AndroidViewModel(application) {
    /**
     * The backing fields hold Any-typed payloads, so observers must cast the data of a Success to
     * the model they expect. Only this summary stream can carry a NoPrivilegeError or
     * RecordDeletedError state.
     */
    private val _ecommerceStat = MutableLiveData<DataState<Any>>()
    private val _ecommerceConversionStat = MutableLiveData<DataState<Any>>()
    private val _ecommerceStatsOverTime = MutableLiveData<DataState<Any>>()
    private val _ecommerceProductStat = MutableLiveData<DataState<Any>>()


    /**
     * Exposed as LiveData so that only this view model can write. The streams start with no value,
     * and the three detail streams stay empty until the summary request finishes and starts them.
     */
    val ecommerceStat: LiveData<DataState<Any>>
        get() = _ecommerceStat

    val ecommerceConversionStat: LiveData<DataState<Any>>
        get() = _ecommerceConversionStat

    val ecommerceStatsOverTime: LiveData<DataState<Any>>
        get() = _ecommerceStatsOverTime

    val ecommerceProductStat: LiveData<DataState<Any>>
        get() = _ecommerceProductStat

    /**
     * This is the only public entry point. Calling it again repeats every request and overwrites
     * each stream with the newer result; nothing here cancels requests already in flight.
     */
    fun getEcommerceDetail(campaignId: String) {
        getEcommerceStat(campaignId)
    }

    /**
     * Fetches the summary stats and routes the outcome. On success it publishes the data and,
     * depending on visits, starts the detail loaders. On any failure it maps the error type to a
     * screen state and then starts the detail loaders anyway.
     */
    private fun getEcommerceStat(campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Globals.portalId and workspaceId are read when this coroutine runs, so the request
            // uses whatever portal and workspace are current at that moment.
            eCommerceStatUseCase.invoke(
                CampaignBaseParams(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId
                ), object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                    override fun onResult(result: ApiResult<Success<Any>, Error>) {
                        // The base handler's onResult runs first, before any state is written
                        // here.
                        super.onResult(result)
                        when (result) {
                            is ApiResultSuccess -> {
                                // Published before the visits check, so the summary appears even
                                // when no detail requests follow.
                                _ecommerceStat.value = DataState.Success(result.value.data)
                                // The detailed stats are only loaded when the campaign has visits
                                if ((result.value.data as ECommerceStatResponse).ecommerceStatsData.visits.toInt() != 0) {
                                    // The cast on the line above assumes the payload is an
                                    // ECommerceStatResponse and throws ClassCastException
                                    // otherwise. Example: with visits 0 the branch is skipped and
                                    // the three detail streams keep no value; with visits 12 all
                                    // three loaders start.
                                    getEcommerceConversionStat(campaignId)
                                    getEcommerceStatsOverTime(campaignId)
                                    getEcommerceProductStats(campaignId)
                                }
                            }
                            is ApiFailure -> {
                                val error = result.value
                                // Error subtypes are checked in order. Anything other than the
                                // four named kinds falls through to the generic server error.
                                when (error) {
                                    is NoModulePermissionError -> {
                                        _ecommerceStat.value = NoPrivilegeError()
                                    }
                                    is RecordDeletedError -> {
                                        // The view-layer RecordDeletedError is written fully
                                        // qualified because the data-layer class of the same name
                                        // is imported. It receives the email_campaign string id as
                                        // its argument.
                                        _ecommerceStat.value = com.zoho.ma.viewpresenter.RecordDeletedError(
                                            arrayOf(R.string.email_campaign)
                                        )
                                    }
                                    is NoNetworkError -> {
                                        // The network and timeout states differ in message, title
                                        // and icon, while all three full-screen states here ask
                                        // for a retry option.
                                        _ecommerceStat.value =
                                            DataState.FullScreenError(
                                                message = R.string.please_check_your_network_settings_and_try_again,
                                                title = R.string.error_connection_error,
                                                isRetryRequired = true
                                            )
                                    }
                                    is TimeoutError -> {
                                        _ecommerceStat.value =
                                            DataState.FullScreenError(
                                                message = R.string.error_error_occurred_please_retry_after_sometime,
                                                title = R.string.connection_time_out,
                                                isRetryRequired = true,
                                                icon = R.drawable.connection_24
                                            )
                                    }
                                    else -> {
                                        _ecommerceStat.value =
                                            DataState.FullScreenError(
                                                message = R.string.server_error,
                                                title = R.string.error_server_error,
                                                isRetryRequired = true
                                            )
                                    }
                                }
                                // Unlike the success path, a failed summary starts the detail
                                // requests with no visits check, so each detail stream still gets
                                // its own success or error.
                                getEcommerceConversionStat(campaignId)
                                getEcommerceStatsOverTime(campaignId)
                                getEcommerceProductStats(campaignId)
                            }
                        }
                    }
                }
            )
        }

    }

    /**
     * Fills the conversion stream. Like the other two detail loaders, it turns any failure into a
     * default FullScreenError without the per-type mapping the summary uses.
     */
    private fun getEcommerceConversionStat(campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            ecommerceConversionStatUseCase.invoke(
                CampaignBaseParams(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId
                ), object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                    override fun onResult(result: ApiResult<Success<Any>, Error>) {
                        super.onResult(result)
                        when (result) {
                            is ApiResultSuccess -> {
                                // Stores the raw payload unchanged; the observer decides its
                                // concrete type.
                                _ecommerceConversionStat.value = DataState.Success(result.value.data)
                            }
                            is ApiFailure -> {
                                _ecommerceConversionStat.value = DataState.FullScreenError()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Fills the over-time stream with the same parameters and handling as the conversion loader.
     * Its result is independent of the summary state already shown.
     */
    private fun getEcommerceStatsOverTime(campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            eCommerceTimeLineUseCase.invoke(
                CampaignBaseParams(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId
                ), object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                    override fun onResult(result: ApiResult<Success<Any>, Error>) {
                        super.onResult(result)
                        when (result) {
                            is ApiResultSuccess -> {
                                // Only _ecommerceStatsOverTime is written, so a result here never
                                // changes the other three streams.
                                _ecommerceStatsOverTime.value = DataState.Success(result.value.data)
                            }
                            is ApiFailure -> {
                                _ecommerceStatsOverTime.value = DataState.FullScreenError()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Fills the product stream. It writes only _ecommerceProductStat, so a failure here leaves the
     * summary and the other detail streams as they are.
     */
    private fun getEcommerceProductStats(campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            eCommerceProductStatUseCase.invoke(
                CampaignBaseParams(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId
                ), object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                    override fun onResult(result: ApiResult<Success<Any>, Error>) {
                        super.onResult(result)
                        when (result) {
                            is ApiResultSuccess -> {
                                _ecommerceProductStat.value = DataState.Success(result.value.data)
                            }
                            is ApiFailure -> {
                                // The default FullScreenError carries no message or title from
                                // this call, so whatever the error is, it shows the same way.
                                _ecommerceProductStat.value = DataState.FullScreenError()
                            }
                        }
                    }
                })
        }
    }
}
