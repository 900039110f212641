/*
 * Builds the WhatsApp accounts URL from the base URL, a zuid and fixed path segments, adds the
 * workspace header, and hands both to networkService.getV2 with the IntegrationAccountResponse
 * deserializer.
 */
package com.zoho.ma.data.integration

import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService

class IntegrationApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService,
) {

    companion object {
        private const val ACCOUNTS = "accounts"
        private const val INTEGRATIONS = "integrations"
        private const val WHATSAPP = "whatsapp"
    }

    suspend fun getWhatsappIntegrationAccounts(
        zuid: String,
        currentWorkspaceId: String
    ): ApiResult<Success<Any>, Error> {
        // For zuid 42 this yields <baseUrl>/42/integrations/whatsapp/accounts.
        val url = "${baseUrlProvider.baseUrl}/$zuid/$INTEGRATIONS/$WHATSAPP/$ACCOUNTS"
        // The workspace id travels only as a header, never in the path.
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to currentWorkspaceId)
        return networkService.getV2<IntegrationAccountResponse>(
            url = url,
            deserializer = IntegrationAccountResponse.serializer(),
            headers = headers,
        )
    }
}
