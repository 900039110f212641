/*
 * Shows an Eventbrite event linked to a campaign. setData labels the title and URL rows, then,
 * when eventbriteInfo is present, fills the title, URL and start and end dates, and appends
 * description and venue rows only for non-empty text. Dates come from DateTimeUtil as a pair whose
 * first part goes to the time views and whose second part goes to the date views.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zoho.campaigns.R
import com.zoho.campaigns.components.DividerView
import com.zoho.campaigns.databinding.ViewEventBriteDetailBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.DetailRowView

class EventBriteDetailView : CampaignDetailBaseView {

    /**
     * Assigned in every constructor, so this var needs no initializer.
     */
    private var binding: ViewEventBriteDetailBinding

    constructor(context: Context) : super(context){
        binding = ViewEventBriteDetailBinding.inflate(LayoutInflater.from(context),this,true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet){
        binding = ViewEventBriteDetailBinding.inflate(LayoutInflater.from(context),this,true)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr : Int) : super(context, attributeSet, defStyleAttr){
        binding = ViewEventBriteDetailBinding.inflate(LayoutInflater.from(context),this,true)
    }

    override fun setData(
        campaignDetail: CampaignDetail,
        listener: CampaignDetailContainerFragment.Listener
    ) {
        // Labels are set before the null check, so they show even when there is no event info.
        binding.eventTitleView.label.text = context.getString(R.string.campaign_detailsview_advanced_eventitle)
        binding.eventURLView.label.text = context.getString(R.string.campaign_detailsview_advanced_eventurl)
        campaignDetail.eventbriteInfo?.let {
            binding.eventTitleView.value.text = it.title
            binding.eventURLView.value.text = it.url

            // Both ends use the same pattern; the first part of each pair feeds a time view and
            // the second a date view.
            val startDate = DateTimeUtil.getTimeAndDateFromMillis(it.fromDateMillis,"EEE, dd MMM yyyy")
            val toDate = DateTimeUtil.getTimeAndDateFromMillis(it.toDateMillis,"EEE, dd MMM yyyy")

            binding.eventDateView.fromDateView.text = startDate.second
            binding.eventDateView.fromTimeView.text = startDate.first

            binding.eventDateView.toDateView.text = toDate.second
            binding.eventDateView.toTimeView.text = toDate.first

            // Each appended row is preceded by a divider and goes after the layout's existing
            // children; repeated calls append further rows.
            if(it.description.isNotEmpty()){
                binding.eventBriteDetailLinearLayout.addView(DividerView(context))
                val descView = DetailRowView(context)
                descView.label.text = context.getString(R.string.campaign_detailsview_advanced_eventdescription)
                descView.value.text = it.description
                binding.eventBriteDetailLinearLayout.addView(descView)
            }

            // An empty venue adds neither a divider nor an address row.
            if(it.venue.isNotEmpty()){
                binding.eventBriteDetailLinearLayout.addView(DividerView(context))
                val addressVIew = DetailRowView(context)
                addressVIew.label.text = context.getString(R.string.campaign_detailsview_advanced_eventaddress)
                addressVIew.value.text = it.venue
                binding.eventBriteDetailLinearLayout.addView(addressVIew)
            }

        }
    }
}
