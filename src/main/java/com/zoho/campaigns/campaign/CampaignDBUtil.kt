/*
 * Moves campaign data between domain models and the app's content-provider tables. insertCampaigns
 * flattens Campaign objects into rows for the campaign list, report-and-reach and
 * campaign-to-mailing-list tables through AppDatabaseService. The read helpers turn cursors back
 * into mailing lists, segments, A/B split details, campaign details and opens-by-location counts.
 * The list readers walk the cursor with moveToNext from wherever it stands, while the single-row
 * readers call moveToFirst and read just that row. Every function sits in the companion object and
 * keeps no state, so each call depends only on its arguments.
 */
package com.zoho.campaigns.campaign

import android.content.ContentValues
import android.database.Cursor

import com.zoho.campaigns.data.local.ABSplitDetailEntry
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.CampaignListEntry
import com.zoho.campaigns.data.local.CampaignMailingListMapEntry
import com.zoho.campaigns.data.local.CampaignReportAndReachEntry
import com.zoho.campaigns.data.local.MailingListEntry
import com.zoho.campaigns.domain.campaign.model.ABSplitDetail
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.ktextensions.getIntOrNull
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.getStringOrNull
import com.zoho.campaigns.persistence.CampaignsContentProvider.Table

class CampaignDBUtil {
    companion object {
        /**
         * Writes a batch of campaigns: one campaign-list row per campaign, one report-and-reach
         * row per campaign that has a quick report, and one mapping row per campaign when
         * mailingListKey is given. Mapping rows are inserted one by one inside the loop, so they
         * reach the database before either bulk insert. The report rows are then bulk-inserted
         * ahead of the campaign rows. An empty campaigns list writes nothing.
         */
        internal fun insertCampaigns(
            campaigns: List<Campaign>,
            mailingListKey: String?,
            appDatabaseService: AppDatabaseService
        ) {
            // Rows are collected first so that each of the two tables gets a single bulkInsert
            // call rather than one insert per campaign.
            val listOfCampaignValuesToBeInserted = arrayListOf<ContentValues>()
            val listOfCampaignReports = arrayListOf<ContentValues>()
            for (campaign in campaigns) {
                val campaignContentValue = ContentValues()
                campaignContentValue.put("campaign_name", campaign.name)
                val campaignStatus = campaign.campaignStatus
                // An Unknown status stores its raw text, because its name is always "Unknown". For
                // example, text "Archived" maps to Unknown("Archived") and is stored as
                // "Archived", so reading it back through getCampaignStatus yields the same raw
                // value. Known statuses store their name, such as "Draft".
                campaignContentValue.put(
                    "campaign_status",
                    if (campaignStatus is CampaignStatus.Unknown) campaignStatus.unknownValue else campaignStatus.name
                )
                campaignContentValue.put("campaign_key", campaign.key)
                campaignContentValue.put("campaign_type", campaign.type)
                campaignContentValue.put(
                    "advanced_campaign_type",
                    campaign.advancedCampaignType
                )
                campaignContentValue.put(
                    "campaign_created_time",
                    campaign.createdTimeInMillis
                )
                campaignContentValue.put(
                    "campaign_sent_time",
                    campaign.sentTimeInMillis
                )
                campaignContentValue.put(
                    "campaign_modified_time",
                    campaign.modifiedTimeInMillis
                )
                campaignContentValue.put(
                    "campaign_updated_time",
                    campaign.updatedTimeInMillis
                )
                campaignContentValue.put("zuid", campaign.zuid)
                campaignContentValue.put("folderid", campaign.folderId)
                campaignContentValue.put("is_hybrid", campaign.isHybrid)

                // A campaign without a quick report gets no report-and-reach row. When a row is
                // made, it is keyed by the same campaign_key as the campaign-list row.
                campaign.campaignQuickReport?.let {
                    val campaignReportAndReachContentValue = ContentValues()
                    campaignReportAndReachContentValue.put(
                        "campaign_key",
                        campaign.key
                    )
                    campaignReportAndReachContentValue.put(
                        "delivered_percentage",
                        it.deliveredPercent
                    )
                    campaignReportAndReachContentValue.put(
                        "unique_opened_percentage",
                        it.openedPercent
                    )
                    campaignReportAndReachContentValue.put(
                        "unique_clicked_percentage",
                        it.clickedPercent
                    )
                    campaignReportAndReachContentValue.put(
                        "bounce_percentage",
                        it.bouncedPercent
                    )
                    listOfCampaignReports.add(campaignReportAndReachContentValue)
                }

                // A null key skips mapping altogether. With a key, each campaign costs a separate
                // insert call.
                if (mailingListKey != null) {
                    insertCampaignMailingListMap(campaign.key, mailingListKey, appDatabaseService)
                }
                listOfCampaignValuesToBeInserted.add(campaignContentValue)
            }
            // bulkInsert is skipped for an empty batch, for example when no campaign carried a
            // quick report.
            if (listOfCampaignReports.size > 0) {
                appDatabaseService.bulkInsert(
                    CampaignReportAndReachEntry.CONTENT_URI,
                    listOfCampaignReports.toTypedArray()
                )
            }
            if (listOfCampaignValuesToBeInserted.size > 0) {
                appDatabaseService.bulkInsert(
                    CampaignListEntry.CONTENT_URI,
                    listOfCampaignValuesToBeInserted.toTypedArray()
                )
            }
        }

        /**
         * Inserts one row linking a campaign key to a mailing list key. insertCampaigns also calls
         * it once per campaign when a list key is given.
         */
        internal fun insertCampaignMailingListMap(
            campaignKey: String,
            mailingListKey: String,
            appDatabaseService: AppDatabaseService
        ) {
            val campaignMailingListContentValue = ContentValues()
            campaignMailingListContentValue.put(
                CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY,
                campaignKey
            )
            campaignMailingListContentValue.put(
                CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY,
                mailingListKey
            )

            appDatabaseService.insert(
                CampaignMailingListMapEntry.CONTENT_URI,
                campaignMailingListContentValue
            )
        }

        fun getCampaigns(cursor: Cursor): List<Campaign> {
            val listofCampaigns = ArrayList<Campaign>()
            while (cursor.moveToNext()) {
                // TODO(Implementation)
            }

            return listofCampaigns;
        }

        /**
         * Builds one MailingList per remaining row. Because the loop starts with moveToNext, a
         * fresh cursor yields every row, while a cursor already moved onto a row skips that row
         * and the ones before it. An empty cursor gives an empty list.
         */
        fun getAssociatedMailingList(cursor: Cursor): List<MailingList> {
            val listofMailingList = ArrayList<MailingList>()
            while (cursor.moveToNext()) {
                val list = MailingList(
                    cursor.getString(MailingListEntry.COLUMN_MAILING_LIST_KEY),
                    cursor.getString(MailingListEntry.COLUMN_MAILING_LIST_NAME),
                    cursor.getInt(cursor.getColumnIndex(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT)),
                    cursor.getInt(cursor.getColumnIndex(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT)),
                    cursor.getInt(cursor.getColumnIndex(MailingListEntry.COLUMN_BOUNCE_COUNT)),
                    cursor.getLong(6),
                    null,
                    cursor.getInt(cursor.getColumnIndex(MailingListEntry.COLUMN_LIST_CREATED_ZUID)),
                    cursor.getStringOrNull(MailingListEntry.COLUMN_LIST_CREATED_FOLDER_ID)
                )
                listofMailingList.add(list)
            }
            return listofMailingList;
        }

        /**
         * Walks the rows the same way as getAssociatedMailingList and maps each to a Segment by
         * literal column names; created_time is read as a long.
         */
        fun getAssociatedSegments(cursor: Cursor): List<Segment> {
            val listofSegments = ArrayList<Segment>()
            while (cursor.moveToNext()) {
                val list = Segment(
                    id = cursor.getString("segment_id"),
                    name = cursor.getString("segment_name"),
                    owner = cursor.getString("owner"),
                    relatedMailingListName = cursor.getString("related_mailing_list_name"),
                    segmentStatus = cursor.getString("segment_status"),
                    segmentCreatedTime = cursor.getLong(cursor.getColumnIndex("created_time")),
                    segmentCriteria = cursor.getString("segment_criteria")
                )
                listofSegments.add(list)
            }
            return listofSegments
        }

        /**
         * The A/B split row that the cursor holds (its first row). A missing text reads as "", a
         * missing count as 0, and an unknown testing_with value as a subject test.
         */
        fun getABSplitDetail(cursor: Cursor): ABSplitDetail {
            // Positions on the first row no matter where the cursor stood, so any earlier movement
            // by the caller does not change the result.
            cursor.moveToFirst()
            // These local helpers keep the defaults in one place. Winner, tie preference, testing
            // status and the two sent times bypass them and stay null when their column is null.
            fun text(column: String) = cursor.getStringOrNull(column) ?: ""
            fun count(column: String) = cursor.getIntOrNull(column) ?: 0
            // Read raw so it can be matched below. A null value matches no constant, since equals
            // with a null argument is false, so it falls back to SUBJECT like any unlisted text.
            // Both "content" and "CONTENT" give CONTENT.
            val testingWith = cursor.getStringOrNull(ABSplitDetailEntry.COLUMN_TESTING_WITH)
            return ABSplitDetail(
                aChildCampaignKey = text(ABSplitDetailEntry.COLUMN_A_CHILD_CAMPAIGN_KEY),
                bChildCampaignKey = text(ABSplitDetailEntry.COLUMN_B_CHILD_CAMPAIGN_KEY),
                splitPercentage = text(ABSplitDetailEntry.COLUMN_SPLIT_PERCENTAGE),
                aPercentage = text(ABSplitDetailEntry.COLUMN_A_RECIPIENTS_PERCENTAGE),
                bPercentage = text(ABSplitDetailEntry.COLUMN_B_RECIPIENTS_PERCENTAGE),
                remainingPercentage = text(ABSplitDetailEntry.COLUMN_REMAINING_PERCENTAGE),
                testDuration = text(ABSplitDetailEntry.COLUMN_TEST_DURATION),
                testingWith = ABTestType.values().firstOrNull { it.name.equals(testingWith, ignoreCase = true) } ?: ABTestType.SUBJECT,
                winnerType = text(ABSplitDetailEntry.COLUMN_WINNER_TYPE),
                winner = cursor.getStringOrNull(ABSplitDetailEntry.COLUMN_WINNER),
                tiePreference = cursor.getStringOrNull(ABSplitDetailEntry.COLUMN_TIE_PREFERENCE),
                testingStatus = cursor.getStringOrNull(ABSplitDetailEntry.COLUMN_TESTING_STATUS),
                aSentOnTime = cursor.getStringOrNull(ABSplitDetailEntry.COLUMN_A_SENT_TIME_GMT),
                bSentOnTime = cursor.getStringOrNull(ABSplitDetailEntry.COLUMN_B_SENT_TIME_GMT),
                aSentCount = count(ABSplitDetailEntry.COLUMN_A_SENT_COUNT),
                aOpensCount = count(ABSplitDetailEntry.COLUMN_A_OPENS_COUNT),
                aClicksCount = count(ABSplitDetailEntry.COLUMN_A_CLICKS_COUNT),
                bSentCount = count(ABSplitDetailEntry.COLUMN_B_SENT_COUNT),
                bOpensCount = count(ABSplitDetailEntry.COLUMN_B_OPENS_COUNT),
                bClicksCount = count(ABSplitDetailEntry.COLUMN_B_CLICKS_COUNT)
            )
        }

        /**
         * Reads the first row of the older screens' campaign detail table (campaignsdetailstable of
         * CampaignsContentProvider), as ZCCampaignDatabaseService.insertCampaignDetail writes it.
         * The last sent campaign's row is read the same way.
         */
        fun getCampaignDetail(cursor: Cursor, isLastSentCampaign: Boolean): com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail {
            // Reads only the first row; both the list-model Campaign and the detail wrapper come
            // from this same row.
            cursor.moveToFirst()
            // Key, time, date and long-time columns use getString; the other campaign columns go
            // through getStringOrNull. Content defaults to "", and a null status is passed to
            // CampaignStatusMapper as "".
            val campaign = com.zoho.campaigns.campaign.list.domain.model.Campaign(
                cursor.getString(Table.CAMPAIGNS_KEY), cursor.getStringOrNull(Table.CAMPAIGNS_CONTENT) ?: "",
                CampaignTypeMapper.getCampaignType(cursor.getStringOrNull(Table.CAMPAIGN_TYPE)),
                CampaignStatusObject(CampaignStatusMapper.getCampaignStatus(cursor.getStringOrNull(Table.CAMPAIGNS_STATUS) ?: "")),
                cursor.getString(Table.CAMPAIGNS_TIME), cursor.getString(Table.CAMPAIGNS_DATE), cursor.getString(Table.CAMPAIGNS_LONGTIME),
                cursor.getStringOrNull(Table.CAMPAIGNS_A_PREVIEW))
            // The time-warp, survey and has_report flags are true only when the column holds
            // exactly 1, so null, 0 or 2 all read as false. A null campaign action column stays
            // null, but any non-null text goes through getCampaignAction, which throws
            // IllegalArgumentException for text it does not list.
            return com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail(campaign,
                cursor.getStringOrNull(Table.IS_ADVANCE) ?: "", cursor.getStringOrNull(Table.A_EMAIL_SUBJECT) ?: "",
                cursor.getStringOrNull(Table.A_SENDER_NAME), cursor.getStringOrNull(Table.A_EMAILFROM), cursor.getStringOrNull(Table.A_EMAILTO),
                cursor.getStringOrNull(Table.B_EMAIL_SUBJECT), cursor.getStringOrNull(Table.B_SENDER_NAME), cursor.getStringOrNull(Table.B_EMAILFROM),
                cursor.getStringOrNull(Table.B_EMAILTO), cursor.getStringOrNull(Table.CAMPAIGNS_B_PREVIEW), cursor.getStringOrNull(Table.SCHEDULED_DATE),
                cursor.getStringOrNull(Table.SCHEDULED_TIME), cursor.getIntOrNull(Table.IS_TIMEWARP) == 1,
                cursor.getStringOrNull(Table.SCHEDULED_TIME_ZONE),
                cursor.getStringOrNull(Table.CAMPAIGNACTION)?.let { CampaignActionMapper.getCampaignAction(it) },
                cursor.getIntOrNull(Table.SURVEYCHECK) == 1, cursor.getIntOrNull("has_report") == 1)
        }

        /**
         * Turns each remaining row into an OpensByLocation that pairs a location name with its
         * count, walking the cursor like the other list readers.
         */
        fun getCampaignByLocation(cursor: Cursor): List<OpensByLocation> {
            val listofLocations = ArrayList<OpensByLocation>()

            while (cursor.moveToNext()) {
                val location = OpensByLocation(
                    cursor.getString("campaignlocationname"),
                    cursor.getInt(cursor.getColumnIndex("campaignlocationcount"))
                )
                listofLocations.add(location)
            }
            return listofLocations
        }
    }
}
