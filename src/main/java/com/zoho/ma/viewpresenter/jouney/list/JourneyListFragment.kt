/*
 * Shows a paged list of journeys with status and folder filter chips, pull-to-refresh, search and
 * navigation to each journey's details. The binding is inflated once and reused when the view is
 * recreated, so setup and the first fetch run only on the first creation. Every request goes
 * through the view model, and its journeyList LiveData feeds one observer that either swaps the
 * adapter's items or shows an error. A filter change, from a cancelled chip or from a result the
 * filter screen posts to the back stack entry's saved state, refetches with refresh and shows the
 * shimmer until data returns.
 */
package com.zoho.ma.viewpresenter.jouney.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.util.configMaker.AdvancedTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.displayfields.util.configMaker.LayoutTypeHeading
import com.zoho.displayfields.util.configMaker.LayoutTypeSubItem
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.UtilityBar
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.components.OnLoadMoreListener
import com.zoho.ma.components.RecyclerViewSectionHeaderDecoration
import com.zoho.ma.createWithCustomTemplateAndDefaultValues
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.databinding.FragmentJourneyListBinding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.ifInternetAvailable
import com.zoho.ma.util.openFilterFragment
import com.zoho.ma.util.openFolderListFragment
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3
import com.zoho.ma.viewpresenter.jouney.JourneyStatus

import org.koin.androidx.viewmodel.ext.android.viewModel

class JourneyListFragment : BaseFragment(), OnLoadMoreListener {

    /**
     * Kept across view recreations; onCreateView checks whether it is initialized to decide
     * between inflating and reusing.
     */
    private lateinit var binding: FragmentJourneyListBinding
    private lateinit var journeyListAdapter: JourneyListAdapter

    private val journeyListViewModel by viewModel<JourneyListViewModel>()

    /**
     * True only when onCreateView inflated a new binding in this pass. It gates initView and the
     * first fetch.
     */
    private var isViewCreated = false

    /**
     * Built once in init, before any view exists, and handed to the adapter together with
     * postActiveConfig.
     */
    private val preActiveConfig: DisplayElementConstraintLayout.Config

    private val postActiveConfig: DisplayElementConstraintLayout.Config

    init {
        /*Template Creation
           1 header
           2 Sub details
           3 Sub details*/
        val templateList = arrayListOf(
            LayoutTypeHeading(),
            LayoutTypeSubItem(ItemsCount.ONE),
            LayoutTypeSubItem(ItemsCount.TWO),
        )
        // Four fields over three rows: a heading, a one-item sub row and a two-item sub row.
        preActiveConfig = ConfigMaker.createWithCustomTemplateAndDefaultValues(
            fieldIdList = arrayListOf("name", "status", "created_on", "created_by"),
            jsonUniqueId = PRE_SENT,
            template = AdvancedTemplate(templateList)
        )
        // the post-active template gets one more sub details row in the same list
        templateList.add(LayoutTypeSubItem(ItemsCount.TWO))
        // Six fields; the two contact counts go in the fourth row added just above.
        postActiveConfig = ConfigMaker.createWithCustomTemplateAndDefaultValues(
            fieldIdList = arrayListOf("name", "status", "created_on", "created_by", "contact_entered", "contact_exited"),
            jsonUniqueId = POST_SENT,
            template = AdvancedTemplate(templateList)
        )
    }

    companion object {
        /**
         * PRE_SENT and POST_SENT are passed as the jsonUniqueId of the two configs.
         */
        const val PRE_SENT = "JOURNEY_LIST_PRE_SENT"
        const val POST_SENT = "JOURNEY_LIST_POST_SENT"
        /**
         * Chip tags: initView attaches them and the utility bar listener matches on them.
         */
        const val TYPE_FILTER = "TYPE_FILTER"
        const val FOLDER_FILTER = "FOLDER_FILTER"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the fragment returns from the back stack, the old binding and its attached
        // listeners are reused, and isViewCreated turns false.
        if (!::binding.isInitialized) {
            binding = FragmentJourneyListBinding.inflate(inflater, container, false)
            isViewCreated = true
        } else {
            isViewCreated = false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // With a reused binding the view model's current value is delivered again when the
        // observer attaches below, so no new request is made.
        if (savedInstanceState == null && isViewCreated) {
            getJourneyList()
        }
        // Registered on every onViewCreated; viewLifecycleOwner drops the previous registration
        // when that view is destroyed.
        journeyListViewModel.journeyList.observe(viewLifecycleOwner, journeyListObserver)
        // The filter screen posts "filter_result" here. Removing it after handling keeps a later
        // view creation from applying the same filter change again.
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            getLiveData<Boolean>("filter_result").observe(
                viewLifecycleOwner
            ) {
                onFilterChanged()
                remove<Boolean>("filter_result")
            }
        }
    }

