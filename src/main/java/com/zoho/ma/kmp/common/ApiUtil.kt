/*
 * Builds a NetworkRequestData for an endpoint and decoder whose headers hold only
 * X-CAMPAIGNS-WORKSPACE, set to the workspace id.
 */
package com.zoho.ma.kmp.common

import com.zoho.ma.kmp.network.NetworkRequestData
import kotlinx.serialization.DeserializationStrategy

fun <T : Any> getDefaultNetworkRequestData(endpoint: String, strategy: DeserializationStrategy<T>, workspaceId: String): NetworkRequestData<T> {
    val requestData =  NetworkRequestData<T>(endpoint, strategy)
    requestData.headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
    return requestData
}
