/*
 * Runs a search through GlobalSearchResultsDataContract and turns whichever result callback the
 * data layer fires into a typed response. executeUseCase passes all five request fields to
 * getGlobalSearchResults together with an anonymous callback. Each of the four result callbacks
 * wraps its lists and From into the matching ResponseValue subclass, adds the request's
 * searchQuery, and hands it to useCaseCallBack.onSuccess. onDataNotAvailable forwards the AppError
 * to onError. Receivers get the base ResponseValue type and must check its runtime subclass.
 */
package com.zoho.campaigns.domain.globalsearch.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.globalsearch.GlobalSearchResultsDataContract
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.mailinglist.model.MailingList

class GetGlobalSearchResults(private val globalSearchResultsDataContract: GlobalSearchResultsDataContract): UseCase<GetGlobalSearchResults.RequestValue, GetGlobalSearchResults.ResponseValue>() {

    /**
     * fromIndex and range go to the data contract unchanged, so their paging meaning is decided
     * there.
     */
    class RequestValue(val requestType: RequestType, val searchModule : String, val searchQuery: String, val fromIndex: Int,
                       val range : Int):UseCase.RequestValue
    /**
     * It is an open base class so all four result kinds share from and searchQuery.
     */
    open class ResponseValue(val from: From, val searchQuery: String) : UseCase.ResponseValue
    class ResponseValueOfSubscriber(val subscribers: List<Subscriber>, val isLoadMoreAvailable:Boolean, from: From, searchQuery: String): ResponseValue(from, searchQuery)
    class ResponseValueOfCampaign(val campaigns: List<Campaign>, val isLoadMoreAvailable: Boolean, from: From, searchQuery: String): ResponseValue(from,searchQuery)
    class ResponseValueOfMailingList(val mailingLists: List<MailingList>, val isLoadMoreAvailable: Boolean, from: From, searchQuery: String): ResponseValue(from,searchQuery)
    /**
     * Unlike the single-module responses, this one carries no isLoadMoreAvailable flag.
     */
    class ResponseValueOfGlobalSearch(val campaigns: List<Campaign>, val mailingLists: List<MailingList>, val subscribers: List<Subscriber>, from: From, searchQuery: String): ResponseValue(from,searchQuery)


    override fun executeUseCase(requestValue: RequestValue) {
        globalSearchResultsDataContract.getGlobalSearchResults(requestValue.requestType,requestValue.searchModule,requestValue.searchQuery,requestValue.fromIndex,requestValue.range,object: GlobalSearchResultsDataContract.GetGlobalSearchResultsCallback{
            override fun onSubscriberModuleSearchResultsLoaded(subscribers: List<Subscriber>, isLoadMoreAvailable: Boolean, from: From) {

                // searchQuery comes from the captured requestValue, not from the data layer, so
                // every response carries the query it was requested with.
                val responseValue = ResponseValueOfSubscriber(subscribers,isLoadMoreAvailable,from,requestValue.searchQuery)

                useCaseCallBack.onSuccess(responseValue)
            }

            override fun onCampaignModuleSearchResultsLoaded(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean, from: From) {

                val responseValue = ResponseValueOfCampaign(campaigns,isLoadMoreAvailable,from,requestValue.searchQuery)

                useCaseCallBack.onSuccess(responseValue)
            }

            override fun onMailingListModuleSearchResultsLoaded(mailingLists: List<MailingList>,isLoadMoreAvailable: Boolean, from: From) {

                val responseValue = ResponseValueOfMailingList(mailingLists,isLoadMoreAvailable,from,requestValue.searchQuery)

                useCaseCallBack.onSuccess(responseValue)
            }

            override fun onGlobalSearchResultsLoaded(campaigns: List<Campaign>, mailingLists: List<MailingList>, subscribers: List<Subscriber>, from: From) {

                val responseValue = ResponseValueOfGlobalSearch(campaigns,mailingLists,subscribers,from,requestValue.searchQuery)

                useCaseCallBack.onSuccess(responseValue)
            }

            override fun onDataNotAvailable(appError: AppError) {
                // Errors skip ResponseValue entirely, so the failed searchQuery is not passed to
                // onError.
                useCaseCallBack.onError(appError)
            }

        })
    }
}
