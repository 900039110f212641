/*
 * Shows a paged campaign list that can be filtered by status, and passes item taps and navigation
 * taps to the hosting activity. In onActivityCreated the fragment attaches a presenter, builds the
 * toolbar, the status drop-down and the recycler view, then calls getCampaigns. getCampaigns packs
 * the status, start index, range and request type into a Bundle for the presenter. The presenter
 * answers through the View callbacks, which switch between the progress overlay, the list inside
 * the swipe-refresh layout and the empty-state layout. The selected status index is stored in a
 * field and in shared preferences, and it indexes both CAMPAIGN_STATUS and the status_list string
 * array, so the two arrays must keep the same order.
 */
package com.zoho.campaigns.campaign.list.viewpresenter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.list.domain.model.Campaign
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.globalsearch.list.viewpresenter.GlobalSearchActivity
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.vtouch.recyclerviewhelper.CustomRecyclerView
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewDivider
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewStickyHeaderDecoration

/**
 * Implements the View side of CampaignListContract; every lateinit view field is assigned only in
 * onActivityCreated, so a View callback arriving before that would throw
 * UninitializedPropertyAccessException.
 */
class CampaignListFragment : BaseFragment(), CampaignListContract.View {

    private lateinit var rootView : View
    private lateinit var toolbar : Toolbar

    private lateinit var presenter: CampaignListContract.Presenter
    private lateinit var progressLoading : FrameLayout

    private lateinit var swipeRefreshLayout : SwipeRefreshLayout

    private lateinit var campaignStatusSelector : LinearLayout
    private lateinit var campaignStatusListView: ListView

    private lateinit var campaignListRecyclerView : CustomRecyclerView

    private lateinit var campaignStatusTextView: TextView

    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var emptyStateTextView: TextView
    private lateinit var emptyStateRefreshLayout: FrameLayout

    private lateinit var campaignListRecyclerViewAdapter: CampaignListRecyclerViewAdapter

    private lateinit var campaignStatusListAdapter: CampaignStatusListAdapter
    /**
     * Becomes true after the first showCampaignList, so the fade-in plays once; because
     * retainInstance is set, the flag is kept across configuration changes.
     */
    private var isAnimated: Boolean = false
    /**
     * Index of the active status filter, where 0 is "all"; it is restored from preferences in
     * onActivityCreated and changed only when the user picks a different row.
     */
    private var currentSelectedStatusPosition: Int = 0

    /**
     * Set in onAttach and cleared in onDetach, so every use goes through ?. and does nothing while
     * the fragment is detached.
     */
    private var campaignListInteractionListener: CampaignListInteractionListener? = null

    /**
     * The hosting activity must implement this; onAttach enforces it.
     */
    interface CampaignListInteractionListener : FragmentInteractionListener {
        fun onCampaignListItemSelected(campaignKey: String, campaignType: CampaignType)
    }

    companion object {

        const val TAG = "CAMPAIGN_LIST_FRAGMENT"
        const val FRAGMENT_TYPE = "campaigns"

        /**
         * Status keys sent to the presenter under EXTRAS_CAMPAIGN_STATUS, looked up by
         * currentSelectedStatusPosition; for example, position 2 sends "draft" and position 0
         * sends "all".
         */
        private val CAMPAIGN_STATUS = arrayOf(
                "all",
                "sent",
                "draft",
                "tobereviewed",
                "reviewed",
                "scheduled",
                "stopped",
                "canceled",
                "paused",
                "inprogress",
                "intesting"
        )

        // Database Request Constants
        const val RANGE = 100

        // Bundle extras constants
        const val EXTRAS_RANGE = "range"
        /**
         * Keys under which getCampaigns stores its arguments in the Bundle given to
         * presenter.start.
         */
        const val EXTRAS_FROM_INDEX = "from_index"
        const val EXTRAS_IS_REFRESHED = "is_refreshed"
        const val EXTRAS_CAMPAIGN_STATUS = "campaign_status"
        const val REQUEST_TYPE = "request_type"

        /**
         * Create a new instance of this fragment
         */
        fun newInstance(): CampaignListFragment {
            return CampaignListFragment()
        }
    }

