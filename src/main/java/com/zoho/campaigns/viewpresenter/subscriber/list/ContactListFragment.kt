/*
 * Shows a paged, searchable list of subscribers of one subscriber type for one mailing list key,
 * both read from the fragment arguments that newInstance sets. Loads are requested by packing the
 * request into a Bundle for the view model, and results come back as ViewState values through a
 * LiveData observer. Paging requests from the adapter, search text from outside, and clicks
 * forwarded to the host all go through the listener objects handed to the adapter. The host
 * context must implement SubscriberListFragment.SubscriberListInteractionListener, and arguments
 * must be set before onActivityCreated runs.
 */
package com.zoho.campaigns.viewpresenter.subscriber.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentCampaignSummaryContactListBinding
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.mailinglist.detail.ContactListData

class ContactListFragment : Fragment(){

    private lateinit var subscriberType: SubscriberType
    private lateinit var mailingListKey : String
    private lateinit var binding : FragmentCampaignSummaryContactListBinding
    private var subscriberListInteractionListener : SubscriberListFragment.SubscriberListInteractionListener? = null
    private lateinit var subscriberListViewModel : SubscriberListViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching fails with a RuntimeException when the host does not implement the listener,
        // so clicks always have a receiver while attached.
        if(context is SubscriberListFragment.SubscriberListInteractionListener) subscriberListInteractionListener = context else throw RuntimeException("$context must implement Listener")
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is not attached to the container here because the fragment manager adds the
        // returned view itself.
        binding = FragmentCampaignSummaryContactListBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The stored name must match a SubscriberType constant exactly, otherwise valueOf throws;
        // a missing key turns into the string "null" and also throws.
        subscriberType = SubscriberType.valueOf(requireArguments().get("subscriberType").toString())
        mailingListKey = requireArguments().get("mailingListKey").toString()
        subscriberListViewModel = Injection.provideSubscriberListViewModel(this)
        // The observer is bound to the view lifecycle, so no updates reach the binding after the
        // view is destroyed.
        subscriberListViewModel.getViewStateLiveData().observe(viewLifecycleOwner, viewStateObserver)
        initViews()
        binding.contactListEmptyStateView.setProgressVisibility(true)
        // Only the first creation requests data; after recreation the list depends on whatever
        // state the observed LiveData delivers to the new observer.
        if(savedInstanceState == null)
            getContacts(subscriberType = subscriberType)
    }

    private fun initViews() {
        binding.contactListRecyclerView.layoutManager = LinearLayoutManager(context!!)
        binding.contactListEmptyStateView.setOnRefreshClickListener(onRefreshClickListener)
    }

    /**
     * The defaults give a network-only request for the first 100 subscribers starting at index 0.
     */
    private fun getContacts(requestType: RequestType = RequestType.NETWORK_ONLY, fromIndex: Int = 0, range: Int = 100, subscriberType : SubscriberType) {
        val bundle = Bundle()
        bundle.putString("subscriberType", subscriberType.name)
        bundle.putString("mailingListKey", mailingListKey)
        bundle.putString("requestType", requestType.name)
        bundle.putInt("from_index", fromIndex)
        bundle.putInt("range", range)
        subscriberListViewModel.loadSubscriberList(bundle)
    }

    private val viewStateObserver = Observer<ViewState> {viewState ->
        if(viewState == null) return@Observer
        when(viewState){
            ViewState.Loading -> {
                binding.contactListRecyclerView.gone()
                binding.contactListEmptyStateView.visible()
                binding.contactListEmptyStateView.setProgressVisibility(true)
            }
            is SubscriberListViewModel.ContactListViewStateData -> {
                // Data replaces the loading or error UI with the list.
                onDataAvailable(viewState.contactListData)
            }
            is ViewState.Error -> {
                // Errors either replace the whole list with a message screen or keep the list
                // visible and only show a snackbar.
                if (viewState.shouldShowInErrorScreen) {
                    binding.contactListRecyclerView.gone()
                    binding.contactListEmptyStateView.visible()
                    binding.contactListEmptyStateView.setProgressVisibility(false)
                    binding.contactListEmptyStateView.showEmptyView(getString(viewState.errorMessageId))
                } else {
                    view!!.showSnackBar(getString(viewState.errorMessageId))
                }
            }
            else -> {}
        }
    }

    private fun onDataAvailable(contactListData: ContactListData){
        // The first data set creates the adapter with all three listeners; later sets, such as
        // pages or refreshes, go through swapItems on the same adapter.
        if( binding.contactListRecyclerView.adapter == null) {
            binding.contactListEmptyStateView.gone()
            binding.contactListRecyclerView.visible()
            binding.contactListRecyclerView.adapter = SubscriberListRecyclerViewAdapter(
                context!!,
                binding.contactListRecyclerView,
                contactListData,
                onLoadMoreListener,
                onSubscriberListItemClickedListener,
                onSearchResultListener
            )
        } else {
            binding.contactListEmptyStateView.gone()
            binding.contactListRecyclerView.visible()
            (binding.contactListRecyclerView.adapter as SubscriberListRecyclerViewAdapter).swapItems(contactListData)
        }
    }

    private val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(fromIndex: Int) {
            JAnalyticsUtil.addEvent("Access_Subscribers", "ContactsList")
            // Later pages request 20 items starting one past the index reported by the adapter;
            // for example, fromIndex 99 asks for 20 items from index 100.
            getContacts(fromIndex = fromIndex + 1, range = 20, subscriberType = subscriberType)
        }
    }

    private val onSearchResultListener = object : SearchResultsListener{
        override fun onSearchResultFounded() {
            binding.contactListEmptyStateView.gone()
            binding.contactListRecyclerView.visible()
        }

        // An empty filter result reuses the empty state view for the message and hides the list.
        override fun onEmptySearchResultFounded() {
            binding.contactListEmptyStateView.visible()
            binding.contactListEmptyStateView.showEmptyView(getString(R.string.no_subscribers_found))
            binding.contactListRecyclerView.gone()
        }
    }

    private val onSubscriberListItemClickedListener = object : SubscriberListRecyclerViewAdapter.OnSubscriberListItemClickedListener{
        override fun onSubscriberListItemClicked(subscriber: Subscriber) {
            // The keyboard is hidden before the click is passed on to the host.
            ViewUtils.hideKeyboard(activity)
            subscriberListInteractionListener?.onSubscriberClicked(subscriber)
        }
    }

    private val onRefreshClickListener = View.OnClickListener {
        // A refresh restarts from index 0 with the default network-only request of 100 items.
        binding.contactListEmptyStateView.setProgressVisibility(true)
        binding.contactListEmptyStateView.hideEmptyMessageView()
        getContacts(subscriberType = subscriberType)
    }

    fun onQueryTextChange(query : String){
        // A query that arrives before the first data set is dropped and is not applied to the list
        // once it loads.
        if (binding.contactListRecyclerView.adapter != null) {
            (binding.contactListRecyclerView.adapter as SubscriberListRecyclerViewAdapter).filter.filter(query)
        }
    }

    companion object {
        const val TAG = "CONTACT_LIST_FRAGMENT"
        /**
         * Only the subscriber type and mailing list key are stored; the request type, start index
         * and range are added for each load in getContacts.
         */
        fun newInstance(subscriberType: SubscriberType, mailingListKey: String): ContactListFragment {
            val fragment = ContactListFragment()
            val bundle = Bundle()
            bundle.putString("subscriberType", subscriberType.name)
            bundle.putString("mailingListKey", mailingListKey)
            fragment.arguments = bundle
            return fragment
        }
    }
}
