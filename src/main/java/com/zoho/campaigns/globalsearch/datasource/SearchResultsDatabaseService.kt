/*
 * Searches three locally stored tables (campaigns by name, mailing lists by name, subscribers by
 * email address) for a substring, and caches search results back into those same tables.
 * getSearchResults runs all three queries up front, takes at most three rows per table as typed
 * result objects in an order chosen by the calling screen, and passes the list and full match
 * counts to a callback. insertSearchResults sorts a mixed result list by concrete type and
 * bulk-inserts each group into its own table. Both methods go through the AppDatabaseService held
 * by the singleton, so init must run before either one.
 */
package com.zoho.campaigns.globalsearch.datasource

import android.content.ContentValues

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
import com.zoho.campaigns.ktextensions.addShowMoreRow
import com.zoho.campaigns.ktextensions.isNotEmpty

/**
 * Singleton with one mutable dependency, so every caller shares whichever AppDatabaseService was
 * passed to init last.
 */
object SearchResultsDatabaseService : SearchResultsDatabaseContract {


    /**
     * Set only by init; reading it before init has run throws
     * UninitializedPropertyAccessException, so both contract methods depend on init being called
     * first.
     */
    private lateinit var appDatabaseService: AppDatabaseService

    /**
     * Builds the result list synchronously and reports it through the callback on the calling
     * thread. Sections are ordered by parentFragment: campaigns then mailing lists for
     * MODULE_CAMPAIGNS, mailing lists then campaigns for MODULE_MAILINGLISTS, and subscribers last
     * in every case. The counts handed to the callback are full match counts, not the
     * at-most-three rows that are listed.
     */
    override  fun getSearchResults(
        searchQuery: String,
        module: String,
        showMore: Boolean, parentFragment: String,
        getSearchResultsCallback: SearchResultsDataContract.GetSearchResultsCallback
    ) {

        // Wrapping the query in % makes LIKE match it anywhere in the value, so "ab" becomes
        // "%ab%" and matches "Tab News". Any % or _ typed by the user also acts as a LIKE
        // wildcard.
        val searchQueryValue = "%$searchQuery%"
        val selectionCampaignClause = "${CampaignListEntry.COLUMN_CAMPAIGN_NAME} LIKE ? "
        // One array serves all three queries because each selection clause has exactly one ?
        // placeholder.
        val selectionArgs = arrayOf(searchQueryValue)
        // The name column is aliased to searchcontent so each reading loop can fetch the matched
        // text by GlobalSearchActivity.SEARCHCONTENT; that constant has to match this alias,
        // otherwise getColumnIndex returns -1 and getString fails.
        val campaignsTableColumns =
            arrayOf(
                CampaignListEntry.COLUMN_CAMPAIGN_NAME + " as searchcontent",
                CampaignListEntry.COLUMN_CAMPAIGN_KEY,
                CampaignListEntry.COLUMN_CAMPAIGN_TYPE,
                CampaignListEntry.COLUMN_CAMPAIGN_STATUS,
                CampaignListEntry.COLUMN_PREVIEW_A,
                CampaignListEntry.COLUMN_CAMPAIGN_TIME,
                CampaignListEntry.COLUMN_CAMPAIGN_DATE,
                CampaignListEntry.COLUMN_CAMPAIGN_LONGTIME,
                CampaignListEntry.COLUMN_MAILING_LIST_KEY

            )
        // Newest campaigns come first because rows are sorted by the long time column descending,
        // so the three rows kept are the most recent matches.
        val campaignValue = appDatabaseService.query(
            CampaignListEntry.CONTENT_URI,
            campaignsTableColumns,
            selectionCampaignClause,
            selectionArgs,
            CampaignListEntry.COLUMN_CAMPAIGN_LONGTIME + " desc"

        )


        var selectionMailingListClause =
            MailingListEntry.COLUMN_MAILING_LIST_NAME + " LIKE ? "
        val mailingListTableColumns =
            arrayOf(
                MailingListEntry.COLUMN_MAILING_LIST_NAME + " as searchcontent",
                MailingListEntry.COLUMN_MAILING_LIST_KEY,
                MailingListEntry.COLUMN_CAMPAIGN_KEY,
                MailingListEntry.COLUMN_SUBSCRIBERS_COUNT,
                MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT,
                MailingListEntry.COLUMN_BOUNCE_COUNT,
                MailingListEntry.COLUMN_TIME_IN_MILLIS
            )
        // Mailing lists are also sorted newest first, by their time in millis column.
        val mailingListValue = appDatabaseService.query(
            MailingListEntry.CONTENT_URI,
            mailingListTableColumns,
            selectionMailingListClause,
            selectionArgs,
                    MailingListEntry.COLUMN_TIME_IN_MILLIS + " desc"
        )

        val selectionSubscriberClause =
            GlobalSubscriberListEntry.COLUMN_EMAIL_ADDRESS + " LIKE ? "
        var subscriberTableColumns =
            arrayOf(
                GlobalSubscriberListEntry.COLUMN_EMAIL_ADDRESS + " as searchcontent",
                GlobalSubscriberListEntry.COLUMN_MAILING_LIST_KEY,
                GlobalSubscriberListEntry.COLUMN_FIRST_NAME,
                GlobalSubscriberListEntry.COLUMN_LAST_NAME,
                GlobalSubscriberListEntry.COLUMN_COMPANY_NAME,
                GlobalSubscriberListEntry.COLUMN_PHONE_NUMBER
            )
        // No sort order is passed for subscribers, so which three rows get listed depends on the
        // order the provider returns.
        val subscriberValue = appDatabaseService.query(
            GlobalSubscriberListEntry.CONTENT_URI,
            subscriberTableColumns,
            selectionSubscriberClause,
            selectionArgs,
            null
        )

        // The !! operators throw NullPointerException if any query returned null. Counts are read
        // here, before any use block closes its cursor, because a closed cursor can no longer be
        // asked for its count.
        val campaignCount = campaignValue!!.count
        val mailingListCount = mailingListValue!!.count
        val subscriberCount = subscriberValue!!.count

        // Collects rows of the three result types in display order, and whatever rows
        // addShowMoreRow adds for each section.
        val searchResults = ArrayList<SearchResultsBase>()


        // parentFragment is matched by equality against the two module constants. Any other value
        // falls through to the last branch, which builds only the subscriber section.
        if (parentFragment == GlobalSearchActivity.MODULE_CAMPAIGNS) {
            // use closes the campaign cursor when the block ends, even if reading a row throws.
            campaignValue.use {
                if (it.isNotEmpty()) {
                    // At most three rows per section are listed
                    var campaignCounter = 3
                    // A fresh cursor sits before its first row, and the do-while reads the current
                    // row before advancing, so it has to be moved to the first row here.
                    campaignValue.moveToFirst()
                    do {
                        // Worked example: with five matches the counter goes 3, 2, 1 across three
                        // added rows, and on the fourth pass it is 0 and the loop breaks. With two
                        // matches, moveToNext returns false after the second row and the loop ends
                        // first.
                        if (campaignCounter == 0) break
                        campaignCounter--
                        val searchContent =
                            campaignValue.getString(campaignValue.getColumnIndex(GlobalSearchActivity.SEARCHCONTENT))
                        val campaignKey =
                            campaignValue.getString(campaignValue.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_KEY))
                        val campaignStatus =
                            campaignValue.getString(campaignValue.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_STATUS))

                        val campaignType =
                            campaignValue.getString(
                                campaignValue.getColumnIndex(
                                    CampaignListEntry.COLUMN_CAMPAIGN_TYPE
                                )
                            )
                        val campaignPreview =
                            campaignValue.getString(campaignValue.getColumnIndex(CampaignListEntry.COLUMN_PREVIEW_A))
                        val campaignLongTime =
                            campaignValue.getString(
                                campaignValue.getColumnIndex(
                                    CampaignListEntry.COLUMN_CAMPAIGN_LONGTIME
                                )
                            )
                        val campaignMailinglistKey =
                            campaignValue.getString(
                                campaignValue.getColumnIndex(
                                    CampaignListEntry.COLUMN_MAILING_LIST_KEY
                                )
                            )
                        val campaignDate =
                            campaignValue.getString(campaignValue.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_DATE))

                        val campaignTime =
                            campaignValue.getString(campaignValue.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_TIME))
                        // The arguments are positional, so their order must match
                        // CampaignSearchResult's constructor parameters.
                        searchResults.add(
                            CampaignSearchResult(searchContent,campaignKey,campaignStatus,campaignType,campaignPreview,campaignLongTime,campaignMailinglistKey,campaignDate,campaignTime)
                        )
                    } while (campaignValue.moveToNext())
                }
            }
            // Receives the full campaign match count (not the at most three listed) and section
            // number 1; each section uses its own number, 1 for campaigns, 2 for mailing lists and
            // 3 for subscribers.
            searchResults.addShowMoreRow(showMore, campaignCount, 1)

            // Reads mailing lists the same way as campaigns: a cap of three rows, newest first,
            // cursor closed by use.
            mailingListValue.use {
                if (it.isNotEmpty()) {
                    var mailingListCounter = 3
                    mailingListValue.moveToFirst()
                    do {
                        if (mailingListCounter == 0) break
                        mailingListCounter--
                        val searchContent =
                            mailingListValue.getString(mailingListValue.getColumnIndex(GlobalSearchActivity.SEARCHCONTENT))
                        val mailingListKey =
                            mailingListValue.getString(mailingListValue.getColumnIndex(MailingListEntry.COLUMN_MAILING_LIST_KEY))
                        val campaignKey =
                            mailingListValue.getString(mailingListValue.getColumnIndex(MailingListEntry.COLUMN_CAMPAIGN_KEY))
                        val unsubCount =
                            mailingListValue.getString(mailingListValue.getColumnIndex(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT))
                        val subCount =
                            mailingListValue.getString(mailingListValue.getColumnIndex(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT))
                        val bounceCount =
                            mailingListValue.getString(mailingListValue.getColumnIndex(MailingListEntry.COLUMN_BOUNCE_COUNT))
                        val timeInMillis =
                            mailingListValue.getString(mailingListValue.getColumnIndex(MailingListEntry.COLUMN_TIME_IN_MILLIS))

                        // Positional arguments: unsubscriber count comes before subscriber count
                        // here, so the order must match MailingListSearchResult's constructor.
                        searchResults.add(
                            MailingListSearchResult(
                                searchContent,
                                mailingListKey,
                                campaignKey,
                                unsubCount,
                                subCount, bounceCount,
                                timeInMillis
                            )
                        )
                    } while (mailingListValue.moveToNext())
                }
            }
            // Section 2 gets the full mailing list match count.
            searchResults.addShowMoreRow(showMore, mailingListCount, 2)


        } else if (parentFragment == GlobalSearchActivity.MODULE_MAILINGLISTS) {
            // On the mailing lists screen this section comes first. The reading matches the
            // mailing list block in the campaigns branch, so any change to one should be made to
            // the other.
            mailingListValue.use {
                if (it.isNotEmpty()) {
                    var mailingListCounter = 3
                    mailingListValue.moveToFirst()
                    do {
                        if (mailingListCounter == 0) break
                        mailingListCounter--
                        val searchContent =
                            mailingListValue.getString(mailingListValue.getColumnIndex(GlobalSearchActivity.SEARCHCONTENT))
                        val mailingListKey =
                            mailingListValue.getString(mailingListValue.getColumnIndex(MailingListEntry.COLUMN_MAILING_LIST_KEY))
                        val campaignKey =
                            mailingListValue.getString(mailingListValue.getColumnIndex(MailingListEntry.COLUMN_CAMPAIGN_KEY))
                        val unsubCount =
                            mailingListValue.getString(mailingListValue.getColumnIndex(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT))
                        val subCount =
                            mailingListValue.getString(mailingListValue.getColumnIndex(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT))
                        val bounceCount =
                            mailingListValue.getString(mailingListValue.getColumnIndex(MailingListEntry.COLUMN_BOUNCE_COUNT))
                        val timeInMillis =
                            mailingListValue.getString(mailingListValue.getColumnIndex(MailingListEntry.COLUMN_TIME_IN_MILLIS))

                        searchResults.add(
                            MailingListSearchResult(
                                searchContent,
                                mailingListKey,
                                campaignKey,
                                unsubCount,
                                subCount, bounceCount,
                                timeInMillis
                            )
                        )
                    } while (mailingListValue.moveToNext())
                }
            }
            searchResults.addShowMoreRow(showMore, mailingListCount, 2)

            // Campaigns follow mailing lists on this screen, read with the same three-row cap as
            // in the campaigns branch.
            campaignValue.use {
                if (it.isNotEmpty()) {
                    var campaignCounter = 3
                    campaignValue.moveToFirst()
                    do {
                        if (campaignCounter == 0) break
                        campaignCounter--
                        val searchContent =
                            campaignValue.getString(campaignValue.getColumnIndex(GlobalSearchActivity.SEARCHCONTENT))
                        val campaignKey =
                            campaignValue.getString(campaignValue.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_KEY))
                        val campaignStatus =
                            campaignValue.getString(campaignValue.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_STATUS))

                        val campaignType =
                            campaignValue.getString(
                                campaignValue.getColumnIndex(
                                    CampaignListEntry.COLUMN_CAMPAIGN_TYPE
                                )
                            )
                        val campaignPreview =
                            campaignValue.getString(campaignValue.getColumnIndex(CampaignListEntry.COLUMN_PREVIEW_A))
                        val campaignLongTime =
                            campaignValue.getString(
                                campaignValue.getColumnIndex(
                                    CampaignListEntry.COLUMN_CAMPAIGN_LONGTIME
                                )
                            )
                        val campaignMailinglistKey =
                            campaignValue.getString(
                                campaignValue.getColumnIndex(
                                    CampaignListEntry.COLUMN_MAILING_LIST_KEY
                                )
                            )
                        val campaignDate =
                            campaignValue.getString(campaignValue.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_DATE))

                        val campaignTime =
                            campaignValue.getString(campaignValue.getColumnIndex(CampaignListEntry.COLUMN_CAMPAIGN_TIME))

                        searchResults.add(
                            CampaignSearchResult(searchContent,campaignKey,campaignStatus,campaignType,campaignPreview,campaignLongTime,campaignMailinglistKey,campaignDate,campaignTime)
                        )
                    } while (campaignValue.moveToNext())
                }
            }
            // The show-more call for each section comes right after that section's rows, so it
            // keeps to the screen's section order.
            searchResults.addShowMoreRow(showMore, campaignCount, 1)
        } else {
            // Neither cursor is read in this branch, so both are closed here. Their counts, taken
            // earlier, are still passed to the callback.
            campaignValue.close()
            mailingListValue.close()
        }

        // The subscriber section is built in every branch and always comes last. Its cursor is
        // closed by use.
        subscriberValue.use {
            if (it.isNotEmpty()) {
                var subscriberCounter = 3
                subscriberValue.moveToFirst()
                do {
                    if (subscriberCounter == 0) break
                    subscriberCounter--
                    val searchContent =
                        subscriberValue.getString(subscriberValue.getColumnIndex(GlobalSearchActivity.SEARCHCONTENT))
                    val mailingListKey =
                        subscriberValue.getString(subscriberValue.getColumnIndex(GlobalSubscriberListEntry.COLUMN_MAILING_LIST_KEY))
                    val firstName =
                        subscriberValue.getString(subscriberValue.getColumnIndex(GlobalSubscriberListEntry.COLUMN_FIRST_NAME))
                    val lastName =
                        subscriberValue.getString(subscriberValue.getColumnIndex(GlobalSubscriberListEntry.COLUMN_LAST_NAME))
                    val companyName =
                        subscriberValue.getString(subscriberValue.getColumnIndex(GlobalSubscriberListEntry.COLUMN_COMPANY_NAME))
                    val phoneNumber =
                        subscriberValue.getString(subscriberValue.getColumnIndex(GlobalSubscriberListEntry.COLUMN_PHONE_NUMBER))
                    // Positional order must match SubscriberSearchResult's constructor: email
                    // text, mailing list key, first name, last name, company, phone.
                    searchResults.add(
                        SubscriberSearchResult(searchContent,mailingListKey,firstName,lastName,companyName,phoneNumber)
                    )
                } while (subscriberValue.moveToNext())
            }
        }
        // Section 3 gets the full subscriber match count.
        searchResults.addShowMoreRow(showMore, subscriberCount, 3)

        // The size check counts every entry in the list, including any rows addShowMoreRow added,
        // so NO_LOCAL_DATA is reported only when the list is completely empty.
        if (searchResults.size == 0) {
            getSearchResultsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
        } else {
            getSearchResultsCallback.onSearchResultsLoaded(
                searchResults,
                campaignCount,
                mailingListCount,
                subscriberCount
            )
        }
        for (i in 0 until searchResults.size) {
            when (searchResults[i]) {
                is CampaignSearchResult -> Unit
                is MailingListSearchResult -> Unit
                is SubscriberSearchResult -> Unit
            }
        }
    }

    /**
     * Writes results back into the tables getSearchResults reads from. Each item gets its own
     * ContentValues and goes to the group for its concrete type; items of any other
     * SearchResultsBase subclass are skipped. An empty input list leads to no database call.
     */
    override  fun insertSearchResults(
        searchResultsList: ArrayList<SearchResultsBase>,
        campaignsCount: Int, mailingListCount: Int, subscribersCount: Int
    ) {


        val newCampaignList = ArrayList<ContentValues>()
        val newMailingList = ArrayList<ContentValues>()
        val newSubscribersList = ArrayList<ContentValues>()
        // A new ContentValues is created on every pass, so no column from one row carries over
        // into the next.
        searchResultsList.forEach {
            val contentValues = ContentValues()
            if (it is CampaignSearchResult) {
                // searchContent goes back into the campaign name column, the reverse of the
                // searchcontent alias used when querying.
                contentValues.put(
                    CampaignListEntry.COLUMN_CAMPAIGN_NAME,
                    it.searchContent
                )
                contentValues.put(
                    CampaignListEntry.COLUMN_CAMPAIGN_STATUS,
                    it.campaignStatus
                )
                contentValues.put(
                    CampaignListEntry.COLUMN_CAMPAIGN_KEY,
                    it.campaignKey
                )
                contentValues.put(
                    CampaignListEntry.COLUMN_CAMPAIGN_TYPE,
                    it.campaignType
                )
                contentValues.put(
                    CampaignListEntry.COLUMN_PREVIEW_A,
                    it.campaignPreview
                )
                // Campaign time fields are written as the strings they were read as, so a round
                // trip through both methods keeps them unchanged.
                contentValues.put(
                    CampaignListEntry.COLUMN_CAMPAIGN_LONGTIME,
                    it.campaignLongTime
                )
                contentValues.put(
                    CampaignListEntry.COLUMN_MAILING_LIST_KEY,
                    it.campaignMailingKeyValue
                )
                contentValues.put(
                    CampaignListEntry.COLUMN_CAMPAIGN_DATE,
                    it.campaignDate
                )
                contentValues.put(
                    CampaignListEntry.COLUMN_CAMPAIGN_TIME,
                    it.campaignTime
                )
                newCampaignList.add(contentValues)
            } else if (it is MailingListSearchResult) {
                // The mailing list name is taken from searchContent, just as the campaign name
                // was.
                contentValues.put(
                    MailingListEntry.COLUMN_MAILING_LIST_NAME,
                    it.searchContent
                )
                contentValues.put(
                    MailingListEntry.COLUMN_CAMPAIGN_KEY,
                    ""
                )
                contentValues.put(
                    MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT,
                    it.unsubCount
                )
                contentValues.put(
                    MailingListEntry.COLUMN_SUBSCRIBERS_COUNT,
                    it.subCount
                )
                contentValues.put(
                    MailingListEntry.COLUMN_BOUNCE_COUNT,
                    it.bounceCount
                )
                // The time in millis column is filled from the result's longTime property, the
                // column the search sorts mailing lists by.
                contentValues.put(
                    MailingListEntry.COLUMN_TIME_IN_MILLIS,
                    it.longTime
                )
                contentValues.put(
                    MailingListEntry.COLUMN_MAILING_LIST_KEY,
                    it.mailingListKey
                )
                newMailingList.add(contentValues)
            } else if (it is SubscriberSearchResult) {
                // The subscriber email address, the column the search matches on, is taken from
                // searchContent.
                contentValues.put(
                    GlobalSubscriberListEntry.COLUMN_EMAIL_ADDRESS,
                    it.searchContent
                )
                // The mailing list key is read from the mailingKeyValue property of the subscriber
                // result.
                contentValues.put(
                    GlobalSubscriberListEntry.COLUMN_MAILING_LIST_KEY,
                    it.mailingKeyValue
                )
                contentValues.put(
                    GlobalSubscriberListEntry.COLUMN_FIRST_NAME,
                    it.firstName
                )
                contentValues.put(
                    GlobalSubscriberListEntry.COLUMN_LAST_NAME,
                    it.lastName
                )
                contentValues.put(
                    GlobalSubscriberListEntry.COLUMN_COMPANY_NAME,
                    it.companyName
                )
                contentValues.put(
                    GlobalSubscriberListEntry.COLUMN_PHONE_NUMBER,
                    it.phoneNumber
                )
                newSubscribersList.add(contentValues)
            }
        }
        // Each table gets at most one bulkInsert call per invocation, and only when its group is
        // non-empty.
        if (newCampaignList.size > 0) {
            val newCampaignListArr = newCampaignList.toTypedArray()
            val uri = CampaignListEntry.CONTENT_URI
            // The list becomes an array here because bulkInsert takes an array of ContentValues.
            appDatabaseService.bulkInsert(
                uri,
                newCampaignListArr
            )
        }

        if (newMailingList.size > 0) {
            val newMailingListArr =
                newMailingList.toTypedArray()
            val uri = MailingListEntry.CONTENT_URI
            // Mailing list rows go to MailingListEntry.CONTENT_URI in one batch.
            appDatabaseService.bulkInsert(
                uri,
                newMailingListArr
            )
        }

        if (newSubscribersList.size > 0) {
            val newSubscibersListArr =
                newSubscribersList.toTypedArray()
            val uri = GlobalSubscriberListEntry.CONTENT_URI
            // Subscriber rows go to GlobalSubscriberListEntry.CONTENT_URI in one batch.
            appDatabaseService.bulkInsert(
                uri,
                newSubscibersListArr
            )
        }
    }
    /**
     * Must run before getSearchResults or insertSearchResults. Calling it again replaces the
     * shared service for every caller, and it returns the singleton so a caller can chain it.
     */
    fun init(appDatabaseService: AppDatabaseService): SearchResultsDatabaseService {
        this.appDatabaseService = appDatabaseService
        return this
    }
}
