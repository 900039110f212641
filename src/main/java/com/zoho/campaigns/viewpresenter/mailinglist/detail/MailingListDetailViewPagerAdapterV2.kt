/*
 * Supplies a ViewPager2 with fragment pages for the detail screen. The caller fixes the page
 * count, and FragmentStateAdapter keeps each page's state.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zoho.campaigns.viewpresenter.mailinglist.detail.pagerfragments.MailingListContactsDetailFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.pagerfragments.MailingListResponseDetailFragment

class MailingListDetailViewPagerAdapterV2(
    fragment: Fragment,
    val fragmentCount: Int
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = fragmentCount

    override fun createFragment(position: Int): Fragment {
        // Position 0 is the contacts page, and every other position gets a response page.
        return if(position == 0) MailingListContactsDetailFragment.newInstance()
        else MailingListResponseDetailFragment.newInstance()
    }


}
