/*
 * Fetches the contacts behind one SMS campaign report. It issues a PUT to a path built from the
 * zuid, the campaign and the report segment, with the workspace in a header, and decodes the reply
 * as SmsAssociatedRecipientsResponse.
 */
package com.zoho.ma.data.report

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject

class SMSAssociationRecipientsApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {

    companion object {
        /**
         * SMS_REPORTS is the fixed segment in getRecipients; the other constants fit the reportId
         * slot at the end of the path.
         */
        const val SMS_REPORTS = "smsreports"
        const val DELIVERED_CONTACTS = "deliveredcontacts"
        const val SENT_CONTACTS = "sentcontacts"
        const val CLICKED_CONTACTS = "clickedcontacts"
        const val UNSUBSCRIBED_CONTACTS = "unsubscribed"
        const val HARD_BOUNCE = "hard_bounce"
        const val SOFT_BOUNCE = "soft_bounce"
    }

    suspend fun getRecipients(
        reportId: String,
        campaignId: String,
        zuid: String,
        workspaceId: String,
        body: JSONObject,
    ): ApiResult<Success<SmsAssociatedRecipientsResponse>, Error> {
        // For example, zuid "z", campaignId "c" and reportId SENT_CONTACTS give
        // <base>/z/smsreports/c/sentcontacts.
        val path = "${baseUrlProvider.getBaseUrl()}/$zuid/$SMS_REPORTS/$campaignId/$reportId"

        val uri = Uri.parse(path)
        val header = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.putV2(
            url = uri.buildUpon().toString(),
            deserializer = SmsAssociatedRecipientsResponse.serializer(),
            body = body.toString(),
            headers = header
        )
    }
}
