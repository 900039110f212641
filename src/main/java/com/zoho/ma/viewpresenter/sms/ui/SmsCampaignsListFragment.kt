/*
 * Shows a paged list of SMS campaigns that comes from SmsCampaignsListViewModel, with status and
 * folder filter chips, pull-to-refresh, search, and a create button. The binding is kept across
 * view recreation, so most listeners and the state observer in onViewCreated are set up only when
 * the layout was freshly inflated. Every data request goes through getSmsCampaignsList to the view
 * model. Results come back through smsCampaignListState, which either feeds the adapter or sends a
 * CommonError to a full-screen, snackbar or inline-row error. Filter changes arrive through chip
 * cancels or a "filter_result" flag on the previous back stack entry. An UPDATE_LIST fragment
 * result from the detail screen forces a reload from index 0.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.displayfields.util.configMaker.AdvancedTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.displayfields.util.configMaker.LayoutTypeHeading
import com.zoho.displayfields.util.configMaker.LayoutType
import com.zoho.displayfields.util.configMaker.LayoutTypeSubItem
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.Globals
import com.zoho.ma.component.UtilityBar
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.components.RecyclerViewSectionHeaderDecoration
import com.zoho.ma.createWithCustomTemplateAndDefaultValues
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.data.sms.SMSCampaignStatus
import com.zoho.ma.databinding.FragmentSmsCampaignsListBinding
import com.zoho.ma.domain.sms.datamodel.SmsCampaignsListResponse.SortBy
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.ifInternetAvailable
import com.zoho.ma.ktextensions.shallowCopy
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import com.zoho.ma.viewpresenter.sms.adapter.SmsCampaignsListAdapter
import com.zoho.ma.viewpresenter.sms.list.SmsCampaignsListViewModel
import com.zoho.ma.viewpresenter.sms.ui.viewitems.SMSCampaignViewItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment displaying the list of SMS campaigns
 *
 */
class SmsCampaignsListFragment : BaseFragment() {

    /**
     * Kept after the view is destroyed, so onCreateView can hand back the same root and tell
     * onViewCreated through isViewInflated that setup already ran.
     */
    private lateinit var binding: FragmentSmsCampaignsListBinding
    private val navControlViewModel: NavControlViewModel by activityViewModels()
    /**
     * Fragment-scoped through Koin. It holds the cached list, filterPreference, fromIndex,
     * selectedPosition and the isLoading flag that this fragment reads.
     */
    private val smsCampaignsListViewModel: SmsCampaignsListViewModel by viewModel()
    private lateinit var adapter: SmsCampaignsListAdapter

    /**
     * Config keys for ConfigMaker, one for the scheduled (pre-sent) row layout and one for the
     * sent row layout.
     */
    private val PRE_SENT_CAMPAIGN_CONFIG = "SMS_PRE_SENT"
    private val POST_SENT_CAMPAIGN_CONFIG = "SMS_POST_SENT"

    /**
     * Chip tags. They are registered in attachFilter and setFilterDetails and compared in the
     * utility bar listener, so all of these places must use the same strings.
     */
    private val TYPE_FILTER = "type_filter"
    private val FOLDER_FILTER = "folder_filter"
    /**
     * Stored so initRecyclerView can remove the previous instance before adding a new one. Without
     * that, each re-init would stack another divider and header decoration.
     */
    private lateinit var dividerDecoration: CustomDividerItemDecoration
    private lateinit var headerDecoration: RecyclerViewSectionHeaderDecoration


    /**
     * Sent as the sort order with every request through getSmsCampaignsList.
     */
    private var sortBy = SortBy.CREATED_TIME
    /**
     * Activity-scoped. Integrations are fetched once, when the layout is freshly inflated.
     */
    private val integrationViewModel: SmsIntegrationViewModel by activityViewModel()
    /**
     * Implemented by callbacks below and passed to the adapter, which reports row clicks and
     * load-more positions through it.
     */
    interface SmsCampaignsAdapterCallback {
        fun onSmsCampaignsClicked(smsCampaign: BaseViewItem, position: Int, i: Int = -1)
        fun onLoadMore(position: Int)
    }

    /**
     * Page sizes: the first page is requested from index 0 with 200 items, and each load-more asks
     * for 200 more starting at the reported position.
     */
    private val INITIAL_LIMIT = 200
    private val LOAD_MORE_LIMIT = 200

