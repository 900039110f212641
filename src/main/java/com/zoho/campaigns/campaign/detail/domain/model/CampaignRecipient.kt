/*
 * Open class with no members, so it serves only as a base type.
 */
package com.zoho.campaigns.campaign.detail.domain.model

open class CampaignRecipient(

)
