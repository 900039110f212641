/*
 * Fetches planner data from a remote API, converts each response into domain models and delivers
 * the outcome through a caller-supplied completion handler rather than a return value. Each
 * suspend method makes a single call on the injected PlannerApi, then either passes the result
 * through transformResult with a conversion lambda or, for the two planner-list endpoints, unwraps
 * success and failure itself. The only state is one converter instance, created per repository and
 * reused by every method. The methods must be called from a coroutine, and on each shown branch
 * the list methods call the handler exactly once.
 */
package com.zoho.ma.kmp.planner

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.NoDataError
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.ktextensions.transformResult
import com.zoho.ma.kmp.planner.datamodel.Budget
import com.zoho.ma.kmp.planner.datamodel.BudgetExpenseDistribution
import com.zoho.ma.kmp.planner.datamodel.ConsolidatedActivityStatus
import com.zoho.ma.kmp.planner.datamodel.HomeCurrencyDetail
import com.zoho.ma.kmp.planner.datamodel.PlannerActivities
import com.zoho.ma.kmp.planner.datamodel.PlannerChannelWiseROIReport
import com.zoho.ma.kmp.planner.datamodel.PlannerConversionFunnelReport
import com.zoho.ma.kmp.planner.datamodel.PlannerDetail
import com.zoho.ma.kmp.planner.datamodel.PlannerList
import com.zoho.ma.kmp.planner.datamodel.PlannerLocationStatsReport
import com.zoho.ma.kmp.planner.datamodel.PlannerReportAnalytics
import com.zoho.ma.kmp.planner.datamodel.PlannerStatusList
import com.zoho.ma.kmp.planner.datamodel.PlannerType
import com.zoho.ma.kmp.planner.datamodel.PlannerWebsiteVisitsReport
import com.zoho.ma.kmp.planner.datamodel.RevenueAndDealsStats

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess

