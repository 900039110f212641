/*
 * Declares a named singleton object that holds no members or state.
 */
package com.zoho.campaigns.domain.campaign.model

object AdvancedCampaignTypeMapper {

}
