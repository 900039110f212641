/*
 * Callback for a click on a template, receiving that template.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates

import com.zoho.campaigns.domain.campaign.model.Template

interface OnTemplateClickedListener {
    fun onTemplateClicked(template: Template)
}
