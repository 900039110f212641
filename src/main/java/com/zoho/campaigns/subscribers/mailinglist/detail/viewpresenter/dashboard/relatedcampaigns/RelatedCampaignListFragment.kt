/*
 * Shows the campaigns linked to one mailing list in a paged list with pull-to-refresh, and serves
 * as the view side of a presenter contract. The mailing-list key arrives in the fragment
 * arguments. That same bundle also holds the paging state: getRelatedCampaigns writes the start
 * index and flags into it before calling the presenter, and onCampaignListLoaded reads them back
 * to choose between replacing and appending rows. The view callbacks switch between three panels:
 * progress, the list inside the swipe layout, and the empty/error state. The host must implement
 * RelatedCampaignsInteractionListener, which receives item clicks and the toolbar back press.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.relatedcampaigns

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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.list.domain.model.Campaign
import com.zoho.campaigns.campaign.list.viewpresenter.CampaignListRecyclerViewAdapter
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.globalsearch.list.viewpresenter.LocalSearchResultsFragment
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.MailingListDashboardActivity

class RelatedCampaignListFragment : BaseFragment(), RelatedCampaignListContract.View {

    private lateinit var rootView: View
    private lateinit var presenter: RelatedCampaignListContract.Presenter

    /**
     * Set in onAttach from the host context and cleared in onDetach, so calls made through it
     * after detachment do nothing.
     */
    private var relatedCampaignsInteractionListener: RelatedCampaignsInteractionListener? = null

    //Views
    private lateinit var toolbar: Toolbar
    private lateinit var swipeRefreshLayout : SwipeRefreshLayout
    private lateinit var campaignListRecyclerView : RecyclerView
    private lateinit var campaignListRecyclerViewAdapter : CampaignListRecyclerViewAdapter
    private lateinit var progressLoading: FrameLayout
    private lateinit var emptyStateTextView : TextView
    private lateinit var emptyStateLayout : LinearLayout
    private lateinit var refreshLayout: FrameLayout

    /**
     * Becomes true on the first successful load and is never reset; until then the search action
     * ignores taps.
     */
    private var resultsLoaded = false

    private var menuItemClickListener: Toolbar.OnMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
        when(item.itemId) {
            R.id.menu_search -> {
                // Search opens only once a list has arrived and has at least one row; otherwise
                // the tap is consumed and nothing happens.
                if(resultsLoaded && campaignListRecyclerView.adapter != null && campaignListRecyclerView.adapter!!.itemCount > 0) {
                    val bundle = Bundle()
                    // 4 selects the related-campaign adapter in the search results screen
                    bundle.putInt(MailingListDashboardActivity.EXTRAS_ADAPTER_TYPE, 4)
                    // Passes this fragment's mailing-list key on to the search screen; the !!
                    // throws if the fragment has no arguments.
                    bundle.putString(MailingListDashboardActivity.MAILING_LIST_KEY,
                            arguments!!.getString(MailingListDashboardActivity.MAILING_LIST_KEY))
                    bundle.putString(LocalSearchResultsFragment.EMPTY_STATE_TEXT, resources
                            .getString(R.string.mailinglist_detailview_noRelatedCampaigns_found))

                    addFragment(R.id.container, LocalSearchResultsFragment.getInstance(bundle),
                            TAG, true)
                }
                // Every menu item reports the click as handled, whether or not search opened.
                true
            }
            else -> true
        }
    }

    interface RelatedCampaignsInteractionListener : FragmentInteractionListener {
        fun onCampaignItemClicked(campaignKey: String, campaignType: CampaignType)
    }

    companion object {

        const val TAG = "related_campaign_list_fragment"
        /**
         * The bundle created here holds the mailing-list key and is later reused to carry the
         * paging flags, so a fragment built this way always has arguments.
         */
        fun getInstance(mailingListKey: String) : RelatedCampaignListFragment {
            val fragment = RelatedCampaignListFragment()
            val bundle = Bundle()
            bundle.putString(MailingListDashboardActivity.MAILING_LIST_KEY, mailingListKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Hides both the progress panel and the list, leaving only the message for resourceId; that
     * panel's refresh container retries the load.
     */
    override fun showErrorView(resourceId: Int) {
        emptyStateLayout.visible()
        progressLoading.gone()
        swipeRefreshLayout.gone()
        emptyStateTextView.text = getString(resourceId)
    }

    /**
     * Reports the error without changing which panel is shown, so a list already on screen stays
     * visible.
     */
    override fun showErrorSnackBar(resourceId: Int) {
        showSnackBar(rootView, getString(resourceId))
    }

    override fun showProgressLoading() {
        progressLoading.visible()
        swipeRefreshLayout.gone()
        emptyStateLayout.gone()
    }

    /**
     * Swap versus append is decided by the flags stored by the latest getRelatedCampaigns call,
     * not by parameters. A refresh or a request from index 0 replaces the rows; a load-more from
     * index 20 appends them. A null list counts as empty. Because the flags live in arguments, a
     * late reply is read with whatever flags the newest request stored.
     */
    override fun onCampaignListLoaded(campaigns: List<Campaign>?, isLoadMoreAvailable: Boolean) {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        val isRefreshed = arguments!!.getBoolean(EXTRAS_IS_REFRESHED)
        val fromIndex = arguments!!.getInt(EXTRAS_FROM_INDEX)
        resultsLoaded = true
        if(isRefreshed || fromIndex == 0) {
            campaignListRecyclerViewAdapter.swapItems(campaigns.orEmpty(), isLoadMoreAvailable)
        } else {
            campaignListRecyclerViewAdapter.appendItems(campaigns.orEmpty(), isLoadMoreAvailable)
        }
        // Pull-to-refresh is first enabled here, after a successful load, and the search item is
        // revealed at the same time.
        swipeRefreshLayout.isEnabled = true
        swipeRefreshLayout.visible()
        progressLoading.gone()
        emptyStateLayout.gone()
        val item = toolbar.menu.findItem(R.id.menu_search)
        item.isVisible = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_related_campaign_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view is non-null here because onCreateView always returns the inflated layout.
        rootView = view as View
        // The presenter must be attached and the views set up before getRelatedCampaigns runs,
        // because that call invokes presenter.start at once and the resulting callbacks touch the
        // views.
        presenter = Injection.provideRelatedCampaignListPresenter(context!!)
        presenter.attach(this)
        initToolbar()
        initViews()
        getRelatedCampaigns()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host cannot receive item clicks and navigation events.
        if(context is RelatedCampaignsInteractionListener) {
            relatedCampaignsInteractionListener = context
        } else {
            throw RuntimeException("$context must implement RelatedCampaignsInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Detaching the presenter stops it from calling back into views that are being torn down.
        presenter.detach()
        relatedCampaignsInteractionListener = null
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.title_label_text_relatedCampaigns)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                relatedCampaignsInteractionListener?.onNavigationIconClicked()
            }
        })
        toolbar.inflateMenu(R.menu.menu_search)
        toolbar.setOnMenuItemClickListener(menuItemClickListener)
    }

    private fun initViews() {

        toolbar = rootView.findViewById(R.id.toolbar)

        swipeRefreshLayout = rootView.findViewById(R.id.campaign_list_swipe_refresh)
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.parseColor("#138c56"),
                Color.BLUE, Color.parseColor("#FABD27"))
        // Disabled until the first list arrives, so an empty or loading screen cannot be pulled to
        // refresh.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A refresh restarts at index 0 with isRefreshed set, so its result replaces the
                // current rows.
                getRelatedCampaigns(isRefreshed = true)
            }
        })

        campaignListRecyclerView = rootView.findViewById(R.id.campaign_recyclerview)
        campaignListRecyclerView.layoutManager = LinearLayoutManager(context)

        val onCampaignListItemClickedListener =
            object : CampaignListRecyclerViewAdapter.OnCampaignListItemClickedListener {
                override fun onCampaignListItemCLicked(campaignKey: String, campaignType: CampaignType) {
                    relatedCampaignsInteractionListener?.onCampaignItemClicked(campaignKey, campaignType)
                }
            }

        val onLoadMoreListener = object : OnLoadMoreListener {
            override fun onLoadMore(fromIndex: Int) {
                // Requests start one past the index the adapter reports: fromIndex 19 leads to a
                // request from 20, and onCampaignListLoaded appends that page because it is
                // neither index 0 nor a refresh.
                getRelatedCampaigns(fromIndex + 1, isLoadMore = true)
            }
        }

        // Starts with an empty list; rows arrive later through swapItems and appendItems.
        campaignListRecyclerViewAdapter = CampaignListRecyclerViewAdapter(context!!,
            campaignListRecyclerView, ArrayList(), false, onCampaignListItemClickedListener,
            onLoadMoreListener, true)

        campaignListRecyclerView.adapter = campaignListRecyclerViewAdapter

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        campaignListRecyclerView.addItemDecoration(dividerItemDecoration)

        progressLoading = rootView.findViewById(R.id.progress_loading)

        emptyStateLayout = rootView.findViewById(R.id.empty_state_view)
        emptyStateTextView = emptyStateLayout.findViewById(R.id.empty_state_text)
        refreshLayout = emptyStateLayout.findViewById(R.id.refresh_container)
        // Retrying from the empty/error panel shows the spinner itself, then reloads from index 0
        // as a plain load rather than a refresh.
        refreshLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                progressLoading.visible()
                swipeRefreshLayout.gone()
                emptyStateLayout.gone()
                getRelatedCampaigns()
            }
        })
    }

    /**
     * The defaults give a first-page load. The flags go into arguments, the one bundle handed to
     * presenter.start, so the presenter receives them and onCampaignListLoaded can read them back
     * later. If arguments is null the ?. writes are skipped, and the !! then throws.
     */
    private fun getRelatedCampaigns(fromIndex: Int = 0, isLoadMore: Boolean = false, isRefreshed: Boolean = false) {

        arguments?.putInt(EXTRAS_FROM_INDEX, fromIndex)
        arguments?.putInt(EXTRAS_RANGE, range)
        arguments?.putBoolean(EXTRAS_IS_LOAD_MORE, isLoadMore)
        arguments?.putBoolean(EXTRAS_IS_REFRESHED, isRefreshed)
        presenter.start(arguments!!, true)
    }
}
