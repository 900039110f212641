/*
 * Wraps the advanced campaign layout in a CampaignDetailBaseView so it can be used wherever the
 * detail screen expects one of these views. Each of the three constructors inflates the same
 * binding into itself, whether the view is built from code or from XML with or without a style
 * attribute, so the layout exists as soon as the view is built.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zoho.campaigns.databinding.ViewAdvancedCampaignDetailBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment

class AdvancedCampaignDetailView : CampaignDetailBaseView {

    /**
     * Declared val without an initializer, so every constructor must assign it exactly once.
     */
    private val viewAdvancedCampaignDetailBinding : ViewAdvancedCampaignDetailBinding

    constructor(context: Context) : super(context) {
        viewAdvancedCampaignDetailBinding = ViewAdvancedCampaignDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        viewAdvancedCampaignDetailBinding = ViewAdvancedCampaignDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        viewAdvancedCampaignDetailBinding = ViewAdvancedCampaignDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setData(
        campaignDetail: CampaignDetail,
        listener: CampaignDetailContainerFragment.Listener
    ) {

    }

}
