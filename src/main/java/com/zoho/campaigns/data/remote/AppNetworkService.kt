package com.zoho.campaigns.data.remote

import android.content.SharedPreferences
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.MProxyTrackingManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Sends the program's requests to the server with the signed-in user's access token and the
 * program's headers, and hands the response text (or an AppError) to the caller's listener.
 * The first newInstance call fixes its arguments; later calls get the same instance.
 */
class AppNetworkService private constructor(
    private val authProvider: AuthProvider,
    private val sharedPreferences: SharedPreferences,
    private val okHttpClient: OkHttpClient,
    private val networkServicePayload: NetworkServicePayload,
    private val networkPayloadInterface: NetworkPayloadInterface
) {

    interface OnNetworkRequestListener {
        fun onComplete(responseString: String)
        fun onFailed(appError: AppError)
    }

    /**
     * Reads the org and workspace of the moment, so that a service made before the user picks
     * them sends the new values.
     */
    interface NetworkPayloadInterface {
        fun getOrgId(): String?
        fun getWorkspaceId(): String?
    }

    /**
     * Values read when the service is made: the user agent, the build id header, and the org and
     * workspace then chosen (used while networkPayloadInterface has none).
     */
    class NetworkServicePayload(
        val userAgent: String,
        val buildId: String,
        val orgId: String?,
        val workspaceId: String?
    )

    /**
     * isGetRequest: a GET; else the request is sent with requestMethod (POST by default) and
     * requestBody (JSON) when given.
     */
    fun getResponse(
        url: String?,
        listener: OnNetworkRequestListener,
        isGetRequest: Boolean = false,
        requestBody: String? = null,
        requestMethod: String = if (isGetRequest) "GET" else "POST"
    ) {
        if (url == null) {
            listener.onFailed(AppError(ErrorType.OTHER))
            return
        }
        send(url, requestMethod, requestBody, true, listener)
    }

    /**
     * A GET; addOrgHeader false leaves out the org and workspace headers (the portal list).
     */
    fun get(url: String, listener: OnNetworkRequestListener, addOrgHeader: Boolean = true) {
        send(url, "GET", null, addOrgHeader, listener)
    }

    /**
     * Downloads the file at url into filePath.
     */
    fun getImage(url: String, filePath: String, onSuccess: () -> Unit, onFailure: (AppError) -> Unit) {
        withHeaders(true, { headers ->
            val request = Request.Builder().url(url).apply {
                headers.forEach { (key, value) -> addHeader(key, value) }
            }.build()
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    onFailure(errorOf(e))
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        val body = it.body
                        if (!it.isSuccessful || body == null) {
                            onFailure(AppError(ErrorType.SERVER).apply { errorCode = it.code })
                            return
                        }
                        try {
                            File(filePath).outputStream().use { out -> body.byteStream().copyTo(out) }
                            onSuccess()
                        } catch (e: IOException) {
                            onFailure(AppError(ErrorType.OTHER, e.message ?: ""))
                        }
                    }
                }
            })
        }, onFailure)
    }

    private fun send(url: String, method: String, body: String?, addOrgHeader: Boolean, listener: OnNetworkRequestListener) {
        withHeaders(addOrgHeader, { headers ->
            val requestBody = when {
                method == "GET" -> null
                body != null -> body.toRequestBody(JSON)
                else -> ByteArray(0).toRequestBody(null)
            }
            val request = Request.Builder().url(url).method(method, requestBody).apply {
                headers.forEach { (key, value) -> addHeader(key, value) }
            }.build()
            DebugUtil.logD("$method $url")
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    listener.onFailed(errorOf(e))
                }

                override fun onResponse(call: Call, response: Response) {
                    val text = try {
                        response.use { it.body?.string() ?: "" }
                    } catch (e: IOException) {
                        listener.onFailed(errorOf(e))
                        return
                    }
                    DebugUtil.logD(text)
                    if (response.isSuccessful) {
                        listener.onComplete(text)
                    } else {
                        val errorType = if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) ErrorType.INVALID_ACCESS_TOKEN else ErrorType.SERVER
                        listener.onFailed(AppError(errorType, response.message, text).apply { errorCode = response.code })
                    }
                }
            })
        }, listener::onFailed)
    }

    /**
     * Gets an access token and hands the headers of a request to block; without a network or a
     * token, the error goes to onFailed.
     */
    private fun withHeaders(addOrgHeader: Boolean, block: (Map<String, String>) -> Unit, onFailed: (AppError) -> Unit) {
        if (!AppUtil.isNetworkAvailable()) {
            onFailed(AppError(ErrorType.NO_NETWORK))
            return
        }
        val headers = LinkedHashMap<String, String>()
        headers["Content-Language"] = "en-US"
        headers["User-Agent"] = networkServicePayload.userAgent.filter { it.code in 0x20..0x7e }
        headers["X-App-BuildID"] = networkServicePayload.buildId
        val trackingInfo = MProxyTrackingManager.getTrackInfo()
        if (trackingInfo.isNotEmpty()) {
            headers["x-feature-context"] = "[$trackingInfo]"
        }
        if (addOrgHeader) {
            val orgId = networkPayloadInterface.getOrgId() ?: networkServicePayload.orgId
            if (!orgId.isNullOrEmpty()) headers["X-CAMPAIGNS-ORG"] = orgId
            val workspaceId = networkPayloadInterface.getWorkspaceId() ?: networkServicePayload.workspaceId
            if (!workspaceId.isNullOrEmpty()) headers["X-CAMPAIGNS-WORKSPACE"] = workspaceId
        }
        // The demo (Try demo on the sign-in screen) is for users without an account: no token to send.
        if (BaseApplication.isDemoApp && !authProvider.isUserSignedIn()) {
            block(headers)
            return
        }
        authProvider.getAccessToken(object : AuthProvider.AccessTokenCallback {
            override fun onAccessTokenReceived(accessToken: String) {
                headers["Authorization"] = accessToken
                block(headers)
            }

            override fun onFailed(errorCode: IAMErrorCodes?) {
                if (errorCode == IAMErrorCodes.access_token_limit_reached || errorCode == IAMErrorCodes.refresh_token_limit_reached) {
                    onFailed(AppError(ErrorType.OTHER))
                } else {
                    onFailed(AppError(ErrorType.INVALID_ACCESS_TOKEN, errorCode?.description ?: ""))
                }
            }
        })
    }

    private fun errorOf(e: IOException): AppError = when (e) {
        is SocketTimeoutException -> AppError(ErrorType.TIMEOUT, e.message ?: "")
        is UnknownHostException -> AppError(ErrorType.NO_NETWORK, e.message ?: "")
        else -> AppError(ErrorType.OTHER, e.message ?: "")
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private var instance: AppNetworkService? = null

        fun newInstance(
            authProvider: AuthProvider,
            sharedPreferences: SharedPreferences,
            okHttpClient: OkHttpClient,
            networkServicePayload: NetworkServicePayload,
            networkPayloadInterface: NetworkPayloadInterface
        ): AppNetworkService = instance ?: AppNetworkService(
            authProvider, sharedPreferences, okHttpClient, networkServicePayload, networkPayloadInterface
        ).also { instance = it }
    }
}
