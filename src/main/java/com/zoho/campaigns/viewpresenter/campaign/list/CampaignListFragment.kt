/*
 * Shows the user's campaigns in a RecyclerView that is a single column, or a two-column grid on
 * landscape tablets unless the full-card view is chosen. CampaignListViewModelV2 publishes results
 * and errors through LiveData; the observers here push results into the adapter and route errors
 * to the empty-state view or to the host's snackbar. Loading starts in onActivityCreated through
 * syncCampaigns. The filter preferences are shared state: they drive the layout, padding and
 * decorations, and onFilterReceived replaces them and rebuilds the list. EventBus events about
 * created or updated campaigns trigger refreshes.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.components.RecyclerViewSectionHeaderDecoration
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentCampaignListBinding
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.ifInternetAvailable
import com.zoho.campaigns.ktextensions.isLandscape
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailViewModel
import com.zoho.campaigns.viewpresenter.campaign.events.OnCampaignCreatedEvent
import com.zoho.campaigns.viewpresenter.campaign.events.OnCampaignUpdatedEvent
import com.zoho.campaigns.viewpresenter.common.ErrorState
import com.zoho.campaigns.viewpresenter.common.ListViewMenuHelper
import com.zoho.campaigns.viewpresenter.filter.FilterHelperV2
import com.zoho.campaigns.viewpresenter.filter.FilterPreferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The host activity must implement Listener, because onAttach throws for any other host.
 */
class CampaignListFragment : BaseFragment() {

