/*
 * Fetches org info, portals and workspaces with GET requests through AppNetworkService, and
 * creates an org through a Retrofit call built on a client from RetrofitNetworkService. For the
 * GETs, a response body goes to a parser together with the caller's callback, and request failures
 * go straight to onDataNotAvailable. The create path first waits for the client, then enqueues the
 * call and maps an empty body or a failure to an OTHER error. A companion method keeps one shared
 * instance and holds string constants.
 */
package com.zoho.campaigns.datasource.org

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.RetrofitNetworkService
import com.zoho.campaigns.data.remote.RetrofitUtil
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.org.parser.CreateOrgParser
import com.zoho.campaigns.datasource.org.parser.GetOrgInfoParser
import com.zoho.campaigns.datasource.org.parser.GetWorkspacesParser
import com.zoho.campaigns.datasource.org.parser.OrgParser
import com.zoho.campaigns.datasource.org.retrofit.OrgRetrofitInterface
import com.zoho.campaigns.util.DebugUtil
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrgNetworkService private constructor(
    private val appNetworkService: AppNetworkService,
    private val retrofitNetworkService: RetrofitNetworkService,
    private val urlFactory: UrlFactory
) : OrgNetworkContract {
    /**
     * On success the callback is not called here; it is handed to GetOrgInfoParser along with the
     * raw response string.
     */
    override fun getOrgInfo(onGetOrgInfoCallback: OrgDataContract.OnGetOrgInfoCallback) {
        appNetworkService.get(
            urlFactory.getOrg(),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    GetOrgInfoParser(responseString, onGetOrgInfoCallback).parse()
                }

                override fun onFailed(appError: AppError) {
                    onGetOrgInfoCallback.onDataNotAvailable(appError)
                }
            })
    }

    override fun getPortals(onGetPortalsCallback: OrgDataContract.OnGetPortalsCallback) {
        // Unlike the other GETs, which leave addOrgHeader at its default, this request passes
        // false for it.
        appNetworkService.get(
            urlFactory.getPortalsUrl(),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    OrgParser(
                        responseString,
                        onGetPortalsCallback
                    ).parse()
                }

                override fun onFailed(appError: AppError) {
                    onGetPortalsCallback.onDataNotAvailable(appError)
                }
            },
            addOrgHeader = false
        )
    }

    override fun createOrg(
        companyName: String?,
        phoneNumber: String?,
        onCreateOrgCallback: OrgDataContract.OnCreateOrgCallback
    ) {
        // The OkHttp client arrives asynchronously through the listener, so the Retrofit call is
        // built only inside onComplete. A failure to obtain the client is reported with the error
        // passed to onFailed.
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                val call: Call<ResponseBody?>? = RetrofitUtil.getRetrofitInstance(
                    client,
                    OrgRetrofitInterface::class.java
                ).createOrg(companyName, phoneNumber)
                call?.enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        // Retrofit leaves body() null for unsuccessful HTTP responses, and
                        // string() consumes the whole body in one read. A null string becomes an
                        // OTHER error instead of being parsed.
                        val responseString: String? = response.body()?.string()
                        if (responseString != null) {
                            DebugUtil.logD(responseString)
                            CreateOrgParser(
                                responseString,
                                onCreateOrgCallback
                            ).parse()
                        } else {
                            onCreateOrgCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                        }
                    }

                    // Every transport failure, including timeouts, is reported as OTHER; the
                    // throwable is not inspected here.
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        onCreateOrgCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                    }
                })
            }

            override fun onFailed(appError: AppError) {
                onCreateOrgCallback.onDataNotAvailable(appError)
            }
        }, true)
    }

    override fun getWorkspaces(onGetWorkspacesCallback: OrgDataContract.OnGetWorkspacesCallback) {
        appNetworkService.get(
            urlFactory.getWorkspaces(),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    GetWorkspacesParser(responseString, onGetWorkspacesCallback).parse()
                }

                override fun onFailed(appError: AppError) {
                    onGetWorkspacesCallback.onDataNotAvailable(appError)
                }
            })
    }

    /**
     * Logs the throwable, then maps it to an AppError. The check is case-sensitive: a message
     * containing the lowercase text timeout gives TIMEOUT, so Read timeout yields TIMEOUT. A null
     * message, Connection reset or Read timed out yields OTHER.
     */
    fun getAppErrorType(t: Throwable): AppError {
        DebugUtil.printException(t)
        return AppError(
            when {
                t.message?.contains("timeout") == true -> {
                    ErrorType.TIMEOUT
                }
                else -> {
                    ErrorType.OTHER
                }
            }
        )
    }

    companion object {

        const val SUCCESS_CODE = "200"
        const val ROLE_NAME = "campaigns_role"
        const val CREATED_ORG_ID = "zsoid"
        const val ORG_NAME = "orgname"
        const val CODE = "code"

        const val ORG_INFO = "orgInfo"
        var instance: OrgNetworkContract? = null
        /**
         * Creates one shared service on the first call; after that the arguments are ignored and
         * the stored instance is returned. The instance field is public and mutable, so assigning
         * it elsewhere changes what later calls get.
         */
        fun newInstance(
            appNetworkService: AppNetworkService,
            retrofitNetworkService: RetrofitNetworkService,
            urlFactory: UrlFactory
        ): OrgNetworkContract {
            if (instance == null) {
                instance = OrgNetworkService(appNetworkService, retrofitNetworkService, urlFactory)
            }
            return instance!!
        }
    }
}
