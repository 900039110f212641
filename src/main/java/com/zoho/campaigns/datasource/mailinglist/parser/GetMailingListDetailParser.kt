/*
 * Builds the detail of one mailing list from the server response and delivers it to a
 * GetMailingListDetailCallback, marked as coming from the network. parseSuccess reads
 * responseString, which it inherits from BaseParser, and leaves the field-by-field work to
 * MailingListUtil.parseMailingListDetail, passing along the key given to the constructor. The
 * companion holds string constants named after detail fields, segments, locations, systems,
 * devices, email clients and browsers. A private helper trims a list of open-by-location entries
 * to five entries plus one combined entry.
 */
package com.zoho.campaigns.datasource.mailinglist.parser

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.mailinglist.MailingListDataContract
import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import com.zoho.campaigns.util.MailingListUtil
import com.zoho.campaigns.util.OpenByLocationComparator
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.util.ArrayList
import java.util.Collections

/**
 * Parses the server response into a mailing list detail
 */

class GetMailingListDetailParser(val mailingListKey: String, responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    /**
     * Several of these keys differ from the ones GetMailingListsParser uses for the same counts
     * (no_of_bounce here against noofbouncecnt there), so each constant must match the response it
     * belongs to.
     */
    companion object {
        const val MAILING_LIST_NAME = "listname"
        const val BOUNCE_COUNT = "no_of_bounce"
        const val UN_SUBSCRIBER_COUNT = "no_of_unsub"
        const val SUBSCRIBER_COUNT = "no_of_active"
        const val LAST_MONTH_SUBSCRIBER_COUNT = "lastmonth_active_subscriber_count"
        const val LAST_MONTH_UN_SUBSCRIBER_COUNT = "lastmonth_unsubcriber_count"
        const val LAST_MONTH_BOUNCE_COUNT = "lastmonth_bounce_count"
        const val LAST_MONTH_SUBSCRIBER_GROWTH = "lastmonth_active_subscriber_growth_result"
        const val LAST_MONTH_UN_SUBSCRIBER_GROWTH = "lastmonth_unsub_subscriber_growth_result"
        const val LAST_MONTH_BOUNCE_GROWTH = "lastmonth_bounce_subscriber_growth_result"
        const val CREATED_TIME_IN_MILLIS = "created_time_gmt"
        const val SUBSCRIBER_GROWTH = "active_subscribers_growth"

        const val PROGRESSING = "progressing"
        const val GETTING_STARTED = "getting_started"
        const val MOST_ENGAGED = "most_engaged"
        const val LIST_CAMPAIGNS_COUNT = "sent_count"
        const val LAST_SIX_MONTH_CLICKED = "last_six_month_clicked"
        const val LAST_SIX_MONTH_OPENED = "last_six_month_opened"
        const val LAST_SIX_MONTH_FORWARDS = "last_six_month_forwards"
        const val ZUID = "zuid"
        const val FOLDER_ID = "folderid"

        // segment
        const val SEGMENTS = "segments"
        const val SEGMENT_ID = "cvid"
        const val SEGMENT_NAME = "cvname"
        const val SEGMENT_OWNER_NAME = "ownerName"
        const val SEGMENT_CRITERIA = "segment_criteria"
        const val SEGMENT_STATUS = "status"
        const val SEGMENT_CREATED_DATE = "created_date"

        //contact details
        const val CONTACT_DETAILS = "contactDetails"
        const val CONTACT_STATS = "contact_stats"

        //OpenByLocation
        const val OPEN_BY_LOCATIONS = "open_subscribers_location"

        //Parser - Others
        const val LOCAL_SUBSCRIBERS = "localsubscribers"
        const val OTHER = "others"

        const val CITIES = "city_count"
        const val COUNTRIES = "country_count"
        const val REGIONS = "region_count"


        //Campaigns_OperatingSytem_Parsing
        const val OPERATING_SYSTEM = "operating_system"
        const val MAC = "mac os x"
        const val WINDOWS = "windows"
        const val LINUX = "linux"

        //CampaignsParser_Mobiledevice
        const val MOBILE_DEVICES = "mobile_devices"
        const val TABLET_DEVICES = "tablet_devices"
        const val I_PHONE = "ios"
        const val ANDROID = "android"

        //EMAIL CLIENTS
        const val EMAIL_CLIENT = "email_client"
        const val OUTLOOK = "outlook"

        const val APPLE_MAIL = "apple mail"
        const val BLACKBERRY = "blackberry"
        const val THUNDERBIRD = "thunderbird"
        const val LOTUS_NOTES = "lotus notes"

        //Browser_Parsing
        const val BROWSER = "brower_type"
        const val FIREFOX = "firefox"
        const val IE = "internet explorer"
        const val CHROME = "chrome"
        const val OPERA = "opera"
        const val SAFARI = "safari"

    }

    @Throws(ParseException::class, JSONException::class)
    override fun parseSuccess() {
        val response = callback as MailingListDataContract.GetMailingListDetailCallback

        val jsonObject = JSONObject(responseString)
        // The !! turns a null detail into a NullPointerException, which ends parsing before
        // onMailingListDetailLoaded is called.
        val mailingListDetail = MailingListUtil.parseMailingListDetail(jsonObject, mailingListKey)
        (callback as MailingListDataContract.GetMailingListDetailCallback).onMailingListDetailLoaded(mailingListDetail!!, From.NETWORK)
    }

    /**
     * Sorts the locations and keeps the first five, grouping the remaining ones into a single "others" entry
     */

    private fun compressOpenByLocationList(openByLocationList : ArrayList<OpensByLocation>) : ArrayList<OpensByLocation>{
        val compressedOpensByLocationLIst = ArrayList<OpensByLocation>()
        // Collections.sort reorders the caller's list in place, in the order
        // OpenByLocationComparator defines, so the list passed in is changed even when it is
        // returned unchanged in size.
        Collections.sort(openByLocationList, OpenByLocationComparator())
        // Example: eight entries give the first five sorted entries plus one entry whose count is
        // the sum of entries six to eight, so six entries in all; five or fewer entries skip the
        // grouping.
        if(openByLocationList.size > 5) {

            val reArrangedOpensByLocationList = openByLocationList.subList(0, 5)
            // lastIndex + 1 equals size, so this view covers every entry from index 5 to the end.
            val groupOtherLocList = openByLocationList.subList(5, openByLocationList.lastIndex + 1)

            var otherLocationCount = 0
            // Reads a string resource through the application context, so
            // BaseApplication.baseApplication must already be set when this runs.
            val otherReachString = BaseApplication.baseApplication.applicationContext.getString(R.string.campaigns_detailsview_reach_others)

            for (openByLocation in groupOtherLocList) {
                // If the grouped entries have counts of 4, 2 and 1, the others entry gets a count
                // of 7.
                otherLocationCount += openByLocation.locationCount
            }

            val otherReach = OpensByLocation(otherReachString, otherLocationCount)

            // addAll copies the five entries out of the subList view into a new list, so the
            // result does not depend on later structural changes to the sorted list.
            compressedOpensByLocationLIst.addAll(reArrangedOpensByLocationList)
            compressedOpensByLocationLIst.add(otherReach)

            return compressedOpensByLocationLIst
        }

        // A list of five or fewer entries comes back as the same list object, now sorted, rather
        // than as a copy.
        return openByLocationList
    }

}
