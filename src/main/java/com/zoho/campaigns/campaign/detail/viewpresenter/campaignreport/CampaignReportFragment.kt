/*
 * Shows a campaign's delivery report as three StatsView rings, with a count and a percentage label
 * for each of eight categories. The fragment reads the campaign key from its arguments, then in
 * onActivityCreated builds a presenter, binds its views and asks the presenter to load the report
 * with IS_REFRESH set to true. The presenter answers through onCampaignReportLoaded. That call
 * fills the labels and then sets up each ring on its next pre-draw pass. Tapping a category row
 * sends the campaign key and the matching SubscriberType to the hosting activity.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.campaignreport

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReport
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailFragment
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailInteractionListener
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.visibleIfNot
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.views.StatsView

/**
 * Implements the view side of CampaignReportContract; the host Context must implement
 * CampaignDetailInteractionListener, otherwise onAttach throws.
 */
class CampaignReportFragment : BaseFragment(), CampaignReportContract.View {

    /**
     * Presenter callback. The IS_REFRESH flag is read back from the bundle it receives;
     * onActivityCreated sets that flag to true and refreshCampaignReport sets it to false before
     * starting the presenter.
     */
    override fun onCampaignReportLoaded(campaignReport: CampaignReport, bundle: Bundle) {
        updateCampaignReport(campaignReport = campaignReport, isRefresh = bundle.getBoolean(IS_REFRESH))
    }

