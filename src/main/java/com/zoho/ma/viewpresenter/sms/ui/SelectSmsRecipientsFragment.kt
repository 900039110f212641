/*
 * Lets the user pick SMS campaign recipients of one kind, segments, lists or tags, chosen by the
 * navigation argument, from a paged list with a search mode, and hands the choice back through an
 * activity-scoped shared view model. Data flows from listViewModelV3 requests into two LiveData
 * observers, one for the full list and one for search results, which toggle the recycler view,
 * progress indicator and empty or error state view and feed CreateSmsRecipientListAdapter. The
 * current selection lives in listViewModelV3.selectedLists; the adapter reports changes through
 * onLoadMoreListener, and opening search snapshots the selection so that leaving search without
 * Done restores it. Setup runs once per binding in onViewCreated: toolbar first, then the
 * selection is restored, then the first page is requested, and only then the adapter and observers
 * are created.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.import_device_contacts.extension.InitialPadding
import com.zoho.import_device_contacts.extension.doOnApplyWindowInsets
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.Globals
import com.zoho.ma.data.RequestType
import com.zoho.ma.databinding.FragmentSmsCampaignRecipientSelectBinding
import com.zoho.ma.domain.list.usecase.GetListsUseCase
import com.zoho.ma.domain.segment.usecase.GetSegmentsUseCase
import com.zoho.ma.domain.tags.GetAllTagsUseCase
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hide
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.isNullOrEmpty
import com.zoho.ma.ktextensions.show
import com.zoho.ma.ktextensions.showSnackbar
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewmodel.ListViewModelV3
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.sms.create.CreateSmsRecipientListAdapter
import com.zoho.ma.viewpresenter.sms.ui.viewitems.CreateRecipient
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectSmsRecipientsFragment : BaseFragment() {

    /**
     * LISTS_LIMIT is the page size for browsing and SEARCH_LIMIT the page size for search. Both
     * start at offset INITIAL_FROM.
     */
    companion object {
        const val LISTS_LIMIT = 20
        const val SEARCH_LIMIT = 10
        const val INITIAL_FROM = 0
        //Result keys
        const val SELECTED = "selected"
    }
    /**
     * Kept across view recreation. onCreateView reuses an existing binding, and onViewCreated then
     * skips its one-time setup.
     */
    private lateinit var binding: FragmentSmsCampaignRecipientSelectBinding
    private lateinit var searchView : SearchView
    private lateinit var doneMenuItem : MenuItem
    private lateinit var adapter : CreateSmsRecipientListAdapter
    /**
     * Set to true when the adapter asks for more rows, so the next page is appended. Also true
     * after a restore whose cached list is empty.
     */
    private var addItemsAtBottom = false
    /**
     * Set when Done is tapped while search is open, so that collapsing search keeps the selection
     * made during search instead of rolling it back.
     */
    private var isDonePressedFromSearchView = false
    private val listViewModelV3: ListViewModelV3 by viewModel()
    /**
     * Holds the "SEGMENTS", "LISTS" or "TAGS" string from the navigation argument. It must match a
     * CreateRecipient constant name, because it is passed to CreateRecipient.valueOf when the
     * selection is saved.
     */
    private var currentUiRecipient = ""
    /**
     * Activity-scoped, so the saved type and values outlive this fragment and are read by the
     * screens it navigates back to.
     */
    private val recipientSharedViewModel : RecipientSelectionSharedViewModel by activityViewModels()
    private lateinit var searchItem : MenuItem
    /**
     * Mirrors whether the search action view is collapsed. searchedListsObserver and
     * onQueryTextChange read it.
     */
    private var isCollapsed = true
    private val args: SelectSmsRecipientsFragmentArgs by navArgs()
    private val TAG = "SmsCampaignRecipientSel"

    /**
     * Wires the search action view, the Done item and the back arrow. Search and Done stay hidden
     * until allListsObserver receives a non-empty first page.
     */
    private fun initToolbar() = with(binding.campaignListToolbar) {

        setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        doneMenuItem = binding.campaignListToolbar.menu.findItem(R.id.done)
        setNavigationOnClickListener { findNavController().navigateUp() }
        searchItem = binding.campaignListToolbar.menu.findItem(R.id.search)
        searchItem.setActionView(R.layout.import_contacts_searchview)
        // Fetches the same menu item again and casts its freshly set action view. The layout must
        // therefore have a SearchView as its root.
        searchView =  binding.campaignListToolbar.menu.findItem(R.id.search).actionView as SearchView
        searchView.setOnQueryTextListener(searchOnQueryTextListener)
        searchView.maxWidth = Int.MAX_VALUE
        searchItem.isVisible = false
        doneMenuItem.isVisible = false

        // Opening search snapshots nothing by itself; the R.id.search click below stores the
        // snapshot in lastSelectedLists before the view expands.
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                binding.recipientSelectionStateView.hide()
                isCollapsed = true
                // Done inside search keeps the current selection and shows the full list with it.
                if (isDonePressedFromSearchView) {
                    binding.recyclerview.visible()
                    adapter. swapItems(listViewModelV3.getCurrentAllLists()
                            ?: arrayListOf(),listViewModelV3.selectedLists)
                } else {
                    // Search was left without Done, by back or collapse, so the selection reverts
                    // to the snapshot taken when search opened.
                    listViewModelV3.selectedLists = listViewModelV3.lastSelectedLists.value ?: arrayListOf()
                    // A null allLists means the first page has not arrived, so the progress
                    // indicator stays up instead of an empty list.
                    if (listViewModelV3.allLists.value == null) {
                        binding.recipientSelectionStateView.hide()
                        binding.progressIndicator.visible()
                    } else {
                        binding.recyclerview.visible()
                        adapter. swapItems(listViewModelV3.getCurrentAllLists()
                                ?: arrayListOf(),listViewModelV3.selectedLists)
                    }
                }
                // Clears the search result so a stale result is not replayed into the observer the
                // next time search opens.
                listViewModelV3.searchedLists.value = null
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Shows the "Search for …" prompt for the current recipient kind until results
                // arrive.
                updateErrorState()
                isCollapsed = false
                isDonePressedFromSearchView = false
                // With no previous query the adapter is emptied while the selection is kept, so
                // the full list does not show under the search prompt.
                if (listViewModelV3. lastQuery.length ==0) {
                    adapter. swapItems(arrayListOf(),listViewModelV3.selectedLists,false)
                }
                doneMenuItem.isVisible = true
                return true
            }
        })

        binding.campaignListToolbar.setOnMenuItemClickListener { item ->
            when(item.itemId) {
                R.id.done ->{
                    // Done means two different things depending on whether the search view is
                    // open.
                    when (searchItem.isActionViewExpanded) {
                        true -> {
                            // Collapsing with the flag set makes onMenuItemActionCollapse keep the
                            // selection and redisplay the full list from the top.
                            binding.recyclerview.scrollToPosition(0)
                            isDonePressedFromSearchView = true
                            searchItem.collapseActionView()
                        }
                        false -> {
                            // The shared view model already holds a non-empty selection of a
                            // different recipient kind, so saving this one would replace it.
                            if (recipientSharedViewModel.selectedListType.value?.name != currentUiRecipient && recipientSharedViewModel.selectedValues.value?.isNotEmpty() == true) {
                                // Nothing is picked here, so the earlier selection is left
                                // untouched. The two navigateUp calls pop this screen and the one
                                // before it.
                                if (listViewModelV3.selectedLists.isNullOrEmpty()) {
                                    isDonePressedFromSearchView = false
                                    findNavController().navigateUp()
                                    findNavController().navigateUp()
                                } else {
                                    // A non-empty selection of another kind first goes to
                                    // OtherRecipientSelectionFragment. A fragment result keyed
                                    // "recipient" then reaches onConfirmClicked, which saves it.
                                    val action = OtherRecipientSelectionFragmentDirections.otherRecipientSelectFragmentAction(currentUiRecipient)
                                    findNavController().navigate(action)
                                }
                            } else {
                                isDonePressedFromSearchView = false
                                if (listViewModelV3.selectedLists.isNullOrEmpty()) {
                                    showSnackbar(binding.root, "Please select atleast one recipient")
                                } else {
                                    // Same kind, or nothing saved yet. The type and values go into
                                    // the shared view model, and an empty SELECTED result tells
                                    // the listener that they changed.
                                    recipientSharedViewModel.saveSelectedListType(CreateRecipient.valueOf(currentUiRecipient))
                                    recipientSharedViewModel.saveSelectedValues(listViewModelV3.selectedLists)
                                    parentFragmentManager.setFragmentResult(SelectSmsRecipientsFragment.SELECTED, bundleOf())
                                    findNavController().navigateUp()
                                    findNavController().navigateUp()
                                }
                            }
                        }
                    }

                }
                R.id.search -> {
                    // The clone is stored so that edits to selectedLists during search cannot
                    // alter the snapshot that a cancelled search restores.
                    listViewModelV3.lastSelectedLists.value = listViewModelV3.selectedLists.clone() as ArrayList<BaseViewItem>
                    // Done stays hidden while the search view expands. onMenuItemActionExpand
                    // shows it again.
                    doneMenuItem.isVisible = false
                }
            }
            return@setOnMenuItemClickListener true
        }
    }

    private fun initAdapters() {
        // The adapter receives the current selectedLists at construction. onViewCreated therefore
        // restores the selection before calling this.
        adapter = CreateSmsRecipientListAdapter(mutableListOf(), onLoadMoreListener, listViewModelV3.selectedLists)
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager= LinearLayoutManager(requireContext())
    }

    private fun initObservers() {
        listViewModelV3.allLists.observe(viewLifecycleOwner, allListsObserver)
        listViewModelV3.searchedLists.observe(viewLifecycleOwner, searchedListsObserver)
    }

    /**
     * Loads the next page for load-more and retry, using the paging offsets stored in
     * listViewModelV3. allListsIndex is used while browsing; searchIndex is used while the search
     * view is expanded. In search, nothing is requested when lastQuery is empty, so a blank search
     * never hits the network.
     */
    private fun fetchData() {
        val isFromSearch =searchItem.isActionViewExpanded
        when(currentUiRecipient) {
            "SEGMENTS" -> {
                if (!isFromSearch) {
                    listViewModelV3.getAllSegments(
                        GetSegmentsUseCase.GetSegmentsUseCaseParams(
                            RequestType.NETWORK_ONLY,
                            Globals.portalId,
                            Globals.workspaceId,
                            listViewModelV3.allListsIndex,
                            LISTS_LIMIT))
                }else if (listViewModelV3.lastQuery.isNotEmpty()) {
                    listViewModelV3.getSearchedSegments(
                        GetSegmentsUseCase.GetSegmentsUseCaseParams(
                            RequestType.NETWORK_ONLY,
                            Globals.portalId,
                            Globals.workspaceId,
                            listViewModelV3.searchIndex,
                            SEARCH_LIMIT,
                            searchString = listViewModelV3.lastQuery))
                }
            }
            "LISTS" -> {
                if (!isFromSearch) {
                    listViewModelV3.getAllLists(
                        GetListsUseCase.GetListsUseCaseParams(
                            RequestType.NETWORK_ONLY,
                            Globals.portalId,
                            Globals.workspaceId,
                            listViewModelV3.allListsIndex,
                            LISTS_LIMIT))
                }else if (listViewModelV3.lastQuery.isNotEmpty()) {
                    listViewModelV3.getSearchedList(
                        GetListsUseCase.GetListsUseCaseParams(
                            RequestType.NETWORK_ONLY,
                            Globals.portalId,
                            Globals.workspaceId,
                            listViewModelV3.searchIndex,
                            SEARCH_LIMIT,
                            searchString = listViewModelV3.lastQuery))
                }
            }
            "TAGS" -> {
                // Tags take a Long offset and have no request type, unlike segments and lists.
                if (!isFromSearch) {
                    listViewModelV3.getAllTags(
                        GetAllTagsUseCase.GetTagsUseCaseParams(Globals.portalId, Globals.workspaceId,
                            listViewModelV3.allListsIndex.toLong(),
                            LISTS_LIMIT))
                }else if (listViewModelV3.lastQuery.isNotEmpty()) {
                    listViewModelV3.getSearchedTags(
                        GetAllTagsUseCase.GetTagsUseCaseParams(
                            Globals.portalId,
                            Globals.workspaceId,
                            listViewModelV3.searchIndex.toLong(),
                            SEARCH_LIMIT,
                            listViewModelV3.lastQuery
                        ))
                }
            }
        }
    }

    /**
     * Handles full-list pages for every recipient kind, since all three requests post
     * AllListSuccess or CommonError to allLists.
     */
    private val allListsObserver = Observer { item: BaseViewItem? ->
        when(item) {
            is ListViewModelV3.AllListSuccess -> {
                // A non-empty page reveals search and Done.
                if (!item.viewItems.isNullOrEmpty()) {
                    binding.recyclerview.visible()
                    binding.recipientSelectionStateView.hide()
                    binding.progressIndicator.gone()
                    searchItem.isVisible = true
                    doneMenuItem.isVisible = true
                    // Pages arriving while search is open are not drawn, so they cannot replace
                    // search results. The collapse listener redraws them from getCurrentAllLists.
                    if (!searchItem.isActionViewExpanded) {
                        adapter.setFromIndex(listViewModelV3.allListsIndex)
                        // For example, after a load-more, addItemsAtBottom is true and the page is
                        // appended at allListsIndex. On a first load the flag is false and the
                        // items replace the list.
                        adapter.swapItems(item.viewItems,listViewModelV3.selectedLists,true,addItemsAtBottom)
                    }
                } else {
                    // An empty page shows the "No … available" state for the current recipient
                    // kind.
                    binding.recipientSelectionStateView.show()
                    binding.progressIndicator.gone()
                    val currentUiRecipient = currentUiRecipient
                    setEmptyListDescription(currentUiRecipient)
                }
            }
            is CommonError -> {
                binding.progressIndicator.hide()
                setCommonError(item)
            }
        }
    }

    /**
     * Handles search results. An empty success with a query shows "No … available"; an empty
     * success without a query shows the search prompt.
     */
    private val searchedListsObserver = Observer { item: BaseViewItem? ->
        when(item) {
            is ListViewModelV3.AllListSuccess -> {
                binding.recyclerview.visible()
                if (item.viewItems.isNullOrEmpty()) {
                    binding.recipientSelectionStateView.visible()
                    binding.progressIndicator.gone()
                    if (listViewModelV3.lastQuery.isNotEmpty()) {
                        setEmptyListDescription(currentUiRecipient)
                    }else{
                        updateErrorState()
                    }
                } else {
                    // The progress indicator is hidden only while search is open, since these
                    // results are not drawn otherwise.
                    if (!isCollapsed) {
                        binding.progressIndicator.gone()
                    }
                }
                // Rows are swapped in only while searching with a real query. The empty success
                // posted for a cleared query never reaches the adapter.
                if (searchItem.isActionViewExpanded) {
                    if (listViewModelV3. lastQuery.isNotEmpty()) {
                        if (!item.viewItems.isNullOrEmpty()) binding.recipientSelectionStateView.gone()
                        adapter. setFromIndex(listViewModelV3.searchIndex)
                        adapter.swapItems(item.viewItems, listViewModelV3.selectedLists,false)
                    }
                }
            }
            is CommonError -> {
                binding.progressIndicator.hide()
                setCommonError(item)
            }
        }
    }

    /**
     * A full-screen error replaces the list. Otherwise the error is shown as a row at the end of
     * the adapter, after its current item count, with the title used when there is no description.
     */
    private fun setCommonError(item: CommonError) {
        if (item.fullScreenError) {
            // The list is made invisible rather than gone, so its layout space is kept for the
            // overlaid state view.
            binding.recyclerview.inVisible()
            binding.recipientSelectionStateView.visible()
            val (icon , i18nString) = getIconAndI18NString()
            binding.recipientSelectionStateView.showError(EmptyStateData(
                errorTitle = item.title,
                errorDescription = item.desc,
                icon = icon,
                isRetryRequired = !item.hideRetry,
                isServerError = item.isServerError, titleArgs = if(item.isNoDataError) arrayOf(i18nString) else arrayOf()
            ))
        } else {
            binding.recipientSelectionStateView.gone()
            adapter.setErrorState(lastItemCount = binding.recyclerview.adapter?.itemCount!!, true,
                    item.title, item.desc?: item.title, item.hideRetry)
        }
    }

    /**
     * Fills the state view with "No … available" and the icon for the given kind. Kinds other than
     * the three known strings leave the state view unchanged.
     */
    private fun setEmptyListDescription(currentUiRecipient: String) {
        when(currentUiRecipient) {
            "TAGS" -> binding.recipientSelectionStateView.showError(EmptyStateData(
                    errorTitle = R.string.no_param0_available,
                    errorDescription = R.string.no_param0_available,
                    icon = R.drawable.tags_24,
                    titleArgs = arrayOf(R.string.label_tags),
                    descriptionArgs = arrayOf(R.string.label_tags)
            ))
            "LISTS" -> {
                binding.recipientSelectionStateView.showError(EmptyStateData(
                        errorTitle = R.string.no_param0_available,
                        errorDescription = R.string.no_param0_available,
                        icon = R.drawable.lists_24,
                        titleArgs = arrayOf(R.string.module_lists),
                        descriptionArgs = arrayOf(R.string.module_lists)
                ))
            }
            "SEGMENTS" -> {
                binding.recipientSelectionStateView.showError(EmptyStateData(
                        errorTitle = R.string.no_param0_available,
                        errorDescription = R.string.no_param0_available,
                        icon = R.drawable.segment_24,
                        titleArgs = arrayOf(R.string.module_segments),
                        descriptionArgs = arrayOf(R.string.module_segments)
                ))
            }
        }
    }

    private val searchOnQueryTextListener  = object : SearchView.OnQueryTextListener {
        // Submitting does nothing extra, because searches already start from text changes.
        override fun onQueryTextSubmit(query: String?): Boolean {

            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // An emptied query shows the search prompt straight away, before any other check.
            if (newText.isNullOrEmpty()) {
                    binding.recipientSelectionStateView.visible()
                    updateErrorState()
            }
            // The same query with results already loaded is ignored, so a repeated callback does
            // not refetch.
            if (listViewModelV3.lastQuery == newText && listViewModelV3.searchedLists.value is ListViewModelV3.AllListSuccess) {
                return true
            }
            // onSaveInstanceState sets this flag. The first text change after that only clears it,
            // so the text the SearchView restores does not start a new search.
            if (!listViewModelV3.isConfigChanged) {
                // A changed query restarts paging. For example, going from "ab" to "abc" resets
                // searchIndex to 0.
                if (listViewModelV3. lastQuery != newText) {
                    listViewModelV3.searchIndex = INITIAL_FROM
                }
                // While collapsed with a full list loaded, text changes such as the clear on
                // collapse are ignored, and the list stays visible.
                if(isCollapsed && listViewModelV3.getCurrentAllLists()?.isNotEmpty() == true){
                    binding.recipientSelectionStateView.hide()
                    binding.progressIndicator.gone()
                    return true
                }

                // A cleared query stops any running request and shows the prompt. When search
                // closes through Done, the empty success is not posted.
                if (newText.isNullOrEmpty()) {
                    binding.progressIndicator.gone()
                    binding.recyclerview.gone()
                    listViewModelV3.searchIndex = INITIAL_FROM
                    listViewModelV3.cancelJob()
                    if (!isDonePressedFromSearchView) {
                        listViewModelV3.searchedLists.value = ListViewModelV3.AllListSuccess(arrayListOf())
                    }
                    binding.recipientSelectionStateView.visible()
                    updateErrorState()
                } else {

                    // Each new query asks for the first SEARCH_LIMIT (10) matches of the current
                    // kind.
                    binding.recipientSelectionStateView.hide()
                    binding.progressIndicator.visible()
                    when(currentUiRecipient) {
                        "SEGMENTS"-> {
                            listViewModelV3.getSearchedSegments(
                                    GetSegmentsUseCase.GetSegmentsUseCaseParams(
                                            RequestType.NETWORK_ONLY,
                                            Globals.portalId,
                                            Globals.workspaceId,
                                            INITIAL_FROM,SEARCH_LIMIT,
                                            searchString = newText?:""
                                    ))
                        }
                        "LISTS"-> {
                            listViewModelV3.getSearchedList(
                                    GetListsUseCase.GetListsUseCaseParams(
                                            RequestType.NETWORK_ONLY,
                                            Globals.portalId,
                                            Globals.workspaceId,
                                            INITIAL_FROM,SEARCH_LIMIT,
                                            searchString = newText
                                    ))
                        }
                        "TAGS" -> {
                            listViewModelV3.getSearchedTags(
                                    GetAllTagsUseCase.GetTagsUseCaseParams(
                                            Globals.portalId,
                                            Globals.workspaceId,
                                            listViewModelV3.searchIndex.toLong(),
                                            SEARCH_LIMIT,
                                            newText?:""
                                    ))
                        }
                    }
                }
            }else{
                listViewModelV3.isConfigChanged = false
            }
            // The query is stored last, after the comparisons above have run against the previous
            // value.
            if (newText != null) {
                listViewModelV3.lastQuery = newText
            }
            return true
        }

    }

    /**
     * Bridges the adapter to the fragment. It receives load-more requests and every change to the
     * checked items.
     */
    private val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(itemCount: Int) {
            // Makes the next allLists page append rather than replace. fetchData picks the
            // full-list or search request.
            addItemsAtBottom= true
            fetchData()
        }

        override fun changedSelectedContacts(selectedContacts: List<BaseViewItem>) {
            // Replaces the selection with the adapter's list. The cast requires the adapter to
            // pass an ArrayList.
            listViewModelV3.selectedLists = selectedContacts as ArrayList<BaseViewItem>
        }
    }

    /**
     * Runs when the "recipient" fragment result arrives. It saves this screen's kind and selection
     * over the earlier one, then pops one destination.
     */
    private fun onConfirmClicked() {
        isDonePressedFromSearchView = false
        recipientSharedViewModel.saveSelectedListType(CreateRecipient.valueOf(currentUiRecipient))
        recipientSharedViewModel.saveSelectedValues(listViewModelV3.selectedLists)
        parentFragmentManager.setFragmentResult(SELECTED, bundleOf())
        findNavController().navigateUp()
    }

    /**
     * Shows the "Search for …" prompt without a retry button. Kinds other than the three known
     * strings fall back to the contacts label.
     */
    private fun updateErrorState() {
        binding.recipientSelectionStateView.visible()
        val stringResId = when(currentUiRecipient) {
            "SEGMENTS" -> R.string.module_segments
            "TAGS" -> R.string.label_tags
            "LISTS" -> R.string.module_lists
            else -> R.string.module_contacts
        }
        binding.recipientSelectionStateView.showError(EmptyStateData(
            errorTitle = R.string.search_for_param0,
            errorDescription = null,
            icon = R.drawable.search_24,
            isRetryRequired = false,
            titleArgs = arrayOf(stringResId)))
    }

    /**
     * Picks the icon and label for full-screen errors. Anything other than SEGMENTS or LISTS gets
     * the tag icon and label. For example, "LISTS" gives lists_24 and module_lists.
     */
    private fun getIconAndI18NString() : Pair<Int,Int> {

        val icon = currentUiRecipient.let { currentUiRecipient ->
            when (currentUiRecipient) {
                "SEGMENTS" -> {
                    R.drawable.segment_24
                }
                "LISTS" -> {
                    R.drawable.lists_24
                }
                else -> R.drawable.tags_24
            }
        }

        val i18nString = currentUiRecipient.let { currentUiRecipient ->
            when (currentUiRecipient) {
                "SEGMENTS" -> {
                    R.string.module_segments
                }
                "LISTS" -> {
                    R.string.module_lists
                }
                else -> R.string.label_tags
            }
        }
        return Pair(icon,i18nString)
    }

    /**
     * Back closes an open search first. Because the Done flag is false then, the collapse listener
     * restores the selection snapshot.
     */
    override fun isBackNavigationHandled() : Boolean{
        if (searchItem.isActionViewExpanded) {
            searchItem.collapseActionView()
            return true
        }
        return false
    }

    /**
     * Reusing the binding lets the list, adapter and search state survive a return from a
     * destination pushed on top.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (this::binding.isInitialized) {
            isViewInflated = true
        } else {
            isViewInflated = false
            binding = FragmentSmsCampaignRecipientSelectBinding.inflate(layoutInflater, container, false)
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks a pending restore so that onQueryTextChange skips the SearchView's replayed text.
        listViewModelV3.isConfigChanged = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One-time setup. It is skipped when onCreateView reused an existing binding.
        if (!isViewInflated) {
            // Retry hides the state view, shows progress and requests the current page again.
            binding.recipientSelectionStateView.setOnRefreshClickListener {
                binding.progressIndicator.visible()
                binding.recipientSelectionStateView.gone()
                fetchData()
            }
            currentUiRecipient = args.type
            // Tied to the current back stack entry, so the listener is removed when this
            // destination leaves the stack.
            parentFragmentManager.setFragmentResultListener("recipient", findNavController().currentBackStackEntry!!) { _, _ ->
                onConfirmClicked()
            }
            initToolbar()

            // For example, a restore whose cached list is non-null but empty makes the next page
            // append. A first creation always starts with false.
            addItemsAtBottom = savedInstanceState != null && listViewModelV3.getCurrentAllLists() != null && listViewModelV3.getCurrentAllLists()?.isEmpty() == true
            when(currentUiRecipient) {
                "SEGMENTS" -> {
                    // A previously saved selection is restored only when this screen has none yet
                    // and the saved type matches this kind.
                    if (listViewModelV3.selectedLists.isNullOrEmpty() && recipientSharedViewModel.selectedListType.value == CreateRecipient.SEGMENTS) {
                        listViewModelV3.selectedLists = recipientSharedViewModel.selectedValues.value ?: arrayListOf()
                    }
                    binding.campaignListToolbar.title = requireContext().getString(R.string.module_segments)
                    // After a restore, the view model's retained data is used instead of
                    // refetching the first page.
                    if (savedInstanceState == null) {

                        listViewModelV3.getAllSegments(GetSegmentsUseCase.GetSegmentsUseCaseParams(
                            RequestType.NETWORK_ONLY,
                            Globals.portalId,
                            Globals.workspaceId,
                            INITIAL_FROM,LISTS_LIMIT))
                    }
                }
                "LISTS" -> {
                    if (listViewModelV3.selectedLists.isNullOrEmpty() && recipientSharedViewModel.selectedListType.value == CreateRecipient.LISTS) {
                        listViewModelV3.selectedLists = recipientSharedViewModel.selectedValues.value ?: arrayListOf()
                    }
                    if (savedInstanceState == null) {
                        listViewModelV3.getAllLists(GetListsUseCase.GetListsUseCaseParams(
                            RequestType.NETWORK_ONLY,
                            Globals.portalId,
                            Globals.workspaceId,
                            INITIAL_FROM,LISTS_LIMIT
                        ))
                    }
                    binding.campaignListToolbar.title = requireContext().getString(R.string.module_lists)
                }
                "TAGS" -> {
                    if (listViewModelV3.selectedLists.isNullOrEmpty() && recipientSharedViewModel.selectedListType.value == CreateRecipient.TAGS) {
                        listViewModelV3.selectedLists = recipientSharedViewModel.selectedValues.value ?: arrayListOf()
                    }
                    binding.campaignListToolbar.title = requireContext().getString(R.string.label_tags)
                    if (savedInstanceState == null) {

                        listViewModelV3.getAllTags(GetAllTagsUseCase.GetTagsUseCaseParams(
                            Globals.portalId,
                            Globals.workspaceId,
                            INITIAL_FROM.toLong(),
                            LISTS_LIMIT))
                    }
                }
            }
            // The adapter is created before the observers, since LiveData that already holds a
            // value delivers it during observe and the observers call the adapter.
            initAdapters()
            initObservers()
        }
    }

    /**
     * The app bar is padded by the top system inset and the list by the bottom inset, so content
     * clears the status and navigation bars.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { v: View, windowInsets: WindowInsets, initialPadding: InitialPadding ->
            binding.createCampaignAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.recyclerview.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }
}