    private var callbacks: SmsCampaignsAdapterCallback =
        object : SmsCampaignsAdapterCallback {
            override fun onSmsCampaignsClicked(smsCampaign: BaseViewItem, position: Int, i: Int) {
                EventsUtil.addEvent(Group.SMS_CAMPAIGNS, Event.LIST_ITEM_CLICKED, emptyMap())
                // The cast throws if the adapter ever reports a clicked item that is not an
                // SMSCampaignViewItem.
                val data = smsCampaign as SMSCampaignViewItem
                // A null createdDate becomes an empty string before parsing. A null time is
                // replaced by "" when the detail arguments are built.
                val time = DateTimeUtil.getTimeFromIso(
                    data.createdDate.orEmpty()
                )
                // Reformats the ISO timestamp from the yyyy-MM-dd'T'HH:mm:ssXXX pattern to dd MMM
                // yyyy, then appends the time after a comma. The result fills the
                // created_on_param0 string.
                val date =
                    "${DateTimeUtil.getDateFromIso(data.createdDate.orEmpty(), "yyyy-MM-dd'T'HH:mm:ssXXX", "dd MMM yyyy")}, $time"

                val createdOnString = requireContext().getString(R.string.created_on_param0, date)
                // Opens the detail container with the campaign's id, name, status, the created-on
                // text and the time.
                val directions = NavGraphDirections.smscampaignDetailContainerFragmentAction(
                    CampaignDetailArgs(
                        data.smsCampaignID,
                        data.smsCampaignName,
                        data.smsCampaignStatus,
                        createdOnString,
                        time ?: "",
                        "",
                    )
                )
                findNavController().navigate(directions)
                // Hides the bottom navigation after moving to the detail screen, as the create and
                // search paths also do.
                navControlViewModel.hideNavIfMobile()
            }

            override fun onLoadMore(position: Int) {
                // Skips the request while one is already in flight, so repeated load-more signals
                // for the same position do not start duplicate pages. The position becomes
                // fromIndex.
                if (!smsCampaignsListViewModel.isLoading) {
                    getSmsCampaignsList(RequestType.NETWORK_ONLY, position, LOAD_MORE_LIMIT)
                }
            }
        }

    /**
     * Handles the two filter chips. The status chip opens the filter screen and the folder chip
     * opens the folder list, each matched by its tag.
     */
    private var utilityBarInteractionListener = object : UtilityBar.UtilityBarInteractionListener {
        override fun onChipClicked(filterName: String) {
            if (filterName == TYPE_FILTER) {
                EventsUtil.addEvent(Group.SMS_CAMPAIGNS, Event.FILTER_CLICKED)
                openFilterFragment()
            } else if (filterName == FOLDER_FILTER) {
                openFolderListFragment()
            }
        }

        // Cancelling a chip resets only its part of the filter (status or folder). onFilterChanged
        // then reloads from index 0 and redraws the chips.
        override fun onChipCancelClicked(tag: String) {
            if (tag == TYPE_FILTER) {
                smsCampaignsListViewModel.changeFilterToDefault(status = true)
            } else if (tag == FOLDER_FILTER) {
                smsCampaignsListViewModel.changeFilterToDefault(folder = true)
            }
            onFilterChanged()
        }

        override fun onFilterIconClicked() {
            // not used
        }

        override fun onSortIconClicked() {
            // not used
        }
    }

    /**
     * Get SMS campaigns list
     *
     * @param fromIndex index of the first campaign to fetch
     * @param limit maximum number of campaigns to fetch
     */
    private fun getSmsCampaignsList(
        requestType: RequestType,
        fromIndex: Int,
        limit: Int,
        forceRefresh: Boolean = false,
        forFilter: Boolean = false
    ) {
        // Portal and workspace come from Globals. forceRefresh and forFilter are passed on as
        // isRefreshCalled and isFilterChanged.
        smsCampaignsListViewModel.getSmsCampaignsList(
            portalId = Globals.portalId,
            workSpaceID = Globals.workspaceId,
            requestType = requestType,
            fromIndex = fromIndex,
            limit = limit,
            sortBy = sortBy,
            isRefreshCalled = forceRefresh,
            isFilterChanged = forFilter,
        )
    }