    companion object {
        const val TAG = "CAMPAIGN_LIST_FRAGMENT"
        /**
         * The arguments bundle stays empty, because nothing in this fragment reads arguments.
         */
        fun newInstance(): CampaignListFragment {
            val fragment = CampaignListFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: FragmentCampaignListBinding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Rebuilt on every initRecyclerView call, so other code must read the current instance and not
     * keep its own reference.
     */
    private lateinit var campaignListRecyclerViewAdapter: CampaignListRecyclerViewAdapterV3
    private lateinit var dividerDecoration: CustomDividerItemDecoration
    private lateinit var viewModel: CampaignListViewModelV2
    private lateinit var campaignDetailViewModel: CampaignDetailViewModel

    private var listener: Listener? = null
    /**
     * Loaded in onCreate and replaced by onFilterReceived; initRecyclerView requires
     * selectedViewType to be non-null.
     */
    lateinit var campaignListFilterPreferences: FilterPreferences
    var testBool = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        testBool = true
        // Paired with the unregister call in onDetach, so the subscriber methods run from onCreate
        // until the fragment detaches.
        EventBus.getDefault().register(this)
        campaignListFilterPreferences = FilterHelperV2.getCampaignFilterPreference(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding  = FragmentCampaignListBinding.inflate(inflater,container,false)
        // The transition stays on hold until onViewCreated has built the toolbar and list and
        // calls startPostponedEnterTransition.
        postponeEnterTransition()
        return binding.root

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            // Fails fast here, so the rest of the code can call listener without checking what
            // type it is.
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    //Reloads the list from the database whenever campaign details change
        campaignDetailViewModel = ViewModelProvider(this).get(CampaignDetailViewModel::class.java)
        // Each new detail value leads to a database-only reload that keeps the current grid or
        // linear mode and is not marked as a filter change.
        campaignDetailViewModel.campaignDetailLiveData.observe(viewLifecycleOwner) {
            viewModel.getCampaigns(RequestType.DATABASE_ONLY, isGridLayout = shouldUseGridLayout(), isNewFilterChange = false)
        }

        initToolbar(view)
        initViews()
        initRecyclerView()
        startPostponedEnterTransition()
    }


    override fun setInsets() {
        super.setInsets()
        // Insets are applied after the views exist, so the sizes follow the real system bars.
        binding.campaignListCoordinatorLayout.doOnApplyWindowInsets { view, windowInsets, initialPadding ->
            binding.campaignListCoordinatorLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            // Bottom padding is the bottom inset plus the dp80 dimension; for example, a 42px
            // inset and a 210px dimension give 252px of padding.
            binding.campaignListRecyclerView.updatePadding(bottom = windowInsets.systemWindowInsetBottom + resources.getDimensionPixelSize(R.dimen.dp80))
            // Makes the spacer view exactly as tall as the status-bar inset.
            binding.topHackLayout.updateLayoutParams<ViewGroup.LayoutParams> { height = windowInsets.systemWindowInsetTop }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel =
            ViewModelProvider(this).get(CampaignListViewModelV2::class.java)
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed.
        viewModel.campaignListLiveData.observe(viewLifecycleOwner, campaignListObserver)
        viewModel.loadMoreItemsLiveData.observe(viewLifecycleOwner, loadMoreItemsObserver)
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorObserver)
        // With no arguments this asks for a database-and-network sync.
        syncCampaigns()
    }


    private fun initViews() {

        binding.campaignListSwipeRefreshLayout.setOnRefreshListener {
            // The refresh always goes to the network only. The swipe layout is passed to the
            // helper together with the action.
            ifInternetAvailable({
                syncCampaigns(RequestType.NETWORK_ONLY)
            }, binding.campaignListSwipeRefreshLayout)
        }
        binding.emptyStateView.setOnRefreshClickListener {
            // When online, the retry button shows a progress spinner and fetches the first page
            // from the network. When offline, the view shows offline text instead.
            if (hasActiveNetwork()) {
                binding.emptyStateView.setProgressVisibility(true)
                getCampaigns()
            } else {
                binding.emptyStateView.showEmptyView(getString(R.string.widget_label_offlineText))
            }
        }
    }

    /**
     * Defaults to an empty list for a fresh load. onFilterReceived passes the current items so the
     * list can be drawn again without a fetch.
     */
    private fun initRecyclerView(viewItemsList: ArrayList<BaseViewItem> = arrayListOf()) {
        setPaddingForRecyclerView()
        val rvCampaignListItems = binding.campaignListRecyclerView
        val context = requireContext()

        val layoutManager = if (shouldUseGridLayout()) {
            val gridLayoutManager = GridLayoutManager(context, 2)
            // In the two-column grid the load-more footer spans both columns. For example, five
            // campaigns fill rows [0,1], [2,3] and [4], and the footer takes its own row.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // This reads the adapter assigned further down; the lookup is only called
                    // during layout, after the adapter is attached.
                    return if (campaignListRecyclerViewAdapter.getItemViewType(position) == CampaignListRecyclerViewAdapterV3.VIEW_TYPE_LOAD_MORE) 2
                    else 1
                }
            }
            // Caching is valid because the span size depends only on the item's view type.
            gridLayoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true
            gridLayoutManager
        } else {
            LinearLayoutManager(context)
        }

        rvCampaignListItems.layoutManager = layoutManager
        val activity = requireActivity()

        // Throws if no view type has been selected.
        val viewType = campaignListFilterPreferences.selectedViewType!!
        val sortByType = campaignListFilterPreferences.selectedSortByType


        campaignListRecyclerViewAdapter = CampaignListRecyclerViewAdapterV3(
            context, activity, rvCampaignListItems, viewItemsList, viewType, sortByType,
            campaignListAdapterCallbacks, onLoadMoreListener)

        // Non-sticky section headers; the adapter supplies the header data through its callback.
        val sectionItemDecoration = RecyclerViewSectionHeaderDecoration.Builder().apply {
            recyclerView = rvCampaignListItems
            recyclerViewSectionHeaderCallback = campaignListRecyclerViewAdapter
            isHeaderSticky = false
        }.build()
        rvCampaignListItems.addItemDecoration(sectionItemDecoration)

        // The divider is always built but only added for COMPACT. This gives COMPACT two
        // decorations and the other types one, which removeItemDecorations depends on.
        dividerDecoration = CustomDividerItemDecoration.Builder().apply {
            setDividerHeight(ViewUtils.dpToPx(1f))
            setDividerColor(ContextCompat.getColor(requireContext(), R.color.appDividerColor))
            setPaddingLeft(0f)
            setPaddingRight(0f)
            setCustomDividerCallback(campaignListRecyclerViewAdapter)
        }.build()

        if (campaignListFilterPreferences.selectedViewType == ListItemType.COMPACT) {
            rvCampaignListItems.addItemDecoration(dividerDecoration)
        }

        rvCampaignListItems.adapter = campaignListRecyclerViewAdapter

        val layoutAnimationController = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.layout_animation_rise_up
        )
        // The rise-up animation plays on the next layout pass of the list.
        rvCampaignListItems.layoutAnimation = layoutAnimationController

