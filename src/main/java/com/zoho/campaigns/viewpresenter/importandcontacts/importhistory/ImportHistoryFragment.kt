/*
 * Shows the bulk import history as a refreshable, paged list and passes item selections to the
 * hosting activity, which must implement ImportHistoryInteractionListener. getBulkImportHistory
 * builds a JSON request and asks the view model to load a page. The view model publishes ViewState
 * objects, and bulkImportHistoryListObserver turns them into a loading, error or data display.
 * onDataAvailable either replaces the list kept in the view model or appends a new page to it,
 * then creates or refreshes the adapter. The view model's isConfigChanged flag is set in
 * onSaveInstanceState and cleared in onResume, so a redelivered state is not merged a second time.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.importhistory

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.databinding.FragmentImportHistoryListBinding
import com.zoho.campaigns.domain.importandcontacts.model.ImportHistoryList
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.GroupingViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.ViewState
import org.json.JSONObject

class ImportHistoryFragment : BaseFragment() {
    companion object {
        const val TAG = "IMPORT_HISTORY_FRAGMENT"
        /**
         * All three values are stored as string arguments. When importId is non-empty,
         * onActivityCreated forwards all three values to the listener straight away, while the
         * list still loads.
         */
        fun newInstance(importId: String, fileName : String = "", fileRowsCount : String = "") : ImportHistoryFragment {
            return ImportHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("importId", importId)
                    putString("fileName", fileName)
                    putString("file_rows", fileRowsCount)
                }
            }
        }
    }

    /**
     * Set in onCreateView; any use before that throws.
     */
    private lateinit var binding: FragmentImportHistoryListBinding
    /**
     * Set in onAttach and cleared in onDetach, so the !! uses below throw if they run while the
     * fragment is detached.
     */
    private var listener: ImportHistoryInteractionListener? = null
    /**
     * Holds the merged list, the paging index and the isConfigChanged flag that this fragment
     * reads and writes.
     */
    private lateinit var viewModel: ImportHistoryViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImportHistoryListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Toolbar and views are set up before the observer is registered, so the first delivered state
     * finds its listeners already wired.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
        initViews()
        viewModel = Injection.provideBulkImportHistoryViewModel(this)
        viewModel.getViewStateLiveData().observe(viewLifecycleOwner, bulkImportHistoryListObserver)

        // Only a fresh creation starts a load. After recreation, the LiveData redelivers its
        // latest state to the new observer instead.
        if (savedInstanceState == null) {
            getBulkImportHistory()
        }

        // The observer turns this progress off again when it receives a state.
        binding.importHistoryEmptyStateView.setProgressVisibility(true)

        if(arguments != null) {
            val importId = requireArguments().run { "${getString("importId")}" }
            // A non-empty importId means one import should be opened through the listener at once.
            if(importId.isNotNullOrEmpty()) {
                val fileName = requireArguments().run { "${getString("fileName")}" }
                val fileRowsCount = requireArguments().run { "${getString("file_rows")}" }

                listener!!.onClickedImportHistoryItem(
                    importId = importId,
                    fileName = fileName,
                    fileRowsCount = fileRowsCount
                )
            }
        }
    }

    /**
     * The top inset becomes the coordinator's top padding and the height of topHackLayout. The
     * bottom inset pads the list so its last rows can scroll clear of the system bar. All other
     * paddings are kept as they are.
     */
    override fun setInsets() {
        super.setInsets()
        binding.importHistoryListCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.importHistoryListCoordinatorLayout
                .setPadding(binding.importHistoryListCoordinatorLayout.paddingLeft, windowInsets.systemWindowInsetTop, binding.importHistoryListCoordinatorLayout.paddingRight, binding.importHistoryListCoordinatorLayout.paddingBottom)
            binding.topHackLayout.layoutParams = binding.topHackLayout.layoutParams.apply {
                height = windowInsets.systemWindowInsetTop
            }
            binding.importHistoryRecyclerView.setPadding(binding.importHistoryRecyclerView.paddingLeft, binding.importHistoryRecyclerView.paddingTop, binding.importHistoryRecyclerView.paddingRight, windowInsets.systemWindowInsetBottom)
        }
    }

    /**
     * With the defaults, the first 100 records are requested from index 0. Load-more passes the
     * view model's index with a limit of 60, for example from_index 100, limit 60.
     */
    private fun getBulkImportHistory(fromIndex: Int = 0, range: Int = 100) {

        val bulkImportHistoryItemJSONObjectMap = JSONObject().apply {
            put("from_index", fromIndex)
            put("limit", range)
            put("filter_by", "all")
            put(
                "userzuids",
                SharedPreferenceManager.getSharedPreference(requireContext()).getString("zuid")
            )
        }

        // The grid flag and fromIndex go to the view model together with the serialized request.
        viewModel.getBulkImportHistory(
            bulkImportHistoryItemJSONObjectMap.toString(),
            shouldUseGridLayout(),
            fromIndex
        )
    }

    /**
     * A grid is used only on a tablet whose smallest width is at least 600 and only in landscape.
     * The same tablet in portrait gets a single column.
     */
    private fun shouldUseGridLayout(): Boolean {
        return isTablet() && AppUtil.getSmallestScreenWidth() >= 600
                && AppUtil.getDeviceOrientation(requireContext()) == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun initViews() {
        binding.importHistorySwipeRefreshLayout.setColorSchemeColors(
            Color.RED,
            Color.parseColor("#138c56"),
            Color.BLUE,
            Color.parseColor("#FABD27")
        )
        // Offline, the spinner is stopped at once and a snackbar is shown. Otherwise the list
        // reloads from index 0, and because isRefreshing stays true until the observer finishes,
        // onDataAvailable replaces the list instead of appending to it.
        binding.importHistorySwipeRefreshLayout.setOnRefreshListener {
            if (hasActiveNetwork().not()) {
                binding.importHistorySwipeRefreshLayout.isRefreshing = false
                showNoNetworkSnackBar()
            } else {
                getBulkImportHistory()
            }
        }
        // The retry button on the empty view hides any message and shows progress before
        // reloading. Offline, it shows the offline text instead.
        binding.importHistoryEmptyStateView.setOnRefreshClickListener {
            if(hasActiveNetwork()){
                binding.importHistoryEmptyStateView.run {
                    hideEmptyMessageView()
                    setProgressVisibility(true)
                }
                getBulkImportHistory()
            } else {
                binding.importHistoryEmptyStateView.showEmptyView(getString(R.string.widget_label_offlineText))
            }
        }
    }

    private fun initToolbar() {
        binding.importHistoryToolbar.apply {
            inflateMenu(R.menu.menu_mailing_list)
            // Only the search item triggers an action, but every item click is reported as
            // handled.
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.search) listener?.onSearchImportHistory()
                true
            }
            setNavigationOnClickListener {
                ViewUtils.hideKeyboard(activity)
                listener?.onNavigationIconClicked()
            }
        }
    }

    /**
     * click event for import history item
     * passes the selected import to the listener
     */
    private val onBulkImportHistoryItemClickedListener: ImportHistoryRecyclerViewAdapter.OnBulkImportHistoryListClickedListener =
        object : ImportHistoryRecyclerViewAdapter.OnBulkImportHistoryListClickedListener {
            override fun onBulkImportHistoryListItemClicked(importHistory: ImportHistoryList) {
                // The keyboard is hidden before control passes to the host activity.
                ViewUtils.hideKeyboard(activity)
                listener!!.onClickedImportHistoryItem(
                    importId = importHistory.importId,
                    fileName = importHistory.fileName,
                    fileRowsCount = importHistory.fileRowsCount
                )
            }
        }

    /**
     * Call getBulkImportHistory when the list asks for more items
     */
    private val onLoadMoreListener = object : OnLoadMoreListener {
        // The next page starts at viewModel.fromIndex with a limit of 60. When offline, only a
        // snackbar is shown and nothing is requested.
        override fun onLoadMore(fromIndex: Int) {
            if (AppUtil.isNetworkAvailable()) {
                getBulkImportHistory(viewModel.fromIndex, 60)
            } else {
                requireView().showSnackBar(getString(R.string.widget_label_offlineText))
            }
        }
    }

    /**
     * Handles three cases: a redelivered state after a configuration change, a first load or
     * refresh that replaces the list, and a further page that is appended.
     */
    private fun onDataAvailable(bulkImportHistoryListData: ImportHistoryListData) {
        // After recreation the list already sits in the view model, so no merge is done and the
        // list is only rebound.
        if(viewModel.isConfigChanged) {
            viewModel.isConfigChanged = false
        } else {
            // Replaces the stored list on the first load or during pull-to-refresh, recording
            // viewModel.fromIndex as the record count.
            if(viewModel.importHistoryListData == null || binding.importHistorySwipeRefreshLayout.isRefreshing){
                bulkImportHistoryListData.originalRecordCount = viewModel.fromIndex
                viewModel.importHistoryListData = bulkImportHistoryListData
            } else {
                viewModel.importHistoryListData?.apply {
                    // The cast lets the stored list be changed in place, so the merged result
                    // keeps the earlier pages.
                    val oldList = this.viewItemList as ArrayList<BaseViewItem>

                    //Removed load more item
                    if(oldList.last() is LoadMoreViewItem)
                        oldList.removeLast()

                    // Once any load-more row is removed, the last row is expected to be an import
                    // history item whose section date can be compared.
                    val oldItem = oldList.last() as ImportHistoryViewItem
                    val newItem = bulkImportHistoryListData.viewItemList.first()

                    //if last and new list first item header date is same, remove first item
                    if(newItem is GroupingViewItem && oldItem.importHistory.sectionHeaderDate == newItem.value ) {
                        (bulkImportHistoryListData.viewItemList as ArrayList<BaseViewItem>).removeFirst()
                    }

                    oldList.addAll(bulkImportHistoryListData.viewItemList)
                    viewItemList = oldList

                    // Load-more availability comes from the newest page, so the final page turns
                    // it off.
                    isLoadMoreAvailable = bulkImportHistoryListData.isLoadMoreAvailable
                    originalRecordCount = viewModel.fromIndex
                }
            }
        }

        binding.importHistoryRecyclerView.visible()
        binding.importHistoryEmptyStateView.gone()
        // On the first data, the layout manager is set before the adapter, because the grid span
        // lookup reads the adapter's view types.
        if (binding.importHistoryRecyclerView.adapter == null) {
            setLayoutManager()
            binding.importHistoryRecyclerView.adapter = ImportHistoryRecyclerViewAdapter(
                requireContext(),
                recyclerView = binding.importHistoryRecyclerView,
                bulkImportHistoryListData = viewModel.importHistoryListData!!,
                onBulkImportHistoryItemClickedListener,
                onLoadMoreListener,
                onSearchResultListener
            )
            // The rise-up animation is attached only when the adapter is first created.
            binding.importHistoryRecyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(),
                com.zoho.campaigns.R.anim.layout_animation_rise_up
            )
        } else {
            val adapter = binding.importHistoryRecyclerView.adapter as ImportHistoryRecyclerViewAdapter
            // Later deliveries hand the merged list to the existing adapter.
            adapter.swapItems(viewModel.importHistoryListData!!, false)
        }
    }

    /**
     * Search results show the list, and an empty search shows the empty view with its message.
     */
    private val onSearchResultListener = object : SearchResultsListener {
        override fun onSearchResultFounded() {
            binding.importHistoryEmptyStateView.gone()
            binding.importHistoryRecyclerView.visible()
        }

        override fun onEmptySearchResultFounded() {
            binding.importHistoryRecyclerView.visible()
            binding.importHistoryEmptyStateView.showEmptyView(getString(R.string.contacts_bulkImport_import_history_found))
            binding.importHistoryRecyclerView.gone()
        }
    }

    /**
     * Get bulk import history api result observer
     */
    private val bulkImportHistoryListObserver =
        Observer<ViewState> { viewState ->
            viewState ?: return@Observer

            // Every state first resets the screen: the list is hidden, the empty view is shown
            // without a message and progress is off. Each branch then shows only what applies to
            // it.
            binding.importHistoryRecyclerView.gone()
            binding.importHistoryEmptyStateView.visible()
            binding.importHistoryEmptyStateView.hideEmptyMessageView()
            binding.importHistorySwipeRefreshLayout.visible()
            binding.importHistoryEmptyStateView.setProgressVisibility(false)

            when (viewState) {
                is ViewState.Loading -> binding.importHistoryEmptyStateView.setProgressVisibility(true)
                is ImportHistoryViewModel.BulkImportHistoryViewState -> {
                    onDataAvailable(viewState.bulkImportHistoryListData)
                }
                is ViewState.Error -> {
                    // The error is shown full screen when the state asks for that.
                    if (viewState.shouldShowInErrorScreen)
                        binding.importHistoryEmptyStateView.showEmptyView(getString(viewState.errorMessageId))
                    else {
                        // If a list is already displayed, as after a failed page load, it stays
                        // visible and load-more is switched off. With no list yet, only a snackbar
                        // is shown.
                        if (binding.importHistoryRecyclerView.adapter != null) {
                            binding.importHistoryRecyclerView.visible()
                            binding.importHistoryEmptyStateView.gone()
                            (binding.importHistoryRecyclerView.adapter as ImportHistoryRecyclerViewAdapter).disableLoadMore()
                        } else {
                            requireView().showSnackBar(getString(viewState.errorMessageId))
                        }
                    }
                }
                else -> {}
            }
            // The spinner is stopped last, after onDataAvailable has read isRefreshing to decide
            // between replacing and appending.
            binding.importHistorySwipeRefreshLayout.isRefreshing = false
        }


    /**
     * Set grid or linear layout manager based on device orientation
     */
    private fun setLayoutManager() {
        // Runs only when the adapter is first created, so the layout choice is fixed from then on.
        when {
            shouldUseGridLayout() -> {
                binding.importHistoryRecyclerView.layoutManager =
                    GridLayoutManager(requireContext(), 2).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // The adapter is read at lookup time, which needs it to be
                                // attached before layout runs. onDataAvailable attaches it right
                                // after this method returns.
                                return when (binding.importHistoryRecyclerView.adapter!!.getItemViewType(
                                    position
                                )) {
                                    //these view types take the full row
                                    1000 -> 2
                                    1003 -> 2
                                    else -> 1
                                }
                            }
                        }
                    }
            }
            else -> {
                binding.importHistoryRecyclerView.layoutManager =
                    LinearLayoutManager(requireContext())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host does not implement the listener, rather than later at a
        // click.
        if (context is ImportHistoryInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ImportHistoryInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface ImportHistoryInteractionListener : FragmentInteractionListener {
        fun onClickedImportHistoryItem(importId: String, fileName: String?, fileRowsCount: String?)
        fun onSearchImportHistory()
    }

    /**
     * Marks that the next delivered state is a redelivery, so onDataAvailable skips merging it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.isConfigChanged = true
    }

    override fun onResume() {
        super.onResume()
        // Any redelivered state has been handled by now, so later states are merged normally.
        viewModel.isConfigChanged = false
    }
}
