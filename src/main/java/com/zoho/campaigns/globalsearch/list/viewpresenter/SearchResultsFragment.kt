/*
 * Shows global search results in a list that is driven by the toolbar's search view. Typing is
 * debounced by 300 ms before a search starts. Each search runs locally first, and when the network
 * is up a remote search follows. The presenter reports back through onSearchResultsLoaded or
 * onDataNotAvailable, which swap the adapter contents and toggle the empty state and progress
 * views. Row taps are sent to the host activity as a Bundle, or open a show-more fragment through
 * ReplaceFragmentListener, so the host must implement both listener interfaces. Counts and rows
 * from the last non-empty local search are cached so hideShowMoreProgressBar can redraw them
 * later.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.data.local.CampaignListEntry
import com.zoho.campaigns.data.local.MailingListEntry
import com.zoho.campaigns.data.local.SubscriberListEntry
import com.zoho.campaigns.globalsearch.OnSearchResultsClickedListener
import com.zoho.campaigns.globalsearch.ParentFragmentType
import com.zoho.campaigns.globalsearch.ReplaceFragmentListener
import com.zoho.campaigns.globalsearch.list.domain.model.CampaignSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.MailingListSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase
import com.zoho.campaigns.globalsearch.list.domain.model.ShowMoreRow
import com.zoho.campaigns.globalsearch.list.domain.model.SubscriberSearchResult
import com.zoho.campaigns.ktextensions.hide
import com.zoho.campaigns.ktextensions.show
import com.zoho.campaigns.subscribers.mailinglist.list.viewpresenter.MailingListsRecyclerViewAdapter
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.GlobalSearchUtil
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.views.MarqueeToolbar
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewStickyHeaderDecoration

/**
 * One instance serves as the presenter's view, the search view's query listener and the adapter's
 * row-click listener, so all three kinds of callback arrive here.
 */
