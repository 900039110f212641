/*
 * Shows a paged list of contacts in a RecyclerView, with a Compose bottom sheet for picking a
 * saved view and a separate sort screen reached through navigation. Every load goes through
 * getContactsFromViewModel, which reads the saved sort keys and asks ContactListViewModel for a
 * page. Each delivered page reaches contactListObserver. The observer merges it with the display
 * config held in the activity-scoped customisation view model, then builds or updates the adapter
 * and switches between shimmer, list and error views. Failures go to setErrorInUi. Sort changes,
 * filter changes and contact deletion all reload from offset 0 with forceRefresh after showing the
 * shimmer.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.viewpresenter.contactsv3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.component.compose.MaToolbar
import com.zoho.ma.component.compose.ViewDivider
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.compose.MABottomSheetWithContent
import com.zoho.ma.data.fieldtype.responsemodel.FieldType
import com.zoho.ma.databinding.FragmentContactListV3Binding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.showSnackBar
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.AppUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewmodel.ContactFieldResponse
import com.zoho.ma.viewmodel.ContactListViewModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.contactdetail.ContactDetailSharedViewModel
import com.zoho.ma.viewpresenter.contactdetail.ContactDetailV3Fragment
import com.zoho.ma.viewpresenter.contactsv3.adapter.ContactListAdapter
import com.zoho.ma.viewpresenter.contactsv3.dataprovider.LeadContactDataProvider
import com.zoho.ma.viewpresenter.contactsv3.viewmodel.ContactListCustomisationSharedViewModel
import com.zoho.ma.viewpresenter.sort.SortFieldListViewModel
import com.zoho.ma.viewpresenter.sort.SortOptions
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class ContactListV3Fragment : BaseFragment() {

    /**
     * Kept across view recreation: onCreateView reuses an existing binding instead of inflating a
     * new one.
     */
    internal lateinit var binding: FragmentContactListV3Binding
    private lateinit var contactListAdapter: ContactListAdapter
    private lateinit var itemDecoration: CustomDividerItemDecoration
    /**
     * Preferences resolved through Koin by qualifier. They hold the saved sort field and order
     * ("sort_contact_sortBy", "sort_contact_sortOrder") and the "show_card" and "show_pipe"
     * display flags read on every list delivery.
     */
    private val sharedPreferences: android.content.SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    internal val contactListViewModel: ContactListViewModel by viewModel()
    private val displayFieldsSharedViewModel: ContactListCustomisationSharedViewModel by activityViewModels()
    internal val navControlViewModel: NavControlViewModel by activityViewModels()
    private val contactDetailSharedViewModel: ContactDetailSharedViewModel by activityViewModels()
    /**
     * Page size for the first page and for every reload from offset 0.
     */
    internal val INITIAL_LIMIT = 200
    /**
     * Page size for each request triggered by scrolling to the load-more row.
     */
    private val LOAD_MORE_LIMIT = 200
    /**
     * Activity-scoped sort view model that receives the option list in onSortClicked before the
     * sort screen opens.
     */
    private val viewModel: SortFieldListViewModel by activityViewModels()
    /**
     * Passed to the bottom sheet as its cancellable flag, starting as true.
     */
    val isCancellableState: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Receives each list result from the view model and ignores null deliveries.
     */
    val contactListObserver = Observer<ContactListViewModel.ContactListViewItem?> { item ->
        if (item == null) return@Observer
        // During a pull-to-refresh the config arriving with the item wins. Otherwise a config the
        // user already customised in the shared view model is kept.
        val config = if (displayFieldsSharedViewModel.config != null && !binding.swipeRefreshLayout.isRefreshing) {
            displayFieldsSharedViewModel.config!!
        } else {
            item.config
        }
        val fieldsList = item.fieldsList
        // A refresh replaces the whole list, so the old adapter's rows are dropped first.
        if (binding.swipeRefreshLayout.isRefreshing) {
            contactListAdapter.removeAll()
        }
        binding.recyclerView.visible()
        val fieldPropertyValues = contactListViewModel.fieldPropertyValues.value
        displayFieldsSharedViewModel.fieldPropertyValues =
            (fieldPropertyValues ?: ArrayList<FieldType>()).clone() as ArrayList<FieldType>
        // The double-bang throws if the view model's fieldsList LiveData holds null at this point.
        displayFieldsSharedViewModel.fieldsList = contactListViewModel.fieldsList.value?.fieldsList!!
        // The saved preferences override the card and icon flags on every delivery, defaulting to
        // list rows (false) with icons shown (true).
        config.showAsCard = sharedPreferences.getBoolean("show_card", false)
        config.showIcons = sharedPreferences.getBoolean("show_pipe", true)
        displayFieldsSharedViewModel.config = config
        binding.errorStateView.gone()
        binding.shimmerLayout.gone()
        // The refresh path always builds a new adapter and forces the divider decoration to be
        // rebuilt, because the old decoration's callback still points at the replaced adapter.
        if (binding.swipeRefreshLayout.isRefreshing) {
            contactListAdapter = ContactListAdapter(
                fieldsList,
                LeadContactDataProvider(),
                displayFieldsSharedViewModel.config!!,
                adapterCallback,
                displayFieldsSharedViewModel.fieldPropertyValues,
                contactListViewModel.selectedPosition,
                false
            )
            binding.recyclerView.adapter = contactListAdapter
            binding.swipeRefreshLayout.isRefreshing = false
            hideOrRemoveItemDecoration(true)
        } else {
            // The first delivery creates the adapter. Later pages reuse it through swapItems and
            // changeIds, so scroll position and the adapter instance survive paging.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.setHasFixedSize(true)
                contactListAdapter = ContactListAdapter(
                    fieldsList,
                    LeadContactDataProvider(),
                    displayFieldsSharedViewModel.config!!,
                    adapterCallback,
                    displayFieldsSharedViewModel.fieldPropertyValues,
                    contactListViewModel.selectedPosition,
                    false
                )
                binding.recyclerView.adapter = contactListAdapter
            } else {
                contactListAdapter.swapItems(fieldsList)
                contactListAdapter.changeIds(displayFieldsSharedViewModel.fieldPropertyValues)
            }
            hideOrRemoveItemDecoration()
        }
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.gone()
        binding.recyclerView.visible()
        binding.swipeRefreshLayout.visibility = View.VISIBLE
        // With no saved order the default "DESC" selects the descending icon.
        val sortOrder = sharedPreferences.getString("sort_contact_sortOrder", "DESC")
        if (sortOrder != null) {
            binding.filterSwitchLayout.setImage(setIconBasedOnOrder(sortOrder))
            setSortImage(setIconBasedOnOrder(sortOrder))
        }
        // Both error LiveData values are reset after a successful delivery, so an earlier error is
        // not carried past this load.
        contactListViewModel.fieldContactsErrorObserver.value = null
        contactListViewModel.fieldPropertiesErrorObserver.value = null
    }

    /**
     * Bridges row taps and load-more requests from the adapter back to the fragment.
     */
    private val adapterCallback = object : AdapterCallback {
        override fun onItemClicked(position: Int, selectedID: Int) {
            // The position indexes the view model's current list. Only ContactListModel rows
            // navigate. The display value of the "lead_id" field and the position are passed to
            // the detail destination.
            val item = contactListViewModel.fieldsList.value?.fieldsList?.get(position)
            if (item is ContactListModel) {
                val contactFieldResponse = item.dataSet["lead_id"] as ContactFieldResponse?
                val firstName: String? = contactFieldResponse?.displayValue
                navControlViewModel.hideNavIfMobile()
                findNavController().navigate(
                    NavGraphDirections
                        .actionContactDetailFragmentSelf(firstName!!, true, position)
                )
            }
        }

        // Paging is skipped while a refresh or another load is in progress, so the same offset is
        // not requested twice.
        override fun onLoadMore(offset: Int) {
            if (!binding.swipeRefreshLayout.isRefreshing && !contactListViewModel.isLoading) {
                getContactsFromViewModel(offset, LOAD_MORE_LIMIT, false, false, false)
            }
        }
    }

    /**
     * Each read of the sort keys defaults to null when nothing has been saved, so a first launch
     * passes null sort values to the view model.
     */
    internal fun getContactsFromViewModel(
        offSet: Int,
        limit: Int,
        forceRefresh: Boolean,
        isSortChangedNewRequest: Boolean = false,
        isFilterChangedNewRequest: Boolean = false
    ) {
        val sortBy = sharedPreferences.getString("sort_contact_sortBy", null)
        val sortOrder = sharedPreferences.getString("sort_contact_sortOrder", null)
        contactListViewModel.getContacts(offSet, limit, forceRefresh, sortBy, sortOrder, isSortChangedNewRequest, isFilterChangedNewRequest)
    }

    /**
     * In list mode (config present and showAsCard false) it ensures one divider decoration exists,
     * and forceRemove drops the decoration at index 0 before rebuilding it. In card mode, or with
     * no config, it removes the stored decoration if one was ever created.
     */
    private fun hideOrRemoveItemDecoration(forceRemove: Boolean = false) {
        if (displayFieldsSharedViewModel.config != null && !displayFieldsSharedViewModel.config!!.showAsCard) {
            if (forceRemove) binding.recyclerView.removeItemDecorationAt(0)
            if (binding.recyclerView.itemDecorationCount == 0 || forceRemove) {
                // Builds a 0.5dp divider with no side padding in the theme border colour. The
                // current adapter serves as its divider callback, which is why the decoration must
                // be rebuilt whenever the adapter is replaced.
                itemDecoration = CustomDividerItemDecoration.Builder().apply {
                    setDividerHeight(
                        ViewUtils.dpToPx(0.5f)
                    )
                    setPaddingLeft(0f)
                    setPaddingRight(0f)
                    setDividerColor(requireContext().getColor(ZohoMarketingGardetiaColor.sys_border_1.resId))
                    setCustomDividerCallback(contactListAdapter)
                }.build()
                binding.recyclerView.addItemDecoration(itemDecoration)
            }
        } else {
            if (::itemDecoration.isInitialized) {
                binding.recyclerView.removeItemDecoration(itemDecoration)
            }
        }
    }

    /**
     * Rebuilds the adapter from the current list with the shared config, for use after the display
     * config has changed. The old decoration is removed first because it refers to the previous
     * adapter.
     */
    internal fun onUpdateConfig() {
        if (::itemDecoration.isInitialized) {
            binding.recyclerView.removeItemDecoration(itemDecoration)
        }
        // A shallow copy of the list lets a load-more row be appended without adding it to the
        // view model's list.
        val fieldsList = (contactListViewModel.fieldsList.value?.fieldsList ?: ArrayList<BaseViewItem>()).clone() as ArrayList<BaseViewItem>
        // When more pages exist and the list does not already end with a load-more row, one is
        // appended so that scrolling can still trigger onLoadMore.
        if (contactListViewModel.hasMoreData) {
            if (fieldsList.lastOrNull() !is LoadMoreViewItem) {
                fieldsList.add(LoadMoreViewItem())
            }
        }
        binding.recyclerView.setHasFixedSize(true)
        contactListAdapter = ContactListAdapter(
            fieldsList,
            LeadContactDataProvider(),
            displayFieldsSharedViewModel.config!!,
            adapterCallback,
            displayFieldsSharedViewModel.fieldPropertyValues,
            contactListViewModel.selectedPosition,
            false
        )
        binding.recyclerView.adapter = contactListAdapter
        hideOrRemoveItemDecoration()
    }

    /**
     * The full-screen case replaces the list with the error view and clears the list data.
     * Otherwise the error is shown as an extra row at the end of a non-empty list, or as a
     * snackbar when the list is empty.
     */
    fun setErrorInUi(showFullScreenError: Boolean, emptyStateData: EmptyStateData) {
        if (showFullScreenError) {
            binding.errorStateView.showError(emptyStateData)
            binding.swipeRefreshLayout.visibility = View.GONE
            // The filter switch stays visible only when filter data has loaded, so a view can
            // still be changed from the error screen.
            if ((contactListViewModel.filterData.value as DataState<*>?)?.data as ContactFilterModel? == null) {
                binding.filterSwitchLayout.visibility = View.GONE
            }
            // For the "no contacts" message the sort icons are hidden in both the toolbar and the
            // filter switch.
            if (emptyStateData.errorTitle == R.string.no_contacts_available) {
                setSortImage(null)
                binding.filterSwitchLayout.setImage(null)
            }
            // Nulling the list makes isListEmpty true for the next filter error, so that error is
            // also shown full screen.
            contactListViewModel.fieldsList.value = null
        } else {
            if (binding.recyclerView.adapter != null && binding.recyclerView.adapter!!.itemCount > 0) {
                binding.errorStateView.gone()
                contactListAdapter.setErrorState(
                    binding.recyclerView.adapter?.itemCount!!,
                    true, emptyStateData.errorTitle!!, emptyStateData.errorDescription!!
                )
            } else {
                showSnackBar(binding.root, getString(emptyStateData.errorDescription!!))
            }
        }
        // Both paths stop the shimmer and the pull-to-refresh indicator.
        binding.shimmerLayout.gone()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The comparison ignores case, so "ASC" or "asc" gives the ascending icon. Any other string,
     * including "DESC", gives the descending one.
     */
    private fun setIconBasedOnOrder(sortOrder: String): Int {
        return if (sortOrder.lowercase() == "asc") R.drawable.sort_asc_24 else R.drawable.sort_desc_24
    }

    /**
     * When the binding already exists, the earlier view hierarchy is returned and isViewInflated
     * is set to true. Otherwise a new binding is inflated and the flag is false.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (::binding.isInitialized) {
            isViewInflated = true
        } else {
            isViewInflated = false
            binding = FragmentContactListV3Binding.inflate(layoutInflater, container, false)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Drops the bottom sheet's composition each time the fragment resumes.
        binding.bottomSheetComposeView.disposeComposition()
    }

    /**
     * Builds the sort options from "Created date" plus at most the first five field properties.
     * For example, 8 fields give 6 options. Each field option uses its fieldId as the key.
     */
    fun onSortClicked() {
        val sortBy = sharedPreferences.getString("sort_contact_sortBy", "CREATED_TIME")
        val sortOrder = sharedPreferences.getString("sort_contact_sortOrder", "DESC")
        val sortList = ArrayList<SortOptions>()
        sortList.add(SortOptions(getString(R.string.label_created_date), "CREATED_TIME"))
        // We allow top 5 fields to be sorted.
        contactListViewModel.fieldPropertyValues.value?.take(5)?.forEach { item ->
            sortList.add(SortOptions(item.displayName, item.fieldId, item.displayName))
        }
        viewModel.setSortFieldApiAndDisplayNameList(sortList)
        EventsUtil.addEvent(Group.CONTACT, Event.SORT_CLICKED, emptyMap())
        // Passes "CREATED_TIME" as the default together with the current saved field and order.
        findNavController().navigate(
            NavGraphDirections
                .sortFieldAction("CREATED_TIME", sortBy, sortOrder)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For V2 orgs the filter switch and its divider are hidden. setSortImage only acts for
        // these orgs, so there sorting is shown in the toolbar menu.
        if (AppUtil.isV2Org) {
            binding.filterSwitchLayout.visibility = View.GONE
            binding.filterSwitchDivider.visibility = View.GONE
        }
        binding.bottomSheetComposeView.apply {
            setContent {
                MakeFilterListBottomSheet()
            }
        }
        // The sort screen's result is saved to preferences before the reload, because
        // getContactsFromViewModel reads the sort keys from there.
        parentFragmentManager.setFragmentResultListener("sort_order", viewLifecycleOwner) { _, bundle ->
            val sortBy = bundle.getString("sort_list_sortBy", null)
            val sortOrder = bundle.getString("sort_list_sortOrder", null)
            startShimmer()
            val editor = sharedPreferences.edit()
            editor.putString("sort_contact_sortBy", sortBy)
            editor.putString("sort_contact_sortOrder", sortOrder)
            editor.apply()
            // Scrolls to the top so the reloaded first page is shown from its start.
            binding.recyclerView.scrollToPosition(0)
            getContactsFromViewModel(0, INITIAL_LIMIT, true, isFilterChangedNewRequest = true)
        }
        // The detail screen leaves the deleted contact's id in this entry's saved state handle.
        val isContactDeleted = findNavController()
            .currentBackStackEntry?.savedStateHandle?.get<Int>(ContactDetailV3Fragment.ON_DELETE_CONTACT)
        if (isContactDeleted != null) {
            // Consume the result so the message is shown only once.
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Int>(ContactDetailV3Fragment.ON_DELETE_CONTACT)
            Snackbar.make(binding.root, getString(R.string.contact_deleted_successfully), Snackbar.LENGTH_LONG).show()
            removeContactFromListAndUpdateViewModel(isContactDeleted)
        }
        // On success the filter switch stops its shimmer and shows the selected view's name. A
        // full-screen error is shown only after a filter or sort change or when the list is empty.
        // Otherwise the error is shown inline.
        contactListViewModel.filterData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DataState.Success<*> -> {
                    binding.filterSwitchLayout.showShimmer(false)
                    val filter = state.data!! as ContactFilterModel
                    binding.filterSwitchLayout.setLabel(filter.selectedFilter.viewName)
                }
                is DataState.FullScreenError -> {
                    val isListEmpty = contactListViewModel.fieldsList.value?.fieldsList.isNullOrEmpty()
                    setErrorInUi(contactListViewModel.isFilterChanged || contactListViewModel.isSortChanged || isListEmpty, state.toEmptyStateData())
                }
                else -> {}
            }
        }
        lifecycleScope.launch {
            // The setup (listeners, filter switch, list and error observers) runs on a fresh view and
            // fetches the first page on a fresh start. After a restore, the view model's existing data
            // is re-delivered to the observer instead.
            setupContactListV3Fragment(savedInstanceState)
        }
        binding.addFab.visibility = View.VISIBLE
        // The add button opens the more-actions dialog with no arguments.
        binding.addFab.setOnClickListener {
            findNavController().navigate(R.id.showMoreActionsDialogFragment, null, null)
        }
    }

    /**
     * The toolbar gets the status bar inset as top padding. The list gets bottom padding equal to
     * the navigation bar inset plus the bottom nav and FAB heights, so the last row can scroll
     * above the button. The FAB sits 16dp above the bottom nav.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.contactsListToolbar.setPadding(binding.contactsListToolbar.paddingLeft, windowInsets.systemWindowInsetTop, binding.contactsListToolbar.paddingRight, binding.contactsListToolbar.paddingBottom)
            binding.recyclerView.setPadding(binding.recyclerView.paddingLeft, binding.recyclerView.paddingTop, binding.recyclerView.paddingRight, windowInsets.systemWindowInsetBottom + requireContext().resources.getDimensionPixelSize(R.dimen.bottom_nav_height) + requireContext().resources.getDimensionPixelSize(R.dimen.fab_height))
            binding.addFab.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = windowInsets.systemWindowInsetBottom + resources.getDimensionPixelSize(R.dimen.bottom_nav_height) + resources.getDimensionPixelSize(R.dimen.margin_16dp)
            }
        }
    }

    /**
     * Only V2 orgs use the toolbar sort item. Null hides it, and any drawable sets the icon and
     * shows it.
     */
    fun setSortImage(drawableRes: Int?) {
        if (AppUtil.isV2Org) {
            val item = binding.toolbar.menu.findItem(R.id.sort)
            if (drawableRes != null) {
                item.setIcon(drawableRes)
                item.isVisible = true
            } else {
                item.isVisible = false
            }
        }
    }

    /**
     * The list is made invisible rather than gone, so its layout space is kept while the shimmer
     * plays.
     */
    fun startShimmer() {
        binding.recyclerView.inVisible()
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.startShimmer()
        binding.errorStateView.visibility = View.GONE
    }

    /**
     * Reloads the first page with forceRefresh rather than removing a single row locally.
     */
    private fun removeContactFromListAndUpdateViewModel(contactId: Int) {
        binding.recyclerView.inVisible()
        binding.shimmerLayout.visible()
        contactListViewModel.getContacts(0, INITIAL_LIMIT, true)
    }

    /**
     * Lists the saved views in a bottom sheet whose visibility follows showSheetState. Dismissing
     * the sheet animates the filter switch back down.
     */
    @Composable
    fun MakeFilterListBottomSheet() {
        val filterDataState = contactListViewModel.filterData.observeAsState()
        val context = LocalContext.current
        // The text style is resolved once and then reused on recomposition.
        val textStyle = remember {
            ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.secondary_regular)
        }

        MABottomSheetWithContent(
            contactListViewModel.showSheetState,
            isCancellableState,
            { binding.filterSwitchLayout.animateSwitchDown() }
        ) {
            Scaffold(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(Alignment.Top),
                topBar = {
                    MaToolbar(
                        Modifier,
                        title = requireContext().getString(R.string.views),
                        navigationIcon = R.drawable.ic_arrow_back_24dp
                    )
                },
                containerColor = colorResource(R.color.sys_surface_primary),
                contentColor = colorResource(R.color.sys_container_primary)
            ) { contentPadding ->
                Column(modifier = Modifier.fillMaxSize().padding(top = contentPadding.calculateTopPadding())) {
                    ViewDivider(Modifier.height(0.5.dp).fillMaxWidth())
                    LazyColumn(contentPadding = PaddingValues(bottom = contentPadding.calculateBottomPadding())) {
                        // With no loaded filter data the sheet shows an empty list.
                        val data = filterDataState.value?.data as ContactFilterModel?
                        if (data != null) {
                            // A mutable copy lets the rows be reordered without touching the
                            // model's list.
                            val customViews = data.contactFilterList.customViews.toMutableList()
                            val cvId = data.selectedFilter.cvId
                            // Show the selected view first.
                            val selectedIndex = customViews.indexOfFirst { it.cvId == cvId }
                            // For example, with views [A, B, C, D] and D selected at index 3, the
                            // order becomes [D, A, B, C]. A selection that is missing (-1) or
                            // already first leaves the order as it is.
                            if (selectedIndex != -1 && selectedIndex != 0) {
                                customViews.add(0, customViews.removeAt(selectedIndex))
                            }
                            itemsIndexed(customViews) { index, customView ->
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // Any tap closes the sheet. Tapping the view that is
                                            // already selected does nothing more.
                                            contactListViewModel.showSheetState.value = false
                                            // Another view is selected and the list reloads from its first page.
                                            if (customView.cvId != cvId) {
                                                contactListViewModel.setSelectedFilter(customView)
                                                // Setting filterData again notifies its observers,
                                                // so the filter switch label updates to the new
                                                // view.
                                                contactListViewModel.filterData.value = filterDataState.value
                                                startShimmer()
                                                getContactsFromViewModel(0, INITIAL_LIMIT, true, isFilterChangedNewRequest = true)
                                            }
                                        }
                                ) {
                                    Text(
                                        text = customView.viewName.orEmpty(),
                                        modifier = Modifier.padding(16.dp),
                                        color = if (customView.cvId == cvId) colorResource(R.color.sys_container_primary) else Color.Unspecified,
                                        style = textStyle
                                    )
                                    // Dividers go between rows, with none after the last.
                                    if (index < customViews.lastIndex) {
                                        ViewDivider(Modifier.height(0.5.dp).fillMaxWidth())
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter's way back into the fragment for row taps and for load-more requests. selectedId
     * defaults to -1 when not given.
     */
    interface AdapterCallback {
        fun onItemClicked(position: Int, selectedId: Int = -1)

        fun onLoadMore(offset: Int)
    }
}
