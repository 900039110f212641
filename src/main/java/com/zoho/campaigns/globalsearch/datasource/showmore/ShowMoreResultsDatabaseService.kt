/*
 * Serves the global search "show more" results from the local database. getShowMoreResults picks
 * one of three content URIs by the module string, runs a substring LIKE query on that table's name
 * or email column, turns each row into the matching SearchResultsBase subtype and reports the list
 * to the callback before returning. insertShowMoreResults goes the other way, turning results into
 * ContentValues and bulk-inserting them into the same table. Both methods read the shared
 * appDatabaseService, so init must run first. A module string that matches none of the three
 * constants makes a read report no data and a write do nothing.
 */
package com.zoho.campaigns.globalsearch.datasource.showmore

import android.content.ContentValues
import android.database.Cursor

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.persistence.OlderCampaignListEntry as CampaignListEntry
import com.zoho.campaigns.data.local.GlobalSubscriberListEntry
import com.zoho.campaigns.data.local.MailingListEntry
import com.zoho.campaigns.globalsearch.list.domain.model.CampaignSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.MailingListSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase
import com.zoho.campaigns.globalsearch.list.domain.model.SubscriberSearchResult
import com.zoho.campaigns.globalsearch.list.viewpresenter.GlobalSearchActivity
import com.zoho.campaigns.ktextensions.isNotEmpty

import java.util.ArrayList

object ShowMoreResultsDatabaseService: ShowMoreResultsDatabaseContract {

    /**
     * Set only by init; reading it before then throws UninitializedPropertyAccessException, and
     * because this is a singleton a later init swaps the service for every caller.
     */
    private lateinit var appDatabaseService: AppDatabaseService

