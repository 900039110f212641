/*
 * Supplies a fixed five pages, each a new RecentCampaignFragment from newInstance, whatever the
 * position.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RecentsPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager){
    override fun getItem(position: Int): Fragment {
            return RecentCampaignFragment.newInstance()
    }

    override fun getCount() = 5

}
