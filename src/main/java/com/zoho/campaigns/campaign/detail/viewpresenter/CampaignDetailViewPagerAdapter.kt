/*
 * Supplies the tabs of a campaign detail pager, creating one fragment per position for the current
 * campaign key. The kind of fragment at each position depends on the isABCampaign and
 * isSurveyCampaign flags, and getItem and getPageTitle follow the same branching, so a tab's title
 * matches its content. The number of tabs is the fragmentCount given by the caller, not worked out
 * from the flags. Each fragment that getItem builds is recorded by position so the host can fetch
 * it again through getFragmentAtPosition.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter

import android.content.Context
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.campaign.detail.viewpresenter.absplitdetail.CampaignABSplitDetailFragment
import com.zoho.campaigns.campaign.detail.viewpresenter.campaignreach.CampaignReachFragment
import com.zoho.campaigns.campaign.detail.viewpresenter.campaignreport.CampaignReportFragment
import com.zoho.campaigns.campaign.detail.viewpresenter.surveydetail.CampaignSurveyDetailFragment

/**
 * campaignDetail is mutable, and each fragment built later uses the key held at that moment.
 */
class CampaignDetailViewPagerAdapter(val context: Context,
                                     val fragmentManager: FragmentManager,
                                     var campaignDetail: CampaignDetail,
                                     private val isABCampaign: Boolean,
                                     private val isSurveyCampaign : Boolean,
                                     private val hasReport : Boolean,
                                     private val fragmentCount: Int) :
        FragmentPagerAdapter(fragmentManager) {

    /**
     * Starts with room for six entries and is keyed by pager position. Building a position again
     * replaces its entry.
     */
    private val fragmentSparseArray = SparseArray<Fragment>(6)

    /**
     * The condition `isSurveyCampaign && isABCampaign || isABCampaign` is true exactly when
     * isABCampaign is. Traced orders are as follows. A/B with survey gives split, detail, survey,
     * report, reach. A/B only gives split, detail, report, reach, reach. Survey only gives detail,
     * survey, report, reach. Plain gives detail, report, reach, reach. How many of these positions
     * the pager shows depends on fragmentCount.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> if (isSurveyCampaign && isABCampaign || isABCampaign ) {
                returnABSplitDetailFragment(position)
            } else if (isSurveyCampaign) {
                getCampaignDetailFragment(position)
            } else
                getCampaignDetailFragment(position)

        1 -> if (isSurveyCampaign && isABCampaign || isABCampaign ) {
                getCampaignDetailFragment(position)
            }else if(isSurveyCampaign){
                getSurveyCampaignDetailFragment(position)
            }else
                getCampaignReportFragment(position)

        2 -> if(isSurveyCampaign && isABCampaign){
                getSurveyCampaignDetailFragment(position)
            }else if(!isABCampaign && !isSurveyCampaign){
                getCampaignReachFragment(position)
            }else
                getCampaignReportFragment(position)

        3 -> if (isSurveyCampaign && isABCampaign) {
                getCampaignReportFragment(position)
            }else
                getCampaignReachFragment(position)

        4 -> getCampaignReachFragment(position)

        else -> getCampaignDetailFragment(position)
    }

    /**
     * Mirrors getItem branch for branch. Position 0 of an A/B campaign uses the literal "A/B"
     * instead of a string resource, so for an A/B survey the titles run A/B, Details, Survey,
     * Report, Reach.
     */
    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> if (isABCampaign) {
                ("A/B")
            }else
                context.getString(R.string.campaigns_detailsview_tab_label_details)

        1 -> if (isSurveyCampaign && isABCampaign || isABCampaign ) {
                context.getString(R.string.campaigns_detailsview_tab_label_details)
            }else if(isSurveyCampaign){
                (context.getString(R.string.campaigns_detailsview_tab_label_survey))
            }else
                (context.getString(R.string.campaigns_detailsview_tab_label_report))

        2 -> if (isSurveyCampaign && isABCampaign) {
                (context.getString(R.string.campaigns_detailsview_tab_label_survey))
            }else if(!isABCampaign && !isSurveyCampaign){
                (context.getString(R.string.campaigns_detailsview_tab_label_reach))
            }else
                (context.getString(R.string.campaigns_detailsview_tab_label_report))

        3 -> if (isSurveyCampaign && isABCampaign) {
                context.getString(R.string.campaigns_detailsview_tab_label_report)
            }else
                context.getString(R.string.campaigns_detailsview_tab_label_reach)

        4 -> context.getString(R.string.campaigns_detailsview_tab_label_reach)

        else -> context.getString(R.string.campaigns_detailsview_tab_label_details)
    }

    override fun getCount(): Int {
        return fragmentCount
    }

    /**
     * Each builder below creates a new fragment for the campaign key and records it at its
     * position before returning it.
     */
    private fun getCampaignReachFragment(position: Int): Fragment {
        val fragment = CampaignReachFragment.getInstance(campaignDetail.campaign.key)
        fragmentSparseArray.put(position, fragment)
        return fragment
    }

    private fun getCampaignReportFragment(position: Int): Fragment {
        val fragment = CampaignReportFragment.getInstance(campaignDetail.campaign.key)
        fragmentSparseArray.put(position, fragment)
        return fragment
    }

    private fun getSurveyCampaignDetailFragment(position: Int): Fragment {
        val fragment = CampaignSurveyDetailFragment.getInstance(campaignDetail.campaign.key)
        fragmentSparseArray.put(position, fragment)
        return fragment
    }

    /**
     * This fragment's A/B flag comes from the campaign's own type, compared against AB_TESTING,
     * and not from the adapter's isABCampaign.
     */
    private fun getCampaignDetailFragment(position: Int): Fragment {
        val fragment = CampaignDetailFragment.getInstance(campaignDetail.campaign.key,
                campaignDetail.campaign.type, campaignDetail.campaign.type == CampaignType.AB_TESTING)
        fragmentSparseArray.put(position, fragment)
        return fragment
    }

    /**
     * Returns the fragment getItem last built for this position, or null if none has been built.
     */
    fun getFragmentAtPosition(position:Int) = fragmentSparseArray.get(position)

    private fun returnABSplitDetailFragment(position: Int): Fragment {
        val fragment = CampaignABSplitDetailFragment.getInstance(campaignDetail.campaign.key)
        fragmentSparseArray.put(position, fragment)
        return fragment
    }

    /**
     * Lets a host be told when a tab is added at an index and when the tab layout should be shown
     * or hidden.
     */
    interface CampaignDetailViewPagerAdapterCallback {
        fun onCampaignDetailTabAdded(index: Int)
        fun setTabLayoutVisibility(value: Boolean)
    }


}
