/*
 * Fetches leads for an organisation by sending a caller-built JSON body through
 * networkService.putV2 to the org's lead endpoint, with the workspace passed in a header. The
 * reply is decoded into ContactsV3Response and returned wrapped in ApiResult.
 */
package com.zoho.ma.data.contacts

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.contacts.reponsemodel.ContactsV3Response
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject

class ContactsV3Api(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService,
) {

    companion object {
        private const val PATH_LEAD = "lead"
    }


    suspend fun getAllLeads(orgId: String, workspaceId: String, requestBody: JSONObject): ApiResult<Success<ContactsV3Response>, Error> {
        // For orgId "42" and a base URL ".../api", this gives ".../api/42/lead"; buildUpon adds no
        // query parameters here.
        val url = Uri.parse(
            "${baseUrlProvider.baseUrl}/$orgId/$PATH_LEAD"

        ).buildUpon()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.putV2(
            url = url.toString(),
            deserializer = ContactsV3Response.serializer(),
            body = requestBody.toString(),
            headers = headers
        )

    }
}
