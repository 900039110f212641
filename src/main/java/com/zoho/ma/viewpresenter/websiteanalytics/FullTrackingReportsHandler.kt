/*
 * Turns the response of a full tracking report request into the view model's trackingReport state
 * and resumes the suspended caller with that state. On success only the first entry of
 * fullTrackingReports is used, and its users, known and anonymous values are packed into a
 * PlannerHeaderContainer. On failure the error and a FullTrackingReportsErrorState factory are
 * handed to the view model's getError.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.FullTrackingReportModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FullTrackingReportsHandler(
    private val continuation: Continuation<DataState<PlannerHeaderContainer>>,
    private val viewModel: WebsiteAnalyticsViewModel
) : OnCompleteHandler<WebsiteAnalyticsBaseModel> {

    override suspend fun onComplete(result: ApiResult<WebsiteAnalyticsBaseModel, ZMAError>) {
        with(viewModel) {
            when (result) {
                is ApiResultSuccess -> {
                    // If result.value is some other WebsiteAnalyticsBaseModel, trackingReport keeps
                    // whatever value it already had, and that earlier value is resumed.
                    if (result.value is FullTrackingReportModel) {
                        with(result.value as FullTrackingReportModel) {
                            // getOrNull(0) returns null for both a null list and an empty one, so
                            // neither throws; in both cases trackingReport is left unchanged.
                            val fullTrackingReport = fullTrackingReports?.getOrNull(0)
                            if (fullTrackingReport != null) {
                                trackingReport = DataState.Success(
                                    PlannerHeaderContainer(
                                        fullTrackingReport.users,
                                        fullTrackingReport.known,
                                        fullTrackingReport.anonymous
                                    )
                                )
                            }
                        }
                    }
                }

                is ApiFailure -> with(result) {
                    // The factory is passed without being called, since
                    // FullTrackingReportsErrorState is a Function0 whose invoke builds the state.
                    trackingReport = getError(value, FullTrackingReportsErrorState(value))
                }
            }

            continuation.resume(trackingReport)
        }
    }
}
