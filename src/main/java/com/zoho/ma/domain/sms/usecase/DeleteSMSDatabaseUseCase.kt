/*
 * Wraps two repository deletions: invoking the object removes one campaign by id, while
 * deleteAllSmsCampaigns clears every campaign.
 */
package com.zoho.ma.domain.sms.usecase

import com.zoho.ma.data.sms.SmsCampaignsRepository

class DeleteSMSDatabaseUseCase(private val smsCampaignsRepository: SmsCampaignsRepository) {
    suspend operator fun invoke(campaignId: String) = smsCampaignsRepository.deleteSmsCampaign(campaignId)
    suspend fun deleteAllSmsCampaigns() = smsCampaignsRepository.deleteAllSmsCampaigns()
}
