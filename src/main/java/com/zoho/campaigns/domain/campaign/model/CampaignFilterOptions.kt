/*
 * Holds mutable sort and filter settings for campaigns; sorting defaults to RECENTLY_CREATED and
 * every other criterion starts as null.
 */
package com.zoho.campaigns.domain.campaign.model

import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.base.TimeType
import com.zoho.campaigns.campaign.CampaignStatus

data class CampaignFilterOptions(
    var sortByType: SortByType = SortByType.RECENTLY_CREATED,
    var status: CampaignStatus? = null,
    var timeType: TimeType? = null,
    var fromTime: Long? = null,
    var toTime: Long? = null,
    var zuid: String? = null,
    var folderId: String? = null
)
