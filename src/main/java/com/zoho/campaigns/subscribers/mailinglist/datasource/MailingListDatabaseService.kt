/*
 * Caches mailing-list data in local tables through AppDatabaseService, addressed by content URIs,
 * and reads it back for the mailing-list screens. Each reader queries by list key, builds a domain
 * model from the cursor and passes it to a callback, or calls onDataNotAvailable with
 * NO_LOCAL_DATA when the cursor is null or empty. The writers turn models into ContentValues.
 * Segments live in their own table, linked by "listkey": every list write also writes that list's
 * segments, and every list read queries them again with getSegments. init must run before any
 * other method, because the single shared appDatabaseService is lateinit.
 */
package com.zoho.campaigns.subscribers.mailinglist.datasource

import android.content.ContentValues

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.LocalSubscriberEntry
import com.zoho.campaigns.data.local.MailingListEntry
import com.zoho.campaigns.data.local.MailingListOverviewEntry
import com.zoho.campaigns.data.local.SegmentListEntry
import com.zoho.campaigns.data.local.UserAgentStatisticsEntry
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.getStringOrNull
import com.zoho.campaigns.ktextensions.isNotEmpty
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.ListOverview
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.LocalSubscribers
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.MailingListDetail
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.Segment
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.UserAgentStatistics
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList

/**
 * A Kotlin object, so there is a single instance, and the database service it holds is shared by
 * every caller in the process.
 */
object MailingListDatabaseService : MailingListDatabaseContract {

