/*
 * Shows a paged, pull-to-refreshable list of mailing lists and switches between a loading spinner,
 * the list and an empty or error view as the presenter reports back. Once the activity is created
 * it gets a presenter, attaches itself, sets up the toolbar and views, then asks for the first
 * page. Each fetch this fragment starts goes through getMailingLists, which packs paging and
 * refresh flags into a Bundle for presenter.start. Item, FAB and navigation clicks are forwarded
 * to the host activity, which must implement MailingListsInteractionListener or attaching throws.
 */
package com.zoho.campaigns.subscribers.mailinglist.list.viewpresenter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.EmptyViewType
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.globalsearch.list.viewpresenter.GlobalSearchActivity
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.showToast
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewDivider
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewStickyHeaderDecoration

class MailingListsFragment : BaseFragment(), MailingListsContract.View {

    // View
    private lateinit var rootView: View
    private lateinit var mailingListsRecyclerView: RecyclerView
    private lateinit var addMailingListFab: FloatingActionButton
    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var refreshLayout: FrameLayout
    private lateinit var emptyStateTextView: TextView
    private lateinit var progressLoadingLayout: FrameLayout
    private lateinit var toolbar: Toolbar
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var mailingListAdapter: MailingListsRecyclerViewAdapter

    private lateinit var presenter: MailingListsContract.Presenter

    /**
     * Starts false and becomes true after the first showMailingLists call, so the fade-in runs at
     * most once per fragment instance.
     */
    private var isAnimated = false

    /**
     * Set in onAttach and cleared in onDetach; every use goes through ?. so clicks arriving while
     * detached do nothing.
     */
    private var mailingListsInteractionListener: MailingListsInteractionListener? = null

    /**
     * Of the three state layouts, this leaves only the spinner visible, matching how the other
     * state methods each show exactly one.
     */
    override fun showProgressLoadingView() {
        progressLoadingLayout.visible()
        emptyStateLayout.gone()
        swipeRefreshLayout.gone()
    }

    /**
     * Pull-to-refresh is enabled here because initViews turns it off until data exists; the search
     * item is shown again because showEmptyView hides it.
     */
    override fun onMailingListsLoaded(mailingLists: List<MailingList>, isLoadMoreAvailable: Boolean, bundle: Bundle) {
        swipeRefreshLayout.isEnabled = true
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        progressLoadingLayout.gone()
        emptyStateLayout.gone()
        showMailingLists()
        mailingListAdapter.swapItems(mailingLists, isLoadMoreAvailable)
        toolbar.menu.findItem(R.id.menu_search).isVisible = true
    }

