/*
 * Caches subscriber-related lists in the app's local database and reads them back through
 * AppDatabaseService, which addresses each table by a content URI. It covers mailing-list
 * subscribers filtered by status, segment subscribers, campaign survey recipients, and campaign
 * recipients filtered by action. Each read runs a filtered query, turns every row into a domain
 * model and hands the whole list to a callback tagged From.DATABASE; a null or empty cursor
 * produces onDataNotAvailable with NO_LOCAL_DATA instead. Each write builds one ContentValues per
 * item, then either replaces the rows in the same scope the matching read selects or appends to
 * them. A single shared instance is used, obtained through getInstance.
 */
package com.zoho.campaigns.subscribers.subscriber.datasource

import android.content.ContentValues
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.CampaignRecipientsEntry
import com.zoho.campaigns.data.local.CampaignSurveyRecipientsEntry
import com.zoho.campaigns.data.local.GlobalSubscriberListEntry
import com.zoho.campaigns.data.local.SegmentSubscriberListEntry
import com.zoho.campaigns.data.local.SubscriberListEntry
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.getStringOrNull
import com.zoho.campaigns.ktextensions.isNotEmpty
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.SubscriberTypeMapper
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.SurveyRecipient

/**
 * The private constructor means callers can get an instance only through getInstance. The only
 * state is the database service, so all persistence goes through it.
 */
