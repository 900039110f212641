/*
 * When run, refreshes the fragment's views, hides its tab layout and then starts
 * fetchSmsCampaignApis, in that order.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.zoho.ma.ktextensions.gone

class SmsCampaignDetailPreDrawRunnable(
    private val view: View,
    private val fragment: SmsCampaignDetailContainerFragment
) : Runnable {
    override fun run() {
        fragment.updateViews()
        val tabLayout: TabLayout = fragment.binding.tabLayout
        tabLayout.gone()
        fragment.fetchSmsCampaignApis()
    }
}
