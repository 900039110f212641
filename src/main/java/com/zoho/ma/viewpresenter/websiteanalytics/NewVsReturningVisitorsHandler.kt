package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.NewAndReturningVisitorModel
import com.zoho.ma.viewpresenter.DataState
import f7.a_2
import f7.b_2
import f7.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class NewVsReturningVisitorsHandler(
    private val continuation: Continuation<DataState<NewVsReturningModelItem>>,
    private val viewModel: WebsiteAnalyticsViewModel
) : OnCompleteHandler<WebsiteAnalyticsBaseModel> {

    override suspend fun onComplete(result: c_2<WebsiteAnalyticsBaseModel, ZMAError>) {
        with(viewModel) {
            when (result) {
                is b_2 -> {
                    // Any other model type leaves newVsReturningVisitors as it was, and that
                    // earlier value is what gets resumed.
                    if (result.a is NewAndReturningVisitorModel) {
                        with(result.a as NewAndReturningVisitorModel) {
                            // Only the first entry is used. An empty or null list gives null here
                            // and skips the assignment, so no exception is thrown.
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

                is a_2 -> with(result) {
                    newVsReturningVisitors = getError(a, NewVsReturningVisitorsErrorState(a))
                }
            }

            // Resumes on every path. A second onComplete on the same handler would resume the
            // continuation twice, which is not allowed.
            continuation.resume(newVsReturningVisitors)
        }
    }
}
