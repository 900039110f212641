/*
 * Supplies the detail screen's ViewPager with plain views built on demand for each position. The
 * subscribers and response pages show the shared mailingListDetail, and the subscribers page also
 * forwards the fragment's listener. The caller-supplied count decides how many pages exist. Page
 * titles are defined only for the first two positions.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zoho.campaigns.R
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail

class MailingListDetailViewPagerAdapter(private val context: Context,
                                        var mailingListDetail: MailingListDetail,
                                        private val listener: MailingListDetailFragment.Listener,
                                        private val count: Int) : PagerAdapter() {

    /**
     * instantiateItem returns the page view itself as its key, so a plain equality check
     * identifies it.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = count

    /**
     * Positions 0 to 2 map to the subscribers, response and consent views. Any other position
     * throws, so count must not exceed 3.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mailingListDetailView: View
        when (position) {
            0 -> {
                mailingListDetailView = MailingListDetailSubscribersView(context).apply {
                    setData(mailingListDetail, listener)
                }
            }
            1 -> {
                mailingListDetailView = MailingListDetailResponseView(context).apply {
                    setData(mailingListDetail)
                }
            }
            2 -> {
                mailingListDetailView = MailingListDetailConsentView(context).apply {
                    setData()
                }
            }
            else -> throw java.lang.IllegalArgumentException("Invalid position : $position")
        }
        // The view has to be added to the container here, because the pager only receives the
        // returned key.
        container.addView(mailingListDetailView)
        return mailingListDetailView
    }

    /**
     * Only positions 0 and 1 have titles; any other position throws IllegalArgumentException.
     */
    override fun getPageTitle(position: Int): CharSequence {
        val title = when (position) {
            0 -> {
                context.getString(R.string.title_label_text_subscribers)
            }
            1 -> {
                context.getString(R.string.mailing_list_detail_headerlabel_response)
            }
            else -> throw java.lang.IllegalArgumentException("Invalid position : $position")
        }
        return title
    }

    /**
     * The container is cast to ViewPager, so this adapter only works inside one.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    /**
     * POSITION_NONE makes every page rebuild on notifyDataSetChanged, so a new mailingListDetail
     * assigned to the var shows up.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
