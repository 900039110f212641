/*
 * Hosts the subscriber screens in one container. On first creation it reads the list type and keys
 * from the launching intent, copies them into a fresh Bundle and shows the matching list fragment.
 * Report-stat lists pick a survey, bounced or plain subscriber fragment by subscriber type, and
 * log an analytics event for the first two. Fragments call back through the listener interfaces
 * this class implements. A list item click adds a detail fragment over the list. The bounce search
 * callback adds a local search results fragment, with an empty-state message chosen by bounce
 * type.
 */
package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter

import android.os.Bundle
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.globalsearch.list.viewpresenter.LocalSearchResultsFragment
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.replaceFragment
import com.zoho.campaigns.subscribers.subscriber.SubscriberListType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.ZCSubscriberDetailFragment
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.bouncerecipient.BouncedRecipientContainerFragment
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.surveyrecipientlist.SurveyRecipientListFragment
import com.zoho.campaigns.util.JAnalyticsUtil

class SubscriberActivity : BaseAppCompatActivity(),
        BouncedRecipientContainerFragment.BouncedRecipientContainerInteractionListener,
        SubscriberListInteractionListener, ZCSubscriberDetailFragment.SubscriberDetailInteractionListener,
        BounceSearchInteractionListener {

    /**
     * The same key strings name both the intent extras read in onCreate and the Bundle arguments
     * passed to the fragments, so a caller and a fragment must use these constants for values to
     * arrive.
     */
    companion object {

        val SUBSCRIBER_LIST_TYPE = "subscriber_list_type"

        val SUBSCRIBER_TYPE = "subscriber_type"

        val MAILING_LIST_KEY = "mailing_list_key"

        val SEGMENT_ID = "segment_id"

        val SEGMENT_NAME = "segment_name"

        val CAMPAIGN_KEY = "campaign_key"

        val IS_BOUNCED_RECIPIENT_LIST = "is_bounced_recipient_list"

        /**
         * Adapter type and recipient type are written only in onBounceRecipientsSearchClicked, for
         * the search results fragment.
         */
        val EXTRAS_ADAPTER_TYPE = "adapterType"

        val EXTRAS_RECIPIENT_TYPE = "recipientType"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscriber)

        // This runs only on first creation. After recreation the fragment manager restores the
        // shown fragments itself, and placing the list again would stack a second copy.
        if (savedInstanceState == null) {

            val subscriberListTypeName = intent.getStringExtra(SUBSCRIBER_LIST_TYPE)
            // valueOf needs the exact constant name, and an unknown name throws
            // IllegalArgumentException.
            val subscriberListType = SubscriberListType.valueOf(subscriberListTypeName)

            val bundle = Bundle()
            // The parsed name is stored back, so the fragments here receive a valid constant name.
            bundle.putString(SUBSCRIBER_LIST_TYPE, subscriberListType.name)

            when (subscriberListType) {

                SubscriberListType.MAILING_LIST_SUBSCRIBERS -> {

                    val subscriberTypeName = intent.getStringExtra(SUBSCRIBER_TYPE)
                    val subscriberType = SubscriberType.valueOf(subscriberTypeName)
                    val mailingListKey = intent.getStringExtra(MAILING_LIST_KEY)

                    bundle.putString(SUBSCRIBER_TYPE, subscriberType.name)
                    bundle.putString(MAILING_LIST_KEY, mailingListKey)
                    replaceFragment(R.id.container, SubscriberListFragment.getInstance(bundle), "MAILING_LISTS_FRAGMENT")
                }

                SubscriberListType.SEGMENT -> {

                    val segmentID = intent.getStringExtra(SEGMENT_ID)
                    val segmentName = intent.getStringExtra(SEGMENT_NAME)

                    bundle.putString(SEGMENT_ID, segmentID)
                    bundle.putString(SEGMENT_NAME, segmentName)
                    replaceFragment(R.id.container, SubscriberListFragment.getInstance(bundle), "MAILING_LISTS_FRAGMENT")
                }

                SubscriberListType.REPORT_STAT_SUBSCRIBERS-> {

                    val campaignKey = intent.getStringExtra(CAMPAIGN_KEY)
                    val subscriberTypeName = intent.getStringExtra(SUBSCRIBER_TYPE)
                    val subscriberType = SubscriberType.valueOf(subscriberTypeName)
                    bundle.putString(CAMPAIGN_KEY, campaignKey)
                    bundle.putString(SUBSCRIBER_TYPE, subscriberType.name)
                    // For example, SUBSCRIBER_TYPE "BOUNCED" logs Access_BouncedContacts and shows
                    // the bounced container. Any type other than SURVEY_PARTICIPANT or BOUNCED
                    // falls through to the plain subscriber list.
                    var subscriberReportListFragment = when(subscriberType) {
                        SubscriberType.SURVEY_PARTICIPANT -> {
                            JAnalyticsUtil.addEvent("Action_RecipientsSurvey", "CampaignDetail")
                            SurveyRecipientListFragment.getInstance(bundle)
                        }
                        SubscriberType.BOUNCED -> {
                            JAnalyticsUtil.addEvent("Access_BouncedContacts", "CampaignDetail")
                            BouncedRecipientContainerFragment.newInstance(bundle)
                        }
                        else -> {
                            SubscriberListFragment.getInstance(bundle)
                        }
                    }
                    // Every branch uses the same tag, whichever fragment is shown.
                    replaceFragment(R.id.container, subscriberReportListFragment, "MAILING_LISTS_FRAGMENT")
                }
            }
        }
    }

    override fun onSubscriberItemClicked(emailAddress: String) {
        // The detail fragment is added rather than replaced, so the list stays underneath it, and
        // the email address is passed as the subscriber id.
        addFragment(R.id.container, ZCSubscriberDetailFragment.getInstance(subscriberId = emailAddress), ZCSubscriberDetailFragment.TAG)
    }

    override fun onNavigationIconClicked() {
        onBackPressed()
    }

    override fun onAddedToBackStack() {
    }

    override fun onBounceRecipientsSearchClicked(adapterType: Int, campaignKey: String, subscriberType: String) {

        val bundle = Bundle()
        bundle.putInt(EXTRAS_ADAPTER_TYPE, adapterType)
        bundle.putString(CAMPAIGN_KEY, campaignKey)
        bundle.putString(EXTRAS_RECIPIENT_TYPE, subscriberType)

        // The type is compared against enum names because it arrives as a String. Types other than
        // the three bounce kinds get no EMPTY_STATE_TEXT.
        if (subscriberType == SubscriberType.HARD_BOUNCE.name) {
            bundle.putString(LocalSearchResultsFragment.EMPTY_STATE_TEXT, resources.getString(R.string.no_hard_bounced_contacts_found))
        } else if (subscriberType == SubscriberType.SOFT_BOUNCE.name) {
            bundle.putString(LocalSearchResultsFragment.EMPTY_STATE_TEXT, resources.getString(R.string.no_soft_bounced_contacts_found))
        } else if (subscriberType == SubscriberType.AUTO_REPLY.name) {
            bundle.putString(LocalSearchResultsFragment.EMPTY_STATE_TEXT, resources.getString(R.string.no_autoreply_bounced_contacts_found))
        }
        addFragment(R.id.container, LocalSearchResultsFragment.getInstance(bundle), "MAILING_LISTS_FRAGMENT", true)
    }


}
