/*
 * Shows a campaign's recipients as a list with sticky section headers and forwards taps on its
 * rows to the hosting activity. onAttach requires the host to implement the listener interface.
 * Once the activity exists, the fragment gets a presenter, attaches itself, builds the toolbar and
 * the list, and then starts the presenter with its arguments. Recipients come back through
 * onRecipientsLoaded and are appended to the adapter. onDetach clears both the presenter's view
 * reference and the listener, so callbacks that arrive later reach nothing.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.recipient

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.detail.domain.model.CampaignRecipient
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewDivider
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewStickyHeaderDecoration

class CampaignRecipientFragment : BaseFragment(), CampaignRecipientContract.View {

    /**
     * The host activity implements this interface, and onAttach rejects any host that does not.
     */
    interface CampaignRecipientInteractionListener : FragmentInteractionListener {
        fun onMailingListClicked(mailingListKey: String, name: String)
        fun onSegmentClicked(segmentId: String, segmentName: String)
    }

    private lateinit var presenter: CampaignRecipientContract.Presenter
    private lateinit var rootView: View
    private lateinit var recipientRecyclerView: RecyclerView
    private lateinit var recipientAdapter: CampaignRecipientRecyclerViewAdapter

    private lateinit var toolbar: Toolbar
    /**
     * Nullable because onAttach sets it and onDetach clears it; every call uses ?. so taps after
     * detach do nothing.
     */
    private var campaignRecipientInteractionListener: CampaignRecipientInteractionListener? = null

    override fun onRecipientsLoaded(campaignRecipientList: List<CampaignRecipient?>) {
        // The rows are appended, not replaced, so each delivery adds to the rows already shown.
        // The cast keeps the null placeholders the presenter inserts, so the adapter receives them
        // as elements.
        recipientAdapter.appendRecipientList(campaignRecipientList as List<CampaignRecipient>)
    }


    companion object {
        val TAG = "campaign_recipient_fragment"
        val CAMPAIGN_KEY = "campaign_key"
        /**
         * Stores the key under CAMPAIGN_KEY in the arguments bundle, where the presenter's start
         * reads it.
         */
        fun getInstance(campaignKey: String): CampaignRecipientFragment {
            val campaignRecipientFragment = CampaignRecipientFragment()
            val arguments = Bundle()
            arguments.putString(CAMPAIGN_KEY, campaignKey)
            campaignRecipientFragment.arguments = arguments
            return campaignRecipientFragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_campaign_recipient, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so view is the inflated layout. attach must come before
        // start so that the presenter's result has a view to be delivered to.
        rootView = view as View
        presenter = Injection.provideCampaignRecipientPresenter(context!!)
        presenter.attach(this)
        initToolbar()
        initViews()
        presenter.start(arguments!!, true)
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = (activity as CampaignRecipientActivity).getString(R.string.campaigns_abcampaign_header_Recipients)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                campaignRecipientInteractionListener?.onNavigationIconClicked()
            }
        })
    }

    private fun initViews() {
        recipientRecyclerView = rootView.findViewById(R.id.recipient_recycler_view)
        recipientRecyclerView.layoutManager = LinearLayoutManager(rootView.context)
        // The list starts empty; rows come only from onRecipientsLoaded.
        recipientAdapter = CampaignRecipientRecyclerViewAdapter(rootView.context, ArrayList<CampaignRecipient>(),
                object : CampaignRecipientRecyclerViewAdapter.OnRecipientClickedListener {
                    override fun onMailingListClickedClicked(mailingListKey: String, name: String) {
                        campaignRecipientInteractionListener?.onMailingListClicked(mailingListKey, name)
                    }

                    override fun onSegmentClicked(segmentId: String, segmentName: String) {
                        campaignRecipientInteractionListener?.onSegmentClicked(segmentId, segmentName)
                    }
                })
        // Both decorations are built from the same adapter, and that adapter supplies the section
        // header information they use.
        recipientRecyclerView.addItemDecoration(RecyclerViewDivider.CustomDivider.Builder(rootView.context).setHeight(2)
                .setupStickyHeader(recipientAdapter, true).build())
        recipientRecyclerView.addItemDecoration(RecyclerViewStickyHeaderDecoration(recipientRecyclerView, recipientAdapter))
        recipientRecyclerView.adapter = recipientAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CampaignRecipientInteractionListener) {
            campaignRecipientInteractionListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement MailingListDetailInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the presenter's view reference stops a load still in progress from calling back
        // into a detached fragment.
        presenter.detach()
        campaignRecipientInteractionListener = null
    }
}
