/*
 * Shows one mailing list's detail screen: a toolbar titled with the list name, a recycler of list
 * items, swipe-to-refresh, a progress overlay and an empty/error state. The host activity must
 * implement MailingListDetailInteractionListener (checked in onAttach), and every navigation click
 * is handed to it. In onActivityCreated the presenter is created and attached, the views are
 * built, and data is requested. The presenter answers through the View methods below, such as
 * onMailingListDetailLoaded, showErrorView and the user-agent callbacks. The arguments bundle
 * carries the list key, the list name and the request type into presenter.start, so it is state
 * shared between this fragment and the presenter.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter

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

import com.google.android.material.snackbar.Snackbar
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.showToast
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.subscribers.mailinglist.detail.MailingListDashboardType
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.MailingListDetailBaseViewModel
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.util.JAnalyticsUtil

class MailingListDetailFragment : BaseFragment(), MailingListDetailContract.View {

    /**
     * Gates dashboard item clicks. It is true only after network data has arrived, either through
     * enableDashboardAccess or through an onMailingListDetailLoaded call with isFromNetwork true.
     */
    private var isLatestDashboardDataLoaded = false

    private lateinit var presenter: MailingListDetailContract.Presenter
    private var mailingListDetailInteractionListener: MailingListDetailInteractionListener? = null

    private lateinit var toolbar: Toolbar

    private lateinit var mailingListDetailRecyclerView: RecyclerView
    private lateinit var mailingListDetailRecyclerViewAdapter: MailingListDetailRecyclerViewAdapter

    /**
     * Makes the fade-in in showMailingListDetail run only on the first load, not on later
     * refreshes.
     */
    private var isAnimated = false

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var progressLoadingLayout: FrameLayout

    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var refreshLayout: FrameLayout
    private lateinit var emptyStateTextView: TextView

    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mailing_list_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // rootView must be set here, before initToolbar and initViews, because both look up their
        // views through it.
        rootView = view!!

        presenter = Injection.provideMailingListDetailPresenter(context!!)
        // The presenter is attached before getMailingListDetail calls presenter.start, so its
        // results can reach this view.
        presenter.attach(this)

        initToolbar()
        initViews()
        getMailingListDetail()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails fast here with a RuntimeException
        // instead of silently ignoring clicks.
        if (context is MailingListDetailInteractionListener)
            mailingListDetailInteractionListener = context
        else
            throw RuntimeException(context.toString() + " must implement MailingListDetailInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        // Once this is null, the safe calls in the click handlers drop any events that arrive
        // after detach.
        mailingListDetailInteractionListener = null
        presenter.detach()
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        // If the name argument is missing, the title becomes null.
        toolbar.title = arguments?.getString(MAILING_LIST_NAME)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)

        toolbar.setNavigationOnClickListener {
            mailingListDetailInteractionListener?.onNavigationIconClicked()
        }

        toolbar.inflateMenu(R.menu.menu_addlist)

        toolbar.setOnMenuItemClickListener {
            when(it.itemId) {
                R.id.menu_addlist -> {
                    JAnalyticsUtil.addEvent("Action_AddSubscriber", "MailingListDetail")

                    // Passes true and the list key, so the host knows the add request came from
                    // this screen and which list to add to.
                    mailingListDetailInteractionListener?.onAddSubscriberClicked(true, arguments!!.getString(
                            MAILING_LIST_KEY
                    ))
                }
            }
            // Returning true marks every menu click as handled, even ids other than menu_addlist.
            true
        }
    }

    private fun initViews() {
        mailingListDetailRecyclerView = rootView.findViewById(R.id.mailing_list_detail_recycler_view)
        mailingListDetailRecyclerView.layoutManager = LinearLayoutManager(rootView.context)

        // The adapter starts with an empty list. It is filled later by updateMailingListDetail
        // when data loads.
        mailingListDetailRecyclerViewAdapter = MailingListDetailRecyclerViewAdapter(rootView.context, arrayListOf(),
                object: MailingListDetailRecyclerViewAdapter.OnMailingListDetailItemClickListener {
                    override fun onSubscriberClick(subscriberType: SubscriberType, mailingListKey: String) {
                        mailingListDetailInteractionListener?.onSubscriberStatusSelected(subscriberType, mailingListKey)
                    }

                    override fun onSegmentClick(segmentId: String, segmentName: String) {
                        mailingListDetailInteractionListener?.onSegmentSelected(segmentId, segmentName)
                    }

                    override fun onDashboardItemClick(mailingListDashboardType: MailingListDashboardType) {

                        // Dashboard items open only once the latest data has come from the network
                        if (!isLatestDashboardDataLoaded || !hasActiveNetwork()) return

                        // User-agent statistics need a presenter check first. The answer comes
                        // back through onUserAgentAvailable or onUserAgentNotAvailable instead of
                        // opening the screen directly.
                        if (MailingListDashboardType.USER_AGENT_STATISTICS == mailingListDashboardType) {
                            presenter.checkIfUserAgentStatisticsAvailable(arguments?.getString(MAILING_LIST_KEY))
                        } else {
                            mailingListDetailInteractionListener?.onDashboardItemSelected(
                                    mailingListDashboardType, arguments!!.getString(
                                    MAILING_LIST_KEY
                            )!!
                            )
                        }
                    }

                })

        mailingListDetailRecyclerView.adapter = mailingListDetailRecyclerViewAdapter

        swipeRefreshLayout = rootView.findViewById(R.id.mailing_list_detail_swipe_refresh)

        swipeRefreshLayout.setColorSchemeColors(Color.RED,
                Color.parseColor("#138c56"),
                Color.BLUE,
                Color.parseColor("#FABD27"))
        // Pull-to-refresh stays disabled until the first onMailingListDetailLoaded enables it, so
        // a refresh cannot start before any data is shown.
        swipeRefreshLayout.isEnabled = false
        // With no network, the spinner is stopped at once and a snackbar is shown; otherwise a
        // network-only reload runs.
        swipeRefreshLayout.setOnRefreshListener {
            if (hasActiveNetwork()) {
                getMailingListDetail(isRefreshed = true)
            } else {
                showNoNetworkSnackBar()
                swipeRefreshLayout.isRefreshing = false
            }
        }

        progressLoadingLayout = rootView.findViewById(R.id.progress_loading_layout)

        emptyStateLayout = rootView.findViewById(R.id.empty_state_view)
        refreshLayout = emptyStateLayout.findViewById(R.id.refresh_container)

        // Retry from the empty/error state shows the progress overlay and forces a network-only
        // reload.
        refreshLayout.setOnClickListener {
            progressLoadingLayout.visible()
            getMailingListDetail(isRefreshed = true)
        }

        emptyStateTextView = emptyStateLayout.findViewById(R.id.empty_state_text)
    }

    private fun getMailingListDetail(isRefreshed: Boolean = false) {
        // The request type is written into the same arguments bundle that is handed to the
        // presenter. The first load uses DATABASE_AND_NETWORK, and every refresh uses
        // NETWORK_ONLY. This call throws if arguments is null.
        arguments?.putString(REQUEST_TYPE, (if (isRefreshed) RequestType.NETWORK_ONLY else RequestType.DATABASE_AND_NETWORK).name)
        presenter.start(arguments!!, true)
    }

    override fun enableDashboardAccess() {
        isLatestDashboardDataLoaded = true
    }

    override fun showSubscriberAddedSnackBar() {
        Snackbar.make(rootView, getString(R.string.mailinglist_add_contactAddInfo), Snackbar.LENGTH_LONG).show()
    }

    /**
     * When count is above 0, the plural message takes count both as quantity and as argument, so
     * count 3 selects the "other" form filled with 3. When count is 0, the success message is
     * shown. Either way, a network-only reload follows so the list reflects the sync.
     */
    override fun onSubscribersSynced(count: Int) {
        if (count > 0) {
            val message = context!!.resources.getQuantityString(R.plurals.subscriber_add_subscriberIgnored, count, count)
            showSnackBar(rootView, message)

        } else {
            val message = getString(R.string.subscriber_add_subscriberAddedSuccessfully)
            showSnackBar(rootView, message)
        }
        getMailingListDetail(true)
    }

    /**
     * This can be called twice per load: first with database data (isFromNetwork false, which
     * keeps dashboard clicks blocked), then with network data, which unblocks them. A null list is
     * shown as empty.
     */
    override fun onMailingListDetailLoaded(baseViewModelList: List<MailingListDetailBaseViewModel>?, bundle: Bundle?, isFromNetwork: Boolean) {
        swipeRefreshLayout.isEnabled = true
        // Stops the spinner that a swipe refresh started, because its loading has finished.
        if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
        isLatestDashboardDataLoaded = isFromNetwork

        mailingListDetailRecyclerViewAdapter.updateMailingListDetail(baseViewModelList ?: emptyList())
        showMailingListDetail()
        emptyStateLayout.gone()
        progressLoadingLayout.gone()
    }

    private fun showMailingListDetail() {
        // Makes the add menu item visible again, in case showErrorView hid it earlier.
        toolbar.menu.findItem(R.id.menu_addlist).isVisible = true

        // On the first load the list fades in from alpha 0 to 1 over 200 ms. Later loads show it
        // at once.
        if (!isAnimated) swipeRefreshLayout.alpha = 0f
        swipeRefreshLayout.visible()
        if (!isAnimated) swipeRefreshLayout.animate().alpha(1f).setDuration(200).start()
        isAnimated = true
    }

    override fun showProgressLoadingView() {
        progressLoadingLayout.visible()
    }

    override fun showServerErrorSnackBar(s: String?) {
        // A null server message falls back to the generic error string.
        showSnackBar(rootView, s ?: getString(R.string.error_message_errorOccured))
    }

    /**
     * Replaces the list and progress overlay with the empty-state view showing the given message.
     * It also hides the add menu item, since there is no list to add to.
     */
    override fun showErrorView(resourceId: Int) {
        swipeRefreshLayout.gone()
        progressLoadingLayout.gone()
        emptyStateLayout.visible()
        toolbar.menu.findItem(R.id.menu_addlist).isVisible = false
        emptyStateTextView.text = getString(resourceId)
    }

    override fun showErrorSnackBar(resourceId: Int) {
        // Ends any running refresh spinner, because the request behind it has failed.
        swipeRefreshLayout.isRefreshing = false
        showSnackBar(rootView, getString(resourceId))
    }

    override fun onUserAgentAvailable() {
        // Reached only after the presenter confirms that user-agent data exists. It then opens
        // that dashboard item with the list key, which must be present in arguments.
        mailingListDetailInteractionListener?.onDashboardItemSelected(MailingListDashboardType.USER_AGENT_STATISTICS, arguments!!.getString(MAILING_LIST_KEY)!!)
    }

    override fun onUserAgentNotAvailable() {
        showToast(R.string.mailinglist_useragent_info_userAgentUnknown)
    }

    /**
     * Navigation callbacks the host activity must provide. This fragment only forwards clicks and
     * never navigates by itself.
     */
    interface MailingListDetailInteractionListener: FragmentInteractionListener {
        fun onSubscriberStatusSelected(subscriberType: SubscriberType, mailingListKey: String)

        fun onSegmentSelected(segmentId: String, segmentName: String)

        fun onAddSubscriberClicked(fromMailingListDetail: Boolean, mailingListKey: String? = null)

        fun onDashboardItemSelected(mailingListDashboardType: MailingListDashboardType, mailingListKey: String)
    }

    companion object {
        const val TAG = "mailing_list_detail_fragment"
        const val MAILING_LIST_KEY = "mailing_list_key"
        const val MAILING_LIST_NAME = "mailing_list_name"
        const val REQUEST_TYPE = "request_type"

        /**
         * Creates the fragment with the list key and name in its arguments. REQUEST_TYPE is added
         * later by getMailingListDetail, not here.
         */
        fun getInstance(mailingListKey: String, mailingListName: String) = MailingListDetailFragment().apply {
            arguments = Bundle().apply {
                putString(MAILING_LIST_KEY, mailingListKey)
                putString(MAILING_LIST_NAME, mailingListName)
            }
        }
    }
}
