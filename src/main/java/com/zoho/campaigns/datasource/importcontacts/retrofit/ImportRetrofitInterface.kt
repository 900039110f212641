/*
 * Declares the Retrofit endpoints for bulk contact import. Each returns a Call of raw ResponseBody
 * that the caller must enqueue or execute and then parse. Most paths are keyed by an importId path
 * segment, while history, date-format lookups and file upload are not.
 */
package com.zoho.campaigns.datasource.importcontacts.retrofit

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ImportRetrofitInterface {
    /**
     * The details value goes into the query string as given, and Retrofit URL-encodes it.
     */
    @GET("zc/v2/contacts/import/summaries")
    fun getBulkImportHistory(@Query("details") urlParameters: String):Call<ResponseBody>

    @GET("zc/v2/contacts/import/{importId}/contacts")
    fun getContactList(@Path("importId")  importId: String, @Query("details") urlParameters: String):Call<ResponseBody>

    @GET("zc/v2/contacts/import/dateformats")
    fun contactDateFormat():Call<ResponseBody>

    @GET("zc/v2/contacts/import/anniversaryformats")
    fun contactDateAnniversary():Call<ResponseBody>

    /**
     * A POST whose only inputs are the path and the query string, with no request body.
     */
    @POST("zc/v2/contacts/import/{importId}/mapping")
    fun contactImportMapping(@Path("importId") importId:String, @Query("details") urlParameter:String):Call<ResponseBody>

    @GET("zc/v2/contacts/import/{importId}/summary")
    fun contactSummary(@Path("importId") importId:String):Call<ResponseBody>

    @Multipart
    @POST("zc/v2/contacts/import/fileupload")
    fun contactImport(@Part parts: List<MultipartBody.Part>): Call<ResponseBody>

    @PUT("zc/v2/contacts/import/{importId}/discontinue")
    fun contactImportDisContinue(@Path("importId") importId: String):Call<ResponseBody>

    @DELETE("zc/v2/contacts/import/{importId}/cancel")
    fun contactImportCancel(@Path("importId") importId: String):Call<ResponseBody>
}
