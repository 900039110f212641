/*
 * Shows recent activities as a paged list with sticky headers, pull-to-refresh and load-more,
 * driven by a presenter that reports back through the contract's view methods. onAttach requires
 * the host to implement the interaction listener, and onActivityCreated attaches the presenter,
 * wires the toolbar and views, then asks for the first page. Each request bundles a start index,
 * the fixed page size and a request type for presenter.start. The presenter's answers switch which
 * of three layouts (list, progress, empty state) is visible.
 */
package com.zoho.campaigns.recentactivities.viewpresenter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.recentactivities.domain.model.RecentActivity
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewDivider
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewStickyHeaderAdapter
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewStickyHeaderDecoration

class RecentActivityListFragment : BaseFragment(), RecentActivityListContract.View {

    private lateinit var rootView: View
    private var listener: RecentActivityListInteractionListener? = null
    private lateinit var presenter: RecentActivityListContract.Presenter
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: RecentActivityListRecyclerViewAdapter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var toolbar: Toolbar
    /**
     * Becomes true after the first showRecentActivityList call, so the fade-in plays only once per
     * fragment instance.
     */
    private var isAnimated: Boolean = false
    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var emptyStateTextView: TextView
    private lateinit var progressLoadingLayout: FrameLayout
    private lateinit var refreshLayout: FrameLayout