    private val utilityBarInteractionListener = object : UtilityBar.UtilityBarInteractionListener {
        override fun onChipClicked(filterName: String) {
            // The type chip opens the journey filter screen; the folder chip opens the folder list
            // with the current folderId preselected.
            if (filterName.equals(TYPE_FILTER)) {
                findNavController().openFilterFragment("journey", null, R.id.journeyListFragment)
            } else if (filterName.equals(FOLDER_FILTER)) {
                findNavController().openFolderListFragment(
                    journeyListViewModel.filterPreference.folderId,
                    "journey",
                    R.id.journeyListFragment
                )
            }
        }

        // Both icon callbacks are empty; the filter icon is wired through
        // setFilterImageOnClickListener in initView.
        override fun onSortIconClicked() {}

        override fun onFilterIconClicked() {}

        // Cancelling a chip resets only its own part of the filter preference, then refetches from
        // the top.
        override fun onChipCancelClicked(tag: String) {
            if (tag.equals(TYPE_FILTER)) {
                journeyListViewModel.changeFilterToDefault(changeStatus = true)
            } else if (tag.equals(FOLDER_FILTER)) {
                journeyListViewModel.changeFilterToDefault(changeModule = true)
            }
            onFilterChanged()
        }
    }

    /**
     * A chip shows as selected only when its value is not the catch-all: status "all_status" or
     * folder "all".
     */
    private fun setChipDetail() {
        val filterPreference = journeyListViewModel.filterPreference
        binding.utilityBar
            .apply {
                setFilterDetails(
                    TYPE_FILTER,
                    JourneyStatus.getDisplayStatus(requireContext(), filterPreference.status),
                    selected = filterPreference.status != "all_status"
                )
                setFilterDetails(
                    FOLDER_FILTER,
                    FilterHelperV3.getFolderName(
                        requireContext(),
                        filterPreference.folderId,
                        filterPreference.folderName
                    ),
                    selected = filterPreference.folderId != "all"
                )
            }
    }

    /**
     * Hides the list and the empty view and shows the shimmer; the observer reverses this when
     * Success or an error arrives.
     */
    private fun onFilterChanged() {
        getJourneyList(refresh = true)
        binding.journeyListSwipeRefreshLayout.visibility = View.GONE
        binding.journeyShimmerLayout.visibility = View.VISIBLE
        binding.emptyStateView.visibility = View.GONE
        setChipDetail()
        binding.journeyListRecyclerView.scrollToPosition(0)
    }

