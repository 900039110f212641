/*
 * Shows a paged, sortable and folder-filtered list of segments and routes taps to search, sorting,
 * folder selection and segment detail. getSegments reads the stored sort keys and asks
 * SegmentListViewModel for data. The view model posts DataState values to getSegmentsLiveData, and
 * onSegmentsStateChanged switches between the shimmer, the list and the empty state and hands the
 * payload to the adapter. The sort choice is kept in shared preferences under sort_segment_sortBy
 * and sort_segment_sortOrder; onSortResult writes these keys, and every fetch and render reads
 * them. LEAD_COUNT sorting removes the sticky section headers and adds top padding instead.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.util.configMaker.AdvancedTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.displayfields.util.configMaker.LayoutTypeHeading
import com.zoho.displayfields.util.configMaker.LayoutTypeSubItem
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.SecondPaneNavGraphDirections
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.components.OnLoadMoreListener
import com.zoho.ma.components.RecyclerViewSectionHeaderDecoration
import com.zoho.ma.createWithCustomTemplateAndDefaultValues
import com.zoho.ma.data.ContactContainerSort
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.databinding.FragmentSegmentList2Binding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.ifInternetAvailable
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.isTablet
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.openFolderListFragment
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.NoDataStateError
import com.zoho.ma.viewpresenter.contactcontainer.ContactContainerRecyclerViewAdapter
import com.zoho.ma.viewpresenter.contactcontainer.ListSegmentUIStatePayload
import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3
import com.zoho.ma.viewpresenter.sort.SortFieldListViewModel
import com.zoho.ma.viewpresenter.sort.SortOptions
import com.zoho.utilitybar.AKBaseChipConfig
import com.zoho.utilitybar.AKDynamicChipConfig
import com.zoho.utilitybar.AKDynamicChipModel
import com.zoho.utilitybar.AKImageDynamicViewData
import com.zoho.utilitybar.AKPadding
import com.zoho.utilitybar.AKSelectableChipConfig
import com.zoho.utilitybar.AKText
import com.zoho.utilitybar.AkImageUIModel
import com.zoho.utilitybar.InteractionListener
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class SegmentListFragment : BaseFragment() {

    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView.
     */
    var _binding: FragmentSegmentList2Binding? = null
    /**
     * Throws if it is read outside that window, for example from a callback that arrives after the
     * view is destroyed.
     */
    val binding get() = _binding!!
    /**
     * Fragment-scoped view model that loads the segments and holds filterPreference, the selected
     * folder id and name.
     */
    private val segmentListViewModel: SegmentListViewModel by viewModel()
    /**
     * Activity-scoped so the sort screen reached through navigation can read the option list that
     * onSortClicked stores here.
     */
    private val viewModel: SortFieldListViewModel by activityViewModels()
    /**
     * Assigned in initViews during onViewCreated, before the view lifecycle is STARTED, so
     * LiveData cannot deliver a Success state that uses it before it exists.
     */
    private lateinit var adapter: ContactContainerRecyclerViewAdapter
    /**
     * Null until first built; it is kept so it can be removed for LEAD_COUNT sorting and
     * re-attached later without rebuilding it.
     */
    private var sectionHeaderDecoration: RecyclerViewSectionHeaderDecoration? = null
    /**
     * Preferences resolved by a named qualifier; they hold the segment sort field and order.
     */
    private val sharedPreferences: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    /**
     * Row layout for every segment item: four display fields and a template of a heading row, a
     * row of two sub-items and a row of one.
     */
    private val config: DisplayElementConstraintLayout.Config = ConfigMaker
        .createWithCustomTemplateAndDefaultValues(
            listOf(
                "SEGMENT_NAME",
                "CREATED_TIME",
                "OWNER",
                "LEAD_COUNT"
            ),
            TAG,
            AdvancedTemplate(
                arrayListOf(
                    LayoutTypeHeading(),
                    LayoutTypeSubItem(
                        ItemsCount.TWO
                    ),
                    LayoutTypeSubItem(ItemsCount.ONE)
                )
            )
        )


    /**
     * Forwards every state emitted by the view model to onSegmentsStateChanged.
     */
    private val getSegmentsObserver = Observer<DataState<*>> {
        onSegmentsStateChanged(it)
    }

    companion object {
        val TAG: String = SegmentListFragment::class.java.name
        /**
         * Tag of the single folder chip in the utility bar; the chip listener does not check the
         * tag because only this chip is set.
         */
        private const val FOLDER_CHIP = "folder_chip"
    }


    /**
     * Called by the adapter when more rows are needed; it fetches the adapter's page from the
     * network with changeDataSet left false.
     */
    val onLoadMoreListener: OnLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(currentPage: Int) {
            getSegments(RequestType.NETWORK_ONLY, currentPage)
        }
    }

    /**
     * Registers inset handling on the list; applyInsets then pads the root at the top and the list
     * at the bottom.
     */
    override fun setInsets() {
        super.setInsets()

        binding.segmentListRecyclerView.doOnApplyWindowInsets { view, windowInsets, initialPadding ->
            applyInsets(view, windowInsets, initialPadding)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentSegmentList2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.utilityBar.init(this, viewLifecycleOwner)
        segmentListViewModel.getSegmentsLiveData.observe(viewLifecycleOwner, getSegmentsObserver)
        // The sort screen returns its choice as a fragment result under "sort_order"; the listener
        // is tied to the view lifecycle so it is dropped with the view.
        parentFragmentManager.setFragmentResultListener("sort_order", viewLifecycleOwner, ::onSortResult)

        // The first fetch runs only when the view model holds no state yet. A view recreated after
        // returning from the back stack reuses the cached value instead of requesting the network
        // again.
        if (savedInstanceState == null) {
            if (segmentListViewModel.getSegmentsLiveData.value == null) {
                getSegments(RequestType.NETWORK_ONLY)
            }
            binding.utilityBar.updateAKDynamicChipConfig(
                AKDynamicChipConfig(
                    AKSelectableChipConfig(
                        AKBaseChipConfig(
                            chipPadding = AKPadding(R.dimen.chip_horizontal_padding, R.dimen.chip_vertical_padding)
                        )
                    )
                )
            )
            // The utility bar shows exactly one chip, the folder chip, built from the current
            // filter.
            binding.utilityBar.setModels(listOf(getFolderChipDetail()))
        }

        // Handle filter result
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("filter_result")
            ?.observe(viewLifecycleOwner) { onFilterResult(it) }
        initViews()
        initToolbar()
    }

    /**
     * Initializes the toolbar with the necessary configurations.
     */
    private fun initToolbar() {
        binding.toolbar.setOnMenuItemClickListener { menuItem -> onToolbarMenuItemClick(menuItem) }
    }

    /**
     * Handles the click events of menu items in the toolbar.
     *
     * @param menuItem The clicked menu item.
     * @return Always true; every click is treated as handled.
     */
    private fun onToolbarMenuItemClick(menuItem: MenuItem): Boolean {
        // Every menu item reports itself as handled; only search navigates, and it opens search
        // scoped to segments.
        return when (menuItem.itemId) {
            R.id.search -> {
                val action = NavGraphDirections.toSearch(SearchModule.SEGMENT)
                findNavController().navigate(action)
                true
            }
            else -> true
        }
    }

    /**
     * Initializes the views and their respective click listeners and configurations.
     */
    private fun initViews() {
        binding.segmentListSwipeRefreshLayout.setOnRefreshListener { onRefresh() }
        // The empty state's refresh button goes through onRetryClicked, which checks connectivity
        // first.
        binding.emptyStateView.setOnRefreshClickListener { onRetryClicked(it) }

        binding.sortImageLayout.setOnClickListener { onSortClicked(it) }
        // Tapping the chip opens the folder list with the current folder id, the "segments" module
        // name and this destination's id.
        binding.utilityBar.setChipInteractionListener(object : InteractionListener {
            override fun onChipClicked(tag: String) {
                findNavController().openFolderListFragment(
                    segmentListViewModel.filterPreference.folderId,
                    "segments",
                    R.id.segmentListFragment
                )
            }

            // The trailing close icon exists only when a specific folder is selected; tapping it
            // resets the filter and reloads.
            override fun onTrailingIconClicked(tag: String) {
                segmentListViewModel.setFilterToDefault()
                showShimmer()
                // This uses the default DATABASE_AND_NETWORK request from page 0, flagged as a
                // filter change.
                getSegments(isFilterChanged = true)
                binding.segmentListRecyclerView.scrollToPosition(0)
                // Rebuilds the chip so the folder name reverts and the close icon disappears.
                binding.utilityBar.updateModels(listOf(getFolderChipDetail()))
            }
        })

        binding.segmentListRecyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        // Starts with an empty payload at page 0 sorted by CREATED_TIME; real rows arrive later
        // through updateLists.
        adapter = ContactContainerRecyclerViewAdapter(
            requireContext(),
            config,
            binding.segmentListRecyclerView,
            ListSegmentUIStatePayload(emptyList(), 0, false, ContactContainerSort.CREATED_TIME),
            isTablet(),
            onLoadMoreListener,
            onClickListener = ::onSegmentClicked
        )
        // With no stored sort (null), headers are still added; only LEAD_COUNT skips them.
        if (sharedPreferences.getString("sort_segment_sortBy", null) != "LEAD_COUNT") {
            addSectionDecoration()
        }
        // The divider is always attached. The itemDecorationCount == 1 check in
        // onSegmentsStateChanged depends on it being the only decoration left when headers are
        // removed.
        addDividerDecoration()
        binding.segmentListRecyclerView.adapter = adapter
    }

    private fun addDividerDecoration() {
        val dividerItemDecoration = CustomDividerItemDecoration.Builder().apply {
            setDividerHeight(ViewUtils.dpToPx(0.5f))
            setDividerColor(requireContext().getColor(R.color.sys_border_1))
            setPaddingLeft(0f)
            setPaddingRight(0f)
            // The adapter is the callback, so it decides per item where dividers are drawn.
            setCustomDividerCallback(adapter)
        }.build()
        binding.segmentListRecyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun addSectionDecoration() {
        val builder = RecyclerViewSectionHeaderDecoration.Builder().apply {
            recyclerView = binding.segmentListRecyclerView
            recyclerViewSectionHeaderCallback = adapter
            isHeaderSticky = true
        }
        // The built decoration is cached so later sort changes can detach and re-attach the same
        // instance.
        sectionHeaderDecoration = builder.build()
        binding.segmentListRecyclerView.addItemDecoration(sectionHeaderDecoration!!)
    }

    /**
     * Shows the loading placeholder and hides both the list and the empty state; a Success or
     * FullScreenError state hides it again.
     */
    fun showShimmer() {
        binding.apply {
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmer()
            segmentListSwipeRefreshLayout.visibility = View.GONE
            emptyStateView.visibility = View.GONE
        }
    }

    private fun getFolderChipDetail(): AKDynamicChipModel {
        val filterPreference = segmentListViewModel.filterPreference
        // For example, folderId "all" gives a chip with no close icon; any other id shows the
        // close icon.
        val showTrailingIcon = filterPreference.folderId != "all"
        return AKDynamicChipModel(
            FOLDER_CHIP,
            AKText(
                null,
                FilterHelperV3.getFolderName(
                    requireContext(),
                    filterPreference.folderId,
                    filterPreference.folderName
                )
            ),
            null,
            if (showTrailingIcon) AkImageUIModel(R.drawable.close_16) else null,
            showTrailingIcon,
            AKImageDynamicViewData(
                AkImageUIModel(R.drawable.down_chevron_arrow_16),
                R.color.sys_content_primary
            )
        )
    }

    private fun onRefresh() {
        // onInternetAvailable runs only when a network is present; the swipe layout is handed to
        // the helper along with it.
        ifInternetAvailable(
            { onInternetAvailable() },
            binding.segmentListSwipeRefreshLayout
        )
    }

    private fun onInternetAvailable() {
        // isPullToRefresh maps to changeDataSet = true, so the view model treats the result as a
        // replacement for the current list.
        getSegments(RequestType.NETWORK_ONLY, isPullToRefresh = true)
    }

    private fun onRetryClicked(v: View) {
        // Without a network nothing happens and the empty state stays on screen.
        if (hasActiveNetwork()) {
            binding.apply {
                shimmerLayout.visibility = View.VISIBLE
                shimmerLayout.startShimmer()
                segmentListSwipeRefreshLayout.visibility = View.GONE
                emptyStateView.visibility = View.GONE
            }

            getSegments(requestType = RequestType.NETWORK_ONLY, isPullToRefresh = true)
        }
    }

    private fun onSortClicked(v: View) {
        // Defaults are CREATED_TIME and DESC when nothing is stored, so the sort screen always
        // opens with a selection.
        val sortBy = sharedPreferences.getString("sort_segment_sortBy", "CREATED_TIME")
        val sortOrderPrefKey = "sort_segment_sortOrder"
        val sortOrder = sharedPreferences.getString(sortOrderPrefKey, "DESC")
        val sortFieldList = ArrayList<SortOptions>()
        sortFieldList.add(SortOptions(getString(R.string.label_created_date), "CREATED_TIME"))
        sortFieldList.add(SortOptions(getString(R.string.segment_name), "NAME"))
        sortFieldList.add(SortOptions(getString(R.string.contacts_count), "LEAD_COUNT"))

        EventsUtil.addEvent(Group.SEGMENT, Event.SORT_CLICKED, emptyMap())
        // The three options are published through the shared view model before navigating, because
        // the sort screen reads them from there.
        viewModel.setSortFieldApiAndDisplayNameList(sortFieldList)

        // Passes CREATED_TIME followed by the current field and order; the choice comes back
        // through the "sort_order" result.
        val action = NavGraphDirections.sortFieldAction(
            "CREATED_TIME",
            sortBy,
            sortOrder
        )
        findNavController().navigate(action)
    }

    private fun onSegmentClicked(v: BaseViewItem) {
        // The cast throws ClassCastException if the adapter ever reports an item of another type.
        v as SegmentListViewModel.SegmentViewItem
        // Detail opens in the second-pane graph with the segment id, name and its preformatted
        // creation date and time.
        val action = SecondPaneNavGraphDirections.toSegmentDetail(
            v.id,
            v.name,
            v.createdDateForDisplay,
            v.createdTimeForDisplay
        )
        findNavController().navigate(action)
    }

    private fun onSortResult(requestKey: String, result: Bundle) {
        // Missing keys yield null; putString with null removes the preference, so later reads fall
        // back to their defaults.
        val sortBy = result.getString("sort_list_sortBy", null)
        val sortOrder = result.getString("sort_list_sortOrder", null)
        // The list is made invisible, keeping its layout, while the shimmer runs until the next
        // Success state.
        binding.segmentListRecyclerView.inVisible()
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.startShimmer()
        // The edit is applied asynchronously, but the new values are readable in memory at once,
        // so the getSegments call below already sees them.
        sharedPreferences.edit {
            putString("sort_segment_sortBy", sortBy)
            putString("sort_segment_sortOrder", sortOrder)
        }
        // Top padding is set immediately so the list does not jump when the new data arrives.
        setPaddingToRecyclerView(sortBy)
        binding.segmentListRecyclerView.scrollToPosition(0)

        // Reloads from page 0 with the default DATABASE_AND_NETWORK request, flagged as a sort
        // change and as a data-set replacement.
        getSegments(currentPage = 0, isPullToRefresh = true, isSorted = true)
        adapter
    }

    private fun onFilterResult(result: Boolean?) {
        // Removing the key stops the saved-state LiveData from emitting the same result again when
        // the view is recreated.
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("filter_result")
        showShimmer()
        getSegments(isFilterChanged = true)
        // Refreshes the chip so it shows the newly selected folder and its close icon.
        binding.utilityBar.updateModels(listOf(getFolderChipDetail()))
    }

    private fun onSegmentsStateChanged(it: DataState<*>) {
        when (it) {
            is DataState.FullScreenError -> {
                binding.apply {
                    // A full-screen error replaces the list and the shimmer with the error view.
                    emptyStateView.showError(it.toEmptyStateData())
                    segmentListSwipeRefreshLayout.visibility = View.GONE
                    shimmerLayout.stopShimmer()
                    shimmerLayout.visibility = View.GONE
                }
                // When there is no data at all, the sort button is hidden as well.
                if (it is NoDataStateError) {
                    binding.sortImageLayout.visibility = View.GONE
                }
            }
            is DataState.Loading -> {

            }
            is DataState.ShortLivedError -> {
                // The flag makes the snackbar appear once, even when LiveData redelivers the same
                // state to a new observer; a null message falls back to error_occurred.
                if (!it.isMessageConveyedToUser) {
                    (requireActivity() as? MainActivity)?.makeSnackBar(it.message ?: R.string.error_occurred)
                    binding.segmentListSwipeRefreshLayout.isRefreshing = false
                    it.isMessageConveyedToUser = true
                }
            }
            is DataState.Success<*> -> {
                (it.data as ListSegmentUIStatePayload?)?.let { data ->
                    binding.apply {
                        segmentListSwipeRefreshLayout.isRefreshing = false
                        segmentListSwipeRefreshLayout.visibility = View.VISIBLE
                        shimmerLayout.stopShimmer()
                        shimmerLayout.visibility = View.GONE
                        segmentListRecyclerView.visible()
                        val sortBy = sharedPreferences.getString("sort_segment_sortBy", null)
                        // Sorting is offered only when the list has rows.
                        sortImageLayout.visibility = if (data.viewItemList.isNotEmpty()) View.VISIBLE else View.GONE
                        // Order falls back to DESC, so the descending icon shows unless "asc" is
                        // stored.
                        sharedPreferences.getString("sort_segment_sortOrder", "DESC")?.let {
                            sortImageView.setImageResource(setIconBasedOnOrder(it))
                        }
                        // Headers are detached for LEAD_COUNT sorting. For example, after
                        // switching from LEAD_COUNT to NAME only the divider remains, the count is
                        // 1, and the cached header decoration is re-attached.
                        if (sortBy == "LEAD_COUNT") {
                            sectionHeaderDecoration?.let {
                                binding.segmentListRecyclerView.removeItemDecoration(it)
                            }
                        } else if (binding.segmentListRecyclerView.itemDecorationCount == 1) {
                            // Only the divider is attached, so the section header has to be added back
                            if (sectionHeaderDecoration == null) {
                                addSectionDecoration()
                            } else {
                                binding.segmentListRecyclerView.addItemDecoration(sectionHeaderDecoration!!)
                            }
                        }
                        setPaddingToRecyclerView(sortBy)
                        // The change_data_set extra is parsed as a Boolean, ignoring case; if it
                        // is absent, the adapter receives false.
                        adapter.updateLists(data, data.extras?.get("change_data_set")?.toBoolean() ?: false)
                    }
                }
            }
            else -> {}
        }
    }

    private fun applyInsets(
        view: View,
        insets: WindowInsets,
        initialPaddingAttributes: InitialPadding
    ) {
        binding.root.apply {
            // Only the top padding changes, set to the system window top inset; the other sides
            // keep their current values.
            setPadding(
                paddingLeft,
                insets.systemWindowInsetTop,
                paddingRight,
                paddingBottom
            )
        }

        // The bottom navigation height plus the FAB height is added to the system bottom inset.
        val extraBottomPadding = requireContext().resources.getDimensionPixelSize(
            R.dimen.bottom_nav_height
        ) + requireContext().resources.getDimensionPixelSize(
            R.dimen.fab_height
        )

        // The top padding is kept because setPaddingToRecyclerView owns it.
        binding.segmentListRecyclerView.setPadding(
            binding.segmentListRecyclerView.paddingLeft,
            binding.segmentListRecyclerView.paddingTop,
            binding.segmentListRecyclerView.paddingRight,
            insets.systemWindowInsetBottom + extraBottomPadding
        )
    }

    private fun setIconBasedOnOrder(order: String): Int {
        // "asc" in any case selects the ascending icon; every other value, including "DESC",
        // selects the descending one.
        return when (order.lowercase()) {
            "asc" -> R.drawable.sort_asc_24
            else -> R.drawable.sort_desc_24
        }
    }

    private fun setPaddingToRecyclerView(sortBy: String?) {
        // For LEAD_COUNT, where no sticky header is drawn, the list gets 16dp of top padding;
        // otherwise it gets 0. For example, null gives 0.
        val paddingValueTop = if (sortBy == "LEAD_COUNT"){
            ViewUtils.dpToPx(16)
        } else 0
        // The bottom padding set by applyInsets is kept.
        binding.segmentListRecyclerView.setPadding(
            binding.segmentListRecyclerView.paddingLeft,
            paddingValueTop,
            binding.segmentListRecyclerView.paddingRight,
            binding.segmentListRecyclerView.paddingBottom
        )
    }

    /**
     * Retrieves segments through the view model using the stored sort preferences.
     *
     * @param requestType The type of request to retrieve segments (e.g. NETWORK_ONLY).
     * @param currentPage The current page number for pagination. Zero represents the first page.
     * @param showCompleteLoader The loader type passed on to the view model.
     * @param isPullToRefresh Indicates whether the request is a pull-to-refresh action.
     * @param isSorted Determines whether the segments should be sorted.
     * @param isFilterChanged Indicates whether the folder filter has changed.
     */
    fun getSegments(
        requestType: RequestType = RequestType.DATABASE_AND_NETWORK,
        currentPage: Int = 0,
        showCompleteLoader: Int = 200,
        isPullToRefresh: Boolean = false,
        isSorted: Boolean = false,
        isFilterChanged: Boolean = false
    ) {
        // Null preferences are forwarded as they are, leaving the view model to choose its own
        // default sort.
        val segmentSortBy = sharedPreferences.getString("sort_segment_sortBy", null)
        val segmentSortOrder = sharedPreferences.getString("sort_segment_sortOrder", null)

        // The page number is sent as fromIndex and showCompleteLoader as limit, which is 200
        // unless a caller overrides it.
        segmentListViewModel.getSegments(
            requestType = requestType,
            fromIndex = currentPage,
            limit = showCompleteLoader,
            changeDataSet = isPullToRefresh,
            sortBy = segmentSortBy,
            sortOrder = segmentSortOrder,
            isSortChanged = isSorted,
            isFilterChanged = isFilterChanged
        )
    }

}
