/*
 * Answers on-device search requests by reading a mode number and filter values from a Bundle,
 * building an SQL selection with positional arguments, querying the app database service, and
 * turning each cursor row into a search-result model. Results always go back through the supplied
 * callback: onLocalSearchResultsLoaded with the collected list when the cursor has rows, or
 * onDataNotAvailable with NO_LOCAL_DATA otherwise. init must run before getLocalSearchResults,
 * because the database service is a lateinit field on a singleton and is shared by every caller.
 * For the mailing-list mode, each row triggers a second query through getSegments to attach that
 * list's segments.
 */
package com.zoho.campaigns.globalsearch.datasource.localsearch

import android.os.Bundle
import android.util.Log

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.campaign.CampaignStatusMapper
import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.CampaignTypeMapper
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.persistence.OlderCampaignListEntry as CampaignListEntry
import com.zoho.campaigns.data.local.CampaignMailingListMapEntry
import com.zoho.campaigns.data.local.CampaignRecipientsEntry
import com.zoho.campaigns.data.local.CampaignSurveyRecipientsEntry
import com.zoho.campaigns.data.local.MailingListEntry
import com.zoho.campaigns.data.local.SegmentListEntry
import com.zoho.campaigns.data.local.SegmentSubscriberListEntry
import com.zoho.campaigns.data.local.SubscriberListEntry
import com.zoho.campaigns.globalsearch.list.domain.model.LocalSearchResultsBase
import com.zoho.campaigns.globalsearch.list.domain.model.MailingListSelectResult
import com.zoho.campaigns.globalsearch.list.domain.model.RecipientSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.RelatedCampaignSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.SurveyRecipientSearchResult
import com.zoho.campaigns.globalsearch.list.viewpresenter.LocalSearchResultsFragment
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.getStringOrNull
import com.zoho.campaigns.ktextensions.isNotEmpty
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.Segment
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.SubscriberTypeMapper

