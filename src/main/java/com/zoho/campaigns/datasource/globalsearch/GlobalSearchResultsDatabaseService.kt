/*
 * Looks up campaigns and mailing lists stored on the device whose names contain a search query,
 * and stores search results fetched elsewhere through the campaign and mailing-list database
 * helpers. The public search method picks a branch from the module string, runs one or both
 * private cursor queries, and reports exactly one outcome to the supplied callback: a loaded
 * result or a no-local-data error. Both queries sort newest first, so any cap on row count keeps
 * the most recent matches. Calls run synchronously on the caller's thread.
 */
package com.zoho.campaigns.datasource.globalsearch

import android.database.Cursor
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.campaign.CampaignDBUtil
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.CampaignListEntry
import com.zoho.campaigns.data.local.MailingListEntry
import com.zoho.campaigns.datasource.globalsearch.GlobalSearchResultsDataContract.GetGlobalSearchResultsCallback
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.ktextensions.getLong
import com.zoho.campaigns.ktextensions.getLongOrNull
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.getStringOrNull
import com.zoho.campaigns.ktextensions.isNotEmpty
import com.zoho.campaigns.util.DateTimeUtil

class GlobalSearchResultsDatabaseService (private val appDatabaseService: AppDatabaseService) : GlobalSearchResultsDatabaseContract {

  companion object {
    /**
     * Holds the first instance built; the public constructor still allows other instances outside
     * this cache.
     */
    private var instance: GlobalSearchResultsDatabaseService? = null
    /**
     * Only the first call's database service is used; later calls return the cached instance and
     * ignore their argument.
     */
    fun getInstance(appLocalService: AppDatabaseService): GlobalSearchResultsDatabaseService = instance ?: GlobalSearchResultsDatabaseService(appLocalService).also { instance = it }
  }

  override fun insertMailingListModuleSearchResults(mailingLists: List<MailingList>) {
    MailingListDBUtil.insertMailingLists(mailingLists, appDatabaseService)
  }

  override fun insertCampaignModuleSearchResults(campaigns: List<Campaign>) {
    // The null middle argument is passed unchanged to the campaign helper.
    CampaignDBUtil.insertCampaigns(campaigns, null, appDatabaseService)
  }

  /**
   * Campaigns are written before mailing lists; the two writes are separate helper calls.
   */
  override fun insertGlobalSearchResults(campaigns: List<Campaign>, mailingLists: List<MailingList>) {
    CampaignDBUtil.insertCampaigns(campaigns, null, appDatabaseService)
    MailingListDBUtil.insertMailingLists(mailingLists, appDatabaseService)
  }

  override fun getGlobalSearchResults(searchModule: String, searchQuery: String, fromIndex: Int, range: Int, isLoadMoreAvailable: Boolean, getGlobalSearchResultsCallback: GetGlobalSearchResultsCallback,from:From,subscribers:List<Subscriber>) {

    // In "all" mode fromIndex, range and isLoadMoreAvailable are unused, and each private query
    // stops at five rows.
    if (searchModule == "all") {
      val campaigns = getCampaignSearchResults(searchQuery)
      val mailingLists = getMailingListSearchResults(searchQuery)
      // The no-data error fires only when campaigns, mailing lists and the passed-in subscribers
      // are all empty; one subscriber alone is enough to report loaded results.
      if (!(campaigns.isNotEmpty() || mailingLists.isNotEmpty() || subscribers.isNotEmpty()))
        getGlobalSearchResultsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
      else
        getGlobalSearchResultsCallback.onGlobalSearchResultsLoaded(campaigns, mailingLists,subscribers,from)
    } else {
      // Campaign mode caps rows at fromIndex + range counted from the first match: fromIndex 20
      // and range 10 returns up to the 30 newest matches, not rows 21 to 30.
      if (searchModule == "campaigns") {
        val campaigns = getCampaignSearchResults(searchQuery, searchModule, fromIndex, range)
        if (campaigns.isNotEmpty())
          getGlobalSearchResultsCallback.onCampaignModuleSearchResultsLoaded(campaigns, isLoadMoreAvailable,from)
        else
          getGlobalSearchResultsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
      } else {
        // Every module string other than "all" and "campaigns" lands here, and the mailing-list
        // query then applies no row cap.
        val mailingLists = getMailingListSearchResults(searchQuery, searchModule)
        if (mailingLists.isNotEmpty())
          getGlobalSearchResultsCallback.onMailingListModuleSearchResultsLoaded(mailingLists, isLoadMoreAvailable,from)
        else
          getGlobalSearchResultsCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
      }
    }

  }


