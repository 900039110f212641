/*
 * Sends authenticated HTTP requests described by NetworkRequestData through a Ktor client and
 * turns every outcome into an ApiResult. makeRequest and uploadFileRequest each fetch an access
 * token from NetworkDataProvider first and, if they get one, build the request with
 * buildHttpRequest, execute it, read the body as text and hand it to parseResponse. parseResponse
 * decodes a status envelope and then either decodes the typed payload or passes the error to
 * CommonErrorHandler. Exceptions raised during the call are mapped to timeout, cancellation or
 * server errors instead of being rethrown.
 */
package com.zoho.ma.kmp.network

import com.zoho.ma.kmp.base.JobCancellationError
import com.zoho.ma.kmp.base.ParseError
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.base.TokenFetchError
import com.zoho.ma.kmp.common.AppticsNonFatalContract
import com.zoho.ma.kmp.common.JsonDecodingException
import com.zoho.ma.kmp.common.isDebug
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.PartData
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.serialization.MissingFieldException
import com.zoho.ma.kmp.base.ZMAError
import java.util.concurrent.CancellationException

class NetworkService(
    httpClientEngine: HttpClientEngine,
    private val networkDataProvider: NetworkDataProvider,
    private val jsonParser: Json,
    private val appticsNonFatalContract: AppticsNonFatalContract,
) {

    /**
     * Built once per service instance, so the logging, timeout and default-header setup below is
     * shared by all requests it sends.
     */
    private val httpClient = HttpClient(httpClientEngine) {
        configureHttpClient()
    }

    /**
     * Configures the HttpClient installing required plugins and headers.
     */
    private fun HttpClientConfig<*>.configureHttpClient() {
        // Full request and response logging is installed only in debug builds.
        if (isDebug()) {
            // Request logging for debug builds
            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        println(message)
                    }
                }
                level = LogLevel.ALL
                // The Authorization header is masked in the log output, so the access token is not
                // printed.
                sanitizeHeader { header -> header == HttpHeaders.Authorization }
            }
        }
        // Timeouts for requests, sockets and connections
        install(HttpTimeout) {
            // All three limits are 300,000 ms, which is five minutes. Going past any of them
            // raises one of the timeout exceptions that the request methods map to TimeoutError.
            requestTimeoutMillis = 300_000L
            socketTimeoutMillis = 300_000L
            connectTimeoutMillis = 300_000L
        }
        // The headers added here sit alongside the per-request Authorization and custom headers
        // appended in appendCustomHeaders.
        install(DefaultRequest) {
            installHeaders()
        }
    }

    /**
     * Installs default headers for every outgoing request.
     */
    private fun DefaultRequest.DefaultRequestBuilder.installHeaders() {
        headers.apply {
            append(HttpHeaders.ContentLanguage, "en-US")
            append("X-App-BuildID", networkDataProvider.appBuildId)
            append(HttpHeaders.UserAgent, networkDataProvider.userAgent)
        }
    }

    /**
     * Applies the URL, method, headers, body and query parameters from data in that order. A body
     * is set only when data.body is non-null.
     */
    private suspend fun <T> HttpRequestBuilder.buildHttpRequest(data: NetworkRequestData<T>, accessToken: String) {
        url(getBaseUrl(data.shouldIncludeHub) + data.endPoint)
        this.method = data.method

        headers.appendCustomHeaders(accessToken, data)
        if (data.body != null) {
            setBody(data.body)
        }
        // Parameters whose value is null are skipped. A List value becomes one parameter per
        // element under the same key, for example ids=[1, 2] gives ids=1&ids=2.
        data.params.forEach { (key, value) ->
            if (value != null) {
                when (value) {
                    is List<*> -> value.forEach { listItem -> parameter(key, listItem) }
                    else -> parameter(key, value)
                }
            }
        }
    }

    /**
     * Appends authorization and custom headers to the request.
     */
    private fun <T> HeadersBuilder.appendCustomHeaders(
        accessToken: String,
        data: NetworkRequestData<T>
    ) {
        // The token is sent exactly as the provider returned it, with no prefix added here.
        append(HttpHeaders.Authorization, accessToken)
        // Header entries whose value is null or empty are left out.
        data.headers.forEach { (key, value) ->
            if (!value.isNullOrEmpty()) {
                append(key, value)
            }
        }
    }

    // Without the hub, the hub segment is dropped or the campaigns path is reduced to the plain api path
    private fun getBaseUrl(shouldIncludeHub: Boolean): String {
        val url = networkDataProvider.baseUrl
        // The "ma" check runs first, so a URL that contains both "ma" and "campaigns" only loses
        // its "hub/" segments. A URL without "ma" changes, for example, "x/campaigns/api/v3/y"
        // into "x/api/y".
        if (!shouldIncludeHub) {
            return when {
                url.contains("ma") -> url.replace("hub/", "")
                url.contains("campaigns") -> url.replace("campaigns/api/v3/", "api/")
                else -> url
            }
        }
        return url
    }

    private suspend fun <T> parseResponse(deserializer: DeserializationStrategy<T>, response: String): ApiResult<T, ZMAError> {
        // If the body cannot be decoded as this envelope, the exception escapes parseResponse and
        // the caller's catch reports it as ServerError.
        val networkResponse = jsonParser.decodeFromString<NetworkStatusResponse>(response)
        // Responses carrying one of these codes are decoded even outside the 2xx range
        if (networkResponse.statusCode in 200..299 ||
            (networkResponse.code == 6700) ||
            networkResponse.code == 6702 ||
            (networkResponse.code == 0)
        ) {
            // The payload is decoded when the envelope's statusCode is 2xx or its code is 6700,
            // 6702 or 0. For example, statusCode 400 with code 0 is still treated as success.
            return try {
                val decodedResponse = jsonParser.decodeFromString(deserializer, response)
                ApiResultSuccess(decodedResponse)
            } catch (e: Exception) {
                if (isDebug()) {
                    println("Parse Exception $e")
                }
                // Only MissingFieldException is reported as non-fatal, carrying its missing
                // fields.
                if (e is MissingFieldException) {
                    appticsNonFatalContract.updateException(
                        JsonDecodingException(missingFields = e.missingFields)
                    )
                }
                // Any decoding failure of the typed payload becomes ParseError, whether or not it
                // was reported above.
                ApiFailure(ParseError(e))
            }
        } else {
            // All other responses are passed to the shared error handler with both the decoded
            // envelope and the raw body.
            val parsedError = CommonErrorHandler.parseError(
                networkResponse,
                response,
                appticsNonFatalContract
            )
            return ApiFailure(parsedError)
        }
    }

    suspend fun <T> makeRequest(
        data: NetworkRequestData<T>
    ): ApiResult<T, ZMAError> {
        // With no token, the method returns TokenFetchError at once and no request is sent.
        val accessToken = networkDataProvider.getAccessToken() ?: return ApiFailure(TokenFetchError())
        return try {
            val response = httpClient.prepareRequest {
                buildHttpRequest(data, accessToken)
            }.execute()

            // The body is read as plain text so that parseResponse can decode it twice. The HTTP
            // status line is not inspected here; only the statusCode inside the JSON body is used.
            val responseBody = response.body<String>()
            parseResponse(data.deserializationClass, responseBody)
        } catch (e: Exception) {
            // Timeout types are matched first, so they become TimeoutError. Cancellation is
            // returned as a JobCancellationError value instead of being rethrown, and any other
            // exception becomes ServerError.
            val error = when (e) {
                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                is SocketTimeoutException -> TimeoutError()

                is CancellationException -> JobCancellationError()
                else -> ServerError()
            }
            ApiFailure(error)
        }
    }

    suspend fun <T> uploadFileRequest(
        data: NetworkRequestData<T>,
        formDataContent: List<PartData>
    ): ApiResult<T, ZMAError> {
        val accessToken = networkDataProvider.getAccessToken() ?: return ApiFailure(TokenFetchError())

        return try {
            val response = httpClient.prepareRequest {
                // The POST method and multipart body are set before buildHttpRequest runs, and
                // that function then applies the URL, method, headers, body and parameters from
                // data.
                method = HttpMethod.Post
                setBody(MultiPartFormDataContent(formDataContent))
                buildHttpRequest(data, accessToken)
            }.execute()
            val responseBody = response.body<String>()
            parseResponse(data.deserializationClass, responseBody)
        } catch (e: Exception) {
            val error = when (e) {
                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                is SocketTimeoutException -> TimeoutError()

                is CancellationException -> JobCancellationError()
                else -> ServerError()
            }
            ApiFailure(error)
        }
    }
}
