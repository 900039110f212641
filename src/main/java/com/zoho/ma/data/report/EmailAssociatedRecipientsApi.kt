/*
 * Fetches the recipients of a campaign's email report with a PUT request and decodes the reply as
 * EmailAssociatedRecipientsResponse. getRecipients joins the base URL, portal id, report segment
 * and campaign id into the URL. It sends the workspace id in the X-CAMPAIGNS-WORKSPACE header and
 * passes the JSON body as a string to putV2.
 */
package com.zoho.ma.data.report

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject

class EmailAssociatedRecipientsApi(
    private val baseUrlProvider: BaseUrlProvider, private val networkService: NetworkService
) {

    companion object {
        private const val EMAIL_REPORT = "campaignreports"
        const val UN_OPEN = "unopen"
        const val CLICKED = "click"
        const val OPEN = "open"
        const val SENT = "sent"
        const val AUTO_REPLY = "autoreply"
        const val SOFT_BOUNCE = "softbounce"
        const val HARD_BOUNCE = "hardbounce"
        const val DELIVERED = "delivered"
        const val UN_SUBSCRIBED = "unsubscribed"
        const val REPLIED = "uniquereply"
    }

    suspend fun getRecipients(
        emailActivityType: String, campaignId: String, portalId: String,
        workspaceId: String, body: JSONObject
    ): ApiResult<Success<EmailAssociatedRecipientsResponse>, Error> {

        val urlBuilder = StringBuilder()

        urlBuilder.append(baseUrlProvider.baseUrl).append('/').append(portalId).append("/" + "$EMAIL_REPORT/")
        val uri = Uri.parse(urlBuilder.append(campaignId).append("/recipients").toString())
        // No query parameters are added, so the builder's string equals the parsed URL.
        val uriBuilder: Uri.Builder = uri.buildUpon()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            uriBuilder.toString(),
            EmailAssociatedRecipientsResponse.serializer(),
            body.toString(),
            headers
        )
    }
}