  /**
   * The defaults let the "all" branch call this with only the query, which selects the five-row
   * cap.
   */
  private fun getCampaignSearchResults(searchQuery: String, searchModule: String = "all", fromIndex: Int = 0, range: Int = 0): List<Campaign> {
    var cursor: Cursor? = null
    // Wrapping in percent signs gives a substring match; percent or underscore typed in the query
    // also act as LIKE wildcards, because only the bound argument is escaped as a value.
    val convertedSearchQuery = "%$searchQuery%"
    // The null projection returns all columns, and the descending created-time order puts the
    // newest campaigns first.
    cursor = appDatabaseService.query(CampaignListEntry.CONTENT_URI,
      null,
      "campaign_name LIKE ? ",
      arrayOf(convertedSearchQuery),
      "campaign_created_time desc")

    val campaigns = ArrayList<Campaign>()

    // use closes the cursor after reading, even if a row throws; a null cursor yields an empty
    // list.
    cursor?.use {
      if (cursor.isNotEmpty()) {
        while (cursor.moveToNext()) {
          val campaignKey = cursor.getString("campaign_key")
          val campaignName = cursor.getString("campaign_name")
          val campaignType = cursor.getString("campaign_type")
          val advancedCampaignType = cursor.getStringOrNull("advanced_campaign_type")
          val campaignStatus = CampaignStatus.getCampaignStatus(cursor.getString("campaign_status"))
          val campaignCreatedTimeInMillis = cursor.getLong("campaign_created_time")
          // The same conversion is applied to each stored timestamp; the sent, modified and
          // updated values may be null.
          val (campaignCreatedTime, campaignCreatedDate) = DateTimeUtil.getTimeAndDateFromMillis(campaignCreatedTimeInMillis)
          val campaignSentTimeInMillis = cursor.getLongOrNull("campaign_sent_time")
          val (campaignSentTime, campaignSentDate) = DateTimeUtil.getTimeAndDateFromMillis(campaignSentTimeInMillis)
          val campaignModifiedTimeInMillis = cursor.getLongOrNull("campaign_modified_time")
          val (campaignModifiedTime, campaignModifiedDate) = DateTimeUtil.getTimeAndDateFromMillis(campaignModifiedTimeInMillis)
          val campaignUpdatedTimeInMillis = cursor.getLongOrNull("campaign_updated_time")
          val (campaignUpdatedTime, campaignUpdatedDate) = DateTimeUtil.getTimeAndDateFromMillis(campaignUpdatedTimeInMillis)
          val folderId = cursor.getStringOrNull("folderid")
          val zuid = cursor.getStringOrNull("zuid")
          campaigns.add(Campaign(key = campaignKey,
            name = campaignName,
            type = campaignType,
            campaignStatus = campaignStatus,
            createdDate = campaignCreatedDate!!,
            createdTime = campaignCreatedTime!!,
            folderId = folderId,
            zuid = zuid,
            sentTime = campaignSentTime,
            sentDate = campaignSentDate,
            modifiedTime = campaignModifiedTime,
            modifiedDate = campaignModifiedDate,
            updatedTime = campaignUpdatedTime,
            updatedDate = campaignUpdatedDate,
            createdTimeInMillis = campaignCreatedTimeInMillis,
            modifiedTimeInMillis = campaignModifiedTimeInMillis,
            updatedTimeInMillis = campaignUpdatedTimeInMillis,
            sentTimeInMillis = campaignSentTimeInMillis,
            advancedCampaignType = advancedCampaignType))

          if (searchModule == "all" && campaigns.size == 5)
            break
          else if (searchModule != "all" && fromIndex + range == campaigns.size)
            break

        }
      }
    }

    return campaigns
  }

  private fun getMailingListSearchResults(searchQuery: String, searchModule: String = "all"): List<MailingList> {
    var cursor: Cursor? = null
    val convertedSearchQuery = "%$searchQuery%"
    // Same substring match as the campaign query, ordered by the mailing-list time column, newest
    // first.
    cursor = appDatabaseService.query(MailingListEntry.CONTENT_URI,
      null,
      MailingListEntry.COLUMN_MAILING_LIST_NAME + " LIKE ? ",
      arrayOf(convertedSearchQuery),
      MailingListEntry.COLUMN_TIME_IN_MILLIS + " desc")

    val mailingListResultArrayList = ArrayList<MailingList>()

    cursor?.use {
      if (it.isNotEmpty()) {

        while (it.moveToNext()) {
          // The raw growth string is read with a null-safe getter and parsed into pairs by the
          // helper below.
          val growthGraphValues = it.getStringOrNull(MailingListEntry.COLUMN_SUBSCRIBERS_LIST_GROWTH)
          val mailingList = MailingList(it.getString(it.getColumnIndex(MailingListEntry.COLUMN_MAILING_LIST_KEY)),
            it.getString(it.getColumnIndex(MailingListEntry.COLUMN_MAILING_LIST_NAME)),
            it.getInt(it.getColumnIndex(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT)),
            it.getInt(it.getColumnIndex(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT)),
            it.getInt(it.getColumnIndex(MailingListEntry.COLUMN_BOUNCE_COUNT)),
            it.getLong(6),
            MailingListDBUtil.getListGrowthPairList(growthGraphValues),
            it.getInt(it.getColumnIndex(MailingListEntry.COLUMN_LIST_CREATED_ZUID)),
            it.getStringOrNull(MailingListEntry.COLUMN_LIST_CREATED_FOLDER_ID))
          mailingListResultArrayList.add(mailingList)
           // Only the "all" branch caps mailing lists at five; module searches read every matching
           // row.
           if(searchModule == "all" && mailingListResultArrayList.size == 5)
            break
        }
      }
    }
    return mailingListResultArrayList
  }
}
