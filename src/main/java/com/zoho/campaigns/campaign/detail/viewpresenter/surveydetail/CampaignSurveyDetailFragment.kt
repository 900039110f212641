/*
 * Shows one campaign's survey: its name, counts of started and completed responses for subscribers
 * and guests, and preview and recipients actions. The campaign key comes in through the arguments
 * Bundle set by getInstance. The fragment gets a presenter from Injection, attaches to it, binds
 * the views, and then starts the presenter with those arguments. The presenter calls back through
 * onSurveyDetailLoaded to fill the views. The host activity has to implement
 * CampaignDetailInteractionListener, which receives recipient taps.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.surveydetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.detail.domain.model.SurveyDetail
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailInteractionListener
import com.zoho.campaigns.campaign.detail.viewpresenter.PreviewActivity
import com.zoho.campaigns.util.JAnalyticsUtil

class CampaignSurveyDetailFragment : BaseFragment(), CampaignSurveyDetailContract.View {

    companion object{
        val TAG = "campaign_survey_detail_fragment"
        val CAMPAIGN_KEY = "campaign_key"

        /**
         * The key goes into the arguments Bundle, which both onCreate and the presenter's start
         * calls read.
         */
        fun getInstance(campaignKey: String) : CampaignSurveyDetailFragment{
            val args = Bundle()
            args.putString(CAMPAIGN_KEY, campaignKey)
            return CampaignSurveyDetailFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var campaignKey: String
    private lateinit var rootView : View
    private var campaignDetailInteractionListener : CampaignDetailInteractionListener? = null
    private lateinit var presenter: CampaignSurveyDetailContract.Presenter

    /**
     * This stays uninitialized until the first onSurveyDetailLoaded call, which is why the preview
     * click checks isInitialized.
     */
    private lateinit var surveyDetail : SurveyDetail

    private lateinit var surveyName: TextView
    private lateinit var previewLayout: LinearLayout
    private lateinit var recipientLayout: LinearLayout
    private lateinit var subscriberStartedCount: TextView
    private lateinit var subscriberCompletedCount: TextView
    private lateinit var guestStartedCount: TextView
    private lateinit var guestCompletedCount: TextView

    /**
     * The bundle is not used here. The detail is stored for the preview action and then shown.
     */
    override fun onSurveyDetailLoaded(surveyDetail: SurveyDetail, bundle: Bundle) {
        this.surveyDetail = surveyDetail
        updateSurveyDetail(surveyDetail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the fragment was created without the key, for example other than through
        // getInstance.
        campaignKey = arguments!!.getString(CAMPAIGN_KEY)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_campaign_survey_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view from onCreateView exists by now, and the cast fails if it is null.
        rootView = view as View
        presenter = Injection.provideCampaignSurveyDetailPresenter(context!!)
        presenter.attach(this)

        // The views are bound before presenter.start, because onSurveyDetailLoaded writes to these
        // lateinit fields and would throw if they were still unset.
        initViews()
        setClickActions()

        // This passes true here, while refreshSurveyDetail passes false, with the same arguments
        // each time.
        presenter.start(arguments!!, true)
    }

    private fun initViews(){
        rootView.apply {
            surveyName = findViewById(R.id.survey_name)
            previewLayout = findViewById(R.id.action_preview)
            recipientLayout = findViewById(R.id.action_recipients)
            subscriberStartedCount = findViewById(R.id.subscriber_started_count)
            subscriberCompletedCount = findViewById(R.id.subscriber_completed_count)
            guestStartedCount = findViewById(R.id.guest_started_count)
            guestCompletedCount = findViewById(R.id.guest_completed_count)
        }
    }

    private fun setClickActions(){
        previewLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Until onSurveyDetailLoaded sets surveyDetail, a tap does nothing.
                if (!this@CampaignSurveyDetailFragment::surveyDetail.isInitialized) return
                JAnalyticsUtil.addEvent("Action_PreviewSurvey", "CampaignDetail")
                val intent = Intent(context, PreviewActivity::class.java)
                intent.putExtra(PreviewActivity.PREVIEW_URL, surveyDetail.surveyUrl)
                intent.putExtra(PreviewActivity.IS_CAMPAIGN_DETAIL_PREVIEW, false)
                startActivity(intent)
            }

        })

        // The listener is nullable, so taps after onDetach do nothing.
        recipientLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                campaignDetailInteractionListener?.onSurveyRecipientClicked(campaignKey)
            }
        })
    }

    /**
     * A host that does not implement CampaignDetailInteractionListener fails here, at attach time,
     * instead of on the first recipient tap.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is CampaignDetailInteractionListener){
            campaignDetailInteractionListener = context
        }
        else{
            throw RuntimeException("$context must implement CampaignDetailInteractionListener")
        }
    }

    /**
     * Detaching the presenter and clearing the listener keep references to this fragment and its
     * host from outliving the attachment.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.detach()
        campaignDetailInteractionListener = null
    }

    /**
     * This reloads with the stored arguments. Views must already be bound, so it is only valid
     * after onActivityCreated.
     */
    fun refreshSurveyDetail(){
        presenter.start(arguments!!, false)
    }

    private fun updateSurveyDetail(surveyDetail: SurveyDetail){
        surveyName.text = surveyDetail.surveyName

        setValueIfNotZero(subscriberStartedCount, surveyDetail.subscriberCount)
        setValueIfNotZero(subscriberCompletedCount, surveyDetail.subscriberParticipatedCount)
        setValueIfNotZero(guestStartedCount, surveyDetail.guestCount)
        setValueIfNotZero(guestCompletedCount, surveyDetail.guestParticipatedCount)
    }

    /**
     * A zero or negative count leaves whatever text the view already has. With a value of 0 the
     * layout's default text stays, and with 5 the view shows "5".
     */
    private fun setValueIfNotZero(view: TextView, value: Int){
        if(value > 0){
            view.text = value.toString()
        }
    }

}
