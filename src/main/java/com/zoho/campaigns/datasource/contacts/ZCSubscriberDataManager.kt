/*
 * Routes subscriber, segment, campaign-recipient and survey-recipient reads to a local database
 * contract, a network service, or both, according to the RequestType, and hands every result to
 * the caller's callback. Network results pass through anonymous callback adapters, which can
 * relabel the source, remap an error or write data back; of the shown paths only survey recipients
 * are stored locally after a network load. Adding subscribers goes through the sync contract and
 * then announces the change on the event bus. One shared instance is built lazily by getInstance.
 */
package com.zoho.campaigns.datasource.contacts

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.ZCImageService
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.event.OnSubscriberAddedEvent
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.contacts.model.SubscriberDetail
import com.zoho.campaigns.domain.contacts.model.SurveyRecipient
import org.json.JSONException

/**
 * Holds no mutable state of its own; every call delegates to one of the four injected
 * collaborators, so results arrive only through the callbacks passed in.
 */
class ZCSubscriberDataManager private constructor(private val subscriberDatabaseContract: ZCSubscriberDatabaseContract,
                                                  private val subscriberNetworkService: ZCSubscriberNetworkService,
                                                  private val subscriberSyncContract: SubscriberSyncContract,
                                                  private val zcImageService: ZCImageService):ZCSubscriberDataContract {

    /**
     * With DATABASE_AND_NETWORK the same callback can be invoked once by each source, so callers
     * must accept a cached list followed by a fresh one.
     */
    override fun getSubscriberList(requestType: RequestType, mailingListKey: String, type: SubscriberType, fromIndex: Int, range: Int, getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback) {
        when(requestType){
            // fromIndex and range are not forwarded, so the database returns its whole stored list
            // with isLoadMoreAvailable left at its default of false.
            RequestType.DATABASE_ONLY -> subscriberDatabaseContract.getSubscriberList(mailingListKey, type,
                    subscriberListCallback = getSubscriberListCallback)

            RequestType.NETWORK_ONLY -> subscriberNetworkService.fetchSubscriberList(mailingListKey, type, fromIndex, range,
                    object : ZCSubscriberDataContract.GetSubscriberListCallback{
                        override fun onSubscriberListLoaded(subscriberList: List<Subscriber>, isLoadMoreAvailable: Boolean, from: From) {
                            // The source is always reported as From.NETWORK, whatever value the
                            // network service passed in.
                            getSubscriberListCallback.onSubscriberListLoaded(subscriberList,isLoadMoreAvailable,From.NETWORK)
                        }

                        override fun onDataNotAvailable(appError: AppError) {
                            getSubscriberListCallback.onDataNotAvailable(appError)
                        }

                    })

            RequestType.DATABASE_AND_NETWORK -> {
                // The database request is issued before the network one; which callback fires
                // first still depends on how each source completes.
                getSubscriberList(RequestType.DATABASE_ONLY,mailingListKey, type, fromIndex, range,getSubscriberListCallback)
                getSubscriberList(RequestType.NETWORK_ONLY,mailingListKey, type, fromIndex, range,getSubscriberListCallback)
            }

        }
    }

    override fun getSegmentSubscriberList(requestType: RequestType, segmentId: String, fromIndex: Int, range: Int, getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback) {
       when(requestType){
           // false is passed for isLoadMoreAvailable, so a cached segment list never offers
           // further pages.
           RequestType.DATABASE_ONLY -> subscriberDatabaseContract.getSegmentSubscriberList(segmentId,false,getSubscriberListCallback)

           RequestType.NETWORK_ONLY -> subscriberNetworkService.fetchSegmentSubscriberList(segmentId,fromIndex, range,object : ZCSubscriberDataContract.GetSubscriberListCallback{
               override fun onSubscriberListLoaded(subscriberList: List<Subscriber>, isLoadMoreAvailable: Boolean, from: From) {
                   // Unlike getSubscriberList, the from value given by the network service is
                   // passed through unchanged.
                   getSubscriberListCallback.onSubscriberListLoaded(subscriberList,isLoadMoreAvailable,from)
               }

               override fun onDataNotAvailable(appError: AppError) {
                   // An error with errorCode 2604 is replaced by a new NO_SERVER_DATA error, while
                   // any other error reaches the caller as received.
                   if(appError.errorCode == 2604)
                       getSubscriberListCallback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
                   else
                       getSubscriberListCallback.onDataNotAvailable(appError)
               }

           })

           RequestType.DATABASE_AND_NETWORK -> {
            getSegmentSubscriberList(RequestType.DATABASE_ONLY,segmentId,fromIndex, range,getSubscriberListCallback)
            getSegmentSubscriberList(RequestType.NETWORK_ONLY,segmentId,fromIndex, range,getSubscriberListCallback)
           }
       }
    }

    /**
     * Takes no RequestType and never reads the database, so recipients always come from the
     * network and are not stored locally.
     */
    override fun getCampaignRecipientList(
        campaignKey: String,
        subscriberType: SubscriberType,
        fromIndex: Int,
        range: Int,
        getSubscriberListCallback: ZCSubscriberDataContract.GetSubscriberListCallback
    ) {
        subscriberNetworkService.fetchCampaignRecipientList(campaignKey, subscriberType, fromIndex, range,
            object : ZCSubscriberDataContract.GetSubscriberListCallback{
                override fun onSubscriberListLoaded(
                    subscriberList: List<Subscriber>,
                    isLoadMoreAvailable: Boolean,
                    from: From
                ) {
                    getSubscriberListCallback.onSubscriberListLoaded(subscriberList, isLoadMoreAvailable,from)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    getSubscriberListCallback.onDataNotAvailable(appError)
                }

            })
    }

    override fun getSurveyRecipientList(requestType: RequestType,campaignKey: String, fromIndex: Int, range: Int, getSurveyRecipientListCallback: ZCSubscriberDataContract.GetSurveyRecipientListCallback) {
          when(requestType){
              RequestType.DATABASE_ONLY -> subscriberDatabaseContract.getSurveyRecipientList(campaignKey, false, getSurveyRecipientListCallback)

              RequestType.NETWORK_ONLY -> subscriberNetworkService.fetchSurveyRecipientList(campaignKey, fromIndex, range,object : ZCSubscriberDataContract.GetSurveyRecipientListCallback{
                  override fun onSurveyRecipientListLoaded(surveyRecipientList: List<SurveyRecipient>, isLoadMoreAvailable: Boolean, from: From) {
                             // The page is written before the caller is notified; fromIndex 0 sets
                             // shouldDeleteBeforeInsert, so a first page replaces the stored list,
                             // while fromIndex 50 adds that page to what is already stored.
                             subscriberDatabaseContract.insertSurveyRecipientList(campaignKey, surveyRecipientList, fromIndex == 0)
                             getSurveyRecipientListCallback.onSurveyRecipientListLoaded(surveyRecipientList, isLoadMoreAvailable,from)
                        }

                  override fun onDataNotAvailable(appError: AppError) {
                      getSurveyRecipientListCallback.onDataNotAvailable(appError)
                  }

              })

              RequestType.DATABASE_AND_NETWORK -> {
                  getSurveyRecipientList(RequestType.DATABASE_ONLY, campaignKey, fromIndex, range, getSurveyRecipientListCallback)
                  getSurveyRecipientList(RequestType.NETWORK_ONLY, campaignKey, fromIndex, range, getSurveyRecipientListCallback)
              }
      }
    }

    override fun getSubscriberDetail(requestType: RequestType, emailAddress: String, getSubscriberCallback: ZCSubscriberDataContract.GetSubscriberDetailCallback) {
        when(requestType){
            // Returns only the locally stored detail for this email address.
            RequestType.DATABASE_ONLY -> subscriberDatabaseContract.getSubscriberDetail(emailAddress, getSubscriberCallback)

            RequestType.NETWORK_ONLY ->  getSubscriberDetailFromRemote(emailAddress, getSubscriberCallback)

            // Both sources answer through the same callback, so onSubscriberLoaded may be called
            // twice for one request.
            RequestType.DATABASE_AND_NETWORK -> {
                subscriberDatabaseContract.getSubscriberDetail(emailAddress, getSubscriberCallback)
                getSubscriberDetailFromRemote(emailAddress, getSubscriberCallback)
            }
        }
    }

    /**
     * Relays the network result and the source value unchanged, with no local write, so a later
     * DATABASE_ONLY read will not see this detail unless something else stores it.
     */
    private fun getSubscriberDetailFromRemote(emailAddress: String, subscriberCallback: ZCSubscriberDataContract.GetSubscriberDetailCallback){
          subscriberNetworkService.fetchSubscriberDetail(emailAddress, object :ZCSubscriberDataContract.GetSubscriberDetailCallback{
             override fun onSubscriberLoaded(subscriberDetail: SubscriberDetail, from: From) {
                          subscriberCallback.onSubscriberLoaded(subscriberDetail,from)
             }

             override fun onDataNotAvailable(appError: AppError) {
                 subscriberCallback.onDataNotAvailable(appError)
             }

         })
    }



    /**
     * Loading and delivery are left entirely to the image service.
     */
    override fun getSubscriberImage(url: String, emailAddress: String, getSubscriberImageCallback: ZCSubscriberDataContract.GetSubscriberImageCallback) {
      zcImageService.getSubscriberImage(url, emailAddress, getSubscriberImageCallback)
    }

    /**
     * A JSONException thrown by the sync contract propagates to the caller, and in that case the
     * event is not posted.
     */
    @Throws(JSONException::class)
    override fun addSubscribers(mailingListKey: String, emailAddresses: String) {
        subscriberSyncContract.addSubscribers(mailingListKey, emailAddresses)
        // Posted after the sync call returns, carrying the mailing list key so listeners can tell
        // which list changed.
        Injection.provideEventBus().post(OnSubscriberAddedEvent(mailingListKey))
    }

    companion object {
        /**
         * Stays null until the first getInstance call.
         */
        private var instance: ZCSubscriberDataContract? = null

        /**
         * Only the first call builds the instance; arguments given to later calls are ignored and
         * the existing instance is returned.
         */
        fun getInstance(subscriberDatabaseService:ZCSubscriberDatabaseContract, subscriberNetworkService: ZCSubscriberNetworkService, subscriberSyncContract: SubscriberSyncContract, imageLoader: ZCImageService): ZCSubscriberDataContract {
            if (instance == null) {
                instance = ZCSubscriberDataManager(subscriberDatabaseService ,subscriberNetworkService,subscriberSyncContract,imageLoader)
            }
            return instance!!
        }

    }


}
