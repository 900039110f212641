/*
 * Shows the full list of global search results for one module (its name and starting query come
 * from the fragment arguments) and lets the user refine the query in the toolbar's SearchView.
 * Typing is debounced through a Handler and sent to replaceResults. That method either hands
 * control to the host to show recent searches or calls getShowMoreResults. getShowMoreResults
 * packs the query and paging values into a Bundle for the presenter. The presenter answers through
 * onShowMoreResultsLoaded or onDataNotAvailable, which toggle the list, spinner and empty views.
 * Further pages are requested by the LoadMoreController built with the adapter on the first load.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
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
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.globalsearch.ParentFragmentType
import com.zoho.campaigns.globalsearch.ReplaceFragmentListener
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase
import com.zoho.campaigns.ktextensions.hide
import com.zoho.campaigns.ktextensions.show
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.GlobalSearchUtil
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.views.MarqueeToolbar

class ShowMoreResultsFragment : BaseFragment(), SearchView.OnQueryTextListener, ShowMoreContract.View {

    /**
     * Assigned in onAttach, which throws if the host activity does not implement this interface.
     */
    private var showMoreResultsInteractionListener: ShowMoreResultsInteractionListener? = null
    /**
     * Also assigned in onAttach under the same rule, and used by replaceResults when the query is
     * cleared.
     */
    private var replaceFragmentListener: ReplaceFragmentListener? = null
    private lateinit var showMoreResultsPresenter: ShowMoreContract.Presenter
    private lateinit var showMoreResultsRecyclerView: RecyclerView
    private lateinit var toolbar: MarqueeToolbar
    private lateinit var rootView: View
    private lateinit var searchView: SearchView
    private lateinit var module: String
    private lateinit var searchString: String
    /**
     * Latest list delivered by the presenter; its size decides the start index of the next
     * load-more request.
     */
    private lateinit var showMoreResults: ArrayList<SearchResultsBase>
    /**
     * Created without a Looper argument, so it posts to the thread that constructs the fragment;
     * it holds the pending debounced search.
     */
    private val mHandler = Handler()
    private var localShowMoreResults = ArrayList<SearchResultsBase>()
    lateinit var showMoreResultsAdapter: ShowMoreResultsAdapter
    var cursorCount: Int = 0
    lateinit var progressBar: ProgressBar
    lateinit var emptyTextView: TextView
    lateinit var emptyViewLayout: RelativeLayout
    lateinit var refreshContainer: FrameLayout
    lateinit var bundle: Bundle
    /**
     * Holds the most recent load-more flag from the presenter, which is also handed to the adapter
     * on each load.
     */
    private var isLoadMoreAvailable = false

    companion object {
        /**
         * onCreate reads both arguments with !!, so the fragment must be created through this
         * method or be given the same two keys.
         */
        fun getInstance(searchQuery: String, module: String): ShowMoreResultsFragment {
            val fragment = ShowMoreResultsFragment()
            val bundle = Bundle()
            bundle.putString(GlobalSearchActivity.EXTRAS_SEARCH_QUERY, searchQuery)
            bundle.putString(GlobalSearchActivity.MODULE, module)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * DATABASE means only the local lookup came back empty, so the spinner stays up while a remote
     * answer is awaited. Any other source shows the empty state with a message for the module. A
     * module outside the three listed keeps whatever text the view already had.
     */
    override fun onDataNotAvailable(from: From) {
        if (from == From.DATABASE) {
            showMoreResultsRecyclerView.hide()
            emptyTextView.hide()
            emptyViewLayout.hide()
            refreshContainer.hide()
            progressBar.show()
        } else {
            showMoreResultsRecyclerView.hide()
            progressBar.hide()
            emptyViewLayout.show()
            emptyTextView.show()
            refreshContainer.hide()
            when (module) {
                GlobalSearchActivity.MODULE_CAMPAIGNS -> emptyTextView.text = getString(R.string.no_campaigns_found)
                GlobalSearchActivity.MODULE_MAILINGLISTS -> emptyTextView.text = getString(R.string.no_mailingList_found)
                GlobalSearchActivity.MODULE_SUBSCRIBERS -> emptyTextView.text = getString(R.string.no_subscribers_found)
            }
        }
    }

    /**
     * The first delivery builds the adapter, its LoadMoreController and the divider. Later
     * deliveries only swap the items, so the decoration and controller are created once.
     */
    override fun onShowMoreResultsLoaded(showMoreResults: ArrayList<SearchResultsBase>, isLoadMoreAvailable: Boolean, searchQuery: String, module: String, isRemote: Boolean) {
        this.showMoreResults = showMoreResults
        this.isLoadMoreAvailable = isLoadMoreAvailable
        if (showMoreResultsRecyclerView.adapter == null) {
            localShowMoreResults = showMoreResults
            // context!! throws if this runs after the fragment is detached from its host.
            showMoreResultsAdapter = ShowMoreResultsAdapter(context!!, showMoreResults, LoadMoreController(showMoreResultsRecyclerView, isLoadMoreAvailable, object : LoadMoreController.LoadMoreControllerCallback {
                override fun onLoadMore() {
                    JAnalyticsUtil.addEvent("Action_LoadMore", "GlobalSearch")
                    // The next page starts one past the current count; with 50 items loaded the
                    // request asks for fromIndex 51 with a range of 50, as remote and load-more.
                    getShowMoreResults(fromIndex = this@ShowMoreResultsFragment.showMoreResults.size + 1, isLoadMore = true, isOnline = true)
                }
            }), object : ShowMoreResultsAdapter.OnShowMoreResultsClicked {
                override fun onShowMoreResultClicked(bundle: Bundle, module: String) {
                    showMoreResultsInteractionListener?.onShowMoreResultClicked(bundle, module)
                }
            }, module, searchView.query.toString())
            // Added only in the first-load branch; adding it on every delivery would stack
            // dividers.
            showMoreResultsRecyclerView.addItemDecoration(SimpleDividerItemDecoration(context))
            showMoreResultsRecyclerView.adapter = showMoreResultsAdapter
        } else {
            showMoreResultsAdapter.swapItems(showMoreResults, isLoadMoreAvailable, searchView.query.toString())
        }
        showMoreResultsRecyclerView.show()
        progressBar.hide()
        emptyViewLayout.hide()
        emptyTextView.hide()
    }

    /**
     * When online, it fetches from index 0 remotely with isLoadMore set to true, which stops
     * getShowMoreResults from toggling the spinner again. When offline, it shows the empty layout
     * without changing its text.
     */
    override fun showProgressLoadingView() {
        showMoreResultsRecyclerView.hide()
        if (AppUtil.isNetworkAvailable()) {
            progressBar.show()
            emptyViewLayout.hide()
            emptyTextView.hide()
            getShowMoreResults(0, true, true)
        } else {
            showMoreResultsRecyclerView.hide()
            progressBar.hide()
            emptyTextView.show()
            emptyViewLayout.show()
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Saves the submitted text, falling back to the query this fragment was opened with.
        // Returning false leaves SearchView's default submit handling in place.
        GlobalSearchUtil(context!!).saveRecentSearches(query ?: searchString, context!!)
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Clearing every pending callback means only the last change within 300 ms reaches
        // replaceResults.
        mHandler.removeCallbacksAndMessages(null)
        // newText!! throws if SearchView ever reports a null text.
        val searchString = newText!!.trim()
        mHandler.postDelayed({
            replaceResults(searchString)
        }, 300)
        // True marks the change as handled here, so SearchView does nothing further with it.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read before super.onCreate so module and searchString are set before
        // any later lifecycle step uses them.
        module = arguments!!.getString(GlobalSearchActivity.MODULE)!!
        searchString = arguments!!.getString(GlobalSearchActivity.EXTRAS_SEARCH_QUERY)!!
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the fragment would not receive onOptionsItemSelected.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.showmore_results_fragment, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Returning true below consumes every menu item, not just home.
                fragmentManager?.popBackStack()
            }
        }
        return true
    }

    /**
     * The presenter is attached before the views are set up, and initSearchView runs last. Its
     * setQuery starts the debounced search, which needs the views and the presenter to be ready.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view as View
        showMoreResultsPresenter = Injection.provideShowMoreResultsPresenter(context!!)
        showMoreResultsPresenter.attach(this)
        initToolbar()
        initViews()
        initSearchView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ShowMoreResultsInteractionListener) {
            showMoreResultsInteractionListener = context
        } else {
            throw RuntimeException("$context must implement ShowMoreResultsInteractionListener")
        }
        if (context is ReplaceFragmentListener) {
            replaceFragmentListener = context
        } else {
            throw RuntimeException("$context must implement ReplaceFragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the pending debounced search stops replaceResults from running after the
        // fragment is detached.
        mHandler.removeCallbacksAndMessages(null)
        showMoreResultsPresenter.detach()
        showMoreResultsInteractionListener = null
    }

    /**
     * An empty query asks the host to show recent searches in the for_show_more container.
     * Otherwise, when exactly two back stack entries exist, one is popped at once, and the list
     * reloads with the defaults: index 0, not load-more, not remote.
     */
    private fun replaceResults(searchQuery: String) {
        if (searchQuery.isEmpty()) {
            this.replaceFragmentListener?.addRecentSearches(R.id.for_show_more, ParentFragmentType.SHOW_MORE, module)
        } else {
            fragmentManager?.let {
                if (it.backStackEntryCount == 2) {
                    it.popBackStackImmediate()
                }
            }
            getShowMoreResults()
        }
    }


    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.activity_toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Back navigation from the toolbar is left to the host rather than popping the
                // stack here.
                showMoreResultsInteractionListener?.onNavigationIconClicked()
            }

        })
    }

    private fun initViews() {
        showMoreResultsRecyclerView = rootView.findViewById(R.id.recyclerView)
        emptyViewLayout = rootView.findViewById(R.id.campaignslist_fragment_textview_layout)
        emptyTextView = rootView.findViewById(R.id.campaignslist_fragment_textview)
        progressBar = rootView.findViewById(R.id.progressBar)
        refreshContainer = rootView.findViewById(R.id.refresh_container)
        val linearLayoutManager = LinearLayoutManager(activity).also {
            showMoreResultsRecyclerView.layoutManager = it
        }
        // Any touch on the list hides the keyboard. Returning false lets the RecyclerView still
        // scroll and take clicks.
        showMoreResultsRecyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val input = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                input.hideSoftInputFromWindow(v.windowToken, 0)
                return false
            }
        })
    }

    private fun initSearchView() {
        searchView = toolbar.findViewById(R.id.searchView)
        searchView.findViewById<ImageView>(R.id.search_mag_icon).visibility = View.GONE
        searchView.setOnQueryTextListener(this)
        // Expands the SearchView at once so the text field is visible without tapping an icon.
        searchView.onActionViewExpanded()
        val searchTextView: EditText = searchView.findViewById(R.id.search_src_text)
        searchTextView.setTextColor(resources.getColor(R.color.white))
        searchTextView.setHintTextColor(resources.getColor(R.color.details_scroll_view))
        searchTextView.setCursorVisible(true)

        val viewGetLine = searchView.findViewById<View>(R.id.search_plate)
        viewGetLine.setBackgroundColor(ContextCompat.getColor(context!!, android.R.color.transparent))

        searchView.findViewById<ImageView>(R.id.search_close_btn).setImageResource(R.drawable.ic_close_black_24dp)
        val search_icon = searchView.findViewById<ImageView>(R.id.search_mag_icon)
        (search_icon.parent as ViewGroup).removeView(search_icon)
        // Hides the search hint icon through reflection
        try {
            // If the field is missing the exception is swallowed, and the hint icon stays as
            // drawn.
            val magImage = searchView.javaClass.getDeclaredField("mSearchHintIcon");
            magImage.setAccessible(true);
            val mDrawable = (magImage.get(searchView) as Drawable);
            mDrawable.setAlpha(0);
        } catch (e: Exception) {

        }

        // Applies the custom cursor drawable through reflection
        try {
            // If the field is missing or cannot be set, the default cursor is kept silently.
            val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.setAccessible(true)
            f.set(searchTextView, R.drawable.cursor)

        } catch (e: Exception) {

        }
        // Setting the query fires onQueryTextChange, which schedules the first load, and, because
        // submit is true, onQueryTextSubmit as well.
        searchView.setQuery(searchString, true)
    }

    /**
     * The query is read live from the SearchView, not from searchString, so it reflects what is
     * typed now. A full reload hides the list behind the spinner. A load-more request leaves the
     * list on screen so the new page can be appended.
     */
    private fun getShowMoreResults(fromIndex: Int = 0, isLoadMore: Boolean = false, isOnline: Boolean = false) {
        val bundle = Bundle()
        bundle.putString(GlobalSearchActivity.EXTRAS_SEARCH_QUERY, searchView.query.toString())
        bundle.putBoolean(GlobalSearchActivity.EXTRAS_IS_REMOTE, isOnline)
        bundle.putInt(GlobalSearchActivity.EXTRAS_FROM_INDEX, fromIndex)
        // Each request asks for at most 50 results.
        bundle.putInt(GlobalSearchActivity.EXTRAS_RANGE, 50)
        bundle.putString(GlobalSearchActivity.MODULE, module)
        bundle.putBoolean(GlobalSearchActivity.EXTRAS_IS_LOAD_MORE_AVAILABLE, isLoadMore)
        if (!isLoadMore) {
            progressBar.show()
            showMoreResultsRecyclerView.hide()
        }
        showMoreResultsPresenter.start(bundle, true)
    }

    /**
     * Host contract for opening a tapped result; the adapter's click callback forwards here with
     * the item's bundle and module.
     */
    interface ShowMoreResultsInteractionListener : FragmentInteractionListener {
        fun onShowMoreResultClicked(bundle: Bundle, module: String)
    }

    interface OnSubscriberItemClickedListener {
        fun onSubscriberItemClicked(emailAddress: String)
    }
}
