/*
 * Shows a campaign's survey recipients as a paged list, with pull-to-refresh, a tap-to-retry empty
 * state and a search action in the toolbar. onActivityCreated attaches the presenter, builds the
 * toolbar and views, then asks for the first page. The presenter answers through
 * onRecipientListLoaded, showErrorView or showProgressLoadingView. Paging values are written into
 * the fragment's arguments before each presenter.start call, and onRecipientListLoaded reads them
 * back from the bundle it receives to decide whether to replace or append. loadedRecipientCount is
 * the running total that drives the next page request. The host activity must implement
 * SubscriberListInteractionListener.
 */
package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.surveyrecipientlist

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
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.globalsearch.list.viewpresenter.LocalSearchResultsFragment
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.SurveyRecipient
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberActivity
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberListInteractionListener
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberListRecyclerViewAdapter

class SurveyRecipientListFragment : BaseFragment(), SurveyRecipientListContract.View {
    private lateinit var presenter: SurveyRecipientListContract.Presenter

    private lateinit var rootView: View
    private lateinit var toolbar: Toolbar
    /**
     * Set in onAttach and cleared in onDetach, so the safe calls below do nothing while the
     * fragment is detached.
     */
    private var subscriberListInteractionListener: SubscriberListInteractionListener? = null

    private lateinit var recipientListRecyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var refreshLayout: FrameLayout
    private lateinit var progressLoadingLayout: FrameLayout
    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var emptyStateTextView: TextView

    private lateinit var surveyRecipientRecyclerViewAdapter: SurveyRecipientRecyclerViewAdapter
    /**
     * Holds only the most recent page from the presenter, not everything shown in the adapter.
     */
    private lateinit var surveyRecipientList: List<SurveyRecipient>
    /**
     * Number of recipients the adapter currently holds. It is reset on a first load or a refresh
     * and grows on each appended page.
     */
    private var loadedRecipientCount = 0


    companion object {
        /**
         * The given bundle becomes the fragment's arguments and is later reused as the request
         * bundle, so getSurveyRecipientList writes paging keys into the caller's object.
         */
        fun getInstance(bundle: Bundle): SurveyRecipientListFragment {
            val surveyRecipientFragment = SurveyRecipientListFragment()
            surveyRecipientFragment.arguments = bundle
            return surveyRecipientFragment
        }

        const val TAG = "SURVEY_RECIPIENTS_FRAGMENT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_survey_recipient_list, container, false)
    }

    /**
     * Views are looked up here because the inflated view exists by now. The presenter is attached
     * and the views are initialised before the first request, so its callbacks can reach the
     * lateinit fields.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rootView = view!!
        presenter = Injection.provideSurveyRecipientListPresenter(context!!)
        presenter.attach(this)

        initToolbar()
        initViews()
        getSurveyRecipientList()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at attach time rather than later on a
        // click.
        if (context is SubscriberListInteractionListener) {
            subscriberListInteractionListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement SubscriberListInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detach()
        subscriberListInteractionListener = null
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.title_label_text_participatedRecipients)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                subscriberListInteractionListener?.onNavigationIconClicked()
            }
        })

        toolbar.inflateMenu(R.menu.menu_search)
        // Menu clicks go to menuItemClickListener, which opens local search.
        toolbar.setOnMenuItemClickListener(menuItemClickListener)
    }

    private val menuItemClickListener = object : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            // Only menu_search acts, but every item is reported as handled because the method
            // always returns true.
            when (item!!.itemId) {
                R.id.menu_search -> {
                    val bundle = Bundle()
                    bundle.apply {
                        putInt(SubscriberActivity.EXTRAS_ADAPTER_TYPE, 3)
                        // The campaign key is copied from this fragment's own arguments, so the
                        // search screen works on the same campaign.
                        putString(SubscriberActivity.CAMPAIGN_KEY, arguments?.getString(SubscriberActivity.CAMPAIGN_KEY))
                        putString(LocalSearchResultsFragment.EMPTY_STATE_TEXT, getString(R.string.no_recipients_found))
                    }
                    addFragment(R.id.container, LocalSearchResultsFragment.getInstance(bundle), TAG, true)
                }
            }
            return true
        }
    }

    private fun initViews() {
        swipeRefreshLayout = rootView.findViewById(R.id.recipient_list_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(
                Color.RED,
                Color.parseColor("#138c56"),
                Color.BLUE,
                Color.parseColor("#FABD27"))
        // Pull-to-refresh stays off until the first page arrives and onRecipientListLoaded
        // re-enables it, so it cannot fire before the adapter exists.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A refresh requests fromIndex 0 with isRefreshed set, so the result replaces the
                // list instead of being appended.
                getSurveyRecipientList(isRefreshed = true)
            }
        })

        recipientListRecyclerView = rootView.findViewById(R.id.recipient_list_recycler_view)
        recipientListRecyclerView.layoutManager = LinearLayoutManager(rootView.context)

        progressLoadingLayout = rootView.findViewById(R.id.progress_loading_layout)

        emptyStateLayout = rootView.findViewById(R.id.empty_state_view)
        refreshLayout = emptyStateLayout.findViewById(R.id.refresh_container)
        refreshLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The retry tap first swaps the empty state for the spinner, then reloads from the
                // start.
                showProgressLoadingView()
                getSurveyRecipientList(isRefreshed = true)
            }
        })
        emptyStateTextView = emptyStateLayout.findViewById(R.id.empty_state_text)
    }

    /**
     * With the defaults this requests the first page. Values go into the arguments bundle rather
     * than being passed directly, so they travel with presenter.start and come back in
     * onRecipientListLoaded.
     */
    private fun getSurveyRecipientList(fromIndex: Int = 0, isLoadMore: Boolean = false, isRefreshed: Boolean = false) {
        arguments?.apply {
            putInt(EXTRAS_FROM_INDEX, fromIndex)
            putInt(EXTRAS_RANGE, range)
            putBoolean(EXTRAS_IS_LOAD_MORE, isLoadMore)
            putBoolean(EXTRAS_IS_REFRESHED, isRefreshed)
        }
        // Throws if the fragment was created without arguments, for example not through
        // getInstance.
        presenter.start(arguments!!, true)
    }

