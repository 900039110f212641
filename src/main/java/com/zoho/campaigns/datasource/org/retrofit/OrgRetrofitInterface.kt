/*
 * Declares Retrofit calls for creating an org, reading org info and listing portals, each
 * returning a raw ResponseBody; a null company name or phone is left out of the query.
 */
package com.zoho.campaigns.datasource.org.retrofit

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrgRetrofitInterface {

    //create org
    @POST("zc/v2/org")
    fun createOrg(
            @Query("companyname") companyName: String?,
            @Query("phone") phoneNumber: String?
    ): Call<ResponseBody?>

    @GET("zc/v2/org")
    fun getOrgInfo(): Call<ResponseBody>

    @GET("zc/v2/portals")
    fun getPortals(): Call<ResponseBody>

}
