/*
 * Shows a searchable dialog listing CRM sync history entries fetched through a view model. After
 * the view is inflated, onActivityCreated wires the toolbar and search box, reads the ids from the
 * arguments, subscribes to the view model and requests the first 100 rows. Each ViewState the view
 * model emits is mapped onto the list, the empty-state view and the swipe-refresh spinner. The
 * first data creates the adapter and later data is swapped in. Typed text filters that adapter on
 * the client, and load-more requests ask for pages of 20. The host activity must implement
 * HistorySearchInteractionListener, which receives item clicks.
 */
package com.zoho.campaigns.viewpresenter.synccrm.history

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.SearchView
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.databinding.FragmentSyncCrmHistoryListSearchBinding
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryList
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.importandcontacts.importhistory.ImportHistoryListData
import org.json.JSONObject

class SyncCrmHistorySearchFragment : BaseDialogFragment() {

    lateinit var inflater: LayoutInflater

    /**
     * Only initToolbar reads this, so the search box always opens with this initial text, which is
     * empty.
     */
    private var searchQuery: String = ""
    /**
     * Filled from the arguments in initViews and sent as "isczuid" and "crmgnum" in every request,
     * so initViews must run before the first getSynCRMHistory call.
     */
    private var zuId: String = ""
    private var crmOrgId: String = ""

