/*
 * Passes a click-history request for one campaign and a fromDate–toDate range to the repository,
 * which delivers its outcome through the caller's suspend callback instead of a plain return.
 */
package com.zoho.ma.domain.sms.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.sms.SmsCampaignsRepository
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class ClickHistoryUseCase(private val smsCampaignsRepository: SmsCampaignsRepository) {
    suspend operator fun invoke(
        type: RequestType, campaignId: String, fromDate: String, toDate: String, onComplete: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) = smsCampaignsRepository.getClickHistory(type, campaignId, fromDate, toDate) {
        // Whatever result the repository supplies is relayed unchanged, success or error.
        onComplete(it)
    }
}
