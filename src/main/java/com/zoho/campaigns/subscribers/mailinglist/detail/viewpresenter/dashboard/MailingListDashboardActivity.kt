/*
 * Hosts one mailing-list dashboard screen, picked by an intent extra, and handles the callbacks of
 * that screen and of the campaign detail screen. onCreate reads the list key and the dashboard
 * type, logs an analytics event and puts the matching fragment into R.id.container. Campaign
 * clicks, clones and the last-sent campaign add a CampaignDetailContainerFragment to the same
 * container under the tag "CAMPAIGN_DETAIL_CONTAINER_FRAGMENT", and refreshCampaignDetail later
 * finds it by that tag. The other callbacks leave this activity: they open the clone screen, the
 * subscriber list or an email app.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailContainerFragment
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailInteractionListener
import com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.CloneCampaignActivity
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.replaceFragment
import com.zoho.campaigns.recentactivities.viewpresenter.RecentActivityListFragment
import com.zoho.campaigns.subscribers.mailinglist.detail.MailingListDashboardType
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.listoverview.ListOverviewFragment
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.localsubscribers.LocalSubscribersFragment
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.relatedcampaigns.RelatedCampaignListFragment
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.useragentstatistics.UserAgentStatisticsFragment
import com.zoho.campaigns.subscribers.subscriber.SubscriberListType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberActivity
import com.zoho.campaigns.util.JAnalyticsUtil

class MailingListDashboardActivity : BaseAppCompatActivity(),
        RecentActivityListFragment.RecentActivityListInteractionListener,
        ListOverviewFragment.ListOverviewInteractionListener,
        LocalSubscribersFragment.LocalSubscribersInteractionListener,
        UserAgentStatisticsFragment.UserAgentStatisticsInteractionListener,
        RelatedCampaignListFragment.RelatedCampaignsInteractionListener, CampaignDetailInteractionListener {

    /**
     * Keys for this activity's intent extras. MAILING_LIST_KEY is also the argument key inside the
     * fragments' bundles, as ListOverviewFragment.getInstance shows.
     */
    companion object {
        val EXTRAS_ADAPTER_TYPE = "adapterType"
        val MAILING_LIST_KEY = "mailing_list_key"
        val DASHBOARD_TYPE = "dashboard_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mailing_list_dashboard)

        val mailingListKey = intent.getStringExtra(MAILING_LIST_KEY)
        val listType = intent.getStringExtra(DASHBOARD_TYPE)

        // valueOf needs the extra to hold an exact constant name, such as "LIST_OVERVIEW". Any
        // other string throws IllegalArgumentException, so onCreate fails before any fragment is
        // shown.
        val actualListType = MailingListDashboardType.valueOf(listType)


        // Each branch logs its own analytics event and then replaces the container's content, so
        // only one dashboard fragment is shown at a time.
        when (actualListType) {
            MailingListDashboardType.LIST_OVERVIEW -> {
                JAnalyticsUtil.addEvent("Access_ListOverview","MailingListDetail")
                replaceFragment(R.id.container, ListOverviewFragment.getInstance(mailingListKey), ListOverviewFragment.TAG)
            }

            MailingListDashboardType.RELATED_CAMPAIGNS -> {
                JAnalyticsUtil.addEvent("Access_RelatedCampaigns","MailingListDetail")
                replaceFragment(R.id.container, RelatedCampaignListFragment.getInstance(mailingListKey), "related_campaign_list_fragment")
            }

            MailingListDashboardType.LOCAL_SUBSCRIBER -> {
                JAnalyticsUtil.addEvent("Access_LocalSubscribers","MailingListDetail")
                replaceFragment(R.id.container, LocalSubscribersFragment.getInstance(mailingListKey), LocalSubscribersFragment.getTAG())
            }

            MailingListDashboardType.USER_AGENT_STATISTICS -> {
                JAnalyticsUtil.addEvent("Access_UserAgentStatistics","MailingListDetail")
                replaceFragment(R.id.container, UserAgentStatisticsFragment.getInstance(mailingListKey), LocalSubscribersFragment.getTAG())
            }

            MailingListDashboardType.USER_AGENT_INFO -> {
            }
        }
    }

    /**
     * Called by the fragments' toolbar back arrows, so the arrow acts just like the system Back
     * button.
     */
    override fun onNavigationIconClicked() {
        onBackPressed()
    }

    /**
     * The detail fragment goes into the same container as the dashboard fragment, under the shared
     * tag that refreshCampaignDetail searches for.
     */
    override fun onCampaignItemClicked(campaignKey: String, campaignType: CampaignType) {
        addFragment(R.id.container, CampaignDetailContainerFragment.newInstance(campaignKey, campaignType), "CAMPAIGN_DETAIL_CONTAINER_FRAGMENT", true)
    }

    override fun refreshCampaignDetail(requestType: RequestType) {
        // If no fragment has the tag, the nullable cast gives null and the refresh call is
        // skipped.
        val containerFragment = supportFragmentManager.findFragmentByTag("CAMPAIGN_DETAIL_CONTAINER_FRAGMENT")
        (containerFragment as CampaignDetailContainerFragment?)?.getCampaignDetail(requestType)
    }

    override fun onCloneActionClicked(key: String, campaignType: CampaignType) {
        val intent = Intent(this, CloneCampaignActivity::class.java)
        intent.putExtra(CloneCampaignActivity.EXTRA_CAMPAIGN_KEY, key)
        // The campaign type travels as its enum name, so the clone screen must turn it back into a
        // CampaignType.
        intent.putExtra(CloneCampaignActivity.EXTRA_CAMPAIGN_TYPE, campaignType.name)
        // request code for the clone campaign screen
        startActivityForResult(intent, 1000)
    }

    /**
     * Opens the subscriber list in REPORT_STAT_SUBSCRIBERS mode for the chosen recipient type. The
     * enum values are passed by name.
     */
    override fun onRecipientTypeClicked(campaignKey: String, subscriberType: SubscriberType) {
        val intent = Intent(this, SubscriberActivity::class.java)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.REPORT_STAT_SUBSCRIBERS.name)
        intent.putExtra(SubscriberActivity.CAMPAIGN_KEY, campaignKey)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_TYPE, subscriberType.name)
        startActivity(intent)
    }

    /**
     * Same as onRecipientTypeClicked, except the subscriber type is always SURVEY_PARTICIPANT.
     */
    override fun onSurveyRecipientClicked(campaignKey: String) {
        val intent = Intent(this, SubscriberActivity::class.java)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.REPORT_STAT_SUBSCRIBERS.name)
        intent.putExtra(SubscriberActivity.CAMPAIGN_KEY, campaignKey)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_TYPE, SubscriberType.SURVEY_PARTICIPANT.name)
        startActivity(intent)
    }

    /**
     * Shows the new clone's details in the same way as a campaign click, under the same tag, so
     * refreshCampaignDetail reaches it too.
     */
    override fun onCampaignCloned(clonedCampaignKey: String, campaignType: CampaignType) {
        addFragment(R.id.container, CampaignDetailContainerFragment.newInstance(clonedCampaignKey, campaignType), "CAMPAIGN_DETAIL_CONTAINER_FRAGMENT", true)
    }

    override fun shareCampaignReport(campaignName: String, messageBody: String) {
        // ACTION_SENDTO with a bare "mailto:" URI limits the choice to email apps. Html.fromHtml
        // turns the HTML body into styled text for the message.
        val sendIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_SUBJECT, campaignName)
            putExtra(Intent.EXTRA_TEXT, Html.fromHtml(messageBody))
        }
        // Without this check, a device with no email app would throw ActivityNotFoundException
        // from startActivity. Here the share simply does nothing.
        if (sendIntent.resolveActivity(packageManager) != null) {
            startActivity(sendIntent)
        }
    }

    override fun onLastSentCampaignClicked() {
        // Uses the newInstance overload that takes only a Boolean and no campaign key. It shares
        // the tag, so refreshCampaignDetail can reach this fragment as well.
        addFragment(R.id.container, CampaignDetailContainerFragment.newInstance(true), "CAMPAIGN_DETAIL_CONTAINER_FRAGMENT", true)
    }

    override fun onAddedToBackStack() {

    }
}
