/*
 * Shows mailing lists in a paged, sortable RecyclerView, fed by the activity-scoped
 * ListListViewModel through its getListLiveData. The chosen sort field and order are kept in
 * SharedPreferences under "sort_list_sortBy" and "sort_list_sortOrder". Every fetch reads them,
 * and the "sort_order" fragment result writes new values before it refetches. The binding outlives
 * view recreation, so the adapter, decorations and chip setup run only when onCreateView inflated
 * a fresh binding. Each DataState switches the screen between shimmer, empty or error view, and
 * the list. A folder chip in the utility bar shows and clears the folder filter.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.displayfields.util.configMaker.AdvancedTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.displayfields.util.configMaker.LayoutTypeHeading
import com.zoho.displayfields.util.configMaker.LayoutTypeSubItem
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.components.OnLoadMoreListener
import com.zoho.ma.components.RecyclerViewSectionHeaderDecoration
import com.zoho.ma.createWithCustomTemplateAndDefaultValues
import com.zoho.ma.data.ContactContainerSort
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.databinding.FragmentListListBinding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.ifInternetAvailable
import com.zoho.ma.ktextensions.isTablet
import com.zoho.ma.util.AppUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.openFolderListFragment
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.NavControlViewModel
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
import org.koin.core.qualifier.named

class ListListFragment : BaseFragment() {

    private val navControlViewModel: NavControlViewModel by activityViewModels()
    private val listListViewModel: ListListViewModel by activityViewModels()
    private val viewModel: SortFieldListViewModel by activityViewModels()
    /**
     * Preferences resolved through Koin by qualifier; this is the only place the sort choice is
     * stored, so reads in fetches and writes after a sort result must use the same keys.
     */
    private val sharedPreferences: SharedPreferences = get(named("com.zoho.campaigns_preferences"))

    /**
     * Kept across onCreateView calls; once initialized it is reused rather than inflated again, so
     * views and their listeners survive a return from the back stack.
     */
    lateinit var binding: FragmentListListBinding
    private lateinit var adapter: ContactContainerRecyclerViewAdapter
    /**
     * True only when the last onCreateView inflated a new binding; it gates initViews and the chip
     * setup in onViewCreated so they are not applied twice to the same views.
     */
    private var isNewView: Boolean = false

    private var dividerDecoration: CustomDividerItemDecoration? = null
    /**
     * Held so the same sticky-header decoration can be removed when sorting by a count and added
     * back later without building a new one.
     */
    private var sectionHeaderDecoration: RecyclerViewSectionHeaderDecoration? = null

    /**
     * Display config for list rows: five field keys and a template of one heading row followed by
     * two sub-item rows of two items each; the adapter built in initViews renders with it.
     */
    private val config = ConfigMaker.createWithCustomTemplateAndDefaultValues(
        listOf(
            "LIST_NAME",
            "CREATED_TIME",
            "OWNER",
            "LEAD_COUNT",
            "UNSUB_COUNT"
        ),
        TAG,
        AdvancedTemplate(
            arrayListOf(
                LayoutTypeHeading(),
                LayoutTypeSubItem(ItemsCount.TWO),
                LayoutTypeSubItem(ItemsCount.TWO)
            )
        )
    )

    /**
     * The adapter calls this with the next offset; it fetches that page with the saved sort and
     * the defaults of getListsWithSort (limit 200, no refresh, paged objects kept).
     */
    val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(offset: Int) {
            getListsWithSort(offset)
        }
    }

    /**
     *
     *  Observers for ViewModels
     */
    private val getListObserver = Observer<DataState<*>> {
        onListStateChanged(it)
    }

    /**
     * Divider is 0.5dp with no side padding; the adapter, passed as callback, decides per row
     * whether a divider is drawn.
     */
    private fun addDividerDecoration() {
        val itemDecoration = CustomDividerItemDecoration.Builder().apply {
            setDividerHeight(ViewUtils.dpToPx(0.5f))
            setDividerColor(requireContext().getColor(R.color.sys_border_1))
            setPaddingLeft(0f)
            setPaddingRight(0f)
            setCustomDividerCallback(adapter)
        }.build()
        dividerDecoration = itemDecoration
        binding.listRecyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * Sticky section headers whose content comes from the adapter; the built decoration is stored
     * so later sort changes can detach and reattach it.
     */
    private fun addSectionDecoration() {
        val builder = RecyclerViewSectionHeaderDecoration.Builder().apply {
            recyclerView = binding.listRecyclerView
            recyclerViewSectionHeaderCallback = adapter
            isHeaderSticky = true
        }
        sectionHeaderDecoration = builder.build()
        binding.listRecyclerView.addItemDecoration(sectionHeaderDecoration!!)
    }

    /**
     *  Handlers for state changes of ViewModels
     */
    private fun onListStateChanged(it: DataState<*>) {
        // FullScreenError replaces the list with the empty-state view, Loading shows shimmer,
        // Success shows the list and aligns sort UI and decorations, and ShortLivedError shows a
        // one-time snackbar.
        when (it) {
            is DataState.FullScreenError -> {
                binding.apply {
                    emptyStateView.showError(it.toEmptyStateData())
                    listSwipeRefreshLayout.isVisible = false
                    shimmerLayout.stopShimmer()
                    shimmerLayout.isVisible = false
                    // A no-data error also hides the sort button because there is nothing to sort.
                    if (it is NoDataStateError) {
                        binding.sortImageLayout.isVisible = false
                    }
                }
            }

            is DataState.Loading -> {
                binding.apply { startShimmer() }
            }

            is DataState.Success -> {
                // A null payload returns early, leaving whatever is currently shown untouched.
                val data = it.data as ListSegmentUIStatePayload? ?: return
                binding.apply {
                    listSwipeRefreshLayout.isVisible = true
                    listSwipeRefreshLayout.isRefreshing = false
                    shimmerLayout.stopShimmer()
                    shimmerLayout.isVisible = false
                    emptyStateView.isVisible = false
                    listRecyclerView.isVisible = true

                    // Read with a null default here, unlike getListsWithSort which defaults to
                    // "CREATED_TIME"; null is not a count field, so an unset sort still keeps
                    // section headers.
                    val sortBy: String? =
                        sharedPreferences.getString("sort_list_sortBy", null)
                    val sortOrder: String? =
                        sharedPreferences.getString(
                            "sort_list_sortOrder",
                            "DESC"
                        )

                    // The sort button appears only when the total count is above zero; the icon
                    // assumes "DESC" when no order is saved.
                    binding.sortImageLayout.isVisible = data.totalCount > 0
                    sortOrder?.let {
                        binding.sortImageView.setImageResource(setIconBasedOnOrder(it))
                    }

                    setPaddingToRecyclerView(sortBy)

                    // Count sorts show no section headers. Otherwise, a decoration count of 1
                    // means only the divider is attached, so the header decoration is created or
                    // reattached; for example switching from LEAD_COUNT to NAME drops the count to
                    // 1 and headers return, while a count of 2 means headers are already present
                    // and nothing is added twice.
                    if (sortBy == "LEAD_COUNT" || sortBy == "UNSUB_COUNT") {
                        sectionHeaderDecoration?.let { binding.listRecyclerView.removeItemDecoration(it) }
                    } else if (binding.listRecyclerView.itemDecorationCount == 1) {
                        if (sectionHeaderDecoration == null) addSectionDecoration() else binding.listRecyclerView.addItemDecoration(
                            sectionHeaderDecoration!!
                        )
                    }
                }
                val extras = data.extras
                // True only when the extras entry reads as true; a missing extras map or key gives
                // false, and the flag is handed to the adapter with the payload.
                val isSortChanged =
                    extras?.get("change_data_set").toBoolean()
                adapter.updateLists(data, isSortChanged)
            }

            is DataState.ShortLivedError -> {
                // The flag is set on the error object itself, so a redelivered state (for example
                // after the view is recreated) does not show the snackbar again.
                if (!it.isMessageConveyedToUser) {
                    (requireActivity() as? MainActivity)?.makeSnackBar(
                        it.message ?: R.string.error_occurred
                    )
                    binding.listSwipeRefreshLayout.isRefreshing = false
                    it.isMessageConveyedToUser = true
                }
            }
        }
    }

    /**
     *
     *  API Calls
     */
    private fun getListsWithSort(
        offset: Int = 0,
        limit: Int = 200,
        refresh: Boolean = false,
        resetPagedObjects: Boolean = false,
        filterChanged: Boolean = false
    ) {
        // The saved string must match a ContactContainerSort constant name, because valueOf throws
        // IllegalArgumentException otherwise; an unset key falls back to CREATED_TIME.
        val sortBy: String =
            sharedPreferences.getString("sort_list_sortBy", "CREATED_TIME")
                ?: "CREATED_TIME"
        // Left null when unset, unlike the Success branch which treats a missing order as "DESC"
        // for its icon.
        val sortOrder: String? =
            sharedPreferences.getString("sort_list_sortOrder", null)
        // Every fetch from this screen is NETWORK_ONLY; offset and limit select the page, while
        // refresh, resetPagedObjects and isFilterChanged tell the view model how to treat already
        // loaded pages.
        listListViewModel.getLists(
            RequestType.NETWORK_ONLY,
            offset,
            limit,
            ContactContainerSort.valueOf(sortBy),
            refresh,
            sortOrder,
            resetPagedObjects,
            isFilterChanged = filterChanged
        )
    }

    /**
     *  Programmatic views
     */
    private fun initToolbar() {
        binding.toolbar.setOnMenuItemClickListener {
            onToolbarMenuItemClick(it)
        }
    }

    /**
     * Every menu item is reported as handled; only the search item triggers an action.
     */
    private fun onToolbarMenuItemClick(it: MenuItem): Boolean {
        if (it.itemId == R.id.search) {
            navigateToSearch()
            return true
        } else {
            return true
        }
    }

    private fun navigateToSearch() {
        findNavController().navigate(NavGraphDirections.toSearch(SearchModule.LIST))
    }

    /**
     * Runs only for a newly inflated binding. The divider is added before the section decoration,
     * so the divider is the single decoration counted by the itemDecorationCount check in
     * onListStateChanged.
     */
    private fun initViews() {
        initToolbar()
        binding.apply {
            listSwipeRefreshLayout.setOnRefreshListener {
                onSwipeRefresh()
            }

            emptyStateView.setOnRefreshClickListener {
                onEmptyStateRetryClicked(it)
            }

            sortImageLayout.setOnClickListener {
                onSortClicked(it)
            }

            /**
             * Set layoutManager and adapter with its item click listener
             */
            listRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Starts with an empty payload sorted by CREATED_TIME; real data arrives later through
            // updateLists.
            adapter = ContactContainerRecyclerViewAdapter(
                requireContext(),
                config,
                listRecyclerView,
                ListSegmentUIStatePayload(listOf(), 0, false, ContactContainerSort.CREATED_TIME),
                isTablet(),
                onLoadMoreListener
            ) {
                onListItemClicked(it)
            }
            addDividerDecoration()

            val sortBy: String? =
                sharedPreferences.getString("sort_list_sortBy", null)
            // Same count-field rule as in onListStateChanged, applied to the saved sort before any
            // data arrives.
            if (sortBy != "LEAD_COUNT" && sortBy != "UNSUB_COUNT") {
                addSectionDecoration()
            }
            listRecyclerView.adapter = adapter
        }
    }

    private fun onSwipeRefresh() {
        ifInternetAvailable(
            ::onNetworkAvailableForRefresh,
            binding.listSwipeRefreshLayout
        )
    }

    /**
     * A pull-to-refresh reloads from offset 0 with refresh set, keeping the saved sort.
     */
    private fun onNetworkAvailableForRefresh() {
        getListsWithSort(refresh = true)
    }

    /**
     * Does nothing without an active network; otherwise it shows shimmer and hides the list and
     * empty view before refetching, matching what startShimmer does.
     */
    private fun onEmptyStateRetryClicked(view: View) {
        if (hasActiveNetwork()) {
            binding.shimmerLayout.isVisible = true
            binding.shimmerLayout.startShimmer()
            binding.listSwipeRefreshLayout.isVisible = false
            binding.emptyStateView.isVisible = false
            getListsWithSort(refresh = true)
        }
    }

    /**
     * Builds the four sort choices with API values CREATED_TIME, NAME, LEAD_COUNT and UNSUB_COUNT,
     * then opens the sort screen with the current field and order (defaults CREATED_TIME and
     * DESC); the choice comes back through the "sort_order" result.
     */
    private fun onSortClicked(view: View) {
        // selected items are picked from shared pref key sort and passed to next screen
        val sortBy =
            sharedPreferences.getString("sort_list_sortBy", "CREATED_TIME")
        val sortOrder =
            sharedPreferences.getString(
                "sort_list_sortOrder",
                "DESC"
            )

        val list = arrayListOf<SortOptions>()
        list.add(
            SortOptions(
                getString(R.string.label_created_date),
                "CREATED_TIME"
            )
        )
        list.add(
            SortOptions(
                getString(R.string.list_name),
                "NAME"
            )
        )
        list.add(
            SortOptions(
                getString(R.string.contacts_count),
                "LEAD_COUNT"
            )
        )
        list.add(
            SortOptions(
                getString(R.string.unsubscribes_count),
                "UNSUB_COUNT"
            )
        )
        EventsUtil.addEvent(Group.MAILING_LIST, Event.SORT_CLICKED, emptyMap())
        // Must be set before navigating, since the sort screen shares this activity-scoped view
        // model and reads the option list from it.
        viewModel.setSortFieldApiAndDisplayNameList(list)
        findNavController().navigate(
            NavGraphDirections.sortFieldAction(
                "CREATED_TIME",
                sortBy,
                sortOrder
            )
        )
    }

    /**
     * The cast throws if the adapter reports an item of another type; the item is stored in the
     * activity-scoped view model before the detail destination opens.
     */
    private fun onListItemClicked(item: BaseViewItem) {
        /**
         * Start new Detail Fragment
         */
        item as ListListViewModel.MailingListViewItem
        listListViewModel.selectedListItem = item
        findNavController().navigate(
            NavGraphDirections.toListDetail(
                item.id,
                item.name,
                item.createdDateForDisplay,
                item.createdTimeForDisplay
            )
        )
    }

    /**
     *  Views and its states
     */
    override fun setInsets() {
        // Window insets are applied by onApplyWindowInsets on every inset dispatch to the root
        // view.
        super.setInsets()
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root
        ) { view: View, insets: WindowInsetsCompat ->
            onApplyWindowInsets(view, insets)
        }
    }

    /**
     * Only the top padding of the parent tracks the status bar. The list gets bottom padding equal
     * to the bottom inset plus bottom nav height plus FAB height; with an inset of 48px and both
     * heights at 56px that is 160px, so the last row can scroll clear of the FAB.
     */
    private fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        binding.parentLayout.setPadding(
            binding.parentLayout.paddingLeft,
            insets.systemWindowInsetTop,
            binding.parentLayout.paddingRight,
            binding.parentLayout.paddingBottom
        )

        binding.listRecyclerView.setPadding(
            binding.listRecyclerView.paddingLeft,
            binding.listRecyclerView.paddingTop,
            binding.listRecyclerView.paddingRight,
            insets.systemWindowInsetBottom +
                    requireContext().resources.getDimensionPixelSize(R.dimen.bottom_nav_height) +
                    requireContext().resources.getDimensionPixelSize(R.dimen.fab_height)
        )

        (binding.addFab.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // FAB margin is bottom inset plus bottom nav height plus a 16dp gap; reassigning
            // layoutParams is what makes the new margin take effect.
            bottomMargin = insets.systemWindowInsetBottom +
                    resources.getDimensionPixelSize(R.dimen.bottom_nav_height) +
                    resources.getDimensionPixelSize(R.dimen.margin_16dp)
            binding.addFab.layoutParams = this
        }

        return insets
    }

    /**
     * Used for Loading and before sort or filter refetches; hides both the list and the empty view
     * so only the shimmer is visible.
     */
    fun startShimmer() {
        binding.apply {
            shimmerLayout.isVisible = true
            shimmerLayout.startShimmer()
            listSwipeRefreshLayout.isVisible = false
            emptyStateView.isVisible = false
        }
    }

    private fun onMoreActionsClicked(view: View) {
        findNavController().navigate(
            R.id.showMoreActionsDialogFragment,
            null,
            null
        )
    }

    /**
     * Writes the returned values to preferences before fetching, because getListsWithSort reads
     * the sort from there; a null value passed to putString removes that key, so defaults apply on
     * the next read.
     */
    private fun onSortOrderResult(key: String, bundle: Bundle) {
        val sortByResult = bundle.getString("sort_list_sortBy", null)
        val sortOrderResult = bundle.getString("sort_list_sortOrder", null)
        startShimmer()

        sharedPreferences.edit {
            putString("sort_list_sortBy", sortByResult)
            putString("sort_list_sortOrder", sortOrderResult)
        }

        setPaddingToRecyclerView(sortByResult)

        // Scrolls to the top and resets paged objects so paging restarts at offset 0 under the new
        // sort.
        binding.listRecyclerView.scrollToPosition(0)
        getListsWithSort(refresh = true, resetPagedObjects = true)
    }

    private fun onFilterResultChanged(isFilterApplied: Boolean?) {
        // Takes the filter flag out of this back stack entry's saved state; the refetch below runs
        // whatever its value.
        val result = findNavController().currentBackStackEntry?.savedStateHandle
            ?.remove<Boolean>("filter_result")
        startShimmer()
        getListsWithSort(refresh = true, filterChanged = true)
        // The chip is rebuilt from the view model's current filter preference, so its label and
        // close icon follow the new folder.
        binding.utilityBar.updateModels(listOf(folderAKChipModel))
    }

    /**
     * Matches case-insensitively, so "ASC" or "asc" gives the ascending icon and any other value,
     * including "DESC", gives the descending one.
     */
    private fun setIconBasedOnOrder(order: String): Int {
        return when (order.lowercase()) {
            "asc" -> {
                R.drawable.sort_asc_24
            }

            else -> {
                R.drawable.sort_desc_24
            }
        }
    }

    /**
     * Count sorts have no section headers, so the list gets 16dp of top padding instead; every
     * other field, or null, resets the top padding to 0.
     */
    private fun setPaddingToRecyclerView(sortBy: String?) {
        var paddingValue = 0

        if (sortBy == "LEAD_COUNT" || sortBy == "UNSUB_COUNT") {
            paddingValue = ViewUtils.dpToPx(16)
        }

        binding.listRecyclerView.setPadding(
            binding.listRecyclerView.paddingLeft,
            paddingValue,
            binding.listRecyclerView.paddingRight,
            binding.listRecyclerView.paddingBottom
        )
    }

    /**
     *  Folder chip code
     */
    val folderAKChipModel: AKDynamicChipModel
        get() {
            // Recomputed on each access from the view model. The "all" folder shows no close icon;
            // any specific folder shows one, and tapping it resets the filter.
            val filterPreference = listListViewModel.listFilterPreference
            val isAllFolder = filterPreference.folderId == "all"
            return AKDynamicChipModel(
                LIST_FOLDER_CHIP_TAG,
                AKText(
                    null,
                    FilterHelperV3.getFolderName(
                        requireContext(),
                        filterPreference.folderId,
                        filterPreference.folderName
                    )
                ),
                null,
                if (!isAllFolder) AkImageUIModel(R.drawable.close_16) else null,
                !isAllFolder,
                AKImageDynamicViewData(
                    AkImageUIModel(R.drawable.down_chevron_arrow_16),
                    R.color.sys_content_primary
                )
            )
        }

    /**
     *  Basic Android life-cycle Callbacks
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses an existing binding instead of inflating, and records whether inflation happened
        // so onViewCreated knows if one-time setup is still needed.
        if (!::binding.isInitialized) {
            isNewView = true
            binding = FragmentListListBinding.inflate(inflater, container, false)
        } else {
            isNewView = false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.utilityBar.init(this, viewLifecycleOwner)
        binding.addFab.isVisible = AppUtil.isV2Org
        binding.addFab.setOnClickListener { v ->
            onMoreActionsClicked(v)
        }

        // Registered on every onViewCreated but scoped to viewLifecycleOwner, so each view
        // instance has exactly one active listener for "sort_order".
        parentFragmentManager.setFragmentResultListener(
            "sort_order",
            viewLifecycleOwner,
            ::onSortOrderResult
        )

        // Showing the nav bar and building views happen only with a fresh binding; reused views
        // already have their adapter and listeners.
        if (isNewView) {
            navControlViewModel.showNav()
            initViews()
        }

        binding.utilityBar.setChipInteractionListener(object : InteractionListener {
            override fun onChipClicked(tag: String) {
                // Opens the folder picker with the current folder id, the "lists" module and this
                // destination's id; the picker's choice comes back as "filter_result".
                findNavController().openFolderListFragment(
                    listListViewModel.listFilterPreference.folderId,
                    "lists",
                    R.id.listListFragment
                )
            }

            override fun onTrailingIconClicked(tag: String) {
                startShimmer()
                // Resets the filter to the default folder, then refetches with filterChanged set
                // and refreshes the chip so the close icon disappears.
                listListViewModel.changeFilterToDefault()
                getListsWithSort(filterChanged = true)
                binding.utilityBar.updateModels(listOf(folderAKChipModel))
            }
        })

        // Observes with viewLifecycleOwner so the observer is dropped with the view and attached
        // again when the view is recreated.
        listListViewModel.getListLiveData.observe(viewLifecycleOwner, getListObserver)

        // The folder picker delivers "filter_result" on this destination's saved state; each value
        // triggers a filtered refetch.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("filter_result")
            ?.observe(viewLifecycleOwner) {
                onFilterResultChanged(it)
            }

        // Skipped when restoring from saved state. Because the view model is activity-scoped, a
        // first fetch is made only when it holds no lists yet.
        if (savedInstanceState == null) {
            if (listListViewModel.lists.isEmpty()) {
                getListsWithSort()
            }
            // Chip padding and the initial folder chip are set once per new binding; later changes
            // go through updateModels.
            if (isNewView) {
                binding.utilityBar.updateAKDynamicChipConfig(
                    AKDynamicChipConfig(
                        AKSelectableChipConfig(
                            AKBaseChipConfig(
                                chipPadding = AKPadding(
                                    R.dimen.chip_horizontal_padding,
                                    R.dimen.chip_vertical_padding
                                )
                            )
                        )
                    )
                )
                binding.utilityBar.setModels(listOf(folderAKChipModel))
            }
        }
    }


    companion object {
        /**
         * Also passed to ConfigMaker when building the row config.
         */
        val TAG: String = ListListFragment::class.java.name
        const val LIST_FOLDER_CHIP_TAG = "list_folder_chip_tag"

    }

}
