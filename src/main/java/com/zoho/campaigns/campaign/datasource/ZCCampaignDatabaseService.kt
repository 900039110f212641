/*
 * Stores campaign data in the app's local database and reads it back: campaign lists, per-campaign
 * detail rows, recipient links, opens-by-location, merge tags and the key records for cloned
 * campaigns. Writers turn domain objects into ContentValues and send them through
 * AppDatabaseService. Readers query by URI and hand results to the caller's callback, marked
 * From.DATABASE. Most readers report an empty or null cursor as ErrorType.NO_LOCAL_DATA.
 * Recipients, both mailing lists and segments, are found through one shared campaign-to-key map
 * table. insertCampaignDetail clears that map for the campaign before it writes new links, so the
 * links for a campaign are replaced, not added to.
 */
package com.zoho.campaigns.campaign.datasource

import android.content.ContentValues

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.campaign.ABTestType
import com.zoho.campaigns.campaign.CampaignActionMapper
import com.zoho.campaigns.campaign.CampaignDBUtil
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignStatusMapper
import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.CampaignTypeMapper
import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReach
import com.zoho.campaigns.campaign.detail.domain.model.CampaignRecipient
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReport
import com.zoho.campaigns.campaign.detail.domain.model.MergeTag
import com.zoho.campaigns.campaign.detail.domain.model.OpensByLocation
import com.zoho.campaigns.campaign.detail.domain.model.SurveyDetail
import com.zoho.campaigns.campaign.detail.domain.model.toOlderModel
import com.zoho.campaigns.campaign.list.domain.model.Campaign
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.persistence.OlderCampaignDetailEntry as CampaignDetailEntry
import com.zoho.campaigns.persistence.OlderCampaignListEntry as CampaignListEntry
import com.zoho.campaigns.data.local.CampaignMailingListMapEntry
import com.zoho.campaigns.data.local.MailingListEntry
import com.zoho.campaigns.data.local.MergeTagEntry
import com.zoho.campaigns.data.local.OfflineDependentEntry
import com.zoho.campaigns.data.local.OpensByLocationEntry
import com.zoho.campaigns.data.local.SegmentListEntry
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.getStringOrNull
import com.zoho.campaigns.ktextensions.isNotEmpty
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.Segment
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList

/**
 * Holds no state of its own apart from the injected AppDatabaseService, so each call goes straight
 * to the database and reads back only what earlier calls wrote.
 */
class ZCCampaignDatabaseService constructor(private val appDatabaseService: AppDatabaseService) : ZCCampaignDatabaseContract {

    companion object {
        /**
         * Shared single instance, created lazily by getInstance.
         */
        private var instance: ZCCampaignDatabaseService? = null

        /**
         * The first call builds the instance around the service it is given. Every later call
         * returns that same instance and ignores its argument, so a different AppDatabaseService
         * passed later has no effect.
         */
        fun getInstance(appLocalService: AppDatabaseService): ZCCampaignDatabaseContract {
            instance = instance ?: ZCCampaignDatabaseService(appLocalService)
            return instance as ZCCampaignDatabaseService
        }
    }

