/*
 * Styles tab labels by selection state. The selected tab's text gets the medium style and a
 * clock-tick haptic, and the tab being left goes back to regular. Each label is found by position:
 * the layout's first child is taken as the tab strip, and each tab view's second child as its
 * text.
 */
package com.zoho.displayfields.profileselection.ui

import android.view.HapticFeedbackConstants
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.zoho.displayfields.R

class TabSelectionListener(private val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tabLayout.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        // These casts throw if the tab layout's children are not arranged this way.
        val tabContainer = tabLayout.getChildAt(0) as ViewGroup
        val tabView = tabContainer.getChildAt(tab.position) as LinearLayout
        (tabView.getChildAt(1) as TextView).setTextAppearance(R.style.ak_font_secondary_medium)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tabContainer = tabLayout.getChildAt(0) as ViewGroup
        val tabView = tabContainer.getChildAt(tab.position) as LinearLayout
        (tabView.getChildAt(1) as TextView).setTextAppearance(R.style.ak_font_secondary_regular)
    }

    /**
     * Reselecting a tab leaves its style and haptics unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
