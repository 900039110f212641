/*
 * Fills the four overall stat cards on DashboardViewModel from the overall stats response. A zero
 * count in the first qualification stage gives the overall screen a retryable no-report error
 * instead. Otherwise, counts and revenue text are taken by position from the first three revenue
 * stages and written into the cards. Failures go to isOverallScreenError.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.component.compose.LabelledStatDetail
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.kmp.dashboard.datamodel.OverallStats
import com.zoho.ma.ktextensions.toNonNullInt
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedErrorWithRetry

/**
 * @Purpose
 * Used to handle the response of Overall stats.
 *
 * */
class DashboardQualificationHandler(private val model: DashboardViewModel) :
    GlobalOnCompleteHandler<OverallStats>() {
    override suspend fun onComplete(result: ApiResult<OverallStats, ZMAError>) {
        super.onComplete(result)
        model.apply {
            when (result) {
                is ApiResultSuccess -> {
                    val resultData = result.value
                    val qualified =
                        resultData.qualification.leadStages.getOrNull(0)?.leadsCount.toNonNullInt()
                            .toString()
                    // The check compares the string form, so it matches whenever the count
                    // converts to 0. The return leaves onComplete at once, so the cards keep their
                    // previous state and isOverallCompleted below is not called.
                    if (qualified == "0") {
                        isOverallScreenError.value = NoReportGeneratedErrorWithRetry(null)
                        return
                    }

                    val qualifyPlaceholder = ""
                    // getOrNull lets a response with fewer revenue stages fall back to
                    // qualifyPlaceholder instead of throwing an index error.
                    val contactedCount = resultData.revenue.leadStages.getOrNull(0)?.leadsCount?.toString() ?: qualifyPlaceholder
                    val contactedUnitPrice =resultData.revenue.leadStages.getOrNull(1)?.revenue ?: qualifyPlaceholder
                    // Card order is fixed: 0 is the qualified count, 1 the stage-1 revenue, 2 the
                    // stage-0 count, and 3 the stage-2 revenue. overallStatCardState needs at
                    // least four entries, each a LabelledStatDetail, or the casts below throw.
                    // Revenue strings swap spaces for non-breaking spaces so a value such as "1
                    // 200" cannot wrap inside the card.
                    val opportunityUnitPrice =resultData.revenue.leadStages.getOrNull(2)?.revenue ?: qualifyPlaceholder

                    (overallStatCardState[0] as LabelledStatDetail).statTextDetail.value =
                        DataState.Success(
                            TextDetails(
                                text = qualified)
                        )
                    (overallStatCardState[1] as LabelledStatDetail).statTextDetail.value =
                        DataState.Success(
                            TextDetails(
                                text = contactedUnitPrice.replace(" ", "\u00A0")
                            )
                        )
                    (overallStatCardState[2] as LabelledStatDetail).statTextDetail.value =
                        DataState.Success(
                            TextDetails(
                                text = contactedCount)
                        )
                    (overallStatCardState[3] as LabelledStatDetail).statTextDetail.value =
                        DataState.Success(
                            TextDetails(
                                text = opportunityUnitPrice.replace(" ", "\u00A0")
                            )
                        )
                }

                is ApiFailure -> {
                    isOverallScreenError.value = result.value.toDataState<Any>()
                }
            }
        }
        model.isOverallCompleted()
    }


}
