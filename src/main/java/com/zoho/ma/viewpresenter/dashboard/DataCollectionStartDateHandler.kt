/*
 * Handles the result of the dashboard's request for the organisation's data-collection start date
 * and updates the shared DashboardViewModel. When a start date is present, it builds the date
 * durations from that date in the saved time zone. It then restores the saved dashboard date
 * filter, or defaults to the first duration, and publishes Success. Only after that does it start
 * the overall-stats load and the email, SMS and e-commerce campaign loads. A null start date or an
 * API failure sets fullscreenError and an error state instead, and none of those loads are
 * started.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.common.DateDurationHelper
import com.zoho.ma.kmp.dashboard.datamodel.OrgDataCollection
import com.zoho.ma.ktextensions.printError
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.util.SharedPreferenceHelper
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.DatePickerData
import com.zoho.ma.viewpresenter.NoReportGeneratedErrorWithRetry
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class DataCollectionStartDateHandler(private val viewModel: DashboardViewModel) : GlobalOnCompleteHandler<OrgDataCollection>() {

    override suspend fun onComplete(result: ApiResult<OrgDataCollection, ZMAError>) {
        super.onComplete(result)
        with(viewModel) {
            when (result) {
                is ApiResultSuccess -> {
                    val startdate = result.value.startDate
                    // A success without a start date is treated as "no report generated".
                    // Returning from with skips the duration setup and every follow-up load, so
                    // nothing tries to run against a missing date.
                    if (startdate == null) {
                        val state = (NoReportGeneratedErrorWithRetry<String>(null)).also {
                            LogHelper.write(LogType.ERROR,"Dashboard: getDataCollectionStartDate - startDate is null")
                            fullscreenError = it.toEmptyStateData()
                        }
                        dataCollectionStartDate.value = state
                        return@with
                    }
                    // dateDurationData must be filled before the next statement, which reads its
                    // first entry as the default filter when none is saved. An empty durations
                    // list would throw there.
                    dateDurationData = DateDurationHelper.getDateDurations(startdate, null,
                        SharedPreferenceHelper.getString("time_zone"))
                    datePickerData.value = SharedPreferenceHelper.getDatePickerData("dasboard_date_filter","") ?: DatePickerData(
                        dateDurationData[0].duration.name
                    )
                    // Success is published only after the durations and the date filter are set,
                    // so the campaign loads started below can rely on them.
                    dataCollectionStartDate.value = DataState.Success(startdate)
                    getOverAllStats()
                    initiateEmailCampaign()
                    initiateSMSCampaign()
                    initiateEcommerceCampaign()
                }

                is ApiFailure -> {
                    LogHelper.write(LogType.ERROR,"Dashboard: getDataCollectionStartDate - API error: ${result.value.printError()}")
                    val state = result.value.toDataState<String>().also {
                        // Only a FullScreenError state produces empty-state data. Any other
                        // failure state sets fullscreenError to null, which clears an earlier
                        // full-screen error.
                        fullscreenError = (it as? DataState.FullScreenError<*>)?.toEmptyStateData()
                    }
                    dataCollectionStartDate.value = state
                }
            }
        }
    }
}
