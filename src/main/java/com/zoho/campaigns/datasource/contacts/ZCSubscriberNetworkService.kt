/*
 * Fetches subscriber lists, segment subscribers, campaign and survey recipients and single
 * subscriber details, and adds subscribers, by calling a remote service and handing each response
 * to a matching parser. Each public method asks UrlFactory for a URL and passes it to
 * AppNetworkService.getResponse with an anonymous listener. Results reach the caller only through
 * the callback it supplies. On success the listener wraps the response text and that callback in a
 * parser and calls parse, so the parser, not this class, delivers the data. On failure the
 * AppError goes straight to the callback's onDataNotAvailable, and newInstance keeps one shared
 * instance.
 */
package com.zoho.campaigns.datasource.contacts

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.contacts.parser.AddSubscribersParser
import com.zoho.campaigns.datasource.contacts.parser.GetCampaignRecipientListParser
import com.zoho.campaigns.datasource.contacts.parser.GetSubscriberDetailParser
import com.zoho.campaigns.datasource.contacts.parser.GetSubscriberListParser
import com.zoho.campaigns.datasource.contacts.parser.GetSurveyRecipientListParser
import com.zoho.campaigns.domain.contacts.SubscriberType

/**
 * The constructor is private, so instances come only from newInstance.
 */
class ZCSubscriberNetworkService private constructor(
    private val appNetworkService: AppNetworkService,
    val urlFactory: UrlFactory
) : ZCSubscriberNetworkContract {

    /**
     * fromIndex and range are passed to the URL factory unchanged to select a page of the list for
     * the given key and subscriber type. No checks are made on them here.
     */
    override fun fetchSubscriberList(
        mailingListKey: String,
        type: SubscriberType,
        fromIndex: Int,
        range: Int,
        getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    ) {
        appNetworkService.getResponse(
            urlFactory.getSubscriberListUrl(mailingListKey, type, fromIndex, range),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    // The parser gets the callback itself, so success or parse errors are reported
                    // from inside parse.
                    GetSubscriberListParser(responseString, getSubscriberListCallback).parse()
                }

                override fun onFailed(appError: AppError) {
                    getSubscriberListCallback.onDataNotAvailable(appError)
                }
            })
    }

    /**
     * Uses the same parser and callback type as fetchSubscriberList, so segment and mailing-list
     * pages arrive in the same form; only the URL differs.
     */
    override fun fetchSegmentSubscriberList(
        segmentId: String,
        fromIndex: Int,
        range: Int,
        getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    ) {
        appNetworkService.getResponse(
            urlFactory.getSegmentSubscriberListUrl(segmentId, fromIndex, range),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    GetSubscriberListParser(responseString, getSubscriberListCallback).parse()
                }

                override fun onFailed(appError: AppError) {
                    getSubscriberListCallback.onDataNotAvailable(appError)
                }
            }
        )
    }

    /**
     * Recipients go through GetCampaignRecipientListParser but still reach a
     * GetSubscriberListCallback, so callers handle them like other subscriber lists.
     */
    override fun fetchCampaignRecipientList(campaignKey: String, recipientType: SubscriberType, fromIndex: Int, range: Int, getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback) {
        appNetworkService.getResponse(
            urlFactory.getCampaignRecipientListUrl(campaignKey, recipientType, fromIndex, range),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    GetCampaignRecipientListParser(responseString, getSubscriberListCallback).parse()
                }

                override fun onFailed(appError: AppError) {
                    getSubscriberListCallback.onDataNotAvailable(appError)
                }
            }
        )
    }

    /**
     * Survey recipients have their own parser and callback type, unlike the other list fetches.
     */
    override fun fetchSurveyRecipientList(
        campaignKey: String,
        fromIndex: Int,
        range: Int,
        getSurveyRecipientListCallback: ZCSubscriberDataContract.GetSurveyRecipientListCallback
    ) {

        appNetworkService.getResponse(
            urlFactory.getSurveyRecipientListUrl(campaignKey, fromIndex, range),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    GetSurveyRecipientListParser(responseString, getSurveyRecipientListCallback).parse()
                }

                override fun onFailed(appError: AppError) {
                    getSurveyRecipientListCallback.onDataNotAvailable(appError)
                }
            }
        )
        val params = mutableMapOf<String, String>()
    }

    /**
     * All addresses travel as one string inside the URL built by getAddSubscribersUrl, and the
     * request goes through the same getResponse call as the fetches.
     */
    override fun addSubscribers(
        mailingListKey: String,
        emailAddresses: String,
        addSubscribersCallback: ZCSubscriberDataContract.AddSubscribersCallback
    ) {
        appNetworkService.getResponse(
            urlFactory.getAddSubscribersUrl(mailingListKey, emailAddresses),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    AddSubscribersParser(responseString, addSubscribersCallback).parse()
                }

                override fun onFailed(appError: AppError) {
                    addSubscribersCallback.onDataNotAvailable(appError)
                }
            }
        )
    }

    /**
     * Looks up one subscriber by email address alone, with no mailing list key.
     */
    override fun fetchSubscriberDetail(
        emailAddress: String,
        getSubscriberCallback: ZCSubscriberDataContract.GetSubscriberDetailCallback
    ) {
        appNetworkService.getResponse(
            urlFactory.getSubscriberDetailUrl(emailAddress),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    GetSubscriberDetailParser(responseString, getSubscriberCallback).parse()
                }

                override fun onFailed(appError: AppError) {
                    getSubscriberCallback.onDataNotAvailable(appError)
                }
            }
        )
    }

    private fun executeParserIfResponseNotNull(
        responseString: String?,
        block: (String) -> Unit
    ) {
        if (responseString != null) {
            block(responseString)
        }
    }

    companion object {
        /**
         * Shared by every caller of newInstance for the life of the process.
         */
        private var instance: ZCSubscriberNetworkService? = null
        fun newInstance(
            networkService: AppNetworkService,
            urlFactory: UrlFactory
        ): ZCSubscriberNetworkService {
            // The first call builds the service with its arguments. Any later call returns that
            // same object and ignores the networkService and urlFactory it was given.
            return if (instance != null) {
                instance!!
            } else {
                instance = ZCSubscriberNetworkService(networkService, urlFactory)
                instance!!
            }
        }
    }
}
