/*
 * Shows the campaigns of one status in a list so the user can pick one and hand the choice to the
 * hosting activity. The status comes from the argument bundle built by newInstance. Once the
 * activity is created, the fragment gets a view model, observes its list, load-more and error
 * LiveData, builds the adapter, and asks for the first page. Results come back through the
 * observers into the adapter. Reaching the end of the list triggers onLoadMore, which syncs when
 * online or reports the offline state through the host.
 */
package com.zoho.campaigns.widget.campaignreport

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentChooseCampaignListBinding
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListData
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListRecyclerViewAdapterV3
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListRecyclerViewWithoutStickyHeaderAdapter
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListViewModelV2
import com.zoho.campaigns.viewpresenter.campaign.list.ListItemType
import com.zoho.campaigns.viewpresenter.common.ErrorState

class ChooseCampaignListFragment : BaseFragment() {

    /**
     * Set in onCreateView; reading binding before that throws because of the non-null assertion.
     */
    private var _binding: FragmentChooseCampaignListBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Filled from the arguments in onActivityCreated; if the argument is missing it stays null and
     * no request is made.
     */
    private var campaignStatus : CampaignStatus? = null

    private lateinit var listener: Listener
    private lateinit var viewModel: CampaignListViewModelV2
    private lateinit var campaignListRecyclerViewAdapter: CampaignListRecyclerViewAdapterV3

