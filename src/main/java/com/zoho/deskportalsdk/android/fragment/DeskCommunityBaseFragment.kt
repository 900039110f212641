/*
 * Adds topic search to community screens: a SearchView in the options menu feeds `search`, which
 * asks `DeskCommunitySearchViewModel` for 20 topics from a start index and observes the returned
 * LiveData. Typed text is debounced by 500 ms, while submitted text searches at once and is also
 * stored as a suggestion on a background task. Results and search history fill a
 * `DeskCommunityTopicsAdapter` inside the RecyclerView given to `setSearchViews`, which must run
 * before any search. Flags record which error page was showing when search opened, so that page
 * can be restored when search collapses.
 */
package com.zoho.deskportalsdk.android.fragment

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.adapter.DeskCommunityTopicsAdapter
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskForumResponse
import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction
import com.zoho.deskportalsdk.android.util.DeskUtil
import com.zoho.deskportalsdk.android.util.ZDeskEvents
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunitySearchViewModel

abstract class DeskCommunityBaseFragment : DeskBaseFragment() {

    /**
     * Set in `onCreate` only when the host activity implements `DeskFragmentInteraction`; while
     * null, topic clicks are not forwarded.
     */
    protected var mDeskFragmentInteractionListener: DeskFragmentInteraction? = null
    protected lateinit var searchRecyclerView: RecyclerView
    private lateinit var communitySearchViewModel: DeskCommunitySearchViewModel
    private lateinit var searchResultsAdapter : DeskCommunityTopicsAdapter
    /**
     * The last query and start index passed to `search`; load-more reuses them to ask for the next
     * page.
     */
    private var searchString = ""
    private var fromIdx = 0
    /**
     * Kept in step with the action view's expand and collapse, so that `checkAndShowSearch` can
     * reopen search with `searchString`.
     */
    protected var isSearchExpanded = false
    protected var isNoNetWork = false
    protected var isEmptyPageShowing = false
    /**
     * Set by a submit and cleared by the next typed change. While it is true, search history is
     * hidden and error handling treats one map entry as no content.
     */
    private var isSubmitted = false
    private lateinit var searchMenu : MenuItem
    private lateinit var searchView : SearchView
    /**
     * Raised just before a history entry sets the query, so the text change that `setQuery` fires
     * is skipped and `isSubmitted` is not reset.
     */
    private var isSearchHistoryClicked = false
    /**
     * Shared by every debounced search, so clearing it cancels whichever search is still pending.
     */
    private var handler = Handler()

    /**
     * Stores the first argument as a suggestion off the main thread; the argument may be null.
     */
    internal inner class AddSearchSuggestionTask : AsyncTask<String?, Void?, Void?>() {
        override fun doInBackground(vararg params: String?): Void? {
            communitySearchViewModel.addSearchSuggestion(params[0])
            return null
        }
    }

    /**
     * Reopens search after 10 ms, restoring the query without submitting it. This needs
     * `searchMenu`, `searchView` and `searchRecyclerView` to be initialized already. It uses a
     * fresh Handler, so the debounce never cancels it.
     */
    fun checkAndShowSearch() {
        if (isSearchExpanded) {
            val r = object : Runnable {
                override fun run() {
                    searchMenu.expandActionView()
                    searchView.setQuery(searchString, false)
                    searchRecyclerView.visibility = View.VISIBLE
                }
            }
            Handler().postDelayed(r, 10)
        }
    }

    /**
     * Subclass hooks: the first runs when a failed search leaves no content, the second when
     * results arrive or the list is cleared.
     */
    open fun onSearchErrorShown() { }
    open fun onSearchErrorHidden() { }

