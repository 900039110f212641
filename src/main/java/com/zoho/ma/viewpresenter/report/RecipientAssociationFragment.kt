/*
 * Shows the contacts that received a campaign report, filtered by a report type, as a paged list.
 * The user can switch the type, refresh, load more and open a contact's details. onViewCreated
 * asks reportsViewModel.getRecipientContacts for the first page. The results come back through the
 * fieldsList LiveData to contactListObserver, which sends success to setAdapter and errors to
 * setErrorInUi. Paging and filter state (reportType, rangeId, oldFieldList, isLoading) lives in
 * reportsViewModel. Display configuration and field values go to the activity-scoped
 * displayFieldsSharedViewModel. A new report type comes back from the bottom sheet under
 * REPORT_TYPE in this entry's savedStateHandle and is read on ON_RESUME.
 */
package com.zoho.ma.viewpresenter.report

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.zoho.displayfields.helper.DFAllLayoutOptions
import com.zoho.displayfields.util.configMaker.BasicTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.Globals
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.data.fieldtype.responsemodel.FieldType
import com.zoho.ma.databinding.FragmentAssociatedRecipientsBinding
import com.zoho.ma.domain.contact.usecase.GetContactsUseCase
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.ifInternetAvailable
import com.zoho.ma.ktextensions.show
import com.zoho.ma.ktextensions.showSnackBar
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewmodel.ContactFieldResponse
import com.zoho.ma.viewmodel.ReportsViewModel
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.contactdetail.ContactDetailV3Fragment
import com.zoho.ma.viewpresenter.contactsv3.ContactListModel
import com.zoho.ma.viewpresenter.contactsv3.ContactListV3Fragment
import com.zoho.ma.viewpresenter.contactsv3.adapter.ContactListAdapter
import com.zoho.ma.viewpresenter.contactsv3.dataprovider.LeadContactDataProvider
import com.zoho.ma.viewpresenter.contactsv3.viewmodel.ContactListCustomisationSharedViewModel
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.StringQualifier

/**
 * Keeps its view binding across view recreation, so one-time setup in onViewCreated runs only when
 * the view was freshly inflated.
 */
class RecipientAssociationFragment : BaseFragment() {
    /**
     * Created once in onCreateView and reused while the fragment instance lives, so listeners and
     * adapter state survive returning from other screens.
     */
    private lateinit var binding: FragmentAssociatedRecipientsBinding
    private lateinit var contactListAdapter: ContactListAdapter
    private lateinit var itemDecoration: CustomDividerItemDecoration
    /**
     * Read in setAdapter for the "show_card" and "show_pipe" flags, which decide between card and
     * divider list layout and whether icons show.
     */
    private val sharedPreferences: SharedPreferences = get(StringQualifier("com.zoho.campaigns_preferences"))
    /**
     * Scoped to this fragment, unlike the two activity-scoped models below, which other screens
     * can also read.
     */
    private val reportsViewModel: ReportsViewModel by viewModel()
    private val displayFieldsSharedViewModel: ContactListCustomisationSharedViewModel by activityViewModels()
    private val navControlViewModel: NavControlViewModel by activityViewModels()
    /**
     * Page size for every contact request, both the first page and each load-more page.
     */
    private val INITIAL_LIMIT = 200
    private val args by navArgs<RecipientAssociationFragmentArgs>()
    /**
     * Passed to ConfigMaker as the jasonUniqueId for this screen's display configuration.
     */
    private val ASSOCIATION_DD = "association_dd"

    companion object {
        const val REPORT_TYPE = "report_type"

        /**
         * Maps a report type string to a string resource for the switch label. Several spellings
         * share one label, for example "softbounce" and "soft_bounce". The numeric codes map to
         * entered, exited, criteria achieved and re-enrolled. Any unknown type falls back to the
         * generic contacts label.
         */
        fun getToolbarTitleText(type: String): Int {
            return when (type) {
                "open" -> R.string.status_opened
                "clicked" -> R.string.clicked
                "click" -> R.string.clicked
                "sentcontacts" -> R.string.status_sent
                "clickedcontacts" -> R.string.clicked
                "replied" -> R.string.status_replied
                "unsubscribed" -> R.string.status_unsubscribed
                "delivered" -> R.string.status_delivered
                "softbounce", "soft_bounce" -> R.string.soft_bounce
                "hardbounce", "hard_bounce" -> R.string.hard_bounce
                "sent" -> R.string.status_sent
                "autoreply" -> R.string.auto_replies
                "failedtosend" -> R.string.status_failed
                "deliveredcontacts" -> R.string.status_delivered
                "unopen" -> R.string.label_unopened
                "read" -> R.string.status_read
                "1" -> R.string.label_entered
                "3" -> R.string.label_exited
                "5" -> R.string.criteria_achieved
                "7" -> R.string.re_enrolled
                "uniquereply" -> R.string.status_replied
                else -> R.string.module_contacts
            }
        }
    }