    /**
     * Initialize RecyclerView
     *
     */
    private fun initRecyclerView(
        list: ArrayList<BaseViewItem> = arrayListOf(),
        sortBy: SortBy = SortBy.CREATED_TIME
    ) {

        // A new layout manager is set on each call, so a rebuild also starts at the top of the
        // list.
        binding.smsCampListRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Sent rows show six fields: the heading uses one, then a one-item row, then two two-item
        // rows (1 + 1 + 2 + 2 = 6). This matches the six keys listed below.
        val sentAdvancedTemplate = arrayListOf<LayoutType>(
            LayoutTypeHeading(),
            LayoutTypeSubItem(itemCount = ItemsCount.ONE),
            LayoutTypeSubItem(itemCount = ItemsCount.TWO),
            LayoutTypeSubItem(itemCount = ItemsCount.TWO)
        )
        val postSentState = ConfigMaker.createWithCustomTemplateAndDefaultValues(
            listOf(
                "SMS_NAME",
                "STATUS",
                "ADDED_ON",
                "CREATED_BY",
                "DELIVERED_COUNT",
                "CLICKED_COUNT"
            ),
            POST_SENT_CAMPAIGN_CONFIG,
            AdvancedTemplate(sentAdvancedTemplate)
        )

        // Scheduled rows use 1 + 1 + 2 = 4 slots for their four fields, with no delivery or click
        // counts.
        val scheduledAdvancedTemplate = arrayListOf<LayoutType>(
            LayoutTypeHeading(),
            LayoutTypeSubItem(itemCount = ItemsCount.ONE),
            LayoutTypeSubItem(itemCount = ItemsCount.TWO),
        )
        val scheduledState = ConfigMaker.createWithCustomTemplateAndDefaultValues(
            listOf(
                "SMS_NAME",
                "STATUS",
                "ADDED_ON",
                "CREATED_BY"
            ),
            PRE_SENT_CAMPAIGN_CONFIG,
            AdvancedTemplate(scheduledAdvancedTemplate)
        )

        // The adapter gets both row configs and picks between them per item. It also gets the view
        // model's selectedPosition and the callbacks for clicks and paging.
        adapter = SmsCampaignsListAdapter(
            requireContext(),
            list.shallowCopy(),
            scheduledState,
            postSentState,
            callbacks,
            sortBy,
            smsCampaignsListViewModel.selectedPosition,
            false
        )

        if (::dividerDecoration.isInitialized) {
            binding.smsCampListRecyclerView.removeItemDecoration(dividerDecoration)
        }
        // The adapter is the divider callback, so it decides per row whether a 0.5dp divider is
        // drawn.
        dividerDecoration = CustomDividerItemDecoration.Builder()
            .setDividerHeight(ViewUtils.dpToPx(dp = .5f))
            .setDividerColor(requireContext().getColor(R.color.sys_border_1))
            .setPaddingLeft(0.toFloat())
            .setPaddingRight(0.toFloat())
            .setCustomDividerCallback(adapter)
            .build()
        binding.smsCampListRecyclerView.addItemDecoration(dividerDecoration)

        if (::headerDecoration.isInitialized) {
            binding.smsCampListRecyclerView.removeItemDecoration(headerDecoration)
        }
        // Section headers come from the adapter as the header callback and stay pinned while
        // scrolling.
        headerDecoration = RecyclerViewSectionHeaderDecoration.Builder().apply {
            recyclerView = binding.smsCampListRecyclerView
            recyclerViewSectionHeaderCallback = adapter
            isHeaderSticky = true
        }.build()
        binding.smsCampListRecyclerView.addItemDecoration(headerDecoration)

        // The adapter is attached last, after both decorations that refer to it.
        binding.smsCampListRecyclerView.adapter = adapter
    }

    /**
     * Order matters here. The first filtered page is requested, the list is replaced with an empty
     * adapter so old rows are not shown, the chips are redrawn from the new preference, and the
     * shimmer covers the list until the success state arrives.
     */
    private fun onFilterChanged() {
        getSmsCampaignsList(
            RequestType.NETWORK_ONLY,
            0,
            INITIAL_LIMIT,
            forceRefresh = true,
            forFilter = true
        )
        initRecyclerView()
        setFilterOnChip()
        showShimmer()
        binding.smsCampListRecyclerView.scrollToPosition(0)
    }
    /**
     * The filter screen reports back by setting "filter_result" on this entry's savedStateHandle,
     * which onViewCreated checks.
     */
    private fun openFilterFragment() {
        findNavController()
            .navigate(NavGraphDirections.toFilterFragment("sms_campaigns", null))
    }

    /**
     * Passes the current folder id so the folder list can show the selection.
     */
    private fun openFolderListFragment() {
        findNavController().navigate(
            NavGraphDirections.toFolderListFragment(
                selectedFolderId = smsCampaignsListViewModel.filterPreference.folderId,
                moduleName = "sms_campaigns"
            )
        )
    }

