package com.zoho.ma.data.contacts.reponsemodel

import android.net.Uri
import com.zoho.displayfields.DisplayFieldsUtil
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONArray
import org.json.JSONObject

/**
 * Two removal paths for a single lead. Both are PUT requests scoped by the X-CAMPAIGNS-WORKSPACE
 * header.
 */
class DeleteContactApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService,
) {

    suspend fun deleteContact(orgId: String, workspaceId: String, leadId: String?): ApiResult<Success<DeleteContactResponse>, Error> {
        val url = Uri.parse(
            "${baseUrlProvider.baseUrl}/$orgId/lead/bulkdelete"
        ).buildUpon()

        val headers = DisplayFieldsUtil.createSingleEntryMap("X-CAMPAIGNS-WORKSPACE", workspaceId)



        val jsonObject = JSONObject()
        // The bulk endpoint expects a lead_ids array, so this sends a one-element list, e.g.
        // {"lead_ids":["42"]}.
        jsonObject.put("lead_ids", JSONArray().apply {
            put(leadId)
        })

        return networkService.putV2(
            url = url.toString(),
            responseDeserializer = DeleteContactResponse.serializer(),
            requestBody = jsonObject.toString(),
            headers = headers
        )

    }

    suspend fun deleteContactPermanently(orgId: String, workspaceId: String, leadId: String?): ApiResult<Success<RightToForgottenResponse>, Error> {
        // Here the lead id goes into the path, just before /righttoforgotten, rather than into the
        // body.
        val url = DisplayFieldsUtil.appendBaseUrlPath(
            baseUrlProvider, StringBuilder(), '/',
            orgId,
            "/leaddetailview/"
        ).append(leadId).append("/righttoforgotten").toString()


        val headers = DisplayFieldsUtil.createSingleEntryMap("X-CAMPAIGNS-WORKSPACE", workspaceId)
        val urlParse = Uri.parse(url).buildUpon()

        // The endpoint still gets a body: an empty JSON object, serialized as {}.
        val requestBody = JSONObject().apply { }


        return networkService.putV2(
            url = urlParse.toString(),
            responseDeserializer = RightToForgottenResponse.serializer(),
            requestBody = requestBody.toString(),
            headers = headers
        )

    }
}
