/*
 * Caches mailing lists and their detail data (segments, user-agent counts, open-by-location counts
 * and per-list statistics) in a local store reached through AppDatabaseService, and rebuilds
 * domain models from it for callbacks. The singleton keeps three lateinit collaborators, so init
 * must run before any other call or the first property access throws
 * UninitializedPropertyAccessException. Each read queries one or more tables by key, walks the
 * cursor into model objects, and reports either a loaded result or an AppError through the
 * callback it was given. insertMailingListDetail spreads one MailingListDetail over five tables,
 * and getMailingListDetail joins those same tables back together by list key. Deleting lists by a
 * key set also lowers the list count held by the cache data source.
 */
package com.zoho.campaigns.datasource.mailinglist

import android.content.ContentValues

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.MailingListDetailEntry
import com.zoho.campaigns.data.local.MailingListEntry
import com.zoho.campaigns.data.local.OpensByLocationEntry
import com.zoho.campaigns.data.local.SegmentListEntry
import com.zoho.campaigns.data.local.UserAgentStatsEntry
import com.zoho.campaigns.datasource.globalsearch.MailingListDBUtil
import com.zoho.campaigns.datasource.role.RoleDataContract
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import com.zoho.campaigns.domain.common.model.UserAgent
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.domain.org.model.Permissions
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.getStringOrNull
import com.zoho.campaigns.ktextensions.isNotEmpty

object MailingListDatabaseService : MailingListDatabaseContract {

    /**
     * Assigned only in init; because this is a process-wide object, a second init call replaces
     * these for every caller.
     */
    private lateinit var appDatabaseService: AppDatabaseService
    private lateinit var mailingListLocalCacheDataSource: MailingListLocalCacheDataSource
    private lateinit var roleDataContract: RoleDataContract

    /**
     * Supplies the stored mailing-list count that deleteMailingLists reads and writes after a
     * keyed delete.
     */
    interface MailingListLocalCacheDataSource {
        fun getCurrentZuId(): String
        fun getMailingListsCount(): Int
        fun setMailingListsCount(mailingListsCount: Int)
    }

    /**
     * Returns the object itself so setup can be chained straight into a contract-typed reference.
     */
    fun init(appDatabaseService: AppDatabaseService, mailingListLocalCacheDataSource: MailingListLocalCacheDataSource,
             roleDataContract: RoleDataContract): MailingListDatabaseService {
        this.appDatabaseService = appDatabaseService
        this.mailingListLocalCacheDataSource = mailingListLocalCacheDataSource
        this.roleDataContract = roleDataContract
        return this
    }

    /**
     * The segment list is null when the cursor is null or has no rows, which turns into a
     * NO_LOCAL_DATA error; otherwise isLoadMoreAvailable and from are passed through unchanged.
     */
    override fun getSegments(mailingListKey: String, isLoadMoreAvailable: Boolean, from: From, getSegmentListCallback: MailingListDataContract.GetSegmentListCallback) {
        val segmentList = getSegments(mailingListKey)
        segmentList?.let { getSegmentListCallback.onGetSegmentListLoaded(it, isLoadMoreAvailable, from) } ?: getSegmentListCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
    }

