/*
 * Shows the contacts of one import, narrowed by a contact type, in a paged, searchable,
 * pull-to-refresh list inside a dialog fragment. Every load goes through getContacts, which builds
 * JSON paging parameters and hands them to ContactListViewModel. Results come back only through
 * the observed ViewState LiveData, whose observer switches between the empty-state view and the
 * list. The first data state creates the ContactListRecyclerViewAdapter and later ones swap its
 * items, while the adapter calls back for the next page and for search outcomes. The host activity
 * must implement ImportContactListInteractionListener, which receives toolbar navigation clicks.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.contactlist

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.PopBackStackOnTouchDialogFragment
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.databinding.FragmentImportContactListBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import org.json.JSONObject

class ContactListFragment : PopBackStackOnTouchDialogFragment() {

    private lateinit var binding : FragmentImportContactListBinding

    /**
     * Set in onAttach to the host activity and cleared in onDetach, so it is null while the
     * fragment is detached; the navigation click uses a safe call for that reason.
     */
    private var importContactListInteractionListener: ImportContactListInteractionListener? = null

    private lateinit var searchView: SearchView

    private lateinit var contactListViewModel : ContactListViewModel

    private lateinit var liftingScrollListener : LiftingScrollListener

    /**
     * Both are overwritten from the fragment arguments at the start of every getContacts call, so
     * these empty initial values are replaced before any request is sent.
     */
    var importId : String = ""
    private var contactType : String = ""

    companion object {
        const val TAG = "CONTACT_LIST_FRAGMENT"
        private const val IMPORT_ID = "IMPORT_ID"
        private const val CONTACT_TYPE = "CONTACT_TYPE"

        /**
         * Both values are required: getContacts reads them with non-null assertions, so a fragment
         * created without this factory throws on its first load.
         */
        fun newInstance(importId : String, contactType: String) : ContactListFragment {
            val fragment = ContactListFragment()
            val bundle = Bundle()
            bundle.putString(IMPORT_ID, importId)
            bundle.putString(CONTACT_TYPE, contactType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val searchOnQueryTextListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling, since filtering
            // already happens on every text change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Before the first data arrives there is no adapter and the text is ignored here;
                // onDataAvailable reapplies the current query once the adapter exists.
                if (binding.contactListRecyclerView.adapter != null) {
                    (binding.contactListRecyclerView.adapter!! as ContactListRecyclerViewAdapter).filter.filter(newText)
                }
                return true
            }
        }

    private val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(currentPage: Int) {

            // Requests from index currentPage+1 with a limit of 20, so currentPage 3 sends
            // from_index 4; offline, the adapter's footer shows a network error instead of
            // continuing to load.
            if (AppUtil.isNetworkAvailable()) {
                getContacts(currentPage+1, 20)
            }
            else {
                view!!.showSnackBar(getString(R.string.widget_label_offlineText))
                (binding.contactListRecyclerView.adapter!! as ContactListRecyclerViewAdapter)
                    .stopLoadingAndShowNetworkErrorAsFooter()
            }
        }
    }

    private val onSearchResultListener = object : SearchResultsListener {

        override fun onSearchResultFounded() {
            binding.contactListEmptyStateView.gone()
            binding.contactListRecyclerView.visible()
        }

        // Shows the no-subscribers message in the empty-state view, and the list ends up hidden.
        override fun onEmptySearchResultFounded() {
            binding.contactListRecyclerView.visible()
            binding.contactListEmptyStateView.showEmptyView(getString(R.string.no_subscribers_found))
            binding.contactListRecyclerView.gone()
        }
    }

    /**
     * Every state first reveals the swipe layout and stops its refresh spinner, so both
     * pull-to-refresh and the initial load end their indicator whatever the outcome.
     */
    private val viewStateObserver : Observer<ViewState> = Observer { viewState ->
        binding.contactListSwipeRefreshLayout.visible()
        binding.contactListSwipeRefreshLayout.isRefreshing = false
        when(viewState) {
            is ViewState.Loading -> {
                binding.contactListRecyclerView.gone()
                binding.contactListEmptyStateView.visible()
                binding.contactListEmptyStateView.setProgressVisibility(true)
            }

            is ViewState.Error -> {
                binding.contactListSwipeRefreshLayout.isRefreshing = false
                // Errors flagged for the error screen replace the list with a full-screen message.
                // Other errors only stop paging when a list is already shown, or appear as a
                // snackbar when no adapter exists yet.
                if(viewState.shouldShowInErrorScreen) {
                    binding.contactListRecyclerView.gone()
                    binding.contactListEmptyStateView.visible()
                    binding.contactListEmptyStateView.setProgressVisibility(false)
                    binding.contactListEmptyStateView.showEmptyView(getString(viewState.errorMessageId))
                }
                else {
                    if(binding.contactListRecyclerView.adapter != null) {
                        (binding.contactListRecyclerView.adapter!! as ContactListRecyclerViewAdapter).disableLoadMore()
                    }
                    else {
                        view!!.showSnackBar(getString(viewState.errorMessageId))
                    }
                }
            }

            is ContactListViewModel.ContactListViewStateData -> {
                // Hands the loaded rows and the load-more flag to onDataAvailable, which either
                // creates the adapter or updates it.
                onDataAvailable(viewState.contactListData, viewState.isLoadMore)
            }
            else -> {}
        }
    }

    /**
     * The defaults fetch 100 entries from index 0 in ascending order, and the contact type is sent
     * as the reason. The result is not returned here; it arrives later through viewStateObserver.
     */
    private fun getContacts(fromIndex : Int = 0, range: Int = 100) {
        importId = arguments!!.getString(IMPORT_ID)!!
        contactType = arguments!!.getString(CONTACT_TYPE)!!
        val params = JSONObject()
        params.put("from_index", fromIndex)
        params.put("limit", range)
        params.put("sort", "asc")
        params.put("reason", contactType)
        contactListViewModel.getContactsList(importId,params.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImportContactListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model must exist before initViews, because initViews may call getContacts,
        // which uses it. Observing with viewLifecycleOwner stops updates once the view is
        // destroyed.
        contactListViewModel = Injection.provideContactListViewModel(this)
        contactListViewModel.viewStateLiveDataOrCreate().observe(viewLifecycleOwner, viewStateObserver)
        initViews()
        // initToolbar assigns searchView, which onDataAvailable reads when data arrives.
        initToolbar()
        binding.contactListEmptyStateView.setProgressVisibility(true)
        getContacts()
    }

    override fun setInsets() {
        super.setInsets()
        // On phones the coordinator handles window insets itself: the app bar is padded by the top
        // system inset and the list by the bottom inset, keeping content clear of the system bars.
        if(!isTablet()) {
            binding.contactListCoordinatorLayout.doOnApplyWindowInsets { _, insets, _ ->
                binding.contactListAppBarLayout.updatePadding(top = insets.systemWindowInsetTop)
                binding.contactListRecyclerView.updatePadding(bottom = insets.systemWindowInsetBottom)
            }
        }
    }

    private fun initViews() {
        binding.contactListRecyclerView.layoutManager = LinearLayoutManager(context!!)
        binding.contactListSwipeRefreshLayout.setColorSchemeColors(
            Color.RED,
            Color.parseColor("#138c56"),
            Color.BLUE,
            Color.parseColor("#FABD27")
        )
        // Without a network the refresh is cancelled at once and a snackbar is shown. Otherwise
        // the first page is reloaded with the default index and limit, and the observer later
        // stops the spinner.
        binding.contactListSwipeRefreshLayout.setOnRefreshListener {
            val isActive = hasActiveNetwork()
            if (!isActive) {
                binding.contactListSwipeRefreshLayout.isRefreshing = false // Disabling the progress view after pull to request failed
                showNoNetworkSnackBar()
                return@setOnRefreshListener
            }
            getContacts()
        }
        binding.contactListEmptyStateView.setProgressVisibility(true)
        // When offline at startup, the progress indicator is replaced by the offline message in
        // the empty-state view.
        if (hasActiveNetwork()) {
            getContacts()
        }
        else {
            binding.contactListEmptyStateView.setProgressVisibility(false)
            binding.contactListEmptyStateView.showEmptyView(getString(R.string.widget_label_offlineText))
        }

        /**
         * Lifting Scroll Listener is for toggling the AppBarLayout elevation while recyclerview scrolls.
         */
        liftingScrollListener = LiftingScrollListener(binding.contactListAppBarLayout)
        binding.contactListRecyclerView.addOnScrollListener(liftingScrollListener)
    }

    private fun initToolbar() {
        binding.contactListToolbar.inflateMenu(R.menu.search)
        val menuItem: MenuItem = binding.contactListToolbar.getMenu().findItem(R.id.search);
        searchView = menuItem.actionView as SearchView
        searchView.queryHint = getString(R.string.ui_label_search)
        searchView.setOnQueryTextListener(searchOnQueryTextListener)

        binding.contactListToolbar.setNavigationOnClickListener {
            importContactListInteractionListener?.onNavigationIconClicked()
        }
        // On tablets the search field is capped at 400dp when the smallest screen width is exactly
        // 600, and at 600dp otherwise.
        if(isTablet()) {
            if(AppUtil.getSmallestScreenWidth() == 600) {
                searchView.maxWidth = ViewUtils.dpToPx(400F, context!!).toInt()
            }else{
                searchView.maxWidth = ViewUtils.dpToPx(600F, context!!).toInt()
            }
        }
        binding.contactListToolbar.title = resources.getString(R.string.contact_list_title)
    }

    private fun onDataAvailable(contactListData: List<String>, isLoadMore: Boolean) {
        // The first data state builds the adapter with the load-more and search callbacks; later
        // states only swap its items, so those callbacks stay in place.
        if(binding.contactListRecyclerView.adapter == null) {
            binding.contactListEmptyStateView.gone()
            binding.contactListRecyclerView.visible()
            binding.contactListRecyclerView.adapter = ContactListRecyclerViewAdapter(context!!, binding.contactListRecyclerView,
                contactListData, isLoadMore, onLoadMoreListener, onSearchResultListener)
        } else {
            binding.contactListEmptyStateView.gone()
            binding.contactListRecyclerView.visible()
            (binding.contactListRecyclerView.adapter!! as ContactListRecyclerViewAdapter).swapItems(contactListData, isLoadMore)
        }
        // Reapplies a typed query to freshly loaded items, so new or refreshed pages stay filtered
        // and do not show every row.
        if(searchView.query.isNotEmpty()) {
            (binding.contactListRecyclerView.adapter!! as ContactListRecyclerViewAdapter).filter.filter(searchView.query)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ImportContactListInteractionListener; any other context
        // fails attachment with a RuntimeException.
        importContactListInteractionListener = if(context is ImportContactListInteractionListener) {
            context
        } else {
            throw RuntimeException("$context must implement ImportContactListInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference means the fragment no longer holds the activity after detachment.
        importContactListInteractionListener = null
    }

    interface ImportContactListInteractionListener : FragmentInteractionListener
}