    /**
     * Set in onCreateView; the binding accessor's !! throws a NullPointerException if it is read
     * before that.
     */
    private var _binding: FragmentSyncCrmHistoryListSearchBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onAttach and cleared in onDetach; the item-click listener dereferences it with
     * !!.
     */
    private var listener: HistorySearchInteractionListener? = null
    private lateinit var viewModel: SyncCrmHistoryListViewModel
    private lateinit var liftingScrollListener: LiftingScrollListener


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.inflater = inflater
        _binding = FragmentSyncCrmHistoryListSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: views must read the arguments and initViewModel must assign the lateinit
     * viewModel before getSynCRMHistory builds and sends the request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
        initViews()
        initViewModel()
        getSynCRMHistory()
        binding.syncHistorySearchEmptyStateView.setProgressVisibility(true)
    }


    override fun setInsets() {
        super.setInsets()
        // The app bar takes the top system inset and the list takes the bottom inset, so the first
        // and last rows clear the system bars.
        binding.root.doOnApplyWindowInsets {_, insets, _ ->
            binding.syncListSearchAppBarLayout.updatePadding(top = insets.systemWindowInsetTop)
            binding.syncHistorySearchRecyclerView.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
    }

    private fun initViewModel() {
        viewModel = Injection.provideSyncCrmHistoryViewModel(this)
        // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed,
        // so the observer only touches binding while a view exists.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner, syncHistoryListObserver)
    }

    private val syncHistoryListObserver = Observer<ViewState> { viewState ->
        if (viewState != null) {

            // Every state first resets to a baseline: list hidden, empty view shown with no
            // message or spinner, and refresh stopped. Each branch below then switches on only
            // what it needs. Loading, for example, just re-enables the spinner.
            with (binding){

                syncHistorySearchRecyclerView.gone()
                syncHistorySearchEmptyStateView.visible()
                syncHistorySearchEmptyStateView.hideEmptyMessageView()
                syncHistorySearchEmptyStateView.setProgressVisibility(false)
                syncHistorySearchSwipeRefreshLayout.visible()
                syncHistorySearchSwipeRefreshLayout.isRefreshing = false
            }

            when (viewState) {

                is ViewState.Loading -> {
                    binding.syncHistorySearchEmptyStateView.setProgressVisibility(true)
                }

                is SyncCrmHistoryListViewModel.SyncCrmHistoryListViewState -> {
                    // Despite the local name, this is the ImportHistoryListData carried by the
                    // sync history state.
                    val bulkImportHistoryListData = viewState.syncHistoryList
                    onDataAvailable(bulkImportHistoryListData)
                }

                is ViewState.Error -> {
                    binding.syncHistorySearchSwipeRefreshLayout.isRefreshing = false
                    // Full-screen errors go to the empty view. Otherwise, if a list already exists
                    // (for example, a failed load-more), paging is disabled and the list the
                    // baseline hid is shown again. With no list yet, only a snackbar appears over
                    // the blank empty view.
                    if (viewState.shouldShowInErrorScreen) {
                        binding.syncHistorySearchEmptyStateView.showEmptyView(getString(viewState.errorMessageId))
                    } else {
                        if (binding.syncHistorySearchRecyclerView.adapter != null) {
                            (binding.syncHistorySearchRecyclerView.adapter as SyncListHistoryRecyclerViewAdapter).disableLoadMore()
                            binding.syncHistorySearchRecyclerView.visible()
                            binding.syncHistorySearchEmptyStateView.gone()
                        } else {
                            requireView().showSnackBar(getString(viewState.errorMessageId))
                        }
                    }
                }
                else -> {}
            }
        }
    }


    /**
     * Defaults fetch the first 100 rows from index 0, as used for the initial load and both
     * refresh paths. Load-more passes its own index and a limit of 20. The request is sent as a
     * JSON string together with the current grid decision.
     */
    private fun getSynCRMHistory(fromIndex:Int = 0,
                                 range: Int = 100) {

        val syncCrmHistoryInput = JSONObject()
        with(syncCrmHistoryInput) {
            put("operation","get")
            put("isczuid", zuId)
            put("crmgnum", crmOrgId)
            put("service", "Zoho CRM")
            put("type", "own")
            put("from_index", fromIndex)
            put("limit", range)
        }
        viewModel.getSyncHistoryList(syncCrmHistoryInput.toString(), shouldUseGridLayout())
    }

    /**
     * The grid layout is used only when all three hold: the device is a tablet, the smallest
     * screen width is at least 600 and the orientation is landscape.
     */
    private fun shouldUseGridLayout(): Boolean {
        return (this.isTablet() && AppUtil.getSmallestScreenWidth() >= 600 && AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun initViews() {
        binding.syncHistorySearchEmptyStateView.setProgressVisibility(true)
        // requireArguments throws if no bundle was set. A missing key gives a null that toString
        // turns into the text "null".
        zuId = requireArguments().getString("zu_id").toString()
        crmOrgId = requireArguments().getString("org_id").toString()

        // The lifting listener receives the app bar and reacts to the recycler's scrolling.
        liftingScrollListener = LiftingScrollListener(binding.syncListSearchAppBarLayout)
        binding.syncHistorySearchRecyclerView.addOnScrollListener(liftingScrollListener)
        binding.syncHistorySearchSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.parseColor("#138c56"), Color.BLUE, Color.parseColor("#FABD27"))
        // Pull-to-refresh while offline stops the spinner at once and shows a snackbar. Online, it
        // reloads from index 0, and onDataAvailable swaps the result into the existing adapter.
        binding.syncHistorySearchSwipeRefreshLayout.setOnRefreshListener {
            if (!hasActiveNetwork()) {
                binding.syncHistorySearchSwipeRefreshLayout.isRefreshing = false
                showNoNetworkSnackBar()
                return@setOnRefreshListener
            }
            getSynCRMHistory()
        }

        // The empty view's retry shows the offline text in place when there is no network.
        // Otherwise it clears the message, shows the spinner and reloads.
        binding.syncHistorySearchEmptyStateView.setOnRefreshClickListener {
            if (!hasActiveNetwork()) {
                binding.syncHistorySearchEmptyStateView.showEmptyView(getString(R.string.widget_label_offlineText))
            } else {
                binding.syncHistorySearchEmptyStateView.hideEmptyMessageView()
                binding.syncHistorySearchEmptyStateView.setProgressVisibility(true)
                getSynCRMHistory()
            }
        }
    }

    private fun initToolbar() {
        binding.syncHistoryListSearchToolbar.setNavigationOnClickListener {
            ViewUtils.hideKeyboard(activity)
            navigateBack()
        }
        binding.searchView.setOnQueryTextListener(searchOnQueryTextListener)
        // The search view is expanded so it opens ready for typing. Any change callback that
        // setQuery triggers here finds no adapter yet, so nothing is filtered until
        // onDataAvailable.
        binding.searchView.onActionViewExpanded()
        binding.searchView.setQuery(searchQuery,true)
    }

    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener{

        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false leaves submit handling to the SearchView. Filtering already happens
            // on every text change.
            return false
        }

        // Filters the adapter in place as the user types. Before the first data arrives there is
        // nothing to filter, and onDataAvailable applies the query later.
        override fun onQueryTextChange(newText: String?): Boolean {
            if (binding.syncHistorySearchRecyclerView.adapter != null) {
                (binding.syncHistorySearchRecyclerView.adapter as SyncListHistoryRecyclerViewAdapter).filter.filter(newText)
            }
            return true
        }

    }

    /**
     * The first data sets the layout manager, then attaches an adapter built with the click,
     * load-more and search-result listeners, plus a rise-up layout animation. Later data, from
     * refresh or load-more, is passed to swapItems on the same adapter.
     */
    private fun onDataAvailable(bulkImportHistoryListData: ImportHistoryListData) {
        binding.syncHistorySearchRecyclerView.visible()
        binding.syncHistorySearchEmptyStateView.gone()
        if (binding.syncHistorySearchRecyclerView.adapter == null) {
            setLayoutManager()
            binding.syncHistorySearchRecyclerView.adapter = SyncListHistoryRecyclerViewAdapter(
                requireContext(),
                binding.syncHistorySearchRecyclerView,
                bulkImportHistoryListData,
                onSyncCRMHistoryItemClickedListener,
                onLoadMoreListener,
                onSearchResultListener
            )
            val animationController =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_rise_up)
            binding.syncHistorySearchRecyclerView.layoutAnimation = animationController
        } else {
            (binding.syncHistorySearchRecyclerView.adapter as SyncListHistoryRecyclerViewAdapter).swapItems(
                bulkImportHistoryListData
            )
        }
        // The current query is re-applied so that newly loaded or refreshed rows respect the
        // filter already typed.
        if (binding.searchView.query.isNotEmpty()) {
            (binding.syncHistorySearchRecyclerView.adapter as SyncListHistoryRecyclerViewAdapter).filter.filter(binding.searchView.query)
        }
    }

    private fun setLayoutManager() {
        if(shouldUseGridLayout()) {
            // Two columns. The span lookup reads the adapter when it is called, which works
            // because the adapter is attached right after this layout manager.
            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View types 1000 and 1003 span the full row
                    return when (binding.syncHistorySearchRecyclerView.adapter!!.getItemViewType(position)) {
                        1000,
                        1003 -> 2
                        else -> 1
                    }
                }
            }
            binding.syncHistorySearchRecyclerView.layoutManager = gridLayoutManager
        } else {
            binding.syncHistorySearchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
    }


    /**
     * The host activity must implement this; onAttach throws if it does not.
     */
    interface HistorySearchInteractionListener : FragmentInteractionListener {
        fun onClickedSyncCRMHistoryItem(syncCRMHistory: SyncHistoryList)
    }

    /**
     * The adapter's filter calls back here after each filter pass, depending on whether any rows
     * matched.
     */
    private val onSearchResultListener = object : SearchResultsListener {
        override fun onSearchResultFounded() {
            binding.syncHistorySearchEmptyStateView.gone()
            binding.syncHistorySearchRecyclerView.visible()
        }

        override fun onEmptySearchResultFounded() {
            binding.syncHistorySearchRecyclerView.visible()
            binding.syncHistorySearchEmptyStateView.showEmptyView(getString(R.string.sync_history_found))
            binding.syncHistorySearchRecyclerView.gone()
        }
    }

    private val onLoadMoreListener = object : OnLoadMoreListener {
        // The request starts one past the reported index. For example, a reported fromIndex of 100
        // requests rows from 101 with a limit of 20. When offline, only a snackbar is shown and no
        // request is made.
        override fun onLoadMore(fromIndex: Int) {
            if(AppUtil.isNetworkAvailable()) {
                getSynCRMHistory(fromIndex = fromIndex + 1,
                    range = 20)
            } else {
                view!!.showSnackBar(getString(R.string.widget_label_offlineText))
            }
        }
    }

    private val onSyncCRMHistoryItemClickedListener = object : SyncListHistoryRecyclerViewAdapter.OnSyncHistoryListClickedListener {
        // Focus is cleared and the keyboard hidden before the item is handed to the host activity.
        override fun onSyncHistoryListItemClicked(syncHistoryList: SyncHistoryList) {
            binding.searchView.clearFocus()
            ViewUtils.hideKeyboard(activity)
            listener!!.onClickedSyncCRMHistoryItem(syncHistoryList)
        }

    }

    /**
     * Fails fast at attach time, so later clicks can rely on listener being set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HistorySearchInteractionListener)
            listener = context
        else
            throw RuntimeException("$context must implement HistorySearchInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        if (binding.searchView != null)
            binding.searchView.clearFocus()
        // Dropping the reference means the fragment no longer holds the detached activity.
        listener = null
    }


    companion object {

        const val TAG = "SYNC_CRM_HISTORY_SEARCH_FRAGMENT"

        /**
         * The bundle keys must match the ones initViews reads, "zu_id" and "org_id".
         */
        fun getInstance(zuId: String, orgId: String): SyncCrmHistorySearchFragment {
            val fragment = SyncCrmHistorySearchFragment()
            val bundle = Bundle()
            bundle.putString("zu_id", zuId)
            bundle.putString("org_id", orgId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
