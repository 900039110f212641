/*
 * Turns a search response string into one flat list of campaign, mailing list and subscriber
 * results, and passes it to the callback given to the constructor. The nested interfaces only
 * hold, in companion objects, the JSON key names read for each kind of result. parseSuccess reads
 * the three top-level arrays in a fixed order, so campaigns always come before mailing lists,
 * which come before subscribers, in the delivered list. The callback must be a
 * GetSearchResultsCallback, since parseSuccess casts it to that type.
 */
package com.zoho.campaigns.globalsearch.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.globalsearch.datasource.SearchResultsDataContract
import com.zoho.campaigns.globalsearch.list.domain.model.CampaignSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.MailingListSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase
import com.zoho.campaigns.globalsearch.list.domain.model.SubscriberSearchResult

import org.json.JSONObject

class GetSearchResultsParser(responseString: String, callback: AppDataSource.AppCallback, val module: String): BaseParser(responseString, callback) {

    interface CommonAttributes {
        companion object {
            val CODE = "code"
            val MESSAGE = "message"
            val STATUS = "status"
        }
    }

    interface CampaignSearchResultsParserAttributes {
        companion object {
            val LIST_OF_CAMPAIGNS = "campaigns"
            val CAMPAIGNS_CONTENT =  "email_name"
            val CAMPAIGNS_STATUS =   "campaign_status"
            val CAMPAIGNS_KEY =  "campaign_key"
            val CAMPAIGN_TYPE =  "campaigntype"
            val CAMPAIGNS_A_PREVIEW =  "campaign_preview"
            val CAMPAIGNS_LONGTIME = "campaign_created_time"
            val CREATED_DATE =  "created_time"
        }
    }

    interface MailingListSearchResultsParserAttributes {
        companion object {
            val LIST_OF_MAILING_LISTS = "list"
            val MAILING_LIST_NAME =  "listname"
            val CAMPAIGNS_KEY = ""
            val UNSUBSCRIBERS =   "noofunsubcnt"
            val SUBSCRIBERS =   "noofcontacts"
            val BOUNCES =  "noofbouncecnt"
            val LONG_TIME =  "created_time"
            val MAILING_KEY_VALUE =  "listkey"
        }
    }

    interface SubscriberSearchResultsParserAttributes {
        companion object {
            val LIST_OF_SUBSCRIBERS = "contacts"
            val MAIL_ID =   "contact_email"
            val MAILING_KEY_VALUE =  ""
            val FIRST_NAME =   "firstname"
            val LAST_NAME =   "lastname"
            val COMPANY_NAME =   "companyname"
            val PHONE_NUMBER =   "phone"
        }
    }

