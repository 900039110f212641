/*
 * Shows one paged list of subscribers (a mailing list's contacts by status, a segment's contacts,
 * or a campaign's report-stat recipients) and lets the user refresh it, page through it and open a
 * local search over it. The list type, and for two types a subscriber type, come from the
 * fragment's arguments and decide the toolbar title, the empty-state text and the search bundle.
 * Loads go through the presenter with paging values written into that same arguments bundle. The
 * presenter answers through the View callbacks, which switch among the list, progress and
 * empty/error layouts. Item taps and back navigation go to the host activity.
 */
package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter

import android.content.Context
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.globalsearch.list.viewpresenter.LocalSearchResultsFragment
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.subscribers.subscriber.SubscriberListType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber
import com.zoho.campaigns.util.JAnalyticsUtil

/**
 * Acts as the View of the subscriber-list contract: it asks the presenter for data and shows
 * whatever state the presenter reports back.
 */
class SubscriberListFragment : BaseFragment(), SubscriberListContract.View {

    private lateinit var presenter: SubscriberListContract.Presenter
    /**
     * Set in onAttach and cleared in onDetach, so the tap and back handlers call it null-safely.
     */
    private var subscriberListInteractionListener: SubscriberListInteractionListener? = null
    private lateinit var rootView: View
    private lateinit var toolbar: Toolbar
    private lateinit var subscriberListRecyclerView: RecyclerView
    private lateinit var subscriberListAdapter: SubscriberListRecyclerViewAdapter
    /**
     * Set once the first page arrives and never reset; search only opens after this and only when
     * the adapter has items.
     */
    private var resultsLoaded = false
    private lateinit var subscriberListType: SubscriberListType
    /**
     * Read from arguments only for MAILING_LIST_SUBSCRIBERS and REPORT_STAT_SUBSCRIBERS, so for
     * SEGMENT it stays uninitialized. Every read below sits in a branch or a short-circuit
     * condition that SEGMENT never reaches.
     */
    private lateinit var subscriberType: SubscriberType

    private lateinit var progressLoadingLayout: FrameLayout
    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var emptyStateTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var refreshLayout: FrameLayout

    companion object {
        /**
         * Also used as the back-stack tag when the search fragment is added over this one.
         */
        const val TAG = "MAILING_LISTS_FRAGMENT"
        const val EXTRAS_RANGE = "range"
        const val EXTRAS_FROM_INDEX = "from_index"
        const val EXTRAS_IS_LOAD_MORE = "is_load_more"
        const val EXTRAS_IS_REFRESHED = "is_refreshed"
        /**
         * Page size. It is written into the arguments as EXTRAS_RANGE on every load.
         */
        const val range = 50

        /**
         * The bundle becomes the fragment's arguments and must hold at least the list type key, or
         * onActivityCreated throws.
         */
        fun getInstance(bundle: Bundle): SubscriberListFragment = SubscriberListFragment().apply {
            arguments = bundle
        }
    }

    override fun showProgressLoadingView() {
        swipeRefreshLayout.gone()
        emptyStateLayout.gone()
        progressLoadingLayout.visible()
    }

