/*
 * Supplies one pager page per entry of the stats array, where each entry picks both the page's
 * fragment and its title. Every fragment that getItem creates is also recorded through a weak
 * reference. onQueryTextChange later walks those references to push search text to the pages that
 * are still alive. Stat 4 gets the bounced container fragment, and any other value gets a plain
 * contact list fragment for that stat.
 */
package com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.zoho.campaigns.R

import java.lang.ref.WeakReference

class CampaignSummaryContactListPagerAdapter(
    val context: Context,
    fragmentManager: FragmentManager,
    val campaignKey: String,
    private val stats: IntArray

) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Gains one entry on every getItem call, including when the state adapter rebuilds a page it
     * had destroyed. Weak references let discarded fragments be collected, after which get()
     * returns null. The size passed in is only an initial capacity.
     */
    private val fragmentWeakReferenceList: ArrayList<WeakReference<Fragment>> =
        ArrayList(stats.size)

    /**
     * Page count is the stats array length, so an empty array yields no pages.
     */
    override fun getCount(): Int {
        return stats.size
    }

    override fun getItem(position: Int): Fragment {
        val stat = stats[position]
        // Bounced contacts (4) get their own container with bounce-type tabs
        return if (stat == 4) {
            CampaignSummaryBouncedContactListContainerFragment.newInstance(campaignKey)
        } else {
            // stats[position] here is the same value as stat above.
            CampaignSummaryContactListFragment.newInstance(campaignKey, stats[position])
        }.also {
            // Recording happens after the fragment is chosen, so both fragment types become
            // reachable by onQueryTextChange.
            fragmentWeakReferenceList.add(WeakReference(it))
        }
    }

    /**
     * Every code placed in stats needs a branch here as well as a fragment in getItem. Any other
     * value throws IllegalArgumentException when the pager asks for a title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (stats[position]) {
            0 -> context.getString(R.string.campaigns_detailsview_button_title_opens)
            1 -> context.getString(R.string.campaign_detailsview_advanced_absplit_clicks)
            2 -> context.getString(R.string.campaigns_detailsview_report_unopened)
            10 -> context.getString(R.string.title_label_text_unsubscribes)
            11 -> context.getString(R.string.title_label_text_complaints)
            8 -> context.getString(R.string.campaigns_detailsview_report_delivered)
            9 -> context.getString(R.string.campaigns_detailsview_report_unsent)
            4 -> context.getString(R.string.campaigns_detailsview_report_bounce)
            5 -> context.getString(R.string.campaign_recipients_hardBounce)
            6 -> context.getString(R.string.campaign_recipients_softBounce)
            7 -> context.getString(R.string.campaigns_detailsview_bounce_tab_label_autoReply)
            else -> throw IllegalArgumentException("Unsupported stat : ${stats[position]}")
        }
    }

    /**
     * The query, including null, is passed through unchanged. Collected references give null,
     * which matches neither type check, so they are skipped.
     */
    fun onQueryTextChange(query: String?) {
        fragmentWeakReferenceList.forEach {
            val fragment = it.get()
            if (fragment is CampaignSummaryContactListFragment) {
                fragment.onQueryTextChange(query)
            } else if(fragment is CampaignSummaryBouncedContactListContainerFragment) {
                fragment.onQueryTextChange(query)
            }
        }
    }
}
