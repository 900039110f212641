/*
 * Wraps a batch of template items and whether more can still be loaded.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.viewitems

import com.zoho.campaigns.base.BaseViewItem

data class TemplateListViewItem(val templateList: List<TemplateViewItem>, val hasMore: Boolean = false) : BaseViewItem()
