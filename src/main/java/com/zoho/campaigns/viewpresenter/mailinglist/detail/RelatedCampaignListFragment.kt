/*
 * Shows the campaigns related to one mailing list in a searchable list, which becomes a two-column
 * grid on landscape tablets. onActivityCreated attaches a CampaignListViewModel to
 * viewStateObserver, builds the views and then asks for the first page. Each request packs the
 * start index, range, request type and the mailing-list key from the arguments into a Bundle for
 * the view model. Loading, data and error states come back through the observer, which switches
 * between the empty/progress view and the RecyclerView and hands the data to the adapter. The
 * adapter reports load-more, filter results and item clicks through listener objects held here,
 * and clicks go on to the host activity.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.ErrorViewInfo
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.components.RecyclerViewSectionHeaderDecoration
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentMailingListRelatedCampaignsBinding
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListData
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListViewModel

class RelatedCampaignListFragment : BaseFragment() {

    private var _binding: FragmentMailingListRelatedCampaignsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so the listeners below that touch
     * binding must only fire while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Set by initSearchView, which runs on each data delivery, so it stays null until the first
     * data arrives; the refresh check then treats a missing search view as an empty query.
     */
    private var searchView: SearchView? = null
    private var mailingListRelatedCampaignsInteractionListener: MailingListRelatedCampaignsInteractionListener? = null
    private var dividerItemDecoration: CustomDividerItemDecoration? = null
    private var dividerDecoration: CustomDividerItemDecoration? = null
    private lateinit var relatedCampaignsViewModel: CampaignListViewModel
    /**
     * Assigned in initRecyclerView. The grid span lookup reads it, but only during layout, and by
     * then the adapter has been set at the end of that method.
     */
    private lateinit var mailingListRelatedCampaignsRecyclerViewAdapter: MailingListRelatedCampaignsRecyclerViewAdapter

    /**
     * The adapter calls this after its filter runs; an empty result swaps the list for the "no
     * related campaigns" message.
     */
    private val onSearchResultListener = object : SearchResultsListener {
        override fun onSearchResultFounded() {
            binding.mailingListRelatedCampaignsEmptyView.gone()
            binding.recyclerView.visible()
        }

        override fun onEmptySearchResultFounded() {
            binding.mailingListRelatedCampaignsEmptyView.visible()
            binding.mailingListRelatedCampaignsEmptyView.showEmptyView(getString(R.string.mailinglist_detailview_noRelatedCampaigns_found))
            binding.recyclerView.gone()
        }

    }

    private val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(fromIndex: Int) {
            // The next page starts one past the index the adapter reports, always from the network
            // and 20 items long rather than RANGE. For example, fromIndex 50 requests from_index
            // 51 with range 20. Because the index is not 0, the full-screen progress stays hidden.
            getMailingListRelatedCampaigns(index = fromIndex + 1, type = RequestType.NETWORK_ONLY, 20)
        }
    }

    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false leaves submit to the SearchView's default handling; filtering
            // already happens on every text change.
            return false
        }

        override fun onQueryTextChange(query: String?): Boolean {
            // Filters the adapter's current items locally on each keystroke and passes the query
            // through unchanged, even when it is null.
            if (binding.recyclerView.adapter != null) {
                (binding.recyclerView.adapter as MailingListRelatedCampaignsRecyclerViewAdapter).filter.filter(query)
            }
            return true
        }
    }

    private val onMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
        when (item?.itemId) {

        }
        true
    }

    private val onRelatedCampaignClickedListener = object : MailingListRelatedCampaignsRecyclerViewAdapter.CampaignItemClickedListener {
        override fun onCampaignItemClicked(campaign: Campaign) {
            // Logs an analytics event, then forwards the click to the host. If the host has
            // detached, the listener is null and the click is only logged.
            AppticsEvents.addEvent(ZAEvents.MailingListDetail.access_relatedcampaigns_listdetail)
            mailingListRelatedCampaignsInteractionListener?.onCampaignItemClicked(campaign)
        }
    }

    /**
     * Registered against viewLifecycleOwner, so it only dispatches while the binding exists.
     * Loading shows progress in the empty view without hiding the list. An error flagged for the
     * error screen replaces the content with its message; any other error shows a snackbar and
     * keeps the current list.
     */
    private val viewStateObserver = Observer<ViewState> {
        when (it) {
            ViewState.Loading -> {
                binding.mailingListRelatedCampaignsEmptyView.visible()
                binding.mailingListRelatedCampaignsEmptyView.setProgressVisibility(true)
            }
            is CampaignListViewModel.CampaignListViewStateData -> {
                onDataAvailable(it.campaignListData)
            }
            is ViewState.Error -> {
                if (it.shouldShowInErrorScreen) {
                    binding.mailingListRelatedCampaignsEmptyView.visible()
                    binding.mailingListRelatedCampaignsEmptyView.setProgressVisibility(false)
                    binding.mailingListRelatedCampaignsEmptyView.showEmptyView(getString(it.errorMessageId))
                } else {
                    requireView().showSnackBar(getString(it.errorMessageId))
                }
            }
            else -> {}
        }
    }

    private val errorObserver = Observer<ErrorViewInfo> {
        it?.let { setErrorObserverData(it.errorStringResource, it.shouldShowInErrorScreen) }
    }


    companion object {
        /**
         * getMailingListRelatedCampaigns reads this key with requireArguments, so an instance
         * created without newInstance throws when it fetches.
         */
        fun newInstance(mailingListKey: String) =
            RelatedCampaignListFragment().apply {
                val args = Bundle()
                args.putString(EXTRAS_MAILING_LIST_KEY, mailingListKey)
                arguments = args
            }

        const val EXTRAS_MAILING_LIST_KEY = "mailingListKey"
        const val NO_LOCAL_DATA = 0
        /**
         * Page size for the first load and for refresh; load-more pages use 20 instead.
         */
        const val RANGE = 50
        const val TAG = "mailing_list_related_campaigns"

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time if the host activity cannot receive clicks and navigation.
        if (context !is MailingListRelatedCampaignsInteractionListener) throw RuntimeException("$context must implement mailingListRelatedCampaignsInteractionListener")
        mailingListRelatedCampaignsInteractionListener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMailingListRelatedCampaignsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setInsets() {
        super.setInsets()
        // Puts the top inset on the app bar so the toolbar sits below the status bar, and the
        // bottom inset on the list so its last rows can scroll above the navigation bar.
        binding.relatedCampaignsAppBarLayout.doOnApplyWindowInsets { v, insets, padding ->
            binding.relatedCampaignsAppBarLayout.updatePadding(top = insets.systemWindowInsetTop)
            binding.recyclerView.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment. Observing its LiveData
        // again hands the new observer the latest state.
        relatedCampaignsViewModel = ViewModelProvider(this).get(CampaignListViewModel::class.java)
        relatedCampaignsViewModel.getViewStateLiveData().observe(viewLifecycleOwner, viewStateObserver)
        initViews()
        initRecyclerView()
        initToolbar()
        // Starting state: the list is hidden and progress is shown until the first view state
        // arrives.
        binding.recyclerView.gone()
        binding.mailingListRelatedCampaignsEmptyView.setProgressVisibility(true)

        // Only a fresh creation starts a request; when there is saved state, the screen shows
        // whatever the view model already holds.
        if (savedInstanceState == null) {
            getMailingListRelatedCampaigns()
        }
    }


    override fun onDetach() {
        super.onDetach()
        mailingListRelatedCampaignsInteractionListener = null
        // Resets the status bar colour once the fragment leaves its activity.
        ViewUtils.setStatusBarColor(activity)
    }

    private fun initViews() {

        binding.mailingListRelatedCampaignsEmptyView.binding.refreshButton.setOnClickListener {
            // When offline, shows the offline message full-screen and makes no request.
            if (!hasActiveNetwork()) {
                setErrorObserverData(R.string.widget_label_offlineText, true)
                return@setOnClickListener
            }
            // Reload only when the search view holds no query
            if (searchView?.query?.isNotEmpty() == true)
                return@setOnClickListener
            // A refresh clears the message and restarts from index 0 with RANGE items, always from
            // the network.
            binding.mailingListRelatedCampaignsEmptyView.hideEmptyMessageView()
            binding.mailingListRelatedCampaignsEmptyView.setProgressVisibility(true)
            getMailingListRelatedCampaigns(index = 0, type = RequestType.NETWORK_ONLY, RANGE)
        }
    }

    private fun initRecyclerView() {

        // Applies a fixed start/end padding and keeps the current top and bottom padding; the
        // bottom is later set from the window insets.
        val recyclerViewPadding = requireContext().resources.getDimensionPixelSize(R.dimen.campaignListRecyclerViewPaddingStartEnd)

        binding.recyclerView.setPadding(recyclerViewPadding, binding.recyclerView.paddingTop, recyclerViewPadding, binding.recyclerView.paddingBottom)

        // The layout is chosen from device type and orientation at setup: two columns on landscape
        // tablets, one column otherwise.
        binding.recyclerView.layoutManager = if (shouldUseGridLayout()) {
            GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View type 1002 spans the full row
                        return if (mailingListRelatedCampaignsRecyclerViewAdapter.getItemViewType(position) == MailingListRelatedCampaignsRecyclerViewAdapter.VIEW_ITEM_LOAD_MORE)
                            2
                        else
                            1
                    }
                }
                // Caching span indices is valid here because a span size depends only on the view
                // type at that position.
                spanSizeLookup.isSpanIndexCacheEnabled = true
            }
        } else {
            LinearLayoutManager(requireContext())
        }
        mailingListRelatedCampaignsRecyclerViewAdapter = MailingListRelatedCampaignsRecyclerViewAdapter(requireContext(),
            arrayListOf(),
            onRelatedCampaignClickedListener,
            onLoadMoreListener,
            binding.recyclerView,
            onSearchResultListener)


        // The adapter acts as the callback for both section headers and dividers, so it decides
        // which positions get each. Non-sticky headers scroll away with the content.
        val headerItemDecoration = RecyclerViewSectionHeaderDecoration.Builder().apply {
            recyclerView = binding.recyclerView
            recyclerViewSectionHeaderCallback = mailingListRelatedCampaignsRecyclerViewAdapter
            isHeaderSticky = false
        }.build()
        binding.recyclerView.addItemDecoration(headerItemDecoration)

        dividerDecoration = CustomDividerItemDecoration.Builder().apply {
            setDividerHeight(ViewUtils.dpToPx(1f))
            setDividerColor(ContextCompat.getColor(requireContext(), R.color.appDividerColor))
            setPaddingLeft(0F)
            setPaddingRight(0F)
            setCustomDividerCallback(mailingListRelatedCampaignsRecyclerViewAdapter)
        }.build()
        binding.recyclerView.addItemDecoration(dividerDecoration as CustomDividerItemDecoration)
        binding.recyclerView.adapter = mailingListRelatedCampaignsRecyclerViewAdapter
        // The rise-up layout animation plays when the list lays out its children.
        val animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_rise_up)
        binding.recyclerView.layoutAnimation = animation

    }

    private fun initSearchView() {
        binding.mailingListRelatedCampaignsToolbar.apply {
            menu.clear()
            inflateMenu(R.menu.search)
            // The menu is cleared first, so rebuilding it on every data delivery never stacks
            // duplicate search items. The SearchView is taken from the item's action view.
            searchView = this.menu.findItem(R.id.search).actionView as SearchView
            searchView?.queryHint = getString(R.string.ui_label_search)
            searchView?.setOnQueryTextListener(searchOnQueryTextListener)
            // Caps the search width on tablets: 400dp when the smallest screen width is 600,
            // otherwise 600dp. Phones keep the default width.
            if (isTablet()) {
                if (AppUtil.getSmallestScreenWidth() == 600) {
                    searchView?.maxWidth = ViewUtils.dpToPx(400F, requireContext()).toInt()
                } else {
                    searchView?.maxWidth = ViewUtils.dpToPx(600F, requireContext()).toInt()
                }
            }
        }
    }

    private fun initToolbar() {
        binding.mailingListRelatedCampaignsToolbar.apply {
            setNavigationOnClickListener {
                // The host handles the navigation icon through the callback inherited from
                // FragmentInteractionListener.
                mailingListRelatedCampaignsInteractionListener?.onNavigationIconClicked()
            }
            setOnMenuItemClickListener(onMenuItemClickListener)
        }
    }

    /**
     * The defaults describe the first page: index 0, network only, RANGE items.
     */
    private fun getMailingListRelatedCampaigns(index: Int = 0, type: RequestType = RequestType.NETWORK_ONLY, range: Int = RANGE) {
        val bundle = Bundle()
        bundle.putInt("from_index", index)
        bundle.putInt("range", range)
        bundle.putString("requestType", type.name)
        bundle.putString(EXTRAS_MAILING_LIST_KEY, requireArguments().getString(EXTRAS_MAILING_LIST_KEY))
        // Only the first page shows the full-screen progress; later pages are loaded from the
        // adapter's load-more callback without it.
        if (index == 0) {
            binding.mailingListRelatedCampaignsEmptyView.visible()
            binding.mailingListRelatedCampaignsEmptyView.setProgressVisibility(true)
        }
        // The current layout choice is sent along with the request bundle.
        relatedCampaignsViewModel.getMailingListRelatedCampaigns(bundle, shouldUseGridLayout())
    }

    private fun shouldUseGridLayout(): Boolean {
        return isTablet() && AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun onDataAvailable(campaignListData: CampaignListData) {
        initSearchView()
        // With fewer than 10 view items the search menu is removed. For example, 7 items means no
        // search icon. The count is of view items, not campaigns, and initSearchView has just
        // rebuilt the menu.
        if (campaignListData.viewItemList.size < 10)
            binding.mailingListRelatedCampaignsToolbar.menu.clear()
        binding.mailingListRelatedCampaignsEmptyView.gone()
        binding.recyclerView.visible()
        // swapItems replaces the adapter's contents with the delivered list.
        mailingListRelatedCampaignsRecyclerViewAdapter.swapItems(campaignListData)
    }

    private fun setLayoutManagerToRecyclerView() {
        binding.recyclerView.layoutManager = if (shouldUseGridLayout()) {
            GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (binding.recyclerView.adapter?.getItemViewType(position) == MailingListRelatedCampaignsRecyclerViewAdapter.VIEW_ITEM_LOAD_MORE)
                            2
                        else
                            1
                    }
                }
                spanSizeLookup.isSpanIndexCacheEnabled = true
            }
        } else {
            LinearLayoutManager(requireContext())
        }
    }
    /**
     * Shared with the refresh button's offline path. The full-screen variant hides the list and
     * shows the message in place of progress; otherwise a snackbar appears over the current
     * content.
     */
    private fun setErrorObserverData(errorStringResource: Int, shouldShowInErrorScreen: Boolean) {
        if (shouldShowInErrorScreen) {
            binding.recyclerView.gone()
            binding.mailingListRelatedCampaignsEmptyView.visible()
            binding.mailingListRelatedCampaignsEmptyView.setProgressVisibility(false)
            binding.mailingListRelatedCampaignsEmptyView.showEmptyView(getString(errorStringResource))
        } else
            requireView().showSnackBar(getString(errorStringResource))
    }

    /**
     * Host contract: campaign clicks are declared here, and the navigation callback used by the
     * toolbar comes from the inherited interface.
     */
    interface MailingListRelatedCampaignsInteractionListener : FragmentInteractionListener {
        fun onCampaignItemClicked(campaign: Campaign)
    }


}