object LocalSearchResultsDatabaseService : LocalSearchResultsDatabaseContract {
    /**
     * Set only by init; reading it before init has run throws
     * UninitializedPropertyAccessException, so every query path depends on init having been called
     * first.
     */
    private lateinit var appDatabaseService: AppDatabaseService
    /**
     * Each branch of the when reports through exactly one callback call, either loaded or not
     * available. An adapter type outside 1 to 6 matches no branch, so the caller never hears back.
     */
    override fun getLocalSearchResults(
        bundle: Bundle,
        getLocalSearchResultsCallback: LocalSearchResultsDataContract.GetLocalSearchResultsCallback
    ) {
        // Shared accumulator for modes 1, 2, 3 and 5; modes 4 and 6 build their own lists instead.
        val recipients = ArrayList<LocalSearchResultsBase>()
        val searchQuery = bundle.getString(LocalSearchResultsFragment.EXTRAS_SEARCH_QUERY)
        // Bundle.getInt returns 0 when the key is absent, and 0 matches no branch, so a bundle
        // without this extra produces no callback at all.
        when(bundle.getInt(LocalSearchResultsFragment.EXTRAS_ADAPTER_TYPE)) {
            // Subscribers of a mailing list
            1 -> {
                val mailingListKey = bundle.getString(LocalSearchResultsFragment.MAILING_LIST_KEY)
                val subscriberType = bundle.getString(LocalSearchResultsFragment.SUBSCRIBER_TYPE)
                var whereClause: String
                var whereCondition: Array<String>
                // valueOf throws IllegalArgumentException when the string is not a SubscriberType
                // constant name. The mapped value is then compared against the status column, so
                // only subscribers in that state come back.
                val selectedSubscriberType = SubscriberTypeMapper.getValue(SubscriberType.valueOf(subscriberType))
                if (searchQuery.isEmpty()) {
                    // Placeholders keep the values out of the SQL text; the entries of
                    // whereCondition must follow the same order as the question marks, here list
                    // key first and then status.
                    whereClause = "${SubscriberListEntry.COLUMN_MAILING_LIST_KEY} = ? AND ${SubscriberListEntry.COLUMN_STATUS} = ?"
                    whereCondition = arrayOf(mailingListKey, selectedSubscriberType)
                } else {
                    whereClause = "${SubscriberListEntry.COLUMN_MAILING_LIST_KEY} = ? AND ${SubscriberListEntry.COLUMN_STATUS} = ? AND " +
                            "${SubscriberListEntry.COLUMN_EMAIL_ADDRESS} LIKE ? "
                    // Third argument lines up with the LIKE placeholder, which is appended after
                    // the two equality checks.
                    whereCondition = arrayOf(mailingListKey, selectedSubscriberType, "%$searchQuery%")
                }
                // Alphabetical by email address, ascending.
                val sortOrder = SubscriberListEntry.COLUMN_EMAIL_ADDRESS + " ASC"
                val subscriberListCursor = appDatabaseService.query(
                    SubscriberListEntry.CONTENT_URI,
                    null,
                    whereClause,
                    whereCondition, sortOrder
                )
                // use closes the cursor when the block ends, even if building a result or the
                // callback throws, and it also accepts a null cursor.
                subscriberListCursor.use { cursor ->
                    if (cursor != null && cursor.isNotEmpty()) {
                        while (cursor.moveToNext()) {
                            recipients.add(
                                RecipientSearchResult(
                                    cursor.getStringOrNull(SubscriberListEntry.COLUMN_FIRST_NAME),
                                    cursor.getStringOrNull(SubscriberListEntry.COLUMN_LAST_NAME),
                                    cursor.getString(SubscriberListEntry.COLUMN_EMAIL_ADDRESS),
                                    cursor.getStringOrNull(SubscriberListEntry.COLUMN_PHONE_NUMBER),
                                    cursor.getStringOrNull(SubscriberListEntry.COLUMN_COMPANY_NAME)
                                )
                            )
                        }
                        // Called while the cursor is still open inside use, but only after every
                        // row has already been copied into the list.
                        getLocalSearchResultsCallback.onLocalSearchResultsLoaded(recipients)
                    } else {
                        getLocalSearchResultsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                    }
                }
            }
            // Subscribers of a segment
            2 -> {
                // Segment mode filters only by segment ID; unlike mode 1 there is no status
                // condition.
                val segmentId = bundle.getString(LocalSearchResultsFragment.SEGMENT_ID)
                val whereClause: String
                val whereCondition: Array<String>
                if(searchQuery.isEmpty()) {
                    whereClause = "${SegmentSubscriberListEntry.COLUMN_SEGMENT_ID} = ?"
                    whereCondition = arrayOf(segmentId)
                } else {
                    // Argument order matches the placeholders: segment ID, then the wrapped search
                    // text.
                    whereClause = "${SegmentSubscriberListEntry.COLUMN_SEGMENT_ID} = ? AND ${SegmentSubscriberListEntry.COLUMN_EMAIL_ADDRESS} LIKE ? "
                    whereCondition = arrayOf(segmentId, "%$searchQuery%")
                }
                val sortOrder = SegmentSubscriberListEntry.COLUMN_EMAIL_ADDRESS + " ASC"
                val subscriberListCursor = appDatabaseService.query(
                    SegmentSubscriberListEntry.CONTENT_URI,
                    null,
                    whereClause,
                    whereCondition, sortOrder
                )
                subscriberListCursor.use { cursor ->
                    if (cursor != null && cursor.isNotEmpty()) {
                        while (cursor.moveToNext()) {
                            recipients.add(
                                RecipientSearchResult(
                                    cursor.getString(SegmentSubscriberListEntry.COLUMN_FIRST_NAME),
                                    cursor.getString(SegmentSubscriberListEntry.COLUMN_LAST_NAME),
                                    cursor.getString(SegmentSubscriberListEntry.COLUMN_EMAIL_ADDRESS),
                                    cursor.getString(SegmentSubscriberListEntry.COLUMN_PHONE_NUMBER),
                                    cursor.getString(SegmentSubscriberListEntry.COLUMN_COMPANY_NAME)
                                )
                            )
                        }
                        getLocalSearchResultsCallback.onLocalSearchResultsLoaded(recipients)
                    } else {
                        getLocalSearchResultsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                    }
                }
            }
            // Survey recipients of a campaign
            3 -> {
                // Survey-recipient rows are filtered by campaign key and, when searching, by email
                // address.
                val campaignKey = bundle.getString(LocalSearchResultsFragment.CAMPAIGN_KEY)
                var whereClause: String
                var whereCondition: Array<String>
                if(searchQuery.isEmpty()) {
                    whereClause = "${CampaignSurveyRecipientsEntry.COLUMN_CAMPAIGN_KEY} = ?"
                    whereCondition = arrayOf(campaignKey)
                } else {
                    whereClause = "${CampaignSurveyRecipientsEntry.COLUMN_CAMPAIGN_KEY} = ? AND " +
                            "${CampaignSurveyRecipientsEntry.COLUMN_EMAIL_ADDRESS} LIKE ? "
                    whereCondition = arrayOf(campaignKey, "%$searchQuery%")
                }
                // A null sort order is passed, so row order is whatever the provider returns.
                val campaignSurveyRecipientsCursor = appDatabaseService.query(
                    CampaignSurveyRecipientsEntry.CONTENT_URI,
                    null,
                    whereClause,
                    whereCondition, null
                )
                campaignSurveyRecipientsCursor.use { cursor ->
                    if (cursor != null && cursor.isNotEmpty()) {
                        while (cursor.moveToNext()) {
                            recipients.add(
                                SurveyRecipientSearchResult(
                                    cursor.getString(CampaignSurveyRecipientsEntry.COLUMN_FIRST_NAME),
                                    cursor.getString(CampaignSurveyRecipientsEntry.COLUMN_LAST_NAME),
                                    cursor.getString(CampaignSurveyRecipientsEntry.COLUMN_EMAIL_ADDRESS),
                                    cursor.getInt(cursor.getColumnIndex(CampaignSurveyRecipientsEntry.COLUMN_CLICK_COUNT))
                                )
                            )
                        }
                        getLocalSearchResultsCallback.onLocalSearchResultsLoaded(recipients)
                    } else {
                        getLocalSearchResultsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                    }
                }
            }
            // Campaigns sent to a mailing list
            4 -> {
                // Campaign results go into their own list, so the recipients list above stays
                // unused in this mode.
                val relatedCampaigns = ArrayList<LocalSearchResultsBase>()
                val mailingListKey = bundle.getString(LocalSearchResultsFragment.MAILING_LIST_KEY)
                val whereClause: String
                val whereCondition: Array<String>
                if(searchQuery.isEmpty()) {
                    // The subquery collects the campaign keys mapped to this mailing list in the
                    // map table, and the outer selection keeps campaign rows whose key is in that
                    // set. trimIndent only strips the shared leading whitespace, which SQL ignores
                    // anyway.
                    whereClause = """
                    ${CampaignListEntry.COLUMN_CAMPAIGN_KEY} IN (
                    SELECT ${CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY}
                    FROM ${CampaignMailingListMapEntry.TABLE_NAME}
                    where ${CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY} = ?)
                    """.trimIndent()
                    whereCondition = arrayOf(mailingListKey)
                } else {
                    // In the search form the campaign-name LIKE term is placed inside the
                    // subquery, next to the mailing-list condition, and its argument follows the
                    // list key in whereCondition.
                    whereClause = """
                    ${CampaignListEntry.COLUMN_CAMPAIGN_KEY} IN (
                    SELECT ${CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY}
                    FROM ${CampaignMailingListMapEntry.TABLE_NAME}
                    where ${CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY} = ? AND ${CampaignListEntry.COLUMN_CAMPAIGN_NAME} LIKE ?
                    )
                    """.trimIndent()
                    whereCondition = arrayOf(mailingListKey, "%$searchQuery%")
                }
                // Descending on the long-time column, so rows with larger values come first.
                val sortOrder = CampaignListEntry.COLUMN_CAMPAIGN_LONGTIME + " DESC"
                val campaignListCursor = appDatabaseService.query(
                    CampaignListEntry.CONTENT_URI,
                    null,
                    whereClause,
                    whereCondition, sortOrder
                )
                campaignListCursor.use { cursor ->
                    if (cursor != null && cursor.isNotEmpty()) {
                        while (cursor.moveToNext()) {
                            // These columns are read by literal names rather than through
                            // CampaignListEntry constants, so they must match the stored column
                            // names exactly.
                            val campaignKey = cursor.getString("campaignskey")
                            val subject = cursor.getString("campaignscontent")
                            val campaignTypeString = cursor.getString("campaigntype")
                            // The raw type and status strings are converted through the mappers,
                            // and the status is then wrapped in CampaignStatusObject for the
                            // result model.
                            val campaignType = CampaignTypeMapper.getCampaignType(campaignTypeString)
                            val campaignStatusString =
                                cursor.getString("campaignstatus")
                            val campaignStatus =
                                CampaignStatusMapper.getCampaignStatus(campaignStatusString)
                            val time = cursor.getString("campaignstime")
                            val date = cursor.getString("campaignsdate")
                            val longTime = cursor.getString("campaignslongtime")
                            val previewKey =
                                cursor.getString("acampaignpreview")

                            // Writes the key and long time of every row to the info log under the
                            // TEST_CHECK tag.
                            Log.i("TEST_CHECK", "$campaignKey $longTime")
                            relatedCampaigns.add(
                                RelatedCampaignSearchResult(
                                    campaignKey, subject, campaignType, CampaignStatusObject(campaignStatus),
                                    time, date, longTime, previewKey
                                )
                            )
                        }
                        // The whole campaign list is delivered in a single callback once all rows
                        // are read.
                        getLocalSearchResultsCallback.onLocalSearchResultsLoaded(relatedCampaigns)
                    } else {
                        getLocalSearchResultsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                    }
                }
            }
            // Recipients of a campaign
            5 -> {
                val campaignKey = bundle.getString(LocalSearchResultsFragment.CAMPAIGN_KEY)
                val recipientType = bundle.getString(LocalSearchResultsFragment.EXTRAS_RECIPIENT_TYPE)
                val whereClause: String
                val whereCondition: Array<String>
                // Uses the same name-to-value mapping as mode 1, but here it is compared against
                // the recipients action column; an unknown name throws.
                val selectedRecipientsAction = SubscriberTypeMapper.getValue(SubscriberType.valueOf(recipientType))
                if(searchQuery.isEmpty()) {
                    whereClause = "${CampaignRecipientsEntry.COLUMN_CAMPAIGN_KEY} = ? AND " +
                            "${CampaignRecipientsEntry.COLUMN_RECIPIENTS_ACTION} = ?"
                    // Two arguments, campaign key then action, matching the two placeholders.
                    whereCondition = arrayOf(campaignKey, selectedRecipientsAction)
                } else {
                    whereClause = "${CampaignRecipientsEntry.COLUMN_CAMPAIGN_KEY} = ? AND " +
                            "${CampaignRecipientsEntry.COLUMN_RECIPIENTS_ACTION} = ? AND " +
                            "${CampaignRecipientsEntry.COLUMN_EMAIL_ADDRESS} LIKE ? "
                    whereCondition = arrayOf(campaignKey, selectedRecipientsAction, "%$searchQuery%")
                }
                // No sort order is given, so results follow the provider's default ordering.
                val campaignRecipientsCursor = appDatabaseService.query(
                        CampaignRecipientsEntry.CONTENT_URI,
                        null,
                        whereClause,
                        whereCondition, null
                )
                campaignRecipientsCursor.use { cursor ->
                    if (cursor != null && cursor.isNotEmpty()) {
                        while (cursor.moveToNext()) {
                            recipients.add(
                                    RecipientSearchResult(
                                            cursor.getStringOrNull(SubscriberListEntry.COLUMN_FIRST_NAME),
                                            cursor.getStringOrNull(SubscriberListEntry.COLUMN_LAST_NAME),
                                            cursor.getString(SubscriberListEntry.COLUMN_EMAIL_ADDRESS),
                                            cursor.getStringOrNull(SubscriberListEntry.COLUMN_PHONE_NUMBER),
                                            cursor.getStringOrNull(SubscriberListEntry.COLUMN_COMPANY_NAME)
                                    )
                            )
                        }
                        getLocalSearchResultsCallback.onLocalSearchResultsLoaded(recipients)
                    } else {
                        getLocalSearchResultsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                    }
                }
            }
            // Mailing lists with their segments
            6 -> {
                // Both values are nullable, because an empty query passes no selection at all and
                // every mailing list is returned.
                val whereClause: String?
                val whereCondition: Array<String>?
                if (searchQuery.isNotEmpty()) {
                    whereClause = "${MailingListEntry.COLUMN_MAILING_LIST_NAME} LIKE ?"
                    whereCondition = arrayOf("%$searchQuery%")
                } else {
                    whereClause = null
                    whereCondition = null
                }
                // Names whose first character is a letter, compared without case, sort by name.
                // Every other name gets a '~' prefix, and since '~' sorts after the letters under
                // NOCASE, those names go last. Example: "Zeta", "alpha" and "7 Day List" come out
                // as "alpha", "Zeta", "7 Day List".
                val sortOrder = """
                        CASE WHEN SUBSTR(${MailingListEntry.COLUMN_MAILING_LIST_NAME} , 1, 1)
                        COLLATE NOCASE BETWEEN 'a' AND 'z'
                        THEN ${MailingListEntry.COLUMN_MAILING_LIST_NAME} ELSE '~' || ${MailingListEntry.COLUMN_MAILING_LIST_NAME}
                        END COLLATE NOCASE
                    """.trimIndent()
                val mailingListCursor = appDatabaseService.query(
                        MailingListEntry.CONTENT_URI,
                        null,
                        whereClause,
                        whereCondition, sortOrder
                )
                mailingListCursor.use { cursor ->
                    if (cursor != null && cursor.isNotEmpty()) {
                        val mailingLists = ArrayList<LocalSearchResultsBase>()
                        while (cursor.moveToNext()) {
                            val mailingListKey = cursor.getString(MailingListEntry.COLUMN_MAILING_LIST_KEY)
                            val listName = cursor.getString(MailingListEntry.COLUMN_MAILING_LIST_NAME)
                            // The three counts are read as ints through their column indexes.
                            val listCount = cursor.getInt(cursor.getColumnIndex(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT))
                            val unSubscribedCount = cursor.getInt(cursor.getColumnIndex(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT))
                            val bounceCount = cursor.getInt(cursor.getColumnIndex(MailingListEntry.COLUMN_BOUNCE_COUNT))
                            // Runs one extra segment query per mailing list, while the outer
                            // cursor is still open.
                            val segments = getSegments(mailingListKey)
                            val mailingListSelectResult = MailingListSelectResult(
                                    mailingListKey,
                                    listName,
                                    listCount,
                                    unSubscribedCount,
                                    bounceCount,
                                    segments
                            )
                            mailingLists.add(mailingListSelectResult)
                        }
                        // Every mailing list, each with its segments or null, is delivered
                        // together in one callback.
                        getLocalSearchResultsCallback.onLocalSearchResultsLoaded(mailingLists)
                    } else {
                        getLocalSearchResultsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                    }
                }
            }
        }
    }

