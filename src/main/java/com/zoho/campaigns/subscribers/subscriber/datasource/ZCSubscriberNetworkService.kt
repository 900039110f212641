/*
 * Fetches and adds subscriber data over the network for callers that deliver results through
 * callbacks. Every public method follows the same path: it builds a URL with urlFactory, hands it
 * to appNetworkService.getResponse, and supplies a listener. On success, the listener passes the
 * raw response text to a parser together with the caller's callback. On failure, it forwards the
 * AppError to that callback's onDataNotAvailable. A single instance is kept in the companion
 * object and shared by all callers.
 */
package com.zoho.campaigns.subscribers.subscriber.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.datasource.parser.AddSubscribersParser
import com.zoho.campaigns.subscribers.subscriber.datasource.parser.GetCampaignRecipientListParser
import com.zoho.campaigns.subscribers.subscriber.datasource.parser.GetSubscriberDetailParser
import com.zoho.campaigns.subscribers.subscriber.datasource.parser.GetSubscriberListParser
import com.zoho.campaigns.subscribers.subscriber.datasource.parser.GetSurveyRecipientListParser

/**
 * The constructor is private, so instances come only from newInstance, which caches the first one
 * it builds.
 */
class ZCSubscriberNetworkService private constructor(
    private val appNetworkService: AppNetworkService,
    val urlFactory: UrlFactory
) : ZCSubscriberNetworkContract {

    companion object {
        /**
         * This holds the shared instance. It stays null until the first newInstance call and is
         * never reset afterwards.
         */
        private var instance: ZCSubscriberNetworkService? = null
        /**
         * Only the first call uses its arguments. Any later call returns the cached instance and
         * ignores the networkService and urlFactory passed to it, even if they differ.
         */
        fun newInstance(networkService: AppNetworkService, urlFactory: UrlFactory): ZCSubscriberNetworkService {
            if (instance == null)
                instance = ZCSubscriberNetworkService(networkService, urlFactory)

            // The cast cannot fail at this point, because the branch above has just filled
            // instance if it was null.
            return instance as ZCSubscriberNetworkService
        }
    }

    override fun fetchSubscriberList(
        mailingListKey: String,
        type: SubscriberType,
        fromIndex: Int,
        range: Int,
        getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    ) {

        // The subscriber-package SubscriberType is mapped to the domain SubscriberType by constant
        // name through valueOf. That call throws IllegalArgumentException if the domain enum has
        // no constant with the same name, and it does so before any request is made.
        appNetworkService.getResponse(
            url = urlFactory.getSubscriberListUrl(mailingListKey, com.zoho.campaigns.domain.contacts.SubscriberType.valueOf(type.name), fromIndex, range),
            listener = object : AppNetworkService.OnNetworkRequestListener {
                // The parser receives the caller's callback, so success results reach the caller
                // from the parser rather than from this listener.
                override fun onComplete(responseString: String) {
                    executeParserIfResponseNotNull(responseString) {
                        GetSubscriberListParser(it, getSubscriberListCallback).parse()
                    }
                }

                // Network errors skip parsing entirely and go straight to the caller as the
                // original AppError.
                override fun onFailed(appError: AppError) {
                    getSubscriberListCallback.onDataNotAvailable(appError)
                }
            }
        )

    }

    /**
     * Segment lists carry no subscriber type, so the URL takes only the segment id and the paging
     * values. The response is parsed exactly as a mailing-list response is.
     */
    override fun fetchSegmentSubscriberList(
        segmentId: String,
        fromIndex: Int,
        range: Int,
        getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    ) {

        appNetworkService.getResponse(
            url = urlFactory.getSegmentSubscriberListUrl(segmentId, fromIndex, range),
            listener = object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    executeParserIfResponseNotNull(responseString) {
                        GetSubscriberListParser(it, getSubscriberListCallback).parse()
                    }
                }

                override fun onFailed(appError: AppError) {
                    getSubscriberListCallback.onDataNotAvailable(appError)
                }
            }
        )

    }

    /**
     * Campaign recipients use the same list callback as mailing-list subscribers, but their own
     * parser, GetCampaignRecipientListParser. The recipient type is converted by name, just as in
     * fetchSubscriberList.
     */
    override fun fetchCampaignRecipientList(
        campaignKey: String,
        recipientType: SubscriberType,
        fromIndex: Int,
        range: Int,
        getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    ) {

        appNetworkService.getResponse(
            url = urlFactory.getCampaignRecipientListUrl(campaignKey, com.zoho.campaigns.domain.contacts.SubscriberType.valueOf(recipientType.name), fromIndex, range),
            listener = object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    executeParserIfResponseNotNull(responseString) {
                        GetCampaignRecipientListParser(it, getSubscriberListCallback).parse()
                    }
                }

                override fun onFailed(appError: AppError) {
                    getSubscriberListCallback.onDataNotAvailable(appError)
                }
            }
        )

    }

    /**
     * Survey recipients use a separate callback type, GetSurveyRecipientListCallback, and have no
     * type filter.
     */
    override fun fetchSurveyRecipientList(
        campaignKey: String,
        fromIndex: Int,
        range: Int,
        getSurveyRecipientListCallback: ZCSubscriberDataContract.GetSurveyRecipientListCallback
    ) {

        appNetworkService.getResponse(
            url = urlFactory.getSurveyRecipientListUrl(campaignKey, fromIndex, range),
            listener = object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    executeParserIfResponseNotNull(responseString) {
                        GetSurveyRecipientListParser(it, getSurveyRecipientListCallback).parse()
                    }
                }

                override fun onFailed(appError: AppError) {
                    getSurveyRecipientListCallback.onDataNotAvailable(appError)
                }
            }
        )
        val refMap: Map<String, String> = mutableMapOf()
    }

    /**
     * All the addresses travel as a single string that is put into the URL by
     * getAddSubscribersUrl. The request goes through the same getResponse call that the fetch
     * methods use.
     */
    override fun addSubscribers(
        mailingListKey: String,
        emailAddresses: String,
        addSubscribersCallback: ZCSubscriberDataContract.AddSubscribersCallback
    ) {

        appNetworkService.getResponse(
            url = urlFactory.getAddSubscribersUrl(mailingListKey, emailAddresses),
            listener = object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    executeParserIfResponseNotNull(responseString) {
                        AddSubscribersParser(it, addSubscribersCallback).parse()
                    }
                }

                override fun onFailed(appError: AppError) {
                    addSubscribersCallback.onDataNotAvailable(appError)
                }
            }
        )

    }

    /**
     * A subscriber's details are looked up by email address alone, with no mailing-list key.
     */
    override fun fetchSubscriberDetail(
        emailAddress: String,
        getSubscriberCallback: ZCSubscriberDataContract.GetSubscriberDetailCallback
    ) {

        appNetworkService.getResponse(
            url = urlFactory.getSubscriberDetailUrl(emailAddress),
            listener = object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    executeParserIfResponseNotNull(responseString) {
                        GetSubscriberDetailParser(it, getSubscriberCallback).parse()
                    }
                }

                override fun onFailed(appError: AppError) {
                    getSubscriberCallback.onDataNotAvailable(appError)
                }
            }
        )

    }


    /**
     * The block runs only for a non-null response. For null, nothing happens and the caller's
     * callback is not invoked at all.
     */
    private fun executeParserIfResponseNotNull(responseString: String?, block: (String) -> Unit) {
        responseString?.let(block)
    }

}
