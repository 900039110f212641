/*
 * Shows the planner list and keeps it in step with PlannerListViewModel, whose plannerListState
 * drives every change to the shimmer, the list and the error view. The view binding outlives the
 * view, so listeners, the first request and the state observer are set up only on the first
 * inflation and reused when the fragment returns. Successful loads go to PlannerListAdapter.
 * Errors show either as a row at the end of the list or as a full-screen error. The adapter calls
 * back for further pages and for clicks, which open the planner detail screen.
 */
package com.zoho.ma.viewpresenter.planner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.displayfields.util.configMaker.AdvancedTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.displayfields.util.configMaker.LayoutTypeHeading
import com.zoho.displayfields.util.configMaker.LayoutTypeSubHeader
import com.zoho.displayfields.util.configMaker.LayoutTypeSubItem
import com.zoho.displayfields.util.configMaker.SubHeadingFiller
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.Globals
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.components.RecyclerViewSectionHeaderDecoration
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.databinding.FragmentSmsCampaignsListBinding
import com.zoho.ma.createWithCustomTemplateAndDefaultValues
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.ifInternetAvailable
import com.zoho.ma.ktextensions.shallowCopy
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.adapter.DDListAdapterCallback
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlannerListFragment : BaseFragment() {

    /**
     * Scoped to this fragment through Koin, while the shared and nav-control view models are
     * scoped to the activity and can outlive it.
     */
    private val plannerListViewModel: PlannerListViewModel by viewModel()
    private val plannerSharedViewModel: PlannerSharedViewModel by activityViewModels()
    private lateinit var binding: FragmentSmsCampaignsListBinding
    private lateinit var adapter: PlannerListAdapter
    /**
     * Page sizes are in items. Both the first page and each further page ask for 200.
     */
    private val LOAD_MORE_LIMIT = 200
    private val INITIAL_LIMIT = 200
    private lateinit var dividerDecoration: CustomDividerItemDecoration
    private val navControlViewModel: NavControlViewModel by activityViewModels()
    private lateinit var headerDecoration: RecyclerViewSectionHeaderDecoration

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A binding that already exists means the view was built before, so isViewInflated tells
        // onViewCreated to skip its one-time setup.
        if (::binding.isInitialized) {
            isViewInflated = true
        } else {
            isViewInflated = false
            binding = FragmentSmsCampaignsListBinding.inflate(layoutInflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This listener is set on every onViewCreated, outside the first-inflation check. It
        // returns true for any menu item, so every click counts as handled.
        binding.campaignListToolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.searchView -> {
                    findNavController().navigate(NavGraphDirections.toSearch(SearchModule.PLANNER))
                    navControlViewModel.hideNavIfMobile()
                }
            }
            true
        }
        // Everything below runs once per binding. Without this check, returning to the fragment
        // would add the state observer again and send another first-page request.
        if (!isViewInflated) {
            binding.smsUtilityBar.gone()
            binding.utilityBarBorder.gone()
            binding.campaignListToolbar.title = requireContext().getString(R.string.module_planner)
            initRecyclerView()
            // isRefreshCalled = true marks this request as a pull-to-refresh reload and not a
            // first load. The call only runs through ifInternetAvailable, which is given the
            // refresh layout.
            binding.smsCampSwipeRefreshLayout.setOnRefreshListener {
                ifInternetAvailable({
                    plannerListViewModel.getAllList(
                        Globals.portalId,
                        Globals.workspaceId,
                        limit = INITIAL_LIMIT,
                        isRefreshCalled = true
                    )
                }, binding.smsCampSwipeRefreshLayout)
            }
            // The retry button does nothing without an active network. When a network is present,
            // the error view is swapped for the shimmer before the reload starts.
            binding.errorStateView.setOnRefreshClickListener {
                if (hasActiveNetwork()) {
                    binding.errorStateView.gone()
                    binding.shimmerLayout.visible()
                    plannerListViewModel.getAllList(
                        Globals.portalId,
                        Globals.workspaceId,
                        limit = INITIAL_LIMIT,
                        isRefreshCalled = true
                    )
                }
            }
            // With no network at start, no request is made and only the no-network error is shown,
            // so the data has to come from a later retry or refresh.
            if (!requireContext().hasActiveNetwork()) {
                binding.shimmerLayout.gone()
                binding.smsCampSwipeRefreshLayout.visibility = View.GONE
                binding.errorStateView.setNoNetworkError()
            } else {
                plannerListViewModel.getAllList(
                    Globals.portalId,
                    Globals.workspaceId,
                    limit = INITIAL_LIMIT
                )
            }
            // The observer's lifecycle is the back stack entry of plannerListFragment and not the
            // fragment view. It therefore stays attached while the retained binding is reused.
            plannerListViewModel.plannerListState.observe(
                getBackStackEntryObserver(R.id.plannerListFragment),
                Observer { dataState ->
                    when (dataState) {
                        is DataState.Success -> {
                            binding.shimmerLayout.gone()
                            // initRecyclerView runs before this observer is registered, so the
                            // adapter normally exists by now. A Success whose data is null throws
                            // at the !! below.
                            if (::adapter.isInitialized) {
                                // A refresh still in progress means the data answers a swipe
                                // refresh, and it is passed to updateData. Every other success,
                                // including first loads and further pages, goes to changeItems.
                                if (binding.smsCampSwipeRefreshLayout.isRefreshing)
                                    adapter.updateData(dataState.data!! as List<BaseViewItem>)
                                else
                                    adapter.changeItems(dataState.data!! as List<BaseViewItem>)
                            }
                            binding.smsCampSwipeRefreshLayout.apply {
                                isVisible = true
                                isRefreshing = false
                            }
                            binding.errorStateView.gone()
                            // The type map is copied to the activity-scoped view model after every
                            // success, so it always matches the latest list.
                            plannerSharedViewModel.plannerTypesMap = plannerListViewModel.plannerTypesMap
                        }

                        is DataState.FullScreenError -> {
                            binding.shimmerLayout.gone()
                            binding.smsCampSwipeRefreshLayout.isRefreshing = false
                            // A load-more error keeps the rows already shown and puts an error row
                            // at position itemCount, the end of the list, with a try-again button.
                            // The title and message are parsed with toInt, and nothing is shown if
                            // either one is null.
                            if (dataState.isLoadMoreError) {
                                if (::adapter.isInitialized) {
                                    dataState.title?.let { title ->
                                        dataState.message?.let { message ->
                                            adapter.setErrorState(
                                                adapter.itemCount,
                                                isError = true,
                                                title.toInt(),
                                                message.toInt(),
                                                showTryButton = true
                                            )
                                        }
                                    }
                                }
                            } else {
                                // Any other error hides the whole list and replaces it with the
                                // full-screen error view.
                                binding.smsCampSwipeRefreshLayout.isVisible = false
                                binding.errorStateView.showError(dataState.toEmptyStateData())
                            }
                        }

                        else -> {}
                    }
                })
        }


    }

    private var callbacks = object : DDListAdapterCallback {

        override fun onLoadMore(currentSize: Int) {
            // The isLoading check keeps requests from overlapping. For example, once 200 items are
            // loaded, the next request asks for offset 200 with limit 200.
            if (!plannerListViewModel.isLoading)
                plannerListViewModel.getAllList(
                    Globals.portalId,
                    Globals.workspaceId,
                    currentSize,
                    LOAD_MORE_LIMIT
                )
        }


        override fun onPlannerClicked(
            plannerViewItem: BaseViewItem, adapterPosition: Int, viewId: Int
        ) {
            // Only PlannerListUIItem rows open the detail screen, and a click on any other item
            // type is ignored.
            if (plannerViewItem is PlannerListUIItem) {
                findNavController().navigate(
                    NavGraphDirections.plannerDetailFragmentAction(
                        plannerViewItem.actualPlannerType,
                        plannerViewItem.actualCreatedMillis,
                        plannerViewItem.status.value,
                        plannerViewItem.plannerId,
                        plannerViewItem.plannerName,
                        plannerViewItem.visitorType
                    )
                )
            }
        }

    }

    /**
     * The adapter gets a shallow copy of the given list, which is empty by default, so later
     * changes to the caller's list don't reach the adapter.
     */
    private fun initRecyclerView(list: ArrayList<BaseViewItem> = arrayListOf()) {
        binding.smsCampListRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        //Header Value
        val headerSearchKeyArray = arrayListOf("PLANNER_TYPE","STATUS" , "PLANNER_NAME","ADDED_ON","CREATED_BY")

        val advancedLayoutForHeader = arrayListOf(
            LayoutTypeSubHeader(
                horizontalFiller = SubHeadingFiller.BOTH
            ),
            LayoutTypeHeading(),
            LayoutTypeSubItem(
                ItemsCount.TWO
            )
        )
        // The result is built under the "plannerlist" name from the keys and the sub-header,
        // heading and two-sub-item template, and it is handed to the adapter.
        val searchRegexForHeader = ConfigMaker.createWithCustomTemplateAndDefaultValues(
          headerSearchKeyArray,
            "plannerlist", AdvancedTemplate(advancedLayoutForHeader)
        )



        //Body Value
        val advancedLayout = arrayListOf(
            LayoutTypeSubHeader(
                horizontalFiller = SubHeadingFiller.BOTH
            ),
            LayoutTypeHeading(),
            LayoutTypeSubItem(
                ItemsCount.TWO
            )
        )

        adapter = PlannerListAdapter(
            requireContext(),
            list.shallowCopy(),
            searchRegexForHeader,
            callbacks
        )

        // Any old decoration is removed before a new one is made. Without this, calling the method
        // again would stack dividers and headers.
        if (::dividerDecoration.isInitialized) binding.smsCampListRecyclerView.removeItemDecoration(dividerDecoration)

        // The dividers are 0.5 dp thick with no side padding. Because the adapter is the divider
        // callback, the adapter decides which rows get one.
        dividerDecoration = CustomDividerItemDecoration.Builder().apply {
            setDividerHeight(ViewUtils.dpToPx(0.5F))
            setDividerColor(requireContext().getColor(R.color.sys_border_1))
            setPaddingLeft(0F)
            setPaddingRight(0F)
            setCustomDividerCallback(adapter)
        }.build()
        binding.smsCampListRecyclerView.addItemDecoration(dividerDecoration)

        if (::headerDecoration.isInitialized) binding.smsCampListRecyclerView.removeItemDecoration(headerDecoration)
        // Section headers stay pinned while scrolling, and the adapter supplies the header data
        // through its callback.
        headerDecoration = RecyclerViewSectionHeaderDecoration.Builder().apply {
            recyclerView = binding.smsCampListRecyclerView
            recyclerViewSectionHeaderCallback = adapter
            isHeaderSticky = true
        }.build()
        binding.smsCampListRecyclerView.addItemDecoration(headerDecoration)


        // The adapter is attached after both decorations are in place, so the first layout pass
        // already draws dividers and headers.
        binding.smsCampListRecyclerView.adapter = adapter
    }

    /**
     * The top inset is added to the app bar's padding. The bottom padding of the list is the
     * bottom inset plus the bottom nav height plus the FAB height, so the last rows can scroll
     * above them. For example, 48 + 56 + 56 gives 160 px.
     */
    override fun setInsets() {
        super.setInsets()
        binding.slidingPaneLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.smsCampListAppBarLayout.apply {
                setPadding(
                    paddingLeft,
                    windowInsets.systemWindowInsetTop,
                    paddingRight,
                    paddingBottom
                )
            }
            binding.smsCampListRecyclerView.apply {
                setPadding(
                    paddingLeft, paddingTop, paddingRight,
                    windowInsets.systemWindowInsetBottom
                        .plus(requireContext().resources.getDimensionPixelSize(R.dimen.bottom_nav_height))
                        .plus(requireContext().resources.getDimensionPixelSize(R.dimen.fab_height))
                )
            }

        }
    }

    companion object

}