    /**
     * Returns null rather than an empty list when the cursor is null or has no rows, and that null
     * is passed straight into MailingListSelectResult.
     */
    private fun getSegments(mailingListKey: String): List<Segment>? {
        var segments: ArrayList<Segment>? = null
        val segmentsCursor = appDatabaseService.query(
                SegmentListEntry.CONTENT_URI,
                null,
                "listkey = ?",
                arrayOf(mailingListKey), null
        )
        segmentsCursor.use { cursor ->
            if (cursor != null && cursor.isNotEmpty()) {
                // The list is created only after rows are confirmed, which is what keeps the
                // distinction between null for none and a non-empty list.
                segments = ArrayList()
                while (cursor.moveToNext()) {
                    val segment = Segment(
                            cursor.getString("segmentscvid"),
                            cursor.getString("segmentname"),
                            cursor.getString("owner"))
                    // A safe call is needed because segments is a local var that is reassigned
                    // inside the lambda, so Kotlin cannot smart-cast it to non-null.
                    segments?.add(segment)
                }
            }
        }
        return segments
    }

    /**
     * Stores the service and returns the object so a call can be chained. Calling it again
     * replaces the service for every user of this singleton.
     */
    fun init(
        appDatabaseService: AppDatabaseService
    ): LocalSearchResultsDatabaseService {
        this.appDatabaseService = appDatabaseService
        return this
    }
}
