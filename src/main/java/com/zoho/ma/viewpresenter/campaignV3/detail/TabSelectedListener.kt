/*
 * Implements TabLayout's tab selection callbacks with empty bodies, so selecting, reselecting or
 * unselecting a tab does nothing.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.google.android.material.tabs.TabLayout

class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
