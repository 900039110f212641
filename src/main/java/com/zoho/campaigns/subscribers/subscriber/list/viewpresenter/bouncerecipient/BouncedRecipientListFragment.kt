/*
 * Shows a paged list of bounced recipients for the campaign key and subscriber type held in the
 * fragment arguments. Once the activity is created, it builds and attaches a presenter, wires the
 * views, shows the progress view and requests the first page. The presenter answers through the
 * SubscriberListContract.View methods below, which switch between the list, progress, empty and
 * error layouts. Each request first writes paging and refresh flags into the fragment's own
 * arguments bundle and then passes that bundle to the presenter, so the bundle carries state from
 * one request to the next. The host activity must implement SubscriberListInteractionListener, and
 * the search focus listener also casts it to BounceSearchInteractionListener.
 */
package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.bouncerecipient

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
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
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.BounceSearchInteractionListener
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberActivity
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberListContract
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberListInteractionListener
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberListRecyclerViewAdapter

/**
 * A simple [Fragment] subclass.
 */
class BouncedRecipientListFragment : BaseFragment(), SubscriberListContract.View {

    /**
     * Builds a fresh bundle for the local search screen with adapter type 5, copying the campaign
     * key and subscriber type from this fragment's arguments, and adds that screen to
     * R.id.container.
     */
    private val searchOnClickListener = object: View.OnClickListener{
        override fun onClick(view: View?) {
            val mBundle = Bundle()
            mBundle.putInt(SubscriberActivity.EXTRAS_ADAPTER_TYPE,5)
            mBundle.putString(SubscriberActivity.CAMPAIGN_KEY,arguments?.getString(SubscriberActivity.CAMPAIGN_KEY))
            mBundle.putString(SubscriberActivity.SUBSCRIBER_TYPE,arguments?.getString(SubscriberActivity.SUBSCRIBER_TYPE))
            addFragment(R.id.container, LocalSearchResultsFragment.getInstance(mBundle),"MAILING_LISTS_FRAGMENT",true)
        }
    }

    companion object {
        /**
         * The given bundle becomes the fragment's arguments, and getRecipientList later writes
         * paging keys into that same object, so callers should not reuse it for another fragment.
         */
        fun getInstance(args: Bundle) : BouncedRecipientListFragment{
            val bouncedListFragment = BouncedRecipientListFragment()
            bouncedListFragment.arguments = args
            return bouncedListFragment
        }
    }

    private lateinit var rootView : View

    // UI COMPONENTS
    private lateinit var recipientListRecyclerView : RecyclerView
    private lateinit var subscriberListAdapter : SubscriberListRecyclerViewAdapter
    private lateinit var swipeRefreshLayout : SwipeRefreshLayout