class SearchResultsFragment : BaseFragment(),
    SearchResultsContract.View,
    SearchView.OnQueryTextListener,
    OnSearchResultsClickedListener {

    private lateinit var presenter: SearchResultsContract.Presenter
    private lateinit var rootView: View
    private lateinit var searchResultsRecyclerView: RecyclerView
    private lateinit var searchView: SearchView
    private lateinit var emptyStateTextView: TextView
    lateinit var progressBar: ProgressBar
    private lateinit var emptyStateLayout: RelativeLayout
    lateinit var refreshContainer: FrameLayout
    private lateinit var progressLoadingLayout: FrameLayout
    private lateinit var searchResultsAdapter: SearchResultsAdapter
    private lateinit var mailingListAdapter: MailingListsRecyclerViewAdapter
    /**
     * The query from the fragment arguments, used only for the first search and the adapter's
     * constructor; later searches read the live search view text instead.
     */
    lateinit var searchQuery: String
    /**
     * Copied into every request bundle in getSearchResults so the presenter knows which screen
     * opened the search.
     */
    lateinit var parentFragment: String
    private lateinit var toolbar: MarqueeToolbar
    private var searchResultsInteractionListener: SearchResultsInteractionListener? = null
    private var replaceFragmentListener: ReplaceFragmentListener? = null
    lateinit var itemDecoration: SimpleDividerItemDecoration
    /**
     * Kept so initViews can remove an existing sticky-header decoration before adding a new one,
     * which stops headers from stacking if the views are built again.
     */
    internal var stickyHeader: RecyclerViewStickyHeaderDecoration? = null
    /**
     * Used only to debounce query changes; onDetach clears it so a pending search cannot run after
     * the presenter has been detached.
     */
    var mHandler:Handler =Handler()

    companion object {
        const val TAG = "SEARCH_RESULTS_FRAGMENT"

        // onCreate reads both values back with !!, so a fragment created without these two
        // arguments fails with a NullPointerException.
        fun newInstance(parentFragment: String, searchQuery: String): SearchResultsFragment {
            val searchResultsFragment = SearchResultsFragment()
            val arguments = Bundle()
            arguments.putString(GlobalSearchActivity.SEARCH_QUERY, searchQuery)
            arguments.putString(GlobalSearchActivity.PARENT_FRAGMENT, parentFragment)
            searchResultsFragment.setArguments(arguments)
            return searchResultsFragment
        }
    }

    /**
     * Filled only by a non-empty local search, never by a remote one, so these four fields always
     * describe the latest local pass.
     */
    var localFetchedSearchResults: ArrayList<SearchResultsBase> = arrayListOf()
    var campaignsCount: Int = 0
    var mailingListCount: Int = 0
    var subscibersCount: Int = 0

    /**
     * Redraws the cached local rows and counts with the third swapListItems flag false, the same
     * flag the remote branch of onSearchResultsLoaded uses.
     */
    override fun hideShowMoreProgressBar() {
     searchResultsAdapter.swapListItems(
          localFetchedSearchResults,
          searchView.query.toString(), false, 205,
          campaignsCount, mailingListCount, subscibersCount
      )
    }

    /**
     * Shows the "no result" text in the empty state and hides both the list and the refresh
     * container.
     */
    override fun onDataNotAvailable() {
        searchResultsRecyclerView.hide()
        emptyStateLayout.show()
        emptyStateTextView.show()
        refreshContainer.hide()
        emptyStateTextView!!.text = resources.getString(R.string.global_search_no_result)
    }

    /**
     * Handles results in two passes. For example, an empty local result while online shows the
     * progress bar and starts a remote search. If that remote search returns three rows, they are
     * swapped in with the flag false, the progress bar is hidden and the list is shown. A
     * non-empty local result while online is shown at once with the flag true, then the remote
     * request goes out and replaces it when it arrives.
     */
    override fun onSearchResultsLoaded(searchResultsList: ArrayList<SearchResultsBase>,
                                       campaignsCount: Int,
                                       mailingListCount: Int,
                                       subscribersCount: Int, isRemoteSearch: Boolean) {
        // An empty local result only becomes the empty state when offline. An empty remote result
        // always does, and it also hides the progress bar shown for the remote request.
        if(searchResultsList.size == 0) {
            if(!isRemoteSearch) {
                if(AppUtil.isNetworkAvailable()) {
                    progressBar.show()
                    getSearchResults(isOnline=true, searchQuery = searchView.query.toString())
                } else {
                    searchResultsRecyclerView.hide()
                    emptyStateLayout.show()
                    emptyStateTextView!!.show()
                }
            } else {
                progressBar.hide()
                searchResultsRecyclerView.hide()
                emptyStateLayout.show()
                emptyStateTextView!!.show()
            }
        } else {
            if(!isRemoteSearch) {
                // Cached before the swap so hideShowMoreProgressBar can bring these rows back
                // later with the same counts.
                this.campaignsCount = campaignsCount
                this.mailingListCount = mailingListCount
                this.subscibersCount = subscribersCount
                localFetchedSearchResults = searchResultsList
                searchResultsAdapter.swapListItems(searchResultsList,
                    searchView.query.toString(), AppUtil.isNetworkAvailable(),
                    205, campaignsCount,
                    mailingListCount, subscribersCount)
                // Connectivity is checked again here, separately from the flag passed to the
                // adapter above. The remote results replace the local ones through the else branch
                // below.
                if(AppUtil.isNetworkAvailable()) {
                    getSearchResults(isOnline=true, searchQuery = searchView.query.toString())
                }
            } else {
                searchResultsAdapter.swapListItems(searchResultsList,
                    searchView.query.toString(), false,
                    205, campaignsCount,
                    mailingListCount, subscribersCount)
            }

            // Runs for both local and remote non-empty results, so showing local rows also clears
            // any earlier empty state.
            progressBar.hide()
            emptyStateLayout.hide()
            emptyStateTextView!!.hide()
            searchResultsRecyclerView.show()
        }
    }

    /**
     * Records the typed string as a recent search before branching, so show-more taps are recorded
     * too.
     */
    override fun onSearchResultsClicked(position : Int, searchResultsList : ArrayList<SearchResultsBase>, searchString : String) {
        searchView.clearFocus()
        val bundle = Bundle()
        val globalSearchUtil = GlobalSearchUtil(context!!)
        globalSearchUtil.saveRecentSearches(searchString, context!!)
        when(searchResultsList[position]) {
            is ShowMoreRow -> {
                // Maps the row type to a module name: 1 is campaigns, 2 is lists and 3 is
                // contacts. Any other type leaves module at its initial value.
                val type = (searchResultsList[position] as ShowMoreRow).type
                var module = ""
                if(type == 1) {
                    module = "campaigns"
                }
                else if(type == 2) {
                    module = "lists"
                }
                else if(type == 3) {
                    module = "contacts"
                }
                JAnalyticsUtil.addEvent("Action_ShowMore", "GlobalSearch")
                // Show-more replaces content inside search_holder, and the early return means the
                // host's onSearchResultsClicked is not called for these rows.
                replaceFragmentListener?.addShowMoreFragment(module, searchString, R.id.search_holder)
                return
            }
            is CampaignSearchResult -> {
                JAnalyticsUtil.addEvent("Action_OpenCampaign", "GlobalSearch")
                // Every opened item carries a MODULE entry so the host can tell which key columns
                // the bundle holds: campaign key and type, mailing list key and name, or
                // subscriber email.
                bundle.putString(GlobalSearchActivity.MODULE, GlobalSearchActivity.MODULE_CAMPAIGNS)
                bundle.putString(
                    CampaignListEntry.COLUMN_CAMPAIGN_KEY,
                    (searchResultsList[position] as CampaignSearchResult).campaignKey
                )
                bundle.putString(
                    CampaignListEntry.COLUMN_CAMPAIGN_TYPE,
                    (searchResultsList[position] as CampaignSearchResult).campaignType
                )
            }
            is MailingListSearchResult -> {
                JAnalyticsUtil.addEvent("Action_OpenMailingList", "GlobalSearch")
                bundle.putString(GlobalSearchActivity.MODULE, GlobalSearchActivity.MODULE_MAILINGLISTS)
                bundle.putString(
                    MailingListEntry.COLUMN_MAILING_LIST_KEY,
                    (searchResultsList[position] as MailingListSearchResult).mailingListKey
                )
                bundle.putString(
                    MailingListEntry.COLUMN_MAILING_LIST_NAME,
                    (searchResultsList[position] as MailingListSearchResult).searchContent
                )
            }
            is SubscriberSearchResult -> {
                JAnalyticsUtil.addEvent("Action_OpenSubscriber", "GlobalSearch")
                bundle.putString(GlobalSearchActivity.MODULE, GlobalSearchActivity.MODULE_SUBSCRIBERS)
                bundle.putString(
                    SubscriberListEntry.COLUMN_EMAIL_ADDRESS,
                    (searchResultsList[position] as SubscriberSearchResult).searchContent
                )
            }
        }

        // Reached for the three item result types. A row matching none of the when branches still
        // sends a bundle with nothing put in it.
        searchResultsInteractionListener?.onSearchResultsClicked(bundle)
    }

    /**
     * Submitting does not start a search, because the debounced text-change path already does
     * that. It only records the query and drops focus so the keyboard closes, and returning true
     * marks the event as handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        val globalSearchUtil = GlobalSearchUtil(context!!)
        globalSearchUtil.saveRecentSearches(query, context!!)
        searchView.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Clears every message on the handler before posting, so typing "abc" with gaps under 300
        // ms cancels the earlier posts and runs one search for "abc". newText is force-unwrapped
        // inside the delayed block, so a null would throw when it runs.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            replaceResults(newText!!.trim())
        }, 300)
        return true
    }

    /**
     * Both arguments are read before super.onCreate and force-unwrapped, so a missing value fails
     * fast here instead of later in view setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val arguments = arguments!!
        searchQuery = arguments.getString(GlobalSearchActivity.SEARCH_QUERY)!!
        parentFragment = arguments.getString(GlobalSearchActivity.PARENT_FRAGMENT)!!
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.search_results_fragment, container, false)
    }

    /**
     * The presenter is attached before any view exists. initSearchView must follow initToolbar
     * because the search view is looked up inside the toolbar. It also runs last because its
     * setQuery call fires the query listener, which needs the presenter and adapter to be ready.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view as View
        presenter = Injection.provideSearchResultsPresenter(context!!)
        presenter.attach(this)
        initToolbar()
        initViews()
        initSearchView()
    }

    /**
     * Fails fast with a RuntimeException unless the host context implements both
     * SearchResultsInteractionListener and ReplaceFragmentListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is SearchResultsInteractionListener) {
            throw RuntimeException("$context must implement SearchResultsInteractionListener")
        }
        searchResultsInteractionListener = context
        if (context !is ReplaceFragmentListener) {
            throw RuntimeException("$context must implement ReplaceFragmentListener")
        }
        replaceFragmentListener = context
    }

    override fun onDetach() {
        super.onDetach()
        // Pending debounced searches are dropped before the presenter is detached, so a late
        // replaceResults cannot call into a detached presenter.
        mHandler.removeCallbacksAndMessages(null)
        presenter.detach()
        searchResultsInteractionListener = null
        replaceFragmentListener = null
    }

    private fun replaceResults(newText: String) {
        // Clearing the text shows recent searches in search_results_holder instead of running an
        // empty search.
        if(newText.isEmpty()) {
            replaceFragmentListener?.addRecentSearches(R.id.search_results_holder, ParentFragmentType.HOME_SEARCH)
        } else {
            val manager = fragmentManager
            // When the back stack holds exactly two entries, the top one is popped synchronously
            // before the new local search is issued.
            if(manager != null && manager.backStackEntryCount == 2) {
                manager.popBackStackImmediate()
            }
            // Every typed search starts offline; onSearchResultsLoaded decides whether to follow
            // up with a remote request.
            getSearchResults(isOnline = false, searchQuery = newText)
        }
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.activity_toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener(View.OnClickListener {
            searchResultsInteractionListener?.onNavigationIconClicked()
        })
    }

    private fun initViews() {
        searchResultsRecyclerView = rootView.findViewById(R.id.recyclerView)
        emptyStateTextView = rootView.findViewById(R.id.campaignslist_fragment_textview)
        progressBar = rootView.findViewById(R.id.progressBar)
        emptyStateLayout = rootView.findViewById(R.id.campaignslist_fragment_textview_layout)
        refreshContainer = rootView.findViewById(R.id.refresh_container)
        val searchResultsList : ArrayList<SearchResultsBase> = arrayListOf()
        if (stickyHeader != null) {
            searchResultsRecyclerView!!.removeItemDecoration(stickyHeader!!)
        }
        val linearLayoutManager = LinearLayoutManager(activity)
        searchResultsRecyclerView!!.setLayoutManager(linearLayoutManager)
        // The adapter is created before the sticky header because the header decoration takes the
        // adapter as an argument. The divider decoration is added first, then the sticky header.
        searchResultsAdapter = SearchResultsAdapter(context!!, null, this, searchQuery)
        itemDecoration = SimpleDividerItemDecoration(context)
        searchResultsRecyclerView!!.addItemDecoration(itemDecoration)
        stickyHeader = RecyclerViewStickyHeaderDecoration(searchResultsRecyclerView!!, searchResultsAdapter, false)
        searchResultsRecyclerView!!.addItemDecoration(stickyHeader!!)
        searchResultsRecyclerView!!.setAdapter(searchResultsAdapter)
        // Hides the soft keyboard on any touch of the list and returns false, so scrolling and row
        // clicks still get the event.
        searchResultsRecyclerView!!.setOnTouchListener(View.OnTouchListener { v, event ->
            val actionbar = activity!!
            val inputmanager =
                actionbar.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputmanager.hideSoftInputFromWindow(v.windowToken, 0)
            false
        })
    }

    private fun getSearchResults(
        fromIndex: Int = 0, isLoadMore: Boolean = false,
        isOnline: Boolean = false, searchQuery: String
    ) {

        // Each request asks the presenter for a window of 20 rows starting at index 0, with the
        // remote flag and parent screen alongside the query.
        val arguments = Bundle()
        arguments.putString(GlobalSearchActivity.EXTRAS_SEARCH_QUERY, searchQuery)
        arguments.putBoolean(GlobalSearchActivity.EXTRAS_IS_REMOTE, isOnline)
        arguments.putInt(BaseFragment.EXTRAS_FROM_INDEX, 0)
        arguments.putInt(BaseFragment.EXTRAS_RANGE, 20)
        arguments.putString(GlobalSearchActivity.PARENT_FRAGMENT, parentFragment)

        presenter.start(arguments, true)
    }

    private fun initSearchView() {
        searchView = toolbar.findViewById(R.id.searchView) as SearchView
        // The magnifier icon is first hidden and then removed from its parent further down, so it
        // takes no space in the search plate.
        searchView.findViewById<View>(R.id.search_mag_icon).visibility = View.GONE
        searchView.setOnQueryTextListener(this)
        // Expands the search view at once so the text field is shown and focused without a tap.
        searchView.onActionViewExpanded()
        val searchEditText = searchView.findViewById<EditText>(R.id.search_src_text)
        searchEditText.setTextColor(resources.getColor(R.color.white))
        searchEditText.setHintTextColor(resources.getColor(R.color.details_scroll_view))
        searchEditText.isCursorVisible = true

        val searchPlate = searchView.findViewById<View>(R.id.search_plate)
        searchPlate.setBackgroundColor(
            ContextCompat.getColor(
                context!!,
                android.R.color.transparent
            )
        )
        searchView.findViewById<ImageView>(R.id.search_close_btn)
            .setImageResource(R.drawable.ic_close_black_24dp)

        val searchHintIcon = searchView.findViewById<ImageView>(R.id.search_mag_icon)
        val searchIconViewGroup = searchHintIcon.parent as ViewGroup
        searchIconViewGroup.removeView(searchHintIcon)

        try {
            // Reads a private SearchView field by reflection and makes its drawable fully
            // transparent. If the field is absent or cannot be read, the exception is swallowed
            // and the icon is left as it was.
            val f = searchView.javaClass.getDeclaredField("mSearchHintIcon")
            f.isAccessible = true
            val icon = f.get(searchView) as Drawable
            icon.alpha = 0
        } catch (e: Exception) {
            // mSearchHintIcon not found / can't set the value - Ignore
        }

        // Set cursor drawable
        try {
            // Sets the private TextView cursor resource by reflection. Any failure is swallowed
            // and the default cursor stays.
            val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.isAccessible = true
            f.set(searchEditText, R.drawable.cursor)
        } catch (ignored: Exception) {
        }

        // Submitting the stored query triggers both listener callbacks: onQueryTextChange
        // schedules the first search, and onQueryTextSubmit records it as a recent search.
        searchView.setQuery(searchQuery, true)
    }

    override fun showProgressLoadingView() {
    }

    interface OnSubscriberItemClickedListener {
        fun onSubscriberItemClicked(emailAddress: String)
    }

    /**
     * The host receives the bundle built in onSearchResultsClicked, with MODULE plus the key
     * columns for that kind of result.
     */
    interface SearchResultsInteractionListener : FragmentInteractionListener {
        fun onSearchResultsClicked(bundle: Bundle)
    }
}
