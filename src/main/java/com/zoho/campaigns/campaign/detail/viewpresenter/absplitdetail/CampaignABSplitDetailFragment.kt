/*
 * Shows one campaign's A/B split test settings: share bars and percentages for the A, B and
 * remaining audience, plus the winner rule, test length, tested element and winner. The fragment
 * builds its presenter in onActivityCreated, attaches itself, binds its views and then asks the
 * presenter to load the campaign named by its argument bundle. The presenter calls back
 * onABSplitDetailLoaded, which formats the detail into the bound views. refreshABSplitDetail
 * repeats the load, and onDetach detaches the presenter so later results reach no view.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.absplitdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.ABTestType
import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailInteractionListener
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty

class CampaignABSplitDetailFragment : BaseFragment(), CampaignABSplitDetailContract.View {

    private var presenter: CampaignABSplitDetailContract.Presenter? = null
    private lateinit var rootView: View

    private lateinit var aCampaignProgress : View
    private lateinit var bCampaignProgress : View
    private lateinit var remainingProgress : View

    private lateinit var aCampaignPercentage : TextView
    private lateinit var bCampaignPercentage : TextView
    private lateinit var remainingPercentage : TextView
    private lateinit var winnerType : TextView
    private lateinit var testDuration : TextView
    private lateinit var testingWith : TextView
    private lateinit var winner : TextView

    private var campaignDetailInteractionListener : CampaignDetailInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_campaign_absplit_detail, container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView, so the inflated layout is already set as this
        // fragment's view.
        rootView = this.view as View
        presenter = Injection.provideABSplitDetailPresenter(context!!)
        presenter?.attach(this)
        // Views are bound after attach but before start, so a result delivered to
        // onABSplitDetailLoaded finds its lateinit views set.
        initViews()
        // arguments must be non-null, so the fragment has to be built through getInstance; true
        // marks a first load, false a refresh.
        presenter?.start(arguments!!, true)
    }

    private fun initViews(){
        aCampaignProgress = rootView.findViewById(R.id.a_campaign_progress)
        bCampaignProgress = rootView.findViewById(R.id.b_campaign_progress)
        remainingProgress =  rootView.findViewById(R.id.remaining_progress)

        aCampaignPercentage =  rootView.findViewById(R.id.a_campaign_percentage)
        bCampaignPercentage =  rootView.findViewById(R.id.b_campaign_percentage)
        remainingPercentage =  rootView.findViewById(R.id.remaining_percentage)
        winnerType =  rootView.findViewById(R.id.winner_type)
        testDuration =  rootView.findViewById(R.id.test_duration)
        testingWith =  rootView.findViewById(R.id.testing_with)
        winner =  rootView.findViewById(R.id.winner)
    }

    override fun onAttach(context : Context) {
        super.onAttach(context)
        // The host activity must implement CampaignDetailInteractionListener, or attaching fails
        // at once.
        if (context !is CampaignDetailInteractionListener) {
            throw RuntimeException("$context must implement CampaignDetailInteractionListener")
        } else {
            campaignDetailInteractionListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the presenter's view drops any result that arrives after the fragment leaves.
        presenter?.detach()
        campaignDetailInteractionListener = null
    }

    fun refreshABSplitDetail() {
        presenter?.start(arguments!!, false)
    }

    companion object {
        val TAG = "campaign_ab_split_detail_fragment"
        /**
         * The presenter reads the campaign key from the arguments under this same key.
         */
        val CAMPAIGN_KEY = "campaign_key"
        fun getInstance(campaignKey:String): CampaignABSplitDetailFragment {
            val bundle = Bundle()
            bundle.putString(CAMPAIGN_KEY,campaignKey)
            return CampaignABSplitDetailFragment().apply {
                arguments = bundle
            }
        }
    }


    /**
     * A null detail is ignored and the screen keeps its current text.
     */
    override fun onABSplitDetailLoaded(abSplitDetail: ABSplitDetail?, bundle: Bundle?) {
        abSplitDetail?.let { updateABSplitDetail(it) }
    }

    /**
     * Kotlin prints a Double with its fraction, so 25 becomes "25.0%".
     */
    private fun setPercentageDisplayValue(value : Double) : String {
        return "$value%"
    }

    /**
     * Formats each field of the detail into its view; a field with an unknown or empty value
     * leaves that view's current text in place.
     */
    private fun updateABSplitDetail(abSplitDetail: ABSplitDetail){
        var abCampPercentage : Double = abSplitDetail.splitPercentage.toDouble()
        var rmCampPercentage = abSplitDetail.remainingPercentage.toDouble()
        aCampaignPercentage.text = setPercentageDisplayValue(abCampPercentage)
        // Group B shows the same split percentage as group A.
        bCampaignPercentage.text = setPercentageDisplayValue(abCampPercentage)
        remainingPercentage.text = setPercentageDisplayValue(rmCampPercentage)
        // Width 0 with height -1 (match parent) and the percentage as weight makes the three bars
        // share the row in proportion: split 20 and remaining 60 give weights 20, 20, 60, so 20%,
        // 20% and 60% of the width.
        aCampaignProgress.layoutParams = LinearLayout.LayoutParams(0, -1, abCampPercentage.toFloat())
        bCampaignProgress.layoutParams = LinearLayout.LayoutParams(0, -1, abCampPercentage.toFloat())
        remainingProgress.layoutParams = LinearLayout.LayoutParams(0, -1, rmCampPercentage.toFloat())
        // A null winnerType throws here; matching is case-insensitive, so "Open" maps to the
        // open-rate text.
        val winTypeProcessed : String? = when(abSplitDetail.winnerType!!.lowercase()){
            "manual" -> getString(R.string.campaigns_detailsview_winnerType_manual)
            "open" -> getString(R.string.campaigns_detailsview_winnerType_open)
            "click" -> getString(R.string.campaigns_detailsview_winnerType_click)
            else -> null
        }

        winTypeProcessed?.let {
            winnerType.text = it
        }

        // Test duration comes as "<count> <unit>", e.g. "2 day"
        val tduration = abSplitDetail.testDuration.split(" ")

        // Without a space there is no unit to read, so the raw text is shown.
        if(tduration.size > 1){
            val durationProcessed : String? = when(tduration[1]){
                "day" -> {
                    // This is a string comparison, so "2" > "1" picks the plural text with the
                    // count, and "1" picks the singular text.
                    if(tduration[0] > 1.toString()){
                        getString(R.string.campaigns_detailsview_testingdutation_days,tduration[0].trim().toString())
                    }else{
                        getString(R.string.campaigns_detailsview_testingdutation_day)
                    }
                }
                "hour" -> {
                    if(tduration[0] > 1.toString()){
                        getString(R.string.campaigns_detailsview_testingdutation_hours,tduration[0].trim().toString())
                    }else{
                        getString(R.string.campaigns_detailsview_testingdutation_hour)
                    }
                }
                else -> null
            }

            durationProcessed?.let{
                testDuration.text = it
            }

        } else testDuration.text = abSplitDetail.testDuration

        // Each test type maps to its own display string.
        val testingWithProcessed : String? = when(abSplitDetail.testingWith){
            ABTestType.SUBJECT -> getString(R.string.campaigns_detailsview_testingWith_value_subject)
            ABTestType.CONTENT -> getString(R.string.campaigns_detailsview_testingWith_value_content)
            ABTestType.SENDER -> getString(R.string.campaigns_detailsview_testingWith_value_sender)
        }
        testingWithProcessed?.let{
            testingWith.text = it
        }

        // An empty or null winner keeps whatever text the view already has.
        if(abSplitDetail.winner.isNotNullOrEmpty()){
            winner.text = abSplitDetail.winner
        }

    }
}