    override fun getMailingLists(filterOptions: FilterOptions, isLoadMoreAvailable: Boolean, from: From, appCallback: AppDataSource.AppCallback, totalContactsCount: Long, totalDoNotMailContact: Long) {
        // Comparing with false means a null answer from hasPermission still lets the read go
        // ahead; only an explicit false ends it with NO_LOCAL_DATA.
        if (roleDataContract.hasPermission("mailing lists", Permissions.VIEW) == false) {
            appCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            return
        }

        // Selection and its arguments grow from zero, one or two optional filters; with neither
        // filter SELECTION stays null and every list row is returned.
        var SELECTION: String? = null
        var SELECTION_ARGS = arrayOf<String>()

        // Each comma-separated creator id gets its own placeholder and argument. For "11,22,33"
        // keys becomes "?,?,?" and SELECTION_ARGS becomes ["11","22","33"]. The pieces are not
        // trimmed, so "11, 22" binds " 22" with its leading space.
        filterOptions.zuid?.let {
            val list = it.split(",").toList()
            var keys = ""
            list.forEachIndexed { index, s ->
                keys += if (list.lastIndex == index) "?" else "?,"
                SELECTION_ARGS += s
            }
            SELECTION = " ${MailingListEntry.COLUMN_LIST_CREATED_ZUID} IN ($keys) "
        }

        // The folder clause is joined with AND when a creator filter exists; the creator clause
        // ends with a space, so the concatenation stays valid. With zuid "11" and folder "f1" the
        // arguments are ["11","f1"], in the same order as the placeholders.
        filterOptions.folderId?.let {
            if (SELECTION == null) {
                SELECTION = " ${MailingListEntry.COLUMN_LIST_CREATED_FOLDER_ID} = ? "
            } else SELECTION += "AND ${MailingListEntry.COLUMN_LIST_CREATED_FOLDER_ID} = ? "
            SELECTION_ARGS += it
        }

        // Newest lists come first, ordered by the stored millisecond timestamp.
        val sortOrder = MailingListEntry.COLUMN_TIME_IN_MILLIS + " DESC "

        // use closes the cursor after the callbacks below return, and also when an exception
        // escapes, so callbacks must not keep the cursor.
        appDatabaseService.query(MailingListEntry.CONTENT_URI, null, SELECTION,
                SELECTION_ARGS, sortOrder).use { cursor ->

            when {
                // A null cursor and an empty one both fall through to the else branch.
                cursor?.isNotEmpty() == true -> {

                    val mailingLists = ArrayList<MailingList>()

                    // The cursor starts before the first row, so moveToNext visits every row
                    // exactly once.
                    while (cursor.moveToNext()) {
                        val mailingListKey = cursor.getString(MailingListEntry.COLUMN_MAILING_LIST_KEY)
                        val mailingListName = cursor.getString(MailingListEntry.COLUMN_MAILING_LIST_NAME)
                        // The growth value may be null; MailingListDBUtil.getListGrowthPairList
                        // turns the stored string into the list's growth pairs.
                        val growthPair = cursor.getStringOrNull(MailingListEntry.COLUMN_SUBSCRIBERS_LIST_GROWTH)
                        val subscriberCount = cursor.getInt(cursor.getColumnIndex(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT))
                        val unSubscriberCount = cursor.getInt(cursor.getColumnIndex(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT))
                        val bouncedCount = cursor.getInt(cursor.getColumnIndex(MailingListEntry.COLUMN_BOUNCE_COUNT))
                        val createdTime = cursor.getLong(6)
                        // The creator id is read back as an Int, while the filter above binds ids
                        // as strings.
                        val createdZuid = cursor.getInt(cursor.getColumnIndex(MailingListEntry.COLUMN_LIST_CREATED_ZUID))
                        val createdFolderId = cursor.getStringOrNull(MailingListEntry.COLUMN_LIST_CREATED_FOLDER_ID)
                        mailingLists.add(MailingList(mailingListKey, mailingListName, subscriberCount,
                                unSubscriberCount, bouncedCount, createdTime, MailingListDBUtil.getListGrowthPairList(growthPair),
                                createdZuid, createdFolderId))
                    }

                    // Only these two callback subtypes receive results; any other AppCallback gets
                    // no call at all when rows were found. The two totals are forwarded only to
                    // the sync callback.
                    when (appCallback) {
                        is MailingListDataContract.GetMailingListsCallback -> {
                            appCallback.onMailingListsLoaded(mailingLists, isLoadMoreAvailable, from)
                        }
                        is MailingListDataContract.SyncMailingListsCallback -> {
                            appCallback.onSyncMailingListsLoaded(mailingLists, from, totalContactsCount, totalDoNotMailContact)
                        }
                    }
                }
                else -> {
                    // The error type follows the caller's source: From.DATABASE gives
                    // NO_LOCAL_DATA, and any other From value gives NO_SERVER_DATA.
                    if (from == From.DATABASE) appCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                    else appCallback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
                }
            }
        }
    }

