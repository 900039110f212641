package com.zoho.ma.kmp.network

import io.ktor.http.HttpMethod
import kotlinx.serialization.DeserializationStrategy

/**
 * The class which has the essential details of a network request except the service specific data.
 * This is the model which holds the data to be sent to the server
 * It holds all the details about Network Requests
 * [method] - Http method
 * [params] - Request Params Map
 * [headers] - Headers map
 * [body] - The body - String
 *
 */
class NetworkRequestData<T>(val endPoint: String, val deserializationClass: DeserializationStrategy<T>, var shouldIncludeHub: Boolean = true) {
    /**
     * Defaults to HttpMethod.Get until the caller reassigns it.
     */
    var method: HttpMethod = HttpMethod.Get
    /**
     * Read-only maps, so callers replace the whole map instead of mutating it.
     */
    var params: Map<String, Any?> = emptyMap()
    var headers: Map<String, String> = emptyMap()
    var body: String? = null
}
