/*
 * A custom view that inflates the campaign summary layout into itself and applies the base class's
 * width limit when data is set. Each of the three constructors does the same inflation with
 * attachToRoot true. setData passes only the summary's root ConstraintLayout to
 * setDetailViewMaxWidth.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.FragmentCampaignDetailSummaryBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews.CampaignDetailBaseView

class CampaignSummaryView : CampaignDetailBaseView {

    /**
     * Property initializers run before this body, and binding has no initializer, so this
     * assignment is the one that stays.
     */
    constructor(context: Context) : super(context) {
        binding =
            FragmentCampaignDetailSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding =
            FragmentCampaignDetailSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        binding =
            FragmentCampaignDetailSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Resolved to pixels once for each instance, from the context passed to super.
     */
    private val margin24Dp = context.resources.getDimensionPixelSize(R.dimen.margin_24dp)

    /**
     * Five color resource ids, not resolved color values.
     */
    private val colorArray = arrayOf(
        R.color.opensByLocationColor1,
        R.color.opensByLocationColor2,
        R.color.opensByLocationColor3,
        R.color.opensByLocationColor4,
        R.color.opensByLocationColor5
    )

    /**
     * Assigned in every constructor body, so it is set before setData can run.
     */
    private lateinit var binding: FragmentCampaignDetailSummaryBinding

    override fun setData(
        campaignDetail: CampaignDetail,
        listener: CampaignDetailContainerFragment.Listener
    ) {
        setDetailViewMaxWidth(binding.campaignSummaryConstraintLayout)


    }
}
