/*
 * Adapter list item pairing a CampaignV3 with two integer advance-detail values.
 */
package com.zoho.ma.viewpresenter.campaignV3

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.domain.campaignV3.model.CampaignV3

class CampaignListViewItem(val campaign: CampaignV3,
    val advanceDetailName: Int,
    val advanceDetailIcon: Int
): BaseViewItem()