    /**
     * Receives clicks and end-of-list signals from ContactListAdapter.
     */
    private val adapterCallback = object : ContactListV3Fragment.AdapterCallback {
        override fun onItemClicked(position: Int, column: Int) {
            // Indexes oldFieldList with the adapter position, so it relies on the adapter's rows
            // matching that list one to one.
            val item = (reportsViewModel.oldFieldList[position] as BaseViewItem)
            if (item is ContactListModel) {
                // The displayValue of the lead_id field is passed as the contact argument with !!,
                // so every ContactListModel row must carry a lead_id entry.
                val response = item.dataSet["lead_id"] as ContactFieldResponse?
                findNavController().navigate(
                    NavGraphDirections.actionContactDetailFragmentSelf(
                        response?.displayValue!!,
                        false,
                        position
                    )
                )
            }
        }

        override fun onLoadMore(position: Int) {
            // Pagination is suppressed while a swipe refresh is running, because that reload
            // replaces the list from index 0.
            if (!binding.swipeRefreshLayout.isRefreshing) {
                // Stops a second request for the same page when the list reports its end more than
                // once before the first reply arrives.
                if (reportsViewModel.isLoading) return
                // The reported position becomes fromIndex. For example, position 200 with
                // INITIAL_LIMIT 200 requests rows 200 through 399.
                reportsViewModel.getRecipientContacts(
                    args.campaignType, reportsViewModel.reportType,
                    args.campaignId,
                    Globals.portalId, Globals.workspaceId, GetContactsUseCase.GetContactsParams(
                        position,
                        INITIAL_LIMIT
                    )
                )
            }
        }
    }

    /**
     * Single observer for both outcomes of getRecipientContacts. Any other emitted value only
     * re-runs setListeners.
     */
    private val contactListObserver: Observer<Any?> =
        Observer<Any?> { it: Any? ->
            when (it) {
                is ReportsViewModel.ContactsSuccessState -> {
                    setAdapter(it)
                    binding.recyclerView.visible()
                    binding.swipeRefreshLayout.visibility = View.VISIBLE
                }
                is CommonError -> setErrorInUi(it)
            }
            // Runs after every emission. Each call replaces the two refresh listeners rather than
            // adding more.
            setListeners()
        }


    /**
     * In list mode (config present and showAsCard false) it keeps a divider decoration on the
     * RecyclerView. With valueChange true it drops the decoration at index 0 and builds a new one,
     * so the divider callback points at the current contactListAdapter. The caller must make sure
     * one exists first. In card mode, or with no config, it removes the stored decoration if one
     * was ever built.
     */
    private fun hideOrRemoveItemDecoration(valueChange: Boolean = false) {
        if ((displayFieldsSharedViewModel.config != null) && (!displayFieldsSharedViewModel.config!!.showAsCard)) {
            if (valueChange) binding.recyclerView.removeItemDecorationAt(0)
            // Adds a decoration only when none exists, or when rebuilding, so repeated setAdapter
            // calls do not stack dividers.
            if (binding.recyclerView.itemDecorationCount == 0 || valueChange) {
                itemDecoration = CustomDividerItemDecoration.Builder()
                    .setDividerHeight(ViewUtils.dpToPx(0.5f))
                    .setPaddingLeft(0f)
                    .setPaddingRight(0f)
                    .setDividerColor(requireContext().getColor(ZohoMarketingGardetiaColor.sys_border_1.resId))
                    .setCustomDividerCallback(contactListAdapter)
                    .build()
                binding.recyclerView.addItemDecoration(itemDecoration)
            }
        } else {
            if (::itemDecoration.isInitialized) binding.recyclerView.removeItemDecoration(itemDecoration)
        }
    }

