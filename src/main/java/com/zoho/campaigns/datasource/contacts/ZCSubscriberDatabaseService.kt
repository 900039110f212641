/*
 * Keeps local copies of mailing-list subscribers, campaign recipients and survey recipients in
 * tables reached through AppDatabaseService content URIs, and reads them back as domain models.
 * Each read method builds a selection with "?" placeholders, walks the cursor, and then calls the
 * callback once: either with the whole list tagged From.DATABASE, or with an AppError of
 * NO_LOCAL_DATA. Each write method turns models into ContentValues. It then either appends them or
 * replaces the rows under the same key through deleteAndBulkInsert. The companion object hands out
 * one shared instance, so every caller works with the AppDatabaseService given on the first call.
 */
package com.zoho.campaigns.datasource.contacts

import android.content.ContentValues
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.CampaignRecipientsEntry
import com.zoho.campaigns.data.local.CampaignSurveyRecipientsEntry
import com.zoho.campaigns.data.local.GlobalSubscriberListEntry
import com.zoho.campaigns.data.local.SubscriberListEntry
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.SubscriberTypeMapper
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.contacts.model.SurveyRecipient
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.getStringOrNull
import com.zoho.campaigns.ktextensions.isNotEmpty

class ZCSubscriberDatabaseService private constructor(private val appDatabaseService: AppDatabaseService) : ZCSubscriberDatabaseContract {
    override fun getSegmentSubscriberList(segmentId: String, isLoadMoreAvailable: Boolean, subscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback) {
    }

    override fun getSubscriberList(mailingListKey: String, subscriberType: SubscriberType, isLoadMoreAvailable: Boolean, subscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback) {
        // Rows are matched on both the list key and the status string from SubscriberTypeMapper.
        // This is the same pair insertSubscriberList writes, so each subscriber type of one list
        // is stored and read separately.
        val selection = SubscriberListEntry.COLUMN_MAILING_LIST_KEY + " = ? AND " + SubscriberListEntry.COLUMN_STATUS +
                " = ?"
        val selectionArgs = arrayOf(mailingListKey, SubscriberTypeMapper.getValue(subscriberType))
        val sortOrder = SubscriberListEntry.COLUMN_EMAIL_ADDRESS + " ASC"
        // use closes the cursor after the callback has run; a null cursor is handled inside the
        // block.
        appDatabaseService.query(SubscriberListEntry.CONTENT_URI, null, selection, selectionArgs, sortOrder).use {
            if (it != null && it.isNotEmpty()) {
                val subscriberList = ArrayList<Subscriber>()
                while (it.moveToNext()) {
                    // First name, last name, phone and company may be null, but the email goes
                    // through getString; the score is read by column index directly.
                    val subscriber = Subscriber(it.getStringOrNull(SubscriberListEntry.COLUMN_FIRST_NAME),
                            it.getStringOrNull(SubscriberListEntry.COLUMN_LAST_NAME),
                            it.getString(SubscriberListEntry.COLUMN_EMAIL_ADDRESS),
                            it.getStringOrNull(SubscriberListEntry.COLUMN_PHONE_NUMBER),
                            it.getStringOrNull(SubscriberListEntry.COLUMN_COMPANY_NAME),
                            it.getInt(it.getColumnIndex(SubscriberListEntry.COLUMN_SUBSCRIBER_SCORE)))
                    subscriberList.add(subscriber)
                }
                // isLoadMoreAvailable is passed through unchanged from the caller and does not
                // depend on how many rows were read.
                subscriberListCallback.onSubscriberListLoaded(subscriberList, isLoadMoreAvailable, From.DATABASE)
            } else {
                // A null cursor and a cursor with zero rows both end here.
                val error = AppError(ErrorType.NO_LOCAL_DATA)
                subscriberListCallback.onDataNotAvailable(error)
            }
        }
    }

    override fun insertSegmentSubscriberList(subscriberList: List<Subscriber>, segmentId: String, shouldDeleteBeforeInsert: Boolean) {
    }

    override fun getSubscriberDetail(emailAddress: String, getSubscriberCallback: ZCSubscriberDataContract.GetSubscriberDetailCallback) {
    }