        if (!isTablet()) {
            // Phones only. Scrolling down reports true, scrolling up reports false, and equal
            // positions report nothing.
            rvCampaignListItems.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (scrollY > oldScrollY) {
                    listener?.onCampaignListScrolled(true)
                }
                if (scrollY < oldScrollY) {
                    listener?.onCampaignListScrolled(false)
                }
            }
        }
    }

    private fun setPaddingForRecyclerView() {
        val campaignListRecyclerView = binding.campaignListRecyclerView
        // Runs just before drawing, so measuredWidth holds the laid-out width.
        campaignListRecyclerView.doOnPreDraw {
            // FULL_CARD gets no side padding and COMPACT gets no top padding; every other type
            // gets the dimension values.
            val paddingStartEnd =
                if (ListItemType.FULL_CARD != campaignListFilterPreferences.selectedViewType) requireContext().resources.getDimensionPixelSize(
                    R.dimen.campaignListRecyclerViewPaddingStartEnd
                )
                else 0

            val paddingTop =
                if (ListItemType.COMPACT != campaignListFilterPreferences.selectedViewType) requireContext().resources.getDimensionPixelSize(
                    R.dimen.campaignListRecyclerViewPaddingTop
                )
                else 0

            // On tablets, center the list when it is wider than the max list width
            val parentWidth = campaignListRecyclerView.measuredWidth
            val paddingWidth = if (isTablet()) {
                val parentMaxWidth =
                    requireContext().resources.getDimensionPixelSize(R.dimen.listViewMaxWidth)
                // Example: a width of 1600px with a 1000px maximum gives 300px on each side. A
                // width of 900px falls back to paddingStartEnd.
                if (parentWidth > parentMaxWidth) {
                    (parentWidth - parentMaxWidth) / 2
                } else paddingStartEnd
            } else paddingStartEnd

            // Keeps the existing bottom padding, which setInsets has set.
            campaignListRecyclerView.setPadding(
                paddingWidth,
                paddingTop,
                paddingWidth,
                campaignListRecyclerView.paddingBottom
            )
        }
    }

    private fun initToolbar(view: View) {
        // Only tablets put sort, cell-type and other actions in this toolbar. On phones the host
        // supplies them.
        if (isTablet()) {
            binding.campaignListToolbar.inflateMenu(R.menu.menu_campaign_list)
            addActionViews()
            binding.campaignListToolbar.setOnMenuItemClickListener(menuItemClickListener)
        }
        binding.campaignListToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.campaignListToolbar.setNavigationOnClickListener {
            // Scrolling stops before the host handles navigation.
            binding.campaignListRecyclerView.stopScroll()
            listener?.onNavigationIconClicked()
        }

    }

    private fun addActionViews() {
        // Picking a sort or cell type comes back as onFilterReceived with isFilterChanged false,
        // so the list is redrawn without a refetch.
        ListViewMenuHelper.apply {
            handleSortActionMenuItem(
                requireContext(),
                R.menu.menu_campaign_list,
                binding.campaignListToolbar.menu
            ) { onFilterReceived(it, false) }
            handleCellTypeActionMenuItem(
                requireContext(),
                binding.campaignListToolbar.menu
            ) { onFilterReceived(it, false) }
        }
    }

    /**
     * Lets the host halt a fling, for example before it navigates.
     */
    internal fun stopRecyclerViewScroll() {
        binding.campaignListRecyclerView.stopScroll()
    }

    private fun syncCampaigns(
        requestType: RequestType = RequestType.DATABASE_AND_NETWORK,
        isLoadingMoreItems: Boolean = false
    ) {
        val context = requireContext()
        val appSharedPreferences = SharedPreferenceManager.getSharedPreference(context)
        // A value of 0 means there has never been a sync, so the code falls back to a full fetch.
        val lastSyncedTimeInMillis =
            appSharedPreferences.getLong("campaign_last_synced_time", 0L)
        // The demo app always takes the full-fetch path.
        if (lastSyncedTimeInMillis != 0L && !BaseApplication.isDemoApp) {
            viewModel.syncCampaigns(
                requestType,
                lastSyncedTimeInMillis,
                shouldUseGridLayout(),
                isLoadingMoreItems
            )
        } else {
            // requestType and isLoadingMoreItems are not passed on, so getCampaigns uses its own
            // defaults.
            getCampaigns()
        }

    }

    /**
     * By default this asks the network for 100 campaigns starting at index 0. The grid flag is
     * worked out when the call is made.
     */
    private fun getCampaigns(
        requestType: RequestType = RequestType.NETWORK_ONLY,
        fromIndex: Int = 0,
        range: Int = 100,
        isLoadingMoreItems: Boolean = false,
        isNewFilterChange: Boolean = false
    ) {
        viewModel.getCampaigns(
            requestType, fromIndex, range, shouldUseGridLayout(),
            isLoadingMoreItems, isNewFilterChange
        )
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
        // After this, every listener?.call does nothing.
        listener = null
    }

    private fun shouldUseGridLayout(): Boolean {
        // Example: a landscape tablet with COMPACT uses the grid, while the same tablet with
        // FULL_CARD, or any phone, uses a single column.
        return (isTablet() && isLandscape() && (campaignListFilterPreferences.selectedViewType != ListItemType.FULL_CARD))
    }

    /**
     * Null values are ignored. A result shows the list again, restores the menu items, stops both
     * spinners and then hands the data to the adapter.
     */
    private val campaignListObserver = Observer<CampaignListData?> { campaignListData ->
        if (campaignListData != null) {
            binding.campaignListSwipeRefreshLayout.visible()
            setIsMenuItemsVisible(true)
            binding.campaignListSwipeRefreshLayout.isRefreshing = false
            binding.emptyStateView.setProgressVisibility(false)
            updateCampaignListItems(campaignListData)
        }
    }

    private val loadMoreItemsObserver = Observer<CampaignListData?> { campaignListData ->
        if (campaignListData != null) {
            // Load-more pages go to the adapter without changing the refresh or empty-state views.
            updateCampaignListItems(campaignListData, true)
        }
    }

    private val errorObserver = Observer<ErrorState?> { errorModel ->
        if (errorModel != null) {
            // Errors meant for the full screen hide the list and its menu items. All other errors
            // become a snackbar from the host.
            if (errorModel.shouldShowInErrorScreen) {
                binding.campaignListSwipeRefreshLayout.gone()
                setIsMenuItemsVisible(false)
                // Only the "no campaigns" message gets the dedicated illustration; other messages
                // use the generic empty view.
                if (R.string.no_campaigns_found == errorModel.errorMessageId) {
                    binding.emptyStateView.setNoData(
                        getString(errorModel.errorMessageId),
                        R.drawable.ic_no_campaign_data
                    )
                } else {
                    binding.emptyStateView.showEmptyView(getString(errorModel.errorMessageId))
                }

            } else {
                listener?.showSnackBarForCampaignList(errorModel.errorMessageId)
            }
        }
    }

    private fun updateCampaignListItems(
        campaignListData: CampaignListData,
        isLoadingMoreItems: Boolean = false
    ) {
        // The adapter gets the current sort type before it receives the items.
        campaignListRecyclerViewAdapter.updateSortByType(campaignListFilterPreferences.selectedSortByType)
        campaignListRecyclerViewAdapter.swapItems(campaignListData)
    }

    /**
     * Writes asynchronously through apply(). onFilterReceived calls it with no argument, which
     * resets the count to 0.
     */
    private fun updateCampaignsCount(campaignsCount: Int = 0) {
        val context = requireContext()
        val sharedPreferences = SharedPreferenceManager.getSharedPreference(context)
        val editor = sharedPreferences.edit()
        editor.putInt("campaigns_count", campaignsCount)
        editor.apply()
    }

    fun onFilterReceived(filterPreferences: FilterPreferences, isFilterChanged: Boolean = true) {
        if (isTablet()) addActionViews()
        // The empty-state spinner shows only when a refetch follows.
        binding.emptyStateView.setProgressVisibility(isFilterChanged)
        campaignListFilterPreferences = filterPreferences
        if (isFilterChanged) {
            updateCampaignsCount()
            // Detaches the old adapter before the list is rebuilt and a database-and-network fetch
            // runs for the new filter.
            binding.campaignListRecyclerView.adapter = null
            // This must run before initRecyclerView, because it reads the old adapter's type to
            // know how many decorations to remove.
            removeItemDecorations()
            initRecyclerView()
            getCampaigns(RequestType.DATABASE_AND_NETWORK, isNewFilterChange = isFilterChanged)
        } else {
            val sortByType = campaignListFilterPreferences.selectedSortByType
            val viewType = campaignListFilterPreferences.selectedViewType
            DebugUtil.logD("CAMP_LISTonFilterReceived -> $sortByType == $viewType")
            // Reuses the items already loaded, so a change of sort or view type needs no new
            // request.
            val viewItemsList = campaignListRecyclerViewAdapter.viewItemList
            removeItemDecorations()
            initRecyclerView(viewItemsList)
            // Returns to the top, since the rebuilt layout may place items differently.
            binding.campaignListRecyclerView.layoutManager?.scrollToPosition(0)

        }
    }

    private fun removeItemDecorations() {
        // Removes index 0 twice for COMPACT (section headers and divider) and once for the card
        // types, matching what initRecyclerView added. Other types remove nothing.
        when (campaignListRecyclerViewAdapter.listItemType) {
            ListItemType.COMPACT -> {
                binding.campaignListRecyclerView.removeItemDecorationAt(0)
                binding.campaignListRecyclerView.removeItemDecorationAt(0)
            }
            ListItemType.CARD, ListItemType.FULL_CARD -> {
                binding.campaignListRecyclerView.removeItemDecorationAt(0)
            }
            else -> {
            }
        }
        // Forces the remaining decorations to redraw.
        binding.campaignListRecyclerView.invalidateItemDecorations()
    }

    private fun setIsMenuItemsVisible(isVisible: Boolean) {
        // Tablets toggle their own toolbar items, which initToolbar inflated; phones ask the host
        // to do it.
        if (isTablet()) {
            binding.campaignListToolbar.menu.findItem(R.id.sort).setVisible(isVisible)
            binding.campaignListToolbar.menu.findItem(R.id.cellType).setVisible(isVisible)
        } else {
            listener?.setListViewAlteringMenuItemsVisible(isVisible)
        }
    }


    private val campaignListAdapterCallbacks: CampaignListRecyclerViewWithoutStickyHeaderAdapter.CampaignListRecyclerViewAdapterCallbacks =
        object :
            CampaignListRecyclerViewWithoutStickyHeaderAdapter.CampaignListRecyclerViewAdapterCallbacks {
            override fun onCampaignListItemCLicked(campaign: Campaign, itemView: View) {
                // Passes the tapped row's view on to the host together with the campaign.
                listener?.onCampaignListItemSelected(campaign, itemView)
            }

            override fun onGroupingViewItemClicked(position: Int) {
                TODO("not implemented")
            }
        }

    private val menuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
        binding.campaignListRecyclerView.stopScroll()
        when (item.itemId) {
            R.id.search -> listener?.onCampaignListSearchSelected(Module.CAMPAIGN_LIST, true)
            R.id.filter -> listener?.onCampaignListFilterClicked(Module.CAMPAIGN_LIST)
        }
        return@OnMenuItemClickListener true
    }

    // On phones the host's bottom bar hands its menu items here.
    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean = menuItemClickListener.onMenuItemClick(item)

    override fun isBackNavigationHandled(): Boolean {
        binding.campaignListRecyclerView.stopScroll()
        // Stops scrolling, then leaves the back decision to the base class.
        return super.isBackNavigationHandled()
    }

    private val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(fromIndex: Int) {
            // When online, this records an analytics event and runs a network sync flagged as
            // loading more. When offline, it shows a snackbar and makes the footer show a network
            // error.
            if (hasActiveNetwork()) {
                AppticsEvents.addEvent(ZAEvents.Campaigns.LV_LoadMore)
                syncCampaigns(RequestType.NETWORK_ONLY, true)
            } else {
                listener?.showSnackBarForCampaignList(R.string.widget_label_offlineText)
                campaignListRecyclerViewAdapter.stopLoadingAndShowNetworkErrorAsFooter()
            }
        }
    }

    /**
     * The contract the host activity must fulfil, as checked in onAttach.
     */
    interface Listener : FragmentInteractionListener {
        fun onCampaignListFilterClicked(module: Module)
        fun onCampaignListItemSelected(campaign: Campaign, itemView: View)
        fun onCampaignListSearchSelected(module: Module, isCampaign: Boolean)
        fun showSnackBarForCampaignList(errorMessageId: Int)
        fun addBadgeToFilterMenuItem()
        fun setListViewAlteringMenuItemsVisible(visibilityState: Boolean)
        fun onCampaignListScrolled(shouldHide: Boolean)
    }

    @Subscribe
    fun onCampaignUpdatedEvent(onCampaignUpdatedEvent: OnCampaignUpdatedEvent) {
        // Does nothing until onActivityCreated has run. After that it fetches the campaign from
        // the network by its key, which must not be null, and the observer in onViewCreated then
        // reloads the list from the database.
        if (this::viewModel.isInitialized) {
            campaignDetailViewModel.getCampaignDetail(
                RequestType.NETWORK_ONLY,
                onCampaignUpdatedEvent.campKey!!,
                isTriggeredFromEventBus = true
            )
        }
    }
    @Subscribe
    fun onCampaignCreated(onCampaignCreatedEvent: OnCampaignCreatedEvent){
        // A new campaign triggers a network sync using the stored last-synced time.
        syncCampaigns(RequestType.NETWORK_ONLY)
    }
}
