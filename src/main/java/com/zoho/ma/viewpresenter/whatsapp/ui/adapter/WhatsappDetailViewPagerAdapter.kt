package com.zoho.ma.viewpresenter.whatsapp.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zoho.ma.data.whatsapp.WhatsappCampaign
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappConfigurationFragment
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappReportSummaryFragment

/**
 * The pages of a WhatsApp campaign's detail: a sent campaign shows its report summary first and
 * its configuration second ([fragmentCount] 2); any other campaign only its configuration.
 */
class WhatsappDetailViewPagerAdapter(
    fragment: Fragment,
    val fragmentCount: Int,
    val campId: String?,
    val whatsappCampaign: WhatsappCampaign?,
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> if (campId != null &&
            whatsappCampaign?.whatsappCampaignStatus in WhatsappCampaignDetailContainerFragment.postSentSmsCampaignsList
        ) {
            WhatsappReportSummaryFragment.newInstance(campId)
        } else {
            WhatsappConfigurationFragment()
        }

        else -> WhatsappConfigurationFragment()
    }

    override fun getItemCount() = fragmentCount
}
