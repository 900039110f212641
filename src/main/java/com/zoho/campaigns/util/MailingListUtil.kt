/*
 * Turns mailing-list JSON from the server into domain models. parseMailingLists builds one
 * MailingList per array element. parseMailingListDetail builds a MailingListDetail from a detail
 * response, combining the list's contact statistics, its segments and per-category user-agent
 * counts. It also adds location open counts, sorted largest first, through the private
 * getOpensByLocation. Required fields are read with the throwing getters of org.json, so a missing
 * one aborts the whole parse with a JSONException, while optional fields fall back to 0, an empty
 * string or null. parseMailingListDetail always hands the growth string to MailingListDBUtil,
 * whereas parseMailingLists does so only when fromDemoApp is true.
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.datasource.globalsearch.MailingListDBUtil
import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import com.zoho.campaigns.domain.common.model.UserAgent
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail
import com.zoho.campaigns.domain.mailinglist.model.Segment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state; each call builds fresh lists from its arguments alone, so calls need no
 * particular order.
 */
object MailingListUtil {

    /**
     * Parse mailingLists to ArrayList<MailingList>
     *
     * @param mailingListsJSONArray JSONArray
     * @return ArrayList<MailingList>
     */
    fun parseMailingLists(mailingListsJSONArray: JSONArray?, fromDemoApp: Boolean = false): ArrayList<MailingList> {
        // The result is a new list in the same order as the JSON array; a null array gives an
        // empty list, never null.
        val mailingLists = ArrayList<MailingList>()

        if (mailingListsJSONArray != null) {
            for (pos in 0 until mailingListsJSONArray.length()) {
                val mailingListJSONObject = mailingListsJSONArray.getJSONObject(pos)

                // listkey, listname, the three counts, created_time_gmt and zuid are required:
                // getString, getInt and getLong throw JSONException when a key is missing or
                // cannot be coerced, which aborts the parse of every list, not just this one.
                val mailingListKey = mailingListJSONObject.getString("listkey")
                val listName = mailingListJSONObject.getString("listname")
                val noOfContacts = mailingListJSONObject.getInt("noofcontacts")
                val noOfUnsub = mailingListJSONObject.getInt("noofunsubcnt")
                val noOfBounce = mailingListJSONObject.getInt("noofbouncecnt")
                val createdTime = mailingListJSONObject.getLong("created_time_gmt")


                // Demo data passes the growth string to MailingListDBUtil to build the pair list;
                // live data wraps the raw string, unparsed, in a single pair keyed by this list's
                // key, so that list always has exactly one entry.
                val listGrowthPairList = if (fromDemoApp) {
                    MailingListDBUtil.getListGrowthPairList(mailingListJSONObject.optString("active_subscribers_growth"))
                } else {
                    arrayListOf(Pair(mailingListKey, mailingListJSONObject.optString("active_subscribers_growth")))
                }


                val zuid = mailingListJSONObject.getInt("zuid")

                //An empty folder ID is treated as "unfiled".
                val folderId = mailingListJSONObject.optString("list_folder_id")
                // optString also returns an empty string when the key is absent, so a list without
                // list_folder_id lands in "unfiled" too.
                val listFolderId = if(folderId.isEmpty()) "unfiled" else mailingListJSONObject.optString("list_folder_id")

                val mailingList = MailingList(
                    mailingListKey, listName, noOfContacts, noOfUnsub, noOfBounce, createdTime, listGrowthPairList
                    , zuid, listFolderId)

                mailingLists.add(mailingList)
            }
        }
        return mailingLists
    }

