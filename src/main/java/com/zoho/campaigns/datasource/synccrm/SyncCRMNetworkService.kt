/*
 * Runs the network side of CRM sync. Each public method asks the shared RetrofitNetworkService for
 * an OkHttpClient, gets a SyncCrmRetrofitInterface proxy on that client, enqueues one HTTP call
 * and passes the reply text to a parser that reports to the caller's callback. Control takes two
 * asynchronous hops: first the client lookup, then the HTTP call. A client-lookup failure passes
 * its own AppError to onDataNotAvailable. A null body becomes ErrorType.OTHER, and a transport
 * failure is mapped by getAppErrorType to TIMEOUT or OTHER. The class holds no state besides the
 * injected service, and callers get one shared instance through the companion's newInstance.
 */
package com.zoho.campaigns.datasource.synccrm

import android.util.Log
import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.RetrofitNetworkService
import com.zoho.campaigns.data.remote.RetrofitUtil
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.synccrm.parser.CreateSyncMappingParser
import com.zoho.campaigns.datasource.synccrm.parser.CreateSyncParser
import com.zoho.campaigns.datasource.synccrm.parser.CustomViewListParser
import com.zoho.campaigns.datasource.synccrm.parser.GetCRMFieldParser
import com.zoho.campaigns.datasource.synccrm.parser.GetCampaignsFieldParser
import com.zoho.campaigns.datasource.synccrm.parser.GetDefaultMappedFieldParser
import com.zoho.campaigns.datasource.synccrm.parser.ModuleListParser
import com.zoho.campaigns.datasource.synccrm.parser.OrganizationParser
import com.zoho.campaigns.datasource.synccrm.parser.SyncAccountInfoParser
import com.zoho.campaigns.datasource.synccrm.parser.SyncDetailParser
import com.zoho.campaigns.datasource.synccrm.parser.SyncListParser
import com.zoho.campaigns.datasource.synccrm.retrofit.SyncCrmRetrofitInterface
import com.zoho.campaigns.util.DebugUtil
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from newInstance. The retrofitNetworkService
 * given to the first newInstance call is the one every later request from this class uses.
 */
