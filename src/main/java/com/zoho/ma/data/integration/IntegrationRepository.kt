/*
 * Passes WhatsApp account lookups straight to IntegrationApi and returns its ApiResult unchanged,
 * with no caching, retries or mapping.
 */
package com.zoho.ma.data.integration

import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class IntegrationRepository(
    private val integrationApi: IntegrationApi,
) {

    suspend fun getWhatsappIntegrationAccounts(zuid: String, currentWorkspaceId: String): ApiResult<Success<Any>, Error> = integrationApi.getWhatsappIntegrationAccounts(zuid, currentWorkspaceId)
}
