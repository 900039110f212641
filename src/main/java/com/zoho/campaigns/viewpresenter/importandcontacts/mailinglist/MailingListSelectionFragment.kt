/*
 * Shows a paged, alphabetically sorted list of mailing lists from which the user picks several for
 * a bulk import, with lists that were preselected pinned at the top. The live selection is held in
 * the view model's selectedMailingListData. The adapter replaces it on every toggle, the
 * activity-scoped shared view model replaces it when search returns, and the done menu hands it to
 * the host activity's listener. The view model is created in onCreate and the binding in
 * onCreateView, while onActivityCreated wires the observers and starts the first load. Later pages
 * come through the load-more listener, and an EventBus event received between onCreate and
 * onDetach triggers a sync.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentMailingListSelectionBinding
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isLargeLayout
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.showSnackBarOnAnchorView
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.mailinglist.events.OnAddMailingListUpdatedEvent
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListData
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListViewItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A simple [Fragment] subclass.
 * Use the [MailingListSelectionFragment.getInstance] factory method to
 * create an instance of this fragment.
 *
 */
class MailingListSelectionFragment : TabletDialogFragment() {

    private var _binding: FragmentMailingListSelectionBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onCreate only when not yet initialized, so an instance that already holds a view
     * model keeps it.
     */
    private lateinit var mailingListSelectionViewModel: MailingListSelectionViewModel
    /**
     * Scoped to the host activity, so another screen in the same activity, such as search, can
     * post a selection map back through mailingListLiveData.
     */
    private val mailingListSelectionSharedViewModel: ListSelectionSharedViewModel by activityViewModels()

    /**
     * Set in onAttach and cleared in onDetach; every call goes through ?., so nothing is sent
     * while detached.
     */
    private var mailingListSelectionInteractionListener: MailingListSelectionInteractionListener? = null
    /**
     * Copy of the preselected lists taken from the arguments. Adapter taps update the view model's
     * map, not this one, so the pinned-on-top ordering in onDataAvailable reflects only the
     * initial selection.
     */
    private lateinit var selectedMailingListData: MutableMap<String, MailingList>
    private var isLoadMore = false

