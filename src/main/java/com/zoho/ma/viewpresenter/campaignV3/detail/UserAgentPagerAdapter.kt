package com.zoho.ma.viewpresenter.campaignV3.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zoho.ma.R

class UserAgentPagerAdapter(private val context: Context) : PagerAdapter() {

    override fun getCount(): Int {
        // Always two pages, both inflated from the same layout; position is not used.
        return 2
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page's root view doubles as its key, since instantiateItem returns it.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Create a new view for the page
        val root = LayoutInflater.from(context).inflate(R.layout.view_summary_user_agent, container, false)

        container.addView(root)
        return root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Destroy a view when it's no longer needed
        container.removeView(`object` as View)
    }

    /**
     * Sets the width of each page as a fraction of the total ViewPager width.
     */
    override fun getPageWidth(position: Int): Float {
        // A page covers 85% of the width, so part of the next page shows, e.g. 850px pages on a
        // 1000px pager.
        return 0.85f // 85% of the ViewPager's width
    }
}
