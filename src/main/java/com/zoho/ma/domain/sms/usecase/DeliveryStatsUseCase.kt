/*
 * Passes a delivery-statistics request for one campaign and a fromDate–toDate range to the
 * repository, which reports its outcome through the caller's suspend callback rather than a direct
 * return.
 */
package com.zoho.ma.domain.sms.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.sms.SmsCampaignsRepository
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class DeliveryStatsUseCase(private val smsCampaignsRepository: SmsCampaignsRepository) {
    suspend operator fun invoke(
        type: RequestType, campaignId: String, fromDate: String, toDate: String, onComplete: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) = smsCampaignsRepository.getDeliveryStat(type, campaignId, fromDate, toDate) {
        // Each result, success or error, goes to the caller untouched.
        onComplete(it)
    }
}