    /**
     * Pushes the latest field values and rows into the shared view model and rebuilds the display
     * config. It then picks one of three paths: a full adapter rebuild after a refresh, a first
     * adapter when none is attached yet, or an in-place item swap for further pages.
     */
    private fun setAdapter(state: ReportsViewModel.ContactsSuccessState) {
        val fieldValues = reportsViewModel.fieldPropertyValues.value
        // A clone is stored, so adding or removing elements in the shared list does not change the
        // view model's list. The FieldType objects themselves are still shared.
        displayFieldsSharedViewModel.fieldPropertyValues =
            (fieldValues ?: ArrayList<FieldType>()).clone() as ArrayList<FieldType>
        displayFieldsSharedViewModel.fieldsList = state.contactsField
        // A null field list yields an empty id list rather than skipping config creation, so
        // config is always set before the adapter reads it with !!.
        val fields = fieldValues?.mapTo(ArrayList()) { it.fieldId } ?: ArrayList()
        displayFieldsSharedViewModel.config =
            ConfigMaker.getConfigWithCustomTemplate(
                fieldIds = fields,
                jasonUniqueId = ASSOCIATION_DD,
                template = BasicTemplate(cellTypes = arrayListOf(DFAllLayoutOptions.HEADING, DFAllLayoutOptions.SUB_ITEMS, DFAllLayoutOptions.SUB_ITEMS), subItemsToBeFilled = ItemsCount.TWO)
            ).apply { showAsCard = sharedPreferences.getBoolean("show_card", false)
                showIcons = sharedPreferences.getBoolean("show_pipe", true)
                updatePadding(null, null, 16)
            }

        binding.errorStateView.gone()
        binding.shimmerLayout.gone()

        // After a swipe refresh or type switch the old adapter is thrown away and a new one is
        // built from the fresh rows. The spinner stops here.
        if (binding.swipeRefreshLayout.isRefreshing) {
            contactListAdapter = ContactListAdapter(
                dataSet = state.contactsField,
                dataProvider = LeadContactDataProvider(),
                viewConfig = displayFieldsSharedViewModel.config!!,
                adapterCallback = adapterCallback,
                fieldPropertyValues = displayFieldsSharedViewModel.fieldPropertyValues,
                selectedPosition = reportsViewModel.selectedPosition,
                isTwoPaneLayoutVisible = false
            )
            binding.recyclerView.adapter = contactListAdapter
            binding.swipeRefreshLayout.isRefreshing = false
            // The rebuild needs an existing decoration, because removeItemDecorationAt(0) is
            // called. The early return skips the plain decoration check at the end.
            if (binding.recyclerView.itemDecorationCount > 0)
                hideOrRemoveItemDecoration(true)
            return
        } else if (binding.recyclerView.adapter == null) {
            // First load only. Later pages go through swapItems, so the adapter and fixed-size
            // setting stay put.
            binding.recyclerView.setHasFixedSize(true)
            contactListAdapter = ContactListAdapter(
                dataSet = state.contactsField,
                dataProvider = LeadContactDataProvider(),
                viewConfig = displayFieldsSharedViewModel.config!!,
                adapterCallback = adapterCallback,
                fieldPropertyValues = displayFieldsSharedViewModel.fieldPropertyValues,
                selectedPosition = reportsViewModel.selectedPosition,
                isTwoPaneLayoutVisible = false
            )
            binding.recyclerView.adapter = contactListAdapter
        } else {
            // Further pages reuse the adapter. The field ids are refreshed too, in case the
            // display fields changed since the adapter was built.
            contactListAdapter.swapItems(state.contactsField)
            contactListAdapter.changeIds(displayFieldsSharedViewModel.fieldPropertyValues)
        }
        hideOrRemoveItemDecoration()
    }

