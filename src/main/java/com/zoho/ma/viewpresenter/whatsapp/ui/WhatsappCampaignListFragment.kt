/*
 * Shows a paged list of WhatsApp campaigns and lets the user search, filter by status and folder,
 * refresh, retry and create a campaign. Every load goes through getWhatsappCampaignsList to the
 * view model, whose whatsAppViewState is observed and handed to onListStateChanged, which switches
 * between shimmer, error view and list and feeds the adapter. Creating a campaign is a round trip:
 * the button opens a name dialog, the name returns through the "create_fragment" saved-state key,
 * and the view model's createCampaign state drives onCreateStateChanged. Filter results return
 * through "filter_result" or chip cancels and rebuild the adapter through onFilterChanged.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowInsets
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.util.configMaker.AdvancedTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.displayfields.util.configMaker.LayoutTypeHeading
import com.zoho.displayfields.util.configMaker.LayoutTypeSubItem
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.Globals
import com.zoho.ma.component.UtilityBar
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.components.RecyclerViewSectionHeaderDecoration
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.data.whatsapp.WhatsappCampaignStatus
import com.zoho.ma.databinding.FragmentSmsCampaignsListBinding
import com.zoho.ma.domain.sms.datamodel.SmsCampaignsListResponse
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.kmp.whatsapp.datamodel.CreateWhatsappDataModel
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.ifInternetAvailable
import com.zoho.ma.ktextensions.shallowCopy
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.util.FeatureFlagManager
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewmodel.WhatsappViewModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.adapter.DDListAdapterCallback
import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import com.zoho.ma.viewpresenter.sms.ui.EditNameState
import com.zoho.ma.viewpresenter.whatsapp.ui.adapter.WhatsappListAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class WhatsappCampaignListFragment : BaseFragment() {

    // Set when the list is reloaded after a change in the detail screen, so the adapter data is replaced
    private var isReloadAfterDetailChange = false
    /**
     * Fragment-scoped view model that keeps the cached list response, filterPreference, the
     * isLoading flag and the list and create states observed below.
     */
    private val whatsAppCampaignsListViewModel: WhatsappViewModel by viewModel()

    /**
     * Shared with the activity, so hiding the navigation here affects the host's navigation bar,
     * not just this screen.
     */
    private val navControlViewModel: NavControlViewModel by activityViewModels()

    /**
     * Kept across view recreation; onCreateView checks isInitialized to tell a first inflation
     * from a return to this screen.
     */
    private lateinit var binding: FragmentSmsCampaignsListBinding
    /**
     * Names given to the two display configurations built in initRecyclerView; the post-sent one
     * adds delivered, read and clicked counts to the four fields of the pre-sent one.
     */
    private val PRE_SENT_CAMPAIGN_CONFIG = "WHATSAPP_PRE_SENT"
    private val POST_SENT_CAMPAIGN_CONFIG = "WHATSAPP_POST_SENT"
    /**
     * Tags that identify the two filter chips in the utility bar; the chip callbacks receive these
     * strings and switch on them.
     */
    private val TYPE_FILTER = "TYPE_FILTER"
    private val FOLDER_FILTER = "FOLDER_FILTER"
    /**
     * Both the first page and each load-more request ask for 200 items.
     */
    private val INITIAL_LIMIT = 200L
    private val LOAD_MORE_LIMIT = 200L
    /**
     * Kept so initRecyclerView can remove the previous decorations before adding new ones; without
     * that, each rebuild would stack another divider and sticky header on the list.
     */
    private lateinit var headerDecoration: RecyclerViewSectionHeaderDecoration
    private lateinit var dividerDecoration: CustomDividerItemDecoration

    /**
     * Rebuilt on each initRecyclerView call, so a filter change swaps in a new, empty adapter;
     * state handlers check isInitialized before using it.
     */
    lateinit var adapter: WhatsappListAdapter


    /**
     * Cancelling a chip resets only that chip's filter in the view model and then reloads;
     * clicking a chip opens the matching picker. The sort and filter-icon callbacks do nothing
     * here; the filter icon gets its own listener through setFilterImageOnClickListener.
     */
    private val utilityBarInteractionListener =
        object : UtilityBar.UtilityBarInteractionListener {
            override fun onSortIconClicked() {}

            override fun onChipCancelClicked(tag: String) {
                when (tag) {
                    // The type chip resets with isAllSelected and the folder chip with isToggleOn;
                    // an unknown tag changes no filter but still reaches onFilterChanged below.
                    TYPE_FILTER -> whatsAppCampaignsListViewModel.changeFilterToDefault(
                        isAllSelected = true
                    )

                    FOLDER_FILTER -> whatsAppCampaignsListViewModel.changeFilterToDefault(
                        isToggleOn = true
                    )
                }
                onFilterChanged()
            }

            override fun onFilterIconClicked() {}

            override fun onChipClicked(filterName: String) {
                when (filterName) {
                    TYPE_FILTER -> {
                        // Only the type chip logs an analytics event before opening its picker.
                        EventsUtil.addEvent(
                            Group.WHATSAPP_CAMPAIGNS, Event.FILTER_CLICKED
                        )
                        openFilterFragment()
                    }

                    FOLDER_FILTER -> {
                        openFolderListFragment()
                    }
                }
            }
        }


    /**
     * Adapter callbacks. onLoadMore is ignored while a request is in flight, so repeated scroll
     * triggers near the end of the list do not send duplicate page requests.
     */
    private val callbacks = object : DDListAdapterCallback {
        override fun onLoadMore(lastPage: Int) {
            if (!whatsAppCampaignsListViewModel.isLoading) {
                // lastPage becomes the request's start index, and because it is above zero the
                // request is marked as load-more.
                getWhatsappCampaignsList(RequestType.NETWORK_ONLY, lastPage, LOAD_MORE_LIMIT)

            }
        }

        override fun onPlannerClicked(position: BaseViewItem, id: Int, index: Int) {
            if (position is WhatsappCampaignViewItem) {
                // The clicked item arrives as position; only WhatsappCampaignViewItem rows open a
                // detail, and a missing createdDate is passed as an empty string.
                openDetail(position.whatsappCampaignID, position.whatsappCampaignName, position.whatsappCampaignStatus, position.createdDate?:"")

            }

        }

    }

    /**
     * isLoadMore is true only when lastPage is above zero and clearPagination is false. For
     * example, onLoadMore with lastPage 200 appends a page, while any call with lastPage 0, or a
     * filter change with clearPagination set, starts a fresh list.
     */
    private fun getWhatsappCampaignsList(
        type: RequestType,
        lastPage: Int,
        limit: Long,
        shouldNotShowUntilInternetAvailable: Boolean = false,
        clearPagination: Boolean = false
    ) {
        // Read at call time, so each request uses the portal and workspace that are current then.
        val portalId = Globals.portalId
        val workspaceId = Globals.workspaceId


        whatsAppCampaignsListViewModel.getWhatsAppCampaignsList(
            portalId = portalId,
            workSpaceId = workspaceId,
            requestFromIndex = lastPage,
            requestListSize = limit,
            isLoadMore = lastPage > 0 && !clearPagination,
            noSearchTextInput = true,
        )

    }

    /**
     * Builds the whole list setup: layout manager, two display configs, adapter and decorations.
     * onViewCreated seeds it with the cached list; onFilterChanged calls it with the default empty
     * list to clear old rows.
     */
    private fun initRecyclerView(
        usersCampaignList: ArrayList<BaseViewItem> = arrayListOf(),
        sortBy: SmsCampaignsListResponse.SortBy = SmsCampaignsListResponse.SortBy.CREATED_TIME
    ) {
        binding.apply {
            smsCampListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        }

        // One heading plus rows of one, two and three sub-items gives seven slots, one for each of
        // the seven field keys below.
        val postSentTemplate =
            AdvancedTemplate(
                arrayListOf(
                    LayoutTypeHeading(),
                    LayoutTypeSubItem(ItemsCount.ONE),
                    LayoutTypeSubItem(ItemsCount.TWO),
                    LayoutTypeSubItem(ItemsCount.THREE)
                )
            )

        val postSentConfig =  ConfigMaker.getConfigWithCustomTemplate(
            listOf(
                "SMS_NAME",
                "STATUS",
                "ADDED_ON",
                "CREATED_BY",
                "DELIVERED_COUNT",
                "READ_COUNT",
                "CLICKED_COUNT"
            ), POST_SENT_CAMPAIGN_CONFIG, postSentTemplate
        ).apply {
            // Rows are drawn flat rather than as cards; the divider decoration added later
            // separates them.
            showAsCard = false

            // Label elements get a separator padding of 10 and icons tinted with the secondary
            // content colour; the same loop runs on the pre-sent config so both layouts match.
            elementsConfig.forEach { element ->
                if (element is DisplayElementLabel.Config) {
                    element.separatorPadding = 10
                    element.labelItemsConfig.forEach {
                        it.iconColor = DFColorRes(R.color.sys_content_secondary)
                    }
                }
            }

            // 16 on every side and 8 between stacked elements; the pre-sent config uses the same
            // values.
            updatePadding(16, 16, 16, 16, interElementsVerticalPadding = 8)
        }

        // One heading plus rows of one and two sub-items gives four slots, matching the four field
        // keys below.
        val preSentTemplate = AdvancedTemplate(
            arrayListOf(
                LayoutTypeHeading(),
                LayoutTypeSubItem(ItemsCount.ONE),
                LayoutTypeSubItem(ItemsCount.TWO),
            )
        )


        val preSentConfig = ConfigMaker.getConfigWithCustomTemplate(
            listOf(
                "SMS_NAME",
                "STATUS",
                "ADDED_ON",
                "CREATED_BY"
            ), PRE_SENT_CAMPAIGN_CONFIG, preSentTemplate
        ).apply {
            elementsConfig.forEach { element ->
                if (element is DisplayElementLabel.Config) {
                    element.separatorPadding = 10
                    element.labelItemsConfig.forEach {
                        it.iconColor = DFColorRes(R.color.sys_content_secondary)
                    }
                }
            }


            showAsCard = false

            updatePadding(16, 16, 16, 16, interElementsVerticalPadding = 8)
        }

        // The adapter is also the callback for both decorations, so it must exist before they are
        // built.
        adapter = WhatsappListAdapter(
            requireContext(),
            usersCampaignList.shallowCopy(),
            preSentConfig,
            postSentConfig,
            callbacks
        )

        // Removes the divider from a previous call; the isInitialized check covers the first call,
        // when none exists yet.
        if (this::dividerDecoration.isInitialized) {
            binding.smsCampListRecyclerView.removeItemDecoration(dividerDecoration)
        }

        dividerDecoration =  CustomDividerItemDecoration.Builder().apply {
            // A 0.5dp full-width divider with no side insets.
            setDividerHeight(ViewUtils.dpToPx(0.5F))
            setDividerColor(requireContext().getColor(R.color.sys_border_1))
            setPaddingLeft(0.0f)
            setPaddingRight(0.0f)
            setCustomDividerCallback(adapter)
        }.build()

        binding.smsCampListRecyclerView.addItemDecoration(dividerDecoration)

        if (this::headerDecoration.isInitialized) {
            binding.smsCampListRecyclerView.removeItemDecoration(headerDecoration)
        }
        // Sticky section headers whose positions and content come from the adapter.
        headerDecoration = RecyclerViewSectionHeaderDecoration.Builder().apply {
            recyclerView = binding.smsCampListRecyclerView
            recyclerViewSectionHeaderCallback = adapter
            isHeaderSticky = true
        }.build()

        binding.smsCampListRecyclerView.addItemDecoration(headerDecoration)

        binding.smsCampListRecyclerView.adapter = adapter
    }

    /**
     * Only the search item has an action, but true is returned for every item, so all menu clicks
     * count as handled.
     */
    private fun handleMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.searchView -> {
                // Opens search for the WhatsApp module and asks the shared navigation model to
                // hide the nav bar on mobile layouts.
                findNavController().navigate(NavGraphDirections.toSearch(SearchModule.WHATSAPP))
                navControlViewModel.hideNavIfMobile()
            }
        }
        return true
    }

    /**
     * Logs the click and opens the name dialog in creation mode with an empty name; the entered
     * name comes back through the "create_fragment" saved-state key observed in onViewCreated.
     */
    private fun onCreateButtonClick(_unused: View) {

        EventsUtil.addEvent(Group.CREATE, Event.WHATSAPP_CREATE_CLICKED)

        findNavController().navigate(NavGraphDirections.updateSmsNameDialogAction(campName = "", isCreation = true))

    }

    /**
     * Runs when another screen posts the "whatsapp_update_list" result. Setting the flag makes the
     * next Success replace the adapter data through updateData.
     */
    private fun onReloadResult(@Suppress("UNUSED_PARAMETER") requestKey: String, @Suppress("UNUSED_PARAMETER") bundle: Bundle) {
        isReloadAfterDetailChange = true
        getWhatsappCampaignsList(
            type = RequestType.NETWORK_ONLY,
            lastPage = 0,
            limit = INITIAL_LIMIT,
            shouldNotShowUntilInternetAvailable = true
        )

    }

    /**
     * Reached from swipe-to-refresh. It does not set isReloadAfterDetailChange; the refresh
     * spinner being active is what makes the next Success use updateData.
     */
    private fun onInternetAvailable() {
        getWhatsappCampaignsList(
            type = RequestType.NETWORK_ONLY,
            lastPage = 0,
            limit = INITIAL_LIMIT,
            shouldNotShowUntilInternetAvailable = true
        )
    }

    private fun onFilterButtonClick(_unused: View) {
        openFilterFragment()
    }

    /**
     * Applies system insets. setPadding overwrites rather than adds, so repeated inset passes do
     * not build up. The list's bottom padding is the bottom inset plus the bottom nav and FAB
     * heights; for example, a 40px inset with 150px nav and 160px FAB gives 350px, so the last row
     * can scroll above both.
     */
    private fun applyWindowInsets(
        view: View,
        windowInsets: WindowInsets,
        padding: InitialPadding
    ) {
        binding.smsCampListAppBarLayout.setPadding(
            binding.smsCampListAppBarLayout.paddingLeft, windowInsets.systemWindowInsetTop,
            binding.smsCampListAppBarLayout.paddingRight, binding.smsCampListAppBarLayout.paddingBottom
        )

        binding.smsCampListRecyclerView.setPadding(
            binding.smsCampListRecyclerView.paddingLeft,
            binding.smsCampListRecyclerView.paddingTop,
            binding.smsCampListRecyclerView.paddingRight,
            windowInsets.systemWindowInsetBottom + requireContext().resources.getDimensionPixelSize(R.dimen.bottom_nav_height) +
                    requireContext().resources.getDimensionPixelSize(
                        R.dimen.fab_height
                    )
        )

        binding.floatingActionButton.updateLayoutParams<MarginLayoutParams> {
            // The FAB sits 96dp above the bottom system inset.
            this.bottomMargin = ViewUtils.dpToPx(96) + windowInsets.systemWindowInsetBottom
        }
    }

    /**
     * Reacts to each list state. Success can reach the adapter in two ways: updateData when a
     * swipe refresh or detail-triggered reload is active, otherwise changeItems.
     */
    private fun onListStateChanged(result: DataState<WhatsappCampaignsListViewItem>) {
        when (result) {
            is DataState.Success -> {
                binding.shimmerLayout.gone()
                binding.errorStateView.gone()
                binding.smsCampListRecyclerView.visible()
                if (this::adapter.isInitialized) {

                    if (binding.smsCampSwipeRefreshLayout.isRefreshing || isReloadAfterDetailChange ) {
                        // The flag is cleared here, so only the first Success after a detail
                        // change replaces the data.
                        isReloadAfterDetailChange = false
                        adapter.updateData(result.data!!.whatsappCampaign)
                    }
                    else adapter.changeItems(result.data!!.whatsappCampaign)

                }
                // The swipe layout is shown again because onFilterChanged and the full-screen
                // error both hide it.
                binding.smsCampSwipeRefreshLayout.apply {
                    isRefreshing = false
                    visibility = VISIBLE
                }

            }

            is DataState.FullScreenError -> {
                binding.shimmerLayout.gone()
                binding.smsCampSwipeRefreshLayout.isRefreshing = false
                with(result) {
                    // A failed load-more keeps the list and adds an inline error row after the
                    // last item. title and message hold resource ids as strings, and both must be
                    // present for the row to appear.
                    if(this.isLoadMoreError){
                        if (this@WhatsappCampaignListFragment::adapter.isInitialized) {
                            title?.toInt()?.let { titleRes ->
                                message?.toInt()?.let { messageRes ->
                                    adapter.setErrorState(
                                        adapter.itemCount,
                                        true,
                                        titleRes,
                                        messageRes,
                                        true
                                    )
                                }
                            }
                        }
                    } else {
                        // A first-page failure hides the list container and shows the full-screen
                        // error view instead.
                        binding.smsCampSwipeRefreshLayout.visibility = GONE
                        binding.errorStateView.showError(this.toEmptyStateData())
                    }
                }
            }

            is DataState.ShortLivedError -> {
                binding.shimmerLayout.gone()
                binding.smsCampSwipeRefreshLayout.isRefreshing = false
                lifecycleScope.launch {
                    if (this@WhatsappCampaignListFragment::adapter.isInitialized) {
                        // Short-lived errors add the same inline row, using the message id for
                        // both title and message.
                        result.message?.toInt()?.let { messageRes ->
                            adapter.setErrorState(
                                adapter.itemCount,
                                true,
                                messageRes,
                                messageRes,
                                true
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the result of creating a campaign. After handling, the state is set back to null so
     * that observing it again, for example when the view is recreated, does not replay the result;
     * the null that arrives matches no branch.
     */
    private fun onCreateStateChanged(createState: DataState<CreateWhatsappDataModel>?) {

        when (createState) {
            is DataState.Success -> {

                // Scrolls to the top and shows the spinner so the new campaign is visible once the
                // reload finishes; the active spinner also makes Success use updateData.
                binding.smsCampListRecyclerView.smoothScrollToPosition(0)
                binding.smsCampSwipeRefreshLayout.isRefreshing = true

                getWhatsappCampaignsList(RequestType.NETWORK_ONLY, 0, INITIAL_LIMIT, true, false)

                val backStackEntry = findNavController().currentBackStackEntry

                // Reports success to the name sheet. This runs before openDetail because, after
                // navigating, currentBackStackEntry would point at the detail screen.
                backStackEntry?.savedStateHandle?.set("edit_name_sheet_state", EditNameState.Success())

                val campaignDetail = createState.data!!.campaignDetail


                openDetail(
                    campaignDetail!!.id,
                    campaignDetail.name,
                    campaignDetail.status,
                    campaignDetail.dateIso
                )

                whatsAppCampaignsListViewModel.createCampaign.value = null

            }

            is DataState.FullScreenError -> {

                // Reports failure to the name sheet, with a fixed fallback text when there is no
                // message.
                findNavController().currentBackStackEntry?.savedStateHandle?.apply {
                    this.set(
                        "edit_name_sheet_state",
                        EditNameState.Failure(createState.messageString ?: "Error occured")
                    )
                }
                whatsAppCampaignsListViewModel.createCampaign.value = null
            }
        }


    }

    /**
     * Starts creation only for a non-null name, then clears the key; the observer fires again with
     * the null, which let ignores, so a re-observed old name cannot create a second campaign.
     */
    private fun onCampaignNameEntered(campaignName: String?) {
        campaignName?.let {
            whatsAppCampaignsListViewModel.createWhatsappCampaign(it)
            findNavController().getBackStackEntry(R.id.whatsappListFragment).savedStateHandle.set<String>("create_fragment", null)
        }
    }

    /**
     * Does nothing without a network; otherwise it swaps the error view for the shimmer and
     * reloads the first page.
     */
    private fun onRetryClicked(_unused: View) {
        if (!hasActiveNetwork()) {
            return
        }
        binding.errorStateView.gone()
        binding.shimmerLayout.visible()
        getWhatsappCampaignsList(
            RequestType.NETWORK_ONLY,
            0,
            INITIAL_LIMIT,
            false,
            false
        )
    }

    private fun onRefreshRequested() {

        // Hands onInternetAvailable and the swipe layout to ifInternetAvailable, which decides
        // whether the reload runs.
        ifInternetAvailable({ onInternetAvailable() }, binding.smsCampSwipeRefreshLayout)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A retained binding means this fragment's view is being shown again, so
        // isViewInflated = true makes onViewCreated skip the one-time setup block. This keeps
        // listeners and observers from being registered twice and stops the list from being
        // fetched again.
        if (this::binding.isInitialized) {
            isViewInflated = true
        } else {
            binding = FragmentSmsCampaignsListBinding.inflate(layoutInflater, container, false)
            isViewInflated = false
        }

        return binding.root
    }

    /**
     * Registrations that use viewLifecycleOwner run on every view creation, since they end with
     * each view; everything inside the isViewInflated check runs only on first inflation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The create button is shown only when the create-WhatsApp feature flag is on.
        binding.floatingActionButton.visibility =
            if (FeatureFlagManager.isCreateWhatsappEnabled()) VISIBLE else GONE
        binding.floatingActionButton.setOnClickListener {
            onCreateButtonClick(it)
        }
        // Listens on this screen's own back stack entry for the campaign name the dialog writes
        // back.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("create_fragment")?.observe(viewLifecycleOwner) {
                onCampaignNameEntered(it)

            }

        whatsAppCampaignsListViewModel.createCampaign.observe(viewLifecycleOwner) {
            onCreateStateChanged(it as DataState<CreateWhatsappDataModel>?)
        }

        // Bound to the view lifecycle, so it is registered again on each view creation and
        // released when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "whatsapp_update_list", viewLifecycleOwner
        ) { requestKey, bundle ->
            onReloadResult(requestKey, bundle)
        }

        if (!this.isViewInflated) {
            val response = whatsAppCampaignsListViewModel.whatsappListResponse
            // Seeds the adapter with the view model's cached list, if any, before the network
            // response arrives.
            initRecyclerView(response?.whatsappCampaign as ArrayList<BaseViewItem>? ?: ArrayList())
            binding.shimmerLayout.visible()
            val filter = whatsAppCampaignsListViewModel.filterPreference
            binding.smsUtilityBar.attachFilter(
                arrayListOf(
                    UtilityBar.FilterChipData(TYPE_FILTER),
                    UtilityBar.FilterChipData(FOLDER_FILTER)
                ), utilityBarInteractionListener
            )
            // Chip labels and selection reflect the filter preference already stored in the view
            // model.
            updateFilterChips()
            binding.smsUtilityBar.setFilterImageOnClickListener { onFilterButtonClick(it) }
            // Observed with the owner returned for the whatsappListFragment back stack entry
            // rather than the view lifecycle, and registered only inside this one-time block.
            whatsAppCampaignsListViewModel.whatsAppViewState.observe(
                getBackStackEntryObserver(R.id.whatsappListFragment)
            ) {
                onListStateChanged(it as DataState<WhatsappCampaignsListViewItem>)
            }
            binding.campaignListToolbar.setOnMenuItemClickListener {
                handleMenuItemClick(
                    it
                )
            }
            // When restored from saved state, a fetch happens only if there is no cached response
            // or its list is empty.
            if (savedInstanceState != null) {
                val listResponse = whatsAppCampaignsListViewModel.whatsappListResponse
                if (listResponse == null || listResponse.whatsappCampaign?.isEmpty() == true) {
                    getWhatsappCampaignsList(
                        type = RequestType.NETWORK_ONLY,
                        lastPage = 0,
                        limit = INITIAL_LIMIT,
                        shouldNotShowUntilInternetAvailable = false,
                        clearPagination = false
                    )
                }
            } else {
                // A fresh start with no saved state always fetches the first page.
                getWhatsappCampaignsList(
                    type = RequestType.NETWORK_ONLY,
                    lastPage = 0,
                    limit = INITIAL_LIMIT,
                    shouldNotShowUntilInternetAvailable = false,
                    clearPagination = false
                )

            }
            binding.smsCampSwipeRefreshLayout.setOnRefreshListener {
                onRefreshRequested()
            }
            binding.errorStateView.setOnRefreshClickListener {
                onRetryClicked(it)
            }
        }
        // The title is set on every view creation, outside the one-time block.
        binding.campaignListToolbar.setTitle(getString(R.string.whatsapp_campaigns))


        // Checked on every view creation: any value under "filter_result" means a filter screen
        // finished, so the list reloads and the key is removed so it is not applied again next
        // time.
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        if (savedStateHandle != null && savedStateHandle.get<Boolean>("filter_result") != null) {
            onFilterChanged()
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
                "filter_result"
            )
        }

    }

    /**
     * Builds the detail arguments. The ISO date is reformatted from yyyy-MM-dd'T'HH:mm:ssXXX to dd
     * MMM yyyy and joined with the time, which falls back to an empty string when it cannot be
     * read. The result is put into the "created on" text, and the last argument is passed empty.
     */
    fun openDetail(campaignId: String, campaignName: String, campaignStatus: String, campaignDate: String){
        val timeStamp = DateTimeUtil.getTimeFromIso(campaignDate)?:""
        val createdDate = "${DateTimeUtil.getDateFromIso(campaignDate, "yyyy-MM-dd'T'HH:mm:ssXXX", "dd MMM yyyy")}, $timeStamp"
        val msg = requireContext().getString(R.string.created_on_param0, createdDate)
        findNavController().navigate(
            NavGraphDirections.whatsappDetailFragment(
                CampaignDetailArgs(
                    campaignId,
                    campaignName,
                    campaignStatus,
                    msg,
                    timeStamp,
                    ""
                )
            )
        )

    }

    /**
     * Reloads with clearPagination so the request is not treated as load-more, then rebuilds an
     * empty adapter so old rows vanish. It shows the shimmer in place of the list and error view,
     * scrolls to the top and refreshes the chips.
     */
    private fun onFilterChanged() {
        getWhatsappCampaignsList(
            RequestType.NETWORK_ONLY,
            0,
            INITIAL_LIMIT,
            true, clearPagination = true
        )
        initRecyclerView()
        binding.errorStateView.visibility = GONE
        binding.shimmerLayout.visibility = VISIBLE
        binding.smsCampSwipeRefreshLayout.visibility = GONE
        binding.smsCampListRecyclerView.scrollToPosition(0)
        updateFilterChips()
    }

    /**
     * Passes the current folder id so the picker can mark it as selected.
     */
    private fun openFolderListFragment() {
        val folderId = whatsAppCampaignsListViewModel.filterPreference.folderId
        findNavController().navigate(
            NavGraphDirections.toFolderListFragment(
                selectedFolderId = folderId,
                moduleName = "whatsapp_campaigns"
            )
        )


    }
    /**
     * A chip shows as selected only when its filter differs from the default: folderId other than
     * "all", or status other than "all_status".
     */
    private fun updateFilterChips(){
        val filter = whatsAppCampaignsListViewModel.filterPreference
        binding.smsUtilityBar.run {
            setFilterDetails(
                filterTag = FOLDER_FILTER,
                name = FilterHelperV3.getFolderName(requireContext(), filter.folderId, filter.folderName),
                selected = filter.folderId != "all"
            )
            setFilterDetails(
                filterTag = TYPE_FILTER,
                name = WhatsappCampaignStatus.getDisplayStatus(requireContext(), filter.status),
                selected = filter.status != "all_status"
            )
        }
    }

    /**
     * Opens the shared filter screen for the WhatsApp campaigns module, with no second argument;
     * its result returns through "filter_result".
     */
    private fun openFilterFragment() {

        findNavController().navigate(
            NavGraphDirections.toFilterFragment(

                "whatsapp_campaigns",
                null
            )
        )

    }

    /**
     * applyWindowInsets ignores the view and padding it receives and instead adjusts the app bar,
     * list and FAB directly.
     */
    override fun setInsets() {
        super.setInsets()
        binding.slidingPaneLayout.doOnApplyWindowInsets(::applyWindowInsets)
    }

}
