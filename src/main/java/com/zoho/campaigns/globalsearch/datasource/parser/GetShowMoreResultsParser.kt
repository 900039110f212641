/*
 * Parses one page of global-search results from a JSON response into a list of SearchResultsBase
 * items and hands them to a GetShowMoreResultsCallback. The module string picks which JSON array
 * is read and which result type is built: campaigns, mailing lists or subscribers. The requested
 * page size, range, decides whether another page is reported as available. An empty result goes to
 * the error path instead of the success callback.
 */
package com.zoho.campaigns.globalsearch.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.globalsearch.datasource.parser.GetSearchResultsParser.CampaignSearchResultsParserAttributes
import com.zoho.campaigns.globalsearch.datasource.parser.GetSearchResultsParser.MailingListSearchResultsParserAttributes
import com.zoho.campaigns.globalsearch.datasource.parser.GetSearchResultsParser.SubscriberSearchResultsParserAttributes
import com.zoho.campaigns.globalsearch.datasource.showmore.ShowMoreResultsDataContract
import com.zoho.campaigns.globalsearch.list.domain.model.CampaignSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.MailingListSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase
import com.zoho.campaigns.globalsearch.list.domain.model.SubscriberSearchResult
import com.zoho.campaigns.globalsearch.list.viewpresenter.GlobalSearchActivity

import org.json.JSONObject

/**
 * The module must equal one of the GlobalSearchActivity module constants for anything to be
 * parsed, and range should be the page size the request asked for.
 */
class GetShowMoreResultsParser(responseString: String, callback: AppDataSource.AppCallback, val module: String, val range:Int) : BaseParser(responseString,callback){
    override fun parseSuccess() {
        // The callback handed to BaseParser must implement GetShowMoreResultsCallback, or this
        // cast throws a ClassCastException before any parsing happens.
        val callback = callback as ShowMoreResultsDataContract.GetShowMoreResultsCallback

        val jsonObject = JSONObject(responseString)

        val searchResultsList = ArrayList<SearchResultsBase>()
        // A module that matches no branch leaves the list empty, so the caller gets NO_SERVER_DATA
        // rather than an exception.
        when (module) {
            GlobalSearchActivity.MODULE_CAMPAIGNS -> {
                // The org.json getJSONArray and getString calls throw JSONException when a key is
                // missing, which aborts the whole page rather than skipping one entry.
                val listOfCampaigns = jsonObject.getJSONArray(CampaignSearchResultsParserAttributes.LIST_OF_CAMPAIGNS)
                for (i in 0 until listOfCampaigns.length()) {
                    val campaign = listOfCampaigns.getJSONObject(i)
                    val createdDate = campaign.getString(CampaignSearchResultsParserAttributes.CREATED_DATE)
                    val createdBy = campaign.getString(CampaignSearchResultsParserAttributes.CAMPAIGNS_CONTENT)
                    val campaignKey = campaign.getString(CampaignSearchResultsParserAttributes.CAMPAIGNS_KEY)
                    val campaignStatus = campaign.getString(CampaignSearchResultsParserAttributes.CAMPAIGNS_STATUS)
                    val campaignType = campaign.getString(CampaignSearchResultsParserAttributes.CAMPAIGN_TYPE)
                    val campaignStatusText = campaign.getString(CampaignSearchResultsParserAttributes.CAMPAIGNS_A_PREVIEW)
                    val longTime = campaign.getString(CampaignSearchResultsParserAttributes.CAMPAIGNS_LONGTIME)

                    // Date is the text before the first comma and time is the text after the last
                    // one, so "A,B,C" gives date "A" and time "C". A value with no comma makes
                    // indexOf return -1, and substring then throws.
                    val lastIndexOf = createdDate.indexOf(",")
                    val date = createdDate.substring(0, lastIndexOf)
                    val time = createdDate.substring(createdDate.lastIndexOf(',')+1, createdDate.length)
                    searchResultsList.add(
                        CampaignSearchResult(
                            createdBy,
                            campaignKey,
                            campaignStatus,
                            campaignType,
                            campaignStatusText,
                            longTime,
                            campaignMailingKeyValue = null,
                            campaignDate = date,
                            campaignTime = time
                        )
                    )
                }
            }

            GlobalSearchActivity.MODULE_MAILINGLISTS -> {

                val listOfMailingLists = jsonObject.getJSONArray(MailingListSearchResultsParserAttributes.LIST_OF_MAILING_LISTS)
                for (i in 0 until listOfMailingLists.length()) {
                    val mailingList = listOfMailingLists.getJSONObject(i)
                    // Each array element is an object whose first key wraps the real record, so
                    // the key's name is ignored. An element with no keys makes next() throw
                    // NoSuchElementException.
                    val key = mailingList.keys().next()
                    val mailing = mailingList.optJSONObject(key)
                    val mailingListName = mailing.getString(MailingListSearchResultsParserAttributes.MAILING_LIST_NAME)
                    val mailingKeyValue = mailing.getString(MailingListSearchResultsParserAttributes.MAILING_KEY_VALUE)
                    val unSubscriberCount = mailing.getString(MailingListSearchResultsParserAttributes.UNSUBSCRIBERS)
                    val subscriberCount = mailing.getString(MailingListSearchResultsParserAttributes.SUBSCRIBERS)
                    val bouncesCount = mailing.getString(MailingListSearchResultsParserAttributes.BOUNCES)
                    val longTime = mailing.getString(MailingListSearchResultsParserAttributes.LONG_TIME)

                    // The third constructor argument is always an empty string here because the
                    // response fields read above do not supply it.
                    searchResultsList.add(
                        MailingListSearchResult(
                            mailingListName,
                            mailingKeyValue,
                            "",
                            unSubscriberCount,
                            subscriberCount,
                            bouncesCount,
                            longTime
                        )
                    )
                }
            }

            GlobalSearchActivity.MODULE_SUBSCRIBERS -> {
                val listOfSubscribers = jsonObject.getJSONArray(SubscriberSearchResultsParserAttributes.LIST_OF_SUBSCRIBERS)

                for (i in 0 until listOfSubscribers.length()) {
                    val subscriber = listOfSubscribers.getJSONObject(i)
                    // Subscribers use the same wrapper shape as mailing lists, but getJSONObject
                    // throws when the wrapped value is not an object.
                    val subscriberKey = subscriber.keys().next()
                    val subscriberData = subscriber.getJSONObject(subscriberKey)
                    val emailId = subscriberData.getString(SubscriberSearchResultsParserAttributes.MAIL_ID)
                    val firstName = subscriberData.getString(SubscriberSearchResultsParserAttributes.FIRST_NAME)
                    val lastName = subscriberData.getString(SubscriberSearchResultsParserAttributes.LAST_NAME)
                    val companyName = subscriberData.getString(SubscriberSearchResultsParserAttributes.COMPANY_NAME)
                    val phoneNumber = subscriberData.getString(SubscriberSearchResultsParserAttributes.PHONE_NUMBER)
                    searchResultsList.add(
                        SubscriberSearchResult(
                            emailId,
                            "",
                            firstName,
                            lastName,
                            companyName,
                            phoneNumber
                        )
                    )
                }
            }
        }

        // A full page suggests more may exist: with range 20, twenty parsed items give true and
        // seven give false. A response larger than range also gives true.
        val isLoadMoreAvailable = searchResultsList.size >= range
        // Only a non-empty list reaches the success callback, so that callback never receives an
        // empty list from this parser.
        if(searchResultsList.size>0) {
            callback.onShowMoreResultsLoaded(searchResultsList, isLoadMoreAvailable)
        }
        else{
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }
    }
}
