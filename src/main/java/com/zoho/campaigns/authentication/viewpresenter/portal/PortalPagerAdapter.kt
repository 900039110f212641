/*
 * Builds the portal tabs from an array of page kinds, where 0 is associated portals and 1 is
 * invited portals. getCount follows the array size, and getPageTitle and getItem switch on the
 * kind at each position.
 */
package com.zoho.campaigns.authentication.viewpresenter.portal

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.zoho.campaigns.R

import java.lang.ref.WeakReference

class PortalPagerAdapter(val context: Context,fragmentManager: FragmentManager,private val stats: IntArray ,private val portalInfo: PortalInfo): FragmentStatePagerAdapter(fragmentManager,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragmentWeakReferenceList : ArrayList<WeakReference<Fragment>> = ArrayList(stats.size)

    override fun getCount(): Int {
        return stats.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (stats[position]) {
            0 -> context.getString(R.string.campaign_portals_text_associated)
            // The invited title embeds the list size, so three invited Orgs give the string
            // formatted with "3".
            1 -> context.getString(R.string.campaign_portals_text_invitedWithCount,portalInfo.invitedPortalList.size.toString())
            else -> throw IllegalArgumentException("Unsupported stat : ${stats[position]}")
        }
    }

    override fun getItem(position: Int): Fragment {
        // Unlike getPageTitle, which throws on an unknown kind, this falls back to the invited
        // page for any kind other than 0.
        return when (stats[position]) {
            0 -> {
                AssociatedPortalFragment.newInstance(portalInfo.associatePortalList,true)
            }
            else -> {
                InvitedPortalFragment.newInstance(portalInfo.invitedPortalList,true)
            }
        }.apply {
            // Weak references let the pager's fragments still be garbage collected. The list gains
            // an entry on every getItem call.
            fragmentWeakReferenceList.add(WeakReference(this))
        }

    }

}
