/*
 * Shows a pull-to-refresh list of recent campaigns, with a placeholder view for loading and
 * errors, and hands item taps and toolbar navigation to the host through Listener. The host must
 * implement Listener, which is checked when the fragment attaches. List setup waits until the
 * RecyclerView is first measured so that the card width can be capped. Only then is the view model
 * created, observed and asked for data. Each emitted DataState decides whether the refresh layout
 * or the empty view is shown, and successful lists are fed into the adapter.
 */
package com.zoho.campaigns.viewpresenter.campaign.recentcampaigns

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentRecentCampaignListBinding
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.dashboard.RecentCampaignsRecyclerViewAdapter

class RecentCampaignListFragment : BaseFragment() {

    private var _binding: FragmentRecentCampaignListBinding? = null
    /**
     * This accessor is valid only between onCreateView and onDestroyView. The backing field is
     * cleared in onDestroyView so the destroyed view hierarchy is not kept alive.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: RecentCampaignsRecyclerViewAdapter
    private var listener: Listener? = null
    /**
     * Card width in pixels passed to the adapter, where -1 means no cap. It is set in the pre-draw
     * callback before the observer is registered, so every Success update reuses it.
     */
    private var itemWidth: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecentCampaignListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the host cannot receive the callbacks, so a host without Listener fails when
        // the fragment attaches.
        listener = if (context is Listener) {
            context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun setInsets() {
        super.setInsets()
        // The top system inset becomes the coordinator layout's top margin, and the bottom inset
        // is added to the list's initial bottom padding. Starting from initialPadding keeps
        // repeated inset dispatches from stacking padding.
        binding.recyclerView.doOnApplyWindowInsets { view, windowInsets, initialPadding ->
            binding.coordinatorLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = windowInsets.systemWindowInsetTop
            }
            binding.recyclerView.updatePadding(
                bottom = initialPadding.bottom + windowInsets.systemWindowInsetBottom
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { listener?.onNavigationIconClicked() }
        // This runs once, just before the first draw, when measuredWidth is known. For example, a
        // 1200px list with an 800px max dimension gives itemWidth 800, while a 700px list gives
        // -1.
        binding.recyclerView.doOnPreDraw {
            val maxWidthId = R.dimen.campaignLargeCardMaxWidth
            val itemMaxWidth = resources.getDimensionPixelSize(maxWidthId)
            itemWidth = if (it.measuredWidth > itemMaxWidth) {
                itemMaxWidth
            } else {
                -1
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            adapter = RecentCampaignsRecyclerViewAdapter(
                context = requireContext(),
                campaignList = mutableListOf(),
                itemWidth = itemWidth,
                onRecentCampaignClickedListener = object : RecentCampaignsRecyclerViewAdapter.OnRecentCampaignClickedListener {
                    override fun onRecentCampaignClicked(campaign: Campaign, itemView: View) {
                        listener?.onCampaignListItemSelected(campaign, itemView)
                    }
                }
            )
            binding.recyclerView.adapter = adapter

            // The view model is scoped to this fragment. Observing with viewLifecycleOwner stops
            // delivery once the view is destroyed, at which point binding would throw.
            val viewModel = ViewModelProvider(this).get(RecentCampaignsViewModel::class.java)
            viewModel.recentCampaignsLiveData.observe(
                viewLifecycleOwner,
                recentCampaignsObserver
            )
            // The first load uses the default request type, while swipe-to-refresh forces
            // NETWORK_ONLY.
            viewModel.getRecentCampaigns()

            binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(requireContext(), R.color.colorSurfaceWithElevation2dp)
            )
            binding.swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            )
            binding.swipeRefreshLayout.setOnRefreshListener {
                viewModel.getRecentCampaigns(requestType = RequestType.NETWORK_ONLY)
            }
        }
    }

    /**
     * The lateinit adapter is safe here because this observer is only registered after the adapter
     * is assigned in the pre-draw block. The message is used as a string resource id.
     */
    private val recentCampaignsObserver = Observer<DataState<List<Campaign>>> {
        when (it) {
            is DataState.Error -> {
                // When an error still carries data, the list stays visible and the message appears
                // in a snackbar. When there is no data, the empty view replaces the list and shows
                // the error text.
                if (it.data != null) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.swipeRefreshLayout.isVisible = true
                    binding.emptyView.root.isVisible = false
                    showSnackbar(binding.root, getString(it.message!!))
                } else {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.swipeRefreshLayout.isVisible = false
                    binding.emptyView.root.isVisible = true
                    binding.emptyView.progressIndicator.isVisible = false
                    binding.emptyView.errorTextParentLinearLayout.isVisible = true
                    it.message?.let { msg ->
                        binding.emptyView.errorTextView.text = getString(msg)
                    }
                }
            }
            is DataState.Loading -> {
                // Loading hides the list entirely and shows only the progress indicator inside the
                // empty view.
                binding.swipeRefreshLayout.isVisible = false
                binding.emptyView.root.isVisible = true
                binding.emptyView.progressIndicator.isVisible = true
                binding.emptyView.errorTextParentLinearLayout.isVisible = false
            }
            is DataState.Success -> {
                binding.swipeRefreshLayout.isRefreshing = false
                binding.swipeRefreshLayout.isVisible = true
                binding.emptyView.root.isVisible = false
                // Charts animate unless the data came from From.NETWORK.
                adapter.updateList(
                    it.data!!,
                    shouldAnimateChart = it.from != From.NETWORK,
                    itemWidth = itemWidth
                )
            }
        }
    }

    /**
     * Besides item selection, the host gets onNavigationIconClicked from
     * FragmentInteractionListener, which the toolbar's navigation button calls.
     */
    interface Listener : FragmentInteractionListener {
        fun onCampaignListItemSelected(
            campaign: Campaign,
            itemView: View
        )
    }

    companion object {
        fun newInstance(): RecentCampaignListFragment = RecentCampaignListFragment()
    }
}
