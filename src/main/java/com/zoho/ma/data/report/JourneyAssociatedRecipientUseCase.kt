/*
 * Builds the JSON body for a journey recipient request and hands it to the repository.
 */
package com.zoho.ma.data.report

import com.zoho.ma.domain.contact.usecase.GetContactsUseCase
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject

class JourneyAssociatedRecipientUseCase(
    private val reportsRepository: RecipientAssociatedRepository
) {
    suspend fun getAssociatedRecipients(
        leadState: String,
        journeyId: String,
        zuid: String,
        workspaceId: String,
        params: GetContactsUseCase.GetContactsParams
    ): ApiResult<Success<Any>, Error> {

        val requestBody = JSONObject().apply {
            // toInt() throws NumberFormatException for a non-numeric state; lead_state is sent as
            // a number, while the paging fields are sent as strings.
            put("lead_state", leadState.toInt())
            // Paging is added only when fromIndex is set. For example, state "5", fromIndex 20 and
            // limit 10 give {"lead_state":5,"from_index":"20","limit":"10"}.
            params.fromIndex?.let {
                put("from_index", it.toString())
                put("limit", params.limit.toString())
            }
        }

        return reportsRepository.getAssociatedJourneyRecipient(
            journeyId = journeyId,
            zuid = zuid,
            workspaceId = workspaceId,
            body = requestBody
        )
    }
}