    /**
     * Returns null when contact_stats is missing, but contactDetails, its listname and its
     * segments array are required, and their absence throws before that check. The mailingListKey
     * argument becomes the key of the returned MailingList, since the response is not read for a
     * key.
     */
    fun parseMailingListDetail(mailingListDetailJSONObject: JSONObject, mailingListKey: String, fromDemoApp: Boolean = false): MailingListDetail? {
        val contactDetails = mailingListDetailJSONObject.getJSONObject("contactDetails")

        val listName = contactDetails.getString("listname")
        val contactStats = mailingListDetailJSONObject.optJSONObject("contact_stats")

        val segmentsJSONArray = contactDetails.getJSONArray("segments")
        // An empty segments array yields null rather than an empty list, so callers must treat
        // null as no segments.
        val segments = if (segmentsJSONArray.length() > 0) {
            val segments = arrayListOf<Segment>()
            for (pos in 0 until segmentsJSONArray.length()) {
                val mailingListJSONObject = segmentsJSONArray.optJSONObject(pos)
                val segmentKey = mailingListJSONObject.optString("cvid")
                val segmentName = mailingListJSONObject.getString("cvname")
                val ownerName = mailingListJSONObject.getString("ownerName")
                val status = mailingListJSONObject.getString("status")
                val dateString = mailingListJSONObject.getString("created_date")

                // created_date is parsed with US-English month abbreviations, a 12-hour clock and
                // an AM/PM marker, in the device's default time zone; text that does not match
                // throws ParseException. The Calendar round trip yields the same epoch millis as
                // the parsed Date.
                val inputFormat = SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.US)
                val date = inputFormat.parse(dateString)
                val calendar = Calendar.getInstance()
                calendar.time = date

                // Each segment carries the parent list's name and an empty string for its last
                // field.
                segments.add(Segment(segmentKey, segmentName, ownerName, listName, status, calendar.timeInMillis, ""))
            }
            segments
        } else null

