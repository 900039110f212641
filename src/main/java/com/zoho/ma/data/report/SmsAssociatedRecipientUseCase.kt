/*
 * Fetches the recipients associated with an SMS campaign: paging parameters become a JSON body
 * that goes, with the organisation, campaign, zuid and type values, to the repository, whose
 * result is returned as is.
 */
package com.zoho.ma.data.report

import com.zoho.ma.domain.contact.usecase.GetContactsUseCase
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject

class SmsAssociatedRecipientUseCase(private val reportsRepository: RecipientAssociatedRepository) {
    /**
     * Called by name, unlike the segment use case, which is called through its operator invoke.
     */
    suspend fun getAssociatedRecipients(
        orgID: String, smsCampID: String, zuid: String, type: String,
        param: GetContactsUseCase.GetContactsParams
    ): ApiResult<Success<Any>, Error> {
        val contactRequestBody = JSONObject()
        // With a null fromIndex no paging keys are sent at all, so limit is ignored.
        if (param.fromIndex != null) {
            contactRequestBody.put("from_index", param.fromIndex.toString())
            contactRequestBody.put("limit", "${param.limit}")
        }
        return reportsRepository.getAssociatedSmsRecipient(
            orgID, smsCampID, zuid, type, contactRequestBody
        )
    }
}