    fun initView() {
        // On a reused binding the listeners, adapter and item decorations are already attached;
        // running again would add each decoration a second time.
        if(isViewCreated.not()) return
        journeyListViewModel.filterPreference
        binding.apply {
            utilityBar.attachFilter(
                arrayListOf(
                    UtilityBar.FilterChipData(filterTag = TYPE_FILTER),
                    UtilityBar.FilterChipData(filterTag = FOLDER_FILTER)
                ),
                utilityBarInteractionListener)
            utilityBar.setFilterImageOnClickListener {
                EventsUtil.addEvent(group = Group.JOURNEY, event = Event.FILTER_CLICKED)
                val navController = findNavController()
                navController.openFilterFragment("journey", null, R.id.journeyListFragment)
            }
            setChipDetail()
        }

        initRecyclerView()

        // A pull refetches from offset 0 with limit 200 and no refresh flag; the layout is handed
        // to ifInternetAvailable along with the request.
        binding.journeyListSwipeRefreshLayout.setOnRefreshListener {
            ifInternetAvailable({
                getJourneyList()
            }, binding.journeyListSwipeRefreshLayout)
        }
        // The retry button does nothing without a network; with one it refetches and swaps the
        // empty view for the shimmer.
        binding.emptyStateView.setOnRefreshClickListener {
            if (hasActiveNetwork()) {
                getJourneyList()
                binding.journeyShimmerLayout.visibility = View.VISIBLE
                binding.emptyStateView.visibility = View.GONE
            }
        }
        // Only the search item is handled, but the listener returns true for every item.
        binding.journeyListToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.search -> {
                    findNavController().navigate(NavGraphDirections.toSearch(SearchModule.JOURNEY))
                }
            }
            true
        }
    }

    private fun initRecyclerView() {

        // The fragment is passed as the load-more listener. A tapped journey opens its detail
        // screen with its id, name, status and dates.
        journeyListAdapter =
            JourneyListAdapter(preActiveConfig, postActiveConfig, this) { journey ->
                findNavController().navigate(
                    NavGraphDirections.toJourneyDetail(
                        journey.id,
                        journey.name,
                        journey.createdOnISO,
                        journey.status,
                        journey.dataCollectionStartDateISO,
                        journey.dataCollectionEndDateISO,
                    )
                )
            }

        // The adapter also serves as the divider callback, so it decides which rows get the 0.5dp
        // line.
        val dividerItemDecoration =
            CustomDividerItemDecoration.Builder().apply {
                setDividerHeight(ViewUtils.dpToPx(0.5f))
                setDividerColor(requireContext().getColor(R.color.sys_border_1))
                setPaddingLeft(0f)
                setPaddingRight(0f)
                setCustomDividerCallback(journeyListAdapter)
            }.build()

        // The adapter also supplies the section headers, which stay pinned while their section
        // scrolls.
        val recyclerViewSectionHeaderDecoration =
            RecyclerViewSectionHeaderDecoration.Builder().apply {
                recyclerView = binding.journeyListRecyclerView
                recyclerViewSectionHeaderCallback = journeyListAdapter
                isHeaderSticky = true
            }.build()

        binding.journeyListRecyclerView.apply {
            addItemDecoration(dividerItemDecoration)
            addItemDecoration(recyclerViewSectionHeaderDecoration)
            adapter = journeyListAdapter
        }
    }

    /**
     * Defaults fetch the first 200 rows. For example, onLoadMore(200) asks for offset 200 with
     * limit 200 and refresh false.
     */
    private fun getJourneyList(offset: Int = 0, limit: Int = 200, refresh: Boolean = false) {
        journeyListViewModel.getJourneyList(offset, limit, refresh)
    }

    private val journeyListObserver = Observer<DataState<*>> { state ->
        when (state) {
            is DataState.Success -> {
                // Success must carry a non-null JourneyUIStatePayLoad; the assertion and the cast
                // throw otherwise.
                journeyListAdapter.swapItems(state.data!! as JourneyUIStatePayLoad)
                binding.apply {
                    journeyListSwipeRefreshLayout.isVisible = true
                    journeyListSwipeRefreshLayout.isRefreshing = false
                    journeyShimmerLayout.isVisible = false
                    emptyStateView.visibility = View.GONE
                }
            }

            is DataState.FullScreenError -> {
                // A full-screen error hides both the list and the shimmer and leaves only the
                // empty-state view with the error.
                binding.apply {
                    journeyListSwipeRefreshLayout.isVisible = false
                    journeyShimmerLayout.isVisible = false
                    emptyStateView.showError(state.toEmptyStateData())
                }
            }

            is DataState.ShortLivedError -> {
                // The flag is set after the snackbar, so a value delivered again on view
                // recreation does not repeat the message.
                if (state.isMessageConveyedToUser) return@Observer
                (requireActivity() as? MainActivity)?.makeSnackBar(
                    state.message ?: R.string.error_occurred
                )
                binding.apply {
                    journeyListSwipeRefreshLayout.isRefreshing = false
                }
                // Marks the state itself, so any observer that receives this same object again
                // skips the snackbar.
                state.isMessageConveyedToUser = true
            }
        }
    }

    /**
     * The adapter supplies the offset of the next page; the default limit and no refresh are used.
     */
    override fun onLoadMore(offset: Int) {
        getJourneyList(offset)
    }

    override fun setInsets() {
        super.setInsets()
        // The app bar takes the top inset. The list's bottom padding adds the bottom inset, bottom
        // nav height and FAB height, so its last rows can scroll clear of both.
        binding.journeyListRootLayout.doOnApplyWindowInsets set@{ _, windowInsets, _ ->
            binding.journeyListAppBarLayout.updatePadding(
                top = windowInsets.systemWindowInsetTop,
            )
            binding.journeyListRecyclerView.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom +
                        requireContext().resources.getDimensionPixelSize(R.dimen.bottom_nav_height) +
                        requireContext().resources.getDimensionPixelSize(R.dimen.fab_height)
            )
        }
    }
}
