/*
 * Builds a CustomHorizontalScrollView with one LinearLayout child and initializes it with a width
 * of 900 and a RecentCampaignScrollViewAdapter. It then checks that five pages were added to that
 * child, the first as wide as the given width.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import com.zoho.campaigns.R
import com.zoho.campaigns.components.CustomHorizontalScrollView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecentCampaignScrollViewAdapterTest {

    @Test
    fun theAdapterPutsItsFiveCampaignPagesIntoTheScrollView() {
        // The theme wrapper lets the views resolve the attributes of campaignTheme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.campaignTheme)
        // The scroll view snaps between the pages of its one LinearLayout child.
        val scrollView = CustomHorizontalScrollView(context)
        val pages = LinearLayout(context).also { scrollView.addView(it) }
        // initialize hands the width and the view to the block, which sets the adapter; its pages
        // are expected in the child added above.
        scrollView.initialize(900) { width, view -> view.setAdapter(RecentCampaignScrollViewAdapter(width, view)) }

        assertEquals(5, pages.childCount)
        // The width passed to initialize, 900, becomes the first page's layout width.
        assertEquals(900, pages.getChildAt(0).layoutParams.width)
    }
}
