/*
 * Reads and writes the campaign data kept in the app's local database, reaching every table
 * through the content URIs of AppDatabaseService. List queries build a parameterised selection
 * from FilterOptions, turn each cursor row into a Campaign, attach a quick report from the report
 * table and hand the result to a callback, or report NO_LOCAL_DATA or NO_SERVER_DATA when nothing
 * matches. The detail path joins the list and detail tables, then fills a CampaignDetail from many
 * side tables keyed by campaign key; insertCampaignDetail does the reverse, spreading one
 * CampaignDetail back over those tables with the same column names. A campaign–mailing-list map
 * table ties campaigns to both mailing lists and segments, role permissions gate listing and
 * reports, and the companion object hands out one shared instance.
 */
package com.zoho.campaigns.datasource.campaigns

import android.content.ContentValues
import android.database.Cursor
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.campaign.CampaignActionMapper
import com.zoho.campaigns.campaign.CampaignDBUtil
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.data.local.ABSplitDetailEntry
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.CampaignDetailEntry
import com.zoho.campaigns.data.local.CampaignListEntry
import com.zoho.campaigns.data.local.CampaignMailingListMapEntry
import com.zoho.campaigns.data.local.CampaignReportAndReachEntry
import com.zoho.campaigns.data.local.CouponInfoEntry
import com.zoho.campaigns.data.local.EventbriteInfoEntry
import com.zoho.campaigns.data.local.InnerJoin
import com.zoho.campaigns.data.local.MailingListEntry
import com.zoho.campaigns.data.local.MergeTagEntry
import com.zoho.campaigns.data.local.OpensByLocationEntry
import com.zoho.campaigns.data.local.OpensByTimeEntry
import com.zoho.campaigns.data.local.RSSInfoEntry
import com.zoho.campaigns.data.local.SegmentListEntry
import com.zoho.campaigns.data.local.ShopifyInfoEntry
import com.zoho.campaigns.data.local.UserAgentStatsEntry
import com.zoho.campaigns.data.local.ZohoFormsZohoMeetingSurveyMonkeyInfoEntry
import com.zoho.campaigns.data.local.ZohoSurveyInfoEntry
import com.zoho.campaigns.datasource.globalsearch.MailingListDBUtil
import com.zoho.campaigns.datasource.role.RoleDataContract
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignContentType
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.CampaignInfo
import com.zoho.campaigns.domain.campaign.model.CampaignQuickReport
import com.zoho.campaigns.domain.campaign.model.CampaignReach
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient
import com.zoho.campaigns.domain.campaign.model.CampaignReport
import com.zoho.campaigns.domain.campaign.model.CouponInfo
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.model.MergeTag
import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import com.zoho.campaigns.domain.campaign.model.OpensByTime
import com.zoho.campaigns.domain.campaign.model.ShopifyInfo
import com.zoho.campaigns.domain.campaign.model.ZohoFormZohoMeetingSurveyMonkeyInfo
import com.zoho.campaigns.domain.campaign.model.ZohoSurveyInfo
import com.zoho.campaigns.domain.campaign.model.advancedcampaign.EventbriteInfo
import com.zoho.campaigns.domain.campaign.model.advancedcampaign.RSSInfo
import com.zoho.campaigns.domain.campaign.model.advancedcampaign.SendEmailCriteria
import com.zoho.campaigns.domain.common.model.UserAgent
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.domain.org.model.Permissions
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.applyIfNotEmpty
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.getLong
import com.zoho.campaigns.ktextensions.getLongOrNull
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.getStringOrNull
import com.zoho.campaigns.ktextensions.isNotEmpty
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.util.DebugUtil

/**
 * Local data source for campaigns. appDatabaseService runs every query, insert, update and delete;
 * campaignLocalCacheDataSource only supplies the cached campaign count that deleteCampaigns(keys)
 * lowers; roleDataContract decides whether campaigns and reports may be read. The class keeps no
 * mutable state of its own, so results depend only on table contents and these three
 * collaborators.
 */
