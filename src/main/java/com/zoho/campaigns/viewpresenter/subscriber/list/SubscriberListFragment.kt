/*
 * Shows a paged, searchable list of one mailing list's contacts of a single subscriber type,
 * inside a dialog fragment. onActivityCreated reads the arguments written by newInstance and
 * connects the view model's view-state LiveData to viewStateObserver. On a fresh start it also
 * requests the first page. Each state switches between the empty-state view and the recycler. Data
 * builds the adapter once and swaps items afterwards, while load-more, search text and item clicks
 * come back from the adapter through listener objects held as fields. searchQueryString carries a
 * typed query across view destruction and saved state until initSearchView applies it.
 */
package com.zoho.campaigns.viewpresenter.subscriber.list

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.EmptyStateView
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentSubscriberListV2Binding
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.mailinglist.detail.ContactListData

class SubscriberListFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "SUBSCRIBER_LIST"
        const val SEARCH_QUERY = "SEARCH_QUERY"

        /**
         * Arguments go in under string keys that onActivityCreated and initToolbar read back. The
         * type is stored as its enum name so valueOf can rebuild it. A null mailingListName makes
         * the toolbar fall back to a title chosen by type.
         */
        fun newInstance(
            mailingListKey: String,
            subscriberType: SubscriberType,
            mailingListName: String? = null
        ): SubscriberListFragment {
            val fragment = SubscriberListFragment()
            val bundle = Bundle()
            bundle.putString("mailingListKey", mailingListKey)
            bundle.putString("subscriberType", subscriberType.name)
            bundle.putString("mailingListName", mailingListName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The hosting context must implement this, because onAttach throws otherwise. Clicks on
     * subscribed contacts and the toolbar navigation icon are forwarded to it.
     */
    interface SubscriberListInteractionListener : FragmentInteractionListener {
        fun onSubscriberClicked(subscriber: Subscriber)
    }


    private var subscriberListInteractionListener: SubscriberListInteractionListener? = null
    private var searchView: SearchView? = null
    private lateinit var subscriberListViewModel: SubscriberListViewModel
    private lateinit var subscriberType: SubscriberType
    private lateinit var mailingListKey: String
    /**
     * Pending query to restore, where empty means none. It is filled from saved state or
     * onDestroyView, and initSearchView clears it once applied.
     */
    private var searchQueryString = ""


    private var _binding: FragmentSubscriberListV2Binding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, since _binding is null then. Every
     * listener below that touches binding assumes the view is alive.
     */
    private val binding: FragmentSubscriberListV2Binding
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Copies the live query before searchView is dropped, so onSaveInstanceState can still
        // save it while the view is gone. If no search view was ever built, the earlier value is
        // kept.
        searchQueryString = searchView?.query?.toString() ?: searchQueryString
        searchView = null
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Holding the host as the listener lets clicks reach it without knowing its concrete type.
        // It is released in onDetach.
        if (context is SubscriberListInteractionListener) {
            subscriberListInteractionListener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSubscriberListV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        // The top system inset becomes the app bar's top padding so the toolbar clears the status
        // bar. The bottom inset becomes the recycler's bottom padding. The other sides keep their
        // current padding.
        binding.subscriberListAppBarLayout.doOnApplyWindowInsets { v, windowInsets, initialPadding ->
            binding.subscriberListAppBarLayout.setPadding(
                binding.subscriberListAppBarLayout.paddingLeft,
                windowInsets.systemWindowInsetTop,
                binding.subscriberListAppBarLayout.paddingRight,
                binding.subscriberListAppBarLayout.paddingBottom
            )
            binding.subscriberListRecyclerView.setPadding(
                binding.subscriberListRecyclerView.paddingLeft,
                binding.subscriberListRecyclerView.paddingTop,
                binding.subscriberListRecyclerView.paddingRight,
                windowInsets.systemWindowInsetBottom
            )
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both arguments are required: !! throws if either is missing, and valueOf throws on a
        // name that is not a SubscriberType.
        subscriberType = SubscriberType.valueOf((requireArguments()["subscriberType"]!!).toString())
        mailingListKey = (requireArguments()["mailingListKey"]!!).toString()

        subscriberListViewModel = Injection.provideSubscriberListViewModel(this)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // observer only reads binding while it is set.
        subscriberListViewModel.getViewStateLiveData().observe(viewLifecycleOwner, viewStateObserver)


        // A restored query builds the search menu before any data exists. setQuery then fires
        // onQueryTextChange with no adapter, so nothing is filtered yet. onDataAvailable applies
        // the query once the list arrives.
        if (savedInstanceState?.getString(SEARCH_QUERY) != null) {
            searchQueryString = savedInstanceState.getString(SEARCH_QUERY)!!
            initSearchView()
        }
        initViews()
        initToolbar()
        // Progress shows until a state arrives. After recreation no request is sent below, so the
        // list comes only from a state the LiveData already holds, which it delivers to a new
        // observer.
        binding.subscriberListEmptyStateView.setProgressVisibility(true)

        if (savedInstanceState == null) {
            getContacts(subscriberType = subscriberType)
        }

    }

    private fun initViews() {
        binding.subscriberListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.subscriberListEmptyStateView.setOnRefreshClickListener(onRefreshClickListener)
    }

    private fun initToolbar() {
        binding.subscriberListToolbar.setNavigationOnClickListener {
            subscriberListInteractionListener?.onNavigationIconClicked()
        }
        // An explicit mailing list name wins. Otherwise the stored enum name is matched, so
        // "BOUNCED" gives the bounces label, and any other value leaves the title empty.
        binding.subscriberListToolbar.title = arguments?.getString("mailingListName")
            ?: when (arguments?.get("subscriberType")) {
                SubscriberType.SUBSCRIBED.name -> getString(R.string.title_label_text_subscribers)
                SubscriberType.UN_SUBSCRIBED.name -> getString(R.string.title_label_text_unsubscribes)
                SubscriberType.BOUNCED.name -> getString(R.string.mailinglist_detailview_label_bounces)
                else -> ""
            }

    }

    /**
     * Packs the request into a Bundle under the keys loadSubscriberList reads. The defaults ask
     * for a network-only page of 100 rows starting at index 0. Load-more passes range 20 instead.
     */
    private fun getContacts(
        requestType: RequestType = RequestType.NETWORK_ONLY,
        fromIndex: Int = 0,
        range: Int = 100,
        subscriberType: SubscriberType
    ) {

        val bundle = Bundle().apply {
            putString("subscriberType", subscriberType.name)
            putString("mailingListKey", mailingListKey)
            putString("requestType", requestType.name)
            putInt("from_index", fromIndex)
            putInt("range", range)
        }
        subscriberListViewModel.loadSubscriberList(bundle)
    }

    private fun initSearchView() {
        // The null check builds the menu once per view, because onDestroyView resets searchView.
        // Clearing the menu first leaves the search item as the toolbar's only entry.
        if (searchView == null) {
            binding.subscriberListToolbar.menu.clear()
            binding.subscriberListToolbar.inflateMenu(R.menu.search)
            searchView =
                binding.subscriberListToolbar.menu.findItem(R.id.search).actionView as SearchView
            searchView!!.queryHint = getString(R.string.global_search_contacts)
            searchView!!.setOnQueryTextListener(searchOnQueryTextListener)
            if (BaseApplication.isTablet) {
                // On tablets, a smallest width of exactly 600 caps the field at 400dp and any
                // other tablet width caps it at 600dp. Phones keep the default width.
                if (AppUtil.getSmallestScreenWidth() == 600) {
                    searchView!!.maxWidth = ViewUtils.dpToPx(400f, requireContext()).toInt()

                } else {
                    searchView!!.maxWidth = ViewUtils.dpToPx(600f, requireContext()).toInt()

                }
            }
        }
        // Restores a query saved across recreation, then clears it so it is applied once
        if (searchQueryString.isNotEmpty()) {
            searchView!!.setQuery(searchQueryString, true)
            searchQueryString = ""
        }
    }

    /**
     * Builds the search menu first, so it appears once data exists. The first result creates the
     * adapter from a copied ContactListData, and later results go through swapItems.
     */
    private fun onDataAvailable(contactListData: ContactListData) {
        initSearchView()
        if (binding.subscriberListRecyclerView.adapter == null) {
            binding.subscriberListEmptyStateView.gone()
            binding.subscriberListRecyclerView.visible()
            binding.subscriberListRecyclerView.adapter = SubscriberListRecyclerViewAdapter(
                requireContext(),
                binding.subscriberListRecyclerView,
                ContactListData(
                    contactListData.viewItemList,
                    contactListData.from,
                    contactListData.isLoadMoreAvailable
                ),
                onLoadMoreListener,
                onSubscriberListItemClickedListener,
                onSearchResultListener
            )
        } else {
            binding.subscriberListEmptyStateView.gone()
            binding.subscriberListRecyclerView.visible()
            (binding.subscriberListRecyclerView.adapter as SubscriberListRecyclerViewAdapter).swapItems(
                contactListData
            )
        }
        // searchView is set by initSearchView at the top of this method. Re-filtering after every
        // load keeps new pages matched: with "ann" typed, a loaded page shows only rows that match
        // "ann".
        if (searchView!!.query.isNotEmpty()) {
            (binding.subscriberListRecyclerView.adapter as SubscriberListRecyclerViewAdapter).filter.filter(
                searchView!!.query
            )
        }

    }

    /**
     * Re-requests the first page from the network. When offline it shows the offline message in
     * the empty-state view instead of sending a request.
     */
    private val onRefreshClickListener = View.OnClickListener {
        val subscriberListEmptyStateView = binding.subscriberListEmptyStateView
        // Refresh does nothing while a query is typed.
        if (searchView == null || searchView!!.query.isEmpty()) {
            subscriberListEmptyStateView.setProgressVisibility(true)
            if (hasActiveNetwork()) {
                getContacts(subscriberType = subscriberType)
            } else {
                subscriberListEmptyStateView.setProgressVisibility(false)
                subscriberListEmptyStateView.showEmptyView(getString(R.string.widget_label_offlineText))
            }

        }
    }


    private val searchOnQueryTextListener: SearchView.OnQueryTextListener = object :
        SearchView.OnQueryTextListener {
        // Returning false leaves submit to the SearchView's default handling. Filtering happens on
        // each text change instead.
        override fun onQueryTextSubmit(p0: String?): Boolean {
            return false
        }

        override fun onQueryTextChange(p0: String?): Boolean {
            // Before the adapter exists, text changes neither filter nor log an event. The query
            // is applied later by onDataAvailable.
            if (binding.subscriberListRecyclerView.adapter != null) {
                AppticsEvents.addEvent(ZAEvents.Contacts.LV_Search)
                (binding.subscriberListRecyclerView.adapter as SubscriberListRecyclerViewAdapter).filter.filter(
                    p0
                )


            }
            return true
        }
    }

    private val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(fromIndex: Int) {
            // The request starts one past the index the adapter reports and asks for 20 rows, so
            // fromIndex 99 requests from 100.
            if (AppUtil.isNetworkAvailable()) {
                AppticsEvents.addEvent(ZAEvents.Contacts.LV_LoadMore)
                getContacts(fromIndex = fromIndex + 1, range = 20, subscriberType = subscriberType)

            } else {
                // When offline, a snackbar is shown and the adapter is told to stop loading and
                // show a network error footer. view!! requires the view to still be attached.
                view!!.showSnackBar(getString(R.string.widget_label_offlineText))
                (binding.subscriberListRecyclerView.adapter as SubscriberListRecyclerViewAdapter)
                    .stopLoadingAndShowNetworkErrorAsFooter()
            }
        }

    }


    /**
     * The adapter reports whether a filter matched anything. No match swaps the list for the "no
     * subscribers found" empty view, and a match restores the list.
     */
    private val onSearchResultListener: SearchResultsListener = object : SearchResultsListener {
        override fun onSearchResultFounded() {
            binding.subscriberListEmptyStateView.gone()
            binding.subscriberListRecyclerView.visible()
        }

        override fun onEmptySearchResultFounded() {
            binding.subscriberListEmptyStateView.visible()
            binding.subscriberListEmptyStateView.showEmptyView(getString(R.string.no_subscribers_found))
            binding.subscriberListRecyclerView.gone()
        }

    }

    private val onSubscriberListItemClickedListener =
        object : SubscriberListRecyclerViewAdapter.OnSubscriberListItemClickedListener {
            override fun onSubscriberListItemClicked(subscriber: Subscriber) {
                // The keyboard is hidden before acting. Only subscribed contacts reach the host
                // for details. Unsubscribed and bounced contacts show a toast saying details are
                // not available.
                ViewUtils.hideKeyboard(activity)
                val toastMsgUnSubscribers = Toast.makeText(
                    context,
                    getString(R.string.contact_list_unsubscribes_detailsNotAvailable),
                    Toast.LENGTH_SHORT
                )
                val toastMsgBounces = Toast.makeText(
                    context,
                    getString(R.string.contact_list_bounced_detailsNotAvailable),
                    Toast.LENGTH_SHORT
                )
                when (subscriberType) {
                    SubscriberType.SUBSCRIBED -> {
                        AppticsEvents.addEvent(ZAEvents.Contacts.LV_Detail_Open)
                        subscriberListInteractionListener?.onSubscriberClicked(subscriber)

                    }
                    SubscriberType.UN_SUBSCRIBED -> toastMsgUnSubscribers.show()
                    SubscriberType.BOUNCED -> toastMsgBounces.show()
                    else -> throw IllegalArgumentException("Illegal subscriber type $subscriberType")
                }
            }

        }


    @SuppressLint("ResourceType")
    private val viewStateObserver = Observer<ViewState> {
        it?.let {
            when (it) {
                is ViewState.Loading -> {
                    binding.subscriberListRecyclerView.gone()
                    binding.subscriberListEmptyStateView.visible()
                    binding.subscriberListEmptyStateView.setProgressVisibility(true)
                }
                is ViewState.Error -> {
                    // A full-screen error replaces the list with the message. Otherwise an
                    // existing list has its adapter's disableLoadMore called, and without a list
                    // the message goes to a snackbar.
                    if (it.shouldShowInErrorScreen) {
                        binding.subscriberListRecyclerView.gone()
                        binding.subscriberListEmptyStateView.visible()
                        binding.subscriberListEmptyStateView.setProgressVisibility(false)
                        binding.subscriberListEmptyStateView.showEmptyView(getString(it.errorMessageId))
                    } else {
                        when {
                            binding.subscriberListRecyclerView.adapter != null -> {
                                (binding.subscriberListRecyclerView.adapter as SubscriberListRecyclerViewAdapter).disableLoadMore()
                            }
                            else -> requireView().showSnackBar(getString(it.errorMessageId))
                        }
                    }
                }
                is SubscriberListViewModel.ContactListViewStateData -> onDataAvailable(it.contactListData)
                else -> {}
            }
        }


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The type is also saved under "subscriber_state". onActivityCreated takes the type from
        // the arguments, which survive recreation on their own.
        outState.putString("subscriber_state", subscriberType.name)
        // The query is saved once the search view exists, or from the copy kept in onDestroyView
        // while the view is gone; onActivityCreated restores it.
        (searchView?.query?.toString() ?: searchQueryString.takeIf { it.isNotEmpty() })?.let {
            outState.putString(SEARCH_QUERY, it)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the host. Every callback reaches it through ?., so calls after detachment do
        // nothing.
        subscriberListInteractionListener = null
    }
}
