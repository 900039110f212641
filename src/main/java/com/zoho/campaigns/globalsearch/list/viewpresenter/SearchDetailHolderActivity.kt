/*
 * Shows the detail screen for one global search result and handles every action raised from that
 * screen. onCreate saves the launch intent's extras in bundle. On a fresh start only, loadFragment
 * reads the MODULE extra and puts a campaign, mailing list or subscriber detail fragment into
 * R.id.fragment_container. The listener callbacks from those fragments then either open other
 * activities, passing keys and enum names as extras, or work on the hosted fragment.
 * refreshCampaignDetail and openCampaignDetailFragment find that fragment through the same tag
 * string.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.CampaignTypeMapper
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailContainerFragment
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailInteractionListener
import com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.CloneCampaignActivity
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.data.local.CampaignListEntry
import com.zoho.campaigns.data.local.MailingListEntry
import com.zoho.campaigns.data.local.SubscriberListEntry
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.subscribers.mailinglist.detail.MailingListDashboardType
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.MailingListDetailFragment
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.MailingListDashboardActivity
import com.zoho.campaigns.subscribers.subscriber.SubscriberListType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.AddSubscriberActivity
import com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.ZCSubscriberDetailFragment
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberActivity

class SearchDetailHolderActivity : BaseAppCompatActivity()
    , CampaignDetailInteractionListener
    , MailingListDetailFragment.MailingListDetailInteractionListener
    , ZCSubscriberDetailFragment.SubscriberDetailInteractionListener{

    // Holds the launch intent's extras. It is assigned in onCreate before loadFragment reads it,
    // and reading it any earlier throws UninitializedPropertyAccessException.
    private lateinit var bundle: Bundle

    // Closes the whole activity instead of going back one step within the screen.
    override fun onNavigationIconClicked() {
        finish()
    }

    // The default back handling never runs, so back always closes the activity, however many
    // fragments have been added.
    override fun onBackPressed() {
        finish()
    }

    // The campaign type goes as its enum name string, and the activity starts for a result with
    // request code 1000.
    override fun onCloneActionClicked(key: String, campaignType: CampaignType) {
        val intent = Intent(this, CloneCampaignActivity::class.java)
        intent.putExtra(CloneCampaignActivity.EXTRA_CAMPAIGN_KEY, key)
        intent.putExtra(CloneCampaignActivity.EXTRA_CAMPAIGN_TYPE, campaignType.name)
        startActivityForResult(intent, 1000)
    }

    override fun refreshCampaignDetail(requestType: RequestType) {
        // Looks up the fragment by the tag that openCampaignDetailFragment uses. The nullable cast
        // gives null when no fragment has that tag, and then the refresh is skipped.
        val campaignDetailContainerFragment = supportFragmentManager.findFragmentByTag("CAMPAIGN_DETAIL_CONTAINER_FRAGMENT") as CampaignDetailContainerFragment?
        campaignDetailContainerFragment?.getCampaignDetail(requestType)
    }

    // Opens the subscriber list for a campaign report, filtered to the subscriber type that was
    // tapped.
    override fun onRecipientTypeClicked(campaignKey: String, subscriberType: SubscriberType) {
        val intent = Intent(this, SubscriberActivity::class.java).apply {
            putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.REPORT_STAT_SUBSCRIBERS.name)
            putExtra(SubscriberActivity.CAMPAIGN_KEY, campaignKey)
            putExtra(SubscriberActivity.SUBSCRIBER_TYPE, subscriberType.name)
        }
        startActivity(intent)
    }

    // Same report list as onRecipientTypeClicked, with the subscriber type fixed to
    // SURVEY_PARTICIPANT.
    override fun onSurveyRecipientClicked(campaignKey: String) {
        val intent = Intent(this, SubscriberActivity::class.java).apply {
            putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.REPORT_STAT_SUBSCRIBERS.name)
            putExtra(SubscriberActivity.CAMPAIGN_KEY, campaignKey)
            putExtra(SubscriberActivity.SUBSCRIBER_TYPE, SubscriberType.SURVEY_PARTICIPANT.name)
        }
        startActivity(intent)
    }

    override fun shareCampaignReport(campaignName: String, messageBody: String) {
        // A mailto: URI with ACTION_SENDTO lets only email apps handle the intent. Html.fromHtml
        // turns the HTML body into styled text.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_SUBJECT, campaignName)
            putExtra(Intent.EXTRA_TEXT, Html.fromHtml(messageBody))
        }
        // Without a matching app, startActivity would throw ActivityNotFoundException, so the
        // share is skipped silently instead.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun onAddedToBackStack() {

    }

    // Shows the cloned campaign by adding a new campaign detail fragment under the same tag.
    override fun onCampaignCloned(clonedCampaignKey: String, campaignType: CampaignType) {
        openCampaignDetailFragment(clonedCampaignKey, campaignType)
    }

    // Lists the subscribers of one mailing list that have the selected status.
    override fun onSubscriberStatusSelected(subscriberType: SubscriberType, mailingListKey: String) {
        val intent = Intent(this, SubscriberActivity::class.java).apply {
            putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.MAILING_LIST_SUBSCRIBERS.name)
            putExtra(SubscriberActivity.SUBSCRIBER_TYPE, subscriberType.name)
            putExtra(SubscriberActivity.MAILING_LIST_KEY, mailingListKey)
        }
        startActivity(intent)
    }

    // Opens the subscriber list for a segment, passing both its id and its display name.
    override fun onSegmentSelected(segmentId: String, segmentName: String) {
        val intent = Intent(this, SubscriberActivity::class.java).apply {
            putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.SEGMENT.name)
            putExtra(SubscriberActivity.SEGMENT_ID, segmentId)
            putExtra(SubscriberActivity.SEGMENT_NAME, segmentName)
        }
        startActivity(intent)
    }

    override fun onDashboardItemSelected(mailingListDashboardType: MailingListDashboardType, mailingListKey: String) {
        val intent = Intent(this, MailingListDashboardActivity::class.java).apply {
            putExtra(MailingListDashboardActivity.DASHBOARD_TYPE, mailingListDashboardType.name)
            putExtra(MailingListDashboardActivity.MAILING_LIST_KEY, mailingListKey)
        }
        startActivity(intent)
    }

    // mailingListKey may be null, and in that case the extra is stored as null.
    override fun onAddSubscriberClicked(fromMailingListDetail: Boolean, mailingListKey: String?) {
        val intent = Intent(this, AddSubscriberActivity::class.java).apply {
            putExtra(AddSubscriberActivity.FROM_MAILING_LIST_DETAIL, fromMailingListDetail)
            putExtra(AddSubscriberActivity.MAILING_LIST_KEY, mailingListKey)
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.global_search_activity)

        // Throws NullPointerException if the activity was started without any extras.
        intent.extras!!.let {
            bundle = it
        }

        // After recreation, such as a rotation, the fragment manager restores the fragment that
        // was added before. Loading again would add a second copy.
        if (savedInstanceState == null) {
            loadFragment()
        }
    }

    private fun loadFragment() {
        // If the module is missing or matches none of the three constants, no fragment is added
        // and the container stays empty.
        val module = bundle.getString(GlobalSearchActivity.MODULE)

        if (module != null)
        when(module) {
            GlobalSearchActivity.MODULE_CAMPAIGNS -> {
                // The campaign key is required, but the raw type string is handed to
                // CampaignTypeMapper even when it is absent.
                openCampaignDetailFragment(bundle.getString(CampaignListEntry.COLUMN_CAMPAIGN_KEY)!!,
                        CampaignTypeMapper.getCampaignType(bundle.getString(CampaignListEntry.COLUMN_CAMPAIGN_TYPE)))
            }
            GlobalSearchActivity.MODULE_MAILINGLISTS -> {
                // The mailing list key and name are both required; a missing one throws.
                openMailingListDetailFragment(bundle.getString(MailingListEntry.COLUMN_MAILING_LIST_KEY)!!,
                                            bundle.getString(MailingListEntry.COLUMN_MAILING_LIST_NAME)!!)
            }
            GlobalSearchActivity.MODULE_SUBSCRIBERS -> {
                // The email address is passed as the fragment's subscriberId.
                openSubscriberDetailFragment(bundle.getString(SubscriberListEntry.COLUMN_EMAIL_ADDRESS)!!)
            }
        }
    }

    private fun openCampaignDetailFragment(campaignKey: String,
                                           campaignType: CampaignType,
                                           isCloned: Boolean = false) {
        // This tag must match the lookup in refreshCampaignDetail, or refreshes will not find the
        // fragment.
        addFragment(R.id.fragment_container,
                CampaignDetailContainerFragment.newInstance(campaignKey,campaignType),
                "CAMPAIGN_DETAIL_CONTAINER_FRAGMENT",
                true)
    }

    private fun openMailingListDetailFragment(mailingListKey: String
                                              , mailingListName: String) {
        addFragment(R.id.fragment_container,
                MailingListDetailFragment.getInstance(mailingListKey,mailingListName),
                "mailing_list_detail_fragment",
                true)
    }

    private fun openSubscriberDetailFragment(emailAddress: String) {
        addFragment(R.id.fragment_container,
                ZCSubscriberDetailFragment.getInstance(subscriberId = emailAddress),
                ZCSubscriberDetailFragment.TAG,
                true)
    }

}
