/*
 * Holds a template category name as an item for a list adapter.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.viewitems

import com.zoho.campaigns.base.BaseViewItem

data class TemplateCategoryViewItem(val categoryName: String): BaseViewItem()
