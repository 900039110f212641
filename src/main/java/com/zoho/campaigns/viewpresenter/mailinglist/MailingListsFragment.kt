/*
 * Shows the user's mailing lists in a RecyclerView and lets them refresh, page, search, filter and
 * sort them. Fetch requests go out as Bundles through syncMailingLists or getMailingLists to
 * MailingListsViewModel. Its ViewState LiveData feeds one observer, which passes each state on to
 * onDataAvailable or setErrorData. The adapter is built on the first data delivery and reused
 * after that, and the host activity receives navigation, search, filter, scroll and snackbar
 * requests through MailingListsInteractionListener. EventBus events about contacts and
 * mailing-list changes start fresh fetches while the fragment is registered, from onCreate until
 * onDetach.
 */
package com.zoho.campaigns.viewpresenter.mailinglist

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.transition.MaterialContainerTransform
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.EmptyViewType
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentMailingListsV2Binding
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isLandscape
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.showToast
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.common.ListViewMenuHelper
import com.zoho.campaigns.viewpresenter.contacts.events.ContactsAddedEvent
import com.zoho.campaigns.viewpresenter.filter.FilterHelperV2
import com.zoho.campaigns.viewpresenter.filter.FilterPreferences
import com.zoho.campaigns.viewpresenter.mailinglist.events.OnAddMailingListUpdatedEvent
import com.zoho.campaigns.viewpresenter.mailinglist.events.OnMailingListUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Lifecycle order matters. onAttach binds the host listener, onCreateView inflates the binding,
 * onViewCreated wires the views, and onActivityCreated creates the ViewModel and starts the first
 * fetch, so the binding and listener exist before any observer callback touches them.
 */
class MailingListsFragment : BaseFragment(),MailingListsContract.View {

    /**
     * Backing field for the view binding. It is null until onCreateView assigns it.
     */
    private var _binding: FragmentMailingListsV2Binding? = null
    /**
     * The non-null accessor throws if used before onCreateView has set the backing field.
     */
    private val binding get() = _binding!!
    /**
     * Set in onAttach from the host context. It is used by the menu, click, scroll and error
     * handlers.
     */
    private lateinit var mailingListsInteractionListener: MailingListsInteractionListener
    /**
     * Created on the first onDataAvailable call. Methods that read it before that point throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mailingListRecyclerViewAdapter: MailingListsRecyclerViewAdapter
    private lateinit var rootView: View
    /**
     * Built once in setDividerItemDecorations and then reattached on every data update, so only
     * one instance decorates the list.
     */
    private var dividerItemDecoration: CustomDividerItemDecoration? = null
    private lateinit var mailingListsViewModel: MailingListsViewModel
    /**
     * These four fields hold the geometry of a source view, copied by setAnimationProperties from
     * an animation bundle.
     */
    private var prevViewLeft: Int = 0
    private var prevViewTop: Float = 0F
    private var prevViewWidth: Int = 0
    private var prevViewHeight: Int = 0
    private var isDataAvailableForAnimation: Boolean = false

    /**
     * Holds the latest data passed to onDataAvailable.
     */
    private lateinit var mailingListData: MailingListData

