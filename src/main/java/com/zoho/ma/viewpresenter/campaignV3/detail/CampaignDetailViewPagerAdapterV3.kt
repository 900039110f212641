/*
 * Builds the pages of the campaign detail pager, where noOfValue is both the page count and the
 * switch for what page 0 shows. With one page, only the configuration page appears. With more, the
 * report comes first and configuration second, and any later position shows a survey or ecommerce
 * detail page chosen by campaign.advanceType.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.domain.campaignV3.model.CampaignV3

class CampaignDetailViewPagerAdapterV3(
    fragment: Fragment,
    val noOfValue: Int,
    val campaign: CampaignV3
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {

        return when (position) {
            0 -> {
                // Example: noOfValue 3 gives report, configuration, then the advanceType-specific
                // detail page.
                if (noOfValue == 1){
                    return CampaignConfigurationFragment()
                }else{
                    return CampaignReportFragment()
                }
            }

            1 -> {
                return CampaignConfigurationFragment()
            }


            else -> {
                // An advanceType of 1 selects the survey page, and every other value selects the
                // ecommerce page.
                if (campaign.advanceType == 1) ZohoSurveyDetailFragment() else EcommerceDetailFragment()
            }
        }
    }

    /** The pager holds only the campaign, not its detail model; the caller reloads when this is null. */
    fun getCampaignDetail(): CampaignDetailDataModel? = null

    override fun getItemCount(): Int {
        return noOfValue
    }
}
