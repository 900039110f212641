/*
 * Builds POST requests to the CampaignAppACS endpoint and passes them to the injected
 * NetworkService, which returns either the decoded response object or a ZMAError. Both methods
 * send fixed resfmt and scope values, and registration adds the device fields taken from
 * PushNotificationsParameter.
 */
package com.zoho.ma.kmp.pushnotifications

import com.zoho.ma.kmp.network.NetworkRequestData
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.kmp.pushnotifications.responsemodel.InsIdResponseObject
import com.zoho.ma.kmp.pushnotifications.responsemodel.PushNotificationMessageResponseObject
import io.ktor.http.HttpMethod
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError

class PushNotificationsApi(private val networkService: NetworkService) {
    suspend fun getIndId(): ApiResult<InsIdResponseObject, ZMAError> {
        // The serializer tells NetworkService how to decode the response body into
        // InsIdResponseObject.
        val networkRequestData = NetworkRequestData("CampaignAppACS", InsIdResponseObject.serializer(), false)
        networkRequestData.params = mapOf(
            "resfmt" to "JSON",
            "scope" to "CampaignsAPI",
            "acs" to "instId"
        )
        networkRequestData.method = HttpMethod.Post

        return networkService.makeRequest(networkRequestData)
    }

    /**
     * Whether this registers or deregisters depends only on the acs value the caller passes in.
     */
    suspend fun registerOrDeRegisterPushNotification(parameter: PushNotificationsParameter): ApiResult<PushNotificationMessageResponseObject, ZMAError> {
        val networkRequestData = NetworkRequestData("CampaignAppACS", PushNotificationMessageResponseObject.serializer(), false)
        // Values are copied from the parameter object without checks, so a null apnsMode goes into
        // the map as null.
        networkRequestData.params = mapOf(
            "resfmt" to "JSON",
            "scope" to "CampaignsAPI",
            "servicename" to "Campaigns",
            "nfchannel" to "CNS",
            "acs" to parameter.acs,
            "nfid" to parameter.nfid,
            "oscode" to parameter.osCode,
            "appid" to parameter.appId,
            "dinfo" to parameter.dInfo,
            "sinfo" to parameter.sInfo,
            "insid" to parameter.insId,
            "setIsTestDevice" to parameter.isTestDevice,
            "apnsmode" to parameter.apnsMode
        )

        networkRequestData.method = HttpMethod.Post

        return networkService.makeRequest(networkRequestData)
    }
}
