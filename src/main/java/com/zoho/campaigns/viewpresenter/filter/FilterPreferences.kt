/*
 * Holds one filter selection for FilterHelperV2's getters and setters, parcelable so it can travel
 * in Bundles. The mailing-list getters leave status, type, time and view null.
 */
package com.zoho.campaigns.viewpresenter.filter

import android.os.Parcelable
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.base.TimeType
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.viewpresenter.campaign.list.ListItemType
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterPreferences(
    var selectedUserLists: MutableSet<String>,
    var selectedFolderId: String,
    var selectedCampaignStatus: CampaignStatus?,
    var selectedCampaignType: String?,
    var selectedSortByType: SortByType,
    var selectedCampaignTimeType: TimeType?,
    var selectedViewType: ListItemType?
) : Parcelable
