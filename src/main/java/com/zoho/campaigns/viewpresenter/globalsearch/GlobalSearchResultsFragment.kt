/*
 * Runs a search screen shown as a dialog fragment. Typed text is debounced by a 600 ms timer, then
 * sent to the view model as a bundle scoped to the module taken from the fragment arguments. A
 * LiveData observer turns each ViewState into one of three displays: the recent-search list, the
 * progress or empty view, or the result RecyclerView. The first result set creates the adapter;
 * later sets replace its data, or append a page for the subscriber list. An empty query shows
 * recent searches kept in shared preferences, and item clicks are forwarded to the host activity,
 * which must implement GlobalSearchResultsListener.
 */
package com.zoho.campaigns.viewpresenter.globalsearch

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.GlobalSearchResultsFragmentBinding
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.globalsearch.model.BaseSearchResults
import com.zoho.campaigns.domain.globalsearch.model.ShowMoreSearchResults
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showKeyboard
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.GlobalSearchUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import java.util.ArrayList

class GlobalSearchResultsFragment : TabletDialogFragment(), GlobalSearchResultsContract.View {

    /**
     * Parsed from the "module" argument in onActivityCreated; it is lateinit, so the observer,
     * refresh and request paths must not run before that.
     */
    private lateinit var module: Module
    /**
     * When true, setLayoutPaddingForTablet leaves the result list without its tablet side padding.
     */
    private var isFromAddContacts : Boolean = false
    /**
     * When true, the initial query is submitted even for Module.ALL, and the flag is passed on
     * with show-more clicks.
     */
    private var isFromPen : Boolean = false
    private lateinit var viewModel: GlobalSearchResultsViewModel
    private var globalSearchResultsListener: GlobalSearchResultsListener? = null
    /**
     * Set in onCreateView; the debounce timer checks it for null before touching any view.
     */
    private var _binding: GlobalSearchResultsFragmentBinding? = null


    /**
     * One lazily built divider instance, reused by both recycler views; its callback is repointed
     * at whichever adapter was passed last.
     */
    private var dividerItemDecoration: CustomDividerItemDecoration? = null
    private lateinit var globalSearchUtil: GlobalSearchUtil

    /**
     * Throws IllegalStateException if views are accessed before onCreateView has inflated the
     * binding.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * The query behind the current request or results; it is saved across recreation and reused
     * for paging, refresh and recent-search saving.
     */
    private var searchQuery: String = ""
    /**
     * Latest SearchView text waiting for the debounce timer; comparing against it stops unchanged
     * text from restarting the timer.
     */
    private var temporarySearchQuery: String = ""
    /**
     * Every non-empty getGlobalSearchResults call sets this to true; onLoadMore sets it to false
     * right after, so the observer can tell a page response from a fresh result set.
     */
    private var isNewRequest: Boolean = true

    /**
     * The adapter must implement CustomDividerCallback, or the cast throws ClassCastException; the
     * first call builds a 1dp divider in the app divider colour with no side padding.
     */
    private fun setDividerItemDecorations(
        recyclerView: RecyclerView,
        adapter: androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        var dividerDecoration = dividerItemDecoration

        if (dividerDecoration == null) {
            val builder = CustomDividerItemDecoration.Builder()
            builder.setDividerHeight(ViewUtils.dpToPx(1f))
            builder.setDividerColor(ContextCompat.getColor(requireContext(), R.color.appDividerColor))
            builder.setPaddingLeft(0f)
            builder.setPaddingRight(0f)
            builder.setCustomDividerCallback(adapter as CustomDividerItemDecoration.CustomDividerCallback)
            dividerDecoration = builder.build()
            dividerItemDecoration = dividerDecoration
            recyclerView.addItemDecoration(dividerDecoration)
        } else {
            // The decoration is removed before its callback is swapped and added back, so this
            // RecyclerView never holds the same instance twice.
            recyclerView.removeItemDecoration(dividerDecoration)
            dividerDecoration.customDividerCallback = adapter as CustomDividerItemDecoration.CustomDividerCallback
            recyclerView.addItemDecoration(dividerDecoration)
        }

        // Forces item offsets and dividers to be recomputed against the new callback.
        recyclerView.invalidateItemDecorations()
    }


