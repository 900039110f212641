package com.zoho.campaigns.datasource.campaigns

/**
 * @suppress
 */
interface CampaignLocalCacheDataSource