class SyncCRMNetworkService private constructor(private val retrofitNetworkService: RetrofitNetworkService) :
    SyncCRMNetworkContract {

    /**
     * Requests CRM organization info with no input and hands the reply text to OrganizationParser.
     * The callback must also implement AppDataSource.AppCallback; otherwise the cast throws
     * ClassCastException inside onResponse, after the request has already completed.
     */
    override fun getCrmOrgInfo(onGetCrmOrgInfoCallback: SyncCRMDataContract.OnGetCrmOrgInfoCallback) {
        // getRetrofitHeaderParam answers through this listener instead of returning a client. That
        // is why the request can only be built inside onComplete, and why each method here nests
        // its HTTP callback inside this listener.
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            // Gets the client that the header step prepared, so the request carries whatever that
            // client adds to its calls.
            override fun onComplete(client: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(
                    client,
                    SyncCrmRetrofitInterface::class.java
                ).getCRMOrganizationsInfo()
                    .enqueue(object : Callback<ResponseBody> {
                        // Retrofit calls this for any HTTP reply, whatever its status code. Only
                        // transport-level problems go to onFailure instead.
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            // Retrofit gives a null body for non-2xx replies and keeps that
                            // payload in errorBody. An HTTP error status is therefore reported
                            // here as ErrorType.OTHER and never reaches the parser.
                            val body = response.body()
                            if (body == null) {
                                onGetCrmOrgInfoCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                return
                            }
                            // string() reads the whole reply into memory and can be called only
                            // once per body, so the text goes straight into the parser.
                            OrganizationParser(
                                body.string(),
                                onGetCrmOrgInfoCallback as AppDataSource.AppCallback
                            ).parse()
                        }

                        // Reached for problems such as no connection or an expired timeout, never
                        // for an HTTP error status. getAppErrorType decides which ErrorType the
                        // caller sees.
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            onGetCrmOrgInfoCallback.onDataNotAvailable(getAppErrorType(t))
                        }

                    })
            }

            // The header step failed, so no HTTP call is made and its AppError is passed on
            // unchanged.
            override fun onFailed(appError: AppError) {
                onGetCrmOrgInfoCallback.onDataNotAvailable(appError)
            }

        })
    }

    /**
     * Sends details to the createCRMIntegration endpoint. Success carries no data, so an anonymous
     * BaseParser is used instead of a dedicated parser class. This is also the one method whose
     * callback is passed to the parser without a cast to AppDataSource.AppCallback.
     */
    override fun createCRMIntegration(
        details: String,
        onCreateCRMIntegrationCallback: SyncCRMDataContract.OnCreateCRMIntegrationCallback
    ) {
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(client, SyncCrmRetrofitInterface::class.java)
                    .createCRMIntegration(details)
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            // string() consumes the body, so it is read once, for the log line and
                            // the parser.
                            val body = response.body()
                            // Same null-body rule as every other method: a non-2xx reply ends here
                            // with ErrorType.OTHER and is neither logged nor parsed.
                            if (body == null) {
                                onCreateCRMIntegrationCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                return
                            }
                            val responseString = body.string()
                            Log.d("onResponse", "" + responseString)
                            // Only parseSuccess is overridden, so any other outcome of the reply
                            // is left to BaseParser's own handling with the callback given to its
                            // constructor.
                            object : BaseParser(responseString, onCreateCRMIntegrationCallback) {
                                override fun parseSuccess() {
                                    // Takes no arguments, so the caller learns only that the
                                    // integration succeeded and gets nothing from the reply body.
                                    onCreateCRMIntegrationCallback.onCreateCRMIntegrationSuccessful()
                                }
                            }.parse()
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            onCreateCRMIntegrationCallback.onDataNotAvailable(getAppErrorType(t))
                        }
                    })
            }

            override fun onFailed(appError: AppError) {
                onCreateCRMIntegrationCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Sends details to getIntegratedCRMAccountInfo and hands the reply to SyncAccountInfoParser.
     * Null bodies, transport failures and header failures are routed exactly as in getCrmOrgInfo,
     * and the callback must also implement AppDataSource.AppCallback.
     */
    override fun getIntegratedAccountInfo(
        details: String,
        onGetIntegratedAccountInfoCallback: SyncCRMDataContract.OnGetIntegratedAccountInfoCallback
    ) {
        // As in every method here, nothing is sent until the header step reports back, and if it
        // fails, no call is made at all.
        retrofitNetworkService.getRetrofitHeaderParam(object : RetrofitNetworkService.OnRetrofitNetworkServiceListener{
            override fun onComplete(client: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(client, SyncCrmRetrofitInterface::class.java)
                        .getIntegratedCRMAccountInfo(details)
                        .enqueue(object : Callback<ResponseBody>{
                            override fun onResponse(
                                    call: Call<ResponseBody>,
                                    response: Response<ResponseBody>
                            ) {
                                val body = response.body()
                                if (body == null) {
                                    onGetIntegratedAccountInfoCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                    return
                                }
                                SyncAccountInfoParser(
                                        body.string(),
                                        onGetIntegratedAccountInfoCallback as AppDataSource.AppCallback
                                ).parse()
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                              onGetIntegratedAccountInfoCallback.onDataNotAvailable(getAppErrorType(t))
                            }

                        })
            }

            override fun onFailed(appError: AppError) {
               onGetIntegratedAccountInfoCallback.onDataNotAvailable(appError)
            }

        })
    }


    /**
     * Lists CRM modules with no input. ModuleListParser consumes the reply and reports to the
     * callback, which must be castable to AppDataSource.AppCallback.
     */
    override fun getModules(onGetModulesCallback: SyncCRMDataContract.OnGetModulesCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(client, SyncCrmRetrofitInterface::class.java)
                    .getModules()
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            val body = response.body()
                            if (body == null) {
                                onGetModulesCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                return
                            }
                            ModuleListParser(
                                body.string(),
                                onGetModulesCallback as AppDataSource.AppCallback
                            ).parse()
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            onGetModulesCallback.onDataNotAvailable(getAppErrorType(t))
                        }
                    })
            }

            override fun onFailed(appError: AppError) {
                onGetModulesCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * The module string goes to getCustomViews unchecked, so an empty or unknown value reaches the
     * server as given and the outcome depends on its reply. CustomViewListParser handles whatever
     * comes back.
     */
    override fun getCustomViews(
        module: String,
        onGetCustomViewsCallback: SyncCRMDataContract.OnGetCustomViewsCallback
    ) {
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(client, SyncCrmRetrofitInterface::class.java)
                    .getCustomViews(module)
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            val body = response.body()
                            if (body == null) {
                                onGetCustomViewsCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                return
                            }
                            CustomViewListParser(
                                body.string(),
                                onGetCustomViewsCallback as AppDataSource.AppCallback
                            ).parse()
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            onGetCustomViewsCallback.onDataNotAvailable(getAppErrorType(t))
                        }

                    })
            }

            // Covers the header step only. Errors from the custom-view request itself arrive
            // through onResponse or onFailure above.
            override fun onFailed(appError: AppError) {
                onGetCustomViewsCallback.onDataNotAvailable(appError)
            }
        })
    }


    /**
     * The only method that changes the reply before parsing it. It parses the body as a JSON
     * object, adds a uri entry and hands the re-serialized text to GetCRMFieldParser.
     */
    override fun getCRMFields(
        module: String,
        onGetCrmFieldsCallback: SyncCRMDataContract.OnGetCrmFieldsCallback
    ) {
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(client, SyncCrmRetrofitInterface::class.java)
                    .getCRMFields(module)
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            // The JSONObject constructor throws JSONException if the body is not a
                            // single JSON object, so a bare array or plain text is reported as
                            // ErrorType.OTHER before the parser runs.
                            val body = response.body()
                            if (body == null) {
                                onGetCrmFieldsCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                return
                            }
                            // try is used as an expression: on success the parsed object is
                            // assigned, and the catch branch returns from onResponse. Past this
                            // point, bodyObj is always a JSONObject.
                            val bodyObj = try {
                                JSONObject(body.string())
                            } catch (e: JSONException) {
                                // A null body and text that is not a JSON object both map to
                                // ErrorType.OTHER, so the caller cannot tell them apart.
                                onGetCrmFieldsCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                return
                            }
                            // put replaces any existing uri key. A reply of
                            // {"uri":"x","fields":[]} therefore reaches the parser with uri set to
                            // "/crm/getCrmFields" and the other entries unchanged.
                            bodyObj.put("uri", "/crm/getCrmFields")
                            GetCRMFieldParser(
                                bodyObj.toString(),
                                onGetCrmFieldsCallback as AppDataSource.AppCallback
                            ).parse()
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            onGetCrmFieldsCallback.onDataNotAvailable(getAppErrorType(t))
                        }
                    })
            }

            override fun onFailed(appError: AppError) {
                onGetCrmFieldsCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Fetches the Campaigns-side field list with no input. Unlike getCRMFields, the reply goes to
     * GetCampaignsFieldParser exactly as received.
     */
    override fun getCampaignsFields(onGetCampaignsFieldsCallback: SyncCRMDataContract.OnGetCampaignsFieldsCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object :
        RetrofitNetworkService.OnRetrofitNetworkServiceListener{
            override fun onComplete(client: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(client, SyncCrmRetrofitInterface::class.java)
                .getCampaignsFields()
                .enqueue(object : Callback<ResponseBody>{
                    override fun onResponse(
                      call: Call<ResponseBody>,
                      response: Response<ResponseBody>
                    ) {
                       val body = response.body()
                       if (body == null) {
                           onGetCampaignsFieldsCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                           return
                       }
                       GetCampaignsFieldParser(
                          body.string(),
                          onGetCampaignsFieldsCallback as AppDataSource.AppCallback
                       ).parse()
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        onGetCampaignsFieldsCallback.onDataNotAvailable(getAppErrorType(t))
                    }

                })
            }

            override fun onFailed(appError: AppError) {
               onGetCampaignsFieldsCallback.onDataNotAvailable(appError)
            }

        })
    }

    /**
     * Forwards both details and campaignsOrg to the createSync endpoint, and CreateSyncParser
     * reports the outcome. A campaignsOrg of zero or below is not checked here and is sent as is.
     */
    override fun createSync(
        details: String,
        campaignsOrg: Long,
        onCreateSyncCallback: SyncCRMDataContract.OnCreateSyncCallback
    ) {
        retrofitNetworkService.getRetrofitHeaderParam(object : RetrofitNetworkService.OnRetrofitNetworkServiceListener{
            override fun onComplete(client: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(client, SyncCrmRetrofitInterface::class.java)
                    .createSync(details, campaignsOrg)
                    .enqueue(object : Callback<ResponseBody>{
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            val body = response.body()
                            if (body == null) {
                                onCreateSyncCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                return
                            }
                            CreateSyncParser(
                                body.string(),
                                onCreateSyncCallback as AppDataSource.AppCallback
                            ).parse()
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            onCreateSyncCallback.onDataNotAvailable(getAppErrorType(t))
                        }

                    })
            }

            override fun onFailed(appError: AppError) {
                onCreateSyncCallback.onDataNotAvailable(appError)
            }

        })
    }

    /**
     * Calls the getMappedSync endpoint with details and passes the reply to
     * GetDefaultMappedFieldParser. The rest follows the same two-hop pattern and error routing as
     * the other methods.
     */
    override fun getPreMappingFields(
        details: String,
        campaignsOrgId: Long,
        onGetMappedSyncCallback: SyncCRMDataContract.OnGetMappedSyncCallback
    ) {
       retrofitNetworkService.getRetrofitHeaderParam(object : RetrofitNetworkService.OnRetrofitNetworkServiceListener{
            override fun onComplete(client: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(client, SyncCrmRetrofitInterface::class.java)
                    .getMappedSync(details)
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            val body = response.body()
                            if (body == null) {
                                onGetMappedSyncCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                return
                            }
                            GetDefaultMappedFieldParser(
                                body.string(),
                                onGetMappedSyncCallback as AppDataSource.AppCallback
                            ).parse()
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            onGetMappedSyncCallback.onDataNotAvailable(getAppErrorType(t))
                        }

                    })
            }

            override fun onFailed(appError: AppError) {
                onGetMappedSyncCallback.onDataNotAvailable(appError)
            }

        })
    }

    /**
     * Forwards details and campaignsOrg to the createMapping endpoint, and CreateSyncMappingParser
     * reports the result. Any check on the mapping content happens on the server or in the parser,
     * not here.
     */
    override fun createMappingForSync(
        details: String,
        campaignsOrg: Long,
        onCreateMappingForSyncCallback: SyncCRMDataContract.OnCreateMappingForSyncCallback
    ) {
        retrofitNetworkService.getRetrofitHeaderParam(object : RetrofitNetworkService.OnRetrofitNetworkServiceListener{
            override fun onComplete(client: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(client, SyncCrmRetrofitInterface::class.java)
                    .createMapping(details, campaignsOrg)
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            val body = response.body()
                            if (body == null) {
                                onCreateMappingForSyncCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                return
                            }
                            CreateSyncMappingParser(
                                body.string(),
                                onCreateMappingForSyncCallback as AppDataSource.AppCallback
                            ).parse()
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            onCreateMappingForSyncCallback.onDataNotAvailable(getAppErrorType(t))
                        }

                    })
            }

            override fun onFailed(appError: AppError) {
                onCreateMappingForSyncCallback.onDataNotAvailable(appError)
            }

        })
    }

    /**
     * Sends details to getSyncList and hands the reply to SyncListParser. A non-2xx status becomes
     * ErrorType.OTHER before any parsing.
     */
    override fun getSyncList(details: String, onGetSyncListCallback: SyncCRMDataContract.OnGetSyncListCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object : RetrofitNetworkService.OnRetrofitNetworkServiceListener{
            override fun onComplete(client: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(client, SyncCrmRetrofitInterface::class.java)
                        .getSyncList(details)
                        .enqueue(object : Callback<ResponseBody>{
                            override fun onResponse(
                                    call: Call<ResponseBody>,
                                    response: Response<ResponseBody>
                            ) {
                                val body = response.body()
                                if (body == null) {
                                    onGetSyncListCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                    return
                                }
                                SyncListParser(
                                        body.string(),
                                        onGetSyncListCallback as AppDataSource.AppCallback
                                ).parse()
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                onGetSyncListCallback.onDataNotAvailable(getAppErrorType(t))
                            }

                        })
            }

            override fun onFailed(appError: AppError) {
               onGetSyncListCallback.onDataNotAvailable(appError)
            }

        })
    }

    /**
     * Sends details to getSyncDetail and hands the reply to SyncDetailParser. The callback must
     * also implement AppDataSource.AppCallback, like every callback except the one in
     * createCRMIntegration.
     */
    override fun getSyncDetail(details: String, onGetSyncDetailsCallback: SyncCRMDataContract.OnGetSyncDetailsCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object : RetrofitNetworkService.OnRetrofitNetworkServiceListener{
            override fun onComplete(client: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(client, SyncCrmRetrofitInterface::class.java)
                        .getSyncDetail(details)
                        .enqueue(object : Callback<ResponseBody>{
                            override fun onResponse(
                                    call: Call<ResponseBody>,
                                    response: Response<ResponseBody>
                            ) {
                                val body = response.body()
                                if (body == null) {
                                    onGetSyncDetailsCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                    return
                                }
                                SyncDetailParser(
                                        body.string(),
                                        onGetSyncDetailsCallback as AppDataSource.AppCallback
                                ).parse()
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                onGetSyncDetailsCallback.onDataNotAvailable(getAppErrorType(t))
                            }

                        })
            }

            override fun onFailed(appError: AppError) {
               onGetSyncDetailsCallback.onDataNotAvailable(appError)
            }

        })
    }

    /**
     * Holds the one shared service that callers get, instead of each caller constructing its own.
     */
    companion object {
        var instance: SyncCRMNetworkContract? = null
        /**
         * Creates the service lazily on the first call. Later calls ignore their argument and
         * return the same object. Because instance is a public var, setting it to null elsewhere
         * makes the next call build a new service around whatever RetrofitNetworkService that call
         * passes.
         */
        fun newInstance(retrofitNetworkService: RetrofitNetworkService): SyncCRMNetworkContract {
            if (instance == null) {
                instance = SyncCRMNetworkService(retrofitNetworkService)
            }
            // The cast turns the nullable property into the non-null return type that the contract
            // requires.
            return instance as SyncCRMNetworkContract
        }
    }

    /**
     * Shared by every onFailure handler above. It logs the throwable through DebugUtil, then
     * classifies it by message text alone, not by exception type. The match is a case-sensitive
     * substring test, so "timeout" or "connect timeout" gives TIMEOUT while "Timeout" gives OTHER.
     */
    fun getAppErrorType(t: Throwable): AppError {
        DebugUtil.printException(t)
        // A throwable with a null message skips the text check and always yields ErrorType.OTHER.
        if (t.message != null) {
            if (t.message!!.contains("timeout")) {
                return AppError(ErrorType.TIMEOUT)
            }
        }
        return AppError(ErrorType.OTHER)
    }


}
