package com.zoho.ma.domain.sms.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.sms.SmsCampaignsRepository
import result.ApiResult

class ClickHistoryUseCase(private val smsCampaignsRepository: SmsCampaignsRepository) {
    /**
     * Passes every argument through to getClickHistory unchanged and relays each ApiResult it
     * reports to onComplete.
     */
    suspend operator fun invoke(
        type: RequestType, campaignId: String, fromDate: String, toDate: String, onComplete: suspend (ApiResult) -> Unit
    ) = smsCampaignsRepository.getClickHistory(type, campaignId, fromDate, toDate) {
        onComplete(it)
    }
}
