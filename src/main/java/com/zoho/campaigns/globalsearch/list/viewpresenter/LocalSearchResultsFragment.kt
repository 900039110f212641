/*
 * Shows in-screen search results inside a toolbar search view, for one of several list kinds
 * chosen by the integer adapter type in its arguments. onCreate reads that type first, because
 * setUpListeners and retrieveArgumentValues both branch on it. Typing is debounced, then
 * getLocalSearchResults hands the presenter a bundle with the type's keys and the query. The
 * presenter answers through onSearchResultsLoaded or onDataNotAvailable. Clicking a result either
 * opens a detail fragment or, for mailing list selection, pops this screen and hands the chosen
 * list to the host.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailContainerFragment
import com.zoho.campaigns.campaign.detail.viewpresenter.recipient.CampaignRecipientRecyclerViewAdapter
import com.zoho.campaigns.campaign.list.viewpresenter.CampaignListRecyclerViewAdapter
import com.zoho.campaigns.globalsearch.list.domain.model.LocalSearchResultsBase
import com.zoho.campaigns.globalsearch.list.domain.model.MailingListSelectResult
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.hide
import com.zoho.campaigns.ktextensions.show
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.relatedcampaigns.RelatedCampaignListFragment
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.MailingListSelectionFragment
import com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.ZCSubscriberDetailFragment
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberActivity
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberListInteractionListener
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.views.MarqueeToolbar

/**
 * Acts as the presenter's view, the search view's query listener and the adapter's click listener,
 * so it passes itself to the adapter four times.
 */
class LocalSearchResultsFragment : BaseFragment(), LocalSearchResultsContract.View, SearchView.OnQueryTextListener, LocalSearchResultsRecyclerViewAdapter.OnSubscriberItemClickedListener, CampaignRecipientRecyclerViewAdapter.OnRecipientClickedListener, CampaignListRecyclerViewAdapter.OnCampaignListItemClickedListener, LocalSearchResultsRecyclerViewAdapter.OnMailingListClickedListener {

    /**
     * Back arrow handler; it hides the keyboard before popping so the keyboard does not stay over
     * the previous screen.
     */
    private val navigationIconClickListener = View.OnClickListener {
        ViewUtils.hideKeyboard(activity)
        fragmentManager?.popBackStackImmediate()
    }

    private lateinit var presenter: LocalSearchResultsContract.Presenter

    private lateinit var recipientType: String
    private lateinit var campaignKey: String
    /**
     * Set after the first display so the fade-in runs only once per fragment instance.
     */
    private var isAnimated: Boolean = false
    private lateinit var listKey: String
    private lateinit var cvid: String
    /**
     * Passed to setQuery in initSearchView, so it must be assigned before onActivityCreated to
     * take effect.
     */
    var searchString = ""

    private lateinit var rootView: View
    lateinit var toolbar: MarqueeToolbar

    var bundle = Bundle()
    private lateinit var subscriberType: String

    lateinit var searchView: SearchView
    lateinit var emptyTextView: TextView
    private var mailingListSelectionInteractionListener: MailingListSelectionFragment.MailingListSelectionInteractionListener? = null

    private var subscriberListInteractionListener: SubscriberListInteractionListener? = null
    private var relatedCampaignsInteractionListener: RelatedCampaignListFragment.RelatedCampaignsInteractionListener? = null
    lateinit var listener: AdapterView.OnItemClickListener
    lateinit var localSearchResultsRecyclerView: RecyclerView
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * fragment; used only for the typing debounce.
     */
    private val mHandler = Handler()
    lateinit var localSearchResultsRecyclerViewAdapter: LocalSearchResultsRecyclerViewAdapter
    /**
     * Defaults to 1 but is always replaced from the arguments in onCreate; it picks the host
     * listener, the argument keys, the divider style and the presenter bundle contents.
     */
    private var adapterType = 1
    private var emptyStateText = ""