    /**
     * Picks how to show an error, in this order. A full-screen error replaces the list. A refresh
     * failure only shows a snackbar and keeps the current rows. Otherwise, if there are cached
     * rows, an error row is appended at the end of the list; if there are none, a snackbar is
     * shown. A null error is ignored.
     */
    private fun setErrorInUi(data: CommonError?) {
        data?.let {
            when {
                data.fullScreenError -> {
                    binding.errorStateView.showError(data.toEmptyStateData())
                    binding.swipeRefreshLayout.visibility = View.GONE
                }
                reportsViewModel.isFromRefresh -> {
                    showSnackBar(binding.root, getString(it.desc!!))
                }
                binding.recyclerView.adapter == null -> {
                    // With no adapter yet, one is built from the cached oldFieldList, so
                    // previously loaded rows still appear under the error.
                    setAdapter(ReportsViewModel.ContactsSuccessState(reportsViewModel.oldFieldList))
                    if (binding.recyclerView.adapter != null && reportsViewModel.oldFieldList.size > 0) {
                        binding.errorStateView.gone()
                        contactListAdapter.setErrorState(
                            binding.recyclerView.adapter!!.itemCount,
                            true,
                            it.title,
                            it.desc!!
                        )
                    } else {
                        showSnackBar(binding.root, getString(data.desc!!))
                    }
                }
                else -> {
                    if (binding.recyclerView.adapter != null && reportsViewModel.oldFieldList.size > 0) {
                        binding.errorStateView.gone()
                        contactListAdapter.setErrorState(
                            binding.recyclerView.adapter!!.itemCount,
                            true,
                            data.title,
                            data.desc!!
                        )
                    } else {
                        showSnackBar(binding.root, getString(data.desc!!))
                    }
                }
            }
            // Runs for every non-null error, so the loading shimmer and refresh spinner never stay
            // on after a failure.
            binding.shimmerLayout.gone()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Retry from the error view and pull-to-refresh both reload from index 0 with the trailing
     * true flag. Both reset rangeId first so paging starts over.
     */
    private fun setListeners() {
        binding.errorStateView.setOnRefreshClickListener {
            // Without a network the retry tap does nothing and the error view stays visible.
            if (hasActiveNetwork()) {
                binding.errorStateView.gone()
                binding.shimmerLayout.show()
                reportsViewModel.rangeId = null
                reportsViewModel.getRecipientContacts(
                    args.campaignType, reportsViewModel.reportType,
                    args.campaignId, Globals.portalId, Globals.workspaceId,
                    GetContactsUseCase.GetContactsParams(
                        fromIndex = 0,
                        limit = INITIAL_LIMIT
                    ),
                    true
                )
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe layout is passed to ifInternetAvailable along with the reload block.
            ifInternetAvailable({
                reportsViewModel.rangeId = null
                reportsViewModel.getRecipientContacts(
                    args.campaignType, reportsViewModel.reportType,
                    args.campaignId, Globals.portalId, Globals.workspaceId,
                    GetContactsUseCase.GetContactsParams(
                        fromIndex = 0,
                        limit = INITIAL_LIMIT
                    ),
                    true
                )
            }, binding.swipeRefreshLayout)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // isViewInflated true tells onViewCreated that fetching, observer registration and click
        // listeners were already set up on this retained view.
        if (::binding.isInitialized) isViewInflated = true
        else {
            isViewInflated = false
            binding = FragmentAssociatedRecipientsBinding.inflate(layoutInflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A deleted-contact flag in the previous back stack entry's saved state shows a one-time
        // snackbar. The key is removed first, so it does not repeat.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<Int?>(ContactDetailV3Fragment.ON_DELETE_CONTACT)
            ?.let {
                findNavController().previousBackStackEntry?.savedStateHandle?.remove<Int?>(
                    ContactDetailV3Fragment.ON_DELETE_CONTACT
                )
                Snackbar.make(
                    binding.root,
                    getString(R.string.contact_deleted_successfully),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        // The argument only seeds the type on a fresh start. A type chosen later in the bottom
        // sheet stays in the view model and is not overwritten.
        if (savedInstanceState == null && reportsViewModel.reportType.isEmpty()) reportsViewModel.reportType =
            args.reportType
        navControlViewModel.hideNav()
        if (isViewInflated.not()) {
            // The type switcher is shown only for these four campaign types. For others the list
            // stays on the argument's report type.
            if (args.campaignType == 101 || args.campaignType == 100 || args.campaignType == 104 || args.campaignType == 105) {
                binding.reportTypeSwitchFrameLayout.visibility = View.VISIBLE
                binding.reportTypeTextView.text = getString(getToolbarTitleText(reportsViewModel.reportType))
                binding.reportTypeTextView.text =
                    getString(getToolbarTitleText(reportsViewModel.reportType))
                binding.reportTypeSwitchFrameLayout.setOnClickListener {
                    val currentDestination = findNavController().currentDestination
                    // Ignores taps while the type sheet is already the current destination, which
                    // stops a second navigate call.
                    if (currentDestination != null && currentDestination.id == R.id.recipientTypeBottomSheetFragment) {
                        return@setOnClickListener
                    }
                    // The arrow stays rotated while the sheet is open. The resume observer below
                    // turns it back to 0.
                    binding.reportTypeArrowImageView.animate().rotation(180f).start()
                    findNavController().navigate(
                        RecipientAssociationFragmentDirections.toRecipientTypes(
                            args.campaignType,
                            reportsViewModel.reportType
                        )
                    )
                }
            }
            // Fetches on a fresh start or when the restored adapter is empty. If no adapter is
            // attached, itemCount is null, so that condition is false and no request is made.
            if (savedInstanceState == null || binding.recyclerView.adapter?.itemCount == 0) reportsViewModel.getRecipientContacts(
                args.campaignType,
                reportsViewModel.reportType,
                args.campaignId,
                Globals.portalId,
                Globals.workspaceId,
                GetContactsUseCase.GetContactsParams(
                    0,
                    INITIAL_LIMIT
                )
            )
            // Observed with the lifecycle owner obtained for the associationRecipientFragment back
            // stack entry, not viewLifecycleOwner. It is registered only when the view is first
            // inflated.
            reportsViewModel.fieldsList.observe(
                getBackStackEntryObserver(
                    R.id.associationRecipientFragment
                ), contactListObserver
            )
            binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        }

        // Back press navigates up within the nav graph. Binding it to viewLifecycleOwner removes
        // the callback with the view.
        val callback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // The bottom sheet writes the chosen type into this entry's savedStateHandle under
        // REPORT_TYPE. The entry resumes when the sheet closes, so the key is checked on
        // ON_RESUME.
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.associationRecipientFragment)
        // Create our observer and add it to the NavBackStackEntry's lifecycle
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle.contains(REPORT_TYPE)) {
                binding.reportTypeArrowImageView.animate().rotation(0f).start()
                val reportType = navBackStackEntry.savedStateHandle.get<String>(REPORT_TYPE)
                if (reportType != null) {
                    binding.reportTypeTextView.text = getString(getToolbarTitleText(reportType))
                    // The adapter may not exist yet if no successful load has happened. The old
                    // rows are cleared and the shimmer is shown until the new type's first page
                    // arrives.
                    if (::contactListAdapter.isInitialized) contactListAdapter.removeAll()
                    binding.totalContacts.visibility = View.GONE
                    binding.errorStateView.visibility = View.GONE
                    binding.shimmerLayout.visibility = View.VISIBLE
                    EventsUtil.addEvent(Group.CONTACT, Event.RECIPIENT_TYPE_CHANGED,
                        hashMapOf<CustomProperties, Any?>().apply {
                            put(CustomProperties.OPTION, reportType)
                        })
                    reportsViewModel.reportType = reportType
                    reportsViewModel.rangeId = null
                    // Restarts paging at index 0 for the new type. Both flags are set, so
                    // setAdapter rebuilds the adapter, and a failure shows a snackbar instead of
                    // an inline row.
                    reportsViewModel.getRecipientContacts(
                        args.campaignType, reportsViewModel.reportType, args.campaignId,
                        Globals.portalId, Globals.workspaceId, GetContactsUseCase.GetContactsParams(
                            0,
                            INITIAL_LIMIT
                        ), isFromRefresh = true, isRecipientTypeSwitched = true
                    )
                }
                // Removed even when the stored value was null, so later resumes do not run the
                // switch again.
                navBackStackEntry.savedStateHandle.remove<String>(REPORT_TYPE)
            }
        }
        // A new resume observer is added on every onViewCreated. Removing it when the view is
        // destroyed stops old observers, which capture the old view state, from piling up on the
        // back stack entry.
        val destroyObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry.lifecycle.removeObserver(observer)
            }
        }
        navBackStackEntry.lifecycle.addObserver(observer)

        // Remove the back stack entry observer once the view is destroyed
        viewLifecycleOwner.lifecycle.addObserver(destroyObserver)

    }

    /**
     * Pads the toolbar by the top system inset. The list is padded by the bottom inset plus the
     * app's extra bottom inset, so the last rows can scroll clear of the navigation bar.
     */
    override fun setInsets() {
        super.setInsets()
        (binding.root as ConstraintLayout).doOnApplyWindowInsets { _, insets, _ ->
            binding.contactsListToolbar.setPadding(
                binding.contactsListToolbar.paddingLeft,
                insets.systemWindowInsetTop,
                binding.contactsListToolbar.paddingRight,
                binding.contactsListToolbar.paddingBottom
            )
            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                binding.recyclerView.paddingTop,
                binding.recyclerView.paddingRight,
                insets.systemWindowInsetBottom + ViewUtils.getDetailBottomInsets()
            )
        }
    }

}
