/*
 * Lists the two content formats a campaign can have: text or HTML.
 */
package com.zoho.campaigns.domain.campaign.model

enum class CampaignContentType{
        TEXT,
        HTML
    }
