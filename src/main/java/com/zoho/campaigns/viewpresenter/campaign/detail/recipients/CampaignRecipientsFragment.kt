/*
 * Shows the recipients of one campaign as a scrolling list. The campaign key given to newInstance
 * is read back in onActivityCreated, where a view model from Injection loads the recipients and
 * each data state replaces the adapter's items. Taps on a mailing list or segment become events on
 * a view model shared with the host activity, and the toolbar's back icon is passed to the
 * activity through Listener. Window insets pad the app bar at the top and the list at the bottom.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.recipients

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.databinding.FragmentCampaignRecipientsBinding
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.performCoroutine
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.campaign.CampaignDetailEventsHandlerViewModel
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignRecipientListRecyclerViewAdapter

class CampaignRecipientsFragment : BaseFragment() {

    private var rootView: View? = null
    private var _binding: FragmentCampaignRecipientsBinding? = null
    private var listener: Listener? = null
    private lateinit var recipientListAdapter: CampaignRecipientListRecyclerViewAdapter
    private lateinit var liftingScrollListener: LiftingScrollListener
    /**
     * Throws if read before onCreateView assigns _binding; every use below runs after the view is
     * inflated.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so this is the same instance other screens of that activity
     * use, and events emitted here reach their collectors.
     */
    internal val campaignDetailEventsHandlerViewModel: CampaignDetailEventsHandlerViewModel by activityViewModels()

    companion object {
        const val TAG = "CAMPAIGN_RECIPIENTS"
        private const val CAMPAIGN_KEY = "campaign_key"

        // The key goes into the arguments Bundle rather than a field, so the framework restores it
        // when it recreates the fragment.
        fun newInstance(campaignKey: String): CampaignRecipientsFragment {
            val fragment = CampaignRecipientsFragment()
            val args = Bundle()
            args.putString(CAMPAIGN_KEY, campaignKey)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only the data state is handled; any other ViewState leaves the list showing what it already
     * had.
     */
    private val campaignRecipientsObserver = Observer<ViewState> { viewState ->
        when (viewState) {
            is CampaignRecipientsViewModel.CampaignRecipientsViewStateData -> {
                recipientListAdapter.updateItems(
                    viewState.campaignRecipientList as ArrayList<CampaignRecipient>
                )
            }
            else -> {}
        }
    }

    // ============================= Lifecycle callbacks ==========================================
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCampaignRecipientsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViews()
    }

    override fun setInsets() {
        super.setInsets()

        // The top inset keeps the app bar below the status bar, and the bottom inset lets the last
        // rows scroll clear of the navigation bar.
        binding.campaignRecipientsAppBarLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            with(binding.campaignRecipientsAppBarLayout) {
                updatePadding(top = windowInsets.systemWindowInsetTop)
            }

            with(binding.campaignRecipientRecyclerView) {
                updatePadding(bottom = windowInsets.systemWindowInsetBottom)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener, otherwise attaching fails at once rather than
        // at the first toolbar tap.
        listener = if (context is Listener) {
            context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so the view already exists here.
        rootView = view!!
        with(Injection.provideCampaignRecipientsViewModel(this)) {
            // Tied to viewLifecycleOwner so updates stop with the view, and registered before the
            // request is made.
            campaignRecipients.observe(viewLifecycleOwner, campaignRecipientsObserver)
            // With no key in the arguments, return@with skips the request and the list stays
            // empty.
            getCampaignRecipients(arguments?.getString(CAMPAIGN_KEY) ?: return@with)
        }
    }
    // ============================================================================================

    // ================================ UI Initializers ===========================================
    private fun initToolbar() {
        binding.campaignRecipientToolbar.apply {
            title = getString(R.string.campaigns_abcampaign_header_Recipients)
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener {
                listener?.onNavigationIconClicked()
            }
        }
    }

    private fun initViews() {
        // Built around the app bar and added to the list below, so the list's scrolling is
        // reported to it.
        liftingScrollListener = LiftingScrollListener(binding.campaignRecipientsAppBarLayout)

        binding.campaignRecipientRecyclerView.apply {
            addOnScrollListener(liftingScrollListener)
            layoutManager = LinearLayoutManager(context)
            // Starts with an empty list that campaignRecipientsObserver fills through updateItems;
            // showLoadMore is false, so the adapter is told not to show a load-more item.
            recipientListAdapter = CampaignRecipientListRecyclerViewAdapter(
                context = requireContext(),
                recipientList = arrayListOf(),
                onClickListener = object : CampaignRecipientListRecyclerViewAdapter.OnClickListener {
                    override fun onMailingListClicked(mailingList: MailingList) {
                        // emit is a suspending call, so it has to run inside a coroutine rather
                        // than directly in the click callback.
                        performCoroutine {
                            campaignDetailEventsHandlerViewModel.mailingListClicked.emit(Pair(mailingList, true))
                        }
                    }

                    override fun onSegmentClicked(segment: Segment) {
                        performCoroutine {
                            campaignDetailEventsHandlerViewModel.segmentClicked.emit(Pair(segment, true))
                        }
                    }

                    override fun onViewMoreClicked() {
                        // No Recipient list will be shown when click
                    }
                },
                showLoadMore = false
            )
            adapter = recipientListAdapter
        }
    }
    // ============================================================================================

    // ============================= Lifecycle callbacks ==========================================
    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the fragment from holding the activity after detaching, and
        // the status bar colour is reset through ViewUtils as the screen goes away.
        listener = null
        ViewUtils.setStatusBarColor(activity)
    }
    // ============================================================================================

    interface Listener : FragmentInteractionListener
}
