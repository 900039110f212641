/*
 * Supplies a ViewPager with exactly two pages built from the same SyncHistoryDetail: a list view
 * at position 0 and a details view at position 1. Each page view is added to the container and
 * returned as its own key, which is why isViewFromObject compares the view with that object. The
 * shared scroll listener is attached to the first child of each page. Because getItemPosition
 * returns POSITION_NONE, notifying a data change makes the pager rebuild its pages.
 */
package com.zoho.campaigns.viewpresenter.synccrm.history

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zoho.campaigns.R
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryDetail

class SyncCrmDetailViewPagerAdapter(
    private val context: Context,
    var syncHistoryDetail: SyncHistoryDetail,
    private val onScrollChangeListener: View.OnScrollChangeListener
) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return when (position) {
            0 -> {
                // The first child of this page must be a FrameLayout, or the cast below throws.
                val mTableLayout = SyncCrmListDetailsResponseView(context)
                mTableLayout.setData(syncHistoryDetail)
                container.addView(mTableLayout)

                val nestedScrollView: FrameLayout =
                    mTableLayout.getChildAt(0) as FrameLayout
                nestedScrollView.setOnScrollChangeListener(onScrollChangeListener)

                mTableLayout
            }
            1 -> {
                val scrollView = SyncCrmDetailsResponseView(context)
                scrollView.setData(syncHistoryDetail)
                container.addView(scrollView)

                // The first child of this page must be a NestedScrollView for the cast to succeed.
                val scrollView2: NestedScrollView = scrollView.getChildAt(0) as NestedScrollView
                scrollView2.setOnScrollChangeListener(onScrollChangeListener)

                scrollView
            }
            else -> {
                // Only positions 0 and 1 exist, which matches getCount.
                throw IllegalArgumentException("Invalid position : $position")
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            // These titles label the tabs in the same order as the pages created in
            // instantiateItem.
            0 -> context.getString(R.string.title_label_sync)
            1 -> context.getString(R.string.title_label_detail)
            else -> throw IllegalArgumentException("Invalid position : $position")
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItemPosition(`object`: Any): Int {
        // Treats every existing page as stale, so a data-set change destroys and recreates both
        // views.
        return POSITION_NONE
    }


}
