/*
 * Shows a list of email campaigns and lets the user filter, refresh, page through, open and act on
 * them. getCampaigns forwards every fetch to CampaignListViewModel, whose campaigns LiveData is
 * observed in onViewCreated and rendered through onCampaignsStateChanged and setCampaigns into the
 * adapter. A swipe action opens a confirmation dialog; the positive button calls
 * EmailCampaignActionViewModel and opens an action-state bottom sheet. The resulting DataState
 * LiveData updates that sheet through the back stack entry's saved state handle, triggers a
 * re-fetch, and is reset to null so it is handled once. The same saved state handle is shared with
 * the view model and carries filter results, retry requests and bot status changes from other
 * screens. EventBus registration spans onCreate to onDestroy, so a ListUpdateEvent reloads the
 * list.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.preview.util.ConstraintsHandler
import com.zoho.displayfields.util.configMaker.AdvancedTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.displayfields.util.configMaker.LayoutTypeHeading
import com.zoho.displayfields.util.configMaker.LayoutTypeSubItem
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.UtilityBar
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.components.RecyclerViewSectionHeaderDecoration
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignStatus
import com.zoho.ma.data.campaignsV3.CampaignType
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.databinding.FragmentCampaignListBinding
import com.zoho.ma.domain.campaignV3.model.CampaignListDataModel
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.domain.campaignV3.model.EmailSortBy
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.getStrings
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.ifInternetAvailable
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.ma.ktextensions.updateCampaignProperties
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.openActionStateBottomSheet
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmailCampaignActionViewModel
import com.zoho.ma.viewpresenter.ListUpdateEvent
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.RecordDeletedError
import com.zoho.ma.viewpresenter.UnScheduledCampaignError
import com.zoho.ma.viewpresenter.campaignV3.CampaignListAdapter
import com.zoho.ma.viewpresenter.campaignV3.CampaignListViewModel
import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.AKSwipeTouchHelper

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the adapter's interaction callback: the adapter reports taps through onCampaignSelected,
 * swipes through onSwipeAction and paging through loadMore.
 */
class CampaignListFragment : BaseFragment(), CampaignListAdapter.CampaignListInteraction {

    /**
     * Set once in onCreateView and reused when the view is created again; the binding getter
     * throws NullPointerException if read before the first inflation.
     */
    private var _binding: FragmentCampaignListBinding? = null
    private val binding get() = _binding!!
    private val campaignListViewModel: CampaignListViewModel by viewModel()
    /**
     * Rebuilt by every initRecyclerView call, so a filter change replaces the adapter and starts
     * from an empty list.
     */
    private lateinit var campaignListRecyclerViewAdapter: CampaignListAdapter
    /**
     * Both decorations are kept as fields so initRecyclerView can remove the previous instances
     * before adding new ones; without that, each rebuild would stack another divider and header.
     */
    private lateinit var dividerDecoration: CustomDividerItemDecoration
    private lateinit var stickyHeader: RecyclerViewSectionHeaderDecoration
    /**
     * Must be created by initSwipe before initRecyclerView reads it for the adapter, or the
     * lateinit access throws UninitializedPropertyAccessException; onViewCreated keeps that order.
     */
    private lateinit var akSwipeTouchHelper: AKSwipeTouchHelper
    /**
     * True only when onCreateView inflated a fresh binding and false when it reused one; it gates
     * the filter-chip setup in initView and the first fetch in onViewCreated.
     */
    private var isViewCreated = false

    private val emailCampaignActionViewModel: EmailCampaignActionViewModel by viewModel()

    /**
     * preSentConfig shows name, status, created date and creator; postSentConfig adds opened_count
     * and clicked_count. Both are built once per fragment instance and handed to the adapter.
     */
    private val preSentConfig: DisplayElementConstraintLayout.Config
    private val postSentConfig: DisplayElementConstraintLayout.Config

    /**
     * A single layout list feeds both templates: heading, one-item row and two-item row. Before
     * the post-sent config is built, one more two-item row is appended to hold the two extra count
     * fields.
     */
    init {
        val layout: MutableList<com.zoho.displayfields.util.configMaker.LayoutType> = mutableListOf()
        layout.add(LayoutTypeHeading())
        layout.add(LayoutTypeSubItem(ItemsCount.ONE))
        layout.add(LayoutTypeSubItem(ItemsCount.TWO))

        preSentConfig = ConfigMaker.getConfigWithCustomTemplate(
            listOf(
                "cmp_name",
                "status", "created_on",
                "created_by"
            ),
            PRE_SENT,
            AdvancedTemplate(layout)
        ).apply {
            updateCampaignProperties()

            // Assigned last inside apply, so the constraints are computed from the config after
            // updateCampaignProperties has run on it.
            elementIdVsConstraints =
                ConstraintsHandler(id).setConstraints(this)
        }

        // Extends the list to heading, one-item, two-item, two-item for the six post-sent fields.
        layout.add(LayoutTypeSubItem(ItemsCount.TWO))
        postSentConfig = ConfigMaker.getConfigWithCustomTemplate(
            listOf(
                "cmp_name",
                "status", "created_on",
                "created_by", "opened_count",
                "clicked_count"
            ),
            POST_SENT,
            AdvancedTemplate(layout)
        ).apply {
            updateCampaignProperties()

            elementIdVsConstraints =
                ConstraintsHandler(id).setConstraints(this)
        }
    }