    /**
     * Every callback goes to the host, so a context that does not implement Listener fails
     * immediately on attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is Listener) {
            throw RuntimeException("$context must implement Listener")
        } else {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChooseCampaignListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireArguments throws for an instance created without arguments; newInstance always
        // supplies them.
        campaignStatus = requireArguments().getParcelable(CAMPAIGN_STATUS)
        viewModel = ViewModelProvider(this).get(CampaignListViewModelV2::class.java)

        // The observers are bound to viewLifecycleOwner, so they stop receiving data along with
        // the view.
        viewModel.let { viewModel ->
            viewModel.campaignListLiveData.observe(viewLifecycleOwner, campaignListObserver)
            viewModel.loadMoreItemsLiveData.observe(viewLifecycleOwner, loadMoreItemsObserver)
            viewModel.errorLiveData.observe(viewLifecycleOwner, errorObserver)
        }
        // This must run before any observer delivers data, because updateCampaignListItems uses
        // the lateinit adapter.
        initRecyclerView()

        // With all defaults this asks for the first page: NETWORK_ONLY, fromIndex 0, range 100.
        campaignStatus?.let {
            getCampaigns(campaignStatus = it)
        }
    }

    private fun initRecyclerView() {
        binding.chooseCampaignListRecyclerView.let {
            it.layoutManager = LinearLayoutManager(requireContext())

            // The adapter starts empty with card items sorted by recently created, and it reports
            // taps and end-of-list scrolls to the two listeners below.
            campaignListRecyclerViewAdapter = CampaignListRecyclerViewAdapterV3(
                requireContext(), requireActivity(), it,
                ArrayList(), ListItemType.CARD, SortByType.RECENTLY_CREATED, campaignListAdapterCallbacks, onLoadMoreListener
            )
            it.adapter = campaignListRecyclerViewAdapter
        }
    }


    private fun updateCampaignListItems(campaignListData: CampaignListData, isLoadingMoreItems: Boolean = false) {
        // Both first-page and load-more results pass through here; the sort type is set again
        // before each swap.
        campaignListRecyclerViewAdapter.updateSortByType(SortByType.RECENTLY_CREATED)
        campaignListRecyclerViewAdapter.swapItems(campaignListData)
    }


    private fun syncCampaigns(requestType: RequestType = RequestType.DATABASE_AND_NETWORK, isLoadingMoreItems: Boolean = false) {
        // The stored sync time is 0 when none has been saved yet.
        val lastSyncedTime =
                SharedPreferenceManager.getSharedPreference(requireContext())
                    .getLong("campaign_last_synced_time", 0L)

        // With no sync time stored, or in the demo app, this falls back to a full fetch from index
        // 0 for the current status and ignores requestType and isLoadingMoreItems. Otherwise it
        // asks for an incremental sync since lastSyncedTime.
        if (lastSyncedTime == 0L || BaseApplication.isDemoApp) {
            campaignStatus?.let {
                getCampaigns(campaignStatus = it)
            }
        } else {
            viewModel.syncCampaigns(requestType, lastSyncedTime, isGridLayout = false, isLoadingMoreItems = isLoadingMoreItems)
        }
    }

    private fun getCampaigns(requestType: RequestType = RequestType.NETWORK_ONLY, fromIndex: Int = 0, range: Int = 100, isLoadingMoreItems: Boolean = false, isNewFilterChange : Boolean = false, campaignStatus: CampaignStatus) {
        // isGridLayout is always passed as false here, whatever the device orientation.
        viewModel.getCampaigns(requestType, fromIndex, range, isGridLayout = false, isLoadingMoreItems = isLoadingMoreItems, isNewFilterChange = isNewFilterChange, campaignStatus = campaignStatus)
    }

    private fun shouldUseGridLayout(): Boolean {
        return isTablet() && AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE
    }


    private val campaignListAdapterCallbacks = object : CampaignListRecyclerViewWithoutStickyHeaderAdapter.CampaignListRecyclerViewAdapterCallbacks {

        // The host receives the selected campaign first and then runs its navigation-icon
        // handling.
        override fun onCampaignListItemCLicked(campaign: Campaign, itemView: View) {
            listener.onCampaignListItemSelected(campaign)
            listener.onNavigationIconClicked()
        }

        override fun onGroupingViewItemClicked(position: Int) {
            TODO("not implemented")
        }
    }

    private val onLoadMoreListener = object : OnLoadMoreListener{
        override fun onLoadMore(fromIndex: Int) {
            // fromIndex is not used. When online, more items come from a network-only sync flagged
            // as loading more.
            if(hasActiveNetwork()) {
                syncCampaigns(RequestType.NETWORK_ONLY, true)
            } else {
                // When offline, the host shows a snackbar and the adapter ends its loading state
                // with an error footer.
                listener.showSnackBarForCampaignList(R.string.widget_label_offlineText)
                campaignListRecyclerViewAdapter.stopLoadingAndShowNetworkErrorAsFooter()
            }
        }
    }

    private val loadMoreItemsObserver = androidx.lifecycle.Observer<CampaignListData?> {
        it?.let {
            updateCampaignListItems(it, true)
        }
    }

    /**
     * Null values are ignored. The empty view's progress is hidden before the list is updated.
     */
    private val campaignListObserver = Observer<CampaignListData?> {
        it?.let {
            binding.chooseCampaignListEmptyView.setProgressVisibility(false)
            updateCampaignListItems(it)
        }
    }




    private val errorObserver = androidx.lifecycle.Observer<ErrorState?> {
        it?.let {
            // Errors meant for the screen go to the empty view, and the no-campaigns case gets its
            // own drawable. All other errors become a snackbar through the host.
            if (it.shouldShowInErrorScreen) {
                if (R.string.no_campaigns_found == it.errorMessageId) {
                    binding.chooseCampaignListEmptyView.setNoData(
                        message = getString(it.errorMessageId),
                        noDataDrawable = R.drawable.ic_no_campaign_data
                    )
                } else {
                    binding.chooseCampaignListEmptyView.showEmptyView(getString(it.errorMessageId))
                }
            } else {
                listener.showSnackBarForCampaignList(it.errorMessageId)
            }
        }
    }


    interface Listener: FragmentInteractionListener {
        fun onCampaignListItemSelected(campaign: Campaign)
        fun showSnackBarForCampaignList(errorMessageId: Int)

    }

    companion object {
        @JvmStatic
        fun newInstance(status: CampaignStatus) = ChooseCampaignListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(CAMPAIGN_STATUS, status)
            }
        }

        const val TAG = "ChooseCampaignListFragment"
        const val CAMPAIGN_STATUS = "campaign_status"
    }

}
