/*
 * Declares the Retrofit endpoints that update one template component, addressed by campaign key
 * and component id in the path. All three methods target the same URL and differ only in body and
 * query parameters. Each returns an unexecuted Call of raw ResponseBody.
 */
package com.zoho.campaigns.datasource.templates

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface TemplateRetrofitService {

    /**
     * Multipart overload for uploading a new image file. The null defaults let callers leave out
     * the file or any image attribute, and Retrofit omits null parts and null query parameters
     * from the request.
     */
    @Multipart
    @POST("zc/v2/templates/{campaign_key}/{component_id}")
    fun setImageData(@Path("campaign_key") campaignsKey: String,
                           @Path("component_id") componentId: String,
                           @Part imageFile: MultipartBody.Part? = null,
                           @Query("imagealt") altText: String? = null,
                           @Query("imagehref") imageHref: String? = null,
                           @Query("imagetarget") hrefTarget: String? = null
                           ): Call<ResponseBody>

    /**
     * Plain overload that changes only the alt text, link or link target without sending a file.
     */
    @POST("zc/v2/templates/{campaign_key}/{component_id}")
    fun setImageData(@Path("campaign_key") campaignsKey: String,
                     @Path("component_id") componentId: String,
                     @Query("imagealt") altText: String? = null,
                     @Query("imagehref") imageHref: String? = null,
                     @Query("imagetarget") hrefTarget: String? = null
                     ): Call<ResponseBody>

    @POST("zc/v2/templates/{campaign_key}/{component_id}")
    fun setComponentData(@Path("campaign_key") campaignsKey: String,
                         @Path("component_id") componentId: String,
                         @Query("textcontent") textData: String? = null,
                         @Query("buttonsettings") buttonData: String? = null,
                         @Query("widgetsettings") widgetData: String? = null
    ): Call<ResponseBody>

}
