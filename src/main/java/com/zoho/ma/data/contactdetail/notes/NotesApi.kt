/*
 * Fetches the notes of one lead: getNotes builds the request URL from the base URL and the portal
 * and lead IDs, sends the workspace ID as a header, and passes the network service the
 * LeadNoteResponse serializer for the body.
 */
package com.zoho.ma.data.contactdetail.notes

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.Error

class NotesApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService,
) {

    companion object {
        private const val PATH_ASSO_LIST = "lead"
    }

    suspend fun getNotes(
        portalId: String,
        workspaceId: String,
        leadId: String,
    ): ApiResult<Success<LeadNoteResponse>, Error> {
        // For base B, portal P and lead L this yields B/P/lead/L/note, with each part appended as
        // given and not URL-encoded.
        val uriString = StringBuilder().apply {
            this.append(baseUrlProvider.baseUrl).append('/').append(portalId).append("/$PATH_ASSO_LIST/")
        }.append(leadId)
            .append("/note")
            .toString()

        val uri = Uri.parse(uriString)

        // The workspace travels in a request header, not in the URL path.
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        // buildUpon().toString() turns the parsed Uri back into a string without adding query
        // parameters.
        return networkService.getV2<LeadNoteResponse>(
            uri.buildUpon().toString(),
            LeadNoteResponse.serializer(),
            headers,
        )
    }
}
