/*
 * Shows the subscribers of one segment in a dialog with a searchable, paged list. The segment
 * comes in as a parcelable argument. onActivityCreated gets the view model, observes its ViewState
 * LiveData, sets up the list and toolbar, and then asks for the first page. Each state either
 * drives the empty view (loading, error) or goes to onDataAvailable, which builds the adapter on
 * the first data and swaps items into it afterwards. The search menu appears only once data has
 * arrived. Scrolling near the end requests further pages, and tapping a subscriber emits it on the
 * activity-scoped event view model.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.SegmentContactListFragmentBinding
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hide
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.performCoroutine
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.campaign.CampaignDetailEventsHandlerViewModel
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListRecyclerViewAdapter
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListViewModel

class SegmentContactListFragment : BaseDialogFragment() {
    /**
     * The hosting context must implement this, or onAttach throws; the navigation icon calls back
     * through it.
     */
    interface SegmentContactListFragmentInteractionListener : FragmentInteractionListener {
        fun onSegmentSubscriberClicked(subscriber: Subscriber)
    }

    private var _binding: SegmentContactListFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: SegmentContactListViewModel
    private lateinit var segmentContactListFragmentInteractionListener: SegmentContactListFragmentInteractionListener
    /**
     * Set from the segment argument in onActivityCreated and reused for every page request and
     * refresh.
     */
    private lateinit var segmentCvId: String

    /**
     * Scoped to the activity, so subscriber taps emitted here reach whatever else observes the
     * same instance.
     */
    internal val campaignDetailEventsHandlerViewModel: CampaignDetailEventsHandlerViewModel by activityViewModels()

    /**
     * Stays null until the first data arrives and doubles as the flag for building the search
     * menu; clearing it in onDestroyView makes a recreated view inflate the menu again.
     */
    private var searchView: SearchView? = null


    /**
     * Called by the adapter's filter after each query, switching between the list and a "no
     * subscribers" message.
     */
    private val onSearchResultListener: SearchResultsListener = object : SearchResultsListener {
        override fun onSearchResultFounded() {
            binding.segmentContactListEmptyView.gone()
            binding.segmentContactListRecyclerView.visible()
        }

        override fun onEmptySearchResultFounded() {
            binding.segmentContactListEmptyView.visible()
            binding.segmentContactListEmptyView.showEmptyView(getString(R.string.no_subscribers_found))
            binding.segmentContactListRecyclerView.gone()
        }

    }

    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // Returning false leaves submit to the SearchView's default handling, since filtering
            // already runs on every text change.
            return false
        }

        override fun onQueryTextChange(query: String): Boolean {
            // No adapter exists before the first data, so a query typed then is ignored rather
            // than cast on null.
            if (binding.segmentContactListRecyclerView.adapter != null) {
                (binding.segmentContactListRecyclerView.adapter as SubscriberListRecyclerViewAdapter).filter.filter(
                    query
                )
            }
            return true
        }
    }

    /**
     * Null states are ignored. Loading shows the spinner, list data goes to onDataAvailable, and
     * an error is shown either in the empty view or as a snackbar, depending on
     * shouldShowInErrorScreen.
     */
    private val segmentContactListObserver = Observer<ViewState> {
        it?.let {
            if (it == ViewState.Loading) {
                binding.segmentContactListEmptyView.visible()
                binding.segmentContactListEmptyView.setProgressVisibility(true)
            } else if (it is SubscriberListViewModel.ContactListViewStateData) {
                onDataAvailable(it.contactListData)
            } else if (it is ViewState.Error) {
                if (it.shouldShowInErrorScreen) {
                    binding.segmentContactListEmptyView.visible()
                    binding.segmentContactListEmptyView.setProgressVisibility(false)
                    binding.segmentContactListEmptyView.showEmptyView(getString(it.errorMessageId))
                } else {
                    // The observer is bound to viewLifecycleOwner, so it only runs while the
                    // fragment's view exists.
                    view!!.showSnackBar(getString(it.errorMessageId))
                }
            }
        }
    }

    private val onLoadMoreListener: OnLoadMoreListener = object : OnLoadMoreListener {
        // Always network-only, 20 items, starting one past the reported index; e.g. fromIndex 20
        // requests from_index 21 with range 20.
        override fun onLoadMore(fromIndex: Int) {
            getSegmentContacts(
                RequestType.NETWORK_ONLY,
                fromIndex + 1,
                20,
                segmentCvId
            )
        }
    }

    private val onSubscriberListItemClickedListener =
        object : SubscriberListRecyclerViewAdapter.OnSubscriberListItemClickedListener {
            override fun onSubscriberListItemClicked(subscriber: Subscriber) {
                // Closes the search keyboard before the tap is passed on.
                hideSoftKeyboard()
                // emit suspends, so it runs inside a coroutine rather than on the listener call
                // itself.
                performCoroutine {
                    campaignDetailEventsHandlerViewModel.contactClicked.emit(subscriber)
                }
            }

        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host without the listener fails immediately with a RuntimeException
        // instead of failing later on a navigation click.
        if (context is SegmentContactListFragmentInteractionListener)
            segmentContactListFragmentInteractionListener = context
        else {
            throw RuntimeException(
                context.toString() + " must implement SegmentContactListFragmentInteractionListener "
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SegmentContactListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchView = null
        _binding = null
    }

    override fun setInsets() {
        super.setInsets()
        // On phones, pads the app bar top by the status-bar inset and the list bottom by the
        // navigation inset, keeping the other padding; tablets skip this.
        if (!isTablet()) {
            binding.segmentContactListAppBarLayout.doOnApplyWindowInsets { v, insets, padding ->
                binding.segmentContactListAppBarLayout.setPadding(
                    binding.segmentContactListAppBarLayout.paddingLeft,
                    insets.systemWindowInsetTop,
                    binding.segmentContactListAppBarLayout.paddingRight,
                    binding.segmentContactListAppBarLayout.paddingBottom
                )
                binding.segmentContactListRecyclerView.setPadding(
                    binding.segmentContactListRecyclerView.paddingLeft,
                    binding.segmentContactListRecyclerView.paddingTop,
                    binding.segmentContactListRecyclerView.paddingRight,
                    insets.systemWindowInsetBottom )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model and observer must exist before getSegmentContacts, because the request
        // goes through viewModel.
        viewModel = Injection.provideSegmentContactListViewModel(this)
        viewModel.getViewStateLiveData().observe(viewLifecycleOwner, segmentContactListObserver)
        initViews()
        initToolbar()
        // The cast throws if the fragment was built without newInstance and has no segment
        // argument.
        val segment = arguments?.get(SEGMENT) as Segment
        segmentCvId = segment.id
        getSegmentContacts(segmentCvId = segmentCvId)
    }

    private fun getSegmentContacts(
        requestType: RequestType = RequestType.NETWORK_ONLY,
        fromIndex: Int = 0,
        range: Int = 20,
        segmentCvId: String
    ) {
        // Only the first page (index 0) hides the message and shows the spinner, so later pages
        // keep the list in view.
        if (fromIndex == 0) {
            binding.segmentContactListEmptyView.hideEmptyMessageView()
            binding.segmentContactListEmptyView.setProgressVisibility(true)
        }
        // Arguments travel as string-keyed bundle entries that the view model reads, so the key
        // names must match on both sides.
        val bundle = Bundle()
        bundle.putString("requestType", requestType.name)
        bundle.putInt("from_index", fromIndex)
        bundle.putInt("range", range)
        bundle.putString(SEGMENT_CV_ID, segmentCvId)
        viewModel.getSegmentContacts(bundle)
    }

    private fun initViews() {
        binding.segmentContactListRecyclerView.layoutManager =
            LinearLayoutManager(context!!)
        binding.segmentContactListEmptyView.setOnRefreshClickListener {
            /**
             * Avoiding the duplicate API call here
             */
            if (searchView?.query.isNullOrEmpty()) {
                getSegmentContacts(segmentCvId = segmentCvId)
            }
        }
    }

    private fun initSearchView() {
        // Clearing first keeps repeated calls from stacking duplicate search items in the toolbar
        // menu.
        binding.segmentContactListToolbar.menu.clear()
        binding.segmentContactListToolbar.inflateMenu(R.menu.search)
        searchView = binding.segmentContactListToolbar.menu.findItem(R.id.search).actionView as SearchView
        searchView?.apply {
            queryHint = getString(R.string.ui_label_search)
            setOnQueryTextListener(searchOnQueryTextListener)
            if (isTablet()) {
                val maxWidthDp =
                    if (AppUtil.getSmallestScreenWidth() == 600) 400f else 600f
                maxWidth = ViewUtils.dpToPx(maxWidthDp, this@SegmentContactListFragment.context!!).toInt()
            }
        }
    }

    private fun initToolbar() {
        binding.segmentContactListToolbar.run {
            navigationIcon = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_arrow_back_24dp
            )
            // Reads the same argument again; it throws under the same condition as in
            // onActivityCreated.
            title =  (arguments?.get(SEGMENT) as Segment).name
            setNavigationOnClickListener { segmentContactListFragmentInteractionListener.onNavigationIconClicked() }
        }
    }

    private fun onDataAvailable(contactListData: ContactListData) {
        // The search view is created lazily, so search is only offered once there is data to
        // filter.
        if (searchView == null) {
            initSearchView()
        }
        binding.segmentContactListEmptyView.setProgressVisibility(false)
        binding.segmentContactListEmptyView.hideEmptyMessageView()
        binding.segmentContactListEmptyView.hide()
        // The first data creates the adapter with the paging, click and search listeners. Later
        // pages and refreshes go through swapItems on that same adapter, so those listeners stay
        // attached.
        if (binding.segmentContactListRecyclerView.adapter == null) {
            binding.segmentContactListRecyclerView.adapter = SubscriberListRecyclerViewAdapter(
                requireContext(), binding.segmentContactListRecyclerView,
                contactListData, onLoadMoreListener, onSubscriberListItemClickedListener,
                onSearchResultListener
            )
        } else {
            val adapter =
                binding.segmentContactListRecyclerView.adapter as SubscriberListRecyclerViewAdapter
            adapter.swapItems(
                contactListData
            )
        }
    }

    fun hideSoftKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If nothing has focus, the token passed is null.
        inputMethodManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }


    companion object {
        /**
         * Bundle key for the segment id in each request built by getSegmentContacts.
         */
        const val SEGMENT_CV_ID = "segmentCvId"
        const val SEGMENT = "segment"
        const val TAG = "segment_contact_list_fragment"
        /**
         * Stores the segment under SEGMENT; onActivityCreated and initToolbar both read it back
         * from there.
         */
        fun newInstance(segment:Segment): SegmentContactListFragment {
            val fragment = SegmentContactListFragment()
            val args = Bundle()
            args.putParcelable(SEGMENT, segment)
            fragment.arguments = args
            return fragment
        }
    }
}