class CampaignDatabaseService(private val appDatabaseService: AppDatabaseService,
                              private val campaignLocalCacheDataSource: CampaignLocalCacheDataSource,
                              private val roleDataContract: RoleDataContract) : CampaignDatabaseContract {

    /**
     * Loads campaign list rows matching filterOptions and delivers them through
     * getCampaignsCallBack. Each filter adds a clause to selection and its value or values to
     * selectionArgs in the same order, since placeholders are bound by position. A limit of -1
     * means no limit. from is passed through on success and, on an empty result, chooses between
     * NO_SERVER_DATA for From.NETWORK and NO_LOCAL_DATA for anything else.
     */
    override fun getCampaigns(filterOptions: FilterOptions?, isLoadMoreAvailable: Boolean, from: From, getCampaignsCallBack: CampaignDataContract.GetCampaignsCallBack, limit: Int) {
        // Shadowed as a var because a time-range filter forces it to false, so a date-range query
        // always reports that no further page is available.
        var isLoadMoreAvailable = isLoadMoreAvailable
        // Without VIEW permission on campaigns nothing is queried and the callback gets
        // NO_LOCAL_DATA whatever from is.
        if(!roleDataContract.hasPermission("campaigns", Permissions.VIEW)) {
            // No viewing permissions
            getCampaignsCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            return
        }
        // selection stays null until the first clause is added; each later clause checks it to
        // decide whether to prefix "AND ". Example: status Sent plus type "abtesting" gives
        // "campaign_status = ? AND campaign_type = ? " with arguments [Sent, abtesting].
        var selection: String?
        var selectionArgs = arrayOf<String>()
        // Default order is newest created first. Only SortByType.LAST_MODIFIED changes it, and the
        // limit below is appended to whichever order is chosen.
        var sortOrder = "campaign_created_time desc"
        selection = null

        // With no filterOptions every filter and the sort switch are skipped, so selection stays
        // null and all rows come back newest-created first.
        filterOptions?.let { it ->
            it.status?.let { campaignStatus ->
                selection = "campaign_status = ? "
                // Bound by the enum constant's name, as deleteCampaigns(status) and
                // getRecentSentCampaigns also do, so stored statuses only match when they use
                // those names.
                selectionArgs += campaignStatus.name
            }
            // Only "abtesting" and "rss_campaign" are matched against campaign_type; every other
            // type string is looked up in advanced_campaign_type. A new base type has to be added
            // to this check, or the filter searches the advanced column for it.
            it.campaignType?.let { campaignType ->
                if(it.campaignType == "abtesting"
                        || it.campaignType == "rss_campaign") {
                    selection = (selection?.let { s -> "${s}AND " } ?:
                    "") + "campaign_type = ? "

                    selectionArgs += campaignType
                } else {
                    // Any other type string, for example "Shopify", produces
                    // "advanced_campaign_type = ? " joined to earlier clauses with "AND ".
                    selection = (selection?.let { s -> "${s}AND " } ?:
                    "") + "advanced_campaign_type = ? "

                    selectionArgs += campaignType
                }
            }
            // A present fromTime adds an inclusive range on campaign_created_time. Both bounds are
            // bound as the string forms of fromTime and toTime, so they have to be in the same
            // millisecond units that getCampaignListObject reads from that column.
            it.fromTime?.let { fromTime ->
                fromTime.toLong()

                selection = selection?.let { s ->
                    s + "AND campaign_created_time >= ? AND campaign_created_time <= ? " }
                        ?: "campaign_created_time >= ? AND campaign_created_time <= ? "

                // The range uses >= and <=, so a row created exactly at fromTime or toTime is
                // included.
                selectionArgs += it.fromTime.toString()
                selectionArgs += it.toTime.toString()
                isLoadMoreAvailable = false
            }
            // Folder filter. The value "unfiled" expands to two placeholders, bound to "unfiled"
            // itself and to the extra value appended below, so rows stored with either folder
            // value come back together; any other folder id is an exact match with one
            // placeholder.
            it.folderId?.let {folderId ->
                val folderClause = if(folderId == "unfiled") "(folderid = ? OR folderid = ?) " else "folderid = ? "
                // When this is the first clause the string starts with a space instead of "AND ";
                // the leading space does not change the SQL.
                selection = selection?.let { s -> s + "AND $folderClause" } ?: " $folderClause"
                selectionArgs += folderId
                if(folderId == "unfiled") {
                    selectionArgs += ""
                }
            }
            // zuid is a comma-separated list turned into an IN clause with one placeholder per
            // entry. Example: "101,202" gives "zuid IN (?,?) " with arguments [101, 202]. Entries
            // are not trimmed, so "101, 202" binds " 202" including its space.
            it.zuid?.let { zuid ->
                var questionMarks = ""
                zuid.split(",").also { zuidArray ->
                    zuidArray.forEachIndexed { index, id ->
                        questionMarks += if(zuidArray.lastIndex == index) "?" else "?,"
                        selectionArgs += id
                    }
                    questionMarks = "($questionMarks)"
                }

                // With no earlier clause the IN clause starts with a space; otherwise it is joined
                // with "AND ".
                selection = selection?.let { s -> s + "AND zuid IN $questionMarks " } ?: " zuid IN $questionMarks "
            }

            // Only RECENTLY_CREATED and LAST_MODIFIED are accepted; any other SortByType throws
            // IllegalArgumentException before a query runs, so a new sort type must be handled
            // here.
            when (it.sortByType) {
                SortByType.RECENTLY_CREATED -> {}
                SortByType.LAST_MODIFIED -> sortOrder = "campaign_modified_time desc"
                else -> throw IllegalArgumentException("SortByType ${it.sortByType.name} not supported")
            }
        }

        // The limit rides on the sort-order string passed to query. Example: LAST_MODIFIED with
        // limit 25 gives "campaign_modified_time desc LIMIT 25"; limit -1 leaves the order
        // unchanged and every matching row is returned.
        sortOrder = when (limit) {
            -1 -> sortOrder
            else -> "$sortOrder LIMIT $limit"
        }

        // use closes the cursor when the block ends, also when a callback throws. Rows arrive
        // already sorted and the list keeps that order.
        appDatabaseService.query(CampaignListEntry.CONTENT_URI, null, selection, selectionArgs, sortOrder).use { cursor ->
            if (cursor != null && cursor.isNotEmpty()) {
                val campaigns: MutableList<Campaign> = ArrayList()
                var headerTime: Long?

                while (cursor.moveToNext()) {
                    // Each row becomes a Campaign; the cursor must be on the row before
                    // getCampaignListObject reads it, which moveToNext guarantees.
                    val campaign = getCampaignListObject(cursor)
                    // The quick-report lookup runs per row, so a list issues one extra query for
                    // each Sent, InProgress, Cancelled or Paused campaign.
                    getCampaignQuickReport(campaign)
                    // The section header follows the sort: modified time only for LAST_MODIFIED.
                    // Every other case, including null filterOptions, uses created time.
                    headerTime = if(filterOptions?.sortByType != SortByType.LAST_MODIFIED)
                        campaign.createdTimeInMillis
                    else
                        campaign.modifiedTimeInMillis
                    // The header uses the "MMM yyyy" pattern, an abbreviated month and four-digit
                    // year, so campaigns from the same month share one header string.
                    campaign.sectionHeaderString = DateTimeUtil.getDateUsingMillis(headerTime!!, "MMM yyyy")
                    campaigns.add(campaign)
                }
                getCampaignsCallBack.onCampaignsLoaded(campaigns, isLoadMoreAvailable, from)
            } else {
                // A null cursor lands here too and is reported exactly like an empty table; only
                // from decides which error type is sent.
                if (from != From.NETWORK) {
                    getCampaignsCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                } else {
                    // No data available in DB and network
                    getCampaignsCallBack.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
                }
            }
        }

    }



    /**
     * Clears every campaign list row, including the locally created ones that
     * deleteCampaigns(status) keeps.
     */
    override fun deleteCampaigns() {
        appDatabaseService.delete(CampaignListEntry.CONTENT_URI, null, null)
    }

    /**
     * Removes all merge tags; insertMergeTags otherwise replaces them only when given a non-empty
     * list.
     */
    override fun deleteMergeTags() {
        appDatabaseService.delete(MergeTagEntry.CONTENT_URI, null, null)
    }

    /**
     * Removes every report-and-reach row, so quick reports and detail reports read empty until
     * insertCampaignDetail writes them again.
     */
    override fun deleteCampaignReports() {
        appDatabaseService.delete(CampaignReportAndReachEntry.CONTENT_URI, null, null)
    }

    /**
     * Convert the current cursor row into a campaign.
     *
     * @param campaignCursor Represent campaign cursor.
     */
    private fun getCampaignListObject(campaignCursor: Cursor): Campaign {
        // Key, name, type, status and created time are read with the non-null getters; sent,
        // modified and updated times, zuid, folder and advanced type use the OrNull getters and
        // may be null. The cursor must already be positioned on a row.
        val id: String = campaignCursor.getString("campaign_key")
        val subject = campaignCursor.getString("campaign_name")
        val type = campaignCursor.getString("campaign_type")
        val advancedCampaignType = campaignCursor.getStringOrNull("advanced_campaign_type")
        val status = campaignCursor.getString("campaign_status")
        // getCampaignStatus turns the stored text back into the CampaignStatus that
        // getCampaignQuickReport and setScheduleInfo test against.
        val campaignStatus = CampaignStatus.getCampaignStatus(status)
        val createdTimeInMillis = campaignCursor.getLong("campaign_created_time")
        // The created time is split into separate time and date strings; both are forced non-null
        // when the Campaign is built below.
        val (createdTime, createdDate) = DateTimeUtil.getTimeAndDateFromMillis(createdTimeInMillis)
        val sentTimeInMillis = campaignCursor.getLongOrNull("campaign_sent_time")
        val (sentTime, sentDate) = DateTimeUtil.getTimeAndDateFromMillis(sentTimeInMillis)
        val modifiedTimeInMillis = campaignCursor.getLongOrNull("campaign_modified_time")
        val (modifiedTime, modifiedDate) = DateTimeUtil.getTimeAndDateFromMillis(modifiedTimeInMillis)

        val updatedTimeInMillis = campaignCursor.getLongOrNull("campaign_updated_time")
        val (updatedTime, updatedDate) = DateTimeUtil.getTimeAndDateFromMillis(updatedTimeInMillis)

        // zuid and folderid are kept as the raw column strings, the same columns the getCampaigns
        // filters compare against.
        val zuid = campaignCursor.getStringOrNull("zuid")
        val folderId = campaignCursor.getStringOrNull("folderid")
        val isHybrid = campaignCursor.getBoolean("is_hybrid")

        // The raw millisecond values are kept next to the formatted strings; getCampaigns uses
        // them to pick the section header. The two null arguments leave those Campaign fields
        // unset for list rows.
        val campaign = Campaign(id, subject, type, campaignStatus, createdTime!!, createdDate!!, zuid, folderId, sentDate, sentTime,
                modifiedDate, modifiedTime, updatedDate, updatedTime, createdTimeInMillis, sentTimeInMillis, modifiedTimeInMillis,
                updatedTimeInMillis, advancedCampaignType, null, null, isHybrid)

        return campaign
    }

    /**
     * Attaches a CampaignQuickReport only for Sent, InProgress, Cancelled and Paused campaigns;
     * other statuses skip the query and keep whatever quick report the Campaign was built with.
     */
    private fun getCampaignQuickReport(campaign: Campaign) {
        if (campaign.campaignStatus == CampaignStatus.Sent || campaign.campaignStatus == CampaignStatus.InProgress || campaign.campaignStatus == CampaignStatus.Cancelled
                || campaign.campaignStatus == CampaignStatus.Paused) {
            // One query per campaign key against the report-and-reach table; only the first
            // matching row is read.
            appDatabaseService.query(CampaignReportAndReachEntry.CONTENT_URI, null, "campaign_key = ?", arrayOf(campaign.key), null)?.use { cursor ->
                if (cursor != null && cursor.isNotEmpty()) {
                    cursor.moveToFirst()
                    try {
                        val deliveredPercentage = cursor.getString("delivered_percentage")
                        val uniqueOpenedPercentage = cursor.getString("unique_opened_percentage")
                        val uniqueClickedPercentage = cursor.getString("unique_clicked_percentage")
                        val bouncePercentage = cursor.getString("bounce_percentage")
                        // All four percentages equal to the string "0" means no usable figures, so
                        // the report is set to null. Example: "0","0","0","0" gives null;
                        // "97","0","0","3" gives a report. The test compares exact strings, so
                        // "0.0" counts as a real value.
                        val isValidQuickReport = !(deliveredPercentage == "0" && uniqueOpenedPercentage == "0"
                                && uniqueClickedPercentage == "0" && bouncePercentage == "0")

                        campaign.campaignQuickReport = if (isValidQuickReport)
                            CampaignQuickReport(deliveredPercentage, uniqueOpenedPercentage, uniqueClickedPercentage, bouncePercentage)
                        else
                            null

                    } catch (e: Exception) {
                        // Any exception while reading the four columns leaves the campaign without
                        // a quick report, so one bad row does not abort the whole list load.
                        campaign.campaignQuickReport = null
                    }

                }
            }
        }
    }

    /**
     * Lists campaigns linked to a mailing list through the map table, newest created first. Unlike
     * getCampaigns there is no permission check, no section header and no limit; results are
     * always tagged From.DATABASE, and no match gives NO_LOCAL_DATA.
     */
    override fun getRelatedCampaigns(mailingListKey: String, isLoadMoreAvailable: Boolean, getCampaignsCallBack: CampaignDataContract.GetCampaignsCallBack) {
        val arguments = arrayOf(mailingListKey)
        // The subquery selects campaign keys whose map rows carry the given mailing-list key; the
        // single argument binds to its placeholder.
        val selection: String = """
            campaign_key IN (
            SELECT ${CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY}
            FROM ${CampaignMailingListMapEntry.TABLE_NAME}
            where ${CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY} = ?
            )""".trimIndent()
        appDatabaseService.query(CampaignListEntry.CONTENT_URI, null, selection, arguments, "campaign_created_time DESC").use { cursor ->
            if (cursor != null && cursor.isNotEmpty()) {
                val campaigns: MutableList<Campaign> = ArrayList()

                while (cursor.moveToNext()) {
                    val campaign: Campaign = getCampaignListObject(cursor)
                    getCampaignQuickReport(campaign)
                    campaigns.add(campaign)
                }
                // isLoadMoreAvailable is passed to the callback unchanged.
                getCampaignsCallBack.onCampaignsLoaded(campaigns, isLoadMoreAvailable, From.DATABASE)
            } else {
                getCampaignsCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    /**
     * Writing campaign rows is delegated to CampaignDBUtil together with the optional mailing-list
     * key.
     */
    override fun insertCampaigns(campaigns: List<Campaign>, mailingListKey: String?) {
        CampaignDBUtil.insertCampaigns(campaigns, mailingListKey, appDatabaseService)
    }

    /**
     * Deletes list rows with the given status, bound by enum name, or all rows when status is
     * null, but keeps rows whose key matches 'new_%'. In LIKE the underscore matches any one
     * character, so a key is kept when it starts with "new" followed by at least one more
     * character.
     */
    override fun deleteCampaigns(campaignStatus: CampaignStatus?) {
        if (campaignStatus != null) {
            val name = campaignStatus.name
            appDatabaseService.delete(CampaignListEntry.CONTENT_URI,
                    "campaign_key NOT LIKE 'new_%' AND campaign_status = ?",
                    arrayOf(name))
        } else {
            appDatabaseService.delete(CampaignListEntry.CONTENT_URI,
                    "campaign_key NOT LIKE 'new_%'")
        }
    }

    /**
     * Builds the full CampaignDetail for one key. The join puts list and detail columns on one
     * cursor, so getCampaignListObject and the detail readers share it; related data is then
     * pulled from side tables in a fixed sequence, each helper writing into campaignDetail. A
     * missing list or detail row gives NO_LOCAL_DATA with the key in extraData.
     */
    override fun getCampaignDetail(campaignKey: String, isLastSentCampaign: Boolean, getCampaignDetailCallBack: CampaignDataContract.GetCampaignDetailCallBack) {
        val arguments = arrayOf(campaignKey)
        // Passed as the selection of a query on the InnerJoin URI, with the join and WHERE in one
        // string and the key bound to its only placeholder. Both tables must hold a row for the
        // key or the cursor is empty.
        val query = "campaigns INNER JOIN campaign_detail ON campaigns.campaign_key = campaign_detail.campaign_key" +
                " WHERE campaigns.campaign_key = ?"

        // Uses the four-argument query form; a single-key lookup needs no sort order.
        appDatabaseService.query(InnerJoin.CONTENT_URI, null, query, arguments).use { cursor ->
            if (cursor != null && cursor.isNotEmpty()) {
                // Only the first joined row is read.
                cursor.moveToFirst()
                val aCampaignSubject = cursor.getString("a_campaign_subject")
                val aCampaignPreview = cursor.getString("a_campaign_preview")
                val contentType = cursor.getString("a_content_type")
                // valueOf throws IllegalArgumentException when the stored text is not the name of
                // a CampaignContentType constant; insertCampaignDetail stores contentType.name, so
                // values written there round-trip.
                val aCampaignContentType = CampaignContentType.valueOf(contentType)
                val senderName = cursor.getStringOrNull("a_sender_name")
                val emailFrom = cursor.getStringOrNull("a_email_from")
                val replyTo = cursor.getStringOrNull("a_reply_to")
                val aCampaignInfo = CampaignInfo(aCampaignSubject, aCampaignContentType, senderName, emailFrom, replyTo)
                val isAdvance = cursor.getBoolean("is_advance")
                val isRecipientsPersonalized = cursor.getBoolean("is_recipients_personalized")
                val googleAnalyticsConfigured = cursor.getBoolean("is_google_analytics_configured")
                val encodeName = cursor.getStringOrNull("encode_name")
                // The joined cursor also carries the list columns, so the same row yields the
                // Campaign.
                val campaign: Campaign = getCampaignListObject(cursor)
                // Most constructor slots are null or false here and are filled afterwards by the
                // setters and helper calls below; pre_header is read straight into its slot.
                val campaignDetail = CampaignDetail(campaign, isAdvance, isRecipientsPersonalized, googleAnalyticsConfigured, encodeName, aCampaignInfo, null, aCampaignPreview,null,null,null,false,null,null,null,null,null,null,null,null,null,null,null,null,
                        null,null,null,null,null,cursor.getStringOrNull("pre_header"),null)
                // A topic is attached only when topic_id is non-null; topic_name is then read as a
                // required value.
                cursor.getStringOrNull("topic_id")?.let {
                    campaignDetail.topic = Topic(it, cursor.getString("topic_name"))
                }
                // Each of these runs its own query on a side table keyed by the campaign key and
                // returns null when nothing is stored.
                campaignDetail.recipientList = getAssociatedRecipients(campaignKey)
                campaignDetail.opensByTimeList = getOpensByTime(campaignKey)
                campaignDetail.opensByLocations = getOpensByLocation(campaignKey)
                campaignDetail.sentTimeZone = cursor.getStringOrNull("sent_time_zone")
                campaignDetail.updatedTimeZone = cursor.getStringOrNull("updated_time_zone")
                // These readers take the joined cursor, so they must run inside use before it is
                // closed; they pick B-variant, action and schedule columns from the same row.
                getABRelatedInfo(campaignDetail, cursor)
                getAdditionalInfo(campaignDetail, cursor)
                // Schedule fields depend on campaign.campaignStatus, so this runs after the
                // Campaign has been built.
                setScheduleInfo(campaignDetail, cursor)
                // Get campaignReport and campaignReach for your campaign if you have permission.
                getCampaignReportInfo(campaignDetail)
                // getUserAgent sets userAgentStats to null when no row exists, while
                // getABSplitDetails leaves abSplitDetail untouched in that case.
                getUserAgent(campaignKey, campaignDetail)
                getABSplitDetails(campaignDetail)
                // Picks the side table by advanced campaign type. The meeting, forms, webinar and
                // Survey Monkey types share one table and one model; a null or unknown type adds
                // nothing. These strings must stay identical to the ones insertCampaignDetail
                // switches on, or data written there is never read back.
                when (campaign.advancedCampaignType) {
                    "zoho_meeting" -> {
                        campaignDetail.zohoFormZohoMeetingSurveyMonkeyInfo = getZohoFormsZohoMeetingSurveyMonkeyInfo(campaignKey)
                    }
                    "Zoho Forms" -> {
                        campaignDetail.zohoFormZohoMeetingSurveyMonkeyInfo = getZohoFormsZohoMeetingSurveyMonkeyInfo(campaignKey)
                    }
                    "Eventbrite" -> {
                        campaignDetail.eventbriteInfo = getEventbriteInfo(campaignKey)
                    }
                    "Zoho Survey" -> {
                        campaignDetail.zohoSurveyInfo = getZohoSurveyInfo(campaignKey)
                    }
                    "Shopify" -> {
                        campaignDetail.shopifyInfo = getShopifyInfo(campaignKey)
                    }
                    "rss_campaign" -> {
                        campaignDetail.rssInfo = getRSSInfo(campaignKey)
                    }
                    "Zoho Webinar" -> {
                        campaignDetail.zohoFormZohoMeetingSurveyMonkeyInfo = getZohoFormsZohoMeetingSurveyMonkeyInfo(campaignKey)
                    }
                    "Coupon" -> {
                        campaignDetail.couponInfo = getCouponInfo(campaignKey)
                    }
                    "Survey Monkey" -> {
                        campaignDetail.zohoFormZohoMeetingSurveyMonkeyInfo = getZohoFormsZohoMeetingSurveyMonkeyInfo(campaignKey)
                    }
                }
                // RSS info is also fetched when the base type is "rss_campaign"; if the advanced
                // type matched as well, the same row is read twice and this assignment wins.
                if(campaign.type == "rss_campaign") {
                    campaignDetail.rssInfo = getRSSInfo(campaignKey)
                }
                // Delivered as From.DATABASE once every helper has filled its part; the callback
                // runs inside use, before the cursor is closed.
                getCampaignDetailCallBack.onCampaignDetailLoaded(campaignDetail, From.DATABASE)
            } else {
                getCampaignDetailCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA, extraData = mapOf("campaign_key" to campaignKey)))
            }
        }

    }

    /**
     * Returns the first RSS row for the key, or null for a null or empty cursor. every_n is read
     * as an Int; the other schedule fields are read as strings, with rss_date optional.
     */
    private fun getRSSInfo(campaignKey: String): RSSInfo? {
        val selection = "campaign_key = ?"
        val selectionArgs = arrayOf(campaignKey)
        appDatabaseService.query(RSSInfoEntry.CONTENT_URI, null, selection, selectionArgs).use { cursor ->
            if (cursor == null) return null
            if (cursor.isNotEmpty()) {
                cursor.moveToFirst()
                return RSSInfo(
                        cursor.getString("feed_url"),
                        SendEmailCriteria(
                                cursor.getString("time_zone"),
                                cursor.getString("rss_basis"),
                                cursor.getString("rss_time"),
                                cursor.getInt(cursor.getColumnIndex("every_n")).toInt(),
                                cursor.getString("rss_days"),
                                cursor.getBoolean("is_advanced"),
                                cursor.getString("rss_when"),
                                cursor.getStringOrNull("rss_date")
                        ))
            } else
                return null
        }
    }

    /**
     * Opens-by-location rows for the key, sorted by locationCount from highest to lowest. Example:
     * counts 3, 10, 7 come back as 10, 7, 3. Returns null, not an empty list, when there are no
     * rows.
     */
    private fun getOpensByLocation(campaignKey: String): List<OpensByLocation>? {
        val arguments = arrayOf(campaignKey)
        val selection = "key = ?"
        appDatabaseService.query(OpensByLocationEntry.CONTENT_URI, null, selection, arguments, null).use { cursor ->
            return if (cursor != null && cursor.isNotEmpty()) {
                val opensByLocationList: MutableList<OpensByLocation> = ArrayList()
                while (cursor.moveToNext()) {
                    opensByLocationList.add(OpensByLocation(
                            cursor.getString("locationname"),
                            cursor.getInt(cursor.getColumnIndex("locationcount"))))
                }
                opensByLocationList.sortByDescending { it.locationCount }
                opensByLocationList
            } else
                null
        }
    }

    /**
     * Opens-by-time rows for the key, sorted by OpensByTime's own natural ordering; null is
     * returned when no rows exist.
     */
    private fun getOpensByTime(campaignKey: String): List<OpensByTime>? {
        val arguments = arrayOf(campaignKey)
        val selection = "key = ?"
        appDatabaseService.query(OpensByTimeEntry.CONTENT_URI, null, selection, arguments, null).use { cursor ->
            return if (cursor != null && cursor.isNotEmpty()) {
                val opensByTimeList: MutableList<OpensByTime> = ArrayList()
                while (cursor.moveToNext()) {
                    opensByTimeList.add(OpensByTime(
                            cursor.getString("display_date"),
                            cursor.getLong("date_in_millis"),
                            cursor.getInt(cursor.getColumnIndex("opens_count"))))
                }
                opensByTimeList.sort()
                opensByTimeList
            } else
                null
        }
    }

    /**
     * Collects the campaign's recipients from two tables, mailing lists first and then segments.
     * Both queries compare against the same map-table column, which holds mailing-list keys and
     * segment ids alike, so a mapped value matches whichever table holds it. Returns null instead
     * of an empty list so callers can report NO_LOCAL_DATA.
     */
    private fun getAssociatedRecipients(campaignKey: String): List<CampaignRecipient>? {
        val arguments = arrayOf(campaignKey)
        val recipientsList: MutableList<CampaignRecipient> = ArrayList()
        val selection = """
            ${MailingListEntry.COLUMN_MAILING_LIST_KEY} IN (
            SELECT ${CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY}
            FROM ${CampaignMailingListMapEntry.TABLE_NAME}
            where ${CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY} = ?
            )""".trimIndent()
        appDatabaseService.query(MailingListEntry.CONTENT_URI, null, selection, arguments, null)?.use { cursor ->

            if (cursor != null && cursor.isNotEmpty()) {
                recipientsList.addAll(CampaignDBUtil.getAssociatedMailingList(cursor))
            }
        }

        // Same subquery, compared against segment_id; insertCampaignRecipients stores segment ids
        // in the mailing-list-key column of the map table, which is what lets this match.
        val selectionForSegment = """
            segment_id IN (
            SELECT ${CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY}
            FROM ${CampaignMailingListMapEntry.TABLE_NAME}
            where ${CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY} = ?
            )""".trimIndent()
        appDatabaseService.query(SegmentListEntry.CONTENT_URI, null, selectionForSegment, arguments, null)?.use { cursorSegment ->
            if (cursorSegment != null && cursorSegment.isNotEmpty()) {
                // Segments are appended after mailing lists, so callers see lists first.
                recipientsList.addAll(CampaignDBUtil.getAssociatedSegments(cursorSegment))
            }
        }

        // Null means no recipients in either table; getCampaignRecipients relies on that to choose
        // its error path.
        if (recipientsList.isNotEmpty())
            return recipientsList
        else
            return null
    }

    /**
     * Builds UserAgentStats from the first stats row for the key in five groups. Each UserAgent
     * key is a fixed string that can differ from its column, for example "mobile_i_os" reads
     * column mobile_ios; insertUserAgentStats maps the same keys back, so a rename must change
     * both methods.
     */
    private fun getUserAgent(campaignKey: String, campaignDetail: CampaignDetail) {
        val arguments = arrayOf(campaignKey)
        val selectionRecipient = "record_key = ?"
        appDatabaseService.query(UserAgentStatsEntry.CONTENT_URI, null, selectionRecipient, arguments, null).use { cursor ->
            if (cursor != null && cursor.isNotEmpty()) {
                cursor.moveToFirst()

                // Each group is filled in a fixed order, with counts read by getInt on the column
                // index.
                val mobileUserAgentList: MutableList<UserAgent> = ArrayList()
                mobileUserAgentList.add(
                        UserAgent("mobile_i_os", cursor.getInt(cursor.getColumnIndex("mobile_ios")))
                )
                mobileUserAgentList.add(
                        UserAgent("mobile_blackberry", cursor.getInt(cursor.getColumnIndex("mobile_blackberry")))
                )
                mobileUserAgentList.add(
                        UserAgent("mobile_android", cursor.getInt(cursor.getColumnIndex("mobile_android")))
                )
                mobileUserAgentList.add(
                        UserAgent("mobile_others", cursor.getInt(cursor.getColumnIndex("mobile_others")))
                )

                val tabletUserAgentList: MutableList<UserAgent> = ArrayList()
                tabletUserAgentList.add(
                        UserAgent("tablet_i_os", cursor.getInt(cursor.getColumnIndex("tablet_ios")))
                )
                tabletUserAgentList.add(
                        UserAgent("tablet_blackberry", cursor.getInt(cursor.getColumnIndex("tablet_blackberry")))
                )
                tabletUserAgentList.add(
                        UserAgent("tablet_android", cursor.getInt(cursor.getColumnIndex("tablet_android")))
                )
                tabletUserAgentList.add(
                        UserAgent("tablet_others", cursor.getInt(cursor.getColumnIndex("tablet_others")))
                )

                val operatingSystemUserAgentList: MutableList<UserAgent> = ArrayList()
                operatingSystemUserAgentList.add(
                        UserAgent("computer_apple", cursor.getInt(cursor.getColumnIndex("os_apple")))
                )
                operatingSystemUserAgentList.add(
                        UserAgent("computer_windows", cursor.getInt(cursor.getColumnIndex("os_windows")))
                )
                operatingSystemUserAgentList.add(
                        UserAgent("computer_linux", cursor.getInt(cursor.getColumnIndex("os_linux")))
                )
                operatingSystemUserAgentList.add(
                        UserAgent("computer_others", cursor.getInt(cursor.getColumnIndex("os_others")))
                )

                val emailClientUserAgentList: MutableList<UserAgent> = ArrayList()
                emailClientUserAgentList.add(
                        UserAgent("email_clients_apple_mail", cursor.getInt(cursor.getColumnIndex("email_client_apple_mail")))
                )
                emailClientUserAgentList.add(
                        UserAgent("email_clients_thunderbird", cursor.getInt(cursor.getColumnIndex("email_client_thunderbird")))
                )
                emailClientUserAgentList.add(
                        UserAgent("email_clients_lotus_notes", cursor.getInt(cursor.getColumnIndex("email_client_lotus_notes")))
                )
                emailClientUserAgentList.add(
                        UserAgent("email_clients_outlook", cursor.getInt(cursor.getColumnIndex("email_client_outlook")))
                )
                emailClientUserAgentList.add(
                        UserAgent("email_clients_others", cursor.getInt(cursor.getColumnIndex("email_client_others")))
                )

                val browserUserAgentList: MutableList<UserAgent> = ArrayList()
                browserUserAgentList.add(
                        UserAgent("browser_chrome", cursor.getInt(cursor.getColumnIndex("browser_chrome")))
                )
                browserUserAgentList.add(
                        UserAgent("browser_safari", cursor.getInt(cursor.getColumnIndex("browser_safari")))
                )
                browserUserAgentList.add(
                        UserAgent("browser_firefox", cursor.getInt(cursor.getColumnIndex("browser_firefox")))
                )
                browserUserAgentList.add(
                        UserAgent("browser_internet_explorer", cursor.getInt(cursor.getColumnIndex("browser_internet_explorer")))
                )
                browserUserAgentList.add(
                        UserAgent("browser_opera", cursor.getInt(cursor.getColumnIndex("browser_opera")))
                )
                browserUserAgentList.add(
                        UserAgent("browser_others", cursor.getInt(cursor.getColumnIndex("browser_others")))
                )
                // Groups are passed in the order mobile, tablet, operating system, email client,
                // browser.
                campaignDetail.userAgentStats = UserAgentStats(mobileUserAgentList, tabletUserAgentList,
                        operatingSystemUserAgentList, emailClientUserAgentList, browserUserAgentList)
            } else {
                // No stats row clears any earlier value.
                campaignDetail.userAgentStats = null
            }
        }
    }

    /**
     * First Zoho Survey row for the key: name, preview and eleven Int counters, or null when the
     * cursor is null or empty.
     */
    private fun getZohoSurveyInfo(campaignKey: String): ZohoSurveyInfo? {
        val arguments = arrayOf(campaignKey)
        val selection = "campaign_key = ?"
        appDatabaseService.query(ZohoSurveyInfoEntry.CONTENT_URI, null, selection, arguments).use { cursor ->
            return if (cursor == null) {
                null
            } else if (cursor.isNotEmpty()) {
                cursor.moveToFirst()
                ZohoSurveyInfo(
                        cursor.getString("name"),
                        cursor.getString("preview"),
                        cursor.getInt(cursor.getColumnIndex("campaign_completed_count")),
                        cursor.getInt(cursor.getColumnIndex("campaign_started_count")),
                        cursor.getInt(cursor.getColumnIndex("campaign_not_started_count")),
                        cursor.getInt(cursor.getColumnIndex("facebook_completed_count")),
                        cursor.getInt(cursor.getColumnIndex("facebook_started_count")),
                        cursor.getInt(cursor.getColumnIndex("twitter_completed_count")),
                        cursor.getInt(cursor.getColumnIndex("twitter_started_count")),
                        cursor.getInt(cursor.getColumnIndex("linked_in_completed_count")),
                        cursor.getInt(cursor.getColumnIndex("linked_in_started_count")),
                        cursor.getInt(cursor.getColumnIndex("others_completed_count")),
                        cursor.getInt(cursor.getColumnIndex("others_started_count"))
                )
            } else
                null
        }
    }

    /**
     * One table serves the forms, meeting, webinar and Survey Monkey types; only name and preview
     * are read, and null comes back when no row exists.
     */
    private fun getZohoFormsZohoMeetingSurveyMonkeyInfo(campaignKey: String): ZohoFormZohoMeetingSurveyMonkeyInfo? {
        val arguments = arrayOf(campaignKey)
        val selection = "campaign_key = ?"
        appDatabaseService.query(ZohoFormsZohoMeetingSurveyMonkeyInfoEntry.CONTENT_URI, null, selection, arguments).use { cursor ->
            return if (cursor == null) {
                null
            } else if (cursor.isNotEmpty()) {
                cursor.moveToFirst()
                ZohoFormZohoMeetingSurveyMonkeyInfo(
                        cursor.getString("name"),
                        cursor.getString("preview"))
            } else
                null
        }
    }

    /**
     * Coupon row for the key: used and unused counts as Ints, prefix, date format and expiry as
     * strings, or null when absent.
     */
    private fun getCouponInfo(campaignKey: String): CouponInfo? {
        val arguments = arrayOf(campaignKey)
        val selection = "campaign_key = ?"
        appDatabaseService.query(CouponInfoEntry.CONTENT_URI, null, selection, arguments).use { cursor ->
            return if (cursor == null) {
                null
            } else if (cursor.isNotEmpty()) {
                cursor.moveToFirst()
                CouponInfo(
                        cursor.getString("prefix"),
                        cursor.getInt(cursor.getColumnIndex("used_count")),
                        cursor.getInt(cursor.getColumnIndex("un_used_count")),
                        cursor.getString("date_format"),
                        cursor.getString("expiry"))
            } else
                null
        }
    }

    /**
     * Shopify totals are returned as the stored strings, not parsed into numbers; null when no row
     * exists.
     */
    private fun getShopifyInfo(campaignKey: String): ShopifyInfo? {
        val arguments = arrayOf(campaignKey)
        val selection = "campaign_key = ?"
        appDatabaseService.query(ShopifyInfoEntry.CONTENT_URI, null, selection, arguments).use { cursor ->
            return if (cursor == null) {
                null
            } else if (cursor.isNotEmpty()) {
                cursor.moveToFirst()
                ShopifyInfo(
                        cursor.getString("total_sales"),
                        cursor.getString("total_orders"),
                        cursor.getString("total_quantity"))
            } else
                null
        }
    }

    /**
     * Event dates are read as millisecond longs, matching what insertEventbriteInfo stores from
     * fromDateMillis and toDateMillis.
     */
    private fun getEventbriteInfo(campaignKey: String): EventbriteInfo? {
        val arguments = arrayOf(campaignKey)
        val selection = "campaign_key = ?"
        appDatabaseService.query(EventbriteInfoEntry.CONTENT_URI, null, selection, arguments).use { cursor ->
            return if (cursor != null && cursor.isNotEmpty()) {
                cursor.moveToFirst()
                EventbriteInfo(
                        cursor.getString("event_title"),
                        cursor.getString("event_url"),
                        cursor.getString("event_description"),
                        cursor.getString("event_venue"),
                        cursor.getLong("event_date_from"),
                        cursor.getLong("event_date_to"))
            } else
                null
        }
    }

    /**
     * Fills report and reach only with VIEW_REPORT permission; without it, or without a row, both
     * fields stay as they were. Each part is built in its own try block, so a failure reading one
     * still lets the other through, and each failure is logged and becomes null.
     */
    private fun getCampaignReportInfo(campaignDetail: CampaignDetail) {
        if(roleDataContract.hasPermission("campaigns", Permissions.VIEW_REPORT)) {
            appDatabaseService.query(CampaignReportAndReachEntry.CONTENT_URI, null, "campaign_key = ?", arrayOf(campaignDetail.campaign.key), null)?.use { cursor ->
                if (cursor != null && cursor.isNotEmpty()) {
                    cursor.moveToFirst()
                    val campaignReport = try {
                        CampaignReport(

                                cursor.getString("sent_count"),
                                cursor.getString("delivered_count"),
                                cursor.getString("delivered_percentage"),
                                cursor.getString("bounce_count"),
                                cursor.getString("bounce_percentage"),
                                cursor.getString("unsent_count"),
                                cursor.getString("unsent_percentage"),
                                cursor.getString("unique_opened_count"),
                                cursor.getString("unique_opened_percentage"),
                                cursor.getString("unique_clicked_count"),
                                cursor.getString("unique_clicked_percentage"),
                                cursor.getString("unopened_count"),
                                cursor.getString("unopened_percentage"),
                                cursor.getString("unsubscribers_count"),
                                cursor.getString("unsubscribers_percentage"),
                                cursor.getString("complaints_count"),
                                cursor.getString("complaints_percentage"),
                                cursor.getString("clicks_per_open_rate"))
                    } catch (e: Exception) {
                        DebugUtil.logE("Exception while getting report data from database")
                        DebugUtil.printException(e)
                        null
                    }

                    val campaignReach = try {
                        CampaignReach(
                                cursor.getInt(cursor.getColumnIndex("mail_count")),
                                cursor.getInt(cursor.getColumnIndex("twitter_count")),
                                cursor.getInt(cursor.getColumnIndex("others_count")),
                                cursor.getInt(cursor.getColumnIndex("total_count")),
                                cursor.getInt(cursor.getColumnIndex("facebook_count")),
                                cursor.getInt(cursor.getColumnIndex("linked_in_count")))
                    } catch (e: Exception) {
                        DebugUtil.logE("Exception while getting reach data from database")
                        DebugUtil.printException(e)
                        null
                    }
                    // Both are assigned even when null, overwriting any earlier value.
                    campaignDetail.campaignReport = campaignReport
                    campaignDetail.campaignReach = campaignReach
                }
            }
        }
    }

    /**
     * For A/B tests only, reads the B variant's subject, content type, preview, sender, from
     * address and reply-to from the joined row. b_content_type goes through valueOf, so an unknown
     * name throws IllegalArgumentException.
     */
    private fun getABRelatedInfo(campaignDetail: CampaignDetail, campaignCursor: Cursor) {
        if (campaignDetail.campaign.type == "abtesting") {
            val subject = campaignCursor.getString("b_campaign_subject")
            val contentType = CampaignContentType.valueOf(campaignCursor.getString("b_content_type"))
            val preview = campaignCursor.getStringOrNull("b_campaign_preview")
            val senderName = campaignCursor.getStringOrNull("b_sender_name")
            val fromEmailAddress = campaignCursor.getStringOrNull("b_email_from")
            val replyTo = campaignCursor.getStringOrNull("b_reply_to")
            campaignDetail.bCampaignDetail = CampaignInfo(subject, contentType, senderName, fromEmailAddress, replyTo)
            campaignDetail.previewOfB = preview
        }
    }

    /**
     * Stored action text is mapped back with CampaignActionMapper.getCampaignAction, the
     * counterpart of getLocalValue used when inserting; a null column leaves the action null.
     */
    private fun getAdditionalInfo(campaignDetail: CampaignDetail, campaignCursor: Cursor) {
        val campaignAction = campaignCursor.getStringOrNull("campaignaction")
        campaignDetail.campaignAction = campaignAction?.let { CampaignActionMapper.getCampaignAction(it) }
    }

    /**
     * Schedule fields are read only for Scheduled campaigns; for other statuses they keep their
     * defaults even if the columns hold values.
     */
    private fun setScheduleInfo(campaignDetail: CampaignDetail, campaignCursor: Cursor) {
        if (campaignDetail.campaign.campaignStatus == CampaignStatus.Scheduled) {
            campaignDetail.isTimeWarp = campaignCursor.getBoolean("isTimeWarp")
            campaignDetail.scheduledDate = campaignCursor.getStringOrNull("schedule_date")
            campaignDetail.scheduledTime = campaignCursor.getStringOrNull("schedule_time")
            campaignDetail.scheduledTimeZone = campaignCursor.getStringOrNull("schedule_time_zone")
        }
    }

    /**
     * A/B split details live in their own table; the query result is handed to
     * CampaignDBUtil.getABSplitDetail inside applyIfNotEmpty, whose block refers to that result as
     * this.
     */
    private fun getABSplitDetails(campaignDetail: CampaignDetail) {
        if(campaignDetail.campaign.type == "abtesting") {
            val arguments = arrayOf(campaignDetail.campaign.key)
            appDatabaseService.query(ABSplitDetailEntry.CONTENT_URI,
                    null, "campaign_key = ?",
                    arguments, null).applyIfNotEmpty(block = {
                campaignDetail.abSplitDetail = CampaignDBUtil.getABSplitDetail(this)
            })
        }
    }

    /**
     * Saves the mailing lists and segments, then links each to the campaign in the map table.
     * Segment rows are written per map entry, with the entry key as the first argument of
     * insertSegments. Existing map rows are not removed here; deleteCampaignRecipients does that
     * separately. Example: two lists and one segment give three map rows in one bulk insert.
     */
    override fun insertCampaignRecipients(campaignKey: String, mailingLists: List<MailingList>, segmentMailingListMap: HashMap<String, ArrayList<Segment>>) {
        val campaignMailingListValues: MutableList<ContentValues> = ArrayList()

        // Mailing lists are stored before the map rows that point at them are built.
        MailingListDBUtil.insertMailingLists(mailingLists, appDatabaseService)
        mailingLists.forEach {
            val recipientValue = ContentValues().apply {
                put(CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY, campaignKey)
                put(CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY, it.key)
            }
            campaignMailingListValues.add(recipientValue)
        }

        segmentMailingListMap.entries.forEach { segmentEntry ->
            MailingListDBUtil.insertSegments(segmentEntry.key, segmentEntry.value, appDatabaseService)
            segmentEntry.value.forEach { segment ->
                val recipientValue = ContentValues().apply {
                    put(CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY, campaignKey)
                    put(CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY, segment.id)
                }
                campaignMailingListValues.add(recipientValue)
            }
        }
        // An empty batch is skipped instead of being sent to bulkInsert.
        if (campaignMailingListValues.isNotEmpty()) {
            appDatabaseService.bulkInsert(CampaignMailingListMapEntry.CONTENT_URI, campaignMailingListValues.toTypedArray())
        }
    }

    /**
     * Callback form of the recipient lookup: a null result becomes NO_LOCAL_DATA, anything else is
     * delivered as From.DATABASE.
     */
    override fun getCampaignRecipients(campaignKey: String, isLoadMoreAvailable: Boolean, getCampaignRecipientsCallback: CampaignDataContract.GetCampaignRecipientsCallback) {
        val campaignRecipients = getAssociatedRecipients(campaignKey)
        campaignRecipients?.let {
            getCampaignRecipientsCallback.onCampaignRecipientsLoaded(it, isLoadMoreAvailable, From.DATABASE)
        }?: run {
            getCampaignRecipientsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
        }

    }

    override fun getCampaignRecipients(campaignKey: String): List<CampaignRecipient>? {
        return getAssociatedRecipients(campaignKey)
    }

    /**
     * Removes only the map rows for the key; the mailing-list and segment rows themselves stay.
     */
    override fun deleteCampaignRecipients(campaignKey: String) {
        val selection = "${CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY} = ?"
        val arguments = arrayOf(campaignKey)
        appDatabaseService.delete(uri = CampaignMailingListMapEntry.CONTENT_URI, selection = selection, selectionArgs = arguments)
    }

    /**
     * Cursor conversion is done by CampaignDBUtil here, unlike getOpensByLocation, which builds
     * and sorts the list itself; the query passes no sort order.
     */
    override fun getCampaignByLocations(campaignKey: String, getOpensByLocationCallback: CampaignDataContract.GetOpensByLocationCallback) {
        appDatabaseService.query(OpensByLocationEntry.CONTENT_URI, null, "key = ?", arrayOf(campaignKey), null).use { cursor ->
            if (cursor != null && cursor.isNotEmpty()) {
                val campaignByLocationList = CampaignDBUtil.getCampaignByLocation(cursor)
                getOpensByLocationCallback.onCampaignByLocationLoaded(campaignByLocationList, From.DATABASE)
            } else {
                getOpensByLocationCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    /**
     * Writes a full CampaignDetail across the campaign tables, the reverse of what
     * getCampaignDetail reads. Order: list row, user agents, opens by time, advanced-type info,
     * opens by location, report and reach, detail row and finally the A/B split. Column names here
     * must match the readers' names exactly.
     */
    override fun insertCampaignDetail(campaignDetail: CampaignDetail, isFromCampaignQuickDetail: Boolean) {
        // Stores the campaign's list row first through the one-argument form of insertCampaigns.
        insertCampaigns(listOf(campaignDetail.campaign))

        // Null userAgentStats writes nothing and leaves any existing row in place.
        insertUserAgentStats(campaignDetail.campaign.key, campaignDetail.userAgentStats)

        // Opens by time are always cleared first, so passing null or an empty list wipes earlier
        // rows for the key.
        deleteAndInsertOpensByTime(campaignDetail.campaign.key, campaignDetail.opensByTimeList)

        // Same type strings as in getCampaignDetail; each branch writes only when its info object
        // is non-null.
        when (campaignDetail.campaign.advancedCampaignType) {
            "zoho_meeting" -> {
                insertZohoFormsZohoMeetingSurveyMonkey(campaignDetail.campaign.key, campaignDetail.zohoFormZohoMeetingSurveyMonkeyInfo)
            }
            "Zoho Forms" -> {
                insertZohoFormsZohoMeetingSurveyMonkey(campaignDetail.campaign.key, campaignDetail.zohoFormZohoMeetingSurveyMonkeyInfo)
            }
            "Eventbrite" -> {
                insertEventbriteInfo(campaignDetail.campaign.key, campaignDetail.eventbriteInfo)
            }
            "Zoho Survey" -> {
                insertZohoSurveyInfo(campaignDetail.campaign.key, campaignDetail.zohoSurveyInfo)
            }
            "Shopify" -> {
                insertShopifyInfo(campaignDetail.campaign.key, campaignDetail.shopifyInfo)
            }
            "rss_campaign" -> {
                insertRSSInfo(campaignDetail.campaign.key, campaignDetail.rssInfo)
            }
            "Zoho Webinar" -> {
                insertZohoFormsZohoMeetingSurveyMonkey(campaignDetail.campaign.key, campaignDetail.zohoFormZohoMeetingSurveyMonkeyInfo)
            }
            "Coupon" -> {
                insertCouponInfo(campaignDetail.campaign.key, campaignDetail.couponInfo)
            }
            "Survey Monkey" -> {
                insertZohoFormsZohoMeetingSurveyMonkey(campaignDetail.campaign.key, campaignDetail.zohoFormZohoMeetingSurveyMonkeyInfo)
            }
        }

        if(campaignDetail.campaign.type == "rss_campaign") {
            insertRSSInfo(campaignDetail.campaign.key, campaignDetail.rssInfo)
        }

        // Opens by location are replaced only when a non-empty list arrives; a null or empty list
        // keeps the old rows, unlike opens by time.
        campaignDetail.opensByLocations?.let { it ->
            if (it.isNotEmpty()) {
                // The old rows are deleted right before the new batch is built and bulk-inserted.
                appDatabaseService.delete(OpensByLocationEntry.CONTENT_URI, "key = ?", arrayOf(campaignDetail.campaign.key))
                val opensByLocationValues: MutableList<ContentValues> = ArrayList()
                it.forEach { opensByLocation ->
                    val values = ContentValues().apply {
                        put("locationname", opensByLocation.locationName)
                        put("locationcount", opensByLocation.locationCount)
                        put("key", campaignDetail.campaign.key)
                    }
                    opensByLocationValues.add(values)
                }

                appDatabaseService.bulkInsert(OpensByLocationEntry.CONTENT_URI, opensByLocationValues.toTypedArray())
            }
        }

        // The detail row starts with the key; the remaining columns are added below before one
        // insert.
        val campaignDetailValues = ContentValues().apply { put("campaign_key", campaignDetail.campaign.key) }

        // Report and reach share one row. Each part adds its columns only if present, and the key
        // is added after the size check, so the row is inserted only when at least one part
        // supplied values.
        val reportAndReachValues = ContentValues()

        campaignDetail.campaignReport?.let {
            reportAndReachValues.apply {
                put("sent_count", it.sent)
                put("delivered_count", it.delivered)
                put("delivered_percentage", it.deliveredPercentage)
                put("bounce_count", it.bounce)
                put("bounce_percentage", it.bouncePercentage)
                put("unsent_count", it.unsent)
                put("unsent_percentage", it.unsentPercentage)
                put("unique_opened_count", it.uniqueOpened)
                put("unique_opened_percentage", it.uniqueOpenedPercentage)
                put("unique_clicked_count", it.uniqueClicked)
                put("unique_clicked_percentage", it.uniqueClickedPercentage)
                put("unopened_count", it.unopened)
                put("unopened_percentage", it.unopenedPercentage)
                put("unsubscribers_count", it.unSubscribers)
                put("unsubscribers_percentage", it.unSubscribersPercentage)
                put("complaints_count", it.complaints)
                put("complaints_percentage", it.complaintsPercentage)
                put("clicks_per_open_rate", it.clicksPerOpenRate)

            }
        }

        campaignDetail.campaignReach?.let {
            reportAndReachValues.apply {
                put("mail_count", it.getEmails())
                put("facebook_count", it.getFacebook())
                put("linked_in_count", it.getLinkedIn())
                put("others_count", it.getOther())
                put("total_count", it.getTotal())
                put("twitter_count", it.getTwitter())
            }
        }


        if (reportAndReachValues.size() > 0) {
            reportAndReachValues.apply { put("campaign_key", campaignDetail.campaign.key) }
            appDatabaseService.insert(CampaignReportAndReachEntry.CONTENT_URI, reportAndReachValues)
        }

        // Variant A fields are always written; content type is stored by enum name so valueOf can
        // restore it on read.
        campaignDetail.apply {
            campaignDetailValues.put("a_campaign_preview", previewOfA)
            campaignDetailValues.put("a_campaign_subject", aCampaignDetail.subject)
            campaignDetailValues.put("a_sender_name", aCampaignDetail.senderName)
            campaignDetailValues.put("a_email_from", aCampaignDetail.fromEmailAddress)
            campaignDetailValues.put("a_reply_to", aCampaignDetail.replyTo)
            campaignDetailValues.put("a_content_type", aCampaignDetail.contentType.name)
        }

        // B fields are written only for A/B tests. A null bCampaignDetail stores nulls in its
        // columns, while a null or empty previewOfB is left out of the row.
        if (campaignDetail.campaign.type == "abtesting") {
            if (campaignDetail.previewOfB.isNotNullOrEmpty()) {
                campaignDetailValues.put("b_campaign_preview", campaignDetail.previewOfB)
            }
            campaignDetailValues.put("b_campaign_subject", campaignDetail.bCampaignDetail?.subject)
            campaignDetailValues.put("b_sender_name", campaignDetail.bCampaignDetail?.senderName)
            campaignDetailValues.put("b_email_from", campaignDetail.bCampaignDetail?.fromEmailAddress)
            campaignDetailValues.put("b_reply_to", campaignDetail.bCampaignDetail?.replyTo)
            campaignDetailValues.put("b_content_type", campaignDetail.bCampaignDetail?.contentType?.name)
        }

        campaignDetailValues.apply {
            put("is_advance", campaignDetail.isAdvance)
            put("is_recipients_personalized", campaignDetail.isRecipientsPersonalized)
            put("is_google_analytics_configured", campaignDetail.isGoogleAnalyticsConfigured)
            put("encode_name", campaignDetail.encodeName)
            // Schedule time and date are written only as a pair; if either is null or empty,
            // neither is put.
            if(!campaignDetail.scheduledTime.isNullOrEmpty() && !campaignDetail.scheduledDate.isNullOrEmpty()) {
                put("schedule_time", campaignDetail.scheduledTime)
                put("schedule_date", campaignDetail.scheduledDate)
            }
            put("schedule_time_zone", campaignDetail.scheduledTimeZone)
            put("isTimeWarp", campaignDetail.isTimeWarp)

            // The action is stored as its local value from CampaignActionMapper and read back with
            // getCampaignAction.
            campaignDetail.campaignAction?.let { campaignAction ->
                put("campaignaction", CampaignActionMapper.getLocalValue(campaignAction))
            }
            put("sent_time_zone", campaignDetail.sentTimeZone)
            put("updated_time_zone", campaignDetail.updatedTimeZone)

            put("pre_header", campaignDetail.preHeader)

            // Topic id and name are written only with a topic, so getCampaignDetail otherwise
            // finds no topic_id in these values.
            campaignDetail.topic?.let {
                put("topic_id", it.id)
                put("topic_name", it.name)
            }
        }

        appDatabaseService.insert(CampaignDetailEntry.CONTENT_URI, campaignDetailValues)

        // A/B split values go to their own table. Optional text fields are put only when
        // non-empty, counts always; testingWith is stored by enum name.
        campaignDetail.abSplitDetail?.let {
            val abSplitValues = ContentValues().apply {
                put("campaign_key", campaignDetail.campaign.key)
                put("a_child_campaign_key", it.aChildCampaignKey)
                put("b_child_campaign_key", it.bChildCampaignKey)
                put("split_percentage", it.splitPercentage)
                put("a_percentage", it.aPercentage)
                put("b_percentage", it.bPercentage)
                put("remaining_percentage", it.remainingPercentage)
                put("test_duration", it.testDuration)
                put("testing_with", it.testingWith.name)
                put("winner_type", it.winnerType)
                if(it.winner.isNullOrEmpty().not()) {
                    put("winner", it.winner)
                }
                if(it.tiePreference.isNullOrEmpty().not()) {
                    put("tie_preference", it.tiePreference)
                }
                if(it.testingStatus.isNullOrEmpty().not()) {
                    put("testing_status", it.testingStatus)
                }
                if(it.aSentOnTime.isNullOrEmpty().not()) {
                    put("a_sent_time_gmt", it.aSentOnTime)
                }
                if(it.bSentOnTime.isNullOrEmpty().not()) {
                    put("b_sent_time_gmt", it.bSentOnTime)
                }

                put("a_sent_count", it.aSentCount)
                put("b_sent_count", it.bSentCount)
                put("a_opens_count", it.aOpensCount)
                put("b_opens_count", it.bOpensCount)
                put("a_clicks_count", it.aClicksCount)
                put("b_clicks_count", it.bClicksCount)
            }
            appDatabaseService.insert(ABSplitDetailEntry.CONTENT_URI, abSplitValues)
        }
    }

    /**
     * Writes the RSS row for the key and returns early for null info. Without sendEmailCriteria
     * only the key and feed URL are stored.
     */
    private fun insertRSSInfo(campaignKey: String, rssInfo: RSSInfo?) {
        if(rssInfo == null)
            return

        val rssInfoValues = ContentValues()
        rssInfoValues.apply {
            put("campaign_key", campaignKey)
            put("feed_url", rssInfo.feedUrl)
            // All criteria columns are written together, including a null rss_date.
            rssInfo.sendEmailCriteria?.let {
                rssInfoValues.put("time_zone", it.timeZone)
                rssInfoValues.put("rss_basis", it.rssBasis)
                rssInfoValues.put("rss_time", it.rssTime)
                rssInfoValues.put("every_n", it.everyN)
                rssInfoValues.put("rss_days", it.rssDays)
                rssInfoValues.put("is_advanced", it.isAdvanced)
                rssInfoValues.put("rss_when", it.rssWhen)
                rssInfoValues.put("rss_date", it.rssDate)
            }
        }
        appDatabaseService.insert(RSSInfoEntry.CONTENT_URI, rssInfoValues)
    }

    /**
     * Stores the Eventbrite row; the dates are the millisecond values getEventbriteInfo reads back
     * with getLong. Null info writes nothing.
     */
    private fun insertEventbriteInfo(campaignKey: String, eventbriteInfo: EventbriteInfo?) {
        if(eventbriteInfo == null)
            return

        val eventbriteValues = ContentValues()
        eventbriteValues.apply {
            put("campaign_key", campaignKey)
            put("event_title", eventbriteInfo.title)
            put("event_description", eventbriteInfo.description)
            put("event_venue", eventbriteInfo.venue)
            put("event_url", eventbriteInfo.url)
            put("event_date_from", eventbriteInfo.fromDateMillis)
            put("event_date_to", eventbriteInfo.toDateMillis)
        }
        appDatabaseService.insert(EventbriteInfoEntry.CONTENT_URI, eventbriteValues)
    }

    /**
     * Replaces all opens-by-time rows for the key: the delete always runs, the insert only for a
     * non-empty list, as one bulk batch.
     */
    private fun deleteAndInsertOpensByTime(campaignKey: String, opensByTimeList: List<OpensByTime>?) {
        appDatabaseService.delete(OpensByTimeEntry.CONTENT_URI, "key = ?", arrayOf(campaignKey))
        opensByTimeList?.let {
            if (it.isNotEmpty()) {
                val opensByTimeListValues: MutableList<ContentValues> = ArrayList()
                it.forEach { opensByTime ->
                    val values = ContentValues().apply {
                        put("key", campaignKey)
                        put("display_date", opensByTime.displayDate)
                        put("date_in_millis", opensByTime.dateInMillis)
                        put("opens_count", opensByTime.opensCount)
                    }
                    opensByTimeListValues.add(values)
                }
                appDatabaseService.bulkInsert(OpensByTimeEntry.CONTENT_URI, opensByTimeListValues.toTypedArray())
            }
        }
    }

    /**
     * Stores the survey name, preview and eleven counters under the key; null info writes nothing.
     */
    private fun insertZohoSurveyInfo(campaignKey: String, zohoSurveyInfo: ZohoSurveyInfo?) {
        if (zohoSurveyInfo == null)
            return
        val zohoSurveyInfoValues = ContentValues()
        zohoSurveyInfoValues.apply {
            put("campaign_key", campaignKey)
            put("name", zohoSurveyInfo.name)
            put("preview", zohoSurveyInfo.preview)
            put("campaign_completed_count", zohoSurveyInfo.campaignCompletedCount)
            put("campaign_started_count", zohoSurveyInfo.campaignStartedCount)
            put("campaign_not_started_count", zohoSurveyInfo.campaignNotStartedCount)
            put("facebook_completed_count", zohoSurveyInfo.facebookCompletedCount)
            put("facebook_started_count", zohoSurveyInfo.facebookStartedCount)
            put("twitter_completed_count", zohoSurveyInfo.twitterCompletedCount)
            put("twitter_started_count", zohoSurveyInfo.twitterStartedCount)
            put("linked_in_completed_count", zohoSurveyInfo.linkedInCompletedCount)
            put("linked_in_started_count", zohoSurveyInfo.linkedInStartedCount)
            put("others_completed_count", zohoSurveyInfo.othersCompletedCount)
            put("others_started_count", zohoSurveyInfo.othersStartedCount)
        }
        appDatabaseService.insert(ZohoSurveyInfoEntry.CONTENT_URI, zohoSurveyInfoValues)
    }

    /**
     * Stores name and preview for the four types sharing this table; null info writes nothing.
     */
    private fun insertZohoFormsZohoMeetingSurveyMonkey(campaignKey: String, zohoFormZohoMeetingSurveyMonkeyInfo: ZohoFormZohoMeetingSurveyMonkeyInfo?) {
        if (zohoFormZohoMeetingSurveyMonkeyInfo == null)
            return
        val zohoFormZohoMeetingSurveyMonkeyInfoValues = ContentValues()
        zohoFormZohoMeetingSurveyMonkeyInfoValues.apply {
            put("campaign_key", campaignKey)
            put("name", zohoFormZohoMeetingSurveyMonkeyInfo.name)
            put("preview", zohoFormZohoMeetingSurveyMonkeyInfo.preview)
        }
        appDatabaseService.insert(ZohoFormsZohoMeetingSurveyMonkeyInfoEntry.CONTENT_URI, zohoFormZohoMeetingSurveyMonkeyInfoValues)
    }

    /**
     * Stores coupon prefix, counts, date format and expiry under the key; null info writes
     * nothing.
     */
    private fun insertCouponInfo(campaignKey: String, couponInfo: CouponInfo?) {
        if (couponInfo == null)
            return
        val couponInfoValues = ContentValues()
        couponInfoValues.apply {
            put("campaign_key", campaignKey)
            put("prefix", couponInfo.couponPrefix)
            put("used_count", couponInfo.usedCount)
            put("un_used_count", couponInfo.unUsedCount)
            put("date_format", couponInfo.couponDateFormat)
            put("expiry", couponInfo.expiry)
        }
        appDatabaseService.insert(CouponInfoEntry.CONTENT_URI, couponInfoValues)
    }

    /**
     * Stores the Shopify totals as given under the key; null info writes nothing.
     */
    private fun insertShopifyInfo(campaignKey: String, shopifyInfo: ShopifyInfo?) {
        if (shopifyInfo == null)
            return
        val shopifyInfoValues = ContentValues()
        shopifyInfoValues.apply {
            put("campaign_key", campaignKey)
            put("total_sales", shopifyInfo.totalSales)
            put("total_orders", shopifyInfo.totalOrders)
            put("total_quantity", shopifyInfo.totalQuantity)
        }
        appDatabaseService.insert(ShopifyInfoEntry.CONTENT_URI, shopifyInfoValues)
    }

    /**
     * Insert the list of mailing list and segment to its corresponding table[Mailing list, Segment and CampaignMailingListMap]
     *
     * @param campaignKey The campaignKey.
     * @param recipientList Represent mailinglist.
     */

    private fun insertRecipients(campaignKey: String, recipientList: List<CampaignRecipient>?) {
        // Sorts each recipient by type: a MailingList gives a mailing-list row, a Segment a
        // segment row, and each also gives a map row with the list key or segment id. Recipients
        // of any other type are skipped. Map rows are bulk-inserted first, then mailing lists,
        // then segments, each only when non-empty.
        recipientList?.let { it ->
            if (it.isNotEmpty()) {
                val mailingListValues: MutableList<ContentValues> = ArrayList()
                val segmentValues: MutableList<ContentValues> = ArrayList()
                val campaignMailingListValues: MutableList<ContentValues> = ArrayList()
                it.forEach { campaignRecipient ->
                    if(campaignRecipient is MailingList) {
                        val mailingListValue = ContentValues().apply {
                            put(MailingListEntry.COLUMN_CAMPAIGN_KEY, campaignKey)
                            put(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT, campaignRecipient.unSubscriberCount)
                            put(MailingListEntry.COLUMN_BOUNCE_COUNT, campaignRecipient.bouncedCount)
                            put(MailingListEntry.COLUMN_MAILING_LIST_KEY, (campaignRecipient as MailingList).key)
                            put(MailingListEntry.COLUMN_MAILING_LIST_NAME, campaignRecipient.name)
                            put(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT, campaignRecipient.subscriberCount)
                        }
                        mailingListValues.add(mailingListValue)

                        val recipientValue = ContentValues().apply  {
                            put(CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY, campaignKey)
                            put(CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY, campaignRecipient.key)
                        }
                        campaignMailingListValues.add(recipientValue)
                    } else if(campaignRecipient is Segment) {
                        val segmentValue = ContentValues().apply {
                            put("owner", campaignRecipient.owner)
                            put("segment_name", campaignRecipient.name)
                            put("segment_id", campaignRecipient.id)
                            put("segment_status", campaignRecipient.segmentStatus)
                            put("created_time", campaignRecipient.segmentCreatedTime)
                            put("segment_criteria", campaignRecipient.segmentCriteria)
                            put("related_mailing_list_name", campaignRecipient.relatedMailingListName)
                        }
                        segmentValues.add(segmentValue)

                        val recipientValue = ContentValues().apply {
                            put(CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY, campaignKey)
                            put(CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY, campaignRecipient.id)
                        }
                        campaignMailingListValues.add(recipientValue)
                    }
                }

                if (campaignMailingListValues.isNotEmpty()) {
                    appDatabaseService.bulkInsert(CampaignMailingListMapEntry.CONTENT_URI, campaignMailingListValues.toTypedArray())
                }

                if (mailingListValues.isNotEmpty())
                    appDatabaseService.bulkInsert(MailingListEntry.CONTENT_URI, mailingListValues.toTypedArray())

                if (segmentValues.isNotEmpty())
                    appDatabaseService.bulkInsert(SegmentListEntry.CONTENT_URI, segmentValues.toTypedArray())
            }
        }
    }

    /**
     * Translates each UserAgent key back to its column, mirroring getUserAgent. Keys not listed
     * are ignored, so their columns are left out of the row. Null stats insert nothing.
     */
    private fun insertUserAgentStats(campaignKey: String, userAgentStats: UserAgentStats?) {
        userAgentStats?.let {
            val userAgentValue = ContentValues()
            userAgentValue.put("record_key", campaignKey)
            userAgentStats.apply {
                mobileUserAgentList.forEach { userAgent ->
                    when (userAgent.key) {
                        "mobile_android" -> userAgentValue.put("mobile_android", userAgent.value)
                        "mobile_i_os" -> userAgentValue.put("mobile_ios", userAgent.value)
                        "mobile_blackberry" -> userAgentValue.put("mobile_blackberry", userAgent.value)
                        "mobile_others" -> userAgentValue.put("mobile_others", userAgent.value)
                    }
                }
                tabletUserAgentList.forEach { userAgent ->
                    when (userAgent.key) {
                        "tablet_i_os" -> userAgentValue.put("tablet_ios", userAgent.value)
                        "tablet_android" -> userAgentValue.put("tablet_android", userAgent.value)
                        "tablet_blackberry" -> userAgentValue.put("tablet_blackberry", userAgent.value)
                        "tablet_others" -> userAgentValue.put("tablet_others", userAgent.value)
                    }
                }
                operatingSystemUserAgentList.forEach { userAgent ->
                    when (userAgent.key) {
                        "computer_apple" -> userAgentValue.put("os_apple", userAgent.value)
                        "computer_windows" -> userAgentValue.put("os_windows", userAgent.value)
                        "computer_linux" -> userAgentValue.put("os_linux", userAgent.value)
                        "computer_others" -> userAgentValue.put("os_others", userAgent.value)
                    }
                }
                emailClientUserAgentList.forEach { userAgent ->
                    when (userAgent.key) {
                        "email_clients_apple_mail" -> userAgentValue.put("email_client_apple_mail", userAgent.value)
                        "email_clients_thunderbird" -> userAgentValue.put("email_client_thunderbird", userAgent.value)
                        "email_clients_lotus_notes" -> userAgentValue.put("email_client_lotus_notes", userAgent.value)
                        "email_clients_outlook" -> userAgentValue.put("email_client_outlook", userAgent.value)
                        "email_clients_others" -> userAgentValue.put("email_client_others", userAgent.value)
                    }
                }
                browserUserAgentList.forEach { userAgent ->
                    when (userAgent.key) {
                        "browser_chrome" -> userAgentValue.put("browser_chrome", userAgent.value)
                        "browser_safari" -> userAgentValue.put("browser_safari", userAgent.value)
                        "browser_firefox" -> userAgentValue.put("browser_firefox", userAgent.value)
                        "browser_internet_explorer" -> userAgentValue.put("browser_internet_explorer", userAgent.value)
                        "browser_opera" -> userAgentValue.put("browser_opera", userAgent.value)
                        "browser_others" -> userAgentValue.put("browser_others", userAgent.value)
                    }
                }
            }
            // One row per call, keyed by record_key, the column getUserAgent queries.
            appDatabaseService.insert(UserAgentStatsEntry.CONTENT_URI, userAgentValue)
        }
    }


    /**
     * Copies the parent's recipient links to the clone: each mailing-list key mapped to the parent
     * gets its own map row for the cloned key, inserted one at a time.
     */
    override fun linkClonedCampaignKeyWithRecipients(clonedCampaignKey: String, parentCampaignKey: String) {
        appDatabaseService.query(CampaignMailingListMapEntry.CONTENT_URI, arrayOf(CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY), "${CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY} = ?", arrayOf(parentCampaignKey), null)?.use {
            // Only the mailing-list-key column is requested, so each row carries that single
            // value.
            if(it?.isNotEmpty() == true) {
                while (it.moveToNext()) {
                    CampaignDBUtil.insertCampaignMailingListMap(clonedCampaignKey, it.getString(CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY), appDatabaseService)
                }
            }
        }
    }

    /**
     * Renames a cloned campaign's key in the list table, then calls updateOfflineDependency with
     * both keys. Only the list row is rekeyed in this method.
     */
    override fun updateClonedCampaignDetails(clonedCampaignKey: String, updatedCampaignKey: String) {
        val arguments = arrayOf(clonedCampaignKey)
        val cloneCampaignValues = ContentValues().apply { put("campaign_key", updatedCampaignKey) }

        // Matches rows by the old key and sets campaign_key to the new one.
        appDatabaseService.update(uri = CampaignListEntry.CONTENT_URI, values = cloneCampaignValues, selection = "campaign_key = ?", selectionArgs = arguments)

        updateOfflineDependency(clonedCampaignKey, updatedCampaignKey)
    }

    private fun updateOfflineDependency(clonedCampaignKey: String, updatedCampaignKey: String) {
    }

    override fun getUpdatedCampaignKey(campaignKey: String): String? {
        return null
    }

    override fun insertOfflineDependency(clonedCampaignKey: String, parentCampaignKey: String) {
    }

    /**
     * Loads merge tags, optionally filtered by a substring of the description and by category, and
     * delivers them through a nullable callback; a null callback drops the result. Clause and
     * argument order match: search first, then category. Example: search "first", category
     * "contact" binds ["%first%", "contact"]. Inside the search text, % and _ act as LIKE
     * wildcards.
     */
    override fun getMergeTags(searchString: String?, category: String?, mergeTagsCallback: CampaignDataContract.GetMergeTagsCallback?) {
        var selection: String? = if (searchString != null && searchString.isNotEmpty())
            "${MergeTagEntry.COLUMN_TAG_DESCRIPTION} LIKE ?"
        else
            null
        if (category.isNotNullOrEmpty()) {
            selection = selection?.let { s -> "$s AND ${MergeTagEntry.COLUMN_CATEGORY} = ?" } ?: "${MergeTagEntry.COLUMN_CATEGORY} = ?"
        }
        var selectionArgs = arrayOf<String>()
        if (searchString.isNotNullOrEmpty()) {
            // Match the search text anywhere in the tag description
            selectionArgs += "%$searchString%"
        }
        if (category != null && category.isNotNullOrEmpty()) {
            selectionArgs += category
        }
        // No sort order is passed, so rows come back in the table's default order.
        appDatabaseService.query(MergeTagEntry.CONTENT_URI, null, selection, selectionArgs).use { cursor ->
            if (cursor != null && cursor.isNotEmpty()) {
                val mergeTags: MutableList<MergeTag> = ArrayList()
                while (cursor.moveToNext()) {
                    val tag = cursor.getString(MergeTagEntry.COLUMN_TAG)
                    val tagValue = cursor.getString(MergeTagEntry.COLUMN_TAG_VALUE)
                    val tagDescription = cursor.getString(MergeTagEntry.COLUMN_TAG_DESCRIPTION)
                    val isPredefined = cursor.getBoolean(MergeTagEntry.COLUMN_IS_PREDEFINED)
                    val tagCategory = cursor.getString(MergeTagEntry.COLUMN_CATEGORY)
                    val categoryDisplayName = cursor.getString(MergeTagEntry.COLUMN_CATEGORY_DISPLAY_NAME)
                    mergeTags.add(MergeTag(tag, tagValue, tagDescription, isPredefined, tagCategory, categoryDisplayName))
                }
                mergeTagsCallback?.onMergeTagsLoaded(mergeTags, From.DATABASE)
            } else {
                mergeTagsCallback?.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    /**
     * Replaces the stored merge tags with the given list through deleteAndBulkInsert. An empty
     * list is ignored and existing tags survive; deleteMergeTags clears them.
     */
    override fun insertMergeTags(mergeTagList: List<MergeTag>) {
        val mergeTagValues: MutableList<ContentValues> = ArrayList()
        mergeTagList.forEach { mergeTag ->
            val values = ContentValues().apply {
                put(MergeTagEntry.COLUMN_TAG, mergeTag.tag)
                put(MergeTagEntry.COLUMN_TAG_VALUE, mergeTag.defaultValue)
                put(MergeTagEntry.COLUMN_TAG_DESCRIPTION, mergeTag.description)
                put(MergeTagEntry.COLUMN_IS_PREDEFINED, mergeTag.isPredefined)
                put(MergeTagEntry.COLUMN_CATEGORY, mergeTag.category)
                put(MergeTagEntry.COLUMN_CATEGORY_DISPLAY_NAME, mergeTag.categoryDisplayName)
            }
            mergeTagValues.add(values)
        }
        if (mergeTagValues.size > 0) {
            appDatabaseService.deleteAndBulkInsert(MergeTagEntry.CONTENT_URI, mergeTagValues.toTypedArray())
        }
    }

    /**
     * Removes the detail row and then the list row for the key; other side tables such as reports,
     * recipients and opens data keep their rows.
     */
    override fun deleteCampaign(campaignKey: String) {
        appDatabaseService.delete(CampaignDetailEntry.CONTENT_URI, "campaign_key = ?", arrayOf(campaignKey))
        appDatabaseService.delete(CampaignListEntry.CONTENT_URI, "campaign_key = ?", arrayOf(campaignKey))
    }

    /**
     * Returns up to 20 Sent or InProgress campaigns, newest sent first, each with its quick
     * report. Missing VIEW permission reports NO_SERVER_DATA here, unlike getCampaigns, which
     * reports NO_LOCAL_DATA.
     */
    override fun getRecentSentCampaigns(recentSentCampaignsCallback: CampaignDataContract.GetRecentSentCampaignsCallback, from: From) {
        if(!roleDataContract.hasPermission("campaigns", Permissions.VIEW)) {
            // No viewing permissions
            recentSentCampaignsCallback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            return
        }
        val statusArguments = arrayOf(CampaignStatus.Sent.name, CampaignStatus.InProgress.name)

        // Both status names are bound by position into IN (?,?); the limit rides on the order
        // string.
        appDatabaseService.query(CampaignListEntry.CONTENT_URI, null, "campaign_status IN (?,?)", statusArguments, "campaign_sent_time DESC LIMIT 20").use { cursor ->
            if (cursor != null && cursor.isNotEmpty()) {
                val campaigns: MutableList<Campaign> = ArrayList()
                while (cursor.moveToNext()) {
                    val campaign: Campaign = getCampaignListObject(cursor)
                    getCampaignQuickReport(campaign)
                    campaigns.add(campaign)
                }
                recentSentCampaignsCallback.onRecentSentCampaignsLoaded(campaigns, from)
            } else {
                // none of the campaigns found with that status
                when(from) {
                    // An empty result read from the database is NO_LOCAL_DATA; any other origin
                    // means the server had none either.
                    From.DATABASE -> recentSentCampaignsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                    else -> recentSentCampaignsCallback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
                }
            }
        }
    }

    /**
     * Deletes list rows for the given keys in one statement and lowers the cached campaign count
     * by the number actually deleted. Example: keys a, b, c give "campaign_key IN (?,?,?)"; if two
     * of them exist, a cached count of 50 becomes 48.
     */
    override fun deleteCampaigns(deletedCampaignKeys: ArrayList<String>) {
        var selection = ""
        var selectionArgs = arrayOf<String>()
        deletedCampaignKeys.forEachIndexed { index, campaignKey ->
            selection += if(deletedCampaignKeys.lastIndex == index) "?" else "?,"
            selectionArgs += campaignKey
        }
        selection = "($selection)"
        selection = "campaign_key IN $selection"
        // delete returns the number of rows removed, and only that number is subtracted, so keys
        // with no row do not change the count.
        val deletedEntriesCount = appDatabaseService.delete(uri = CampaignListEntry.CONTENT_URI, selection = selection, selectionArgs = selectionArgs)
        if(deletedEntriesCount > 0) {
            // Decrement count if needed.
            campaignLocalCacheDataSource.setCampaignsCount(campaignLocalCacheDataSource.getCampaignsCount() - deletedEntriesCount)
        }
    }

    /**
     * Cached values exchanged with this service; only getCampaignsCount and setCampaignsCount are
     * called in this class.
     */
    interface CampaignLocalCacheDataSource {
        fun getCurrentZuid(): String
        fun getRoleName(): String
        fun getCampaignsCount(): Int
        fun setCampaignsCount(campaignsCount: Int)
        fun insertTotalCampaignCount(totalCampaignCount: Int)
    }

    companion object {

        /**
         * Shared instance, created by the first getInstance call.
         */
        private var instance: CampaignDatabaseService? = null

        /**
         * Returns the shared service, creating it on first use. Later calls ignore their arguments
         * and return the instance built with the first call's dependencies.
         */
        fun getInstance(appLocalService: AppDatabaseService, campaignLocalCacheDataSource: CampaignLocalCacheDataSource, roleDataContract: RoleDataContract): CampaignDatabaseContract {
            if (instance == null) {
                instance = CampaignDatabaseService(appLocalService, campaignLocalCacheDataSource, roleDataContract)
            }
            return instance as CampaignDatabaseService
        }
    }

}
