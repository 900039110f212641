/*
 * Converts the contacts-by-source response into centre pie chart entries in contactBySource on
 * DashboardViewModel, then calls isOverallCompleted on the model whichever way the call ended.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.CenterPieChartDetail
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.dashboard.datamodel.LeadsBySource
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError

/**
 * @Purpose
 * Used to handle the response of Contact by source.
 *
 * */
class ContactBySourceHandler(private val model: DashboardViewModel) :
    GlobalOnCompleteHandler<LeadsBySource>() {
    override suspend fun onComplete(result: ApiResult<LeadsBySource, ZMAError>) {
        super.onComplete(result)
        model.apply {
            when (result) {
                is ApiResultSuccess -> {
                    contactBySource.value =
                        DataState.Success(result.value.sources.map {
                            // One slice per source, in the response's order, labelled with the
                            // source name and sized by its leadsCount; an empty sources list still
                            // yields a Success with no slices.
                            CenterPieChartDetail(
                                TextDetails(text = it.sourceName), it.leadsCount.toDouble()
                            )
                        })
                }

                is ApiFailure -> {
                    // The error carried by the failure is not inspected; every failure shows the
                    // same no-report state.
                    contactBySource.value = NoReportGeneratedError(null)
                }
            }
        }
        model.isOverallCompleted()
    }

}