    /**
     * The view model must be created and initialized here before any search, because it is
     * lateinit; `context!!` throws if the fragment is detached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val repository = DeskBaseRepository.getInstance(context?.applicationContext!!)

        communitySearchViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory,
            defaultViewModelCreationExtras).get(DeskCommunitySearchViewModel::class.java)

        communitySearchViewModel.init(repository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (activity is DeskFragmentInteraction) {
            mDeskFragmentInteractionListener = activity as DeskFragmentInteraction
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_desk_helpcenter, menu)
        searchMenu = menu.findItem(R.id.action_help_center_search)
        searchMenu.setOnActionExpandListener(object : MenuItem.OnActionExpandListener{
            override fun onMenuItemActionExpand(p0: MenuItem?): Boolean {
                isSearchExpanded = true
                // Only the retry button tells the two error pages apart: if it is visible there is
                // no network, otherwise the page is empty.
                if(mErrorLayout.visibility == View.VISIBLE) {
                    val mErrorRetryBtn = mErrorLayout.findViewById<View>(R.id.desk_community_retry)
                    if(mErrorRetryBtn.visibility == View.VISIBLE) {
                        isNoNetWork = true
                    } else {
                        isEmptyPageShowing = true
                    }
                }

                return true
            }

            // The no-network page is rebuilt in full because search may have changed the image and
            // message; the empty page only needs to be made visible again.
            override fun onMenuItemActionCollapse(p0: MenuItem?): Boolean {
                isSearchExpanded = false
                if(isNoNetWork) {
                    val errorImg = mErrorLayout.findViewById<ImageView>(R.id.desk_community_error_img)
                    val errorMsg = mErrorLayout.findViewById<TextView>(R.id.desk_community_error_msg)
                    errorImg.setImageResource(R.drawable.ic_desk_no_network_connection)
                    errorMsg.setText(R.string.DeskPortal_Error_message_noInternet)

                    val errorRetryBtn = mErrorLayout.findViewById<View>(R.id.desk_community_retry)
                    errorRetryBtn.visibility = View.VISIBLE
                    mErrorLayout.visibility = View.VISIBLE
                } else if(isEmptyPageShowing) {
                    mErrorLayout.visibility = View.VISIBLE
                }
                clearSearchAndHideList()
                return true
            }
        })

        searchView = searchMenu.actionView as SearchView

        // Hint and close icon take theme colors with a light-theme fallback; both lookups may
        // return null, so each is guarded.
        val searchEditText: TextView? =
            searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        if (searchEditText != null) {
            searchEditText.setHintTextColor(
                DeskUtil.getThemeColor(context, android.R.attr.textColorSecondaryInverse,
                    R.color.desk_light_theme_textColorSecondary_inverse)
            )
        }

        val searchCloseBtn: ImageView? =
            searchView.findViewById(androidx.appcompat.R.id.search_close_btn)
        if (searchCloseBtn != null) {
            searchCloseBtn.setColorFilter(DeskUtil.getThemeColor(context,
                android.R.attr.textColorPrimaryInverse, R.color.desk_light_theme_textColorPrimaryInverse))
        }

        searchView.queryHint = getString(R.string.DeskPortal_Options_search)

        val searchTextView = searchView.findViewById<EditText>(R.id.search_src_text)
        val color = TypedValue()
        context!!.theme.resolveAttribute(android.R.attr.textColorPrimaryInverse, color, true)
        // The query text is recolored only when the theme attribute resolves to a color int; other
        // resource types keep the default color.
        if (color.type >= TypedValue.TYPE_FIRST_COLOR_INT && color.type <= TypedValue.TYPE_LAST_COLOR_INT){
            searchTextView.setTextColor(color.data)
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            // Searches from index 1 right away; `p0!!` throws on a null query. Returning false
            // leaves SearchView's own submit handling in place.
            override fun onQueryTextSubmit(p0: String?): Boolean {
                isSubmitted = true
                AddSearchSuggestionTask().execute(p0)
                search(p0!!, 1)
                return false
            }

            override fun onQueryTextChange(p0: String?): Boolean {
                // This skips the change caused by a history click, so neither the flag reset nor a
                // debounced search happens; the submit that follows does the search.
                if(isSearchHistoryClicked) {
                    isSearchHistoryClicked = false
                    return false
                } else {
                    isSubmitted = false
                }

                // An empty query hides the error layout only when the adapter exists and no error
                // page from before the search needs keeping.
                if(TextUtils.isEmpty(p0) && this@DeskCommunityBaseFragment::searchResultsAdapter.isInitialized
                    && !isEmptyPageShowing && !isNoNetWork) {
                    mErrorLayout.visibility = View.GONE
                }

                val r = Runnable {
                    if (p0!!.length > 0) {
                        search(p0!!, 1)
                    } else {
                        clearSearchAndHideList()
                    }
                }

                // Each keystroke cancels the pending runnable and posts a new one. Typing "abc"
                // within 500 ms therefore runs a single search for "abc".
                handler.removeCallbacksAndMessages(null)

                handler.postDelayed(r, 500)

                // Empty text clears the list at once as well as when the delayed runnable runs.
                if (p0?.length!! <= 0) {
                    clearSearchAndHideList()
                    return false
                }
                return false
            }
        })
    }

    /**
     * When no adapter is set, the nullable cast makes the clear a no-op, but the list is still
     * hidden and the hook still runs.
     */
    private fun clearSearchAndHideList() {
        (searchRecyclerView.adapter as DeskCommunityTopicsAdapter?)?.clearData()
        searchRecyclerView.visibility = View.GONE
        onSearchErrorHidden()
    }