    companion object {

        /**
         * Tag under which the host can identify this fragment.
         */
        internal const val TAG = "MAILING_LISTS_FRAGMENT"

        /**
         * The following constants are keys for the request Bundles sent to the ViewModel.
         */
        const val EXTRAS_FROM_INDEX = "from_index"

        const val EXTRAS_RANGE = "range"

        const val EXTRAS_LOCALE = "locale"


        const val EXTRAS_GRID_LAYOUT = "grid_layout"

        const val ON_MAILING_LIST_UPDATED_EVENT = "onMailingListUpdatedEvent"
        const val MAILING_LIST_KEY = "mailing_list_key"

        const val MAILING_LIST_NAME = "mailing_list_name"

        const val IS_LOADING_MORE_ITEMS = "isLoadingMoreItems"

        /**
         * Stores the caller's animation bundle under the key "animBundle" inside the fragment
         * arguments.
         */
        fun newInstance(animBundle: Bundle)=
            MailingListsFragment().apply {
                arguments = Bundle().apply {
                    putBundle("animBundle", animBundle)
                }
            }

        /**
         * Gives the fragment an empty, non-null arguments Bundle.
         */
        fun newInstance() =
            MailingListsFragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * The host activity must implement this, because onAttach throws a RuntimeException for any
     * other context.
     */
    interface MailingListsInteractionListener : FragmentInteractionListener {


        /**
         * This will be called when add contact icon is clicked
         * @param [mode] import mode
         */
        fun onAddContactClicked(mode: Int)

        /**
         * This callback will be invoked when user clicks on search icon.
         * @param [module] module the search is opened for.
         */
        fun onMailingListSearchSelected(module: Module,isCampaign: Boolean)

        /**
         * Opens the mailing list in detail
         */
        fun onMailingListClicked(mailingList: MailingList)

        /**
         * This will be called from this fragment when filter menu item is selected.
         * @param [module] module the filter is opened for.
         */
        fun onFilterClicked(module: Module)

        /**
         * This callback will be invoked when the list is scrolled on phones.
         * @param [shouldHide] will be true when scrolling down, false when scrolling up.
         */
        fun onMailingListsScrolled(shouldHide : Boolean)

        /**
         * Displays a snackBar.
         * @param [errorMessageId] error message resource id
         */
        fun showSnackBarForMailingLists(@StringRes errorMessageId: Int)

        /**
         * Opens bulk import of contacts.
         * @param [mode] import mode
         */
        fun openBulkImportActivity(mode: Int, uriString: String? = null)
    }

    /**
     * Pages the list by starting a network-only sync with isLoadingMoreItems set. The fromIndex
     * argument is not forwarded; only the request type and that flag reach the request.
     */
    private val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(fromIndex: Int) {
            AppticsEvents.addEvent(ZAEvents.MailingLists.LV_LoadMore)
            syncMailingLists(requestType = RequestType.NETWORK_ONLY, isLoadingMoreItems = true)
        }
    }