    /**
     * Hides the spinner and the progress/empty layouts and shows the list. Pull-to-refresh is
     * enabled only from here, since initViews starts it disabled so it can't fire before a first
     * load.
     */
    override fun onSubscriberListLoaded(subscriberList: List<Subscriber>, isLoadMoreAvailable: Boolean, bundle: Bundle) {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        resultsLoaded = true

        // Every list type, report-stat lists included, is delivered whole (all pages stored so far,
        // read back from the database), so each load replaces the adapter contents with it.
        subscriberListAdapter.swapSubscriberList(subscriberList, isLoadMoreAvailable)

        swipeRefreshLayout.visible()
        progressLoadingLayout.gone()
        emptyStateLayout.gone()

        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        swipeRefreshLayout.isEnabled = true

        // Shown again here because showErrorView hides it.
        toolbar.menu.findItem(R.id.menu_search).isVisible = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subscriber_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            // Enum valueOf throws IllegalArgumentException when the key is missing and the empty
            // default is used.
            subscriberListType = SubscriberListType.valueOf(it.getString(SubscriberActivity.SUBSCRIBER_LIST_TYPE, ""))
            when (subscriberListType) {
                SubscriberListType.MAILING_LIST_SUBSCRIBERS, SubscriberListType.REPORT_STAT_SUBSCRIBERS -> {
                    subscriberType = SubscriberType.valueOf(it.getString(SubscriberActivity.SUBSCRIBER_TYPE, ""))
                }
                else -> {
                }
            }
        }
        // The order matters: the type fields must be set before initToolbar reads them, and
        // initViews must build the layouts before the first load can trigger any View callback.
        rootView = view as View
        presenter = Injection.provideSubscriberListPresenter(context!!)
        // Attached before getSubscriberList, so results from the first load have a view to reach.
        presenter.attach(this)
        initToolbar()
        initViews()
        getSubscriberList()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; any other host fails at once rather than
        // dropping taps later.
        if (context is SubscriberListInteractionListener) {
            subscriberListInteractionListener = context
        } else {
            throw RuntimeException("$context must implement SubscriberListInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the presenter's reference to this view so callbacks stop reaching a detached
        // fragment.
        presenter.detach()
        subscriberListInteractionListener = null
    }

    /**
     * Picks the title and logs one analytics event for the list being opened, each time the
     * activity is created. The outer when is an expression with no else, so the compiler makes it
     * cover every SubscriberListType. A subscriber type that does not belong to its list type (for
     * example DELIVERED under a mailing list) throws.
     */
    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = when (subscriberListType) {
            SubscriberListType.MAILING_LIST_SUBSCRIBERS -> {
                when (subscriberType) {
                    SubscriberType.SUBSCRIBED -> {
                        JAnalyticsUtil.addEvent("Access_Subscribers", "ContactsList")
                        getString(R.string.title_label_text_subscribers)
                    }
                    SubscriberType.UN_SUBSCRIBED -> {
                        JAnalyticsUtil.addEvent("Access_Unsubscribers", "ContactsList")
                        getString(R.string.title_label_text_unsubscribed)
                    }
                    SubscriberType.BOUNCED -> {
                        JAnalyticsUtil.addEvent("Access_Bounces", "ContactsList")
                        getString(R.string.title_label_text_bouncedContacts)
                    }
                    else -> throw IllegalArgumentException("Invalid subscriber type")
                }
            }
            SubscriberListType.SEGMENT -> {
                JAnalyticsUtil.addEvent("Access_Segments", "ContactsList")
                // The segment title is taken as passed in and may be null if the key is absent.
                arguments?.getString(SubscriberActivity.SEGMENT_NAME)
            }
            SubscriberListType.REPORT_STAT_SUBSCRIBERS -> {
                when (subscriberType) {
                    SubscriberType.DELIVERED -> {
                        JAnalyticsUtil.addEvent("Access_DeliveredContacts", "CampaignDetail")
                        getString(R.string.title_label_text_deliveredContacts)
                    }
                    SubscriberType.UN_SENT -> {
                        JAnalyticsUtil.addEvent("Access_UnsentContacts", "CampaignDetail")
                        getString(R.string.title_label_text_unsentContacts)
                    }
                    SubscriberType.UNIQUE_OPENED -> {
                        JAnalyticsUtil.addEvent("Access_UniqOpenedContacts", "CampaignDetail")
                        getString(R.string.title_label_text_uniqueOpened)
                    }
                    SubscriberType.UNIQUE_CLICKED -> {
                        JAnalyticsUtil.addEvent("Access_UniqClickedContacts", "CampaignDetail")
                        getString(R.string.title_label_text_uniqueClicked)
                    }
                    SubscriberType.UN_OPENED -> {
                        JAnalyticsUtil.addEvent("Access_UnopenedContacts", "CampaignDetail")
                        getString(R.string.title_label_text_unOpened)
                    }
                    SubscriberType.OPT_OUT -> {
                        JAnalyticsUtil.addEvent("Access_Unsubscribes", "CampaignDetail")
                        getString(R.string.title_label_text_unsubscribed)
                    }
                    SubscriberType.COMPLAINTS -> {
                        JAnalyticsUtil.addEvent("Access_Complaints", "CampaignDetail")
                        getString(R.string.title_label_text_complaints)
                    }
                    else -> throw IllegalArgumentException("Invalid subscriber type")
                }
            }
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener {
            subscriberListInteractionListener?.onNavigationIconClicked()
        }
        toolbar.inflateMenu(R.menu.menu_search)
        // menuItemClickListener is a property initialized at construction, so it already exists
        // here even though it is declared further down.
        toolbar.setOnMenuItemClickListener(menuItemClickListener)
    }

    private fun initViews() {
        swipeRefreshLayout = rootView.findViewById(R.id.subscriber_list_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.parseColor("#138c56"), Color.BLUE, Color.parseColor("#FABD27"))
        swipeRefreshLayout.isEnabled = false
        // Offline, the spinner is stopped by hand because no load will run to stop it.
        swipeRefreshLayout.setOnRefreshListener {
            if (hasActiveNetwork()) {
                getSubscriberList(isRefreshed = true)
            } else {
                showNoNetworkSnackBar()
                swipeRefreshLayout.isRefreshing = false
            }
        }

        subscriberListRecyclerView = rootView.findViewById(R.id.subscriber_list_recycler_view)
        subscriberListRecyclerView.layoutManager = LinearLayoutManager(rootView.context)

        val dividerItemDecoration = DividerItemDecoration(rootView.context, DividerItemDecoration.VERTICAL)
        subscriberListRecyclerView.addItemDecoration(dividerItemDecoration)

        // The adapter starts empty and gets the RecyclerView so it can raise load-more. Its data
        // arrives later through swapSubscriberList.
        subscriberListAdapter = SubscriberListRecyclerViewAdapter(
            rootView.context,
            subscriberListRecyclerView,
            ArrayList(),
            object : SubscriberListRecyclerViewAdapter.OnSubscriberItemClickedListener {
                override fun onSubscriberItemClicked(emailAddress: String) {
                    // Unsubscribed mailing-list contacts are not opened. The list-type test comes
                    // first so that subscriberType is never read for segments.
                    if (subscriberListType == SubscriberListType.MAILING_LIST_SUBSCRIBERS && subscriberType == SubscriberType.UN_SUBSCRIBED) {
                        // Dont open anything for Unsubscribers
                    } else {
                        subscriberListInteractionListener?.onSubscriberItemClicked(emailAddress)
                    }
                }
            },
            object : OnLoadMoreListener {
                override fun onLoadMore(fromIndex: Int) {
                    // fromIndex comes from the adapter. With a page size of 50, the second page
                    // would be requested with fromIndex 50 and isLoadMore true.
                    getSubscriberList(fromIndex = fromIndex, isLoadMore = true)
                }
            }
        )

        subscriberListRecyclerView.adapter = subscriberListAdapter

        progressLoadingLayout = rootView.findViewById(R.id.progress_loading_layout)
        emptyStateLayout = rootView.findViewById(R.id.empty_state_view)
        refreshLayout = emptyStateLayout.findViewById(R.id.refresh_container)
        // Retry from the empty or error state: shows progress first, then forces a refreshed
        // reload from index 0.
        refreshLayout.setOnClickListener {
            showProgressLoadingView()
            getSubscriberList(isRefreshed = true)
        }
        emptyStateTextView = emptyStateLayout.findViewById(R.id.empty_state_text)

        // Only report-stat lists show the progress view before their first result. For the other
        // types the layouts stay as inflated until a callback switches them.
        if (subscriberListType == SubscriberListType.REPORT_STAT_SUBSCRIBERS) {
            showProgressLoadingView()
        }
    }

    /**
     * Writes all four paging values into the fragment's own arguments on every call, so stale
     * values from an earlier call never carry over. The whole bundle, list identity included, goes
     * to the presenter. A pull-to-refresh yields from_index 0, range 50, is_load_more false,
     * is_refreshed true. The `!!` throws if the fragment has no arguments.
     */
    private fun getSubscriberList(fromIndex: Int = 0, isLoadMore: Boolean = false, isRefreshed: Boolean = false) {
        arguments?.putInt(EXTRAS_FROM_INDEX, fromIndex)
        arguments?.putInt(EXTRAS_RANGE, range)
        arguments?.putBoolean(EXTRAS_IS_LOAD_MORE, isLoadMore)
        arguments?.putBoolean(EXTRAS_IS_REFRESHED, isRefreshed)
        presenter.start(arguments!!, true)
    }

    /**
     * Builds a new bundle for LocalSearchResultsFragment with the list type plus the keys that
     * list type needs. The search fragment is added to the container with this fragment's TAG and
     * the final true argument. Returns true for every item, so each menu click counts as handled.
     */
    private val menuItemClickListener = object : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            val bundle = Bundle()
            bundle.putString(SubscriberActivity.SUBSCRIBER_LIST_TYPE, subscriberListType.name)
            if (item.itemId == R.id.menu_search) {
                when (subscriberListType) {
                    SubscriberListType.MAILING_LIST_SUBSCRIBERS -> {
                        // The search does not open while nothing has loaded or the list is empty.
                        if (shouldOpenSearchFragment()) {
                            bundle.putString(SubscriberActivity.SUBSCRIBER_TYPE, subscriberType.name)
                            bundle.putString(SubscriberActivity.MAILING_LIST_KEY, arguments?.getString(SubscriberActivity.MAILING_LIST_KEY))
                            bundle.putInt(SubscriberActivity.EXTRAS_ADAPTER_TYPE, 1)
                            // Compares by enum name. Any mailing-list type other than these three
                            // adds no empty-state text.
                            when (subscriberType.name) {
                                SubscriberType.SUBSCRIBED.name -> {
                                    bundle.putString(LocalSearchResultsFragment.EMPTY_STATE_TEXT, resources.getString(R.string.no_subscribers_found))
                                }
                                SubscriberType.UN_SUBSCRIBED.name -> {
                                    bundle.putString(LocalSearchResultsFragment.EMPTY_STATE_TEXT, resources.getString(R.string.no_unsubscribers_found))
                                }
                                SubscriberType.BOUNCED.name -> {
                                    bundle.putString(LocalSearchResultsFragment.EMPTY_STATE_TEXT, resources.getString(R.string.no_bounces_found))
                                }
                            }
                            addFragment(R.id.container, LocalSearchResultsFragment.getInstance(bundle), TAG, true)
                        }
                    }
                    SubscriberListType.SEGMENT -> {
                        if (shouldOpenSearchFragment()) {
                            bundle.putString(SubscriberActivity.SEGMENT_ID, arguments?.getString(SubscriberActivity.SEGMENT_ID))
                            bundle.putString(SubscriberActivity.SEGMENT_NAME, arguments?.getString(SubscriberActivity.SEGMENT_NAME))
                            bundle.putInt(SubscriberActivity.EXTRAS_ADAPTER_TYPE, 2)
                            bundle.putString(LocalSearchResultsFragment.EMPTY_STATE_TEXT, resources.getString(R.string.no_subscribers_found))
                            addFragment(R.id.container, LocalSearchResultsFragment.getInstance(bundle), TAG, true)
                        }
                    }
                    SubscriberListType.REPORT_STAT_SUBSCRIBERS -> {
                        if (shouldOpenSearchFragment()) {
                            // Report-stat searches get the campaign key and the subscriber type
                            // under the recipient-type key rather than SUBSCRIBER_TYPE.
                            bundle.putString(SubscriberActivity.CAMPAIGN_KEY, arguments?.getString(SubscriberActivity.CAMPAIGN_KEY))
                            bundle.putString(SubscriberActivity.EXTRAS_RECIPIENT_TYPE, subscriberType.name)
                            bundle.putInt(SubscriberActivity.EXTRAS_ADAPTER_TYPE, 5)
                            bundle.putString(LocalSearchResultsFragment.EMPTY_STATE_TEXT, when (subscriberType) {
                                SubscriberType.DELIVERED -> getString(R.string.no_delivered_contacts_found)
                                SubscriberType.UN_SENT -> getString(R.string.no_unsent_contacts_found)
                                SubscriberType.UNIQUE_OPENED -> getString(R.string.no_unique_opened_contacts_found)
                                SubscriberType.UNIQUE_CLICKED -> getString(R.string.no_unique_clicked_contacts_found)
                                SubscriberType.UN_OPENED -> getString(R.string.no_unopened_contacts_found)
                                SubscriberType.OPT_OUT -> getString(R.string.no_unsubscribed_contacts_found)
                                SubscriberType.COMPLAINTS -> getString(R.string.no_complaints_found)
                                else -> ""
                            })
                            addFragment(R.id.container, LocalSearchResultsFragment.getInstance(bundle), TAG, true)
                        }
                    }
                }
            }
            return true
        }
    }

    /**
     * Requires both a finished load and a non-zero item count. A null adapter counts as 0 items.
     */
    private fun shouldOpenSearchFragment() = resultsLoaded && (subscriberListRecyclerView.adapter?.itemCount ?: 0) > 0

    /**
     * The text depends on the list type. An unmatched mailing-list type falls back to the empty
     * string, while an unmatched report-stat type throws. The search item is left as it is, and
     * shouldOpenSearchFragment still blocks opening an empty list.
     */
    override fun showNoSubscribersView() {
        emptyStateTextView.text = when (subscriberListType) {
            SubscriberListType.MAILING_LIST_SUBSCRIBERS -> {
                when (subscriberType) {
                    SubscriberType.SUBSCRIBED -> getString(R.string.no_subscribers_found)
                    SubscriberType.UN_SUBSCRIBED -> getString(R.string.no_unsubscribers_found)
                    SubscriberType.BOUNCED -> getString(R.string.no_bounces_found)
                    else -> ""
                }
            }
            SubscriberListType.SEGMENT -> getString(R.string.campaigns_detailsview_report_list_noContacts)
            SubscriberListType.REPORT_STAT_SUBSCRIBERS -> {
                when (subscriberType) {
                    SubscriberType.DELIVERED -> getString(R.string.no_delivered_contacts)
                    SubscriberType.UN_SENT -> getString(R.string.no_unsent_contacts)
                    SubscriberType.UNIQUE_OPENED -> getString(R.string.no_unique_opened_contacts)
                    SubscriberType.UNIQUE_CLICKED -> getString(R.string.no_unique_clicked_contacts)
                    SubscriberType.UN_OPENED -> getString(R.string.no_unopened_contacts)
                    SubscriberType.OPT_OUT -> getString(R.string.no_unsubscribed_contacts)
                    SubscriberType.COMPLAINTS -> getString(R.string.no_complaints)
                    else -> throw IllegalArgumentException("Invalid subscriber type")
                }
            }
        }

        emptyStateLayout.visible()
        progressLoadingLayout.gone()
        swipeRefreshLayout.gone()
    }

    /**
     * Reuses the empty-state layout for errors, so its refresh container stays usable as a retry
     * button. Hiding the search item keeps search from opening over an error.
     * onSubscriberListLoaded shows it again.
     */
    override fun showErrorView(resourceId: Int) {
        swipeRefreshLayout.gone()
        progressLoadingLayout.gone()
        emptyStateLayout.visible()
        emptyStateTextView.text =getString(resourceId)

        toolbar.menu.findItem(R.id.menu_search).isVisible = false
    }

    override fun showSnackBar(resourceId: Int) {
        // This two-argument call goes to the imported showSnackBar extension, not back into this
        // override.
        showSnackBar(rootView, getString(resourceId))
    }
}