    override fun onMailingListClicked(mailingList: MailingListSelectResult) {

        // Copies the selected result's fields into a MailingList, which is the type the selection
        // listener expects.
        val mailingListObj = MailingList(mailingList.key,mailingList.name,mailingList.subscriberCount,mailingList.unSubscriberCount,mailingList.bouncedCount,mailingList.segmentList)

        // Popping happens before the callback, so the listener acts while the screen below is
        // showing; the listener is only set for type 6, otherwise the call does nothing.
        fragmentManager?.popBackStackImmediate()

        mailingListSelectionInteractionListener?.onMailingListClicked(mailingListObj)
    }

    override fun onCampaignListItemCLicked(campaignKey: String, campaignType: CampaignType) {
        this.addFragment(R.id.container, CampaignDetailContainerFragment.newInstance(campaignKey, campaignType), "CAMPAIGN_DETAIL_CONTAINER_FRAGMENT", true)
    }

    override fun onSubscriberItemClicked(emailAddress: String) {
        ViewUtils.hideKeyboard(activity)
        // The email address is passed as the subscriber id; the keyboard is hidden first so it
        // does not cover the detail screen.
        this.addFragment(R.id.container, ZCSubscriberDetailFragment.getInstance(subscriberId = emailAddress), ZCSubscriberDetailFragment.TAG, true)
    }

    /**
     * Returning false leaves submit handling to the SearchView; searching is driven only by text
     * changes.
     */
    override fun onQueryTextSubmit(query: String?) = false

    override fun onQueryTextChange(newText: String?): Boolean {
        // Clearing every pending message cancels the previous search; e.g. typing "a" then "b"
        // within 300 ms runs only one search for "ab", 300 ms after the last key.
        mHandler.removeCallbacksAndMessages(null)
        // Debounce the search so results are only loaded once typing pauses
        mHandler.postDelayed({

            // The text is trimmed, so "  ab " is searched as "ab".
            val s = newText!!.trim().toString()
            replaceResults(s)

        }, 300)
        return true
    }

    override fun onSearchResultsLoaded(localSearchResults: ArrayList<LocalSearchResultsBase>) {
        // The adapter and its divider are built only on the first load; later loads swap data,
        // which keeps a second decoration from stacking an extra divider.
        if (localSearchResultsRecyclerView.adapter == null) {
            localSearchResultsRecyclerViewAdapter = LocalSearchResultsRecyclerViewAdapter(context!!, localSearchResults, adapterType, this, this, this, this, searchView.query.toString())

            // Types 3 and all unlisted types get the standard vertical divider, type 4 a
            // SimpleDividerItemDecoration, and type 6 none.
            when(adapterType)
            {
                3->{
                    localSearchResultsRecyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                }
                6->{
                    // No divider for mailing list selection results
                }
                4->{
                    localSearchResultsRecyclerView.addItemDecoration(SimpleDividerItemDecoration(context))
                }
                else ->
                {
                    localSearchResultsRecyclerView.addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
                }
            }

            localSearchResultsRecyclerView.adapter = localSearchResultsRecyclerViewAdapter
        } else {
            // Receives the current query text as well as the new results.
            localSearchResultsRecyclerViewAdapter.swapLocalSearchResults(localSearchResults,searchView.query.toString())
        }

        // The empty message is hidden before the list is shown so the two never appear together
        // after an earlier empty result.
        emptyTextView.hide()
        showSearchResults()
    }

    private fun showSearchResults() {
        // On the first display the list starts fully transparent and fades to opaque over 200 ms;
        // later calls only make it visible.
        if(!isAnimated) {
            localSearchResultsRecyclerView.alpha = 0.0F
        }
        localSearchResultsRecyclerView.visible()

        if (!isAnimated) {
            localSearchResultsRecyclerView.animate().alpha(1.0f).setDuration(200).start()
        }

        isAnimated = true
    }