    /**
     * Bulk writing of list rows is left entirely to MailingListDBUtil, which shares this object's
     * database service.
     */
    override fun insertMailingLists(mailingLists: List<MailingList>) {
        MailingListDBUtil.insertMailingLists(mailingLists, appDatabaseService)
    }

    /**
     * Only the key, name and three counts are written; created time, growth, creator id and folder
     * columns keep their stored values for the row whose key matches.
     */
    override fun updateMailingList(mailingList: MailingList) {
        val contentValues = ContentValues()
        contentValues.put(MailingListEntry.COLUMN_MAILING_LIST_KEY, mailingList.key)
        contentValues.put(MailingListEntry.COLUMN_MAILING_LIST_NAME, mailingList.name)
        contentValues.put(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT, mailingList.subscriberCount)
        contentValues.put(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT, mailingList.unSubscriberCount)
        contentValues.put(MailingListEntry.COLUMN_BOUNCE_COUNT, mailingList.bouncedCount)

        val SELECTION = MailingListEntry.COLUMN_MAILING_LIST_KEY + " = ?"
        val SELECTION_ARGS = arrayOf(mailingList.key)

        appDatabaseService.update(MailingListEntry.CONTENT_URI, contentValues, SELECTION, SELECTION_ARGS)
    }

    override fun insertMailingListDetail(mailingListKey: String, mailingListDetail: MailingListDetail) {
        // Throws NullPointerException when activeSubscriberGrowth is null, and because this runs
        // first, none of the writes below happen in that case.
        val activeSubscriberGrowth = hashMapOf<String, String>(mailingListKey to (mailingListDetail.activeSubscriberGrowth!!))

        // Update Mailing List DB

        updateMailingList(mailingListDetail.mailingList)

        // UserAgentStats DB Insertion

        insertUserAgentStats(mailingListKey, mailingListDetail.userAgentStats)

        // Open By Location Content Provider

        insertOpenByLocations(mailingListDetail.openByLocations, mailingListKey)

        // Segment DB Insertion

        val segments = mailingListDetail.segments
        // Segment rows for this key are written by MailingListDBUtil, the same helper used for
        // list rows.
        MailingListDBUtil.insertSegments(mailingListKey, segments, appDatabaseService)


        // The detail row holds the counts and growth strings for one list, keyed by the detail key
        // column; getMailingListDetail reads it back column by column.
        val contentValues = ContentValues()
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_KEY, mailingListKey)
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_SENT_CAMPAIGN_COUNT, mailingListDetail.sentCampaignCount)
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_SUBSCRIBER_COUNT, mailingListDetail.lastMonthSubscriberCount)
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_UN_SUBSCRIBER_COUNT, mailingListDetail.lastMonthUnSubscriberCount)
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_BOUNCE_COUNT, mailingListDetail.lastMonthBounceCount)
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_SUBSCRIBER_GROWTH, mailingListDetail.subscribersGrowth)
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_UN_SUBSCRIBER_GROWTH, mailingListDetail.unSubscriberGrowth)
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_BOUNCE_GROWTH, mailingListDetail.bounceGrowth)
        // The raw growth string is stored here and parsed into pairs by
        // MailingListDBUtil.getListGrowthPairList when the detail is read.
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_SUBSCRIBER_GROWTH, mailingListDetail.activeSubscriberGrowth)
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_MOST_ENGAGED, mailingListDetail.mostEngaged)
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_PROGRESSING, mailingListDetail.progressing)
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_GETTING_STARTED, mailingListDetail.gettingStarted)
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_SIX_MONTH_OPENED, mailingListDetail.lastSixMonthOpened)
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_SIX_MONTH_CLICKED, mailingListDetail.lastSixMonthClicked)
        contentValues.put(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_SIX_MONTH_FORWARDS, mailingListDetail.lastSixMonthForwards)
        appDatabaseService.insert(MailingListDetailEntry.CONTENT_URI, contentValues)
    }

    /**
     * Only this list's stored location rows are replaced. A null or empty input leaves the old rows
     * as they are.
     */
    private fun insertOpenByLocations(opensByLocations: ArrayList<OpensByLocation>?, mailingListKey: String) {
        if (!opensByLocations.isNullOrEmpty()) {

            // Deletion runs before insertion so rows from an earlier load are not mixed with the
            // new set: three old rows and two new locations leave exactly two rows.
            appDatabaseService.delete(OpensByLocationEntry.CONTENT_URI, "key = ?", arrayOf(mailingListKey))

            val contentValuesList = arrayListOf<ContentValues>()
            opensByLocations.forEach { location ->
                val contentVal = ContentValues()
                // These raw column names must match the ones getOpenByLocations reads, since no
                // entry constants are used on either side.
                contentVal.put("locationname", location.locationName)
                contentVal.put("locationcount", location.locationCount)
                contentVal.put("key", mailingListKey)
                contentValuesList.add(contentVal)
            }

            // All rows go to the provider in one bulkInsert call rather than one insert per
            // location.
            val contentValues = contentValuesList.toTypedArray()
            appDatabaseService.bulkInsert(OpensByLocationEntry.CONTENT_URI, contentValues)
        }
    }

    /**
     * Two cursors are opened: one over the list table and one over the detail table. Only the
     * detail cursor is inside use, so the list cursor is closed by hand after the block. Data is
     * reported present when the detail table has rows for the key.
     */
    override fun getMailingListDetail(mailingListKey: String, mailingListDetailCallback:
    MailingListDataContract.GetMailingListDetailCallback, from: From) {

        val mailingListCursor = appDatabaseService.query(MailingListEntry.CONTENT_URI, null,
                MailingListEntry.COLUMN_MAILING_LIST_KEY + " = ?", arrayOf(mailingListKey), null)

        appDatabaseService.query(MailingListDetailEntry.CONTENT_URI, null,
                MailingListEntry.COLUMN_MAILING_LIST_KEY + " = ?",
                arrayOf(mailingListKey), null).use { cursor ->

            when {
                // Only the detail cursor decides which branch runs; the list cursor is not checked
                // for rows here.
                cursor != null && cursor.isNotEmpty() -> {

                    // Only the first list row matching the key is read into the MailingList.
                    mailingListCursor!!.moveToFirst()

                    val growthPair = mailingListCursor.getStringOrNull(MailingListEntry.COLUMN_SUBSCRIBERS_LIST_GROWTH)
                    val mailingList = MailingList(mailingListCursor.getString(MailingListEntry.COLUMN_MAILING_LIST_KEY),
                            mailingListCursor.getString(MailingListEntry.COLUMN_MAILING_LIST_NAME),
                            mailingListCursor.getInt(mailingListCursor.getColumnIndex(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT)),
                            mailingListCursor.getInt(mailingListCursor.getColumnIndex(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT)),
                            mailingListCursor.getInt(mailingListCursor.getColumnIndex(MailingListEntry.COLUMN_BOUNCE_COUNT)),
                            mailingListCursor.getLong(6),
                            MailingListDBUtil.getListGrowthPairList(growthPair),
                            mailingListCursor.getInt(mailingListCursor.getColumnIndex(MailingListEntry.COLUMN_LIST_CREATED_ZUID)),
                            mailingListCursor.getStringOrNull(MailingListEntry.COLUMN_LIST_CREATED_FOLDER_ID)
                    )

                    // The detail cursor also starts before its first row and must be moved before
                    // any column is read.
                    cursor.moveToFirst()

                    val growth = cursor.getString(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_SUBSCRIBER_GROWTH)
                    // Segments, user-agent stats and location rows each come from a separate query
                    // and may each be null when that table has no rows for the key.
                    val mailingListDetail = MailingListDetail(mailingList, getSegments(mailingListKey),
                            cursor.getInt(cursor.getColumnIndex(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_SENT_CAMPAIGN_COUNT)),
                            getUserAgent(mailingListKey),
                            cursor.getInt(cursor.getColumnIndex(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_SUBSCRIBER_COUNT)),
                            cursor.getInt(cursor.getColumnIndex(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_UN_SUBSCRIBER_COUNT)),
                            cursor.getInt(cursor.getColumnIndex(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_BOUNCE_COUNT)),
                            cursor.getString(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_SUBSCRIBER_GROWTH),
                            cursor.getString(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_UN_SUBSCRIBER_GROWTH),
                            cursor.getString(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_BOUNCE_GROWTH),
                            MailingListDBUtil.getListGrowthPairList(growth),
                            cursor.getInt(cursor.getColumnIndex(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_MOST_ENGAGED)),
                            cursor.getInt(cursor.getColumnIndex(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_PROGRESSING)),
                            cursor.getInt(cursor.getColumnIndex(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_GETTING_STARTED)),
                            cursor.getInt(cursor.getColumnIndex(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_SIX_MONTH_OPENED)),
                            cursor.getInt(cursor.getColumnIndex(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_SIX_MONTH_CLICKED)),
                            cursor.getInt(cursor.getColumnIndex(MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_SIX_MONTH_FORWARDS)),
                            null, getOpenByLocations(mailingListKey))

                    // The callback runs while the detail cursor is still open; use closes it once
                    // the callback returns.
                    mailingListDetailCallback.onMailingListDetailLoaded(mailingListDetail, from)
                }
                else -> {
                    mailingListDetailCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                }
            }
        }
        // Closed outside use because this cursor was opened on its own before the detail query.
        mailingListCursor?.close()
    }

    /**
     * Returns null, not an empty list, when the cursor is null or holds no rows, so callers see
     * null for "no locations".
     */
    private fun getOpenByLocations(mailingListKey: String): ArrayList<OpensByLocation>? {
        val uri = OpensByLocationEntry.CONTENT_URI
        val SELECTION = "key = ?"
        val SELECTION_ARGS = arrayOf(mailingListKey)
        appDatabaseService.query(uri, null, SELECTION, SELECTION_ARGS, null).use {
            when {
                it != null && it.isNotEmpty() -> {
                    val openByLocationList = arrayListOf<OpensByLocation>()
                    while (it.moveToNext()) {
                        openByLocationList.add(OpensByLocation(
                                it.getString("locationname"),
                                it.getInt(it.getColumnIndex("locationcount"))))
                    }
                    return openByLocationList
                }
            }
        }
        return null
    }

    /**
     * Unlike deleteMailingLists, removing a single list leaves the cached list count as it was.
     */
    override fun deleteMailingList(mailingListKey: String) {
        appDatabaseService.delete(MailingListEntry.CONTENT_URI,
                " ${MailingListEntry.COLUMN_MAILING_LIST_KEY} = ?", arrayOf(mailingListKey))
    }

    /**
     * Builds one placeholder per key, so ["a","b","c"] gives "?,?,?" with the keys as arguments in
     * the same order.
     */
    override fun deleteMailingLists(deletedMailingListKeys: ArrayList<String>) {
        var SELECTION_ARGS = arrayOf<String>()
        var condition = ""
        deletedMailingListKeys.forEachIndexed { index, mailingListKey ->
            condition += if (deletedMailingListKeys.lastIndex == index) "?" else "?,"
            SELECTION_ARGS += mailingListKey
        }
        val SELECTION = "${MailingListEntry.COLUMN_MAILING_LIST_KEY} IN ($condition)"
        val count = appDatabaseService.delete(MailingListEntry.CONTENT_URI, SELECTION, SELECTION_ARGS)
        // The cached count drops by the number of rows the provider reports deleted, not by the
        // number of keys given: a cached 10 with 3 rows removed becomes 7. A zero count leaves the
        // cache alone.
        if (count > 0) {
            mailingListLocalCacheDataSource.setMailingListsCount(mailingListLocalCacheDataSource.getMailingListsCount() - count)
        }
    }

    /**
     * Clears every list row; the cached list count is not changed here.
     */
    override fun deleteMailingLists() {
        appDatabaseService.delete(MailingListEntry.CONTENT_URI, null, null)
    }

    /**
     * Segments come back sorted by name in ascending order. The list name is not read from the
     * table: the value passed in is copied into every Segment, and callers in this object pass
     * none, so the default is used.
     */
    private fun getSegments(mailingListKey: String, mailingListName: String = ""): List<Segment>? {
        val uri = SegmentListEntry.CONTENT_URI
        val sortOrder = "segment_name ASC"
        val SELECTION = "related_mailing_list_key = ?"
        val SELECTION_ARGS = arrayOf(mailingListKey)
        appDatabaseService.query(uri, null, SELECTION, SELECTION_ARGS, sortOrder).use {
            when {
                it != null && it.isNotEmpty() -> {
                    val segmentList = ArrayList<Segment>()
                    while (it.moveToNext()) {
                        segmentList.add(Segment(
                                it.getString("segment_id"),
                                it.getString("segment_name"),
                                it.getString("owner"),
                                mailingListName,
                                it.getString("segment_status"),
                                it.getLong(it.getColumnIndex("created_time")),
                                it.getString("segment_criteria")))
                    }
                    return segmentList
                }
            }
        }
        return null
    }

    /**
     * Reads the first matching row and builds five groups in a fixed order: mobile, tablet,
     * operating system, email client and browser. Several keys differ from their column names,
     * such as computer_windows read from os_windows; these pairs must stay in step with
     * insertUserAgentStats.
     */
    private fun getUserAgent(mailingListKey: String): UserAgentStats? {
        val uri = UserAgentStatsEntry.CONTENT_URI
        val SELECTION = "record_key = ?"
        val SELECTION_ARGS = arrayOf(mailingListKey)
        appDatabaseService.query(uri, null, SELECTION, SELECTION_ARGS, null).use {
            when {
                it != null && it.isNotEmpty() -> {
                    it.moveToFirst()
                    val mobileArray = arrayListOf<UserAgent>()
                    mobileArray.add(UserAgent("mobile_blackberry",
                            it.getInt(it.getColumnIndex("mobile_blackberry"))))
                    mobileArray.add(UserAgent("mobile_android",
                            it.getInt(it.getColumnIndex("mobile_android"))))
                    mobileArray.add(UserAgent("mobile_i_os",
                            it.getInt(it.getColumnIndex("mobile_ios"))))
                    mobileArray.add(UserAgent("mobile_others",
                            it.getInt(it.getColumnIndex("mobile_others"))))


                    val tabletArray = arrayListOf<UserAgent>()
                    tabletArray.add(UserAgent("tablet_blackberry",
                            it.getInt(it.getColumnIndex("tablet_blackberry"))))
                    tabletArray.add(UserAgent("tablet_android",
                            it.getInt(it.getColumnIndex("tablet_android"))))
                    tabletArray.add(UserAgent("tablet_i_os",
                            it.getInt(it.getColumnIndex("tablet_ios"))))
                    tabletArray.add(UserAgent("tablet_others",
                            it.getInt(it.getColumnIndex("tablet_others"))))

                    val operatingSystemArray = arrayListOf<UserAgent>()
                    operatingSystemArray.add(UserAgent("computer_apple",
                            it.getInt(it.getColumnIndex("os_apple"))))
                    operatingSystemArray.add(UserAgent("computer_windows",
                            it.getInt(it.getColumnIndex("os_windows"))))
                    operatingSystemArray.add(UserAgent("computer_linux",
                            it.getInt(it.getColumnIndex("os_linux"))))
                    operatingSystemArray.add(UserAgent("computer_others",
                            it.getInt(it.getColumnIndex("os_others"))))


                    val emailClientArray = arrayListOf<UserAgent>()
                    emailClientArray.add(UserAgent("email_clients_apple_mail",
                            it.getInt(it.getColumnIndex("email_client_apple_mail"))))
                    emailClientArray.add(UserAgent("email_clients_thunderbird",
                            it.getInt(it.getColumnIndex("email_client_thunderbird"))))
                    emailClientArray.add(UserAgent("email_clients_outlook",
                            it.getInt(it.getColumnIndex("email_client_outlook"))))
                    emailClientArray.add(UserAgent("email_clients_lotus_notes",
                            it.getInt(it.getColumnIndex("email_client_lotus_notes"))))
                    emailClientArray.add(UserAgent("email_clients_others",
                            it.getInt(it.getColumnIndex("email_client_others"))))

                    val browserArray = arrayListOf<UserAgent>()
                    browserArray.add(UserAgent("browser_safari",
                            it.getInt(it.getColumnIndex("browser_safari"))))
                    browserArray.add(UserAgent("browser_chrome",
                            it.getInt(it.getColumnIndex("browser_chrome"))))
                    browserArray.add(UserAgent("browser_firefox",
                            it.getInt(it.getColumnIndex("browser_firefox"))))
                    browserArray.add(UserAgent("browser_opera",
                            it.getInt(it.getColumnIndex("browser_opera"))))
                    browserArray.add(UserAgent("browser_internet_explorer",
                            it.getInt(it.getColumnIndex("browser_internet_explorer"))))
                    browserArray.add(UserAgent("browser_others",
                            it.getInt(it.getColumnIndex("browser_others"))))

                    // The argument order here must match the UserAgentStats constructor, since
                    // every group is a plain list of UserAgent.
                    return UserAgentStats(mobileArray, tabletArray, operatingSystemArray,
                            emailClientArray, browserArray)
                }
            }
        }
        // Reached when the cursor is null or empty, so detail callers get null stats for a list
        // with no stored row.
        return null
    }

    /**
     * Performs the reverse of getUserAgent's mapping, turning each model key into its column name.
     * Null stats skip the insert entirely, and keys not listed in a when block are ignored, so
     * their columns are left out of the row.
     */
    private fun insertUserAgentStats(mailingListKey: String, userAgentStats: UserAgentStats?) {
        if (userAgentStats != null) {
            val contentValues = ContentValues()
            contentValues.put("record_key", mailingListKey)
            // The when blocks map keys regardless of list order, so entries may arrive in any
            // order; a repeated key overwrites the earlier value in ContentValues.
            userAgentStats.mobileUserAgentList.forEach {
                when (it.key) {
                    "mobile_android" -> contentValues.put("mobile_android", it.value)
                    "mobile_i_os" -> contentValues.put("mobile_ios", it.value)
                    "mobile_blackberry" -> contentValues.put("mobile_blackberry", it.value)
                    "mobile_others" -> contentValues.put("mobile_others", it.value)
                }
            }

            userAgentStats.tabletUserAgentList.forEach {
                when (it.key) {
                    "tablet_others" -> contentValues.put("tablet_others", it.value)
                    "tablet_blackberry" -> contentValues.put("tablet_blackberry", it.value)
                    "tablet_i_os" -> contentValues.put("tablet_ios", it.value)
                    "tablet_android" -> contentValues.put("tablet_android", it.value)
                }
            }

            userAgentStats.operatingSystemUserAgentList.forEach {
                when (it.key) {
                    "computer_windows" -> contentValues.put("os_windows", it.value)
                    "computer_apple" -> contentValues.put("os_apple", it.value)
                    "computer_linux" -> contentValues.put("os_linux", it.value)
                    "computer_others" -> contentValues.put("os_others", it.value)
                }
            }

            userAgentStats.emailClientUserAgentList.forEach {
                when (it.key) {
                    "email_clients_apple_mail" -> contentValues.put("email_client_apple_mail", it.value)
                    "email_clients_thunderbird" -> contentValues.put("email_client_thunderbird", it.value)
                    "email_clients_others" -> contentValues.put("email_client_others", it.value)
                    "email_clients_lotus_notes" -> contentValues.put("email_client_lotus_notes", it.value)
                    "email_clients_outlook" -> contentValues.put("email_client_outlook", it.value)
                }
            }

            userAgentStats.browserUserAgentList.forEach {
                when (it.key) {
                    "browser_firefox" -> contentValues.put("browser_firefox", it.value)
                    "browser_opera" -> contentValues.put("browser_opera", it.value)
                    "browser_chrome" -> contentValues.put("browser_chrome", it.value)
                    "browser_others" -> contentValues.put("browser_others", it.value)
                    "browser_safari" -> contentValues.put("browser_safari", it.value)
                    "browser_internet_explorer" -> contentValues.put("browser_internet_explorer", it.value)
                }
            }
            // Exactly one row is inserted per call, keyed by record_key, which is the column
            // getUserAgent filters on.
            appDatabaseService.insert(UserAgentStatsEntry.CONTENT_URI, contentValues)
        }
    }

}
