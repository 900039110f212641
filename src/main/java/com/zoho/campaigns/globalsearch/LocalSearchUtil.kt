/*
 * Converts lists of local search results back into the domain models used by campaign,
 * survey-recipient and subscriber lists. Each of the three companion functions walks the input in
 * order and casts every element to one concrete result type. It then copies that element's fields
 * into a new model, so the output keeps the input's order and size. A list must therefore hold
 * only the one matching result type: the first mismatched item throws ClassCastException and no
 * list is returned.
 */
package com.zoho.campaigns.globalsearch

import com.zoho.campaigns.campaign.list.domain.model.Campaign
import com.zoho.campaigns.globalsearch.list.domain.model.LocalSearchResultsBase
import com.zoho.campaigns.globalsearch.list.domain.model.RecipientSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.RelatedCampaignSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.SurveyRecipientSearchResult
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.SurveyRecipient

class LocalSearchUtil {
    companion object{
        /**
         * Builds one Campaign per item from its key, name, type, status, the three creation-time
         * fields and the preview; an empty input yields an empty list.
         */
        fun getCampaigns(localSearchResults : ArrayList<LocalSearchResultsBase>) : ArrayList<Campaign>{
            val campaignList = ArrayList<Campaign>()

            for (item in localSearchResults) {
                // Unchecked cast: an item that is not a RelatedCampaignSearchResult throws
                // ClassCastException and aborts the whole conversion.
                val relatedItem = item as RelatedCampaignSearchResult
                val campaign = Campaign(
                    relatedItem.key,
                    relatedItem.name,
                    relatedItem.type,
                    relatedItem.status,
                    relatedItem.createdTime,
                    relatedItem.createdDate,
                    relatedItem.createdTimeInMillis,
                    relatedItem.preview
                )

                campaignList.add(campaign)
            }

            return  campaignList
        }

        /**
         * Same pattern for survey recipients: each SurveyRecipientSearchResult gives first and
         * last name, email and click count.
         */
        fun getSurveyRecipients(localSearchResults : ArrayList<LocalSearchResultsBase>) : ArrayList<SurveyRecipient>{
            val surveyRecipientList = ArrayList<SurveyRecipient>()

            for (item in localSearchResults) {
                // Same cast rule as above: any other result type throws here.
                val relatedItem = item as SurveyRecipientSearchResult
                val surveyRecipient = SurveyRecipient(
                    relatedItem.firstName,
                    relatedItem.lastName,
                    relatedItem.emailAddress,
                    relatedItem.clickCount
                )

                surveyRecipientList.add(surveyRecipient)
            }

            return  surveyRecipientList
        }

        /**
         * Copies only name, email, phone and company into each Subscriber; items must all be
         * RecipientSearchResult or the cast fails.
         */
        fun getSubscribers(localSearchResults : ArrayList<LocalSearchResultsBase>) : ArrayList<Subscriber>{
            val subscriberList = ArrayList<Subscriber>()

            for (item in localSearchResults) {
                val relatedItem = item as RecipientSearchResult
                val subscriber = Subscriber(
                    relatedItem.firstName,
                    relatedItem.lastName,
                    relatedItem.emailAddress,
                    relatedItem.phoneNumber,
                    relatedItem.companyName
                )

                subscriberList.add(subscriber)
            }

            return  subscriberList
        }
    }
}
