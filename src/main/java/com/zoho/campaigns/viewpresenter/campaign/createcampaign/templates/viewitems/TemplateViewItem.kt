/*
 * Wraps one domain Template so it can be shown as a list item.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.viewitems

import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.domain.campaign.model.Template

data class TemplateViewItem(val template: Template) : BaseViewItem()
