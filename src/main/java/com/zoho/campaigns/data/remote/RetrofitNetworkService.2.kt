package com.zoho.campaigns.data.remote

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.util.DebugUtil

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Creates the Retrofit service of type T once the client is ready and enqueues the call built by serviceBlock
inline fun <reified T> RetrofitNetworkService.getService(
    appCallback: AppDataSource.AppCallback,
    noinline serviceBlock: (T) -> Call<ResponseBody>?,
    noinline successBlock: (String) -> Unit,
    isOrgApi: Boolean = false) {

    // The client arrives asynchronously; a setup failure goes to onFailed and no request is sent.
    getRetrofitHeaderParam(object : RetrofitNetworkService.OnRetrofitNetworkServiceListener {

        override fun onComplete(client: OkHttpClient) {
            // A new Retrofit instance and service proxy are built for every call.
            val retrofitInstance = RetrofitUtil.getRetrofitInstance(client, T::class.java)
            serviceBlock(retrofitInstance)?.enqueue(object : Callback<ResponseBody> {

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Retrofit gives a null body for non-2xx responses, so only successful
                    // responses reach successBlock.
                    response.body()?.let {
                        // string() reads the whole body once and closes it, so it cannot be read
                        // again.
                        it.string()?.let {
                            DebugUtil.logD(it)
                            successBlock(it)
                        }
                    }
                }

                // The Throwable is dropped; every transport failure surfaces as ErrorType.OTHER.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    appCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                }
            })
        }

        override fun onFailed(appError: AppError) {
            appCallback.onDataNotAvailable(appError)
        }
    }, isOrgApi)
}
