/*
 * Forwards a detail request for one SMS campaign to the repository and passes its result straight
 * to onComplete. Here the success side is typed as Any rather than Success.
 */
package com.zoho.ma.domain.sms.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.sms.SmsCampaignsRepository
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class SmsCampaignDetailUseCase(private val smsCampaignsRepository: SmsCampaignsRepository) {
    suspend operator fun invoke(
        type: RequestType,
        zaid: String,
        zuid: String,
        campaignDetailId : String,
        onComplete: suspend (ApiResult<Any, Error>) -> Unit
    ) {
        smsCampaignsRepository.getSmsCampaignDetail(type, zaid, zuid, campaignDetailId) {
            onComplete(it)
        }
    }
}