    /**
     * Handles the toolbar's search and filter items on tablets, and the same items forwarded from
     * the host on phones.
     */
    private val setOnMenuItemClickedListener = Toolbar.OnMenuItemClickListener { item ->

        when (item.itemId) {
            R.id.search -> {
                AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Search)
                mailingListsInteractionListener.onMailingListSearchSelected(
                    Module.MAILING_LIST,
                    false
                )
            }

            R.id.filter -> {
                AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_Open)
                mailingListsInteractionListener.onFilterClicked(Module.MAILING_LIST)
            }
        }
        // Returns true for every item id, including ids other than search and filter, so the click
        // always counts as handled.
        return@OnMenuItemClickListener true
    }

    // On phones the host's bottom bar hands its menu items here.
    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean = setOnMenuItemClickedListener.onMenuItemClick(item)

    /**
     * Passes a tapped list row straight to the host, which opens the detail screen.
     */
    private val onMailingListItemClickedListener =
        object : MailingListsRecyclerViewAdapter.OnMailingListItemClickedListener{
            override fun onMailingListItemCLicked(
                mailingList: MailingList
            ) {
                mailingListsInteractionListener.onMailingListClicked(mailingList)
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Binds the host as the interaction listener and fails fast when the host does not
        // implement the interface.
        if (context is MailingListsInteractionListener) {
            mailingListsInteractionListener = context
        } else {
            throw RuntimeException(
                "$context must implement MailingListsInteractionListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here pairs with the unregister call in onDetach, so the @Subscribe handlers
        // below may run while no view exists.
        EventBus.getDefault().register(this)
        // The container transform animates the shared element into this screen.
        sharedElementEnterTransition = MaterialContainerTransform()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMailingListsV2Binding.inflate(inflater, container, false)
        // Holds the enter transition until onViewCreated has wired the views and toolbar, then
        // startPostponedEnterTransition releases it.
        postponeEnterTransition()
        // The container transform matches the shared element by this name.
        binding.root.transitionName = "contacts"
        return binding.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initToolBar()
        startPostponedEnterTransition()
    }

    override fun setInsets() {
        // Applies the system window insets each time they are dispatched.
        binding.mailingListCoordinatorLayout.doOnApplyWindowInsets { v, insets, padding ->

            binding.mailingListCoordinatorLayout.setPadding(
                binding.mailingListCoordinatorLayout.paddingLeft,
                insets.systemWindowInsetTop,
                binding.mailingListCoordinatorLayout.paddingRight,
                binding.mailingListCoordinatorLayout.paddingBottom
            )

            // Sizes this spacer view to the top inset.
            binding.topHackLayout.apply {
                val layoutParams = layoutParams
                layoutParams?.height = insets.systemWindowInsetTop
                this.layoutParams = layoutParams
            }

            // The bottom inset becomes bottom padding on the list, so the last rows can scroll
            // clear of the navigation bar.
            binding.mailingListsRecyclerView.setPadding(
                binding.mailingListsRecyclerView.paddingLeft,
                binding.mailingListsRecyclerView.paddingTop,
                binding.mailingListsRecyclerView.paddingRight,
                insets.systemWindowInsetBottom
            )

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view as View
        // The ViewModel is scoped to this fragment, so it survives configuration changes along
        // with its LiveData.
        mailingListsViewModel = ViewModelProvider(this).get(MailingListsViewModel::class.java)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // observer never touches a released binding.
        mailingListsViewModel.getViewStateLiveData().observe(viewLifecycleOwner,viewStateLiveDataObserver)
        // On recreation, the fragment-scoped ViewModel survives and LiveData redelivers the last
        // ViewState, so syncing runs only on first creation or when the ViewModel holds no state.
        if (savedInstanceState == null || mailingListsViewModel.getViewStateLiveData().value == null){syncMailingLists()}
    }

    /**
     * Copies the source view's bounds from the bundle. The top value is shifted up by a fixed
     * 33dp, converted to pixels.
     */
    private fun setAnimationProperties(animBundle: Bundle) {

        prevViewLeft = animBundle.getInt("left")
        prevViewTop = animBundle.getInt("top").toFloat() -
                ViewUtils.dpToPx(33f).toFloat()
        prevViewWidth = animBundle.getInt("width")
        prevViewHeight = animBundle.getInt("height")
    }

    private fun initToolBar() {


        val contactsToolbar = binding.mailingListsToolbar

        // Only tablets inflate the toolbar menu here. On phones the menu items come through
        // onOptionsItemSelected from the host.
        if(isTablet()){
            contactsToolbar.apply {
                inflateMenu(R.menu.menu_subscribers)
                // When the user picks a sort option, the helper calls back with temporary
                // preferences, which go through onFilterReceived like a filter change.
                ListViewMenuHelper.handleSortActionMenuItem(
                    requireContext(),
                    R.menu.menu_subscribers,
                    menu
                ) { sortTempPreferences ->
                    onFilterReceived(
                        sortTempPreferences
                    )
                }
                setOnMenuItemClickListener(setOnMenuItemClickedListener)
            }
        }

        // Stops any running fling before handing navigation to the host, so scrolling does not
        // continue into the next screen.
        contactsToolbar.setNavigationOnClickListener {
            stopRecyclerViewScroll()
            mailingListsInteractionListener.onNavigationIconClicked()
        }
    }

    internal fun stopRecyclerViewScroll() {
        binding.mailingListsRecyclerView.stopScroll()
    }

    private fun initViews() {
        with(binding) {

            // The retry button in the empty state checks for a network first. When offline it
            // shows a retryable offline error and does not send a request.
            mailingListsEmptyStateView.setOnRefreshClickListener {
                if (!hasActiveNetwork()) {
                    setErrorData(
                        ViewState.Error(
                            errorMessageId = R.string.widget_label_offlineText,
                            isRetryable = true
                        )
                    )
                    return@setOnRefreshClickListener
                }
                mailingListsEmptyStateView.hideEmptyMessageView()
                mailingListsEmptyStateView.setProgressVisibility(true)
                // Retries with a network-only fetch from index 0 and range 100, the
                // getMailingLists defaults.
                getMailingLists(
                    requestType = RequestType.NETWORK_ONLY
                )
            }

            mailingListsSwipeRefreshLayout.setColorSchemeColors(
                Color.RED,
                Color.parseColor("#138c56"),
                Color.BLUE,
                Color.parseColor("#FABD27")
            )
            // Pull-to-refresh while offline shows the snackbar and clears the spinner at once,
            // because no ViewState will arrive to clear it.
            mailingListsSwipeRefreshLayout.setOnRefreshListener {
                if (!hasActiveNetwork()) {
                    showNoNetworkSnackBar()
                    mailingListsSwipeRefreshLayout.isRefreshing = false
                    return@setOnRefreshListener
                }
                // Online, it syncs from the network. The spinner is cleared later in
                // onDataAvailable or setErrorData.
                syncMailingLists(requestType = RequestType.NETWORK_ONLY)
            }

            val recyclerView = mailingListsRecyclerView

            // On wide tablet screens, pad the list so its content stays within the maximum list width
            OneShotPreDrawListener.add(recyclerView) {
                val padding = requireContext().resources.getDimensionPixelSize(
                    R.dimen.campaignListRecyclerViewPaddingStartEnd
                )

                val newPadding = if (isTablet()) {
                    val recyclerViewWidth = recyclerView.measuredWidth
                    val listViewMaxWidth =
                        requireContext().resources.getDimensionPixelSize(R.dimen.listViewMaxWidth)

                    // Centres the content within the maximum width. For example, with a measured
                    // width of 1600px and a maximum of 1000px, each side gets (1600 - 1000) / 2 =
                    // 300px.
                    if (recyclerViewWidth > listViewMaxWidth) {
                        (recyclerViewWidth - listViewMaxWidth) / 2
                    } else {
                        // A narrower tablet list keeps the standard start and end padding.
                        padding
                    }
                } else padding

                mailingListsRecyclerView.setPadding(
                    newPadding, mailingListsRecyclerView.paddingTop,
                    newPadding, mailingListsRecyclerView.paddingBottom
                )
            }

            // On phones, scroll direction tells the host whether to hide its bars. Equal old and
            // new positions send no callback.
            if (!isTablet()) {
                mailingListsRecyclerView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    if (scrollY > oldScrollY) {
                        mailingListsInteractionListener.onMailingListsScrolled(true)
                    }
                    if (scrollY < oldScrollY) {
                        mailingListsInteractionListener.onMailingListsScrolled(false)
                    }
                })
            }
        }
    }

    private fun setLayoutManagerToRecyclerView() {
        val layoutManager: RecyclerView.LayoutManager
        // Landscape on any device uses a two-column grid. Other orientations use a single vertical
        // list.
        if (isLandscape()) {
            layoutManager = GridLayoutManager(requireContext(), 2)
            layoutManager.apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Queries the adapter, so this lookup needs mailingListRecyclerViewAdapter
                        // to be set. It is only installed right before that adapter is created.
                        val itemViewType = mailingListRecyclerViewAdapter.getItemViewType(position)

                        // These view types span the full row
                        return when (itemViewType) {
                            // With a span count of 2, any other view type takes half a row, so two
                            // such rows sit side by side.
                            1000,
                            1003 -> 2

                            else -> 1
                        }
                    }
                }
            }

            binding.mailingListsRecyclerView.layoutManager = layoutManager
        } else {
            layoutManager = LinearLayoutManager(requireContext())
            binding.mailingListsRecyclerView.layoutManager = layoutManager
        }
    }

    /**
     * Sends a fetch request to the ViewModel. Defaults are the first 100 items from the database
     * and network, with no filter change and no update event.
     */
    private fun getMailingLists(
        fromIndex: Int = 0,
        range: Int = 100,
        requestType: RequestType = RequestType.DATABASE_AND_NETWORK,
        isNewFilterChange: Boolean = false,
        onMailingListUpdatedEvent: Boolean = false
    ) {
        Bundle().apply {
            putBoolean(ON_MAILING_LIST_UPDATED_EVENT,onMailingListUpdatedEvent)
            putInt(EXTRAS_FROM_INDEX, fromIndex)
            putInt(EXTRAS_RANGE, range)
            // Tells the ViewModel whether the grid layout applies: true only for a smallest screen
            // width of at least 600 in landscape.
            putBoolean(EXTRAS_GRID_LAYOUT, isPreparingForGridLayoutManager())
            // The request type is passed by its enum name.
            putString("requestType", requestType.name)
            putBoolean("is_new_filter_change", isNewFilterChange)
        }.let {
            mailingListsViewModel.getMailingLists(it)
        }
    }

    /**
     * Requests an incremental sync when a last-synced time is stored. Otherwise it falls back to a
     * full getMailingLists fetch.
     */
    private fun syncMailingLists(
        requestType: RequestType = RequestType.DATABASE_AND_NETWORK,
        isLoadingMoreItems: Boolean = false
    ) {
        // A missing preference reads as 0, which marks the lists as never synced.
        val lastSyncedTime = SharedPreferenceManager.getSharedPreference(
            requireContext()
        ).getLong("mailing_list_last_synced_time", 0)
        // With no stored sync time, or in the demo app, it calls getMailingLists with all its
        // defaults, so the requestType and isLoadingMoreItems given here are not passed on.
        if (lastSyncedTime != 0L && !BaseApplication.isDemoApp) {
            Bundle().apply {
                putString("requestType", requestType.name)
                putLong("mailing_list_last_synced_time", lastSyncedTime)
                putBoolean(IS_LOADING_MORE_ITEMS, isLoadingMoreItems)
            }.let { mailingListsViewModel.syncMailingLists(it) }
        }else getMailingLists()
    }

    /**
     * Sends each ViewState to the matching view update. States not listed here are ignored.
     */
    private val viewStateLiveDataObserver =
        Observer<ViewState> { viewState ->
            viewState?.let {
                when (it) {
                    // Loading hides the list and shows the progress indicator in the empty-state
                    // view.
                    ViewState.Loading -> {
                        binding.mailingListsRecyclerView.gone()
                        binding.mailingListsEmptyStateView.visible()
                        binding.mailingListsEmptyStateView.hideEmptyMessageView()
                        binding.mailingListsEmptyStateView.setProgressVisibility(true)
                    }
                    is MailingListsViewModel.MailingListsViewStateData -> {
                        onDataAvailable(it.mailingListData)
                    }
                    is ViewState.Error -> setErrorData(it)
                    is ViewState.DataAndError -> {
                        // Assumes the data part is MailingListsViewStateData, so any other type
                        // throws ClassCastException. The data is shown first, then the error is
                        // applied on top.
                        onDataAvailable((it.dataAvailable as MailingListsViewModel.MailingListsViewStateData).mailingListData)
                        setErrorData(it.error)
                    }
                    else -> {}
                }
            }
        }

    /**
     * Shows the list and hides every empty-state element. It then either updates the existing
     * adapter or builds the layout manager and adapter on the first call.
     */
    private fun onDataAvailable(mailingListData: MailingListData) {
        binding.mailingListsRecyclerView.visible()
        binding.mailingListsSwipeRefreshLayout.isRefreshing = false
        binding.mailingListsSwipeRefreshLayout.visible()
        binding.mailingListsEmptyStateView.gone()
        binding.mailingListsEmptyStateView.hideEmptyMessageView()
        binding.mailingListsEmptyStateView.setProgressVisibility(false)
        this@MailingListsFragment.mailingListData = mailingListData
        val adapter = binding.mailingListsRecyclerView.adapter
        if (adapter != null) {
            // The divider callback is pointed at the adapter again before swapItems, so dividers
            // follow the new items.
            setDividerItemDecorations(binding.mailingListsRecyclerView, mailingListRecyclerViewAdapter)
            mailingListRecyclerViewAdapter.swapItems(mailingListData,mailingListsViewModel.sortByType)
        } else {
            // The layout manager must be installed before the adapter, because its span lookup
            // reads the adapter field assigned next.
            setLayoutManagerToRecyclerView()
            mailingListRecyclerViewAdapter = MailingListsRecyclerViewAdapter(
                requireContext(),
                binding.mailingListsRecyclerView,
                mailingListData,
                onMailingListItemClickedListener,
                onLoadMoreListener,
                mailingListsViewModel.sortByType
            )
            binding.mailingListsRecyclerView.adapter = mailingListRecyclerViewAdapter
            setDividerItemDecorations(binding.mailingListsRecyclerView, mailingListRecyclerViewAdapter)
        }
        // Load more right away when the loaded items are too few to scroll
        if (mailingListData.isLoadMoreAvailable && mailingListData.viewItemList.size < 21 && !BaseApplication.isDemoApp) {
            // For example, 15 loaded items with more available triggers a load-more right away. At
            // 21 or more items, the next page loads only when the adapter calls
            // onLoadMoreListener.
            onLoadMoreListener.onLoadMore(mailingListData.viewItemList.size)
        }
    }

    /**
     * Attaches exactly one divider decoration whose callback is the given adapter. The adapter
     * must be a MailingListsRecyclerViewAdapter, or the cast throws.
     */
    private fun setDividerItemDecorations(recyclerView: RecyclerView,
                                          adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        if (dividerItemDecoration == null) {
            dividerItemDecoration = CustomDividerItemDecoration.Builder().apply {
                setDividerHeight(ViewUtils.dpToPx(1f))
                setDividerColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.appDividerColor
                    )
                )
                setPaddingLeft(0f)
                setPaddingRight(0f)
                setCustomDividerCallback(adapter as MailingListsRecyclerViewAdapter)
            }.build()
            recyclerView.addItemDecoration(dividerItemDecoration as CustomDividerItemDecoration)
        } else {
            // Removes the decoration and adds it again after repointing its callback, so the list
            // never holds two copies of it.
            recyclerView.removeItemDecoration(dividerItemDecoration as CustomDividerItemDecoration)
            (dividerItemDecoration as CustomDividerItemDecoration)
                .customDividerCallback = adapter as MailingListsRecyclerViewAdapter

            recyclerView.addItemDecoration((dividerItemDecoration as CustomDividerItemDecoration))
        }
        // Forces the dividers to be laid out again for the current items.
        recyclerView.invalidateItemDecorations()
    }

    /**
     * Errors either take over the whole screen or show as a snackbar over the list, depending on
     * shouldShowInErrorScreen.
     */
    private fun setErrorData(errorData: ViewState.Error) {

        if (errorData.shouldShowInErrorScreen) {
            binding.mailingListsSwipeRefreshLayout.isRefreshing = false
            binding.mailingListsSwipeRefreshLayout.gone()
            // Code 1002 is replaced with the offline string before getString runs, because
            // getString throws Resources.NotFoundException for an id that is not a resource.
            if (errorData.errorMessageId == 1002) {
                errorData.errorMessageId = R.string.widget_label_offlineText
            }
            // The no-lists message gets its own illustration. Every other message shows as plain
            // text.
            if (R.string.no_mailingList_found == errorData.errorMessageId) {
                binding.mailingListsEmptyStateView.setNoData(
                    getString(
                        errorData.errorMessageId
                    ),
                    R.drawable.ic_no_contact_data
                )
            } else {
                binding.mailingListsEmptyStateView.showEmptyView(
                    getString(
                        errorData.errorMessageId
                    )
                )
            }
        } else {
            // The inline path keeps the list visible and only stops the refresh spinner.
            binding.mailingListsSwipeRefreshLayout.isRefreshing = false
            // 1000, 1001 and 1002 are load-more state codes rather than string resources
            if (binding.mailingListsRecyclerView.adapter != null &&
                errorData.errorMessageId == 1001 ||
                binding.mailingListsRecyclerView.adapter != null &&
                errorData.errorMessageId == 1002
            ) {
                (binding.mailingListsRecyclerView.adapter as MailingListsRecyclerViewAdapter).setLoadMore(
                    true
                )
            } else if (binding.mailingListsRecyclerView.adapter != null) {
                (binding.mailingListsRecyclerView.adapter as MailingListsRecyclerViewAdapter).setLoadMore()
            }
            // Codes 1000 and 1001 produce no snackbar. For example, 1002 calls setLoadMore(true),
            // is then replaced by the offline string, and shows that message. The errorData object
            // is changed in place, so it keeps the string id afterwards.
            if (errorData.errorMessageId != 1000 && errorData.errorMessageId != 1001) {
                if (errorData.errorMessageId == 1002) {
                    errorData.errorMessageId = R.string.widget_label_offlineText
                }
                mailingListsInteractionListener.showSnackBarForMailingLists(
                    errorData.errorMessageId
                )
            }
        }
    }

    /**
     * Reports whether the grid layout applies. setLayoutManagerToRecyclerView checks only
     * isLandscape.
     */
    override fun isPreparingForGridLayoutManager(): Boolean =
        (AppUtil.getSmallestScreenWidth() >= 600) && isLandscape()

    /**
     * Shows progress in place of the list.
     */
    override fun showProgressLoadingView() {
        binding.mailingListsEmptyStateView.setProgressVisibility(true)
        binding.mailingListsEmptyStateView.hideEmptyMessageView()
        binding.mailingListsSwipeRefreshLayout.gone()
    }

    /**
     * Stops the refresh spinner, then shows the message on this fragment's own view.
     */
    override fun showErrorSnackBar(resourceId: Int) {
        binding.mailingListsSwipeRefreshLayout.isRefreshing = false
        requireView().showSnackBar(getString(resourceId))
    }

    override fun showErrorToast(message: String) {
        showToast(message)
    }

    /**
     * Replaces the list with a text message and no progress indicator.
     */
    override fun showErrorView(message: String) {
        binding.mailingListsEmptyStateView.showEmptyView(message)
        binding.mailingListsEmptyStateView.setProgressVisibility(false)
        binding.mailingListsSwipeRefreshLayout.gone()
    }

    /**
     * Only NO_DATA changes the screen. Every other type is ignored.
     */
    override fun showEmptyView(emptyViewType: EmptyViewType) {
        when (emptyViewType) {
            EmptyViewType.NO_DATA -> {
                binding.mailingListsEmptyStateView.showEmptyView(getString(R.string.no_mailingList_found))
                binding.mailingListsEmptyStateView.setProgressVisibility(false)
                binding.mailingListsSwipeRefreshLayout.gone()
            }
            else -> {}
        }
    }

    /**
     * Sends the offline message through the host instead of this fragment's view, and clears any
     * active refresh spinner.
     */
    override fun showNoNetworkSnackBar() {
        mailingListsInteractionListener.showSnackBarForMailingLists(R.string.widget_label_offlineText)
        if (binding.mailingListsSwipeRefreshLayout.isRefreshing) {
            binding.mailingListsSwipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onMailingListsLoaded(
        mailingListData: MailingListData,
        isLoadMoreAvailable: Boolean,
        bundle: Bundle
    ) {
    }

    override fun onMailingListDeleted() {
    }

    override fun onNewMailingListCreated(mailingListKey: String) {
    }

    override fun onSubscribersAdded() {
    }

    override fun onSubscribersSynced(count: Int) {
    }

    /**
     * Saves the chosen filter or sort and resets the stored list count. It then refetches from
     * index 0, flagging the request as a new filter change.
     */
    fun onFilterReceived(filterTempPreferences: FilterPreferences) {
        FilterHelperV2.setMailingListFilterPreference(requireContext(),filterTempPreferences)
        updateMailingListsCount()
        getMailingLists(
            range = 100,
            isNewFilterChange = true
        )
    }

    /**
     * Called without an argument, it writes 0 as the stored count. apply() saves it
     * asynchronously.
     */
    private fun updateMailingListsCount(mailingListsCount: Int = 0) {
        val editor = SharedPreferenceManager
            .getSharedPreference(requireContext())
            .edit()
        editor.apply {
            putInt("mailing_lists_count", mailingListsCount)
            apply()
        }
    }

    /**
     * Stops any fling before the base class decides whether it handles back navigation.
     */
    override fun isBackNavigationHandled(): Boolean {
        stopRecyclerViewScroll()
        return super.isBackNavigationHandled()
    }

    override fun onDetach() {
        super.onDetach()
        // After this, EventBus stops delivering the @Subscribe events below.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Newly added contacts change list contents on the server, so this refetches from the network
     * only.
     */
    @Subscribe
    fun onContactsAdded(event: ContactsAddedEvent) {
        getMailingLists(requestType = RequestType.NETWORK_ONLY)
    }

    /**
     * A local update is read back from the database only, with the update-event flag set.
     */
    @Subscribe
    fun onMailingListUpdatedEvent(event: OnMailingListUpdatedEvent) {
        getMailingLists(requestType = RequestType.DATABASE_ONLY, onMailingListUpdatedEvent = true)
    }

    /**
     * A newly added list is fetched from both the database and the network, with the update-event
     * flag set.
     */
    @Subscribe
    fun onAddMailingListUpdatedEvent(event: OnAddMailingListUpdatedEvent) {
        getMailingLists(requestType = RequestType.DATABASE_AND_NETWORK, onMailingListUpdatedEvent = true)
    }
}