    override fun insertSubscriberList(subscriberList: List<Subscriber>, mailingListKey: String, subscriberType: SubscriberType, shouldDeleteBeforeInsert: Boolean) {
        // The status is computed once and written to every row; it is the same value
        // getSubscriberList filters on.
        val status = SubscriberTypeMapper.getValue(subscriberType)
        val contentValuesList = ArrayList<ContentValues>()
        // Only SUBSCRIBED lists are also copied to the global table, and this happens before the
        // per-list rows are built. That copy is always appended and never affected by
        // shouldDeleteBeforeInsert.
        if (subscriberType == SubscriberType.SUBSCRIBED) {
            insertIntoGlobalSubscribersTable(subscriberList, mailingListKey)
        }
        for (subscriber in subscriberList) {
            val contentValues = ContentValues()
            contentValues.put(SubscriberListEntry.COLUMN_MAILING_LIST_KEY, mailingListKey)
            contentValues.put(SubscriberListEntry.COLUMN_STATUS, status)
            contentValues.put(SubscriberListEntry.COLUMN_FIRST_NAME, subscriber.firstName)
            contentValues.put(SubscriberListEntry.COLUMN_LAST_NAME, subscriber.lastName)
            contentValues.put(SubscriberListEntry.COLUMN_PHONE_NUMBER, subscriber.phoneNumber)
            contentValues.put(SubscriberListEntry.COLUMN_COMPANY_NAME, subscriber.companyName)
            contentValues.put(SubscriberListEntry.COLUMN_EMAIL_ADDRESS, subscriber.emailAddress)
            contentValues.put(SubscriberListEntry.COLUMN_SUBSCRIBER_SCORE, subscriber.score)
            contentValuesList.add(contentValues)
        }
        // With an empty input list nothing is written, and even when shouldDeleteBeforeInsert is
        // set nothing is deleted, so earlier rows for this key and status stay.
        if (contentValuesList.size > 0) {
            val contentValuesArray = contentValuesList.toTypedArray()
            if (shouldDeleteBeforeInsert) {
                // The delete scope matches the read selection. For example, refreshing SUBSCRIBED
                // rows of list "A" removes only those rows, and leaves other statuses of "A" and
                // all rows of list "B".
                val selection = SubscriberListEntry.COLUMN_MAILING_LIST_KEY + " = ? AND " + SubscriberListEntry.COLUMN_STATUS +
                        " = ?"
                val selectionArgs = arrayOf(mailingListKey, status)
                appDatabaseService.deleteAndBulkInsert(SubscriberListEntry.CONTENT_URI, contentValuesArray, selection, selectionArgs)
            } else {
                appDatabaseService.bulkInsert(SubscriberListEntry.CONTENT_URI, contentValuesArray)
            }
        }
    }

    override fun getSurveyRecipientList(campaignKey: String, isLoadMoreAvailable: Boolean, getSurveyRecipientListCallback: ZCSubscriberDataContract.GetSurveyRecipientListCallback) {
        // Rows are filtered only by campaign key and no sort order is given, so rows come back in
        // the provider's order.
        val selection = CampaignSurveyRecipientsEntry.COLUMN_CAMPAIGN_KEY + " = ?"
        val selectionArgs = arrayOf(campaignKey)
        appDatabaseService.query(CampaignSurveyRecipientsEntry.CONTENT_URI, null, selection, selectionArgs, null).use {
            if (it != null && it.isNotEmpty()) {
                val surveyRecipientList = ArrayList<SurveyRecipient>()
                while (it.moveToNext()) {
                    // All three text fields are read with getString here, while getSubscriberList
                    // reads names with getStringOrNull.
                    val recipient = SurveyRecipient(it.getString(CampaignSurveyRecipientsEntry.COLUMN_FIRST_NAME),
                            it.getString(CampaignSurveyRecipientsEntry.COLUMN_LAST_NAME),
                            it.getString(CampaignSurveyRecipientsEntry.COLUMN_EMAIL_ADDRESS),
                            it.getInt(it.getColumnIndex(CampaignSurveyRecipientsEntry.COLUMN_CLICK_COUNT)))
                    surveyRecipientList.add(recipient)
                }
                getSurveyRecipientListCallback.onSurveyRecipientListLoaded(surveyRecipientList, isLoadMoreAvailable, From.DATABASE)
            } else {
                val error = AppError(ErrorType.NO_LOCAL_DATA)
                getSurveyRecipientListCallback.onDataNotAvailable(error)
            }
        }
    }