    /**
     * The query result is turned into a list and handed to exactly one of the two callback
     * methods; isLoadMoreAvailable is not used in the query and is passed through unchanged to
     * onShowMoreResultsLoaded.
     */
    override fun getShowMoreResults(getShowMoreResultsCallback: ShowMoreResultsDataContract.GetShowMoreResultsCallback, searchQuery: String, module: String, isLoadMoreAvailable: Boolean) {
        val sortOrder : String
        var mCursorToDispatch: Cursor? = null
        // The query is wrapped in wildcards so that any row containing it matches, e.g. "sale"
        // becomes "%sale%" and matches "Big sale week". A % or _ typed by the user stays a
        // wildcard, because the value is bound as a LIKE pattern.
        val selectionArgs = arrayOf("%" + searchQuery + "%")
        val showMoreSearchResultList = arrayListOf<SearchResultsBase>()

        if (module == GlobalSearchActivity.MODULE_CAMPAIGNS) {

            val selection = CampaignListEntry.COLUMN_CAMPAIGN_NAME + " LIKE ? "

            // The searched column is aliased so that row reading below can find the display text
            // under one shared name in all three branches.
            val projection = arrayOf(CampaignListEntry.COLUMN_CAMPAIGN_NAME + " as searchcontent",
                    CampaignListEntry.COLUMN_CAMPAIGN_KEY,
                    CampaignListEntry.COLUMN_CAMPAIGN_TYPE,
                    CampaignListEntry.COLUMN_CAMPAIGN_STATUS,
                    CampaignListEntry.COLUMN_PREVIEW_A,
                    CampaignListEntry.COLUMN_CAMPAIGN_TIME,
                    CampaignListEntry.COLUMN_CAMPAIGN_DATE,
                    CampaignListEntry.COLUMN_CAMPAIGN_LONGTIME,
                    CampaignListEntry.COLUMN_MAILING_LIST_KEY)

            // Newest campaigns first, ordered by the long time column descending.
            sortOrder = CampaignListEntry.COLUMN_CAMPAIGN_LONGTIME + " desc"

            // use closes the cursor when the block ends, even if reading a row throws. If query
            // returns null, nothing in the block reads a row, the list stays empty and the
            // callback gets the no-data error.
            appDatabaseService.query(CampaignListEntry.CONTENT_URI, projection, selection, selectionArgs, sortOrder).use {
                mCursorToDispatch = it
                // A do-while runs its body before testing, so this check is what keeps moveToFirst
                // and the first read off a cursor with no rows.
                if (mCursorToDispatch != null && mCursorToDispatch!!.isNotEmpty()) {
                    mCursorToDispatch!!.moveToFirst()
                    do {
                        val campaignSearchContent = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(GlobalSearchActivity.SEARCHCONTENT))
                        val campaignKeyValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_KEY))
                        val campaignStatusValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_STATUS))
                        val campaignTypeValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_TYPE))
                        val campaignPreviewValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(CampaignListEntry.COLUMN_PREVIEW_A))
                        // The long time column fills the sixth constructor slot and the plain time
                        // column the last one; insertShowMoreResults writes campaignLongTime and
                        // campaignTime back to those same columns, so the two mappings must change
                        // together.
                        val campaignTimeValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_LONGTIME))
                        val campaignMailingKeyValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(CampaignListEntry.COLUMN_MAILING_LIST_KEY))
                        val campaignDateValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_DATE))
                        val campaignTimeStr = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_TIME))

                        // Arguments are positional and several are plain strings, so a swap here
                        // compiles but stores wrong values in the wrong fields.
                        showMoreSearchResultList.add(CampaignSearchResult(campaignSearchContent, campaignKeyValue, campaignStatusValue, campaignTypeValue, campaignPreviewValue, campaignTimeValue, campaignMailingKeyValue, campaignDateValue, campaignTimeStr))

                    } while (mCursorToDispatch!!.moveToNext())
                }
            }

        } else if (module == GlobalSearchActivity.MODULE_MAILINGLISTS) {

            val selection =  MailingListEntry.COLUMN_MAILING_LIST_NAME + " LIKE ? "

            val projection = arrayOf(MailingListEntry.COLUMN_MAILING_LIST_NAME + " as searchcontent",
                    MailingListEntry.COLUMN_MAILING_LIST_KEY,
                    MailingListEntry.COLUMN_CAMPAIGN_KEY,
                    MailingListEntry.COLUMN_SUBSCRIBERS_COUNT,
                    MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT,
                    MailingListEntry.COLUMN_BOUNCE_COUNT,
                    MailingListEntry.COLUMN_TIME_IN_MILLIS)

            // Mailing lists are ordered by time in millis ascending, the default direction, which
            // is the opposite of the campaign order.
            sortOrder = MailingListEntry.COLUMN_TIME_IN_MILLIS

            appDatabaseService.query(MailingListEntry.CONTENT_URI, projection, selection, selectionArgs, sortOrder).use {
                mCursorToDispatch = it
                if (mCursorToDispatch != null && mCursorToDispatch!!.isNotEmpty()) {
                    mCursorToDispatch!!.moveToFirst()
                    do {
                        val mailingListSearchContent = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(GlobalSearchActivity.SEARCHCONTENT))
                        val mailingListKeyValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(MailingListEntry.COLUMN_MAILING_LIST_KEY))
                        val campaignKeyValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(MailingListEntry.COLUMN_CAMPAIGN_KEY))
                        // The unsubscriber count is read before the subscriber count to match the
                        // constructor order used below: content, list key, campaign key,
                        // unsubscribers, subscribers, bounces, time.
                        val mailingUnsubscribersValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT))
                        val mailingSubscribersValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT))
                        val mailingBouncerValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(MailingListEntry.COLUMN_BOUNCE_COUNT))
                        val mailingListTimeValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(MailingListEntry.COLUMN_TIME_IN_MILLIS))

                        showMoreSearchResultList.add(MailingListSearchResult(mailingListSearchContent, mailingListKeyValue, campaignKeyValue, mailingUnsubscribersValue, mailingSubscribersValue, mailingBouncerValue, mailingListTimeValue))

                    } while (mCursorToDispatch!!.moveToNext())
                }
            }

        } else if (module == GlobalSearchActivity.MODULE_SUBSCRIBERS) {

            val selection =  GlobalSubscriberListEntry.COLUMN_EMAIL_ADDRESS + " LIKE ? "

            val projection = arrayOf(GlobalSubscriberListEntry.COLUMN_EMAIL_ADDRESS + " as searchcontent",
                    GlobalSubscriberListEntry.COLUMN_MAILING_LIST_KEY,
                    GlobalSubscriberListEntry.COLUMN_FIRST_NAME,
                    GlobalSubscriberListEntry.COLUMN_LAST_NAME,
                    GlobalSubscriberListEntry.COLUMN_COMPANY_NAME,
                    GlobalSubscriberListEntry.COLUMN_PHONE_NUMBER)

            // No sort order is passed, so subscribers come back in whatever order the provider
            // returns.
            appDatabaseService.query(GlobalSubscriberListEntry.CONTENT_URI, projection, selection, selectionArgs, null).use {
                mCursorToDispatch = it

                if (mCursorToDispatch != null && mCursorToDispatch!!.isNotEmpty()) {
                    mCursorToDispatch!!.moveToFirst()
                    do {
                        val subscriberSearchContent = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(GlobalSearchActivity.SEARCHCONTENT))
                        val subscriberMailingKeyValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(GlobalSubscriberListEntry.COLUMN_MAILING_LIST_KEY))
                        val subscriberFirstNameValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(GlobalSubscriberListEntry.COLUMN_FIRST_NAME))
                        val subscriberLastNameValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(GlobalSubscriberListEntry.COLUMN_LAST_NAME))
                        val subscriberCompanyNameValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(GlobalSubscriberListEntry.COLUMN_COMPANY_NAME))
                        val subscriberPhoneNumberValue = mCursorToDispatch!!.getString(mCursorToDispatch!!.getColumnIndex(GlobalSubscriberListEntry.COLUMN_PHONE_NUMBER))

                        showMoreSearchResultList.add(SubscriberSearchResult(subscriberSearchContent, subscriberMailingKeyValue, subscriberFirstNameValue, subscriberLastNameValue, subscriberCompanyNameValue, subscriberPhoneNumberValue))
                    } while (mCursorToDispatch!!.moveToNext())
                }
            }
        }
        //dispatch results to the callback
        if (showMoreSearchResultList.size == 0)
            // No matches, a null cursor and an unknown module all arrive here as an empty list and
            // are reported as NO_LOCAL_DATA rather than as an empty result.
            getShowMoreResultsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
        else
            getShowMoreResultsCallback.onShowMoreResultsLoaded(showMoreSearchResultList, isLoadMoreAvailable)
    }

    /**
     * Every element is cast to the subtype for the module, so a list mixing result types throws
     * ClassCastException. Since bulkInsert runs only after the loop, a throw part-way through
     * inserts none of the rows.
     */
    override fun insertShowMoreResults(showMoreSearchResults: ArrayList<SearchResultsBase>, module: String) {

        if (module == GlobalSearchActivity.MODULE_CAMPAIGNS) {

            val mCValuesArr = mutableListOf<ContentValues>()

            for (showMoreSearchResult in showMoreSearchResults) {
                // with makes the result's properties readable unqualified; searchContent goes back
                // into the column that the read side aliased as the search content.
                with(showMoreSearchResult as CampaignSearchResult) {
                    val campaignValues = ContentValues()

                    campaignValues.put(CampaignListEntry.COLUMN_CAMPAIGN_NAME, searchContent)
                    campaignValues.put(CampaignListEntry.COLUMN_CAMPAIGN_STATUS, campaignStatus)
                    campaignValues.put(CampaignListEntry.COLUMN_CAMPAIGN_KEY, campaignKey)
                    campaignValues.put(CampaignListEntry.COLUMN_CAMPAIGN_TYPE, campaignType)
                    campaignValues.put(CampaignListEntry.COLUMN_PREVIEW_A, campaignPreview)
                    campaignValues.put(CampaignListEntry.COLUMN_CAMPAIGN_LONGTIME, campaignLongTime)
                    campaignValues.put(CampaignListEntry.COLUMN_MAILING_LIST_KEY, campaignMailingKeyValue)
                    campaignValues.put(CampaignListEntry.COLUMN_CAMPAIGN_DATE, campaignDate)
                    campaignValues.put(CampaignListEntry.COLUMN_CAMPAIGN_TIME, campaignTime)

                    mCValuesArr.add(campaignValues)
                }
            }

            // An empty input list skips bulkInsert entirely instead of sending an empty array.
            if (mCValuesArr.size > 0) {
                val mCampaignValuesArr = mCValuesArr.toTypedArray()
                appDatabaseService.bulkInsert(CampaignListEntry.CONTENT_URI, mCampaignValuesArr)
            }

        }
        else if (module == GlobalSearchActivity.MODULE_MAILINGLISTS) {

            val mMValuesArr = mutableListOf<ContentValues>()

            for (showMoreSearchResult in showMoreSearchResults) {
                with(showMoreSearchResult as MailingListSearchResult) {
                    val mailinglistValues = ContentValues()

                    mailinglistValues.put(MailingListEntry.COLUMN_MAILING_LIST_NAME, searchContent)
                    // The campaign key is always stored as an empty string, whatever the result
                    // holds, so a mailing list saved here reads back with "" as its campaign key.
                    mailinglistValues.put(MailingListEntry.COLUMN_CAMPAIGN_KEY, "")
                    mailinglistValues.put(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT, unsubCount)
                    mailinglistValues.put(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT, subCount)
                    mailinglistValues.put(MailingListEntry.COLUMN_BOUNCE_COUNT,bounceCount)
                    mailinglistValues.put(MailingListEntry.COLUMN_TIME_IN_MILLIS, longTime)
                    mailinglistValues.put(MailingListEntry.COLUMN_MAILING_LIST_KEY, mailingListKey)

                    mMValuesArr.add(mailinglistValues)
                }
            }

            if (mMValuesArr.size > 0) {
                val mMailingListValuesArr = mMValuesArr.toTypedArray()
                appDatabaseService.bulkInsert(MailingListEntry.CONTENT_URI, mMailingListValuesArr)
            }

        }
        else if (module == GlobalSearchActivity.MODULE_SUBSCRIBERS) {

            // Subscriber rows carry only the six fields the read query projects, so the columns
            // written here match those the show-more query reads back.
            val mSValuesArr = mutableListOf<ContentValues>()

            for (showMoreSearchResult in showMoreSearchResults) {
                with(showMoreSearchResult as SubscriberSearchResult) {
                    val subscriberValues = ContentValues()

                    subscriberValues.put(GlobalSubscriberListEntry.COLUMN_EMAIL_ADDRESS, searchContent)
                    subscriberValues.put(GlobalSubscriberListEntry.COLUMN_MAILING_LIST_KEY, mailingKeyValue)
                    subscriberValues.put(GlobalSubscriberListEntry.COLUMN_FIRST_NAME, firstName)
                    subscriberValues.put(GlobalSubscriberListEntry.COLUMN_LAST_NAME, lastName)
                    subscriberValues.put(GlobalSubscriberListEntry.COLUMN_COMPANY_NAME, companyName)
                    subscriberValues.put(GlobalSubscriberListEntry.COLUMN_PHONE_NUMBER, phoneNumber)

                    mSValuesArr.add(subscriberValues)
                }
            }

            if (mSValuesArr.size > 0) {
                val mSubscriberValuesArr = mSValuesArr.toTypedArray()
                appDatabaseService.bulkInsert(GlobalSubscriberListEntry.CONTENT_URI, mSubscriberValuesArr)
            }

        }
    }

    /**
     * Returns the singleton itself so the call can be chained where the service is wired up; it
     * must run before either data method.
     */
    fun init(appDatabaseService: AppDatabaseService): ShowMoreResultsDatabaseService {
        this.appDatabaseService = appDatabaseService
        return this
    }
}
