/*
 * Builds the paging body for a list's recipients and forwards it through the repository; invoke
 * lets callers call the object like a function.
 */
package com.zoho.ma.data.report

import com.zoho.ma.domain.contact.usecase.GetContactsUseCase
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject

class ListAssociatedRecipientUseCase(
    private val reportsRepository: RecipientAssociatedRepository
) {
    suspend operator fun invoke(
        listId: String,
        zuid: String,
        workspaceId: String,
        params: GetContactsUseCase.GetContactsParams
    ): ApiResult<Success<Any>, Error> {

        val requestBody = JSONObject().apply {

            // Without fromIndex the body stays {}, so neither from_index nor limit is sent. With
            // it, both go as strings, for example "0" and "50".
            params.fromIndex?.let {
                put("from_index", it.toString())
                put("limit", params.limit.toString())
            }
        }

        return reportsRepository.getAssociatedListRecipient(
            listId = listId,
            zuid = zuid,
            workspaceId = workspaceId,
            body = requestBody
        )
    }
}
