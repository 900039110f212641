/*
 * Shows a dialog with six name-and-count rows, each inflated from a row layout and added to one
 * parent container, under a toolbar with a back arrow. The list comes in through newInstance,
 * which puts it both in a field and in the arguments bundle. onActivityCreated either hands that
 * field to the view model or restores it from the arguments, and only then builds the rows and the
 * toolbar. The host must implement CampaignReachInteractionListener or attaching fails. On phones,
 * window insets pad the app bar at the top and the row container at the bottom.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.CampaignReachLayoutBinding
import com.zoho.campaigns.databinding.FragmentCampaignReachV2Binding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.viewpresenter.campaign.CampaignReachViewModel
import androidx.lifecycle.ViewModelProvider

class CampaignReachFragment : BaseDialogFragment() {

    private var _binding: FragmentCampaignReachV2Binding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private var campaignReachInteractionListener: CampaignReachInteractionListener? = null
    /**
     * Set through newInstance, which also puts it in the fragment arguments, so after recreation
     * it is read back from the arguments in onActivityCreated.
     */
    private lateinit var campaignReachPairList: java.util.ArrayList<Pair<String, Int>>

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it receives the list only on a
     * fresh start.
     */
    private lateinit var campaignReachViewModel: CampaignReachViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that is not a CampaignReachInteractionListener makes attach fail at once with a
        // RuntimeException.
        if (context is CampaignReachInteractionListener) {
            campaignReachInteractionListener = context
        } else {
            throw RuntimeException("$context must implement CampaignReachInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentCampaignReachV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()

        // On tablets no inset padding is applied at all.
        if (!isTablet()) {
            // Only the top padding changes, so the toolbar clears the status bar while the other
            // padding stays as it was.
            binding.campaignReachAppBarLayout.doOnApplyWindowInsets { v, windowInsets, initialPadding ->
                binding.campaignReachAppBarLayout.setPadding(
                    binding.campaignReachAppBarLayout.paddingLeft,
                    windowInsets.systemWindowInsetTop,
                    binding.campaignReachAppBarLayout.paddingRight,
                    binding.campaignReachAppBarLayout.paddingBottom
                )
                // The bottom inset keeps the last row above the navigation bar; the other sides
                // keep their padding.
                binding.campaignReachParent.setPadding(
                    binding.campaignReachParent.paddingLeft,
                    binding.campaignReachParent.paddingTop,
                    binding.campaignReachParent.paddingRight,
                    windowInsets.systemWindowInsetBottom
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        campaignReachViewModel = ViewModelProvider(this).get(CampaignReachViewModel::class.java)
        // A null state means a fresh instance built by newInstance, so its list goes into the view
        // model; on recreation the field is unset and is restored from the arguments instead, which
        // outlive the process (a new view model holds no list).
        if (savedInstanceState == null) {
            campaignReachViewModel.campaignReachPairList = campaignReachPairList
        } else {
            // Reads back the same ArrayList that newInstance stored under this key.
            campaignReachPairList = requireArguments().getSerializable(CAMPAIGN_REACH_PAIR_LIST) as java.util.ArrayList<Pair<String, Int>>
        }

        // Both branches above must have set campaignReachPairList first, or the lateinit read in
        // initViews throws.
        initViews()
        initToolbar()
    }


    private fun initViews() {
        // The range 0..5 is inclusive, which gives six rows, so the list must hold at least six
        // pairs or indexing throws IndexOutOfBoundsException.
        for (i in 0..5) {
            // The parent is passed only for layout params; attachToRoot is false because the row
            // is added explicitly below.
            val childBinding = CampaignReachLayoutBinding.inflate(
                LayoutInflater.from(context), binding.campaignReachParent, false
            )
            childBinding.run {
                serviceName.text = campaignReachPairList[i].first
                countText.text = campaignReachPairList[i].second.toString()
                binding.campaignReachParent.addView(root)
            }
        }
    }

    private fun initToolbar() {
        binding.campaignReachToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.campaignReachToolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    interface CampaignReachInteractionListener : FragmentInteractionListener

    companion object {
        /**
         * Setting both the field and the arguments covers a fresh start (field) and recreation
         * (arguments).
         */
        fun newInstance(campaignReachPairList: java.util.ArrayList<Pair<String, Int>>): CampaignReachFragment {
            return CampaignReachFragment().apply {
                this.campaignReachPairList = campaignReachPairList
                arguments = Bundle().apply { putSerializable(CAMPAIGN_REACH_PAIR_LIST, campaignReachPairList) }
            }
        }

        const val TAG = "CAMPAIGN_REACH_FRAGMENT"
        private const val CAMPAIGN_REACH_PAIR_LIST = "campaign_reach_pair_list"
    }
}
