/*
 * Writes the outcome of a sessions by device request into the view model's sessionsByDevice and
 * resumes the suspended caller with it. On success the shared WebsiteAnalyticsBaseModel must be a
 * SessionByDeviceModel, and the first fullTrackingReports entry supplies the device metrics; on
 * failure getError gets the error together with a SessionsByDeviceErrorState.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel
import com.zoho.ma.kmp.websiteanalytics.datamodel.SessionByDeviceComputeMetric
import com.zoho.ma.kmp.websiteanalytics.datamodel.SessionByDeviceModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SessionsByDeviceHandler(
    private val continuation: Continuation<DataState<List<SessionByDeviceComputeMetric>>>,
    private val viewModel: WebsiteAnalyticsViewModel
) : OnCompleteHandler<WebsiteAnalyticsBaseModel> {

    override suspend fun onComplete(result: ApiResult<WebsiteAnalyticsBaseModel, ZMAError>) {
        with(viewModel) {
            when (result) {
                is ApiResultSuccess -> {
                    if (result.value is SessionByDeviceModel) {
                        with(result.value as SessionByDeviceModel) {
                            val fullTrackingReport = fullTrackingReports?.getOrNull(0)
                            if (fullTrackingReport != null) {
                                // A null computeMetrics becomes an empty list, so a report with no
                                // device data is still a Success.
                                sessionsByDevice = DataState.Success(
                                    fullTrackingReport.computeMetrics ?: mutableListOf()
                                )
                            }
                        }
                    }
                }

                is ApiFailure -> sessionsByDevice = getError(
                    result.value, SessionsByDeviceErrorState(result.value)
                )
            }

            // When the model type differs or no report entry exists, sessionsByDevice is not
            // reassigned and its earlier value is resumed.
            continuation.resume(sessionsByDevice)
        }
    }
}