    /**
     * A chip is marked active only when its value differs from the default: a folderId other than
     * "all", or a status other than "all_status".
     */
    private fun setFilterOnChip() {
        val filterPreference = smsCampaignsListViewModel.filterPreference

        binding.smsUtilityBar.setFilterDetails(FOLDER_FILTER,
            FilterHelperV3.getFolderName(requireContext(),
                filterPreference.folderId,
                filterPreference.folderName),
            filterPreference.folderId != "all")

        binding.smsUtilityBar.setFilterDetails(TYPE_FILTER,
            SMSCampaignStatus.getDisplayStatus(requireContext(),
                filterPreference.status),
            filterPreference.status != "all_status")
    }

    /**
     * A full-screen error hides the list and shows the error view. Any other error shows a
     * snackbar when it came from the first page (fromIndex 0). Otherwise it appends an error row
     * after the last adapter item.
     */
    private fun setSmsCampaignListError(error: CommonError?) {
        if (error != null) {
            if (error.fullScreenError) {
                binding.run {
                    errorStateView.showError(error.toEmptyStateData())
                    shimmerLayout.gone()
                    smsCampSwipeRefreshLayout.isRefreshing = false
                    smsCampSwipeRefreshLayout.visibility = View.GONE
                }
            } else {
                if (smsCampaignsListViewModel.fromIndex == 0) {
                    (requireActivity() as MainActivity).makeSnackBar(
                        error.desc!!
                    )
                } else {
                    binding.run {
                        shimmerLayout.gone()
                        smsCampSwipeRefreshLayout.isRefreshing = false
                    }
                    lifecycleScope.launch {
                        if (::adapter.isInitialized) {
                            // Passing adapter.itemCount as the position places the error row after
                            // all loaded campaigns, where the next page would have appeared.
                            adapter.setErrorState(
                                adapter.itemCount,
                                true,
                                error.title,
                                error.desc!!,
                                true
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // When the binding already exists, the old root is returned and onViewCreated skips its
        // one-time setup.
        if (::binding.isInitialized) {
            isViewInflated = true
        } else {
            binding = FragmentSmsCampaignsListBinding.inflate(layoutInflater, container, false)
            isViewInflated = false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The create button starts hidden. Its click handler opens the detail container with null
        // arguments.
        binding.floatingActionButton.visibility = View.GONE

        binding.floatingActionButton.setOnClickListener {
            EventsUtil.addEvent(Group.CREATE, Event.SMS_CREATE_CLICKED)
            val directions = NavGraphDirections.smscampaignDetailContainerFragmentAction(null)
            findNavController().navigate(directions)
            navControlViewModel.hideNavIfMobile()
        }

        // This setup runs only for a freshly inflated layout. Otherwise, the reused view would
        // register duplicate observers and listeners.
        if (isViewInflated.not()) {
            integrationViewModel.fetchSmsIntegrations(Globals.portalId, Globals.workspaceId)

            binding.shimmerLayout.visible()
            binding.smsUtilityBar.attachFilter(
                listOf(
                    UtilityBar.FilterChipData(TYPE_FILTER),
                    UtilityBar.FilterChipData(FOLDER_FILTER),
                ),
                utilityBarInteractionListener
            )
            binding.smsUtilityBar.setFilterImageOnClickListener{
                openFilterFragment()
            }
            setFilterOnChip()
            // Starts with the view model's cached list, so rows can appear before any network
            // reply.
            initRecyclerView(smsCampaignsListViewModel.list)

            // Observed with the owner that getBackStackEntryObserver returns for the
            // smsCampaignsList destination, rather than viewLifecycleOwner.
            smsCampaignsListViewModel.smsCampaignListState
                .observe(getBackStackEntryObserver(R.id.smsCampaignsList)) {
                    when (it) {
                        is SmsCampaignsListViewModel.SmsCampaignDataSuccessState -> {
                            binding.smsCampSwipeRefreshLayout.apply {
                                visibility = View.VISIBLE
                                isRefreshing = false
                            }
                            binding.errorStateView.gone()
                            // changeItems updates the rows in place. When scrollToTop is set, the
                            // recycler is rebuilt with the same data, which also resets the scroll
                            // position.
                            if (::adapter.isInitialized) {
                                adapter.changeItems(it.data, it.sortBy)
                            }
                            if (it.scrollToTop) {
                                initRecyclerView(it.data, it.sortBy)
                            }
                            binding.shimmerLayout.gone()
                            binding.smsCampListRecyclerView.visible()
                        }
                        is CommonError -> {
                            if (binding.smsCampSwipeRefreshLayout.isRefreshing) {
                                binding.smsCampSwipeRefreshLayout.isRefreshing = false
                            }
                            setSmsCampaignListError(it)
                        }
                    }
                }

            // Only the search item has an action. Every menu click returns true, so all of them
            // count as handled.
            binding.campaignListToolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.searchView -> {
                        EventsUtil.addEvent(Group.SMS_CAMPAIGNS, Event.SEARCH_CLICKED, emptyMap())
                        findNavController().navigate(NavGraphDirections.toSearch(SearchModule.SMS))
                        navControlViewModel.hideNavIfMobile()
                        true
                    }
                    else -> true
                }
            }

            // Skips the first-page fetch only when there is saved instance state and the view
            // model already holds a success state.
            if (savedInstanceState == null ||
                smsCampaignsListViewModel.smsCampaignListState.value !is SmsCampaignsListViewModel.SmsCampaignDataSuccessState
            ) {
                getSmsCampaignsList(RequestType.NETWORK_ONLY, 0, INITIAL_LIMIT)
            }

            // A pull-to-refresh reloads from index 0 with forceRefresh. The request runs through
            // ifInternetAvailable together with the refresh layout.
            binding.smsCampSwipeRefreshLayout.setOnRefreshListener {
                ifInternetAvailable({
                    getSmsCampaignsList(
                        RequestType.NETWORK_ONLY, 0, INITIAL_LIMIT, forceRefresh = true
                    )
                }, binding.smsCampSwipeRefreshLayout)
            }

            // Retrying does nothing without an active network. With one, the error view is swapped
            // for the shimmer before the request.
            binding.errorStateView.setOnRefreshClickListener {
                if (hasActiveNetwork()) {
                    binding.errorStateView.gone()
                    binding.shimmerLayout.visible()
                    getSmsCampaignsList(
                        RequestType.NETWORK_ONLY,
                        0,
                        INITIAL_LIMIT, forceRefresh = true
                    )
                }
            }
        }

        // This check sits outside the one-time block, so it runs on every return to this screen.
        // The flag is removed after use, so one filter result triggers only one reload.
        if (findNavController().previousBackStackEntry?.savedStateHandle?.get<Boolean>("filter_result") != null) {
            onFilterChanged()
            findNavController().previousBackStackEntry?.savedStateHandle?.remove<Boolean>(
                "filter_result"
            )
        }
        // Registered on every view creation and tied to viewLifecycleOwner. Any update from the
        // detail screen hides the list behind the shimmer and refetches the first page as a filter
        // change.
        parentFragmentManager.setFragmentResultListener(
            SmsCampaignDetailContainerFragment.UPDATE_LIST,
            viewLifecycleOwner
        ) { _, _ ->
            binding.shimmerLayout.visible()
            binding.smsCampListRecyclerView.gone()
            getSmsCampaignsList(
                RequestType.NETWORK_ONLY,
                0,
                INITIAL_LIMIT,
                forceRefresh = true,
                forFilter = true
            )
        }
    }

    /**
     * Shows only the loading placeholder, hiding both the list container and the error view.
     */
    private fun showShimmer() {
        binding.run {
            shimmerLayout.visibility = View.VISIBLE
            smsCampSwipeRefreshLayout.visibility = View.GONE
            errorStateView.visibility = View.GONE
        }
    }

    /**
     * The app bar gets the top inset. The list's bottom padding is the bottom inset plus the
     * bottom nav height plus the FAB height, so the last row can scroll clear of both. The FAB
     * sits 96dp above the bottom inset.
     */
    override fun setInsets() {
        super.setInsets()
        binding.slidingPaneLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.smsCampListAppBarLayout.updatePadding(
                top = windowInsets.systemWindowInsetTop
            )
            val navBarHeight = requireContext().resources.getDimensionPixelSize(
                R.dimen.bottom_nav_height
            )
            binding.smsCampListRecyclerView.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom +
                        navBarHeight + requireContext().resources.getDimensionPixelSize(
                    R.dimen.fab_height
                )
            )
            binding.floatingActionButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin =
                    windowInsets.systemWindowInsetBottom + ViewUtils.dpToPx(dp = 96)
            }
        }
    }
}
