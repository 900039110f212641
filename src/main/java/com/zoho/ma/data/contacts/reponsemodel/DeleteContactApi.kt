/*
 * Deletes one lead in either of two ways, both via putV2 with the workspace header. deleteContact
 * sends the id in a "lead_ids" array to the org's lead/bulkdelete endpoint.
 * deleteContactPermanently puts the id in a righttoforgotten path and sends an empty JSON object.
 * Each call decodes into its own response type.
 */
package com.zoho.ma.data.contacts.reponsemodel

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONArray
import org.json.JSONObject

class DeleteContactApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService,
) {

    suspend fun deleteContact(orgId: String, workspaceId: String, leadId: String?): ApiResult<Success<DeleteContactResponse>, Error> {
        val url = Uri.parse(
            "${baseUrlProvider.baseUrl}/$orgId/lead/bulkdelete"
        ).buildUpon()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)



        val jsonObject = JSONObject()
        // A single id is wrapped in a one-element array; leadId "123" yields {"lead_ids":["123"]}.
        jsonObject.put("lead_ids", JSONArray().apply {
            put(leadId)
        })

        return networkService.putV2(
            url = url.toString(),
            deserializer = DeleteContactResponse.serializer(),
            body = jsonObject.toString(),
            headers = headers
        )

    }

    suspend fun deleteContactPermanently(orgId: String, workspaceId: String, leadId: String?): ApiResult<Success<RightToForgottenResponse>, Error> {
        // For orgId "7" and leadId "9" this builds base/7/leaddetailview/9/righttoforgotten;
        // StringBuilder appends a null leadId as the text "null".
        val url = StringBuilder().append(baseUrlProvider.baseUrl).append('/').append(orgId).append("/leaddetailview/").append(leadId).append("/righttoforgotten").toString()


        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        val urlParse = Uri.parse(url).buildUpon()

        // The body carries no fields and serializes to {}.
        val requestBody = JSONObject().apply { }


        return networkService.putV2(
            url = urlParse.toString(),
            deserializer = RightToForgottenResponse.serializer(),
            body = requestBody.toString(),
            headers = headers
        )

    }
}
