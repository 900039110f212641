/*
 * Pages a fixed number of TabViewPagerFragment instances and gives each page the stable id
 * uniqueId plus its position, also used as the page fragment's own id.
 */
package com.zoho.ma.viewpresenter.viewpager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ContentDetailViewPagerAdapter(
    fragment: Fragment, private val fragmentCount: Int, private val uniqueId: Long, private val allIds: ArrayList<Long>,
    private val initialShimmerHeight: Int) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return fragmentCount
    }

    override fun createFragment(position: Int): Fragment {
        return TabViewPagerFragment.newInstance(uniqueId + position, initialShimmerHeight)
    }

    override fun getItemId(position: Int): Long {
        return uniqueId + position
    }

    /**
     * Ids missing from allIds count as removed, so their saved fragment state is dropped; with
     * uniqueId 100, page 2 has id 102.
     */
    override fun containsItem(itemId: Long): Boolean {
        return allIds.contains(itemId)
    }
}