class ZCSubscriberDatabaseService private constructor(private val appDatabaseService: AppDatabaseService):
    ZCSubscriberDatabaseContract {

    companion object {
        /**
         * Holds the shared instance once it is created; it stays null until the first getInstance
         * call.
         */
        private var instance: ZCSubscriberDatabaseService? = null
        /**
         * Only the first call's argument is used. Later calls return the cached instance and
         * ignore whatever service they pass in.
         */
        fun getInstance(appLocalDataService: AppDatabaseService): ZCSubscriberDatabaseService {
            if(instance == null) {
                instance = ZCSubscriberDatabaseService(appLocalDataService)
            }
            return instance!!
        }
    }

    override fun getSubscriberList(
        mailingListKey: String,
        subscriberType: SubscriberType,
        isLoadMoreAvailable: Boolean,
        subscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    ) {
        // The argument order must match the placeholders in the selection: list key first, then
        // the mapped status value.
        val selectionArgs = arrayOf(mailingListKey, SubscriberTypeMapper.getValue(subscriberType))
        // Rows come back sorted by email address in ascending order, so the callback receives an
        // alphabetical list.
        val sortOrder = SubscriberListEntry.COLUMN_EMAIL_ADDRESS + " ASC"
        // use closes the cursor after the block runs, including when a callback throws; Kotlin's
        // use also accepts a null cursor, which reaches the null check below.
        appDatabaseService.query(SubscriberListEntry.CONTENT_URI, null
            , "${SubscriberListEntry.COLUMN_MAILING_LIST_KEY} = ? AND ${SubscriberListEntry.COLUMN_STATUS} = ?"
            , selectionArgs, sortOrder).use { cursor ->
                if (cursor != null && cursor.isNotEmpty()) {
                    val subscriberList = ArrayList<Subscriber>()
                    while (cursor.moveToNext()) {
                        // First name, last name, phone and company are read with getStringOrNull,
                        // while the email address is read with getString.
                        val firstName = cursor.getStringOrNull(SubscriberListEntry.COLUMN_FIRST_NAME)
                        val lastName = cursor.getStringOrNull(SubscriberListEntry.COLUMN_LAST_NAME)
                        val emailAddress = cursor.getString(SubscriberListEntry.COLUMN_EMAIL_ADDRESS)
                        val phoneNumber = cursor.getStringOrNull(SubscriberListEntry.COLUMN_PHONE_NUMBER)
                        val companyName = cursor.getStringOrNull(SubscriberListEntry.COLUMN_COMPANY_NAME)
                        subscriberList.add(Subscriber(firstName, lastName, emailAddress, phoneNumber, companyName))
                    }
                    // The callback fires once, after every row has been read. isLoadMoreAvailable
                    // is passed through exactly as the caller gave it; nothing in this class
                    // computes it.
                    subscriberListCallback.onSubscriberListLoaded(
                        subscriberList, isLoadMoreAvailable, From.DATABASE)
                } else {
                    // A query that matches no rows is reported the same way as a null cursor, so
                    // callers cannot tell "no table data" from "no rows for this key and status".
                    subscriberListCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                }
        }
    }

    override fun insertSubscriberList(
        subscriberList: List<Subscriber>,
        mailingListKey: String,
        subscriberType: SubscriberType,
        shouldDeleteBeforeInsert: Boolean
    ) {
        // The mapped status value is written into every row and is also used in the delete scope
        // below, so reads and replacements line up on the same value.
        val subscriberTypeId = SubscriberTypeMapper.getValue(subscriberType)
        val localSubscriberList = ArrayList<ContentValues>()
        // Only SUBSCRIBED lists are copied into the global table, and that copy happens before the
        // per-list rows are written. It always appends, whatever shouldDeleteBeforeInsert says.
        if(subscriberType == SubscriberType.SUBSCRIBED) {
            insertIntoGlobalSubscribersTable(subscriberList, mailingListKey)
        }

        for(subscriber in subscriberList) {
            val values = ContentValues()
            values.put(SubscriberListEntry.COLUMN_MAILING_LIST_KEY, mailingListKey)
            values.put(SubscriberListEntry.COLUMN_STATUS, subscriberTypeId)
            values.put(SubscriberListEntry.COLUMN_FIRST_NAME, subscriber.firstName)
            values.put(SubscriberListEntry.COLUMN_LAST_NAME, subscriber.lastName)
            values.put(SubscriberListEntry.COLUMN_PHONE_NUMBER, subscriber.phoneNumber)
            values.put(SubscriberListEntry.COLUMN_COMPANY_NAME, subscriber.companyName)
            values.put(SubscriberListEntry.COLUMN_EMAIL_ADDRESS, subscriber.emailAddress)
            localSubscriberList.add(values)
        }

        // An empty input list writes nothing at all. Even with shouldDeleteBeforeInsert set, the
        // existing rows for this list and status stay in place.
        if(localSubscriberList.size > 0) {
            if(shouldDeleteBeforeInsert) {
                // The delete uses the same selection that getSubscriberList queries with. For
                // example, refreshing list K with status UNSUBSCRIBED removes only rows where key
                // is K and status is UNSUBSCRIBED, then inserts the new rows.
                appDatabaseService.deleteAndBulkInsert(SubscriberListEntry.CONTENT_URI, localSubscriberList.toTypedArray()
                    , "${SubscriberListEntry.COLUMN_MAILING_LIST_KEY} = ? AND ${SubscriberListEntry.COLUMN_STATUS} = ?"
                    , arrayOf(mailingListKey, subscriberTypeId))
            } else {
                // Append mode adds the rows without removing anything. This method does no
                // duplicate check of its own, unlike the comma-separated email overload.
                appDatabaseService.bulkInsert(SubscriberListEntry.CONTENT_URI, localSubscriberList.toTypedArray())
            }
        }
    }

    override fun getSegmentSubscriberList(
        segmentId: String,
        isLoadMoreAvailable: Boolean,
        subscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    ) {
        val selectionArgs = arrayOf(segmentId)
        // Segment rows are also sorted by email address in ascending order, matching the
        // mailing-list read.
        val sortOrder = SegmentSubscriberListEntry.COLUMN_EMAIL_ADDRESS + " ASC"
        appDatabaseService.query(SegmentSubscriberListEntry.CONTENT_URI, null
            , "${SegmentSubscriberListEntry.COLUMN_SEGMENT_ID} = ?"
            , selectionArgs, sortOrder).use { cursor ->
                if(cursor != null && cursor.isNotEmpty()) {
                    val subscriberList = ArrayList<Subscriber>()
                    while (cursor.moveToNext()) {
                        // Every column here, including the optional ones, is read with getString.
                        // The mailing-list read uses getStringOrNull for the optional fields.
                        val firstName = cursor.getString(SegmentSubscriberListEntry.COLUMN_FIRST_NAME)
                        val lastName = cursor.getString(SegmentSubscriberListEntry.COLUMN_LAST_NAME)
                        val emailAddress = cursor.getString(SegmentSubscriberListEntry.COLUMN_EMAIL_ADDRESS)
                        val phoneNumber = cursor.getString(SegmentSubscriberListEntry.COLUMN_PHONE_NUMBER)
                        val companyName = cursor.getString(SegmentSubscriberListEntry.COLUMN_COMPANY_NAME)
                        subscriberList.add(Subscriber(firstName, lastName, emailAddress, phoneNumber, companyName))
                    }
                    // The callback is tagged From.DATABASE, like every read in this class, so
                    // callers can tell cached results from other sources.
                    subscriberListCallback.onSubscriberListLoaded(
                        subscriberList, isLoadMoreAvailable, From.DATABASE
                    )
                } else {
                    subscriberListCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                }
        }
    }

    override fun insertSegmentSubscriberList(
        subscriberList: List<Subscriber>,
        segmentId: String,
        shouldDeleteBeforeInsert: Boolean
    ) {
        val localSegmentSubscriberList = ArrayList<ContentValues>()
        for(subscriber in subscriberList) {
            val values = ContentValues()
            // Each row carries the segment id. That id is the only key getSegmentSubscriberList
            // filters on and the only scope the replace branch deletes.
            values.put(SegmentSubscriberListEntry.COLUMN_SEGMENT_ID, segmentId)
            values.put(SegmentSubscriberListEntry.COLUMN_FIRST_NAME, subscriber.firstName)
            values.put(SegmentSubscriberListEntry.COLUMN_LAST_NAME, subscriber.lastName)
            values.put(SegmentSubscriberListEntry.COLUMN_PHONE_NUMBER, subscriber.phoneNumber)
            values.put(SegmentSubscriberListEntry.COLUMN_COMPANY_NAME, subscriber.companyName)
            values.put(SegmentSubscriberListEntry.COLUMN_EMAIL_ADDRESS, subscriber.emailAddress)
            localSegmentSubscriberList.add(values)
        }

        // An empty list skips both branches, so stored segment rows are never cleared by an empty
        // refresh.
        if(localSegmentSubscriberList.size > 0) {
            if(shouldDeleteBeforeInsert) {
                appDatabaseService.deleteAndBulkInsert(SegmentSubscriberListEntry.CONTENT_URI
                    , localSegmentSubscriberList.toTypedArray()
                    , "${SegmentSubscriberListEntry.COLUMN_SEGMENT_ID} = ?"
                    , arrayOf(segmentId))
            } else {
                appDatabaseService.bulkInsert(
                    SegmentSubscriberListEntry.CONTENT_URI, localSegmentSubscriberList.toTypedArray())
            }
        }
    }

    override fun getSurveyRecipientList(
        campaignKey: String,
        isLoadMoreAvailable: Boolean,
        getSurveyRecipientListCallback: ZCSubscriberDataContract.GetSurveyRecipientListCallback
    ) {
        val selectionArgs = arrayOf(campaignKey)
        // No sort order is given, so rows arrive in whatever order the provider returns by
        // default.
        appDatabaseService.query(CampaignSurveyRecipientsEntry.CONTENT_URI
            , null, "${CampaignSurveyRecipientsEntry.COLUMN_CAMPAIGN_KEY} = ?"
            , selectionArgs, null).use { cursor ->
                if(cursor != null && cursor.isNotEmpty()) {
                    val surveyRecipientList = ArrayList<SurveyRecipient>()
                    while (cursor.moveToNext()) {
                        val firstName = cursor.getString(CampaignSurveyRecipientsEntry.COLUMN_FIRST_NAME)
                        val lastName = cursor.getString(CampaignSurveyRecipientsEntry.COLUMN_LAST_NAME)
                        val emailAddress = cursor.getString(CampaignSurveyRecipientsEntry.COLUMN_EMAIL_ADDRESS)
                        // The click count is read by looking up the column index directly on the
                        // cursor, rather than through the string extension helpers.
                        val clickCount = cursor.getInt(cursor.getColumnIndex(CampaignSurveyRecipientsEntry.COLUMN_CLICK_COUNT))
                        surveyRecipientList.add(SurveyRecipient(firstName, lastName, emailAddress, clickCount))
                    }
                    getSurveyRecipientListCallback.onSurveyRecipientListLoaded(surveyRecipientList
                        , isLoadMoreAvailable, From.DATABASE)
                } else {
                    getSurveyRecipientListCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                }
        }
    }

    override fun insertSurveyRecipientList(
        campaignKey: String,
        surveyRecipientList: List<SurveyRecipient>,
        shouldDeleteBeforeInsert: Boolean
    ) {
        val localSurveyRecipients = ArrayList<ContentValues>()
        for(recipient in surveyRecipientList) {
            val values = ContentValues()
            values.put(CampaignSurveyRecipientsEntry.COLUMN_CAMPAIGN_KEY, campaignKey)
            values.put(CampaignSurveyRecipientsEntry.COLUMN_FIRST_NAME, recipient.firstName)
            values.put(CampaignSurveyRecipientsEntry.COLUMN_LAST_NAME, recipient.lastName)
            values.put(CampaignSurveyRecipientsEntry.COLUMN_EMAIL_ADDRESS, recipient.emailAddress)
            // The click count is stored per recipient, and getSurveyRecipientList reads it back
            // unchanged.
            values.put(CampaignSurveyRecipientsEntry.COLUMN_CLICK_COUNT, recipient.clickCount)
            localSurveyRecipients.add(values)
        }
        if(localSurveyRecipients.size > 0) {
            // The replace branch deletes every survey recipient row for this campaign key before
            // inserting the new rows.
            if(shouldDeleteBeforeInsert) {
                appDatabaseService.deleteAndBulkInsert(CampaignSurveyRecipientsEntry.CONTENT_URI
                    , localSurveyRecipients.toTypedArray()
                    , "${CampaignSurveyRecipientsEntry.COLUMN_CAMPAIGN_KEY} = ?"
                    , arrayOf(campaignKey))
            } else {
                appDatabaseService.bulkInsert(CampaignSurveyRecipientsEntry.CONTENT_URI
                    , localSurveyRecipients.toTypedArray())
            }
        }
    }

    /**
     * Takes addresses as one comma-separated string and always stores them as SUBSCRIBED. Only the
     * list key, status and email are set, and nothing is written to the global table.
     */
    override fun insertSubscriberList(mailingListKey: String, emailAddresses: String) {
        val subscriberTypeId = SubscriberTypeMapper.getValue(SubscriberType.SUBSCRIBED)
        val localSubscriberList = ArrayList<ContentValues>()

        for(emailAddress in emailAddresses.split(",")) {
            // There is one existence query per address. The check looks only at rows already
            // stored, not at earlier pieces of the same string, because all new rows are inserted
            // together at the end.
            if(!subscriberAlreadyExist(mailingListKey, emailAddress)) {
                val values = ContentValues()
                values.put(SubscriberListEntry.COLUMN_MAILING_LIST_KEY, mailingListKey)
                values.put(SubscriberListEntry.COLUMN_STATUS, subscriberTypeId)
                values.put(SubscriberListEntry.COLUMN_EMAIL_ADDRESS, emailAddress)
                localSubscriberList.add(values)
            }
        }

        // Always appends. If every address already exists, the list stays empty and nothing is
        // inserted.
        if(localSubscriberList.size > 0) {
            appDatabaseService.bulkInsert(SubscriberListEntry.CONTENT_URI
                , localSubscriberList.toTypedArray())
        }
    }

    override fun getCampaignRecipientsList(
        campaignKey: String,
        isLoadMoreAvailable: Boolean,
        subscriberType: SubscriberType,
        subscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    ) {
        // Recipients are scoped by campaign key and by the action column. That column holds the
        // mapped SubscriberType, so each campaign can hold separate lists per type.
        val selectionArgs = arrayOf(campaignKey, SubscriberTypeMapper.getValue(subscriberType))
        appDatabaseService.query(CampaignRecipientsEntry.CONTENT_URI
            , null, "${CampaignRecipientsEntry.COLUMN_CAMPAIGN_KEY} = ? AND ${CampaignRecipientsEntry.COLUMN_RECIPIENTS_ACTION} = ?"
            , selectionArgs, null).use { cursor ->
                if(cursor != null && cursor.isNotEmpty()) {
                    val subscriberList = ArrayList<Subscriber>()
                    while (cursor.moveToNext()) {
                        // As with segment rows, all text columns are read with getString. The
                        // model is built with phone before company, matching the Subscriber
                        // argument order used elsewhere.
                        val firstName = cursor.getString(CampaignRecipientsEntry.COLUMN_FIRST_NAME)
                        val lastName = cursor.getString(CampaignRecipientsEntry.COLUMN_LAST_NAME)
                        val emailAddress = cursor.getString(CampaignRecipientsEntry.COLUMN_EMAIL_ADDRESS)
                        val companyName = cursor.getString(CampaignRecipientsEntry.COLUMN_COMPANY_NAME)
                        val phoneNumber = cursor.getString(CampaignRecipientsEntry.COLUMN_PHONE_NUMBER)
                        subscriberList.add(Subscriber(firstName, lastName, emailAddress, phoneNumber, companyName))
                    }
                    subscriberListCallback.onSubscriberListLoaded(
                        subscriberList, isLoadMoreAvailable, From.DATABASE)
                } else {
                    subscriberListCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                }
        }
    }

    override fun insertCampaignRecipientsList(	
        campaignKey: String,
        recipientsList: List<Subscriber>,
        subscriberType: SubscriberType,
        shouldDeleteBeforeInsert: Boolean
    ) {
        val subscriberList = ArrayList<ContentValues>()
        for(subscriber in recipientsList) {
            val values = ContentValues()
            values.put(CampaignRecipientsEntry.COLUMN_CAMPAIGN_KEY, campaignKey)
            values.put(CampaignRecipientsEntry.COLUMN_EMAIL_ADDRESS, subscriber.emailAddress)
            // The same mapped type value is written to every row, and it is the value the delete
            // scope below and getCampaignRecipientsList filter on.
            values.put(CampaignRecipientsEntry.COLUMN_RECIPIENTS_ACTION, SubscriberTypeMapper.getValue(subscriberType))
            values.put(CampaignRecipientsEntry.COLUMN_FIRST_NAME, subscriber.firstName)
            values.put(CampaignRecipientsEntry.COLUMN_LAST_NAME, subscriber.lastName)
            values.put(CampaignRecipientsEntry.COLUMN_COMPANY_NAME, subscriber.companyName)
            values.put(CampaignRecipientsEntry.COLUMN_PHONE_NUMBER, subscriber.phoneNumber)
            subscriberList.add(values)
        }
        if(subscriberList.size > 0) {
            if(shouldDeleteBeforeInsert) {
                // The replace branch only clears this campaign's rows for this one type. Rows for
                // the same campaign with another action value stay in place.
                appDatabaseService.deleteAndBulkInsert(CampaignRecipientsEntry.CONTENT_URI
                    , subscriberList.toTypedArray()
                    , "${CampaignRecipientsEntry.COLUMN_CAMPAIGN_KEY} = ? AND ${CampaignRecipientsEntry.COLUMN_RECIPIENTS_ACTION} = ?"
                    , arrayOf(campaignKey, SubscriberTypeMapper.getValue(subscriberType)))
            } else {
                appDatabaseService.bulkInsert(CampaignRecipientsEntry.CONTENT_URI
                    , subscriberList.toTypedArray())
            }
        }
    }

    /**
     * Matches on list key and email only, ignoring status. An address stored under any status of
     * that list therefore counts as existing.
     */
    private fun subscriberAlreadyExist(mailingListKey: String, emailAddress: String) : Boolean {
        val selectionArgs = arrayOf(mailingListKey, emailAddress)
        // The safe call with the elvis operator turns a null cursor into false. Any returned row,
        // even under another status, makes the result true.
        return appDatabaseService.query(SubscriberListEntry.CONTENT_URI, null
            , "${SubscriberListEntry.COLUMN_MAILING_LIST_KEY} = ? AND ${SubscriberListEntry.COLUMN_EMAIL_ADDRESS} = ?"
            , selectionArgs, null)?.use { cursor -> (cursor != null && cursor.isNotEmpty()) } ?: false
    }

    /**
     * The rows have the same columns as the per-list subscriber rows except status, and they are
     * keyed by mailing list.
     */
    private fun insertIntoGlobalSubscribersTable(subscribers: List<Subscriber>, mailingListKey: String) {
        val subscribersList = ArrayList<ContentValues>()
        for(subscriber in subscribers) {
            val values = ContentValues()
            values.put(SubscriberListEntry.COLUMN_MAILING_LIST_KEY, mailingListKey)
            values.put(SubscriberListEntry.COLUMN_FIRST_NAME, subscriber.firstName)
            values.put(SubscriberListEntry.COLUMN_LAST_NAME, subscriber.lastName)
            values.put(SubscriberListEntry.COLUMN_PHONE_NUMBER, subscriber.phoneNumber)
            values.put(SubscriberListEntry.COLUMN_COMPANY_NAME, subscriber.companyName)
            values.put(SubscriberListEntry.COLUMN_EMAIL_ADDRESS, subscriber.emailAddress)
            subscribersList.add(values)
        }
        // This only appends. Nothing here removes older global rows for the mailing list before
        // inserting.
        if(subscribersList.size > 0) {
            appDatabaseService.bulkInsert(GlobalSubscriberListEntry.CONTENT_URI
                , subscribersList.toTypedArray())
        }
    }

    override fun getSubscriberDetail(
        emailAddress: String,
        getSubscriberCallback: ZCSubscriberDataContract.GetSubscriberDetailCallback
    ) {

    }
}