    /**
     * The adapter calls this for the next page, which is fetched from the network only. For
     * example, fromIndex 20 is sent with range RANGE (20) in the request bundle.
     */
    private val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(fromIndex: Int) {
            isLoadMore = true
            getMailingList(fromIndex, RequestType.NETWORK_ONLY, RANGE)
        }
    }

    /**
     * Maps view states onto the list and the empty-state view; any state not matched here is
     * ignored.
     */
    private val viewStateObserver = Observer<ViewState> { viewState ->
        when (viewState) {
            ViewState.Loading -> binding.mailingListEmptyStateView.setProgressVisibility(showProgress = true)
            is MailingListSelectionViewModel.MailingListSelectionViewStateData -> {
                DebugUtil.logD("TESTING_IMPORT")
                binding.mailingListRecyclerView.visible()
                binding.mailingListEmptyStateView.setProgressVisibility(showProgress = false)
                onDataAvailable(viewState.mailingLists)
            }
            is ViewState.Error -> {
                binding.mailingListEmptyStateView.setProgressVisibility(showProgress = false)
                // Errors marked for the error screen hide the list and show the message. Other
                // errors go to the adapter's loadMore() once an adapter exists, and appear as a
                // snackbar before the first page has loaded.
                if (viewState.shouldShowInErrorScreen) {
                    binding.mailingListRecyclerView.gone()
                    binding.mailingListEmptyStateView.showEmptyView(getString(viewState.errorMessageId))
                } else {
                    when {
                        binding.mailingListRecyclerView.adapter != null -> {
                            (binding.mailingListRecyclerView.adapter as MailingListSelectionRecyclerViewAdapter).loadMore()
                        }
                        else -> {
                            requireView().showSnackBar(getString(viewState.errorMessageId))
                        }
                    }
                }
            }
            else -> {}
        }

    }

    /**
     * The adapter passes the whole current selection map, which replaces the view model value
     * outright so the search and done actions read the latest selection.
     */
    private val mailingListCallBack = object : MailingListRecyclerViewAdapterCallback {
        override fun onMailingListItemSelectedBulkImport(mailingList: MailingList, mailingListKeys: Map<String, MailingList>) {
            mailingListSelectionViewModel.selectedMailingListData.value = mailingListKeys
        }
    }

    /**
     * The defaults request the first page from database and network with RANGE items. The filter
     * is always alphabetical order with a null second argument.
     */
    private fun getMailingList(fromIndex: Int = 0, requestType: RequestType = RequestType.DATABASE_AND_NETWORK, range: Int = RANGE) {
        mailingListSelectionViewModel.getMailingList(Bundle().apply {
            putInt(EXTRAS_FROM_INDEX, fromIndex)
            putInt(EXTRAS_RANGE, range)
            putString("requestType", requestType.name)
            putParcelable("filter_option", FilterOptions(SortByType.ALPHABETICAL_ORDER,null))
        })
    }

    /**
     * Reads the last sync time (0 when never stored) and the loaded-everything flag from shared
     * preferences and asks the view model to sync with DATABASE_AND_NETWORK.
     */
    fun syncMailingLists(){
        val lastSyncedTime = SharedPreferenceManager.getSharedPreference(requireContext()).getLong("mailing_list_last_synced_time", 0L)
        val areEverythingLoaded: Boolean = SharedPreferenceManager.getSharedPreference(requireContext()).getBoolean("is_every_lists_loaded")
        mailingListSelectionViewModel.syncMailingLists(Bundle().apply {
            putString("requestType", RequestType.DATABASE_AND_NETWORK.name)
            putLong("mailing_list_last_synced_time", lastSyncedTime)
            putBoolean("is_everything_loaded", areEverythingLoaded)
            putParcelable("filter_option", FilterOptions(SortByType.ALPHABETICAL_ORDER, null))
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDetach, so events reach this fragment only while it is
        // attached.
        EventBus.getDefault().register(this)
        if (!::mailingListSelectionViewModel.isInitialized) {
            mailingListSelectionViewModel = Injection.provideMailingListViewModelBulkImport(this)
        }
    }

    /**
     * Inflates without attaching to the container and keeps the binding for every later view
     * access.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View =
            FragmentMailingListSelectionBinding.inflate(inflater, container,false).also {
                _binding = it
            }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lifts the app bar as the list scrolls.
        binding.mailingListRecyclerView.addOnScrollListener(LiftingScrollListener(binding.mailingListAppBarLayout as AppBarLayout, true))
    }

    /**
     * Applies system bar insets. The top inset becomes the app bar's top padding, and the bottom
     * inset plus 88dp becomes the list's bottom padding so the last row can scroll clear of the
     * add button. The button's bottom margin is 16dp plus the bottom inset.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { systemBarInsets ->
            with(binding.mailingListAppBarLayout) {
                setPadding(
                        paddingLeft,
                        systemBarInsets.systemWindowInsetTop,
                        paddingRight,
                        paddingBottom
                )
            }
            with(binding.mailingListRecyclerView) {
                val dp88 = requireContext().resources.getDimension(R.dimen.dp88).toInt()
                setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        systemBarInsets.systemWindowInsetBottom + dp88
                )
            }
            with((binding.addMailingList.layoutParams as CoordinatorLayout.LayoutParams)) {
                val dp16 = requireContext().resources.getDimension(R.dimen.dp16).toInt()
                bottomMargin = dp16 + systemBarInsets.systemWindowInsetBottom
                binding.addMailingList.layoutParams = this
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Large layouts get 12dp horizontal list padding; top and bottom padding are left as they
        // are.
        if (requireActivity().isLargeLayout()) {
            binding.mailingListRecyclerView.setPadding(
                    ViewUtils.dpToPx(12),
                    binding.mailingListRecyclerView.paddingTop,
                    ViewUtils.dpToPx(12),
                    binding.mailingListRecyclerView.paddingBottom
            )
        }
        binding.mailingListEmptyStateView.setProgressVisibility(showProgress = false)
        // The recycler and the toolbar are set up before the observers are attached, because view
        // states touch both.
        initRecyclerView()
        initToolbar()
        // Must be filled before the view state observer is attached, since onDataAvailable reads
        // it.
        selectedMailingListData = HashMap()
        // The argument may hold a map. getInstance also accepts null, in which case nothing is
        // preselected.
        val mailingListData = requireArguments().getSerializable(MAILING_LIST_KEY) as HashMap<String, MailingList>?
        if (mailingListData != null) selectedMailingListData.putAll(mailingListData)
        // The view model is seeded from the arguments only on first creation, so a restored
        // selection already held by the view model is not overwritten. A new HashMap keeps the
        // view model's map separate from the local copy.
        if (savedInstanceState == null) {
            mailingListSelectionViewModel.selectedMailingListData.value = HashMap(selectedMailingListData)
        }

        mailingListSelectionViewModel.getViewStateLiveData().observe(viewLifecycleOwner, viewStateObserver)
        // A selection returned from search replaces the current one.
        mailingListSelectionSharedViewModel.mailingListLiveData.observe(viewLifecycleOwner, { selectFilterData ->
            onSearchFilterSelectionData(selectFilterData)
        })
        // The first load uses the defaults: index 0, database and network, RANGE items.
        getMailingList()
    }

    private fun initToolbar() {

        binding.mailingListToolbar.title = getString(R.string.choose_lists)
        binding.mailingListToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.mailingListToolbar.setNavigationOnClickListener {
            mailingListSelectionInteractionListener?.onNavigationIconClicked()
        }
        // Retry does nothing while offline.
        binding.mailingListEmptyStateView.setOnRefreshClickListener {
            if (hasActiveNetwork()) {
                getMailingList()
            }
        }

        binding.mailingListToolbar.inflateMenu(R.menu.menu_bulk_import_mailing_list)
        val doneMenuItem = binding.mailingListToolbar.menu.findItem(R.id.done)
        binding.mailingListToolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.search -> {
                    // Opens search with the current selection. The !! relies on onActivityCreated
                    // having set the value.
                    mailingListSelectionInteractionListener?.onMailingListSearchClickedForBulkImport(mailingListSelectionViewModel.selectedMailingListData.value!! as HashMap<String, MailingList>)
                }
                R.id.done -> {
                    // Hands the selection to the host, then triggers the same navigation callback
                    // as the back arrow to leave the screen.
                    mailingListSelectionInteractionListener?.onMailingListItemSelectedForBulkImport(mailingListSelectionViewModel.selectedMailingListData.value!! as HashMap<String, MailingList>)
                    mailingListSelectionInteractionListener?.onNavigationIconClicked()
                }
            }
            // Every menu click is reported as handled.
            return@setOnMenuItemClickListener true
        }
        // Colours the whole done title with the primary colour.
        val spanString = SpannableString(doneMenuItem.title)
        spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)), 0, spanString.length, 0)
        doneMenuItem.title = spanString

        binding.addMailingList.setOnClickListener {
            // Adding a list requires a network. The analytics event is logged before the host is
            // asked to open creation; offline, a snackbar is anchored above the button instead.
            if (hasActiveNetwork()) {
                AppticsEvents.addEvent(ZAEvents.MailingLists.AddLists)
                mailingListSelectionInteractionListener?.onCreateMailingListForBulkImport()
            } else {
                requireView().showSnackBarOnAnchorView(getString(R.string.widget_label_offlineText), anchorView = binding.addMailingList)
            }
        }

        // The extended button shrinks while scrolling down and extends while scrolling up; equal
        // positions leave it unchanged.
        binding.mailingListRecyclerView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY: Int ->
            if (scrollY > oldScrollY) {
                binding.addMailingList.shrink()
            }

            if (scrollY < oldScrollY) {
                binding.addMailingList.extend()
            }
        }
    }

    private fun initRecyclerView() {
        binding.mailingListRecyclerView.isNestedScrollingEnabled = false
        // The list stays hidden until onDataAvailable or a data view state makes it visible.
        binding.mailingListRecyclerView.gone()
        binding.mailingListRecyclerView.layoutManager = LinearLayoutManager(context)

    }

    /**
     * Builds the display order in three parts: the preselected lists first, sorted by locale and
     * then ordered letters before numbers; then the fetched lists, skipping keys already shown;
     * then one load-more item. For example, preselected {b: Beta} and a page [Alpha a, Beta b,
     * Gamma g] give Beta, Alpha, Gamma, load-more.
     */
    private fun onDataAvailable(mailingList: MailingListData) {
        val selectedValues: ArrayList<MailingList> = ArrayList()
        for ((_, value) in selectedMailingListData) {
            selectedValues.add(value)
        }
        MailingListHelper.sortListWithLocale(selectedValues)
        MailingListHelper.orderAlphabeticNextNumeric(selectedValues)
        var loadMore = LoadMoreViewItem()

        // Any view item that is not a MailingListViewItem is cast to LoadMoreViewItem, and the
        // last one seen is kept. A page without one still gets the fresh LoadMoreViewItem created
        // above.
        for (viewItem in mailingList.viewItemList) {
            if (viewItem is MailingListViewItem) {
                val mailingListItem = viewItem.mailingList
                //To make selected item to go above the unselected items
                if (selectedMailingListData.isNotEmpty()) {
                    if (!selectedMailingListData.containsKey(mailingListItem.key)) {
                        selectedValues.add(mailingListItem)
                    }
                } else {
                    selectedValues.add(mailingListItem)
                }
            } else {
                loadMore = viewItem as LoadMoreViewItem
            }
        }

        val newList = MailingListData(mutableListOf<BaseViewItem>().apply {
            for (mailingListItem in selectedValues) {
                add(MailingListViewItem(mailingListItem))
            }
            add(loadMore)
        }, mailingList.isLoadMoreAvailable, mailingList.from)

        DebugUtil.logD(newList.viewItemList.toString())
        binding.mailingListRecyclerView.visible()
        binding.mailingListRecyclerView.isNestedScrollingEnabled = false
        binding.mailingListEmptyStateView.gone()
        binding.mailingListEmptyStateView.setProgressVisibility(showProgress = false)
        binding.mailingListEmptyStateView.hideEmptyMessageView()

        // An existing adapter gets the new items and the current selection through swapItems. The
        // first response creates the adapter with a mutable copy of the selection, the callback
        // and the load-more listener.
        if (binding.mailingListRecyclerView.adapter != null) {
            (binding.mailingListRecyclerView.adapter as MailingListSelectionRecyclerViewAdapter).swapItems(newList, mailingListSelectionViewModel.selectedMailingListData.value!!)
        } else {
            binding.mailingListRecyclerView.adapter = MailingListSelectionRecyclerViewAdapter(
                    requireContext(),
                    mailingListSelectionViewModel.selectedMailingListData.value?.toMutableMap(),
                    newList,
                    mailingListCallBack,
                    onLoadMoreListener,
                    binding.mailingListRecyclerView
            )
        }
    }

    /**
     * Stores the returned selection and, once an adapter exists, pushes a mutable copy to it.
     * Before that, the adapter reads the stored value when it is created.
     */
    fun onSearchFilterSelectionData(selectedMailingListDataTemp: Map<String, MailingList>) {
        mailingListSelectionViewModel.selectedMailingListData.value = selectedMailingListDataTemp
        if (binding.mailingListRecyclerView.adapter != null) {
            (binding.mailingListRecyclerView.adapter as MailingListSelectionRecyclerViewAdapter).swapItems(mailingListSelectionViewModel.selectedMailingListData.value?.toMutableMap())
        }
    }

    /**
     * The host context must implement MailingListSelectionInteractionListener; any other host
     * fails here with RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MailingListSelectionInteractionListener) {
            mailingListSelectionInteractionListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement mailingListSelectionInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mailingListSelectionInteractionListener = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onAddMailingListUpdatedEvent(event: OnAddMailingListUpdatedEvent) {
        syncMailingLists()
    }

    /**
     * Implemented by the host activity to receive the selection, open search with it, or start
     * creating a new list.
     */
    interface MailingListSelectionInteractionListener : FragmentInteractionListener {
        fun onMailingListItemSelectedForBulkImport(mailingList: HashMap<String, MailingList>)
        fun onMailingListSearchClickedForBulkImport(selectedMailingListData: HashMap<String, MailingList>)
        fun onCreateMailingListForBulkImport()
    }

    /**
     * Implemented inside this fragment and given to the adapter, which reports each toggle with
     * the full selection map.
     */
    interface MailingListRecyclerViewAdapterCallback {
        fun onMailingListItemSelectedBulkImport(mailingList: MailingList, mailingListKeys: Map<String, MailingList>)
    }

    companion object {
        /**
         * Argument key for the preselected map written by getInstance and read in
         * onActivityCreated.
         */
        const val MAILING_LIST_KEY = "mailing_list_key"
        const val EXTRAS_FROM_INDEX = "from_index"
        const val EXTRAS_RANGE = "range"
        /**
         * Page size sent with every mailing list request.
         */
        const val RANGE = 20
        const val TAG = "mailing_list_selection_fragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param selectedMailingList MailingList to be selected by default.
         * @return A new instance of fragment MailingListSelectionFragment.
         */
        fun getInstance(selectedMailingList: HashMap<String, MailingList>? = null): MailingListSelectionFragment {
            // The map, or null, is stored as a Serializable argument; null means nothing is
            // preselected.
            val fragment = MailingListSelectionFragment()
            val args = Bundle()
            args.putSerializable(MAILING_LIST_KEY, selectedMailingList)
            fragment.arguments = args
            return fragment
        }
    }
}
