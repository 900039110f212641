package com.zoho.ma.kmp.dashboard

import network.ApiResult

/**
 * Forwards the parameter unchanged and returns the ApiResult without mapping or checks.
 */
internal suspend fun revenueApiCall(
    repository: DashboardRepository,
    parameter: BaseDashboardParameter,
): ApiResult = repository.dashboardApi.getDashboardRevenue(parameter)
