package com.zoho.ma.data.integration

import apiresult.ApiResult

class IntegrationRepository(
    private val integrationApi: IntegrationApi,
) {

    /**
     * Passes the call straight to the API and returns its result unchanged.
     */
    suspend fun getWhatsappIntegrationAccounts(zuid: String, currentWorkspaceId: String): ApiResult = integrationApi.getWhatsappIntegrationAccounts(zuid, currentWorkspaceId)
}