    override fun onRecipientListLoaded(recipientList: List<SurveyRecipient>, isLoadMoreAvailable: Boolean, bundle: Bundle) {
        this.surveyRecipientList = recipientList

        // The adapter is null only on the first successful load. That branch builds the divider,
        // the load-more controller and the adapter once, and later loads only swap or append data.
        if (recipientListRecyclerView.adapter == null) {
            val dividerItemDecoration = DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL)
            recipientListRecyclerView.addItemDecoration(dividerItemDecoration)

            val listener = object : LoadMoreController.LoadMoreControllerCallback {
                override fun onLoadMore() {
                    // The next page starts one past the number of recipients loaded so far, so 20
                    // items gives fromIndex 21. The count grows with every appended page.
                    getSurveyRecipientList(loadedRecipientCount + 1, true)
                }
            }

            // Created once with the first page's load-more flag. Later flags reach the adapter
            // through swapSurveyRecipientList or appendSurveyRecipientList.
            val loadMoreController = LoadMoreController(recipientListRecyclerView, isLoadMoreAvailable, listener)

            surveyRecipientRecyclerViewAdapter = SurveyRecipientRecyclerViewAdapter(
                context!!, recipientList as ArrayList<SurveyRecipient>,
                object : SubscriberListRecyclerViewAdapter.OnSubscriberItemClickedListener {
                    override fun onSubscriberItemClicked(emailAddress: String) {
                        subscriberListInteractionListener?.onSubscriberItemClicked(emailAddress)
                    }
                }, loadMoreController)

            recipientListRecyclerView.adapter = surveyRecipientRecyclerViewAdapter
            loadedRecipientCount = recipientList.size
        } else {
            val isRefreshed = bundle.getBoolean(EXTRAS_IS_REFRESHED)
            val fromIndex = bundle.getInt(EXTRAS_FROM_INDEX)
            // Example: with 40 loaded, a refresh returning 20 swaps the list and sets the count to
            // 20. A load-more at fromIndex 21 returning 20 appends and brings it back to 40.
            if (isRefreshed || fromIndex == 0) {
                surveyRecipientRecyclerViewAdapter.swapSurveyRecipientList(surveyRecipientList, isLoadMoreAvailable)
                loadedRecipientCount = recipientList.size
            } else {
                surveyRecipientRecyclerViewAdapter.appendSurveyRecipientList(surveyRecipientList, isLoadMoreAvailable)
                loadedRecipientCount += recipientList.size
            }
        }

        // Any successful load, including one after an error or the spinner, brings the list back
        // and hides both the progress and empty layouts.
        swipeRefreshLayout.visible()
        recipientListRecyclerView.visible()
        progressLoadingLayout.gone()
        emptyStateLayout.gone()

        swipeRefreshLayout.isEnabled = true
        // Stops the spinner left by a swipe refresh. Loads from other paths skip this.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * The error reuses the empty-state layout, so its refresh container acts as the retry button.
     * The swipe container itself is not hidden here.
     */
    override fun showErrorView(resourceId: Int) {
        recipientListRecyclerView.gone()
        progressLoadingLayout.gone()
        emptyStateLayout.visible()
        emptyStateTextView.text = getString(resourceId)
    }

    /**
     * Hides the whole swipe container, list included, until onRecipientListLoaded makes it visible
     * again.
     */
    override fun showProgressLoadingView() {
        progressLoadingLayout.visible()
        emptyStateLayout.gone()
        swipeRefreshLayout.gone()
    }
}
