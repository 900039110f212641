/*
 * Wraps the in-app purchase HTTP calls. Each method asks UrlFactory for a request, hands it to
 * AppNetworkService with an anonymous listener, and routes the reply to the caller's callback.
 * Plan lists and plan details go to their parsers, which decide success or failure from the body,
 * while subscription creation reads the result field inline. One shared instance is kept in the
 * companion object and returned by every later newInstance call.
 */
package com.zoho.campaigns.datasource.inapppurchase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.inapppurchase.parser.GetSubscriptionPlanDetailsParser
import com.zoho.campaigns.datasource.inapppurchase.parser.GetSubscriptionPlansParser
import org.json.JSONObject

class InAppPurchaseNetworkService private constructor(private val appNetworkService: AppNetworkService, private val urlFactory: UrlFactory):InAppPurchaseNetworkContract{
    /**
     * Network failures pass the original AppError straight to the callback. A completed response
     * is parsed by GetSubscriptionPlansParser, which calls either onSubscriptionPlanLoaded or
     * onDataNotAvailable.
     */
    override fun getSubscriptionPlan(customerId: String, getSubscriptionPlansCallback: InAppPurchaseDataContract.GetSubscriptionPlansCallback) {
        appNetworkService.getResponse(urlFactory.getSubscriptionPlans(customerId),object : AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(responseString: String) {
                GetSubscriptionPlansParser(responseString,getSubscriptionPlansCallback).parse()
            }

            override fun onFailed(appError: AppError) {
                getSubscriptionPlansCallback.onDataNotAvailable(appError)
            }

        },true)
    }

    override fun createSubscription(customerData: JSONObject, subscriptionData: JSONObject, createSubscriptionCallBack: InAppPurchaseDataContract.CreateSubscriptionCallBack) {
        appNetworkService.getResponse(urlFactory.createSubscriptionPlan(customerData, subscriptionData),object : AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(responseString: String) {

                // JSONObject throws JSONException on a body that is not a JSON object, and
                // getString below throws if the result key is missing; neither is caught here, so
                // no callback runs in those cases.
                val jsonResponse = JSONObject(responseString)

                jsonResponse.getString(GetSubscriptionPlansParser.RESULT).apply {
                    // Only an exact match with the success value counts. Any other result, like a
                    // network failure, is reported as a generic OTHER error rather than the
                    // original one.
                    if(this == GetSubscriptionPlansParser.SUCCESS){
                        createSubscriptionCallBack.onSubscriptionCreated()
                    }else{
                        createSubscriptionCallBack.onDataNotAvailable(AppError(ErrorType.OTHER))
                    }
                }
            }

            override fun onFailed(appError: AppError) {
                createSubscriptionCallBack.onDataNotAvailable(AppError(ErrorType.OTHER))
            }

        },false)
    }

    /**
     * Sends the same customer and subscription JSON as createSubscription, but to the sendMail URL
     * and as a PUT request.
     */
    override fun sendFailureMail(customerData: JSONObject, subscriptionData: JSONObject, sendMailOnCreateSubscriptionFailureCallBack: InAppPurchaseDataContract.SendMailOnCreateSubscriptionFailureCallBack) {
        appNetworkService.getResponse(urlFactory.sendMail(customerData, subscriptionData),object : AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(responseString: String) {
                print("Success")
            }

            override fun onFailed(appError: AppError) {
                print("Success")
            }

        },false,requestMethod = "PUT")
    }


    override fun getSubscriptionPlanDetails(getSubscriptionPlanDetailsCallBack: InAppPurchaseDataContract.GetSubscriptionPlanDetailsCallBack) {
        appNetworkService.getResponse(urlFactory.getSubscriptionPlanDetails(),object : AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(responseString: String) {
                GetSubscriptionPlanDetailsParser(responseString,getSubscriptionPlanDetailsCallBack).parse()
            }

            override fun onFailed(appError: AppError) {
                getSubscriptionPlanDetailsCallBack.onDataNotAvailable(appError)
            }

        },true)
    }
    companion object{
        private var instance: InAppPurchaseNetworkContract? = null
        /**
         * The first call creates and caches the service; later calls return that cached object and
         * ignore the arguments they are given.
         */
        fun newInstance(appNetworkService: AppNetworkService,
                        urlFactory: UrlFactory):InAppPurchaseNetworkContract = instance ?: InAppPurchaseNetworkService(appNetworkService, urlFactory).run {
            instance = this
            instance!!
        }
    }
}
