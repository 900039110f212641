/*
 * Sends a PUT request that sets the subscription type of a single lead. It builds a JSON body and
 * a workspace header, then returns the network layer's result typed with
 * ChangeSubscriptionResponse.
 */
package com.zoho.ma.data.subscription

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONArray
import org.json.JSONObject

class ChangeContactSubscriptionTypeApi(private val baseUrlProvider: BaseUrlProvider, private val networkService: NetworkService) {

    suspend fun changeSubscriptionType(portalId: String, workspaceId: String, leadId: String, subscriptionType: Int): ApiResult<Success<ChangeSubscriptionResponse>, Error> {
        val url = "${baseUrlProvider.baseUrl}/$portalId/leaddetailview/subscriptiontype"

        // The workspace travels in a header, while the URL path carries only portalId.
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        val uriBuilder = Uri.parse(url).buildUpon()
        val jsonObject = JSONObject().apply {
            put("subscription_type", subscriptionType)
            // lead_ids is sent as an array holding just the one leadId, for example
            // {"subscription_type":1,"lead_ids":["123"]}.
            put("lead_ids",
                JSONArray()
                    .apply {
                        put(leadId)
                    })
        }
        // The body goes out as a JSON string, and the serializer tells putV2 how to decode the
        // reply.
        return networkService.putV2(
            uriBuilder.toString(),
            ChangeSubscriptionResponse.serializer(),
            jsonObject.toString(),
            headers
        )
    }
}
