/*
 * Declares the Retrofit endpoints that read CRM organization, module, field, layout and
 * custom-view metadata, and that create and query CRM sync integrations. Every method returns an
 * unexecuted Call of raw ResponseBody, so callers enqueue or execute it and parse the body
 * themselves. Sync methods send their payload as one string in the details query parameter, even
 * on POST endpoints.
 */
package com.zoho.campaigns.datasource.synccrm.retrofit

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SyncCrmRetrofitInterface {

    @GET("zc/v2/crm/organization")
    fun getCRMOrganizationsInfo(): Call<ResponseBody>

    @GET("zc/v2/crm/modules")
    fun getModules(): Call<ResponseBody>

    @GET("zc/v2/crm/getCRMFields")
    fun getCRMFields(@Query("module") moduleName: String): Call<ResponseBody>

    @GET("zc/v2/crm/layouts")
    fun getLayouts(@Query("module") module: String): Call<ResponseBody>

    @GET("zc/v2/contacts/fields")
    fun getCampaignsFields(): Call<ResponseBody>

    @GET("zc/v2/crm/customviews")
    fun getCustomViews(@Query("module") module: String): Call<ResponseBody>

    @GET("zc/v2/sync/account")
    fun getIntegratedCRMAccountInfo(@Query("details") requestBody: String): Call<ResponseBody>

    @POST("zc/v2/sync/integration")
    fun createCRMIntegration(@Query("details") requestBodyString: String): Call<ResponseBody>

    @POST("zc/v2/sync/create")
    fun createSync(@Query("details") requestBody: String, @Header("X-CAMPAIGNS-ORG") campaignsOrg: Long): Call<ResponseBody>

    @POST("zc/v2/sync/bulkmapping")
    fun createMapping(@Query("details") requestBody: String, @Header("X-CAMPAIGNS-ORG") campaignsOrg: Long): Call<ResponseBody>

    @GET("zc/v2/sync/list")
    fun getSyncList(@Query("details") details: String): Call<ResponseBody>

    @POST("zc/v2/sync/mapping")
    fun getMappedSync(@Query("details") details: String): Call<ResponseBody>

    @GET("zc/v2/sync/details")
    fun getSyncDetail(@Query("details") details: String): Call<ResponseBody>

}
