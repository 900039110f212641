/*
 * Shows a dialog with a paged list of CRM sync history records for the user and org ids passed as
 * arguments. onActivityCreated sets up the toolbar and views, gets the view model, observes its
 * view state and asks for the first page. Each request is a JSON string built in getSynCRMHistory,
 * and swipe refresh, retry and load-more all go through it. The observer resets the views and then
 * renders loading, data or error; data creates the adapter once and swaps items after that. The
 * host activity must implement SyncCRMHistoryInteractionListener, which handles item clicks and
 * search.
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.databinding.FragmentSyncCrmHistoryListBinding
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

class SyncCrmHistoryListFragment : BaseDialogFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    private var listener: SyncCRMHistoryInteractionListener? = null

    private lateinit var viewModel: SyncCrmHistoryListViewModel
    /**
     * Set in onCreateView; reading binding before that throws because of the non-null assertion.
     */
    private var _binding: FragmentSyncCrmHistoryListBinding? = null
    private val binding get() = _binding!!

    lateinit var inflater: LayoutInflater

    /**
     * Both ids stay empty until initViews copies them from the arguments, which happens before the
     * first request.
     */
    private var zuId = ""
    private var crmOrgId = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.inflater = inflater
        _binding = FragmentSyncCrmHistoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initViews runs before the first request so the ids are filled, and viewModel is assigned
     * before any listener set up here can fire.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
        initViews()
        viewModel = Injection.provideSyncCrmHistoryViewModel(this)
        viewModel.viewState.observe(viewLifecycleOwner, syncHistoryListObserver)
        getSynCRMHistory()
    }

    override fun setInsets() {
        super.setInsets()
        // The top inset goes to the coordinator's top padding and the spacer's height, and the
        // bottom inset goes to the list's bottom padding so the last rows can scroll clear of the
        // navigation bar.
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.syncCRMHistoryListCoordinatorLayout.setPadding(
                binding.syncCRMHistoryListCoordinatorLayout.paddingLeft,
                windowInsets.systemWindowInsetTop,
                binding.syncCRMHistoryListCoordinatorLayout.paddingRight,
                binding.syncCRMHistoryListCoordinatorLayout.paddingBottom
            )
            binding.topHackLayout.layoutParams =
                (binding.topHackLayout.layoutParams as ViewGroup.LayoutParams).apply {
                    height = windowInsets.systemWindowInsetTop
                }
            binding.syncCRMHistoryRecyclerView.setPadding(
                binding.syncCRMHistoryRecyclerView.paddingLeft,
                binding.syncCRMHistoryRecyclerView.paddingTop,
                binding.syncCRMHistoryRecyclerView.paddingRight,
                windowInsets.systemWindowInsetBottom
            )
        }
    }

    /**
     * With the defaults this asks for up to 100 records from index 0; load-more asks for 20 at a
     * time. The grid flag is passed along with the request so the view model knows which layout
     * the list uses.
     */
    private fun getSynCRMHistory(fromIndex: Int = 0, range: Int = 100) {
        val json = JSONObject()
        json.put("operation", "get")
        json.put("isczuid", zuId)
        json.put("crmgnum", crmOrgId)
        json.put("service", "Zoho CRM")
        json.put("type", "own")
        json.put("from_index", fromIndex)
        json.put("limit", range)
        viewModel.getSyncHistoryList(json.toString(), shouldUseGridLayout())
    }


    /**
     * All three checks must hold, so a tablet in portrait or one narrower than 600 gets the
     * single-column list.
     */
    private fun shouldUseGridLayout(): Boolean {
        return this.isTablet() && AppUtil.getSmallestScreenWidth() >= 600 && AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun initViews() {
        binding.syncCRMHistoryEmptyStateView.setProgressVisibility(true)
        // If an argument is missing, toString on null stores the text "null" rather than failing.
        zuId = requireArguments().getString("zu_id").toString()
        crmOrgId = requireArguments().getString("org_id").toString()
        binding.syncCRMHistorySwipeRefreshLayout.setColorSchemeColors(
            Color.RED, Color.parseColor("#138c56"),
            Color.BLUE, Color.parseColor("#FABD27")
        )
        // Refresh always reloads from index 0; when offline it stops the spinner at once, because
        // no state change would arrive to stop it.
        binding.syncCRMHistorySwipeRefreshLayout.setOnRefreshListener {
            if (hasActiveNetwork()) getSynCRMHistory()
            else {
                binding.syncCRMHistorySwipeRefreshLayout.isRefreshing = false
                showNoNetworkSnackBar()
            }
        }

        // The retry button hides the message and shows progress before asking for the first page
        // again; offline it shows the offline text in the empty view instead.
        binding.syncCRMHistoryEmptyStateView.setOnRefreshClickListener {
            if (hasActiveNetwork()) {
                binding.syncCRMHistoryEmptyStateView.hideEmptyMessageView()
                binding.syncCRMHistoryEmptyStateView.setProgressVisibility(true)
                getSynCRMHistory(0, 100)
            } else binding.syncCRMHistoryEmptyStateView.showEmptyView(
                getString(R.string.widget_label_offlineText)
            )
        }
    }

    private fun initToolbar() {
        binding.syncCRMHistoryToolbar.inflateMenu(R.menu.menu_mailing_list)
        // Only the search item is handled, but every menu click returns true, so each click counts
        // as handled.
        binding.syncCRMHistoryToolbar.setOnMenuItemClickListener { item ->
            val id = item.itemId
            if (id == R.id.search) {
                listener?.onSearchSyncCRMHistory(zuId, crmOrgId)
            }

            true
        }
        binding.syncCRMHistoryToolbar.setNavigationOnClickListener {
            ViewUtils.hideKeyboard(activity)
            navigateBack()
        }
    }

    private val onLoadMoreListener = object : OnLoadMoreListener {
        // The request starts one past the index the adapter reports. For example, onLoadMore(99)
        // asks for 20 records from index 100.
        override fun onLoadMore(fromIndex: Int) {
            if (AppUtil.isNetworkAvailable()) {
                getSynCRMHistory(fromIndex + 1, 20)
            } else {
                view!!.showSnackBar(getString(R.string.widget_label_offlineText))
            }
        }
    }

    /**
     * The adapter calls this after filtering, so the list and the empty view swap visibility to
     * match the search result.
     */
    private val onSearchResultListener = object : SearchResultsListener {
        override fun onSearchResultFounded() {
            binding.syncCRMHistoryEmptyStateView.gone()
            binding.syncCRMHistoryRecyclerView.visible()
        }

        // An empty search result leaves the list hidden and shows the no-results message in the
        // empty view.
        override fun onEmptySearchResultFounded() {
            binding.syncCRMHistoryRecyclerView.visible()
            binding.syncCRMHistoryEmptyStateView.showEmptyView(getString(R.string.sync_history_found))
            binding.syncCRMHistoryRecyclerView.gone()
        }
    }

    /**
     * Every state first resets the views to a baseline: list hidden, empty view shown without a
     * message, spinner stopped and progress off. Then the matching branch turns on only what it
     * needs; null states and any other state type keep just that baseline.
     */
    private val syncHistoryListObserver = Observer<ViewState> { viewState ->
        viewState?.let { state ->
            binding.syncCRMHistoryRecyclerView.gone()
            binding.syncCRMHistoryEmptyStateView.visible()
            binding.syncCRMHistoryEmptyStateView.hideEmptyMessageView()
            binding.syncCRMHistorySwipeRefreshLayout.visible()
            binding.syncCRMHistorySwipeRefreshLayout.isRefreshing = false
            binding.syncCRMHistoryEmptyStateView.setProgressVisibility(false)
            when (state) {
                is ViewState.Loading -> {
                    binding.syncCRMHistoryEmptyStateView.setProgressVisibility(true)
                }
                is SyncCrmHistoryListViewModel.SyncCrmHistoryListViewState -> {
                    onDataAvailable(state.syncHistoryList)
                }
                is ViewState.Error -> {
                    binding.syncCRMHistorySwipeRefreshLayout.isRefreshing = false
                    // Errors marked for the error screen show their message in the empty view.
                    // Otherwise, if the list already has an adapter, load-more is turned off and
                    // the loaded rows stay visible; with no adapter yet, the message goes to a
                    // snackbar.
                    if (state.shouldShowInErrorScreen) binding.syncCRMHistoryEmptyStateView.showEmptyView(
                        getString(state.errorMessageId)
                    )
                    else if (binding.syncCRMHistoryRecyclerView.adapter != null) {
                        (binding.syncCRMHistoryRecyclerView.adapter as SyncListHistoryRecyclerViewAdapter).disableLoadMore()
                        binding.syncCRMHistoryRecyclerView.visible()
                        binding.syncCRMHistoryEmptyStateView.gone()
                    } else view!!.showSnackBar(getString(state.errorMessageId))
                }
                else -> {}
            }
        }
    }

    private val onSyncCRMHistoryItemClickedListener =
        object : SyncListHistoryRecyclerViewAdapter.OnSyncHistoryListClickedListener {
            // Forwards the tapped record with both ids; the non-null assertion means this throws
            // if the fragment is detached.
            override fun onSyncHistoryListItemClicked(syncHistoryList: SyncHistoryList) {
                ViewUtils.hideKeyboard(activity)
                listener!!.onClickedSyncCRMHistoryItem(zuId, crmOrgId, syncHistoryList)
            }
        }

    /**
     * The first data builds the layout manager and adapter and sets a rise-up layout animation.
     * Later data goes to swapItems on the same adapter, so the grid or linear choice is made only
     * once, on the first data.
     */
    private fun onDataAvailable(importHistoryListData: ImportHistoryListData) {
        binding.syncCRMHistoryRecyclerView.visible()
        binding.syncCRMHistoryEmptyStateView.gone()
        if (binding.syncCRMHistoryRecyclerView.adapter == null) {
            setLayoutManager()
            binding.syncCRMHistoryRecyclerView.adapter =
                SyncListHistoryRecyclerViewAdapter(
                    context!!, binding.syncCRMHistoryRecyclerView,
                    importHistoryListData, onSyncCRMHistoryItemClickedListener, onLoadMoreListener, onSearchResultListener
                )
            val controller = AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_rise_up
            )
            binding.syncCRMHistoryRecyclerView.layoutAnimation = controller

        } else {
            (binding.syncCRMHistoryRecyclerView.adapter as SyncListHistoryRecyclerViewAdapter).swapItems(
                importHistoryListData
            )
        }
    }


    private fun setLayoutManager() {
        if (shouldUseGridLayout()) {
            // Two columns, so each item that is not full width takes half a row.
            val mLayoutManager = GridLayoutManager(context!!, 2)
            mLayoutManager.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View types 1000 and 1003 take both columns
                        return when (binding.syncCRMHistoryRecyclerView.adapter!!
                            .getItemViewType(position)) {
                            1000, 1003 -> 2
                            else -> 1
                        }
                    }
                }
            binding.syncCRMHistoryRecyclerView.layoutManager = mLayoutManager
        } else binding.syncCRMHistoryRecyclerView.layoutManager =
            LinearLayoutManager(context!!)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity has to implement the interface; any other host fails at attach time
        // with a RuntimeException.
        if (context !is SyncCRMHistoryInteractionListener) {
            throw RuntimeException("$context must implement SyncCRMHistoryInteractionListener")
        }
        this.listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface SyncCRMHistoryInteractionListener : FragmentInteractionListener {
        fun onClickedSyncCRMHistoryItem(zuId: String, crmOrgId: String, syncCRMHistory: SyncHistoryList)
        fun onSearchSyncCRMHistory(zuId: String, crmOrgId: String)
    }

    companion object {
        const val TAG = "SYNC_CRM_HISTORY_FRAGMENT"

        /**
         * The ids are stored under the same keys that initViews reads, so fragments should be
         * created here and not with the bare constructor.
         */
        fun getInstance(zuId: String, orgId: String): SyncCrmHistoryListFragment {
            val syncCrmHistoryListFragment = SyncCrmHistoryListFragment()
            val bundle = Bundle()
            bundle.putString("zu_id", zuId)
            bundle.putString("org_id", orgId)
            syncCrmHistoryListFragment.arguments = bundle
            return syncCrmHistoryListFragment
        }
    }

}