    /**
     * Set only by init; any query or insert before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appDatabaseService: AppDatabaseService

    /**
     * Reads every cached list in one fixed order and passes isLoadMoreAvailable through unchanged.
     * For names "beta", "3D" and "Alpha", the sort keys are "beta", "~3D" and "Alpha". Compared
     * case-insensitively, and with '~' sorting after the letters, the result is Alpha, beta, 3D.
     */
    override fun getMailingLists( sort: String,isLoadMoreAvailable: Boolean, getMailingListsCallback: MailingListDataContract.GetMailingListsCallback) {
        // Names starting with a letter come first, case-insensitive; all others are sorted after them
        appDatabaseService.query(MailingListEntry.CONTENT_URI, null, null, null,
            """
            CASE WHEN SUBSTR(${MailingListEntry.COLUMN_MAILING_LIST_NAME} , 1, 1)
            COLLATE NOCASE BETWEEN 'a' AND 'z'
            THEN ${MailingListEntry.COLUMN_MAILING_LIST_NAME} ELSE '~' || ${MailingListEntry.COLUMN_MAILING_LIST_NAME}
            END COLLATE NOCASE
        """.trimIndent()).use {
            // A null cursor, or one that isNotEmpty rejects, goes to the else branch, so the
            // callback receives exactly one of the two calls.
            if (it?.isNotEmpty() == true) {
                val mailingListList = arrayListOf<MailingList>()
                // A freshly queried cursor sits before its first row, so moveToNext visits each
                // row once, starting at the first.
                while (it.moveToNext()) {
                    // The key is read once and used twice: for the model and for the segment
                    // lookup.
                    val listKey = it.getString(MailingListEntry.COLUMN_MAILING_LIST_KEY)
                    // getSegments runs a separate query for each row, so loading N lists makes N +
                    // 1 queries. Each segment cursor is closed by its own use block before the
                    // next row is read.
                    val mailingList = MailingList(
                        listKey,
                        it.getString(MailingListEntry.COLUMN_MAILING_LIST_NAME),
                        it.getInt(it.getColumnIndex(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT)),
                        it.getInt(it.getColumnIndex(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT)),
                        it.getInt(it.getColumnIndex(MailingListEntry.COLUMN_BOUNCE_COUNT)),
                        getSegments(listKey)
                    )
                    mailingListList.add(mailingList)
                }
                // Tags the result as coming from the local cache, so the receiver can tell it
                // apart from other sources.
                getMailingListsCallback.onMailingListsLoaded(mailingListList,isLoadMoreAvailable , From.DATABASE)
            } else {
                getMailingListsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    /**
     * Writes the segments for each list immediately, inside the loop, and only then writes the
     * list rows in one batch. The optional delete touches only the mailing-list table, so segment
     * rows are never removed here.
     */
    override fun insertMailingLists(mailingLists: List<MailingList>, shouldDeleteBeforeInsert: Boolean) {
        val contentValuesList = arrayListOf<ContentValues>()
        mailingLists.forEach { mailingList ->
            val cv = ContentValues().apply {
                put(MailingListEntry.COLUMN_MAILING_LIST_KEY, mailingList.key)
                put(MailingListEntry.COLUMN_MAILING_LIST_NAME, mailingList.name)
                put(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT, mailingList.subscriberCount)
                put(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT, mailingList.unSubscriberCount)
                put(MailingListEntry.COLUMN_BOUNCE_COUNT, mailingList.bouncedCount)
            }
            insertSegments(mailingList.key, mailingList.segmentList)
            contentValuesList.add(cv)
        }

        // With an empty input list, nothing is inserted and nothing is deleted, even when
        // shouldDeleteBeforeInsert is true, so the existing cache stays as it was.
        if (contentValuesList.size > 0) {
            val cvArray = contentValuesList.toTypedArray()
            if (shouldDeleteBeforeInsert) {
                // Rows whose key starts with "new_" are kept
                appDatabaseService.deleteAndBulkInsert(MailingListEntry.CONTENT_URI, cvArray , "${MailingListEntry.COLUMN_MAILING_LIST_KEY} NOT LIKE ?" , arrayOf("new_%"))
            } else {
                // An append-only path, also used by insertMailingListDetail to store one list
                // without clearing the others.
                appDatabaseService.bulkInsert(MailingListEntry.CONTENT_URI, cvArray)
            }
        }
    }

    /**
     * Only the first row matching the key is used. Unlike getMailingLists, the source tag comes
     * from the caller's from argument and is passed on as given.
     */
    override fun getMailingListDetail(mailingListKey: String, mailingListDetailCallback: MailingListDataContract.GetMailingListDetailCallback , from: From) {

        appDatabaseService.query(MailingListEntry.CONTENT_URI, null,
            "${MailingListEntry.COLUMN_MAILING_LIST_KEY} = ?",
            arrayOf(mailingListKey),
            null).use {

            if (it?.isNotEmpty() == true) {

                // Required before any getter call, because the cursor starts before its first row.
                it.moveToFirst()

                val mailingList = MailingList(
                    it.getString(MailingListEntry.COLUMN_MAILING_LIST_KEY),
                    it.getString(MailingListEntry.COLUMN_MAILING_LIST_NAME),
                    it.getInt(it.getColumnIndex(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT)),
                    it.getInt(it.getColumnIndex(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT)),
                    it.getInt(it.getColumnIndex(MailingListEntry.COLUMN_BOUNCE_COUNT)),
                    getSegments(mailingListKey)
                )
                // The detail model wraps only the list row and its segments; the overview,
                // location and statistics tables are read by their own methods.
                mailingListDetailCallback.onMailingListDetailLoaded(MailingListDetail(mailingList), from)

            } else {
                mailingListDetailCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }

        }

    }

    /**
     * Stores one list's full detail as one list row plus one row in each of the overview,
     * local-subscriber and user-agent tables, all keyed by mailingListKey. Each write is a
     * separate call, and nothing here wraps them together.
     */
    override fun insertMailingListDetail(
        mailingListKey: String,
        mailingListDetail: MailingListDetail,
        listOverview: ListOverview ,
        localSubscribers: LocalSubscribers? ,
        userAgentStatistics: UserAgentStatistics
    ) {
        // Passes false, so the other cached lists are not deleted when this one is stored.
        insertMailingLists(listOf(mailingListDetail.mailingList), false)

        val listOverviewCV = ContentValues().apply {
            put(MailingListOverviewEntry.COLUMN_MAILING_LIST_KEY, mailingListKey)
            put(MailingListOverviewEntry.COLUMN_ACTIVE_CONTACTS, listOverview.subscriberCount)
            put(MailingListOverviewEntry.COLUMN_UN_SUBSCRIBED_CONTACTS, listOverview.unSubscriberCount)
            put(MailingListOverviewEntry.COLUMN_BOUNCED_CONTACTS, listOverview.bouncedSubscriberCount)
            put(MailingListOverviewEntry.COLUMN_CAMPAIGNS_SENT, listOverview.sentCampaignCount)
            put(MailingListOverviewEntry.COLUMN_CAMPAIGNS_SCHEDULED, listOverview.scheduledCampaignCount)
        }
        appDatabaseService.insert(MailingListOverviewEntry.CONTENT_URI , listOverviewCV)

        // When localSubscribers is null, no location row is written for this key.
        // getLocalSubscribers then reports NO_LOCAL_DATA unless a row from an earlier write is
        // still present.
        localSubscribers?.let {
            val localSubscribersCV = ContentValues().apply {
                put(LocalSubscriberEntry.COLUMN_MAILING_LIST_KEY, mailingListKey)
                put(LocalSubscriberEntry.COLUMN_COUNTRY_NAME, it.countryName)
                put(LocalSubscriberEntry.COLUMN_COUNTRY_COUNT, it.countryCount)
                put(LocalSubscriberEntry.COLUMN_STATE_NAME, it.regionName)
                put(LocalSubscriberEntry.COLUMN_STATE_COUNT, it.regionCount)
                put(LocalSubscriberEntry.COLUMN_CITY_NAME, it.cityName)
                put(LocalSubscriberEntry.COLUMN_CITY_COUNT, it.cityCount)
            }
            appDatabaseService.insert(LocalSubscriberEntry.CONTENT_URI , localSubscribersCV)
        }

        // Each field maps to the column of the same category; for example, iPadTabletCount goes
        // into COLUMN_TABLET_IPHONE. getUserAgentStatistics must read the same columns back in the
        // order the UserAgentStatistics constructor expects.
        val userAgentStatisticsCV = ContentValues().apply {
            put(UserAgentStatisticsEntry.COLUMN_MAILING_LIST_KEY, mailingListKey)
            put(UserAgentStatisticsEntry.COLUMN_MOBILE_BLACKBERRY, userAgentStatistics.blackberryMobileCount)
            put(UserAgentStatisticsEntry.COLUMN_MOBILE_ANDROID, userAgentStatistics.androidMobileCount)
            put(UserAgentStatisticsEntry.COLUMN_MOBILE_IPHONE, userAgentStatistics.iPhoneMobileCount)
            put(UserAgentStatisticsEntry.COLUMN_MOBILE_OTHERS, userAgentStatistics.otherMobileCount)
            put(UserAgentStatisticsEntry.COLUMN_TABLET_BLACKBERRY, userAgentStatistics.blackberryTabletCount)
            put(UserAgentStatisticsEntry.COLUMN_TABLET_ANDROID, userAgentStatistics.androidTabletCount)
            put(UserAgentStatisticsEntry.COLUMN_TABLET_IPHONE, userAgentStatistics.iPadTabletCount)
            put(UserAgentStatisticsEntry.COLUMN_TABLET_OTHERS, userAgentStatistics.otherTabletCount)
            put(UserAgentStatisticsEntry.COLUMN_CLIENT_APPLE_MAIL, userAgentStatistics.appleMailClientCount)
            put(UserAgentStatisticsEntry.COLUMN_CLIENT_LOTUS_NOTES, userAgentStatistics.lotusNotesClientCount)
            put(UserAgentStatisticsEntry.COLUMN_CLIENT_THUNDERBIRD, userAgentStatistics.thunderbirdClientCount)
            put(UserAgentStatisticsEntry.COLUMN_CLIENT_OUTLOOK, userAgentStatistics.outlookClientCount)
            put(UserAgentStatisticsEntry.COLUMN_CLIENT_OTHERS, userAgentStatistics.otherClientCount)
            put(UserAgentStatisticsEntry.COLUMN_OS_MAC, userAgentStatistics.macOsCount)
            put(UserAgentStatisticsEntry.COLUMN_OS_WINDOWS, userAgentStatistics.windowsOsCount)
            put(UserAgentStatisticsEntry.COLUMN_OS_LINUX, userAgentStatistics.linuxOsCount)
            put(UserAgentStatisticsEntry.COLUMN_OS_OTHERS, userAgentStatistics.otherOsCount)
            put(UserAgentStatisticsEntry.COLUMN_WEB_CHROME, userAgentStatistics.chromeBrowserCount)
            put(UserAgentStatisticsEntry.COLUMN_WEB_FIREFOX, userAgentStatistics.firefoxBrowserCount)
            put(UserAgentStatisticsEntry.COLUMN_WEB_EXPLORER, userAgentStatistics.explorerBrowserCount)
            put(UserAgentStatisticsEntry.COLUMN_WEB_OPERA, userAgentStatistics.operaBrowserCount)
            put(UserAgentStatisticsEntry.COLUMN_WEB_SAFARI, userAgentStatistics.safariBrowserCount)
            put(UserAgentStatisticsEntry.COLUMN_WEB_OTHERS, userAgentStatistics.otherBrowserCount)
        }
        appDatabaseService.insert(UserAgentStatisticsEntry.CONTENT_URI, userAgentStatisticsCV)

    }

    /**
     * Removes only the row in the mailing-list table. Segment, overview, location and statistics
     * rows for this key are not touched here.
     */
    override fun deleteMailingList(mailingListKey: String) {
        appDatabaseService.delete(MailingListEntry.CONTENT_URI ,
            "${MailingListEntry.COLUMN_MAILING_LIST_KEY} = ?" ,
            arrayOf(mailingListKey))
    }

    /**
     * Passes no selection and no "new_" exclusion, unlike the filtered delete in
     * insertMailingLists.
     */
    override fun deleteMailingLists() {
        appDatabaseService.delete(MailingListEntry.CONTENT_URI)
    }

    /**
     * Returns null rather than an empty list when a list has no cached segments, so callers see
     * null for "none stored". The column names are string literals that must match the ones
     * written by insertSegments.
     */
    private fun getSegments(mailingListKey: String): List<Segment>? {

        appDatabaseService.query(SegmentListEntry.CONTENT_URI,
            null,
            "listkey = ?",
            arrayOf(mailingListKey),
            null).use {
            // Returning from inside use still closes the cursor, because use closes it in a
            // finally block.
            if (it?.isNotEmpty() == true) {
                val segmentList = mutableListOf<Segment>()
                while (it.moveToNext()) {
                    segmentList.add(
                        Segment(
                            it.getString("segmentscvid"),
                            it.getString("segmentname"),
                            it.getString("owner")
                        )
                    )
                }
                return segmentList
            }
        }

        return null
    }

    /**
     * A null segment list writes nothing, and an empty list skips the bulk insert. Each row stores
     * the owning list's key in "listkey", which getSegments filters on.
     */
    private fun insertSegments(mailingListKey: String, segmentList: List<Segment>?) {

        segmentList?.let { listOfSegments ->
            val segmentsValueList = arrayListOf<ContentValues>()
            listOfSegments.forEach {
                val cv = ContentValues().apply {
                    put("segmentscvid", it.id)
                    put("segmentname", it.name)
                    put("owner", it.owner)
                    put("listkey", mailingListKey)
                }

                segmentsValueList.add(cv)
            }
            if (segmentsValueList.size > 0) {
                val cvArray = segmentsValueList.toTypedArray()
                appDatabaseService.bulkInsert(SegmentListEntry.CONTENT_URI, cvArray)
            }
        }
    }

    /**
     * Reads the single overview row for the key; if several rows match, only the first is used.
     */
    override fun getListOverview(mailingLisKey: String, listOverviewCallback: MailingListDataContract.GetListOverviewCallback) {
        appDatabaseService.query(MailingListOverviewEntry.CONTENT_URI ,
                null ,
                "${MailingListOverviewEntry.COLUMN_MAILING_LIST_KEY} = ?" ,
                arrayOf(mailingLisKey) ,
                null).use {
            // A missing overview row is reported as NO_LOCAL_DATA, even when the list row itself
            // exists.
            if (it?.isNotEmpty() == true){
                it.moveToFirst()
                listOverviewCallback.onListOverviewLoaded(
                    ListOverview(
                        it.getInt(it.getColumnIndex(MailingListOverviewEntry.COLUMN_ACTIVE_CONTACTS)) ,
                        it.getInt(it.getColumnIndex(MailingListOverviewEntry.COLUMN_UN_SUBSCRIBED_CONTACTS)) ,
                        it.getInt(it.getColumnIndex(MailingListOverviewEntry.COLUMN_BOUNCED_CONTACTS)) ,
                        it.getInt(it.getColumnIndex(MailingListOverviewEntry.COLUMN_CAMPAIGNS_SENT)) ,
                        it.getInt(it.getColumnIndex(MailingListOverviewEntry.COLUMN_CAMPAIGNS_SCHEDULED))
                    )
                )

            } else {
                listOverviewCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    /**
     * The place names are read with getStringOrNull because insertMailingListDetail may have
     * stored null names. The counts are read as plain ints.
     */
    override fun getLocalSubscribers(mailingLisKey: String , localSubscribersCallback: MailingListDataContract.GetLocalSubscribersCallback) {
        appDatabaseService.query(LocalSubscriberEntry.CONTENT_URI ,
                null ,
                "${LocalSubscriberEntry.COLUMN_MAILING_LIST_KEY} = ?" ,
                arrayOf(mailingLisKey) ,
                null).use {

            if (it?.isNotEmpty() == true){
                it.moveToFirst()
                localSubscribersCallback.onLocalSubscribersLoaded(
                    LocalSubscribers(
                        it.getStringOrNull(LocalSubscriberEntry.COLUMN_COUNTRY_NAME) ,
                        it.getInt(it.getColumnIndex(LocalSubscriberEntry.COLUMN_COUNTRY_COUNT)) ,
                        it.getStringOrNull(LocalSubscriberEntry.COLUMN_STATE_NAME) ,
                        it.getInt(it.getColumnIndex(LocalSubscriberEntry.COLUMN_STATE_COUNT)) ,
                        it.getStringOrNull(LocalSubscriberEntry.COLUMN_CITY_NAME) ,
                        it.getInt(it.getColumnIndex(LocalSubscriberEntry.COLUMN_CITY_COUNT))
                    )
                )
            } else {
                localSubscribersCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }

        }

    }

    /**
     * ListOverview and this constructor take positional arguments. For example, if the
     * UserAgentStatistics parameter order changes, the counts are silently assigned to the wrong
     * fields with no compile error, because every argument is an Int.
     */
    override fun getUserAgentStatistics(mailingLisKey: String, userAgentStatisticsCallback: MailingListDataContract.GetUserAgentStatisticsCallback) {
        appDatabaseService.query(UserAgentStatisticsEntry.CONTENT_URI ,
                null ,
                "${UserAgentStatisticsEntry.COLUMN_MAILING_LIST_KEY} = ?" ,
                arrayOf(mailingLisKey) ,
                null).use {
            if (it?.isNotEmpty() == true){
                it.moveToFirst()
                // Within each group, the argument order here differs from the write order: Outlook
                // comes before Apple Mail, and Safari before Opera. Only the constructor's
                // parameter order decides which value lands in which field.
                userAgentStatisticsCallback.onUserAgentStatisticsLoaded(
                    UserAgentStatistics(
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_MOBILE_BLACKBERRY)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_MOBILE_ANDROID)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_MOBILE_IPHONE)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_MOBILE_OTHERS)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_TABLET_BLACKBERRY)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_TABLET_ANDROID)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_TABLET_IPHONE)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_TABLET_OTHERS)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_OS_MAC)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_OS_WINDOWS)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_OS_LINUX)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_OS_OTHERS)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_CLIENT_OUTLOOK)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_CLIENT_LOTUS_NOTES)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_CLIENT_THUNDERBIRD)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_CLIENT_APPLE_MAIL)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_CLIENT_OTHERS)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_WEB_CHROME)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_WEB_FIREFOX)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_WEB_EXPLORER)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_WEB_SAFARI)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_WEB_OPERA)) ,
                        it.getInt(it.getColumnIndex(UserAgentStatisticsEntry.COLUMN_WEB_OTHERS))
                    )
                )
            } else {
                userAgentStatisticsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    /**
     * Returns the object itself so it can be set up and used in one expression. Calling init again
     * replaces the service for every caller, because the object is shared.
     */
    fun init(appDatabaseService: AppDatabaseService): MailingListDatabaseService {
        this.appDatabaseService = appDatabaseService
        return this
    }

}
