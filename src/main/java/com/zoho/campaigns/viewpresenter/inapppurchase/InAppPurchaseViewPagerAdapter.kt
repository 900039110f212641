/*
 * Builds a two-page pager of plan fragments, with page 0 for monthly and page 1 for yearly, each
 * with a localized tab title. As pages are created or restored, instantiateItem records their
 * fragment manager tags. refreshNonPresentFragmentSelectedItem later uses those tags to find both
 * fragments and refresh the other period's fragment when the chosen period changes.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zoho.campaigns.R

class InAppPurchaseViewPagerAdapter(private val context: Context, val fragmentManager: FragmentManager, var selectedTimePeriod:String = "monthly") : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Index 0 is read as the monthly tag and index 1 as the yearly tag, so both pages must have
     * been instantiated before the refresh method runs, or the list lookup throws.
     */
    var fragmentTagList: ArrayList<String> = ArrayList(2)

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> InAppPurchasePlansFragment.newInstance("monthly")
        1 -> InAppPurchasePlansFragment.newInstance("yearly")
        else -> {
            throw IllegalArgumentException("Invalid position : $position")
        }
    }

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> context.getString(R.string.inapppurchases_monthly)
        1 -> context.getString(R.string.inapppurchases_yearly)
        else -> {
            throw IllegalArgumentException("Invalid position : $position")
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment

        // Remember the tags of both pages so they can be looked up later
        if(fragmentTagList.size < 2){
            when (position) {
                0 -> fragmentTagList.add(fragment.tag.toString())

                1 -> fragmentTagList.add(fragment.tag.toString())
            }
        }

        return fragment
    }

    //This method refreshes the non present fragment's UI After selecting a plan in a fragment
    fun refreshNonPresentFragmentSelectedItem(timePeriod: String) {
        val monthlyFragmentRef = fragmentManager.findFragmentByTag(fragmentTagList[0]) as InAppPurchasePlansFragment
        val yearlyFragmentRef = fragmentManager.findFragmentByTag(fragmentTagList[1]) as InAppPurchasePlansFragment
        fragmentManager.findFragmentByTag(fragmentTagList[1])

        // Only a change of period triggers a refresh. For example, a stored "monthly" and a new
        // "yearly" refresh the monthly fragment, while "monthly" again refreshes nothing.
        if (timePeriod != selectedTimePeriod) {
            if (timePeriod == "monthly") {
                yearlyFragmentRef.refreshSelectedItem()
            } else if (timePeriod == "yearly") {
                monthlyFragmentRef.refreshSelectedItem()
            }
        }

        // The period is stored even when unchanged, so the next call compares against the latest
        // choice.
        selectedTimePeriod = timePeriod
    }

}
