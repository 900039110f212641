/*
 * Shows a quick summary of one campaign in a dialog fragment. It takes the Campaign from its
 * arguments and asks CampaignDetailViewModel for the detail, first from the database and then from
 * the network. Loaded detail is published to the activity-scoped CampaignDetailSharedViewModel, so
 * other fragments of the same activity can observe it. Two observers, one for ViewState and one
 * for DataState, switch between the content root and the empty/progress view. Errors go either to
 * the empty view or to a snackbar through setErrorObserverData.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentCampaignQuickDetailBinding
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailViewModel
import com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments.CampaignDetailPagerFragmentListener
import com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments.CampaignReportSummaryFragment

class CampaignQuickDetail : BaseDialogFragment(), CampaignDetailPagerFragmentListener {

    private var _binding: FragmentCampaignQuickDetailBinding? = null
    /**
     * Non-null accessor over _binding; it throws if read before onCreateView has inflated the
     * layout.
     */
    private val binding get() = _binding!!
    private var campaignQuickDetailInteractionListener: CampaignQuickDetailInteractionListener? = null
    private lateinit var campaignDetailViewModel: CampaignDetailViewModel
    private val campaignDetailSharedViewModel: CampaignDetailSharedViewModel by activityViewModels()
    /**
     * Holds NO_LOCAL_DATA (0) until onActivityCreated replaces it with the pixel size of the
     * dimension resource.
     */
    private var margin24dp = CampaignQuickDetail.NO_LOCAL_DATA

    /**
     * Whether to show animated-loading view in UI
     *
     */
    var shouldAnimate = true

    /**
     * Fails fast with a RuntimeException when the host context does not implement
     * CampaignQuickDetailInteractionListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        campaignQuickDetailInteractionListener = if (context is CampaignQuickDetailInteractionListener) {
            context
        } else {
            throw RuntimeException(context.toString() + " must implement mailingListRelatedCampaignsInteractionListener")
        }
    }

    private lateinit var campaign: Campaign
    private var margin376dp = CampaignQuickDetail.NO_LOCAL_DATA


    /**
     * Required by CampaignDetailPagerFragmentListener; this fragment does nothing when it is
     * called.
     */
    override fun onViewMoreRecipientsClicked(campaignKey: String) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCampaignQuickDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * On phones only, the app bar takes the top system inset as padding and the root takes the
     * bottom inset. The other padding sides keep their current values.
     */
    override fun setInsets() {
        super.setInsets()
        if (!isTablet()) {
            binding.campaignQuickDetailAppBarLayout.doOnApplyWindowInsets { view, windowInsets, initialPadding ->
                binding.campaignQuickDetailAppBarLayout.setPadding(binding.campaignQuickDetailAppBarLayout.paddingLeft, windowInsets.systemWindowInsetTop, binding.campaignQuickDetailAppBarLayout.paddingRight, binding.campaignQuickDetailAppBarLayout.paddingBottom)
                binding.campaignQuickDetailRoot.setPadding(binding.campaignQuickDetailRoot.paddingLeft, binding.campaignQuickDetailRoot.paddingTop, binding.campaignQuickDetailRoot.paddingRight, windowInsets.systemWindowInsetBottom)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        margin24dp = requireContext().resources.getDimensionPixelSize(R.dimen.margin_24dp)
        margin376dp = requireContext().resources.getDimensionPixelSize(R.dimen.margin_376dp)

        // Scoped to this fragment, unlike the shared view model, which is scoped to the activity
        // and outlives this dialog.
        campaignDetailViewModel = ViewModelProvider(this)[CampaignDetailViewModel::class.java]
        // Both observers are registered before getCampaignDetail runs below, so the first
        // emissions from the request are not missed.
        campaignDetailViewModel.getCampaignDetailViewStateLiveData().observe(viewLifecycleOwner, campaignDetailObserverOld)
        campaignDetailViewModel.campaignDetailLiveData.observe(viewLifecycleOwner, campaignDetailObserver)

        // The argument is set by newInstance; the non-null assertion throws if the fragment was
        // created without it.
        campaign = requireArguments().getParcelable("campaign")!!
        initViews()
        initToolbar()
        // Starting state until an observer reacts: content hidden, progress spinner shown in the
        // empty view.
        binding.campaignQuickDetailRoot.gone()
        binding.campaignQuickDetailEmptyView.setProgressVisibility(true)
        getCampaignDetail(campaignKey = campaign.key)

        //add report summary fragment
        if (savedInstanceState == null) {
            // Added only on a fresh creation. After recreation the child fragment manager restores
            // the fragment itself, and adding it again would duplicate it.
            childFragmentManager.beginTransaction().add(R.id.campaignQuickDetailRoot, CampaignReportSummaryFragment.newInstance(true), CampaignReportSummaryFragment::class.java.name).commit()
        }

    }

    private fun initViews() {

        // Retry goes straight to the network when a connection exists. Offline, it shows the
        // offline message in the empty view instead of the snackbar.
        binding.campaignQuickDetailEmptyView.binding.refreshButton.setOnClickListener {
            if (hasActiveNetwork()) {
                binding.campaignQuickDetailEmptyView.hideEmptyMessageView()
                binding.campaignQuickDetailEmptyView.setProgressVisibility(true)
                getCampaignDetail(campaignKey = campaign.key, requestType = RequestType.NETWORK_ONLY)
            } else {
                setErrorObserverData(R.string.widget_label_offlineText, true)
            }
        }
    }

    private fun initToolbar() {
        binding.campaignQuickDetailToolbar.run {
            setNavigationOnClickListener {
                navigateBack()
            }
            title = campaign.name
        }
    }

    /**
     * Defaults to a database-only read. The trailing true is passed on every call from this
     * fragment.
     */
    private fun getCampaignDetail(requestType: RequestType = RequestType.DATABASE_ONLY, campaignKey: String) {
        campaignDetailViewModel.getCampaignDetail(requestType, campaignKey, true)
    }

    override fun onDetach() {
        super.onDetach()
        campaignQuickDetailInteractionListener = null
    }

    companion object {
        const val NO_LOCAL_DATA = 0
        const val TAG = "campaign_quick_detail_fragment"
        /**
         * Stores the campaign as a parcelable under the "campaign" key, the same key
         * onActivityCreated reads back.
         */
        fun newInstance(campaign: Campaign): CampaignQuickDetail {
            val fragment = CampaignQuickDetail()
            val args = Bundle()
            args.putParcelable("campaign", campaign)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Handles the ViewState stream: Loading shows the progress view, data shows the content and
     * publishes the detail to the shared view model, and errors use the flags carried by the
     * state.
     */
    private val campaignDetailObserverOld = Observer<ViewState> { campaignDetailViewState ->
        when (campaignDetailViewState) {
            ViewState.Loading -> {
                binding.campaignQuickDetailRoot.gone()
                binding.campaignQuickDetailEmptyView.visible()
                binding.campaignQuickDetailEmptyView.hideEmptyMessageView()
                binding.campaignQuickDetailEmptyView.setProgressVisibility(true)
            }
            is CampaignDetailViewModel.CampaignDetailViewStateData -> {
                binding.campaignQuickDetailRoot.visible()
                binding.campaignQuickDetailEmptyView.setProgressVisibility(false)
                binding.campaignQuickDetailEmptyView.gone()
                campaignDetailSharedViewModel.campaignDetailLiveData.value = campaignDetailViewState.campaignDetail
            }
            is ViewState.Error -> {
                setErrorObserverData(campaignDetailViewState.errorMessageId, campaignDetailViewState.shouldShowInErrorScreen)
            }
            else -> {}
        }
    }

    /**
     * Drives the database-then-network flow. Every Loading emission shows the progress view and
     * also starts a NETWORK_ONLY request for the same campaign key.
     */
    val campaignDetailObserver = Observer<DataState<CampaignDetail>> { campaignDetailViewState ->
        if (campaignDetailViewState is DataState.Error) {
            val message = campaignDetailViewState.message
            if (message != null) {
                // A null message is ignored. The full-screen error is used only when the error
                // carries no data; with cached data shown, the error appears as a snackbar.
                setErrorObserverData(message, campaignDetailViewState.data == null)
            }
        } else if (campaignDetailViewState is DataState.Loading) {
            binding.campaignQuickDetailRoot.gone()
            binding.campaignQuickDetailEmptyView.visible()
            binding.campaignQuickDetailEmptyView.hideEmptyMessageView()
            binding.campaignQuickDetailEmptyView.setProgressVisibility(true)
            getCampaignDetail(requestType = RequestType.NETWORK_ONLY, campaignKey = campaign.key)
        } else if (campaignDetailViewState is DataState.Success) {
            val campaignDetail = campaignDetailViewState.data
            // A Success with null data changes nothing on screen.
            campaignDetail?.run {
                binding.campaignQuickDetailRoot.visible()
                binding.campaignQuickDetailEmptyView.setProgressVisibility(false)
                binding.campaignQuickDetailEmptyView.gone()
                // Copied before the flag is cleared below, so the first published result carries
                // the current animation setting.
                campaignDetailSharedViewModel.shouldAnimate.value = this@CampaignQuickDetail.shouldAnimate
                campaignDetailSharedViewModel.campaignDetailLiveData.value = campaignDetailViewState.data
                // For example, with shouldAnimate true, a database Success publishes with
                // animation on, sets the flag to false and requests the network copy. The network
                // Success then publishes with animation off and, not coming from DATABASE, asks
                // for nothing more.
                if (From.DATABASE == campaignDetailViewState.from) {
                    this@CampaignQuickDetail.shouldAnimate = false
                    getCampaignDetail(requestType = RequestType.NETWORK_ONLY, campaignKey = campaignDetail.campaign.key)
                }
            }
        }
    }

    /**
     * Required by the pager listener interface; user-agent clicks have no effect here.
     */
    override fun onUserAgentClicked(userAgentStats: UserAgentStats, index: Int) {
    }

    /**
     * When shouldShowInErrorScreen is true, the content is hidden and the string resource is shown
     * in the empty view with progress stopped. Otherwise the content stays and the message appears
     * as a snackbar on this fragment's view.
     */
    private fun setErrorObserverData(errorStringResource: Int, shouldShowInErrorScreen: Boolean) {
        if (shouldShowInErrorScreen) {
            binding.campaignQuickDetailRoot.gone()
            binding.campaignQuickDetailEmptyView.visible()
            binding.campaignQuickDetailEmptyView.setProgressVisibility(false)
            binding.campaignQuickDetailEmptyView.showEmptyView(getString(errorStringResource))
        } else {
            requireView().showSnackBar(getString(errorStringResource))
        }
    }

    /**
     * Marker contract that the host context must implement; onAttach enforces it and onDetach
     * drops the reference.
     */
    interface CampaignQuickDetailInteractionListener : FragmentInteractionListener
}