    /**
     * Create and return the view hierarchy associated with the fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Keeps this fragment object, with its presenter and flags, across configuration changes,
        // while the view hierarchy is still inflated again.
        retainInstance = true

        return inflater.inflate(R.layout.fragment_campaign_list, container, false)
    }

    /**
     * This method is executed when the fragment is attached to the activity
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time if the host is set up wrongly, instead of silently ignoring clicks
        // later.
        if (context !is CampaignListInteractionListener)
            throw RuntimeException("$context must implement CampaignListInteractionListener")

        this.campaignListInteractionListener = context
    }

    /**
     * Restores the selected status, sets up the views and requests the campaigns
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val sharedPreferenceManager = SharedPreferenceManager.getSharedPreference(context!!)
        // Defaults to 0 ("all") when nothing is stored; the key must match the one written in
        // animateStatusListViewToGone.
        currentSelectedStatusPosition = sharedPreferenceManager.getInt("current_campaign_status_position", 0)

        // The cast relies on onCreateView having returned the inflated layout.
        rootView = view as View
        presenter = Injection.provideOlderCampaignListPresenter(context!!)
        // The presenter is attached before any request is made, so its callbacks have a view to
        // update.
        presenter.attach(this)
        initToolbar()
        // initViews must run before the two set...Properties calls, which use the views it looks
        // up, and getCampaigns runs last so every callback finds its views ready.
        initViews()
        setCampaignStatusListViewProperties()
        setCampaignListRecyclerViewProperties()
        getCampaigns()
    }

    /**
     * This method is used to init the toolbar.
     */
    private fun initToolbar() {

        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.title_label_text_campaigns)
        toolbar.setNavigationIcon(R.drawable.ic_menu_hamburger)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                campaignListInteractionListener?.onNavigationIconClicked()
            }
        })
        toolbar.inflateMenu(R.menu.menu_search)
        // Search starts visible; showEmptyView and showErrorView hide it, and
        // onCampaignListFetched shows it again.
        toolbar.menu.findItem(R.id.menu_search).isVisible = true
        toolbar.setOnMenuItemClickListener(menuItemClickListener)
    }

    /**
     * This method is used to initialize the fragment's views
     */
    private fun initViews() {

        campaignStatusSelector = rootView.findViewById(R.id.campaign_status_selector)
        campaignStatusSelector.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The drop-down counts as closed only when GONE, so a tap opens it when closed and
                // closes it when open.
                if (campaignStatusListView.visibility == View.GONE)
                    animateStatusListViewToVisible()
                else animateStatusListViewToGone()
            }
        })

        swipeRefreshLayout = rootView.findViewById(R.id.campaign_list_swipe_refresh)
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.parseColor("#138c56"),
                Color.BLUE, Color.parseColor("#FABD27"))
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                JAnalyticsUtil.addEvent("Access_PullToRefresh", "CampaignList")
                // Pull-to-refresh skips the database and reloads from index 0 with the default
                // range of 100.
                getCampaigns(requestType = RequestType.NETWORK_ONLY)
            }
        })
        // Pulling is disabled until onCampaignListFetched first enables it, so a refresh cannot be
        // started before any data has arrived.
        swipeRefreshLayout.isEnabled = false

        campaignStatusTextView = campaignStatusSelector.findViewById(R.id.campaign_status)
        // Uses the same index as CAMPAIGN_STATUS, so the label always matches the status key that
        // is sent.
        campaignStatusTextView.text = context!!.resources.getStringArray(R.array.status_list)[currentSelectedStatusPosition]

        campaignListRecyclerView = rootView.findViewById(R.id.campaign_recyclerview)
        campaignStatusListView = rootView.findViewById(R.id.campaign_status_listview)
        progressLoading = rootView.findViewById(R.id.progress_loading)

        emptyStateLayout = rootView.findViewById(R.id.empty_state_view)
        emptyStateTextView = emptyStateLayout.findViewById(R.id.empty_state_text)
        emptyStateTextView.text = getString(R.string.campaigns_listview_search_noCampaignFound)
        emptyStateRefreshLayout = emptyStateLayout.findViewById(R.id.refresh_container)
        emptyStateRefreshLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Retry from the empty or error state reloads from index 0 using both database and
                // network.
                getCampaigns()
            }
        })
    }

    private fun setCampaignStatusListViewProperties() {
        campaignStatusListView.choiceMode = ListView.CHOICE_MODE_SINGLE
        // The adapter receives the current position so it can mark that row as selected.
        campaignStatusListAdapter = CampaignStatusListAdapter(context!!, context!!.resources.getStringArray(R.array.status_list), currentSelectedStatusPosition)
        campaignStatusListView.adapter = campaignStatusListAdapter
        campaignStatusListView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, positionTouched: Int, id: Long) {
                JAnalyticsUtil.addEvent("Action_Filter", "CampaignList")
                // The tapped position is passed on, so the filter changes only after the slide-up
                // animation has finished.
                animateStatusListViewToGone(positionTouched)
            }

        }
    }

    private fun setCampaignListRecyclerViewProperties() {
        campaignListRecyclerView.layoutManager = LinearLayoutManager(context!!)
        // Starts with an empty list; data arrives later through swapItems in
        // onCampaignListFetched.
        campaignListRecyclerViewAdapter = CampaignListRecyclerViewAdapter(context!!, campaignListRecyclerView,
                ArrayList<Campaign>(), false, onCampaignListItemClickedListener, onLoadMoreListener)
        // The divider is tied to the same adapter for sticky headers, and the header decoration
        // added next draws the headers themselves.
        campaignListRecyclerView.addItemDecoration(RecyclerViewDivider.CustomDivider.Builder(context!!)
                .setHeight(context!!.resources.getDimensionPixelSize(R.dimen.divider_height)).setupStickyHeader(campaignListRecyclerViewAdapter, true).build())
        campaignListRecyclerView.addItemDecoration(RecyclerViewStickyHeaderDecoration(campaignListRecyclerView, campaignListRecyclerViewAdapter))
        campaignListRecyclerView.adapter = campaignListRecyclerViewAdapter
    }

    /**
     * This method is executed when the fragment is detached from the activity; it releases the listener and detaches the presenter
     */
    override fun onDetach() {
        super.onDetach()
        // Once the listener is cleared, later item taps and navigation taps do nothing.
        campaignListInteractionListener = null
        presenter.detach()
    }

    /**
     * This method is overrided from the interface Campaign List Contract -> View
     * This method is used to handle campaign list when data fetch is success
     */
    override fun onCampaignListFetched(campaigns: List<Campaign>?, isLoadMoreAvailable: Boolean, fromIndex: Int) {
        // stop refreshing and enable swipe refresh layout
        swipeRefreshLayout.isEnabled = true
        if (swipeRefreshLayout.isRefreshing)
            swipeRefreshLayout.isRefreshing = false

        // hide loading and empty state
        progressLoading.gone()
        emptyStateLayout.gone()
        // The swipe layout may have been hidden by showErrorView, so it is shown again here.
        swipeRefreshLayout.visible()

        // display campaign list data
        showCampaignList()
        // A null result is turned into an empty list before the adapter receives it with the
        // load-more flag.
        campaignListRecyclerViewAdapter.swapItems(campaigns.orEmpty(), isLoadMoreAvailable)
        toolbar.menu.findItem(R.id.menu_search).isVisible = true
    }

    /**
     * This method is used to show campaign view with animation
     */
    private fun showCampaignList() {
        // Only on the first call is the list set transparent and faded to full opacity over 200
        // ms; later calls just make it visible.
        if (!isAnimated) campaignListRecyclerView.alpha = 0F
        campaignListRecyclerView.visible()
        if (!isAnimated) campaignListRecyclerView.animate().alpha(1F).setDuration(200).start()
        isAnimated = true
    }

    /**
     * This method is overrided from the interface Campaign List Contract -> View
     * This method is used to handle the database and net work operation has no campaigns
     */
    override fun showEmptyView() {
        // stop refreshing and hide other views
        if (swipeRefreshLayout.isRefreshing)
            swipeRefreshLayout.isRefreshing = false
        progressLoading.gone()
        // Unlike showErrorView, this hides only the recycler view and leaves the swipe layout
        // visible.
        campaignListRecyclerView.gone()

        // show empty state and hide the search menu item
        emptyStateLayout.visible()
        toolbar.menu.findItem(R.id.menu_search).isVisible = false
    }

    /**
     * This method is overrided from the interface Campaign List Contract -> View
     * This method is used to handle the database loading status
     */
    override fun showProgressLoading() {
        // Only shows the overlay; onCampaignListFetched, showEmptyView and showErrorView hide it
        // again.
        progressLoading.visible()
    }

    /**
     * Stops the swipe refresh indicator
     */
    fun stopRefreshing() {
        // Clears the indicator without checking it first, unlike the checks in the View callbacks.
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * This method is used to request the presenter for campaigns
     */
    private fun getCampaigns(fromIndex: Int = 0, requestType: RequestType = RequestType.DATABASE_AND_NETWORK, range: Int = RANGE) {

        val bundle = Bundle()
        bundle.putInt(EXTRAS_FROM_INDEX, fromIndex)
        bundle.putInt(EXTRAS_RANGE, range)
        // Turns the index into a key, so position 5 sends "scheduled"; a default call therefore
        // asks for 100 items from index 0 of the chosen status, using database and network.
        bundle.putString(EXTRAS_CAMPAIGN_STATUS, CAMPAIGN_STATUS[currentSelectedStatusPosition])
        // The request type is sent as its enum constant name.
        bundle.putString(REQUEST_TYPE, requestType.name)
        presenter.start(bundle, true)
    }

    /**
     * This method is to hide campaign status list view with animation
     */
    private fun animateStatusListViewToGone(position: Int = -1) {

        // Slides the list up by its own measured height; with y 0 and height 600 it moves from 0
        // to -600.
        val objectAnimator = ObjectAnimator.ofFloat(campaignStatusListView, "y", campaignStatusListView.y,
                campaignStatusListView.y - campaignStatusListView.measuredHeight)

        val animatorSet = AnimatorSet()
        animatorSet.duration = 200
        animatorSet.playTogether(objectAnimator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                // Clicks are off while the list moves and come back on in onAnimationEnd.
                campaignStatusListView.isClickable = false
            }

            override fun onAnimationRepeat(animation: Animator?) {
                // do nothing
            }

            override fun onAnimationEnd(animation: Animator?) {
                campaignStatusListView.isClickable = true
                campaignStatusListView.visibility = View.GONE
                // Resets y to 0, because the next opening animation uses the current y as its end
                // point and would otherwise stop above the screen.
                campaignStatusListView.y = 0F

                // update the position, start new request and change title
                if (position != -1 && position != currentSelectedStatusPosition) {
                    currentSelectedStatusPosition = position
                    val sharedPreferenceManager = SharedPreferenceManager.getSharedPreference(context!!)
                    // Saved so that onActivityCreated restores this filter next time.
                    sharedPreferenceManager.edit{
                        putInt("current_campaign_status_position", currentSelectedStatusPosition)
                    }
                    campaignStatusListAdapter.selectView(campaignStatusListView, currentSelectedStatusPosition)
                    campaignStatusTextView.text = campaignStatusListAdapter.getItem(position) as CharSequence
                    // The new filter reloads from index 0.
                    getCampaigns()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                // do nothing
            }

        })
        animatorSet.start()
    }

    /**
     * This method is to show campaign status list view with animation
     */
    private fun animateStatusListViewToVisible() {

        // The list is made visible first so it gets laid out; the pre-draw callback then has a
        // valid measuredHeight and y.
        campaignStatusListView.visibility = View.VISIBLE
        campaignStatusListView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself so the animation is started once per opening, and
                // returning true lets the frame draw.
                campaignStatusListView.viewTreeObserver.removeOnPreDrawListener(this)

                // Starts one full height above the list's laid-out place and slides down to it;
                // with y 0 and height 600 it goes from -600 to 0.
                val objectAnimator = ObjectAnimator.ofFloat(campaignStatusListView,
                        "y", campaignStatusListView.y - campaignStatusListView.measuredHeight,
                        campaignStatusListView.y)

                val animatorSet = AnimatorSet()
                animatorSet.duration = 200
                animatorSet.playTogether(objectAnimator)
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        campaignStatusListView.isClickable = false
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                        // do nothing
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        campaignStatusListView.isClickable = true
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        // do nothing
                    }

                })
                animatorSet.start()
                return true
            }
        })
    }

    /**
     * This method is used to open the global search screen
     */
    private fun openGlobalSearchActivity() {

        val intent = Intent(context!!, GlobalSearchActivity::class.java)
        intent.putExtra(GlobalSearchActivity.PARENT_FRAGMENT, GlobalSearchActivity.MODULE_CAMPAIGNS)
        intent.putExtra(GlobalSearchActivity.PARENT_FRAGMENT, FRAGMENT_TYPE)
        JAnalyticsUtil.addEvent("Access_GlobalSearch", "CampaignList")
        startActivity(intent)
    }

    /**
     * Unlike showErrorView, this keeps the list on screen and only shows a snack bar.
     */
    override fun showErrorSnackBar(resourceId: Int) {
        if (swipeRefreshLayout.isRefreshing)
            swipeRefreshLayout.isRefreshing = false
        showSnackBar(rootView, getString(resourceId))
    }

    /**
     * This method is overridden from the interface Campaign List Contract -> View
     * This method is used to handle the database and network operation is failed
     */
    override fun showErrorView(resourceId: Int) {

        if (swipeRefreshLayout.isRefreshing)
            swipeRefreshLayout.isRefreshing = false
        toolbar.menu.findItem(R.id.menu_search).isVisible = false
        // The failure message is shown in the empty-state text, and the whole swipe layout is
        // hidden.
        emptyStateTextView.text = getString(resourceId)
        swipeRefreshLayout.gone()
        progressLoading.gone()
        emptyStateLayout.visible()
    }

    override fun refreshCampaignList(requestType: RequestType) {
        // Reloads from index 0 with the default range, using the request type chosen by the
        // caller.
        getCampaigns(requestType = requestType)
    }

    override fun showNoNetworkSnackBar() {
        super.showNoNetworkSnackBar()
        // Stops a pull-to-refresh spinner that would otherwise keep spinning when there is no
        // network.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun showNoNetworkMessage() {

    }

    /**
     * A listener used to identify when the recycler view has reached the bottom
     */
    private val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(fromIndex: Int) {
            JAnalyticsUtil.addEvent("Action_Loadmore", "CampaignList")
            // Asks for the next 50 items from the network, starting one past the reported index; a
            // report of 99 requests items from index 100.
            getCampaigns(fromIndex = fromIndex + 1, requestType = RequestType.NETWORK_ONLY, range = 50)
        }
    }

    /**
     * A listener used to identify what item is clicked in the campaign list recycler view and notify to the activity
     */
    private val onCampaignListItemClickedListener = object : CampaignListRecyclerViewAdapter.OnCampaignListItemClickedListener {
        override fun onCampaignListItemCLicked(campaignKey: String, campaignType: CampaignType) {
            // Passes the tapped campaign's key and type to the host; this does nothing while
            // detached.
            campaignListInteractionListener?.onCampaignListItemSelected(campaignKey, campaignType)
        }

    }

    /**
     * Returns true for every item, so all menu clicks count as handled, but only menu_search does
     * anything.
     */
    private var menuItemClickListener: Toolbar.OnMenuItemClickListener = Toolbar.OnMenuItemClickListener {
        when (it.itemId) {
            R.id.menu_search -> openGlobalSearchActivity()
        }
        true
    }
}