class PlannerRepository(
    private val plannerApi: PlannerApi
) {

    /**
     * Every method shares this converter, and each relies on its get resolving to a different
     * conversion for the response type passed in.
     */
    private val plannerDataModelConverter = PlannerDataModelConverter()

    suspend fun getAllPlannerStatus(parameter: BasePlannerParameter, handler: OnCompleteHandler<List<PlannerStatusList>>) {
        val apiResult = plannerApi.getAllPlannerStatus(parameter)
        // The lambda receives only the successful response body. What reaches the handler on
        // failure is decided inside transformResult, not here.
        apiResult.transformResult(handler) { plannerDataModelConverter.get(it) }
    }

    suspend fun getBudgetDetail(parameter: BudgetPlannerParameter, handler: OnCompleteHandler<Budget>) {
        val apiResult = plannerApi.getExpenseDetail(parameter)
        // Only the nested budget is handed to the converter, and the enclosing response object is
        // discarded.
        apiResult.transformResult(handler) { plannerDataModelConverter.get(it.budget) }
    }

    suspend fun getBudgetDistribution(parameter: BudgetPlannerParameter, handler: OnCompleteHandler<BudgetExpenseDistribution>) {
        val apiResult = plannerApi.getExpenseDistribution(parameter)
        // This works like getBudgetDetail but uses the distribution endpoint. Here the converter
        // turns that budget into a BudgetExpenseDistribution.
        apiResult.transformResult(handler) { plannerDataModelConverter.get(it.budget) }
    }

    suspend fun getChannelWiseROIReort(parameter: BaseReportPlannerParameter, handler: OnCompleteHandler<PlannerChannelWiseROIReport>) {
        val apiResult = plannerApi.getChannelWiseROI(parameter)
        apiResult.transformResult(handler) { plannerDataModelConverter.get(it) }
    }

    suspend fun getConsolidatedActivityStatus(parameter: BaseReportPlannerParameter, handler: OnCompleteHandler<ConsolidatedActivityStatus>) {
        val apiResult = plannerApi.getConsolidatedStatus(parameter)
        apiResult.transformResult(handler) { plannerDataModelConverter.get(it) }
    }

    suspend fun getConversionFunnelReport(parameter: BaseReportPlannerParameter, handler: OnCompleteHandler<PlannerConversionFunnelReport>) {
        val apiResult = plannerApi.getConversionFunnelDetails(parameter)
        apiResult.transformResult(handler) { plannerDataModelConverter.get(it) }
    }

    suspend fun getHomeCurrency(parameter: HomeCurrencyParameter, handler: OnCompleteHandler<HomeCurrencyDetail>) {
        val apiResult = plannerApi.getHomeCurrencyDetail(parameter)
        apiResult.transformResult(handler) { plannerDataModelConverter.get(it) }
    }

    suspend fun getLocationStats(parameter: PlannerLocationStatsParameter, handler: OnCompleteHandler<PlannerLocationStatsReport>) {
        val apiResult = plannerApi.getLocationStats(parameter)
        apiResult.transformResult(handler) { plannerDataModelConverter.get(it) }
    }

    suspend fun getPlannerDetail(parameter: BasePlannerParameter, handler: OnCompleteHandler<PlannerDetail>) {
        val apiResult = plannerApi.getPlannerDetail(parameter)
        apiResult.transformResult(handler) { plannerDataModelConverter.get(it) }
    }

    suspend fun getPlannerList(parameter: PlannerListParameter, handler: OnCompleteHandler<List<PlannerList>>) {
        val result = plannerApi.getPlannerList(parameter);
        when (result) {
            is ApiResultSuccess -> {
                val item = result.value
                // The empty check is a string comparison, so it fires only for the exact text "0".
                // For example, fromIndex "0" with no planners yields a NoDataError failure.
                // fromIndex "20" with no planners yields a success holding the converted empty
                // result, so paging past the end is not reported as an error.
                if (parameter.fromIndex == "0" && item.planners.isEmpty()) {
                    val error = NoDataError()
                    // The error is sent as a failure even though the API call itself succeeded.
                    // Callers therefore treat an empty first page the same as a failed request.
                    handler.onComplete(ApiFailure(error))
                } else {
                    val data = plannerDataModelConverter.get(item)
                    handler.onComplete(ApiResultSuccess(data))
                }
            }

            is ApiFailure -> {
                // The error is taken out and wrapped in a new ApiFailure so it matches the
                // handler's List<PlannerList> result type.
                val error = result.value
                handler.onComplete(ApiFailure(error))
            }
        }
    }

    suspend fun getPlannerSearchList(parameter: PlannerListSearchParameter, handler: OnCompleteHandler<List<PlannerList>>) {
        val result = plannerApi.getPlannerSearchList(parameter)
        when (result) {
            is ApiResultSuccess -> {
                val item = result.value
                // This applies the same first-page rule as getPlannerList. A search that finds
                // nothing on the first page reports NoDataError, while an empty later page is
                // delivered as success.
                if (parameter.fromIndex == "0" && item.planners.isEmpty()) {
                    val error = NoDataError()
                    handler.onComplete(ApiFailure(error))
                } else {
                    val data = plannerDataModelConverter.get(item)
                    handler.onComplete(ApiResultSuccess(data))
                }
            }

            is ApiFailure -> {
                val error = result.value
                // The search failure is rewrapped for the handler in the same way as in
                // getPlannerList.
                handler.onComplete(ApiFailure(error))
            }
        }
    }

    /**
     * Unlike the other methods, this one takes a plain BaseParameter, so it needs no
     * planner-specific fields.
     */
    suspend fun getPlannerTypes(parameter: BaseParameter, handler: OnCompleteHandler<List<PlannerType>>) {
        val result = plannerApi.getPlannerTypes(parameter)
        result.transformResult(handler) { plannerDataModelConverter.get(it) }
    }

    suspend fun getWebisiteVisits(parameter: PlannerWebsiteVisitsParameter, handler: OnCompleteHandler<PlannerWebsiteVisitsReport>) {
        val result = plannerApi.getWebsiteVisits(parameter)
        // The website visits response is converted into a PlannerWebsiteVisitsReport before it
        // reaches the handler.
        result.transformResult(handler) { plannerDataModelConverter.get(it) }
    }

    suspend fun getReportAnalytics(parameter: BaseReportPlannerParameter, handler: OnCompleteHandler<PlannerReportAnalytics>) {
        val result = plannerApi.getReportAnalytics(parameter);
        result.transformResult(handler) { plannerDataModelConverter.get(it) }
    }

    suspend fun getRevenueAndDealsStats(parameter: BaseReportPlannerParameter, handler: OnCompleteHandler<RevenueAndDealsStats>) {
        val result = plannerApi.getRevenueAndDealsStats(parameter);
        result.transformResult(handler) { plannerDataModelConverter.get(it) }
    }

    suspend fun getPlanners(parameter: BasePlannerParameter, handler: OnCompleteHandler<PlannerActivities>) {
        val result = plannerApi.getPlanners(parameter);
        // The handler receives a PlannerActivities model converted from the getPlanners response.
        result.transformResult(handler) { plannerDataModelConverter.get(it) }
    }

}
