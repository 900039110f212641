/*
 * Shows the bulk import history as a list that is filtered by the text typed into a SearchView,
 * and hands a tapped entry to the hosting activity. Pages are requested through
 * ImportHistoryViewModel, and each arriving state is handled by the LiveData observer. A
 * successful page is merged into the view model's importHistoryListData, which then feeds an
 * ImportHistoryRecyclerViewAdapter that filters locally. The view model also keeps the query and
 * an isConfigChanged flag, so the list and the search survive recreation. The host must implement
 * HistorySearchInteractionListener.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.importhistory

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.appcompat.widget.SearchView
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.databinding.FragmentImportHistoryListSearchBinding
import com.zoho.campaigns.domain.importandcontacts.model.ImportHistoryList
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.GroupingViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.ViewState
import org.json.JSONObject

class ImportHistorySearchFragment : BaseFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so the non-null assertion in the item click handler
     * only holds while the fragment is attached.
     */
    private var listener: HistorySearchInteractionListener? = null
    private lateinit var binding: FragmentImportHistoryListSearchBinding
    private lateinit var viewModel: ImportHistoryViewModel
    private lateinit var liftingScrollListener: LiftingScrollListener
    private var searchQuery = ""

    /**
     * Every state first hides the empty message and the progress indicator, so each branch only
     * has to show what belongs to it.
     */
    private val bulkImportHistoryListObserver = Observer<ViewState> { viewState ->
        viewState?.let {
            binding.importHistorySearchEmptyStateView.hideEmptyMessageView()
            binding.importHistorySearchEmptyStateView.setProgressVisibility(false)
            when (viewState) {
                // while loading
                is ViewState.Loading -> {
                    binding.importHistorySearchEmptyStateView.setProgressVisibility(true)
                }

                // on success
                is ImportHistoryViewModel.BulkImportHistoryViewState -> {
                    onDataAvailable(viewState.bulkImportHistoryListData)
                }

                // on failure
                is ViewState.Error -> {

                    // An error marked for the error screen replaces the content with a message.
                    // Otherwise an existing list keeps its rows and only its load-more footer is
                    // disabled, and with no list yet a snackbar is shown.
                    if (viewState.shouldShowInErrorScreen) {
                        binding.importHistorySearchEmptyStateView.showEmptyView(getString(viewState.errorMessageId))
                    } else {
                        if (binding.importHistorySearchRecyclerView.adapter != null) {
                            val adapter = binding.importHistorySearchRecyclerView.adapter as ImportHistoryRecyclerViewAdapter
                            adapter.disableLoadMore()
                        } else {
                            requireView().showSnackBar(getString(viewState.errorMessageId))
                        }
                    }

                }

                else -> {}
            }
        }
    }

    private val onLoadMoreListener = object : OnLoadMoreListener {
        // Fetches the next page from the view model's fromIndex. When offline nothing is requested
        // and only a snackbar appears.
        override fun onLoadMore(fromIndex: Int) {
            if (AppUtil.isNetworkAvailable()) {
                getBulkImportHistory(viewModel.fromIndex)
            } else {
                view!!.showSnackBar(getString(R.string.widget_label_offlineText))
            }
        }

    }

    private val onBulkImportHistoryItemClickedListener = object : ImportHistoryRecyclerViewAdapter.OnBulkImportHistoryListClickedListener {
        // Clears focus and hides the keyboard before passing the import id, file name and row
        // count to the host.
        override fun onBulkImportHistoryListItemClicked(importHistory: ImportHistoryList) {
            binding.searchView.clearFocus()
            ViewUtils.hideKeyboard(activity)
            listener!!.onClickedImportHistoryItem(importHistory.importId,importHistory.fileName,importHistory.fileRowsCount)
        }
    }

    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener {
        // Filters the adapter's items already loaded on every keystroke, with no new request. The
        // query is saved in the view model so initSearchView and onDataAvailable can apply it
        // again. An empty query also hides the empty message.
        override fun onQueryTextChange(query: String?): Boolean {
            if (query.isNullOrEmpty()) {
                binding.importHistorySearchEmptyStateView.hideEmptyMessageView()
            }
            (binding.importHistorySearchRecyclerView.adapter as ImportHistoryRecyclerViewAdapter?)?.filter?.filter(query)
            if (query != null) {
                viewModel.searchQuery = query
            }
            return true
        }

        // Returning false leaves submit to the SearchView's default handling, since filtering has
        // already happened on each change.
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

    }
    /**
     * Called by the adapter after filtering, and switches between the list and the empty view.
     */
    private val onSearchResultListener = object : SearchResultsListener {
        override fun onSearchResultFounded() {
            binding.importHistorySearchEmptyStateView.gone()
            binding.importHistorySearchRecyclerView.visible()
        }

        override fun onEmptySearchResultFounded() {
            binding.importHistorySearchEmptyStateView.visible()
            binding.importHistorySearchEmptyStateView.showEmptyView(getString(R.string.contacts_bulkImport_import_history_found))
            binding.importHistorySearchRecyclerView.gone()
        }
    }

    companion object {
        const val TAG = "IMPORT_HISTORY_SEARCH_FRAGMENT"

        fun newInstance() = ImportHistorySearchFragment()

    }

    /**
     * Contract for the host activity, which receives the id, file name and row count of the tapped
     * import.
     */
    interface HistorySearchInteractionListener : FragmentInteractionListener {

        fun onClickedImportHistoryItem(importId:String, fileName:String?, fileRowsCount:String?)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentImportHistoryListSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * The view model is created before it is observed. A full fetch runs only on a fresh start,
     * while a recreated fragment relies on the LiveData handing back its last state.
     * initSearchView comes last because setQuery fires onQueryTextChange, which reads the view
     * model.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.importHistorySearchEmptyStateView.visible()
        initToolbar()
        initViews()
        viewModel = Injection.provideBulkImportHistoryViewModel(this)
        viewModel.getViewStateLiveData().observe(viewLifecycleOwner, bulkImportHistoryListObserver)
        if(savedInstanceState == null)
            getBulkImportHistory()
        binding.importHistorySearchEmptyStateView.setProgressVisibility(true)
        initSearchView()
    }

    /**
     * The top inset pads the app bar and the bottom inset pads the list, so neither is drawn under
     * the system bars.
     */
    override fun setInsets() {
        super.setInsets()
        binding.importHistoryListSearchCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.importListSearchAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.importHistorySearchRecyclerView.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface makes attaching fail at once.
        if (context is HistorySearchInteractionListener) listener = context
        else throw RuntimeException("$context must implement HistorySearchInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        binding.searchView?.clearFocus()
        listener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Paired with onResume resetting it to false: a state delivered again between save and
        // resume is treated by onDataAvailable as already merged.
        viewModel.isConfigChanged = true
    }

    override fun onResume() {
        super.onResume()
        viewModel.isConfigChanged = false
    }


    /**
     * With the defaults, the request body is {"from_index":0,"limit":100,"filter_by":"all"}. The
     * grid flag and fromIndex go to the view model alongside it.
     */
    private fun getBulkImportHistory(fromIndex: Int = 0, range: Int = 100) {
        val requestJsonString = JSONObject()
        requestJsonString.put("from_index", fromIndex)
        requestJsonString.put("limit", range)
        requestJsonString.put("filter_by", "all")
        viewModel.getBulkImportHistory(requestJsonString.toString(), shouldUseGridLayout(), fromIndex)
    }

    private fun shouldUseGridLayout(): Boolean {
        // A grid is used only on a tablet whose smallest width is at least 600 and that is in
        // landscape. The same device in portrait gets a linear list.
        return isTablet() && AppUtil.getSmallestScreenWidth() >= 600 && AppUtil.getDeviceOrientation(requireContext()) == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun initViews() {
        // Lifts the app bar as the list scrolls.
        liftingScrollListener = LiftingScrollListener(binding.importListSearchAppBarLayout)
        binding.importHistorySearchRecyclerView.addOnScrollListener(liftingScrollListener)
    }

    private fun initToolbar() {
        binding.importHistoryListSearchToolbar.setNavigationOnClickListener {
            ViewUtils.hideKeyboard(activity)
            listener?.onNavigationIconClicked()
        }
    }

    private fun initSearchView() {
        binding.searchView.setOnQueryTextListener(searchOnQueryTextListener)
        // Opens the search field at once. The query saved in the view model is restored with
        // submit set to true, which reruns the filter.
        binding.searchView.onActionViewExpanded()
        binding.searchView.setQuery(viewModel.searchQuery, true)
    }

    /**
     * Merges a fetched page into importHistoryListData and pushes the result to the adapter. For
     * example, a current list [..., item dated D, LoadMore] and a fetched page [header D, item E,
     * ...] give [..., item dated D, item E, ...].
     */
    private fun onDataAvailable(bulkImportHistoryListData: ImportHistoryListData) {

        // With no query the list stays hidden. It is shown again only through
        // onSearchResultFounded after a filter.
        if (viewModel.searchQuery.isEmpty()) {
            binding.importHistorySearchRecyclerView.gone()
        }

        // After recreation the delivered page is already part of importHistoryListData, so the
        // flag is consumed and nothing is appended.
        if (viewModel.isConfigChanged) viewModel.isConfigChanged = false
        else {
            if (viewModel.importHistoryListData == null) {
                // The first page is stored as a copy of the delivered data.
                viewModel.importHistoryListData = bulkImportHistoryListData.copy()
            } else {
                viewModel.importHistoryListData?.let { importHistoryListData ->
                    val tempViewItemList = importHistoryListData.viewItemList as ArrayList<BaseViewItem>
                    if (tempViewItemList.lastOrNull() is LoadMoreViewItem) {
                        // The load-more footer is removed so that new rows are not placed after
                        // it.
                        tempViewItemList.removeLast()
                    }
                    // The last remaining item is treated as an ImportHistoryViewItem so that its
                    // section date can be compared with the fetched page's leading header.
                    val lastItemOfCurrentViewItemList = tempViewItemList.lastOrNull() as ImportHistoryViewItem?
                    val firstItemOfFetchedViewItemList = bulkImportHistoryListData.viewItemList.first()
                    // drop the repeated section header when the fetched page continues the same date group
                    if (firstItemOfFetchedViewItemList is GroupingViewItem && lastItemOfCurrentViewItemList != null && lastItemOfCurrentViewItemList.importHistory.sectionHeaderDate == firstItemOfFetchedViewItemList.value) {
                        (bulkImportHistoryListData.viewItemList as ArrayList<BaseViewItem>).removeFirst()
                    }

                    // Whether more pages exist is taken from the newest page.
                    tempViewItemList.addAll(bulkImportHistoryListData.viewItemList)
                    importHistoryListData.viewItemList = tempViewItemList
                    importHistoryListData.isLoadMoreAvailable = bulkImportHistoryListData.isLoadMoreAvailable
                }
            }
        }

        binding.importHistorySearchEmptyStateView.gone()

        // On first data the layout manager, an adapter over a copy of the data and the rise-up
        // animation are set up. Later data is only swapped into the existing adapter.
        if (binding.importHistorySearchRecyclerView.adapter == null) {
            setLayoutManager()
            binding.importHistorySearchRecyclerView.adapter = ImportHistoryRecyclerViewAdapter(
                    requireContext(),
                    binding.importHistorySearchRecyclerView,
                    viewModel.importHistoryListData!!.copy(),
                    onBulkImportHistoryItemClickedListener,
                    onLoadMoreListener,onSearchResultListener, true
            )
            val controller: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_rise_up)
            binding.importHistorySearchRecyclerView.layoutAnimation = controller
        } else {
            with(binding.importHistorySearchRecyclerView.adapter as ImportHistoryRecyclerViewAdapter) {
                swapItems(viewModel.importHistoryListData!!, false)
            }
        }

        // Reapplies the current query so that newly loaded rows are filtered as well.
        if (viewModel.searchQuery.isNotEmpty()) {
            (binding.importHistorySearchRecyclerView.adapter as ImportHistoryRecyclerViewAdapter).filter.filter(viewModel.searchQuery)
        }
    }

    /**
     * In grid mode there are two columns, and view types 1000 and 1003 span both columns while
     * every other type takes one.
     */
    private fun setLayoutManager() {
        if (shouldUseGridLayout()) {
            binding.importHistorySearchRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2).also {
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {

                        return when (binding.importHistorySearchRecyclerView.adapter!!.getItemViewType(position)) {
                            1000,
                            1003 -> {
                                2
                            }
                            else -> 1
                        }
                    }
                }
            }
        } else binding.importHistorySearchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

}
