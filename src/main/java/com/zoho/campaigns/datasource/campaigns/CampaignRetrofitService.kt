/*
 * Describes HTTP endpoints as Retrofit calls relative to the client's base URL. Each call returns
 * an unparsed Call<ResponseBody>, which is sent only when the caller executes or enqueues it.
 */
package com.zoho.campaigns.datasource.campaigns

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface CampaignRetrofitService {
    @GET("zc/v2/campaigns")
    fun getCampaigns(@Query("recentlysent") recentlySent: Boolean,
                     @Query("userview") userView: String,
                     @Query("range") range: String,
                     @Query("orderby") orderBy: String): Call<ResponseBody>

    @POST("zc/v2/campaigns")
    fun createCampaign(): Call<ResponseBody>

    /**
     * Unlike the bodyless POST above, this one sends the single details part as a multipart form.
     */
    @Multipart
    @POST("zc/v2/campaigns")
    fun createCampaign(@Part details: MultipartBody.Part): Call<ResponseBody>

    @Multipart
    @POST("zc/v2/campaigns/{campaignKey}")
    fun updateCampaign(@Path("campaignKey") campaignKey: String, @Part details: MultipartBody.Part): Call<ResponseBody>

    /**
     * Deletion uses a GET, with campaignkey as a query parameter rather than a path segment.
     */
    @GET("zc/deletecampaign")
    fun deleteCampaign(@Query("campaignkey") campaignKey: String): Call<ResponseBody>

    /**
     * The winner name travels as a query parameter on a PUT.
     */
    @PUT("zc/v2/campaigns/{campaignKey}/winner")
    fun selectABWinner(@Path("campaignKey") campaignKey: String, @Query("winner") winner: String): Call<ResponseBody>

    /**
     * Calling getMergeTags() with no argument sends action=all.
     */
    @GET("zc/v2/mergetags")
    fun getMergeTags(@Query("action") action: String = "all"): Call<ResponseBody>

    @POST("zc/v2/campaigns/{campaignKey}/linktemplate")
    fun linkTemplate(@Path("campaignKey") campaignKey: String, @Query("templateid") templateId: String): Call<ResponseBody>

    @POST("zc/v2/campaigns/{campaignKey}/unlinktemplate")
    fun unlinkTemplate(@Path("campaignKey") campaignKey: String): Call<ResponseBody>
}