    /**
     * Requests the next 20 items from the network, starting one past the given index: fromIndex 49
     * requests from 50 with range 20. isNewRequest is cleared after the call because the call
     * itself sets it to true.
     */
    private val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(fromIndex: Int) {
            getGlobalSearchResults(searchQuery, fromIndex + 1, 20, RequestType.NETWORK_ONLY)
            isNewRequest = false
        }
    }

    /**
     * Loading shows the spinner and Error goes to setErrorData. Result data is shown only while
     * the SearchView holds non-empty text, so results that arrive after the box was cleared are
     * dropped.
     */
    private val globalSearchResultsLiveDataObserver = Observer<ViewState> { viewState ->
        if (viewState != null) {
            if (viewState is ViewState.Loading) {
                binding.searchEmptyView.setProgressVisibility(true)
                binding.searchEmptyView.hideEmptyMessageView()
            }
            else if (viewState is GlobalSearchResultsViewModel.SearchResultViewStateData) {
                // The adapter receives the SearchView's current text, not the query the request
                // was made with.
                searchQuery = binding.searchView.query.toString()
                if(searchQuery.isNotEmpty()){
                    binding.recentSearchTitle.gone()
                    binding.recentSearchResultsHolder.gone()
                    binding.searchEmptyView.gone()
                    binding.searchRecyclerView.visible()

                    // First result set: no adapter attached yet
                    if (binding.searchRecyclerView.adapter == null) {
                        // The layout manager is chosen once, when the first result set arrives, as
                        // a grid or a linear list.
                        setLayoutManagerToRecyclerView(binding.searchRecyclerView)
                        binding.searchRecyclerView.adapter = GlobalSearchRecyclerViewAdapter(
                            requireContext(),
                            viewState.baseSearchResults,
                            globalSearchRecyclerViewAdapterCallbacks,
                            binding.searchRecyclerView,
                            isLoadMoreAvailable = viewModel.isLoadMoreAvailable,
                            onLoadMoreListener = onLoadMoreListener,
                            searchString = searchQuery,
                            sortByType = SortByType.RECENTLY_CREATED
                        ).also {
                            setDividerItemDecorations(binding.searchRecyclerView, it)
                        }

                    // NOT FIRST TIME
                    } else {
                        // A subscriber-list page response drops the current last element, then
                        // appends the new page. For example, 50 items plus one trailing entry
                        // become 50 plus the 20 new items. The cast to ArrayList throws if the
                        // adapter holds another list type.
                        if (module == Module.SUBSCRIBER_LIST && !isNewRequest) {
                            val adapter =
                                binding.searchRecyclerView.adapter as GlobalSearchRecyclerViewAdapter
                            val globalSearchResults =
                                adapter.globalSearchResults as ArrayList<BaseSearchResults>
                            globalSearchResults.removeAt(globalSearchResults.size - 1)
                            globalSearchResults.addAll(viewState.baseSearchResults)
                            (binding.searchRecyclerView.adapter as GlobalSearchRecyclerViewAdapter).swapDataSet(
                                globalSearchResults,
                                viewModel.isLoadMoreAvailable,
                                searchQuery
                            )
                        } else {
                            (binding.searchRecyclerView.adapter as GlobalSearchRecyclerViewAdapter).swapDataSet(
                                viewState.baseSearchResults,
                                isLoadMoreAvailable = viewModel.isLoadMoreAvailable,
                                searchString = searchQuery
                            )
                        }
                    }
                }
            }
            else if (viewState is ViewState.Error) {
                setErrorData(viewState)
            }
        }
    }

    /**
     * Errors meant for the error screen hide the list. The no-result message gets its own
     * drawable, and every other message id uses the plain empty view.
     */
    private fun setErrorData(viewState: ViewState.Error) {
        binding.recentSearchTitle.gone()
        binding.recentSearchResultsHolder.gone()
        if (viewState.shouldShowInErrorScreen) {
            binding.searchRecyclerView.gone()
            if (R.string.global_search_no_result == viewState.errorMessageId) {
                binding.searchEmptyView.setNoData(getString(viewState.errorMessageId), R.drawable.ic_no_result)
            } else {
                binding.searchEmptyView.showEmptyView(
                    getString(viewState.errorMessageId)
                )
            }
        } else {

            // The adapter is null if the very first request failed, so only an existing list has
            // its load-more state reset before the snackbar is shown.
            if (binding.searchRecyclerView.adapter != null) {
                (binding.searchRecyclerView.adapter as GlobalSearchRecyclerViewAdapter).setLoadMore()
            }
            requireView()
                .showSnackBar(getString(viewState.errorMessageId))
        }
    }

    /**
     * A copy of the restored state. The first sendSearchDataRequestBasedOnModule call reads it and
     * then clears it, so only the first debounced query after recreation can be skipped.
     */
    private var savedInstanceState: Bundle? = null

    /**
     * A 600 ms debounce whose 100 ms ticks are ignored. Each text change restarts it, so typing
     * 'a', 'b' and 'c' 200 ms apart sends one request, for "abc", about 1000 ms after the first
     * key.
     */
    private val countDownTimer: CountDownTimer =
        object : CountDownTimer(600, 100) {
            override fun onTick(l: Long) {

            }

            override fun onFinish() {
                // Skips the request if the view is gone or the fragment is detached when the timer
                // ends.
                if (_binding == null || !isAdded) return
                sendSearchDataRequestBasedOnModule(temporarySearchQuery)
            }
        }


    /**
     * Submitting only saves the query as a recent search and hides the keyboard; the request
     * itself comes from the debounced text-change path. Returning true marks the event as handled.
     */
    private val onQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(pattern: String?): Boolean {
            globalSearchUtil.saveRecentSearches(pattern ?: searchQuery, requireContext())
            hideSoftKeyboard()
            return true
        }

        override fun onQueryTextChange(pattern: String?): Boolean {
            if (pattern != null) {
                // The same text set again, for example by setQuery with the current query, does
                // not restart the timer.
                if (temporarySearchQuery != pattern) {
                    temporarySearchQuery = pattern

                    countDownTimer.cancel()
                    countDownTimer.start()
                }
            }
            return true
        }
    }

    /**
     * Every callback hides the keyboard first; only item clicks, not filter or show-more clicks,
     * save the current query as a recent search.
     */
    private val globalSearchRecyclerViewAdapterCallbacks =
        object : GlobalSearchRecyclerViewAdapter.GlobalSearchRecyclerViewAdapterCallbacks {

            override fun onCampaignClicked(campaign: Campaign) {
                hideSoftKeyboard()
                globalSearchUtil.saveRecentSearches(searchQuery, requireContext())
                globalSearchResultsListener?.onCampaignSearchItemSelected(campaign)
            }

            override fun onMailingListClicked(mailingList: MailingList) {
                hideSoftKeyboard()
                globalSearchUtil.saveRecentSearches(searchQuery, requireContext())
                // This reads the same argument that was stored in isFromAddContacts.
                if (requireArguments().getBoolean("is_add_contact_module")) {
                    globalSearchResultsListener?.onMailingListSearchItemSelected(mailingList)
                } else {
                    globalSearchResultsListener?.onMailingListSearchItemClicked(mailingList)

                }


            }
            // Closes the search through onNavigationIconClicked before reporting the filter item,
            // and saves no recent search.
            override fun onMailingListFilterItemClicked(mailingList: MailingList){
                hideSoftKeyboard()
                globalSearchResultsListener?.onNavigationIconClicked()
                globalSearchResultsListener?.onMailingListFilterItemClicked(mailingList)
            }

            override fun onSubscriberClicked(subscriber: Subscriber) {
                hideSoftKeyboard()
                globalSearchUtil.saveRecentSearches(searchQuery, requireContext())
                globalSearchResultsListener?.onSubscriberSearchItemClicked(subscriber)
            }

            // Passes the clicked entry's type together with the current query and the isFromPen
            // flag.
            override fun onShowMoreClicked(showMoreSearchResults: ShowMoreSearchResults) {
                hideSoftKeyboard()
                globalSearchResultsListener?.onShowMoreClicked(showMoreSearchResults.type, searchQuery, isFromPen)
            }
        }

    /**
     * The host activity must implement this, which onAttach checks; onNavigationIconClicked comes
     * from FragmentInteractionListener.
     */
    interface GlobalSearchResultsListener : FragmentInteractionListener {
        fun onCampaignSearchItemSelected(campaign: Campaign)
        fun onMailingListSearchItemSelected(mailingList: MailingList)
        fun onMailingListSearchItemClicked(mailingList: MailingList)
        fun onMailingListFilterItemClicked(mailingList: MailingList)
        fun onSubscriberSearchItemClicked(subscriber: Subscriber)
        fun onShowMoreClicked(moduleType: Int, searchString: String, isFromPen : Boolean = false)
    }

    /**
     * setQuery with submit=true fires both listener methods: the text change starts a debounced
     * request, and the submit saves the recent search and hides the keyboard.
     */
    private val recentSearchRecyclerViewCallback =
        object : RecentSearchRecyclerViewAdapter.RecentSearchRecyclerViewCallback {
            override fun onRecentSearchItemClicked(searchString: String) {
                binding.searchView.setQuery(searchString, true)
            }
        }

    /**
     * Hides the keyboard on any touch and returns false, so the list still scrolls and receives
     * clicks.
     */
    private val searchRecyclerViewOnTouchListener =
        View.OnTouchListener { _, _ ->
            hideSoftKeyboard()
            false
        }

    /**
     * Retries the current query from index 0, from database and network, asking for 5 per section
     * for Module.ALL and 50 for any other module.
     */
    private val onRefreshClickListener = View.OnClickListener {
        binding.searchEmptyView.setProgressVisibility(true)
        binding.searchEmptyView.hideEmptyMessageView()
        if (module == Module.ALL) {
            getGlobalSearchResults(searchQuery, 0, 5, RequestType.DATABASE_AND_NETWORK)
        } else {
            getGlobalSearchResults(searchQuery, 0, 50, RequestType.DATABASE_AND_NETWORK)
        }
    }


    /**
     * The argument keys written here are read back in onActivityCreated and
     * getGlobalSearchResults; the module is stored by enum name and parsed with valueOf.
     */
    companion object {
        const val SEARCH_QUERY = "search_query"

        fun newInstance(
            module: Module,
            isCampaign: Boolean,
            searchString: String,
            isAddContactModule : Boolean = false,
            isFromPen: Boolean = false
        ): GlobalSearchResultsFragment =
            GlobalSearchResultsFragment().apply {
                val bundle = Bundle()
                bundle.putString("module", module.name)
                bundle.putBoolean("isCampaignModule", isCampaign)
                bundle.putString(SEARCH_QUERY, searchString)
                bundle.putBoolean("is_add_contact_module", isAddContactModule)
                bundle.putBoolean("is_from_pen", isFromPen)
                arguments = bundle
            }
    }



    /**
     * A request is skipped only when restored state exists and the pattern equals the restored
     * query, which avoids repeating the restored search. For example, a saved "abc" skips "abc"
     * but sends "abcd". Empty patterns always go through, so they show recent searches. Module.ALL
     * uses the defaults: index 0, range 5, database and network. SUBSCRIBER_LIST asks for 50 from
     * the network only, and other modules ask for 50 from database and network.
     */
    private fun sendSearchDataRequestBasedOnModule(pattern: String) {
        // Skip re-requesting the query restored from the saved state
        if ((savedInstanceState == null) || (pattern != savedInstanceState?.getString(SEARCH_QUERY)) || pattern.isEmpty()) {
            when (module) {
                Module.ALL -> {
                    getGlobalSearchResults(pattern)
                }
                Module.SUBSCRIBER_LIST -> {
                    getGlobalSearchResults(pattern, 0, 50, RequestType.NETWORK_ONLY)
                }
                else -> {
                    getGlobalSearchResults(pattern, 0, 50)
                }
            }
        }
        // Cleared whether or not the request was skipped, so a later identical query is sent.
        savedInstanceState = null
    }

    // An empty query shows the recent searches instead of requesting results
    private fun getGlobalSearchResults(
        searchQuery: String,
        fromIndex: Int = 0,
        range: Int = 5,
        requestType: RequestType = RequestType.DATABASE_AND_NETWORK
    ) {
        // Storing the query here lets the observer, paging and refresh reuse it.
        this.searchQuery = searchQuery
        if (searchQuery.isEmpty()) {
            binding.searchRecyclerView.gone()
            binding.searchEmptyView.gone()
            setRecentSearchProperties()
        } else {
            // These keys and the arguments copied below are what the view model receives for the
            // request.
            val bundle = Bundle()
            bundle.putInt("from_index", fromIndex)
            bundle.putInt("range", range)
            bundle.putString(SEARCH_QUERY, searchQuery)
            bundle.putString("requestType", requestType.name)
            bundle.putBoolean("isCampaignModule", requireArguments().getBoolean("isCampaignModule"))
            bundle.putString("module", requireArguments().getString("module"))
            // Every request starts as new; onLoadMore resets this after its own call.
            isNewRequest = true
            // Only a first page resets the screen to the spinner; paging keeps the current list
            // visible.
            if (fromIndex == 0) {
                binding.searchEmptyView.visible()
                binding.searchEmptyView.hideEmptyMessageView()
                binding.searchEmptyView.setProgressVisibility(true)
                binding.searchRecyclerView.gone()
                binding.recentSearchTitle.gone()
                binding.recentSearchResultsHolder.gone()
            }
            viewModel.getGlobalSearchResults(bundle, this.isTablet())
        }
    }


    /**
     * Throws RuntimeException if the host context does not implement GlobalSearchResultsListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        globalSearchResultsListener = context as? GlobalSearchResultsListener
            ?: throw RuntimeException("$context must implement CampaignListInteractionListener")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment machinery adds the returned
        // root.
        _binding = GlobalSearchResultsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * Pads the app bar by the top system inset and the result frame by the bottom inset, so
     * content clears the status and navigation bars.
     */
    override fun setInsets() {
        super.setInsets()
        binding.globalSearchAppBarLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            DebugUtil.logD("SEARCHFRAG - > ${windowInsets.systemWindowInsetBottom}")

            binding.globalSearchAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)

            binding.searchResultFrameLayout.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }
    /**
     * The order matters. Arguments are read first, then the view model is observed on the view
     * lifecycle, the query is restored, and views and toolbar are set up. Only then is the query
     * pushed into the SearchView, which needs its listener already attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if the module argument is missing or not a Module name.
        module = Module.valueOf(requireArguments()["module"]!!.toString())
        isFromAddContacts = requireArguments().getBoolean("is_add_contact_module")
        isFromPen = requireArguments().getBoolean("is_from_pen")


        viewModel = Injection.provideGlobalSearchResultsViewModel(this)
        viewModel.getViewStateLiveData().observe(this.viewLifecycleOwner, globalSearchResultsLiveDataObserver)

        globalSearchUtil = GlobalSearchUtil(requireContext())
        this.savedInstanceState = savedInstanceState
        if (savedInstanceState != null) {
            // onSaveInstanceState always writes this key, so a restored bundle carries it.
            temporarySearchQuery = savedInstanceState.getString(SEARCH_QUERY)!!
            searchQuery = savedInstanceState.getString(SEARCH_QUERY)!!
        } else {
            searchQuery = requireArguments().getString(SEARCH_QUERY, "")
        }

        if (module == Module.MAILING_LIST_FILTER) {
            binding.recentSearchTitle.gone()
        }
        initViews(savedInstanceState)
        initToolbar()

        // For Module.ALL, unless isFromPen is set, the argument query is not put into the
        // SearchView; every other case replays it, which starts a debounced request.
        if (module != Module.ALL || isFromPen) {
            if (searchQuery.isNotEmpty()) {
                binding.searchView.setQuery(searchQuery, true)
            }
        }

        // The keyboard opens on a fresh start and stays hidden after recreation.
        if (savedInstanceState == null) {
            binding.searchView.showKeyboard()
        } else {
            hideSoftKeyboard()
        }
    }

    private fun initViews(savedInstanceState: Bundle?) {
        binding.recentSearchRecyclerView.layoutManager =
            LinearLayoutManager(context)

        // Decides from the restored query, or otherwise the argument query, whether recent
        // searches are shown at start.
        if (savedInstanceState != null) {
            recentSearchOperation(savedInstanceState.getString(SEARCH_QUERY, ""))
        } else {
            recentSearchOperation(searchQuery)
        }

        // Expands the SearchView right away, so the input field is shown without tapping an icon.
        binding.searchView.onActionViewExpanded()
        binding.searchView.setOnQueryTextListener(onQueryTextListener)

        binding.searchEmptyView.setOnRefreshClickListener(onRefreshClickListener)
        binding.searchRecyclerView.setOnTouchListener(searchRecyclerViewOnTouchListener)


        // On tablets the recent-search panel is 512dp wide and centred by pinning the start and
        // end of both the title and the list to the container.
        if (this.isTablet()) {
            binding.recentSearchResultsHolder.layoutParams.width = ViewUtils.convertDpToPixels(R.dimen.margin_512dp)

            val recentSearchContainerConstraintSet = ConstraintSet()

            recentSearchContainerConstraintSet.clone(binding.recentSearchContainer)
            recentSearchContainerConstraintSet.connect(
                binding.recentSearchTitle.id,
                ConstraintSet.START,
                binding.recentSearchContainer.id,
                ConstraintSet.START
            )
            recentSearchContainerConstraintSet.connect(
                binding.recentSearchTitle.id,
                ConstraintSet.END,
                binding.recentSearchContainer.id,
                ConstraintSet.END
            )
            recentSearchContainerConstraintSet.connect(
                binding.recentSearchResultsHolder.id,
                ConstraintSet.START,
                binding.recentSearchContainer.id,
                ConstraintSet.START
            )
            recentSearchContainerConstraintSet.connect(
                binding.recentSearchResultsHolder.id,
                ConstraintSet.END,
                binding.recentSearchContainer.id,
                ConstraintSet.END
            )
            recentSearchContainerConstraintSet.applyTo(binding.recentSearchContainer)
        }
    }

    /**
     * An empty query shows recent searches; otherwise the recent-search views stay hidden until
     * results arrive.
     */
    private fun recentSearchOperation(searchQuery: String) {
        if (searchQuery.isEmpty()) {
            setRecentSearchProperties()
        } else {
            binding.recentSearchTitle.gone()
            binding.recentSearchResultsHolder.gone()
        }
    }

    /**
     * Saves searchQuery, which onActivityCreated and sendSearchDataRequestBasedOnModule read back
     * after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SEARCH_QUERY, searchQuery)
    }


    /**
     * Uses a two-column grid on screens whose smallest width is at least 600 and that are in
     * landscape, and a single-column list otherwise. Show-more and load-more rows span both
     * columns, so a section of three items is laid out as two, one, then a full-width row.
     */
    private fun setLayoutManagerToRecyclerView(recyclerView: RecyclerView) {

        if (this.isTablet())
            setLayoutPaddingForTablet()

        val layoutManager: RecyclerView.LayoutManager = if (shouldUseGridLayout()) {
            GridLayoutManager(requireContext(), 2).also {
                it.spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val viewType = recyclerView.adapter?.getItemViewType(position)
                        return if (viewType == GlobalSearchRecyclerViewAdapter.SHOW_MORE_ITEM || viewType == GlobalSearchRecyclerViewAdapter.LOAD_MORE_ITEM) {
                            2
                        } else {
                            1
                        }
                    }
                })
            }
        } else {
            LinearLayoutManager(requireContext())
        }
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Tablet padding is 52dp in landscape and 108dp otherwise, on the sides and bottom with none
     * on top; it is skipped when opened from add-contacts.
     */
    private fun setLayoutPaddingForTablet() {
        if (!isFromAddContacts) {

            val resources = context?.resources!!

            val space

            = if (AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE)
            resources.getDimensionPixelSize(R.dimen.margin_52dp)
            else
            resources.getDimensionPixelSize(R.dimen.margin_108dp)

            binding.searchRecyclerView.setPadding(
                space,
                0,
                space,
                space
            )
        }
    }

    private fun shouldUseGridLayout(): Boolean {
        return AppUtil.getSmallestScreenWidth() >= 600 && AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Reads the stored recent-search string. When it is present, a new adapter is built and the
     * shared divider is moved onto the recent list; when it is null, the recent section is hidden.
     * The result list and empty view are hidden in both cases.
     */
    private fun setRecentSearchProperties() {
        val sharedPreferences = SharedPreferenceManager.getSharedPreference(requireContext())

        val recentSearchString =
            sharedPreferences.getString("search_results_string", null)
        if (recentSearchString != null) {
            binding.recentSearchTitle.visible()
            binding.recentSearchResultsHolder.visible()
            RecentSearchRecyclerViewAdapter(
                requireContext(),
                globalSearchUtil.fetchRecentSearch(recentSearchString),
                recentSearchRecyclerViewCallback
            ).also {
                setDividerItemDecorations(binding.recentSearchRecyclerView, it)
                binding.recentSearchRecyclerView.adapter = it
            }
        } else {
            binding.recentSearchTitle.gone()
            binding.recentSearchResultsHolder.gone()
        }

        binding.searchRecyclerView.gone()
        binding.searchEmptyView.gone()

    }

    /**
     * The query hint depends on the module. The back arrow cancels a pending debounce, so no
     * request fires after the user leaves.
     */
    private fun initToolbar() {
        binding.searchView.queryHint = when (module) {
            Module.CAMPAIGN_LIST -> getString(R.string.global_search_campaign)
            Module.MAILING_LIST -> getString(R.string.global_search_mailing_list)
            else -> getString(R.string.ui_label_search)
        }

        binding.searchToolbar.setNavigationOnClickListener {
            hideSoftKeyboard()
            countDownTimer.cancel()
            globalSearchResultsListener?.onNavigationIconClicked()
        }
    }

    /**
     * Logs the campaign cancel event for CAMPAIGN_LIST and the mailing-list event for every other
     * module, then defers to the base handling.
     */
    override fun isBackNavigationHandled(): Boolean {
        if(module == Module.CAMPAIGN_LIST)
            AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Search_Cancel)
        else
            AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Search_Cancel)

        return super.isBackNavigationHandled()
    }


   /**
    * Clears the listener so the callbacks hold no reference to the detached activity.
    */
   override fun onDetach() {
        super.onDetach()
       globalSearchResultsListener = null
    }

    /**
     * The timer is cancelled before the view is torn down, so onFinish cannot start a request
     * against destroyed views.
     */
    override fun onDestroyView() {
        countDownTimer.cancel()
        super.onDestroyView()
    }
    /**
     * Hides the keyboard using the window token of the activity's focused view, then clears focus
     * from the SearchView; it needs the binding, so it must run while the view exists.
     */
    private fun hideSoftKeyboard() {
        val inputManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        binding.searchView.clearFocus()
    }
}
