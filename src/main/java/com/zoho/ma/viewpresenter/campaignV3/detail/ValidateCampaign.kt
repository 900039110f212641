package com.zoho.ma.viewpresenter.campaignV3.detail

/** Coroutine body of campaign validation; it does no work. */
internal suspend fun CampaignConfigurationViewModel.validateCampaign() {
}