    /**
     * One listener serves both dialog buttons. Only the positive button starts the deletion and
     * opens the progress bottom sheet; the outcome arrives later through deleteCampaignLiveData in
     * onDeleteStateChanged.
     */
    private fun onDeleteConfirmClicked(campaign: CampaignV3, dialogInterface: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                emailCampaignActionViewModel.deleteCampaign(campaign.id)
                openActionStateBottomSheet(
                    ActionStateBottomSheet.ActionModel(
                        icon = R.drawable.delete_24,
                        title = R.string.deleting_in_progress,
                        description = R.string.delete_action_description_param0,
                        descriptionArgs = campaign.name,
                    )
                )
            }
        }
        // Runs for either button, so Cancel simply closes the dialog.
        dialogInterface.dismiss()
    }

    /**
     * Same pattern as delete; the clone outcome arrives through cloneCampaignLiveData in
     * onCloneStateChanged, which reloads with isClone set.
     */
    private fun onCloneConfirmClicked(campaign: CampaignV3, dialogInterface: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                emailCampaignActionViewModel.cloneCampaign(campaign.id, campaign.name)
                openActionStateBottomSheet(
                    ActionStateBottomSheet.ActionModel(
                        icon = R.drawable.clone_24,
                        title = R.string.cloning_in_progress,
                        description = R.string.cloning_action_description_param0,
                        descriptionArgs = campaign.name,
                    )
                )
            }
        }
        dialogInterface.dismiss()
    }

    /**
     * Positive button starts the pause and shows the progress sheet; any other button only
     * dismisses.
     */
    private fun onPauseConfirmClicked(campaign: CampaignV3, dialogInterface: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                emailCampaignActionViewModel.pauseCampaign(campaign.id)
                openActionStateBottomSheet(
                    ActionStateBottomSheet.ActionModel(
                        icon = R.drawable.pause_24,
                        title = R.string.pausing_in_progress,
                        description = R.string.pausing_action_description_param0,
                        descriptionArgs = campaign.name,
                    )
                )
            }
        }
        dialogInterface.dismiss()
    }

    /**
     * Positive button starts the resume with the refresh icon in the progress sheet; any other
     * button only dismisses.
     */
    private fun onResumeConfirmClicked(campaign: CampaignV3, dialogInterface: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                emailCampaignActionViewModel.resumeCampaign(campaign.id)
                openActionStateBottomSheet(
                    ActionStateBottomSheet.ActionModel(
                        icon = R.drawable.refresh_24,
                        title = R.string.resuming_in_progress,
                        description = R.string.resuming_action_description_param0,
                        descriptionArgs = campaign.name,
                    )
                )
            }
        }
        dialogInterface.dismiss()
    }

    /**
     * Positive button cancels the schedule; unlike the other sheets, its description string is
     * passed the campaign name as an argument as well.
     */
    private fun onCancelScheduleConfirmClicked(campaign: CampaignV3, dialogInterface: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                emailCampaignActionViewModel.cancelSchedule(campaign.id)
                openActionStateBottomSheet(
                    ActionStateBottomSheet.ActionModel(
                        icon = R.drawable.close_24,
                        title = R.string.cancelling_schedule_in_progress,
                        description = R.string.cancelling_schedule_description,
                        descriptionArgs = campaign.name,
                    )
                )
            }
        }
        dialogInterface.dismiss()
    }

    /**
     * Handles outcomes posted on campaignActionLiveData. Success reloads the list, marks the sheet
     * completed and toasts any message. RecordDeletedError is reported as a deletion.
     * UnScheduledCampaignError is treated like success but toasts the API message for longer. Any
     * other full-screen error goes to the sheet as an error state.
     */
    private fun onCampaignActionStateChanged(dataState: DataState<*>?) {
        // The null check is needed because this method itself posts null at the end, which calls
        // the observer again.
        dataState ?: return

        when (dataState) {
            is DataState.Success<*> -> {
                getCampaigns(RequestType.NETWORK_ONLY, isRefresh = true)
                setActionBottomSheetState(ActionStateBottomSheet.State.Completed())
                dataState.message?.let { message ->
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }

            is DataState.FullScreenError -> {
                if (dataState is RecordDeletedError) {
                    dataState.title?.let { titleRes ->
                        val titleArgs = requireContext().getStrings(dataState.titleArgs.filterNotNull().toTypedArray())
                        val deletedMessage = getString(titleRes, *titleArgs)
                        onCampaignDeleted(deletedMessage)
                    }
                } else if (dataState is UnScheduledCampaignError) {
                    getCampaigns(RequestType.NETWORK_ONLY, isRefresh = true)
                    setActionBottomSheetState(ActionStateBottomSheet.State.Completed())
                    Toast.makeText(requireContext(), dataState.apiMessage, Toast.LENGTH_LONG).show()
                } else {
                    setActionBottomSheetState(ActionStateBottomSheet.State.Error(dataState.toEmptyStateData()))
                }
            }

            is DataState.Loading -> {
                setActionBottomSheetState(ActionStateBottomSheet.State.Loading())
            }

            else -> {}
        }
        // Clearing the value stops a LiveData observer that reattaches after view recreation from
        // receiving the last state and repeating the reload and toast.
        emailCampaignActionViewModel.campaignActionLiveData.postValue(null)
    }

    /**
     * Renders the list state: a full-screen error replaces the list and shimmer with the
     * empty-state view, a short-lived error shows a snackbar, and success passes the data to
     * setCampaigns. Success data must be a CampaignListDataModel or null; any other type makes the
     * cast throw ClassCastException, and null renders nothing.
     */
    private fun onCampaignsStateChanged(campaignListDataState: DataState<*>) {
        when (campaignListDataState) {
            is DataState.FullScreenError -> {
                // Show full screen error
                binding.emptyStateView.showError(campaignListDataState.toEmptyStateData())

                // Stop Shimmer and hide layouts
                binding.campaignListSwipeRefreshLayout.visibility = View.GONE
                binding.emailCampaignShimmerLayout.stopShimmer()
                binding.emailCampaignShimmerLayout.visibility = View.GONE
            }
            is DataState.ShortLivedError -> {
                // The flag lives on the state object, so a redelivered error after view recreation
                // does not show the snackbar a second time.
                if (!campaignListDataState.isMessageConveyedToUser) {
                    (requireActivity() as? MainActivity)?.makeSnackBar(
                        campaignListDataState.message ?: R.string.error_occurred
                    )
                    // An error ends a pull-to-refresh, so the spinner is stopped here as well.
                    binding.campaignListSwipeRefreshLayout.isRefreshing = false
                    campaignListDataState.isMessageConveyedToUser = true
                }
            }
            is DataState.Loading -> {
                /*
                * Loading state while swipe refreshing is taken care by the
                * swipeRefreshLayout itself
                * */
            }
            is DataState.Success<*> -> {
                // set data
                (campaignListDataState.data as CampaignListDataModel?)?.let { campaignList ->
                    setCampaigns(campaignList)
                }
            }
            else -> {}
        }
    }

    /**
     * Same flow as onCampaignActionStateChanged, except that success reloads with isClone set and
     * there is no unscheduled-campaign branch.
     */
    private fun onCloneStateChanged(dataState: DataState<*>?) {
        dataState ?: return

        when (dataState) {
            is DataState.Success<*> -> {
                getCampaigns(RequestType.NETWORK_ONLY, isRefresh = true, isClone = true)
                setActionBottomSheetState(ActionStateBottomSheet.State.Completed())
                dataState.message?.let { message ->
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }

            is DataState.FullScreenError -> {
                if (dataState is RecordDeletedError) {
                    dataState.title?.let { titleRes ->
                        val titleArgs = requireContext().getStrings(dataState.titleArgs.filterNotNull().toTypedArray())
                        val deletedMessage = getString(titleRes, *titleArgs)
                        onCampaignDeleted(deletedMessage)
                    }
                } else {
                    setActionBottomSheetState(ActionStateBottomSheet.State.Error(dataState.toEmptyStateData()))
                }
            }

            is DataState.Loading -> {
                setActionBottomSheetState(ActionStateBottomSheet.State.Loading())
            }

            else -> {}
        }
        emailCampaignActionViewModel.cloneCampaignLiveData.postValue(null)
    }

    /**
     * Deletion success and RecordDeletedError both end in onCampaignDeleted, so a campaign found
     * already deleted also completes the sheet and reloads. On success the message is a string
     * resource id resolved through getString.
     */
    private fun onDeleteStateChanged(dataState: DataState<*>?) {
        dataState ?: return

        when (dataState) {
            is DataState.Success<*> -> {
                dataState.message?.let { message ->
                    val deletedMessage = getString(message)
                    onCampaignDeleted(deletedMessage)
                }
            }

            is DataState.FullScreenError -> {
                if (dataState is RecordDeletedError) {
                    dataState.title?.let { titleRes ->
                        val titleArgs = requireContext().getStrings(dataState.titleArgs.filterNotNull().toTypedArray())
                        val deletedMessage = getString(titleRes, *titleArgs)
                        onCampaignDeleted(deletedMessage)
                    }
                } else {
                    setActionBottomSheetState(ActionStateBottomSheet.State.Error(dataState.toEmptyStateData()))
                }
            }

            is DataState.Loading -> {
                setActionBottomSheetState(ActionStateBottomSheet.State.Loading())
            }

            else -> {}
        }
        emailCampaignActionViewModel.deleteCampaignLiveData.postValue(null)
    }

    /**
     * Defaults fetch page 0 with 200 items. The spinner is set to isRefresh before the request, so
     * a plain fetch or loadMore also turns the spinner off.
     */
    private fun getCampaigns(
        requestType: RequestType,
        pageNumber: Int = 0,
        pageSize: Int = 200,
        updateFilterPreference: Boolean = false,
        isRefresh: Boolean = false,
        isClone: Boolean = false,
    ) {
        binding.campaignListSwipeRefreshLayout.isRefreshing = isRefresh
        campaignListViewModel.getCampaigns(requestType, pageNumber, pageSize, updateFilterPreference, isRefresh, isClone)
    }

    /**
     * Builds a new adapter with an empty list sorted by created date, then replaces both
     * decorations. The adapter doubles as the divider callback and the section-header callback, so
     * the decorations must be built after it.
     */
    private fun initRecyclerView() {
        binding.campaignListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        campaignListRecyclerViewAdapter = CampaignListAdapter(
            requireContext(), binding.campaignListRecyclerView,
            ArrayList(), EmailSortBy.CREATED_DATE,
            this, preSentConfig, postSentConfig,
            akSwipeTouchHelper
        )

        if (::dividerDecoration.isInitialized) {
            binding.campaignListRecyclerView.removeItemDecoration(dividerDecoration)
        }
        // A 0.5 dp divider in the border colour with no side padding.
        val divider = CustomDividerItemDecoration.Builder()
            .setDividerHeight(ViewUtils.dpToPx(0.5f))
            .setDividerColor(requireContext().getColor(R.color.sys_border_1))
            .setPaddingLeft(0f)
            .setPaddingRight(0f)
            .setCustomDividerCallback(campaignListRecyclerViewAdapter)
        dividerDecoration = divider.build()
        binding.campaignListRecyclerView.addItemDecoration(dividerDecoration)

        if (::stickyHeader.isInitialized) {
            binding.campaignListRecyclerView.removeItemDecoration(stickyHeader)
        }
        val stickyHeaderBuilder = RecyclerViewSectionHeaderDecoration.Builder().apply {
            recyclerView = binding.campaignListRecyclerView
            recyclerViewSectionHeaderCallback = campaignListRecyclerViewAdapter
            isHeaderSticky = true
        }
        stickyHeader = stickyHeaderBuilder.build()
        binding.campaignListRecyclerView.addItemDecoration(stickyHeader)

        // The adapter is attached after the decorations are in place.
        binding.campaignListRecyclerView.adapter = campaignListRecyclerViewAdapter
    }

    /**
     * Creates the swipe helper and attaches it to the list; the same instance is passed to the
     * adapter and later used to reset swiped rows.
     */
    private fun initSwipe() {
        akSwipeTouchHelper = AKSwipeTouchHelper()
        akSwipeTouchHelper.attachToRecyclerView(binding.campaignListRecyclerView)
    }

    private fun initToolbar() {
        binding.campaignListToolbar.setOnMenuItemClickListener(menuItemClickListener)
    }

    /**
     * Filter chips and the filter icon are set up only on a freshly inflated binding, since a
     * reused binding still has them. The chips are type, status and folder in that order. The
     * refresh and retry listeners are set on every call.
     */
    private fun initView() {
        if (isViewCreated) {
            val emailFilterPreference = campaignListViewModel.campaignFilterPreference
            binding.utilityBar.attachFilter(
                arrayListOf(
                    UtilityBar.FilterChipData(TYPE_FILTER),
                    UtilityBar.FilterChipData(STATUS_FILTER),
                    UtilityBar.FilterChipData(FOLDER_FILTER)
                ),
                utilityBarInteractionListener
            )
            setChips()

            binding.utilityBar.setFilterImageOnClickListener { openFilterFragment() }
        }
        binding.campaignListSwipeRefreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }
        binding.emptyStateView.setOnRefreshClickListener { onEmptyStateRetryClicked() }
    }

    /**
     * The fetch lambda and the swipe layout are passed to ifInternetAvailable; the refresh reloads
     * with isRefresh and isClone both true.
     */
    private fun onRefreshNetworkCheck() =
        ifInternetAvailable(
            { getCampaigns(RequestType.NETWORK_ONLY, isRefresh = true, isClone = true) },
            binding.campaignListSwipeRefreshLayout
        )

    /**
     * Without an active network nothing happens. Otherwise it fetches the first page, swaps the
     * empty state for the shimmer and tells the view model the error message has been conveyed.
     */
    private fun onEmptyStateRetryClicked() {
        if (hasActiveNetwork()) {
            getCampaigns(RequestType.NETWORK_ONLY)
            showShimmer()
            campaignListViewModel.setMessageConveyedToUser()
        }
    }

    private fun onRefreshRequested() {
        onRefreshNetworkCheck()
    }

    /**
     * Stops any fling first. Only the search item is acted on: it logs an event and navigates to
     * email search. Returning true marks every item click as handled.
     */
    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        binding.campaignListRecyclerView.stopScroll()
        val id = menuItem.itemId
        if (id == R.id.search) {
            EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.SEARCH_CLICKED, emptyMap())
            findNavController().navigate(NavGraphDirections.toSearch(SearchModule.EMAIL))
        }
        return true
    }

    /**
     * Shared end point for delete outcomes: reloads with the spinner, marks the sheet completed
     * and shows the message as a long toast.
     */
    private fun onCampaignDeleted(message: String) {
        getCampaigns(RequestType.NETWORK_ONLY, isRefresh = true)
        setActionBottomSheetState(ActionStateBottomSheet.State.Completed())
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Order matters: the fetch saves the new filter preference, chips are redrawn from it, the
     * shimmer covers the list, a fresh adapter drops the old rows and the list scrolls back to the
     * top.
     */
    private fun onFilterChanged() {
        getCampaigns(RequestType.NETWORK_ONLY, updateFilterPreference = true)
        setChips()
        showShimmer()
        initRecyclerView()
        binding.campaignListRecyclerView.smoothScrollToPosition(0)
    }

    /**
     * Called for each emission of the filter_result key set by the filter screen.
     */
    private fun onFilterResultChanged(filterResult: Boolean?) {
        onFilterChanged()

        /* Resetting the result to avoid repeat calls to the API */
        campaignListViewModel.savedStateHandle?.remove<Boolean>("filter_result")
    }

    /**
     * Opens the filter screen for the email_campaigns module with no second argument.
     */
    private fun openFilterFragment() {
        findNavController().navigate(NavGraphDirections.toFilterFragment("email_campaigns", null))
    }

    /**
     * Opens the folder list with the currently selected folder id for the email_campaigns module.
     */
    private fun openFolderListFragment(folderId: String) {
        findNavController().navigate(NavGraphDirections.toFolderListFragment(folderId, "email_campaigns"))
    }

    /**
     * Triggered by the bottom sheet's retry key. It puts the sheet back into loading and reruns
     * the action stored in the view model, if any. The null check stops the null posted below from
     * retrying again.
     */
    private fun onRetryStateChanged(isRetry: Boolean?) {
        isRetry ?: return
        setActionBottomSheetState(ActionStateBottomSheet.State.Loading())
        emailCampaignActionViewModel.retryAction?.invoke()

        /* Resetting the result to avoid repeat retries to the API */
        campaignListViewModel.savedStateHandle?.getLiveData<Boolean>("action_bottom_sheet_retry")?.postValue(null)
    }

    /**
     * Writes the sheet state under action_bottom_sheet_state on the current back stack entry; if
     * there is no current entry, nothing is written.
     */
    private fun setActionBottomSheetState(state: ActionStateBottomSheet.State) {
        val navigationController = findNavController()
        val actionBottomSheetState = navigationController.currentBackStackEntry
        val savedStateHandle = actionBottomSheetState?.savedStateHandle
        savedStateHandle?.set("action_bottom_sheet_state", state)
    }
    /**
     * Observers are fields, so the same instances are used each time onViewCreated registers them.
     */
    private val campaignObserver = Observer<DataState<*>> { onCampaignsStateChanged(it) }
    private val deleteCampaignObserver = Observer<DataState<*>?> { onDeleteStateChanged(it) }
    private val cloneCampaignObserver = Observer<DataState<*>?> { onCloneStateChanged(it) }
    private val campaignActionObserver = Observer<DataState<*>?> { onCampaignActionStateChanged(it) }
    private val retryObserver = Observer<Boolean?> { onRetryStateChanged(it) }

    private val menuItemClickListener = Toolbar.OnMenuItemClickListener { onMenuItemSelected(it) }

    /**
     * The filter icon and sort icon callbacks do nothing here; the filter icon's click is wired
     * separately in initView.
     */
    private val utilityBarInteractionListener = object : UtilityBar.UtilityBarInteractionListener {
        override fun onFilterIconClicked() {
        }

        // Resets only the filter part named by the chip tag, then reloads through onFilterChanged.
        // An unknown tag still triggers the reload without resetting anything.
        override fun onChipCancelClicked(tag: String) {
            when (tag) {
                STATUS_FILTER -> {
                    campaignListViewModel.changeFilterToDefault(resetStatus = true)
                }

                FOLDER_FILTER -> {
                    campaignListViewModel.changeFilterToDefault(resetMode = true)
                }

                TYPE_FILTER -> {
                    campaignListViewModel.changeFilterToDefault(resetType = true)
                }
            }
            onFilterChanged()
        }

        override fun onSortIconClicked() {

        }

        // The folder chip opens the folder list at the current folder. The status and type chips
        // open the filter screen and log a filter event; other names are ignored.
        override fun onChipClicked(filterName: String) {
            when (filterName) {
                FOLDER_FILTER -> {
                    openFolderListFragment(campaignListViewModel.campaignFilterPreference.folderId)
                }

                STATUS_FILTER, TYPE_FILTER -> {
                    openFilterFragment()
                    EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.FILTER_CLICKED)

                }
            }
        }
    }

    /**
     * Registering in onCreate and unregistering in onDestroy ties event delivery to the fragment's
     * lifetime rather than to its view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * When the fragment comes back from the back stack, the kept binding is returned instead of
     * being inflated again, and isViewCreated records which case happened.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (_binding == null) {
            isViewCreated = true
            _binding = FragmentCampaignListBinding.inflate(inflater, container, false)
        } else {
            isViewCreated = false
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Logs the swipe, animates the row back to its start, then opens the dialog matching the
     * action id. Unknown ids open nothing.
     */
    override fun onSwipeAction(holder: RecyclerView.ViewHolder, actionId: String, campaign: CampaignV3) {
        EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.SWIPE_INITIATED)
        akSwipeTouchHelper.resetHolderToStart(holder, true)
        when (actionId) {
            "pause" -> showPauseCampaignDialog(campaign)
            "clone" -> showCloneCampaignDialog(campaign)
            "delete" -> showDeleteCampaignDialog(campaign)
            "resume" -> showResumeCampaignDialog(campaign)
            "cancel_schedule" -> showCancelScheduleDialog(campaign)
        }
    }

    /**
     * Insets are applied through doOnApplyWindowInsets on the root coordinator layout after the
     * base handling.
     */
    override fun setInsets() {
        super.setInsets()
        binding.campaignListRootCoordinatorLayout.doOnApplyWindowInsets { v, insets, padding ->
            applyInsets(v, insets, padding)
        }
    }

    /**
     * The app bar gets the top inset. The list gets bottom padding for the bottom inset, bottom
     * navigation and FAB, so its last row can scroll clear of both; for example, 48 + 168 + 168
     * gives 384 px. The snackbar anchor sits above the bottom inset and navigation only.
     */
    private fun applyInsets(v: View, insets: WindowInsets, padding: InitialPadding) {
        binding.campaignListAppBarLayout.updatePadding(
            top = insets.systemWindowInsetTop,
        )

        binding.campaignListRecyclerView.updatePadding(
            bottom = insets.systemWindowInsetBottom + requireContext().resources.getDimensionPixelSize(R.dimen.bottom_nav_height) + requireContext().resources.getDimensionPixelSize(R.dimen.fab_height)
        )

        binding.snackBarAnchorView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            updateMargins(
                bottom = insets.systemWindowInsetBottom + requireContext().resources.getDimensionPixelSize(
                    R.dimen.bottom_nav_height
                )
            )
        }
    }

    /**
     * Listeners are set on every view creation. Swipe and list setup run only when no adapter
     * exists yet. The first page is fetched only on a fresh binding with no saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initToolbar()
        if (!::campaignListRecyclerViewAdapter.isInitialized) {
            initSwipe()
            initRecyclerView()
        }

        if (savedInstanceState == null && isViewCreated) {
            getCampaigns(RequestType.NETWORK_ONLY)
        }

        // Shares the current back stack entry's saved state handle with the view model
        if (campaignListViewModel.savedStateHandle == null) {
            val navigationController = findNavController()
            val actionBottomSheetState = navigationController.currentBackStackEntry
            campaignListViewModel.savedStateHandle = actionBottomSheetState?.savedStateHandle
        }

        campaignListViewModel.campaigns.observe(viewLifecycleOwner, campaignObserver)

        // Observing actions from bottom sheet
        val savedStateHandle = campaignListViewModel.savedStateHandle
        savedStateHandle?.getLiveData<Boolean>("action_bottom_sheet_retry")
            ?.observe(viewLifecycleOwner, retryObserver)
        // bot_status_changed is a one-off value: it is read directly, applied to the view model
        // and removed, so it is applied only once.
        savedStateHandle?.get<Boolean>("bot_status_changed")?.let {
            campaignListViewModel.checkAndUpdateBotFiltering(it)
            campaignListViewModel.savedStateHandle?.remove<Boolean>("bot_status_changed")
        }

        //observing the result from filter fragment
        campaignListViewModel.savedStateHandle?.getLiveData<Boolean>("filter_result")
            ?.observe(viewLifecycleOwner) {
                onFilterResultChanged(it)
            }

        // Each action LiveData gets its own handler. Because the observers are tied to
        // viewLifecycleOwner, they detach with the view and reattach in the next onViewCreated.
        emailCampaignActionViewModel.deleteCampaignLiveData.observe(
            viewLifecycleOwner,
            deleteCampaignObserver
        )
        emailCampaignActionViewModel.cloneCampaignLiveData.observe(
            viewLifecycleOwner,
            cloneCampaignObserver
        )
        emailCampaignActionViewModel.campaignActionLiveData.observe(
            viewLifecycleOwner,
            campaignActionObserver
        )
    }

    /**
     * Shows the list, hides the empty state and shimmer, and swaps in the new items. The isRefresh
     * and scrollToTop flags are cleared on the model after use, so a redelivered model does not
     * stop the spinner or scroll to the top again.
     */
    private fun setCampaigns(campaignListDataModel: CampaignListDataModel) {
        binding.campaignListSwipeRefreshLayout.visibility = View.VISIBLE
        binding.emptyStateView.visibility = View.GONE
        binding.emailCampaignShimmerLayout.apply {
            stopShimmer()
            visibility = View.GONE
        }
        campaignListRecyclerViewAdapter.swapItems(campaignListDataModel)
        if (campaignListDataModel.isRefresh) {
            binding.campaignListSwipeRefreshLayout.isRefreshing = false
            campaignListDataModel.isRefresh = false
        }
        if (campaignListDataModel.scrollToTop) {
            binding.campaignListRecyclerView.smoothScrollToPosition(0)
            campaignListDataModel.scrollToTop = false
        }
    }

    /**
     * Sets each chip's label and a flag that is true only when the preference differs from its
     * default: folder "all", type "all_type" or status "all_status".
     */
    private fun setChips() {
        val emailFilterPreference = campaignListViewModel.campaignFilterPreference
        binding.utilityBar.apply {
            setFilterDetails(
                FOLDER_FILTER,
                FilterHelperV3.getFolderName(
                    requireContext(),
                    emailFilterPreference.folderId,
                    emailFilterPreference.folderName
                ),
                emailFilterPreference.folderId != "all"
            )
            setFilterDetails(
                TYPE_FILTER,
                CampaignType.getDisplayString(requireContext(), emailFilterPreference.type),
                emailFilterPreference.type != "all_type",
            )
            setFilterDetails(
                STATUS_FILTER,
                CampaignStatus.getDisplayString(requireContext(), emailFilterPreference.status),
                emailFilterPreference.status != "all_status"
            )
        }
    }

    /**
     * EventBus subscriber, so it must stay public. Any ListUpdateEvent reloads the list with the
     * spinner and passes on the event's isClone value.
     */
    @Subscribe
    fun onAction(event: ListUpdateEvent) {
        getCampaigns(RequestType.NETWORK_ONLY, isRefresh = true, isClone = event.isClone)
    }

    /**
     * Shows the shimmer in place of both the list and the empty state. setCampaigns or a
     * full-screen error hides it again.
     */
    private fun showShimmer() {
        binding.emailCampaignShimmerLayout.apply {
            visibility = View.VISIBLE
            startShimmer()
        }
        binding.campaignListSwipeRefreshLayout.visibility = View.GONE
        binding.emptyStateView.visibility = View.GONE
    }

    /**
     * Logs the tap, then navigates to the campaign detail. A missing created date or time is
     * passed as an empty string, and the bot filtering setting as its string form or null when
     * unset.
     */
    override fun onCampaignSelected(campaign: CampaignV3) {
        EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.LIST_ITEM_CLICKED, emptyMap())

        val campaignId = campaign.id
        val campaignName = campaign.name
        val campaignCreatedDate = campaign.createdDate ?: ""
        val campaignCreatedTime = campaign.createdTime ?: ""
        val campaignStatusKey = campaign.status
        val botFilteringStatus = campaignListViewModel.botFilteringSettings.value?.toString()

        findNavController().navigate(NavGraphDirections.toEmailCampaignDetail(campaignId, campaignName, campaignCreatedDate, campaignCreatedTime, campaignStatusKey, botFilteringStatus))
    }

    /**
     * Fetches the given page with the default size; isRefresh is false, so the refresh spinner is
     * turned off.
     */
    override fun loadMore(nextPageNumber: Int) {
        getCampaigns(RequestType.NETWORK_ONLY, pageNumber = nextPageNumber)
    }

    /**
     * The listener captures the campaign and handles both buttons; onPauseConfirmClicked decides
     * by the button pressed.
     */
    private fun showPauseCampaignDialog(campaign: CampaignV3) {
        val onPauseConfirmClickListener = DialogInterface.OnClickListener { dialogInterface, which ->
            onPauseConfirmClicked(campaign, dialogInterface, which)
        }

        showMaterialDialog {
            configurePauseDialog(onPauseConfirmClickListener, this)
        }
    }

    /**
     * Pause is the only dialog here with an extra message line. The builder is returned so
     * showMaterialDialog can use it.
     */
    private fun configurePauseDialog(
        onPauseConfirmClickListener: DialogInterface.OnClickListener,
        it: MaterialAlertDialogBuilder
    ): MaterialAlertDialogBuilder {
        return it.setTitle(R.string.confirm_are_you_sure_you_want_to_pause_the_campaign)
            .setMessage(R.string.note_the_campaign_will_be_paused_until_you_resume_it)
            .setPositiveButton(R.string.action_pause, onPauseConfirmClickListener)
            .setNegativeButton(R.string.action_cancel, onPauseConfirmClickListener)
    }

    /**
     * Same pattern as the pause dialog; both clone dialog buttons go to onCloneConfirmClicked.
     */
    private fun showCloneCampaignDialog(campaign: CampaignV3) {
        val onCloneConfirmClickListener = DialogInterface.OnClickListener { dialogInterface, which ->
            onCloneConfirmClicked(campaign, dialogInterface, which)
        }

        showMaterialDialog {
            configureCloneDialog(onCloneConfirmClickListener, this)
        }
    }

    private fun configureCloneDialog(
        onCloneConfirmClickListener: DialogInterface.OnClickListener,
        it: MaterialAlertDialogBuilder
    ): MaterialAlertDialogBuilder {
        return it.setTitle(R.string.confirm_are_you_sure_you_want_to_clone_the_campaign)
            .setPositiveButton(R.string.action_clone, onCloneConfirmClickListener)
            .setNegativeButton(R.string.action_cancel, onCloneConfirmClickListener)
    }

    /**
     * Same pattern; both delete dialog buttons go to onDeleteConfirmClicked, which acts only on
     * the positive one.
     */
    private fun showDeleteCampaignDialog(campaign: CampaignV3) {
        val onDeleteConfirmClickListener = DialogInterface.OnClickListener { dialogInterface, which ->
            onDeleteConfirmClicked(campaign, dialogInterface, which)
        }

        showMaterialDialog {
            configureDeleteDialog(onDeleteConfirmClickListener, this)
        }
    }

    private fun configureDeleteDialog(
        onDeleteConfirmClickListener: DialogInterface.OnClickListener,
        it: MaterialAlertDialogBuilder
    ): MaterialAlertDialogBuilder {
        return it.setTitle(R.string.confirm_are_you_sure_you_want_to_delete_the_campaign)
            .setPositiveButton(R.string.action_delete, onDeleteConfirmClickListener)
            .setNegativeButton(R.string.action_cancel, onDeleteConfirmClickListener)
    }

    /**
     * Same pattern; both resume dialog buttons go to onResumeConfirmClicked.
     */
    private fun showResumeCampaignDialog(campaign: CampaignV3) {
        val onResumeConfirmClickListener = DialogInterface.OnClickListener { dialogInterface, which ->
            onResumeConfirmClicked(campaign, dialogInterface, which)
        }

        showMaterialDialog {
            configureResumeDialog(onResumeConfirmClickListener, this)
        }
    }

    private fun configureResumeDialog(
        onResumeConfirmClickListener: DialogInterface.OnClickListener,
        it: MaterialAlertDialogBuilder
    ): MaterialAlertDialogBuilder {
        return it.setTitle(R.string.confirm_are_you_sure_you_want_to_resume_the_campaign)
            .setPositiveButton(R.string.action_resume, onResumeConfirmClickListener)
            .setNegativeButton(R.string.action_cancel, onResumeConfirmClickListener)
    }

    /**
     * Same pattern; both buttons go to onCancelScheduleConfirmClicked, whose positive label is the
     * generic confirm action.
     */
    private fun showCancelScheduleDialog(campaign: CampaignV3) {
        val onCancelScheduleConfirmClickListener = DialogInterface.OnClickListener { dialogInterface, which ->
            onCancelScheduleConfirmClicked(campaign, dialogInterface, which)
        }

        showMaterialDialog {
            configureCancelScheduleDialog(onCancelScheduleConfirmClickListener, this)
        }
    }

    private fun configureCancelScheduleDialog(
        onCancelScheduleConfirmClickListener: DialogInterface.OnClickListener,
        it: MaterialAlertDialogBuilder
    ): MaterialAlertDialogBuilder {
        return it.setTitle(R.string.confirm_are_you_sure_you_want_to_cancel_the_schedule)
            .setPositiveButton(R.string.action_confirm, onCancelScheduleConfirmClickListener)
            .setNegativeButton(R.string.action_cancel, onCancelScheduleConfirmClickListener)
    }

    /**
     * PRE_SENT and POST_SENT are the ids the two display configs are built with. The filter
     * constants are the chip tags that the utility bar reports back in its chip callbacks.
     */
    companion object {
        const val PRE_SENT = "EMAIL_CAMP_LIST_PRE_SENT"
        const val POST_SENT = "EMAIL_CAMP_LIST_POST_SENT"
        const val STATUS_FILTER = "STATUS_FILTER"
        const val FOLDER_FILTER = "FOLDER_FILTER"
        const val TYPE_FILTER = "TYPE_FILTER"
    }
}
