/*
 * Converts a completed visitors request into the view model's newVsReturningVisitors state and
 * resumes the suspended caller with it. The response is typed as the shared
 * WebsiteAnalyticsBaseModel, so it is used only when it is a NewAndReturningVisitorModel, and the
 * first fullTrackingReports entry then supplies newUsers and returningUsers.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.NewAndReturningVisitorModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class NewVsReturningVisitorsHandler(
    private val continuation: Continuation<DataState<NewVsReturningModelItem>>,
    private val viewModel: WebsiteAnalyticsViewModel
) : OnCompleteHandler<WebsiteAnalyticsBaseModel> {

    override suspend fun onComplete(result: ApiResult<WebsiteAnalyticsBaseModel, ZMAError>) {
        with(viewModel) {
            when (result) {
                is ApiResultSuccess -> {
                    if (result.value is NewAndReturningVisitorModel) {
                        with(result.value as NewAndReturningVisitorModel) {
                            // If the value is another model type, or the list is null or empty,
                            // nothing is assigned and the state already held is resumed.
                            val fullTrackingReport = fullTrackingReports?.getOrNull(0)
                            if (fullTrackingReport != null) {
                                newVsReturningVisitors = DataState.Success(
                                    NewVsReturningModelItem(
                                        fullTrackingReport.newUsers,
                                        fullTrackingReport.returningUsers
                                    )
                                )
                            }
                        }
                    }
                }

                is ApiFailure -> with(result) {
                    // getError receives both the raw error and the factory that builds this view's
                    // error state.
                    newVsReturningVisitors = getError(value, NewVsReturningVisitorsErrorState(value))
                }
            }

            continuation.resume(newVsReturningVisitors)
        }
    }
}