    companion object {
        val TAG: String = "recent_activity_list_fragment"
        /**
         * Page size sent as EXTRAS_RANGE with every request, whether it is the first load, a
         * refresh or a load-more.
         */
        val RANGE: Int = 50
        fun newInstance() = RecentActivityListFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_recent_activity_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Any later lookup goes through rootView, so a missing view fails here with an exception
        // rather than in each findViewById.
        rootView = view ?: throw TypeCastException("null cannot be cast to non-null type android.view.View")

        // The presenter must be attached, and initToolbar and initViews must run, before
        // getRecentActivities. Its callbacks touch the lateinit adapter and layouts, which would
        // throw if they were not yet set.
        presenter = Injection.provideRecentActivityListPresenter(context!!)
        presenter.attach(this)

        initToolbar()
        initViews()
        getRecentActivities()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that does not implement the listener makes attach fail at once with a
        // RuntimeException.
        listener = context as? RecentActivityListInteractionListener
                ?: throw RuntimeException("$context must implement RecentActivityListInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detach()
        listener = null
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.title_label_text_recentActivities)
        toolbar.setNavigationIcon(R.drawable.ic_menu_hamburger)
        toolbar.setNavigationOnClickListener {
            listener?.onNavigationIconClicked()
        }
        toolbar.inflateMenu(R.menu.menu_last_sent_campaign)
        // Returns true for every menu item, so each click is reported as handled, even ids other
        // than last_sent_campaign.
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.last_sent_campaign) {
                JAnalyticsUtil.addEvent("Action_LastSentReport", "RecentActivities")
                listener?.onLastSentCampaignClicked()
            }
            return@setOnMenuItemClickListener true
        }
    }

    private fun initViews() {
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.parseColor("#138c56"), Color.BLUE, Color.parseColor("#FABD27"))
        // Pull-to-refresh stays disabled until the first updateItems call, so it cannot start
        // before any list has been shown.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setOnRefreshListener {
            JAnalyticsUtil.addEvent("Access_PullToRefresh", "RecentActivities")
            // A refresh restarts from index 0 and skips the database, asking the network only.
            getRecentActivities(0, RequestType.NETWORK_ONLY)
        }

        recyclerView = rootView.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(rootView.context)

        adapter = RecentActivityListRecyclerViewAdapter(
                rootView.context,
                recyclerView,
                arrayListOf(),
                false,
                object : OnLoadMoreListener {
                    override fun onLoadMore(fromIndex: Int) {
                        // Offline, the current list is handed back from index 0 with
                        // loadMoreAvailable false and no request is made.
                        if (!hasActiveNetwork()) {
                            showNoNetworkSnackBar()
                            adapter.addItems(0, adapter.recentActivityList, false)
                            return
                        }

                        // The next page starts one past the index the adapter reports. For
                        // example, fromIndex 49 requests items from 50, up to RANGE items.
                        getRecentActivities(fromIndex + 1, RequestType.NETWORK_ONLY)
                    }
                }
        )
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(RecyclerViewDivider.CustomDivider.Builder(rootView.context)
                .setHeight(rootView.context.resources.getDimensionPixelSize((R.dimen.divider_height)))
                .setColor(Color.parseColor("#BDBDBD"))
                .setupStickyHeader(adapter as RecyclerViewStickyHeaderAdapter<*>, true)
                .build())
        // Both decorations need the adapter cast to RecyclerViewStickyHeaderAdapter; the cast
        // throws if the adapter does not implement it.
        recyclerView.addItemDecoration(RecyclerViewStickyHeaderDecoration(recyclerView, adapter as RecyclerViewStickyHeaderAdapter<*>))

        // Empty and progress loading views
        progressLoadingLayout = rootView.rootView.findViewById(R.id.progress_loading_layout)
        emptyStateLayout = rootView.rootView.findViewById(R.id.empty_state_view)
        emptyStateTextView = emptyStateLayout.findViewById(R.id.empty_state_text)
        refreshLayout = emptyStateLayout.findViewById(R.id.refresh_container)
        // Tapping the empty or error view retries with the default first-page request.
        refreshLayout.setOnClickListener {
            getRecentActivities()
        }
    }

    /**
     * By default this asks for index 0 with DATABASE_AND_NETWORK. The request type travels as its
     * enum name string, and the second start argument is always true here.
     */
    private fun getRecentActivities(fromIndex: Int = 0, requestType: RequestType = RequestType.DATABASE_AND_NETWORK) {
        var parameters = Bundle()
        parameters.putInt(EXTRAS_FROM_INDEX, fromIndex)
        parameters.putInt(EXTRAS_RANGE, RANGE)
        parameters.putString(EXTRA_REQUEST_TYPE, requestType.name)
        presenter.start(parameters, true)
    }

    /**
     * Data arriving also turns pull-to-refresh on, stops any running spinner and hides both
     * progress and empty state.
     */
    override fun updateItems(fromIndex: Int, recentActivityList: List<RecentActivity>, loadMoreAvailable: Boolean) {
        swipeRefreshLayout.isEnabled = true
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        adapter.addItems(fromIndex, recentActivityList, loadMoreAvailable)
        showRecentActivityList()
        progressLoadingLayout.gone()
        emptyStateLayout.gone()
    }

    /**
     * On the first call the list is made transparent, shown, then faded to full opacity over 200
     * ms. Later calls only make sure it is visible.
     */
    private fun showRecentActivityList() {
        if (!isAnimated) {
            swipeRefreshLayout.alpha = 0.0f
        }
        swipeRefreshLayout.visible()

        if (!isAnimated) {
            swipeRefreshLayout.animate().alpha(1f).setDuration(200).start()
        }
        isAnimated = true
    }

    /**
     * The progress, list and empty-state layouts are shown one at a time; this case hides the list
     * and empty state.
     */
    override fun showProgressLoading() {
        progressLoadingLayout.visible()
        swipeRefreshLayout.gone()
        emptyStateLayout.gone()
    }

    /**
     * Errors reuse the empty-state layout, filling its text from the given string resource and
     * hiding the list and progress.
     */
    override fun showErrorView(resourceId: Int) {
        emptyStateLayout.visible()
        progressLoadingLayout.gone()
        swipeRefreshLayout.gone()
        emptyStateTextView.text = getString(resourceId)
    }

    override fun showErrorSnackBar(resourceId: Int) {
        var errorMessage = getString(resourceId)
        showSnackBar(rootView, errorMessage)
    }

    /**
     * Stops a running refresh spinner so it does not keep spinning when a pull-to-refresh cannot
     * reach the network.
     */
    override fun showNoNetworkSnackBar() {
        super.showNoNetworkSnackBar()
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Adds the last-sent report action to the shared fragment callbacks, which include the toolbar
     * navigation click.
     */
    interface RecentActivityListInteractionListener : FragmentInteractionListener {
        fun onLastSentCampaignClicked()
    }
}
