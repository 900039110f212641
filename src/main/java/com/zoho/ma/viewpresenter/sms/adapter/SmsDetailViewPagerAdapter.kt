/*
 * Supplies the fragments for the SMS campaign detail pager, with the page count set by the caller.
 */
package com.zoho.ma.viewpresenter.sms.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignConfigurationFragment
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignDetailContainerFragment
import com.zoho.ma.viewpresenter.sms.ui.SmsReportSummaryFragment

class SmsDetailViewPagerAdapter(fragment: Fragment, val fragmentCount: Int, val campId: String?, val smsCampaignDetail: SMSCampaignDetailViewItem?) :
  FragmentStateAdapter(fragment) {

  /**
   * Page 0 depends on two checks. With no campId it gets the configuration fragment. With a campId
   * and a status in postSentSmsCampaignsList it gets the report summary for that campId. Any other
   * case, including a null detail, falls back to configuration.
   */
  override fun createFragment(position: Int): Fragment {
    return when (position) {
      0 -> {
        // Campaigns that have already been sent show their report summary
        if (campId == null)
          SmsCampaignConfigurationFragment()
        else if (SmsCampaignDetailContainerFragment.postSentSmsCampaignsList.contains(smsCampaignDetail?.smsCampaignStatus))
          SmsReportSummaryFragment.newInstance(campId)
        else SmsCampaignConfigurationFragment()
      }
      else -> SmsCampaignConfigurationFragment()
    }
  }

  override fun getItemCount() = fragmentCount
}