    private lateinit var presenter: CampaignReportContract.Presenter
    private lateinit var rootView: View
    /**
     * One listener serves all eight category rows and tells them apart by view id, so each row id
     * must be distinct in the layout. A click on any other view throws IllegalArgumentException.
     * After onDetach the interaction listener is null, and the safe call turns the click into a
     * no-op.
     */
    private val onRecipientTypeClickedListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            campaignDetailInteractionListener?.onRecipientTypeClicked(campaignKey, when (view.id) {
                deliveredLayout.id -> SubscriberType.DELIVERED
                bounceLayout.id -> SubscriberType.BOUNCED
                unSentLayout.id -> SubscriberType.UN_SENT
                openedLayout.id -> SubscriberType.UNIQUE_OPENED
                clickedLayout.id -> SubscriberType.UNIQUE_CLICKED
                unOpenedLayout.id -> SubscriberType.UN_OPENED
                unSubscribeLayout.id -> SubscriberType.OPT_OUT
                complaintLayout.id -> SubscriberType.COMPLAINTS
                else -> throw IllegalArgumentException("Unsupported")
            })
        }
    }


    //Views
    private lateinit var deliveredBounceUnsentReport: StatsView

    private lateinit var openedClickedUnopenedReport: StatsView
    private lateinit var unSubscribeComplaintReport: StatsView

    private lateinit var deliveredLayout: LinearLayout
    private lateinit var bounceLayout: LinearLayout
    private lateinit var unSentLayout: LinearLayout
    private lateinit var openedLayout: LinearLayout
    private lateinit var clickedLayout: LinearLayout
    private lateinit var unOpenedLayout: LinearLayout
    private lateinit var unSubscribeLayout: LinearLayout
    private lateinit var complaintLayout: LinearLayout

    private lateinit var deliveredCount: TextView
    private lateinit var bounceCount: TextView
    private lateinit var unSentCount: TextView

    private lateinit var openedCount: TextView
    private lateinit var clickedCount: TextView
    private lateinit var unOpenedCount: TextView

    private lateinit var unSubscribeCount: TextView
    private lateinit var complaintCount: TextView

    private lateinit var deliveredPercentage: TextView
    private lateinit var bouncePercentage: TextView
    private lateinit var unSentPercentage: TextView

    private lateinit var openedPercentage: TextView
    private lateinit var clickedPercentage: TextView
    private lateinit var unOpenedPercentage: TextView

    private lateinit var unSubscribePercentage: TextView
    private lateinit var complaintPercentage: TextView

    /**
     * Holds the host activity from onAttach until onDetach clears it.
     */
    private var campaignDetailInteractionListener: CampaignDetailInteractionListener? = null
    /**
     * Read from the arguments in onCreate and sent with every row click.
     */
    private lateinit var campaignKey: String
    lateinit var campaignReport:CampaignReport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments campaignKey stays uninitialised, and reading it on a row click would
        // throw UninitializedPropertyAccessException.
        arguments?.let {
            campaignKey = it.getString(CampaignDetailFragment.CAMPAIGN_KEY)
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_campaign_report, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view is non-null here because onCreateView returned the inflated layout.
        rootView = view as View
        // The fragment is attached at this point, so context is available for building the
        // presenter.
        presenter = Injection.provideCampaignReportPresenter(context!!)
        // Attaching before start lets the presenter deliver onCampaignReportLoaded back to this
        // view.
        presenter.attach(this)

        // Views must be bound before start, because the load callback writes straight into the
        // lateinit labels and rings.
        initViews()

        // The flag is written into the same arguments bundle that is passed to start, so the first
        // load is marked as true. arguments!! requires the fragment to have been created with
        // arguments, as getInstance does.
        arguments?.putBoolean(IS_REFRESH, true)
        presenter.start(arguments!!, true)

    }

    private fun initViews() {
        deliveredBounceUnsentReport = rootView.findViewById(R.id.delivered_bounce_unsent_report)
        // Each ring stays hidden until initReport has data for it.
        deliveredBounceUnsentReport.inVisible()

        openedClickedUnopenedReport = rootView.findViewById(R.id.uniqueOpened_uniqueClicked_unopened_report)
        openedClickedUnopenedReport.inVisible()

        unSubscribeComplaintReport = rootView.findViewById(R.id.unSubscribe_complaints_report)
        unSubscribeComplaintReport.inVisible()

        deliveredCount = rootView.findViewById(R.id.delivered_count)
        bounceCount = rootView.findViewById(R.id.bounce_count)
        unSentCount = rootView.findViewById(R.id.unsent_count)

        openedCount = rootView.findViewById(R.id.opened_count)
        clickedCount = rootView.findViewById(R.id.clicked_count)
        unOpenedCount = rootView.findViewById(R.id.unopened_count)

        unSubscribeCount = rootView.findViewById(R.id.unSubscribe_count)
        complaintCount = rootView.findViewById(R.id.complaint_count)

        deliveredPercentage = rootView.findViewById(R.id.delivered_percentage)
        bouncePercentage = rootView.findViewById(R.id.bounce_percentage)
        unSentPercentage = rootView.findViewById(R.id.unsent_percentage)

        openedPercentage = rootView.findViewById(R.id.opened_percentage)
        clickedPercentage = rootView.findViewById(R.id.clicked_percentage)
        unOpenedPercentage = rootView.findViewById(R.id.unopened_percentage)

        unSubscribePercentage = rootView.findViewById(R.id.unSubscribe_percentage)
        complaintPercentage = rootView.findViewById(R.id.complaint_percentage)

        deliveredLayout = rootView.findViewById(R.id.delivered_layout)
        bounceLayout = rootView.findViewById(R.id.bounce_layout)
        unSentLayout = rootView.findViewById(R.id.unsent_layout)

        openedLayout = rootView.findViewById(R.id.opened_layout)
        clickedLayout = rootView.findViewById(R.id.clicked_layout)
        unOpenedLayout = rootView.findViewById(R.id.unOpened_layout)

        unSubscribeLayout = rootView.findViewById(R.id.unSubscribe_layout)
        complaintLayout = rootView.findViewById(R.id.complaint_layout)

        // All rows share one listener, which picks the SubscriberType from the clicked view's id.
        deliveredLayout.setOnClickListener(onRecipientTypeClickedListener)
        bounceLayout.setOnClickListener(onRecipientTypeClickedListener)
        unSentLayout.setOnClickListener(onRecipientTypeClickedListener)
        openedLayout.setOnClickListener(onRecipientTypeClickedListener)
        clickedLayout.setOnClickListener(onRecipientTypeClickedListener)
        unOpenedLayout.setOnClickListener(onRecipientTypeClickedListener)
        unSubscribeLayout.setOnClickListener(onRecipientTypeClickedListener)
        complaintLayout.setOnClickListener(onRecipientTypeClickedListener)
    }

    /**
     * Fails at attach time if the host does not implement the listener, so row clicks can count on
     * the host type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CampaignDetailInteractionListener) {
            this.campaignDetailInteractionListener = context
        } else {
            throw RuntimeException("$context must implement CampaignDetailInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Detaching the presenter here keeps it from calling back into a fragment that has no
        // host.
        presenter.detach()
        this.campaignDetailInteractionListener = null
    }

    /**
     * Reuses the arguments bundle with IS_REFRESH set to false. Call this only after
     * onActivityCreated, because presenter is lateinit and arguments!! throws when there are no
     * arguments.
     */
    fun refreshCampaignReport(){
        arguments?.putBoolean(IS_REFRESH, false)
        presenter.start(arguments!!, false)
    }

    /**
     * Percentages arrive as strings and get a % suffix; counts are shown as given. Each percentage
     * label changes colour only when its count parses above zero. The text is written before
     * initReport, so the labels are filled while the rings still wait for layout.
     */
    private fun updateCampaignReport(campaignReport: CampaignReport = this.campaignReport, isRefresh:Boolean = false) {
        deliveredPercentage.text = setPercentageDisplayValue(campaignReport.deliveredPercentage)
        bouncePercentage.text = setPercentageDisplayValue(campaignReport.bouncePercentage)
        unSentPercentage.text = setPercentageDisplayValue(campaignReport.unsentPercentage)

        openedPercentage.text = setPercentageDisplayValue(campaignReport.uniqueOpenedPercentage)
        clickedPercentage.text = setPercentageDisplayValue(campaignReport.uniqueClickedPercentage)
        unOpenedPercentage.text = setPercentageDisplayValue(campaignReport.unopenedPercentage)

        unSubscribePercentage.text = setPercentageDisplayValue(campaignReport.unSubscribersPercentage)
        complaintPercentage.text = setPercentageDisplayValue(campaignReport.complaintsPercentage)

        deliveredCount.text = campaignReport.delivered
        bounceCount.text = campaignReport.bounce
        unSentCount.text = campaignReport.unsent

        openedCount.text = campaignReport.uniqueOpened
        clickedCount.text = campaignReport.uniqueClicked
        unOpenedCount.text = campaignReport.unopened

        unSubscribeCount.text = campaignReport.unSubscribers
        complaintCount.text = campaignReport.complaints

        setPercentageTextColorIfCountIsNotZero(campaignReport.delivered, deliveredPercentage)
        setPercentageTextColorIfCountIsNotZero(campaignReport.bounce, bouncePercentage)
        setPercentageTextColorIfCountIsNotZero(campaignReport.unsent, unSentPercentage)

        setPercentageTextColorIfCountIsNotZero(campaignReport.uniqueOpened, openedPercentage)
        setPercentageTextColorIfCountIsNotZero(campaignReport.uniqueClicked, clickedPercentage)
        setPercentageTextColorIfCountIsNotZero(campaignReport.unopened, unOpenedPercentage)

        setPercentageTextColorIfCountIsNotZero(campaignReport.unSubscribers, unSubscribePercentage)
        setPercentageTextColorIfCountIsNotZero(campaignReport.complaints, complaintPercentage)

        initReport(campaignReport)
    }

    /**
     * Converts every percentage to degrees and calls visibleIfNot on each ring. It then registers
     * a one-shot pre-draw listener on each ring, so initValue runs once the ring has been laid out
     * and has a size.
     */
    private fun initReport( campaignReport: CampaignReport) {

        val delivered = getArcValueInFloat(campaignReport.deliveredPercentage)
        val bounce = getArcValueInFloat(campaignReport.bouncePercentage)
        val unsent = getArcValueInFloat(campaignReport.unsentPercentage)
        val opened = getArcValueInFloat(campaignReport.uniqueOpenedPercentage)
        val clicked = getArcValueInFloat(campaignReport.uniqueClickedPercentage)
        val unopened = getArcValueInFloat(campaignReport.unopenedPercentage)
        val unSubs = getArcValueInFloat(campaignReport.unSubscribersPercentage)
        val complaint = getArcValueInFloat(campaignReport.complaintsPercentage)
        // The third ring has only two categories, so dummy fills the rest of the circle. For
        // example, unsubscribes "2" gives 7.2 degrees and complaints "0.5" gives 1.8, so dummy is
        // 360 - 9 = 351.
        val dummy = 360 - (unSubs + complaint)

        deliveredBounceUnsentReport.visibleIfNot()
        openedClickedUnopenedReport.visibleIfNot()
        unSubscribeComplaintReport.visibleIfNot()

        deliveredBounceUnsentReport.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing the listener first keeps later frames from running initValue again.
                deliveredBounceUnsentReport.viewTreeObserver.removeOnPreDrawListener(this)
                deliveredBounceUnsentReport.initValue(38, delivered, bounce, unsent,
                        R.color.campaigndetails_report_sent,
                        R.color.campaigndetails_report_bounce,
                        R.color.campaigndetails_report_unsent,
                        R.color.grey,
                        getString(R.string.campaigns_listview_filter_sent),
                        campaignReport.sent,
                        false)
                // Returning false cancels this drawing pass, so the ring is first drawn after
                // initValue has set its values.
                return false
            }
        })

        openedClickedUnopenedReport.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                openedClickedUnopenedReport.viewTreeObserver.removeOnPreDrawListener(this)
                // Taken from the clicked arc in degrees, so any click percentage above zero sets
                // the flag. Only this ring can pass true as the last argument.
                val hasClicks = clicked > 0
                openedClickedUnopenedReport.initValue(38, opened, clicked, unopened,
                        R.color.campaigndetails_report_opened,
                        R.color.campaigndetails_report_clicked,
                        R.color.campaigndetails_report_unopened,
                        R.color.grey1,
                        getString(R.string.campaigns_detailsview_report_delivered),
                        campaignReport.delivered,
                        hasClicks)
                return false
            }
        })

        unSubscribeComplaintReport.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                unSubscribeComplaintReport.viewTreeObserver.removeOnPreDrawListener(this)
                // Labelled with the delivered total like the second ring, with dummy drawn as the
                // third arc.
                unSubscribeComplaintReport.initValue(38, unSubs, complaint, dummy,
                        R.color.campaigndetails_report_unsubs,
                        R.color.campaigndetails_report_complaints,
                        R.color.light_grey,
                        R.color.campaigndetails_report_unopened,
                        getString(R.string.campaigns_detailsview_report_delivered),
                        campaignReport.delivered,
                        false)
                return false
            }
        })
    }

    private fun refreshReport(campaignReport: CampaignReport) {

        val delivered = getArcValueInFloat(campaignReport.deliveredPercentage)
        val bounce = getArcValueInFloat(campaignReport.bouncePercentage)
        val unsent = getArcValueInFloat(campaignReport.unsentPercentage)
        val opened = getArcValueInFloat(campaignReport.uniqueOpenedPercentage)
        val clicked = getArcValueInFloat(campaignReport.uniqueClickedPercentage)
        val unopened = getArcValueInFloat(campaignReport.unopenedPercentage)
        val unSubs = getArcValueInFloat(campaignReport.unSubscribersPercentage)
        val complaint = getArcValueInFloat(campaignReport.complaintsPercentage)
        val dummy = 360 - (unSubs + complaint)

        deliveredBounceUnsentReport.setRefreshedData(delivered, bounce, unsent,
                getString(R.string.campaigns_listview_filter_sent),
                campaignReport.sent)
        deliveredBounceUnsentReport.invalidate()

        openedClickedUnopenedReport.setRefreshedData(opened, clicked, unopened,
                getString(R.string.campaigns_detailsview_report_delivered),
                campaignReport.delivered)
        openedClickedUnopenedReport.invalidate()


        unSubscribeComplaintReport.setRefreshedData(unSubs, complaint, dummy,
                getString(R.string.campaigns_detailsview_report_delivered),
                campaignReport.delivered)
        unSubscribeComplaintReport.invalidate()
    }


    /**
     * Only appends the sign; for example "12.5" becomes "12.5%" and the string is not parsed.
     */
    private fun setPercentageDisplayValue(value: String) = "$value%"

    private fun setPercentageTextColorIfCountIsNotZero(countAsString: String, view: TextView) {
        // toInt throws NumberFormatException for blank or decimal strings such as "3.0", and that
        // exception stops updateCampaignReport partway.
        val count = countAsString.toInt()
        if (count > 0) {
            // A zero count keeps whatever colour the label already has.
            view.setTextColor(activity!!.resources.getColor(R.color.colorPrimaryDark))
        }
    }

    /**
     * Maps a percentage string to degrees of a full circle: "25" gives 25 / 100 * 360 = 90f, and
     * values above 100 give more than 360. A non-numeric string throws NumberFormatException.
     */
    private fun getArcValueInFloat(value: String) = value.toFloat() / 100 * 360


    companion object {

        const val TAG = "campaign_report_fragment"
        const val CAMPAIGN_KEY = "campaign_key"
        /**
         * Key under which the refresh flag is stored in the arguments bundle, both before start
         * and when read back in onCampaignReportLoaded.
         */
        const val IS_REFRESH = "is_refresh"

        /**
         * Builds a fragment whose arguments carry the campaign key. The arguments are set before
         * the fragment is added, so onCreate can read them.
         */
        fun getInstance(campaignKey: String) = CampaignReportFragment().apply {
            val bundle = Bundle().apply {
                putString(CAMPAIGN_KEY, campaignKey)
            }
            arguments = bundle
        }
    }
}
