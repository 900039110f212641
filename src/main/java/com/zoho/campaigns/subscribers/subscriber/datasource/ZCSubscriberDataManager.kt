/*
 * Routes subscriber reads between a local database contract, a network service and an image
 * service, and sends adds through a sync contract, choosing the source for each read from a
 * RequestType. For subscriber, segment and campaign recipient lists, a network page is not handed
 * straight to the caller. It is first written to the database, replacing the stored list when
 * fromIndex is 0, and the list is then read back from the database along with the server's
 * load-more flag. DATABASE_AND_NETWORK runs the database read and then the network read with the
 * same callback, so a caller may be called back twice. One shared instance is built through
 * getInstance and reused afterwards.
 */
package com.zoho.campaigns.subscribers.subscriber.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.ZCImageService
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.event.OnSubscriberAddedEvent
import com.zoho.campaigns.subscribers.subscriber.detail.domain.model.SubscriberDetail
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.SurveyRecipient

/**
 * The constructor is private, so the only way to get an instance is getInstance, which hands it
 * out as ZCSubscriberDataContract.
 */
class ZCSubscriberDataManager private constructor(
    private val subscriberDatabaseContract: ZCSubscriberDatabaseContract,
    private val subscriberNetworkService: ZCSubscriberNetworkService,
    private val subscriberSyncContract: SubscriberSyncContract,
    private val zcImageService: ZCImageService
) : ZCSubscriberDataContract {

    companion object {
        /**
         * Holds the shared instance; it stays null until the first getInstance call.
         */
        private var instance: ZCSubscriberDataContract? = null

        fun getInstance(
            subscriberDatabaseService: ZCSubscriberDatabaseContract,
            subscriberNetworkService: ZCSubscriberNetworkService,
            subscriberSyncContract: SubscriberSyncContract,
            imageLoader: ZCImageService
        ): ZCSubscriberDataContract {
            // The arguments matter only on the first call. Later calls return the existing
            // instance and ignore whatever services are passed, even if they differ.
            if (instance == null) {
                instance = ZCSubscriberDataManager(
                    subscriberDatabaseService,
                    subscriberNetworkService,
                    subscriberSyncContract,
                    imageLoader
                )
            }

            // The cast holds because instance was assigned either just above or by an earlier
            // call.
            return instance as ZCSubscriberDataContract
        }
    }

    /**
     * @param requestType refers the scope of action in the function
     * @param mailingListKey a unique ID/key that is associated with the particular mailing list that need to be retrieved
     * @param type type of the recipients such as contacts, subscribers, etc
     * @param fromIndex an integer to indicate the number of records (starting from) to be retrieved
     * @param range number of records to be retrieved
     */
    override fun getSubscriberList(
        requestType: RequestType,
        mailingListKey: String,
        type: SubscriberType,
        fromIndex: Int,
        range: Int,
        getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    ) {
        when (requestType) {
            // A database-only read does not use fromIndex or range, and it leaves
            // isLoadMoreAvailable at its default of false.
            RequestType.DATABASE_ONLY -> subscriberDatabaseContract.getSubscriberList(
                mailingListKey,
                type,
                subscriberListCallback = getSubscriberListCallback
            )
            RequestType.NETWORK_ONLY -> subscriberNetworkService.fetchSubscriberList(
                mailingListKey,
                type,
                fromIndex,
                range,
                object : ZCSubscriberDataContract.GetSubscriberListCallback {

                    override fun onSubscriberListLoaded(
                        subscriberList: List<Subscriber>,
                        isLoadMoreAvailable: Boolean,
                        from: From
                    ) {
                        // fromIndex == 0 marks the first page. For example, fromIndex 0 clears the
                        // stored list for this key and type before inserting, while fromIndex 50
                        // keeps the earlier rows so the new page is added to them.
                        subscriberDatabaseContract.insertSubscriberList(
                            subscriberList,
                            mailingListKey,
                            type,
                            fromIndex == 0
                        )
                        // The caller gets the database's contents rather than the raw network
                        // page. The server's isLoadMoreAvailable is passed through so paging can
                        // continue.
                        subscriberDatabaseContract.getSubscriberList(
                            mailingListKey,
                            type,
                            isLoadMoreAvailable,
                            getSubscriberListCallback
                        )
                    }

                    // On a network failure nothing is written, so rows cached earlier stay in the
                    // database, and the error goes to the caller unchanged.
                    override fun onDataNotAvailable(appError: AppError) {
                        getSubscriberListCallback.onDataNotAvailable(appError)
                    }
                })
            RequestType.DATABASE_AND_NETWORK -> {
                // Cached data is requested first and the refresh second. Both report to
                // getSubscriberListCallback, so it may fire once for the cache and again after the
                // network page is stored.
                getSubscriberList(
                    RequestType.DATABASE_ONLY,
                    mailingListKey,
                    type,
                    fromIndex,
                    range,
                    getSubscriberListCallback
                )
                getSubscriberList(
                    RequestType.NETWORK_ONLY,
                    mailingListKey,
                    type,
                    fromIndex,
                    range,
                    getSubscriberListCallback
                )
            }
        }

    }

    override fun getSegmentSubscriberList(
        requestType: RequestType,
        segmentId: String,
        fromIndex: Int,
        range: Int,
        getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    ) {
        when (requestType) {
            // As with mailing lists, a database-only segment read ignores paging and reports
            // isLoadMoreAvailable as false.
            RequestType.DATABASE_ONLY -> subscriberDatabaseContract.getSegmentSubscriberList(
                segmentId,
                subscriberListCallback = getSubscriberListCallback
            )
            RequestType.NETWORK_ONLY -> subscriberNetworkService.fetchSegmentSubscriberList(
                segmentId,
                fromIndex,
                range,
                object : ZCSubscriberDataContract.GetSubscriberListCallback {

                    override fun onSubscriberListLoaded(
                        subscriberList: List<Subscriber>,
                        isLoadMoreAvailable: Boolean,
                        from: From
                    ) {
                        // The first page (fromIndex 0) replaces the stored segment list, and later
                        // pages are inserted without clearing it.
                        subscriberDatabaseContract.insertSegmentSubscriberList(
                            subscriberList,
                            segmentId,
                            fromIndex==0
                        )
                        // The segment list is re-read from the database so the caller sees the
                        // stored list along with the server's load-more flag.
                        subscriberDatabaseContract.getSegmentSubscriberList(
                            segmentId,
                            isLoadMoreAvailable,
                            getSubscriberListCallback
                        )
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        getSubscriberListCallback.onDataNotAvailable(appError)
                    }
                })
            RequestType.DATABASE_AND_NETWORK -> {
                // The cached segment list is read before the network request starts, and both
                // report to the same callback.
                getSegmentSubscriberList(
                    RequestType.DATABASE_ONLY,
                    segmentId,
                    fromIndex,
                    range,
                    getSubscriberListCallback
                )
                getSegmentSubscriberList(
                    RequestType.NETWORK_ONLY,
                    segmentId,
                    fromIndex,
                    range,
                    getSubscriberListCallback
                )
            }
        }

    }

    /**
     * Has no RequestType and always goes to the network. Each page is cached under campaignKey and
     * subscriberType, and the list is then read back from the database.
     */
    override fun getCampaignRecipientList(
        campaignKey: String,
        subscriberType: SubscriberType,
        fromIndex: Int,
        range: Int,
        getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    ) {
        subscriberNetworkService.fetchCampaignRecipientList(
            campaignKey,
            subscriberType,
            fromIndex,
            range,
            object : ZCSubscriberDataContract.GetSubscriberListCallback {

                override fun onSubscriberListLoaded(
                    subscriberList: List<Subscriber>,
                    isLoadMoreAvailable: Boolean,
                    from: From
                ) {
                    // fromIndex == 0 clears this campaign's stored recipients of this type before
                    // the first page is inserted.
                    subscriberDatabaseContract.insertCampaignRecipientsList(
                        campaignKey,
                        subscriberList,
                        subscriberType,
                        fromIndex == 0
                    )
                    subscriberDatabaseContract.getCampaignRecipientsList(
                        campaignKey,
                        isLoadMoreAvailable,
                        subscriberType,
                        getSubscriberListCallback
                    )
                }

                override fun onDataNotAvailable(appError: AppError) {
                    getSubscriberListCallback.onDataNotAvailable(appError)
                }
            }
        )
    }

    /**
     * Works like the other list reads, except that the network path hands the fetched list to the
     * caller directly instead of re-reading it from the database.
     */
    override fun getSurveyRecipientList(
        requestType: RequestType,
        campaignKey: String,
        fromIndex: Int,
        range: Int,
        getSurveyRecipientListCallback: ZCSubscriberDataContract.GetSurveyRecipientListCallback
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                subscriberDatabaseContract.getSurveyRecipientList(
                    campaignKey,
                    getSurveyRecipientListCallback = getSurveyRecipientListCallback
                )
            }

            RequestType.NETWORK_ONLY -> {
                subscriberNetworkService.fetchSurveyRecipientList(
                    campaignKey,
                    fromIndex,
                    range,
                    object : ZCSubscriberDataContract.GetSurveyRecipientListCallback {

                        override fun onSurveyRecipientListLoaded(
                            surveyRecipientList: List<SurveyRecipient>,
                            isLoadMoreAvailable: Boolean,
                            from: From
                        ) {
                            // The page is still stored, replacing the campaign's survey recipients
                            // when fromIndex is 0, so later DATABASE_ONLY reads can return it.
                            subscriberDatabaseContract.insertSurveyRecipientList(
                                campaignKey,
                                surveyRecipientList,
                                fromIndex == 0
                            )
                            // The caller receives only the page just fetched, not everything
                            // stored for the campaign.
                            getSurveyRecipientListCallback.onSurveyRecipientListLoaded(
                                surveyRecipientList,
                                isLoadMoreAvailable,
                                from
                            )
                        }

                        override fun onDataNotAvailable(appError: AppError) {
                            getSurveyRecipientListCallback.onDataNotAvailable(appError)
                        }
                    }
                )
            }
            RequestType.DATABASE_AND_NETWORK -> {
                // The database result comes first and the network page follows through the same
                // callback.
                getSurveyRecipientList(
                    RequestType.DATABASE_ONLY,
                    campaignKey,
                    fromIndex,
                    range,
                    getSurveyRecipientListCallback
                )
                getSurveyRecipientList(
                    RequestType.NETWORK_ONLY,
                    campaignKey,
                    fromIndex,
                    range,
                    getSurveyRecipientListCallback
                )
            }
        }
    }



    /**
     * @param requestType refers the scope of the function is going to perform database, network or both
     * @param emailAddress email address of the subscriber/contact that need to be retrieved
     */
    override fun getSubscriberDetail(
        requestType: RequestType,
        emailAddress: String,
        getSubscriberCallback: ZCSubscriberDataContract.GetSubscriberDetailCallback
    ) {
        // The detail read has no paging. The network path goes through
        // getSubscriberDetailFromRemote, which does not write the fetched detail to the database.
        when (requestType) {
            RequestType.DATABASE_ONLY -> subscriberDatabaseContract.getSubscriberDetail(
                emailAddress,
                getSubscriberCallback
            )
            RequestType.NETWORK_ONLY -> getSubscriberDetailFromRemote(
                emailAddress,
                getSubscriberCallback
            )
            RequestType.DATABASE_AND_NETWORK -> {
                // The cached detail is requested first and the remote fetch second, so
                // getSubscriberCallback may receive two results.
                subscriberDatabaseContract.getSubscriberDetail(emailAddress, getSubscriberCallback)
                getSubscriberDetailFromRemote(emailAddress, getSubscriberCallback)
            }
        }
    }

    /**
     * Wraps the network callback and forwards the detail, its From value or the error to the
     * caller unchanged.
     */
    private fun getSubscriberDetailFromRemote(
        emailAddress: String,
        subscriberCallback: ZCSubscriberDataContract.GetSubscriberDetailCallback
    ) {
        subscriberNetworkService.fetchSubscriberDetail(emailAddress, object : ZCSubscriberDataContract.GetSubscriberDetailCallback {
            override fun onSubscriberLoaded(subscriberDetail: SubscriberDetail, from: From) {
                subscriberCallback.onSubscriberLoaded(subscriberDetail, from)
            }

            override fun onDataNotAvailable(appError: AppError) {
                subscriberCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * The image service's callback is adapted to the caller's GetSubscriberImageCallback, passing
     * through either the file path or the error.
     */
    override fun getSubscriberImage(
        url: String,
        emailAddress: String,
        getSubscriberImageCallback: ZCSubscriberDataContract.GetSubscriberImageCallback
    ) {
        zcImageService.getSubscriberImage(url, emailAddress, object : com.zoho.campaigns.datasource.contacts.ZCSubscriberDataContract.GetSubscriberImageCallback {
            override fun onSubscriberImageLoaded(filePath: String) = getSubscriberImageCallback.onSubscriberImageLoaded(filePath)
            override fun onDataNotAvailable(appError: AppError) = getSubscriberImageCallback.onDataNotAvailable(appError)
        })
    }

    /**
     * The sync contract receives the mailing list key and the addresses string as given.
     */
    override fun addSubscribers(mailingListKey: String, emailAddresses: String) {
        subscriberSyncContract.addSubscribers(mailingListKey, emailAddresses)
        // OnSubscriberAddedEvent is posted as soon as the sync call returns, carrying the mailing
        // list key so listeners can tell which list changed.
        Injection.provideEventBus().post(OnSubscriberAddedEvent(mailingListKey))
    }
}
