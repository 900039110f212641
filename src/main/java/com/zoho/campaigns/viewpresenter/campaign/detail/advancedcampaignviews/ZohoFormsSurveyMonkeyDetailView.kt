/*
 * Shows the name and preview of the form, survey or webinar attached to an advanced campaign, with
 * a matching logo and field labels. The constructors inflate the layout into this view, and
 * setData then fills it from the campaign detail. Both values come from a single info object,
 * while the logo and the labels depend on the campaign's advanced type string.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ViewZohoFormsSurveyMonkeyDetailBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment

class ZohoFormsSurveyMonkeyDetailView: CampaignDetailBaseView {

    /**
     * Every constructor assigns this, so it is initialized before setData can run.
     */
    private lateinit var binding: ViewZohoFormsSurveyMonkeyDetailBinding

    constructor(context: Context) : super(context) {
        binding = ViewZohoFormsSurveyMonkeyDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ViewZohoFormsSurveyMonkeyDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        binding = ViewZohoFormsSurveyMonkeyDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setData(campaignDetail: CampaignDetail, listener: CampaignDetailContainerFragment.Listener) {
        // All updates sit inside this block, so when the info is missing, neither the values nor
        // the logo and labels change.
        campaignDetail.zohoFormZohoMeetingSurveyMonkeyInfo?.let {
            // The name and preview are written the same way for every type; only the branding
            // around them differs.
            binding.nameView.value.text = it.name
            binding.previewView.value.text = it.preview
            // The type is matched against exact, case-sensitive strings. "Survey Monkey" picks the
            // survey branding and "Zoho Forms" picks the form branding, while a value such as
            // "zoho forms" falls to the last branch.
            when(campaignDetail.campaign.advancedCampaignType){
                "Survey Monkey" ->{
                    binding.logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_survey_monkey))
                    binding.nameView.label.text = context.getString(R.string.campaign_detailsview_advanced_surveyname)
                    binding.previewView.label.text = context.getString(R.string.campaign_detailsview_advanced_surveypreview)
                }
                "Zoho Forms" ->{
                    binding.logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_zoho_forms))
                    binding.nameView.label.text = context.getString(R.string.campaign_detailsview_advanced_formname)
                    binding.previewView.label.text = context.getString(R.string.campaign_detailsview_advanced_formpreview)
                }
                // Any other type is shown as a Zoho Meeting webinar
                else -> {
                    binding.logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_zoho_meeting))
                    binding.nameView.label.text = context.getString(R.string.campaign_detailsview_advanced_webinarname)
                    binding.previewView.label.text = context.getString(R.string.campaign_detailsview_advanced_webinarpreview)
                }
            }
        }
    }
}
