/*
 * Builds OkHttp clients that stamp every request with app, tenant and auth headers, and runs
 * Retrofit calls on them. The public getRetrofitHeaderParam gathers fixed headers, tracking
 * context and the stored org and workspace IDs. It then asks the AuthProvider for an access token
 * asynchronously, and only after the token arrives is a client built and handed to the listener.
 * The getService extension waits for that client, creates the Retrofit service of type T and
 * enqueues the caller's call. Each completed call ends in either successBlock or
 * AppCallback.onDataNotAvailable.
 */
package com.zoho.campaigns.data.remote

import android.content.SharedPreferences

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.MProxyTrackingManager

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Created only through newInstance, so the first AuthProvider and SharedPreferences passed in
 * serve every later caller.
 */
class RetrofitNetworkService private constructor(
    private val authProvider: AuthProvider,
    private val sharedPreferences: SharedPreferences
) {

    interface OnRetrofitNetworkServiceListener {
        fun onComplete(client: OkHttpClient)
        fun onFailed(appError: AppError)
    }

    /**
     * Each call makes a new client whose interceptor rebuilds every outgoing request's headers
     * from headerParam. Request.Builder.headers replaces all headers already on the request, such
     * as those from Retrofit annotations.
     */
    private fun getRetrofitHeaderParam(
        headerParam: Map<String, String>,
        isGetPortalApi: Boolean = false
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Read timeout is 60 s; connect and write timeouts keep OkHttp's defaults.
        builder.readTimeout(60000, TimeUnit.MILLISECONDS)
        return builder.addInterceptor { chain ->
            val builder = chain.request().newBuilder()
            val headers = Headers.Builder()
            if (headerParam.isNotEmpty()) {
                for ((key, value) in headerParam) {
                    if (key == "User-Agent") {
                        // The User-Agent value may contain non-ASCII characters, which add() would
                        // reject with an exception.
                        headers.addUnsafeNonAscii(key, value)
                    } else {
                        headers.add(key, value)
                    }
                }
            }
            builder.headers(headers.build())
            chain.proceed(builder.build())
        }.build()
    }

    fun getRetrofitHeaderParam(
        listener: OnRetrofitNetworkServiceListener,
        isGetPortalApi: Boolean = false
    ) {

        val headerParam = HashMap<String, String>()
        headerParam["Content-Language"] = "en-US"
        headerParam["User-Agent"] = sharedPreferences.getString("USER_AGENT")
        headerParam["X-App-BuildID"] = "campaigns/android/020018"
        headerParam["http.socket.timeout"] = "120000"
        val trackingInfo = MProxyTrackingManager.getTrackInfo()
        if (trackingInfo.isNotEmpty()) {
            headerParam["x-feature-context"] = "[$trackingInfo]"
        }

        if (!isGetPortalApi) {
            // An empty or missing org_id adds no org header.
            val orgId = sharedPreferences.getString("org_id", "") ?: ""
            if (orgId.isNotEmpty()) {
                headerParam["X-CAMPAIGNS-ORG"] = orgId
            }
            // Defaults to "0", so when no workspace_id is stored, X-CAMPAIGNS-WORKSPACE: 0 is
            // still sent; only a stored empty string omits the header.
            val workspaceId = sharedPreferences.getString("workspace_id", "0") ?: ""
            if (workspaceId.isNotEmpty()) {
                headerParam["X-CAMPAIGNS-WORKSPACE"] = workspaceId
            }
        }

        // Without connectivity no token is requested, and the listener fails at once with
        // NO_NETWORK.
        if (AppUtil.isNetworkAvailable()) {
            authProvider.getAccessToken(object : AuthProvider.AccessTokenCallback {
                override fun onAccessTokenReceived(accessToken: String) {
                    // The token string becomes the Authorization value unchanged, and the client
                    // is built only at this point.
                    headerParam["Authorization"] = accessToken
                    listener.onComplete(getRetrofitHeaderParam(headerParam, isGetPortalApi))
                }

                override fun onFailed(errorCode: IAMErrorCodes?) {
                    // Access or refresh token limits map to a generic OTHER error. Any other
                    // failure, including a null code, becomes INVALID_ACCESS_TOKEN carrying the
                    // code's description or an empty message.
                    if (errorCode == IAMErrorCodes.access_token_limit_reached || errorCode == IAMErrorCodes.refresh_token_limit_reached) {
                        listener.onFailed(AppError(ErrorType.OTHER))
                    } else {
                        listener.onFailed(
                            AppError(ErrorType.INVALID_ACCESS_TOKEN,
                                errorCode?.description ?: "")
                        )
                    }
                }

            })
        } else {
            listener.onFailed(AppError(ErrorType.NO_NETWORK))
        }
    }

    companion object {
        private var instance: RetrofitNetworkService? = null

        /**
         * Returns the existing instance if there is one, ignoring the arguments given on later
         * calls.
         */
        fun newInstance(
            authProvider: AuthProvider,
            sharedPreferences: SharedPreferences
        ): RetrofitNetworkService = instance
            ?: RetrofitNetworkService(
                authProvider,
                sharedPreferences
            ).also { instance = it }
    }

}

// Creates the Retrofit service of type T once the client is ready and enqueues the call built by serviceBlock
inline fun <reified T> RetrofitNetworkService.getService(
    appCallback: AppDataSource.AppCallback,
    noinline serviceBlock: (T) -> Call<ResponseBody>?,
    noinline successBlock: (String) -> Unit,
    isOrgApi: Boolean = false) {

    // isOrgApi is passed as isGetPortalApi, so true omits the org and workspace headers.
    getRetrofitHeaderParam(object : RetrofitNetworkService.OnRetrofitNetworkServiceListener {

        override fun onComplete(client: OkHttpClient) {
            val retrofitInstance = RetrofitUtil.getRetrofitInstance(client, T::class.java)
            // If serviceBlock returns null, nothing is enqueued and neither appCallback nor
            // successBlock is invoked.
            serviceBlock(retrofitInstance)?.enqueue(object : Callback<ResponseBody> {

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // string() reads and consumes the body. Retrofit gives a null body for non-2xx
                    // responses, which then falls to the check below.
                    response.body()?.let {
                        it.string()?.let {
                            DebugUtil.logD(it)
                            successBlock(it)
                        }
                    }
                    // body() returns the same object after string(), so this is true only when the
                    // response had no body from the start.
                    if (response.body() == null) {
                        appCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                    }
                }

                // Network and conversion failures all collapse to OTHER, so the cause in t is not
                // passed on.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    appCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                }
            })
        }

        // Setup failures keep their specific ErrorType, such as NO_NETWORK or
        // INVALID_ACCESS_TOKEN.
        override fun onFailed(appError: AppError) {
            appCallback.onDataNotAvailable(appError)
        }
    }, isOrgApi)
}
