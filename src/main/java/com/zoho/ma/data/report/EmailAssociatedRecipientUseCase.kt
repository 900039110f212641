/*
 * Builds the JSON request body for one email activity type and passes it with the ids to the
 * repository, returning the repository's result unchanged.
 */
package com.zoho.ma.data.report

import com.zoho.ma.domain.contact.usecase.GetContactsUseCase
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject

class EmailAssociatedRecipientUseCase(private val reportsRepository: RecipientAssociatedRepository) {

    suspend fun getAssociatedRecipients(
        emailActivityType: String,
        campaignId: String,
        portalId: String,
        workspaceId: String,
        params: GetContactsUseCase.GetContactsParams,
        nextRangeId: String?
    ): ApiResult<Success<Any>, Error> {

        // The activity type is always sent; from_index, limit and next_range_id only when fromIndex
        // is set.
        val requestBody = JSONObject().also { body ->
            body.put("email_activity_type", emailActivityType)
            // Paging values go out as strings: fromIndex 40, limit 20 and nextRangeId "r7" add
            // "from_index":"40", "limit":"20" and "next_range_id":"r7"; a null nextRangeId omits
            // only its key.
            params.fromIndex?.also {
                body.put("from_index", it.toString())
                body.put("limit", params.limit.toString())
                nextRangeId?.let { it1 -> body.put("next_range_id", it1) }
            }
        }

        return reportsRepository.getAssociatedEmailRecipient(
            emailActivityType, campaignId, portalId, workspaceId, requestBody
        )
    }
}
