package com.zoho.ma.kmp.network

import com.zoho.ma.kmp.emailcampaign.datamodel.NetworkStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON fields decode to the defaults: statusCode -1, empty message, null code; getDataModel
 * passes on only status code and message.
 */
@Serializable
class NetworkStatusResponse(
    @SerialName("status_code") val statusCode:Int = -1,
    @SerialName("status_message") val statusMessage:String = "",
    @SerialName("code") val code:Int? = null
){
    /**
     *
     * Converts the network status response to NetworkStatus data model.
     *
     * @return NetworkStatus
     * */
    fun getDataModel() = NetworkStatus(statusCode,statusMessage)
}
