/*
 * Hosts the campaign recipient screen and turns requests from its two fragments into navigation.
 * On first creation it puts the recipient list fragment into R.id.container, unless the intent
 * marks a survey campaign. Choosing a mailing list adds a mailing-list detail fragment to that
 * same container. Subscriber, segment, dashboard and add-subscriber choices each start a separate
 * activity, with the selection passed as intent extras and enum values sent as their name strings.
 * The back arrow in either fragment's toolbar goes through the activity's normal back handling.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.recipient

import android.content.Intent
import android.os.Bundle

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.replaceFragment
import com.zoho.campaigns.subscribers.mailinglist.detail.MailingListDashboardType
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.MailingListDetailFragment
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.MailingListDashboardActivity
import com.zoho.campaigns.subscribers.subscriber.SubscriberListType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.AddSubscriberActivity
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberActivity

class CampaignRecipientActivity : BaseAppCompatActivity(), CampaignRecipientFragment.CampaignRecipientInteractionListener,
        MailingListDetailFragment.MailingListDetailInteractionListener {

    override fun onAddedToBackStack() {
    }

    /**
     * Passes the origin flag and the mailing-list key to the add-subscriber screen; the key may be
     * null here.
     */
    override fun onAddSubscriberClicked(fromMailingListDetail: Boolean, mailingListKey: String?) {
        val addSubscriberIntent = Intent(this, AddSubscriberActivity::class.java)
        addSubscriberIntent.putExtra(AddSubscriberActivity.FROM_MAILING_LIST_DETAIL, fromMailingListDetail)
        addSubscriberIntent.putExtra(AddSubscriberActivity.MAILING_LIST_KEY, mailingListKey)
        startActivity(addSubscriberIntent)
    }

    override fun onSubscriberStatusSelected(subscriberType: SubscriberType, mailingListKey: String) {
        val subscriberActivityIntent = Intent(this, SubscriberActivity::class.java)
        // Fixes the list type to MAILING_LIST_SUBSCRIBERS and sends it with the chosen status and
        // the mailing-list key.
        subscriberActivityIntent.putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.MAILING_LIST_SUBSCRIBERS.name)
        subscriberActivityIntent.putExtra(SubscriberActivity.SUBSCRIBER_TYPE, subscriberType.name)
        subscriberActivityIntent.putExtra(SubscriberActivity.MAILING_LIST_KEY, mailingListKey)
        startActivity(subscriberActivityIntent)
    }

    override fun onSegmentSelected(segmentId: String, segmentName: String) {
        val segmentSubscriberIntent = Intent(this, SubscriberActivity::class.java)
        // Opens the subscriber screen with the list type set to SEGMENT and the segment's id and
        // name, the same extras that onSegmentClicked builds.
        segmentSubscriberIntent.putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.SEGMENT.name)
        segmentSubscriberIntent.putExtra(SubscriberActivity.SEGMENT_ID, segmentId)
        segmentSubscriberIntent.putExtra(SubscriberActivity.SEGMENT_NAME, segmentName)
        startActivity(segmentSubscriberIntent)
    }

    override fun onDashboardItemSelected(mailingListDashboardType: MailingListDashboardType, mailingListKey: String) {
        val dashboardIntent = Intent(this, MailingListDashboardActivity::class.java)
        dashboardIntent.putExtra(MailingListDashboardActivity.DASHBOARD_TYPE, mailingListDashboardType.name)
        dashboardIntent.putExtra(MailingListDashboardActivity.MAILING_LIST_KEY, mailingListKey)
        startActivity(dashboardIntent)
    }

    override fun onMailingListClicked(mailingListKey: String, name: String) {
        // Adds the detail fragment to the container the recipient list already occupies instead of
        // replacing that list.
        addFragment(R.id.container,
                MailingListDetailFragment.getInstance(mailingListKey, name), "mailing_list_detail_fragment", true)
    }

    override fun onSegmentClicked(segmentId: String, segmentName: String) {
        val subscriberActivityIntent = Intent(this, SubscriberActivity::class.java)
        subscriberActivityIntent.putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.SEGMENT.name)
        subscriberActivityIntent.putExtra(SubscriberActivity.SEGMENT_ID, segmentId)
        subscriberActivityIntent.putExtra(SubscriberActivity.SEGMENT_NAME, segmentName)
        startActivity(subscriberActivityIntent)
    }

    override fun onNavigationIconClicked() {
        // Routes the toolbar back arrow through the same handling as the system back key.
        onBackPressed()
    }

    companion object {
        /**
         * Intent extra keys that onCreate reads; callers must use these names when starting this
         * activity.
         */
        val IS_SURVEY_CAMPAIGN = "is_survey_campaign"
        val CAMPAIGN_KEY = "campaign_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_recipient)
        intent?.let {
            val campaignKey = it.getStringExtra(CAMPAIGN_KEY)
            val isSurveyCampaign = it.getBooleanExtra(IS_SURVEY_CAMPAIGN, false)
            // Survey campaigns get no fragment here. On recreation, when savedInstanceState is not
            // null, the fragment manager has already restored the fragment, and replacing it again
            // would throw away its state.
            if (!isSurveyCampaign && savedInstanceState == null) {
                replaceFragment(R.id.container, CampaignRecipientFragment.getInstance(campaignKey), CampaignRecipientFragment.TAG)
            }
        }
    }

}
