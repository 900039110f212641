package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.SessionByDeviceComputeMetric
import com.zoho.ma.kmp.websiteanalytics.datamodel.SessionByDeviceModel
import com.zoho.ma.viewpresenter.DataState
import f7.a_2
import f7.b_2
import f7.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SessionsByDeviceHandler(
    private val continuation: Continuation<DataState<List<SessionByDeviceComputeMetric>>>,
    private val viewModel: WebsiteAnalyticsViewModel
) : OnCompleteHandler<WebsiteAnalyticsBaseModel> {

    override suspend fun onComplete(result: c_2<WebsiteAnalyticsBaseModel, ZMAError>) {
        with(viewModel) {
            when (result) {
                is b_2 -> {
                    // Another model type leaves sessionsByDevice unchanged, and its previous value
                    // is resumed.
                    if (result.a is SessionByDeviceModel) {
                        with(result.a as SessionByDeviceModel) {
                            val fullTrackingReport = fullTrackingReports?.getOrNull(0)
                            if (fullTrackingReport != null) {
                                // Null computeMetrics become an empty-list Success. A null or
                                // empty report list instead skips the assignment entirely, keeping
                                // the earlier state.
                                sessionsByDevice = DataState.Success(
                                    fullTrackingReport.computeMetrics ?: mutableListOf()
                                )
                            }
                        }
                    }
                }

                is a_2 -> sessionsByDevice = getError(
                    result.a, SessionsByDeviceErrorState(result.a)
                )
            }

            // Resumes once per handler, on both branches.
            continuation.resume(sessionsByDevice)
        }
    }
}