    override fun onResume() {
        super.onResume()

        if (isAdded && activity is DeskFragmentInteraction) {
            // The menu, and so search, is visible only while the host reports this fragment as the
            // top one.
            setMenuVisibility((activity as DeskFragmentInteraction).isInTop(this))
        }
    }

    /**
     * Pages advance by the page size of 20: a first page at 1 is followed by 21, then 41.
     */
    private val loadMoreListener = object : DeskLoadmoreAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            //Search Paginated data
            search(searchString, fromIdx + 20)
        }
    }

    /**
     * Every call overwrites `searchString` and `fromIdx`, so load-more always continues the latest
     * query.
     */
    private fun search(
        searchText: String, from: Int
    ) {
        searchString = searchText
        fromIdx = from
        val data: LiveData<DeskModelWrapper<HashMap<String, Any>?>>? =
            communitySearchViewModel.searchTopics(
                searchText, from,
                20
            )

        // Removes this fragment's earlier observers from the returned LiveData so a reused
        // instance does not deliver twice. `data!!` throws if the view model returns null.
        if (data != null && data.hasObservers()) {
            data.removeObservers(this)
        }
        data!!.observe(this,
            Observer<DeskModelWrapper<HashMap<String, Any>?>> {
                // Load-more is offered only for an error-free page of exactly 20 topics; 19 topics
                // marks the end.
                searchResultsAdapter.setHasLoadMoreData(
                    it != null
                            && it.data != null
                            && it!!.errorModel == null
                            && (it!!.data!!["topicsList"] as List<Any>?)?.size == 20
                )

                if (it != null
                    && it.data != null
                    && it.data!!.size > 0
                ) {
                    mErrorLayout.visibility = View.GONE
                    onSearchErrorHidden()
                    val list = ArrayList<Any>()
                    val searchHistoryList = it.data!!["searchHistory"]
                    val communityTopicsList = it.data!!["topicsList"]

                    // History is shown only for non-submitted queries that have at least one
                    // entry.
                    if (searchHistoryList != null && (searchHistoryList as List<*>).size > 0 && !isSubmitted) {
                        searchResultsAdapter.setSearchHistoryEntities(searchHistoryList as List<DeskSearchHistoryEntity>)
                    } else {
                        searchResultsAdapter.clearSearchHistory()
                    }

                    communityTopicsList?.let { it1 ->

                        if (from > 1) {
                            list.addAll(searchResultsAdapter.getForumResponseList() as List<Any>)
                        }

                        list.addAll(it1 as List<Any>)
                        searchResultsAdapter.setForumResponseList(list as List<DeskForumResponse>, true, searchText)
                    } ?: run {
                        // When no topic list is present, a submitted first page empties the
                        // adapter; otherwise it only refreshes.
                        if (from == 1 && isSubmitted) {
                            searchResultsAdapter.clearData()
                        } else {
                            searchResultsAdapter.notifyDataSetChanged()
                        }
                    }

                    searchRecyclerView.visibility = View.VISIBLE
                }

                if (it != null
                    && it!!.errorModel != null
                ) {

                    // A submitted search needs more than one map entry to count as content. With
                    // `isSubmitted`, a size of 1 still hides the list and shows the error, while a
                    // size of 2 keeps it.
                    val cSize = if (isSubmitted) 1 else 0
                    if (it.data == null || it.data!!.size <= cSize) {
                        searchRecyclerView.visibility = View.GONE
                    }

                    if (it.data == null || it.data!!.size <= cSize) {
                        onSearchErrorShown()
                    }

                    // Message resources are set before `handleError`, whose second argument says
                    // whether content is still on screen.
                    emptyMsgResource = R.string.DeskPortal_Nodatamsg_topics
                    serverMsgResource = R.string.DeskPortal_Errormsg_topics_fetch_failed

                    handleError(
                        it.errorModel,
                        it.data != null && it.data!!.size > cSize
                    )
                }
            })
    }

    /**
     * Stops load-more, hides the list and saves the query as a suggestion. It then reads the topic
     * id and JSON from view tags, logs the click with the parsed id and subject, and passes the id
     * to the host. The tag casts throw if a tag is missing or has another type.
     */
    private val topicsClickListener = View.OnClickListener { view ->
        searchResultsAdapter.setHasLoadMoreData(false)
        searchRecyclerView.visibility = View.GONE
        AddSearchSuggestionTask().execute(searchString)
        val forumId : Long  = view.getTag(R.id.community_topic_id) as Long
        val forumData : String = view.getTag(R.id.community_topic_data) as String
        val deskForumResponse = Gson().fromJson(forumData, DeskForumResponse::class.java) as DeskForumResponse
        triggerAnEvent(
            ZDeskEvents.ScreenName.COMMUNITY_TOPICS_LIST, ZDeskEvents.Event.CLICK,
            ZDeskEvents.SourceOfTheEvent.COMMUNITY_SEARCH, ZDeskEvents.ActionName.COMMUNITY_TOPIC_LIST_CLICK,
            deskForumResponse.id.toString(), deskForumResponse.subject
        )
        mDeskFragmentInteractionListener?.onCommunityTopicItemSelected(forumId, ZDeskEvents.SourceOfTheEvent.COMMUNITY_SEARCH)
    }

    /**
     * Setting the query with submit set to true runs the normal submit path for the history
     * entry's text, which is read from the view tag.
     */
    private val mSearchHistoryClickListener = View.OnClickListener { view ->
        if (::searchView.isInitialized) {
            isSearchHistoryClicked = true
            searchView.setQuery(view.getTag() as String, true)
        }
    }

    /**
     * Creates the adapter on the given RecyclerView and wires load-more, history and topic clicks;
     * `search` relies on this adapter.
     */
    fun setSearchViews(searchRecyclerView: RecyclerView) {
        this.searchRecyclerView = searchRecyclerView
        searchResultsAdapter = DeskCommunityTopicsAdapter(searchRecyclerView,
            loadMoreListener, activity, DeskUtil.getColorMap())
        searchResultsAdapter.setSearchHistoryClickListener(mSearchHistoryClickListener)
        this.searchRecyclerView.adapter = searchResultsAdapter
        searchResultsAdapter.setOnCommunityTopicsClickListener(topicsClickListener)
        // Touching the list hides the soft keyboard; returning false lets scrolling and clicks go
        // on.
        searchRecyclerView.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if(activity != null && activity!!.currentFocus != null) {
                    (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        activity!!.currentFocus!!.windowToken, 0
                    )
                }
                return false
            }
        })
    }
}
