/*
 * Builds a paging request body from contact-list parameters and asks the repository for the
 * recipients tied to one segment of a list, returning its result unchanged.
 */
package com.zoho.ma.data.report

import com.zoho.ma.domain.contact.usecase.GetContactsUseCase
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject

class SegmentAssociatedRecipientUseCase(private val reportsRepository: RecipientAssociatedRepository) {

    suspend operator fun invoke(
        orgId: String, listId: String, segmentId: String, param: GetContactsUseCase.GetContactsParams
    ): ApiResult<Success<Any>, Error> {
        val contactRequestBody = JSONObject()
        // Both paging keys are added only when a start index is given, otherwise the body stays
        // empty; values are sent as strings, e.g. fromIndex 20 and limit 50 give
        // {"from_index":"20","limit":"50"}.
        if (param.fromIndex != null) {
            contactRequestBody.put("from_index", param.fromIndex.toString())
            contactRequestBody.put("limit", "${param.limit}")
        }
        return reportsRepository.getAssociatedSegmentRecipient(
            orgId, listId, segmentId, contactRequestBody
        )

    }

}
