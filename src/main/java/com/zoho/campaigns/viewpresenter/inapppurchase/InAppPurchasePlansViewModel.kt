/*
 * Drives the subscription plans screen. It asks the backend for plan ids, has InAppPurchaseHelper
 * query the billing library for their details, then splits the results into monthly and yearly
 * lists sorted by price, and reports each step through one ViewState LiveData. After a purchase,
 * it builds customer and subscription JSON and posts them to the backend, and if that fails it
 * sends the same data through a mail use case. Two lateinit fields set the call order:
 * getViewStateLiveData must run before any callback writes state, and initInAppPurchaseHelper must
 * run before getPlansFromGoogleServer.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase

import android.app.Application
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.inapppurchase.usecase.CreateSubscription
import com.zoho.campaigns.domain.inapppurchase.usecase.GetSubscriptionPlans
import com.zoho.campaigns.domain.inapppurchase.usecase.SendMailOnCreateSubscriptionFailure
import com.zoho.campaigns.viewpresenter.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class InAppPurchasePlansViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set only by initInAppPurchaseHelper; using it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inAppPurchaseHelper: InAppPurchaseHelper
    private var useCaseHandler: UseCaseHandler = Injection.provideUseCaseHandler()
    private var getSubscriptionPlans: GetSubscriptionPlans = Injection.provideGetSubscriptionPlan(application)
    private var createSubscription: CreateSubscription = Injection.provideCreateSubscription(application)
    private var sendMailOnCreateSubscriptionFailure: SendMailOnCreateSubscriptionFailure = Injection.provideSendMailOnCreateSubscriptionFailure(application)

    private var sharedPreferences: SharedPreferences = Injection.providePreferenceManager(application)

    /**
     * Filled only by parseSubscriptionPlan, and each call adds its entries to those already held.
     */
    private val monthlySubscriptionPlans = ArrayList<SkuDetails>()
    private val yearlySubscriptionPlans = ArrayList<SkuDetails>()
    /**
     * Stays the selection until setSelectedSkuId replaces it, and is sent as plancode in the
     * customer JSON.
     */
    private var selectedSkuId: String = "com.zoho.zcampaigns.us.subscribers.monthly.2500"

    /**
     * Becomes true only after parseSubscriptionPlan gets a non-empty list, and nothing here resets
     * it.
     */
    var isPlansDataAvailable = false
    /**
     * The callbacks assign to this field directly, so they throw if getViewStateLiveData has not
     * run yet.
     */
    private lateinit var viewStateLiveData: MutableLiveData<ViewState>

    /**
     * Observers can tell a finished subscription apart from plain plan data by checking for this
     * subclass.
     */
    class CreateSubscriptionSuccessLiveData : ViewState.DataAvailable()

    // Created on first request; the callbacks below expect it to exist by then
    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    fun initInAppPurchaseHelper(activity: FragmentActivity, purchaseHelperListener: InAppPurchaseHelper.PurchaseHelperListener): InAppPurchaseHelper {
        inAppPurchaseHelper = InAppPurchaseHelper(activity, purchaseHelperListener)
        return inAppPurchaseHelper
    }

    fun getSubscriptionPlans() {

        // The key falls back to "0" when absent; toString on a stored null gives the text "null".
        val orgId = sharedPreferences.getString("org_id", "0").toString()
        val requestValue = GetSubscriptionPlans.RequestValue(orgId)

        useCaseHandler.execute(getSubscriptionPlans, requestValue, object : BaseUseCaseCallback<GetSubscriptionPlans.ResponseValue>() {

            override fun onSuccess(response: GetSubscriptionPlans.ResponseValue) {
                // An empty id list is passed to onError as NO_SERVER_DATA, so the view shows the
                // no-data message and no store query starts.
                if (response.subscriptionPlans.isNotEmpty()) {
                    getPlansFromGoogleServer(response.subscriptionPlans)
                } else {
                    onError(AppError(ErrorType.NO_SERVER_DATA))
                }
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                // Each known error type maps to its own message, and any other type gets the
                // generic error text.
                when (appError.errorType) {
                    ErrorType.NO_SERVER_DATA -> viewStateLiveData.value = ViewState.Error(R.string.common_nodata, true)
                    ErrorType.OTHER -> viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                    ErrorType.NO_NETWORK -> viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, true)
                    ErrorType.INVALID_ACCESS_TOKEN -> viewStateLiveData.value = ViewState.Error(R.string.error_info_invalidTicket, true)
                    else -> viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                }
            }
        })
    }

    fun getSelectedSkuDetails(): SkuDetails {
        var details: SkuDetails? = null
        // Both lists are searched and the last match wins. The !! throws NullPointerException when
        // no parsed plan has the selected id, for example before plans arrive.
        monthlySubscriptionPlans.forEach { if (it.sku == selectedSkuId) details = it }
        yearlySubscriptionPlans.forEach { if (it.sku == selectedSkuId) details = it }

        return details!!
    }

    fun getSelectedSkuId(): String {
        return selectedSkuId
    }

    fun setSelectedSkuId(skuId: String) {
        selectedSkuId = skuId
    }

    /**
     * Returns the held list itself, so later parses show through it; any period other than
     * "monthly" or "yearly" gives null.
     */
    fun getSubscriptionPlans(timePeriod: String): List<SkuDetails>? {
        return when (timePeriod) {
            "monthly" -> monthlySubscriptionPlans
            "yearly" -> yearlySubscriptionPlans
            else -> null
        }
    }

    // Getting Dynamic Pricing Plans
    fun getPlansFromGoogleServer(planList: List<String>) {
        // Runs on the main dispatcher inside GlobalScope, so the query is not tied to this
        // ViewModel's scope.
        GlobalScope.launch(Dispatchers.Main) { inAppPurchaseHelper.querySkuDetails(planList) }
    }

    fun hasIntroductoryOffer(): Boolean {
        // True as soon as any plan in either list has a non-empty introductory price.
        for (plan in monthlySubscriptionPlans) if (plan.introductoryPrice.isNotEmpty()) return true
        for (plan in yearlySubscriptionPlans) if (plan.introductoryPrice.isNotEmpty()) return true
        return false
    }

    // Parsing for Monthly and Yearly Plans
    fun parseSubscriptionPlan(skuDetailsList: List<SkuDetails>?) {
        if (skuDetailsList != null) {
            for (planDetails in skuDetailsList) {
                // Only one-month and one-year periods are kept; any other period is dropped.
                when (planDetails.subscriptionPeriod) {
                    "P1M" -> monthlySubscriptionPlans.add(planDetails)
                    "P1Y" -> yearlySubscriptionPlans.add(planDetails)
                }
            }
        }

        // Sorts in ascending price, for example 1990000 micros comes before 4990000 micros.
        if (monthlySubscriptionPlans.size > 1) monthlySubscriptionPlans.sortBy { it.priceAmountMicros }
        if (yearlySubscriptionPlans.size > 1) yearlySubscriptionPlans.sortBy { it.priceAmountMicros }

        // The choice rests on the input list, not the split lists, so a non-empty list with only
        // other periods still reports DataAvailable.
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            viewStateLiveData.value = ViewState.Error(R.string.common_nodata, true)
        } else {
            viewStateLiveData.value = ViewState.DataAvailable()
            isPlansDataAvailable = true
        }
    }


    /*** Backend APIs ***/

    fun createSubscription(purchase: Purchase?) {

        viewStateLiveData.value = ViewState.Loading

        // With a non-null purchase, the JSON is built once and reused in the failure mail if the
        // backend call fails.
        if (purchase != null) {
            val subscriptionData = getSubscriptionData(purchase)
            val customerData = getCustomerData()

            val requestValue = CreateSubscription.RequestValue(customerData, subscriptionData)

            useCaseHandler.execute(createSubscription, requestValue,
                    object : BaseUseCaseCallback<CreateSubscription.ResponseValue>() {

                        override fun onSuccess(response: CreateSubscription.ResponseValue) {
                            // Success sends the dedicated subclass instead of a generic
                            // DataAvailable.
                            viewStateLiveData.value = CreateSubscriptionSuccessLiveData()
                        }

                        override fun onError(appError: AppError) {
                            super.onError(appError)
                            // The error is shown first, then the same customer and subscription
                            // data goes to the mail use case.
                            viewStateLiveData.value = ViewState.Error(R.string.inapppurchases_subscription_error_message, false)

                            sendMailOnCreateSubscriptionFailure(customerData, subscriptionData)
                        }
                    })
        }
    }

    private fun getCustomerData(): JSONObject {
        val customerData = JSONObject()
        // JSONObject.put with a null value removes the key, so a missing zuid or org name leaves
        // that field out.
        customerData.put("buyerZuid", sharedPreferences.getString("zuid", null))
        customerData.put("companyName", sharedPreferences.getString("org_name", null))
        customerData.put("plancode", selectedSkuId)
        customerData.put("country", sharedPreferences.getString("userCountry", ""))
        // Address gets the same stored country value as the country field.
        customerData.put("address", sharedPreferences.getString("userCountry", ""))
        customerData.put("customerName", sharedPreferences.getString("username", ""))
        customerData.put("serviceId", "4701")
        val orgId = sharedPreferences.getString("org_id", "0").toString()
        customerData.put("customId", orgId)

        return customerData
    }

    private fun getReceiptData(purchase: Purchase): JSONObject {
        val receiptData = JSONObject()
        receiptData.put("orderId", purchase.orderId)
        receiptData.put("packageName", purchase.packageName)
        // Only the first product id is sent; an empty skus list would throw
        // IndexOutOfBoundsException.
        receiptData.put("productId", purchase.skus[0])
        receiptData.put("purchaseTime", purchase.purchaseTime)
        receiptData.put("purchaseState", purchase.purchaseState)
        receiptData.put("developerPayload", purchase.developerPayload)
        receiptData.put("purchaseToken", purchase.purchaseToken)
        receiptData.put("autoRenewing", purchase.isAutoRenewing)

        return receiptData
    }

    private fun getSubscriptionData(purchase: Purchase): JSONObject {
        val subscriptionData = JSONObject()
        subscriptionData.put("provider", "playstore")
        subscriptionData.put("receiptSignature", purchase.signature)
        // The receipt is nested as a JSON object, not as a string.
        subscriptionData.put("receiptJson", getReceiptData(purchase))

        return subscriptionData
    }

    /**
     * Both results are ignored by the callback, so a failed mail produces no state change.
     */
    fun sendMailOnCreateSubscriptionFailure(customerData: JSONObject, subscriptionData: JSONObject) {
        val requestValue = SendMailOnCreateSubscriptionFailure.RequestValue(customerData, subscriptionData)

        useCaseHandler.execute(sendMailOnCreateSubscriptionFailure, requestValue,
                object : BaseUseCaseCallback<SendMailOnCreateSubscriptionFailure.ResponseValue>() {

                    override fun onError(appError: AppError) {
                        super.onError(appError)
                    }

                    override fun onSuccess(response: SendMailOnCreateSubscriptionFailure.ResponseValue) {

                    }
                })
    }
}
