/*
 * Shows campaign statuses as a row of chips above a five-page ViewPager, one page per status, and
 * keeps the two in step in both directions. Tapping a chip moves the pager, and swiping the pager
 * checks the matching chip. The chip group is never left with no chip checked. The host Context
 * must implement Listener, which onAttach enforces, and it receives toolbar navigation clicks.
 * View setup waits for onActivityCreated, after onCreateView has inflated the binding.
 */
package com.zoho.campaigns.widget.campaignreport

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.databinding.ChooseCampaignFragmentBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets

class ChooseCampaignFragment : BaseFragment() {

    interface Listener : FragmentInteractionListener

    private lateinit var listener: Listener
    private var _binding: ChooseCampaignFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: ChooseCampaignFragmentBinding get() = _binding!!

    companion object {
        const val TAG: String = "ChooseCampaignFragment"
        fun newInstance() = ChooseCampaignFragment()
    }

    override fun setInsets() {
        super.setInsets()
        // The top system inset is used twice: as top padding on the coordinator and as the height
        // of topHackLayout.
        binding.chooseCampaignCoordinatorLayout.doOnApplyWindowInsets { _, insets, _ ->
            with(binding.chooseCampaignCoordinatorLayout) {
                updatePadding(
                    top = insets.systemWindowInsetTop
                )
            }
            with(binding.topHackLayout.layoutParams) {
                height = insets.systemWindowInsetTop
                binding.topHackLayout.layoutParams = this
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ${Listener::class.java.simpleName}")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChooseCampaignFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        initToolbar()
    }

    private fun initViews() {
        with(binding.chooseCampaignStatusChipGroup) {
            // The initial check is made before the listener is attached, so it does not move the
            // pager. It matches the starting value of selectedChipId.
            check(R.id.sentChip)
            setOnCheckedChangeListener(onCheckedChangeListener)
        }
        with(binding.chooseCampaignViewPager) {
            // This order sets the index mapping used in both onPageSelected and onCheckedChanged:
            // 0 Sent, 1 InProgress, 2 Paused, 3 Stopped, 4 Cancelled. Reordering the list means
            // changing both mappings.
            val statusList = arrayListOf(
                CampaignStatus.Sent,
                CampaignStatus.InProgress,
                CampaignStatus.Paused,
                CampaignStatus.Stopped,
                CampaignStatus.Cancelled
            )
            // Keeps up to three pages alive on each side of the current one. For example, on the
            // Sent page, pages 1 to 3 are kept and only Cancelled can be destroyed.
            offscreenPageLimit = 3
            adapter =
                ChooseCampaignPagerAdapter(requireContext(), childFragmentManager, statusList)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    binding.chooseCampaignStatusChipGroup.run {
                        when (position) {
                            // Checking a chip here fires onCheckedChangeListener, which calls
                            // setCurrentItem with the position already shown. For the first and
                            // last pages it also scrolls the chip strip to that end.
                            0 -> check(R.id.sentChip)
                            1 -> check(R.id.inProgressChip)
                            2 -> check(R.id.pausedChip)
                            3 -> check(R.id.stoppedChip)
                            4 -> check(R.id.cancelledChip)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    /**
     * This is a property, so it is created during construction and is non-null when initViews
     * passes it to the chip group.
     */
    private val onCheckedChangeListener = object : ChipGroup.OnCheckedChangeListener {
        var selectedChipId = R.id.sentChip

        override fun onCheckedChanged(chipGroup: ChipGroup, checkedId: Int) {
            // ChipGroup reports -1 when the checked chip is unchecked and no other chip takes its
            // place.
            if (checkedId == -1) {
                // Keep one chip always selected: re-check the last one without re-triggering this listener
                val selectedChip: Chip =
                    chipGroup.findViewById(selectedChipId)
                binding.chooseCampaignStatusChipGroup.setOnCheckedChangeListener(null)
                selectedChip.isChecked = true
                // Re-registers this same object, so selectedChipId keeps its value.
                binding.chooseCampaignStatusChipGroup.setOnCheckedChangeListener(this)
            } else {
                selectedChipId = checkedId
                when (checkedId) {
                    R.id.sentChip -> {
                        // Only the first and last chips scroll the strip, to its left or right
                        // end. Middle chips leave the scroll position unchanged.
                        binding.chooseCampaignStatusHorizontalScrollView.fullScroll(View.FOCUS_LEFT)
                        binding.chooseCampaignViewPager.setCurrentItem(0, true)
                    }
                    R.id.inProgressChip -> {
                        binding.chooseCampaignViewPager.setCurrentItem(1, true)
                    }
                    R.id.pausedChip -> {
                        binding.chooseCampaignViewPager.setCurrentItem(2, true)

                    }
                    R.id.stoppedChip -> {
                        binding.chooseCampaignViewPager.setCurrentItem(3, true)
                    }
                    R.id.cancelledChip -> {
                        binding.chooseCampaignStatusHorizontalScrollView.fullScroll(View.FOCUS_RIGHT)
                        binding.chooseCampaignViewPager.setCurrentItem(4, true)
                    }
                }
            }
        }
    }

    private fun initToolbar() {
        // Navigation clicks go to the host through the Listener captured in onAttach.
        binding.chooseCampaignToolbar.setNavigationOnClickListener {
            listener.onNavigationIconClicked()
        }
    }
}
