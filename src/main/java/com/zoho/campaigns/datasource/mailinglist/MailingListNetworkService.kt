/*
 * Sends mailing-list requests to the server and hands each reply to a parser. Every operation
 * follows the same path. UrlFactory builds the URL, then AppNetworkService.getResponse runs the
 * request. The anonymous listener passes a completed response string to a parser bound to the
 * caller's callback, or passes an AppError straight to that callback's onDataNotAvailable. Apart
 * from the single shared instance, the class stores no state, so the callback is the only link
 * between a request and its result.
 */
package com.zoho.campaigns.datasource.mailinglist

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.mailinglist.parser.AddMailingListParser
import com.zoho.campaigns.datasource.mailinglist.parser.GetMailingListDetailParser
import com.zoho.campaigns.datasource.mailinglist.parser.GetMailingListsParser
import com.zoho.campaigns.datasource.mailinglist.parser.SyncMailingListsParser
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.contacts.model.SignUpSubscriptionType
import com.zoho.campaigns.util.DebugUtil

class MailingListNetworkService private constructor(val appNetworkService: AppNetworkService,
                                                    val urlFactory: UrlFactory) : MailingListNetworkContract{
    /**
     * Holds one shared instance. newInstance builds it on the first call only; later calls return
     * the same object and ignore the AppNetworkService and UrlFactory they pass, so the first
     * caller's dependencies stay in use.
     */
    companion object {
        var instance: MailingListNetworkContract? = null
        fun newInstance(appNetworkService: AppNetworkService,
                        urlFactory: UrlFactory): MailingListNetworkContract {
            if (instance == null) {
                instance = MailingListNetworkService(appNetworkService,urlFactory)
            }
            return instance!!
        }
    }

    /**
     * Requests mailing-list changes for lastSyncedTime, and SyncMailingListsParser delivers the
     * result to syncMailingListsCallback. This is the only request in this class passed the extra
     * true argument.
     */
    override fun syncMailingLists(lastSyncedTime : Long, syncMailingListsCallback : MailingListNetworkContract.SyncMailingListCallback){

        appNetworkService.getResponse(urlFactory.getSyncMailingListUrl(lastSyncedTime), object : AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(responseString: String) {
                SyncMailingListsParser(responseString,syncMailingListsCallback).parse()
            }

            override fun onFailed(appError: AppError) {
                // Only this request logs a failure before forwarding it; the other methods forward
                // the error without logging.
                DebugUtil.logD(appError.toString())
                syncMailingListsCallback.onDataNotAvailable(appError)
            }

        },true)
    }

    /**
     * fromIndex, range and filterOptions go only into the URL built by UrlFactory; the listener
     * does not use them.
     */
    override fun fetchMailingLists(fromIndex : Int, range : Int, filterOptions: FilterOptions, getMailingListsNetworkCallback: MailingListDataContract.GetMailingListsNetworkCallback) {
        appNetworkService.getResponse(urlFactory.getMailingListsUrl(fromIndex,range,filterOptions), object : AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(responseString: String) {
               GetMailingListsParser(responseString, getMailingListsNetworkCallback).parse()
            }

            override fun onFailed(appError: AppError) {
                getMailingListsNetworkCallback.onDataNotAvailable(appError)
            }

        })
    }

    /**
     * Runs block with the response only when it is non-null; a null response leaves the block
     * uncalled and reports nothing to any callback.
     */
    private fun executeParserIfResponseNotNull(responseString: String?, block: (responseString:String) -> Unit){
        if (responseString != null) {
            block.invoke(responseString)
        }
    }

    /**
     * The key goes both to the URL builder and to GetMailingListDetailParser, along with the raw
     * response.
     */
    override fun fetchMailingListDetail(mailingListKey: String,getMailingListDetailCallback: MailingListDataContract.GetMailingListDetailCallback){
        appNetworkService.getResponse(urlFactory.getMailingListDetailUrl(mailingListKey),object : AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(responseString: String) {
                GetMailingListDetailParser(mailingListKey, responseString,getMailingListDetailCallback).parse()
            }

            override fun onFailed(appError: AppError) {
                getMailingListDetailCallback.onDataNotAvailable(appError)
            }

        })
    }

    /**
     * Creates a list from an initial contacts string; MailingListSyncService calls this overload
     * when it replays a queued add.
     */
    override fun addMailingList(mailingListName: String, signUpSubscriptionType: SignUpSubscriptionType,emailAddresses : String,addMailingListCallback: MailingListDataContract.AddMailingListCallback){
        appNetworkService.getResponse(urlFactory.getAddMailingListUrl(mailingListName, signUpSubscriptionType, emailAddresses), object : AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(responseString: String) {
                AddMailingListParser(responseString,addMailingListCallback).parse()
            }

            override fun onFailed(appError: AppError) {
                addMailingListCallback.onDataNotAvailable(appError)
            }

        })
    }

    /**
     * Overload that sends a description instead of contacts. Both overloads use
     * AddMailingListParser, so success and failure reach the same AddMailingListCallback methods.
     */
    override fun addMailingList(mailingListName:String, mailingListDesc:String, signUpSubscriptionType: SignUpSubscriptionType, addMailingListCallback:MailingListDataContract.AddMailingListCallback) {
        appNetworkService.getResponse(urlFactory.getAddMailingListUrl(mailingListName, mailingListDesc, signUpSubscriptionType), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                AddMailingListParser(
                    responseString,
                    addMailingListCallback
                ).parse()
            }

            override fun onFailed(appError: AppError) {
                addMailingListCallback.onDataNotAvailable(appError)
            }

        })
    }
}