    override fun parseSuccess() {
        // The cast throws ClassCastException when the constructor was given any other AppCallback,
        // so this parser only works with search result callbacks.
        val getSearchResultsCallback = callback as SearchResultsDataContract.GetSearchResultsCallback
        val jsonObject = JSONObject(responseString)
        val searchResults = arrayListOf<SearchResultsBase>()
        // Each of the three arrays is optional: a missing key just skips its block, so a response
        // with none of them ends in the no-data branch at the bottom.
        if (jsonObject.has(CampaignSearchResultsParserAttributes.LIST_OF_CAMPAIGNS)) {
            val campaignJsonArray = jsonObject.getJSONArray(CampaignSearchResultsParserAttributes.LIST_OF_CAMPAIGNS)
            val campaignCount   = campaignJsonArray.length()
            (0 until campaignCount).forEach {
                // Every field is read with getString, which throws JSONException when its key is
                // absent, so one campaign lacking any of these keys ends parseSuccess with an
                // exception before the callback is reached.
                val campaignObject = campaignJsonArray.getJSONObject(it)
                val date = campaignObject.getString(CampaignSearchResultsParserAttributes.CREATED_DATE)
                val name = campaignObject.getString(CampaignSearchResultsParserAttributes.CAMPAIGNS_CONTENT)
                val key = campaignObject.getString(CampaignSearchResultsParserAttributes.CAMPAIGNS_KEY)
                val status = campaignObject.getString(CampaignSearchResultsParserAttributes.CAMPAIGNS_STATUS)
                val textualStatus = campaignObject.getString(CampaignSearchResultsParserAttributes.CAMPAIGN_TYPE)
                val image = campaignObject.getString(CampaignSearchResultsParserAttributes.CAMPAIGNS_A_PREVIEW)
                // longtime comes from its own key and is passed on unchanged, while the displayed
                // date and time are cut out of the created_time string below.
                val longtime = campaignObject.getString(CampaignSearchResultsParserAttributes.CAMPAIGNS_LONGTIME)
                // The created time holds the date before the first comma and the time after the last one
                val formattedDate = date.substring(0, date.indexOf(","))
                // For a value like "a, b, c", formattedDate is "a" and formattedTime is " c": the
                // middle part is dropped and the space after the last comma is kept, since nothing
                // is trimmed.
                val formattedTime = date.substring(date.lastIndexOf(',') + 1)
                searchResults.add(CampaignSearchResult(
                    name,
                    key,
                    status,
                    textualStatus,
                    image,
                    longtime,
                    null, formattedDate, formattedTime))
            }
        }
        if (jsonObject.has(MailingListSearchResultsParserAttributes.LIST_OF_MAILING_LISTS)) {
            val mlJsonArray = jsonObject.getJSONArray(MailingListSearchResultsParserAttributes.LIST_OF_MAILING_LISTS)
            val mlCount     = mlJsonArray.length()
            (0 until mlCount).forEach {
                val mailingListObject = mlJsonArray.getJSONObject(it)
                // Each array element is an object that wraps the list's fields under a key;
                // keys().next() takes the first key the iterator returns, whatever its name, and
                // the fields are read from the object stored under it.
                val mlKey: String = mailingListObject.keys().next()
                val listName = mailingListObject.optJSONObject(mlKey)
                val name = listName.getString(MailingListSearchResultsParserAttributes.MAILING_LIST_NAME)
                val key = listName.getString(MailingListSearchResultsParserAttributes.MAILING_KEY_VALUE)
                val unsubscribers = listName.getString(MailingListSearchResultsParserAttributes.UNSUBSCRIBERS)
                val subscribers = listName.getString(MailingListSearchResultsParserAttributes.SUBSCRIBERS)
                val bounces = listName.getString(MailingListSearchResultsParserAttributes.BOUNCES)
                val longtime = listName.getString(MailingListSearchResultsParserAttributes.LONG_TIME)
                // The counts are kept as the strings read from the response, with no numeric
                // conversion.
                searchResults.add(MailingListSearchResult(name, key, "", unsubscribers, subscribers, bounces, longtime))
            }
        }
        if (jsonObject.has(SubscriberSearchResultsParserAttributes.LIST_OF_SUBSCRIBERS)) {
            val subscriberJsonArray = jsonObject.getJSONArray(SubscriberSearchResultsParserAttributes.LIST_OF_SUBSCRIBERS)
            val subscriberCount     = subscriberJsonArray.length()
            (0 until subscriberCount).forEach {
                val subscriberObject = subscriberJsonArray.getJSONObject(it)
                val mailId: String = subscriberObject.keys().next()
                // Same wrapped shape as the mailing lists, but getJSONObject throws JSONException
                // at once if the value under that first key is not an object.
                val subscriber = subscriberObject.getJSONObject(mailId)
                val email = subscriber.getString(SubscriberSearchResultsParserAttributes.MAIL_ID)
                val firstname = subscriber.getString(SubscriberSearchResultsParserAttributes.FIRST_NAME)
                val lastname = subscriber.getString(SubscriberSearchResultsParserAttributes.LAST_NAME)
                val company = subscriber.getString(SubscriberSearchResultsParserAttributes.COMPANY_NAME)
                val phone = subscriber.getString(SubscriberSearchResultsParserAttributes.PHONE_NUMBER)
                searchResults.add(SubscriberSearchResult(email, "", firstname, lastname, company, phone))
            }
        }
        // An empty list is reported as NO_SERVER_DATA through onDataNotAvailable rather than as an
        // empty onSearchResultsLoaded call, so the loaded callback only ever receives at least one
        // result.
        if (searchResults.size > 0)
            (callback as SearchResultsDataContract.GetSearchResultsCallback).onSearchResultsLoaded(searchResults)
        else
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
    }
}
