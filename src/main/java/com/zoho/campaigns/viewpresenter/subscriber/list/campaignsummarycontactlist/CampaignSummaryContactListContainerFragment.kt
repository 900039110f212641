/*
 * A dialog that shows a campaign's contact lists as tabs, with one ViewPager page for each stat
 * code passed to newInstance. The TabLayout is bound to the pager, and selecting a page logs an
 * analytics event chosen by that page's code. The hosting context must implement Listener, or
 * onAttach throws; toolbar navigation clicks are sent to that listener. Search is added only when
 * initSearchView is called after the views exist. Each query is then forwarded to the pager
 * adapter, which holds the pages.
 */
package com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentCampaignSummaryContactListContainerBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.util.ViewUtils

class CampaignSummaryContactListContainerFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "CAMPAIGN_SUMMARY_CONTACT_LIST_CONTAINER"
        const val STATS = "stats"
        /**
         * The order of stats sets the page order, because onPageSelected maps a page back to its
         * code through stats[position].
         */
        fun newInstance(campaignKey: String, vararg stats: Int): CampaignSummaryContactListContainerFragment {
            val dialog = CampaignSummaryContactListContainerFragment()

            val args = Bundle()
            args.putString("campaign_key", campaignKey)
            args.putIntArray(STATS, stats)

            dialog.arguments = args
            return dialog
        }
    }

    private var _binding: FragmentCampaignSummaryContactListContainerBinding? = null

    private val binding get() = _binding!!

    private var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCampaignSummaryContactListContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Fails fast when the host cannot receive navigation clicks, instead of letting those clicks
     * be silently dropped later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is CampaignSummaryContactListContainerFragment.Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Only the top padding is replaced, with the status-bar inset, so the app bar content sits
     * below the status bar while its side and bottom padding stay the same.
     */
    override fun setInsets() {
        super.setInsets()
        binding.campaignSummaryContactListAppBarLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.campaignSummaryContactListAppBarLayout.setPadding(
                    binding.campaignSummaryContactListAppBarLayout.paddingLeft,
                    windowInsets.systemWindowInsetTop,
                    binding.campaignSummaryContactListAppBarLayout.paddingRight,
                    binding.campaignSummaryContactListAppBarLayout.paddingBottom)

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If either argument is missing, only the navigation click is wired, and no tabs or pages
        // are created.
        val stats = this.arguments?.getIntArray(STATS)
        val campaignKey = arguments?.getString("campaign_key")
        binding.contactListToolbar.setNavigationOnClickListener {
            listener?.onNavigationIconClicked()
        }

        if (stats != null && campaignKey != null) {
            // MODE_AUTO lets the TabLayout choose between fixed and scrollable tabs to fit the
            // available width.
            binding.contactListTabLayout.tabMode = TabLayout.MODE_AUTO
            // Binding happens before the adapter is assigned. The TabLayout builds its tabs from
            // the adapter's pages once the adapter is set.
            binding.contactListTabLayout.setupWithViewPager(binding.contactListViewPager)
            // Keeps up to five pages loaded on each side of the current one.
            binding.contactListViewPager.offscreenPageLimit = 5
            binding.contactListViewPager.adapter = CampaignSummaryContactListPagerAdapter(requireContext(), childFragmentManager, campaignKey, stats)

            binding.contactListViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {

                    // Track a visit by the list type shown on the selected page
                    when (stats[position]) {
                        // For example, with stats (8, 4), selecting page 1 reads stats[1] = 4 and
                        // logs the bounce event. A code with no branch, such as 3, logs nothing.
                        0 -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Open)
                        1 -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_DeliveredReport_Summary_Clicks)
                        2 -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_DeliveredReport_Summary_Unopened)
                        8 -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SentReport_Summary_Delivered)
                        10 -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SentReport_Summary_Unsubscribes)
                        11 -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SentReport_Summary_Complaints)
                        9 -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SentReport_Summary_Unsent)
                        4 -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SentReport_Summary_Bounce)
                    }
                }
            })
        }
    }

    /**
     * Passes the activity to ViewUtils.setStatusBarColor. It then drops the listener, so the
     * detached dialog keeps no reference to its host.
     */
    override fun onDetach() {
        super.onDetach()

        ViewUtils.setStatusBarColor(activity)
        listener = null
    }

    /**
     * Clearing the menu first means a repeated call does not add a second search item. The binding
     * must already exist when this runs.
     */
    internal fun initSearchView() {
        binding.contactListToolbar.menu.clear()
        binding.contactListToolbar.inflateMenu(R.menu.search)

        val searchMenuItem = binding.contactListToolbar.menu.findItem(R.id.search)
        val searchView = searchMenuItem.actionView as SearchView
        searchView.queryHint = getString(R.string.ui_label_search)

        searchView.setOnQueryTextListener(onQueryTextListener)
    }

    private val onQueryTextListener = object : SearchView.OnQueryTextListener {
        // Returning false leaves the submit to SearchView's default handling. Filtering happens on
        // every text change instead.
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        // The query may be null and is passed to the adapter as it is. Returning true marks the
        // change as handled.
        override fun onQueryTextChange(query: String?): Boolean {
            val campaignSummaryContactListPagerAdapter = binding.contactListViewPager.adapter as CampaignSummaryContactListPagerAdapter
            campaignSummaryContactListPagerAdapter.onQueryTextChange(query)
            return true
        }
    }

    /**
     * Adds no members of its own. The host receives onNavigationIconClicked through
     * FragmentInteractionListener.
     */
    interface Listener : FragmentInteractionListener
}