    override fun insertSurveyRecipientList(campaignKey: String, surveyRecipientList: List<SurveyRecipient>, shouldDeleteBeforeInsert: Boolean) {
        val contentValuesList = ArrayList<ContentValues>()
        for (surveyRecipient in surveyRecipientList) {
            val contentValues = ContentValues()
            contentValues.put(CampaignSurveyRecipientsEntry.COLUMN_CAMPAIGN_KEY, campaignKey)
            contentValues.put(CampaignSurveyRecipientsEntry.COLUMN_FIRST_NAME, surveyRecipient.firstName)
            contentValues.put(CampaignSurveyRecipientsEntry.COLUMN_LAST_NAME, surveyRecipient.lastName)
            contentValues.put(CampaignSurveyRecipientsEntry.COLUMN_EMAIL_ADDRESS, surveyRecipient.emailAddress)
            contentValues.put(CampaignSurveyRecipientsEntry.COLUMN_CLICK_COUNT, surveyRecipient.clickCount)
            contentValuesList.add(contentValues)
        }
        if (contentValuesList.size > 0) {
            val contentValuesArray = contentValuesList.toTypedArray()
            // Replacing removes every stored survey recipient of this campaign before the new rows
            // go in.
            if (shouldDeleteBeforeInsert) {
                val selection = CampaignSurveyRecipientsEntry.COLUMN_CAMPAIGN_KEY + " = ?"
                val selectionArgs = arrayOf(campaignKey)
                appDatabaseService.deleteAndBulkInsert(CampaignSurveyRecipientsEntry.CONTENT_URI, contentValuesArray, selection, selectionArgs)
            } else {
                appDatabaseService.bulkInsert(CampaignSurveyRecipientsEntry.CONTENT_URI, contentValuesArray)
            }
        }
    }

    /**
     * Inserts each of the given comma separated EmailAddresses to the SubscriberList Table if and only if no value with that EmailAddress already exists for the MailingListKey.
     * */
    override fun insertSubscriberList(mailingListKey: String, emailAddresses: String) {
        // Rows added here always get the SUBSCRIBED status and only an email; name, phone, company
        // and score are not set.
        val status = SubscriberTypeMapper.getValue(SubscriberType.SUBSCRIBED)
        val contentValuesList = ArrayList<ContentValues>()
        for (emailAddress in emailAddresses.split(",")) {
            // One query is made per address, and it ignores status, so an address stored under any
            // status of this list counts as existing. The check sees only stored rows, because the
            // inserts happen after the loop, so an address repeated in the input is queued once
            // for each time it appears.
            if (!subscriberAlreadyExist(mailingListKey, emailAddress)) {
                val contentValues = ContentValues()
                contentValues.put(SubscriberListEntry.COLUMN_MAILING_LIST_KEY, mailingListKey)
                contentValues.put(SubscriberListEntry.COLUMN_STATUS, status)
                contentValues.put(SubscriberListEntry.COLUMN_EMAIL_ADDRESS, emailAddress)
                contentValuesList.add(contentValues)
            }
        }
        if (contentValuesList.size > 0) {
            val contentValuesArray = contentValuesList.toTypedArray()
            // Rows are always appended here; nothing is deleted first.
            appDatabaseService.bulkInsert(SubscriberListEntry.CONTENT_URI, contentValuesArray)
        }
    }

    override fun getCampaignRecipientsList(campaignKey: String, isLoadMoreAvailable: Boolean, subscriberType: SubscriberType, subscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback) {
        // The subscriber type is matched against the recipients action column, not a status
        // column, so each action type of a campaign is stored and read on its own.
        val selection = CampaignRecipientsEntry.COLUMN_CAMPAIGN_KEY + " = ? AND " + CampaignRecipientsEntry.COLUMN_RECIPIENTS_ACTION + " = ?"
        val selectionArgs = arrayOf(campaignKey, SubscriberTypeMapper.getValue(subscriberType))
        appDatabaseService.query(CampaignRecipientsEntry.CONTENT_URI, null, selection, selectionArgs, null).use {
            if (it != null && it.isNotEmpty()) {
                val subscriberList = ArrayList<Subscriber>()
                while (it.moveToNext()) {
                    // This uses the five-argument Subscriber constructor; no score column is read
                    // for campaign recipients, and all fields go through getString.
                    val subscriber = Subscriber(it.getString(CampaignRecipientsEntry.COLUMN_FIRST_NAME),
                            it.getString(CampaignRecipientsEntry.COLUMN_LAST_NAME),
                            it.getString(CampaignRecipientsEntry.COLUMN_EMAIL_ADDRESS),
                            it.getString(CampaignRecipientsEntry.COLUMN_PHONE_NUMBER),
                            it.getString(CampaignRecipientsEntry.COLUMN_COMPANY_NAME))
                    subscriberList.add(subscriber)
                }
                subscriberListCallback.onSubscriberListLoaded(subscriberList, isLoadMoreAvailable, From.DATABASE)
            } else {
                val error = AppError(ErrorType.NO_LOCAL_DATA)
                subscriberListCallback.onDataNotAvailable(error)
            }
        }
    }

