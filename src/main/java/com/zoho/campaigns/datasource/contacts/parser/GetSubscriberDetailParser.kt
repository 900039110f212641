/*
 * Extracts the contact_details object from a single-subscriber response and passes it to
 * SubscriberUtil.parseContactDetail. The resulting SubscriberDetail is sent to the caller's
 * GetSubscriberDetailCallback, marked as coming from the network. The companion object gathers the
 * key names for this detail shape. They differ from the recipient-list keys: the email, for
 * instance, is contact_email here but contactemailaddress in GetCampaignRecipientListParser.
 * Constants from one parser therefore cannot stand in for the other.
 */
package com.zoho.campaigns.datasource.contacts.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDataContract
import com.zoho.campaigns.domain.contacts.model.SubscriberDetail
import com.zoho.campaigns.util.SubscriberUtil
import org.json.JSONObject

class GetSubscriberDetailParser(response: String, callback: AppDataSource.AppCallback) : BaseParser(response, callback) {
    override fun parseSuccess() {
        // Throws JSONException if the body is not a JSON object or has no contact_details object,
        // and the callback is then never reached.
        val subscriberDetailJSON = with(responseString){
            JSONObject(this).getJSONObject(CONTACT_DETAILS)
        }
        // The mapping into SubscriberDetail is done by SubscriberUtil and not in this class; this
        // parser only locates the object and forwards the result.
        val subscriberDetail: SubscriberDetail =  SubscriberUtil.parseContactDetail(subscriberDetailJSON)
        (callback as ZCSubscriberDataContract.GetSubscriberDetailCallback).onSubscriberLoaded(subscriberDetail, From.NETWORK)
    }

    /**
     * Keys are plain vals rather than const, so each one is a property of the companion object.
     */
    companion object {
        val ACCOUNTS_CUSTOM_FIELD = "accounts_customfield"
        val ADDRESS = "address"
        val BASIC = "basic"
        val CAMPAIGN_SUMMARY = "campaignSummary"
        val CITY = "city"
        val CLICK_COUNT = "clickscount"
        val COMPANY_NAME = "companyname"
        val CONSENT_STATUS = "consent_status"
        val CONTACT_DETAILS = "contact_details"
        val CONTACT_LAST_USED_BROWSER = "contactlastusedbrowser"
        val CONTACT_LAST_USED_DEVICE = "contactlastuseddevice"
        val CONTACT_LAST_USED_OS = "contactlastusedos"
        val COUNTRY = "country"
        val CREATED_TIME = "added_time_string"
        val CUSTOM_FIELD = "customfield"
        val CUSTOM_FIELDS = "customfields"
        val DELETE_COUNT = "deletecount"
        val DISPLAY_LABEL = "display_label"
        val EMAIL_ADDRESS = "contact_email"
        val EMAIL_HASH = "emailhash"
        val FACEBOOK_HANDLE = "facebook_handle"
        val FIELD_VALUE = "field_value"
        /**
         * Name keys here are firstname and lastname, where the recipient list uses contactfn and
         * contactln.
         */
        val FIRST_NAME = "firstname"
        val JOB_TITLE = "job_title"
        val LAST_MODIFIED_TIME = "last_updated_time_string"
        val LAST_NAME = "lastname"
        val LAST_OPENED_NAME = "lastopenedname"
        val LAST_OPENED_PERIOD = "lastopenedperiod"
        val LAST_RECEIVED_NAME = "lastrecievedname"
        val LAST_RECEIVED_PERIOD = "lastrecievedperiod"
        val LAST_RECEIVED_TIME = "lastrecievedtime"
        val LATITUDE = "ip_latitude"
        val LEAD_SCORE = "campaign_score"
        val LEAD_SOURCE = "lead_source"
        val LINKEDIN_HANDLE = "linkedin_handle"
        val LONGITUDE = "ip_longitude"
        val MOBILE_NUMBER = "mobile"
        val NOTE = "note"
        val NUM_OF_LISTS_CONTACT_IS_ADDED = "numofcontactadded"
        val NUM_OF_LISTS_CONTACT_IS_REFERRED = "numofcontactreffered"
        val NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED = "numofcontactsubscribed"
        val OPENS_COUNT = "openscount"
        val PHONE_NUMBER = "phone"
        val SECONDARY_EMAIL = "secondary_email"
        val STATE = "state"
        val TITLE = "title"
        val TOTAL_COUNT = "totalcount"
        val TWITTER_HANDLE = "twitter_handle"
        val WEBSITE = "website"
        val ZIPCODE = "zipcode"
        val INFERENCE = "inference"
    }
}
