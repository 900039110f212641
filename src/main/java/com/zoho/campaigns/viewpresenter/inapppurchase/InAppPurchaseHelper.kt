/*
 * Wraps a Google Play BillingClient for subscriptions and forwards each billing result to one
 * PurchaseHelperListener. The client is built once per helper with the purchase-update listener
 * attached. startConnectionToGooglePlay must report success before SKU queries, purchase flows or
 * purchase fetches can get data. Query and fetch results are posted to the activity's UI thread,
 * while purchase updates and the connection result arrive as the library delivers them. After
 * endConnection releases a ready client, the reference is null and every later call on this helper
 * does nothing.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InAppPurchaseHelper(
    private val activity: Activity,
    private val purchasesHelperListener: PurchaseHelperListener
) {

    interface PurchaseHelperListener {
        fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
        fun onServiceConnected(resultCode: Int)
        fun onSkuQueryResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
        fun onPurchaseHistoryResponse(purchasedItems: List<Purchase>?, checkingAlreadyPurchased: Boolean)
    }

    /**
     * Results of launchBillingFLow arrive here and pass to the helper listener unchanged,
     * including a null purchase list.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener{billingResult: BillingResult, purchases: MutableList<Purchase>? ->
        purchasesHelperListener.onPurchasesUpdated(billingResult, purchases)
    }
    /**
     * Nullable so endConnection can drop the client; each later call uses a safe call and is
     * skipped once it is null.
     */
    private var billingClient: BillingClient? = BillingClient.newBuilder(activity)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases().build()


    fun getActivity(): Activity {
        return this.activity
    }

    /**
     * Only an OK setup result reaches onServiceConnected, so a failed setup or a later disconnect
     * is never reported to the listener and nothing reconnects.
     */
    internal fun startConnectionToGooglePlay() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    purchasesHelperListener.onServiceConnected(resultCode = billingResult.responseCode)
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * A client that is not ready is neither ended nor cleared, so the reference stays non-null.
     */
    fun endConnection() {
        if (billingClient?.isReady == true) {
            billingClient?.endConnection()
            billingClient = null
        }
    }

    /**
     * Every id in planList is looked up as a subscription (SUBS); the result is not returned here
     * but delivered through onSkuQueryResponse.
     */
    suspend fun querySkuDetails(planList: List<String>) {
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(planList).setType(BillingClient.SkuType.SUBS)
        // A client that was already released asks nothing, and then no response is delivered.
        // The billing library answers on its own thread; the listener sets views and LiveData, so it runs on the UI thread.
        billingClient?.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            activity.runOnUiThread { purchasesHelperListener.onSkuQueryResponse(billingResult, skuDetailsList) }
        }
    }

    /**
     * The purchase outcome is not returned by this call; it reaches the listener later through
     * purchasesUpdatedListener.
     */
    fun launchBillingFLow(skuDetails: SkuDetails) {
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        billingClient?.launchBillingFlow(activity, flowParams)
    }

    /**
     * Maps a billing response code to its constant name, for example USER_CANCELED gives
     * "USER_CANCELED"; OK and any code not listed fall to the empty string.
     */
    fun inAppPurchaseResponseCodeReason(responseCode: Int): String {
        return when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                "SERVICE_TIMEOUT"
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                "FEATURE_NOT_SUPPORTED"
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                "SERVICE_DISCONNECTED"
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                "USER_CANCELED"
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                "SERVICE_UNAVAILABLE"
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                "BILLING_UNAVAILABLE"
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                "ITEM_UNAVAILABLE"
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                "DEVELOPER_ERROR"
            }
            BillingClient.BillingResponseCode.ERROR -> {
                "ERROR"
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                "ITEM_ALREADY_OWNED"
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                "ITEM_NOT_OWNED"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The billing result of the query is discarded, so the listener cannot tell a failed query
     * from an account with no subscriptions.
     */
    fun fetchPurchases(checkingAlreadyPurchased: Boolean = false) {
        // The store's subscriptions of this account go to the listener with the flag unchanged; a
        // client that is not connected answers with an empty list.
        billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, purchases ->
            activity.runOnUiThread { purchasesHelperListener.onPurchaseHistoryResponse(purchases, checkingAlreadyPurchased) }
        }
    }

}
