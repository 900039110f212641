/*
 * Fetches a per-user notification payload from the server, keeps it in the database with an expiry
 * time, and later shows it from storage. fetchAndStoreData builds the URL, gets an auth header and
 * sends the GET request on the IO dispatcher, then hands the response to storePayloadData on the
 * main thread. That method either saves the payload or reports an error to the callback.
 * checkForPayLoadExpiry, getPayLoadFromDB and showStoredData read the saved row back. All database
 * access goes through the shared dbHelper, which getInstance sets when it creates the instance.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.webkit.WebView

import com.zoho.accounts.zohoaccounts.mics.ButtonCallback
import com.zoho.accounts.zohoaccounts.mics.MicsPayLoadData
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil

import androidx.appcompat.app.AppCompatActivity

import java.util.HashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Singleton whose only instance comes from getInstance.
 */
class MicsHandler private constructor() : CoroutineScope {
    /**
     * The shown methods launch on GlobalScope, not on this scope, so cancelling job does not stop
     * their work.
     */
    private val job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    /**
     * Only logs; a failed response or one without "status" is ignored.
     */
    fun showRecordNotificationToApp(result: IAMNetworkResponse) {
        if (result.isSuccess && result.response.has("status")) {
            Log.d("Record Notification Success")
        }
    }

    fun getPayLoadFromDB(userData: UserData): String {
        return dbHelper!!.getPayloadFromDB(userData)
    }

    fun sendFeedbackForNotification(
        context: Context,
        feedback: String,
        promotionId: String,
        userData: UserData
    ) {
        val iamOAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(context)
        val paramMap: MutableMap<String, String> = HashMap()
        paramMap.put("feedback", feedback)
        paramMap.put("promotionid", promotionId)
        val recordNotificationUrl =
            URLUtils.getMicsNotificationURL(context, userData, paramMap)
        // The header and the POST run on IO and the result is handled on Main. An invalid header
        // ends the call without any report.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val header = iamOAuth2SDKImpl.getNewHeader(userData)
                if (Util.isValidHeader(header)) {
                    val result: IAMNetworkResponse? =
                        NetworkingUtil.getInstance(context)?.post(recordNotificationUrl, header)
                    withContext(Dispatchers.Main) {
                        if (result != null) {
                            showRecordNotificationToApp(result)
                        }
                    }
                }
            }
        }
    }

    fun fetchAndStoreData(
        context: AppCompatActivity,
        language: String,
        userData: UserData,
        callback: IAMTokenCallback?
    ) {
        val paramMap: MutableMap<String, String> = HashMap()
        paramMap.put("Language", language)
        paramMap.put("platform", "android")
        val getMicsNotificationURL =
            URLUtils.getMicsNotificationURL(context, userData, paramMap)
        GlobalScope.launch {
            // Getting the header may involve network work, so it runs on IO rather than on the
            // coroutine's default dispatcher.
            val header = withContext(Dispatchers.IO) {
                val iamOAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(context)
                iamOAuth2SDKImpl.getNewHeader(userData)
            }
            // When the header is invalid, the code turned from its "header_error" entry is passed
            // to the callback on Main and the coroutine stops.
            if (!Util.isValidHeader(header)) {
                withContext(Dispatchers.Main) {
                    if (callback != null) {
                        callback.onTokenFetchFailed(Util.getErrorCode(header["header_error"]))
                    }
                }
                return@launch
            }
            val result: IAMNetworkResponse? = withContext(Dispatchers.IO) {
                NetworkingUtil.getInstance(context)?.get(getMicsNotificationURL, header)
            }
            withContext(Dispatchers.Main) {
                // A null result, for example when NetworkingUtil.getInstance returns null, ends
                // the call with no callback.
                if (result != null) {
                    storePayloadData(userData, result, callback)
                }
            }
        }
    }

    fun storePayloadData(
        userData: UserData,
        result: IAMNetworkResponse,
        callback: IAMTokenCallback?
    ) {
        if (result.isSuccess) {
            val data = result.response
            if (data.has("NotificationDetails")) {
                try {
                    // optString returns an empty string when the key is absent. toInt then throws,
                    // and the catch below reports the error. Example: "60000" at time T gives an
                    // expiry of T + 60000.
                    val aboutToExpireIn = data.optString("AboutToExpireIn")
                    /* store the details to DB*/
                    val expiryTime =
                        aboutToExpireIn.toInt() + System.currentTimeMillis()
                    // The whole response is stored, not only the NotificationDetails part.
                    val payLoadToString = data.toString()
                    storePayloadInDB(payLoadToString, expiryTime, userData)
                } catch (e: java.lang.Exception) {
                    val iamErrorCode = Util.getErrorCode(e)
                    iamErrorCode.setTrace(Throwable(e))
                    if (callback != null) {
                        callback.onTokenFetchFailed(iamErrorCode)
                    }
                }
            } else {
                // A successful response without details and a failed response both report
                // no_pending_notification.
                if (callback != null) {
                    callback.onTokenFetchFailed(IAMErrorCodes.no_pending_notification)
                }
            }
        } else {
            if (callback != null) {
                callback.onTokenFetchFailed(IAMErrorCodes.no_pending_notification)
            }
        }
    }

    private fun storePayloadInDB(payLoadToString: String, expiryTime: Long, userData: UserData) {
        dbHelper!!.storePayloadInDB(payLoadToString, expiryTime, userData)
    }

    fun checkForPayLoadExpiry(userData: UserData): Boolean {
        val expiryTime = dbHelper!!.getPayloadExpiry(userData)
        // If Util.checkForPayloadExpiry accepts the stored time, the payload is kept. Otherwise
        // the row is overwritten with an empty payload and expiry 1, so later reads get the empty
        // string.
        if (Util.checkForPayloadExpiry(expiryTime)) {
            return true
        } else {
            storePayloadInDB("", 1, userData)
            return false
        }
    }

    fun showStoredData(
        activity: AppCompatActivity, userData: UserData, response: String,
        callback: IAMTokenCallback?, versionWebView: WebView?,
        callback1: ButtonCallback?
    ) {
        try {
            // Parse or display exceptions go to the callback. In that case the clearing below is
            // skipped, so the payload stays stored.
            val data = JSONObject(response)
            val micsPayLoadData = MicsPayLoadData(data, userData)
            micsPayLoadData.show(activity, versionWebView, callback1)
            // Clearing after a successful show means a later getPayLoadFromDB returns the empty
            // payload.
            storePayloadInDB("", 1, userData)
        } catch
            (e: java.lang.Exception) {
            val iamErrorCode = Util.getErrorCode(e)
            iamErrorCode.setTrace(Throwable(e))
            if (callback != null) {
                callback.onTokenFetchFailed(iamErrorCode)
            }
        }
    }

    companion object {
        /**
         * Read with !! by every database method, so it must be set before any of them runs.
         */
        var dbHelper: DBHelper? = null
        private var micsHandler: MicsHandler? = null

        /**
         * Only the first call creates the instance and the DBHelper from appContext. Later calls
         * ignore their context argument.
         */
        @JvmStatic
        fun getInstance(appContext: Context): MicsHandler {
            if (micsHandler == null) {
                micsHandler = MicsHandler()
                dbHelper = DBHelper.getInstance(appContext)
            }
            return micsHandler!!
        }
    }
}
