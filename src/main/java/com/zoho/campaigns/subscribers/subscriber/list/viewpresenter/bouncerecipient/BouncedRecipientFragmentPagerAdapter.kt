/*
 * Supplies three tabs for one campaign's bounced recipients: hard bounce, soft bounce and auto
 * reply. The position of each page picks both its title in getPageTitle and its SUBSCRIBER_TYPE in
 * getItem, so the order must match in both and agree with getCount. Every page gets the same
 * campaign key and REPORT_STAT_SUBSCRIBERS list type, so the pages differ only in subscriber type.
 */
package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.bouncerecipient

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.zoho.campaigns.R
import com.zoho.campaigns.subscribers.subscriber.SubscriberListType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberActivity

/**
 * context is kept only to resolve the tab titles from string resources.
 */
class BouncedRecipientFragmentPagerAdapter(val context: Context, fragmentManager: FragmentManager, val campaignKey: String): FragmentPagerAdapter(fragmentManager) {
    /**
     * Builds a new bundle for each call; for example, position 1 gives the campaign key,
     * REPORT_STAT_SUBSCRIBERS and SOFT_BOUNCE.
     */
    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putString(SubscriberActivity.CAMPAIGN_KEY, campaignKey)
        bundle.putString(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.REPORT_STAT_SUBSCRIBERS.name)
        when(position) {
            0 -> {
                // hard bounce
                bundle.putString(SubscriberActivity.SUBSCRIBER_TYPE, SubscriberType.HARD_BOUNCE.name)
            }
            1 -> {
                // soft bounce
                bundle.putString(SubscriberActivity.SUBSCRIBER_TYPE, SubscriberType.SOFT_BOUNCE.name)

            }
            2 -> {
                // auto reply
                bundle.putString(SubscriberActivity.SUBSCRIBER_TYPE, SubscriberType.AUTO_REPLY.name)
            }
        }
        return BouncedRecipientListFragment.getInstance(bundle)
    }

    /**
     * Any position outside 0 to 2 throws instead of returning a title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when(position) {
                0 -> context.getString(R.string.campaigns_detailsview_bounce_tab_label_hard)
                1 -> context.getString(R.string.campaigns_detailsview_bounce_tab_label_soft)
                2 -> context.getString(R.string.campaigns_detailsview_bounce_tab_label_autoReply)
            else -> throw IllegalArgumentException("position cannot be more than 3")
        }
    }

    /**
     * Must equal the number of positions that getItem and getPageTitle handle.
     */
    override fun getCount(): Int = 3
}