    // MISC
    private lateinit var presenter : SubscriberListContract.Presenter
    private var resultsLoaded = false
    /**
     * Set in onAttach and cleared in onDetach; the safe calls on it drop item clicks that arrive
     * while the fragment is detached.
     */
    private var subscriberListInteractionListener: SubscriberListInteractionListener? = null
    private lateinit var progressLoadingLayout : FrameLayout
    private lateinit var refreshLayout: FrameLayout
    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var emptyStateTextView: TextView
    private lateinit var tabSearchView: SearchView
    private lateinit var tabLayoutSearchView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps this fragment instance, and so its presenter and adapter fields, across activity
        // recreation.
        retainInstance = true
        return inflater.inflate(R.layout.fragment_bounced_recipient_list, container, false)
    }

    /**
     * The order matters: rootView must be set before initViews reads views from it, and the
     * presenter must be attached before getRecipientList calls presenter.start, or the lateinit
     * reads throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view as View
        presenter = Injection.provideSubscriberListPresenter(context!!)
        presenter.attach(this)
        initViews()
        showProgressLoadingView()
        getRecipientList()
    }

    /**
     * Fails fast at attach time when the host cannot receive subscriber item clicks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SubscriberListInteractionListener){
            subscriberListInteractionListener = context
        }else{
            throw RuntimeException("$context must implement BouncedRecipientListInteractionListener")
        }
    }

    /**
     * Detaches the presenter and drops the host listener so that late callbacks no longer reach
     * this fragment.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.detach()
        subscriberListInteractionListener = null
    }

    // INIT VIEWS
    private fun initViews() {
        swipeRefreshLayout = rootView.findViewById(R.id.recipient_list_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(
            Color.RED,
            Color.parseColor("#138c56"),
            Color.BLUE,
            Color.parseColor("#FABD27")
        )

        // Pull-to-refresh stays disabled until the first results arrive in onSubscriberListLoaded,
        // so a refresh cannot start before the list exists.
        swipeRefreshLayout.isEnabled = false
        // A refresh starts again from index 0 with isRefreshed set, so the results replace the
        // adapter's list instead of being appended.
        swipeRefreshLayout.setOnRefreshListener {
            getRecipientList(isRefreshed = true)
        }

        recipientListRecyclerView = rootView.findViewById(R.id.recipient_list_recycler_view)
        recipientListRecyclerView.layoutManager = LinearLayoutManager(rootView.context)
        val dividerItemDecoration =
            DividerItemDecoration(rootView.context, DividerItemDecoration.VERTICAL)
        recipientListRecyclerView.addItemDecoration(dividerItemDecoration)
        subscriberListAdapter = SubscriberListRecyclerViewAdapter(
            rootView.context,
            recipientListRecyclerView,
            arrayListOf(),
            object : SubscriberListRecyclerViewAdapter.OnSubscriberItemClickedListener {
                override fun onSubscriberItemClicked(emailAddress: String) {
                    subscriberListInteractionListener?.onSubscriberItemClicked(emailAddress)
                }
            },
            object : OnLoadMoreListener {
                // The adapter reports the index to continue from; isRefreshed stays false, so this
                // page is appended to the rows already shown.
                override fun onLoadMore(fromIndex: Int) {
                    getRecipientList(fromIndex = fromIndex, isLoadMore = true)
                }
            }

        )
        recipientListRecyclerView.adapter = subscriberListAdapter

        progressLoadingLayout = rootView.findViewById(R.id.progress_loading_layout)

        emptyStateLayout = rootView.findViewById(R.id.empty_state_view)
        refreshLayout = emptyStateLayout.findViewById(R.id.refresh_container)
        // The retry tap in the empty or error state shows the spinner and refetches from index 0
        // as a refresh.
        refreshLayout.setOnClickListener {
            showProgressLoadingView()
            getRecipientList( isRefreshed = true)
        }
        emptyStateTextView = emptyStateLayout.findViewById(R.id.empty_state_text)

        tabLayoutSearchView = rootView.findViewById(R.id.searchView)

        tabSearchView = rootView.findViewById(R.id.tabLayoutSearchView)
        // Hidden until a first page loads; onSubscriberListLoaded shows it, and
        // showNoSubscribersView hides it again.
        tabSearchView.gone()
        tabSearchView.isFocusable = false

        // Fires on both gaining and losing focus. The arguments bundle and both strings must be
        // present, or the !! calls throw.
        tabSearchView.setOnQueryTextFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                val searchListener = (activity as BounceSearchInteractionListener)
                searchListener.onBounceRecipientsSearchClicked(5, arguments!!.getString(SubscriberActivity.CAMPAIGN_KEY)!!,arguments!!.getString(SubscriberActivity.SUBSCRIBER_TYPE)!!)
            }
        })

        tabLayoutSearchView.setOnClickListener(searchOnClickListener)

    }

    // GET RECIPIENT LIST
    private fun getRecipientList(fromIndex : Int = 0, isLoadMore: Boolean = false,
                                 isRefreshed: Boolean = false){
        // Overwrites the values from the previous call in the shared arguments bundle; the
        // presenter reads the request from it. If arguments is null, the puts are skipped but the
        // !! on the next line throws.
        arguments?.putInt(EXTRAS_FROM_INDEX,fromIndex)
        arguments?.putInt(EXTRAS_RANGE, range)
        arguments?.putBoolean(EXTRAS_IS_LOAD_MORE,isLoadMore)
        arguments?.putBoolean(EXTRAS_IS_REFRESHED,isRefreshed)
        presenter.start(arguments!!, true)

    }

    /**
     * The "is_refreshed" flag in the returned bundle chooses the adapter action. For example, a
     * load-more call from index 20 leaves the flag false, so the page is appended after the
     * existing rows; a swipe refresh sets it true, so swapSubscriberList replaces all rows.
     */
    override fun onSubscriberListLoaded(
        subscriberList: List<Subscriber>,
        isLoadMoreAvailable: Boolean,
        bundle : Bundle
    ) {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        if (!bundle.getBoolean("is_refreshed")){
            subscriberListAdapter.appendSubscriberList(subscriberList,isLoadMoreAvailable)
        }else{
            subscriberListAdapter.swapSubscriberList(subscriberList,isLoadMoreAvailable)
        }
        // Any successful load, including an empty page, switches from the progress or empty state
        // to the list.
        swipeRefreshLayout.visible()
        progressLoadingLayout.gone()
        emptyStateLayout.gone()
        if (swipeRefreshLayout.isRefreshing){
            swipeRefreshLayout.isRefreshing = false
        }
        // From here on, pull-to-refresh is available and stays enabled.
        swipeRefreshLayout.isEnabled = true
        tabSearchView.visible()
    }

    override fun showProgressLoadingView() {
        swipeRefreshLayout.gone()
        emptyStateLayout.gone()
        progressLoadingLayout.visible()
    }

    /**
     * Picks the empty message by the subscriber type in the arguments. valueOf throws for a name
     * that is not a SubscriberType, and any type other than the three bounce kinds throws
     * IllegalArgumentException.
     */
    override fun showNoSubscribersView() {
        swipeRefreshLayout.gone()
        emptyStateLayout.visible()
        progressLoadingLayout.gone()
        tabSearchView.gone()
        emptyStateTextView.text = when(
            SubscriberType.valueOf(arguments!!.getString(SubscriberActivity.SUBSCRIBER_TYPE)!!)
        ){
            SubscriberType.HARD_BOUNCE -> getString(R.string.no_hard_bounced_contacts)
            SubscriberType.SOFT_BOUNCE -> getString(R.string.no_soft_bounced_contacts)
            SubscriberType.AUTO_REPLY -> getString(R.string.no_autoreply_bounced_contacts)
            else -> throw IllegalArgumentException("other subscribertype not allowed here : ${SubscriberType.valueOf(arguments!!.getString(SubscriberActivity.SUBSCRIBER_TYPE)!!)}")
        }
    }

    /**
     * Reuses the empty-state layout with the given string as the message; the retry tap on it
     * refetches. Unlike showNoSubscribersView, it leaves the search view's visibility unchanged.
     */
    override fun showErrorView(resourceId: Int) {
        swipeRefreshLayout.gone()
        progressLoadingLayout.gone()
        emptyStateLayout.visible()
        emptyStateTextView.text = getString(resourceId)
    }

    /**
     * Only stops the refresh spinner and shows the message, leaving whichever layout is currently
     * visible.
     */
    override fun showSnackBar(resourceId: Int) {
        swipeRefreshLayout.isRefreshing = false
        rootView.showSnackBar(getString(resourceId))
    }
}