    override fun onDataNotAvailable() {
        // Shows the empty-state text taken from the arguments in place of the list.
        localSearchResultsRecyclerView.hide()
        emptyTextView.show()
        emptyTextView.text = emptyStateText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Requires arguments, as set by getInstance; a missing bundle throws here.
        adapterType = arguments!!.getInt(EXTRAS_ADAPTER_TYPE)

        when(adapterType)
        {
            // Types 1, 2, 3 and 5 log the same analytics event; 4 and 6 log nothing.
            1,2,3,5->{
                JAnalyticsUtil.addEvent("Access_Search", "ContactsList")
            }
        }

        // Runs after onAttach, so context is available for the listener casts.
        setUpListeners()
        retrieveArgumentValues()
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.local_searchresults_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view!!
        // The presenter is attached before the views exist, and toolbar setup must precede
        // initSearchView because the search view is looked up inside the toolbar.
        presenter = Injection.provideLocalSearchResultsPresenter(context!!)
        presenter.attach(this)
        initToolbar()
        initViews()
        initSearchView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroy()
    {
        // Drops any pending debounced search so it cannot run after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        searchView.clearFocus()
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the attach in onActivityCreated.
        presenter.detach()
    }

    private fun setUpListeners()
    {
        // Each branch casts the host context to the listener its type uses; a host that does not
        // implement it throws ClassCastException. Type 3 sets no listener.
        when(adapterType)
        {
            1,2,5->{
                subscriberListInteractionListener = context as SubscriberListInteractionListener
            }
            4->{
                relatedCampaignsInteractionListener = context as RelatedCampaignListFragment.RelatedCampaignsInteractionListener
            }
            6->
            {
                mailingListSelectionInteractionListener = context as MailingListSelectionFragment.MailingListSelectionInteractionListener
            }
        }
    }
    companion object {

        /**
         * Query and adapter type keys are written into the presenter bundle; the adapter type key
         * is also read from the fragment arguments.
         */
        val EXTRAS_SEARCH_QUERY = "searchQuery"

        val EXTRAS_ADAPTER_TYPE = "adapterType"
        val EXTRAS_RECIPIENT_TYPE = "recipientType"
        val SUBSCRIBER_LIST_TYPE = "subscriber_list_type"
        val SUBSCRIBER_TYPE = "subscriber_type"
        val MAILING_LIST_KEY = "mailing_list_key"

        val SEGMENT_ID = "segment_id"
        val SEGMENT_NAME = "segment_name"
        val CAMPAIGN_KEY = "campaign_key"
        val IS_BOUNCED_RECIPIENT_LIST = "is_bounced_recipient_list"
        val EMPTY_STATE_TEXT = "empty_state_text"

        fun getInstance(bundle: Bundle): LocalSearchResultsFragment
        {
            val fragment = LocalSearchResultsFragment()
            // The caller's Bundle object itself becomes the arguments, so later changes the caller
            // makes to it are seen by the fragment.
            val args = bundle
            fragment.arguments = args
            return fragment
        }
    }
    private fun retrieveArgumentValues()
    {
        // Reads keys named by SubscriberActivity constants, not this class's own keys. Each
        // lateinit field is set only for the types that later read it in getLocalSearchResults, so
        // the two when blocks must stay in step. Type 6 reads only the empty-state text.
        arguments!!.let {
            when(adapterType)
            {
                1->{
                    subscriberType =  it.getString(SubscriberActivity.SUBSCRIBER_TYPE)
                    listKey =  it.getString(SubscriberActivity.MAILING_LIST_KEY)
                }
                2->{
                    cvid = it.getString(SubscriberActivity.SEGMENT_ID)
                }
                3->
                {
                    campaignKey = it.getString(SubscriberActivity.CAMPAIGN_KEY)
                }
                4->{
                    listKey =  it.getString(SubscriberActivity.MAILING_LIST_KEY)
                }
                5->{
                    campaignKey = it.getString(SubscriberActivity.CAMPAIGN_KEY)
                    recipientType = it.getString(SubscriberActivity.EXTRAS_RECIPIENT_TYPE)
                }
            }
            // Read for every type; onDataNotAvailable shows this value.
            emptyStateText = it.getString(EMPTY_STATE_TEXT)
        }
    }

    private fun replaceResults(searchQuery: String) {
        getLocalSearchResults(searchQuery)
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.activity_toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener(navigationIconClickListener)
    }

    private fun initViews() {
        localSearchResultsRecyclerView = rootView.findViewById(R.id.localSearchResultsRecyclerView)
        emptyTextView = rootView.findViewById(R.id.localSearchResultsEmptyTextView)
        localSearchResultsRecyclerView.layoutManager  = LinearLayoutManager(activity)
    }

    private fun initSearchView() {
        searchView = toolbar.findViewById(R.id.searchView)
        // The magnifier icon is hidden here and then removed from its parent below, so it takes no
        // space in the field.
        searchView.findViewById<ImageView>(R.id.search_mag_icon).visibility = View.GONE
        searchView.setOnQueryTextListener(this)
        // Expands the search view at once so the text field is open without a tap.
        searchView.onActionViewExpanded()
        val txtSearch = searchView.findViewById<EditText>(R.id.search_src_text)
        txtSearch.setTextColor(resources.getColor(R.color.white))
        txtSearch.setHintTextColor(resources.getColor(R.color.details_scroll_view))
        txtSearch.isCursorVisible = true
        searchView.findViewById<View>(R.id.search_plate).setBackgroundColor(ContextCompat.getColor(context!!,android.R.color.transparent))
        val closeButton = searchView.findViewById(R.id.search_close_btn) as ImageView
        closeButton.setImageResource(R.drawable.ic_close_black_24dp)

        val image = searchView.findViewById<ImageView>(R.id.search_mag_icon)

        (image.parent as ViewGroup).removeView(image)

        // Reads a private SearchView field by reflection to make the hint icon invisible; any
        // failure is swallowed, leaving the default icon.
        try {

            val field = searchView.javaClass.getDeclaredField("mSearchHintIcon")
            field.isAccessible = true
            val mSearchHintIcon = field.get(searchView) as Drawable
            mSearchHintIcon.alpha =0
        }
        catch (ignored: Exception){
        }

        // Sets TextView's private cursor resource field by reflection; if the field is absent the
        // exception is ignored and the default cursor stays.
        try {
            val textViewClass = TextView::class.java
            val mCursorDrawableRes = textViewClass.getDeclaredField("mCursorDrawableRes")
            mCursorDrawableRes.isAccessible = true
            mCursorDrawableRes.set(txtSearch, R.drawable.cursor) //Applies the custom cursor drawable to the search text field
        } catch (ignored: Exception) {
        }



        // Applies the stored searchString as the initial query, with submit requested.
        searchView.setQuery(searchString,true)


    }
    private fun getLocalSearchResults(searchQuery: String) {
        // A new bundle is built for each search, so values from an earlier query never carry over.
        val bundle = Bundle()

        when(adapterType)
        {
            1->{
                bundle.putString(SUBSCRIBER_TYPE,subscriberType)
                bundle.putString(MAILING_LIST_KEY,listKey)
            }
            2->{
                bundle.putString(SEGMENT_ID,cvid)
            }
            3->
            {
                bundle.putString(CAMPAIGN_KEY,campaignKey)
            }
            4->{
                bundle.putString(MAILING_LIST_KEY,listKey)
            }
            5->{
                bundle.putString(CAMPAIGN_KEY,campaignKey)
                bundle.putString(EXTRAS_RECIPIENT_TYPE,recipientType)
            }

        }

        // Query and adapter type are added for every type, after the type-specific keys.
        bundle.putString(EXTRAS_SEARCH_QUERY,searchQuery)
        bundle.putInt(EXTRAS_ADAPTER_TYPE,adapterType)
        presenter.start(bundle,true)
    }

    override fun onMailingListClickedClicked(mailingListKey: String, name: String) {

    }

    override fun onSegmentClicked(segmentId: String, segmentName: String) {

    }
}
