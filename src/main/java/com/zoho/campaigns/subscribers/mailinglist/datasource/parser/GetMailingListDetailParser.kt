/*
 * Converts a mailing-list detail JSON response into domain models and delivers them in one
 * onMailingListDetailFetched call marked as coming from the network. The name block and the stats
 * block are required, so a missing key there throws from the strict getters. The local-subscriber
 * and user-agent blocks are optional and read with lenient getters, so absent data leaves fields
 * unset or zero. The active, unsubscribed and bounce counts are read once and used both for
 * ListOverview and for the MailingList summary, whose key comes from the constructor rather than
 * from the response.
 */
package com.zoho.campaigns.subscribers.mailinglist.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListDataContract
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.ListOverview
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.LocalSubscribers
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.MailingListDetail
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.UserAgentStatistics
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import org.json.JSONObject

class GetMailingListDetailParser(val mailingListKey: String, responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    /**
     * JSON key names are matched verbatim against the response, spaces included, as in "mac os x"
     * and "apple mail", so renaming one changes which field is read. OTHER, BLACKBERRY and ANDROID
     * are shared by several stat groups.
     */
    companion object {
        const val MAILING_LIST_NAME = "listname"
        const val CONTACT_DETAILS = "contactDetails"
        const val CONTACT_STATS = "contact_stats"
        const val SUBSCRIBER_COUNT = "no_of_active"
        const val UN_SUBSCRIBER_COUNT = "no_of_unsub"
        const val BOUNCE_COUNT = "no_of_bounce"
        const val SENT_CAMPAIGN_COUNT = "sent_count"
        const val SCHEDULED_CAMPAIGN_COUNT = "schedule_count"
        const val LOCAL_SUBSCRIBERS = "localsubscribers"
        const val COUNTRIES = "country_count"
        const val REGIONS = "region_count"
        const val CITIES = "city_count"
        const val MOBILE_DEVICES = "mobile_devices"
        const val ANDROID = "android"
        const val BLACKBERRY = "blackberry"
        const val I_PHONE = "iphone"
        const val I_PAD = "ipad"
        const val OTHER = "others"
        const val TABLET_DEVICES = "tablet_devices"
        const val OPERATING_SYSTEM = "operating_system"
        const val MAC = "mac os x"
        const val WINDOWS = "windows"
        const val LINUX = "linux"
        const val EMAIL_CLIENT = "email_client"
        const val APPLE_MAIL = "apple mail"
        const val LOTUS_NOTES = "lotus notes"
        const val OUTLOOK = "outlook"
        const val THUNDERBIRD = "thunderbird"
        const val BROWSER = "brower_type"
        const val CHROME = "chrome"
        const val FIREFOX = "firefox"
        const val IE = "internet explorer"
        const val OPERA = "opera"
        const val SAFARI = "safari"
    }

    /**
     * The generic callback is cast to FetchMailingListDetailCallback before any parsing, so any
     * other callback type throws ClassCastException; inside apply, onMailingListDetailFetched
     * resolves to that callback.
     */
    override fun parseSuccess() {

        (callback as MailingListDataContract.FetchMailingListDetailCallback).apply {

            // Malformed text makes the JSONObject constructor throw. Inside with, unqualified
            // getJSONObject and optJSONObject calls read from this root object.
            with(JSONObject(responseString)) {

                /* Mailing list detail parsing start */
                val mailingList = getJSONObject(CONTACT_DETAILS).getString(MAILING_LIST_NAME)
                /* Mailing list detail parsing end */


                /* Overview parsing start */
                val listStats = getJSONObject(CONTACT_STATS)
                // getInt throws when a key is absent or its value cannot be read as an int, so all
                // five counts must be present. The first three are reused in the MailingList built
                // at the end.
                val activeCount = listStats.getInt(SUBSCRIBER_COUNT)
                val unSubscriberCount = listStats.getInt(UN_SUBSCRIBER_COUNT)
                val bounceCount = listStats.getInt(BOUNCE_COUNT)
                val sentCount = listStats.getInt(SENT_CAMPAIGN_COUNT)
                val scheduledCount = listStats.getInt(SCHEDULED_CAMPAIGN_COUNT)
                val listOverview = ListOverview(activeCount, unSubscriberCount, bounceCount, sentCount, scheduledCount)
                /* Overview parsing end */


                /* Local subscribers parsing start */
                val localSubscribersStats = optJSONObject(LOCAL_SUBSCRIBERS)
                // Stays null when the block is missing, empty or has none of the three location
                // keys, so callers must handle a null LocalSubscribers.
                var localSubscribers: LocalSubscribers? = null

                // For example, {"localsubscribers":{"other":1}} has a key but no country, region
                // or city, so no LocalSubscribers is created.
                if (localSubscribersStats != null && localSubscribersStats.length() > 0 && (localSubscribersStats.has(COUNTRIES) || localSubscribersStats.has(REGIONS) || localSubscribersStats.has(CITIES))) {
                    localSubscribers = LocalSubscribers()

                    // Falls back to an empty object when the key is absent or not an object, so
                    // hasNext is false and the country fields keep their defaults. Only the first
                    // key the iterator yields is used: for {"India":40,"Japan":12} iterated in
                    // that order, countryName is India and countryCount is 40.
                    var countryStatsObject = localSubscribersStats.optJSONObject(COUNTRIES) ?: JSONObject()
                    var allCountries = countryStatsObject.keys()
                    if (allCountries.hasNext()) {
                        val countryName = allCountries.next()
                        localSubscribers.countryName = countryName
                        localSubscribers.countryCount = countryStatsObject.getInt(countryName)
                    }

                    // The same variables are reused for regions, and regions are read the same
                    // way: only the first region key and its count are kept.
                    countryStatsObject = localSubscribersStats.optJSONObject(REGIONS) ?: JSONObject()
                    allCountries = countryStatsObject.keys()
                    if (allCountries.hasNext()) {
                        val regionName = allCountries.next()
                        localSubscribers.regionName = regionName
                        localSubscribers.regionCount = countryStatsObject.getInt(regionName)
                    }

                    // Cities follow the same first-key rule, and getInt throws if that city's
                    // value is not numeric.
                    countryStatsObject = localSubscribersStats.optJSONObject(CITIES) ?: JSONObject()
                    allCountries = countryStatsObject.keys()
                    if (allCountries.hasNext()) {
                        val cityName = allCountries.next()
                        localSubscribers.cityName = cityName
                        localSubscribers.cityCount = countryStatsObject.getInt(cityName)
                    }
                }
                /* Local subscribers parsing end */


                /* User agent statistics parsing start */
                val mobileDevicesStats = optJSONObject(MOBILE_DEVICES)
                val tabletDevicesStats = optJSONObject(TABLET_DEVICES)
                // optJSONObject returns null for an absent key or a non-object value, and the let
                // blocks below skip null groups.
                val emailClientStats = optJSONObject(EMAIL_CLIENT)
                val operatingSystemStats = optJSONObject(OPERATING_SYSTEM)
                val browserStats = optJSONObject(BROWSER)

                // Read user agent statistics counts
                val userAgentStatistics = UserAgentStatistics()
                // A missing key inside a group reads as 0 through optInt, and a missing group
                // leaves its fields as UserAgentStatistics initialised them. Unlike
                // localSubscribers, userAgentStatistics is always passed on non-null.
                mobileDevicesStats?.let {
                    userAgentStatistics.blackberryMobileCount = it.optInt(BLACKBERRY)
                    userAgentStatistics.androidMobileCount = it.optInt(ANDROID)
                    userAgentStatistics.iPhoneMobileCount = it.optInt(I_PHONE)
                    userAgentStatistics.otherMobileCount = it.optInt(OTHER)
                }

                // Tablets read I_PAD where mobiles read I_PHONE. The other three keys are shared
                // with the mobile group.
                tabletDevicesStats?.let {
                    userAgentStatistics.blackberryTabletCount = it.optInt(BLACKBERRY)
                    userAgentStatistics.androidTabletCount = it.optInt(ANDROID)
                    userAgentStatistics.iPadTabletCount = it.optInt(I_PAD)
                    userAgentStatistics.otherTabletCount = it.optInt(OTHER)
                }

                emailClientStats?.let {
                    userAgentStatistics.appleMailClientCount = it.optInt(APPLE_MAIL)
                    userAgentStatistics.outlookClientCount = it.optInt(OUTLOOK)
                    userAgentStatistics.lotusNotesClientCount = it.optInt(LOTUS_NOTES)
                    userAgentStatistics.thunderbirdClientCount = it.optInt(THUNDERBIRD)
                    userAgentStatistics.otherClientCount = it.optInt(OTHER)
                }

                operatingSystemStats?.let {
                    userAgentStatistics.macOsCount = it.optInt(MAC)
                    userAgentStatistics.windowsOsCount = it.optInt(WINDOWS)
                    userAgentStatistics.linuxOsCount = it.optInt(LINUX)
                    userAgentStatistics.otherOsCount = it.optInt(OTHER)
                }

                browserStats?.let {
                    userAgentStatistics.chromeBrowserCount = it.optInt(CHROME)
                    userAgentStatistics.explorerBrowserCount = it.optInt(IE)
                    userAgentStatistics.firefoxBrowserCount = it.optInt(FIREFOX)
                    userAgentStatistics.operaBrowserCount = it.optInt(OPERA)
                    userAgentStatistics.safariBrowserCount = it.optInt(SAFARI)
                    userAgentStatistics.otherBrowserCount = it.optInt(OTHER)
                }
                /* User agent statistics parsing end */


                onMailingListDetailFetched(MailingListDetail(MailingList(mailingListKey, mailingList, activeCount, unSubscriberCount, bounceCount, null)), listOverview, localSubscribers, userAgentStatistics, From.NETWORK)
            }
        }
    }
}