    /**
     * Alpha is dropped to 0 before the layout becomes visible so the first appearance fades from
     * transparent to opaque over 200 ms instead of flashing in.
     */
    private fun showMailingLists() {
        if (!isAnimated) {
            swipeRefreshLayout.alpha = 0f
        }
        swipeRefreshLayout.visible()
        if (!isAnimated) {
            swipeRefreshLayout.animate().alpha(1f).setDuration(200).start()
        }
        isAnimated = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mailing_lists, container, false)
    }

    /**
     * Order matters: rootView must be set before initToolbar and initViews look up children, and
     * the presenter must be attached before getMailingLists calls presenter.start; context!!
     * throws if the fragment is not attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view as View
        presenter = Injection.provideMailingListsPresenter(context!!)
        presenter.attach(this)
        initToolbar()
        initViews()
        getMailingLists()
    }

    /**
     * Rejects any host that does not implement the listener, so navigation and click forwarding
     * can rely on it while attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MailingListsInteractionListener) {
            mailingListsInteractionListener = context
        } else {
            throw RuntimeException("$context must implement MailingListsInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mailingListsInteractionListener = null
    }

    /**
     * Detaching here stops the presenter from calling back into views of a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.title_label_text_mailingLists)
        toolbar.setNavigationIcon(R.drawable.ic_menu_hamburger)
        toolbar.setNavigationOnClickListener {
            mailingListsInteractionListener?.onNavigationIconClicked()
        }
        // The search item is made visible right away, and showEmptyView and onMailingListsLoaded
        // later toggle it.
        toolbar.inflateMenu(R.menu.menu_search)
        toolbar.menu.findItem(R.id.menu_search).isVisible = true
        toolbar.setOnMenuItemClickListener(menuItemClickListener)
    }

    private fun initViews() {
        swipeRefreshLayout = rootView.findViewById(R.id.mailing_list_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.parseColor("#138c56"), Color.BLUE, Color.parseColor("#FABD27"))
        // Kept disabled until onMailingListsLoaded so a pull cannot start before the first list
        // has arrived.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setOnRefreshListener {
            if (this@MailingListsFragment.hasActiveNetwork()) {
                JAnalyticsUtil.addEvent("Access_PullToRefresh", "MailingList")
                getMailingLists(isRefreshed = true)
            } else {
                // Without a network no load runs to clear the spinner, so it is stopped here by
                // hand after the snack bar.
                showNoNetworkSnackBar()
                swipeRefreshLayout.isRefreshing = false
            }
        }
        mailingListsRecyclerView = rootView.findViewById(R.id.mailing_list_recycler_view)
        mailingListsRecyclerView.layoutManager = LinearLayoutManager(rootView.context)
        // The adapter starts with an empty list; content arrives only through swapItems in
        // onMailingListsLoaded.
        mailingListAdapter = MailingListsRecyclerViewAdapter(rootView.context, mailingListsRecyclerView, ArrayList<MailingList>(), onMailingListClickedListener, onLoadMoreListener)
        mailingListsRecyclerView.adapter = mailingListAdapter
        // The divider is told about the adapter's sticky headers, and the next decoration draws
        // those headers over the list.
        mailingListsRecyclerView.addItemDecoration(RecyclerViewDivider.CustomDivider.Builder(rootView.context).setHeight(rootView.context.resources.getDimensionPixelSize(R.dimen.divider_height)).setupStickyHeader(mailingListAdapter, true).build())
        mailingListsRecyclerView.addItemDecoration(RecyclerViewStickyHeaderDecoration(mailingListsRecyclerView, mailingListAdapter))
        progressLoadingLayout = rootView.findViewById(R.id.progress_loading_layout)
        emptyStateLayout = rootView.findViewById(R.id.empty_state_view)
        refreshLayout = emptyStateLayout.findViewById(R.id.refresh_container)
        // Retry from the empty or error view: swaps to the spinner first, then requests a
        // refreshed first page.
        refreshLayout.setOnClickListener {
            swipeRefreshLayout.gone()
            emptyStateLayout.gone()
            progressLoadingLayout.visible()
            getMailingLists(isRefreshed = true)
        }
        emptyStateTextView = emptyStateLayout.findViewById(R.id.empty_state_text)
        addMailingListFab = rootView.findViewById(R.id.add_mailing_list_fab)
        addMailingListFab.setOnClickListener {
            JAnalyticsUtil.addEvent("Action_AddSubscriber", "MailingList")
            mailingListsInteractionListener?.onAddSubscriberClicked(false)
        }
    }

    private val onLoadMoreListener: OnLoadMoreListener = object : OnLoadMoreListener {
        // Example: an index of 100 from the adapter gives a request with from_index 101, range 50
        // and is_load_more true.
        override fun onLoadMore(fromIndex: Int) {
            JAnalyticsUtil.addEvent("Action_Loadmore", "MailingList")
            // Load-more pages fetch a smaller range than the initial load
            getMailingLists(fromIndex + 1, true, range = 50)
        }
    }

    private val onMailingListClickedListener = object : MailingListsRecyclerViewAdapter.OnMailingListClickedListener {
        override fun onMailingListClicked(mailingListKey: String, name: String) {
            mailingListsInteractionListener?.onMailingListClicked(mailingListKey, name)
        }
    }

    /**
     * Defaults give the first page, from index 0 with range 100, marked as neither load-more nor
     * refresh.
     */
    private fun getMailingLists(fromIndex: Int = 0, isLoadMore: Boolean = false, isRefreshed: Boolean = false, range: Int = 100) {
        val extras = Bundle()
        extras.putInt(EXTRAS_FROM_INDEX, fromIndex)
        extras.putInt(EXTRAS_RANGE, range)
        extras.putBoolean(EXTRAS_IS_LOAD_MORE, isLoadMore)
        extras.putBoolean(EXTRAS_IS_REFRESHED, isRefreshed)
        presenter.start(extras, true)
    }


    /**
     * Returns true for every item id, so any menu click is reported as handled even if it is not
     * the search item.
     */
    private var menuItemClickListener = object : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menu_search -> {
                    openGlobalSearchActivity()
                }
            }
            return true
        }
    }

    private fun openGlobalSearchActivity() {
        // FRAGMENT_TYPE is passed under GlobalSearchActivity.PARENT_FRAGMENT, so the search screen
        // receives "lists" as its parent.
        val intent: Intent = Intent(context, GlobalSearchActivity::class.java)
        intent.putExtra(GlobalSearchActivity.PARENT_FRAGMENT, FRAGMENT_TYPE)
        JAnalyticsUtil.addEvent("Access_GlobalSearch", "MailingList")
        startActivity(intent)
    }

    override fun showErrorToast(resourceId: Int) {
        showToast(resourceId)
    }

    /**
     * Shows the message in the empty-state layout and hides the spinner and the list; the search
     * item is left as it was.
     */
    override fun showErrorView(resourceId: Int) {
        emptyStateTextView.text = getString(resourceId)
        progressLoadingLayout.gone()
        emptyStateLayout.visible()
        swipeRefreshLayout.gone()
    }

    /**
     * Only NO_DATA changes the layouts; any other type leaves them as they are, but the search
     * item is still hidden.
     */
    override fun showEmptyView(emptyViewType: EmptyViewType) {
        when (emptyViewType) {
            EmptyViewType.NO_DATA -> {
                emptyStateTextView.text = getString(R.string.no_mailingList_found)
                progressLoadingLayout.gone()
                emptyStateLayout.visible()
                swipeRefreshLayout.gone()
            }
            else -> {
            }
        }
        toolbar.menu.findItem(R.id.menu_search).isVisible = false
    }

    /**
     * Confirms the creation, then reloads from index 0 with the refresh flag so the new list
     * appears.
     */
    override fun onNewMailingListCreated(mailingListKey: String) {
        showSnackBar(rootView, getString(R.string.mailing_list_add_addedSuccessfully))
        getMailingLists(isRefreshed = true)
    }

    override fun onSubscribersAdded() {
        showSnackBar(rootView, getString(R.string.mailinglist_add_contactAddInfo))
    }

    /**
     * A positive count picks the plural message and uses the count as both quantity and format
     * argument, for example 3 ignored subscribers gives the message for 3; zero or less gives the
     * plain success text.
     */
    override fun onSubscribersSynced(count: Int) {
        if (count > 0) {
            showSnackBar(rootView, context!!.resources.getQuantityString(R.plurals.subscriber_add_subscriberIgnored, count, count))
        } else {
            showSnackBar(rootView, getString(R.string.subscriber_add_subscriberAddedSuccessfully))
        }
        getMailingLists(isRefreshed = true)
    }

    /**
     * Reloads the first page without the refresh flag, so it is sent as an ordinary initial load.
     */
    override fun onMailingListDeleted() {
        getMailingLists()
    }

    /**
     * Clears the pull spinner before showing the error, since a failed load would otherwise leave
     * it spinning.
     */
    override fun showErrorSnackBar(resourceId: Int) {
        swipeRefreshLayout.isRefreshing = false
        showSnackBar(rootView, getString(resourceId))
    }

    /**
     * The base class shows the snack bar; this override also stops a running pull spinner.
     */
    override fun showNoNetworkSnackBar() {
        super.showNoNetworkSnackBar()
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Callbacks the host activity must provide; onAddSubscriberClicked receives false from this
     * screen's FAB.
     */
    interface MailingListsInteractionListener : FragmentInteractionListener {
        fun onMailingListClicked(mailingListKey: String, name: String)
        fun onAddSubscriberClicked(fromMailingListDetail: Boolean)
    }

    companion object {
        const val TAG = "MAILING_LISTS_FRAGMENT"
        const val FRAGMENT_TYPE = "lists"
        const val EXTRAS_FROM_INDEX = "from_index"
        const val EXTRAS_RANGE = "range"
        const val EXTRAS_IS_LOAD_MORE = "is_load_more"
        const val EXTRAS_IS_REFRESHED = "is_refreshed"
        /**
         * Creates the fragment with an empty arguments Bundle already set.
         */
        fun newInstance() = MailingListsFragment().apply {
            arguments = Bundle()
        }
    }
}