    override fun insertCampaignRecipientsList(campaignKey: String, recipientsList: List<Subscriber>, subscriberType: SubscriberType, shouldDeleteBeforeInsert: Boolean) {
        val contentValuesList = ArrayList<ContentValues>()
        for (subscriber in recipientsList) {
            val contentValues = ContentValues()
            contentValues.put(CampaignRecipientsEntry.COLUMN_CAMPAIGN_KEY, campaignKey)
            contentValues.put(CampaignRecipientsEntry.COLUMN_EMAIL_ADDRESS, subscriber.emailAddress)
            // The action value is the same for every row in one call, because it depends only on
            // subscriberType.
            contentValues.put(CampaignRecipientsEntry.COLUMN_RECIPIENTS_ACTION, SubscriberTypeMapper.getValue(subscriberType))
            contentValues.put(CampaignRecipientsEntry.COLUMN_FIRST_NAME, subscriber.firstName)
            contentValues.put(CampaignRecipientsEntry.COLUMN_LAST_NAME, subscriber.lastName)
            contentValues.put(CampaignRecipientsEntry.COLUMN_COMPANY_NAME, subscriber.companyName)
            contentValues.put(CampaignRecipientsEntry.COLUMN_PHONE_NUMBER, subscriber.phoneNumber)
            contentValuesList.add(contentValues)
        }
        if (contentValuesList.size > 0) {
            val contentValuesArray = contentValuesList.toTypedArray()
            // The delete scope is the same pair that getCampaignRecipientsList reads, so only
            // recipients of this campaign with this action are replaced.
            if (shouldDeleteBeforeInsert) {
                val selection = CampaignRecipientsEntry.COLUMN_CAMPAIGN_KEY + " = ? AND " + CampaignRecipientsEntry.COLUMN_RECIPIENTS_ACTION + " = ?"
                val selectionArgs = arrayOf(campaignKey, SubscriberTypeMapper.getValue(subscriberType))
                appDatabaseService.deleteAndBulkInsert(CampaignRecipientsEntry.CONTENT_URI, contentValuesArray, selection, selectionArgs)
            } else {
                appDatabaseService.bulkInsert(CampaignRecipientsEntry.CONTENT_URI, contentValuesArray)
            }
        }
    }

    /**
     * checks whether the value with the given MailingListKey and EmailAddress does already exist in the SubscriberList Table.
     * if value does already exist returns true, otherwise returns false.
     * */
    private fun subscriberAlreadyExist(mailingListKey: String, emailAddress: String): Boolean {
        // This stays false when the query returns a null cursor, because the safe call then skips
        // the block.
        var exist = false
        val selection = SubscriberListEntry.COLUMN_MAILING_LIST_KEY + " = ? AND " + SubscriberListEntry.COLUMN_EMAIL_ADDRESS + " = ?"
        val selectionArgs = arrayOf(mailingListKey, emailAddress)
        // Any row at all counts as existing; the cursor is closed by use.
        appDatabaseService.query(SubscriberListEntry.CONTENT_URI, null, selection, selectionArgs, null)?.use {
            if (it.isNotEmpty())
                exist = true
        }
        return exist
    }

    /**
     * Inserts the given SubscriberList to GlobalSubscriberList Table
     */
    private fun insertIntoGlobalSubscribersTable(subscribers: List<Subscriber>, mailingListKey: String) {
        // Column names are taken from SubscriberListEntry, but the rows go to the
        // GlobalSubscriberListEntry URI. No status or score is written here.
        val contentValuesList = ArrayList<ContentValues>()
        for (subscriber in subscribers) {
            val contentValues = ContentValues()
            contentValues.put(SubscriberListEntry.COLUMN_MAILING_LIST_KEY, mailingListKey)
            contentValues.put(SubscriberListEntry.COLUMN_FIRST_NAME, subscriber.firstName)
            contentValues.put(SubscriberListEntry.COLUMN_LAST_NAME, subscriber.lastName)
            contentValues.put(SubscriberListEntry.COLUMN_PHONE_NUMBER, subscriber.phoneNumber)
            contentValues.put(SubscriberListEntry.COLUMN_COMPANY_NAME, subscriber.companyName)
            contentValues.put(SubscriberListEntry.COLUMN_EMAIL_ADDRESS, subscriber.emailAddress)
            contentValuesList.add(contentValues)
        }
        if (contentValuesList.size > 0) {
            val contentValuesArray = contentValuesList.toTypedArray()
            // Rows are always appended, so calling this again for the same list adds the same
            // subscribers again.
            appDatabaseService.bulkInsert(GlobalSubscriberListEntry.CONTENT_URI, contentValuesArray)
        }
    }


    companion object {
        /**
         * The instance is created on the first getInstance call; later calls return it and ignore
         * the service they pass.
         */
        private var instance: ZCSubscriberDatabaseService? = null
        fun getInstance(appLocalDataService: AppDatabaseService): ZCSubscriberDatabaseService {
            if (instance == null) {
                instance = ZCSubscriberDatabaseService(appLocalDataService)
            }
            return instance as ZCSubscriberDatabaseService
        }
    }

}
