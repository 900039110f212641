/*
 * Shows a campaign's reach counts for mail, Facebook, Twitter, LinkedIn, other and total in six
 * text views. getInstance stores the campaign key in the arguments. Once the activity exists, the
 * fragment gets a presenter, attaches to it, binds the views and starts a load with that bundle.
 * Results come back through onCampaignReachLoaded. refreshCampaignReach repeats the load with
 * isNew false, and onDetach detaches the presenter so late results reach no view.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.campaignreach

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReach
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailInteractionListener

class CampaignReachFragment : BaseFragment(), CampaignReachContract.View {

    private var campaignDetailInteractionListener: CampaignDetailInteractionListener? = null
    private lateinit var rootView: View
    lateinit var campaignReach: CampaignReach
    private lateinit var presenter: CampaignReachContract.Presenter

    private lateinit var mailCount: TextView
    private lateinit var facebookCount: TextView
    private lateinit var twitterCount: TextView
    private lateinit var linkedInCount: TextView
    private lateinit var otherCount: TextView
    private lateinit var totalCount: TextView

    /**
     * The bundle passed back is ignored; only the reach values are shown.
     */
    override fun onCampaignReachLoaded(campaignReach: CampaignReach, bundle: Bundle) {
       updateCampaignReach(campaignReach)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_campaign_reach, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view as View
        val context = context!!
        presenter = Injection.provideCampaignReachPresenter(context!!)
        presenter.attach(this)
        // Views are bound before start so that a result delivered at once finds the lateinit text
        // views assigned rather than throwing.
        initViews()
        // arguments must hold the bundle set by getInstance; a fragment created without arguments
        // throws here.
        presenter.start(arguments!!, true)
    }

    private fun initViews() {
        mailCount = rootView.findViewById(R.id.mail_count)
        facebookCount = rootView.findViewById(R.id.facebook_count)
        twitterCount = rootView.findViewById(R.id.twitter_count)
        linkedInCount = rootView.findViewById(R.id.linkedin_count)
        otherCount = rootView.findViewById(R.id.other_count)
        totalCount = rootView.findViewById(R.id.total_count)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that is not a CampaignDetailInteractionListener fails at once
        // with a RuntimeException.
        if (context is CampaignDetailInteractionListener) {
            campaignDetailInteractionListener = context
        } else {
            throw RuntimeException("$context must implement CampaignDetailInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the presenter's view reference, so a load finishing after this updates nothing.
        presenter.detach()
        campaignDetailInteractionListener = null
    }

    /**
     * refresh the campaign reach data.
     */
    fun refreshCampaignReach() {
        presenter.start(arguments!!, false)
    }

    private fun updateCampaignReach(campaignReach: CampaignReach = this.campaignReach) {
        mailCount.text = campaignReach.emails
        facebookCount.text = campaignReach.facebook
        twitterCount.text = campaignReach.twitter
        linkedInCount.text = campaignReach.linkedIn
        otherCount.text = campaignReach.other
        totalCount.text = campaignReach.total
    }



    companion object {

        val TAG: String = "campaign_reach_fragment"

        /**
         * getInstance stores the campaign key under this name, and the presenter reads it back
         * from the arguments.
         */
        val CAMPAIGN_KEY: String = "campaign_key"

        /**
         * @return A new instance of fragment CampaignReachFragment with bundle contains campaign key.
         * Use this factory method to create this fragment.
         */
        fun getInstance(campaignKey: String): CampaignReachFragment {
            val fragment = CampaignReachFragment()
            val bundle = Bundle()
            bundle.putString(CAMPAIGN_KEY, campaignKey)
            fragment.arguments = bundle
            return fragment
        }
    }


}