    override fun getCampaigns(status: CampaignStatusObject, isLoadMoreAvailable: Boolean, getCampaignsCallBack: ZCCampaignDataContract.GetCampaignsCallBack) {
        // Used only when a specific status is asked for. For ALL, both the selection and its
        // argument are passed as null, so every campaign row comes back.
        val selection = CampaignListEntry.COLUMN_CAMPAIGN_STATUS + " = ?"
        val selectionArgs = arrayOf(CampaignStatusMapper.getLocalValue(status.campaignStatus))
        // Sorting by the long creation time, descending, puts the newest campaign first.
        appDatabaseService.query(if (status.campaignStatus != CampaignStatus.ALL) CampaignListEntry.CONTENT_URI else CampaignListEntry.CONTENT_URI,
                null,
                if (status.campaignStatus != CampaignStatus.ALL) selection else null,
                if (status.campaignStatus != CampaignStatus.ALL) selectionArgs else null,
                CampaignListEntry.COLUMN_CAMPAIGN_LONGTIME + " desc").use {
            // A null cursor and an empty cursor are treated the same way: both lead to
            // NO_LOCAL_DATA, never to an empty list.
            if (it != null && it.isNotEmpty()) {
                // isLoadMoreAvailable is passed through unchanged, because the database itself has
                // no paging information.
                getCampaignsCallBack.onCampaignsLoaded(CampaignDBUtil.getCampaigns(it).map { campaign -> campaign.toOlderModel() }, isLoadMoreAvailable, From.DATABASE)
            } else {
                getCampaignsCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    override fun getRelatedCampaigns(mailingListKey: String, isLoadMoreAvailable: Boolean, getCampaignsCallBack: ZCCampaignDataContract.GetCampaignsCallBack) {
        // A subquery on the map table picks the campaigns linked to one mailing list. For a key
        // "m1", the result is every campaign row whose key has a map row pairing it with "m1",
        // newest first.
        val selection = """
            ${CampaignListEntry.COLUMN_CAMPAIGN_KEY} IN (
            SELECT ${CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY}
            FROM ${CampaignMailingListMapEntry.TABLE_NAME}
            where ${CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY} = ?
            )""".trimIndent()
        val selectionArgs = arrayOf(mailingListKey)
        appDatabaseService.query(CampaignListEntry.CONTENT_URI, null, selection, selectionArgs, CampaignListEntry.COLUMN_CAMPAIGN_LONGTIME + " DESC").use {
            if (it != null && it.isNotEmpty()) {
                getCampaignsCallBack.onCampaignsLoaded(CampaignDBUtil.getCampaigns(it).map { campaign -> campaign.toOlderModel() }, isLoadMoreAvailable, From.DATABASE)
            } else {
                getCampaignsCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    /**
     * Writes campaign list rows and, when mailingListKey is given, one map row per campaign that
     * links the campaign to that list. With shouldDeleteBeforeInsert, the matching old rows are
     * replaced. Without it, the rows are simply added.
     */
    override fun insertCampaigns(campaigns: List<Campaign>, campaignStatus: CampaignStatusObject, shouldDeleteBeforeInsert: Boolean, mailingListKey: String?) {
        val campaignsList = ArrayList<ContentValues>()

        for (campaign in campaigns) {
            val cvCampaign = ContentValues()

            cvCampaign.put(CampaignListEntry.COLUMN_CAMPAIGN_NAME, campaign.name)
            cvCampaign.put(CampaignListEntry.COLUMN_CAMPAIGN_STATUS, CampaignStatusMapper.getLocalValue(campaign.status.campaignStatus))
            cvCampaign.put(CampaignListEntry.COLUMN_CAMPAIGN_KEY, campaign.key)
            cvCampaign.put(CampaignListEntry.COLUMN_CAMPAIGN_TYPE, CampaignTypeMapper.getLocalValue(campaign.type))
            cvCampaign.put(CampaignListEntry.COLUMN_PREVIEW_A, campaign.preview)
            cvCampaign.put(CampaignListEntry.COLUMN_CAMPAIGN_LONGTIME, campaign.createdTimeInMillis)
            cvCampaign.put(CampaignListEntry.COLUMN_CAMPAIGN_DATE, campaign.createdDate)
            cvCampaign.put(CampaignListEntry.COLUMN_CAMPAIGN_TIME, campaign.createdTime)

            // The map row is inserted at once for each campaign, before the bulk insert of the
            // list rows below.
            mailingListKey?.let { key -> insertCampaignMailingListMap(campaign.key, key) }
            campaignsList.add(cvCampaign)
        }
        // An empty campaigns list writes nothing and deletes nothing, so a refresh that returns no
        // campaigns leaves the old rows in place.
        if (campaignsList.size > 0) {
            val cvArray = campaignsList.toTypedArray()
            campaignsList.toArray(cvArray)
            if (shouldDeleteBeforeInsert) {
                // Every detail row is cleared on a replacing refresh, whatever status is being
                // refreshed, so detail screens must be filled in again afterwards.
                appDatabaseService.delete(CampaignDetailEntry.CONTENT_URI, null, null)
                // In SQL LIKE, '_' matches any single character and '%' matches any run of
                // characters. So any key that starts with "new" and has at least one more
                // character is kept. Example: with a status other than ALL, the filter becomes
                // "<key> NOT LIKE 'new_%' AND <status> = ?". That removes only the non-new rows of
                // that status before the insert.
                var selection = CampaignListEntry.COLUMN_CAMPAIGN_KEY + " NOT LIKE 'new_%'"
                var selectionArgs: Array<String>? = null
                if (campaignStatus.campaignStatus != CampaignStatus.ALL) {
                    selection += " AND " + CampaignListEntry.COLUMN_CAMPAIGN_STATUS + " = ?"
                    selectionArgs = arrayOf(CampaignStatusMapper.getLocalValue(campaignStatus.campaignStatus))
                }
                // The delete and the insert go through one deleteAndBulkInsert call, which
                // receives the filter built above.
                appDatabaseService.deleteAndBulkInsert(CampaignListEntry.CONTENT_URI, cvArray, selection, selectionArgs)
            } else {
                // No rows are removed on this path. Callers such as insertCampaignDetail rely on
                // this to add or refresh a single campaign without touching the others.
                appDatabaseService.bulkInsert(CampaignListEntry.CONTENT_URI, cvArray)
            }
        }
    }

    /**
     * Uses the same 'new_%' rule as the refresh in insertCampaigns: rows whose key matches it
     * survive. Unlike that refresh, this method does not touch detail rows.
     */
    override fun deleteCampaigns(campaignStatus: CampaignStatusObject) {
        var selection = CampaignListEntry.COLUMN_CAMPAIGN_KEY + " NOT LIKE 'new_%'"
        if (campaignStatus.campaignStatus == CampaignStatus.ALL) {
            // For ALL there is no status filter, so every list row is removed except those the key
            // pattern protects.
            appDatabaseService.delete(CampaignListEntry.CONTENT_URI, selection)
        } else {
            selection += " AND " + CampaignListEntry.COLUMN_CAMPAIGN_STATUS + " = ?"
            val selectionArgs = arrayOf(CampaignStatusMapper.getLocalValue(campaignStatus.campaignStatus))
            appDatabaseService.delete(CampaignListEntry.CONTENT_URI, selection, selectionArgs)
        }
    }

    /**
     * Detail rows are keyed by campaign key. CampaignDBUtil builds the detail from the cursor and
     * also receives isLastSentCampaign.
     */
    override fun getCampaignDetail(campaignKey: String, isLastSentCampaign: Boolean, getCampaignDetailCallBack: ZCCampaignDataContract.GetCampaignDetailCallBack) {
        val selection = CampaignDetailEntry.COLUMN_CAMPAIGN_KEY + " = ?"
        val selectionArgs = arrayOf(campaignKey)
        appDatabaseService.query(CampaignDetailEntry.CONTENT_URI, null, selection, selectionArgs, null).use {
            if (it != null && it.isNotEmpty()) {
                getCampaignDetailCallBack.onCampaignDetailLoaded(CampaignDBUtil.getCampaignDetail(it, isLastSentCampaign), From.DATABASE)
            } else {
                getCampaignDetailCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    /**
     * Reads the report figures from the first matching detail row. They are the same columns that
     * insertCampaignDetail fills when it is given a CampaignReport.
     */
    override fun getCampaignReport(campaignKey: String, getCampaignReportCallback: ZCCampaignDataContract.GetCampaignReportCallback) {
        val selection = CampaignDetailEntry.COLUMN_CAMPAIGN_KEY + " = ?"
        val selectionArgs = arrayOf(campaignKey)
        appDatabaseService.query(CampaignDetailEntry.CONTENT_URI, null, selection, selectionArgs, null).use {
            if (it != null && it.isNotEmpty()) {
                // Only the first row is read; any other rows with the same key are ignored.
                it.moveToFirst()
                // Every figure is read as a string, in the order the CampaignReport constructor
                // expects. Changing this order would silently swap values between fields.
                getCampaignReportCallback.onCampaignReportLoaded(CampaignReport(it.getString(CampaignDetailEntry.COLUMN_SENT_COUNT),
                        it.getString(CampaignDetailEntry.COLUMN_DELIVERED_COUNT),
                        it.getString(CampaignDetailEntry.COLUMN_DELIVERED_PERCENTAGE),
                        it.getString(CampaignDetailEntry.COLUMN_BOUNCE_COUNT),
                        it.getString(CampaignDetailEntry.COLUMN_BOUNCE_PERCENTAGE),
                        it.getString(CampaignDetailEntry.COLUMN_UNSENT_COUNT),
                        it.getString(CampaignDetailEntry.COLUMN_UNSENT_PERCENTAGE),
                        it.getString(CampaignDetailEntry.COLUMN_UNIQUE_OPENED_COUNT),
                        it.getString(CampaignDetailEntry.COLUMN_UNIQUE_OPENED_PERCENTAGE),
                        it.getString(CampaignDetailEntry.COLUMN_UNIQUE_CLICKED_COUNT),
                        it.getString(CampaignDetailEntry.COLUMN_UNIQUE_CLICKED_PERCENTAGE),
                        it.getString(CampaignDetailEntry.COLUMN_UNOPENED_COUNT),
                        it.getString(CampaignDetailEntry.COLUMN_UNOPENED_PERCENTAGE),
                        it.getString(CampaignDetailEntry.COLUMN_UN_SUBSCRIBERS_COUNT),
                        it.getString(CampaignDetailEntry.COLUMN_UN_SUBSCRIBERS_PERCENTAGE),
                        it.getString(CampaignDetailEntry.COLUMN_COMPLAINTS_COUNT),
                        it.getString(CampaignDetailEntry.COLUMN_COMPLAINTS_PERCENTAGE)), From.DATABASE)
            } else {
                getCampaignReportCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    override fun getCampaignReach(campaignKey: String, getCampaignReachCallback: ZCCampaignDataContract.GetCampaignReachCallback) {
        val selection = CampaignDetailEntry.COLUMN_CAMPAIGN_KEY + " = ?"
        val selectionArgs = arrayOf(campaignKey)
        appDatabaseService.query(CampaignDetailEntry.CONTENT_URI, null, selection, selectionArgs, null).use {
            if (it != null && it.isNotEmpty()) {
                // Moves to the single detail row for this key before any column is read.
                it.moveToFirst()
                val reachMail = it.getString(CampaignDetailEntry.COLUMN_REACH_MAIL)
                val reachFacebook = it.getString(CampaignDetailEntry.COLUMN_REACH_FACEBOOK)
                val reachTwitter = it.getString(CampaignDetailEntry.COLUMN_REACH_TWITTER)
                val reachLinkedin = it.getString(CampaignDetailEntry.COLUMN_REACH_LINKEDIN)
                val reachOthers = it.getString(CampaignDetailEntry.COLUMN_REACH_OTHERS)
                val reachTotal = it.getString(CampaignDetailEntry.COLUMN_REACH_TOTAL)

                // The constructor takes its arguments in the order mail, twitter, others, total,
                // facebook, linkedin, which is not the order of the reads above. Keep the
                // variables matched to the right parameters.
                getCampaignReachCallback.onCampaignReachLoaded(
                        CampaignReach(reachMail, reachTwitter, reachOthers, reachTotal, reachFacebook, reachLinkedin), From.DATABASE)
            } else {
                getCampaignReachCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    /**
     * Reads the A/B split settings that insertCampaignDetail stores when it is given an
     * ABSplitDetail.
     */
    override fun getABSplitDetail(campaignKey: String, getABSplitDetailCallback: ZCCampaignDataContract.GetABSplitDetailCallback) {
        val selection = CampaignDetailEntry.COLUMN_CAMPAIGN_KEY + " = ?"
        val selectionArgs = arrayOf(campaignKey)
        appDatabaseService.query(CampaignDetailEntry.CONTENT_URI, null, selection, selectionArgs, null).use {
            if (it != null && it.isNotEmpty()) {
                it.moveToFirst()
                // The testing-with value is stored as an enum name (see the insert that uses
                // testingWith.name) and turned back with valueOf. valueOf throws if the stored
                // text is not one of the constant names. The winner is read with getStringOrNull
                // because the insert writes it only when it is non-empty.
                getABSplitDetailCallback.onABSplitDetailLoaded(ABSplitDetail(
                it.getString(CampaignDetailEntry.COLUMN_SPLIT_PERCENTAGE),
                it.getString(CampaignDetailEntry.COLUMN_SPLIT_A_RECIPIENTS_PERCENTAGE),
                it.getString(CampaignDetailEntry.COLUMN_SPLIT_B_RECIPIENTS_PERCENTAGE),
                it.getString(CampaignDetailEntry.COLUMN_SPLIT_REMAINING_PERCENTAGE),
                it.getString(CampaignDetailEntry.COLUMN_SPLIT_RUN_DURATION),
                ABTestType.valueOf(it.getString(CampaignDetailEntry.COLUMN_SPLIT_TESTING_WITH)),
                it.getString(CampaignDetailEntry.COLUMN_SPLIT_WINNER_TYPE),
                        it.getStringOrNull(CampaignDetailEntry.COLUMN_SPLIT_WINNER)), From.DATABASE)
            } else {
                getABSplitDetailCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    /**
     * Reads survey figures from the detail row that insertCampaignDetail fills when it is given a
     * SurveyDetail.
     */
    override fun getSurveyDetail(campaignKey: String, getSurveyDetailCallback: ZCCampaignDataContract.GetSurveyDetailCallback) {
        val selection = CampaignDetailEntry.COLUMN_CAMPAIGN_KEY + " = ?"
        val selectionArgs = arrayOf(campaignKey)
        appDatabaseService.query(CampaignDetailEntry.CONTENT_URI, null, selection, selectionArgs, null).use {
            if (it != null && it.isNotEmpty()) {
                it.moveToFirst()
                // The four counts are read as ints by column index. getColumnIndex returns -1 for
                // a column the cursor lacks, and getInt then fails, so these column names must
                // exist in the detail table.
                getSurveyDetailCallback.onSurveyCampaignDetailLoaded(SurveyDetail(
                        it.getString(CampaignDetailEntry.COLUMN_SURVEY_NAME),
                        it.getInt(it.getColumnIndex(CampaignDetailEntry.COLUMN_SURVEY_GUEST_START)),
                        it.getInt(it.getColumnIndex(CampaignDetailEntry.COLUMN_SURVEY_GUEST_COMPLETED)),
                        it.getInt(it.getColumnIndex(CampaignDetailEntry.COLUMN_SURVEY_SUBSCRIBERS_START)),
                        it.getInt(it.getColumnIndex(CampaignDetailEntry.COLUMN_SURVEY_SUBSCRIBERS_COMPLETED)),
                        it.getString(CampaignDetailEntry.COLUMN_SURVEY_PREVIEW)), From.DATABASE)
            } else {
                getSurveyDetailCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    /**
     * Gathers the mailing lists and segments linked to a campaign through the map table. Unlike
     * the other readers, it always calls onCampaignRecipientsLoaded, even when nothing is found,
     * and reports what was found through two flags.
     */
    override fun getCampaignRecipients(campaignKey: String, getCampaignRecipientsCallback: ZCCampaignDataContract.GetCampaignRecipientsCallback) {
        val campaignRecipients = ArrayList<CampaignRecipient>()
        // Becomes true only if at least one linked mailing list row is found.
        var isMailingListAvailable = false
        // Starts true and becomes false only when the segment query returns no rows.
        var isSegmentAvailable = true
        val selectionArgs = arrayOf(campaignKey)

        // Get MailingList from DB
        val mailinListSelection = """
            ${MailingListEntry.COLUMN_MAILING_LIST_KEY} IN (
            SELECT ${CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY}
            FROM ${CampaignMailingListMapEntry.TABLE_NAME}
            where ${CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY} = ?
            )""".trimIndent()
        // The mailing-list table is filtered by the keys that the map table links to this
        // campaign.
        appDatabaseService.query(MailingListEntry.CONTENT_URI, null, mailinListSelection, selectionArgs, null).use {
            if (it != null && it.isNotEmpty()) {
                // Mailing lists are added first, so they come before segments in the combined
                // list.
                campaignRecipients.addAll(CampaignDBUtil.getAssociatedMailingList(it).map { mailingList -> mailingList.toOlderModel() })
                isMailingListAvailable = true
            }
        }

        // Get Segment from DB
        val segmentSelection = """
            segmentscvid IN (
            SELECT ${CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY}
            FROM ${CampaignMailingListMapEntry.TABLE_NAME}
            where ${CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY} = ?
            )""".trimIndent()
        // Segments live in the same map column as mailing lists; insertCampaignDetail stores
        // segment.id there. The literal column "segmentscvid" is the one that the segment insert
        // writes.
        appDatabaseService.query(SegmentListEntry.CONTENT_URI, null, segmentSelection, selectionArgs, null).use {
            if (it != null && it.isNotEmpty()) {
                campaignRecipients.addAll(CampaignDBUtil.getAssociatedSegments(it).map { segment -> segment.toOlderModel() })
            } else {
                isSegmentAvailable = false
            }
        }
        // Example: two linked lists and no segments give a list of two, with
        // isMailingListAvailable true and isSegmentAvailable false. With no links at all, the list
        // is empty, isMailingListAvailable is false and isSegmentAvailable is false.
        getCampaignRecipientsCallback.onCampaignRecipientsLoaded(campaignRecipients, isMailingListAvailable, isSegmentAvailable, From.DATABASE)
    }

    override fun getCampaignByLocations(campaignKey: String, getOpensByLocationCallback: ZCCampaignDataContract.GetOpensByLocationCallback) {
        // "campaignskey" is the literal column that insertCampaignDetail fills from each
        // OpensByLocation's campaignKey.
        val selection = "campaignskey = ?"
        val selectionArgs = arrayOf(campaignKey)
        appDatabaseService.query(OpensByLocationEntry.CONTENT_URI, null, selection, selectionArgs, null).use {
            if (it != null && it.isNotEmpty()) {
                // Each row is mapped back to the model with the requested campaignKey attached.
                getOpensByLocationCallback.onCampaignByLocationLoaded(CampaignDBUtil.getCampaignByLocation(it).map { opensByLocation -> opensByLocation.toOlderModel(campaignKey) }, From.DATABASE)
            } else {
                getOpensByLocationCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    /**
     * Saves everything known about one campaign. First it resets the campaign's recipient links.
     * Then it writes the linked mailing lists, segments and location opens. It then refreshes the
     * campaign's list row, and finally inserts one detail row built from the detail and the
     * optional report, reach, survey and split parts. A null or empty list for any part skips that
     * part.
     */
    override fun insertCampaignDetail(campaignDetail: CampaignDetail, campaignReport: CampaignReport?, campaignReach: CampaignReach?, abSplitDetail: ABSplitDetail?, surveyDetail: SurveyDetail?, associatedMailingLists: List<MailingList>?, associatedSegments: List<Segment>?, opensByLocations: List<OpensByLocation>?) {

        val campaignStatus = campaignDetail.campaign.status
        val campaignKey = campaignDetail.campaign.key
        // Removes every old map row for this campaign first, so the links written below become the
        // complete set. When both lists are null or empty, the campaign ends up with no links.
        deleteCampaignMailingListMap(campaignKey)

        // Inserting associated mailinglist to DB
        if (associatedMailingLists != null && !associatedMailingLists.isEmpty()) {
            // One row per mailing list, tagged with the campaign key and the list's counts.
            val mailingListCVS = ArrayList<ContentValues>()
            for (mailingList in associatedMailingLists) {
                val cvMailingList = ContentValues()
                cvMailingList.put(MailingListEntry.COLUMN_CAMPAIGN_KEY, campaignKey)
                cvMailingList.put(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT, mailingList.unSubscriberCount)
                cvMailingList.put(MailingListEntry.COLUMN_BOUNCE_COUNT, mailingList.bouncedCount)
                cvMailingList.put(MailingListEntry.COLUMN_MAILING_LIST_KEY, mailingList.key)
                cvMailingList.put(MailingListEntry.COLUMN_MAILING_LIST_NAME, mailingList.name)
                cvMailingList.put(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT, mailingList.subscriberCount)
                mailingListCVS.add(cvMailingList)
                // One map row per mailing list. getCampaignRecipients and getRelatedCampaigns read
                // these rows.
                insertCampaignMailingListMap(campaignKey, mailingList.key)
            }
            appDatabaseService.bulkInsert(MailingListEntry.CONTENT_URI, mailingListCVS.toTypedArray())
        }

        // Inserting associated segment to DB
        if (associatedSegments != null && !associatedSegments.isEmpty()) {
            // Segment rows are written with literal column names; getCampaignRecipients filters on
            // the same "segmentscvid" name.
            val associatedSegmentCVS = ArrayList<ContentValues>()
            for (segment in associatedSegments) {
                val cvRelatedSegments = ContentValues()
                cvRelatedSegments.put("owner", segment.owner)
                cvRelatedSegments.put("segmentlistname", segment.relatedMailingListName)
                cvRelatedSegments.put("segmentname", segment.name)
                cvRelatedSegments.put("segmentscvid", segment.id)
                associatedSegmentCVS.add(cvRelatedSegments)
                // The segment id goes into the mailing-list-key column of the map table, which is
                // how the segment query in getCampaignRecipients finds it.
                insertCampaignMailingListMap(campaignKey, segment.id)
            }
            appDatabaseService.bulkInsert(SegmentListEntry.CONTENT_URI, associatedSegmentCVS.toTypedArray())
        }

        // Inserting opens by location to DB
        if (opensByLocations != null && !opensByLocations.isEmpty()) {
            // This campaign's location rows are removed, and only when a new non-empty list
            // arrives. An empty or null list keeps whatever rows are already stored.
            appDatabaseService.delete(OpensByLocationEntry.CONTENT_URI, "key = ?", arrayOf(campaignKey))
            val opensByLocationCVS = ArrayList<ContentValues>()
            for (openByLocation in opensByLocations) {
                val cvOpenBy = ContentValues()
                cvOpenBy.put("campaignlocationname", openByLocation.locationName)
                cvOpenBy.put("campaignlocationcount", openByLocation.locationCount)
                // The campaign key comes from each OpensByLocation item, not from the
                // campaignDetail passed in.
                cvOpenBy.put("campaignskey", openByLocation.campaignKey)
                opensByLocationCVS.add(cvOpenBy)
            }
            appDatabaseService.bulkInsert(OpensByLocationEntry.CONTENT_URI, opensByLocationCVS.toTypedArray())
        }

        // Inserting campaign detail to DB
        val campaign = campaignDetail.campaign
        // Writes or refreshes the campaign's list row with no mailing-list key.
        // shouldDeleteBeforeInsert is false, so it goes through bulkInsert and removes no other
        // campaigns.
        insertCampaigns(listOf(campaign), campaign.status, false)
        val cv = ContentValues()

        // This detail row is found later by key in getCampaignDetail, getCampaignReport,
        // getCampaignReach, getABSplitDetail and getSurveyDetail.
        cv.put(CampaignDetailEntry.COLUMN_CAMPAIGN_KEY, campaignKey)
        cv.put(CampaignDetailEntry.COLUMN_CAMPAIGN_STATUS, CampaignStatusMapper.getLocalValue(campaignStatus.campaignStatus))
        val campaignType = campaign.type
        cv.put(CampaignDetailEntry.COLUMN_CAMPAIGN_TYPE, CampaignTypeMapper.getLocalValue(campaignType))
        cv.put(CampaignDetailEntry.COLUMN_CAMPAIGN_NAME, campaign.name)

        // With no report, the report columns are left out of this row rather than written as
        // empty.
        campaignReport?.let {
            cv.put(CampaignDetailEntry.COLUMN_SENT_COUNT, it.sent)
            cv.put(CampaignDetailEntry.COLUMN_DELIVERED_COUNT, it.delivered)
            cv.put(CampaignDetailEntry.COLUMN_DELIVERED_PERCENTAGE, it.deliveredPercentage)
            cv.put(CampaignDetailEntry.COLUMN_BOUNCE_COUNT, it.bounce)
            cv.put(CampaignDetailEntry.COLUMN_BOUNCE_PERCENTAGE, it.bouncePercentage)
            cv.put(CampaignDetailEntry.COLUMN_UNSENT_COUNT, it.unsent)
            cv.put(CampaignDetailEntry.COLUMN_UNSENT_PERCENTAGE, it.unsentPercentage)
            cv.put(CampaignDetailEntry.COLUMN_UNIQUE_OPENED_COUNT, it.uniqueOpened)
            cv.put(CampaignDetailEntry.COLUMN_UNIQUE_OPENED_PERCENTAGE, it.uniqueOpenedPercentage)
            cv.put(CampaignDetailEntry.COLUMN_UNIQUE_CLICKED_COUNT, it.uniqueClicked)
            cv.put(CampaignDetailEntry.COLUMN_UNIQUE_CLICKED_PERCENTAGE, it.uniqueClickedPercentage)
            cv.put(CampaignDetailEntry.COLUMN_UNOPENED_COUNT, it.unopened)
            cv.put(CampaignDetailEntry.COLUMN_UNOPENED_PERCENTAGE, it.unopenedPercentage)
            cv.put(CampaignDetailEntry.COLUMN_UN_SUBSCRIBERS_COUNT, it.unSubscribers)
            cv.put(CampaignDetailEntry.COLUMN_UN_SUBSCRIBERS_PERCENTAGE, it.unSubscribersPercentage)
            cv.put(CampaignDetailEntry.COLUMN_COMPLAINTS_COUNT, it.complaints)
            cv.put(CampaignDetailEntry.COLUMN_COMPLAINTS_PERCENTAGE, it.complaintsPercentage)
        }

        campaignReach?.let {
            cv.put(CampaignDetailEntry.COLUMN_REACH_MAIL, it.emails)
            cv.put(CampaignDetailEntry.COLUMN_REACH_FACEBOOK, it.facebook)
            cv.put(CampaignDetailEntry.COLUMN_REACH_LINKEDIN, it.linkedIn)
            cv.put(CampaignDetailEntry.COLUMN_REACH_OTHERS, it.other)
            cv.put(CampaignDetailEntry.COLUMN_REACH_TOTAL, it.total)
            cv.put(CampaignDetailEntry.COLUMN_REACH_TWITTER, it.twitter)
        }
        // hasReport is always written, even when campaignReport is null.
        cv.put(CampaignDetailEntry.COLUMN_HAS_REPORT, campaignDetail.hasReport)

        // A/B campaigns store both variants. Other types store only the A columns, and the B
        // columns are left unset.
        if (campaignType == CampaignType.AB_TESTING) {
            cv.put(CampaignDetailEntry.COLUMN_PREVIEW_A, campaign.preview)
            // Preview B is written only when it holds text. The other B fields are written as they
            // are, including null.
            if (campaignDetail.previewOfB.isNotNullOrEmpty()) {
                cv.put(CampaignDetailEntry.COLUMN_PREVIEW_B, campaignDetail.previewOfB)
            }
            cv.put(CampaignDetailEntry.COLUMN_SUBJECT_A, campaignDetail.subjectOfA)
            cv.put(CampaignDetailEntry.COLUMN_SUBJECT_B, campaignDetail.subjectOfB)
            cv.put(CampaignDetailEntry.COLUMN_SENDER_NAME_A, campaignDetail.senderNameOfA)
            cv.put(CampaignDetailEntry.COLUMN_SENDER_NAME_B, campaignDetail.senderNameOfB)
            cv.put(CampaignDetailEntry.COLUMN_FROM_ADDRESS_A, campaignDetail.fromEmailAddressOfA)
            cv.put(CampaignDetailEntry.COLUMN_FROM_ADDRESS_B, campaignDetail.fromEmailAddressOfB)
            cv.put(CampaignDetailEntry.COLUMN_REPLY_TO_A, campaignDetail.replyToOfA)
            cv.put(CampaignDetailEntry.COLUMN_REPLY_TO_B, campaignDetail.replyToOfB)
        } else {
            cv.put(CampaignDetailEntry.COLUMN_PREVIEW_A, campaign.preview)
            cv.put(CampaignDetailEntry.COLUMN_SUBJECT_A, campaignDetail.subjectOfA)
            cv.put(CampaignDetailEntry.COLUMN_SENDER_NAME_A, campaignDetail.senderNameOfA)
            cv.put(CampaignDetailEntry.COLUMN_FROM_ADDRESS_A, campaignDetail.fromEmailAddressOfA)
            cv.put(CampaignDetailEntry.COLUMN_REPLY_TO_A, campaignDetail.replyToOfA)
        }

        cv.put(CampaignDetailEntry.COLUMN_IS_ADVANCE, campaignDetail.isAdvance)

        // Date and time are stored only as a pair. If either one is null or empty, neither is
        // written.
        if (!campaignDetail.scheduledTime.isNullOrEmpty() && !campaignDetail.scheduledDate.isNullOrEmpty()) {
            cv.put(CampaignDetailEntry.COLUMN_SCHEDULED_TIME, campaignDetail.scheduledTime)
            cv.put(CampaignDetailEntry.COLUMN_SCHEDULED_DATE, campaignDetail.scheduledDate)
        }
        // The time zone and the time-warp flag are written whether or not a schedule date and time
        // were stored.
        cv.put(CampaignDetailEntry.COLUMN_SCHEDULED_TIME_ZONE, campaignDetail.scheduledTimeZone)
        cv.put(CampaignDetailEntry.COLUMN_IS_TIME_WARP, campaignDetail.isTimeWarp)
        // The action is mapped to its local value, and the column is skipped when there is no
        // action.
        campaignDetail.campaignAction?.let {
            cv.put(CampaignDetailEntry.COLUMN_CAMPAIGN_ACTION, CampaignActionMapper.getLocalValue(it))
        }
        cv.put(CampaignDetailEntry.COLUMN_CAMPAIGN_TIME, campaign.createdTime)
        cv.put(CampaignDetailEntry.COLUMN_CAMPAIGN_DATE, campaign.createdDate)
        cv.put(CampaignDetailEntry.COLUMN_CAMPAIGN_LONGTIME, campaign.createdTimeInMillis)

        // The survey flag is always written: 1 with survey data, 0 without. Only the 1 case fills
        // the survey columns that getSurveyDetail reads.
        if (surveyDetail != null) {
            cv.put(CampaignDetailEntry.COLUMN_IS_SURVEY, 1)
            cv.put(CampaignDetailEntry.COLUMN_SURVEY_GUEST_START, surveyDetail.guestCount)
            cv.put(CampaignDetailEntry.COLUMN_SURVEY_GUEST_COMPLETED, surveyDetail.guestParticipatedCount)
            cv.put(CampaignDetailEntry.COLUMN_SURVEY_SUBSCRIBERS_START, surveyDetail.subscriberCount)
            cv.put(CampaignDetailEntry.COLUMN_SURVEY_SUBSCRIBERS_COMPLETED, surveyDetail.subscriberParticipatedCount)
            cv.put(CampaignDetailEntry.COLUMN_SURVEY_NAME, surveyDetail.surveyName)
            cv.put(CampaignDetailEntry.COLUMN_SURVEY_PREVIEW, surveyDetail.surveyUrl)
        } else {
            cv.put(CampaignDetailEntry.COLUMN_IS_SURVEY, 0)
        }

        // The split columns are written only when a split is given, which is what getABSplitDetail
        // needs before it can read the testing-with name.
        if (abSplitDetail != null) {
            cv.put(CampaignDetailEntry.COLUMN_SPLIT_PERCENTAGE, abSplitDetail.splitPercentage)
            cv.put(CampaignDetailEntry.COLUMN_SPLIT_A_RECIPIENTS_PERCENTAGE, abSplitDetail.aPercentage)
            cv.put(CampaignDetailEntry.COLUMN_SPLIT_B_RECIPIENTS_PERCENTAGE, abSplitDetail.bPercentage)
            cv.put(CampaignDetailEntry.COLUMN_SPLIT_REMAINING_PERCENTAGE, abSplitDetail.remainingPercentage)
            cv.put(CampaignDetailEntry.COLUMN_SPLIT_RUN_DURATION, abSplitDetail.testDuration)
            cv.put(CampaignDetailEntry.COLUMN_SPLIT_TESTING_WITH, abSplitDetail.testingWith.name)
            // The winner is left unset when it is null or empty, which matches the getStringOrNull
            // read.
            if (!abSplitDetail.winner.isNullOrEmpty()) {
                cv.put(CampaignDetailEntry.COLUMN_SPLIT_WINNER, abSplitDetail.winner)
            }
            cv.put(CampaignDetailEntry.COLUMN_SPLIT_WINNER_TYPE, abSplitDetail.winnerType)
        }
        // A plain insert of the whole detail row. How an existing row with the same key is handled
        // depends on the table and on AppDatabaseService.
        appDatabaseService.insert(CampaignDetailEntry.CONTENT_URI, cv)
    }

    /**
     * Records that clonedCampaignKey depends on parentCampaignKey. getUpdatedCampaignKey looks
     * this up by the cloned key, and updateOfflineDependency rewrites the dependent side.
     */
    override fun insertOfflineDependency(clonedCampaignKey: String, parentCampaignKey: String) {
        val cv = ContentValues()
        cv.put(OfflineDependentEntry.COLUMN_NEW_CAMPAIGN_KEY, clonedCampaignKey)
        cv.put(OfflineDependentEntry.COLUMN_DEPENDENT_KEY, parentCampaignKey)
        appDatabaseService.insert(OfflineDependentEntry.CONTENT_URI, cv)
    }

    /**
     * Copies the parent campaign's recipient links to the clone, one new map row per parent row.
     * If the parent has no links, nothing is written.
     */
    override fun linkClonedCampaignKeyWithRecipients(clonedCampaignKey: String, parentCampaignKey: String) {
        appDatabaseService.query(CampaignMailingListMapEntry.CONTENT_URI,
                arrayOf(CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY),
                CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY + " = ?",
                arrayOf(parentCampaignKey), null).use {
            if (it != null && it.isNotEmpty()) {
                // A do-while is used after moveToFirst so that the first row is linked as well. It
                // stops when moveToNext finds no more rows.
                it.moveToFirst()
                do {
                    insertCampaignMailingListMap(clonedCampaignKey, it.getString(CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY))
                } while (it.moveToNext())
            }
        }
    }

    /**
     * Moves a cloned campaign to its new key and creation date and time. Example: clone "c1"
     * receives key "k9". List and detail rows keyed "c1" become "k9", and dependency rows whose
     * dependent key is "c1" become "k9".
     */
    override fun updateClonedCampaignDetails(clonedCampaignKey: String, updatedCampaignKey: String, createdDate: String, createdTime: String) {
        val selection = CampaignDetailEntry.COLUMN_CAMPAIGN_KEY + " = ?"
        val selectionArgs = arrayOf(clonedCampaignKey)
        val cv = ContentValues()
        cv.put(CampaignDetailEntry.COLUMN_CAMPAIGN_KEY, updatedCampaignKey)
        cv.put(CampaignDetailEntry.COLUMN_CAMPAIGN_DATE, createdDate)
        cv.put(CampaignDetailEntry.COLUMN_CAMPAIGN_TIME, createdTime)

        // The same ContentValues and selection are used for both tables, and both are built from
        // CampaignDetailEntry column constants.
        appDatabaseService.update(CampaignListEntry.CONTENT_URI, cv, selection, selectionArgs)
        appDatabaseService.update(CampaignDetailEntry.CONTENT_URI, cv, selection, selectionArgs)
        // This runs after the row updates, so records of campaigns that depend on the clone now
        // point at the new key.
        updateOfflineDependency(clonedCampaignKey, updatedCampaignKey)
    }

    /**
     * A null or empty search returns every merge tag. Otherwise the description is matched with
     * LIKE.
     */
    override fun getMergeTags(searchString: String?, mergeTagsCallback: ZCCampaignDataContract.GetMergeTagsCallback) {
        val selection: String?
        if (searchString != null && searchString.isNotEmpty()) {
            selection = MergeTagEntry.COLUMN_TAG_DESCRIPTION + " LIKE ?"
        } else {
            selection = null
        }
        // The text is wrapped in '%' so it can match anywhere. Example: "name" becomes "%name%". A
        // '%' or '_' typed by the user also acts as a wildcard.
        val selectionArgs = if (selection != null) arrayOf("%$searchString%") else null
        // Sorts ascending on the predefined flag; no direction is given, so SQL's default
        // ascending order applies.
        appDatabaseService.query(MergeTagEntry.CONTENT_URI,
                null, selection, selectionArgs,
                MergeTagEntry.COLUMN_IS_PREDEFINED + " ").use {
            if (it != null && it.isNotEmpty()) {
                val mergeTags = ArrayList<MergeTag>()
                // Reads from the cursor's current position onward with moveToNext, and collects
                // one MergeTag per row.
                while (it.moveToNext()) {
                    val tagValue = it.getString(MergeTagEntry.COLUMN_TAG)
                    val tagDefaultValue = it.getString(MergeTagEntry.COLUMN_TAG_VALUE)
                    val tagDescription = it.getString(MergeTagEntry.COLUMN_TAG_DESCRIPTION)
                    val isPreDefined = it.getBoolean(MergeTagEntry.COLUMN_IS_PREDEFINED)
                    mergeTags.add(MergeTag(tagValue, tagDefaultValue, tagDescription, isPreDefined))
                }
                mergeTagsCallback.onMergeTagsLoaded(mergeTags, From.DATABASE)
            } else {
                mergeTagsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            }
        }
    }

    /**
     * An empty list writes nothing and keeps the stored tags. A non-empty list goes to
     * deleteAndBulkInsert with no selection.
     */
    override fun insertMergeTags(mergeTagList: List<MergeTag>) {
        val mergeTagCVS = ArrayList<ContentValues>()
        for (mergeTag in mergeTagList) {
            val cvTag = ContentValues()
            cvTag.put(MergeTagEntry.COLUMN_TAG, mergeTag.tag)
            cvTag.put(MergeTagEntry.COLUMN_TAG_VALUE, mergeTag.defaultValue)
            cvTag.put(MergeTagEntry.COLUMN_TAG_DESCRIPTION, mergeTag.description)
            cvTag.put(MergeTagEntry.COLUMN_IS_PREDEFINED, mergeTag.isPredefined)
            mergeTagCVS.add(cvTag)
        }
        if (mergeTagCVS.size > 0) {
            val cvArray = mergeTagCVS.toTypedArray()
            appDatabaseService.deleteAndBulkInsert(MergeTagEntry.CONTENT_URI, cvArray)
        }
    }

    /**
     * Re-points dependency records from the cloned key to the key it was given later. Only the
     * dependent-key column changes.
     */
    private fun updateOfflineDependency(clonedCampaignKey: String, updatedCampaignKey: String) {
        val selection = OfflineDependentEntry.COLUMN_DEPENDENT_KEY + " = ?"
        val selectionArgs = arrayOf(clonedCampaignKey)
        val cv = ContentValues()
        cv.put(OfflineDependentEntry.COLUMN_DEPENDENT_KEY, updatedCampaignKey)
        appDatabaseService.update(OfflineDependentEntry.CONTENT_URI, cv, selection, selectionArgs)
    }

    /**
     * Removes every recipient link of one campaign, both mailing lists and segments, because both
     * share this table.
     */
    private fun deleteCampaignMailingListMap(campaignKey: String) {
        val selection = CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY + " = ?"
        val selectionArgs = arrayOf(campaignKey)
        appDatabaseService.delete(CampaignMailingListMapEntry.CONTENT_URI, selection, selectionArgs)
    }

    /**
     * Adds one campaign-to-key link. No check for an existing identical pair is made here.
     */
    private fun insertCampaignMailingListMap(campaignKey: String, mailingListKey: String) {
        val cv = ContentValues()
        cv.put(CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY, campaignKey)
        cv.put(CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY, mailingListKey)
        appDatabaseService.insert(CampaignMailingListMapEntry.CONTENT_URI, cv)
    }

    /**
     * Removes only the detail row and the list row for the key. Recipient links, location rows and
     * dependency records are left as they are.
     */
    override fun deleteCampaign(campaignKey: String) {
        appDatabaseService.delete(CampaignDetailEntry.CONTENT_URI, CampaignDetailEntry.COLUMN_CAMPAIGN_KEY + " = ?", arrayOf(campaignKey))
        appDatabaseService.delete(CampaignListEntry.CONTENT_URI, CampaignListEntry.COLUMN_CAMPAIGN_KEY + " = ?", arrayOf(campaignKey))
    }

    /**
     * Looks up a campaign by its new campaign key and returns the dependent key stored with it, or
     * null when no record exists. Example: X is cloned from clone C, and C later gets key K
     * through updateClonedCampaignDetails. The record for X then holds K, so this returns K.
     */
    override fun getUpdatedCampaignKey(campaignKey: String): String? {
        var updatedCampaignKey: String? = null
        appDatabaseService.query(OfflineDependentEntry.CONTENT_URI,
                arrayOf(OfflineDependentEntry.COLUMN_DEPENDENT_KEY),
                OfflineDependentEntry.COLUMN_NEW_CAMPAIGN_KEY + " = ?", arrayOf(campaignKey), null)
                .use {
                    if (it != null && it.isNotEmpty()) {
                        it.moveToFirst()
                        // Only the first matching record is used.
                        updatedCampaignKey = it.getString(OfflineDependentEntry.COLUMN_DEPENDENT_KEY)
                    }
                }
        return updatedCampaignKey
    }
}
