/*
 * Shows a paged list of one campaign's contacts for a single stat, driven by the view state of a
 * subscriber list view model. newInstance stores the campaign key and stat as arguments, and
 * onActivityCreated reads them back. It then observes view state, builds a load-more listener that
 * asks for the next page, and starts the first load only on a fresh creation. The observer
 * switches between the empty-state view and the list, and onDataAvailable builds the adapter once
 * and swaps items on later deliveries. Item clicks go into an activity-scoped view model unless
 * the stat has no contact details, and search text filters the adapter.
 */
package com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.databinding.FragmentCampaignSummaryContactListBinding
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.performCoroutine
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.campaign.CampaignDetailEventsHandlerViewModel
import com.zoho.campaigns.viewpresenter.mailinglist.detail.ContactListData
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListRecyclerViewAdapter
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListViewModel

class CampaignSummaryContactListFragment : BaseFragment() {

    private var _binding: FragmentCampaignSummaryContactListBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only in onActivityCreated when both arguments are present, and onDataAvailable
     * passes it to the adapter it creates, so it must be set before the first data arrives.
     */
    private lateinit var onLoadMoreListener : OnLoadMoreListener

    /**
     * Scoped to the activity, so clicks emitted here reach whoever else in that activity collects
     * from the same view model.
     */
    val campaignDetailEventsHandlerViewModel : CampaignDetailEventsHandlerViewModel by activityViewModels()

    companion object {
        const val TAG = "CAMPAIGN_SUMMARY_CONTACT_LIST"
        const val STAT = "stat"

        // The key is stored under the literal "campaign_key", and onActivityCreated reads it back
        // under that exact string.
        fun newInstance(campaignKey : String, stat : Int) : CampaignSummaryContactListFragment {
            return CampaignSummaryContactListFragment().apply {
                val args  = Bundle()
                args.putString("campaign_key", campaignKey)
                args.putInt(STAT, stat)
                arguments = args
            }
        }
    }

    private val viewStateObserver : Observer<ViewState> = Observer {
        if (it == null) {
            return@Observer
        }

        when(it) {
            // Loading hides the list and shows the empty-state view with its progress indicator in
            // its place.
            ViewState.Loading -> {
                binding.contactListEmptyStateView.visible()
                binding.contactListRecyclerView.gone()
                binding.contactListEmptyStateView.setProgressVisibility(true)
            }

            is SubscriberListViewModel.ContactListViewStateData -> {
                binding.contactListEmptyStateView.gone()
                binding.contactListRecyclerView.visible()

                onDataAvailable(it.contactListData)
            }

            is ViewState.Error -> {
                // The error either replaces the list with a message screen or leaves the list in
                // place and shows a snackbar.
                if (it.shouldShowInErrorScreen) {
                    binding.contactListEmptyStateView.visible()
                    binding.contactListRecyclerView.gone()
                    binding.contactListEmptyStateView.setProgressVisibility(false)
                    binding.contactListEmptyStateView.showEmptyView(getString(it.errorMessageId))
                } else {
                    requireView().showSnackBar(getString(it.errorMessageId))
                }
            }
            else -> {}
        }
    }

    private val onSubscriberListItemClickedListener = object : SubscriberListRecyclerViewAdapter.OnSubscriberListItemClickedListener{
        override fun onSubscriberListItemClicked(subscriber : Subscriber) {
            // get returns a boxed value, so the comparisons below are equality checks on the boxed
            // Int. For example, stat 10 shows the toast, while stat 3 emits the click.
            val stat = requireArguments().get(STAT)
            // Contact details are not available for these stats
            if (stat == 10 ||
                stat == 5 ||
                stat == 6 ||
                stat == 7) {
                Toast.makeText(context, getString(R.string.contact_list_unsubscribes_detailsNotAvailable), Toast.LENGTH_SHORT).show()
            } else {
                ViewUtils.hideKeyboard(activity)
                // emit suspends, so it runs inside a coroutine, and the keyboard is hidden first.
                performCoroutine {
                    campaignDetailEventsHandlerViewModel.contactClicked.emit(subscriber)
                }
            }
        }
    }

    /**
     * The adapter calls these after a search filter runs, so the empty-state view can take the
     * list's place when nothing matches.
     */
    private val onSearchResultListener = object : SearchResultsListener {
        override fun onSearchResultFounded() {
            binding.contactListEmptyStateView.gone()
            binding.contactListRecyclerView.visible()
        }

        override fun onEmptySearchResultFounded() {
            binding.contactListEmptyStateView.visible()
            binding.contactListEmptyStateView.showEmptyView(getString(R.string.no_subscribers_found))
            binding.contactListRecyclerView.gone()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCampaignSummaryContactListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        // Pads the list's bottom by the system inset so the last rows can scroll clear of the
        // bottom system bar.
        binding.contactListRecyclerView.doOnApplyWindowInsets { windowInsets ->
            binding.contactListRecyclerView.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // getInt gives 0 for a missing key, so stat is null only when there are no arguments at
        // all.
        val stat = arguments?.getInt(STAT)
        val campaignKey = arguments?.getString("campaign_key")

        val subscriberListViewModel = Injection.provideSubscriberListViewModel(this)
        subscriberListViewModel.getViewStateLiveData().observe(viewLifecycleOwner, viewStateObserver)

        binding.contactListEmptyStateView.setProgressVisibility(true)

        binding.contactListRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        if (campaignKey != null && stat != null) {
            onLoadMoreListener = object : OnLoadMoreListener {
                override fun onLoadMore(total: Int) {
                    JAnalyticsUtil.addEvent(
                        "Access_Subscribers",
                        "ContactsList"
                    )

                    // Requests the next page of 20 starting at total + 1. With total 20, the
                    // request starts at 21 for 20 more.
                    subscriberListViewModel.getCampaignSummaryContacts(campaignKey, stat, total + 1, 20)
                }
            }

            // On recreation no new request is made. The list then depends on the observed LiveData
            // replaying its latest state to the new observer.
            if (savedInstanceState == null) {
                subscriberListViewModel.getCampaignSummaryContacts(campaignKey, stat)
            }
        }
    }

    private fun onDataAvailable(contactListData: ContactListData) {
        // Looks up the container in the activity's fragment manager by its class-name tag and
        // re-initialises its search view on every data delivery.
        val parentFragment = requireActivity().supportFragmentManager.findFragmentByTag(CampaignSummaryContactListContainerFragment::class.java.name)

        if (parentFragment != null) {
            (parentFragment as CampaignSummaryContactListContainerFragment).initSearchView()
        }

        // The first delivery builds the adapter, and later pages or reloads only swap its items,
        // so scroll position and listeners stay attached.
        if (binding.contactListRecyclerView.adapter == null) {
            binding.contactListRecyclerView.visible()
            binding.contactListRecyclerView.adapter = SubscriberListRecyclerViewAdapter(
                requireContext(),
                binding.contactListRecyclerView,
                contactListData,
                onLoadMoreListener,
                onSubscriberListItemClickedListener,
                onSearchResultListener,
                true
            )
        } else {
            val adapter = binding.contactListRecyclerView.adapter as SubscriberListRecyclerViewAdapter
            adapter.swapItems(contactListData)
        }
    }

    fun onQueryTextChange(query : String?) {
        // Does nothing until the first data has created the adapter. A null query is passed
        // straight to the filter.
        if (binding.contactListRecyclerView.adapter != null) {
            val adapter = binding.contactListRecyclerView.adapter as SubscriberListRecyclerViewAdapter

            adapter.filter.filter(query)
        }
    }
}
