/*
 * Shows a campaign's bounced contacts on three ViewPager pages, kept in step with a ChipGroup of
 * three chips. Checking a chip scrolls the pager, and selecting a page logs an analytics event and
 * checks the matching chip. The campaign key reaches onActivityCreated through the arguments set
 * by newInstance, and all wiring is skipped when it is missing. The host passes search text in
 * through onQueryTextChange, which hands it to the pager adapter.
 */
package com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.FragmentCampaignSummaryBouncedContactListContainerBinding

class CampaignSummaryBouncedContactListContainerFragment : Fragment() {

    companion object {
        /**
         * Stores the key under "campaign_key", the same key onActivityCreated reads back.
         */
        fun newInstance(campaignKey: String): CampaignSummaryBouncedContactListContainerFragment {
            val fragment = CampaignSummaryBouncedContactListContainerFragment()

            val bundle = Bundle()
            bundle.putString("campaign_key", campaignKey)

            fragment.arguments = bundle

            return fragment
        }
    }

    private var _binding: FragmentCampaignSummaryBouncedContactListContainerBinding? = null

    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCampaignSummaryBouncedContactListContainerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val campaignKey = arguments?.getString("campaign_key")

        if (campaignKey != null) {

            // The soft chip is checked before the listener is attached, so this first check does
            // not scroll the pager, which already starts on page 0.
            binding.bounceReportChipGroup.check(R.id.softBounceChip)
            binding.bounceReportChipGroup.setOnCheckedChangeListener(onCheckedChangeListener)

            // With only three pages, a limit of 3 keeps every page loaded, so none is destroyed
            // when the user switches chips.
            binding.bouncedContactListViewPager.offscreenPageLimit = 3
            // Pages in chip order: soft bounce, hard bounce, auto reply
            binding.bouncedContactListViewPager.adapter = CampaignSummaryContactListPagerAdapter(requireContext(), childFragmentManager, campaignKey, intArrayOf(6, 5, 7))

            binding.bouncedContactListViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Checking the chip here fires the chip listener, which then asks for the page
                // index that is already selected.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> {
                            AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SentReport_Summary_Bounce_Soft)
                            binding.bounceReportChipGroup.check(R.id.softBounceChip)
                        }

                        1 -> {
                            AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SentReport_Summary_Bounce_Hard)
                            binding.bounceReportChipGroup.check(R.id.hardBounceChip)
                        }

                        2 -> {
                            AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SentReport_Summary_Bounce_AutoReply)
                            binding.bounceReportChipGroup.check(R.id.autoReplyChip)
                        }
                    }
                }
            })
        }

    }

    /**
     * Relies on onActivityCreated having set the adapter. The adapter passes the query on to its
     * pages.
     */
    fun onQueryTextChange(query: String?) {
        val campaignSummaryContactListPagerAdapter = binding.bouncedContactListViewPager.adapter as CampaignSummaryContactListPagerAdapter
        campaignSummaryContactListPagerAdapter.onQueryTextChange(query)
    }

    private val onCheckedChangeListener = object: ChipGroup.OnCheckedChangeListener {
        // Remembers the last real selection. It starts on the soft chip to match the check made in
        // onActivityCreated.
        var selectedChipId = R.id.softBounceChip

        override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
            // The group reports NO_ID when the user taps the chip that is already checked and so
            // clears the selection.
            if (checkedId == View.NO_ID) {
                // Re-check the previous chip so one chip always stays selected
                val chip = group.findViewById<Chip>(selectedChipId)

                // The listener is removed during the restore so that re-checking the chip does not
                // call this method again and scroll the pager a second time.
                binding.bounceReportChipGroup.setOnCheckedChangeListener(null)
                chip.isChecked = true
                binding.bounceReportChipGroup.setOnCheckedChangeListener(this)
            } else {
                // For example, tapping the hard bounce chip stores its id and smoothly scrolls to
                // page 1. onPageSelected(1) then logs the hard bounce event and checks the same
                // chip again.
                selectedChipId = checkedId
                when (checkedId) {
                    R.id.softBounceChip -> binding.bouncedContactListViewPager.setCurrentItem(0, true)
                    R.id.hardBounceChip -> binding.bouncedContactListViewPager.setCurrentItem(1, true)
                    R.id.autoReplyChip -> binding.bouncedContactListViewPager.setCurrentItem(2, true)
                }
            }
        }
    }
}
