/*
 * Performs the push notification network calls, and each one builds a URL with UrlFactory, sends
 * it through AppNetworkService and parses the response string. The installation id lookup answers
 * through the caller's callback. Register and deregister answer only by posting Success or Failure
 * events on the default EventBus, so listeners must subscribe there. A failed request and a failed
 * parse produce the same Failure event. One shared instance is kept in the companion object.
 */
package com.zoho.campaigns.pushnotification.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.pushnotification.datasource.parser.GetInstallationIdParser
import com.zoho.campaigns.pushnotification.datasource.parser.PushNotificationParser
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.pushnotification.events.OnDeRegisterPushNotificationEvent
import com.zoho.campaigns.pushnotification.events.OnRegisterPushNotificationEvent

import org.greenrobot.eventbus.EventBus

class PushNotificationNetworkService private constructor(private val appNetworkService: AppNetworkService, private val urlFactory: UrlFactory): PushNotificationNetworkContract {

    override fun getInstallationId(callback: PushNotificationNetworkContract.GetInstallationIdCallback) {
        appNetworkService.getResponse(urlFactory.getInstallationIdUrl(), object: AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(responseString: String) {
                // The parser receives the caller's callback, so this method reports nothing itself
                // on a completed request.
                GetInstallationIdParser(responseString, callback).parse()
            }
            override fun onFailed(appError: AppError) {
                // A transport failure skips parsing and goes straight to the caller.
                callback.onDataNotAvailable(appError)
            }
        })
    }

    override fun register(pushNotificationData: PushNotificationData) {
        appNetworkService.getResponse(urlFactory.getRegisterUrl(pushNotificationData), object: AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(responseString: String) {
                PushNotificationParser(responseString, object : PushNotificationNetworkContract.RegisterPushNotificationCallback{
                    override fun onRegisterComplete() {
                        // The id is asserted non-null, and PushNotificationDataManager calls
                        // register only with a non-empty id, either the one given or one freshly
                        // fetched.
                        EventBus.getDefault().post(OnRegisterPushNotificationEvent.Success(pushNotificationData.installationId!!))
                    }
                    override fun onDataNotAvailable(appError: AppError) {
                        // A parse failure and a failed request both post the same event type, so
                        // listeners cannot tell them apart by type.
                        EventBus.getDefault().post(OnRegisterPushNotificationEvent.Failure(appError))
                    }
                }).parse()
            }
            override fun onFailed(appError: AppError) {
                EventBus.getDefault().post(OnRegisterPushNotificationEvent.Failure(appError))
            }
        })
    }

    override fun deRegister(pushNotificationData: PushNotificationData) {
        appNetworkService.getResponse(urlFactory.getDeRegisterUrl(pushNotificationData), object: AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(responseString: String) {
                // The same parser type handles deregistration and reports through the deregister
                // callback.
                PushNotificationParser(responseString, object : PushNotificationNetworkContract.DeRegisterPushNotificationCallback{
                    override fun onDeRegisterComplete() {
                        // Success carries no data, unlike the register event, which carries the
                        // installation id.
                        EventBus.getDefault().post(OnDeRegisterPushNotificationEvent.Success())
                    }
                    override fun onDataNotAvailable(appError: AppError) {
                        EventBus.getDefault().post(OnDeRegisterPushNotificationEvent.Failure(appError))
                    }
                }).parse()
            }
            override fun onFailed(appError: AppError) {
                EventBus.getDefault().post(OnDeRegisterPushNotificationEvent.Failure(appError))
            }
        })
    }


    companion object{

        private var instance: PushNotificationNetworkContract? = null

        /**
         * Only the first call's arguments are used; later calls return the cached service.
         */
        fun newInstance(appNetworkService: AppNetworkService, urlFactory: UrlFactory):PushNotificationNetworkContract{
            if (instance == null){
                instance = PushNotificationNetworkService(appNetworkService, urlFactory)
            }
            return instance as PushNotificationNetworkService
        }
    }
}
