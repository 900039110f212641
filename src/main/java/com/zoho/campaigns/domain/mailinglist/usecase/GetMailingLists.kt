/*
 * Fetches a page of mailing lists through the data contract. It hands the page, the more-available
 * flag and its From source to useCaseCallBack, or it forwards the AppError. Every paging and
 * filter argument passes through unchanged, so any range checks live in the contract.
 */
package com.zoho.campaigns.domain.mailinglist.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.mailinglist.MailingListDataContract
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.mailinglist.model.MailingList

class GetMailingLists (private val mailingListDataContract: MailingListDataContract) : UseCase<GetMailingLists.RequestValue, GetMailingLists.ResponseValue>()
{
    override fun executeUseCase(requestValue : RequestValue)
    {
        mailingListDataContract.getMailingLists(requestValue.requestType, requestValue.fromIndex, requestValue.range, requestValue.filterOptions, requestValue.isNewFilterChange, object : MailingListDataContract.GetMailingListsCallback{
            override fun onMailingListsLoaded(mailingLists: List<MailingList>, isLoadMoreAvailable : Boolean, from : From) {
                useCaseCallBack.onSuccess(ResponseValue(mailingLists, isLoadMoreAvailable, from))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }

        })

    }

    /**
     * fromIndex and range select the page. Nothing here validates them, so zero or negative values
     * reach the contract as given.
     */
    class RequestValue(val requestType : RequestType, val fromIndex : Int, val range : Int, val filterOptions: FilterOptions, val isNewFilterChange: Boolean) : UseCase.RequestValue

    /**
     * isLoadMoreAvailable is a var, unlike the other fields, so a receiver can overwrite it after
     * delivery.
     */
    class ResponseValue(val mailingLists : List<MailingList>, var isLoadMoreAvailable : Boolean, val from: From) : UseCase.ResponseValue
}
