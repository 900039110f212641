/*
 * Forwards the parameter to the repository's dashboard API for revenue data, returning an
 * ApiResult whose success type is star-projected.
 */
package com.zoho.ma.kmp.dashboard

import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError

internal suspend fun revenueApiCall(
    repository: DashboardRepository,
    parameter: BaseDashboardParameter,
): ApiResult<*, ZMAError> = repository.dashboardApi.getDashboardRevenue(parameter)
