/*
 * Fetches the recipients of one journey by sending a PUT with a JSON body and a workspace header,
 * and decodes the reply as ContactContainerRecipientResponse. No query parameters are added to the
 * URL, so paging and state filters travel only in the body.
 */
package com.zoho.ma.data.report

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject

class JourneyAssociatedRecipientApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {

    companion object {
        const val JOURNEYS = "journeys"
        const val LEADS = "leads"

        /**
         * Lead-state codes are kept as numeric strings, so JourneyAssociatedRecipientUseCase can
         * turn them into the integer lead_state with toInt().
         */
        const val ENTERED = "1"
        const val COMPLETE = "3"
        const val GOAL_ACHIEVED = "5"
        const val RE_ENROLLED = "7"
    }

    suspend fun getRecipients(
        journeyId: String,
        zuid: String,
        workspaceId: String,
        body: JSONObject,
    ): ApiResult<Success<ContactContainerRecipientResponse>, Error> {
        val path = "${baseUrlProvider.getBaseUrl()}/$zuid/$JOURNEYS/$journeyId/$LEADS"

        val uri = Uri.parse(path)
        // The workspace is chosen by this header, not by a path segment.
        val header = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.putV2(
            url = uri.buildUpon().toString(),
            deserializer = ContactContainerRecipientResponse.serializer(),
            body = body.toString(),
            headers = header
        )
    }
}
