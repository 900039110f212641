/*
 * A tab listener whose select, unselect and reselect callbacks all do nothing, so every tab event
 * is ignored.
 */
package com.zoho.ma.viewpresenter.sms.ui

import com.google.android.material.tabs.TabLayout

class TabClickListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {}

}
