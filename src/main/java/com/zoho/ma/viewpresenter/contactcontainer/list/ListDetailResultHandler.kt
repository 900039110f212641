/*
 * Handles the list detail result and, on the first useful success, starts the follow-up report
 * requests. For a positive lead count, the zone suffix is stripped from the creation timestamp and
 * the result is turned into date durations in the stored time zone. The ENTIRE_DURATION start and
 * end dates then feed the growth, source, stats, usage and group report calls, which a view model
 * flag limits to one round. A zero count shows a non-retryable no-reports screen, and each failure
 * type maps to its own view state error.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.list.responsemodel.GetListDetailResponse
import com.zoho.ma.kmp.common.DateDurationHelper
import com.zoho.ma.kmp.common.dateduration.DateDuration
import com.zoho.ma.util.SharedPreferenceHelper
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError
import java.util.regex.Pattern
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class ListDetailResultHandler(private val viewModel: ListDetailViewModel, private val listId: String, private val requestType: RequestType) :
    GlobalOnCompleteHandler<ApiResult<*, *>>() {
    override fun onResult(result: ApiResult<*, *>) {
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                val response = result.value as Success<GetListDetailResponse>
                val leadCount = response.data.mailingListDetail.leadCount.toInt()
                // Zero or negative counts skip the follow-up calls and show the awaiting-data
                // screen instead.
                if (leadCount > 0) {
                    val createdTimeISO = response.data.mailingListDetail.createdTimeISO
                    // Strip the trailing zone designator or offset from the ISO timestamp
                    val pattern = Pattern.compile("(Z|[+-]\\d{2}:?\\d{2})$")
                    // The pattern is anchored at the end and its colon is optional, so a suffix
                    // such as Z, +05:30 or -0800 is removed while the time itself stays.
                    val matcher = pattern.matcher(createdTimeISO)
                    val resultString = matcher.replaceAll("")

                    // Any exception from the helper yields an empty list, so find returns null and
                    // both dates fall back to empty strings, which are still passed to the report
                    // calls.
                    val durationsList = runCatching {
                        DateDurationHelper.getDateDurations(resultString, null, SharedPreferenceHelper.getString("time_zone"))
                    }.getOrDefault(ArrayList())

                    val entireDurationItem = durationsList.find { it.duration == DateDuration.ENTIRE_DURATION }
                    val startDate = entireDurationItem?.startDate ?: ""
                    val endDate = entireDurationItem?.endDate ?: ""

                    // The flag is set before the calls and checked on each success, so later list
                    // detail results do not repeat the report requests while it stays true.
                    if (!viewModel.isLeadsGrowthCalledFromListDetailResponse) {
                        viewModel.isLeadsGrowthCalledFromListDetailResponse = true
                        // Leads growth always goes to the network, while the other four calls use
                        // the request type this handler was built with.
                        viewModel.getLeadsGrowth(listId, startDate, endDate, RequestType.NETWORK_ONLY)
                        viewModel.getLeadsBySource(listId, requestType, startDate, endDate)
                        viewModel.getLeadsStats(listId, requestType, startDate, endDate)
                        viewModel.getUsageStats(listId, requestType, startDate, endDate)
                        viewModel.getGroupReports(listId, requestType, startDate, endDate)
                    }
                    viewModel.listDetailLiveData.value = DataState.Success(response.data.mailingListDetail)
                } else {
                    viewModel.listDetailLiveData.value = DataState.FullScreenError(R.string.awaiting_sufficient_data_for_report_generation_check_back_later, title = R.string.stats_no_reports_generated_yet, isRetryRequired = false, icon = R.drawable.no_report_generated_24)
                }
            }

            is ApiFailure -> {
                val apiFailure = result.value as Error
                when (apiFailure) {
                    is NoNetworkError -> viewModel.listDetailLiveData.value = NoNetworkStateError()
                    is TimeoutError -> viewModel.listDetailLiveData.value = TimeoutStateError()
                    is NoModulePermissionError -> viewModel.listDetailLiveData.value = NoPrivilegeError()
                    is ServerError -> viewModel.listDetailLiveData.value = ServerStateError()
                    is RecordDeletedError -> viewModel.listDetailLiveData.value = com.zoho.ma.viewpresenter.RecordDeletedError(arrayOf(R.string.module_lists))
                    else -> viewModel.listDetailLiveData.value = ServerStateError()
                }
            }
        }
    }
}
