/*
 * Shows a mailing list's subscriber, unsubscribed, bounced, sent-campaign and scheduled-campaign
 * counts under a toolbar with a back arrow. getInstance stores the list key in the arguments.
 * onActivityCreated then gets a presenter from Injection, attaches to it, binds the toolbar and
 * text views, and starts the presenter with those arguments. The presenter later writes the counts
 * into the screen through onListOverviewLoaded. The host must implement
 * ListOverviewInteractionListener, and onDetach releases both the presenter and the listener.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.listoverview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.ListOverview
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.MailingListDashboardActivity

class ListOverviewFragment : BaseFragment(), ListOverviewContract.View {

    private lateinit var rootView: View
    private lateinit var presenter: ListOverviewContract.Presenter
    private lateinit var toolbar: Toolbar
    private lateinit var subscriberCountTextView: TextView
    private lateinit var unSubscriberCountTextView: TextView
    private lateinit var bouncedCountTextView: TextView
    private lateinit var sentCampaignCountTextView: TextView
    private lateinit var scheduledCampaignCountTextView: TextView

    /**
     * Set in onAttach and cleared in onDetach. The toolbar click uses a null-safe call, so a click
     * after detach does nothing.
     */
    private var listOverviewInteractionListener: ListOverviewInteractionListener? = null

    companion object {
        /**
         * The tag the dashboard activity passes to replaceFragment when it shows this screen.
         */
        val TAG = "dashboard_list_overview_fragment"

        /**
         * The key is stored under the activity's own MAILING_LIST_KEY, so whatever reads these
         * arguments finds the key under the same name the activity received it.
         */
        fun getInstance(mailingListKey: String): ListOverviewFragment {
            val fragment = ListOverviewFragment()
            val bundle = Bundle()
            bundle.putString(MailingListDashboardActivity.MAILING_LIST_KEY, mailingListKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dashboard_list_overview, container, false)
    }

    /**
     * The order matters. The presenter is attached and the text views are bound before start,
     * because onListOverviewLoaded writes into those lateinit views and would throw
     * UninitializedPropertyAccessException if it ran first. arguments!! relies on the fragment
     * being created through getInstance.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view is not null here, because onCreateView has already returned the inflated layout.
        rootView = view as View
        presenter = Injection.provideDashboardListOverviewPresenter(context!!)
        presenter.attach(this)
        initToolbar()
        initViews()
        presenter.start(arguments!!,true)
    }

    /**
     * The host activity is checked when the fragment attaches, so a host without the listener
     * fails at once instead of at the first toolbar click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ListOverviewInteractionListener) {
            listOverviewInteractionListener = context
        } else {
            throw RuntimeException("$context must implement DashboardListOverviewInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detach()
        listOverviewInteractionListener = null
    }

    /**
     * Declares nothing of its own. The toolbar uses onNavigationIconClicked, which comes from
     * FragmentInteractionListener.
     */
    interface ListOverviewInteractionListener : FragmentInteractionListener {

    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        // The cast means this fragment only works when hosted by MailingListDashboardActivity.
        toolbar.title = (activity as MailingListDashboardActivity).getString(R.string.mailinglist_detailview_label_listOverview)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener {
            listOverviewInteractionListener?.onNavigationIconClicked()
        }
    }

    private fun initViews() {
        subscriberCountTextView = rootView.findViewById(R.id.subscriber_count)
        unSubscriberCountTextView = rootView.findViewById(R.id.un_subscriber_count)
        bouncedCountTextView = rootView.findViewById(R.id.bounced_count)
        sentCampaignCountTextView = rootView.findViewById(R.id.sent_campaign_count)
        scheduledCampaignCountTextView = rootView.findViewById(R.id.scheduled_campaign_count)
    }

    /**
     * Each value is written as its toString text, with no extra formatting, into the views bound
     * in initViews. That is why the presenter must not call this before onActivityCreated has run
     * initViews.
     */
    override fun onListOverviewLoaded(listOverview: ListOverview) {
        subscriberCountTextView.text = listOverview.subscriberCount.toString()
        unSubscriberCountTextView.text = listOverview.unSubscriberCount.toString()
        bouncedCountTextView.text = listOverview.bouncedSubscriberCount.toString()
        sentCampaignCountTextView.text = listOverview.sentCampaignCount.toString()
        scheduledCampaignCountTextView.text = listOverview.scheduledCampaignCount.toString()
    }

}
