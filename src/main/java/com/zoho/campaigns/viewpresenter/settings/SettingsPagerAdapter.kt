/*
 * Builds the settings pager's pages from a list of codes, where 0 is the settings page and 1 is
 * help and support, with a title for each. Each getItem call creates a new fragment.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.zoho.campaigns.R

import java.lang.ref.WeakReference
import java.util.ArrayList

class SettingsPagerAdapter(
    val context: Context,
    fragmentManager: FragmentManager,
    private val stats: IntArray,
    private val arguments: Bundle?
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Holds weak references to every fragment created; the list grows on each getItem call,
     * including when a page is re-created.
     */
    private val fragmentWeakReferenceList = ArrayList<WeakReference<Fragment>>(stats.size)

    override fun getCount() = stats.size

    override fun getItem(position: Int): Fragment {
        // Unknown codes fall back to a plain settings page here, while getPageTitle throws for
        // them.
        val fragment = when (stats[position]) {
            0 -> {
                // Import details, when present, are passed on to the settings page
                if (arguments?.containsKey("importId") == true)
                    // Each import value is turned into text with a string template before it is
                    // passed on.
                    SettingsFragmentV2.newInstance(
                        "${arguments?.get("importId")}",
                        "${arguments?.get("fileName")}",
                        "${arguments?.get("file_rows")}"
                    )
                else SettingsFragmentV2.newInstance()
            }
            1 -> HelpAndSupportFragment.newInstance()
            else -> SettingsFragmentV2.newInstance()
        }
        fragmentWeakReferenceList.add(WeakReference(fragment))
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when(stats[position]) {
            0 -> context.getString(R.string.settings_title)
            1 -> context.getString(R.string.settings_help_and_support)
            else -> throw IllegalArgumentException("Unsupported stat : ${stats[position]}")
        }
    }
}
