/*
 * Supplies the pages of a contact-list pager, each one a ContactListFragment built from a
 * subscriber type and the mailing list key and titled by its position. The caller fixes the page
 * count, and search text is forwarded to every fragment the manager holds.
 */
package com.zoho.campaigns.viewpresenter.subscriber.list

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zoho.campaigns.R
import com.zoho.campaigns.domain.contacts.SubscriberType

class ContactListViewPagerAdapter(val context: Context, val fragmentManager: FragmentManager, var subscriberType: SubscriberType, val mailingListKey: String, private val pageCount: Int) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * For a SUBSCRIBED type, page 0 keeps that type and any other page switches to RECENT. Because
     * the field itself is reassigned, the chosen type carries into later calls.
     */
    override fun getItem(position: Int): Fragment {
        if(subscriberType == SubscriberType.SUBSCRIBED) {
            subscriberType = if (position == 0)
                subscriberType
            else
                SubscriberType.RECENT
        }
        return ContactListFragment.newInstance(subscriberType,mailingListKey)
    }

    override fun getCount()=pageCount

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.campaigns_listview_filter_all)
            1 -> context.getString(R.string.contact_list_recent)
            else -> {
                throw IllegalArgumentException("Unsupported contacts list $subscriberType")
            }
        }
    }

    /**
     * Every fragment in the manager must be a ContactListFragment, or the cast throws.
     */
    internal fun onQueryTextChange(query:String){
        fragmentManager.fragments.forEach {
            (it as ContactListFragment).onQueryTextChange(query)
        }
    }
}
