/*
 * Provides one page per campaign status, and each page is a ChooseCampaignListFragment built for
 * that status. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
 * state.
 */
package com.zoho.campaigns.widget.campaignreport

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zoho.campaigns.campaign.CampaignStatus

class ChooseCampaignPagerAdapter(val context: Context,
                                 fragmentManager: FragmentManager,
                                 private val statusList: ArrayList<CampaignStatus>) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return statusList.size
    }

    override fun getItem(position: Int): Fragment {

        // A new fragment is created for each request, so the position must be within statusList.
        return ChooseCampaignListFragment.newInstance(statusList[position])
    }

}