        // Without contact_stats no detail is built, even though the segments were already parsed.
        if (contactStats != null) {
            // Every stat below uses optInt, optLong or optString, so a missing key reads as 0 or
            // an empty string instead of failing.
            val totalSubscribersCount = contactStats.optInt("no_of_active")
            val unSubscribersCount = contactStats.optInt("no_of_unsub")
            val bouncedCount = contactStats.optInt("no_of_bounce")

            val activeSubscribersGrowthResult: String = contactStats.optString("lastmonth_active_subscriber_growth_result")
            val unSubscribersGrowthResult: String = contactStats.optString("lastmonth_unsub_subscriber_growth_result")
            val bounceGrowthResult: String = contactStats.optString("lastmonth_bounce_subscriber_growth_result")


            val lastMonthActiveSubscribersCount: Int =
                contactStats.optInt("lastmonth_active_subscriber_count")
            val lastMonthUnsubCount: Int =
                contactStats.optInt("lastmonth_unsubcriber_count")
            val lastMonthBounceCount: Int =
                contactStats.optInt("lastmonth_bounce_count")

            val sentCount = contactStats.optInt("sent_count")
            val listCreatedTime = contactStats.optLong("created_time_gmt")
            val zuid = contactStats.optInt("zuid")
            val folderId = contactStats.optString("folderid")

            val listGrowth = contactStats.optString("active_subscribers_growth")
            val mostEngaged = contactStats.optInt("most_engaged")
            val progressing = contactStats.optInt("progressing")
            val gettingStarted = contactStats.optInt("getting_started")

            val totalOpens = contactStats.optInt("last_six_month_opened")
            val totalClicks = contactStats.optInt("last_six_month_clicked")
            val totalForwards = contactStats.optInt("last_six_month_forwards")


            // The five user-agent groups are read from the root of the response, beside
            // contact_stats, not from inside it.
            val mobileDevices = mailingListDetailJSONObject.optJSONObject("mobile_devices")
            val tabledDevices = mailingListDetailJSONObject.optJSONObject("tablet_devices")
            val emailClients = mailingListDetailJSONObject.optJSONObject("email_client")
            val operatingSystem = mailingListDetailJSONObject.optJSONObject("operating_system")
            val browserType = mailingListDetailJSONObject.optJSONObject("brower_type")

            // Each group always produces a fixed list in a fixed order (mobile and tablet:
            // blackberry, android, i_os, others), with every count 0 when its JSON object is
            // absent; for example a mobile_devices of {"ios":3} gives blackberry 0, android 0,
            // i_os 3, others 0.
            val mobileDevicesStats = arrayListOf<UserAgent>()
            var mobileDevicesBlackberryCount = 0
            var mobileDevicesIosCount = 0
            var mobileDevicesAndroidCount = 0
            var mobileDevicesOthersCount = 0
            var tabletDevicesBlackberryCount = 0
            var tabletDevicesIosCount = 0
            var tabletDevicesAndroidCount = 0
            var tabletDevicesOthersCount = 0
            var emailClientsAppleMailCount = 0
            var emailClientsOutlookCount = 0
            var emailClientsThunderbirdCount = 0
            var emailClientsLotusNotesCount = 0
            var emailClientsOthersCount = 0
            var operatingSystemMacOSXCount = 0
            var operatingSystemWindowsCount = 0
            var operatingSystemLinuxCount = 0
            var operatingSystemOthersCount = 0
            var browserTypeInternetExplorerCount = 0
            var browserTypeSafariCount = 0
            var browserTypeChromeCount = 0
            var browserTypeOperaCount = 0
            var browserTypeFirefoxCount = 0
            var browserTypeOthersCount = 0
            if (mobileDevices != null) {
                mobileDevicesBlackberryCount = mobileDevices.optInt("blackberry")
                mobileDevicesAndroidCount = mobileDevices.optInt("android")
                mobileDevicesIosCount = mobileDevices.optInt("ios")
                mobileDevicesOthersCount = mobileDevices.optInt("others")
            }
            mobileDevicesStats.add(UserAgent("mobile_blackberry", mobileDevicesBlackberryCount))
            mobileDevicesStats.add(UserAgent("mobile_android", mobileDevicesAndroidCount))
            mobileDevicesStats.add(UserAgent("mobile_i_os", mobileDevicesIosCount))
            mobileDevicesStats.add(UserAgent("mobile_others", mobileDevicesOthersCount))
            val tabletDevicesStats = arrayListOf<UserAgent>()
            if (tabledDevices != null) {
                tabletDevicesBlackberryCount = tabledDevices.optInt("blackberry")
                tabletDevicesAndroidCount = tabledDevices.optInt("android")
                tabletDevicesIosCount = tabledDevices.optInt("ios")
                tabletDevicesOthersCount = tabledDevices.optInt("others")
            }
            tabletDevicesStats.add(UserAgent("tablet_blackberry", tabletDevicesBlackberryCount))
            tabletDevicesStats.add(UserAgent("tablet_android", tabletDevicesAndroidCount))
            tabletDevicesStats.add(UserAgent("tablet_i_os", tabletDevicesIosCount))
            tabletDevicesStats.add(UserAgent("tablet_others", tabletDevicesOthersCount))
            val computerStats = arrayListOf<UserAgent>()
            // Computer stats come from operating_system, where the "mac os x" key maps to
            // computer_apple.
            if (operatingSystem != null) {
                operatingSystemMacOSXCount = operatingSystem.optInt("mac os x")
                operatingSystemWindowsCount = operatingSystem.optInt("windows")
                operatingSystemLinuxCount = operatingSystem.optInt("linux")
                operatingSystemOthersCount = operatingSystem.optInt("others")
            }
            computerStats.add(UserAgent("computer_apple", operatingSystemMacOSXCount))
            computerStats.add(UserAgent("computer_windows", operatingSystemWindowsCount))
            computerStats.add(UserAgent("computer_linux", operatingSystemLinuxCount))
            computerStats.add(UserAgent("computer_others", operatingSystemOthersCount))
            // Email clients read five keys, including the space-separated "apple mail" and "lotus
            // notes", and are emitted in the order outlook, thunderbird, apple mail, lotus notes,
            // others.
            val emailClientsStats = arrayListOf<UserAgent>()
            if (emailClients != null) {
                emailClientsOutlookCount = emailClients.optInt("outlook")
                emailClientsThunderbirdCount = emailClients.optInt("thunderbird")
                emailClientsAppleMailCount = emailClients.optInt("apple mail")
                emailClientsLotusNotesCount = emailClients.optInt("lotus notes")
                emailClientsOthersCount = emailClients.optInt("others")
            }
            emailClientsStats.add(UserAgent("email_clients_outlook", emailClientsOutlookCount))
            emailClientsStats.add(UserAgent("email_clients_thunderbird", emailClientsThunderbirdCount))
            emailClientsStats.add(UserAgent("email_clients_apple_mail", emailClientsAppleMailCount))
            emailClientsStats.add(UserAgent("email_clients_lotus_notes", emailClientsLotusNotesCount))
            emailClientsStats.add(UserAgent("email_clients_others", emailClientsOthersCount))
            // Browser counts are emitted as chrome, safari, opera, firefox, internet explorer,
            // others, whatever their order in the JSON.
            val browserTypeStats = arrayListOf<UserAgent>()
            if (browserType != null) {
                browserTypeChromeCount = browserType.optInt("chrome")
                browserTypeSafariCount = browserType.optInt("safari")
                browserTypeOperaCount = browserType.optInt("opera")
                browserTypeFirefoxCount = browserType.optInt("firefox")
                browserTypeInternetExplorerCount = browserType.optInt("internet explorer")
                browserTypeOthersCount = browserType.optInt("others")
            }
            browserTypeStats.add(UserAgent("browser_chrome", browserTypeChromeCount))
            browserTypeStats.add(UserAgent("browser_safari", browserTypeSafariCount))
            browserTypeStats.add(UserAgent("browser_opera", browserTypeOperaCount))
            browserTypeStats.add(UserAgent("browser_firefox", browserTypeFirefoxCount))
            browserTypeStats.add(UserAgent("browser_internet_explorer", browserTypeInternetExplorerCount))
            browserTypeStats.add(UserAgent("browser_others", browserTypeOthersCount))
            val userAgentStats = UserAgentStats(mobileDevicesStats, tabletDevicesStats, computerStats,
                emailClientsStats, browserTypeStats)

            // The raw growth string is used twice: parsed into pairs here and passed unparsed as a
            // string field of the detail.
            val listGrowthPairList = MailingListDBUtil.getListGrowthPairList(listGrowth.toString())
            // This MailingList takes its counts, created time, zuid and folderid from
            // contact_stats and gets null for its growth list, since the pairs travel on the
            // detail instead. folderid is not mapped to "unfiled" here, unlike in
            // parseMailingLists.
            val mailingList = MailingList(mailingListKey, listName, totalSubscribersCount, unSubscribersCount, bouncedCount, listCreatedTime,null, zuid, folderId)
            // A missing open_subscribers_location becomes an empty list, so the detail never holds
            // null for it.
            return MailingListDetail(mailingList, segments, sentCount, userAgentStats, lastMonthActiveSubscribersCount, lastMonthUnsubCount,
                lastMonthBounceCount, activeSubscribersGrowthResult, unSubscribersGrowthResult, bounceGrowthResult,
                listGrowthPairList, mostEngaged, progressing, gettingStarted,
                totalOpens, totalClicks, totalForwards, listGrowth.toString(), getOpensByLocation(mailingListDetailJSONObject) ?: arrayListOf<OpensByLocation>())
        } else {
            return null
        }
    }

    /**
     * Builds one entry per key of open_subscribers_location with optInt, so a non-numeric count
     * becomes 0, then sorts by count, highest first. sortByDescending is stable, so equal counts
     * keep the order that keys() gave. For example {"IN":5,"US":9} gives US 9 then IN 5. Returns
     * null when the object is absent.
     */
    private fun getOpensByLocation(rootJSONObject: JSONObject): ArrayList<OpensByLocation>? {
        val opensByLocationJSONObject = rootJSONObject.optJSONObject("open_subscribers_location")
        return if (opensByLocationJSONObject != null) {
            val opensByLocation = arrayListOf<OpensByLocation>()
            for (key in opensByLocationJSONObject.keys()) {
                opensByLocation.add(OpensByLocation(key, opensByLocationJSONObject.optInt(key)))
            }

            // A list of zero or one entries is already ordered, so sorting is skipped.
            if (opensByLocation.size > 1) {
                opensByLocation.sortByDescending { it.locationCount }
            }
            opensByLocation
        } else null
    }
}
