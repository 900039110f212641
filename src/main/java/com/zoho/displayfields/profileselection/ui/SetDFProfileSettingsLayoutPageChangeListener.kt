/*
 * Keeps the profile settings pager in step with page changes. Each selected page is stretched to
 * full height, the outer scroll view goes back to the top, and swiping on the pager is turned on.
 * The list of page views is indexed by pager position, so it needs one view per page.
 */
package com.zoho.displayfields.profileselection.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.zoho.displayfields.R

internal class SetDFProfileSettingsLayoutPageChangeListener(
    private val profilePageSettingsViews: List<View>,
    private val selection: DFPremiumProfileSelection,
) : ViewPager2.OnPageChangeCallback() {
    companion object {
        /**
         * Throws if the index is outside the list.
         */
        fun matchPageHeight(
            it: Int,
            profilePageSettingsViews: List<View>,
        ) {
            val view = profilePageSettingsViews[it]
            view.layoutParams =
                view.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
        }
    }

    override fun onPageSelected(position: Int) {
        // Posted, so the height change runs later on the view's message queue rather than inside
        // the page-change callback.
        profilePageSettingsViews[position].post {
            matchPageHeight(position, profilePageSettingsViews)
        }
        selection.dfProfileSettingsLayout
            .findViewById<NestedScrollView>(
                R.id.ak_profile_settings_nested_scroll_view,
            ).scrollTo(0, 0)
        selection.dfProfileSettingsLayout
            .findViewById<ViewPager2>(R.id.ak_profile_settings_view_pager)
            .isUserInputEnabled = true
    }
}
