/*
 * Two constants naming a campaign's creation time and last-modified time.
 */
package com.zoho.campaigns.campaign

enum class CampaignTime {
    CREATION_DATE,
    LAST_MODIFIED
}
