/*
 * Result of syncing a clone: Success carries the cloned and updated campaign keys, and Failure
 * carries the AppError.
 */
package com.zoho.campaigns.campaign.detail.event

import com.zoho.campaigns.base.AppError

sealed class OnCloneCampaignSyncedEvent {
    data class Success(val clonedCampaignKey: String, val updatedCampaignKey: String) :
            OnCloneCampaignSyncedEvent()

    data class Failure(val appError: AppError) : OnCloneCampaignSyncedEvent()
}
