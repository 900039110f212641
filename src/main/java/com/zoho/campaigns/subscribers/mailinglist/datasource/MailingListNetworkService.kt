/*
 * Sends mailing-list requests through the shared AppNetworkService and gives each response string
 * to a parser that reports to the caller's callback. Network failures skip parsing and go straight
 * to the callback's onDataNotAvailable. UrlFactory builds every request URL. One instance is kept
 * in the companion object: newInstance creates it lazily, and setInstance can replace it or clear
 * it. Results reach the caller only through the callbacks, never as return values.
 */
package com.zoho.campaigns.subscribers.mailinglist.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.subscribers.mailinglist.datasource.parser.AddMailingListParser
import com.zoho.campaigns.subscribers.mailinglist.datasource.parser.GetMailingListDetailParser
import com.zoho.campaigns.subscribers.mailinglist.datasource.parser.GetMailingListsParser
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.SignUpSubscriptionType

class MailingListNetworkService private constructor(val appNetworkService: AppNetworkService, val urlFactory: UrlFactory) : MailingListNetworkContract {

    companion object {

        /**
         * Typed as the contract rather than this class, so setInstance can install any
         * implementation. Setting it to null makes the next newInstance call build a fresh
         * service.
         */
        private var instance: MailingListNetworkContract? = null

        fun getInstance(): MailingListNetworkContract? = instance

        fun setInstance(contract: MailingListNetworkContract?) {
            instance = contract
        }

        fun newInstance(appNetworkService: AppNetworkService, urlFactory: UrlFactory): MailingListNetworkContract {

            // Once an instance exists, the arguments are ignored, so the dependencies from the
            // first call stay in use until setInstance changes them.
            if (getInstance() == null) {
                setInstance(MailingListNetworkService(appNetworkService, urlFactory))
            }

            return getInstance() as MailingListNetworkContract
        }
    }

    override fun fetchMailingLists(fromIndex: Int, range: Int, sort: String, getMailingListsCallback: MailingListDataContract.GetMailingListsCallback) {

        // Only the exact string "asc" picks alphabetical order; any other value, such as "ASC" or
        // an empty string, sorts by recently created. fromIndex and range go to the URL unchanged.
        appNetworkService.getResponse(urlFactory.getMailingListsUrl(fromIndex, range, FilterOptions(sortByType = if (sort == "asc") SortByType.ALPHABETICAL_ORDER else SortByType.RECENTLY_CREATED)), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {

                GetMailingListsParser(
                    responseString,
                    getMailingListsCallback
                ).parse()
            }

            override fun onFailed(appError: AppError) {
                // Failed requests never reach the parser, so the callback gets the network
                // service's AppError as it is.
                getMailingListsCallback.onDataNotAvailable(appError)
            }
        })
    }

    override fun fetchMailingListDetail(mailingListKey: String, fetchMailingListDetailCallback: MailingListDataContract.FetchMailingListDetailCallback) {
        appNetworkService.getResponse(urlFactory.getMailingListDetailUrl(mailingListKey), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                // The requested key goes to the parser together with the response, so the parsed
                // detail is matched to the list that was asked for.
                GetMailingListDetailParser(
                    mailingListKey,
                    responseString,
                    fetchMailingListDetailCallback
                ).parse()
            }

            override fun onFailed(appError: AppError) {
                fetchMailingListDetailCallback.onDataNotAvailable(appError)
            }
        })
    }

    override fun addMailingList(mailingListName: String, signUpSubscriptionType: SignUpSubscriptionType, emailAddresses: String, addMailingListCallback: MailingListDataContract.AddMailingListCallback) {
        // Maps the subscriber-screen enum to the domain enum by constant name. valueOf throws
        // IllegalArgumentException if the domain enum has no constant with that name.
        appNetworkService.getResponse(urlFactory.getAddMailingListUrl(mailingListName, com.zoho.campaigns.domain.contacts.model.SignUpSubscriptionType.valueOf(signUpSubscriptionType.name), emailAddresses), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                AddMailingListParser(responseString, addMailingListCallback).parse()
            }

            override fun onFailed(appError: AppError) {
                addMailingListCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Runs block with the response only when it is non-null; with a null response nothing runs and
     * no callback fires.
     */
    private fun executeParserIfResponseNotNull(responseString: String?, block: (responseString: String) -> Unit) {
        responseString?.let {
            block.invoke(it)
        }
    }
}
